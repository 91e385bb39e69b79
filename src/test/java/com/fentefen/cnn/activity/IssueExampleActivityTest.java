/*
 * Exercises IssueExampleActivity, the form for adding or editing a case, against the stub server.
 * open signs a user in and starts the activity, with a case_id extra when one is given. It then
 * waits until the picker tag lists have loaded or the activity has finished. Gallery picks are
 * simulated: pick taps the add tile, checks that PictureSelectorActivity was started and feeds
 * back a result that medias builds from files in a temporary folder. click and choose idle the
 * main looper after each tap, so dialogs and toasts are in place before assertions. state reads
 * the message of the latest dialog while it shows.
 */
package com.fentefen.cnn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fentefen.cnn.Backend;
import com.fentefen.cnn.R;
import com.fentefen.cnn.SignIn;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class IssueExampleActivityTest {
    @Rule
    public Backend backend = new Backend();
    /**
     * Holds the image files each test writes; the rule deletes them after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set by open and by the empty-tags test, then read by tile, pick, fill and the assertions.
     */
    private IssueExampleActivity activity;

    private IssueExampleActivity open(String userId, String caseId) {
        SignIn.as(backend.server, userId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IssueExampleActivity.class);
        activity = Robolectric.buildActivity(IssueExampleActivity.class, caseId == null ? intent : intent.putExtra("case_id", caseId)).setup().get();
        // && binds tighter than ||, so finishing alone ends the wait, as for a case id the server
        // lacks. Otherwise it waits for style and room-type tags, plus either designer tags or a
        // hidden designer row.
        Backend.waitUntil(() -> activity.isFinishing() || !activity.styleTagDatas.isEmpty() && !activity.roomTypeTagDatas.isEmpty()
                && (!activity.designerTagDatas.isEmpty() || activity.designerTv.getVisibility() == View.GONE));
        return activity;
    }

    /**
     * Measures and lays out the list on a 1000x1000 frame first; without a layout,
     * findViewHolderForAdapterPosition can return null.
     */
    private View tile(int position) {
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 1000, 1000);
        return activity.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The gallery's result: files of these names (written only when write). */
    private Intent medias(boolean write, String... names) throws Exception {
        ArrayList<LocalMedia> medias = new ArrayList<>();
        for (String name : names) {
            File file = new File(folder.getRoot(), name);
            // With write false the result still names the file but none exists on disk, which
            // makes the upload fail.
            if (write) Files.write(file.toPath(), name.getBytes());
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setCompressPath(file.getPath());
            medias.add(media);
        }
        return PictureSelector.putIntentResult(medias);
    }

    /** Taps the add tile and hands back the gallery's result. */
    private void pick(boolean write, String... names) throws Exception {
        // The add tile is the last entry, a null in mediaDatas, so size minus one addresses it.
        click(tile(activity.mediaDatas.size() - 1));
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), gallery.getComponent().getClassName());
        // Delivers the built result to the activity as if the gallery had returned it.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, medias(write, names));
    }

    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void choose(View field) {
        click(field);
        // Accepts the latest AlertDialog with its positive button, keeping the picker's current
        // choice; for each picker here that is the first server tag.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /**
     * Sets every field the submit check needs except the images.
     */
    private void fill() {
        activity.communityEt.setText("翠苑小区");
        choose(activity.rootTypeTv);
        choose(activity.styleTv);
        activity.areaTv.setText("89");
        activity.introEt.setText("采光好的两居室");
    }

    /**
     * Returns null once the dialog has closed. It needs a dialog to have been shown at least once,
     * or getLatestDialog gives null and isShowing throws.
     */
    private String state() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.isShowing() ? ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString() : null;
    }

    @Test
    public void pickedImagesShowBeforeTheAddTileAndCanBeDeleted() throws Exception {
        open("2", null);
        pick(true, "a.png", "b.png");
        // Two picks plus the trailing add tile make three items.
        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());
        assertTrue(activity.mediaDatas.get(0).getPath().endsWith("a.png"));
        assertNull(activity.mediaDatas.get(2));
        // The add tile hides its delete button.
        assertEquals(View.GONE, tile(2).findViewById(R.id.ib_delete).getVisibility());

        // Deleting a.png leaves b.png plus the add tile, and selectMedias keeps only b.png.
        click(tile(0).findViewById(R.id.ib_delete));
        assertEquals(2, activity.mediaDatas.size());
        assertTrue(activity.mediaDatas.get(0).getPath().endsWith("b.png"));
        // the gallery reopens with only the picks that are left
        assertEquals(Arrays.asList(activity.mediaDatas.get(0)), activity.selectMedias);

        // A new gallery result replaces the earlier picks.
        activity.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, medias(true, "c.png"));
        // c.png replaces the earlier picks, so with the add tile there are two entries.
        assertEquals(2, activity.mediaDatas.size());
        assertTrue(activity.mediaDatas.get(0).getPath().endsWith("c.png"));
    }

    @Test
    public void pickersOfferTheServersTagsAndTheDesignerRowHidesWithoutDesigners() {
        open("2", null);
        choose(activity.rootTypeTv);
        choose(activity.styleTv);
        choose(activity.designerTv);
        assertEquals("一室一厅", activity.rootTypeTv.getText().toString());
        assertEquals("现代简约", activity.styleTv.getText().toString());
        assertEquals("王设计师", activity.designerTv.getText().toString());
        // The first designer has id "1", which is what a submit sends as designer_id.
        assertEquals("1", activity.designerId);

        // open reassigns activity; user 1 has no designers, so the row is hidden.
        open("1", null);
        assertEquals(View.GONE, activity.designerTv.getVisibility());
    }

    @Test
    public void tagListsThatComeBackEmptyLeaveThePickersClosed() {
        // Routes that return null make both tag lists come back empty.
        backend.server.route("Case/getApartment", request -> null);
        backend.server.route("Case/getStyle", request -> null);
        SignIn.as(backend.server, "2");
        activity = Robolectric.setupActivity(IssueExampleActivity.class);
        // Waits for the style request and for OkGo to have no running calls, then idles so the
        // responses reach the activity.
        Backend.waitUntil(() -> backend.server.requests("Case/getStyle").size() == 1
                && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        click(activity.rootTypeTv);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void introIsCutAt500Characters() {
        open("2", null);
        // 600 characters go in and the field keeps 500, showing a toast.
        char[] text = new char[600];
        Arrays.fill(text, '字');
        activity.introEt.setText(new String(text));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(500, activity.introEt.length());
        assertEquals("您最多能输入500个字", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submitNamesTheFirstMissingFieldInOrder() throws Exception {
        open("2", null);
        String[] expected = {"请添加案例图片", "请输入小区名称", "请选择户型", "请选择风格类型", "请输入房屋面积", "请输入案例描述"};
        Runnable[] fill = {() -> {
            try {
                pick(true, "a.png");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, () -> activity.communityEt.setText("翠苑小区"), () -> choose(activity.rootTypeTv), () -> choose(activity.styleTv),
                () -> activity.areaTv.setText("89"), () -> activity.introEt.setText("采光好的两居室")};
        // Each round submits, expects the toast for the first missing field, then fills that
        // field. Round i therefore sees the field named at index i.
        for (int i = 0; i < expected.length; i++) {
            click(activity.issueBtn);
            assertEquals(expected[i], ShadowToast.getTextOfLatestToast());
            fill[i].run();
        }
        // Every submit failed validation, so no upload token was ever requested.
        assertTrue(backend.server.requests("Oss/getOssTolen").isEmpty());
    }

    @Test
    public void completeFormUploadsTheImagesThenPostsTheCase() throws Exception {
        open("2", null);
        pick(true, "a.png", "b.png");
        fill();
        choose(activity.designerTv);
        click(activity.issueBtn);
        Backend.waitUntil(() -> "提交成功".equals(state()));

        StubServer.Request post = backend.server.requests("Case/addCase").get(0);
        assertEquals("翠苑小区", post.param("title"));
        assertEquals("1", post.param("apartment_id"));
        assertEquals("1", post.param("designer_id"));
        JsonArray files = JsonParser.parseString(post.param("files")).getAsJsonArray();
        assertEquals(2, files.size());
        String path = files.get(0).getAsJsonObject().get("file_path").getAsString();
        // The upload path starts with the server origin; stripping it gives the stored object's
        // key. Each written file holds its own name as bytes, so the first listed file is b.png.
        assertEquals("b.png", new String(backend.server.object(path.substring(backend.server.origin().length()))));
        // The new case is stored as id 4, with its style name and city filled in.
        JsonObject stored = backend.server.find("cases", "id", "4");
        assertEquals("现代简约", StubServer.text(stored, "style_name"));
        assertEquals("杭州市", StubServer.text(stored, "city_name"));
    }

    @Test
    public void aFailedUploadOrPostOffersToUploadAgainAndARetrySendsEachFileOnce() throws Exception {
        open("2", null);
        // a.png is not written, so the upload fails.
        pick(false, "a.png");
        fill();
        click(activity.issueBtn);
        Backend.waitUntil(() -> "上传失败".equals(state()));
        TextView again = ShadowDialog.getLatestDialog().findViewById(R.id.bt_action);
        assertEquals("重新上传", again.getText().toString());
        // Tapping 重新上传 closes the dialog, and no case is posted.
        click(again);
        assertNull(state());
        assertTrue(backend.server.requests("Case/addCase").isEmpty());

        // Writing the file now lets the upload succeed, while every post is made to fail.
        Files.write(new File(folder.getRoot(), "a.png").toPath(), new byte[]{1});
        backend.server.route("Case/addCase", request -> {
            throw new StubServer.ApiError(500, "服务繁忙");
        });
        for (int i = 1; i <= 2; i++) {
            click(activity.issueBtn);
            int posts = i;
            Backend.waitUntil(() -> backend.server.requests("Case/addCase").size() == posts && "上传失败".equals(state()));
            // Each retry posts once and lists the single file once, so files from an earlier
            // attempt are not added again.
            assertEquals(1, JsonParser.parseString(backend.server.requests("Case/addCase").get(i - 1).param("files")).getAsJsonArray().size());
        }
    }

    @Test
    public void editingFillsTheFormFromTheCaseAndSavesItUnderItsId() throws Exception {
        open("2", "1");
        // The case loads after the tag lists, so the test waits for the community field to fill.
        Backend.waitUntil(() -> activity.communityEt.length() > 0);
        assertEquals("编辑案例", activity.navTitleTv.getText().toString());
        assertEquals("保存", activity.issueBtn.getText().toString());
        assertEquals(View.VISIBLE, activity.refuesTipTv.getVisibility());
        assertEquals("图片不清晰", activity.refuesTipTv.getText().toString());
        assertEquals("两室一厅", activity.rootTypeTv.getText().toString());
        assertEquals("89", activity.areaTv.getText().toString());

        pick(true, "a.png");
        activity.communityEt.setText("翠苑二区");
        click(activity.issueBtn);
        Backend.waitUntil(() -> "提交成功".equals(state()));
        StubServer.Request post = backend.server.requests("Case/editCase").get(0);
        assertEquals("1", post.param("id"));
        // apartment_id "2" comes from the loaded case's room type, because only the images and
        // community name change.
        assertEquals("2", post.param("apartment_id"));
        JsonObject stored = backend.server.find("cases", "id", "1");
        assertEquals("翠苑二区", StubServer.text(stored, "title"));
        // Saving an edit leaves the stored case with status "0", and no new case is added.
        assertEquals("0", StubServer.text(stored, "status"));
        assertTrue(backend.server.requests("Case/addCase").isEmpty());
    }

    @Test
    public void aCaseThatDoesNotComeBackClosesTheScreen() {
        open("2", "99");
        // Case 99 does not exist on the server, so the activity finishes.
        Backend.waitUntil(() -> activity.isFinishing());
    }
}
