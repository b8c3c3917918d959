/*
 * Drives the game list screen under Robolectric for each seeded login and checks which screen each
 * row button starts, which extras and stored preferences it leaves, and which toast appears
 * instead when the role may not act. Each test logs in through gameListAs, finds a row by its
 * title text with press, clicks it and reads the next started intent from the activity's shadow.
 * Fixture rows are edited in store before gameListAs, so the list is built from the changed data.
 * The last two tests cover the dialog for an organisation without games and the confirmation shown
 * on back.
 */
package com.lansarix.sport;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lansarix.sport.activity.AdminLookAthleteInfoActivity;
import com.lansarix.sport.activity.AdminPersonCenterActivity;
import com.lansarix.sport.activity.AlreadyDengJiSportManActivity;
import com.lansarix.sport.activity.AlreadyDengJiSportManActivity12;
import com.lansarix.sport.activity.AthleteNameListActivity;
import com.lansarix.sport.activity.BaoMing.SportsListActivity;
import com.lansarix.sport.activity.CenterLookAthleteActivity2;
import com.lansarix.sport.activity.CoachAlreadyGuanlianActivity2;
import com.lansarix.sport.activity.CoachPersonCenterActivity;
import com.lansarix.sport.activity.CoachSportListActivity;
import com.lansarix.sport.activity.GameActivity;
import com.lansarix.sport.activity.HomeActivity;
import com.lansarix.sport.activity.PersonCenterActivity;
import com.lansarix.sport.activity.RaceInfoActivity;
import com.lansarix.sport.activity.RaceInfoActivity3;
import com.lansarix.sport.activity.RaceSignActivity11;
import com.lansarix.sport.activity.RaceSignActivity12;
import com.lansarix.sport.activity.RaceSignActivity1212;
import com.lansarix.sport.activity.RaceSignActivity2;
import com.lansarix.sport.activity.SaiShiPersonalCenterActivity;
import com.lansarix.sport.activity.ShenBaoPersonCenterActivity;
import com.lansarix.sport.activity.TiXiaoAdminPersonCenterActivity;
import com.lansarix.sport.bean.response.Res_Game;
import com.lansarix.sport.constants.SP_Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import xyz.belnenix.libs.util.SPUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Builds on SportTest, whose helpers supply the logged-in lists, the rows, the toasts and the
 * store of seeded rows that some tests edit before logging in.
 */
public class HubTest extends SportTest {

