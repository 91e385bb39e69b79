/*
 * Runs a merchant listing screen with a banner carousel, three stacked tab strips and a paged,
 * pull-to-refresh list of service providers fetched from the server. The top strip holds provider
 * types loaded at start. Picking a different type clears the filters and calls getServiceTags,
 * whose success ends in requestData, so the list reloads from page 1. The fixed middle strip
 * (type, area, hotness) decides which option list is copied into tagDatas for the bottom strip,
 * and a bottom click sets serviceId, areaId/areaName or sortId before reloading. A location result
 * feeds getCityDatas and then getAllAreas, which fills the area options; getListDatas reads
 * whatever filter fields are set at the moment it builds each request.
 */
package com.fentefen.cnn.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fentefen.cnn.R;
import com.fentefen.cnn.base.BaseActivity;
import com.fentefen.cnn.bean.AdvertBean;
import com.fentefen.cnn.bean.AreaBean;
import com.fentefen.cnn.bean.BaseResponseBean;
import com.fentefen.cnn.bean.CityBean;
import com.fentefen.cnn.bean.GeneralItemBean;
import com.fentefen.cnn.bean.LocationBean;
import com.fentefen.cnn.bean.ProvinceBean;
import com.fentefen.cnn.bean.ServiceProviderBean;
import com.fentefen.cnn.bean.ServiceProviderTypeBean;
import com.fentefen.cnn.bean.ServiceTypeBean;
import com.fentefen.cnn.callback.JsonCallback;
import com.fentefen.cnn.decoration.RecycleViewDivider;
import com.fentefen.cnn.utils.DensityUtils;
import com.fentefen.cnn.utils.ImageLoaderUtils;
import com.fentefen.cnn.utils.MyUtils;
import com.fentefen.cnn.utils.OkGoUtils;
import com.fentefen.cnn.utils.StringUtils;
import com.fentefen.cnn.view.BannerView.BannerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Filter state lives in plain fields shared by the click handlers and the network callbacks, so
 * the order in which requests finish decides what the strips show.
 */
public class DecorateMerchantActivity extends BaseActivity {
    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;

    @BindView(R.id.bv_banner)
    BannerView bannerView;
    /**
     * Handed to the banner once in initData and later refilled in place by getBannerAdvert, so the
     * banner keeps reading this same list object.
     */
    List<AdvertBean> bannerDatas = new ArrayList<>();

    @BindView(R.id.mi_menu_category)
    MagicIndicator menuIndicator;
    /**
     * The top strip has a navigator, an adapter and menuTagDatas; the adapter is stored so
     * getServiceProviderType can redraw the strip once the types arrive.
     */
    CommonNavigator menuCommonNavigator;
    CommonNavigatorAdapter menuNavigatorAdapter;
    /**
     * Filled by getServiceTags: the first entry is 全部 with id 0, followed by the server's service
     * types.
     */
    List<GeneralItemBean> serviceTagDatas = new ArrayList<>();
    /**
     * Filled by getAllAreas with the same leading 全部 entry (id 0); it stays empty until a city
     * lookup succeeds.
     */
    List<GeneralItemBean> areaTagDatas = new ArrayList<>();
    /**
     * Fixed in initData with seven entries whose ids 0 to 6 are sent as the list's order
     * parameter.
     */
    List<GeneralItemBean> hotSortTagDatas = new ArrayList<>();
    String serviceProviderId;   //服务商ID
    /**
     * Provider types from the server; the id of entry 0 becomes the first serviceProviderId.
     */
    List<ServiceProviderTypeBean> menuTagDatas = new ArrayList<>();

    @BindView(R.id.mi_category)
    MagicIndicator cagegoryIndicator;
    /**
     * The middle strip; categoryNavigatorAdapter must be assigned before initData calls
     * notifyDataSetChanged on it.
     */
    CommonNavigator mCommonNavigator;
    CommonNavigatorAdapter categoryNavigatorAdapter;
    /**
     * Holds three entries. Their positions 0, 1 and 2 are the switch keys in both strip click
     * handlers and the indexes into tagSelectIndexs, which has length 3.
     */
    List<GeneralItemBean> categoryTagDatas = new ArrayList<>();
    /**
     * Starts at 0 by Java default, so the service options are the ones the bottom strip shows
     * first.
     */
    int categorySelectIndex;

