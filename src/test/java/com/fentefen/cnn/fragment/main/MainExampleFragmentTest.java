/*
 * Robolectric tests that drive the case-list tab against the stub server held by the Backend rule.
 * They cover the first page with its advert, the screens that rows and the search bar open,
 * paging, filter reloads, pull-to-refresh, empty tag lists, a retried page and review mode. open
 * fixes the location and waits for the first load. cases and caseTab reduce the adapter data and
 * the recorded requests to the counts and lists the tests compare. row and tap lay out and click a
 * row, then drain the main looper so the activity it started can be read back.
 */
package com.fentefen.cnn.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fentefen.cnn.Backend;
import com.fentefen.cnn.R;
import com.fentefen.cnn.activity.ExampleDetailActivity;
import com.fentefen.cnn.activity.SearchActivity;
import com.fentefen.cnn.activity.WapHtmlActivity;
import com.fentefen.cnn.bean.ExampleBean;
import com.tencent.mmkv.MMKV;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * JUnit builds a new test object for each test, so every test gets its own Backend rule and stub
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class MainExampleFragmentTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Only items of type 1 are counted, so a page of 11 items holding one type-2 advert yields 10.
     */
    private static int cases(List<ExampleBean> items) {
        int cases = 0;
        for (ExampleBean item : items) if (item.getItemType() == 1) cases++;
        return cases;
    }

    /** The case tab's list requests (the home tab's case page asks too, without filters). */
    private List<StubServer.Request> caseTab() {
        // Requests without a style_id are dropped, so index 0 is this tab's first page, 1 its
        // second, and so on.
        List<StubServer.Request> found = new ArrayList<>();
        for (StubServer.Request request : backend.server.requests("Case/getCaseList")) {
            if (request.params.containsKey("style_id")) found.add(request);
        }
        return found;
    }

    private MainExampleFragment open() {
        // Fixing the location is what makes the first case request carry the city name checked
        // later.
        Backend.fixLocation("浙江省", "杭州市", "西湖区");
        MainExampleFragment fragment = Backend.showTab(MainExampleFragment.class);
        // Eleven items is ten cases plus the advert; waiting until loading is over keeps later
        // scrolls from landing mid-load.
        Backend.waitUntil(() -> fragment.exampleDatas.size() == 11 && !fragment.exampleListAdapter.isLoading());
        return fragment;
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition only finds bound rows, so the list is scrolled and laid
        // out at a fixed, tall size before the holder is read.
        list.scrollToPosition(position);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(View view) {
        // performClick runs the listener at once, but work it posts waits on the main looper;
        // idling lets a startActivity happen before the test looks for it.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void casesOfTheCityComeWithAnAdvertAndOpenTheirScreens() {
        MainExampleFragment fragment = open();
        assertEquals(10, cases(fragment.exampleDatas));
        assertEquals("杭州市", caseTab().get(0).param("city_name"));
        RecyclerView list = fragment.listView;

        int advert = 0;
        while (fragment.exampleDatas.get(advert).getItemType() != 2) advert++;
        // The first case sits at 1 when the advert is at 0, and at 0 otherwise.
        int firstCase = advert == 0 ? 1 : 0;
        tap(row(list, firstCase));
        // getNextStartedActivity removes the intent it returns, so each later check sees the next
        // screen started.
        Intent detail = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(ExampleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(fragment.exampleDatas.get(firstCase).getId(), detail.getStringExtra("detail_id"));
        tap(row(list, advert));
        assertEquals("https://m.example/case-advert", shadowOf(fragment.getActivity()).getNextStartedActivity().getStringExtra("external_url"));
        tap(fragment.getView().findViewById(R.id.ll_search));
        assertEquals(SearchActivity.class.getName(), shadowOf(fragment.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void filtersReloadFromPageOneAndTheListPagesAndRefreshes() {
        MainExampleFragment fragment = open();
        // Scrolling to the last row triggers load-more, and 12 cases means page 2 added two to the
        // first ten.
        fragment.listView.scrollToPosition(fragment.exampleListAdapter.getItemCount() - 1);
        Backend.waitUntil(() -> cases(fragment.exampleDatas) == 12 && !fragment.exampleListAdapter.isLoading());
        assertEquals("2", caseTab().get(1).param("page"));

        // the tag lists asked for as the tab showed are kept through the list requests
        Backend.waitUntil(() -> !fragment.styleDatas.isEmpty() && !fragment.areaDatas.isEmpty());
        // Tapping the menu title opens the style list, whose first entry is the catch-all option
        // that the next line checks.
        tap(Backend.textView(fragment.mDropDownMenu, "风格"));
        assertEquals("全部", fragment.styleDatas.get(0).getCat_name());
        tap(Backend.textView(fragment.styleView, "新中式"));
        Backend.waitUntil(() -> !fragment.exampleListAdapter.isLoading() && caseTab().size() == 3);
        StubServer.Request filtered = caseTab().get(2);
        // Picking a style sends a third request with style_id 3 and page 1, and the list is
        // replaced by that result of four cases.
        assertEquals("3/1", filtered.param("style_id") + "/" + filtered.param("page"));
        assertEquals(4, cases(fragment.exampleDatas));
        assertTrue(Backend.textView(fragment.mDropDownMenu, "新中式").isShown());

        tap(Backend.textView(fragment.mDropDownMenu, "面积"));
        tap(Backend.textView(fragment.areaView, "60-90㎡"));
        Backend.waitUntil(() -> caseTab().size() == 4);
        StubServer.Request area = caseTab().get(3);
        // The area pick keeps style 3 and splits the label into min_area 60 and max_area 90.
        assertEquals("3/60/90", area.param("style_id") + "/" + area.param("min_area") + "/" + area.param("max_area"));

        // A refresh sends a fifth request that starts again from page 1 while keeping the filters.
        Backend.pullToRefresh(fragment.refreshLayout);
        Backend.waitUntil(() -> !fragment.refreshLayout.isRefreshing());
        assertEquals("1", caseTab().get(4).param("page"));
    }

    @Test
    public void tagListsThatComeBackEmptyOfferOnlyAll() {
        // Both tag endpoints answer null, so each list is expected to hold only its catch-all
        // entry, two entries in all.
        backend.server.route("Case/getApartment", request -> null);
        backend.server.route("Case/getStyle", request -> null);
        MainExampleFragment fragment = open();
        Backend.waitUntil(() -> !fragment.styleDatas.isEmpty() && !fragment.houseTypeDatas.isEmpty());
        assertEquals("全部/全部", fragment.styleDatas.get(0).getCat_name() + "/" + fragment.houseTypeDatas.get(0).getName());
        assertEquals(2, fragment.styleDatas.size() + fragment.houseTypeDatas.size());
    }

    @Test
    public void aFailedPageIsAskedForAgain() {
        // retriedPage is shared with the home tab test, which expects the same 2/2 answer for its
        // case list.
        assertEquals("2/2", Backend.retriedPage(backend.server, "Case/getCaseList", open().listView));
    }

    @Test
    public void reviewModeDropsTheAreaMenuAndTheAdverts() {
        // The flag is stored before the tab is shown, so the fragment is built in review mode.
        MMKV.defaultMMKV().encode("dayu_app_review_flag", true);
        Backend.fixLocation("浙江省", "杭州市", "西湖区");
        MainExampleFragment fragment = Backend.showTab(MainExampleFragment.class);
        // With no advert in the list, the wait is for exactly ten items.
        Backend.waitUntil(() -> fragment.exampleDatas.size() == 10);

        assertNull(Backend.textView(fragment.mDropDownMenu, "面积"));
        // Every advert request must ask only for the top carousel; the loop passes when no advert
        // request was made.
        for (StubServer.Request advert : backend.server.requests("Advert/getAdvert")) {
            assertEquals("IndexTopCarousel", advert.param("en_name"));
        }
    }
}
