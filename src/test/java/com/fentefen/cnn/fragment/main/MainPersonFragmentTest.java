/*
 * Robolectric tests for the personal tab, logged out and signed in. Logged out, they check the
 * rows and the screens that ask for a login. Signed in as owner 1, they check the nickname and
 * red-dot count; as store 2, they check the store name, package type, clue count, messages and the
 * reload on event 1000. Further tests sign in after the rows were built and cover the contact
 * rows. text reads a TextView by id, and tapRow clicks the parent of a row title so the row's own
 * listener fires, then returns the next started intent.
 */
package com.fentefen.cnn.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fentefen.cnn.Backend;
import com.fentefen.cnn.R;
import com.fentefen.cnn.SignIn;
import com.fentefen.cnn.Singleton.Singleton;
import com.fentefen.cnn.activity.OrderHallActivity;
import com.fentefen.cnn.activity.QuickLoginActivity;
import com.fentefen.cnn.activity.RecruitmentActivity;
import com.fentefen.cnn.bean.EventMessage;
import com.fentefen.cnn.utils.EventBusUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainPersonFragmentTest {
    @Rule
    public Backend backend = new Backend();

    private static String text(MainPersonFragment person, int id) {
        return ((TextView) person.getView().findViewById(id)).getText().toString();
    }

    /** Taps the row (or group child row) titled title and answers the screen it opened. */
    private static Intent tapRow(MainPersonFragment person, String title) {
        ((View) Backend.textView(person.recyclerView, title).getParent()).performClick();
        // Idling lets a posted start run first; when the row starts nothing the result is null,
        // which the contact test relies on.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(person.getActivity()).getNextStartedActivity();
    }

    @Test
    public void loggedOutTheRowsShowAndWhatNeedsALoginAsksForIt() {
        MainPersonFragment person = Backend.showTab(MainPersonFragment.class);
        // Without a login the name view shows the login label.
        assertEquals("登录/注册", text(person, R.id.tv_name));
        for (String title : new String[]{"线索大厅", "我的线索", "店铺入驻", "营销工具", "客服中心", "咨询电话", "微信客服"}) {
            assertNotNull(title, Backend.textView(person.recyclerView, title));
        }
        person.getView().findViewById(R.id.ib_news).performClick();
        // The news button starts the login screen before any idling, so that start is not posted.
        assertEquals(QuickLoginActivity.class.getName(), shadowOf(person.getActivity()).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(QuickLoginActivity.class.getName(), tapRow(person, "我的线索").getComponent().getClassName());
    }

    @Test
    public void anOwnerSeesTheNicknameAndUnpaidSettleInAndRowsOpenTheirScreens() {
        SignIn.as(backend.server, "1");
        MainPersonFragment person = Backend.showTab(MainPersonFragment.class);
        // The wait covers both the red-dot data stored in Singleton and the owner's nickname from
        // the user-info request.
        Backend.waitUntil(() -> Singleton.getInstance().getRedDotBean() != null && text(person, R.id.tv_name).equals("张业主"));
        assertNotNull(Backend.textView(person.recyclerView, "我的预约"));
        // The "1" shown is the count badge fed by the red-dot data.
        assertTrue(Backend.textView(person.recyclerView, "1").isShown());

        assertEquals(OrderHallActivity.class.getName(), tapRow(person, "线索大厅").getComponent().getClassName());
        assertEquals(RecruitmentActivity.class.getName(), tapRow(person, "店铺入驻").getComponent().getClassName());
    }

    @Test
    public void aStoreSeesItsNamePackageCluesAndMessagesAndEvent1000ReloadsIt() {
        SignIn.as(backend.server, "2");
        MainPersonFragment person = Backend.showTab(MainPersonFragment.class);
        // The visible news dot marks unread messages; the wait also covers the store name loaded
        // for user 2.
        Backend.waitUntil(() -> person.newsDotTv.getVisibility() == View.VISIBLE && text(person, R.id.tv_name).equals("西湖装饰设计工作室"));
        assertEquals("预约店", text(person, R.id.tv_version_type));
        assertTrue(Backend.textView(person.recyclerView, "线索 3").isShown());
        assertEquals(2, Singleton.getInstance().getPermissions().size());

        // The request count is taken before the event, so exactly one more getUserInfo request
        // proves that event 1000 reloaded the user.
        int loads = backend.server.requests("Index/getUserInfo").size();
        EventBusUtils.post(new EventMessage<>(1000));
        Backend.waitUntil(() -> backend.server.requests("Index/getUserInfo").size() == loads + 1);
    }

    @Test
    public void aStoreThatSignsInAfterTheRowsWereBuiltSeesItsCluesOnTheClueRow() {
        MainPersonFragment person = Backend.showTab(MainPersonFragment.class);
        // Signing in after the tab was built, then leaving to tab 0 and returning to tab 4, makes
        // the tab reload as the store.
        SignIn.as(backend.server, "2");
        Backend.tapTab(person.getActivity(), 0);
        Backend.tapTab(person.getActivity(), 4);
        Backend.waitUntil(() -> text(person, R.id.tv_name).equals("西湖装饰设计工作室"));
        // The clue count must appear inside the same row as its title, not elsewhere in the list.
        assertNotNull(Backend.textView((View) Backend.textView(person.recyclerView, "我的线索").getParent(), "线索 3"));
    }

    @Test
    public void contactRowsDialAndShowTheWeChatNumberOnceTheContactArrived() {
        // The contact answer is the collocation row whose key matches the request's key parameter.
        StubServer.Action contact = request -> backend.server.find("collocation", "key", request.param("key"));
        // The first contact request fails with a 500, leaving contactBean unset.
        backend.server.route("Default/getCollocation", request -> {
            throw new StubServer.ApiError(500, "服务繁忙");
        });
        MainPersonFragment person = Backend.showTab(MainPersonFragment.class);
        Backend.waitUntil(() -> backend.server.requests("Default/getCollocation").size() == 1);
        // The route is swapped only after the failed request, so later requests get the real
        // contact.
        backend.server.route("Default/getCollocation", contact);
        // Tapping the dial row before the contact arrived starts nothing and shows the busy toast.
        assertEquals(null, tapRow(person, "咨询电话"));
        assertEquals("系统繁忙,请稍候重试", ShadowToast.getTextOfLatestToast());
        Backend.waitUntil(() -> person.contactBean != null);
        // Once the contact has arrived, the row starts a dial intent whose data is the tel:
        // number.
        assertEquals("tel:400-800-5678", tapRow(person, "咨询电话").getData().toString());
        tapRow(person, "微信客服");
        // The WeChat row opens a dialog showing the WeChat id from the contact.
        assertTrue(Backend.textView(person.getChildFragmentManager().findFragmentByTag("WeChatCustomerDialog").getView(), "jiayouqu_kf").isShown());
    }
}
