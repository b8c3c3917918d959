package com.lansarix.sport;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lansarix.sport.activity.GameActivity;
import com.lansarix.sport.activity.LoginActivity;
import com.lansarix.sport.bean.CoachStatusBean;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.net.NetManager;
import com.loopj.android.http.AsyncHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import stubs.server.DataSnapServer;
import stubs.server.Store;
import xyz.belnenix.libs.util.SPUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every test runs the app in Robolectric against a freshly seeded DataSnap stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SportTest {

    /**
     * The data the server answers from, rebuilt for each test; tests change its rows directly to
     * set up a case before the app reads them.
     */
    protected Store store;
    private DataSnapServer server;

    @Before
    public void startServer() throws Exception {
        // The app keeps its user and preferences in statics, which outlive one test.
        setStatic(SPUtil.class, "saveInfo", null);
        // The field is cleared before init, so init runs against an empty field rather than one a
        // previous test filled.
        SPUtil.init(RuntimeEnvironment.getApplication());
        // Each test starts logged out and with no coach status, whatever the last test left.
        setStatic(Res_Login.class, "current", null);
        setStatic(CoachStatusBean.class, "current", null);
        // A fresh seeded store per test, so one test's writes never reach the next.
        store = Store.seeded();
        server = new DataSnapServer(store).start();
    }

    @After
    public void stopServer() throws Exception {
        // NetManager's one HTTP client outlives a test: the requests still open end here, against
        // this test's server, rather than being retried on the next test's.
        AsyncHttpClient client = (AsyncHttpClient) field(NetManager.class, "client").get(null);
        // Nothing to drain while NetManager's client field is null.
        if (client != null) {
            // getActiveCount needs a ThreadPoolExecutor; this cast fails if the client's pool is
            // of another kind.
            ThreadPoolExecutor requests = (ThreadPoolExecutor) client.getThreadPool();
            // Ten seconds at most, so a request that never ends fails the test instead of hanging
            // it.
            long end = System.currentTimeMillis() + 10000;
            while (requests.getActiveCount() > 0) {
                assertTrue("requests still open", System.currentTimeMillis() < end);
                Thread.sleep(20);
            }
        }
        // Stopped only after the drain, so no open request hits a closed server.
        server.stop();
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        // The fields read here are private statics; renaming one in the app makes getDeclaredField
        // throw.
        field.setAccessible(true);
        return field;
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        field(type, name).set(null, value);
    }

    /** Runs the main looper, where the server's answers arrive, until the condition holds. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Ten seconds at most. The condition is checked before the deadline, so a condition that
        // holds late still passes.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Answers posted to the main looper are delivered before each check; without this idle
            // the condition could never change.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Gives the server threads time between polls.
            Thread.sleep(20);
        }
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the toast with this text. */
    protected static void waitForToast(final String text) throws Exception {
        // Compares with the latest toast only, so an earlier toast with the same text already
        // satisfies it at once.
        waitUntil(() -> text.equals(toast()));
    }

    /** The next activity that this one started, waiting for it. */
    protected static Intent waitForStarted(final Activity activity) throws Exception {
        // A one-element array, because the lambda cannot assign a local.
        final Intent[] next = new Intent[1];
        // Each started Intent is taken off the queue, so it is returned once only.
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The row at this position of a list, laid out on a phone-sized screen. */
    protected static View row(RecyclerView list, int position) {
        // Rows exist only once the list is measured and laid out; a position beyond 1280 pixels of
        // rows gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Taps a row of a list as a finger does (lists that react to touches, not clicks). */
    protected static void tap(RecyclerView list, int position) {
        View row = row(list, position);
        // The row's centre, in the list's own coordinates, which is where the list's touch events
        // are read.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down then up 50 ms later at the same point, so the list sees a tap and not a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Logs in through the login screen (every seeded user's password is 123456). */
    protected static Intent loginAs(String phone) throws Exception {
        // Screens started earlier and not followed stay queued (the queue is the application's).
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        // An earlier user's coach status would stand until this user's arrives.
        CoachStatusBean.setCurrent(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_num, phone);
        type(login, R.id.et_login_pwd, "123456");
        click(login, R.id.btn_login);
        // The Intent of the screen the login led to, for the caller to build.
        return waitForStarted(login);
    }

    /**
     * Logs in and opens the game list, waiting until it shows the organisation's games and, for
     * the roles whose game buttons read it, this user's coach status.
     */
    protected static GameActivity gameListAs(String phone) throws Exception {
        GameActivity game = Robolectric.buildActivity(GameActivity.class, loginAs(phone)).setup().get();
        final RecyclerView list = game.findViewById(android.R.id.list);
        // Waits for the first answer; an empty game list would time out here.
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        int flag = Res_Login.getCurrent().userflag;
        // Only for these userflag values does the list wait for a coach status.
        if (flag == 20 || flag == 22 || flag == 23 || flag == 30) {
            // The status must be this user's: a late answer for an earlier user has another
            // staffid and does not pass.
            waitUntil(() -> CoachStatusBean.getCurrent() != null
                    && CoachStatusBean.getCurrent().staffid.equals(Res_Login.getCurrent().athleteid));
        }
        return game;
    }

    /** Builds the screen that this Intent starts, checking that it is the one expected. */
    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Fails with both class names if the click started another screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // performClick returns false when the view has no click listener, which fails the test.
        assertTrue(view.performClick());
    }
}
