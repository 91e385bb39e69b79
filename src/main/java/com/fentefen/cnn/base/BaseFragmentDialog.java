/*
 * Base DialogFragment whose subclasses supply a layout id, a view setup step and a data loading
 * step, which run in that order as the view is built. onCreateView inflates the layout, binds
 * ButterKnife views and calls initView, and onViewCreated then calls initData. onStart applies the
 * chained gravity, animation and cancel settings to the window each time the dialog starts, so
 * they must be set before show. onDestroyView calls OkGoUtils.cancel with this dialog and releases
 * the view binding.
 */
package com.fentefen.cnn.base;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.model.Response;
import com.fentefen.cnn.utils.OkGoUtils;

public abstract class BaseFragmentDialog extends DialogFragment {
    /**
     * Center by default; onStart copies it into the window's layout params.
     */
    private int gravity = Gravity.CENTER;
    /**
     * Stays 0 unless set, and onStart only replaces the window animation when it is nonzero, so 0
     * keeps the default animation.
     */
    private int animStyle;
    private boolean outCancel = true;
    private Unbinder unbinder;

    protected abstract int initLayout();

    protected abstract void initView(View view);

    protected abstract void initData(Context context);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window feature has to be requested before the dialog's content is set, which is why
        // this runs here, before the view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(initLayout(), container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(getContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        setCancelable(outCancel);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity;
        // The width is forced to match the parent and the height to wrap content, whatever size
        // the layout root declares.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        if (animStyle != 0) {
            params.windowAnimations = animStyle;
        }
        window.setAttributes(params);
        // A transparent window background lets the layout's own background show in place of the
        // default dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OkGoUtils.cancel(this);
        // unbinder is still null if onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public BaseFragmentDialog setShowGrivity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public BaseFragmentDialog setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    public BaseFragmentDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public BaseFragmentDialog show(FragmentManager manager) {
        // The tag is the subclass's simple name, so each dialog type is added under its own tag.
        show(manager, getClass().getSimpleName());
        return this;
    }

    public void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Passes the response to the host activity's handler, so the host must be a BaseActivity.
     */
    public void handleError(Response response) {
        ((BaseActivity) getActivity()).handleError(response);
    }
}
