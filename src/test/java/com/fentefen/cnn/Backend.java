package com.fentefen.cnn;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;

import com.fentefen.cnn.Singleton.Singleton;
import com.fentefen.cnn.activity.MainActivity;
import com.fentefen.cnn.fragment.main.MainActivityFragment;
import com.fentefen.cnn.fragment.main.MainExampleFragment;
import com.fentefen.cnn.fragment.main.MainHomeFragment;
import com.fentefen.cnn.fragment.main.MainPersonFragment;
import com.luck.picture.lib.tools.DoubleUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Runs the stub backend for one test, points the app at it (cnn.server) and waits for answers by
 * idling the main looper.
 */
public class Backend extends ExternalResource {
    public StubServer server;

    @Override
    protected void before() throws Throwable {
        // ButterKnife re-enables clicks with a post to the main looper; a looper reset between
        // tests drops that post, so clicks are enabled here again.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // The gallery's double-open guard keeps its last time across tests while the clock restarts.
        Field lastOpen = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastOpen.setAccessible(true);
        lastOpen.setLong(null, Long.MIN_VALUE / 2);
        ShadowPaidPayClient.paid = false;
        // Screens of earlier tests are never destroyed, so each test gets its own event bus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        ShadowDeviceGeocoder.addresses = Collections.emptyList();
        Singleton.getInstance().setRedDotBean(null);
        Singleton.getInstance().setPermissions(new ArrayList<String>());
        server = StubServer.start(0);
        System.setProperty("cnn.server", server.origin());
    }

    @Override
    protected void after() {
        System.clearProperty("cnn.server");
        server.stop();
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met in time");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Gives the device a GPS fix and the address its geocoder answers for it. */
    public static void fixLocation(String province, String city, String district) {
        Context context = RuntimeEnvironment.getApplication();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2741);
        fix.setLongitude(120.1551);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(fix);
        Address address = new Address(Locale.CHINA);
        address.setAdminArea(province);
        address.setLocality(city);
        address.setSubLocality(district);
        address.setAddressLine(0, province + city + district);
        ShadowDeviceGeocoder.addresses = Collections.singletonList(address);
    }

    /** The TextView under root whose text is exactly text, or null. */
    public static TextView textView(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Starts a pull-to-refresh the way a pull does (the spinner's own end never comes under Robolectric). */
    public static void pullToRefresh(SwipeRefreshLayout layout) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Makes action fail, scrolls list to its end, taps the failed footer and answers the pages of
     * the failed request and of its retry, e.g. "2/2".
     */
    public static String retriedPage(StubServer server, String action, RecyclerView list) {
        server.route(action, request -> {
            throw new StubServer.ApiError(500, "服务繁忙");
        });
        int asked = server.requests(action).size();
        // laid out whole, so the footer is bound and asks for the next page
        BooleanSupplier laidOut = () -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 20000);
            return true;
        };
        waitUntil(() -> laidOut.getAsBoolean() && textView(list, "加载失败，请点我重试") != null);
        textView(list, "加载失败，请点我重试").performClick();
        waitUntil(() -> laidOut.getAsBoolean() && server.requests(action).size() == asked + 2);
        return server.requests(action).get(asked).param("page") + "/" + server.requests(action).get(asked + 1).param("page");
    }

    /** Starts the app's MainActivity and taps the bottom tab that shows the given page. */
    public static <T extends Fragment> T showTab(Class<T> tab) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        List<Class<?>> tabs = Arrays.asList(MainHomeFragment.class, MainExampleFragment.class, null, MainActivityFragment.class, MainPersonFragment.class);
        tapTab(main, tabs.indexOf(tab));
        return tab.cast(main.getSupportFragmentManager().findFragmentByTag(tab.getName()));
    }

    /** Taps MainActivity's bottom tab at index. */
    public static void tapTab(Activity main, int index) {
        ViewGroup row = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0);
        row.getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
