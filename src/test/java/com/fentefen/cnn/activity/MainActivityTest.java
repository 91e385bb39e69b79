/*
 * Tests MainActivity's bottom tabs, the publish menu, the back-key toast, the permission and
 * privacy dialogs and the version update. shown finds which page fragment in R.id.container is
 * visible. dialog idles the main looper before looking up a DialogFragment by tag, since fragment
 * commits run on the looper. Later parts of a test change server rows or MMKV and then build a
 * second activity, to check what a later start does.
 */
package com.fentefen.cnn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.fentefen.cnn.Backend;
import com.fentefen.cnn.R;
import com.fentefen.cnn.fragment.main.MainActivityFragment;
import com.fentefen.cnn.fragment.main.MainExampleFragment;
import com.fentefen.cnn.fragment.main.MainHomeFragment;
import com.fentefen.cnn.fragment.main.MainPersonFragment;
import com.fentefen.cnn.permission.system.SystemPermission;
import com.fentefen.cnn.view.IssueEntranceDialog;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.tencent.mmkv.MMKV;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public Backend backend = new Backend();

    /** The page shown in the tab container. */
    private static Class<?> shown(MainActivity main) {
        // Returns the class of the first visible fragment in the container, or null if none is
        // visible.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.container && !fragment.isHidden()) return fragment.getClass();
        }
        return null;
    }

    private static DialogFragment dialog(MainActivity main, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void theStartShowsHomeEachTabItsPageAndPublishOpensTheMenu() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The tab strip's first child holds one view per tab, in order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0);
        String[] titles = {"首页", "案例", "发布", "活动", "我的"};
        for (int i = 0; i < titles.length; i++) {
            assertNotNull(titles[i], Backend.textView(tabs.getChildAt(i), titles[i]));
        }
        assertEquals(MainHomeFragment.class, shown(main));
        // Index 2 is null because publish opens a dialog instead of a page.
        Class<?>[] pages = {MainHomeFragment.class, MainExampleFragment.class, null, MainActivityFragment.class, MainPersonFragment.class};
        // Visits every page and ends on home, which the publish check then expects to stay shown.
        for (int i : new int[]{1, 3, 4, 0}) {
            Backend.tapTab(main, i);
            assertEquals(pages[i], shown(main));
        }

        Backend.tapTab(main, 2);
        // The publish menu is a DialogFragment tagged with IssueEntranceDialog's simple class
        // name.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(IssueEntranceDialog.class.getSimpleName()));
        assertEquals(MainHomeFragment.class, shown(main));
        assertTrue(tabs.getChildAt(0).isSelected());
        assertFalse(tabs.getChildAt(2).isSelected());

        // A first back press only toasts and does not finish.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void reviewModeHasThreeTabs() {
        // Setting this flag before the activity is built gives three tabs, with 我的 at index 2.
        MMKV.defaultMMKV().encode("dayu_app_review_flag", true);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        assertNotNull(Backend.textView(tabs.getChildAt(2), "我的"));
        Backend.tapTab(main, 2);
        assertEquals(MainPersonFragment.class, shown(main));
    }

    @Test
    public void thePermissionTipShowsUntilConfirmedAndPrivacyVersionsAreKept() {
        MainActivity first = Robolectric.setupActivity(MainActivity.class);
        // On a first start the permission tip shows. Confirming it sets the tip flag, and the
        // privacy version 1 is then stored without a privacy dialog.
        DialogFragment tip = dialog(first, "PermissionTipDialog");
        tip.getView().findViewById(R.id.bt_confirm).performClick();
        assertTrue(SystemPermission.getInstance().getPermissionTipFlag());
        Backend.waitUntil(() -> SystemPermission.getInstance().getPrivacyAnyXyFlag());
        assertEquals(1, SystemPermission.getInstance().getPrivacyVersion());
        assertNull(dialog(first, "PrivacyAgreementDialog"));

        // Raising the server's privacy code to 2 makes a later start skip the tip and show the
        // privacy dialog. Confirming it stores version 2.
        backend.server.rows("privacy").get(0).addProperty("code", 2);
        MainActivity later = Robolectric.setupActivity(MainActivity.class);
        assertNull(dialog(later, "PermissionTipDialog"));
        Backend.waitUntil(() -> dialog(later, "PrivacyAgreementDialog") != null);
        dialog(later, "PrivacyAgreementDialog").getView().findViewById(R.id.bt_confirm).performClick();
        assertEquals(2, SystemPermission.getInstance().getPrivacyVersion());
    }

    @Test
    public void aNewerVersionOffersTheUpdateAndDownloadsIt() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Backend.waitUntil(() -> dialog(main, "VersionUpdateDialog") != null);
        DialogFragment update = dialog(main, "VersionUpdateDialog");
        // The dialog shows the server's version name and notes.
        assertNotNull(Backend.textView(update.getView(), "发现新版本 V2.0"));
        assertNotNull(Backend.textView(update.getView(), "1. 新增案例筛选\n2. 修复已知问题"));

        // Confirming downloads the apk once and then starts an install intent with the apk MIME
        // type.
        update.getView().findViewById(R.id.bt_confirm).performClick();
        Backend.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(1, backend.server.requests("download/jiayouqu-2.0.apk").size());

        // With every version code set to 1, the later start fetches the version again but shows no
        // dialog. The wait on running calls makes sure the response has been handled.
        for (JsonObject version : backend.server.rows("versions")) version.addProperty("code", 1);
        MainActivity current = Robolectric.setupActivity(MainActivity.class);
        Backend.waitUntil(() -> backend.server.requests("Default/getVersion").size() == 2
                && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        assertNull(dialog(current, "VersionUpdateDialog"));
    }
}