    /** Taps a button of the named game's row and returns the screen it starts (null if none). */
    private static Intent press(GameActivity game, String gamename, int button) {
        // Rows are counted through the adapter, not through the laid-out children, and each one is
        // obtained through row(list, i); a title that matches no row ends in the AssertionError
        // below rather than in a null return.
        RecyclerView list = game.findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (gamename.equals(((TextView) row.findViewById(R.id.title_tv)).getText().toString())) {
                // A button id of 0 stands for the row itself, so press(game, name, 0) taps the
                // whole row; any other id must name a view inside that row.
                View view = button == 0 ? row : row.findViewById(button);
                // Checking visibility first makes a button hidden for this role fail here, instead
                // of letting the test click something a user could not reach.
                assertEquals(gamename + " button shown", View.VISIBLE, view.getVisibility());
                assertTrue(view.performClick());
                // Returns null when the click started nothing, which the tests expect for the
                // toast-only cases.
                return shadowOf(game).getNextStartedActivity();
            }
        }
        throw new AssertionError(gamename + " not listed");
    }

    /**
     * Compares only the target class name, so callers check any extras themselves; a null intent
     * fails here with a NullPointerException.
     */
    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void aGameRowOpensItsHomeWithTheGameStored() throws Exception {
        GameActivity game = gameListAs("13800000021");
        assertOpens(HomeActivity.class, press(game, "市第一届运动会", 0));
        // Tapping the row both finishes the list and writes the game's id and its JSON to SPUtil,
        // which is where the later screens read the current game from.
        assertTrue(game.isFinishing());
        assertEquals("G001", SPUtil.getString(SP_Constant.GAME_ID));
        // GAME_INFO holds the whole row as JSON, so parsing it back as Res_Game checks that the
        // game name survived the round trip.
        assertEquals("市第一届运动会", new Gson().fromJson(SPUtil.getString(SP_Constant.GAME_INFO), Res_Game.class).gamename);
    }

    @Test
    public void signOpensTheRegistrationScreenOfTheRoleAndGameType() throws Exception {
        GameActivity coach = gameListAs("13800000023");
        // For the coach, the sign button picks a screen per game: RaceSignActivity11 for the first
        // game, RaceSignActivity2 for the second, and RaceSignActivity12 for the school-matters
        // game from either of its two sign buttons.
        assertOpens(RaceSignActivity11.class, press(coach, "市第一届运动会", R.id.btn_sign));
        assertOpens(RaceSignActivity2.class, press(coach, "市民健身大赛", R.id.btn_sign));
        assertOpens(RaceSignActivity12.class, press(coach, "体校事项", R.id.btn_sign));
        assertOpens(RaceSignActivity12.class, press(coach, "体校事项", R.id.btn_sign_shixiang));
        // After the school-matters sign, the CHAXUN preference reads yes.
        assertEquals("yes", SPUtil.getString(SP_Constant.CHAXUN));

        GameActivity athlete = gameListAs("13800000021");
        Intent sign = press(athlete, "市第一届运动会", R.id.btn_sign);
        assertOpens(RaceSignActivity1212.class, sign);
        // For the athlete, signing up for the first game passes tt=11, and the second game opens
        // RaceInfoActivity instead of a sign-up screen.
        assertEquals("11", sign.getStringExtra("tt"));
        assertOpens(RaceInfoActivity.class, press(athlete, "市民健身大赛", R.id.btn_sign));

        GameActivity school = gameListAs("13800000030");
        // The school admin may not sign up: the click starts nothing and only a toast appears.
        assertNull(press(school, "市第一届运动会", R.id.btn_sign));
        assertEquals("无法操作", toast());
    }

    @Test
    public void modifyOpensTheRegisteredAthletesWithTheExtrasTheyRead() throws Exception {
        assertOpens(RaceInfoActivity.class, press(gameListAs("13800000021"), "市第一届运动会", R.id.btn_modify));

        // The coach's staff row is marked as a school coach before logging in, so the list is
        // built from the changed row.
        store.find("staff", "staffid", "S023").addProperty("isschoolcoach", 1);
        GameActivity coach = gameListAs("13800000023");
        Intent modify = press(coach, "市第一届运动会", R.id.btn_modify);
        assertOpens(AlreadyDengJiSportManActivity.class, modify);
        assertEquals("", modify.getStringExtra("queryaddon"));
        // Both modify buttons of the school-matters game must open the same screen with type 12
        // and an empty addon.
        for (int button : new int[]{R.id.btn_modify, R.id.btn_modify_shixiang}) {
            Intent school = press(coach, "体校事项", button);
            assertOpens(AlreadyDengJiSportManActivity12.class, school);
            assertEquals("12", school.getStringExtra("type"));
            assertEquals("", school.getStringExtra("addon"));
        }

        // The declarer's modify opens the same registered list as the school game, but with type
        // 11.
        Intent declarer = press(gameListAs("13800000020"), "市第一届运动会", R.id.btn_modify);
        assertOpens(AlreadyDengJiSportManActivity12.class, declarer);
        assertEquals("11", declarer.getStringExtra("type"));
    }

    @Test
    public void entryOpensTheAthletesOrTheCoachsSportList() throws Exception {
        assertOpens(SportsListActivity.class, press(gameListAs("13800000021"), "市第一届运动会", R.id.btn_register));
        assertOpens(CoachSportListActivity.class, press(gameListAs("13800000023"), "市第一届运动会", R.id.btn_register));
    }

    @Test
    public void lookUpOpensTheRolesQueryScreen() throws Exception {
        assertOpens(RaceInfoActivity3.class, press(gameListAs("13800000021"), "市第一届运动会", R.id.btn_chakan));
        // Looking up as the athlete stores the athlete's own id, A001, in preferences, alongside
        // starting RaceInfoActivity3.
        assertEquals("A001", SPUtil.getString(SP_Constant.athleteid));

        Intent coach = press(gameListAs("13800000023"), "市第一届运动会", R.id.btn_chakan);
        assertOpens(CoachAlreadyGuanlianActivity2.class, coach);
        assertEquals("", coach.getStringExtra("queryaddon"));

        Intent admin = press(gameListAs("13800000022"), "市第一届运动会", R.id.btn_chakan);
        assertOpens(AdminLookAthleteInfoActivity.class, admin);
        // The admin's look-up receives the game id and the game type as string extras.
        assertEquals("G001", admin.getStringExtra("gameid"));
        assertEquals("11", admin.getStringExtra("gametype"));

        GameActivity school = gameListAs("13800000030");
        Intent students = press(school, "市第一届运动会", R.id.btn_chakan);
        assertOpens(CenterLookAthleteActivity2.class, students);
        assertEquals("12", students.getStringExtra("type"));
        // The school admin's two school-matters games open the review list and the declaration
        // query from their own buttons.
        assertOpens(AthleteNameListActivity.class, press(school, "学生事项审核", R.id.btn_shenhe_shixiang));
        assertOpens(AdminLookAthleteInfoActivity.class, press(school, "学生事项申报", R.id.btn_shenbao_chaxun));

        // Clearing schoolid leaves the school admin without a linked school, so look-up starts
        // nothing and the toast asks for the link first.
        store.find("staff", "staffid", "S030").addProperty("schoolid", "");
        GameActivity unlinked = gameListAs("13800000030");
        assertNull(press(unlinked, "市第一届运动会", R.id.btn_chakan));
        assertEquals("请先关联体校！！", toast());
    }

    @Test
    public void theTitleBarOpensTheRolesPersonalCentre() throws Exception {
        // Each pair maps a login to the personal centre its title-bar button must open; two of the
        // logins share PersonCenterActivity.
        Object[][] roles = {{"13800000000", PersonCenterActivity.class}, {"13800000021", PersonCenterActivity.class},
                {"13800000023", CoachPersonCenterActivity.class}, {"13800000022", AdminPersonCenterActivity.class},
                {"13800000020", ShenBaoPersonCenterActivity.class}, {"13800000030", TiXiaoAdminPersonCenterActivity.class},
                {"13800000024", SaiShiPersonalCenterActivity.class}};
        for (Object[] role : roles) {
            GameActivity game = gameListAs((String) role[0]);
            assertTrue(game.findViewById(R.id.right).performClick());
            assertOpens((Class<?>) role[1], shadowOf(game).getNextStartedActivity());
        }
    }

    @Test
    public void anOrganisationWithoutGamesLeadsToThePersonalCentre() throws Exception {
        // Moving the user to ORG2 gives a game list with no rows, which the test expects to raise
        // the dialog below.
        store.find("users", "userid", "13800000000").addProperty("orgid", "ORG2");
        GameActivity game = org.robolectric.Robolectric.buildActivity(GameActivity.class, loginAs("13800000000")).setup().get();
        // The dialog only appears after the list has loaded, so the test waits until the latest
        // dialog has its text view rather than reading it straight away.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(xyz.belnenix.libs.R.id.txvShowText) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("当前赛事机构没有赛事，请选择其他赛事机构！", ((TextView) dialog.findViewById(xyz.belnenix.libs.R.id.txvShowText)).getText().toString());
        assertTrue(dialog.findViewById(xyz.belnenix.libs.R.id.bt_confirm).performClick());
        assertOpens(PersonCenterActivity.class, shadowOf(game).getNextStartedActivity());
        // Confirming the dialog stores 0 as the game id and starts the personal centre.
        assertEquals("0", SPUtil.getString(SP_Constant.GAME_ID));
    }

    @Test
    public void backAsksBeforeLeavingTheApp() throws Exception {
        GameActivity game = gameListAs("13800000021");
        game.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是要退出程序吗？", ((TextView) dialog.findViewById(xyz.belnenix.libs.R.id.txvShowText)).getText().toString());
        // The confirm button ends the process with System.exit, so a manager that throws from
        // checkExit turns the exit into an exception the test can catch. checkPermission is
        // emptied to allow every other check, including putting the previous manager back.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            dialog.findViewById(xyz.belnenix.libs.R.id.bt_confirm).performClick();
            // Reached only if the click returned without calling System.exit.
            fail("the app did not leave");
        } catch (SecurityException e) {
            // The message carries the exit status, so this proves that exit was called with 0.
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally, so later tests never run under the throwing manager.
            System.setSecurityManager(previous);
        }
        // The activity is already finishing when exit is called.
        assertTrue(game.isFinishing());
    }
}
