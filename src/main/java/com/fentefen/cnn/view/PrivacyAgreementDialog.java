/*
 * Asks the user to accept the privacy policy. setUpdate picks the title that initData shows, and
 * the protocol button opens ProtocolActivity without closing the dialog. Agree and disagree
 * dismiss first, then report onClickConfirm with null or onClickCancel to the callback, if one was
 * set.
 */
package com.fentefen.cnn.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentefen.cnn.R;
import com.fentefen.cnn.activity.ProtocolActivity;
import com.fentefen.cnn.base.BaseFragmentDialog;
import com.fentefen.cnn.callback.DialogActionCallback;

/**
 * 隐私政策变更弹窗: 同意或不同意
 */
public class PrivacyAgreementDialog extends BaseFragmentDialog {
    @BindView(R.id.tv_title)
    TextView titleTv;
    /**
     * Read only in initData, so setUpdate must be called before the view is built. The default
     * false gives the plain title.
     */
    boolean update;
    DialogActionCallback dialgCallback;

    @Override
    protected int initLayout() {
        return R.layout.dialog_privacy_agreement;
    }

    @Override
    protected void initView(View view) {
        setOutCancel(false);
    }

    @Override
    protected void initData(Context context) {
        titleTv.setText(update ? "隐私政策更新" : "隐私政策");
    }

    /**
     * true: 隐私政策有变更
     */
    public void setUpdate(boolean update) {
        this.update = update;
    }

    @OnClick(R.id.bt_check_protocol)
    public void onProtocolClick(View view) {
        Intent intent = new Intent(getContext(), ProtocolActivity.class);
        // The fixed type 4006 is passed as the protocol_type extra for ProtocolActivity to read.
        intent.putExtra("protocol_type", 4006);
        startActivity(intent);
    }

    public void setDialgCallback(DialogActionCallback dialgCallback) {
        this.dialgCallback = dialgCallback;
    }

    @OnClick({R.id.bt_confirm, R.id.bt_cancel})
    public void onClickView(View view) {
        dismiss();
        if (dialgCallback == null) {
            return;
        }
        if (view.getId() == R.id.bt_confirm) {
            dialgCallback.onClickConfirm(null);
        } else {
            dialgCallback.onClickCancel();
        }
    }
}
