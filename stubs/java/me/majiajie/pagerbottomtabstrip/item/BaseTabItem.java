/*
 * Stand-in for PagerBottomTabStrip's BaseTabItem (not served): the view of one tab. A subclass
 * draws its checked and unchecked look in setChecked.
 */
package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BaseTabItem extends FrameLayout {

    public BaseTabItem(Context context) {
        super(context);
    }

    public abstract void setChecked(boolean checked);
}
