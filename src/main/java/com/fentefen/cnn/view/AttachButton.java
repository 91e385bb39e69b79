/*
 * An ImageView the user can drag around inside its parent; released after a drag, it animates to
 * whichever side edge its centre is nearer, and a touch that never moves past the touch slop
 * counts as a click. The down event records the finger's raw screen position and the view's
 * starting offset, and each move applies the finger's travel to that start.
 */
package com.fentefen.cnn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可拖动的悬浮按钮, 松手后贴到左右边缘; 未拖动时为点击
 */
public class AttachButton extends AppCompatImageView {
    /**
     * Raw screen coordinates where the touch began and the view's x/y at that moment; raw
     * coordinates keep the delta unaffected by the view moving under the finger.
     */
    private float downX, downY, startX, startY;
    private boolean dragging;

    public AttachButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View parent = (View) getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Dragging starts only once the finger has moved farther than the system touch
                // slop, so slight jitter during a tap stays a click.
                if (!dragging && Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                if (dragging) {
                    // Clamping to 0 through parent size minus own size keeps the whole button
                    // inside the parent.
                    setX(Math.max(0, Math.min(parent.getWidth() - getWidth(), startX + dx)));
                    setY(Math.max(0, Math.min(parent.getHeight() - getHeight(), startY + dy)));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Example: in a parent 1080 wide, a button 120 wide at x=300 has its centre at
                    // 360 < 540 and snaps to 0; at x=600 it snaps to 960.
                    float edge = getX() + getWidth() / 2f < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
                    animate().x(edge).setDuration(200).start();
                } else {
                    // A release without dragging becomes a click, since this handler consumes
                    // every event of the gesture.
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
