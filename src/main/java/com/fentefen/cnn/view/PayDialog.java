/*
 * Bottom payment sheet. newInstance stores the PayParams in the fragment arguments; initData reads
 * them back and shows the name and price; and the pay button hands the order id and price to
 * PayClient. The result arrives later in onPayResult and is forwarded as a Boolean to
 * onClickConfirm. The dialog does not close itself after paying, so the callback decides. Cancel
 * reports onClickCancel and dismisses.
 */
package com.fentefen.cnn.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentefen.cnn.R;
import com.fentefen.cnn.base.BaseFragmentDialog;
import com.fentefen.cnn.bean.PayParams;
import com.fentefen.cnn.callback.DialogActionCallback;

import java.util.Locale;

import billing.PayClient;

/**
 * 支付弹窗: 显示支付名称和金额, 支付结果以Boolean回调onClickConfirm(true:已支付), 弹窗由调用方关闭
 */
public class PayDialog extends BaseFragmentDialog {
    @BindView(R.id.tv_pay_name)
    TextView payNameTv;
    @BindView(R.id.tv_price)
    TextView priceTv;
    PayParams payParams;
    DialogActionCallback dialgCallback;

    public static PayDialog newInstance(PayParams params) {
        PayDialog dialog = new PayDialog();
        Bundle bundle = new Bundle();
        // Kept in the arguments bundle rather than a field, so the params are restored with the
        // fragment's arguments. PayParams must be Serializable for this.
        bundle.putSerializable("pay_params", params);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int initLayout() {
        return R.layout.dialog_pay;
    }

    @Override
    protected void initView(View view) {
        setShowGrivity(Gravity.BOTTOM);
        setOutCancel(false);
    }

    @Override
    protected void initData(Context context) {
        payParams = (PayParams) getArguments().getSerializable("pay_params");
        payNameTv.setText(payParams.getPayName());
        // Two decimals after the yuan sign; for example 12.5 becomes ￥12.50. The China locale
        // keeps a dot as the decimal separator.
        priceTv.setText(String.format(Locale.CHINA, "￥%.2f", payParams.getOrderPrice()));
    }

    public void setDialgCallback(DialogActionCallback dialgCallback) {
        this.dialgCallback = dialgCallback;
    }

    @OnClick({R.id.bt_pay, R.id.bt_cancel})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.bt_pay:
                PayClient.pay(payParams.getOrderId(), payParams.getOrderPrice(), new PayClient.PayListener() {
                    @Override
                    public void onPayResult(boolean paid) {
                        // The result may arrive after the dialog has been removed. It is then
                        // dropped, with no toast and no callback.
                        if (!isAdded()) {
                            return;
                        }
                        // An unpaid result still reaches the callback, as false, after the toast.
                        if (!paid) {
                            showToast("支付未完成");
                        }
                        if (dialgCallback != null) {
                            dialgCallback.onClickConfirm(paid);
                        }
                    }
                });
                break;
            case R.id.bt_cancel:
                if (dialgCallback != null) {
                    dialgCallback.onClickCancel();
                }
                dismiss();
                break;
        }
    }
}
