/*
 * Shows a two-column staggered list of cases under a drop-down menu with filter tabs for style and
 * room type, plus area unless AppReviewUtils.reviewing() is true. initView builds one
 * single-choice TagFlowLayout per filter and a RecyclerView inside a SmartRefreshLayout, and
 * passes them to DropDownMenu. onVisible fetches any tag list that is still empty, and tag clicks
 * store their values in style_id, apartment_id, min_area and max_area. requestData clears the list
 * and loads page 1; it is reached from tag clicks, pull-to-refresh and the location result that
 * follows initData's startLocation. Each page load may also append an advert item of type 2
 * through getBannerAdvert.
 */
package com.fentefen.cnn.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fentefen.cnn.R;
import com.fentefen.cnn.activity.ExampleDetailActivity;
import com.fentefen.cnn.activity.SearchActivity;
import com.fentefen.cnn.activity.WapHtmlActivity;
import com.fentefen.cnn.adapter.DecorateExampleAdapter;
import com.fentefen.cnn.base.BaseImmersionFragment;
import com.fentefen.cnn.bean.AcreageTagBean;
import com.fentefen.cnn.bean.AdvertBean;
import com.fentefen.cnn.bean.BaseResponseBean;
import com.fentefen.cnn.bean.EventMessage;
import com.fentefen.cnn.bean.ExampleBean;
import com.fentefen.cnn.bean.LocationBean;
import com.fentefen.cnn.bean.RoomTypeTagBean;
import com.fentefen.cnn.bean.StyleTagBean;
import com.fentefen.cnn.callback.JsonCallback;
import com.fentefen.cnn.utils.AppReviewUtils;
import com.fentefen.cnn.utils.DensityUtils;
import com.fentefen.cnn.utils.MyUtils;
import com.fentefen.cnn.utils.OkGoUtils;
import com.fentefen.cnn.utils.StringUtils;
import com.fentefen.cnn.view.DropDownMenu;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainExampleFragment extends BaseImmersionFragment {
    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;

    /**
     * initView replaces this array, dropping the area title when AppReviewUtils.reviewing() is
     * true; it must stay the same length as popupViews.
     */
    String[] menuTitles = {"风格", "户型", "面积"};

    /**
     * One panel per entry of menuTitles, in the same order.
     */
    List<View> popupViews = new ArrayList<>();

    TagFlowLayout styleView;
    TagAdapter<StyleTagBean> styleViewAdapter;

    TagFlowLayout houseTypeView;
    TagAdapter<RoomTypeTagBean> houseTypeViewAdapter;

    TagFlowLayout areaView;
    TagAdapter<AcreageTagBean> areaViewAdapter;

    RecyclerView listView;
    DecorateExampleAdapter exampleListAdapter;
    SmartRefreshLayout refreshLayout;

    /**
     * The adapters are built on these same lists, so the lists are changed in place and the
     * adapter is then notified. The shown code does not reassign them.
     */
    List<StyleTagBean> styleDatas = new ArrayList<>();
    List<RoomTypeTagBean> houseTypeDatas = new ArrayList<>();
    List<AcreageTagBean> areaDatas = new ArrayList<>();
    List<ExampleBean> exampleDatas = new ArrayList<>();

    /**
     * Filter values sent with every list request. An empty string means no filter, which is what
     * each tag list's leading 全部 entry sets.
     */
    String style_id="";
    String apartment_id ="";
    String min_area ="";
    String max_area ="";
    /**
     * Tag of the list and advert requests, so a new list request cancels those and not the tag
     * loads.
     */
    private final Object listTag = new Object();

    @Override
    protected int initLayout() {
        return R.layout.fragment_main_example;
    }

    @Override
    protected void initView(View view) {
        // 审核时隐藏 面积
        if(AppReviewUtils.reviewing()){
            menuTitles = new String[]{"风格","户型"};
        }else {
            menuTitles = new String[]{"风格","户型","面积"};
        }
        // Captured by the three getView overrides below.
        LayoutInflater mInflater = LayoutInflater.from(context);
        styleView = new TagFlowLayout(context);
        styleView.setPadding(30,20,30,20);
        styleView.setBackgroundColor(Color.WHITE);
        // One selected tag at a time, matching the single value stored per filter.
        styleView.setMaxSelectCount(1);
        styleViewAdapter = new TagAdapter<StyleTagBean>(styleDatas) {
            @Override
            public View getView(FlowLayout parent, int position, StyleTagBean data) {
                // The inflated tag uses styleView only for its layout params (attachToRoot is
                // false) and is returned to the adapter.
                TextView tv = (TextView) mInflater.inflate(R.layout.item_tag_text, styleView, false);
                tv.setText(data.getCat_name());
                return tv;
            }
        };
        styleView.setAdapter(styleViewAdapter);
        styleView.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The leading 全部 entry has an empty id, so choosing it sets style_id to "" and
                // lifts the style filter.
                style_id = styleDatas.get(position).getId()+"";
                mDropDownMenu.setTabText(styleDatas.get(position).getCat_name());
                mDropDownMenu.closeMenu();
                // Restarts from page 1 with the new style; the other filters keep their current
                // values.
                requestData();
                return true;
            }
        });

        houseTypeView = new TagFlowLayout(context);
        houseTypeView.setPadding(30,20,30,20);
        houseTypeView.setBackgroundColor(Color.WHITE);
        houseTypeView.setMaxSelectCount(1);
        houseTypeViewAdapter = new TagAdapter<RoomTypeTagBean>(houseTypeDatas) {
            @Override
            public View getView(FlowLayout parent, int position, RoomTypeTagBean data) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_tag_text, houseTypeView, false);
                tv.setText(data.getName());
                return tv;
            }
        };
        houseTypeView.setAdapter(houseTypeViewAdapter);
        houseTypeView.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // As with style, position 0 is the 全部 entry, and choosing it sends an empty
                // apartment_id.
                apartment_id = houseTypeDatas.get(position).getId()+"";
                mDropDownMenu.setTabText(houseTypeDatas.get(position).getName());
                mDropDownMenu.closeMenu();
                requestData();
                return true;
            }
        });

        areaView = new TagFlowLayout(context);
        areaView.setPadding(30,20,30,20);
        areaView.setBackgroundColor(Color.WHITE);
        areaView.setMaxSelectCount(1);
        areaViewAdapter = new TagAdapter<AcreageTagBean>(areaDatas) {
            @Override
            public View getView(FlowLayout parent, int position, AcreageTagBean data) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_tag_text, areaView, false);
                tv.setText(data.getName());
                return tv;
            }
        };
        areaView.setAdapter(areaViewAdapter);
        areaView.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Both bounds change together; the 全部 entry sets both to empty strings, which
                // removes the area limit.
                min_area= areaDatas.get(position).getMin_area()+"";
                max_area= areaDatas.get(position).getMax_area()+"";
                mDropDownMenu.setTabText(areaDatas.get(position).getName());
                mDropDownMenu.closeMenu();
                requestData();
                return true;
            }
        });

        // Builds the panels in the same count and order as menuTitles above, so each title has one
        // panel.
        if(AppReviewUtils.reviewing()){
            popupViews.add(styleView);
            popupViews.add(houseTypeView);
        }else {
            popupViews.add(styleView);
            popupViews.add(houseTypeView);
            popupViews.add(areaView);
        }


        // Built in code because it is wrapped by refreshLayout, which is passed to DropDownMenu as
        // its content view.
        listView = new RecyclerView(context);
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        exampleListAdapter = new DecorateExampleAdapter(context, exampleDatas);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        // With gap handling off, items are not moved between columns after layout to close gaps.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        listView.setLayoutManager(layoutManager);
        // 15dp in pixels, shared by the decoration below.
        int space = DensityUtils.dp2px(context, 15f);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration(){
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only items whose view type is not 0 get spacing. Example with space = 45px: a
                // left-column item gets left 45 and right 22, and a right-column item gets left 22
                // and right 45. The middle gap is therefore 44px and each outer edge 45px, plus
                // 45px on top.
                int viewType = exampleListAdapter.getItemViewType(parent.getChildAdapterPosition(view));
                if (viewType != 0)
                {
                    StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                    int spanIndex = layoutParams.getSpanIndex();
                    // 第0列 右边间隔是自己列一半，左边是全部间隔
                    outRect.top = space;
                    if (spanIndex == 0) {
                        outRect.left = space;
                        outRect.right = space / 2;
                    } else { // 第1列 右边间隔是全部，左边是自己间隔一半
                        outRect.right = space;
                        outRect.left = space / 2;
                    }
                }
            }
        };
        listView.addItemDecoration(itemDecoration);
        listView.setAdapter(exampleListAdapter);
        // Type 2 items are the adverts added by getBannerAdvert and open their url in
        // WapHtmlActivity only when it is non-empty. All other items open ExampleDetailActivity
        // with their id.
        exampleListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ExampleBean itemData = exampleDatas.get(position);
                if(itemData.getItemType() == 2){
                    if(!StringUtils.isEmpty(itemData.getAdvertBean().getUrl())){
                        Intent intent = new Intent(getContext(), WapHtmlActivity.class);
                        intent.putExtra("external_url", itemData.getAdvertBean().getUrl());
                        startActivity(intent);
                    }
                }else {
                    Intent intent = new Intent(context, ExampleDetailActivity.class);
                    intent.putExtra("detail_id", itemData.getId());
                    startActivity(intent);
                }
            }
        });

        refreshLayout = new SmartRefreshLayout(context);
        refreshLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        refreshLayout.setRefreshContent(listView);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData();
            }
        });

        // The menu uses refreshLayout, which wraps the list, as its content area.
        mDropDownMenu.setDropDownMenu(Arrays.asList(menuTitles), popupViews, refreshLayout);

        exampleListAdapter.setEnableLoadMore(true);
        // Load-more is triggered while four items remain before the end of the list.
        exampleListAdapter.setPreLoadNumber(4);
        exampleListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number rises before getListData reads it; that request's onError lowers
                // it again if the page fails.
                pageIndex++;
                getListData();
                // Runs on every page, so each loaded page may add one more advert item.
                getBannerAdvert();
            }
        }, listView);
    }

    @Override
    protected void initData(Context context) {
        startLocation(); //定位成功后再进行搜索
    }

    @Override
    protected void onLocationResult(LocationBean locationModelBean) {
        // Each location result resets the list to page 1, including results from a startLocation
        // triggered by event 1001.
        requestData();
    }

    /**
     * Resets to the first page. It clears the shared list, shows the loading layout as the empty
     * view, and puts the load-more footer into its loading state so getListData's callbacks can
     * finish it with loadMoreEnd, loadMoreComplete or loadMoreFail.
     */
    private void requestData() {
        exampleDatas.clear();
        exampleListAdapter.notifyDataSetChanged();
        exampleListAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading, null));
        exampleListAdapter.notifyLoadMoreToLoading();
        // This is set before getListData reads pageIndex into the request parameters.
        pageIndex = 1;
        getListData();
        // This call follows getListData, whose first step is OkGoUtils.cancel(listTag). Calling
        // it earlier would put the advert request ahead of that cancel.
        getBannerAdvert();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only requests tagged with listTag are cancelled here, so pending list and advert
        // responses do not reach the adapter after the view is gone.
        OkGoUtils.cancel(listTag);
    }

    @OnClick(R.id.ll_search)
    public void onClickView(View view){
        switch (view.getId()) {
            case R.id.ll_search:
                startActivity(new Intent(context, SearchActivity.class));
                break;
        }
    }


    @Override
    public void onVisible() {
        super.onVisible();
        // Each tag list is fetched only while it is empty. A failed fetch adds nothing, so the
        // next onVisible tries again.
        if (houseTypeDatas.isEmpty()) {
            getRoomTypeTags();
        }
        if (styleDatas.isEmpty()) {
            getStyleTags();
        }
        if (areaDatas.isEmpty()) {
            getAreaTags();
        }

    }

    @Override
    public void onReceiveEvent(EventMessage event) {
        switch (event.getCode()) {
            // Code 1001 restarts location, which leads back to requestData through
            // onLocationResult.
            case 1001:
                startLocation();
                break;
        }

    }

    private void getRoomTypeTags(){
        Map<String, String> params = new HashMap<>();
        // Tagged with the fragment itself rather than listTag, so getListData's cancel does not
        // affect tag loads.
        OkGoUtils.postRequest("https://admin.decorapp.example/index.php?s=/ApiV2/Case/getApartment", this, params, new JsonCallback<BaseResponseBean<List<RoomTypeTagBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<RoomTypeTagBean>>> response) {
                super.onSuccess(response);
                // The 全部 entry is added first so position 0 always clears the filter.
                RoomTypeTagBean roomTypeTagBean = new RoomTypeTagBean();
                roomTypeTagBean.setId("");
                roomTypeTagBean.setName("全部");
                houseTypeDatas.add(roomTypeTagBean);

                List<RoomTypeTagBean> datas  = response.body().list;
                // A null list from the server leaves only the 全部 entry.
                if (datas != null) {
                    houseTypeDatas.addAll(datas);
                }
                houseTypeViewAdapter.notifyDataChanged();
            }

            @Override
            public void onError(Response<BaseResponseBean<List<RoomTypeTagBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    private void getStyleTags(){
        Map<String, String> params = new HashMap<>();
        OkGoUtils.postRequest("https://admin.decorapp.example/index.php?s=/ApiV2/Case/getStyle", this, params, new JsonCallback<BaseResponseBean<List<StyleTagBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<StyleTagBean>>> response) {
                super.onSuccess(response);
                StyleTagBean styleTagBean = new StyleTagBean();
                styleTagBean.setId("");
                styleTagBean.setCat_name("全部");
                styleDatas.add(styleTagBean);

                List<StyleTagBean> datas  = response.body().list;
                if (datas != null) {
                    styleDatas.addAll(datas);
                }
                styleViewAdapter.notifyDataChanged();
            }

            @Override
            public void onError(Response<BaseResponseBean<List<StyleTagBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    private void getAreaTags(){
        Map<String, String> params = new HashMap<>();
        OkGoUtils.postRequest("https://admin.decorapp.example/index.php?s=/ApiV2/Case/getAreaRange", this, params, new JsonCallback<BaseResponseBean<List<AcreageTagBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<AcreageTagBean>>> response) {
                super.onSuccess(response);
                // The 全部 area entry carries empty bounds, giving empty min_area and max_area when
                // chosen.
                AcreageTagBean tagBean = new AcreageTagBean();
                tagBean.setId("");
                tagBean.setMax_area("");
                tagBean.setMin_area("");
                tagBean.setName("全部");
                areaDatas.add(tagBean);

                List<AcreageTagBean> datas  = response.body().list;
                areaDatas.addAll(datas);
                areaViewAdapter.notifyDataChanged();
            }

            @Override
            public void onError(Response<BaseResponseBean<List<AcreageTagBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    private void getListData(){
        // Earlier list and advert requests are cancelled before each list request.
        OkGoUtils.cancel(listTag);
        Map<String, String> params = new HashMap<String, String>();
        params.put("page",String.valueOf(pageIndex));
        params.put("limit", String.valueOf(pageSize));
        // city_name stays empty until a location has been received; search is always empty in this
        // fragment.
        params.put("city_name", location!=null?location.getCity():"");
        params.put("style_id", style_id);
        params.put("apartment_id", apartment_id);
        params.put("min_area", min_area);
        params.put("max_area", max_area);
        params.put("search", "");
        OkGoUtils.postRequest("https://admin.decorapp.example/index.php?s=/ApiV2/Case/getCaseList", listTag, params, new JsonCallback<BaseResponseBean<List<ExampleBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ExampleBean>>> response) {
                super.onSuccess(response);
                List<ExampleBean> datas  = response.body().list;

                // The adapter holds exampleDatas, so the size check below already includes this
                // page.
                exampleListAdapter.addData(datas);

                // The empty layout replaces the loading view only when no items exist after this
                // page.
                if(exampleDatas.size() == 0){
                    exampleListAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                }

                if(exampleListAdapter.isLoading()){
                    // A short page ends paging. Example with pageSize 10: 7 items calls
                    // loadMoreEnd, which stops further requests; 10 items calls loadMoreComplete,
                    // which allows the next page.
                    if(datas.size() < pageSize){
                        exampleListAdapter.loadMoreEnd();
                    }else {
                        exampleListAdapter.loadMoreComplete();
                    }
                }
                // finishRefresh is called only when the load came from a pull, not from a filter
                // or load-more.
                if(refreshLayout.getState() == RefreshState.Refreshing){
                    refreshLayout.finishRefresh(true);
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<ExampleBean>>> response) {
                super.onError(response);
                // The error layout is shown only when nothing is listed yet; items already shown
                // stay visible.
                if(exampleDatas.size() == 0){
                    exampleListAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                }

                if(exampleListAdapter.isLoading()){
                    // A failed later page is asked for again when the footer's retry advances
                    // the page.
                    if(pageIndex > 1){
                        // Example: page 3 fails, pageIndex returns to 2, and the next
                        // onLoadMoreRequested raises it to 3 again.
                        pageIndex--;
                    }
                    exampleListAdapter.loadMoreFail();
                }
                if(refreshLayout.getState() == RefreshState.Refreshing){
                    refreshLayout.finishRefresh(false);
                }
                handleError(response);
            }
        });
    }

    private void getBannerAdvert(){
        // Adverts are fetched only when MyUtils.insertAdvert() returns true.
        if (!MyUtils.insertAdvert()){
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("en_name","CaseListAdvert");
        params.put("city_name", location!=null?location.getCity():"");
        // Shares listTag with the list request, so the next getListData or onDestroyView cancels
        // it too.
        OkGoUtils.postRequest("https://admin.decorapp.example/index.php?s=/ApiV2/Advert/getAdvert", listTag, params, new JsonCallback<BaseResponseBean<List<AdvertBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<AdvertBean>>> response) {
                super.onSuccess(response);
                List<AdvertBean> datas  = response.body().list;
                // Only the first advert is used. It is appended wherever the list ends when this
                // response arrives, so it may land before or after the page's items.
                if(!datas.isEmpty()){
                    ExampleBean itemData = new ExampleBean();
                    itemData.setAdvertBean(datas.get(0));
                    itemData.setItemType(2);
                    exampleListAdapter.addData(itemData);
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<AdvertBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }
}
