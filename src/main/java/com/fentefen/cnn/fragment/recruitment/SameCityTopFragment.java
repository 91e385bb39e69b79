/*
 * Shows a two-column grid of priced options fetched from the server, lets the user pick one, then
 * creates an order and opens a payment dialog for it. initData starts three independent requests:
 * the cost list, which also preselects its first entry; the current pinning status, shown as
 * expiry text; and a rule text. The selection lives in costId and costPrice, which are read by the
 * adapter's highlight, written by the item click listener and the cost callback, and checked by
 * preparePay before createOrder sends them. createOrder must succeed and set orderBean before
 * showPayDialog reads it, and a confirmed payment fetches the status again.
 */
package com.fentefen.cnn.fragment.recruitment;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.lzy.okgo.model.Response;
import com.fentefen.cnn.R;
import com.fentefen.cnn.base.BaseFragment;
import com.fentefen.cnn.bean.BaseResponseBean;
import com.fentefen.cnn.bean.CostBean;
import com.fentefen.cnn.bean.CreateOrderBean;
import com.fentefen.cnn.bean.PayParams;
import com.fentefen.cnn.bean.ProtocolBean;
import com.fentefen.cnn.bean.ServiceStickBean;
import com.fentefen.cnn.callback.DialogActionCallback;
import com.fentefen.cnn.callback.DialogEncryptCallback;
import com.fentefen.cnn.callback.JsonCallback;
import com.fentefen.cnn.utils.DateUtils;
import com.fentefen.cnn.utils.DensityUtils;
import com.fentefen.cnn.utils.OkGoUtils;
import com.fentefen.cnn.utils.StringUtils;
import com.fentefen.cnn.view.PayDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 同城置顶页
 */

public class SameCityTopFragment extends BaseFragment {
    @BindView(R.id.tv_expiration_time)
    TextView expirationTimeTv;  // 到期时间
    @BindView(R.id.rv_cost_list_view)
    RecyclerView costView;

    /**
     * Kept as a field so the click listener and the cost-list callback can ask it to redraw after
     * the selection or the data change.
     */
    BaseQuickAdapter copstViewAdapter;
    /**
     * The same list instance is handed to the adapter, so clear and addAll here change what the
     * grid shows once it is notified.
     */
    List<CostBean> costDatas = new ArrayList<>(); // 费用列表
    @BindView(R.id.tv_intro)
    TextView ruleTv;  // 规则
    /* 所选费用 */
    String costId = "";
    /**
     * Price string of the selected option; it is sent as both order_price and payment and later
     * parsed as a double for the dialog.
     */
    String costPrice = "";
    /**
     * Set only by a successful createOrder; showPayDialog takes the order id from it.
     */
    CreateOrderBean orderBean;