    @BindView(R.id.mi_tag_category)
    MagicIndicator tagIndicator;
    CommonNavigator tagCommonNavigator;
    CommonNavigatorAdapter tagNavigatorAdapter;
    /**
     * Holds what the bottom strip renders. It is always a copy of one of the three option lists,
     * cleared and refilled when the middle tab changes or when the matching list reloads.
     */
    List<GeneralItemBean> tagDatas = new ArrayList<>();
    /**
     * Remembers the bottom pick for each middle tab. For example, with area option 2 picked,
     * switching to 类型 and back to 区域 highlights option 2 again.
     */
    int[] tagSelectIndexs = new int[3];
    String serviceId;   //服务类型ID
    String cityId;   //城市ID
    String cityName;   //城市名称
    String areaId;   //区县ID
    String areaName;   //区县名称
    String sortId;  //排序ID

    @BindView(R.id.rv_listView)
    RecyclerView recyclerView;
    /**
     * The adapter's backing list: addData appends to it and requestData clears it, and the click
     * handlers index into it by adapter position.
     */
    List<ServiceProviderBean> merchantDatas = new ArrayList<>();
    BaseQuickAdapter adapter;

    @BindView(R.id.bt_recruitment)
    FloatingActionButton recruitmentBtn;

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout refreshLayout;

