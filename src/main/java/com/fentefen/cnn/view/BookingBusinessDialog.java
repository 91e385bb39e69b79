/*
 * Bottom-sheet dialog in which a user books a merchant. It shows the merchant logo and name passed
 * in through setters, asks for a name, requires the information-protection checkbox to be ticked,
 * and then posts the booking. Opening the dialog starts a location lookup whose area name is
 * resolved into province, city and area ids; these are kept in fields and sent with the booking.
 * The checkbox is tied to BigPermissionTipDialog: the box becomes checked only when the user
 * confirms the statement there. Requests are posted with this dialog passed in and are cancelled
 * in onDestroy.
 */
package com.fentefen.cnn.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.material.textfield.TextInputLayout;
import com.lzy.okgo.model.Response;
import com.fentefen.cnn.R;
import com.fentefen.cnn.base.BaseActivity;
import com.fentefen.cnn.base.BaseFragmentDialog;
import com.fentefen.cnn.bean.AreaBean;
import com.fentefen.cnn.bean.BaseResponseBean;
import com.fentefen.cnn.bean.CityBean;
import com.fentefen.cnn.bean.LocationBean;
import com.fentefen.cnn.bean.ProvinceBean;
import com.fentefen.cnn.bean.UserInfo;
import com.fentefen.cnn.callback.JsonCallback;
import com.fentefen.cnn.utils.ImageLoaderUtils;
import com.fentefen.cnn.utils.LocationUtils;
import com.fentefen.cnn.utils.OkGoUtils;
import com.fentefen.cnn.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预约商家弹窗
 */
