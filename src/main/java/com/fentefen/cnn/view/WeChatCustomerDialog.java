/*
 * Dialog that shows the wxNumber set by setWxNumber. When its confirm button is tapped, it puts
 * that number on the system clipboard, shows a toast and closes.
 */
package com.fentefen.cnn.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentefen.cnn.R;
import com.fentefen.cnn.base.BaseFragmentDialog;

/**
 * 微信客服: 显示微信号, 可复制
 */
public class WeChatCustomerDialog extends BaseFragmentDialog {
    @BindView(R.id.tv_content)
    TextView wxNumberTv;
    String wxNumber;

    @Override
    protected int initLayout() {
        return R.layout.dialog_wechat_customer;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initData(Context context) {
        // The text is set only once, so a later setWxNumber changes what gets copied but not what
        // is shown.
        wxNumberTv.setText(wxNumber);
    }

    public void setWxNumber(String wxNumber) {
        this.wxNumber = wxNumber;
    }

    @OnClick(R.id.bt_confirm)
    public void onClickView(View view) {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip copies the field, not the view's text; "wechat" is only the clip's label.
        clipboard.setPrimaryClip(ClipData.newPlainText("wechat", wxNumber));
        showToast("微信号已复制");
        dismiss();
    }
}
