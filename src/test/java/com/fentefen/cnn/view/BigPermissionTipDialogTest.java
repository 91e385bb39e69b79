/*
 * Exercises BigPermissionTipDialog shown over LoginActivity, and the agreement page of
 * ProtocolActivity, with the text served by the Backend rule's server. show() builds the dialog
 * with a title, protocol 4010, the agree flag and a listener that counts confirms, then idles the
 * main looper so the view exists. loadedText() returns what the WebView got through
 * loadDataWithBaseURL, or null before any load, and the tests wait on that. The tests cover the
 * countdown before confirm, an agreed dialog closed while its request is held open, and
 * ProtocolActivity with types 4001 and 4006.
 */
package com.fentefen.cnn.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;

import com.fentefen.cnn.Backend;
import com.fentefen.cnn.R;
import com.fentefen.cnn.activity.LoginActivity;
import com.fentefen.cnn.activity.ProtocolActivity;
import com.lzy.okgo.OkGo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class BigPermissionTipDialogTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Counts listener calls: one is expected after confirm, none after close.
     */
    private final AtomicInteger confirms = new AtomicInteger();

    private BigPermissionTipDialog show(boolean agree) {
        LoginActivity host = Robolectric.setupActivity(LoginActivity.class);
        BigPermissionTipDialog dialog = new BigPermissionTipDialog().setTitle("《信息保护声明》").setProtocol(4010).setAgree(agree)
                .setOnConfirmListener(v -> confirms.incrementAndGet());
        dialog.show(host.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static String loadedText(WebView webView) {
        return shadowOf(webView).getLastLoadDataWithBaseURL() == null ? null : shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void confirmWaitsForTheCountdownThenRunsTheListenerAndCloses() {
        BigPermissionTipDialog dialog = show(false);
        WebView webView = dialog.getView().findViewById(R.id.wb_webview);
        Backend.waitUntil(() -> loadedText(webView) != null);
        assertTrue(loadedText(webView).contains("信息保护声明"));
        // Protocol 4010 is fetched as getSetUp with key Info_Protection_Agreement.
        assertEquals("Info_Protection_Agreement", backend.server.requests("Default/getSetUp").get(0).param("key"));

        // Robolectric's WebView does not load pages or fire client callbacks, so onPageFinished is
        // called by hand through the shadow's client. Right after it, confirm is still disabled.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, null);
        Button confirm = dialog.getView().findViewById(R.id.bt_confirm);
        assertFalse(confirm.isEnabled());

        // Six seconds of main-looper time run the countdown out, after which the button is enabled
        // with its final label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(confirm.isEnabled());
        assertEquals("我已阅读并同意", confirm.getText().toString());
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, confirms.get());
        // getDialog() gives null once the DialogFragment has been dismissed.
        assertNull(dialog.getDialog());
    }

    @Test
    public void agreedDialogCanConfirmAtOnceAndCloseOnlyCloses() throws Exception {
        CountDownLatch closed = new CountDownLatch(1);
        // The route holds the getSetUp reply on the server side until the latch opens or 10
        // seconds pass, so the close below happens while the request is still in flight.
        backend.server.route("Default/getSetUp", request -> {
            try {
                closed.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // An interruption fails the test instead of letting the reply go out early.
                throw new AssertionError(e);
            }
            // Once released, it answers with the setup row for the requested key, the same row the
            // server serves when no route is set.
            return backend.server.find("setup", "key", request.param("key"));
        });
        BigPermissionTipDialog dialog = show(true);
        // With agree set to true, confirm is enabled at once, without a countdown.
        assertTrue(dialog.getView().findViewById(R.id.bt_confirm).isEnabled());

        dialog.getView().findViewById(R.id.ib_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, confirms.get());
        assertNull(dialog.getDialog());

        // The agreement arriving after the close is dropped with the closed dialog's requests.
        closed.countDown();
        // Waits until OkGo's client has no running call, then idles the looper so any late
        // callback runs inside this test rather than a later one.
        Backend.waitUntil(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void protocolActivityShowsTheAgreementOfItsType() {
        ProtocolActivity user = Robolectric.buildActivity(ProtocolActivity.class,
                new Intent().putExtra("protocol_type", 4001)).setup().get();
        WebView userWeb = user.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.wb_webview);
        Backend.waitUntil(() -> loadedText(userWeb) != null);
        assertTrue(loadedText(userWeb).contains("用户服务协议"));

        ProtocolActivity privacy = Robolectric.buildActivity(ProtocolActivity.class,
                new Intent().putExtra("protocol_type", 4006)).setup().get();
        WebView privacyWeb = privacy.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.wb_webview);
        // Type 4006 loads this URL instead of served text, so the test checks the last loaded URL
        // rather than loadedText.
        assertEquals("https://agreement.example/agreement.html", shadowOf(privacyWeb).getLastLoadedUrl());

        privacy.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.bt_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirm on the protocol page finishes its activity.
        assertTrue(privacy.isFinishing());
    }
}
