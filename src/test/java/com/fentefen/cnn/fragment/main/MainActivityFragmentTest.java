/*
 * Tests MainActivityFragment, shown as a tab through Backend.showTab, whose ViewPager holds three
 * pages kept in categoryFragments: a group activity page at index 1 and a business activity page
 * at index 2. Helpers read a page's list, the ActivityBean ids of its rows and its state view
 * text, and click a row to get the intent it started. The cases cover switching pages by title tap
 * and by swipe, the city-filtered lists and the detail screens they open, and the empty and error
 * states.
 */
package com.fentefen.cnn.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentefen.cnn.Backend;
import com.fentefen.cnn.R;
import com.fentefen.cnn.activity.ActivitesDetailActivity;
import com.fentefen.cnn.activity.GroupActivitiesDetailActivity;
import com.fentefen.cnn.bean.ActivityBean;
import com.fentefen.cnn.fragment.BusinessActivityFragment;
import com.fentefen.cnn.fragment.GroupActivityFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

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
        // The tapped title selects page 2, and the fragment class at that index shows that
        // categoryFragments follows the pager order.
        assertEquals(BusinessActivityFragment.class, fragment.categoryFragments.get(pager.getCurrentItem()).getClass());

        // A smooth setCurrentItem is used as the swipe, and draining the looper lets the scroll
        // settle.
        pager.setCurrentItem(1, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GroupActivityFragment.class, fragment.categoryFragments.get(pager.getCurrentItem()).getClass());
        assertEquals(3, pager.getAdapter().getCount());
    }

    /** The list of the page at index, once the page is made. */
    private static RecyclerView list(MainActivityFragment fragment, int index) {
        // Needs the page fragment's view, so read it only once that page is made.
        return fragment.categoryFragments.get(index).getView().findViewById(R.id.rv_list_view);
    }

    private static List<String> ids(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        // Casts every row to ActivityBean, so each page adapter must hold ActivityBean items.
        for (Object item : ((BaseQuickAdapter) list.getAdapter()).getData()) ids.add(((ActivityBean) item).getId());
        return ids;
    }

    /** The text of the state view (loading, empty, error) that the list shows, or null. */
    private static String stateText(RecyclerView list) {
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // Returns null while rows are shown, so a wait on the empty or error text can start before
        // loading ends.
        if (adapter.getEmptyViewCount() == 0) return null;
        ViewGroup state = (ViewGroup) ((ViewGroup) adapter.getEmptyView()).getChildAt(0);
        return ((TextView) state.getChildAt(state.getChildCount() - 1)).getText().toString();
    }

    private static Intent openRow(MainActivityFragment fragment, RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Reads the intent from the fragment's activity, which records the starts made through the
        // fragment.
        return shadowOf(fragment.getActivity()).getNextStartedActivity();
    }

    @Test
    public void eachPageListsTheCityActivitiesOfItsTypeAndOpensTheirDetail() {
        Backend.fixLocation("浙江省", "杭州市", "西湖区");
        MainActivityFragment fragment = Backend.showTab(MainActivityFragment.class);
        ViewPager pager = fragment.getView().findViewById(R.id.vp_viewpager);
        // Only the first two pages are waited on here; page 2 is read only after its title is
        // tapped.
        Backend.waitUntil(() -> ids(list(fragment, 0)).size() == 3 && ids(list(fragment, 1)).size() == 1);
        assertEquals("杭州市", backend.server.requests("Activity/getHotList").get(0).param("city_name"));
        // The group page holds only the activity with id 2.
        assertEquals("[2]", ids(list(fragment, 1)).toString());

        pager.setCurrentItem(1);
        Intent group = openRow(fragment, list(fragment, 1), 0);
        assertEquals(GroupActivitiesDetailActivity.class.getName(), group.getComponent().getClassName());
        assertEquals("2", group.getStringExtra("activity_id"));

        Backend.textView(fragment.getView(), "商家活动").performClick();
        Backend.waitUntil(() -> ids(list(fragment, 2)).size() == 2);
        // The business page holds ids 1 and 3 in that order, so position 1 opens activity 3.
        assertEquals("[1, 3]", ids(list(fragment, 2)).toString());
        Intent business = openRow(fragment, list(fragment, 2), 1);
        assertEquals(ActivitesDetailActivity.class.getName(), business.getComponent().getClassName());
        assertEquals("3", business.getStringExtra("activity_id"));
    }

    @Test
    public void noActivitiesShowTheEmptyViewAndAFailedRequestTheErrorView() {
        // Changes the stub activities table before the fragment loads anything.
        backend.server.table("activities").remove(2);
        Backend.fixLocation("北京市", "北京市", "朝阳区");
        MainActivityFragment fragment = Backend.showTab(MainActivityFragment.class);
        // With this table change and location, pages 0 and 1 both come back with no rows.
        Backend.waitUntil(() -> "暂无数据".equals(stateText(list(fragment, 0))) && "暂无数据".equals(stateText(list(fragment, 1))));

        // Stopped after the first two pages have shown their state, so the request for page 2,
        // made on the tap, fails.
        backend.server.stop();
        Backend.textView(fragment.getView(), "商家活动").performClick();
        Backend.waitUntil(() -> "加载失败".equals(stateText(list(fragment, 2))));
        // The failed request also shows the network failure toast.
        assertEquals("网络请求失败,请稍候重试", ShadowToast.getTextOfLatestToast());
    }
}
