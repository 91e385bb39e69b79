/*
 * Robolectric tests for AmountRoomActivity, run against the StubServer that the Backend rule
 * resets for each test. Each activity is opened by start() with fac_id 1 and a fac_name. The tests
 * cover the region filled in from the GPS location that Backend sets, the booking row the server
 * stores for a complete form, and the order in which submit reports missing fields. They also
 * cover the three-column region picker, the refusal for a level-3 user, and the dialog shown after
 * a failed submit.
 */
package com.fentefen.cnn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fentefen.cnn.Backend;
import com.fentefen.cnn.R;
import com.fentefen.cnn.bean.UserInfo;
import com.fentefen.cnn.view.BigPermissionTipDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AmountRoomActivityTest {
    @Rule
    public Backend backend = new Backend();

    private AmountRoomActivity start() {
        return Robolectric.buildActivity(AmountRoomActivity.class, new Intent()
                .putExtra("fac_id", "1").putExtra("fac_name", "西湖装饰设计工作室")).setup().get();
    }

    private static String text(AmountRoomActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Idling after performClick runs any posted work, including ButterKnife's re-enabling of
     * clicks, so back-to-back calls to click are not dropped as double taps.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Ticking the box is expected to be refused at first: the first click leaves it unchecked and
     * opens BigPermissionTipDialog, and only the dialog's confirm button ticks it.
     */
    private static void agreeThroughTheDialog(AmountRoomActivity activity) {
        CheckBox agreement = activity.findViewById(R.id.cb_agreement);
        click(agreement);
        assertFalse(agreement.isChecked());
        BigPermissionTipDialog dialog = (BigPermissionTipDialog) activity.getSupportFragmentManager().findFragmentByTag("BigPermissionTipDialog");
        WebView webView = dialog.getView().findViewById(R.id.wb_webview);
        // Robolectric's WebView loads no page, so the test calls onPageFinished itself to deliver
        // the event the dialog listens for.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, null);
        // Runs every delayed post due within the next six seconds before confirm is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        click(dialog.getView().findViewById(R.id.bt_confirm));
        assertTrue(agreement.isChecked());
    }

    @Test
    public void locatedDistrictFillsTheCityAndACompleteFormIsBooked() {
        // The location and geocoder address are set before start(), so both are already in place
        // when the activity asks for them.
        Backend.fixLocation("浙江省", "杭州市", "西湖区");
        AmountRoomActivity activity = start();
        Backend.waitUntil(() -> text(activity, R.id.tv_city).equals("浙江省/杭州市/西湖区"));
        assertEquals("免费设计", text(activity, R.id.tv_nav_title));

        ((EditText) activity.findViewById(R.id.et_acreage)).setText("98");
        ((EditText) activity.findViewById(R.id.et_name)).setText("王女士");
        agreeThroughTheDialog(activity);
        click(activity.findViewById(R.id.bt_confirm));
        Backend.waitUntil(() -> backend.server.rows("bookings").size() == 1);

        JsonObject booking = backend.server.rows("bookings").get(0);
        assertEquals("3", StubServer.text(booking, "type"));
        assertEquals("1", StubServer.text(booking, "fac_id"));
        // Expects the province, city and area ids 330000/330100/330104, with the acreage stored as
        // area_info and the name as community.
        assertEquals("330000/330100/330104/98/王女士", StubServer.text(booking, "province_id") + "/" + StubServer.text(booking, "city_id")
                + "/" + StubServer.text(booking, "area_id") + "/" + StubServer.text(booking, "area_info") + "/" + StubServer.text(booking, "community"));
        Backend.waitUntil(() -> "提交成功".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString()));
    }

    @Test
    public void submitChecksTheFormInOrder() {
        AmountRoomActivity activity = start();
        // With no location set, the city check is the first to fail.
        click(activity.findViewById(R.id.bt_confirm));
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());

        // A second activity is started with the location in place, so its region gets filled in
        // and the later checks can be reached.
        Backend.fixLocation("浙江省", "杭州市", "西湖区");
        activity = start();
        // Lambdas need an effectively final variable, and activity is reassigned, so the new
        // activity is copied into located.
        AmountRoomActivity located = activity;
        Backend.waitUntil(() -> !text(located, R.id.tv_city).isEmpty());
        click(activity.findViewById(R.id.bt_confirm));
        assertEquals("请输入房屋面积", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_acreage)).setText("98");
        click(activity.findViewById(R.id.bt_confirm));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_name)).setText("王女士");
        click(activity.findViewById(R.id.bt_confirm));
        assertEquals("请阅读并同意《信息保护声明》", ShadowToast.getTextOfLatestToast());
        // None of the failed checks is expected to send a request to Subscribe/bespoke.
        assertTrue(backend.server.requests("Subscribe/bespoke").isEmpty());
    }

    @Test
    public void cityPickerReplacesTheRegion() {
        AmountRoomActivity activity = start();
        click(activity.findViewById(R.id.tv_city));
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> columns = new ArrayList<>();
        collectPickers(picker.getWindow().getDecorView(), columns);
        assertEquals(3, columns.size());

        // NumberPicker.setValue does not call the change listener, so the province change from 0
        // to 2 is delivered by hand. Whatever the listener does for that change then happens
        // before the district column is set.
        columns.get(0).setValue(2);
        shadowOf(columns.get(0)).getOnValueChangeListener().onValueChange(columns.get(0), 0, 2);
        // Only the province and district columns are set, and the city column is left as it is.
        // With province 2 and district 1 the expected text is 江苏省/南京市/秦淮区.
        columns.get(2).setValue(1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("江苏省/南京市/秦淮区", text(activity, R.id.tv_city));
    }

    /**
     * found is filled in depth-first order, and the test treats index 0 as the province column and
     * index 2 as the district column.
     */
    private static void collectPickers(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectPickers(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    @Test
    public void aServiceProviderCannotBookAndAFailureOffersResubmit() {
        // A UserInfo with only level 3 is stored together with the login flag, and the activity is
        // expected to refuse booking for this user.
        UserInfo provider = new Gson().fromJson("{\"level\":3}", UserInfo.class);
        MMKV.defaultMMKV().encode("dayu_user_info", provider);
        MMKV.defaultMMKV().encode("dayu_user_login_flag", true);
        AmountRoomActivity activity = start();
        click(activity.findViewById(R.id.bt_confirm));
        assertEquals("服务商不支持此操作", ShadowToast.getTextOfLatestToast());

        // Clearing the login flag lets the second form reach the server, where the route now
        // throws a 500 ApiError with the message 服务繁忙.
        MMKV.defaultMMKV().encode("dayu_user_login_flag", false);
        backend.server.route("Subscribe/bespoke", request -> {
            throw new StubServer.ApiError(500, "服务繁忙");
        });
        Backend.fixLocation("浙江省", "杭州市", "西湖区");
        AmountRoomActivity form = start();
        Backend.waitUntil(() -> !text(form, R.id.tv_city).isEmpty());
        ((EditText) form.findViewById(R.id.et_acreage)).setText("98");
        ((EditText) form.findViewById(R.id.et_name)).setText("王女士");
        agreeThroughTheDialog(form);
        click(form.findViewById(R.id.bt_confirm));
        Backend.waitUntil(() -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));

        // The latest dialog should be the failure dialog, and its action button offers the
        // resubmit that the test name refers to.
        Dialog state = ShadowDialog.getLatestDialog();
        assertEquals("提交失败", ((TextView) state.findViewById(R.id.tv_message)).getText().toString());
        assertEquals("重新提交", ((TextView) state.findViewById(R.id.bt_action)).getText().toString());
    }
}
