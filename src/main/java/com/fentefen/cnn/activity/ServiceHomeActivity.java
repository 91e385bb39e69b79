/*
 * Shows a service provider's home page for the user_id passed in the intent. A diary-list fragment
 * for that user fills the container, while a POST request fetches the provider's details. On
 * success, the name and circular logo are shown and the booking button is made visible. Tapping
 * that button opens a booking dialog filled with the provider's id, name and logo. Request
 * failures go to the shared handleError toast.
 */
package com.fentefen.cnn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.fentefen.cnn.R;
import com.fentefen.cnn.base.BaseActivity;
import com.fentefen.cnn.bean.BaseResponseBean;
import com.fentefen.cnn.bean.ServiceProviderBean;
import com.fentefen.cnn.callback.JsonCallback;
import com.fentefen.cnn.constant.ApiService;
import com.fentefen.cnn.fragment.UserDiaryFragment;
import com.fentefen.cnn.utils.ImageLoaderUtils;
import com.fentefen.cnn.utils.OkGoUtils;
import com.fentefen.cnn.view.BookingBusinessDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 店铺主页 (extra user_id): 店铺名称和logo, 店铺的日记, 预约按钮在店铺信息到达后显示
 */
public class ServiceHomeActivity extends BaseActivity {
    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;
    @BindView(R.id.iv_logo)
    ImageView logoIv;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.bt_booking)
    Button bookingBtn;

    /**
     * This is null when the extra is absent, and it is passed as is to both the fragment and the
     * request.
     */
    String userId;
    /**
     * Assigned only in onSuccess, which is also the only place that makes the booking button
     * visible. onClickView dereferences it without a check.
     */
    ServiceProviderBean serviceProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_home);
        navTitleTv.setText("店铺主页");
        userId = getIntent().getStringExtra("user_id");
        // On recreation the fragment manager restores the diary fragment itself, so adding it
        // again here would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, UserDiaryFragment.newInstance(UserDiaryFragment.USER_DIARY, userId))
                    .commit();
        }
        // Runs on every onCreate, including recreation, because serviceProvider is not kept in the
        // saved instance state.
        getServiceProviderDetail();
    }

    @OnClick({R.id.bt_booking})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.bt_booking:
                BookingBusinessDialog dialog = new BookingBusinessDialog();
                dialog.setFacId(serviceProvider.getId());
                dialog.setFacName(serviceProvider.getName());
                dialog.setFacLogo(serviceProvider.getLogo());
                dialog.show(getSupportFragmentManager());
                break;
            default:
                break;
        }
    }

    private void getServiceProviderDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        OkGoUtils.postRequest(ApiService.URL_SERVICE_PROVIDER_DETAIL, this, params, new JsonCallback<BaseResponseBean<ServiceProviderBean>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<ServiceProviderBean>> response) {
                super.onSuccess(response);
                // The detail object arrives in the response wrapper's list field.
                serviceProvider = response.body().list;
                nameTv.setText(serviceProvider.getName());
                ImageLoaderUtils.loadCircleImage(ServiceHomeActivity.this, serviceProvider.getLogo(), R.mipmap.img_default_logo, logoIv);
                bookingBtn.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Response<BaseResponseBean<ServiceProviderBean>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }
}
