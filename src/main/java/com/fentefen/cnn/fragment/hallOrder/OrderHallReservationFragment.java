/*
 * Shows a paged list of reservation orders for the user's city and runs the grab-and-pay flow on
 * them. The first fetch waits for a location result; getListData then posts the city, page size
 * and page index and appends each answer to orderDatas, which the adapter displays.
 * Pull-to-refresh restarts at page 1, and load-more advances pageIndex. Tapping a row's grab
 * button checks sign-in and package level, stores curPosition, then chains grabOrder, qiangDan,
 * createOrder and the pay dialog, each reading curPosition and grabBean set by the step before;
 * every completed grab sets the row's status to "4" and curPosition to -1. For users not signed
 * in, a blur layer and an entry button fade in as the list scrolls after a load.
 */
package com.fentefen.cnn.fragment.hallOrder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fentefen.cnn.R;
import com.fentefen.cnn.activity.MyOrderReservationActivity;
import com.fentefen.cnn.activity.RecruitmentActivity;
import com.fentefen.cnn.base.BaseActivity;
import com.fentefen.cnn.base.BaseFragment;
import com.fentefen.cnn.bean.BaseResponseBean;
import com.fentefen.cnn.bean.CreateOrderBean;
import com.fentefen.cnn.bean.EventMessage;
import com.fentefen.cnn.bean.GrabBean;
import com.fentefen.cnn.bean.LocationBean;
import com.fentefen.cnn.bean.PayParams;
import com.fentefen.cnn.bean.ReservationOrderBean;
import com.fentefen.cnn.callback.DialogActionCallback;
import com.fentefen.cnn.callback.DialogCallback;
import com.fentefen.cnn.callback.DialogEncryptCallback;
import com.fentefen.cnn.callback.JsonCallback;
import com.fentefen.cnn.decoration.SmoothScrollLayoutManager;
import com.fentefen.cnn.decoration.SpaceItemDecoration;
import com.fentefen.cnn.utils.DateUtils;
import com.fentefen.cnn.utils.DensityUtils;
import com.fentefen.cnn.utils.EventBusUtils;
import com.fentefen.cnn.utils.ImageLoaderUtils;
import com.fentefen.cnn.utils.OkGoUtils;
import com.fentefen.cnn.utils.StringUtils;
import com.fentefen.cnn.view.PayDialog;
import com.fentefen.cnn.view.TipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预约抢单
 */
public class OrderHallReservationFragment extends BaseFragment {

