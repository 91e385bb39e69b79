/*
 * Runs the app start as a single Robolectric test. The StubServer's origin goes into the
 * cnn.server property, and the activity named by the package's launch intent is taken through
 * setup(). settle then waits for requests to stop, after which the window is drawn into a bitmap
 * and its texts are printed. The finally block clears the property and stops the server even when
 * a step throws.
 */
package com.fentefen.cnn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * The start command (see README): starts the stub backend, launches the app's launcher activity
 * under Robolectric with a location fix in Hangzhou, lets the requests land, saves a screenshot
 * to target/start/screen.png and prints the texts on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0);
        // The property is set before the activity is built, so the app's first requests already go
        // to this server.
        System.setProperty("cnn.server", server.origin());
        Backend.fixLocation("浙江省", "杭州市", "西湖区");
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            settle(server);

            View decor = activity.getWindow().getDecorView();
            // With the qualifiers w360dp-h720dp-xhdpi, xhdpi scales dp by 2, which gives a display
            // of 720 x 1440 pixels.
            int width = context.getResources().getDisplayMetrics().widthPixels;
            int height = context.getResources().getDisplayMetrics().heightPixels;
            // The decor view is measured and laid out by hand at exactly the display size, so draw
            // paints a full frame the same size as the bitmap.
            decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, width, height);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File out = new File("target/start/screen.png");
            out.getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("== " + launcher.getSimpleName() + " (screenshot: " + out.getAbsolutePath() + ")");
            printTexts(decor);
        } finally {
            System.clearProperty("cnn.server");
            server.stop();
        }
    }

    /** Idles the main looper until no request has come in for a second. */
    private static void settle(StubServer server) throws InterruptedException {
        // -1 never equals a request count, so the first pass records the count and restarts the
        // quiet clock.
        int seen = -1;
        long quietSince = System.currentTimeMillis();
        // Each change in the count resets quietSince. For example, requests at about 0 ms and 300
        // ms end the loop near 1300 ms. The loop has no other time limit.
        while (System.currentTimeMillis() - quietSince < 1000) {
            shadowOf(Looper.getMainLooper()).idle();
            int now = server.requests().size();
            if (now != seen) {
                seen = now;
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(50);
        }
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        // Parents print before their children, and children print in order, so the output follows
        // the tree depth first.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
