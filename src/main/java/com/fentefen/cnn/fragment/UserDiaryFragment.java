/*
 * Lists diary articles in a vertical list, taken from either a user's articles or a favourites
 * list, chosen by the diaryType argument. newInstance packs the type and an optional user id into
 * the arguments. initView sets up the divider, the click that opens StrategyDetailActivity and
 * load-more. initData reads the arguments, shows a loading view and fetches. getListData picks the
 * endpoint from diaryType and sends the same fields either way, then appends each page to
 * diaryDatas, which the adapter shares, and updates the empty view and footer.
 */
package com.fentefen.cnn.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.fentefen.cnn.R;
import com.fentefen.cnn.activity.StrategyDetailActivity;
import com.fentefen.cnn.adapter.DecorateDiaryAdapter;
import com.fentefen.cnn.base.BaseFragment;
import com.fentefen.cnn.bean.BaseResponseBean;
import com.fentefen.cnn.bean.StrategyBean;
import com.fentefen.cnn.callback.JsonCallback;
import com.fentefen.cnn.decoration.RecycleViewDivider;
import com.fentefen.cnn.utils.DensityUtils;
import com.fentefen.cnn.utils.OkGoUtils;
import com.fentefen.cnn.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserDiaryFragment extends BaseFragment {

    @BindView(R.id.rv_diary_list_view)
    RecyclerView recyclerView;
    DecorateDiaryAdapter adapter;

    /**
     * Type codes that getListData switches on to pick the endpoint.
     */
    public static final int USER_DIARY = 10010;
    public static final int COLLECTION_DIARY = 10011;
    /**
     * Holds USER_DIARY unless the arguments supply another type.
     */
    private int diaryType = USER_DIARY;
    /**
     * Null when the fragment was built with the one-argument newInstance.
     */
    private String toUserId;
    List<StrategyBean> diaryDatas = new ArrayList<>();

    public UserDiaryFragment() {
    }

    public static UserDiaryFragment newInstance(int diaryType, String toUserId) {
        UserDiaryFragment fragment = new UserDiaryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", diaryType);
        bundle.putString("user_id", toUserId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Leaves out user_id, so toUserId stays null and passes through StringUtils.security as is.
     */
    public static UserDiaryFragment newInstance(int diaryType) {
        UserDiaryFragment fragment = new UserDiaryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", diaryType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(context, 7), ContextCompat.getColor(context, R.color.color_line_2)));
        adapter = new DecorateDiaryAdapter(context, diaryDatas);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, StrategyDetailActivity.class);
                // The adapter position indexes diaryDatas directly.
                intent.putExtra("article_id", diaryDatas.get(position).getId());
                // article_type "2" matches the type sent with the list request.
                intent.putExtra("article_type", "2");
                startActivity(intent);
            }
        });
        adapter.setEnableLoadMore(true);
        adapter.setPreLoadNumber(4);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advance first, since getListData reads pageIndex into the page field.
                pageIndex++;
                getListData();
            }
        }, recyclerView);
    }

    @Override
    protected void initData(Context context) {
        if (getArguments() != null) {
            // getInt returns 0 for a missing key, but both newInstance methods always put "type".
            diaryType = getArguments().getInt("type");
            toUserId = getArguments().getString("user_id");
        }
        // Unlike the search fragments, this neither marks the footer as loading nor resets
        // pageIndex, so the first response skips the isLoading branches.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading, null));
        getListData();
    }

    private void getListData() {
        String url = "";
        // Each of the two type codes maps to its own endpoint; the request fields below are the
        // same for both.
        switch (diaryType) {
            case USER_DIARY:
                url = "https://api.shop.example/index.php?s=/ApiV2/Article/getUserArticleList";
                break;
            case COLLECTION_DIARY:
                url = "https://api.shop.example/index.php?s=/ApiV2/Comment/getMyFavoritesList";
                break;
        }
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(pageIndex));
        map.put("limit", String.valueOf(pageSize));
        map.put("user_id", StringUtils.security(toUserId));
        // Type is fixed to "2", the same value the click handler passes as article_type.
        map.put("type", "2");
        OkGoUtils.postRequest(url, this, map, new JsonCallback<BaseResponseBean<List<StrategyBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<StrategyBean>>> response) {
                super.onSuccess(response);
                List<StrategyBean> list = response.body().list;
                adapter.addData(list);
                // Empty after addData only when no page has returned entries, because the adapter
                // appends into diaryDatas.
                if (diaryDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty, null));
                }
                if (adapter.isLoading()) {
                    // A page shorter than pageSize is the last: with pageSize 10, 6 entries end
                    // load-more and 10 leave it open.
                    if (list.size() < pageSize) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<StrategyBean>>> response) {
                super.onError(response);
                // The error view shows only when nothing has loaded yet; entries already shown
                // stay.
                if (diaryDatas.size() == 0) {
                    adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error, null));
                }
                if (adapter.isLoading()) {
                    // The failed page is asked for again when the footer's retry advances it.
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                // Called on every failure, after the empty view and footer are set.
                handleError(response);
            }
        });

    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_user_diary;
    }
}