    @Override
    protected void initView(View view) {
        // Two spans with a 10dp gap, matching the two-column layout manager below.
        costView.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dp2px(context, 10), false));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        costView.setLayoutManager(gridLayoutManager);
        copstViewAdapter = new BaseQuickAdapter<CostBean, BaseViewHolder>(R.layout.item_upgrade_cost, costDatas) {
            @Override
            protected void convert(BaseViewHolder helper, CostBean item) {
                helper.setText(R.id.tv_title, item.getName());
                helper.setText(R.id.tv_price, item.getPrice());
                // costId starts as "" and is never null, so the equals call cannot fail; only the
                // entry whose id matches gets the selected background.
                if (costId.equals(item.getId())) {
                    helper.setBackgroundRes(R.id.m_view, R.mipmap.btn_x_l);
                } else {
                    helper.setBackgroundRes(R.id.m_view, R.mipmap.btn_x_b);
                }

            }
        };
        costView.setAdapter(copstViewAdapter);
        copstViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both id and price are stored together so they always describe the same option;
                // the full redraw clears the old highlight, e.g. tapping position 1 while position
                // 0 was selected swaps their backgrounds.
                costId = costDatas.get(position).getId();
                costPrice = costDatas.get(position).getPrice();
                copstViewAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData(Context context) {
        // The three requests do not depend on each other, so their callbacks may arrive in any
        // order.
        getCoseDatas();
        getTopInfo();
        getRule();
    }

    @OnClick({R.id.bt_confirm})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                preparePay();
                break;
        }
    }

    private void preparePay() {
        // Either value still being empty means no option was chosen or the list never loaded, so
        // no order is created.
        if (StringUtils.isEmpty(costId) || StringUtils.isEmpty(costPrice)) {
            showToast("请选择费用");
            return;
        }
        createOrder();
    }

    private void showPayDialog() {
        PayParams params = new PayParams();
        params.setPayName("同城置顶");
        params.setOrderId(orderBean.getOrderid());
        // costPrice must parse as a decimal, e.g. "99.00" becomes 99.0.
        params.setOrderPrice(Double.valueOf(costPrice));
        PayDialog payDialog = PayDialog.newInstance(params);
        payDialog.setDialgCallback(new DialogActionCallback() {
            @Override
            public void onClickConfirm(Object o) {
                // Only a true result refreshes the expiry text and closes the dialog; false leaves
                // the dialog open.
                if ((Boolean) o) {
                    getTopInfo();
                    payDialog.dismiss();
                }
            }

            @Override
            public void onClickCancel() {

            }
        });
        payDialog.show(getChildFragmentManager());
    }

    /**
     * 获取置顶信息
     */
    private void getTopInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("fac_id", getUserInfo().getFacilitator_id());
        OkGoUtils.postRequest("https://admin.example/index.php?s=/ApiV2/Facilitator/getStickTime", this, params, new JsonCallback<BaseResponseBean<ServiceStickBean>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<ServiceStickBean>> response) {
                super.onSuccess(response);
                final ServiceStickBean bean = response.body().list;
                // is_stick is parsed as an integer: 0 means nothing was bought, any other value
                // shows the due time formatted as yyyy-MM-dd HH:mm inside a colored font tag
                // rendered by Html.fromHtml.
                if (Integer.valueOf(bean.getIs_stick()) == 0) {
                    expirationTimeTv.setText("您还未购买置顶服务");
                } else {
                    String expiryHtml = "套餐将于<font color = \"#DCC487\">" + DateUtils.timeStamp2Date(bean.getStick_due_time(), "yyyy-MM-dd HH:mm") + "</font>到期";
                    expirationTimeTv.setText(Html.fromHtml(expiryHtml));
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<ServiceStickBean>> response) {
                super.onError(response);
            }
        });
    }

    /* 获取费用列表 */
    private void getCoseDatas() {
        // Emptied before the request so a repeated load does not append the same options twice.
        costDatas.clear();
        Map<String, String> params = new HashMap<>();
        params.put("p_cat_id", getUserInfo().getCat_parent_id());
        params.put("cost_type", "2");
        OkGoUtils.postRequest("https://admin.example/index.php?s=/ApiV2/Cost/getCostList", this, params, new JsonCallback<BaseResponseBean<List<CostBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<CostBean>>> response) {
                super.onSuccess(response);
                final List<CostBean> costBeans = response.body().list;
                costDatas.addAll(costBeans);
                // Because the list was just cleared, a non-empty list means the response held at
                // least one entry, so index 0 of costBeans exists; the first option becomes the
                // default selection, and the redraw requested above binds after this callback, so
                // it appears highlighted.
                if (!costDatas.isEmpty()) {
                    copstViewAdapter.notifyDataSetChanged();
                    costId = costBeans.get(0).getId();
                    costPrice = costBeans.get(0).getPrice();
                }

            }

            @Override
            public void onError(Response<BaseResponseBean<List<CostBean>>> response) {
                super.onError(response);
            }
        });

    }

    protected void createOrder() {
        Map<String, String> params = new HashMap<>();
        // Both amounts are the selected price string unchanged; type "2" and from_id identify what
        // is being bought.
        params.put("order_price", String.valueOf(costPrice));
        params.put("payment", String.valueOf(costPrice));
        params.put("type", String.valueOf(2));
        params.put("from_id", costId);

        // The callback takes the host activity; on success the returned order is stored before the
        // pay dialog opens, since the dialog needs its id.
        OkGoUtils.postRequest("https://admin.example/index.php?s=/ApiV2/Payment/createOrder", this, params, new DialogEncryptCallback<BaseResponseBean<CreateOrderBean>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponseBean<CreateOrderBean>> response) {
                super.onSuccess(response);
                orderBean = response.body().list;
                showPayDialog();
            }

            @Override
            public void onError(Response<BaseResponseBean<CreateOrderBean>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    /* 获取同城置顶规则 */
    private void getRule() {
        Map<String, String> params = new HashMap<>();
        // The key selects which server setting holds the rule text.
        params.put("key", "City_Top_Rule");
        OkGoUtils.postRequest("https://admin.example/index.php?s=/ApiV2/Default/getSetUp", this, params, new JsonCallback<BaseResponseBean<ProtocolBean>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<ProtocolBean>> response) {
                super.onSuccess(response);
                // Returns early when context is null, and ruleTv is checked because unbinding sets
                // it to null, so a late response does not touch a released view.
                if (context == null) return;
                ProtocolBean bean = response.body().list;
                if (ruleTv != null) {
                    // An empty value is shown as an empty string.
                    ruleTv.setText(StringUtils.isEmpty(bean.getValue()) ? "" : bean.getValue());
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<ProtocolBean>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }


    @Override
    protected int initLayout() {
        return R.layout.activity_same_city_top;
    }
}
