/*
 * Robolectric tests for the store sign-up form inside RecruitmentActivity, signed in as user 1.
 * They cover service types with their cost packages and tags, and the comparison columns built
 * from each package's powers. They also cover the order in which submit names missing fields, logo
 * picking with its OSS upload and storage permission, and the two submit outcomes: paying in
 * PayDialog or closing for free. open starts the activity, takes the fragment from fl_container
 * and waits for the columns and tags. click taps an activity view and idles the looper, and
 * fillForm sets every field directly so the submit tests skip the pickers.
 */
package com.fentefen.cnn.fragment.recruitment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fentefen.cnn.Backend;
import com.fentefen.cnn.R;
import com.fentefen.cnn.ShadowPaidPayClient;
import com.fentefen.cnn.SignIn;
import com.fentefen.cnn.activity.RecruitmentActivity;
import com.fentefen.cnn.view.MultipleTextDialog;
import com.fentefen.cnn.view.PayDialog;
import com.fentefen.cnn.view.PermissionTipDialog;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RecruitmentFragmentTest {
    @Rule
    public Backend backend = new Backend();
    /**
     * TemporaryFolder holds the picked image file and deletes it after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set when a test starts the activity; click looks views up in it.
     */
    private RecruitmentActivity activity;

    private RecruitmentFragment open() {
        SignIn.as(backend.server, "1");
        activity = Robolectric.setupActivity(RecruitmentActivity.class);
        RecruitmentFragment fragment = (RecruitmentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // Four columns means a heading column at index 0 and one column for each of the first
        // type's three packages.
        Backend.waitUntil(() -> fragment.vipPrivilegeDatas.size() == 4 && !fragment.goodFieldDatas.isEmpty());
        return fragment;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void typesLoadWithTheFirstSelectedAndATappedTypeReloadsCostsAndTags() {
        RecruitmentFragment fragment = open();

        // On load the first type is selected, and its first package, id 1, is picked in both the
        // fragment and the adapter.
        assertTrue(fragment.serviceTypeView.getChildAt(0).isSelected());
        assertEquals("设计师免费版", fragment.costDatas.get(0).getName());
        assertEquals("1", fragment.costId);
        assertEquals("1", fragment.storePermissionAdapter.getSelectId());
        assertEquals("功能特权", fragment.vipPrivilegeDatas.get(0).getTitles().get(0));
        assertEquals("设计师推客版", fragment.vipPrivilegeDatas.get(3).getTitles().get(0));
        assertEquals("现代简约", fragment.goodFieldDatas.get(0).getTitle());
        click(R.id.tv_good_field);
        MultipleTextDialog dialog = (MultipleTextDialog) fragment.getChildFragmentManager().findFragmentByTag("MultipleTextDialog");
        ((TagFlowLayout) dialog.getView().findViewById(R.id.tfl_items)).getChildAt(2).performClick();
        dialog.getView().findViewById(R.id.bt_confirm).performClick();
        assertEquals("3", fragment.goodFieldIds);

        fragment.serviceTypeView.getChildAt(1).performClick();
        // The second type brings three packages starting at id 4, and its own tag list.
        Backend.waitUntil(() -> fragment.costDatas.size() == 3 && "4".equals(fragment.costDatas.get(0).getId())
                && "全包装修".equals(fragment.goodFieldDatas.get(0).getTitle()));
        assertTrue(fragment.serviceTypeView.getChildAt(1).isSelected());
        assertEquals("2", fragment.serviceTypeId);
        assertEquals("4", fragment.costId);
        // The second cost-list request asks for type 2 through p_cat_id.
        assertEquals("2", backend.server.requests("Cost/getCostList").get(1).param("p_cat_id"));
        // the tags picked for the first type are dropped with its tag list
        assertEquals("", fragment.goodFieldIds);
        assertEquals("", fragment.goodFieldTv.getText().toString());
    }

    @Test
    public void aFourthCostLackingAPowerGetsItsColumnWithThatPowerMissing() {
        // A fourth package is made from a copy of package 3, renamed and with power 12 removed.
        JsonObject cost = backend.server.find("costs", "id", "3").deepCopy();
        cost.addProperty("name", "设计师旗舰版");
        cost.getAsJsonObject("powers").remove("12");
        backend.server.insert("costs", cost);
        SignIn.as(backend.server, "1");
        activity = Robolectric.setupActivity(RecruitmentActivity.class);
        RecruitmentFragment fragment = (RecruitmentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // Five columns with nine entries each: every column holds its heading plus eight power
        // cells.
        Backend.waitUntil(() -> fragment.vipPrivilegeDatas.size() == 5 && fragment.vipPrivilegeDatas.stream().allMatch(column -> column.getTitles().size() == 9));
        // The new column marks each power it has with 1 and the removed power, the last row, with
        // 0.
        assertEquals("[设计师旗舰版, 1, 1, 1, 1, 1, 1, 1, 0]", fragment.vipPrivilegeDatas.get(4).getTitles().toString());
    }

    @Test
    public void submitNamesTheFirstMissingFieldInOrder() {
        RecruitmentFragment fragment = open();
        // Blanking the logo makes the first submit fail on it.
        fragment.logoUrl = "";
        String[] expected = {"请选择头像", "请输入服务商名称", "请输入电话号码", "请选择擅长领域", "请选择公司地址", "请输入服务商简介", "请同意《入驻店铺协议》"};
        // fill[i] supplies exactly the field named by expected[i], so each new submit moves to the
        // next message; the two arrays must keep the same order.
        Runnable[] fill = {
                () -> fragment.logoUrl = "http://img/logo.png",
                () -> ((EditText) activity.findViewById(R.id.et_name)).setText("西湖设计"),
                () -> ((EditText) activity.findViewById(R.id.et_tel)).setText("13800000001"),
                () -> {
                    click(R.id.tv_good_field);
                    MultipleTextDialog dialog = (MultipleTextDialog) fragment.getChildFragmentManager().findFragmentByTag("MultipleTextDialog");
                    TagFlowLayout tags = dialog.getView().findViewById(R.id.tfl_items);
                    // Tapping index 2 then index 0 joins the ids in tap order, giving "3,1".
                    tags.getChildAt(2).performClick();
                    tags.getChildAt(0).performClick();
                    dialog.getView().findViewById(R.id.bt_confirm).performClick();
                },
                () -> {
                    click(R.id.tv_address);
                    // The address picker opens an AlertDialog, and its positive button accepts the
                    // region shown.
                    Backend.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
                    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                },
                () -> ((EditText) activity.findViewById(R.id.et_remark)).setText("专注家装设计"),
                () -> fragment.agreementCb.setChecked(true)};
        for (int i = 0; i < expected.length; i++) {
            click(R.id.bt_enter);
            assertEquals(expected[i], ShadowToast.getTextOfLatestToast());
            fill[i].run();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("3,1", fragment.goodFieldIds);
        assertTrue(fragment.goodFieldTv.getText().toString().matches(" *新中式 +现代简约 *"));
        assertFalse(fragment.addressTv.getText().toString().isEmpty());
        // The loop ends after ticking the agreement with no further tap, so nothing has been
        // posted yet.
        assertTrue(backend.server.requests("Facilitator/addFacilitator").isEmpty());

        // With every field filled but no package id, submit refuses with its own toast.
        fragment.costId = "";
        click(R.id.bt_enter);
        assertEquals("无法入驻", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickingALogoUploadsItToOssWithTheBackendsToken() throws Exception {
        RecruitmentFragment fragment = open();
        // Granting storage first makes the logo tap go straight to the gallery instead of the tip
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(R.id.iv_logo);
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), gallery.getComponent().getClassName());

        File picture = folder.newFile("logo.png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        // The 4-byte file is sent back as a gallery result, which starts the upload.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        Backend.waitUntil(() -> fragment.logoUrl != null);

        // Exactly one token request is made for the upload.
        assertEquals(1, backend.server.requests("Oss/getOssTolen").size());
        // Removing the stub's origin leaves the object path: a fixed folder, an eight-digit
        // segment and a word-character name ending in .png.
        String path = fragment.logoUrl.substring(backend.server.origin().length());
        assertTrue(path, path.matches("/jiayouqu/Uploads/Images/\\d{8}/\\w+\\.png"));
        assertEquals(4, backend.server.object(path).length);

        // a failed upload of a later pick is told, and the earlier logo is no longer submitted
        backend.server.stop();
        // The result is given straight to the fragment with the picker's request code, the same
        // path a second pick takes.
        fragment.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        Backend.waitUntil(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", fragment.logoUrl);
    }

    @Test
    public void withoutStorageAccessTheTipComesFirstAndADenialIsToldSo() {
        // No permission is granted here, so the logo tap shows the tip dialog and no token is
        // asked for.
        open();
        click(R.id.iv_logo);
        PermissionTipDialog tip = (PermissionTipDialog) activity.getSupportFragmentManager().findFragmentByTag("PermissionTipDialog");
        assertTrue(backend.server.requests("Oss/getOssTolen").isEmpty());

        tip.getView().findViewById(R.id.bt_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Both storage permissions are answered as denied.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请授权后使用访问", ShadowToast.getTextOfLatestToast());
        // Activity.requestPermissions works by starting an intent with this action, so the
        // permission request is the only screen started and no gallery follows the denial.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private void fillForm(RecruitmentFragment fragment) {
        // The fields are set directly, with city and area names in place of the address picker.
        fragment.logoUrl = "http://img/logo.png";
        fragment.nameEt.setText("西湖设计");
        fragment.telEt.setText("13800000001");
        fragment.goodFieldIds = "1";
        fragment.cityName = "杭州市";
        fragment.areaName = "西湖区";
        fragment.remarkEt.setText("专注家装设计");
        fragment.agreementCb.setChecked(true);
    }

    @Test
    public void completeFormPostsTheStoreThenTheOrderAndPaysInTheDialog() {
        RecruitmentFragment fragment = open();
        fillForm(fragment);
        fragment.storePermissionView.measure(0, 0);
        fragment.storePermissionView.layout(0, 0, 1000, 1000);
        // Tapping the package at position 2 picks cost id 2 and agreement type 4004.
        fragment.storePermissionView.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", fragment.costId);
        assertEquals(4004, fragment.protocolType);

        click(R.id.bt_enter);
        Backend.waitUntil(() -> fragment.getChildFragmentManager().findFragmentByTag("PayDialog") != null);
        // Submit posts the store first, with the type id as cat_id, and then an order for the
        // chosen package.
        StubServer.Request store = backend.server.requests("Facilitator/addFacilitator").get(0);
        assertEquals("西湖设计", store.param("name"));
        assertEquals("1", store.param("cat_id"));
        StubServer.Request order = backend.server.requests("Payment/createOrder").get(0);
        assertEquals("2", order.param("from_id"));
        // The order carries the package's price, which the dialog shows with a full-width yen
        // sign.
        assertEquals("699.00", order.param("payment"));
        PayDialog dialog = (PayDialog) fragment.getChildFragmentManager().findFragmentByTag("PayDialog");
        assertEquals("￥699.00", ((TextView) dialog.getView().findViewById(R.id.tv_price)).getText().toString());

        // While the shadow pay client's paid flag is not set, paying shows the unfinished toast
        // and keeps both the dialog and the screen.
        dialog.getView().findViewById(R.id.bt_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isAdded());
        assertFalse(activity.isFinishing());

        // paid is a static flag on the shadow, so setting it makes the next pay attempt succeed.
        ShadowPaidPayClient.paid = true;
        dialog.getView().findViewById(R.id.bt_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isAdded());
        // The screen finishes only after 500 ms of looper time have passed following the success
        // toast.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFreePackageAnswered112ClosesTheScreenWithoutPaying() {
        RecruitmentFragment fragment = open();
        fillForm(fragment);

        click(R.id.bt_enter);
        Backend.waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // With the free package, id 1, the order is made, no pay dialog is shown and the screen
        // closes after the same delay.
        assertEquals("1", backend.server.requests("Payment/createOrder").get(0).param("from_id"));
        assertEquals(null, fragment.getChildFragmentManager().findFragmentByTag("PayDialog"));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertTrue(activity.isFinishing());
    }
}
