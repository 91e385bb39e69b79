/*
 * Uploads local files to Aliyun OSS in two stages: it first posts for temporary STS credentials,
 * then builds an OSSClient from them and puts every file asynchronously. Per-file results are
 * collected into a map of local path to public URL and a list of failed paths, shared by the async
 * callbacks under a lock. Progress is reported after each file, and once all files have finished
 * the caller gets success if at least one upload worked, otherwise failure. init must be called
 * first so the client has a context.
 */
package com.fentefen.cnn.utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lzy.okgo.model.Response;
import com.fentefen.cnn.bean.BaseResponseBean;
import com.fentefen.cnn.bean.OssTokenBean;
import com.fentefen.cnn.bean.UploadFileBean;
import com.fentefen.cnn.callback.IOssCallBack;
import com.fentefen.cnn.callback.JsonCallback;
import com.fentefen.cnn.constant.ApiService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 阿里云OSS上传: 先向后台取STS临时凭证, 再逐个上传. 系统属性cnn.server设置时上传到该地址
 */
public class Oss2Utils {
    private static final String ENDPOINT = "https://oss-cn-hangzhou.aliyuncs.com";
    private static final String BUCKET = "jiayouqu";
    private static final Oss2Utils instance = new Oss2Utils();
    /**
     * Application context set by init; used each time an OSSClient is built.
     */
    private Context context;

    public static Oss2Utils getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void uploadDatas(UploadFileBean fileBean, IOssCallBack callBack) {
        uploadDatas(Collections.singletonList(fileBean), callBack);
    }

    public void uploadDatas(final List<UploadFileBean> fileBeans, final IOssCallBack callBack) {
        // The request is tagged with this singleton, so OkGoUtils.cancel with it drops a pending
        // credential request.
        OkGoUtils.postRequest(ApiService.URL_GET_OSS_TOKEN, this, new HashMap<String, String>(), new JsonCallback<BaseResponseBean<OssTokenBean>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<OssTokenBean>> response) {
                // Each call fetches fresh credentials and builds a new client, so nothing from an
                // earlier batch is reused.
                OssTokenBean token = response.body().list;
                // The endpoint goes through serverUrl so the cnn.server property can redirect
                // uploads as well.
                OSS oss = new OSSClient(context, OkGoUtils.serverUrl(ENDPOINT),
                        new OSSStsTokenCredentialProvider(token.getAccessKeyId(), token.getAccessKeySecret(), token.getSecurityToken()));
                upload(oss, fileBeans, callBack);
            }

            @Override
            public void onError(Response<BaseResponseBean<OssTokenBean>> response) {
                // Without credentials nothing is uploaded, so every path is reported as failed
                // alongside an empty success map.
                List<String> failed = new ArrayList<>();
                for (UploadFileBean bean : fileBeans) {
                    failed.add(bean.getPicPath());
                }
                callBack.failure(new HashMap<String, Object>(), failed);
            }
        });
    }

    /**
     * 全部结束后: 有成功的回调success, 否则failure
     */
    private void upload(final OSS oss, final List<UploadFileBean> fileBeans, final IOssCallBack callBack) {
        // Shared by every callback of this batch; sucData also serves as the lock object.
        final Map<String, Object> sucData = new HashMap<>();
        final List<String> failedData = new ArrayList<>();
        for (final UploadFileBean bean : fileBeans) {
            PutObjectRequest request = new PutObjectRequest(BUCKET, bean.getOssKey(), bean.getPicPath());
            oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // The stored value is the object's public URL, keyed by the file's local path.
                    finish(oss.presignPublicObjectURL(BUCKET, bean.getOssKey()));
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    finish(null);
                }

                // Results are recorded and counted under the lock, so only the callback that
                // brings the count up to the total goes on to report the outcome. Example with 3
                // files: progress reports 33, 66 and 100 because of integer division.
                private void finish(String url) {
                    synchronized (sucData) {
                        if (url == null) {
                            failedData.add(bean.getPicPath());
                        } else {
                            sucData.put(bean.getPicPath(), url);
                        }
                        int done = sucData.size() + failedData.size();
                        callBack.progress(done * 100 / fileBeans.size());
                        if (done < fileBeans.size()) {
                            return;
                        }
                    }
                    // A single success makes the whole batch a success; failedData then lists the
                    // rest.
                    if (sucData.isEmpty()) {
                        callBack.failure(sucData, failedData);
                    } else {
                        callBack.success(sucData, failedData);
                    }
                }
            });
        }
    }
}
