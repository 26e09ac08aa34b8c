/*
 * Shows fare standards for one business module in one city: 1 special car, 2 carpool or 3 express,
 * taken from the BizModuleId extra. The city defaults to the session city shown in the title bar's
 * right text. initData binds the views and calls requestAppPermissions to build the adapters and
 * the module's first layout, then initListener asks PriceStandardPresenterImpl for prices, which
 * come back through showPriceStandard. Changing the radio group or picking a city in
 * CityPickerActivity updates bizModuleId or the right text and requests again. For special cars
 * each car category gets a ViewPager page and tab, and selecting a page fills the shared price
 * rows from that category.
 */
package com.calsabex.driver.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.calsabex.core.base.BaseActivity;
import com.calsabex.core.base.CommonListAdapter;
import com.calsabex.core.base.ViewHolder;
import com.calsabex.driver.R;
import com.calsabex.driver.adapter.CostTableAdapter;
import com.calsabex.driver.adapter.MyFragmentPagerAdapter;
import com.calsabex.driver.config.UserSession;
import com.calsabex.driver.entity.AppBean;
import com.calsabex.driver.entity.AutoBeans;
import com.calsabex.driver.entity.PoolingCarTableRow;
import com.calsabex.driver.entity.PriceStandardEntity;
import com.calsabex.driver.entity.SubsectionPricesList;
import com.calsabex.driver.ui.activity.main.CityPickerActivity;
import com.calsabex.driver.ui.activity.my.presenter.PriceStandardPresenterImpl;
import com.calsabex.driver.ui.activity.my.view.PriceStandardView;
import com.calsabex.driver.ui.fragment.PagerFragment;
import com.calsabex.driver.widget.ListViewForScrollView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 收费标准 界面
 */
