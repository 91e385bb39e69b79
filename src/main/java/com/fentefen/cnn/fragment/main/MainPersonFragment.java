/*
 * Builds the profile tab: a collapsing header with avatar, name and store badge, a row of menu
 * buttons, and a list of PersonItem rows whose contents depend on review mode and login state.
 * initView wires the adapter and click handlers. initData fills the list and fetches the contact
 * settings. Each time the tab becomes visible, getData fires four independent POST requests if the
 * user is logged in. Their callbacks write into the shared items list, contactBean, the stored
 * user and the Singleton, and the user-info reply drives loadData. Rows open activities by
 * reflection from a simple class name, while a few child titles are handled in place.
 */
package com.fentefen.cnn.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mmkv.MMKV;
import com.fentefen.cnn.R;
import com.fentefen.cnn.Singleton.Singleton;
import com.fentefen.cnn.activity.ActivityCenterActivity;
import com.fentefen.cnn.activity.AmountRoomActivity;
import com.fentefen.cnn.activity.DecorateMerchantActivity;
import com.fentefen.cnn.activity.EditPersonInfoActivity;
import com.fentefen.cnn.activity.MessageActivity;
import com.fentefen.cnn.activity.OfferActivity;
import com.fentefen.cnn.activity.ServiceHomeActivity;
import com.fentefen.cnn.activity.SettingActivity;
import com.fentefen.cnn.adapter.PersonMultiItemAdapter;
import com.fentefen.cnn.base.BaseActivity;
import com.fentefen.cnn.base.BaseImmersionFragment;
import com.fentefen.cnn.bean.BaseResponseBean;
import com.fentefen.cnn.bean.ContactBean;
import com.fentefen.cnn.bean.EventMessage;
import com.fentefen.cnn.bean.MessageNumBean;
import com.fentefen.cnn.bean.OrderRedDotBean;
import com.fentefen.cnn.bean.PersonItem;
import com.fentefen.cnn.bean.PersonItemInfo;
import com.fentefen.cnn.bean.ShareParams;
import com.fentefen.cnn.bean.UserInfo;
import com.fentefen.cnn.callback.JsonCallback;
import com.fentefen.cnn.utils.AppReviewUtils;
import com.fentefen.cnn.utils.DeviceUtils;
import com.fentefen.cnn.utils.ImageLoaderUtils;
import com.fentefen.cnn.utils.MyUtils;
import com.fentefen.cnn.utils.OkGoUtils;
import com.fentefen.cnn.utils.StringUtils;
import com.fentefen.cnn.view.ShareDialog;
import com.fentefen.cnn.view.WeChatCustomerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人
 */
