/*
 * Checks MapAddressActivity's place list: nearby places around a fixed location, a keyword search,
 * returning the tapped place as the result, an error view when the request fails and refusing a
 * blank keyword. title lays the list out on a 1080x3000 frame, so view holders exist, and reads a
 * row's tv_title.
 */
package com.fentefen.cnn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentefen.cnn.Backend;
import com.fentefen.cnn.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapAddressActivityTest {
    @Rule
    public Backend backend = new Backend();

    private static String title(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 3000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void nearbyPlacesThenAKeywordSearchAndATapReturnsThePlace() {
        Backend.fixLocation("浙江省", "杭州市", "西湖区");
        MapAddressActivity activity = Robolectric.setupActivity(MapAddressActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_address_list_view);
        // The nearby query around the fixed location returns three places.
        Backend.waitUntil(() -> activity.addressDatas.size() == 3);
        assertEquals("西湖文化广场", title(list, 0));
        // nearby means around the fix in its city, with no keyword
        assertEquals("/杭州市", backend.server.requests("v3/place/around").get(0).param("keywords") + "/"
                + backend.server.requests("v3/place/around").get(0).param("city"));

        ((EditText) activity.findViewById(R.id.et_search_text)).setText(" 银泰 ");
        activity.findViewById(R.id.bt_search).performClick();
        // a row of the old results, tapped before the answer, picks nothing
        list.getChildAt(0).performClick();
        assertFalse(activity.isFinishing());
        // Waits for one text search and for its single result to replace the three nearby rows.
        Backend.waitUntil(() -> backend.server.requests("v3/place/text").size() == 1 && activity.addressDatas.size() == 1);
        assertEquals("湖滨银泰", title(list, 0));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The result carries the place's lat, lng, province, city, area and address, compared here
        // as one "/"-joined string.
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("30.272/120.162/浙江省/杭州市/上城区/湖滨银泰", result.getStringExtra("lat") + "/" + result.getStringExtra("lng") + "/"
                + result.getStringExtra("province") + "/" + result.getStringExtra("city") + "/" + result.getStringExtra("area") + "/" + result.getStringExtra("address"));
    }

    @Test
    public void aFailedSearchShowsTheErrorView() {
        MapAddressActivity activity = Robolectric.setupActivity(MapAddressActivity.class);
        // With the server stopped the search request fails, and the list shows 加载失败.
        backend.server.stop();
        ((EditText) activity.findViewById(R.id.et_search_text)).setText("银泰");
        activity.findViewById(R.id.bt_search).performClick();
        Backend.waitUntil(() -> Backend.textView(activity.findViewById(R.id.rv_address_list_view), "加载失败") != null);
    }

    @Test
    public void anEmptyKeywordIsNotSearched() {
        MapAddressActivity activity = Robolectric.setupActivity(MapAddressActivity.class);
        ((EditText) activity.findViewById(R.id.et_search_text)).setText("   ");
        activity.findViewById(R.id.bt_search).performClick();
        // Idles the looper so the toast is shown, then checks that no text search was sent.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.server.requests("v3/place/text").size());
    }
}
