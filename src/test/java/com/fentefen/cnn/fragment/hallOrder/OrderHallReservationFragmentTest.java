/*
 * Tests the reservation list of OrderHallActivity, the OrderHallReservationFragment in its
 * container, against the stub server. The open helper fixes the location, signs a user in unless
 * the id is null, starts the activity and waits for a first page. The row helper scrolls a
 * position into view and returns its view, and grab clicks that row's grab button. The cases cover
 * masked order fields and grab states, paging, refresh and retry, the guide layer for a user
 * without a store, the logged-out path and the package upgrade offer. They also cover a grab that
 * uses a free clue, a grab paid through PayDialog, and an order taken meanwhile.
 */
package com.fentefen.cnn.fragment.hallOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.fentefen.cnn.Backend;
import com.fentefen.cnn.R;
import com.fentefen.cnn.ShadowPaidPayClient;
import com.fentefen.cnn.SignIn;
import com.fentefen.cnn.activity.MyOrderReservationActivity;
import com.fentefen.cnn.activity.OrderHallActivity;
import com.fentefen.cnn.activity.QuickLoginActivity;
import com.fentefen.cnn.activity.RecruitmentActivity;
import com.fentefen.cnn.bean.EventMessage;
import com.fentefen.cnn.view.PayDialog;
import com.fentefen.cnn.view.TipDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OrderHallReservationFragmentTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Set by open and read by startedActivity, so open must run first in every test that checks a
     * started screen.
     */
    private OrderHallActivity activity;

    /** Receives the EventBus messages posted while it is registered. */
    public static class Events {
        /**
         * Codes are kept in arrival order, so a single event of code 1000 prints as [1000].
         */
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void on(EventMessage event) {
            codes.add(event.getCode());
        }
    }

    private OrderHallReservationFragment open(String userId) {
        // The city name sent with the list request comes from this fixed location.
        Backend.fixLocation("浙江省", "杭州市", "西湖区");
        // A null id skips sign-in, which gives the logged-out case.
        if (userId != null) SignIn.as(backend.server, userId);
        activity = Robolectric.setupActivity(OrderHallActivity.class);
        OrderHallReservationFragment fragment = (OrderHallReservationFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // Every test starts only after a first page of at least 10 orders has arrived.
        Backend.waitUntil(() -> fragment.orderDatas.size() >= 10);
        return fragment;
    }

    /**
     * Scrolls and drains the looper first, because findViewHolderForAdapterPosition returns null
     * for a position that has not been laid out.
     */
    private static View row(OrderHallReservationFragment fragment, int position) {
        fragment.recyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void grab(OrderHallReservationFragment fragment, int position) {
        row(fragment, position).findViewById(R.id.bt_grab).performClick();
    }

    private static TextView tip(TipDialog dialog, int id) {
        return dialog.getView().findViewById(id);
    }

    /**
     * Each call consumes the next started intent, so repeated calls check starts in order.
     */
    private String startedActivity() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void listsTheCityOrdersMaskedWithGrabStatesLoadsMoreAndRefreshes() throws Exception {
        // Drops the package_type field of order 7 before the list loads, so the rows are drawn
        // with that field missing.
        backend.server.find("receipts", "id", "7").remove("package_type");
        OrderHallReservationFragment fragment = open("2");
        StubServer.Request first = backend.server.requests("Subscribe/GetReceiptHallList").get(0);
        assertEquals("杭州市", first.param("city_name"));
        assertEquals("1", first.param("page"));

        View order = row(fragment, 0);
        // Name and mobile come back masked: the name keeps its first character, and the phone
        // keeps its first three and last four digits.
        assertEquals("王**", text(order, R.id.tv_name));
        assertEquals("139****5678", text(order, R.id.tv_mobile));
        assertEquals("120㎡ 20万 三室两厅", text(order, R.id.tv_area) + " " + text(order, R.id.tv_price) + " " + text(order, R.id.tv_room_type));
        assertEquals("杭州市∙西溪诚园", text(order, R.id.tv_addres));
        // Both sides format with the default time zone, so the expected date matches the row in
        // any zone.
        assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(new Date(1796104800000L)), text(order, R.id.tv_time));
        assertEquals("现代简约，年底入住", text(order, R.id.tv_remark));
        assertEquals("家装", text(order, R.id.tv_flag));
        // An open order shows an enabled grab button.
        assertEquals("可抢单", text(order, R.id.bt_grab));
        assertTrue(order.findViewById(R.id.bt_grab).isEnabled());
        // Rows 2 to 5 carry the four closed states in this order, and each has its button
        // disabled.
        String[] closed = {"已抢完", "已撤回", "已结束", "已过期"};
        for (int i = 0; i < closed.length; i++) {
            View row = row(fragment, i + 2);
            assertEquals(closed[i], text(row, R.id.bt_grab));
            assertFalse(row.findViewById(R.id.bt_grab).isEnabled());
        }
        // no service type hides the tag; no area shows only the unit; no package type is shown too
        View bare = row(fragment, 6);
        assertEquals(View.GONE, bare.findViewById(R.id.tv_flag).getVisibility());
        assertEquals("㎡", text(bare, R.id.tv_area));

        // Scrolling to position 10 passes the end of the first page and asks for page 2.
        fragment.recyclerView.scrollToPosition(10);
        // Page 2 adds two orders, 10 + 2 = 12.
        Backend.waitUntil(() -> fragment.orderDatas.size() == 12 && !fragment.adapter.isLoading());
        assertEquals("2", backend.server.requests("Subscribe/GetReceiptHallList").get(1).param("page"));
        // Rows 7 to 11, the second page included, all keep the tag.
        for (int i = 7; i < 12; i++) assertEquals(View.VISIBLE, row(fragment, i).findViewById(R.id.tv_flag).getVisibility());

        Backend.pullToRefresh(fragment.refreshLayout);
        // a scroll before the answer meets the cleared list
        fragment.recyclerView.scrollBy(0, -2000);
        Backend.waitUntil(() -> !fragment.refreshLayout.isRefreshing());
        // The refresh replaces the list with a first page of 10 instead of adding to it, and asks
        // for page 1 again.
        assertEquals(10, fragment.orderDatas.size());
        assertEquals("1", backend.server.requests("Subscribe/GetReceiptHallList").get(2).param("page"));

        // after a refresh later pages load again, and a retry asks for a failed page again
        assertEquals("2/2", Backend.retriedPage(backend.server, "Subscribe/GetReceiptHallList", fragment.recyclerView));
    }

    @Test
    public void aUserWithNoStoreSeesTheGuideLayerFadeInAndItsButtonOpensSettleIn() {
        OrderHallReservationFragment fragment = open("1");
        // The guide layer is read only after isLoad is set, at its end alpha values of 0.95 for
        // the layer and 1 for the button.
        Backend.waitUntil(() -> fragment.isLoad);
        assertEquals(View.VISIBLE, fragment.blurLayout.getVisibility());
        assertEquals(0.95f, fragment.blurLayout.getAlpha(), 0.001);
        assertEquals(View.VISIBLE, fragment.inBtn.getVisibility());
        assertEquals(1f, fragment.inBtn.getAlpha(), 0.001);
        // the grab state shows only to a store
        assertEquals("抢单", text(row(fragment, 0), R.id.bt_grab));

        fragment.inBtn.performClick();
        assertEquals(RecruitmentActivity.class.getName(), startedActivity());
    }

    @Test
    public void aLoggedOutGrabOrEntryGoesToLogin() {
        OrderHallReservationFragment fragment = open(null);
        // The logged-out grab and the entry button both open login without asking the server.
        grab(fragment, 0);
        assertEquals(QuickLoginActivity.class.getName(), startedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        fragment.inBtn.performClick();
        assertEquals(QuickLoginActivity.class.getName(), startedActivity());
        assertTrue(backend.server.requests("Subscribe/cluesAlertWindow").isEmpty());
    }

    @Test
    public void aStoreWhosePackageIsTooLowIsOfferedTheUpgrade() {
        OrderHallReservationFragment fragment = open("2");
        // The order at position 1 needs a higher package than store 2 has.
        grab(fragment, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // This dialog is on the activity's fragment manager, while the grab dialogs in later tests
        // are on the fragment's child manager.
        TipDialog dialog = (TipDialog) activity.getSupportFragmentManager().findFragmentByTag("TipDialog");
        assertEquals("您的店铺套餐版本过低，升级后才能抢此订单", tip(dialog, R.id.tv_message).getText().toString());

        tip(dialog, R.id.bt_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RecruitmentActivity.class.getName(), startedActivity());
        // Confirming the offer both opens the settle-in screen and closes the dialog, and sends no
        // grab request.
        assertFalse(dialog.isAdded());
        assertTrue(backend.server.requests("Subscribe/cluesAlertWindow").isEmpty());
    }

    @Test
    public void aGrabWithAFreeClueAsksFirstThenMarksTheRowGrabbed() {
        // Registered before the fragment opens so that no event from the grab is missed, and
        // unregistered before the checks.
        Events events = new Events();
        EventBus.getDefault().register(events);
        OrderHallReservationFragment fragment = open("2");
        FragmentManager dialogs = fragment.getChildFragmentManager();
        grab(fragment, 0);
        Backend.waitUntil(() -> dialogs.findFragmentByTag("TipDialog") != null);
        TipDialog ask = (TipDialog) dialogs.findFragmentByTag("TipDialog");
        shadowOf(Looper.getMainLooper()).idle();
        // User 2 starts with 3 free clues; cancelling leaves no purchase request.
        assertEquals("您还有3条免费线索，本次抢单将使用1条，是否抢单？", tip(ask, R.id.tv_message).getText().toString());
        assertEquals("抢单", tip(ask, R.id.bt_confirm).getText().toString());
        tip(ask, R.id.bt_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isAdded());
        assertTrue(backend.server.requests("Subscribe/buyDispatch").isEmpty());

        grab(fragment, 0);
        Backend.waitUntil(() -> dialogs.findFragmentByTag("TipDialog") != null);
        shadowOf(Looper.getMainLooper()).idle();
        tip(((TipDialog) dialogs.findFragmentByTag("TipDialog")), R.id.bt_confirm).performClick();
        Backend.waitUntil(() -> "抢单成功".equals(ShadowToast.getTextOfLatestToast()));
        EventBus.getDefault().unregister(events);
        // The confirmed grab buys receipt 1 and uses one clue, so 3 - 1 = 2 is stored on the user.
        assertEquals("1", backend.server.requests("Subscribe/buyDispatch").get(0).param("receipt_id"));
        assertEquals("已抢单/去查看", text(row(fragment, 0), R.id.bt_grab));
        // The grab posts exactly one event, with code 1000.
        assertEquals("[1000]", events.codes.toString());
        assertEquals("2", StubServer.text(backend.server.find("users", "id", "2"), "clues_num"));
        // A grab paid with a free clue creates no payment order.
        assertTrue(backend.server.requests("Payment/createOrder").isEmpty());

        grab(fragment, 0);
        // Once the row is grabbed, its button opens the reservation orders instead.
        assertEquals(MyOrderReservationActivity.class.getName(), startedActivity());
    }

    @Test
    public void aGrabToPayOpensThePayDialogAndOnlyAPaymentMarksTheRow() {
        // With no clues left, the grab goes straight to payment without the confirming dialog.
        backend.server.find("users", "id", "2").addProperty("clues_num", "0");
        OrderHallReservationFragment fragment = open("2");
        FragmentManager dialogs = fragment.getChildFragmentManager();
        grab(fragment, 0);
        Backend.waitUntil(() -> dialogs.findFragmentByTag("PayDialog") != null);
        assertNull(dialogs.findFragmentByTag("TipDialog"));
        StubServer.Request order = backend.server.requests("Payment/createOrder").get(0);
        assertEquals("3", order.param("type"));
        assertEquals("50.00", order.param("payment"));
        // from_id ties the payment to the grab record that the server made for receipt 1.
        assertEquals(StubServer.text(backend.server.find("grabs", "receipt_id", "1"), "id"), order.param("from_id"));
        PayDialog pay = (PayDialog) dialogs.findFragmentByTag("PayDialog");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("预约抢单", ((TextView) pay.getView().findViewById(R.id.tv_pay_name)).getText().toString());
        assertEquals("￥50.00", ((TextView) pay.getView().findViewById(R.id.tv_price)).getText().toString());

        pay.getView().findViewById(R.id.bt_pay).performClick();
        // Before paid is set, the payment ends with the unfinished toast, the row stays open and
        // the dialog stays up.
        Backend.waitUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("可抢单", text(row(fragment, 0), R.id.bt_grab));
        assertTrue(pay.isAdded());

        // Static flag on the shadow pay client; setting it makes the next payment succeed.
        ShadowPaidPayClient.paid = true;
        pay.getView().findViewById(R.id.bt_pay).performClick();
        // A successful payment closes the dialog and marks the row as grabbed.
        Backend.waitUntil(() -> !pay.isAdded());
        assertEquals("已抢单/去查看", text(row(fragment, 0), R.id.bt_grab));
    }

    @Test
    public void anOrderTakenMeanwhileShowsTheServersReasonAndKeepsTheRow() {
        backend.server.find("users", "id", "2").addProperty("clues_num", "0");
        OrderHallReservationFragment fragment = open("2");
        // Changed after the list has loaded, so the row still shows the order as open when the
        // server refuses it.
        backend.server.find("receipts", "id", "1").addProperty("status", "2");
        grab(fragment, 0);
        Backend.waitUntil(() -> "该订单已不能抢".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal keeps the row open and creates no payment order.
        assertEquals("可抢单", text(row(fragment, 0), R.id.bt_grab));
        assertTrue(backend.server.requests("Payment/createOrder").isEmpty());
    }
}
