/*
 * Stand-in for MagicIndicator's UIUtil (not served): dp to pixels through Android's TypedValue.
 */
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;
import android.util.TypedValue;

public final class UIUtil {

    public static int dip2px(Context context, double dpValue) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dpValue,
                context.getResources().getDisplayMetrics()));
    }
}
