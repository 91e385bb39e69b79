package com.fentefen.cnn.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.fentefen.cnn.Backend;
import com.fentefen.cnn.R;
import com.fentefen.cnn.fragment.BusinessActivityFragment;
import com.fentefen.cnn.fragment.GroupActivityFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityFragmentTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void threeTitledPagesSwitchByTapAndSwipe() {
        MainActivityFragment fragment = Backend.showTab(MainActivityFragment.class);
        ViewPager pager = fragment.getView().findViewById(R.id.vp_viewpager);

        Backend.textView(fragment.getView(), "商家活动").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(BusinessActivityFragment.class, fragment.categoryFragments.get(pager.getCurrentItem()).getClass());

        pager.setCurrentItem(1, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GroupActivityFragment.class, fragment.categoryFragments.get(pager.getCurrentItem()).getClass());
        assertEquals(3, pager.getAdapter().getCount());
    }
}
