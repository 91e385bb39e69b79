/*
 * Runs a service-provider sign-up form. On load it fetches the provider types, selects the first
 * one, then fetches that type's cost packages and its good-field tags. Each package triggers its
 * own power lookup, and the privilege table is built only once every lookup has answered. Picking
 * a type tag clears the package choice and refetches both lists. Swiping the card view or clicking
 * a table row keeps the chosen package in step between the two views. Submission validates the
 * form, posts the provider details, creates an order, and then either shows the pay dialog or
 * finishes when the reply code is 112.
 */
package com.fentefen.cnn.fragment.recruitment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.crazysunj.cardslideview.CardHolder;
import com.crazysunj.cardslideview.CardSlideView;
import com.crazysunj.cardslideview.CardViewHolder;
import com.crazysunj.cardslideview.OnPageChangeListener;
import com.hjq.permissions.OnPermissionCallback;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;
import com.fentefen.cnn.R;
import com.fentefen.cnn.activity.ProtocolActivity;
import com.fentefen.cnn.activity.RecruitmentActivity;
import com.fentefen.cnn.adapter.StorePermissionAdapter;
import com.fentefen.cnn.base.BaseFragment;
import com.fentefen.cnn.bean.AddressResultBean;
import com.fentefen.cnn.bean.BaseResponseBean;
import com.fentefen.cnn.bean.CostBean;
import com.fentefen.cnn.bean.CreateOrderBean;
import com.fentefen.cnn.bean.CustomServicePwderBean;
import com.fentefen.cnn.bean.GeneralItemBean;
import com.fentefen.cnn.bean.GoodFieldTagBean;
import com.fentefen.cnn.bean.PayParams;
import com.fentefen.cnn.bean.ServicePowerBean;
import com.fentefen.cnn.bean.ServiceProviderTypeBean;
import com.fentefen.cnn.bean.UploadFileBean;
import com.fentefen.cnn.callback.DialogActionCallback;
import com.fentefen.cnn.callback.DialogCallback;
import com.fentefen.cnn.callback.DialogEncryptCallback;
import com.fentefen.cnn.callback.IOssCallBack;
import com.fentefen.cnn.callback.JsonCallback;
import com.fentefen.cnn.callback.PickerActionCallback;
import com.fentefen.cnn.permission.system.SystemPermissionTip;
import com.fentefen.cnn.utils.DensityUtils;
import com.fentefen.cnn.utils.FileUtils;
import com.fentefen.cnn.utils.GlideEngine;
import com.fentefen.cnn.utils.ImageLoaderUtils;
import com.fentefen.cnn.utils.MyActivityManager;
import com.fentefen.cnn.utils.MyUtils;
import com.fentefen.cnn.utils.OkGoUtils;
import com.fentefen.cnn.utils.Oss2Utils;
import com.fentefen.cnn.utils.PickerUtils;
import com.fentefen.cnn.utils.StringUtils;
import com.fentefen.cnn.view.MultipleTextDialog;
import com.fentefen.cnn.view.PayDialog;
import com.fentefen.cnn.view.TagTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every bound view and form field below is shared by the anonymous callbacks. Each network
 * callback returns early when context is null before it touches them.
 */
public class RecruitmentFragment extends BaseFragment {
    /**
     * Request code matched in onActivityResult to read a location result from the extras lat, lng,
     * province, city, area and address.
     */
    public static final int CHOOSE_ADDRESS = 1010;
    @BindView(R.id.iv_logo)
    ImageView logoImgIv;
    @BindView(R.id.et_name)
    EditText nameEt;
    @BindView(R.id.et_tel)
    EditText telEt;
    @BindView(R.id.tv_good_field)
    TagTextView goodFieldTv;
    @BindView(R.id.tv_address)
    TextView addressTv;
    @BindView(R.id.ll_in_review)
    LinearLayout reviewInLl;
    @BindView(R.id.id_service_type)
    TagFlowLayout serviceTypeView;
    /**
     * Backs serviceTypeTagAdapter, so a tag position indexes this list. It is only appended to,
     * once, from getServiceProviderType.
     */
    List<ServiceProviderTypeBean> serviceProviderTypeDatas = new ArrayList<>();
    TagAdapter serviceTypeTagAdapter;

    @BindView(R.id.cs_slide_view)
    CardSlideView costSlideView;
    /**
     * Refilled by getCoseDatas. Its order sets the card positions and the order of the table rows
     * after the header, and its size is how many power replies getPermissionDatas waits for.
     */
    List<CostBean> costDatas = new ArrayList<>();


