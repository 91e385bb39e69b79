/*
 * Tests ServiceHomeActivity, which is opened with a user_id extra and shows a store's name, a
 * booking button and a paged list of that store's diaries from the stub server. The store with id
 * 2 exists. For id 1 the server answers with an error message, which the screen shows as a toast
 * while it hides the booking button. Diary rows open StrategyDetailActivity with the article id
 * and article type 2.
 */
package com.fentefen.cnn.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentefen.cnn.Backend;
import com.fentefen.cnn.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServiceHomeActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Builds the activity with the user_id extra and runs it through setup, so its loading starts
     * before the test looks at views.
     */
    static ServiceHomeActivity open(String userId) {
        return Robolectric.buildActivity(ServiceHomeActivity.class, new Intent().putExtra("user_id", userId)).setup().get();
    }

    @Test
    public void showsTheStoreAndPagesItsDiariesThatOpenAsDiaries() {
        ServiceHomeActivity activity = open("2");
        TextView name = activity.findViewById(R.id.tv_name);
        RecyclerView diaries = activity.findViewById(R.id.rv_diary_list_view);
        BaseQuickAdapter adapter = (BaseQuickAdapter) diaries.getAdapter();
        // Waits for both the store name and a full first page of 10 diaries before checking
        // either.
        Backend.waitUntil(() -> name.length() > 0 && adapter.getData().size() == 10);
        assertEquals("西湖装饰设计工作室", name.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bt_booking).getVisibility());

        diaries.scrollToPosition(adapter.getItemCount() - 1);
        // The second page adds one diary, 10 + 1 = 11, and the request count confirms that it came
        // from a second call.
        Backend.waitUntil(() -> adapter.getData().size() == 11 && backend.server.requests("Article/getUserArticleList").size() == 2);
        // Later pages keep the store's user_id alongside the page number.
        assertEquals("2", backend.server.requests("Article/getUserArticleList").get(1).param("user_id"));
        assertEquals("2", backend.server.requests("Article/getUserArticleList").get(1).param("page"));

        diaries.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        diaries.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(StrategyDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first diary has article id 6 and opens with article_type 2, not the 1 used by the
        // search strategies.
        assertEquals("6", detail.getStringExtra("article_id"));
        assertEquals("2", detail.getStringExtra("article_type"));
    }

    @Test
    public void aFailedDiaryPageIsAskedForAgain() {
        RecyclerView diaries = open("2").findViewById(R.id.rv_diary_list_view);
        Backend.waitUntil(() -> ((BaseQuickAdapter) diaries.getAdapter()).getData().size() == 10);
        // The first full page must be loaded before the retry check starts.
        assertEquals("2/2", Backend.retriedPage(backend.server, "Article/getUserArticleList", diaries));
    }

    @Test
    public void unknownStoreShowsTheServersMessageAndNoBooking() {
        // User id 1 has no store in the stub data.
        ServiceHomeActivity activity = open("1");
        Backend.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("店铺不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.bt_booking).getVisibility());
    }
}
