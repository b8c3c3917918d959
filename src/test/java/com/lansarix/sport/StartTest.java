/*
 * Drives the app's start and login screens under Robolectric, changing the records in store to
 * steer the server's answers. It covers the splash screen's timed hand-off and its update dialog,
 * the login screen's layout on a phone, and the login outcomes: success, refused input, auto-login
 * and a pending password reset. The tests build activities themselves and pump the main looper, or
 * wait on a condition, for asynchronous work. They then check the started intent, the toast and
 * the saved preferences.
 */
package com.lansarix.sport;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lansarix.sport.activity.ChangePwdActivity;
import com.lansarix.sport.activity.GameActivity;
import com.lansarix.sport.activity.LoginActivity;
import com.lansarix.sport.activity.SplashActivity;
import com.lansarix.sport.constants.SP_Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import xyz.belnenix.libs.util.SPUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends SportTest {

    /**
     * Starts SplashActivity with the launch intent the package manager gives for this package;
     * setup() carries it through create, start and resume before returning it.
     */
    private SplashActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    @Test
    public void theLauncherReachesTheLoginScreenAfterTwoSeconds() throws Exception {
        // The manifest's launcher entry must be SplashActivity, otherwise launch() would test an
        // activity that is not the app's entry point.
        assertEquals(SplashActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
                .getComponent().getClassName());
        SplashActivity splash = launch();
        // The splash's hand-off is a delayed main-looper task, so the test first waits until a
        // task is scheduled; at that point nothing may have started yet.
        waitUntil(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Advancing the paused main looper by two seconds runs the delayed task, which starts
        // LoginActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogAndCancelMovesOn() throws Exception {
        // Raising the version in the settings that the version check answers from makes the app
        // see a newer release and show its update dialog.
        store.settings().addProperty("version", 2);
        SplashActivity splash = launch();
        // The dialog appears only after the server answers, so the wait covers both the dialog
        // existing and its layout being inflated.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.title_tv) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本", ((TextView) dialog.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("修复已知问题", ((TextView) dialog.findViewById(R.id.content_tv)).getText().toString());
        assertTrue(dialog.findViewById(R.id.positiveButton).performClick());
        // The click only posts work, and idling runs it so that the next started activity is
        // recorded.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void onAPhoneTheTitleBarIs48dpAndTheLoginFormShowsUnderIt() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Idling lets the layout passes posted to the main looper finish, so that getHeight and
        // the window location hold laid-out values.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(96, login.findViewById(R.id.titlebar).getHeight());
        assertEquals(View.INVISIBLE, login.findViewById(R.id.left).getVisibility());
        View button = login.findViewById(R.id.btn_login);
        int[] at = new int[2];
        button.getLocationInWindow(at);
        // The button must start below the 96 px title bar, have a height and end within the 1280
        // px screen.
        assertTrue(at[1] > 96 && button.getHeight() > 0 && at[1] + button.getHeight() <= 1280);
    }

    /**
     * Fills in and submits the login form, then returns right after the click, so callers must
     * themselves wait for whatever the server answer causes.
     */
    private LoginActivity login(String phone, String password, boolean auto) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_num, phone);
        type(login, R.id.et_login_pwd, password);
        ((android.widget.CheckBox) login.findViewById(R.id.checkbox_login_autologin)).setChecked(auto);
        click(login, R.id.btn_login);
        return login;
    }

    @Test
    public void loginOpensTheGameListWithTheOrganisationsGames() throws Exception {
        LoginActivity login = login("13800000021", "123456", false);
        Intent next = waitForStarted(login);
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("登录成功", toast());
        // A successful login stores the user's phone number and organisation id in SPUtil.
        assertEquals("13800000021", SPUtil.getString(SP_Constant.USER_ID));
        assertEquals("ORG1", SPUtil.getString(SP_Constant.ORG_ID));

        // GameActivity is built from the intent the login started, so it gets whatever extras the
        // login put there.
        GameActivity game = Robolectric.buildActivity(GameActivity.class, next).setup().get();
        final RecyclerView list = game.findViewById(android.R.id.list);
        // The game list loads from the server after setup, so the test waits for all three rows
        // before reading the first two.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("市体育局的赛事", ((TextView) game.findViewById(R.id.title)).getText().toString());
        assertEquals("市第一届运动会", ((TextView) row(list, 0).findViewById(R.id.title_tv)).getText().toString());
        assertEquals("市青少年锦标赛", ((TextView) row(list, 1).findViewById(R.id.title_tv)).getText().toString());
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() throws Exception {
        // The empty-phone and empty-password checks toast with no wait, so they come before any
        // request. The wrong password is refused by the server, hence waitForToast, and no screen
        // opens.
        LoginActivity login = login("", "123456", false);
        assertEquals("请输入手机号！", toast());
        type(login, R.id.et_login_num, "13800000021");
        type(login, R.id.et_login_pwd, "");
        click(login, R.id.btn_login);
        assertEquals("请输入密码！", toast());
        type(login, R.id.et_login_pwd, "654321");
        click(login, R.id.btn_login);
        waitForToast("用户名或密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void autoLoginSkipsTheLoginScreenOnTheNextStart() throws Exception {
        // With auto-login checked, the login is remembered, so a fresh LoginActivity forwards
        // straight to GameActivity and finishes itself.
        waitForStarted(login("13800000021", "123456", true));
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(GameActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void aResetPasswordMustBeChangedFirst() throws Exception {
        // Marking the user's record resetpending makes the login call fail with code -134, and the
        // app then opens ChangePwdActivity with from set to 1.
        store.find("users", "userid", "13800000021").addProperty("resetpending", true);
        Intent next = waitForStarted(login("13800000021", "123456", false));
        assertEquals(ChangePwdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("from", 0));
        assertEquals("密码重置中，请修改密码", toast());
    }
}
