/*
 * Shows one red-packet offer and lets the user claim it. A caller builds it with newInstance,
 * which stores the bean directly on the instance. initData fills in the title, amount and button
 * text from the bean, or shows an empty-state message when the bean is null. Tapping confirm with
 * a bean needs the host activity's login check to pass, then posts the bean id to the claim
 * endpoint. Only a successful response closes the dialog; an error goes to handleError and the
 * dialog stays open, while close, or confirm without a bean, just dismisses.
 */
package com.fentefen.cnn.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.fentefen.cnn.R;
import com.fentefen.cnn.base.BaseActivity;
import com.fentefen.cnn.base.BaseFragmentDialog;
import com.fentefen.cnn.bean.BaseResponseBean;
import com.fentefen.cnn.bean.HongBaoBean;
import com.fentefen.cnn.callback.JsonCallback;
import com.fentefen.cnn.constant.ApiService;
import com.fentefen.cnn.utils.OkGoUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 领取红包弹窗
 */
public class GetCouponGialog extends BaseFragmentDialog {
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_money)
    TextView moneyTv;
    @BindView(R.id.bt_confirm)
    Button confirmBtn;
    /**
     * Null means there is nothing to claim. initData and onClickView both branch on it, and
     * receive is reached only when it is set.
     */
    HongBaoBean hongBaoBean;

    public static GetCouponGialog newInstance(HongBaoBean hongBaoBean) {
        GetCouponGialog dialog = new GetCouponGialog();
        dialog.hongBaoBean = hongBaoBean;
        return dialog;
    }

    @Override
    protected int initLayout() {
        return R.layout.dialog_get_coupon;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initData(Context context) {
        if (hongBaoBean == null) {
            titleTv.setText("暂无可领取的红包");
            moneyTv.setVisibility(View.GONE);
            confirmBtn.setText("知道了");
        } else {
            titleTv.setText(hongBaoBean.getTitle());
            // The amount is the currency sign followed by getMoney() exactly as returned, with no
            // number formatting.
            moneyTv.setText("¥" + hongBaoBean.getMoney());
            confirmBtn.setText("立即领取");
        }
    }

    @OnClick({R.id.bt_confirm, R.id.ib_close})
    public void onClickView(View view) {
        if (view.getId() == R.id.bt_confirm && hongBaoBean != null) {
            // The host must be a BaseActivity. When checkNeedLogin returns true the claim is
            // skipped. Either way the early return keeps the dialog open.
            if (!((BaseActivity) getActivity()).checkNeedLogin()) {
                receive();
            }
            return;
        }
        dismiss();
    }

    private void receive() {
        Map<String, String> params = new HashMap<>();
        params.put("hongbao_id", hongBaoBean.getId());
        OkGoUtils.postRequest(ApiService.URL_LING_QU_HONG_BAO, this, params, new JsonCallback<BaseResponseBean<Void>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<Void>> response) {
                super.onSuccess(response);
                showToast("领取成功");
                dismiss();
            }

            @Override
            public void onError(Response<BaseResponseBean<Void>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }
}
