/*
 * Base for the app's fragments. A subclass supplies a layout id, initView and initData. View
 * creation inflates the layout, binds views and calls initView, and initData follows once the view
 * exists. onVisible fires on resume while the fragment is shown and whenever it is unhidden, which
 * matches the hide/show switching in BaseActivity.addFragment. Requests are cancelled and views
 * unbound when the view is destroyed. EventBus registration, when a subclass turns it on, spans
 * onCreate to onDestroy. Toasts use the stored context. Error handling and user info go to the
 * host activity, which the casts require to be a BaseActivity.
 */
package com.fentefen.cnn.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.model.Response;
import com.fentefen.cnn.bean.EventMessage;
import com.fentefen.cnn.bean.LocationBean;
import com.fentefen.cnn.bean.UserInfo;
import com.fentefen.cnn.utils.LocationUtils;
import com.fentefen.cnn.utils.OkGoUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {
    /**
     * 所在的Activity
     */
    protected Context context;
    protected LocationBean location;
    protected int pageIndex = 1;
    protected int pageSize = 10;
    private Unbinder unbinder;

    protected abstract int initLayout();

    protected abstract void initView(View view);

    protected abstract void initData(Context context);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stores the host activity instead of the context passed in, because the BaseActivity
        // casts below depend on it.
        this.context = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isRegisteredEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(initLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after every view creation, so data loading repeats whenever the view is recreated,
        // for example on return from the back stack.
        initData(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment hidden with hide() still resumes together with its activity, and this check
        // limits onVisible to the one that is shown.
        if (!isHidden()) {
            onVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onVisible();
        }
    }

    /**
     * 页面显示时调用
     */
    public void onVisible() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OkGoUtils.cancel(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        if (isRegisteredEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * 需要接收EventBus消息时返回true
     */
    protected boolean isRegisteredEventBus() {
        // Overrides return true to be registered, and onReceiveEvent then receives EventMessage
        // posts on the main thread.
        return false;
    }

    /**
     * Declared here so that EventBus finds a subscriber method on every registered subclass;
     * subclasses override it to handle the events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage event) {
    }

    protected void startLocation() {
        LocationUtils.getInstance().start(new LocationUtils.OnLocationListener() {
            @Override
            public void getData(LocationBean result) {
                // Unlike BaseActivity, only the LocationBean callback is made, and it also
                // receives null results.
                if (result != null) {
                    location = result;
                }
                onLocationResult(result);
            }
        });
    }

    protected void onLocationResult(LocationBean locationBean) {
    }

    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public void handleError(Response response) {
        ((BaseActivity) context).handleError(response);
    }

    public UserInfo getUserInfo() {
        return ((BaseActivity) context).getUserInfo();
    }

    public void setUserInfo(UserInfo userInfo) {
        ((BaseActivity) context).setUserInfo(userInfo);
    }
}