    @BindView(R.id.rv_list_view)
    RecyclerView recyclerView;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_blur_layout)
    RelativeLayout blurLayout;
    @BindView(R.id.bt_in)
    Button inBtn;
    /**
     * The adapter is built over orderDatas itself, so rows added through adapter.addData are the
     * ones orderDatas.size() counts, and clearing orderDatas empties the adapter.
     */
    BaseQuickAdapter adapter;
    List<ReservationOrderBean> orderDatas = new ArrayList<>();
    CreateOrderBean createOrderBean;
    /**
     * Index of the row being grabbed. The item click sets it before grabOrder, and qiangDan,
     * createOrder and showPayDialog all read it, so it has to stay unchanged while that chain
     * runs.
     */
    int curPosition;
    /**
     * Payload of the latest grab response; createOrder sends its log id as from_id, so qiangDan
     * must have set it first.
     */
    GrabBean grabBean;
    /**
     * Becomes true once the guide layer has fully faded in, which stops showGuideLayer from adding
     * another scroll listener after later loads.
     */
    Boolean isLoad = false;

    @Override
    protected int initLayout() {
        return R.layout.fragment_order_hall_reservation;
    }

    @Override
    protected void initView(View rootView) {
        // getScollYDistance casts the layout manager to LinearLayoutManager, so whatever manager
        // is set here has to be one.
        SmoothScrollLayoutManager layoutManager = new SmoothScrollLayoutManager(context);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, DensityUtils.dp2px(context, 10)));
        adapter = new MyQuickAdapter(R.layout.item_order_hall_reservation, orderDatas);
        recyclerView.setAdapter(adapter);
        // Checks run in a fixed order: sign-in first, then package level, then status. For
        // example, a user package "2" against an order package "3" gives 2 < 3 and opens the
        // upgrade prompt, and an empty value on either side opens it as well. Only rows that pass
        // both checks reach the status test, where 4 opens the user's reservation orders and any
        // other status starts a grab.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            ReservationOrderBean orderBean = orderDatas.get(position);
            if (((BaseActivity) context).checkNeedIn()) {
                return;
            }
            String userPackageType = getUserInfo().getPackage_type();
            String orderPackageType = orderBean.getPackage_type();
            // Integer.valueOf throws NumberFormatException on a non-numeric package type, so both
            // values must be empty or digits.
            if (StringUtils.isEmpty(userPackageType) || StringUtils.isEmpty(orderPackageType)
                    || Integer.valueOf(userPackageType) < Integer.valueOf(orderPackageType)) {
                //弹出升级店铺框
                ((BaseActivity) context).upgrageStore();
                return;
            }
            if (Integer.valueOf(orderBean.getStatus()) == 4) {
                //已抢单去查看
                Intent intent = new Intent(getContext(), MyOrderReservationActivity.class);
                startActivity(intent);
            } else {
                // Stored before grabOrder because the request callbacks look up the row by this
                // index, not by the click position.
                curPosition = position;
                grabOrder();
            }
        });
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // The page resets to 1, pending requests are dropped and the rows are cleared before
            // fetching, so the new first page replaces the list rather than appending to it, and
            // load-more is reset by its answer.
            pageIndex = 1;
            OkGoUtils.cancel(this);
            orderDatas.clear();
            adapter.notifyDataSetChanged();
            adapter.notifyLoadMoreToLoading();
            getListData();
        });
        // With a preload number of 4, load-more fires once the list is scrolled to within 4 rows
        // of its end. If that page fails, onError steps pageIndex back again.
        adapter.setEnableLoadMore(true);
        adapter.setPreLoadNumber(4);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageIndex++;
                getListData();
            }
        }, recyclerView);
    }

    private class MyQuickAdapter extends BaseQuickAdapter<ReservationOrderBean, BaseViewHolder> {

        public MyQuickAdapter(int layoutResId, @Nullable List<ReservationOrderBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ReservationOrderBean item) {
            // A sex of "1" uses img_default_nan as the placeholder and any other value uses
            // img_default_nv; the portrait URL is loaded the same way in both cases.
            if (StringUtils.security(item.getSex()).equals("1")) {
                ImageLoaderUtils.loadCircleImage(context, item.getPortrait_img(), R.mipmap.img_default_nan, (ImageView) helper.getView(R.id.iv_header));
            } else {
                ImageLoaderUtils.loadCircleImage(context, item.getPortrait_img(), R.mipmap.img_default_nv, (ImageView) helper.getView(R.id.iv_header));
            }
            helper.setText(R.id.tv_name, StringUtils.getSafeName(item.getName()));
            helper.setText(R.id.tv_mobile, StringUtils.getSafePhone(item.getMobile()));
            // A null area shows only the unit sign.
            helper.setText(R.id.tv_area, item.getArea_info() != null ? item.getArea_info() : "㎡");
            helper.setText(R.id.tv_price, item.getBudget());
            helper.setText(R.id.tv_room_type, item.getHouse_info());
            helper.setText(R.id.tv_addres, StringUtils.security(item.getCity_name()) + "∙" + StringUtils.security(item.getCommunity()));
            helper.setText(R.id.tv_time, DateUtils.timeStamp2Date(item.getAdd_time(), "yyyy.MM.dd"));
            helper.setText(R.id.tv_remark, item.getRemark());
            // Registers bt_grab as a child click, so taps on it reach the
            // setOnItemChildClickListener set in initView with this row's position.
            helper.addOnClickListener(R.id.bt_grab);

            // Here setGone with true makes the flag visible and false hides it. A service type
            // equal to "家装" gets the green background, and any other non-empty value gets the red
            // one.
            if (!StringUtils.isEmpty(item.getService_type())) {
                helper.setGone(R.id.tv_flag, true);
                helper.setText(R.id.tv_flag, item.getService_type());
                if (item.getService_type().equals("家装")) {
                    helper.setBackgroundRes(R.id.tv_flag, R.mipmap.img_order_flag_green);
                } else {
                    helper.setBackgroundRes(R.id.tv_flag, R.mipmap.img_order_flag_red);
                }
            } else {
                helper.setGone(R.id.tv_flag, false);
            }
            //判断店铺类型是否可以抢单
            setCanOrderDianPuType(helper, StringUtils.isEmpty(item.getPackage_type()) ? 0 : Integer.valueOf(item.getPackage_type()));
            //是否登录设置抢单按钮
            if (((BaseActivity) context).isIn()) {
                setGrabBtnText(helper, Integer.valueOf(item.getStatus()));
                if (Integer.valueOf(item.getStatus()) == 1) {
                    setGrabBtnState(helper, true);
                } else if (Integer.valueOf(item.getStatus()) == 4) {
                    setGrabBtnState(helper, true);
                } else {
                    setGrabBtnState(helper, false);
                }
            }
        }
    }

    //判断店铺类型是否可以抢单
    private void setCanOrderDianPuType(BaseViewHolder helper, int packageType) {

    }

    /**
     * Only starts locating here; the list request is made from onLocationResult, and until then
     * the adapter shows the loading view.
     */
    @Override
    protected void initData(Context context) {
        startLocation();
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading, null));
    }

    /**
     * Called with the location result and makes the first list request. getListData reads the
     * location field and sends an empty city when it is null.
     */
    @Override
    protected void onLocationResult(LocationBean result) {
        getListData();
    }

    //设置抢单按钮状态
    private void setGrabBtnState(BaseViewHolder helper, boolean enable) {
        if (enable) {
            helper.setBackgroundRes(R.id.bt_grab, R.mipmap.img_btn_bg_orange);
            helper.setTextColor(R.id.bt_grab, getResources().getColor(R.color.color_white));
            helper.setEnabled(R.id.bt_grab, true);
        } else {
            helper.setBackgroundRes(R.id.bt_grab, R.drawable.shape_corner_border_comment);
            helper.setTextColor(R.id.bt_grab, getResources().getColor(R.color.color_text_21));
            helper.setEnabled(R.id.bt_grab, false);
        }
    }

    //设置抢单按钮文字
    private void setGrabBtnText(BaseViewHolder helper, int status) {
        /// 1 可抢单 2 已抢完 3 已撤回 4 已抢单/去查看 5 已结束 6 已过期
        switch (status) {
            case 1:
                helper.setText(R.id.bt_grab, "可抢单");
                break;
            case 2:
                helper.setText(R.id.bt_grab, "已抢完");
                break;
            case 3:
                helper.setText(R.id.bt_grab, "已撤回");
                break;
            case 4:
                helper.setText(R.id.bt_grab, "已抢单/去查看");
                break;
            case 5:
                helper.setText(R.id.bt_grab, "已结束");
                break;
            case 6:
                helper.setText(R.id.bt_grab, "已过期");
                break;
        }
    }

    /**
     * When checkNeedIn returns true, nothing more happens. Otherwise it opens RecruitmentActivity
     * and finishes the host activity, so back navigation does not return to this list.
     */
    @OnClick({R.id.bt_in})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.bt_in:
                if (((BaseActivity) context).checkNeedIn()) {
                    return;
                } else {
                    Intent intent = new Intent(context, RecruitmentActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
                break;
        }
    }


    // 引导图的显示过场动画
    private void showGuideLayer() {
        if (((BaseActivity) context).isIn()) {
            return;
        }
        if (isLoad) {
            return;
        }
        if (blurLayout == null)
            return;
        blurLayout.setVisibility(View.VISIBLE);
        inBtn.setAlpha(0);
        inBtn.setVisibility(View.VISIBLE);
        // Computed once, before scrolling starts, and captured by the listener as the distance
        // that would reach full opacity.
        int height = DensityUtils.getDisplayHeight(context) * 2;
        //实现淡入的效果
        recyclerView.smoothScrollToPosition(10);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Alpha is scroll distance over twice the display height. With a 1920 px display,
                // 1920 px of scroll gives 0.5. From 0.95 on, the blur is capped at 0.95, the
                // button becomes fully opaque, isLoad stops later calls and the listener removes
                // itself, so scrolling back keeps those values.
                float alpha = (float) getScollYDistance() / height;
                blurLayout.setAlpha(alpha);
                inBtn.setAlpha(alpha);
                if (alpha >= 0.95) {
                    blurLayout.setAlpha(0.95f);
                    inBtn.setAlpha(1);
                    isLoad = true;
                    recyclerView.removeOnScrollListener(this);
                }
            }
        });
    }

    //当前RecyclerView滑动的距离值
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    /**
     * The order id comes from createOrderBean and the amount from the row at curPosition, so both
     * createOrder and curPosition must still be current. Double.valueOf parses the price string.
     * Only a confirm whose result is true marks the row as grabbed; cancelling leaves curPosition
     * and the row unchanged.
     */
    private void showPayDialog() {
        PayParams payParams = new PayParams();
        payParams.setPayName("预约抢单");
        payParams.setOrderId(createOrderBean.getOrderid());
        payParams.setOrderPrice(Double.valueOf(orderDatas.get(curPosition).getPrice()));
        PayDialog payDialog = PayDialog.newInstance(payParams);
        payDialog.setDialgCallback(new DialogActionCallback() {
            @Override
            public void onClickConfirm(Object result) {
                if ((Boolean) result) {
                    orderDatas.get(curPosition).setStatus("4");
                    adapter.refreshNotifyItemChanged(curPosition);
                    curPosition = -1;
                    payDialog.dismiss();
                }
            }

            @Override
            public void onClickCancel() {

            }
        });
        payDialog.show(getChildFragmentManager());
    }

    //==============================================接口请求===============================
    private void grabOrder() {
        Map<String, String> maps = new HashMap<>();
        maps.put("type", "orderHallQiangDan");
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Subscribe/cluesAlertWindow", this, maps, new DialogCallback<BaseResponseBean<GrabBean>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponseBean<GrabBean>> response) {
                super.onSuccess(response);
                grabBean = response.body().list;
                //可以抢单
                if (grabBean.getStatus() == 1) {
                    TipDialog tipDialog = new TipDialog();
                    tipDialog.setMessageText(response.body().msg);
                    tipDialog.setCancelText("取消");
                    tipDialog.setConfirmText("抢单");
                    tipDialog.setDialgCallback(new DialogActionCallback() {
                        @Override
                        public void onClickConfirm(Object result) {
                            tipDialog.dismiss();
                            qiangDan();
                        }

                        @Override
                        public void onClickCancel() {
                            tipDialog.dismiss();
                        }
                    });
                    tipDialog.show(getChildFragmentManager());
                } else {
                    qiangDan();
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<GrabBean>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    /**
     * Sends the id of the row at curPosition. Code 112 finishes the grab here: the row becomes
     * status "4", it is redrawn, curPosition is reset and event 1000 is posted. Any other code
     * goes on to createOrder with the row's price.
     */
    private void qiangDan() {
        Map<String, String> maps = new HashMap<>();
        maps.put("receipt_id", orderDatas.get(curPosition).getId());
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Subscribe/buyDispatch", this, maps, new DialogCallback<BaseResponseBean<GrabBean>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponseBean<GrabBean>> response) {
                super.onSuccess(response);
                grabBean = response.body().list;
                if (response.body().code == 112) {
                    showToast("抢单成功");
                    orderDatas.get(curPosition).setStatus("4");
                    adapter.refreshNotifyItemChanged(curPosition);
                    curPosition = -1;
                    EventBusUtils.post(new EventMessage<>(1000));
                } else {
                    String orderPrice = String.valueOf(orderDatas.get(curPosition).getPrice());
                    createOrder(orderPrice);
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<GrabBean>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    //创建订单
    protected void createOrder(String price) {
        Map<String, String> map = new HashMap<>();
        map.put("order_price", price);//订单价格
        map.put("payment", price);//订单金额
        map.put("type", String.valueOf(3));//订单类型：3 预约抢单
        map.put("from_id", grabBean.getLog_id());//业务id
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Payment/createOrder", this, map, new DialogEncryptCallback<BaseResponseBean<CreateOrderBean>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponseBean<CreateOrderBean>> response) {
                super.onSuccess(response);
                createOrderBean = response.body().list;
                if (response.body().code != 112) {
                    showPayDialog();
                } else {
                    showToast("抢单成功");
                    orderDatas.get(curPosition).setStatus("4");
                    adapter.refreshNotifyItemChanged(curPosition);
                    curPosition = -1;
                    EventBusUtils.post(new EventMessage<>(1000));
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<CreateOrderBean>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    /**
     * Sends the city, the page size as limit and the current pageIndex. The caller sets pageIndex
     * beforehand: refresh sets it to 1, and load-more increments it.
     */
    private void getListData() {
        Map<String, String> maps = new HashMap<>();
        maps.put("city_name", location != null ? location.getCity() : "");
        maps.put("limit", String.valueOf(pageSize));
        maps.put("page", String.valueOf(pageIndex));
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Subscribe/GetReceiptHallList", this, maps, new JsonCallback<BaseResponseBean<List<ReservationOrderBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ReservationOrderBean>>> response) {
                super.onSuccess(response);
                List<ReservationOrderBean> beans = response.body().list;
                adapter.addData(beans);
                // The empty view is swapped in only when nothing has loaded at all, replacing the
                // loading view from initData.
                if (orderDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                }
                // A short page means no more pages. With a pageSize of 10, an answer of 7 rows
                // calls loadMoreEnd, and an answer of 10 calls loadMoreComplete so the next page
                // can load.
                if (adapter.isLoading()) {
                    if (beans.size() < pageSize) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
                try {
                    if (refreshLayout.getState() == RefreshState.Refreshing) {
                        refreshLayout.finishRefresh(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //show引导层
                showGuideLayer();
            }

            @Override
            public void onError(Response<BaseResponseBean<List<ReservationOrderBean>>> response) {
                super.onError(response);
                // The error view replaces the list only when nothing has loaded yet; rows that are
                // already shown stay in place.
                if (orderDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                }
                if (adapter.isLoading()) {
                    // A failed later page is asked for again when the footer's retry advances
                    // the page.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    adapter.loadMoreFail();
                }
                // Ends the refresh with false so the header shows it failed; handleError then
                // reports the response.
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    refreshLayout.finishRefresh(false);
                }
                handleError(response);
            }
        });
    }
}
