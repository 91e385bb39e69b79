/*
 * Booking form for a free design visit. The user gives a city, a floor area and a name, agrees to
 * the information notice, and the form is then posted as a booking. initData reads the fac_id and
 * fac_name extras, starts location, and loads a top and a bottom ad image. When a location
 * arrives, onLocationResult looks up its district on the server to prefill the city, and the city
 * picker can replace that at any time. The three region ids and the trimmed inputs are shared
 * fields written by these paths and read by prepare, which validates them and only then calls
 * amountRoom.
 */
package com.fentefen.cnn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.lzy.okgo.model.Response;
import com.fentefen.cnn.R;
import com.fentefen.cnn.base.BaseActivity;
import com.fentefen.cnn.bean.AddressResultBean;
import com.fentefen.cnn.bean.AdvertBean;
import com.fentefen.cnn.bean.AreaBean;
import com.fentefen.cnn.bean.BaseResponseBean;
import com.fentefen.cnn.bean.CityBean;
import com.fentefen.cnn.bean.LocationBean;
import com.fentefen.cnn.bean.ProvinceBean;
import com.fentefen.cnn.callback.JsonCallback;
import com.fentefen.cnn.callback.PickerActionCallback;
import com.fentefen.cnn.utils.ImageLoaderUtils;
import com.fentefen.cnn.utils.OkGoUtils;
import com.fentefen.cnn.utils.PickerUtils;
import com.fentefen.cnn.utils.StringUtils;
import com.fentefen.cnn.view.BigPermissionTipDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AmountRoomActivity extends BaseActivity {

    @BindView(R.id.iv_top_banner)
    ImageView topBannerIv;

    @BindView(R.id.et_acreage)
    EditText acreageEt;

    @BindView(R.id.tv_city)
    TextView cityTv;

    @BindView(R.id.et_name)
    EditText nameEt;

    @BindView(R.id.cb_agreement)
    CheckBox agreementCb;

    @BindView(R.id.iv_bottom_banner)
    ImageView bottomBannerIv;

    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;

    @BindView(R.id.ib_right)
    ImageButton navRightBtn;

    /**
     * Read once from the launching intent; each is null if its extra is absent, and both pass
     * through StringUtils.security when sent.
     */
    String facId,facName;

    /**
     * Trimmed snapshots taken in prepare, so amountRoom sends what was on screen at the tap.
     */
    String acreageStr,nameStr;

    /**
     * Written by the region lookup or the picker. provinceId and cityId must be non-empty to
     * submit, while areaId may stay null and is still put in the request.
     */
    String provinceId,cityId,areaId;

    /**
     * File path of the first top ad, kept when that ad loads.
     */
    String shareImgUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amount_room);
        initViews();
        initData();
    }

    @OnClick({R.id.bt_confirm,R.id.ib_right,R.id.tv_city})
    public void onClickView(View view){
        switch (view.getId()){
            case R.id.bt_confirm://提交
                prepare();
                break;
            case R.id.ib_right://分享
                showShareDialog();
                break;
            case R.id.tv_city://城市
                showCityPicker();
                break;
        }
    }

    @OnClick({R.id.cb_agreement,R.id.bt_check_protocol})
    public void onProtocolClick(View view){
        switch (view.getId()){
            // The checkbox has already toggled when this runs. A tap that checks it is undone and
            // opens the notice dialog, so consent comes through the dialog's confirm. A tap that
            // unchecks it is kept.
            case R.id.cb_agreement:
                if(agreementCb.isChecked()){
                    agreementCb.setChecked(false);
                    // isChecked() is false here, so the dialog opens in the not-agreed state.
                    showProtocolDialog(agreementCb.isChecked());
                }
                break;
            case R.id.bt_check_protocol:
                // Viewing the notice passes the current state, so a box that is already checked
                // opens the dialog as agreed.
                showProtocolDialog(agreementCb.isChecked());
                break;
        }
    }

    private void initViews(){

    }

    private void initData(){
        navTitleTv.setText("免费设计");

        facId=getIntent().getStringExtra("fac_id");
        facName=getIntent().getStringExtra("fac_name");

        startLocation();

        //////////////广告
        getBannerAdvertTop();
        getBannerAdvertBottom();

    }

    /**
     * 定位回调
     * */
    @Override
    protected void onLocationResult(LocationBean locationbean) {
        // A null result is ignored, which leaves the city for the user to pick.
        if(locationbean!=null){
            getCityDatas(locationbean.getArea());
        }
    }

    private void showProtocolDialog(boolean isAgree){
        new BigPermissionTipDialog().setTitle("《信息保护声明》").setProtocol(4010).setAgree(isAgree)
                .setOnConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming the notice checks the box.
                        agreementCb.setChecked(true);
                    }
                }).show(getSupportFragmentManager());
    }

    private void showShareDialog(){
    }

    /**
     * 预处理
     * */
    private void prepare(){
        // Logged-in users at level 3 are refused before any field is read; guests pass this check.
        if(isLogin()&&getUserInfo().getLevel()==3){
            SmartToast.show("服务商不支持此操作");
            return;
        }
        acreageStr=acreageEt.getText().toString().trim();
        nameStr=nameEt.getText().toString().trim();
        // Checks run in order and only the first failure is shown. For example, with a city chosen
        // but the area blank, the user sees the area message and the name is not checked yet.
        if(StringUtils.isEmpty(provinceId)||StringUtils.isEmpty(cityId)){
            showToast("请选择城市");
        }else if(StringUtils.isEmpty(acreageStr)){
            showToast("请输入房屋面积");
        }else if(StringUtils.isEmpty(nameStr)){
            showToast("请输入姓名");
        }else if(!agreementCb.isChecked()){
            showToast("请阅读并同意《信息保护声明》");
        }else
        {
            // The loading dialog opens before the request, and the success and error callbacks
            // replace its text through changeLoadingDialog.
            showLoadingDialog("","提交中..",5);
            amountRoom();
        }
    }

    /**
     * 量房接口
     * */
    private void amountRoom(){
        Map<String, String> map = new HashMap<>();
        map.put("fac_id", StringUtils.security(facId));
        map.put("fac_name",StringUtils.security(facName));
        // The entered name is sent as community while name is sent blank; type and source are
        // fixed for this screen.
        map.put("type", "3");
        map.put("area_info", acreageStr);//面积
        map.put("community",nameStr);//小区（客户名字）
        map.put("province_id",provinceId);
        map.put("city_id",cityId);
        map.put("area_id",areaId);
        map.put("source","Android-预约量房");
        map.put("name","");
        OkGoUtils.postRequest("https://admin.decor-app.example/index.php?s=/ApiV2/Subscribe/bespoke",this,map, new JsonCallback<BaseResponseBean<Void>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<Void>> response) {
                super.onSuccess(response);
                changeLoadingDialog("","提交成功",2);
            }

            @Override
            public void onError(Response<BaseResponseBean<Void>> response) {
                super.onError(response);
                // On failure the dialog shows a resubmit label with no listener attached here, and
                // handleError then reports the response.
                changeLoadingDialog("","提交失败","重新提交",1,null);
                handleError(response);
            }
        });
    }

    /**
     *获取城市列表
     * */
    private void  getCityDatas(String districtStr){
        // Called with the located district name to find its matching region entry.
        Map<String, String> regionMap = new HashMap<>();
        regionMap.put("region_name",districtStr);
        regionMap.put("level","3");
        OkGoUtils.postRequest("https://admin.decor-app.example/index.php?s=/ApiV2/Default/getRegionByname",this,regionMap,new JsonCallback<BaseResponseBean<List<ProvinceBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ProvinceBean>>> response) {
                super.onSuccess(response);
                List<ProvinceBean> datas=response.body().list;
                // The first match is taken at each level. The text grows from province to
                // "province/city" to "province/city/area" as each level exists. A new province
                // drops the earlier city and area ids, so a missing level stays unset.
                if(datas!=null&&datas.size()>0){
                    ProvinceBean pBean=datas.get(0);
                    provinceId=pBean.getId();
                    cityId=null;
                    areaId=null;
                    cityTv.setText(pBean.getName());
                    if(pBean.getCity().size()>0){
                        CityBean cityBean=pBean.getCity().get(0);
                        cityId=cityBean.getId();
                        cityTv.setText(pBean.getName()+"/"+cityBean.getName());
                        if(cityBean.getArea().size()>0){
                            AreaBean areaBean=cityBean.getArea().get(0);
                            areaId=areaBean.getId();
                            cityTv.setText(pBean.getName()+"/"+cityBean.getName()+"/"+areaBean.getName());
                        }
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<ProvinceBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    /**
     * 选择城市
     * */
    private void showCityPicker(){
        new PickerUtils(this, new PickerActionCallback() {
            @Override
            public void onClickConfirm(Object object) {
                AddressResultBean bean=(AddressResultBean)object;
                // A picked address replaces the text and all three ids at once, including any
                // values filled in from location.
                cityTv.setText(bean.getpName()+"/"+bean.getcName()+"/"+bean.getaName());
                provinceId=bean.getpId();
                cityId=bean.getcId();
                areaId=bean.getaId();
            }
        }).showAddressPicker();
    }

    /**
     *  获取广告Banner
     * */
    private void  getBannerAdvertTop(){
        Map<String, String> map = new HashMap<>();
        map.put("en_name","FreeDesignTopAdvert");
        // The ad is requested for the stored location's city, or with an empty name if no location
        // is stored yet.
        map.put("city_name",location!=null?location.getCity():"");
        OkGoUtils.postRequest("https://admin.decor-app.example/index.php?s=/ApiV2/Advert/getAdvert",this, map, new JsonCallback<BaseResponseBean<List<AdvertBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<AdvertBean>>> response) {
                super.onSuccess(response);
                List<AdvertBean> bannerDatas=response.body().list;
                // Only the first ad is used. A null or empty list leaves the image unchanged, and
                // errors below are not reported to the user.
                if(bannerDatas!=null&&!bannerDatas.isEmpty()){
                    AdvertBean bean=bannerDatas.get(0);
                    shareImgUrl=bean.getFile_path();
                    ImageLoaderUtils.loadRoundCircleImage(AmountRoomActivity.this,bean.getFile_path(),5,R.mipmap.img_default_banner,topBannerIv);
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<AdvertBean>>> response) {
                super.onError(response);
            }
        });
    }

    /**
     *  获取广告Banner
     * */
    private void  getBannerAdvertBottom(){
        Map<String, String> map = new HashMap<>();
        map.put("en_name","FreeDesignBottomAdvert");
        map.put("city_name",location!=null?location.getCity():"");
        OkGoUtils.postRequest("https://admin.decor-app.example/index.php?s=/ApiV2/Advert/getAdvert",this, map, new JsonCallback<BaseResponseBean<List<AdvertBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<AdvertBean>>> response) {
                super.onSuccess(response);
                List<AdvertBean> bannerDatas=response.body().list;
                // As with the top image, only the first bottom ad is shown, and an empty reply
                // changes nothing.
                if(bannerDatas!=null&&!bannerDatas.isEmpty()){
                    AdvertBean bean=bannerDatas.get(0);
                    ImageLoaderUtils.loadRoundCircleImage(AmountRoomActivity.this,bean.getFile_path(),5,R.mipmap.img_default_banner,bottomBannerIv);
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<AdvertBean>>> response) {
                super.onError(response);
            }
        });
    }
}
