/*
 * Checks the same-city top placement screen inside RecruitmentEditActivity, signed in as user 2,
 * against the Backend rule's server. open() builds the activity, takes the fragment from
 * fl_container and waits until the cost list holds two entries and both the rule and expiry texts
 * are filled, so that no assertion reads a half-loaded screen. The first test picks the second
 * cost, confirms, checks the createOrder request and the PayDialog, then pays. The second test
 * sets is_stick to 0 on facilitator row 1 before opening.
 */
package com.fentefen.cnn.fragment.recruitment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.fentefen.cnn.Backend;
import com.fentefen.cnn.R;
import com.fentefen.cnn.ShadowPaidPayClient;
import com.fentefen.cnn.SignIn;
import com.fentefen.cnn.activity.RecruitmentEditActivity;
import com.fentefen.cnn.view.PayDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SameCityTopFragmentTest {
    @Rule
    public Backend backend = new Backend();

    private SameCityTopFragment open() {
        SignIn.as(backend.server, "2");
        RecruitmentEditActivity activity = Robolectric.setupActivity(RecruitmentEditActivity.class);
        SameCityTopFragment fragment = (SameCityTopFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        Backend.waitUntil(() -> fragment.costDatas.size() == 2 && fragment.ruleTv.length() > 0 && fragment.expirationTimeTv.length() > 0);
        return fragment;
    }

    @Test
    public void costsExpiryAndRuleShowAndConfirmOpensPayDialogForTheChosenCost() {
        SameCityTopFragment fragment = open();

        // The chosen cost id is already 7 before any tap, so a cost is chosen as soon as the list
        // loads.
        assertEquals("7", fragment.costId);
        // The expected text is formatted from the fixed instant in the JVM's default time zone
        // rather than written out, so it does not depend on the zone the test runs in.
        String due = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(1798732800000L));
        assertEquals("套餐将于" + due + "到期", fragment.expirationTimeTv.getText().toString());
        assertEquals("置顶后店铺排在同城商家列表的前列，到期后自动取消置顶。", fragment.ruleTv.getText().toString());
        assertEquals("1", backend.server.requests("Cost/getCostList").get(0).param("p_cat_id"));

        // RecyclerView creates view holders only after measure and layout. Without these two
        // calls, findViewHolderForAdapterPosition(1) would return null.
        fragment.costView.measure(0, 0);
        fragment.costView.layout(0, 0, 1000, 1000);
        // Tapping the second row changes the chosen cost, which is why createOrder below carries
        // from_id 8 while costId was 7 at load.
        fragment.costView.findViewHolderForAdapterPosition(1).itemView.performClick();
        fragment.getView().findViewById(R.id.bt_confirm).performClick();
        Backend.waitUntil(() -> fragment.getChildFragmentManager().findFragmentByTag("PayDialog") != null);
        StubServer.Request order = backend.server.requests("Payment/createOrder").get(0);
        assertEquals("2", order.param("type"));
        assertEquals("8", order.param("from_id"));
        PayDialog dialog = (PayDialog) fragment.getChildFragmentManager().findFragmentByTag("PayDialog");
        // Runs pending main-thread work so the dialog has bound its name and price before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("同城置顶", ((TextView) dialog.getView().findViewById(R.id.tv_pay_name)).getText().toString());
        assertEquals("￥269.00", ((TextView) dialog.getView().findViewById(R.id.tv_price)).getText().toString());

        // Set before tapping pay. The test then expects a second getStickTime request and the
        // dialog removed.
        ShadowPaidPayClient.paid = true;
        dialog.getView().findViewById(R.id.bt_pay).performClick();
        // The first getStickTime came with the load, so waiting for a count of two waits for the
        // reload after paying.
        Backend.waitUntil(() -> backend.server.requests("Facilitator/getStickTime").size() == 2);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void aStoreWithoutTopPlacementIsToldSo() {
        backend.server.find("facilitators", "id", "1").addProperty("is_stick", "0");
        SameCityTopFragment fragment = open();

        assertEquals("您还未购买置顶服务", fragment.expirationTimeTv.getText().toString());
    }
}
