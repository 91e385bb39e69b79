/*
 * Lets the user pick a place on a map and returns it to the calling screen as a result. On create
 * the map shows the device position, and startLocation asks the base class for a fix. When the fix
 * arrives in onLocationResult, a search runs for points of interest within 1000 metres of it. The
 * search button runs a keyword search instead. Both searches report to onPoiSearched, which
 * appends into addressDatas, the list the adapter shows, and switches the empty view to an error
 * or empty layout. Tapping a row packs its coordinates, region names and title into the result
 * intent and closes the screen.
 */
package com.fentefen.cnn.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentefen.cnn.R;
import com.fentefen.cnn.base.BaseActivity;
import com.fentefen.cnn.decoration.RecycleViewDivider;
import com.fentefen.cnn.utils.DensityUtils;
import com.fentefen.cnn.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MapAddressActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {
    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;
    @BindView(R.id.mv_map_view)
    MapView mMapView;
    @BindView(R.id.rv_address_list_view)
    RecyclerView recyclerView;
    @BindView(R.id.et_search_text)
    EditText searchEt;

    AMap aMap;
    BaseQuickAdapter adapter;
    /**
     * Backing list shared with the adapter: addData appends into it, the row click reads it by
     * position, and the keyword search clears it.
     */
    List<PoiItem> addressDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_address);
        // The MapView needs its own onCreate, with the saved state, before initViews fetches its
        // map.
        mMapView.onCreate(savedInstanceState);
        // initViews must run before initData, because initData sets the empty view on the adapter
        // that initViews creates.
        initViews();
        initData();
    }

    private void initViews() {
        if(aMap == null){
            aMap = mMapView.getMap();
        }
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Asks for a location update every 2000 ms.
        myLocationStyle.interval(2000);
        // 定位类型：跟随定位点但不移动到地图中心
        myLocationStyle.myLocationType(6);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(this,1), ContextCompat.getColor(this,R.color.color_line_2)));
        // Each row shows one result's title and snippet.
        recyclerView.setAdapter(adapter = new BaseQuickAdapter<PoiItem, BaseViewHolder>(R.layout.item_address_list,addressDatas) {
            @Override
            protected void convert(@NonNull BaseViewHolder baseViewHolder, PoiItem poiItem) {
                baseViewHolder.setText(R.id.tv_title,poiItem.getTitle());
                baseViewHolder.setText(R.id.tv_detail,poiItem.getSnippet());
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes addressDatas directly, since that is the same list the adapter
                // draws.
                PoiItem poiItem = addressDatas.get(position);
                Intent data = new Intent();
                // Coordinates go back as strings, so a latitude of 31.2 arrives as "31.2" and the
                // caller has to parse it.
                data.putExtra("lat",String.valueOf(poiItem.getLatLonPoint().getLatitude()));
                data.putExtra("lng",String.valueOf(poiItem.getLatLonPoint().getLongitude()));
                data.putExtra("province",poiItem.getProvinceName());
                data.putExtra("city",poiItem.getCityName());
                data.putExtra("area",poiItem.getAdName());
                data.putExtra("address",poiItem.getTitle());
                setResult(Activity.RESULT_OK,data);
                finish();
            }
        });
    }

    @OnClick({R.id.bt_search})
    public void onClickView(View view){
        switch (view.getId()){
            case R.id.bt_search:
                // Trimming makes input of only spaces count as empty, which shows a toast instead
                // of starting a search.
                String key = searchEt.getText().toString().trim();
                if(StringUtils.isEmpty(key)){
                    showToast("请输入搜索关键字");
                    return;
                }
                getKeyWordPoiData(key);
                break;
            default:
                break;
        }
    }

    private void initData() {
        navTitleTv.setText("选择地址");
        // The loading layout shows while the list is empty, until the first search result arrives.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_loading,null));
        startLocation();
    }

    @Override
    protected void onLocationResult(AMapLocation aMapLocation) {
        getBoundPoiData(aMapLocation.getLatitude(),aMapLocation.getLongitude(),aMapLocation.getCity());
    }

    private void getKeyWordPoiData(String key){
        // Clearing first makes keyword hits replace the shown results instead of appending to
        // them; the list is told at once, so no stale row stays tappable.
        addressDatas.clear();
        adapter.notifyDataSetChanged();
        // The keyword query has no type or city limit and asks for the first page of at most 20
        // items.
        PoiSearch.Query query = new PoiSearch.Query(key,"","");
        query.setPageSize(20);//设置每页最多返回多少条poiitem
        query.setPageNum(1);
        PoiSearch poiSearch = new PoiSearch(this,query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }
    /**
     * @param latitude:纬度
     * @param longitude：经度
     * @param cityName：城市
     */
    private void getBoundPoiData(double latitude, double longitude, String cityName) {
        // The keyword is empty and only the city is set, so the bound below, a 1000 m circle
        // around the fix, is what selects the results.
        PoiSearch.Query query = new PoiSearch.Query("","",cityName);
        query.setPageSize(20);
        query.setPageNum(1);
        PoiSearch poiSearch = new PoiSearch(this,query);
        LatLonPoint mLatlng = new LatLonPoint(latitude ,longitude);
        poiSearch.setBound(new PoiSearch.SearchBound(mLatlng,1000));
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // 1000 is the search's success code; a failed search brings no result.
        if (rCode != 1000) {
            adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_error,null));
            return;
        }
        ArrayList<PoiItem> pois = poiResult.getPois();
        // addData adds the results to addressDatas and refreshes the list, so the size check below
        // sees the combined count.
        adapter.addData(pois);
        // The empty layout shows only when no rows are held after this result.
        if(addressDatas.size() == 0){
            adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_layout_empty,null));
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    /**
     * The MapView needs each lifecycle event passed on to it, and these four overrides forward
     * them after the activity's own handling.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }
}
