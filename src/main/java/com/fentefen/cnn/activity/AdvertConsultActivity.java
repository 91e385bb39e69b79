/*
 * Ad placement screen with three parts: a rotating banner of ads, a numbered list of ad positions
 * with images, and a consult button that dials a number fetched from the server. onCreate sets the
 * layout, initViews installs the banner's view factory and the list adapter, and initDatas sets
 * the title and starts three independent POST requests. Their callbacks can arrive in any order.
 * One fills and starts the banner, one appends positions to the adapter, and one stores phone. The
 * consult button is the only reader of phone, and it requests the number again while it is still
 * null.
 */
package com.fentefen.cnn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.fentefen.cnn.R;
import com.fentefen.cnn.base.BaseActivity;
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

/**
 * 广告投放
 * */
public class AdvertConsultActivity extends BaseActivity {

    @BindView(R.id.bv_banner)
    BannerView bannerView;

    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;

    @BindView(R.id.rv_list_view)
    RecyclerView recyclerView;

    /**
     * Backing list handed to the adapter; it starts empty, and addData appends into it when the
     * positions response arrives.
     */
    List<AdvertPositionBean> advertDatas=new ArrayList<>();

    BaseQuickAdapter adapter;

    /**
     * Null until the contact request succeeds, and it stays null if that request fails.
     */
    String  phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advert_consult);
        initViews();
        initDatas();
    }

    private void initViews(){
        // Each banner item gets a new ImageView that shows the ad's file path with the banner
        // placeholder. A tap opens WapHtmlActivity with no extras, so the tapped ad is not passed
        // on.
        bannerView.setViewFactory(new BannerView.ViewFactory<AdvertBean>() {
            @Override
            public View create(AdvertBean adInfo, int position, ViewGroup parent) {
                ImageView cardImageView = new ImageView(parent.getContext());
                cardImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

                ImageLoaderUtils.loadRoundCircleImage(AdvertConsultActivity.this,adInfo.getFile_path(),10,R.mipmap.img_default_banner,cardImageView);
                cardImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(AdvertConsultActivity.this, WapHtmlActivity.class);
                        startActivity(intent);
                    }
                });
                return cardImageView;
            }
        });

        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter=new BaseQuickAdapter<AdvertPositionBean,BaseViewHolder>(R.layout.item_advert_position,advertDatas){
            @Override
            protected void convert(BaseViewHolder helper, AdvertPositionBean item) {
            // Numbers rows from one. The int sum is done before the string join, so position 2
            // shows "3、" followed by the name.
            helper.setText(R.id.tv_title,helper.getAdapterPosition()+1+"、"+item.getName());

                ScaleImageView scaleImageView=helper.getView(R.id.iv_img);
                // The position's wide and high values go to the view before its image is loaded.
                scaleImageView.setInitSize(item.getWide(),item.getHigh());
                ImageLoaderUtils.loadRoundCircleImage(AdvertConsultActivity.this,item.getImg(),10,scaleImageView);

            }
        });
    }

    @OnClick(R.id.bt_consult)
    public void onClickView(View view){
        switch (view.getId()){
            case R.id.bt_consult:
                // With no number yet, the tap only asks the server again and shows a busy message.
                // A later tap dials once the reply has set phone.
                if(phone==null){
                    getPhone();
                    showToast("系统繁忙,请稍候重试");
                    break;
                }
                DeviceUtils.callPhone(this,phone);
                break;
        }
    }

    private void initDatas(){
        navTitleTv.setText("广告投放");
        getBannerAdvert();
        getAdvertPosition();

        getPhone();
    }

    /**
     *  获取广告Banner
     * */
    private void  getBannerAdvert(){
        Map<String, String> map = new HashMap<>();
        map.put("en_name","TuanActivityBanner");
        // Sends an empty city name while no location is stored.
        map.put("city_name",location!=null?location.getCity():"");
        OkGoUtils.postRequest("https://admin.decor-app.example/index.php?s=/ApiV2/Advert/getAdvert",this, map, new JsonCallback<BaseResponseBean<List<AdvertBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<AdvertBean>>> response) {
                super.onSuccess(response);
                List<AdvertBean> bannerDatas=response.body().list;
                // The banner gets the response list as it is and is started only after the data is
                // set.
                bannerView.setDataList(bannerDatas);
                bannerView.start();
            }

            @Override
            public void onError(Response<BaseResponseBean<List<AdvertBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    /**
     * 获取广告位置
     * */
    private void getAdvertPosition(){
        Map<String, String> map = new HashMap<>();
        OkGoUtils.postRequest("https://admin.decor-app.example/index.php?s=/ApiV2/Advert/getAdvertPosition",this, map, new JsonCallback<BaseResponseBean<List<AdvertPositionBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<AdvertPositionBean>>> response) {
                super.onSuccess(response);
                List<AdvertPositionBean> positionDatas=response.body().list;
                // Appends rather than replaces, so each call adds another full copy; initDatas
                // calls it once.
                adapter.addData(positionDatas);

            }

            @Override
            public void onError(Response<BaseResponseBean<List<AdvertPositionBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    /**
     * 获取联系方式
     * */
    private void  getPhone(){
        Map<String, String> map = new HashMap<>();
        map.put("key","Business_Consultation");
        OkGoUtils.postRequest("https://admin.decor-app.example/index.php?s=/ApiV2/Default/getSetUp",this, map, new JsonCallback<BaseResponseBean<ProtocolBean>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<ProtocolBean>> response) {
                super.onSuccess(response);
                ProtocolBean bean=response.body().list;
                // Stored for onClickView; nothing is shown here, and the number is used only on
                // the next consult tap.
                phone=bean.getValue();
            }

            @Override
            public void onError(Response<BaseResponseBean<ProtocolBean>> response) {
                // Failures are not reported to the user. phone stays null, and the next consult
                // tap requests it again.
                super.onError(response);

            }
        });
    }
}