    /**
     * initViews must run before initData, because initData calls categoryNavigatorAdapter and
     * bannerView setup that initViews creates; the reverse order would hit null adapters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decorate_merchant);
        initViews();
        initListenes();
        initData();
    }

    private void initViews() {
        // Each slide is an ImageView with corners rounded to 10 and a default banner image;
        // tapping it opens the web page only when the advert has a non-empty url.
        bannerView.setViewFactory(new BannerView.ViewFactory<AdvertBean>() {
            @Override
            public View create(final AdvertBean item, int position, ViewGroup container) {
                ImageView iv = new ImageView(container.getContext());
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoaderUtils.loadRoundCircleImage(DecorateMerchantActivity.this, item.getFile_path(), 10, R.mipmap.img_default_banner, iv);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!StringUtils.isEmpty(item.getUrl())){
                            Intent intent = new Intent(DecorateMerchantActivity.this, WapHtmlActivity.class);
                            intent.putExtra("external_url", item.getUrl());
                            startActivity(intent);
                        }
                    }
                });
                return iv;
            }
        });

        // Adjust mode spreads the type titles across the full width. getIndicator returns null, so
        // the selection is shown only by title color.
        menuCommonNavigator = new CommonNavigator(this);
        menuCommonNavigator.setAdjustMode(true);
        menuCommonNavigator.setAdapter(menuNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return menuTagDatas.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(menuTagDatas.get(index).getCat_name());
                colorTransitionPagerTitleView.setTextSize(13);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_text_1));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_text_6));

                // The icon loads asynchronously. Until the bitmap arrives the title shows text
                // only, and then it gets a 45dp square drawable placed above the text.
                ImageLoaderUtils.loadImage2(DecorateMerchantActivity.this, menuTagDatas.get(index).getImg(), new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                        int size = DensityUtils.dp2px(DecorateMerchantActivity.this, 45);
                        drawable.setBounds(0, 0, size, size);
                        colorTransitionPagerTitleView.setCompoundDrawables(null, drawable, null, null);
                    }
                });
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The strips have no ViewPager, so calling onPageSelected and
                        // onPageScrolled with offset 0 moves the highlight by hand; the other two
                        // strips use the same pair.
                        menuIndicator.onPageSelected(index);
                        menuIndicator.onPageScrolled(index, 0, 0);
                        // Clicking the current type does nothing more. A new type resets the
                        // bottom highlight, the service, sort and area filters and all three
                        // remembered picks, while cityName is kept. getServiceTags then reloads
                        // both the options and the list.
                        if(!serviceProviderId.equals(menuTagDatas.get(index).getId())){
                            tagCommonNavigator.onPageSelected(0);
                            tagCommonNavigator.onPageScrolled(0, 0, 0);
                            serviceId = "";
                            sortId = "";
                            areaId = "";
                            areaName = "";
                            tagSelectIndexs[0] = 0;
                            tagSelectIndexs[1] = 0;
                            tagSelectIndexs[2] = 0;

                            serviceProviderId = menuTagDatas.get(index).getId();
                            getServiceTags();
                        }
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });

        menuIndicator.setNavigator(menuCommonNavigator);

        // The middle strip: its three fixed titles switch the bottom strip between service, area
        // and sort options without reloading the list.
        mCommonNavigator = new CommonNavigator(this);
        mCommonNavigator.setAdjustMode(true);
        mCommonNavigator.setAdapter(categoryNavigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return categoryTagDatas.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(categoryTagDatas.get(index).getTitle());
                colorTransitionPagerTitleView.setTextSize(17);
                colorTransitionPagerTitleView.getPaint().setFakeBoldText(true);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_text_4));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_text_3));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // categorySelectIndex is set before any request starts, so the callbacks
                        // of getServiceTags and getAllAreas see this tab as active and push their
                        // results into tagDatas.
                        cagegoryIndicator.onPageSelected(index);
                        cagegoryIndicator.onPageScrolled(index, 0, 0);
                        categorySelectIndex = index;
                        tagCommonNavigator.onPageSelected(tagSelectIndexs[index]);
                        tagCommonNavigator.onPageScrolled(tagSelectIndexs[index], 0, 0);
                        tagDatas.clear();
                        switch (index) {
                            case 0:
                                // Service options may still be missing if the first request
                                // failed; fetching them here also ends in a list reload.
                                if(serviceTagDatas.isEmpty()){
                                    getServiceTags();
                                }else{
                                    tagDatas.addAll(serviceTagDatas);
                                }
                                break;
                            case 1:
                                tagDatas.addAll(areaTagDatas);
                                // An empty area list starts the location flow again. The options
                                // show up later through getAllAreas while tab 1 is still selected.
                                if(areaTagDatas.isEmpty()){
                                    startLocation();
                                }
                                break;
                            case 2:
                                tagDatas.addAll(hotSortTagDatas);
                                break;
                        }
                        // Redraws the bottom strip even when tagDatas was left empty while a
                        // request is pending.
                        tagNavigatorAdapter.notifyDataSetChanged();
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Draws a fixed 35dp by 3dp line with 2dp rounding. Its start edge accelerates and
                // its end edge decelerates, so the line stretches and then catches up as it moves.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 35));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(context, R.color.color_indicator_1));
                return indicator;
            }
        });

        cagegoryIndicator.setNavigator(mCommonNavigator);

        // Unlike the other two strips, adjust mode is off here, so the option titles keep their
        // own widths instead of being spread across the width.
        tagCommonNavigator = new CommonNavigator(this);
        tagCommonNavigator.setAdapter(tagNavigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return tagDatas.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(tagDatas.get(index).getTitle());
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.getPaint().setFakeBoldText(true);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_text_5));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_text_6));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tagCommonNavigator.onPageSelected(index);
                        tagCommonNavigator.onPageScrolled(index, 0, 0);
                        // The pick is stored under the active middle tab, and then only that tab's
                        // filter changes. For example, choosing 预约数量 under 热度 sets sortId to "1",
                        // and choosing 全部 under 类型 sets serviceId to "0".
                        tagSelectIndexs[categorySelectIndex] = index;
                        switch (categorySelectIndex) {
                            case 0:
                                serviceId = String.valueOf(tagDatas.get(index).getId());
                                break;
                            case 1:
                                areaId = String.valueOf(tagDatas.get(index).getId());
                                areaName = tagDatas.get(index).getTitle();
                                break;
                            case 2:
                                sortId = String.valueOf(tagDatas.get(index).getId());
                                break;
                        }

                        // Every bottom pick reloads from page 1 using all current filters, not
                        // only the one just changed.
                        requestData();
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });

        tagIndicator.setNavigator(tagCommonNavigator);

        // A vertical list with a 10dp divider between rows in the line color.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(this, 10), ContextCompat.getColor(this, R.color.color_line_2)));
        // The list adapter binds one merchant per row and uses merchantDatas as its data, so
        // changes made through the adapter are seen by the click handlers.
        recyclerView.setAdapter(adapter = new BaseQuickAdapter<ServiceProviderBean, BaseViewHolder>(R.layout.item_decorate_mechant, merchantDatas) {
            @Override
            protected void convert(BaseViewHolder helper, ServiceProviderBean item) {
                ImageLoaderUtils.loadCircleImage(DecorateMerchantActivity.this, item.getLogo(), R.mipmap.img_default_logo, helper.getView(R.id.iv_icon));
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_anli_num, item.getCase_num());
                helper.setText(R.id.tv_gonglue_num, item.getStrategy_num());
                // The address and the distance are joined as shown: an address X with distance 2.5
                // reads "X | 2.5KM".
                helper.setText(R.id.tv_address, item.getAddress() + " | " + item.getDistance() + "KM");
                // is_stick and auth_status arrive as strings and are parsed to ints. A non-zero
                // is_stick shows the top marker.
                helper.setVisible(R.id.iv_top, Integer.valueOf(item.getIs_stick()) != 0);
                MyUtils.setCertificationStatus(DecorateMerchantActivity.this, Integer.valueOf(item.getAuth_status()), helper.getView(R.id.tv_name));

                LinearLayout goodFieldLayout = helper.getView(R.id.ll_good_field);
                // Rows are recycled, so old chips are removed first; otherwise a reused row would
                // keep the previous merchant's chips.
                goodFieldLayout.removeAllViews();

                // Tags are comma-separated. Positions 0 to 3 show the tag text, position 4 shows
                // 更多 and the loop stops, so a row shows at most five chips. With six tags, the
                // first four appear and then 更多.
                String[] tags = item.getTag().split(",");
                for (int i = 0; i < tags.length; i++) {
                    String name = i > 3 ? "更多" : tags[i];
                    TextView chip = new TextView(DecorateMerchantActivity.this);

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The margin and padding are raw pixels, while the text size is 11sp.
                    layoutParams.leftMargin = 10;
                    chip.setLayoutParams(layoutParams);
                    chip.setPadding(20, 5, 20, 5);
                    chip.setTextColor(getResources().getColor(R.color.color_text_7));
                    chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                    chip.setText(name);
                    chip.setBackground(getResources().getDrawable(R.drawable.shape_corner_bg_text));
                    chip.setGravity(Gravity.CENTER);
                    goodFieldLayout.addView(chip);

                    if (i > 3) {
                        break;
                    }
                }


                // Clears all three images first, so a recycled row doesn't keep pictures when the
                // new merchant has fewer than three.
                helper.setImageResource(R.id.iv_img1, 0);
                helper.setImageResource(R.id.iv_img2, 0);
                helper.setImageResource(R.id.iv_img3, 0);

                // A provider type id of "13" shows the merchant's goods images; any other id shows
                // case images. The child click handler makes the same choice, so the two branches
                // must stay in step.
                if(serviceProviderId.equals("13")){
                    if (item.getGoods() != null && !item.getGoods().isEmpty()) {
                        // In BaseViewHolder, setGone with true makes the view visible and false
                        // hides it as GONE, so true here shows the image strip.
                        helper.setGone(R.id.ll_example_layout, true);
                        // Up to three images are loaded, one per available entry, and each loaded
                        // image also registers a child click for the adapter's child listener.
                        if (item.getGoods().size() >= 1) {
                            ImageLoaderUtils.loadRoundCircleImage(DecorateMerchantActivity.this, StringUtils.security(item.getGoods().get(0).getFiles().getImg()), 5, R.mipmap.img_default_h_example, (ImageView) helper.getView(R.id.iv_img1));
                            helper.addOnClickListener(R.id.iv_img1);
                        }

                        if (item.getGoods().size() >= 2) {
                            ImageLoaderUtils.loadRoundCircleImage(DecorateMerchantActivity.this, StringUtils.security(item.getGoods().get(1).getFiles().getImg()), 5, R.mipmap.img_default_h_example, (ImageView) helper.getView(R.id.iv_img2));
                            helper.addOnClickListener(R.id.iv_img2);
                        }

                        if (item.getGoods().size() >= 3) {
                            ImageLoaderUtils.loadRoundCircleImage(DecorateMerchantActivity.this, StringUtils.security(item.getGoods().get(2).getFiles().getImg()), 5, R.mipmap.img_default_h_example, (ImageView) helper.getView(R.id.iv_img3));
                            helper.addOnClickListener(R.id.iv_img3);
                        }
                    }else{
                        helper.setGone(R.id.ll_example_layout, false);
                    }
                }else{
                    // Same layout as the goods branch, but it reads the merchant's case list.
                    if (item.getCaseX() != null && !item.getCaseX().isEmpty()) {
                        helper.setGone(R.id.ll_example_layout, true);
                        if (item.getCaseX().size() >= 1) {
                            ImageLoaderUtils.loadRoundCircleImage(DecorateMerchantActivity.this, StringUtils.security(item.getCaseX().get(0).getFiles().getImg()), 5, R.mipmap.img_default_h_example, (ImageView) helper.getView(R.id.iv_img1));
                            helper.addOnClickListener(R.id.iv_img1);
                        }

                        if (item.getCaseX().size() >= 2) {
                            ImageLoaderUtils.loadRoundCircleImage(DecorateMerchantActivity.this, StringUtils.security(item.getCaseX().get(1).getFiles().getImg()), 5, R.mipmap.img_default_h_example, (ImageView) helper.getView(R.id.iv_img2));
                            helper.addOnClickListener(R.id.iv_img2);
                        }

                        if (item.getCaseX().size() >= 3) {
                            ImageLoaderUtils.loadRoundCircleImage(DecorateMerchantActivity.this, StringUtils.security(item.getCaseX().get(2).getFiles().getImg()), 5, R.mipmap.img_default_h_example, (ImageView) helper.getView(R.id.iv_img3));
                            helper.addOnClickListener(R.id.iv_img3);
                        }
                    }else{
                        helper.setGone(R.id.ll_example_layout, false);
                    }
                }
            }
        });
        // A row tap opens the provider's home page with the user_id taken from merchantDatas at
        // the tapped position.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(DecorateMerchantActivity.this, ServiceHomeActivity.class);
                intent.putExtra("user_id", merchantDatas.get(position).getUser_id());
                startActivity(intent);
            }
        });
        // Maps the tapped image to index 0, 1 or 2. The size checks below stop a tap on an image
        // with no matching entry from opening anything.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int index = 0;
                switch (view.getId()) {
                    case R.id.iv_img1:
                        index = 0;
                        break;
                    case R.id.iv_img2:
                        index = 1;
                        break;
                    case R.id.iv_img3:
                        index = 2;
                        break;
                }

                // Uses the serviceProviderId current at tap time to pick goods or cases, mirroring
                // the choice made in convert.
                if (serviceProviderId.equals("13")) {
                    if(index < merchantDatas.get(position).getGoods().size()){
                        Intent intent = new Intent(DecorateMerchantActivity.this, GoodsDetailActivity.class);
                        intent.putExtra("detail_id", merchantDatas.get(position).getGoods().get(index).getId());
                        startActivity(intent);
                    }
                } else {
                    if(index < merchantDatas.get(position).getCaseX().size()){
                        Intent intent = new Intent(DecorateMerchantActivity.this, ExampleDetailActivity.class);
                        intent.putExtra("detail_id", merchantDatas.get(position).getCaseX().get(index).getId());
                        startActivity(intent);
                    }
                }
            }
        });

        // A pull reloads the banner and restarts the list at page 1. getListDatas ends the refresh
        // with a success or failure flag.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getBannerAdvert();
                requestData();
            }
        });

        // Loading starts when 4 items are left below the visible area. The page number is advanced
        // first, and onError moves it back when a later page fails.
        adapter.setEnableLoadMore(true);
        adapter.setPreLoadNumber(4);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageIndex++;
                getListDatas();
            }
        }, recyclerView);
    }

    @OnClick({R.id.bt_recruitment})
    public void onClickView(View view) {
        switch (view.getId()) {
            // The recruitment button acts only when checkNeedPersonAuth returns false. A
            // facilitator id that is non-empty and not "0" opens the edit screen; any other value
            // opens the plain recruitment screen.
            case R.id.bt_recruitment:
                //招聘
                if(!checkNeedPersonAuth()){
                    if(!StringUtils.isEmpty(getUserInfo().getFacilitator_id()) && !getUserInfo().getFacilitator_id().equals("0")){
                        startActivity(new Intent(this, RecruitmentEditActivity.class));
                    }else{
                        startActivity(new Intent(this, RecruitmentActivity.class));
                    }
                }
                break;
        }
    }

    private void initListenes() {

    }

    /**
     * The banner gets its list reference before any data arrives. The location flow and the type
     * request then run in parallel, and the type request's chain is what loads the list for the
     * first time.
     */
    private void initData() {
        navTitleTv.setText("装修商家");
        bannerView.setDataList(bannerDatas);
        startLocation();
        getServiceProviderType();
        getBannerAdvert();

        // All three middle entries share id 1; only their positions matter to the click handlers.
        categoryTagDatas.add(new GeneralItemBean(1, "类型"));
        categoryTagDatas.add(new GeneralItemBean(1, "区域"));
        categoryTagDatas.add(new GeneralItemBean(1, "热度"));
        categoryNavigatorAdapter.notifyDataSetChanged();

        // The ids 0 to 6 become sortId through the bottom strip and are sent as order; 0 is the 全部
        // choice.
        hotSortTagDatas.add(new GeneralItemBean(0, "全部"));
        hotSortTagDatas.add(new GeneralItemBean(1, "预约数量"));
        hotSortTagDatas.add(new GeneralItemBean(2, "案例数量"));
        hotSortTagDatas.add(new GeneralItemBean(3, "粉丝数量"));
        hotSortTagDatas.add(new GeneralItemBean(4, "收藏量"));
        hotSortTagDatas.add(new GeneralItemBean(5, "攻略数量"));
        hotSortTagDatas.add(new GeneralItemBean(6, "日记数量"));
    }

