/*
 * Tests the one-tap login of QuickLoginActivity against the stub server held by the Backend rule
 * and against MMKV storage. The success path grants the phone-state permissions and sets a device
 * number. It then clicks login, waits for the login flag in MMKV, and checks the request
 * parameter, the stored user and token, and the start of MainActivity. Other cases cover a missing
 * device number, an unticked agreement, the two protocol buttons, and
 * LoginActivity.checkNeedLogin, which reads the same login flag.
 */
package com.fentefen.cnn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;

import com.fentefen.cnn.Backend;
import com.fentefen.cnn.R;
import com.fentefen.cnn.bean.UserInfo;
import com.tencent.mmkv.MMKV;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuickLoginActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void oneTapLoginWithTheDeviceNumberStoresTheUserAndOpensMain() {
        // Both permissions are granted before launch so that reading the line number set below is
        // allowed; the no-number test grants nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS);
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setLine1Number("13900000009");
        QuickLoginActivity activity = Robolectric.setupActivity(QuickLoginActivity.class);

        activity.findViewById(R.id.bt_quick_login).performClick();
        // The login finishes after the click returns, so the test waits for the stored login flag
        // instead of asserting at once.
        Backend.waitUntil(() -> MMKV.defaultMMKV().decodeBool("dayu_user_login_flag", false));

        // The device number itself is sent as the loginToken of the login request.
        assertEquals("13900000009", backend.server.requests("Index/jgLoign").get(0).param("loginToken"));
        UserInfo user = MMKV.defaultMMKV().decodeParcelable("dayu_user_info", UserInfo.class);
        // The expected nickname ends in 0009, the last four digits of 13900000009.
        assertEquals("用户0009", user.getNickname());
        // The token is kept both inside the stored user and under its own key, and the two must
        // match.
        assertEquals(user.getToken(), MMKV.defaultMMKV().decodeString("dayu_user_token"));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void oneTapLoginWithoutANumberRetriesTwiceThenShowsTheCode() {
        // No permission is granted and no number is set here, so the number cannot be read.
        QuickLoginActivity activity = Robolectric.setupActivity(QuickLoginActivity.class);

        activity.findViewById(R.id.bt_quick_login).performClick();
        // the toast comes only once two retries have failed too
        Backend.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("一键登录失败,无法获取本机号码\n错误码:6001", ShadowToast.getTextOfLatestToast());
        // A missing number sends nothing to the server.
        assertTrue(backend.server.requests().isEmpty());
    }

    @Test
    public void untickedAgreementRefusesLogin() {
        QuickLoginActivity activity = Robolectric.setupActivity(QuickLoginActivity.class);
        ((CheckBox) activity.findViewById(R.id.cb_agreement)).setChecked(false);

        activity.findViewById(R.id.bt_quick_login).performClick();

        assertEquals("请同意《用户服务协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
        // retryCount stays 0 because the agreement check stops the click before any attempt.
        assertEquals(0, activity.retryCount);
        assertTrue(backend.server.requests().isEmpty());
    }

    @Test
    public void protocolButtonsOpenTheirAgreements() {
        QuickLoginActivity activity = Robolectric.setupActivity(QuickLoginActivity.class);

        activity.findViewById(R.id.bt_private_protocol).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.bt_check_protocol).performClick();
        Intent user = shadowOf(activity).getNextStartedActivity();

        assertEquals(ProtocolActivity.class.getName(), privacy.getComponent().getClassName());
        // The two buttons both open ProtocolActivity and differ only in the protocol_type extra,
        // 4006 for the privacy button and 4001 for the user agreement.
        assertEquals(4006, privacy.getIntExtra("protocol_type", 0));
        assertEquals(4001, user.getIntExtra("protocol_type", 0));
    }

    @Test
    public void checkNeedLoginOpensQuickLoginOnlyWhenLoggedOut() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);

        // With no login flag in MMKV, checkNeedLogin returns true and starts QuickLoginActivity.
        assertTrue(activity.checkNeedLogin());
        assertEquals(QuickLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Writing the flag straight to MMKV is enough for checkNeedLogin to report that no login
        // is needed.
        MMKV.defaultMMKV().encode("dayu_user_login_flag", true);
        assertFalse(activity.checkNeedLogin());
    }
}
