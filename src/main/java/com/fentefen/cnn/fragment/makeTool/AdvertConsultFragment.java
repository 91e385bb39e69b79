/*
 * Shows an advertising-consultation screen: a banner carousel of ads, a numbered list of ad
 * positions and a consult button that dials a phone number. initView builds the banner's view
 * factory and the list adapter. initData then sends three POST requests, and their callbacks fill
 * the banner, append positions to the adapter and store the phone number. The adapter must exist
 * before the positions response arrives. The phone field is shared between the getPhone callback
 * and the consult button handler, and stays null until that request succeeds.
 */
package com.fentefen.cnn.fragment.makeTool;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.fentefen.cnn.R;
import com.fentefen.cnn.activity.WapHtmlActivity;
import com.fentefen.cnn.base.BaseFragment;
import com.fentefen.cnn.bean.AdvertBean;
import com.fentefen.cnn.bean.AdvertPositionBean;
import com.fentefen.cnn.bean.BaseResponseBean;
import com.fentefen.cnn.bean.ProtocolBean;
import com.fentefen.cnn.callback.JsonCallback;
import com.fentefen.cnn.utils.DeviceUtils;
import com.fentefen.cnn.utils.ImageLoaderUtils;
import com.fentefen.cnn.utils.OkGoUtils;
import com.fentefen.cnn.view.BannerView.BannerView;
import com.fentefen.cnn.view.ScaleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdvertConsultFragment extends BaseFragment {

    @BindView(R.id.rv_list_view)
    RecyclerView recyclerView;
    @BindView(R.id.bv_banner)
    BannerView bannerView;

    /**
     * Passed to the adapter as its data list, so the adapter's addData in getAdvertPosition grows
     * this list.
     */
    List<AdvertPositionBean> advertDatas = new ArrayList<>();
    BaseQuickAdapter adapter;

    /**
     * Null until getPhone succeeds; onClickView checks it before dialing.
     */
    String phone;

    @Override
    protected int initLayout() {
        return R.layout.activity_advert_consult;
    }

    @Override
    protected void initView(View view) {
        bannerView.setViewFactory(new BannerView.ViewFactory<AdvertBean>() {
            @Override
            public View create(AdvertBean image, int position, ViewGroup viewGroup) {
                ImageView imageView = new ImageView(viewGroup.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoaderUtils.loadRoundCircleImage(context, image.getFile_path(), 10, R.mipmap.img_default_banner, imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    // Every banner tap opens WapHtmlActivity with no extras, whichever ad was
                    // tapped.
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, WapHtmlActivity.class);
                        startActivity(intent);
                    }
                });
                return imageView;
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new BaseQuickAdapter<AdvertPositionBean, BaseViewHolder>(R.layout.item_advert_position,advertDatas) {
            @Override
            protected void convert(BaseViewHolder helper, AdvertPositionBean item) {
                // Numbers titles from 1, so the item at adapter position 2 reads "3、" followed by
                // its name.
                helper.setText(R.id.tv_title,(helper.getAdapterPosition()+1) + "、" +item.getName());
                ScaleImageView imgView = helper.getView(R.id.iv_img);
                // The item's wide and high values go to the ScaleImageView before the image loads.
                imgView.setInitSize(item.getWide(),item.getHigh());
                ImageLoaderUtils.loadRoundCircleImage(context,item.getImg(),10,imgView);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.bt_consult)
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.bt_consult:
                if (phone == null) {
                    getPhone();
                    showToast("系统繁忙,请稍候重试");
                    return;
                }
                DeviceUtils.callPhone(context, phone);
                break;
        }
    }

    @Override
    protected void initData(Context context) {
        // The three requests are independent, and their callbacks may arrive in any order.
        getBannerAdvert();
        getAdvertPosition();
        getPhone();
    }

    /**
     * 获取广告位广告信息
     */
    private void getBannerAdvert() {
        Map<String, String> map = new HashMap<>();
        map.put("en_name", "TuanActivityBanner");
        // Sends an empty city name when no location is available.
        map.put("city_name", (location != null) ? location.getCity() : "");

        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Advert/getAdvert", this, map, new JsonCallback<BaseResponseBean<List<AdvertBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponseBean<List<AdvertBean>>> response) {
                        // Replaces the banner's data with the returned list and starts rotation;
                        // body().list is used without a null check.
                        super.onSuccess(response);
                        List<AdvertBean> list = response.body().list;
                        bannerView.setDataList(list);
                        bannerView.start();
                    }

                    @Override
                    public void onError(Response<BaseResponseBean<List<AdvertBean>>> response) {
                        super.onError(response);
                        handleError(response);
                    }
                }
        );
    }

    /**
     * 获取广告位列表信息
     */
    private void getAdvertPosition() {
        // Sends no parameters; each successful response appends its positions, so a repeated call
        // would add the same positions again.
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Advert/getAdvertPosition", this, new HashMap(), new JsonCallback<BaseResponseBean<List<AdvertPositionBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponseBean<List<AdvertPositionBean>>> response) {
                        super.onSuccess(response);
                        List<AdvertPositionBean> list = response.body().list;
                        adapter.addData(list);
                    }

                    @Override
                    public void onError(Response<BaseResponseBean<List<AdvertPositionBean>>> response) {
                        super.onError(response);
                        handleError(response);
                    }
                }
        );
    }

    private void getPhone() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("key", "Business_Consultation");
        OkGoUtils.postRequest("https://api.example/index.php?s=/ApiV2/Default/getSetUp", context, map, new JsonCallback<BaseResponseBean<ProtocolBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponseBean<ProtocolBean>> response) {
                        super.onSuccess(response);
                        // Here the response's list field holds a single ProtocolBean, whose value
                        // becomes the phone number used by the consult button.
                        ProtocolBean bean = response.body().list;
                        phone = bean.getValue();
                    }

                    // A failure leaves phone null, so the next consult tap requests it again.
                    @Override
                    public void onError(Response<BaseResponseBean<ProtocolBean>> response) {
                        super.onError(response);
                    }
                }
        );
    }
}
