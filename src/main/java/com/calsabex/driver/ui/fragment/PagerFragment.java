package com.calsabex.driver.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.calsabex.core.base.BaseFragment;
import com.calsabex.driver.R;
import com.calsabex.driver.config.ApiEndpoints;
import com.calsabex.driver.entity.AutoBeans;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link PagerFragment#newInstance} factory method to
 * create an instance of this fragment.
 * <p>
 * 车型介绍图片
 */
public class PagerFragment extends BaseFragment {

    private ImageView picImage;

    private TextView weightText, volumeText;

    private AutoBeans beans;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment PagerFragment.
     */
    public static PagerFragment newInstance(String param1, AutoBeans param2) {
        PagerFragment fragment = new PagerFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        // AutoBeans is stored as Serializable and read back in onCreate into beans.
        args.putSerializable("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(Bundle bundle, View view) {
        // beans is null when no arguments were set. Any exception is only printed, which can leave
        // the image and texts unset.
        try {
            picImage = ((ImageView) view.findViewById(R.id.mImageView));
            weightText = ((TextView) view.findViewById(R.id.weight_text));
            volumeText = ((TextView) view.findViewById(R.id.volume_text));
            // The image URL is ossBaseUrl followed by the bean's picUrl.
            ImageLoader.getInstance().displayImage(ApiEndpoints.ossBaseUrl + beans.getPicUrl(), picImage);
            // For example, carryTon 1.5 shows "载重：1.5吨".
            weightText.setText("载重：" + beans.getCarryTon() + "吨");
            // For example, carryCubicMeter 16 shows "容积：16方".
            volumeText.setText("容积：" + beans.getCarryCubicMeter() + "方");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public Object getLayout() {
        return R.layout.fragment_pager;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            beans = ((AutoBeans) getArguments().getSerializable("param2"));
        }
    }
}