    @BindView(R.id.rv_store_permission_view)
    RecyclerView storePermissionView;
    StorePermissionAdapter storePermissionAdapter;
    /**
     * Table rows: index 0 is the header row (item type 1), then one item-type-2 row per cost. The
     * list is empty while power replies are still arriving.
     */
    List<CustomServicePwderBean> vipPrivilegeDatas = new ArrayList<>();
    /**
     * Power columns keyed by cost id, one entry per answered getPermissionDatas request. It is
     * cleared with costDatas so its size can be compared with the number of costs.
     */
    Map<String, List<ServicePowerBean>> costPowerMap = new HashMap<>();

    @BindView(R.id.et_remark)
    EditText remarkEt;
    @BindView(R.id.cb_agreement)
    CheckBox agreementCb;

    @BindView(R.id.bt_enter)
    Button endterBtn;

    @BindView(R.id.bt_check_protocol)
    Button protocolBtn;


    /*区域*/
    String cityName;
    String areaName;
    /**
     * lng and lat are set to empty by the address picker and are only filled from a CHOOSE_ADDRESS
     * result.
     */
    String lng;
    String lat;
    String address;
    /**
     * Comma-joined tag ids from the good-field dialog, for example "5,9". It is reset to empty
     * whenever the tag list is refetched.
     */
    String goodFieldIds;
    /**
     * Set only when an upload succeeds. prepareIn refuses to submit while it is empty.
     */
    String logoUrl;///公司logo
    String remark;
    String name;
    String tel;

    /**
     * These start empty, so prepareIn rejects a submit made before the first provider type has
     * loaded.
     */
    String serviceTypeName="";
    String serviceTypeId="";
    String serviceType="";
    CreateOrderBean orderBean;
    /**
     * costId, costPrice and packageType describe the selected package. They are set from the first
     * cost after each load and from the card view on every page change.
     */
    String costId="";
    String packageType="0";///套餐类型
    String costPrice="";
    /**
     * Passed to ProtocolActivity. It keeps its last value (0 at start) when packageType is not 1,
     * 2 or 3.
     */
    int protocolType;

    // 选择的服务商标签
    List<GeneralItemBean> goodFieldDatas = new ArrayList<>();
    /**
     * Indexes into goodFieldDatas, not tag ids. It is handed to the dialog as the default
     * selection and is cleared when the tag list changes.
     */
    Set<Integer> goodFieldIndexs = new LinkedHashSet<>();

    @Override
    protected int initLayout() {
        return R.layout.fragment_recrutiment;
    }

