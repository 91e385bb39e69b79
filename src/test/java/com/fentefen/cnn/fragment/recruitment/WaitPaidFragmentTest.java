/*
 * Checks WaitPaidFragment, the unpaid settle-in order screen hosted in RecruitmentActivity,
 * against the Backend rule's server. open() stores a red-dot count of one unpaid order in the
 * Singleton before building the activity, and clearRedDots resets it after each test. shown()
 * finds the visible sibling of ll_content and reports either "content" or the text of that state's
 * last child. The tests wait on that text: the content for user 1, the empty state for user 2, and
 * the error state when nobody is signed in, which a tap then reloads.
 */
package com.fentefen.cnn.fragment.recruitment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentefen.cnn.Backend;
import com.fentefen.cnn.R;
import com.fentefen.cnn.SignIn;
import com.fentefen.cnn.Singleton.Singleton;
import com.fentefen.cnn.activity.RecruitmentActivity;
import com.fentefen.cnn.bean.OrderRedDotBean;
import com.fentefen.cnn.view.PayDialog;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class WaitPaidFragmentTest {
    @Rule
    public Backend backend = new Backend();

    private RecruitmentActivity activity;
    private WaitPaidFragment fragment;

    /** Opens 店铺入驻 while the person tab counts one unpaid settle-in order. */
    private void open() {
        // Stored before setupActivity so the count is already in place while the activity starts.
        Singleton.getInstance().setRedDotBean(new Gson().fromJson("{\"dzforder\":1}", OrderRedDotBean.class));
        activity = Robolectric.setupActivity(RecruitmentActivity.class);
        fragment = (WaitPaidFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /** The text of the state LoadSir shows in place of the order, or "content" for the order itself. */
    private String shown() {
        View content = activity.findViewById(R.id.ll_content);
        ViewGroup states = (ViewGroup) content.getParent();
        for (int i = 0; i < states.getChildCount(); i++) {
            View state = states.getChildAt(i);
            if (state.getVisibility() == View.VISIBLE) {
                // Any visible state other than the content must be a ViewGroup whose last child is
                // a TextView; any other layout throws ClassCastException here.
                return state == content ? "content" : ((TextView) ((ViewGroup) state).getChildAt(((ViewGroup) state).getChildCount() - 1)).getText().toString();
            }
        }
        // Null when no sibling is visible. Callers compare with equals on a literal, so null just
        // keeps the wait going.
        return null;
    }

    @After
    public void clearRedDots() {
        // Clears the red-dot bean set in open() so it does not carry into the next test through
        // the shared Singleton.
        Singleton.getInstance().setRedDotBean(null);
    }

    @Test
    public void anUnpaidOrderShowsItsDetailsAndPayOpensPayDialog() {
        SignIn.as(backend.server, "1");
        open();
        Backend.waitUntil(() -> "content".equals(shown()));

        assertEquals("设计师预约版", fragment.titleTv.getText().toString());
        assertEquals("1年", fragment.durationTv.getText().toString());
        assertEquals("JYQ20261201000001", fragment.orderNumberTv.getText().toString());
        assertEquals("￥699.00", fragment.prcieTv.getText().toString());
        // The expected creation time is formatted from the fixed instant in the default time zone,
        // to seconds, so the check does not depend on where it runs.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(1796104800000L)), fragment.createTimeTv.getText().toString());

        activity.findViewById(R.id.bt_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PayDialog dialog = (PayDialog) fragment.getChildFragmentManager().findFragmentByTag("PayDialog");
        assertNotNull(dialog);
        assertEquals("设计师预约版", ((TextView) dialog.getView().findViewById(R.id.tv_pay_name)).getText().toString());
    }

    @Test
    public void withoutAnUnpaidOrderTheEmptyStateShows() {
        SignIn.as(backend.server, "2");
        open();
        Backend.waitUntil(() -> "暂无数据".equals(shown()));
    }

    @Test
    public void afterAnErrorTheErrorStateReloadsOnATap() {
        // Nobody is signed in here, so the first load fails and the toast carries the sign-in
        // message.
        open();
        Backend.waitUntil(() -> "加载失败".equals(shown()));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        SignIn.as(backend.server, "1");
        // Starts at the states container and ends at its last visible child, the error view, whose
        // tap starts the reload.
        View error = (View) activity.findViewById(R.id.ll_content).getParent();
        for (int i = 0; i < ((ViewGroup) error).getChildCount(); i++) {
            if (((ViewGroup) error).getChildAt(i).getVisibility() == View.VISIBLE) error = ((ViewGroup) error).getChildAt(i);
        }
        error.performClick();
        // Checked right after the tap: the loading state shows before any reply arrives.
        assertEquals("加载中...", shown());
        Backend.waitUntil(() -> "content".equals(shown()));
        // Two requests: the failed first load and the reload after the tap.
        assertEquals(2, backend.server.requests("Payment/getSettledOrder").size());
        assertTrue(fragment.orderNumberTv.length() > 0);
    }
}
