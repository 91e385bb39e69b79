/*
 * Collects a case's images and details from the user, uploads the images to object storage, then
 * posts the form to create a case or update an existing one. onCreate builds a three-column image
 * grid whose last cell is a null placeholder that opens the gallery. initData uses the "case_id"
 * extra to choose edit mode, in which it fetches and prefills the case, and it always loads the
 * room-type, style and designer lists for the pickers. On publish, prepareIssue validates the
 * form, uploadFile turns the returned remote paths into fileDatas, and uiHandler then calls
 * editExample or issueExample, whose results come back to uiHandler as success or fail messages
 * that change the loading dialog. Shared state lives in fields: the picked ids, the text captured
 * at validation, and the media lists.
 */
package com.fentefen.cnn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;
import com.fentefen.cnn.R;
import com.fentefen.cnn.base.BaseActivity;
import com.fentefen.cnn.bean.BaseResponseBean;
import com.fentefen.cnn.bean.DesignerBean;
import com.fentefen.cnn.bean.ExampleDetailBean;
import com.fentefen.cnn.bean.RoomTypeTagBean;
import com.fentefen.cnn.bean.StyleTagBean;
import com.fentefen.cnn.bean.UploadFileBean;
import com.fentefen.cnn.bean.UploadFileJson;
import com.fentefen.cnn.callback.DialogCallback;
import com.fentefen.cnn.callback.IOssCallBack;
import com.fentefen.cnn.callback.JsonCallback;
import com.fentefen.cnn.callback.PickerActionCallback;
import com.fentefen.cnn.utils.DensityUtils;
import com.fentefen.cnn.utils.FileUtils;
import com.fentefen.cnn.utils.GlideEngine;
import com.fentefen.cnn.utils.GsonCovertUtils;
import com.fentefen.cnn.utils.ImageLoaderUtils;
import com.fentefen.cnn.utils.MyUtils;
import com.fentefen.cnn.utils.OkGoUtils;
import com.fentefen.cnn.utils.Oss2Utils;
import com.fentefen.cnn.utils.PickerUtils;
import com.fentefen.cnn.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IssueExampleActivity extends BaseActivity {
    /**
     * Message codes handled by uiHandler; only UPLOAD_EXAMPLE_RESOURCE_SUCCESS starts a network
     * post, while the other two just change the text of the loading dialog.
     */
    public static final int UPLOAD_EXAMPLE_RESOURCE_SUCCESS = 34;
    public static final int UPLOAD_SUBMIT_SUCCESS = 35;
    public static final int UPLOAD_SUBMIT_FAIL = 36;
    @BindView(R.id.tv_designer)
    TextView designerTv;
    @BindView(R.id.tv_tag)
    TextView styleTv;
    @BindView(R.id.tv_room_style)
    TextView rootTypeTv;
    @BindView(R.id.tv_area)
    TextView areaTv;
    @BindView(R.id.et_community)
    EditText communityEt;
    @BindView(R.id.et_intro)
    EditText introEt;
    @BindView(R.id.nsv_scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.rv_media_list)
    RecyclerView recyclerView;
    @BindView(R.id.bt_issue)
    Button issueBtn;
    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;
    @BindView(R.id.tv_tip)
    TextView refuesTipTv;
    /**
     * Option lists filled once by the three fetches started in initData; a picker opened before
     * its fetch returns shows whatever has arrived so far, which may be nothing.
     */
    List<RoomTypeTagBean> roomTypeTagDatas = new ArrayList<>();
    List<StyleTagBean> styleTagDatas = new ArrayList<>();
    List<DesignerBean> designerTagDatas = new ArrayList<>();


    BaseQuickAdapter adapter;
    /**
     * selectMedias holds the gallery's latest result and is handed back to the gallery as
     * preselection; mediaDatas backs the grid and holds the picked images followed by one null
     * placeholder.
     */
    List<LocalMedia> selectMedias = new ArrayList<>();
    List<LocalMedia> mediaDatas = new ArrayList<>();
    /**
     * Remote file entries built after a successful upload and serialized into the "files"
     * parameter of the submit request.
     */
    List<UploadFileJson> fileDatas = new ArrayList<>();
    /**
     * A non-empty caseId from the intent switches the screen into edit mode.
     */
    String caseId;
    boolean isExampleEdit = false;
    ExampleDetailBean exampleBean;
    /**
     * Ids are set by the picker confirmations or prefilled from the case detail; community,
     * acreage and intro are captured by prepareIssue so the later post sends the values that
     * passed validation.
     */
    String sytleId;
    String roomTypeId;
    String designerId;
    String community;
    String acreage;
    String intro;
    /**
     * Handler built on the main thread, so every message runs there; both the upload callbacks and
     * the submit callbacks report through it, which keeps the dialog updates and the
     * create-or-edit choice in one place.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case UPLOAD_EXAMPLE_RESOURCE_SUCCESS://资源上传完毕
                    // Reuses the dialog opened in prepareIssue and changes its text before the
                    // form post starts.
                    changeLoadingDialog("", "提交中..", 5);
                    if (isExampleEdit) {
                        editExample();
                    } else {
                        issueExample();

                    }
                    break;
                case UPLOAD_SUBMIT_SUCCESS://提交成功
                    changeLoadingDialog("", "提交成功", 2);

                    break;
                case UPLOAD_SUBMIT_FAIL://上传失败
                    changeLoadingDialog("", "上传失败", "重新上传", 1, null);

                    break;
            }
        }
    };
    /**
     * Cap passed to the gallery; because deletions also leave selectMedias and each result
     * replaces the old picks, the grid holds at most this many images plus the placeholder.
     */
    int selectmaxNum = 9;

    @Override
    protected void configurationStatusBar() {
        super.configurationStatusBar();
        // keyboardEnable lets the content adjust when the soft keyboard opens, so the text fields
        // lower on the scroll view stay reachable.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_example);
        initView();
        initData();
    }

    private void initView() {

        // Grid cells render a null item as the add button with no delete icon, and a real item as
        // its image with a visible delete button.
        adapter = new BaseQuickAdapter<LocalMedia, BaseViewHolder>(R.layout.item_media_resource, mediaDatas) {
            @Override
            protected void convert(BaseViewHolder helper, LocalMedia item) {
                if (item == null) {
                    helper.setGone(R.id.ib_delete, false);
                    helper.setImageResource(R.id.iv_picture, R.mipmap.btn_tianjia);
                } else {
                    // Registering ib_delete routes taps on it to the child click listener below
                    // instead of the item click listener.
                    helper.addOnClickListener(R.id.ib_delete);
                    helper.setGone(R.id.ib_delete, true);
                    ImageLoaderUtils.loadImage(IssueExampleActivity.this, item.getPath(), (ImageView) helper.getView(R.id.iv_picture));
                }

            }
        };

        int resourceSpace = DensityUtils.dp2px(this, 15);
        // Spacing of 15dp across 3 columns, matching the span of the GridLayoutManager; the third
        // argument leaves the outer edges without spacing.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, resourceSpace, false));
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the placeholder cell opens the gallery; taps on image cells do nothing.
                if (mediaDatas.get(position) == null) {
                    showMediaSelector();
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A deleted pick also leaves the gallery's selection, so it does not come back.
                selectMedias.remove(mediaDatas.get(position));
                // The adapter's backing list is mediaDatas, so this removes the item from it and
                // refreshes the grid.
                adapter.remove(position);
            }
        });

    }

    /**
     * Caps the intro at 500 characters: on overflow it keeps the first 500 and puts the cursor at
     * the end. The setText call fires this listener again, but the shortened text is not over the
     * limit, so it stops there; pasting 510 characters leaves 500.
     */
    @OnTextChanged(value = R.id.et_intro, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void afterContentTextChanged(Editable s) {
        if (s.toString().trim().length() > 500) {
            introEt.setText(s.toString().substring(0, 500));
            introEt.setSelection(500);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast("您最多能输入500个字");
                }
            });
        }
    }

    @OnClick({R.id.tv_designer, R.id.tv_room_style, R.id.tv_tag, R.id.bt_issue})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.bt_issue://发布
                prepareIssue();
                break;
            case R.id.tv_designer://选择设计师
                showDesignerPickerView();
                break;
            case R.id.tv_room_style://选择户型名称
                showRoomTypePickerView();
                break;
            case R.id.tv_tag://选择标签
                showStylePickerView();
                break;
        }
    }

    /**
     * The placeholder is added before anything else so that both modes start with the add cell;
     * the picker lists are fetched in both modes.
     */
    private void initData() {
        navTitleTv.setText("发布案例");
        mediaDatas.add(null);
        adapter.notifyDataSetChanged();
        caseId = getIntent().getStringExtra("case_id");
        if (!StringUtils.isEmpty(caseId)) {
            isExampleEdit = true;
            navTitleTv.setText("编辑案例");
            issueBtn.setText("保存");
            refuesTipTv.setVisibility(View.VISIBLE);
            getDetailData();
        }

        getStyleData();
        getRoomTypeData();
        getDesignerList();

    }

    /**
     * Runs when the detail fetch succeeds; a null detail closes the screen. The room-type and
     * style ids are prefilled along with the visible text, so validation passes without picking
     * them again.
     */
    private void loadExampleData() {
        if (exampleBean == null) {
            finish();
            return;
        }
        communityEt.setText(exampleBean.getTitle());
        areaTv.setText(exampleBean.getAcreage());
        styleTv.setText(exampleBean.getStyle_name());
        rootTypeTv.setText(exampleBean.getApart_name());
        introEt.setText(exampleBean.getRemark());
        // The tip view made visible in edit mode shows the reason text from the case detail.
        refuesTipTv.setText(exampleBean.getReason());
        roomTypeId = exampleBean.getApartment_id();
        sytleId = exampleBean.getStyle_id();
    }

    /**
     * 准备发布
     */
    private void prepareIssue() {
        // Captured into fields because issueExample and editExample read them later, after the
        // upload finishes.
        community = communityEt.getText().toString().trim();
        acreage = areaTv.getText().toString().trim();
        intro = introEt.getText().toString().trim();
        // A size of 1 means only the placeholder is left, so no image has been picked.
        if (mediaDatas.size() == 1) {
            showToast("请添加案例图片");
            scrollView.fullScroll(View.FOCUS_UP);
        } else if (StringUtils.isEmpty(community)) {
            showToast("请输入小区名称");
            scrollView.fullScroll(View.FOCUS_UP);
        } else if (StringUtils.isEmpty(roomTypeId)) {
            showToast("请选择户型");
            scrollView.fullScroll(View.FOCUS_UP);
        } else if (StringUtils.isEmpty(sytleId)) {
            showToast("请选择风格类型");
            scrollView.fullScroll(View.FOCUS_UP);
        } else if (StringUtils.isEmpty(acreage)) {
            showToast("请输入房屋面积");
            scrollView.fullScroll(View.FOCUS_UP);
        } else if (StringUtils.isEmpty(intro)) {
            showToast("请输入案例描述");
        } else {
            // This dialog stays open through the upload and the submit; uiHandler only changes its
            // text afterwards.
            showLoadingDialog("", "资源上传中..", 5);
            uploadFile();
        }
    }



    /**
     * 显示图片选择器
     */
    private void showMediaSelector() {
        // selectionMedia preselects the previous picks, so the result returned to onActivityResult
        // under CHOOSE_REQUEST is the full new selection. compress(true) supplies the compressed
        // path that uploadFile reads.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(selectmaxNum)
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(true)
                .selectionMedia(selectMedias)
                .compress(true)
                .cropCompressQuality(30)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 户型信息选择器
     */
    private void showRoomTypePickerView() {
        // Confirming stores the chosen id and shows its name; the id stays in its field until the
        // next confirmation.
        new PickerUtils<RoomTypeTagBean>(this, new PickerActionCallback() {
            @Override
            public void onClickConfirm(Object obj) {
                RoomTypeTagBean tagBean = (RoomTypeTagBean) obj;
                roomTypeId = tagBean.getId();
                rootTypeTv.setText(tagBean.getName());
            }
        }).showOneOptionPickerView(roomTypeTagDatas);
    }

    /**
     * 风格信息选择器
     */
    private void showStylePickerView() {
        new PickerUtils<StyleTagBean>(this, new PickerActionCallback() {
            @Override
            public void onClickConfirm(Object obj) {
                StyleTagBean tagBean = (StyleTagBean) obj;
                sytleId = tagBean.getId();
                styleTv.setText(tagBean.getCat_name());
            }
        }).showOneOptionPickerView(styleTagDatas);
    }

    /**
     * 设计师信息选择器
     */
    private void showDesignerPickerView() {

        new PickerUtils<DesignerBean>(this, new PickerActionCallback() {
            @Override
            public void onClickConfirm(Object obj) {
                DesignerBean designerBean = (DesignerBean) obj;
                designerId = designerBean.getId();
                designerTv.setText(designerBean.getNickname());
            }
        }).showOneOptionPickerView(designerTagDatas);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replaces the old picks with the new result and inserts them at the front so the
        // placeholder stays last. Example: [a, b, null] with a new result [a, c] becomes [null],
        // then [a, c, null].
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            mediaDatas.removeAll(selectMedias);
            selectMedias = PictureSelector.obtainMultipleResult(data);
            mediaDatas.addAll(0, selectMedias);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取户型
     */
    private void getRoomTypeData() {
        Map<String, String> param = new HashMap<>();
        // Sent with empty parameters; a successful result is appended to the list, and the list is
        // never cleared.
        OkGoUtils.postRequest("https://cases.example/index.php?s=/ApiV2/Case/getApartment", this, param, new JsonCallback<BaseResponseBean<List<RoomTypeTagBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<RoomTypeTagBean>>> response) {
                super.onSuccess(response);
                if (response.body().list != null) {
                    roomTypeTagDatas.addAll(response.body().list);
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<RoomTypeTagBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });

    }

    /**
     * 获取风格
     */
    private void getStyleData() {
        Map<String, String> param = new HashMap<String, String>();
        // Same pattern as the room-type fetch, feeding the style picker.
        OkGoUtils.postRequest("https://cases.example/index.php?s=/ApiV2/Case/getStyle", this, param, new JsonCallback<BaseResponseBean<List<StyleTagBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<StyleTagBean>>> response) {
                super.onSuccess(response);
                if (response.body().list != null) {
                    styleTagDatas.addAll(response.body().list);
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<StyleTagBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    /**
     * 获取设计师列表
     */
    private void getDesignerList() {
        Map<String, String> param = new HashMap<String, String>();
        OkGoUtils.postRequest("https://cases.example/index.php?s=/ApiV2/Case/getDesignerList", this, param, new JsonCallback<BaseResponseBean<List<DesignerBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<DesignerBean>>> response) {
                super.onSuccess(response);
                // With no designers the designer row is hidden, and designerId stays unset; the
                // submit passes it through StringUtils.security.
                List<DesignerBean> tmpList = response.body().list;
                if (tmpList == null || tmpList.isEmpty()) {
                    designerTv.setVisibility(View.GONE);
                } else {
                    designerTv.setVisibility(View.VISIBLE);
                    designerTagDatas.addAll(response.body().list);
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<DesignerBean>>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }

    /**
     * 上传文件
     */
    private void uploadFile() {

        List<UploadFileBean> uploads = new ArrayList<>();

        // Skips the null placeholder and uploads each image's compressed path, so the image order
        // here follows the grid.
        for (LocalMedia data : mediaDatas) {
            if (data == null) {
                continue;
            }
            String fileUrl = data.getCompressPath();
            // Each object key is the images folder prefix plus a name derived from the local path.
            String fileKey = "Uploads/Images/" + MyUtils.getOSSObjectName(fileUrl);
            String fileName = FileUtils.getFileName(fileUrl);
            UploadFileBean uploadFileBean = new UploadFileBean();
            uploadFileBean.setOssKey(fileKey);
            uploadFileBean.setPicName(fileName);
            uploadFileBean.setPicPath(fileUrl);
            uploads.add(uploadFileBean);
            Log.i("本地图片路劲--%@", fileUrl);
        }


        // The success branch moves to the UI thread before touching fields, while the failure
        // branch only posts a message to uiHandler.
        Oss2Utils.getInstance().uploadDatas(uploads, new IOssCallBack() {
            @Override
            public void progress(int precent) {
                Log.i("上传进度", "" + precent);

            }

            @Override
            public void success(final Map<String, Object> infoMap, List<String> failKeys) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fileDatas.clear();
                        // Walks uploads from last to first, so fileDatas lists the last grid image
                        // first. The remote path is looked up by local path, and an image with no
                        // path in infoMap is dropped, so the submit can carry fewer files than
                        // were picked.
                        for (int i = uploads.size() - 1; i >= 0; i--) {
                            UploadFileBean uploadinfo = uploads.get(i);
                            String netPath = (String) infoMap.get(uploadinfo.getPicPath());
                            if (netPath != null && !netPath.isEmpty()) {
                                UploadFileJson fileJson = new UploadFileJson("1", netPath, "", FileUtils.getFileNameWithSuffix(netPath));
                                fileDatas.add(fileJson);
                            }
                            Log.i("上传之后的图片路劲--", uploadinfo.getPicPath() + "网络路径" + netPath);
                        }
                        // Control goes back through uiHandler, which picks editExample or
                        // issueExample from isExampleEdit.
                        Message msg = uiHandler.obtainMessage();
                        msg.what = UPLOAD_EXAMPLE_RESOURCE_SUCCESS;
                        uiHandler.sendMessage(msg);
                    }
                });

            }

            @Override
            public void failure(Map<String, Object> sucessInfo, List<String> fails) {
                // An upload failure ends the flow here: the dialog shows the failure text and no
                // form post is made.
                Message msg = uiHandler.obtainMessage();
                msg.what = UPLOAD_SUBMIT_FAIL;
                uiHandler.sendMessage(msg);
            }
        });

    }

    /**
     * Posts a new case built from the fields captured in prepareIssue and the upload results in
     * fileDatas. Success and error both report to uiHandler, and on error the response also goes
     * to handleError.
     */
    private void issueExample() {
        Map<String, String> param = new HashMap<>();
        param.put("title", community);
        param.put("style_id", sytleId);
        param.put("acreage", acreage);
        param.put("apartment_id", roomTypeId);
        param.put("designer_id", StringUtils.security(designerId));
        param.put("remark", intro);
        param.put("files", GsonCovertUtils.toJson(fileDatas));

        Log.i("json的图片路劲--", GsonCovertUtils.toJson(fileDatas));
        OkGoUtils.postRequest("https://cases.example/index.php?s=/ApiV2/Case/addCase", this, param, new JsonCallback<BaseResponseBean<Void>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<Void>> response) {
                super.onSuccess(response);
                Message msg = uiHandler.obtainMessage();
                msg.what = UPLOAD_SUBMIT_SUCCESS;
                uiHandler.sendMessage(msg);

            }

            @Override
            public void onError(Response<BaseResponseBean<Void>> response) {
                super.onError(response);
                handleError(response);
                Message msg = uiHandler.obtainMessage();
                msg.what = UPLOAD_SUBMIT_FAIL;
                uiHandler.sendMessage(msg);

            }
        });

    }

    /**
     * Same request as issueExample with the case id added, sent to the edit endpoint instead.
     */
    private void editExample() {
        Map<String, String> param = new HashMap<>();
        param.put("id", caseId);
        param.put("title", community);
        param.put("style_id", sytleId);
        param.put("acreage", acreage);
        param.put("apartment_id", roomTypeId);
        param.put("designer_id", StringUtils.security(designerId));
        param.put("remark", intro);
        param.put("files", GsonCovertUtils.toJson(fileDatas));
        OkGoUtils.postRequest("https://cases.example/index.php?s=/ApiV2/Case/editCase", this, param, new JsonCallback<BaseResponseBean<Void>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<Void>> response) {
                super.onSuccess(response);
                Message msg = uiHandler.obtainMessage();
                msg.what = UPLOAD_SUBMIT_SUCCESS;
                uiHandler.sendMessage(msg);

            }

            @Override
            public void onError(Response<BaseResponseBean<Void>> response) {
                super.onError(response);
                handleError(response);
                Message msg = uiHandler.obtainMessage();
                msg.what = UPLOAD_SUBMIT_FAIL;
                uiHandler.sendMessage(msg);

            }
        });
    }

    /**
     * Fetches the case being edited; DialogCallback is given the activity, and on success the
     * single ExampleDetailBean in the response's list field fills the form through
     * loadExampleData.
     */
    private void getDetailData() {

        Map<String, String> param = new HashMap<String, String>();
        param.put("case_id", caseId);
        OkGoUtils.postRequest("https://cases.example/index.php?s=/ApiV2/Case/getCase", this, param, new DialogCallback<BaseResponseBean<ExampleDetailBean>>(this) {
            @Override
            public void onSuccess(Response<BaseResponseBean<ExampleDetailBean>> response) {
                super.onSuccess(response);
                exampleBean = response.body().list;
                loadExampleData();

            }

            @Override
            public void onError(Response<BaseResponseBean<ExampleDetailBean>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }
}
