/*
 * Bottom share sheet. newInstance stores the ShareParams on the instance, and initData shows the
 * title and content on two lines. Confirm sends the content plus the link through the system
 * chooser, then dismisses. The params must be set before initData runs, since both it and the
 * click read them without a check.
 */
package com.fentefen.cnn.view;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentefen.cnn.R;
import com.fentefen.cnn.base.BaseFragmentDialog;
import com.fentefen.cnn.bean.ShareParams;

/**
 * 分享弹窗: 通过系统分享发送标题、内容和链接
 */
public class ShareDialog extends BaseFragmentDialog {
    @BindView(R.id.tv_content)
    TextView contentTv;
    ShareParams shareParams;

    public static ShareDialog newInstance(ShareParams shareParams) {
        ShareDialog dialog = new ShareDialog();
        dialog.shareParams = shareParams;
        return dialog;
    }

    @Override
    protected int initLayout() {
        return R.layout.dialog_share;
    }

    @Override
    protected void initView(View view) {
        setShowGrivity(Gravity.BOTTOM);
        setAnimStyle(R.style.bottomDialog);
    }

    @Override
    protected void initData(Context context) {
        contentTv.setText(shareParams.getTitle() + "\n" + shareParams.getContent());
    }

    @OnClick(R.id.bt_confirm)
    public void onClickView(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, shareParams.getTitle());
        // The link is appended after a space, so content "Hi" and url U give "Hi U". The title
        // goes separately as the subject.
        intent.putExtra(Intent.EXTRA_TEXT, shareParams.getContent() + " " + shareParams.getUrl());
        startActivity(Intent.createChooser(intent, "分享到"));
        dismiss();
    }
}
