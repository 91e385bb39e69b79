/*
 * Stand-in for LoadSir's LoadService (com.kingja.loadsir.core), which no registry serves: a
 * FrameLayout put in the target view's place that shows the target (success) or one state view,
 * each state view inflated the first time it is shown.
 */
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class LoadService {
    private final View target;
    private final FrameLayout container;
    private final Map<Class<? extends Callback>, Callback> callbacks;
    private final Map<Class<? extends Callback>, View> stateViews = new HashMap<>();
    private final Callback.OnReloadListener onReloadListener;

    LoadService(View target, Map<Class<? extends Callback>, Callback> callbacks, Callback.OnReloadListener onReloadListener) {
        this.target = target;
        this.callbacks = callbacks;
        this.onReloadListener = onReloadListener;
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
        parent.removeViewAt(index);
        container = new FrameLayout(target.getContext());
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(container, index, layoutParams);
    }

    public void showCallback(Class<? extends Callback> callbackClass) {
        View view = stateViews.get(callbackClass);
        if (view == null) {
            Callback callback = callbacks.get(callbackClass);
            if (callback == null) {
                throw new IllegalArgumentException(callbackClass.getName() + " was not added to LoadSir");
            }
            view = callback.createView(container, onReloadListener);
            stateViews.put(callbackClass, view);
            container.addView(view);
        }
        show(view);
    }

    public void showSuccess() {
        show(target);
    }

    private void show(View shown) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            child.setVisibility(child == shown ? View.VISIBLE : View.GONE);
        }
    }
}