public class CostStandardActivity extends BaseActivity<PriceStandardPresenterImpl> implements PriceStandardView, RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    TextView titleText;
    TextView rightText;
    ViewPager viewPager;
    TabLayout tabLayout;
    ImageView arrowLeft;
    ImageView arrowRight;
    RadioGroup radioGroup;
    LinearLayout specialLayout;//专车显示
    TextView costExplainText; //费用说明
    TextView freeMileageText;//起步里程
    TextView flagFallPriceText;//起步价
    RelativeLayout weightCoefficientLayout;//重量系数
    TextView weightCoefficientText;
    TextView exceedKilometrePriceText;//超出里程单价
    ListViewForScrollView listView;
    TextView backPercentText;//返程百分比

    /**
     * Carpool fare table, fed from poolingCarRows through CostTableAdapter; listView above shows
     * special-car segment prices instead.
     */
    ListViewForScrollView pricesListView;

    LinearLayout waitCostLayout; //等待收费
    View waitCostDivider; //分割线
    RelativeLayout backTrackingLayout;//返程追踪
    RelativeLayout smallHandcartLayout;//小推车
    RelativeLayout exceedKilometrePriceLayout;//超里程单价


    TextView freeVolumeText;//起步体积或超里程单价
    TextView freeWeightText; //起步重量或超重费单价

    private CommonListAdapter<SubsectionPricesList> subsectionAdapter;
    /**
     * Backing list of subsectionAdapter; showAutoBeans clears and refills this same object, so it
     * is not reassigned after the adapter is built.
     */
    private List<SubsectionPricesList> subsectionPrices;//分段价格

    /**
     * Filled only by the carpool branch of showPriceStandard, which appends; every request after
     * the first clears it beforehand so rows are not doubled.
     */
    private List<PoolingCarTableRow> poolingCarRows;//拼车表格
    private CostTableAdapter poolingCarAdapter;//拼车

    private MyFragmentPagerAdapter pagerAdapter;
    /**
     * Car categories from the last special-car response; ViewPager page i shows autoBeans element
     * i.
     */
    private List<AutoBeans> autoBeans;
    private int currentPage;//当前ViewPager的页

    /**
     * Size of autoBeans taken at load time, used by onPageSelected to hide the right arrow on the
     * last page.
     */
    private int carCategoryCount;// 车类数量

    /**
     * Presenter callback: a null response is ignored, and only code "1" is rendered; any other
     * code leaves the screen as it was, with no message.
     */
    @Override
    public void showPriceStandard(AppBean<PriceStandardEntity> t) {
        if (t == null) {
            return;
        }
        if ("1".equals(t.getCode())) {
            PriceStandardEntity priceStandardEntity = t.getContent();
            showPriceStandard(priceStandardEntity);
        }
    }

    /**
     * Sends the city shown in the right text (a city name, not a code) together with the current
     * bizModuleId, so callers update both before calling.
     */
    private void requestPriceStandard() {
        //City/BizModuleId
        String stCityCode = rightText.getText().toString().trim();
        presenter.loadPriceStandard(stCityCode, bizModuleId);
    }

    //展示各项数据
    private void showPriceStandard(PriceStandardEntity priceStandard) {
        // Dispatches on the module id inside the response rather than on bizModuleId; ids other
        // than 1, 2 or 3 change nothing.
        switch (priceStandard.getBizModuleId()) {
            case 1://专车
                specialLayout.setVisibility(View.VISIBLE);
                //获取车类数据，展示车售类型
                List<AutoBeans> autoBeens = priceStandard.getBizUserCarCategorys();
                // autoBeans is refilled in place, keeping the same list object that onPageSelected
                // reads.
                autoBeans.clear();
                autoBeans.addAll(autoBeens);
                carCategoryCount = autoBeans.size();
                //展示viewPage
                if (autoBeans != null && autoBeans.size() > 0) {
                    // The pager adapter is notified after clearing and again after refilling, so
                    // the ViewPager and the tabs tied to it by setupWithViewPager are rebuilt from
                    // the new categories; each page's title is the category name.
                    pagerAdapter.clearFragments();
                    pagerAdapter.notifyDataSetChanged();
                    for (int i = 0; i < autoBeans.size(); i++) {
                        AutoBeans bean = autoBeens.get(i);
                        pagerAdapter.addFragment(PagerFragment.newInstance(bean.getName(), bean));
                    }
                    // currentPage survives from the previous response, so it is moved to the last
                    // entry when the new list is shorter.
                    if (currentPage >= autoBeans.size()) {
                        currentPage = autoBeans.size() - 1;
                    }
                    showAutoBeans(autoBeans.get(currentPage));
                }
                pagerAdapter.notifyDataSetChanged();
                if (!autoBeans.isEmpty()) {
                    // Selecting the tab only after the adapter notification means the tab for
                    // currentPage exists; an empty category list skips the selection.
                    tabLayout.getTabAt(currentPage).select();
                }
                freeVolumeText.setText("超里程单价（元/公里）");
                break;
            case 2://拼车
                //显示拼车表列表
                poolingCarRows.addAll(priceStandard.getPoolingCarTableRows());
                poolingCarAdapter.notifyDataSetChanged();
                costExplainText.setText(priceStandard.getPriceDetails());
                freeMileageText.setText("起步里程");
                flagFallPriceText.setText(priceStandard.getFreeMileage() + "km");
                freeWeightText.setText("起步重量");
                weightCoefficientText.setText(priceStandard.getPoolingCarFreeWeight() + "kg");
                freeVolumeText.setText("起步体积");
                exceedKilometrePriceText.setText(priceStandard.getPoolingCarFreeVolume() + "m³");
                specialLayout.setVisibility(View.GONE);
                // backPercent is treated as a fraction and scaled by 100, so 0.5 is shown as a 50
                // percent surcharge.
                backPercentText.setText("附加" + priceStandard.getBackPercent() * 100 + "%路费");
                break;
            case 3://快递
                costExplainText.setText(priceStandard.getPriceDetails());
                // The per-kg overweight price is shown per 10 kg: 1.5 becomes 15.0元/10kg.
                double exceedWeightPrice = priceStandard.getExceedWeightPrice();
                weightCoefficientText.setText((exceedWeightPrice * 10) + "元/10kg");
                freeMileageText.setText("起步价(" + priceStandard.getFreeMileage() + "公里)");
                flagFallPriceText.setText(priceStandard.getFlagFallPrice()+"元");
                freeVolumeText.setText("超里程单价(元/公里)");
                freeWeightText.setText("超重费单价(元/kg)");
                exceedKilometrePriceText.setText(priceStandard.getExceedKilometrePrice() + "元/公里");
                specialLayout.setVisibility(View.GONE);
                backPercentText.setText("附加" + priceStandard.getBackPercent() * 100 + "%路费");
                break;
        }
    }

    /**
     * Fills the shared price rows from one special-car category: return percent, flag-fall price
     * with its free mileage, per-km price and remark. When the category has segment prices they
     * are listed and the single per-km row is hidden; with none, the per-km row is shown and the
     * list is left empty.
     */
    private void showAutoBeans(AutoBeans bean) {
        backPercentText.setText("附加" + (bean.getBackPercent() * 100) + "%路费");//返程百分比
        //展示viewPager 起步价、起步里程展示
        freeMileageText.setText("起步价(" + bean.getFreeMileage() + "公里)");
        flagFallPriceText.setText(bean.getFlagFallPrice()+"元");
        exceedKilometrePriceText.setText(bean.getExceedKilometreCost() + "元/公里");
        costExplainText.setText(bean.getUserCategoryRemark());

        //分段计费展示
        subsectionPrices.clear();
        if (!bean.getSubsectionPricesList().isEmpty()) {
            subsectionPrices.addAll(bean.getSubsectionPricesList());
        }
        if (!subsectionPrices.isEmpty()) {
            exceedKilometrePriceLayout.setVisibility(View.GONE);
        } else {
            exceedKilometrePriceLayout.setVisibility(View.VISIBLE);
        }
        subsectionAdapter.refresh();
    }

    /**
     * Creates and attaches the presenter before anything can request prices, then binds every view
     * before requestAppPermissions, which needs rightText, listView, viewPager, tabLayout and
     * radioGroup already bound.
     */
    @Override
    public void initData(@Nullable Bundle bundle) {
        presenter = new PriceStandardPresenterImpl(this);
        presenter.attachView(this);
        titleText = findViewById(R.id.title_name);
        rightText = findViewById(R.id.right_text);
        viewPager = findViewById(R.id.mViewPager);
        tabLayout = findViewById(R.id.mTabLayout);
        arrowLeft = findViewById(R.id.arrow_left);
        arrowRight = findViewById(R.id.arrow_right);
        radioGroup = findViewById(R.id.top_rg);
        specialLayout = findViewById(R.id.special_ll);
        costExplainText = findViewById(R.id.cost_explain);
        freeMileageText = findViewById(R.id.freeMileage);
        flagFallPriceText = findViewById(R.id.flagFallPrice);
        weightCoefficientLayout = findViewById(R.id.weightCoefficientRl);
        weightCoefficientText = findViewById(R.id.weightCoefficient);
        exceedKilometrePriceText = findViewById(R.id.exceedKilometrePrice);
        listView = findViewById(R.id.mListView);
        backPercentText = findViewById(R.id.backPercent_text);

        pricesListView = findViewById(R.id.mListViewForScrollView);
        waitCostLayout = findViewById(R.id.waitCostLL);
        waitCostDivider = findViewById(R.id.waitCostLine);
        backTrackingLayout = findViewById(R.id.back_tracking_rl);
        smallHandcartLayout = findViewById(R.id.small_handcart_rl);
        exceedKilometrePriceLayout = findViewById(R.id.exceedKilometrePriceRl);

        freeVolumeText = findViewById(R.id.freeVolume);
        freeWeightText = findViewById(R.id.freeWeight);

        requestAppPermissions();
    }

    @Override
    public void initListener() {
        // Relies on initData having run, since presenter, rightText and bizModuleId are set there.
        requestPriceStandard();
    }

    @Override
    public void initOther() {
        radioGroup.setOnCheckedChangeListener(this);
        findViewById(R.id.left_img).setOnClickListener(this);
        arrowLeft.setOnClickListener(this);
        arrowRight.setOnClickListener(this);
        rightText.setOnClickListener(this);
    }

    @Override
    public Object getLayout() {
        return R.layout.activity_cost_standard;
    }

    /**
     * Reads the session city and the BizModuleId extra (default 1), builds the segment-price
     * adapter, the carpool adapter and the car-category pager, then checks the module's radio
     * button and shows only its rows. An unknown module id falls to the default branch and gets
     * the special-car layout, while bizModuleId keeps the unknown value.
     */
    public void requestAppPermissions() {
        titleText.setText("收费标准");
        rightText.setVisibility(View.VISIBLE);
        String stCityCode = UserSession.getCityName();//获取城市名字
        bizModuleId = getIntent().getIntExtra("BizModuleId", 1);

        subsectionPrices = new ArrayList<>();
        rightText.setText(stCityCode);
        subsectionAdapter = new CommonListAdapter<SubsectionPricesList>(context, subsectionPrices, R.layout.item_subsection_prices) {
            @Override
            public void convert(ViewHolder holder, SubsectionPricesList item) {
                holder.setText2(R.id.title, item.getTitle());
                holder.setText2(R.id.price, item.getPrice());
            }
        };
        listView.setAdapter(subsectionAdapter);
        autoBeans = new ArrayList<>();

        //viewPager
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // currentPage is recorded for every selection, but rows and arrows change only for
                // special cars with loaded categories. With 3 categories, page 0 hides the left
                // arrow and page 2 hides the right one.
                currentPage = position;
                if (bizModuleId == 1 && autoBeans.size() > 0) {
                    showAutoBeans(autoBeans.get(position));
                    if (position == carCategoryCount - 1) {
                        arrowRight.setVisibility(View.INVISIBLE);
                    } else {
                        arrowRight.setVisibility(View.VISIBLE);
                    }
                    if (position == 0) {
                        arrowLeft.setVisibility(View.INVISIBLE);
                    } else {
                        arrowLeft.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //拼车列表
        poolingCarRows = new ArrayList<>();
        poolingCarAdapter = new CostTableAdapter(poolingCarRows, this);
        pricesListView.setAdapter(poolingCarAdapter);
        switch (bizModuleId) {
            case 1://专车
            default:
                ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
                specialLayout.setVisibility(View.VISIBLE);
                weightCoefficientLayout.setVisibility(View.GONE);
                waitCostLayout.setVisibility(View.GONE);
                waitCostDivider.setVisibility(View.GONE);
                backTrackingLayout.setVisibility(View.VISIBLE);
                smallHandcartLayout.setVisibility(View.GONE);
                break;
            case 2://拼车
                ((RadioButton) radioGroup.getChildAt(1)).setChecked(true);
                specialLayout.setVisibility(View.GONE);
                weightCoefficientLayout.setVisibility(View.VISIBLE);
                waitCostLayout.setVisibility(View.VISIBLE);
                waitCostDivider.setVisibility(View.VISIBLE);
                backTrackingLayout.setVisibility(View.GONE);
                smallHandcartLayout.setVisibility(View.VISIBLE);
                break;
            case 3://快递
                ((RadioButton) radioGroup.getChildAt(2)).setChecked(true);
                weightCoefficientLayout.setVisibility(View.VISIBLE);
                specialLayout.setVisibility(View.GONE);
                waitCostLayout.setVisibility(View.GONE);
                waitCostDivider.setVisibility(View.GONE);
                backTrackingLayout.setVisibility(View.VISIBLE);
                smallHandcartLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the city picker launched with request code 233 from onClick. The picked
        // city replaces the right text, carpool rows are cleared and prices are reloaded. A
        // cancelled pick or null data leaves everything as is.
        if (resultCode == RESULT_OK && requestCode == 233 && data != null) {
            String cityName = data.getStringExtra("PICKED_CITY");
            rightText.setText(cityName);
            poolingCarRows.clear();
            requestPriceStandard();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Special and express set their own rows and then break to the shared tail, which hides
        // the waiting-fee rows and handcart and shows return tracking. Carpool sets the opposite
        // rows and returns early. Every branch clears carpool rows and requests prices for the
        // current bizModuleId.
        switch (checkedId) {
            case R.id.special_rb:
                bizModuleId = 1;
                specialLayout.setVisibility(View.VISIBLE);
                weightCoefficientLayout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                break;
            case R.id.share_rb:
                bizModuleId = 2;
                specialLayout.setVisibility(View.GONE);
                weightCoefficientLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                waitCostLayout.setVisibility(View.VISIBLE);
                waitCostDivider.setVisibility(View.VISIBLE);
                backTrackingLayout.setVisibility(View.GONE);
                smallHandcartLayout.setVisibility(View.VISIBLE);
                poolingCarRows.clear();

                requestPriceStandard();
                return;
            case R.id.express_rb:
                bizModuleId = 3;
                weightCoefficientLayout.setVisibility(View.VISIBLE);
                specialLayout.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                break;
            // Any other id leaves bizModuleId unchanged and only reloads.
            default:
                poolingCarRows.clear();
                requestPriceStandard();
                return;
        }
        waitCostLayout.setVisibility(View.GONE);
        waitCostDivider.setVisibility(View.GONE);
        backTrackingLayout.setVisibility(View.VISIBLE);
        smallHandcartLayout.setVisibility(View.GONE);
        poolingCarRows.clear();
        requestPriceStandard();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_img:
                finish();
                break;
            case R.id.right_text: //选择当前城市
                // Request code 233 must match the check in onActivityResult.
                Intent intent = new Intent(this, CityPickerActivity.class);
                startActivityForResult(intent, 233);
                break;
            case R.id.arrow_left:
                // Arrow taps move the pager by one page, and landing on a page fires
                // onPageSelected, which updates rows and arrows; ViewPager clamps out-of-range
                // indices, so a tap at either end does nothing.
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                break;
            case R.id.arrow_right:
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Module currently shown: 1 special car, 2 carpool, 3 express. requestAppPermissions replaces
     * it with the intent extra, and radio changes replace it again.
     */
    private int bizModuleId = 1;
}
