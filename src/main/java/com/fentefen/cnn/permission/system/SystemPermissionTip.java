/*
 * Singleton that requests runtime permissions through XXPermissions and first shows an explanation
 * dialog when any requested permission is not yet granted. showStoragePermission supplies the
 * storage text and permissions. request checks each permission, then either asks at once or waits
 * for the dialog's confirm button.
 */
package com.fentefen.cnn.permission.system;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.fentefen.cnn.view.PermissionTipDialog;

/**
 * 申请系统权限: 尚未授权时先说明用途, 确认后再申请
 */
public class SystemPermissionTip {
    private static final SystemPermissionTip instance = new SystemPermissionTip();

    public static SystemPermissionTip getInstance() {
        return instance;
    }

    public void showStoragePermission(Activity activity, OnPermissionCallback callback) {
        request(activity, "存储权限使用说明：用于从相册选择图片、保存和上传图片。", callback,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void request(final Activity activity, String tip, final OnPermissionCallback callback, final String... permissions) {
        boolean held = true;
        // One ungranted permission is enough to show the tip: read granted but write denied still
        // shows it.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                held = false;
            }
        }
        if (held) {
            // Even when everything is held, the request goes through XXPermissions, so the
            // callback gets its outcome by the same route as after the dialog.
            XXPermissions.with(activity).permission(permissions).request(callback);
            return;
        }
        // Only the confirm listener starts the request; the activity must be a FragmentActivity,
        // or the cast below throws.
        new PermissionTipDialog().setContent(tip).setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XXPermissions.with(activity).permission(permissions).request(callback);
            }
        }).show(((FragmentActivity) activity).getSupportFragmentManager());
    }
}
