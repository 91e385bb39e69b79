/*
 * Robolectric tests for the home tab against the stub server. They cover the city button, nearby
 * companies, activity cards, menu entries, the three category pages, a retried case page, city
 * picking, review mode and the coupon dialog. open fixes the location and waits for the banner,
 * activity and company data. It then leaves the tab and comes back, so the coupon button, hidden
 * on first show, becomes visible. rows reads how many items a category page has loaded, and opened
 * clicks a view, idles the looper and returns the class name of the started activity.
 */
package com.fentefen.cnn.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentefen.cnn.Backend;
import com.fentefen.cnn.R;
import com.fentefen.cnn.SignIn;
import com.fentefen.cnn.activity.ActivitesDetailActivity;
import com.fentefen.cnn.activity.ActivityCenterActivity;
import com.fentefen.cnn.activity.AmountRoomActivity;
import com.fentefen.cnn.activity.CityListActivity;
import com.fentefen.cnn.activity.DecorateMerchantActivity;
import com.fentefen.cnn.activity.DecorateStrategyActivity;
import com.fentefen.cnn.activity.GroupActivitiesDetailActivity;
import com.fentefen.cnn.activity.OfferActivity;
import com.fentefen.cnn.activity.OrderHallActivity;
import com.fentefen.cnn.activity.SearchActivity;
import com.fentefen.cnn.activity.ServiceHomeActivity;
import com.fentefen.cnn.fragment.DecorateExampleFragment;
import com.fentefen.cnn.fragment.DecorateGoodsFragment;
import com.fentefen.cnn.fragment.DecorateStrategyFragment;
import com.fentefen.cnn.view.GetCouponGialog;
import com.tencent.mmkv.MMKV;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainHomeFragmentTest {
    @Rule
    public Backend backend = new Backend();

    private MainHomeFragment open() {
        Backend.fixLocation("浙江省", "杭州市", "西湖区");
        MainHomeFragment home = Backend.showTab(MainHomeFragment.class);
        // the banner asks before the location is known, so it holds the adverts of every city
        Backend.waitUntil(() -> home.bannerDatas.size() == 1 && home.activityDatas.size() == 3 && !home.nearCompanyDatas.isEmpty());
        // the coupons follow the city each time the tab shows again
        assertEquals(View.GONE, home.couponBtn.getVisibility());
        // Switching to tab 1 and back to tab 0 makes the home tab show a second time, now with the
        // location already fixed.
        Backend.tapTab(home.getActivity(), 1);
        Backend.tapTab(home.getActivity(), 0);
        Backend.waitUntil(() -> home.couponBtn.getVisibility() == View.VISIBLE);
        return home;
    }

    private static int rows(MainHomeFragment home, int page) {
        // page indexes categoryFragments; each page fragment holds its own rv_list_view.
        RecyclerView list = home.categoryFragments.get(page).getView().findViewById(R.id.rv_list_view);
        // getData counts the items the adapter holds, so this number rises as pages load.
        return ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    private static String opened(MainHomeFragment home, View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This throws if the click started nothing, as getNextStartedActivity then returns null.
        return shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeShowsTheCityItsListsAndOpensCompaniesAndActivities() {
        MainHomeFragment home = open();
        assertEquals("杭州市", home.cityBtn.getText().toString());
        // The first nearby-company request must carry the fixed city.
        assertEquals("杭州市", backend.server.requests("Facilitator/getNearbyFacilitator").get(0).param("city_name"));

        RecyclerView companies = home.companyListView;
        companies.measure(0, 0);
        // The wide layout makes sure the first company row is bound before its holder is read.
        companies.layout(0, 0, 3000, 600);
        assertEquals(ServiceHomeActivity.class.getName(), opened(home, companies.findViewHolderForAdapterPosition(0).itemView));
        // The first child of activityView holds the cards: the card at 0 opens the activity detail
        // and the card at 1 opens the group-activity detail.
        ViewGroup activityPager = (ViewGroup) home.activityView.getChildAt(0);
        assertEquals(ActivitesDetailActivity.class.getName(), opened(home, activityPager.getChildAt(0)));
        assertEquals(GroupActivitiesDetailActivity.class.getName(), opened(home, activityPager.getChildAt(1)));
    }

    @Test
    public void menuEntriesAndButtonsOpenTheirScreens() {
        MainHomeFragment home = open();
        // screens[i] is the activity expected from the view ids[i]; DecorateMerchantActivity
        // appears twice because the menu entry and the company "more" button both open it.
        Class<?>[] screens = {AmountRoomActivity.class, OrderHallActivity.class, DecorateMerchantActivity.class, OfferActivity.class,
                DecorateStrategyActivity.class, CityListActivity.class, SearchActivity.class, DecorateMerchantActivity.class, ActivityCenterActivity.class};
        int[] ids = {R.id.ll_free_design, R.id.ll_order_hall, R.id.ll_decorate_merchant, R.id.ll_decorate_offer,
                R.id.ll_decorate_strategy, R.id.bt_city, R.id.tv_search, R.id.bt_near_company_more, R.id.bt_activity_more};
        // The two arrays must stay the same length, nine each, and in matching order.
        for (int i = 0; i < ids.length; i++) {
            assertEquals(screens[i].getName(), opened(home, home.getView().findViewById(ids[i])));
        }
    }

    @Test
    public void theThreeCategoryPagesPageThroughTheirLists() {
        MainHomeFragment home = open();
        ViewPager pager = home.mViewPager;
        assertEquals(DecorateExampleFragment.class, home.categoryFragments.get(0).getClass());
        // The first page loads 10 rows; scrolling to row 9 fetches page 2, and 12 rows means it
        // added two.
        Backend.waitUntil(() -> rows(home, 0) == 10);
        ((RecyclerView) home.categoryFragments.get(0).getView().findViewById(R.id.rv_list_view)).scrollToPosition(9);
        Backend.waitUntil(() -> rows(home, 0) == 12);

        pager.setCurrentItem(1);
        assertEquals(DecorateStrategyFragment.class, home.categoryFragments.get(1).getClass());
        // The strategy page is only checked for having some rows, not an exact count.
        Backend.waitUntil(() -> rows(home, 1) > 0);
        pager.setCurrentItem(2);
        assertEquals(DecorateGoodsFragment.class, home.categoryFragments.get(2).getClass());
        Backend.waitUntil(() -> rows(home, 2) == 10);
        // The goods page's first request must send an empty search term.
        assertEquals("", backend.server.requests("Goods/getGoodsList").get(0).param("search"));
    }

    @Test
    public void aFailedCasePageIsAskedForAgain() {
        MainHomeFragment home = open();
        Backend.waitUntil(() -> rows(home, 0) == 10);
        // The first category page must have its ten rows before a failed next page can be set up
        // and retried.
        assertEquals("2/2", Backend.retriedPage(backend.server, "Case/getCaseList", home.categoryFragments.get(0).getView().findViewById(R.id.rv_list_view)));
    }

    @Test
    public void pickingACityPostsItAndTheHomeShowsIt() {
        // open is not used here, so the location is never fixed and the home tab shows whatever
        // city the pick sets.
        MainHomeFragment home = Backend.showTab(MainHomeFragment.class);
        CityListActivity cityList = Robolectric.setupActivity(CityListActivity.class);
        RecyclerView cities = cityList.findViewById(R.id.rv_list_view);
        Backend.waitUntil(() -> cities.getAdapter().getItemCount() > 3);
        cities.measure(0, 0);
        // The tall layout binds enough city rows for the chosen city to be found by its text.
        cities.layout(0, 0, 1080, 5000);
        Backend.textView(cities, "南京市").performClick();

        // Picking a city closes the list screen, and the home fragment, still alive, shows the new
        // city.
        assertTrue(cityList.isFinishing());
        assertEquals("南京市", home.cityBtn.getText().toString());
    }

    @Test
    public void reviewModeHidesTheMenuAndTheCompanies() {
        MMKV.defaultMMKV().encode("dayu_app_review_flag", true);
        MainHomeFragment home = Backend.showTab(MainHomeFragment.class);
        // Review mode hides both the menu block and the nearby-company block.
        assertEquals(View.GONE, home.getView().findViewById(R.id.ll_menu).getVisibility());
        assertEquals(View.GONE, home.getView().findViewById(R.id.ll_near_company).getVisibility());
        // no goods page either, as its title is gone
        assertEquals(2, home.mViewPager.getAdapter().getCount());
    }

    @Test
    public void theCouponIsShownAndClaimedOnce() {
        // The coupon is claimed as user 1, and the claim shows up as one row in hongbao_claims.
        SignIn.as(backend.server, "1");
        MainHomeFragment home = open();
        home.couponBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found in the child fragment manager under its class-name tag.
        GetCouponGialog dialog = (GetCouponGialog) home.getChildFragmentManager().findFragmentByTag("GetCouponGialog");
        assertTrue(Backend.textView(dialog.getView(), "杭州装修节红包").isShown());
        assertTrue(Backend.textView(dialog.getView(), "¥200").isShown());

        dialog.getView().findViewById(R.id.bt_confirm).performClick();
        // The success toast arrives after the claim request, so the test waits for it rather than
        // checking at once.
        Backend.waitUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend.server.rows("hongbao_claims").size());

        // A dialog built with null shows only its empty-state message.
        GetCouponGialog none = GetCouponGialog.newInstance(null);
        none.show(home.getChildFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Backend.textView(none.getView(), "暂无可领取的红包").isShown());
    }
}
