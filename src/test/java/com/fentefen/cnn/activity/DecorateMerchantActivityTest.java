/*
 * Drives DecorateMerchantActivity under Robolectric against the stub server that the Backend rule
 * holds, and checks the store list, its tag strips and where taps lead. Each test builds the
 * activity and waits with Backend.waitUntil until the asynchronous list load has settled. It then
 * acts on views and asserts on the activity's fields and on the requests the server recorded. The
 * helpers turn tag lists and view groups into space-joined strings, so a whole strip is compared
 * in one assertion. lastList reads the parameters of the most recent Facilitator/getlist call. The
 * tall screen qualifier lets view holders for the first rows be found.
 */
package com.fentefen.cnn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fentefen.cnn.Backend;
import com.fentefen.cnn.R;
import com.fentefen.cnn.SignIn;
import com.fentefen.cnn.bean.GeneralItemBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class DecorateMerchantActivityTest {
    /**
     * JUnit makes a new test instance per test, so each test gets a fresh Backend whose server
     * both the helpers and the tests read.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Waits until exactly `stores` rows are held and the adapter has stopped loading. Waiting on
     * the count alone could return while a load-more is still running.
     */
    private DecorateMerchantActivity open(int stores) {
        DecorateMerchantActivity activity = Robolectric.buildActivity(DecorateMerchantActivity.class).setup().get();
        Backend.waitUntil(() -> activity.merchantDatas.size() == stores && !activity.adapter.isLoading());
        return activity;
    }

    /**
     * Clicks the view inside the strip that Backend.textView finds by its text.
     */
    private static void tap(View strip, String text) {
        Backend.textView(strip, text).performClick();
    }

    /**
     * Joins titles with one space and trims the trailing one, so tags 全部, 瓷砖, 地板 give "全部 瓷砖 地板".
     * An empty list gives "".
     */
    private static String titles(List<GeneralItemBean> tags) {
        StringBuilder text = new StringBuilder();
        for (GeneralItemBean tag : tags) text.append(tag.getTitle()).append(' ');
        return text.toString().trim();
    }

    /**
     * Every child must be a TextView, or the cast throws ClassCastException.
     */
    private static String text(ViewGroup group) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) text.append(((TextView) group.getChildAt(i)).getText()).append(' ');
        return text.toString().trim();
    }

    /**
     * Needs at least one recorded getlist request; with none, get(-1) throws
     * IndexOutOfBoundsException.
     */
    private StubServer.Request lastList() {
        List<StubServer.Request> lists = backend.server.requests("Facilitator/getlist");
        return lists.get(lists.size() - 1);
    }

    @Test
    public void listsTheFirstTypesStoresThatOpenTheirPagesCasesAndGoods() {
        DecorateMerchantActivity activity = open(2);
        ViewPager banner = (ViewPager) activity.bannerView.getChildAt(0);
        // The banner loads apart from the list, so the test waits for its single page before
        // asserting.
        Backend.waitUntil(() -> banner.getAdapter().getCount() == 1);
        assertEquals("1", activity.serviceProviderId);
        assertEquals("全部 全案设计 软装设计", titles(activity.tagDatas));
        View row = activity.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        TextView name = row.findViewById(R.id.tv_name);
        assertEquals("西湖装饰设计工作室", name.getText().toString());
        // Index 2 of getCompoundDrawables is the end (right) drawable: the first row has one and
        // the second row, checked below, has none.
        assertNotNull(name.getCompoundDrawables()[2]);
        assertEquals("4", ((TextView) row.findViewById(R.id.tv_anli_num)).getText().toString());
        assertEquals("4", ((TextView) row.findViewById(R.id.tv_gonglue_num)).getText().toString());
        assertEquals("文三路90号 | 0KM", ((TextView) row.findViewById(R.id.tv_address)).getText().toString());
        assertEquals("现代简约 北欧风格 新中式 全包装修 更多", text(row.findViewById(R.id.ll_good_field)));
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_top).getVisibility());
        View second = activity.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        // The second row keeps its iv_top space as INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, second.findViewById(R.id.iv_top).getVisibility());
        assertNull(((TextView) second.findViewById(R.id.tv_name)).getCompoundDrawables()[2]);

        // A row click opens the store's home page, passing the store id as user_id; iv_img3
        // instead opens one of its cases.
        row.performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServiceHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("2", home.getStringExtra("user_id"));
        row.findViewById(R.id.iv_img3).performClick();
        Intent example = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExampleDetailActivity.class.getName(), example.getComponent().getClassName());
        assertEquals("3", example.getStringExtra("detail_id"));

        // type 13 lists goods instead of cases
        tap(activity.menuIndicator, "建材商家");
        // Switching the top menu reloads the list and the tag strip for the new type.
        Backend.waitUntil(() -> activity.merchantDatas.size() == 1);
        assertEquals("全部 瓷砖 地板", titles(activity.tagDatas));
        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_img2).performClick();
        Intent goods = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("15", goods.getStringExtra("detail_id"));
    }

    @Test
    public void categoriesSwitchTheTagStripAndEveryTagReloadsFromPageOne() {
        // The location is fixed before the activity is built, so the area tags come from this
        // city.
        Backend.fixLocation("浙江省", "杭州市", "西湖区");
        DecorateMerchantActivity activity = Robolectric.buildActivity(DecorateMerchantActivity.class).setup().get();
        // Six area tags means 全部 plus the five districts asserted below.
        Backend.waitUntil(() -> activity.areaTagDatas.size() == 6 && !backend.server.requests("Facilitator/getlist").isEmpty()
                && !activity.adapter.isLoading());
        // the located city lists all of its areas while 全部 is the area tag
        Backend.pullToRefresh(activity.refreshLayout);
        Backend.waitUntil(() -> !activity.refreshLayout.isRefreshing());
        // While 全部 is the area tag, a refresh sends area_name as "". After 全部 is tapped
        // explicitly, it is sent as "全部".
        assertEquals("", lastList().param("area_name"));
        assertEquals(2, activity.merchantDatas.size());

        // Switching category only swaps tagDatas; no request is made until a tag is tapped.
        tap(activity.cagegoryIndicator, "区域");
        assertEquals("全部 上城区 拱墅区 西湖区 滨江区 余杭区", titles(activity.tagDatas));
        tap(activity.tagIndicator, "西湖区");
        Backend.waitUntil(() -> activity.merchantDatas.size() == 1);
        assertEquals("杭州市", lastList().param("city_name"));
        assertEquals("西湖区", lastList().param("area_name"));
        // Each tag tap restarts paging from page 1.
        assertEquals("1", lastList().param("page"));

        // 全部 lifts the area filter; 粉丝数量 puts the most followed first
        tap(activity.tagIndicator, "全部");
        Backend.waitUntil(() -> activity.merchantDatas.size() == 2);
        assertEquals("全部", lastList().param("area_name"));
        tap(activity.cagegoryIndicator, "热度");
        assertEquals("全部 预约数量 案例数量 粉丝数量 收藏量 攻略数量 日记数量", titles(activity.tagDatas));
        tap(activity.tagIndicator, "粉丝数量");
        Backend.waitUntil(() -> activity.merchantDatas.size() == 2);
        assertEquals("3", lastList().param("order"));
        assertEquals("上城新居设计", activity.merchantDatas.get(0).getName());

        tap(activity.cagegoryIndicator, "类型");
        tap(activity.tagIndicator, "全案设计");
        Backend.waitUntil(() -> activity.merchantDatas.size() == 1);
        assertEquals("1", lastList().param("service_id"));
        assertEquals("西湖装饰设计工作室", activity.merchantDatas.get(0).getName());

        // another type's tags arriving while 区域 shows are kept for 类型; its stores are not in 杭州市
        tap(activity.cagegoryIndicator, "区域");
        tap(activity.menuIndicator, "装修公司");
        // Seven getlist requests: the first load, the refresh, 西湖区, 全部, 粉丝数量, 全案设计 and this menu
        // switch.
        Backend.waitUntil(() -> backend.server.requests("Facilitator/getlist").size() == 7 && !activity.adapter.isLoading());
        // The new menu type clears the type filter, so service_id goes out empty.
        assertEquals("", lastList().param("service_id"));
        assertEquals("全部 上城区 拱墅区 西湖区 滨江区 余杭区", titles(activity.tagDatas));
        // None of this type's stores are in 杭州市, so the adapter shows its one empty view.
        assertEquals(1, activity.adapter.getEmptyViewCount());
        assertNotNull(Backend.textView(activity.adapter.getEmptyView(), "暂无数据"));
        tap(activity.cagegoryIndicator, "类型");
        assertEquals("全部 全包 半包", titles(activity.tagDatas));
    }

    @Test
    public void loadsMoreAndRefreshesAndAFailedRefreshStopsTheSpinner() {
        // Ten copies of store 2 plus the two seeded stores make twelve on the server, and the
        // first page holds ten of them.
        for (int i = 0; i < 10; i++) {
            backend.server.insert("facilitators", backend.server.find("facilitators", "id", "2").deepCopy());
        }
        DecorateMerchantActivity activity = open(10);
        // Scrolling to the last row triggers load-more; page 2 brings the remaining two.
        activity.recyclerView.scrollToPosition(activity.adapter.getItemCount() - 1);
        Backend.waitUntil(() -> activity.merchantDatas.size() == 12);
        assertEquals("2", lastList().param("page"));

        Backend.pullToRefresh(activity.refreshLayout);
        Backend.waitUntil(() -> !activity.refreshLayout.isRefreshing());
        // A refresh drops the loaded pages and keeps only page 1's ten rows.
        assertEquals(10, activity.merchantDatas.size());
        assertEquals("1", lastList().param("page"));
        // The refresh also reloads the banner, giving a second Advert request.
        assertEquals(2, backend.server.requests("Advert/getAdvert").size());
        assertEquals("2/2", Backend.retriedPage(backend.server, "Facilitator/getlist", activity.recyclerView));

        // From here on every list request fails with this message. The toast shows it, the spinner
        // stops and the list ends empty.
        backend.server.route("Facilitator/getlist", request -> {
            throw new StubServer.ApiError(500, "服务繁忙");
        });
        Backend.pullToRefresh(activity.refreshLayout);
        Backend.waitUntil(() -> !activity.refreshLayout.isRefreshing());
        assertEquals("服务繁忙", ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.merchantDatas.size());
    }

    @Test
    public void floatingButtonAsksForLoginThenOpensSettleInOrTheSettledStore() {
        DecorateMerchantActivity activity = open(2);
        // With no one signed in, the button leads to quick login.
        activity.recruitmentBtn.performClick();
        assertEquals(QuickLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        SignIn.as(backend.server, "1");
        // Runs pending main-looper tasks so the sign-in is seen before the next click.
        shadowOf(Looper.getMainLooper()).idle();
        activity.recruitmentBtn.performClick();
        // Signed in as user 1 the button opens RecruitmentActivity; as user 2 it opens
        // RecruitmentEditActivity.
        assertEquals(RecruitmentActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        SignIn.as(backend.server, "2");
        shadowOf(Looper.getMainLooper()).idle();
        activity.recruitmentBtn.performClick();
        assertEquals(RecruitmentEditActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
