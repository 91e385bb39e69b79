/*
 * Robolectric tests for AdvertConsultActivity, run against the StubServer that the Backend rule
 * starts for each test. The first test waits for the list, a single Default/getSetUp request and
 * the phone number. It then checks the title, the banner, the first row and the dial intent sent
 * by the consult button. The second test removes a setup row first and expects a toast, no started
 * activity, and a second getSetUp request after the tap.
 */
package com.fentefen.cnn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fentefen.cnn.Backend;
import com.fentefen.cnn.R;
import com.fentefen.cnn.view.BannerView.BannerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdvertConsultActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void showsAdvertsAndPositionsAndDialsTheConsultNumber() {
        AdvertConsultActivity activity = Robolectric.setupActivity(AdvertConsultActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_list_view);
        // The consult tap below needs activity.phone, so the phone number is awaited together with
        // the list and the request.
        Backend.waitUntil(() -> list.getAdapter().getItemCount() == 3
                && backend.server.requests("Default/getSetUp").size() == 1 && activity.phone != null);

        assertEquals("广告投放", ((TextView) activity.findViewById(R.id.tv_nav_title)).getText().toString());
        BannerView banner = activity.findViewById(R.id.bv_banner);
        // no location yet: only the adverts without a city
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        // Measure spec 0 is UNSPECIFIED. With a 5000-pixel-tall layout the RecyclerView binds its
        // rows, so the holder for position 0 exists.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title);
        assertEquals("1、首页顶部轮播", first.getText().toString());

        activity.findViewById(R.id.bt_consult).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getData().toString());
    }

    @Test
    public void consultBeforeTheNumberArrivedAsksAgain() {
        // The setup table loses its first row before launch, so the tap is expected to happen
        // before any number is known.
        backend.server.table("setup").remove(0);
        AdvertConsultActivity activity = Robolectric.setupActivity(AdvertConsultActivity.class);
        Backend.waitUntil(() -> backend.server.requests("Default/getSetUp").size() == 1);

        Button consult = activity.findViewById(R.id.bt_consult);
        consult.performClick();

        assertEquals("系统繁忙,请稍候重试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        Backend.waitUntil(() -> backend.server.requests("Default/getSetUp").size() == 2);
    }
}