public class BookingBusinessDialog extends BaseFragmentDialog {
    @BindView(R.id.iv_logo)
    ImageView logoIv;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.et_name)
    EditText nameEt;
    @BindView(R.id.til_name_layout)
    TextInputLayout nameLayout;
    @BindView(R.id.bt_confirm)
    Button confirmBtn;
    @BindView(R.id.cb_agreement)
    CheckBox agreementCb;
    /**
     * The region ids start as empty strings, so a booking sent before the region lookup returns
     * posts empty ids. name and tel are filled in only at submit time.
     */
    private String provinceId = "", cityId = "", areaId = "", name, tel;
    /**
     * setFacId, setFacName and setFacLogo must be called before the dialog shows, because initData
     * reads these fields to fill the header and the booking.
     */
    private String facId = "", facName = "", facLogo = "";


    @Override
    protected int initLayout() {
        return R.layout.dialog_booking_business;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData(Context context) {
        // The animation style and gravity are set here in initData rather than in the empty
        // initView.
        setAnimStyle(R.style.bottomDialog);
        setShowGrivity(Gravity.BOTTOM);

        ImageLoaderUtils.loadCircleImage(getContext(), facLogo, R.mipmap.img_default_ivator, logoIv);
        titleTv.setText(facName);

        LocationUtils.getInstance().start(new LocationUtils.OnLocationListener() {
            @Override
            public void getData(LocationBean result) {
                // A null location result leaves all three region ids empty.
                if (result != null) {
                    getCityDatas(StringUtils.security(result.getArea()));
                }
            }
        });
    }

    @OnClick({R.id.bt_confirm, R.id.ib_close})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                prepareReservation();
                break;
            case R.id.ib_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.cb_agreement, R.id.bt_check_protocol})
    public void onProtocolClick(View view) {
        switch (view.getId()) {
            case R.id.bt_check_protocol:
                // The current checked state is passed on, so if the box is already ticked the
                // statement opens with its confirm button enabled and no countdown.
                showProtocolDialog(agreementCb.isChecked());
                break;
            case R.id.cb_agreement:
                // A CheckBox toggles itself before its click listener runs. If the tap just
                // checked the box, the check is undone and the statement opens with agree false,
                // so it runs its countdown. A tap that unchecks the box leaves it unchecked.
                if (agreementCb.isChecked()) {
                    agreementCb.setChecked(false);
                    showProtocolDialog(agreementCb.isChecked());
                }
                break;
            default:
                break;
        }
    }

    private void showProtocolDialog(boolean agree) {
        BigPermissionTipDialog dialog = new BigPermissionTipDialog()
                .setTitle("《信息保护声明》")
                .setProtocol(4010)
                .setAgree(agree)
                .setOnConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming the statement is the only path in this class that leaves the
                        // box checked.
                        agreementCb.setChecked(true);
                    }
                });
        // Shown through the child fragment manager, so the statement dialog belongs to this dialog
        // rather than to the activity.
        dialog.show(getChildFragmentManager());
    }

    @OnTextChanged(value = R.id.et_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterNameTextChanged(Editable editable) {
        // The error is cleared once any text is entered; clearing the field does not bring the
        // error back.
        if (!StringUtils.isEmpty(editable.toString())) {
            nameLayout.setErrorEnabled(false);
        }
    }

    private void prepareReservation() {
        name = nameEt.getText().toString().trim();
        // Any previous error is cleared first. The name is checked before the agreement, so an
        // empty name with an unchecked box shows only the name error.
        nameLayout.setErrorEnabled(false);
        if (StringUtils.isEmpty(name)) {
            nameLayout.setError("请输入姓名");
        } else if (!agreementCb.isChecked()) {
            showToast("请阅读并同意《信息保护声明》");
        } else {
            amountRoom();
        }
    }

    private void amountRoom() {
        // The label shows progress, and the success or error callback replaces it. The button
        // stays disabled until an error, so a second tap posts no second booking.
        confirmBtn.setText("提交中，请稍后...");
        confirmBtn.setEnabled(false);
        // The booker's number is the signed-in user's; a guest posts an empty one.
        UserInfo userInfo = ((BaseActivity) getActivity()).getUserInfo();
        tel = userInfo != null ? StringUtils.security(userInfo.getMobile()) : "";
        Map<String, String> params = new HashMap<>();
        params.put("fac_id", facId);
        params.put("fac_name", facName);
        params.put("type", "2");
        params.put("area_info", "");//地址信息详情
        params.put("community", "");//小区
        params.put("province_id", provinceId);//所在省
        params.put("city_id", cityId);//所在市
        params.put("area_id", areaId);//所在区
        params.put("mobile", tel);//电话
        params.put("source", "Android-预约量房");//渠道 Android-预约量房
        params.put("name", name);//姓名
        OkGoUtils.postRequest("https://admin.example/index.php?s=/ApiV2/Subscribe/bespoke", this, params,
                new JsonCallback<BaseResponseBean<Void>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<Void>> response) {
                super.onSuccess(response);
                confirmBtn.setText("提交成功");
                // A background thread waits 500 ms so the success label stays visible briefly; the
                // dismiss still runs if the sleep is interrupted.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Dismissed on the main thread, and only while still shown from its host.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (isAdded()) {
                                    dismiss();
                                }
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void onError(Response<BaseResponseBean<Void>> response) {
                super.onError(response);
                // Enabling the button again lets the user retry the booking after a failure.
                confirmBtn.setText("提交失败");
                confirmBtn.setEnabled(true);
                handleError(response);
            }
        });
    }

    private void getCityDatas(String regionName) {
        Map<String, String> params = new HashMap<>();
        params.put("region_name", regionName);
        // The request sends the area name with level "3". Only the first province, its first city
        // and that city's first area are used, and an empty list at any level leaves the ids
        // already held.
        params.put("level", "3");
        OkGoUtils.postRequest("https://admin.example/index.php?s=/ApiV2/Default/getRegionByname", this, params,
                new JsonCallback<BaseResponseBean<List<ProvinceBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ProvinceBean>>> response) {
                super.onSuccess(response);
                List<ProvinceBean> list = response.body().list;
                if (list != null && list.size() > 0) {
                    ProvinceBean provinceBean = list.get(0);
                    provinceId = provinceBean.getId();
                    if (provinceBean.getCity().size() > 0) {
                        CityBean cityBean = provinceBean.getCity().get(0);
                        cityId = cityBean.getId();
                        if (cityBean.getArea().size() > 0) {
                            AreaBean areaBean = cityBean.getArea().get(0);
                            areaId = areaBean.getId();
                        }
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<ProvinceBean>>> response) {
                // A failed lookup is ignored, and the region ids keep their previous values.
                super.onError(response);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the requests that were posted with this dialog, so their callbacks do not reach
        // views that have been destroyed.
        OkGoUtils.cancel(this);
    }

    public void setFacId(String facId) {
        this.facId = facId;
    }

    public void setFacName(String facName) {
        this.facName = facName;
    }

    public void setFacLogo(String facLogo) {
        this.facLogo = facLogo;
    }
}
