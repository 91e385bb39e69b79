/*
 * Checks LoginActivity's form against the stub server. A known mobile and password store the user
 * in MMKV and open MainActivity, a wrong password shows the server's message, and empty fields are
 * refused before sending. submit builds a fresh activity on each call, fills both fields and taps
 * the login button.
 */
package com.fentefen.cnn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.fentefen.cnn.Backend;
import com.fentefen.cnn.R;
import com.fentefen.cnn.bean.UserInfo;
import com.tencent.mmkv.MMKV;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public Backend backend = new Backend();

    private LoginActivity submit(String mobile, String password) {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.bt_login).performClick();
        return activity;
    }

    @Test
    public void knownMobileAndPasswordLogIn() {
        LoginActivity activity = submit("13800000002", "123456");
        // The login flag in the default MMKV becoming true marks a finished login.
        Backend.waitUntil(() -> MMKV.defaultMMKV().decodeBool("dayu_user_login_flag", false));

        UserInfo user = MMKV.defaultMMKV().decodeParcelable("dayu_user_info", UserInfo.class);
        assertEquals(2, user.getLevel());
        assertEquals("西湖装饰设计工作室", user.getFac_name());
        // The token stored under its own key equals the one inside the stored user info.
        assertEquals(user.getToken(), MMKV.defaultMMKV().decodeString("dayu_user_token"));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        submit("13800000002", "000000");
        // Waits for any toast, then checks its text and that the login flag stayed false.
        Backend.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(MMKV.defaultMMKV().decodeBool("dayu_user_login_flag", false));
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyRequest() {
        submit("", "123456");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        submit("13800000002", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Neither refused submit reached the server, so it recorded no requests at all.
        assertTrue(backend.server.requests().isEmpty());
    }
}
