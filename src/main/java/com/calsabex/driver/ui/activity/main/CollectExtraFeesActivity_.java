package com.calsabex.driver.ui.activity.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsabex.driver.R;

import org.androidannotations.api.a.a_2;
import org.androidannotations.api.a.b_2;
import org.androidannotations.api.a.c_2;

/**
 * Final subclass of CollectExtraFeesActivity. It binds activity_collect_fees, the same layout and
 * ids used by CollectFeesActivity_ and CollectFeesShareActivity_, so an id change there affects
 * all three.
 */
public final class CollectExtraFeesActivity_
    extends CollectExtraFeesActivity
    implements a_2, b_2
{

    private final c_2 helper = new c_2();

    private void injectExtras_(Bundle savedInstanceState) {
        c_2.a((b_2) this);
    }

    /**
     * Returns null when the content view lacks the id. A widget of another type fails with
     * ClassCastException at the caller's cast.
     */
    @Override
    public<T extends View> T a(int id) {
        return findViewById(id);
    }

    /**
     * A missing id leaves its field null or its button unwired. All clicks reach onViewClicked,
     * which must branch on view id.
     */
    @Override
    public void a(a_2 viewFinder) {
        this.titleName = ((TextView) viewFinder.a(R.id.title_name));
        this.alipayText = ((TextView) viewFinder.a(R.id.alipayText));
        this.wechatText = ((TextView) viewFinder.a(R.id.wechatText));
        this.collectText = ((TextView) viewFinder.a(R.id.collect_text));
        this.scanImg = ((ImageView) viewFinder.a(R.id.scan_img));
        this.cashBtn = ((Button) viewFinder.a(R.id.cashBtn));
        this.explainText = ((TextView) viewFinder.a(R.id.explain_text));
        View view_left_img = viewFinder.a(R.id.left_img);
        View view_sms_img = viewFinder.a(R.id.sms_img);
        View view_phone_img = viewFinder.a(R.id.phone_img);
        View view_completeBtn = viewFinder.a(R.id.completeBtn);
        if (view_left_img!= null) {
            view_left_img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onViewClicked(view);
                }

            }
            );
        }
        // The two payment texts are display fields and click targets at once, checked through the
        // fields rather than locals.
        if (wechatText != null) {
            wechatText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onViewClicked(view);
                }

            }
            );
        }
        if (alipayText != null) {
            alipayText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onViewClicked(view);
                }

            }
            );
        }
        if (view_sms_img!= null) {
            view_sms_img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onViewClicked(view);
                }

            }
            );
        }
        if (view_phone_img!= null) {
            view_phone_img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onViewClicked(view);
                }

            }
            );
        }
        if (view_completeBtn!= null) {
            view_completeBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onViewClicked(view);
                }

            }
            );
        }
        if (cashBtn!= null) {
            cashBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onViewClicked(view);
                }

            }
            );
        }
        // Called after all bindings, so afterViews sees every field assigned, though any may be
        // null.
        afterViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Route view-change notifications to this activity while the superclass is created
        c_2 previousHelper = c_2.a(helper);
        injectExtras_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the value c_2.a returned, limiting the swap to the superclass's onCreate.
        c_2.a(previousHelper);
        setContentView(R.layout.activity_collect_fees);
    }

    /**
     * super runs first so the new views exist before helper.a gets this activity.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        helper.a((a_2) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        helper.a((a_2) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        helper.a((a_2) this);
    }

}
