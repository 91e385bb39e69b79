/*
 * Exercises SearchActivity, where one search fills two pages: a SearchGoodsFragment list and a
 * SearchStrategyFragment list, each backed by a BaseQuickAdapter. Helpers type and submit a query,
 * find the single fragment of a type and its list, and read the text of the state view an adapter
 * shows in place of rows. The tests cover the trimmed query and the request parameters, and paging
 * by scrolling to a list's end. They also cover the retry of a failed page, empty and error states
 * after a new search, tab and pager agreement after a second search, and refusal of blank input.
 */
package com.fentefen.cnn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.fentefen.cnn.Backend;
import com.fentefen.cnn.R;
import com.fentefen.cnn.fragment.SearchGoodsFragment;
import com.fentefen.cnn.fragment.SearchStrategyFragment;
import com.fentefen.cnn.utils.DensityUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Sets the text and clicks search, then drains the looper so the fragments the search creates
     * are attached before a helper looks for them.
     */
    private static void search(SearchActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.et_search_text)).setText(text);
        activity.findViewById(R.id.bt_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list of the one fragment of that type the search shows. */
    private static RecyclerView list(SearchActivity activity, Class<? extends Fragment> type) {
        List<Fragment> found = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) found.add(fragment);
        }
        // A second search must replace, not add, a fragment of each type, so finding more than one
        // match fails here.
        assertEquals(1, found.size());
        // Needs the fragment's view to exist; both fragment types use the same list id.
        return found.get(0).getView().findViewById(R.id.rv_list_view);
    }

    private static BaseQuickAdapter adapter(RecyclerView list) {
        return (BaseQuickAdapter) list.getAdapter();
    }

    /** The text of the state view (loading, empty, error) that the list shows instead of rows. */
    private static String stateText(RecyclerView list) {
        // Fails unless the adapter is showing its state view, so a list that still shows rows
        // cannot pass.
        assertEquals(1, adapter(list).getEmptyViewCount());
        // The state view's first child is a group, and its last child holds the message that is
        // returned.
        ViewGroup state = (ViewGroup) ((ViewGroup) adapter(list).getEmptyView()).getChildAt(0);
        return ((TextView) state.getChildAt(state.getChildCount() - 1)).getText().toString();
    }

    @Test
    public void searchListsMatchingGoodsAndStrategiesPagesThemAndOpensTheirDetails() {
        SearchActivity activity = Robolectric.setupActivity(SearchActivity.class);
        // The spaces around the query are trimmed before the request, as the search parameter
        // check below shows.
        search(activity, " 瓷砖 ");
        RecyclerView goods = list(activity, SearchGoodsFragment.class);
        RecyclerView strategies = list(activity, SearchStrategyFragment.class);
        // The stub data gives a full first page of 10 goods and 3 strategies.
        Backend.waitUntil(() -> adapter(goods).getData().size() == 10 && adapter(strategies).getData().size() == 3);
        assertEquals("瓷砖", backend.server.requests("Goods/getGoodsList").get(0).param("search"));
        // The strategy list asks for type 1, and the opened strategy detail later receives the
        // same value as article_type.
        assertEquals("1", backend.server.requests("Article/getArticleList").get(0).param("type"));

        // a full page of goods lets the next one load as the list scrolls to its end; the short
        // page of strategies ends loading at once
        goods.scrollToPosition(adapter(goods).getItemCount() - 1);
        // The second goods page adds two, 10 + 2 = 12; the wait also needs loading to end before
        // the request list is read.
        Backend.waitUntil(() -> adapter(goods).getData().size() == 12 && !adapter(goods).isLoading());
        assertEquals("2", backend.server.requests("Goods/getGoodsList").get(1).param("page"));
        strategies.scrollToPosition(adapter(strategies).getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Only one strategy request was made: 3 rows is less than a page, so the end-of-list
        // scroll asks for no more.
        assertEquals(1, backend.server.requests("Article/getArticleList").size());

        // Scrolled back so the first rows have view holders that can be inspected and clicked.
        goods.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // goods rows are spaced from the edges, which the grid gives only to rows of a type other than 0
        assertEquals(DensityUtils.dp2px(activity, 15), goods.findViewHolderForAdapterPosition(0).itemView.getTop());
        goods.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent goodsDetail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goodsDetail.getComponent().getClassName());
        // Position 1 holds the goods item with id 2, which the detail intent carries as detail_id.
        assertEquals("2", goodsDetail.getStringExtra("detail_id"));

        // Position 2 is the last of the three strategies, the one with id 3.
        strategies.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent strategyDetail = shadowOf(activity).getNextStartedActivity();
        assertEquals(StrategyDetailActivity.class.getName(), strategyDetail.getComponent().getClassName());
        assertEquals("3", strategyDetail.getStringExtra("article_id"));
        assertEquals("1", strategyDetail.getStringExtra("article_type"));
    }

    @Test
    public void aFailedPageOfEitherListIsAskedForAgain() {
        // Seven copies of the article with id 3 bring the strategies to 3 + 7 = 10, a full page,
        // so the strategy list pages too.
        for (int i = 0; i < 7; i++) backend.server.insert("articles", backend.server.find("articles", "id", "3").deepCopy());
        SearchActivity activity = Robolectric.setupActivity(SearchActivity.class);
        search(activity, "瓷砖");
        RecyclerView goods = list(activity, SearchGoodsFragment.class);
        RecyclerView strategies = list(activity, SearchStrategyFragment.class);
        Backend.waitUntil(() -> adapter(goods).getData().size() == 10 && adapter(strategies).getData().size() == 10);
        assertEquals("2/2", Backend.retriedPage(backend.server, "Goods/getGoodsList", goods));
        ((TabLayout) activity.findViewById(R.id.tl_tabs)).getTabAt(1).view.performClick();
        assertEquals("2/2", Backend.retriedPage(backend.server, "Article/getArticleList", strategies));
    }

    @Test
    public void nothingFoundShowsTheEmptyViewAndAFailedNewSearchTheErrorView() {
        SearchActivity activity = Robolectric.setupActivity(SearchActivity.class);
        search(activity, "不存在的商品");
        RecyclerView goods = list(activity, SearchGoodsFragment.class);
        RecyclerView found = list(activity, SearchStrategyFragment.class);
        // Both lists must finish loading before their state views are read.
        Backend.waitUntil(() -> !adapter(goods).isLoading() && !adapter(found).isLoading());
        assertEquals("暂无数据", stateText(goods));
        assertEquals("暂无数据", stateText(found));

        // The stub server is stopped so that the requests of the next search fail.
        backend.server.stop();
        // a new search replaces both lists
        search(activity, "瓷砖");
        // Looked up again because the new search built new fragments.
        RecyclerView strategies = list(activity, SearchStrategyFragment.class);
        // Waits for two failure toasts, one for each list, and for the new strategy list to stop
        // loading.
        Backend.waitUntil(() -> ShadowToast.shownToastCount() == 2 && !adapter(strategies).isLoading());
        assertEquals("加载失败", stateText(strategies));
        assertEquals("加载失败", stateText(list(activity, SearchGoodsFragment.class)));
        // one message per failed list
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("网络请求失败,请稍候重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tabsAndPagesAgreeAfterASecondSearch() {
        SearchActivity activity = Robolectric.setupActivity(SearchActivity.class);
        TabLayout tabs = activity.findViewById(R.id.tl_tabs);
        ViewPager pager = activity.findViewById(R.id.vp_viewpager);
        search(activity, "瓷砖");
        tabs.getTabAt(1).view.performClick();
        assertEquals(1, pager.getCurrentItem());

        // the new search shows the goods page, and the tab bar follows it
        search(activity, "瓷砖");
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, tabs.getSelectedTabPosition());
        tabs.getTabAt(1).view.performClick();
        assertEquals(1, pager.getCurrentItem());
        tabs.getTabAt(0).view.performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void emptySearchTextIsRefused() {
        SearchActivity activity = Robolectric.setupActivity(SearchActivity.class);
        // Text made only of spaces counts as empty after trimming.
        search(activity, "   ");

        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        // The pager has no adapter, which shows that no pages were built.
        assertNull(((ViewPager) activity.findViewById(R.id.vp_viewpager)).getAdapter());
        assertTrue(backend.server.requests().isEmpty());
    }
}