    @Override
    protected void initView(View view) {
       // Captured as final so the anonymous adapter can inflate tag views.
       final LayoutInflater mInflater = LayoutInflater.from(context);
        serviceTypeTagAdapter = new TagAdapter<ServiceProviderTypeBean>(serviceProviderTypeDatas) {
            @Override
            public View getView(FlowLayout parent, int position, ServiceProviderTypeBean serviceProviderTypeBean) {
                // Inflated with attachToRoot false; the flow layout adds the returned view itself.
                final TextView tag = (TextView) mInflater.inflate(R.layout.tag_service_type_view, serviceTypeView, false);
                // The icon loads asynchronously and is attached when the bitmap arrives, while the
                // text below is set at once.
                ImageLoaderUtils.loadImage2(context, serviceProviderTypeBean.getImg(), new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), resource);
                        // setCompoundDrawables draws with the drawable's own bounds, so they are
                        // set to a 45dp square, for example 90x90 px at density 2.
                        int sizePx = DensityUtils.dp2px(context, 45);
                        drawable.setBounds(0, 0, sizePx, sizePx);
                        // 设置图片
                        tag.setCompoundDrawables(null,drawable,null,null);
                    }
                });
                tag.setText(serviceProviderTypeBean.getCat_name());
                return tag;
            }
        };
        serviceTypeView.setAdapter(serviceTypeTagAdapter);
        serviceTypeView.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Switching type also empties the package fields. prepareIn then blocks submission
                // until getCoseDatas selects a package for the new type.
                serviceTypeName= serviceProviderTypeDatas.get(position).getCat_name();
                serviceTypeId= serviceProviderTypeDatas.get(position).getId();
                serviceType= serviceProviderTypeDatas.get(position).getType();
                costId="";
                costPrice="";
                packageType="";
                // Cancelling by this fragment before refetching keeps a late reply for the
                // previous type from overwriting the lists for the new one.
                OkGoUtils.cancel(RecruitmentFragment.this);
                getCoseDatas();
                // The tag refetch also drops the good-field picks, since they belonged to the old
                // type.
                getGoodFieldTags();
                // Returning true marks the click as handled by this listener.
                return true;
            }
        });

        costSlideView.setLooper(false);
        costSlideView.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The position indexes costDatas, the same list bound to the card view.
                CostBean bean = costDatas.get(position);
                packageType=bean.getPackage_type();
                costId=bean.getId();
                costPrice=bean.getPrice();
                // The protocol is switched from the new package type before the table is updated.
                changeProtocolType();
                // The table is only re-marked and redrawn when its selection differs from the new
                // cost id.
                if(!costId.equals(storePermissionAdapter.getSelectId())){
                    storePermissionAdapter.setClickId(costId);
                    storePermissionAdapter.notifyDataSetChanged();
                }

            }
        });



        // Four spans, laid out vertically.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        // 设置布局管理器
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        storePermissionView.setLayoutManager(layoutManager);
        storePermissionAdapter = new StorePermissionAdapter(context, vipPrivilegeDatas);
        storePermissionView.setAdapter(storePermissionAdapter);

        storePermissionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Row 0 is the header built in getPermissionDatas and has no cost id, so clicks on
                // it are ignored.
                if (position == 0) {
                    return;
                }
                // Marks the clicked row, then scrolls the card view to the cost with the same id.
                // Because rows follow costDatas order, clicking row 2 finds index 1 and calls
                // setCurrentItem(1, true), which fires onPageSelected to update the package
                // fields.
                storePermissionAdapter.setClickId(vipPrivilegeDatas.get(position).getCostId());
                storePermissionAdapter.notifyDataSetChanged();
                for (int i = 0; i < costDatas.size(); i++) {
                    CostBean levelBean = costDatas.get(i);
                    if (vipPrivilegeDatas.get(position).getCostId().equals(levelBean.getId())) {
                        costSlideView.setCurrentItem(i, true);
                        break;
                    }
                }

            }
        });
    }

    @Override
    protected void initData(Context context) {
        // A check_in value of 1 shows the in-review banner. The empty check guards Integer.valueOf
        // against an empty value.
        if (!StringUtils.isEmpty(getUserInfo().getCheck_in()) && Integer.valueOf(getUserInfo().getCheck_in()) == 1) {
            reviewInLl.setVisibility(View.VISIBLE);
        }
        // Starts the load chain: type, then packages and tags, then powers.
        getServiceProviderType();
    }

    /**
     * ButterKnife routes clicks on these five views to this method.
     */
    @OnClick({R.id.bt_enter, R.id.tv_address,R.id.tv_good_field,R.id.iv_logo,R.id.bt_check_protocol})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_address://选择地址
                showCityPicker();
                break;
            case R.id.bt_enter://入驻
                prepareIn();
                break;
            case R.id.tv_good_field://选择擅长领域
                showGoodFieldDialog();
                break;
            case R.id.iv_logo:
                // The gallery opens only when every requested storage permission is granted; any
                // denial just shows a toast.
                SystemPermissionTip.getInstance().showStoragePermission(getActivity(), new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            showMediaSelector();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        showToast("请授权后使用访问");
                    }
                });

                break;

            case R.id.bt_check_protocol:
                Intent intent = new Intent(context, ProtocolActivity.class);
                // Opens the protocol that matches the selected package type.
                intent.putExtra("protocol_type", protocolType);
                startActivity(intent);
                break;
        }
    }

    private void prepareIn() {
        // Checks run in a fixed order and stop at the first failure with its own toast. With both
        // name and tel empty, only the name message appears.
        if (StringUtils.isEmpty(serviceTypeId) || StringUtils.isEmpty(costPrice) || StringUtils.isEmpty(costId)) {
            showToast("无法入驻");
            return;
        }
        // Text fields are read and trimmed here, so a value of only spaces counts as empty.
        name = nameEt.getText().toString().trim();
        tel = telEt.getText().toString().trim();
        remark = remarkEt.getText().toString().trim();
        if (StringUtils.isEmpty(logoUrl)) {
            showToast("请选择头像");
            return;
        }
        if (StringUtils.isEmpty(name)) {
            showToast("请输入服务商名称");
            return;
        }
        if (StringUtils.isEmpty(tel)) {
            showToast("请输入电话号码");
            return;
        }
        if (StringUtils.isEmpty(goodFieldIds)) {
            showToast("请选择擅长领域");
            return;
        }
        // City and area are required; lat and lng are not checked.
        if (StringUtils.isEmpty(cityName) || StringUtils.isEmpty(areaName)) {
            showToast("请选择公司地址");
            return;
        }
        if (StringUtils.isEmpty(remark)) {
            showToast("请输入服务商简介");
            return;
        }
        if (!agreementCb.isChecked()) {
            showToast("请同意《入驻店铺协议》");
            return;
        }
        // Reached only after every check passes.
        startIn();
    }

    //根据套餐类型切换协议
    private void changeProtocolType() {
        // Maps package types 1, 2 and 3 to protocol codes. Any other type leaves the button text
        // and protocolType unchanged.
        switch (Integer.valueOf(packageType)) {
            case 1:
                protocolBtn.setText("《店铺协议》");
                protocolType = 4003;
                break;
            case 2:
                protocolBtn.setText("《店铺协议》");
                protocolType = 4004;
                break;
            case 3:
                protocolBtn.setText("《店铺协议》");
                protocolType = 4005;
                break;

            default:
                break;
        }
    }

    private void showMediaSelector() {
        // 进入相册
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)//单选
                .isCamera(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }



    private void showGoodFieldDialog() {
        // Without loaded tags no dialog opens. A refetch starts and the user is asked to try
        // again.
        if(goodFieldDatas.isEmpty()){
            showToast("请稍候，正在获取..");
            getGoodFieldTags();
            return;
        }
        MultipleTextDialog multipleTextDialog = new MultipleTextDialog();
        multipleTextDialog.setItemBeans(goodFieldDatas);
        // Earlier picks are shown as preselected.
        multipleTextDialog.setDefaultSelectIndex(goodFieldIndexs);
        multipleTextDialog.setDialgCallback(new DialogActionCallback() {
            @Override
            public void onClickConfirm(Object data) {
                // The dialog returns a Set<Integer> of indexes, which replaces the stored set.
                goodFieldIndexs = (Set<Integer>) data;
                List<String> list = new ArrayList<>();
                List<String> ids = new ArrayList<>();
                // Titles and ids follow the set's iteration order. Indexes {0, 2} pointing at ids
                // 5 and 9 give goodFieldIds "5,9".
                for (Integer index : goodFieldIndexs) {
                    list.add(goodFieldDatas.get(index).getTitle());
                    ids.add(String.valueOf(goodFieldDatas.get(index).getId()));
                }
                goodFieldTv.setMultiTagAndContent(list, "");
                goodFieldIds = TextUtils.join(",", ids);
            }

            @Override
            public void onClickCancel() {

            }
        });
        multipleTextDialog.show(getChildFragmentManager());
    }

    private void showCityPicker() {//选择地址
        // The picker returns only names, so lat and lng are cleared. address becomes province +
        // city + area.
        new PickerUtils<>(getActivity(), new PickerActionCallback() {
            @Override
            public void onClickConfirm(Object o) {
                AddressResultBean bean = (AddressResultBean) o;
                lat = "";
                lng = "";
                String provinceName = bean.getpName();
                cityName = bean.getcName();
                areaName =  bean.getaName();
                address=provinceName+cityName+areaName;
                addressTv.setText(address);

            }
        }).showAddressPicker();//显示地址数据选择器


    }

    private void showPayDialog() {
        // Order id comes from orderBean, stored by createOrder before this runs; the price is
        // parsed from costPrice, so "199.00" becomes 199.0.
        PayParams payParams = new PayParams();
        payParams.setPayName(serviceTypeName+"入驻");
        payParams.setOrderId(orderBean.getOrderid());
        payParams.setOrderPrice(Double.valueOf(costPrice));
        final PayDialog payDialog = PayDialog.newInstance(payParams);
        payDialog.setDialgCallback(new DialogActionCallback() {
            @Override
            public void onClickConfirm(Object o) {
                // The dialog result is cast to boolean. A false result leaves the dialog open and
                // the page in place.
                if ((boolean) o) {
                    showToast("提交成功");
                    payDialog.dismiss();
                    // After 500 ms, closes RecruitmentActivity through the activity manager and
                    // this fragment's own activity.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MyActivityManager.getInstance().finishActivity(RecruitmentActivity.class);
                            getActivity().finish();
                        }
                    }, 500);

                }
            }

            @Override
            public void onClickCancel() {

            }
        });
        payDialog.show(getChildFragmentManager());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than OK, such as backing out of the gallery, is ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // Single selection, so the first entry is the picked image. The preview shows at
                // once while the upload runs, and logoUrl keeps its previous value until the
                // upload succeeds.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                String url = selectList.get(0).getPath();
                ImageLoaderUtils.loadCircleImage(context, url, logoImgIv);
                uploadLogo(url);
                break;

            case CHOOSE_ADDRESS:
                /*接收传回的定位信息*/
                lat = data.getStringExtra("lat");
                lng = data.getStringExtra("lng");
                String provinceName = data.getStringExtra("province");
                cityName = data.getStringExtra("city");
                areaName = data.getStringExtra("area");
                address = data.getStringExtra("address");
                // The label joins province, city, area and address, while the address field keeps
                // only the address extra.
                addressTv.setText(provinceName + cityName + areaName + address);
                break;


        }

    }

    private void uploadLogo(String path) {
        // Object key is "Uploads/Images/" followed by the name from MyUtils.getOSSObjectName.
        String objectName = "Uploads/Images/" +MyUtils.getOSSObjectName(path);
        String fileName = FileUtils.getFileName(path);
        UploadFileBean fileBean = new UploadFileBean();
        fileBean.setOssKey(objectName);
        fileBean.setPicName(fileName);
        fileBean.setPicPath(path);

        Oss2Utils.getInstance().uploadDatas(fileBean, new IOssCallBack() {
            @Override
            public void success(Map<String, Object> sucData, List<String> failedData) {
                // Skips the update once context is null. Otherwise the result is applied through
                // runOnUiThread.
                if (context == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The loop keeps the last value in the map; with one file uploaded there
                        // is one entry.
                        for (String key : sucData.keySet()) {
                            logoUrl = (String) sucData.get(key);
                        }
                    }
                });
            }

            @Override
            public void failure(Map<String, Object> sucData, List<String> failedData) {
                // A failed upload clears logoUrl, so an earlier upload is not submitted in place of
                // the logo shown, and the user is told to pick again.
                if (context == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        logoUrl = "";
                        showToast("上传失败");
                    }
                });
            }

            // Upload progress is not shown.
            @Override
            public void progress(int percent) {

            }
        });
    }


    /**
     * 创建入驻订单
     */

    protected void createOrder() {
        // order_price and payment both carry costPrice; type is "1" and from_id is the selected
        // cost id.
        Map<String, String> params = new HashMap<String, String>();
        params.put("order_price", String.valueOf(costPrice));
        params.put("payment", String.valueOf(costPrice));
        params.put("type", String.valueOf(1));
        params.put("from_id", costId);
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Payment/createOrder", context, params, new DialogEncryptCallback<BaseResponseBean<CreateOrderBean>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponseBean<CreateOrderBean>> response) {
                super.onSuccess(response);
                if(context == null){
                    return;
                }
                // Stored before branching because showPayDialog reads the order id from it.
                orderBean = response.body().list;
                // Any code other than 112 goes to payment. Code 112 shows success and closes after
                // 500 ms without a pay dialog.
                if (response.body().code != 112) {
                    showPayDialog();
                } else {
                    showToast("提交成功");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                           MyActivityManager.getInstance().finishActivity(RecruitmentActivity.class);
                            getActivity().finish();
                        }
                    }, 500);
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<CreateOrderBean>> response) {
                super.onError(response);

                // Errors are passed to handleError after the callback's own handling.
                handleError(response);

            }
        });

    }

    /**
     * 开始入驻
     */

    protected void startIn() {
        Map<String, String> params = new HashMap<String, String>();
        // Sends the validated form. service_id is always an empty string, and lng and lat are
        // empty after the address picker.
        params.put("cat_id", serviceTypeId);
        params.put("city_name", cityName);
        params.put("area_name", areaName);
        params.put("tag_id",goodFieldIds);
        params.put("logo", logoUrl);
        params.put("service_id", "");
        params.put("lng", lng);
        params.put("lat", lat);
        params.put("name", name);
        params.put("telephone", tel);
        params.put("address",address);
        params.put("remark", remark);
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Facilitator/addFacilitator", this, params, new DialogCallback<BaseResponseBean<Void>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponseBean<Void>> response) {
                super.onSuccess(response);
                if(context == null){
                    return;
                }
                // The order is created only after the provider record is accepted, so a failed
                // submit creates no order.
                createOrder();

            }

            @Override
            public void onError(Response<BaseResponseBean<Void>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }


    /**
     * 获取当前的服务商类型
     */
    private void getServiceProviderType() {
        // Sent with an empty parameter map. Results are appended without clearing because this
        // runs once from initData.
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Facilitator/getCat", this, new HashMap<String,String>(), new JsonCallback<BaseResponseBean< List<ServiceProviderTypeBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean< List<ServiceProviderTypeBean>>> response) {
                super.onSuccess(response);
                if(context == null){
                    return;
                }
                List<ServiceProviderTypeBean> list = response.body().list;
                serviceProviderTypeDatas.addAll(list);
                if (!serviceProviderTypeDatas.isEmpty()) {
                    serviceTypeTagAdapter.notifyDataChanged();
                    // Preselects the first tag and copies its fields, then fetches its packages
                    // and tags, just as a tag click would.
                    serviceTypeTagAdapter.setSelectedList(0);
                    serviceTypeId = serviceProviderTypeDatas.get(0).getId();
                    serviceTypeName=serviceProviderTypeDatas.get(0).getCat_name();
                    serviceType=serviceProviderTypeDatas.get(0).getType();
                    getCoseDatas();
                    getGoodFieldTags();
                }
            }

            @Override
            public void onError(Response<BaseResponseBean< List<ServiceProviderTypeBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    /**
     * 获取当前服务商类型的入驻套餐
     */
    private void getCoseDatas() {
        Map<String, String> params = new HashMap<String, String>();
        // Packages are requested for the selected type with cost_type "1".
        params.put("p_cat_id", serviceTypeId);
        params.put("cost_type", "1");
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Cost/getCostList", this, params, new DialogCallback<BaseResponseBean<List<CostBean>>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<CostBean>>> response) {
                super.onSuccess(response);
                if(context == null){
                    return;
                }
                // Both are cleared before refilling, so powers from the previous service type
                // cannot count toward the costs awaited for the table.
                costDatas.clear();
                costPowerMap.clear();
                List<CostBean> list = response.body().list;
                costDatas.addAll(list);
                if (!costDatas.isEmpty()) {
                    if (costSlideView != null) {
                        costSlideView.bind(costDatas, new MyCardHolder());
                    }

                    // The first package is the default, matching card position 0.
                    CostBean costBean = list.get(0);
                    packageType=costBean.getPackage_type();
                    costId = costBean.getId();
                    costPrice = costBean.getPrice();
                    changeProtocolType();
                    // One power request per cost. Their replies land in costPowerMap in any order.
                    for (int i = 0; i < costDatas.size(); i++) {
                        getPermissionDatas(costDatas.get(i).getId());
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<CostBean>>> response) {
                super.onError(response);

                handleError(response);

            }
        });
    }

    /**
     * 获取服务商权限
     *
     * @param cId 套餐id
     */

    private void getPermissionDatas(String cId) {
        // Asks for the power list of one cost id.
        Map<String, String> param = new HashMap<>();
        param.put("cost_id", cId);
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Power/getPowerList", this, param, new JsonCallback<BaseResponseBean<List<ServicePowerBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ServicePowerBean>>> response) {
                super.onSuccess(response);
                if(context == null){
                    return;
                }
                // Every reply empties the table, and it is rebuilt only on the last reply. With
                // three costs, the first two replies leave it empty and the third builds the
                // header plus three rows, four items in all.
                vipPrivilegeDatas.clear();
                storePermissionAdapter.notifyDataSetChanged();
                List<ServicePowerBean> list = response.body().list;

                // Each lookup fills one column, in the same order as the header titles after the
                // first one. An id missing from the response adds null, shown as no privilege.
                List<ServicePowerBean> costPowers= new ArrayList<>();
                costPowers.add(getPowderBeanToId(list,"1"));
                costPowers.add(getPowderBeanToId(list,"6"));
                costPowers.add(getPowderBeanToId(list,"7"));
                costPowers.add(getPowderBeanToId(list,"9"));
                costPowers.add(getPowderBeanToId(list,"10"));
                costPowers.add(getPowderBeanToId(list,"8"));
                costPowers.add(getPowderBeanToId(list,"8"));
                costPowers.add(getPowderBeanToId(list,"12"));

                // Stored under this request's cost id, captured from the method parameter.
                costPowerMap.put(cId, costPowers);
                // The table is rebuilt only when every cost has answered, so it waits for all
                // requests whatever order they finish in.
                if (costPowerMap.size() == costDatas.size()) {
                    // Header row: the first title heads the row-name column and the rest head the
                    // power columns.
                    CustomServicePwderBean headerRow = new CustomServicePwderBean();
                    headerRow.setItemType(1);
                    List<String> titles = new ArrayList<>();
                    titles.add("功能特权");
                    titles.add("品牌展示");
                    titles.add("预约订单");
                    titles.add("推送订单");
                    titles.add("团装订单");
                    titles.add("活动订单");
                    titles.add("主动抢单");
                    titles.add("红包订单");
                    titles.add("电话订单");
                    headerRow.setTitles(titles);
                    vipPrivilegeDatas.add(headerRow);

                    for (CostBean item : costDatas) {
                        List<String> rowTitles = new ArrayList<>();

                        // A matched row gets the cost name followed by one flag per looked-up
                        // power.
                        if (costPowerMap.containsKey(item.getId())) {
                            rowTitles.add(item.getName());
                            for (ServicePowerBean powerBean : costPowerMap.get(item.getId())) {
                                // A missing power is shown as "0".
                                rowTitles.add(String.valueOf(powerBean == null ? 0 : powerBean.getFlag()));
                            }
                        }
                        CustomServicePwderBean costRow = new CustomServicePwderBean();
                        costRow.setItemType(2);
                        costRow.setTitles(rowTitles);
                        costRow.setCostId(item.getId());
                        vipPrivilegeDatas.add(costRow);
                    }
                    // Re-marks the current package in the rebuilt table.
                    storePermissionAdapter.setClickId(costId);
                    storePermissionAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<ServicePowerBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    /**
     * Linear search by power id; returns the first match, or null when none matches.
     */
    private ServicePowerBean getPowderBeanToId(List<ServicePowerBean> beans,String powderId) {
        for(ServicePowerBean temp : beans) {
            if(temp.getId().equals(powderId)) {
                return temp;
            }
        }
        return null;
    }

    private void getGoodFieldTags() {
        Map<String, String> param = new HashMap<>();
        // Tags are requested for the selected provider type.
        param.put("cat_id", serviceTypeId);
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Facilitator/getTag", this, param, new JsonCallback<BaseResponseBean<List<GoodFieldTagBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<GoodFieldTagBean>>> response) {
                super.onSuccess(response);
                if(context == null){
                    return;
                }
               goodFieldDatas.clear();
               // The picked tags index the old list, so they are dropped with it.
               goodFieldIndexs.clear();
               goodFieldIds = "";
               goodFieldTv.setText("");
                List<GoodFieldTagBean> list = response.body().list;
               // List order sets the indexes stored in goodFieldIndexs. Ids are parsed as int, so
               // a non-numeric id throws NumberFormatException.
               for(GoodFieldTagBean  temp : list){
                   GeneralItemBean itemBean = new GeneralItemBean(Integer.parseInt(temp.getId()),temp.getTag_name());
                   goodFieldDatas.add(itemBean);
               }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<GoodFieldTagBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    /**
     * Static, so it holds no reference to the fragment. It inflates and fills one card per
     * CostBean.
     */
    static class MyCardHolder implements CardHolder<CostBean> {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.item_in_cost, parent, false);
        }

        @Override
        public void onBindView(CardViewHolder holder, CostBean itemBean, int position) {
            ImageView image = (ImageView) holder.getView(R.id.image);
            TextView titleTv = (TextView) holder.getView(R.id.tv_title);
            TextView priceTv = (TextView) holder.getView(R.id.tv_price);

            // Backgrounds are set for positions 0 to 2 only; later cards get no image from this
            // switch.
            switch (position){
                case 0:
                    image.setImageResource(R.mipmap.img_taocan_bg_normal);
                    break;
                case 1:
                    image.setImageResource(R.mipmap.img_taocan_bg_yuyue);
                    break;
                case 2:
                    image.setImageResource(R.mipmap.img_taocan_bg_tuike);
                    break;
            }

            // The price string is shown as received.
            titleTv.setText(itemBean.getName());
            priceTv.setText(itemBean.getPrice());
            holder.itemView.setOnClickListener(v -> {
            });
        }
    }
}
