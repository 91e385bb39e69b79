/*
 * Stand-in for AMap's POI search (a server-side search). It asks the place search web service
 * (/v3/place/text, or /v3/place/around with a bound) at the origin of the app's cnn.server setting,
 * where the stub backend answers it, and reports on the main thread: 1000 with the places found,
 * otherwise an error code with no result.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PoiSearch {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        String server = System.getProperty("cnn.server");
        HttpUrl.Builder url = HttpUrl.parse(server == null || server.isEmpty() ? "https://restapi.amap.com" : server).newBuilder()
                .addPathSegments(bound == null ? "v3/place/text" : "v3/place/around")
                .addQueryParameter("keywords", query.keyword)
                .addQueryParameter("types", query.type)
                .addQueryParameter("city", query.city)
                .addQueryParameter("offset", String.valueOf(query.pageSize))
                .addQueryParameter("page", String.valueOf(query.pageNum));
        if (bound != null) {
            url.addQueryParameter("location", bound.center.getLongitude() + "," + bound.center.getLatitude())
                    .addQueryParameter("radius", String.valueOf(bound.radius));
        }
        CLIENT.newCall(new Request.Builder().url(url.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(new ArrayList<PoiItem>(), 1802);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ArrayList<PoiItem> pois = new ArrayList<>();
                try {
                    JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    if (!"1".equals(answer.get("status").getAsString())) {
                        deliver(pois, 1900);
                        return;
                    }
                    for (JsonElement element : answer.getAsJsonArray("pois")) {
                        JsonObject poi = element.getAsJsonObject();
                        String[] location = poi.get("location").getAsString().split(",");
                        pois.add(new PoiItem(poi.get("name").getAsString(), poi.get("address").getAsString(),
                                new LatLonPoint(Double.parseDouble(location[1]), Double.parseDouble(location[0])),
                                poi.get("pname").getAsString(), poi.get("cityname").getAsString(), poi.get("adname").getAsString()));
                    }
                    deliver(pois, 1000);
                } catch (RuntimeException e) {
                    deliver(pois, 1900);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliver(final ArrayList<PoiItem> pois, final int code) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onPoiSearched(code == 1000 ? new PoiResult(pois) : null, code);
            }
        });
    }

    public static class Query {
        private final String keyword;
        private final String type;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
