/*
 * Stand-in for SmartShow's SmartToast (not served): a plain Android Toast.
 */
package com.coder.zzq.smartshow.toast;

import android.widget.Toast;

import com.coder.zzq.smartshow.core.SmartShow;

public final class SmartToast {

    public static void show(CharSequence msg) {
        Toast.makeText(SmartShow.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
