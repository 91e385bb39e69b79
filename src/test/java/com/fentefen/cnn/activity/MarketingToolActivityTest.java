/*
 * Drives MarketingToolActivity under Robolectric to check how granted permissions gate its tab
 * strip. With no permissions, the permission dialog shows at launch, and a tab tap shows it again
 * while the pager stays on page 0. With "ActivitySource" set on the Singleton before launch, no
 * dialog shows, and a covered tab moves the pager and the navigation title. A tab that needs
 * another permission brings back the dialog and leaves the page unchanged.
 */
package com.fentefen.cnn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.fentefen.cnn.Backend;
import com.fentefen.cnn.R;
import com.fentefen.cnn.Singleton.Singleton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MarketingToolActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Drains the main looper before the lookup so that a dialog shown through a pending fragment
     * transaction is found; findFragmentByTag returns null when no fragment has the tag.
     */
    private static DialogFragment permissionDialog(MarketingToolActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PermissionTipDialog");
    }

    /**
     * Finds the tab inside the indicator by its title text and clicks it, then drains the looper
     * so the page change or dialog it causes has happened before the caller asserts.
     */
    private static void tapTab(MarketingToolActivity activity, String title) {
        Backend.textView(activity.findViewById(R.id.indicator_order), title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutPermissionsTheDialogShowsAndTheTabStays() {
        MarketingToolActivity activity = Robolectric.setupActivity(MarketingToolActivity.class);
        assertNotNull(permissionDialog(activity));
        // Dismissed so that the next lookup shows whether the tap opens the dialog again, rather
        // than finding the one from launch.
        permissionDialog(activity).dismiss();

        tapTab(activity, "平台红包");
        assertNotNull(permissionDialog(activity));
        // The refused tap leaves the pager on its first page.
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.vp_viewpager)).getCurrentItem());
    }

    @Test
    public void eachTabAsksForItsOwnPermissionAndTheTitleFollowsThePage() {
        // Granted before setupActivity so the check made at launch already finds it.
        Singleton.getInstance().setPermissions(Arrays.asList("ActivitySource"));
        MarketingToolActivity activity = Robolectric.setupActivity(MarketingToolActivity.class);
        ViewPager pager = activity.findViewById(R.id.vp_viewpager);
        assertNull(permissionDialog(activity));

        tapTab(activity, "发起活动");
        // This tab sits at index 3 and the granted permission covers it, so the pager moves and
        // the title copies the tab text.
        assertEquals(3, pager.getCurrentItem());
        assertEquals("发起活动", ((TextView) activity.findViewById(R.id.tv_nav_title)).getText().toString());

        // This tab needs a permission that is not in the list, so the dialog shows and the pager
        // stays on page 3.
        tapTab(activity, "发起团装");
        assertNotNull(permissionDialog(activity));
        assertEquals(3, pager.getCurrentItem());
    }
}