    /**
     * A null location is ignored, which leaves the area options empty until tab 1 is clicked again
     * and retries the lookup.
     */
    @Override
    protected void onLocationResult(LocationBean location) {
        if(location != null){
            getCityDatas(location.getCity());
        }
    }

    /**
     * Clears the rows and shows a loading layout as the empty view until the first page arrives.
     * Page 1 is then requested with the current filters.
     */
    private void requestData() {
        merchantDatas.clear();
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading, null));
        adapter.notifyLoadMoreToLoading();

        pageIndex = 1;
        getListDatas();
    }

    /**
     * Sends no parameters. On success the type list is replaced and its first id starts
     * getServiceTags; an empty answer leaves serviceProviderId unset, so no list request follows.
     */
    private void getServiceProviderType() {
        String url = "https://api.decor.example/index.php?s=/ApiV2/Facilitator/getCat";
        Map<String, String> params = new HashMap<>();
        JsonCallback<BaseResponseBean<List<ServiceProviderTypeBean>>> jsonCallback = new JsonCallback<BaseResponseBean<List<ServiceProviderTypeBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ServiceProviderTypeBean>>> response) {
                super.onSuccess(response);
                menuTagDatas.clear();
                List<ServiceProviderTypeBean> list = response.body().list;
                menuTagDatas.addAll(list);
                menuNavigatorAdapter.notifyDataSetChanged();

                // serviceProviderId is read with equals in convert and in both click handlers, and
                // this is where it gets its first value.
                if(!menuTagDatas.isEmpty()){
                    serviceProviderId = String.valueOf(menuTagDatas.get(0).getId());
                    getServiceTags();
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<ServiceProviderTypeBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        };

        OkGoUtils.postRequest(url, DecorateMerchantActivity.this, params, jsonCallback);
    }

    /**
     * Sends cat_id as the current serviceProviderId. The initial load, a provider change and a tab
     * 0 click with no options all lead here.
     */
    private void getServiceTags() {
        String url = "https://api.decor.example/index.php?s=/ApiV2/Facilitator/getService";
        Map<String, String> params = new HashMap<>();
        params.put("cat_id", serviceProviderId);
        JsonCallback<BaseResponseBean<List<ServiceTypeBean>>> jsonCallback = new JsonCallback<BaseResponseBean<List<ServiceTypeBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ServiceTypeBean>>> response) {
                super.onSuccess(response);
                serviceTagDatas.clear();
                List<ServiceTypeBean> list = response.body().list;
                // The 全部 entry with id 0 always comes first, so bottom index 0 maps to "no service
                // filter" whenever the list is rebuilt.
                GeneralItemBean generalItemBean = new GeneralItemBean(0, "全部");
                serviceTagDatas.add(generalItemBean);
                for (ServiceTypeBean type : list) {
                    serviceTagDatas.add(new GeneralItemBean(Integer.parseInt(type.getId()), type.getService_name()));
                }
                // The bottom strip is refreshed only when the type tab is active; otherwise the
                // options wait in serviceTagDatas until that tab is clicked.
                if (categorySelectIndex == 0) {
                    tagDatas.clear();
                    tagDatas.addAll(serviceTagDatas);
                    tagNavigatorAdapter.notifyDataSetChanged();
                }

                // Reloads the list after every successful service option load, even when the type
                // tab isn't showing.
                requestData();
            }

            @Override
            public void onError(Response<BaseResponseBean<List<ServiceTypeBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        };

        OkGoUtils.postRequest(url, DecorateMerchantActivity.this, params, jsonCallback);
    }

    /**
     * An empty city name stops here, so neither cityId nor the area options change.
     */
    private void getCityDatas(String city) {
        if(StringUtils.isEmpty(city)){
            return;
        }
        // 去掉城市名最后一个字（如"市"）
        String regionName = city.substring(0, city.length() - 1);
        String url = "https://api.decor.example/index.php?s=/ApiV2/Default/getRegionByname";
        Map<String, String> params = new HashMap<>();
        params.put("region_name", regionName);
        // Level "2" is sent alongside the trimmed name; the answer is read as a list of provinces
        // that each hold cities.
        params.put("level", "2");
        JsonCallback<BaseResponseBean<List<ProvinceBean>>> jsonCallback = new JsonCallback<BaseResponseBean<List<ProvinceBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ProvinceBean>>> response) {
                super.onSuccess(response);
                List<ProvinceBean> list = response.body().list;
                // Only the first province and its first city are used. The area filter stays as
                // the area strip shows it, 全部 until an area tag is picked.
                if (list != null && list.size() > 0) {
                    ProvinceBean province = list.get(0);

                    // A province with no cities leaves cityId as it was, so the check below falls
                    // back to the province id only when cityId is still empty.
                    if (province.getCity().size() > 0) {
                        CityBean cityBean = province.getCity().get(0);
                        cityId = cityBean.getId();
                        cityName = cityBean.getName();
                    }

                    if (!StringUtils.isEmpty(cityId)) {
                        getAllAreas(cityId);
                    } else {
                        getAllAreas(province.getId());
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<ProvinceBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        };

        OkGoUtils.postRequest(url, this, params, jsonCallback);
    }

    /**
     * Sends the given region id as area_id. On success the area options are rebuilt but the list
     * is not reloaded, because the area filter doesn't change here.
     */
    private void getAllAreas(String regionId) {
        String url = "https://api.decor.example/index.php?s=/ApiV2/Default/getregion";
        Map<String, String> params = new HashMap<>();
        params.put("area_id", regionId);
        JsonCallback<BaseResponseBean<List<AreaBean>>> jsonCallback = new JsonCallback<BaseResponseBean<List<AreaBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<AreaBean>>> response) {
                super.onSuccess(response);
                areaTagDatas.clear();
                List<AreaBean> list = response.body().list;
                // Puts 全部 with id 0 in front, matching the service options, so bottom index 0
                // means no area filter.
                GeneralItemBean generalItemBean = new GeneralItemBean(0, "全部");
                areaTagDatas.add(generalItemBean);
                for (AreaBean areaBean : list) {
                    areaTagDatas.add(new GeneralItemBean(Integer.parseInt(areaBean.getId()), areaBean.getName()));
                }
                // Pushes the new areas into the bottom strip only while the area tab is active;
                // otherwise a later tab 1 click copies them from areaTagDatas.
                if (1 == categorySelectIndex) {
                    tagDatas.clear();
                    tagDatas.addAll(areaTagDatas);
                    tagNavigatorAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<AreaBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        };

        OkGoUtils.postRequest(url, this, params, jsonCallback);
    }

    /**
     * Builds one page request from the current fields: pageIndex and pageSize, the city and area
     * names, the provider type, the service and the order. Filters that have never been picked are
     * sent as they stand.
     */
    private void getListDatas() {
        String url = "https://api.decor.example/index.php?s=/ApiV2/Facilitator/getlist";
        Map<String, String> params = new HashMap<>();
        // Longitude and latitude are sent empty even when a location is known.
        params.put("lng", "");
        params.put("lat", "");
        params.put("page", String.valueOf(pageIndex));
        params.put("limit", String.valueOf(pageSize));
        params.put("city_name", cityName);
        params.put("area_name", areaName);
        params.put("cat_id", serviceProviderId);
        params.put("service_id", serviceId);
        params.put("order", sortId);
        JsonCallback<BaseResponseBean<List<ServiceProviderBean>>> jsonCallback = new JsonCallback<BaseResponseBean<List<ServiceProviderBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ServiceProviderBean>>> response) {
                super.onSuccess(response);
                List<ServiceProviderBean> list = response.body().list;
                // addData appends to merchantDatas, so the empty check that follows sees the new
                // rows. The empty layout replaces the loading view only when the answer had none.
                adapter.addData(list);
                if(merchantDatas.size() == 0){
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                }
                if (adapter.isLoading()) {
                    // With a page size of 10, a page of 7 rows ends loading, while a full page of
                    // 10 leaves it open and the next page is requested on scroll.
                    if (list.size() < pageSize) {
                        //不足一页说明已经全部加载完毕
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }

                // Only a pull in progress is finished; loads started by tab clicks or load-more
                // leave the refresh layout alone.
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    refreshLayout.finishRefresh(true);
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<ServiceProviderBean>>> response) {
                super.onError(response);
                // The error view replaces the loading view only when no rows have arrived at all.
                if(merchantDatas.size() == 0){
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                }
                if (adapter.isLoading()) {
                    // A failed later page is asked for again when the footer's retry advances
                    // the page.
                    if (pageIndex > 1) {
                        // The page number is moved back here because onLoadMoreRequested
                        // increments it before every request, and that includes the footer's
                        // retry.
                        pageIndex--;
                    }
                    adapter.loadMoreFail();
                }

                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    refreshLayout.finishRefresh(false);
                }
                // handleError runs after the list views are updated, for every failed page.
                handleError(response);
            }
        };

        OkGoUtils.postRequest(url, this, params, jsonCallback);
    }

    /**
     * Requests the adverts under a fixed en_name key. city_name comes from the current location
     * and is empty when none is held.
     */
    private void getBannerAdvert() {
        String url = "https://api.decor.example/index.php?s=/ApiV2/Advert/getAdvert";
        Map<String, String> params = new HashMap<>();
        params.put("en_name", "BusinessTopCarousel");
        params.put("city_name", location != null ? location.getCity() : "");

        JsonCallback<BaseResponseBean<List<AdvertBean>>> jsonCallback = new JsonCallback<BaseResponseBean<List<AdvertBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<AdvertBean>>> response) {
                super.onSuccess(response);
                bannerDatas.clear();
                List<AdvertBean> list = response.body().list;
                bannerDatas.addAll(list);
                // The banner already holds bannerDatas, so refilling it in place and calling start
                // is enough to show the new slides.
                bannerView.start();
            }

            @Override
            public void onError(Response<BaseResponseBean<List<AdvertBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        };

        OkGoUtils.postRequest(url, this, params, jsonCallback);
    }
}
