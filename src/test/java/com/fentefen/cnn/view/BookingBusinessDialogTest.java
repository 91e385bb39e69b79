/*
 * Tests the booking dialog opened from a store's home screen, using a fixed location and the
 * Backend rule's server. openBooking() opens ServiceHomeActivity for user_id 2, waits for the
 * booking button, taps it, and then waits for exactly one getRegionByname request with no OkGo
 * call still running. That way the region ids are in place before the form is used. The first test
 * types a name, ticks the agreement directly and checks the stored booking row. The second checks
 * the two refusals that come before any request.
 */
package com.fentefen.cnn.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.fentefen.cnn.Backend;
import com.fentefen.cnn.R;
import com.fentefen.cnn.SignIn;
import com.fentefen.cnn.activity.ServiceHomeActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookingBusinessDialogTest {
    @Rule
    public Backend backend = new Backend();

    /** Opens store 2's home in 杭州市 西湖区, taps its booking button and waits for the located region. */
    private BookingBusinessDialog openBooking() {
        // Fixed before the activity is built, so the region lookup asks for 西湖区, as the first test
        // asserts.
        Backend.fixLocation("浙江省", "杭州市", "西湖区");
        ServiceHomeActivity activity = Robolectric.buildActivity(ServiceHomeActivity.class, new Intent().putExtra("user_id", "2")).setup().get();
        Backend.waitUntil(() -> activity.findViewById(R.id.bt_booking).isShown());
        activity.findViewById(R.id.bt_booking).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The request count alone is not enough, because its reply may still be on the way. The
        // wait also needs OkGo's dispatcher to be idle.
        Backend.waitUntil(() -> backend.server.requests("Default/getRegionByname").size() == 1
                && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // Runs whatever the finished region call posted to the main thread, so the ids are set
        // when the dialog is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return (BookingBusinessDialog) activity.getSupportFragmentManager().findFragmentByTag("BookingBusinessDialog");
    }

    @Test
    public void completeFormPostsTheBookingWithTheLocatedRegionIds() {
        SignIn.as(backend.server, "1");
        BookingBusinessDialog dialog = openBooking();
        assertEquals("西湖区", backend.server.requests("Default/getRegionByname").get(0).param("region_name"));
        ((EditText) dialog.getView().findViewById(R.id.et_name)).setText("王先生");
        // ticked as the agreement dialog's confirm does
        ((CheckBox) dialog.getView().findViewById(R.id.cb_agreement)).setChecked(true);
        Button confirm = dialog.getView().findViewById(R.id.bt_confirm);
        confirm.performClick();
        // The row is read only after the button text turns to 提交成功.
        Backend.waitUntil(() -> "提交成功".equals(confirm.getText().toString()));

        JsonObject booking = backend.server.rows("bookings").get(0);
        assertEquals("1", booking.get("fac_id").getAsString());
        assertEquals("西湖装饰设计工作室", booking.get("fac_name").getAsString());
        assertEquals("2", booking.get("type").getAsString());
        assertEquals("王先生", booking.get("name").getAsString());
        // No phone number was typed in this test; the value arrives with signed-in user 1.
        assertEquals("13800000001", booking.get("mobile").getAsString());
        // These three ids come from the region lookup for 浙江省 杭州市 西湖区.
        assertEquals("330000", booking.get("province_id").getAsString());
        assertEquals("330100", booking.get("city_id").getAsString());
        assertEquals("330104", booking.get("area_id").getAsString());
        // The dialog closes after the success, not at once, hence the wait.
        Backend.waitUntil(() -> dialog.getDialog() == null);
    }

    @Test
    public void emptyNameOrUntickedAgreementIsRefusedBeforeAnyRequest() {
        // Nobody is signed in: both refusals happen before any request, so no account is needed.
        BookingBusinessDialog dialog = openBooking();
        TextInputLayout nameLayout = dialog.getView().findViewById(R.id.til_name_layout);
        CheckBox agreement = dialog.getView().findViewById(R.id.cb_agreement);
        dialog.getView().findViewById(R.id.bt_confirm).performClick();
        assertEquals("请输入姓名", nameLayout.getError().toString());

        // typing clears the error; ticking the box opens the agreement instead of ticking it
        ((EditText) dialog.getView().findViewById(R.id.et_name)).setText("王先生");
        assertNull(nameLayout.getError());
        shadowOf(Looper.getMainLooper()).idle();
        // Unlike setChecked, performClick goes through the click handler, which opens the
        // agreement dialog and leaves the box unticked.
        agreement.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(agreement.isChecked());
        assertNotNull(dialog.getChildFragmentManager().findFragmentByTag("BigPermissionTipDialog"));

        dialog.getView().findViewById(R.id.bt_confirm).performClick();
        assertEquals("请阅读并同意《信息保护声明》", ShadowToast.getTextOfLatestToast());
        // An empty bookings table shows that no booking request was sent.
        assertTrue(backend.server.rows("bookings").isEmpty());
    }
}
