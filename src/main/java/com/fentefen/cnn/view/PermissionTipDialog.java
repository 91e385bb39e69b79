/*
 * Explains a permission request. The caller chains setContent and setOnConfirmListener, then shows
 * the dialog. initData puts the text in place, and the single confirm button runs the listener and
 * then dismisses.
 */
package com.fentefen.cnn.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentefen.cnn.R;
import com.fentefen.cnn.base.BaseFragmentDialog;

/**
 * 权限说明弹窗, 只能通过确认关闭
 */
public class PermissionTipDialog extends BaseFragmentDialog {
    @BindView(R.id.tv_content)
    TextView contentTv;
    /**
     * Must be set before the dialog's view is built, because initData reads it only once. A null
     * value shows empty text.
     */
    String content;
    View.OnClickListener onConfirmListener;

    @Override
    protected int initLayout() {
        return R.layout.dialog_permission_tip;
    }

    @Override
    protected void initView(View view) {
        setOutCancel(false);
    }

    @Override
    protected void initData(Context context) {
        contentTv.setText(content);
    }

    public PermissionTipDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public PermissionTipDialog setOnConfirmListener(View.OnClickListener listener) {
        this.onConfirmListener = listener;
        return this;
    }

    @OnClick(R.id.bt_confirm)
    public void onClickView(View view) {
        // The listener runs before dismiss and receives the confirm button as its view.
        if (onConfirmListener != null) {
            onConfirmListener.onClick(view);
        }
        dismiss();
    }
}
