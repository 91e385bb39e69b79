/*
 * Builds and feeds the home screen: an advert carousel, a recommended-activity carousel, a
 * horizontal list of nearby companies, and a tabbed pager of category fragments with a line
 * indicator. initView sets up the view factories, adapter, pager and pull-to-refresh. initData
 * attaches the shared data lists and starts the location and advert loads, and the location result
 * then triggers the company and activity requests. All network results refill the same list
 * objects that the carousels and adapter already hold. A city-change event and pull-to-refresh
 * reload the data, and every time the fragment becomes visible the coupon list is fetched again.
 */
package com.fentefen.cnn.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mmkv.MMKV;
import com.fentefen.cnn.R;
import com.fentefen.cnn.activity.ActivitesDetailActivity;
import com.fentefen.cnn.activity.ActivityCenterActivity;
import com.fentefen.cnn.activity.AmountRoomActivity;
import com.fentefen.cnn.activity.CityListActivity;
import com.fentefen.cnn.activity.DecorateMerchantActivity;
import com.fentefen.cnn.activity.DecorateStrategyActivity;
import com.fentefen.cnn.activity.GroupActivitiesDetailActivity;
import com.fentefen.cnn.activity.OfferActivity;
import com.fentefen.cnn.activity.OrderHallActivity;
import com.fentefen.cnn.activity.SearchActivity;
import com.fentefen.cnn.activity.ServiceHomeActivity;
import com.fentefen.cnn.activity.WapHtmlActivity;
import com.fentefen.cnn.adapter.MyFragmentPagerAdapter;
import com.fentefen.cnn.base.BaseImmersionFragment;
import com.fentefen.cnn.bean.ActivityBean;
import com.fentefen.cnn.bean.AdvertBean;
import com.fentefen.cnn.bean.BaseResponseBean;
import com.fentefen.cnn.bean.EventMessage;
import com.fentefen.cnn.bean.HongBaoBean;
import com.fentefen.cnn.bean.LocationBean;
import com.fentefen.cnn.bean.NearCompanyBean;
import com.fentefen.cnn.callback.JsonCallback;
import com.fentefen.cnn.fragment.DecorateExampleFragment;
import com.fentefen.cnn.fragment.DecorateGoodsFragment;
import com.fentefen.cnn.fragment.DecorateStrategyFragment;
import com.fentefen.cnn.utils.AppReviewUtils;
import com.fentefen.cnn.utils.ImageLoaderUtils;
import com.fentefen.cnn.utils.MyUtils;
import com.fentefen.cnn.utils.OkGoUtils;
import com.fentefen.cnn.utils.StringUtils;
import com.fentefen.cnn.view.AttachButton;
import com.fentefen.cnn.view.BannerView.BannerView;
import com.fentefen.cnn.view.GetCouponGialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class MainHomeFragment extends BaseImmersionFragment {
    /**
     * These views are injected by ButterKnife from the layout returned by initLayout, so they
     * exist only after binding and before initView runs.
     */
    @BindView(R.id.bt_city)
    Button                             cityBtn;
    @BindView(R.id.ll_near_company)
    LinearLayout                       nearCompanyView;
    @BindView(R.id.ll_menu)
    LinearLayout                       menuView;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout                 refreshLayout;
    @BindView(R.id.bv_activity)
    BannerView                         activityView;
    @BindView(R.id.rv_near_company_listview)
    RecyclerView                       companyListView;
    @BindView(R.id.bv_banner)
    BannerView                         bannerView;
    @BindView(R.id.category_indicator_sticky_layout)
    MagicIndicator                     categoryIndicator;
    @BindView(R.id.vp_decorate_content)
    ViewPager                          mViewPager;
    @BindView(R.id.ab_coupon)
    AttachButton                       couponBtn;
    /**
     * These lists are created once and handed by reference to the carousels and the adapter;
     * responses clear and refill them in place rather than replacing them.
     */
    List<AdvertBean>                   bannerDatas        = new ArrayList<>();
    List<ActivityBean>                 activityDatas      = new ArrayList<>();
    List<NearCompanyBean>              nearCompanyDatas   = new ArrayList<>();
    List<Fragment>                     categoryFragments  = new ArrayList<>();
    BaseQuickAdapter                   companyListAdatper;
    /**
     * Holds the first coupon from the latest non-empty coupon response, and is passed to the
     * dialog when the coupon button is tapped.
     */
    HongBaoBean                        hongBaoBean;
    /**
     * Default titles only: initView always reassigns this array before the navigator reads it.
     */
    String[]                           categoryTitles     = {"装修案例", "装修攻略", "家具建材"};

    @Override
    protected void initView(View view) {
        // Review mode hides the menu and the nearby-company row and drops the last category title.
        // The indicator count follows categoryTitles, and the pager below leaves out that page too.
        if (AppReviewUtils.reviewing()) {
            menuView.setVisibility(View.GONE);
            nearCompanyView.setVisibility(View.GONE);
            categoryTitles = new String[]{"装修案例", "装修攻略"};
        } else {
            menuView.setVisibility(View.VISIBLE);
            nearCompanyView.setVisibility(View.VISIBLE);
            categoryTitles = new String[]{"装修案例", "装修攻略", "家具建材"};
        }
        //广告牌的数据
        bannerView.setViewFactory(new BannerView.ViewFactory<AdvertBean>() {
            @Override
            public View create(AdvertBean item, int position, ViewGroup parent) {
                ImageView imageView = new ImageView(parent.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Draws the advert image with a corner radius of 18, showing the default banner
                // placeholder until it loads.
                ImageLoaderUtils.loadRoundCircleImage(context, item.getFile_path(),
                        18, R.mipmap.img_default_banner_1, imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap opens the advert in the web page activity only when the advert has
                        // a non-empty URL; otherwise the tap does nothing.
                        if (!StringUtils.isEmpty(item.getUrl())) {
                            Intent intent = new Intent(getContext(), WapHtmlActivity.class);
                            intent.putExtra("external_url", item.getUrl());
                            startActivity(intent);
                        }
                    }
                });
                return imageView;
            }
        });

        activityView.setViewFactory(new BannerView.ViewFactory<ActivityBean>() {
            @Override
            public View create(ActivityBean item, int position, ViewGroup parent) {
                ImageView imageView = new ImageView(parent.getContext());
                // Uses the recommendation image when one is present and falls back to the banner
                // image when it is empty.
                String picUrl = StringUtils.isEmpty(item.getRmd_img()) ? item.getBanner() : item
                        .getRmd_img();
                ImageLoaderUtils.loadImage(parent.getContext(), picUrl, R.mipmap
                        .img_default_banner, imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Types 0 and 2 both open the activity detail screen and type 1 opens the
                        // group activity detail screen, each with the item's id as activity_id;
                        // any other type ignores the tap.
                        int type = Integer.valueOf(item.getType());
                        switch (type) {
                            case 0:
                                Intent intent = new Intent(context,
                                        ActivitesDetailActivity.class);
                                intent.putExtra("activity_id", item.getId());
                                startActivity(intent);
                                break;
                            case 1:
                                intent = new Intent(context,
                                        GroupActivitiesDetailActivity.class);
                                intent.putExtra("activity_id", item.getId());
                                startActivity(intent);
                                break;
                            case 2:
                                intent = new Intent(context,
                                        ActivitesDetailActivity.class);
                                intent.putExtra("activity_id", item.getId());
                                startActivity(intent);
                                break;
                        }
                    }
                });
                return imageView;
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Horizontal orientation makes the nearby companies scroll sideways in one row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        companyListView.setLayoutManager(layoutManager);
        // The adapter is given nearCompanyDatas itself. The assignment inside the call keeps the
        // field so the company request can call notifyDataSetChanged after refilling that list.
        companyListView.setAdapter(companyListAdatper = new BaseQuickAdapter<NearCompanyBean, BaseViewHolder>(R.layout.item_home_decorate_company, nearCompanyDatas) {
            @Override
            protected void convert(BaseViewHolder helper, NearCompanyBean item) {
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_anli_num, item.getCase_num());
                helper.setText(R.id.tv_gonglue_num, item.getStrategy_num());
                ImageLoaderUtils.loadImage(context, item.getBg_img(), (ImageView) helper.getView(R.id
                        .iv_img));
                ImageLoaderUtils.loadCircleImage(context, item.getLogo(), R.mipmap.img_default_logo,
                        (ImageView) helper.getView(R.id.iv_logo));
                // The auth status string is parsed to an int, and the helper uses it to decorate
                // the same name TextView set above.
                MyUtils.setCertificationStatus(context,Integer.valueOf(item.getAuth_status()),(TextView) helper.getView(R.id.tv_name));
            }
        });

        companyListAdatper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, ServiceHomeActivity.class);
                // The position indexes nearCompanyDatas directly, which works because the adapter
                // displays that exact list.
                intent.putExtra("user_id", nearCompanyDatas.get(position).getUser_id());
                startActivity(intent);
            }
        });

        // Fragment order must match categoryTitles. In review mode both hold two entries,
        // otherwise three, so tab index i always shows page i.
        categoryFragments.add(new DecorateExampleFragment());
        categoryFragments.add(new DecorateStrategyFragment());
        if (!AppReviewUtils.reviewing()) {
            categoryFragments.add(new DecorateGoodsFragment());
        }
        // The child fragment manager nests the category pages inside this fragment's lifecycle.
        MyFragmentPagerAdapter mAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), context, categoryFragments);
        mViewPager.setAdapter(mAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from the titles rather than the fragment list, so the two
                // must stay the same length.
                return categoryTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new
                        ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(categoryTitles[index]);
                colorTransitionPagerTitleView.setTextSize(17);
                TextPaint tp = colorTransitionPagerTitleView.getPaint();
                tp.setFakeBoldText(true);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R
                        .color.color_text_4));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R
                        .color.color_text_3));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager. The ViewPagerHelper.bind call below
                        // covers the other direction, from swipes back to the indicator.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // In MODE_EXACTLY the line keeps a fixed 35dp width. The accelerate and decelerate
                // interpolators control how its start and end move while the page is scrolling.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 35));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 2));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(ContextCompat.getColor(context, R.color
                        .color_indicator_1));
                return linePagerIndicator;
            }
        });
        categoryIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator so the titles and line
        // follow swipes.
        ViewPagerHelper.bind(categoryIndicator, mViewPager);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
                // The spinner is dismissed after a 1000 ms delay whether or not the requests
                // started by getData have finished.
                refreshLayout.finishRefresh(1000);
            }
        });
    }

    /**
     * Handles the top-bar and section buttons. The coupon button passes whatever hongBaoBean the
     * last successful coupon fetch stored.
     */
    @OnClick({R.id.bt_city, R.id.tv_search, R.id.bt_near_company_more, R.id
            .ab_coupon, R.id.bt_activity_more})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.bt_city:
                startActivity(new Intent(context, CityListActivity.class));
                break;
            case R.id.tv_search:
                startActivity(new Intent(context, SearchActivity.class));
                break;
            case R.id.bt_near_company_more:
                startActivity(new Intent(context, DecorateMerchantActivity.class));
                break;
            case R.id.ab_coupon:
                GetCouponGialog.newInstance(hongBaoBean).show(getChildFragmentManager());
                break;
            case R.id.bt_activity_more:
                startActivity(new Intent(context, ActivityCenterActivity.class));
                break;
        }
    }

    /**
     * Each menu shortcut opens its own screen; ids not listed fall through and do nothing.
     */
    @OnClick({R.id.ll_free_design, R.id.ll_order_hall, R.id.ll_decorate_merchant, R.id
            .ll_decorate_offer, R.id.ll_decorate_strategy})
    public void onClickMenuView(View view) {
        switch (view.getId()) {
            case R.id.ll_free_design:
                startActivity(new Intent(context, AmountRoomActivity.class));
                break;
            case R.id.ll_order_hall:
                startActivity(new Intent(context, OrderHallActivity.class));
                break;
            case R.id.ll_decorate_merchant:
                startActivity(new Intent(context, DecorateMerchantActivity.class));
                break;
            case R.id.ll_decorate_offer:
                startActivity(new Intent(context, OfferActivity.class));
                break;
            case R.id.ll_decorate_strategy:
                startActivity(new Intent(context, DecorateStrategyActivity.class));
                break;
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_main_home;
    }

    @Override
    protected boolean isRegisteredEventBus() {
        // Returning true asks the base class to register this fragment for events, so city changes
        // reach onReceiveEvent.
        return true;
    }

    @Override
    public void onReceiveEvent(EventMessage event) {
        // 1001: city changed
        if (event.getCode() == 1001) {
            // The event data is expected to be the city name String. getData then restarts
            // location, so the nearby companies and activities reload through onLocationResult.
            String city = (String) event.getData();
            cityBtn.setText(city);
            getData();
        }
    }

    @Override
    protected void initData(Context context) {
        // Attaching the empty lists first lets later responses just refill them and restart the
        // carousels.
        bannerView.setDataList(bannerDatas);
        activityView.setDataList(activityDatas);
        getData();
        uploadRegId();
    }

    @Override
    protected void onLocationResult(LocationBean locationBean) {
        if (locationBean != null) {
            cityBtn.setText(locationBean.getCity());
            getNearCompnayDatas();
            getActivityData();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // The coupon state is refreshed on every visibility change, so the coupon button shows or
        // hides to match the current server list.
        getHongBaoData();
    }

    private void getData() {
        // The advert request does not wait for the new location; it sends whatever city the
        // location field holds now, or an empty string.
        startLocation();
        getBannerAdvert();
    }

    private void getNearCompnayDatas() {
        Map<String, String> map = new HashMap<>();
        // Requests the first page of up to 10 companies. Longitude and latitude are sent empty, so
        // the city name is the only location sent.
        map.put("page", "1");
        map.put("limit", "10");
        map.put("lng", "");
        map.put("lat", "");
        map.put("city_name", null != location ? location.getCity() : "");
        Log.i("城市名",null != location ? location.getCity() : "");
        OkGoUtils.postRequest("https://api.decor-home.example/index.php?s=/ApiV2/Facilitator/getNearbyFacilitator", this,
                map, new JsonCallback<BaseResponseBean<List<NearCompanyBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponseBean<List<NearCompanyBean>>>
                                                  response) {
                        super.onSuccess(response);
                        List<NearCompanyBean> datas = response.body().list;
                        // An empty result keeps the previously shown companies instead of clearing
                        // the row.
                        if (!datas.isEmpty()) {
                            nearCompanyDatas.clear();
                            nearCompanyDatas.addAll(datas);
                            companyListAdatper.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponseBean<List<NearCompanyBean>>> response) {
                        super.onError(response);
                        handleError(response);
                    }
                });
    }

    private void getBannerAdvert() {
        Map<String, String> map = new HashMap<>();
        map.put("en_name", "IndexTopCarousel");
        map.put("city_name", null != location ? location.getCity() : "");
        OkGoUtils.postRequest("https://api.decor-home.example/index.php?s=/ApiV2/Advert/getAdvert", this, map, new
                JsonCallback<BaseResponseBean<List<AdvertBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponseBean<List<AdvertBean>>> response) {
                        super.onSuccess(response);
                        List<AdvertBean> datas = response.body().list;
                        // As with companies, an empty advert list keeps the old carousel contents.
                        if (!datas.isEmpty()) {
                            bannerDatas.clear();
                            bannerDatas.addAll(datas);
                            // The null check skips the carousel update if the view reference is
                            // gone when the response arrives; the list is still refilled.
                            if (bannerView != null) {
                                bannerView.setDataList(bannerDatas);
                                bannerView.start();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponseBean<List<AdvertBean>>> response) {
                        super.onError(response);
                        handleError(response);
                    }
                });
    }

    private void getActivityData() {
        Map<String, String> map = new HashMap<>();
        map.put("city_name", null != location ? location.getCity() : "");
        OkGoUtils.postRequest("https://api.decor-home.example/index.php?s=/ApiV2/Activity/getRecommendList", this, map, new
                JsonCallback<BaseResponseBean<List<ActivityBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponseBean<List<ActivityBean>>> response) {
                        super.onSuccess(response);
                        // Unlike the other requests, activities are cleared before the result is
                        // read, so an empty response empties the activity carousel.
                        activityDatas.clear();
                        List<ActivityBean> datas = response.body().list;
                        activityDatas.addAll(datas);
                        if (activityView != null) {
                            activityView.setDataList(activityDatas);
                            activityView.start();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponseBean<List<ActivityBean>>> response) {
                        super.onError(response);
                    }
                });
    }

    private void getHongBaoData() {
        Map<String, String> map = new HashMap<>();
        map.put("dianpu_id", "");
        map.put("city_name", null != location ? location.getCity() : "");
        OkGoUtils.postRequest("https://api.decor-home.example/index.php?s=/ApiV2/Hongbao/getHongbaoList", this, map, new
                JsonCallback<BaseResponseBean<List<HongBaoBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponseBean<List<HongBaoBean>>> response) {
                        super.onSuccess(response);
                        try {
                            List<HongBaoBean> hongbaoList = response.body().list;
                            // A null or empty list hides the coupon button, while a non-empty one
                            // keeps its first coupon and shows the button. Any exception is
                            // printed and leaves the previous state as it was.
                            if (hongbaoList != null && !hongbaoList.isEmpty()) {
                                hongBaoBean = hongbaoList.get(0);
                                couponBtn.setVisibility(View.VISIBLE);
                            } else {
                                couponBtn.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponseBean<List<HongBaoBean>>> response) {
                        super.onError(response);
                    }
                });
    }

    //上传极光推送的 registrationID
    private void uploadRegId() {
        MMKV kv = MMKV.defaultMMKV();
        // The registration id is uploaded only when the stored login flag is true; it is read from
        // MMKV under the stored key, and the response is not used beyond the base callback.
        if (kv.decodeBool("dayu_user_login_flag", false)) {
            String registrationId = kv.decodeString("dayu_user_jpush_reg_id_flag");
            Map<String, String> params = new HashMap<>();
            params.put("registration_id", registrationId);
            OkGoUtils.postRequest("https://api.decor-home.example/index.php?s=/ApiV2/Index/setRegistrationId", this, params,
                    new JsonCallback<BaseResponseBean<Void>>() {
                        @Override
                        public void onSuccess(Response<BaseResponseBean<Void>> response) {
                            super.onSuccess(response);
                        }

                        @Override
                        public void onError(Response<BaseResponseBean<Void>> response) {
                            super.onError(response);
                        }
                    });
        }
    }
}