public class MainPersonFragment extends BaseImmersionFragment {
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ctl_toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.iv_header)
    ImageView headerImgIv;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.tv_dot)
    TextView newsDotTv;
    @BindView(R.id.rv_list_view)
    RecyclerView recyclerView;
    PersonMultiItemAdapter adapter;
    /**
     * The single row list the adapter is built on in initView; rows are appended by getItemData
     * and later updated in place, and both the click handlers and the request callbacks index it
     * by adapter position.
     */
    List<PersonItem> items = new ArrayList<>();
    @BindView(R.id.tv_version_type)
    TextView versionTypeTv;
    @BindView(R.id.bt_in_home)
    Button goHomeBtn;
    @BindView(R.id.ll_layout_content)
    LinearLayout menuLayout;

    /**
     * Null until getCollocation succeeds; the 微信客服 and 咨询电话 child rows check it before use and
     * re-request it when it is still missing.
     */
    ContactBean contactBean;

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_indicator_1)
                .init();
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_main_person;
    }

    @Override
    protected void initView(View view) {
        // Hides menuLayout whenever AppReviewUtils reports review mode, matching getItemData,
        // which also drops the clue rows and the home button then.
        if (AppReviewUtils.reviewing()){
            menuLayout.setVisibility(View.GONE);
        }else {
            menuLayout.setVisibility(View.VISIBLE);
        }
        //伸缩布局
        toolbarLayout.setTitle("家友趣");
        //伸缩后标题颜色
        toolbarLayout.setExpandedTitleColor(getContext().getResources().getColor(R.color.colorTransparent));
        //折叠后标题颜色
        toolbarLayout.setCollapsedTitleTextColor(getContext().getResources().getColor(R.color.color_white));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PersonMultiItemAdapter(items);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The host activity must be a BaseActivity, since its login and check-in gates are
                // called here; any other host would fail this cast.
                BaseActivity context = (BaseActivity)MainPersonFragment.this.context;
                PersonItem item = items.get(position);
                // 我的线索 passes through both gates in turn: the login check first, then checkNeedIn
                // below; a true result from either one swallows the click.
                if ("我的预约".equals(item.getTitle())||"我的线索".equals(item.getTitle())||"店铺入驻".equals(item.getTitle())){
                   if (context.checkNeedLogin()){
                       return;
                   }
                }
                if ("我的线索".equals(item.getTitle())||"营销工具".equals(item.getTitle())){
                    if (context.checkNeedIn()){
                        return;
                    }
                }
                // className is a simple name resolved against the app package, e.g.
                // OwnOrderActivity becomes the package name plus .activity.OwnOrderActivity; rows
                // with an empty name do nothing.
                String className  =  item.getClassName();
                String pkStr = MainPersonFragment.this.getActivity().getPackageName() + ".activity.";
                if (StringUtils.isEmpty(className)) return;
                className = pkStr + className;
                // A class that fails to resolve only prints its stack trace, so the tap has no
                // visible effect.
                try {
                    Class<?> classType = Class.forName(className);
                    Intent intent = new Intent(MainPersonFragment.this.context,classType);
                    startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }


            }
        });
        adapter.setOnItemClickChildViewListener(new PersonMultiItemAdapter.OnItemClickChildViewListener() {
            @Override
            public void onChildItemClick(View view, int position, int childPosition) {
                BaseActivity context = (BaseActivity)MainPersonFragment.this.context;
                // Only the type 1 "客服中心" group adds children.
                PersonItemInfo childItem = items.get(position).getChildItems().get(childPosition);
                // Titles, not positions, pick the action here; both children from getItemData
                // carry an empty class name, so they are handled by title and never reach the
                // reflective launch.
                String itemTitle = childItem.getTitle();
                String className = childItem.getClassName();
                Bundle bundle = new Bundle();
                if (itemTitle.equals("微信客服")){
                    // When the settings have not arrived, the fetch is retried and the user is
                    // asked to try again; the dialog is not shown automatically once the reply
                    // lands.
                    if (contactBean==null){
                        getCollocation();
                        showToast("系统繁忙,请稍候重试");
                    }else {
                        showWeChatCustomerDialog();
                    }
                    return;
                }else if (itemTitle.equals("咨询电话")){
                    if (contactBean == null){
                        getCollocation();
                        showToast("系统繁忙,请稍候重试");
                    }else {
                        // The number comes from the fetched contact settings and is handed to
                        // DeviceUtils.callPhone.
                        String phone = contactBean.getDecoration_Consultation();
                        DeviceUtils.callPhone(context,phone);
                    }
                    return;
                }else if (itemTitle.equals("分享好友")){
                    showShareDialog();
                    return;
                }
                String pkStr = getActivity().getPackageName() + ".activity.";
                if (StringUtils.isEmpty(className)) return;
                className = pkStr + className;
                try {
                    Class<?> classType = Class.forName(className);
                    Intent intent = new Intent(context,classType);
                    intent.putExtra("info",bundle);
                    startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // Keeps the list still while the refresh header is pulled down, instead of sliding it with
        // the header.
        refreshLayout.setEnableHeaderTranslationContent(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The header closes after a fixed one-second delay rather than when the requests
                // return, and getData sends nothing when the user is logged out.
                MainPersonFragment.this.getData();
                refreshLayout.finishRefresh(1000);
            }
        });
    }

    @OnClick({R.id.ib_news,R.id.ib_setting,R.id.tv_name,R.id.iv_header,R.id.bt_in_home})
    public void onClickView(View view){

        // The login check runs before the switch, so all five targets require login, unlike the
        // menu buttons in onClickMenuView, which have no gate.
        if (((BaseActivity)context).checkNeedLogin())return;
        switch (view.getId()){
            case R.id.ib_news:
                startActivity(new Intent(context, MessageActivity.class));
                break;
            case R.id.tv_name:
            case R.id.iv_header:
                startActivity(new Intent(context, EditPersonInfoActivity.class));
                break;
            case R.id.bt_in_home:
                Intent intent = new Intent(context, ServiceHomeActivity.class);
                // Opens the user's own service home page, keyed by the id of the stored user.
                intent.putExtra("user_id",getUserInfo().getId());
                startActivity(intent);
                break;
            case R.id.ib_setting:
                startActivity(new Intent(context, SettingActivity.class));
                break;
        }
    }

    @OnClick({R.id.bt_activity,R.id.bt_design,R.id.bt_near,R.id.bt_offer})
    public void onClickMenuView(View view){
        switch (view.getId()){
            case R.id.bt_activity:
                startActivity(new Intent(context, ActivityCenterActivity.class));
                break;
            case R.id.bt_design:
                startActivity(new Intent(context, AmountRoomActivity.class));
                break;
            case R.id.bt_offer:
                startActivity(new Intent(context, OfferActivity.class));
                break;
            case R.id.bt_near:
                startActivity(new Intent(context, DecorateMerchantActivity.class));
                break;
        }
    }

    @Override
    public void onReceiveEvent(EventMessage eventMessage) {
        super.onReceiveEvent(eventMessage);
        // Code 1000 reloads only the user info, not the permission, message and red-dot requests
        // that getData also sends.
        if (eventMessage.getCode() == 1000){
            getPersonInfo();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Pull-to-refresh and this visibility hook both go through getData, so every return to the
        // tab re-sends its requests.
        getData();
    }

    @Override
    protected void initData(Context context) {
        // getItemData appends the rows and notifyDataSetChanged then shows them. A logged-out user
        // sees a login prompt as the name, because loadData only runs after a successful user
        // fetch.
        getItemData();
        adapter.notifyDataSetChanged();
        getCollocation();
        if (!((BaseActivity) getActivity()).isLogin()) nameTv.setText("登录/注册");
    }

    /**
     * Worked example: not reviewing and logged in at level 1 gives 我的预约, 线索大厅, 我的线索, 店铺入驻, 营销工具
     * and 客服中心, six rows; level 3 drops 我的预约; review mode leaves only 店铺入驻, 营销工具 and 客服中心.
     */
    private void getItemData(){
        if (AppReviewUtils.reviewing()){
            goHomeBtn.setVisibility(View.GONE);
        }else {
            goHomeBtn.setVisibility(View.VISIBLE);
            if (((BaseActivity) context).isLogin()) {
                // Level 3 users get no 我的预约 row, so getRedDot finds no row for its combined order
                // count.
                if (getUserInfo().getLevel() != 3)
                    items.add(new PersonItem(2, R.mipmap.icon_person_list_own_order, "我的预约", "OwnJoinOrderActivity"));
            }
            items.add(new PersonItem(2, R.mipmap.icon_person_hall_order, "线索大厅", "OrderHallActivity"));
            items.add(new PersonItem(2, R.mipmap.icon_person_list_own_order, "我的线索", "OwnOrderActivity"));
        }
        items.add(new PersonItem(2, R.mipmap.icon_person_ruzhu, "店铺入驻", "RecruitmentActivity"));
        items.add(new PersonItem(2, R.mipmap.icon_person_yx_tool, "营销工具", "MarketingToolActivity"));

        List<PersonItemInfo> personItemInfoList = new ArrayList<>();
        personItemInfoList.add(new PersonItemInfo(R.mipmap.icon_person_conatct_tel,"咨询电话",""));
        personItemInfoList.add(new PersonItemInfo(R.mipmap.icon_person_wx,"微信客服",""));

        // Type 1 marks the customer-service group, which carries child items instead of a class
        // name; the type 2 rows are plain entries that launch by class name.
        items.add(new PersonItem(1, R.mipmap.icon_person_customer, "客服中心", personItemInfoList));
    }

    /**
     * The four requests are independent of each other, and their callbacks may arrive in any
     * order.
     */
    private void getData() {
        if (((BaseActivity) context).isLogin()) {
            getPermission();
            getPersonInfo();
            getMessageNum();
            getRedDot();
        }
    }

    private void loadData() {
        UserInfo userInfo = getUserInfo();
        // auth_status must be a numeric string, since Integer.valueOf throws otherwise.
        MyUtils.setCertificationStatus(context,Integer.valueOf(userInfo.getAuth_status()),nameTv);
        // Levels 2 and 3 show the store name, the logo, the clue count and the tier badge; level 1
        // shows the nickname and portrait and hides the badge; any other level leaves the header
        // unchanged.
        if (userInfo.getLevel() == 3 || userInfo.getLevel() == 2) {
            nameTv.setText(userInfo.getFac_name());
            toolbarLayout.setTitle(userInfo.getFac_name());
            ImageLoaderUtils.loadCircleImage(context, userInfo.getLogo(), R.mipmap.img_default_ivator, headerImgIv);
            // The clue count goes on the "我的线索" row, found by its title as the rows differ with
            // review mode and with the login state when the list was built. Review mode has none.
            int pos = -1;
            // Searches by title because the row's position shifts with login state and review
            // mode; when no row matches, pos stays -1 and the count is skipped.
            for (int i = 0; i < items.size(); i++) {
                if ("我的线索".equals(items.get(i).getTitle())) pos = i;
            }
            if (pos >= 0) {
                items.get(pos).setShowOrderNum(true);
                // A missing clue count is shown as 0, and a value such as "7" is shown as 7.
                items.get(pos).setReceiveOrderNum(Integer.valueOf(StringUtils.isEmpty(userInfo.getClues_num()) ? "0" : userInfo.getClues_num()));//设置线索数量
                adapter.refreshNotifyItemChanged(pos);
            }
            if (StringUtils.isEmpty(userInfo.getPackage_type())) versionTypeTv.setVisibility(View.GONE);
            else {
                // Types 1, 2 and 3 pick the badge text, and 0 uses INVISIBLE, which keeps the
                // badge's space, unlike GONE for an empty value; any other number leaves the
                // badge's previous text and visibility in place.
                int versionType = Integer.valueOf(userInfo.getPackage_type());
                switch (versionType) {
                    case 0:
                        versionTypeTv.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        versionTypeTv.setText("普通店");
                        versionTypeTv.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        versionTypeTv.setText("预约店");
                        versionTypeTv.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        versionTypeTv.setText("推客店");
                        versionTypeTv.setVisibility(View.VISIBLE);
                        break;
                }
            }
        } else if (userInfo.getLevel() == 1) {
            versionTypeTv.setVisibility(View.GONE);
            nameTv.setText(userInfo.getNickname());
            toolbarLayout.setTitle(userInfo.getNickname());
            ImageLoaderUtils.loadCircleImage(context, userInfo.getPortrait_img(), R.mipmap.img_default_ivator, headerImgIv);
        }
    }

    private void showWeChatCustomerDialog(){
        // Relies on the caller having checked that contactBean is non-null; it shows the WeChat
        // service id from the settings.
        WeChatCustomerDialog weChatCustomerDialog = new WeChatCustomerDialog();
        weChatCustomerDialog.setWxNumber(contactBean.getWx_Customer_Service());
        weChatCustomerDialog.show(getChildFragmentManager());
    }

    private void showShareDialog() {

        // The share content is fixed and includes no user data.
        ShareParams shareParams = new ShareParams();
        shareParams.setDataType(3);
        shareParams.setTitle("家友趣");
        shareParams.setContent("更多精彩尽在家友趣");
        shareParams.setUrl("http://m.share-site.example/app/");
        shareParams.setImageUrl("https://img.share-site.example/Uploads/Images/2020-06-18/5eeac5a6113f1.png");
        ShareDialog shareDialog = ShareDialog.newInstance(shareParams);
        shareDialog.show(getChildFragmentManager());
    }

    private void getPersonInfo() {
        HashMap<String, String> params = new HashMap<>();
        // On success the user is saved to MMKV, pushed to the host activity and to this fragment,
        // and only then rendered, so loadData runs after the new user has been stored.
        OkGoUtils.postRequest("https://api.backend-service.example/index.php?s=/ApiV2/Index/getUserInfo", this, params, new JsonCallback<BaseResponseBean<UserInfo>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<UserInfo>> response) {
                super.onSuccess(response);
                UserInfo u = response.body().list;
                MMKV.defaultMMKV().encode("dayu_user_info", u);
                ((BaseActivity) context).setUserInfo(u);
                setUserInfo(u);
                loadData();
            }

            @Override
            public void onError(Response<BaseResponseBean<UserInfo>> response) {
                super.onError(response);
                // Failures go to the shared handleError, and loadData does not run, so the header
                // keeps its previous state.
                handleError(response);
            }
        });
    }

    private void getPermission() {
        HashMap<String, String> params = new HashMap<>();
        OkGoUtils.postRequest("https://api.backend-service.example/index.php?s=/ApiV2/Power/getUserPower", this, params, new JsonCallback<BaseResponseBean<List<String>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<String>>> response) {
                super.onSuccess(response);
                List<String> permissions = response.body().list;
                // The permission list is stored in the Singleton for use elsewhere; nothing in
                // this fragment reads it.
                Singleton.getInstance().setPermissions(permissions);
            }

            @Override
            public void onError(Response<BaseResponseBean<List<String>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    private void getMessageNum() {
        HashMap<String, String> params = new HashMap<>();
        OkGoUtils.postRequest("https://api.backend-service.example/index.php?s=/ApiV2/Default/getMassageNum", this, params, new JsonCallback<BaseResponseBean<MessageNumBean>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<MessageNumBean>> response) {
                super.onSuccess(response);
                // Any positive count shows the dot; zero, a negative value or an empty string
                // hides it, using INVISIBLE so the icon keeps its space.
                String messageNum = response.body().list.getMassage_num();
                if (!StringUtils.isEmpty(messageNum)){
                    if (Integer.parseInt(messageNum)>0){
                        newsDotTv.setVisibility(View.VISIBLE);
                    }else {
                        newsDotTv.setVisibility(View.INVISIBLE);
                    }
                }else {
                    newsDotTv.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<MessageNumBean>> response) {
                // On a failed request the dot keeps whatever visibility it had before.
                super.onError(response);
            }
        });
    }

    private void getCollocation(){
        Map<String,String> params = new HashMap<>();
        // The key selects the customer-service group of settings on the server.
        params.put("key","Customer_Service_Set");
        OkGoUtils.postRequest("https://api.backend-service.example/index.php?s=/ApiV2/Default/getCollocation", this, params, new JsonCallback<BaseResponseBean<ContactBean>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<ContactBean>> response) {
                super.onSuccess(response);
                // Only the field is replaced and no UI is updated, so a user who tapped a contact
                // row too early has to tap again.
                contactBean = response.body().list;
            }

            @Override
            public void onError(Response<BaseResponseBean<ContactBean>> response) {
                super.onError(response);
            }
        });
    }

    private void getRedDot(){
        HashMap<String, String> params = new HashMap<>();
        OkGoUtils.postRequest("https://api.backend-service.example/index.php?s=/ApiV2/Index/getOrderNewInfo", context, params, new JsonCallback<BaseResponseBean<OrderRedDotBean>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<OrderRedDotBean>> response) {
                super.onSuccess(response);
                OrderRedDotBean bean = response.body().list;
                for (int i = 0; i < items.size(); i++) {
                    PersonItem item = items.get(i);
                    if ("我的预约".equals(item.getTitle())){
                        // Worked example: yyorder 2, hborder 0, hdorder 1 and tzorder 0 give 3 on
                        // the 我的预约 row; a total of zero leaves any earlier number on the row
                        // unchanged.
                        int currentSize = bean.getYyorder()+bean.getHborder()+bean.getHdorder()+bean.getTzorder();
                        if (currentSize > 0){
                            item.setRedDotNumber(currentSize);
                            adapter.notifyItemChanged(i);
                        }
                        continue;
                    }
                    if ("店铺入驻".equals(item.getTitle())){
                        // The 店铺入驻 row shows its own count from dzforder, and it is updated only
                        // when that count is positive.
                        if (bean.getDzforder() > 0){
                            item.setRedDotNumber(bean.getDzforder());
                            adapter.notifyItemChanged(i);
                        }
                        continue;
                    }
                }
                // The whole bean is stored in the Singleton after the rows are updated, so other
                // screens can read the same counts.
                Singleton.getInstance().setRedDotBean(bean);
            }

            @Override
            public void onError(Response<BaseResponseBean<OrderRedDotBean>> response) {
                super.onError(response);
            }
        });
    }
}
