package com.calsabex.driver.ui.activity.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsabex.driver.R;

import org.androidannotations.api.a.b_2;
import org.androidannotations.api.a.c_2;

/**
 * Final subclass of CollectFeesActivity. It binds activity_collect_fees, whose ids are also bound
 * by CollectFeesShareActivity_ and CollectExtraFeesActivity_, so an id change there affects all
 * three.
 */
public final class CollectFeesActivity_
    extends CollectFeesActivity
    implements org.androidannotations.api.a.a_2, b_2
{

    /**
     * One instance per activity, passed to c_2.a in onCreate and given this activity after every
     * setContentView overload.
     */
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
     * A missing id leaves its field null or its button unwired rather than failing. Every click
     * reaches onViewClicked, which must branch on view id.
     */
    @Override
    public void a(org.androidannotations.api.a.a_2 viewFinder) {
        this.titleName = ((TextView) viewFinder.a(R.id.title_name));
        this.rightText = ((TextView) viewFinder.a(R.id.right_text));
        this.alipayText = ((TextView) viewFinder.a(R.id.alipayText));
        this.wechatText = ((TextView) viewFinder.a(R.id.wechatText));
        this.collectText = ((TextView) viewFinder.a(R.id.collect_text));
        this.scanImg = ((ImageView) viewFinder.a(R.id.scan_img));
        this.explainText = ((TextView) viewFinder.a(R.id.explain_text));
        View view_left_img = viewFinder.a(R.id.left_img);
        View view_completeBtn = viewFinder.a(R.id.completeBtn);
        View view_cashBtn = viewFinder.a(R.id.cashBtn);
        View view_phone_img = viewFinder.a(R.id.phone_img);
        View view_sms_img = viewFinder.a(R.id.sms_img);
        if (view_left_img!= null) {
            view_left_img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onViewClicked(view);
                }

            }
            );
        }
        // The payment texts are both bound fields and click targets, so the null check reads the
        // field itself.
        if (wechatText!= null) {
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
        if (view_completeBtn!= null) {
            view_completeBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onViewClicked(view);
                }

            }
            );
        }
        if (view_cashBtn!= null) {
            view_cashBtn.setOnClickListener(new View.OnClickListener() {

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
        if (view_sms_img!= null) {
            view_sms_img.setOnClickListener(new View.OnClickListener() {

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
     * super runs first so the new views exist before helper.a gets this activity. Any new overload
     * needs the same call.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        helper.a((org.androidannotations.api.a.a_2) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        helper.a((org.androidannotations.api.a.a_2) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        helper.a((org.androidannotations.api.a.a_2) this);
    }

}
