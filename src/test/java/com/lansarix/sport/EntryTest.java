/*
 * Drives the sport-entry screens end to end under Robolectric, logging in as an athlete or a coach
 * and checking what each screen shows and what the stub server's store holds afterwards. The
 * private helpers walk the chain from game list to sport list, then to the athlete list for a
 * coach, then to the event list. They also read and press the list dialogs (menu, choose), the
 * confirmation dialogs (message, confirm) and the input dialogs (enter, ok). The tests first cover
 * the main jobs (entering, pairing, substituting, cancelling, editing results), then the rules and
 * refusals those jobs rest on. Several tests change store rows before or during a flow, so the
 * screens meet data they have not yet loaded.
 */
package com.lansarix.sport;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lansarix.sport.activity.BaoMing.CanBaoMingSportsListActivity;
import com.lansarix.sport.activity.BaoMing.CoachEntryEventListActivity;
import com.lansarix.sport.activity.BaoMing.EntryEventListActivity;
import com.lansarix.sport.activity.BaoMing.EntryPairingActivity;
import com.lansarix.sport.activity.BaoMing.SportsListActivity;
import com.lansarix.sport.activity.ChengJIListActivity;
import com.lansarix.sport.activity.CoachSportListActivity;
import com.lansarix.sport.activity.GameActivity;
import com.lansarix.sport.view.wheel.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EntryTest extends SportTest {

    // ---- helpers: the screens of the entry chain, its menus and dialogs ----

    /** Logs in, taps 报名 on 市第一届运动会 and returns the screen it starts. */
    private static Intent register(String phone) throws Exception {
        // The first row of the game list must be the expected game before its register button is
        // pressed; otherwise the started intent would belong to some other game.
        GameActivity game = gameListAs(phone);
        View row = row(game.findViewById(android.R.id.list), 0);
        assertEquals("市第一届运动会", text(row, R.id.title_tv));
        assertTrue(row.findViewById(R.id.btn_register).performClick());
        // Nothing is started here: the returned intent is opened by the caller as whichever
        // activity the login's role leads to.
        return shadowOf(game).getNextStartedActivity();
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(android.R.id.list);
    }

    /** Waits for a list's rows and taps the one whose title_tv/name_tv reads this text. */
    private static void tapRow(Activity activity, int titleId, String title) throws Exception {
        RecyclerView list = list(activity);
        // The list fills asynchronously, so the row is polled for before its index is looked up a
        // second time and tapped.
        waitUntil(() -> find(list, titleId, title) >= 0);
        tap(list, find(list, titleId, title));
    }

    /**
     * Scans the adapter's rows in order and returns the first whose given text view equals the
     * title, or -1 when none does; a duplicated title always resolves to the lowest index.
     */
    private static int find(RecyclerView list, int titleId, String title) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (title.equals(text(row(list, i), titleId))) {
                return i;
            }
        }
        return -1;
    }

    /** The state line of an event row, waiting until the list shows the event. */
    private static String status(Activity events, String event) throws Exception {
        RecyclerView list = list(events);
        // Waiting for the event's row doubles as waiting for the event list's load, so the state
        // text read next is never that of an empty list.
        waitUntil(() -> find(list, R.id.title_tv, event) >= 0);
        return text(row(list, find(list, R.id.title_tv, event)), R.id.event_type_tv);
    }

    /** The athlete the coach picks: 报名 -> sport -> athlete, landing on the coach's event list. */
    private static CoachEntryEventListActivity coachPicks(String sport, String athlete) throws Exception {
        // The empty runnable means nothing changes between the athlete list loading and the tap.
        return coachPicking(sport, athlete, () -> { }).get();
    }

    /** As coachPicks; meanwhile runs after the athlete list showed, before the athlete is tapped. */
    private static ActivityController<CoachEntryEventListActivity> coachPicking(String sport, String athlete,
                                                                                Runnable meanwhile) throws Exception {
        // The coach login's register tap opens the coach sport list rather than the athlete one.
        CoachSportListActivity sports = open(CoachSportListActivity.class, register("13800000023"));
        tapRow(sports, R.id.name_tv, sport);
        CanBaoMingSportsListActivity athletes = open(CanBaoMingSportsListActivity.class, waitForStarted(sports));
        ListView list = athletes.findViewById(R.id.coach_resume_list);
        // meanwhile runs only after the athlete rows have arrived, so a store change made there
        // cannot affect that list, only the requests that follow the tap.
        waitUntil(() -> list.getAdapter().getCount() > 0);
        meanwhile.run();
        // There is no break, so every row whose name matches gets clicked; when no row matches,
        // nothing is clicked and waitForStarted below is left with no started activity.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (athlete.equals(text(list.getAdapter().getView(i, null, list), R.id.name))) {
                // The click passes a null view, so the item listener has to work from the position
                // alone.
                list.performItemClick(null, i, i);
            }
        }
        // Building through a controller rather than open hands the caller the lifecycle, so
        // pairing tests can pause and resume the event list around a result.
        return Robolectric.buildActivity(CoachEntryEventListActivity.class, waitForStarted(athletes)).setup();
    }

    /** The labels of the latest list dialog (menus, team and grade pickers). */
    private static List<String> menu() {
        List<String> labels = new ArrayList<>();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // An empty list instead of an exception lets waitUntil poll menu().contains(...) before
        // any dialog has appeared.
        if (dialog == null || !dialog.isShowing()) {
            return labels;
        }
        // Labels are read by inflating each adapter row and taking its name view, so they match
        // what the user sees, in adapter order.
        ListAdapter adapter = ((ListView) dialog.findViewById(R.id.alert_dialog_lv)).getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            labels.add(text(adapter.getView(i, null, null), R.id.name));
        }
        return labels;
    }

    private static void choose(String label) {
        // The index from the labels is the same position performItemClick receives, which holds
        // because both come from the same adapter of the latest dialog.
        int i = menu().indexOf(label);
        assertTrue(label + " offered", i >= 0);
        ((ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.alert_dialog_lv)).performItemClick(null, i, i);
    }

    /** The message of the latest UIDialog (confirmations and answers). */
    private static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Yields null when there is no dialog or the latest one has no content view, for example
        // an AlertDialog menu.
        TextView content = dialog == null ? null : dialog.findViewById(R.id.content_tv);
        return content == null ? null : content.getText().toString();
    }

    private static void waitForMessage(String text) throws Exception {
        // Calling equals on the expected text keeps the poll from failing while message() is still
        // null.
        waitUntil(() -> text.equals(message()));
    }

    /** Presses the confirming button of the latest UIDialog (its "确定"/"要取消" is the negative one). */
    private static void confirm(String label) {
        // The label is checked first, so pressing the wrong dialog's button fails the test instead
        // of silently dismissing something else.
        TextView button = ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton);
        assertEquals(label, button.getText().toString());
        assertTrue(button.performClick());
    }

    /** Types into the latest AlertDialog's field and presses its 确定. */
    private static void enter(int field, String value) {
        ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(field)).setText(value);
        ok();
    }

    /** Presses 确定 on the latest AlertDialog (its listener runs from the main looper). */
    private static void ok() {
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        // Without idling, a following toast() or store check would run before the positive
        // listener has done its work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The athlete's own event list, opened from his sport list. */
    private static EntryEventListActivity athleteEvents() throws Exception {
        // Shared start of the athlete tests: athlete login, the track-and-field sport, then that
        // sport's event list.
        SportsListActivity sports = open(SportsListActivity.class, register("13800000021"));
        tapRow(sports, R.id.name_tv, "田径");
        return open(EntryEventListActivity.class, waitForStarted(sports));
    }

    // ---- the jobs ----

    @Test
    public void anAthletePicksHisSportAndSeesItsEvents() throws Exception {
        SportsListActivity sports = open(SportsListActivity.class, register("13800000021"));
        RecyclerView list = list(sports);
        // The sport list loads asynchronously; only once rows exist can the count of exactly one
        // sport be asserted.
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("田径", text(row(list, 0), R.id.name_tv));
        assertEquals("报名时间:2026-09-01 - 2026-09-30", text(row(list, 0), R.id.time_tv));
        tap(list, 0);
        // The tapped sport's id travels to the event list as the sportid extra, here SP01.
        Intent next = waitForStarted(sports);
        assertEquals("SP01", next.getStringExtra("sportid"));
        EntryEventListActivity events = open(EntryEventListActivity.class, next);
        assertEquals("状态：已报名 参赛号1", status(events, "男子甲组100米"));
        assertEquals("状态：未报名", status(events, "男子甲组跳远"));
        // Counted after status() has waited for the list, so all four events of this sport are
        // present.
        assertEquals(4, list(events).getAdapter().getItemCount());
        assertEquals("小项列表：(东城区代表团)", text(events, R.id.text_1));
    }

    @Test
    public void aCoachPicksTheSportThenOneOfHisAthletes() throws Exception {
        CoachSportListActivity sports = open(CoachSportListActivity.class, register("13800000023"));
        RecyclerView list = list(sports);
        // Waiting for exactly two rows makes sure the second sport is loaded before its row is
        // searched for.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("田径", text(row(list, 0), R.id.name_tv));
        tapRow(sports, R.id.name_tv, "乒乓球");
        Intent next = waitForStarted(sports);
        assertEquals("SP03", next.getStringExtra("sportid"));
        CanBaoMingSportsListActivity athletes = open(CanBaoMingSportsListActivity.class, next);
        ListView rows = athletes.findViewById(R.id.coach_resume_list);
        waitUntil(() -> rows.getAdapter().getCount() > 0);
        assertEquals("运动员列表【2人】", text(athletes, R.id.title));
        // Row index 1 is the second of the two athletes named in the title; it is inflated
        // directly from the adapter, like the menu labels.
        View lin = rows.getAdapter().getView(1, null, rows);
        assertEquals("林涛", text(lin, R.id.name));
        assertEquals("东城区代表团", text(lin, R.id.unit_tv));
        assertEquals("2004", text(lin, R.id.birth_year));
        // Choosing that row passes its athlete id, A013, on to the coach's event list.
        rows.performItemClick(null, 1, 1);
        Intent chosen = waitForStarted(athletes);
        assertEquals("A013", chosen.getStringExtra("athleteid"));
        CoachEntryEventListActivity events = open(CoachEntryEventListActivity.class, chosen);
        assertEquals("状态：已报名 参赛号5", status(events, "男子单打"));
        assertEquals("状态：未报名", status(events, "混合双打"));
        assertEquals("小项列表：(东城区代表团)", text(events, R.id.text_1));
    }

    @Test
    public void theSportsDetailRowsShowAndSave() throws Exception {
        SportsListActivity sports = open(SportsListActivity.class, register("13800000021"));
        tapRow(sports, R.id.name_tv, "田径");
        Intent next = waitForStarted(sports);
        EntryEventListActivity events = open(EntryEventListActivity.class, next);
        // The shirt number appearing is the sign that the athlete details have loaded; the grade
        // is read only after it.
        waitUntil(() -> "101".equals(text(events, R.id.shirtno)));
        assertEquals("高二", text(events, R.id.schoolgrade));
        assertEquals(View.VISIBLE, events.findViewById(R.id.delegation_enroll_layout).getVisibility());
        for (int hidden : new int[]{R.id.name_layout, R.id.card_id_layout, R.id.address_layout, R.id.department_layout}) {
            assertEquals(View.GONE, events.findViewById(hidden).getVisibility());
        }
        assertTrue(events.findViewById(R.id.delegation_enroll_layout).performClick());
        // The grade picker offers 34 labels; choosing one saves at once and is confirmed by a
        // toast.
        assertEquals(34, menu().size());
        choose("初中二年级");
        waitForToast("信息保存成功!!");
        assertEquals("初中二年级", text(events, R.id.schoolgrade));
        assertTrue(events.findViewById(R.id.sportsList_enroll_layout).performClick());
        // The surrounding spaces are trimmed before saving: " 8 " ends up stored as "8".
        enter(R.id.into, " 8 ");
        waitUntil(() -> "8".equals(Store.str(store.find("entryathletes", "athleteid", "A001"), "shirtno")));
        assertEquals("初中二年级", Store.str(store.find("athletes", "athleteid", "A001"), "schoolgrade"));

        // Reopening with the same intent shows that both edits come back from the store and are
        // not just kept on the first screen.
        EntryEventListActivity again = open(EntryEventListActivity.class, next);
        waitUntil(() -> "8".equals(text(again, R.id.shirtno)));
        assertEquals("初中二年级", text(again, R.id.schoolgrade));
    }

    @Test
    public void anAthleteWithoutATeamPicksOneAndEntersForIt() throws Exception {
        CoachEntryEventListActivity events = coachPicks("乒乓球", "何军");
        // For an athlete with no team, the team picker opens on its own once the events load, and
        // the header shows the athlete's unit instead of a delegation.
        waitUntil(() -> menu().contains("北山区代表团"));
        assertEquals("小项列表：(市体育运动学校)", text(events, R.id.text_1));
        // Dismissing the automatic picker leaves the athlete without a team, so tapping an event
        // offers the teams again instead of the entry menu.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        tapRow(events, R.id.title_tv, "男子单打");
        assertEquals(Arrays.asList("东城区代表团", "西城区代表团", "南湖区代表团", "北山区代表团"), menu());
        choose("南湖区代表团");
        tapRow(events, R.id.title_tv, "男子单打");
        // Only once a team is chosen does the event tap open the entry menu, with the combined
        // individual and team option among its three labels.
        assertEquals(Arrays.asList("新增报名", "个人+团体报名", "取消"), menu());
        choose("个人+团体报名");
        assertEquals("您确定要报：'男子单打' 吗？", message());
        confirm("确定");
        waitForMessage("报名成功");
        waitUntil(() -> status(events, "男子单打").equals("状态：已报名(个人+团体) 参赛号6"));
        // The entry is stored under the chosen team D03 with isteammember set to 1, as the
        // combined option implies.
        JsonObject entry = store.find("entries", "eventid", "EV0301", "athleteid", "A012");
        assertEquals("D03", Store.str(entry, "delegationid"));
        assertEquals(1, Store.num(entry, "isteammember"));

        // A fresh pass through the coach screens now finds the team chosen, so the mixed event
        // offers pairing straight away.
        CoachEntryEventListActivity again = coachPicks("乒乓球", "何军");
        waitUntil(() -> status(again, "男子单打").startsWith("状态：已报名"));
        tapRow(again, R.id.title_tv, "混合双打");
        assertTrue(menu().contains("配对报名"));
    }

    @Test
    public void anAthleteEntersAnEventAsItsFlagsOffer() throws Exception {
        EntryEventListActivity events = athleteEvents();
        tapRow(events, R.id.title_tv, "男子甲组跳远");
        assertEquals(Arrays.asList("新增报名", "取消"), menu());
        choose("取消");
        tapRow(events, R.id.title_tv, "男子甲组4×100米接力");
        // An event the athlete has already entered offers cancel and result change instead of
        // new-entry options, and has no cancel label of its own, which is why the dialog is
        // dismissed directly.
        assertEquals(Arrays.asList("取消报名", "报名成绩修改"), menu());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        tapRow(events, R.id.title_tv, "男子乙组1500米");
        assertEquals(Arrays.asList("新增报名", "自费报名", "候补名额报名", "取消"), menu());
        choose("自费报名");
        assertEquals("您确定要报：'男子乙组1500米' 吗？", message());
        confirm("确定");
        waitForMessage("报名成功");
        // After a successful entry the event list opens the result screen for the new entry.
        Intent result = waitForStarted(events);
        assertEquals(ChengJIListActivity.class.getName(), result.getComponent().getClassName());
        JsonObject entry = store.find("entries", "eventid", "EV0106", "athleteid", "A001");
        // The self-paid option stores isnonquota as 2 and passes resulttype 6 to the result screen
        // together with the new entry's id.
        assertEquals(2, Store.num(entry, "isnonquota"));
        assertEquals(Store.str(entry, "entryid"), result.getStringExtra("entryid"));
        assertEquals(6, result.getIntExtra("resulttype", 0));
        waitUntil(() -> status(events, "男子乙组1500米").equals("状态：已报名(自费) 参赛号6"));
    }

    @Test
    public void aCoachPairsHisAthleteWithAnEntryOfHisTeam() throws Exception {
        // The pairing flow needs the controller so the event list can be paused and resumed around
        // the pick.
        ActivityController<CoachEntryEventListActivity> controller = coachPicking("乒乓球", "何军", () -> { });
        CoachEntryEventListActivity events = controller.get();
        waitUntil(() -> menu().contains("南湖区代表团"));
        choose("南湖区代表团");
        tapRow(events, R.id.title_tv, "混合双打");
        choose("配对报名");
        Intent pairing = waitForStarted(events);
        // Pausing mirrors the event list going to the background while the pairing screen is on
        // top; resume later delivers the pick back to it.
        controller.pause();
        assertEquals("D03", pairing.getStringExtra("delegationid"));
        EntryPairingActivity pick = open(EntryPairingActivity.class, pairing);
        waitUntil(() -> list(pick).getAdapter().getItemCount() > 0);
        assertEquals("南湖区代表团 3号", text(row(list(pick), 0), R.id.title_tv));
        assertEquals("赵磊", text(row(list(pick), 0), R.id.member_tv));
        tap(list(pick), 0);
        assertEquals("您确定要加入：'南湖区代表团 3号'吗？", message());
        confirm("确定");
        assertTrue(pick.isFinishing());
        // The pick screen's result code and intent are fed back by hand, with the pairing intent
        // as the request, because the shadow does not route results between activities.
        shadowOf(events).receiveResult(pairing, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        controller.resume();
        waitForMessage("报名成功");
        waitUntil(() -> status(events, "混合双打").equals("状态：已报名 参赛号3"));
        // Joining takes over the existing entry's id 1003 instead of creating a new entry for the
        // athlete.
        assertEquals("1003", Store.str(store.find("entries", "eventid", "EV0303", "athleteid", "A012"), "entryid"));
    }

    @Test
    public void anAthleteEntersAsTheSubstituteOfAnEntry() throws Exception {
        // The relay entry 1004 of the seed is 陈明's here, so that 李四 can back it up.
        store.find("entries", "entryid", "1004").addProperty("athleteid", "A003");
        SportsListActivity sports = open(SportsListActivity.class, register("13800000021"));
        tapRow(sports, R.id.name_tv, "田径");
        // Built through a controller so the list can be paused and resumed around the substitute
        // pick.
        ActivityController<EntryEventListActivity> controller =
                Robolectric.buildActivity(EntryEventListActivity.class, waitForStarted(sports)).setup();
        EntryEventListActivity events = controller.get();
        tapRow(events, R.id.title_tv, "男子甲组4×100米接力");
        // The relay, taken by a teammate, offers both pairing and substitute entry.
        assertEquals(Arrays.asList("新增报名", "配对报名", "替补报名", "个人+团体报名", "取消"), menu());
        choose("替补报名");
        Intent pairing = waitForStarted(events);
        controller.pause();
        EntryPairingActivity pick = open(EntryPairingActivity.class, pairing);
        tapRow(pick, R.id.title_tv, "东城区代表团 4号");
        confirm("确定");
        shadowOf(events).receiveResult(pairing, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        controller.resume();
        waitForMessage("报名成功");
        Intent result = waitForStarted(events);
        assertEquals("1004", result.getStringExtra("entryid"));
        waitUntil(() -> status(events, "男子甲组4×100米接力").equals("状态：已报名(替补) 参赛号4"));
        // The substitute is recorded on the same entry 1004 for A001 with isreserved 1, and the
        // result screen opened above carries that entry id.
        assertEquals(1, Store.num(store.find("entries", "entryid", "1004", "athleteid", "A001"), "isreserved"));
    }

    @Test
    public void anAthleteCancelsAnEntry() throws Exception {
        EntryEventListActivity events = athleteEvents();
        tapRow(events, R.id.title_tv, "男子甲组100米");
        choose("取消报名");
        assertEquals("您确定要取消：'男子甲组100米' 的报名吗？", message());
        // The cancel confirmation's button reads 要取消 rather than 确定.
        confirm("要取消");
        waitForMessage("取消成功");
        waitUntil(() -> status(events, "男子甲组100米").equals("状态：未报名"));
        // Cancelling deletes both the entry row and its entry result.
        assertNull(store.find("entries", "entryid", "1001"));
        assertNull(store.find("entryresults", "entryid", "1001"));
    }

    @Test
    public void anAthleteChangesHisEntryResultOnTheWheels() throws Exception {
        EntryEventListActivity events = athleteEvents();
        tapRow(events, R.id.title_tv, "男子甲组100米");
        choose("报名成绩修改");
        Intent next = waitForStarted(events);
        assertEquals("1001", next.getStringExtra("entryid"));
        ChengJIListActivity results = open(ChengJIListActivity.class, next);
        tapRow(results, R.id.title_tv, "报名成绩");
        assertEquals("10.52", text(row(list(results), 0), R.id.member_tv));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.fen_ly_1).getVisibility());
        ((WheelView) dialog.findViewById(R.id.miao_ly_1)).setCurrentItem(11);
        ((WheelView) dialog.findViewById(R.id.haomiap_ly_1)).setCurrentItem(5);
        ok();
        waitForToast("保存成功");
        assertTrue(results.isFinishing());
        assertEquals("11.05", Store.str(store.find("entryresults", "entryid", "1001"), "result"));
    }

    // ---- the rules and error paths the jobs rest on ----

    /** Lets answers still on their way arrive (for checks that nothing shows). */
    private static void settle() throws Exception {
        // The first idle runs work already queued, the sleep gives replies time to arrive in real
        // time, and the second idle runs what they posted; without this, a check that a list stays
        // empty could pass before any reply arrived.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void addEntry(String sportid, String eventid, String entryid, String athleteid) {
        // Copying the seed entry 1001 keeps every other field of a real entry, and deepCopy leaves
        // 1001 itself unchanged.
        JsonObject entry = store.find("entries", "entryid", "1001").deepCopy();
        entry.addProperty("sportid", sportid);
        entry.addProperty("eventid", eventid);
        entry.addProperty("entryid", entryid);
        // Every added entry gets number 6, which is why statuses after addEntry read 参赛号6.
        entry.addProperty("entryno", 6);
        entry.addProperty("athleteid", athleteid);
        store.insert("entries", entry);
    }

    @Test
    public void noEventIsOfferedWhenTheAthleteInfoIsRefused() throws Exception {
        // The athlete is moved to game G003 only after the athlete list showed, so the event
        // list's athlete-info request is the one that is refused.
        CoachEntryEventListActivity events = coachPicking("乒乓球", "林涛",
                () -> store.find("athletes", "athleteid", "A013").addProperty("gameid", "G003")).get();
        waitForToast("该运动员未在本赛事注册");
        settle();
        // After the refusal no events are listed and the header carries no unit in brackets.
        assertEquals(0, list(events).getAdapter().getItemCount());
        assertEquals("小项列表：", text(events, R.id.text_1));
    }

    @Test
    public void anEventEnteredMeanwhileIsRefusedAndThenShownEntered() throws Exception {
        EntryEventListActivity events = athleteEvents();
        assertEquals("状态：未报名", status(events, "男子甲组跳远"));
        // The entry is added behind the loaded list, so the screen still shows the event as not
        // entered when it is tapped.
        addEntry("SP01", "EV0103", "1006", "A001");
        tapRow(events, R.id.title_tv, "男子甲组跳远");
        choose("新增报名");
        confirm("确定");
        waitForMessage("该运动员已报名该小项");
        waitUntil(() -> status(events, "男子甲组跳远").equals("状态：已报名 参赛号6"));
        // The refused entry must not open a result screen, and the store must still hold a single
        // entry for this event and athlete.
        assertNull(shadowOf(events).getNextStartedActivity());
        assertEquals(1, store.where("entries", "eventid", "EV0103", "athleteid", "A001").size());
    }

    @Test
    public void detailsMustNotBeEmptyAndHeightComesWithWeight() throws Exception {
        // Switching needweight on for the sport makes the height and weight row show, as 182/72
        // for the seed athlete.
        store.find("sports", "sportid", "SP01").addProperty("needweight", 1);
        EntryEventListActivity events = athleteEvents();
        waitUntil(() -> "182/72".equals(text(events, R.id.heightAndweight)));
        assertTrue(events.findViewById(R.id.card_id_layout).performClick());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.high)).setText("183");
        // Only height was typed, so the empty weight field triggers the emptiness toast and
        // neither value is saved.
        ok();
        assertEquals("信息不可为空", toast());
        assertTrue(events.findViewById(R.id.sportsList_enroll_layout).performClick());
        enter(R.id.into, "  ");
        assertEquals("信息不可为空", toast());
        // Both refusals leave the stored weight and shirt number at their seed values.
        assertEquals("72", Store.str(store.find("athletes", "athleteid", "A001"), "weight"));
        assertEquals("101", Store.str(store.find("entryathletes", "athleteid", "A001"), "shirtno"));

        assertTrue(events.findViewById(R.id.card_id_layout).performClick());
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.high)).setText("183");
        ((EditText) dialog.findViewById(R.id.wight)).setText("75");
        ok();
        waitUntil(() -> "75".equals(Store.str(store.find("athletes", "athleteid", "A001"), "weight")));
        waitForToast("信息保存成功!!");
        // With both fields filled, the row and the store show the new pair 183/75.
        assertEquals("183/75", text(events, R.id.heightAndweight));
        assertEquals("183", Store.str(store.find("athletes", "athleteid", "A001"), "height"));
    }

    @Test
    public void anEventWithoutResultOrPartnerOffersNeither() throws Exception {
        CoachEntryEventListActivity events = coachPicks("乒乓球", "林涛");
        tapRow(events, R.id.title_tv, "男子单打");
        // This event refuses a result change with a toast and opens no screen.
        choose("报名成绩修改");
        assertEquals("当前小项无法进行报名成绩修改！！", toast());
        tapRow(events, R.id.title_tv, "混合双打");
        choose("配对报名");
        EntryPairingActivity pick = open(EntryPairingActivity.class, waitForStarted(events));
        // Pairing is asked for the athlete's own delegation D01, and after settle() its list is
        // still empty, so there is nobody to pair with.
        assertEquals("D01", pick.getIntent().getStringExtra("delegationid"));
        settle();
        assertEquals(0, list(pick).getAdapter().getItemCount());
    }

    /** The result screen as the event list opens it for this entry. */
    private static ChengJIListActivity results(String sportid, String eventid, String entryid, int resulttype) {
        // Opens the result screen straight from extras, skipping the event list; A001 and game
        // G001 are fixed, and resulttype selects the kind of input, as the test below shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChengJIListActivity.class);
        intent.putExtra("gameid", "G001");
        intent.putExtra("sportid", sportid);
        intent.putExtra("eventid", eventid);
        intent.putExtra("athleteid", "A001");
        intent.putExtra("entryid", entryid);
        intent.putExtra("resulttype", resulttype);
        return open(ChengJIListActivity.class, intent);
    }

    @Test
    public void eachResultTypeHasItsInputAndSeveralResultsStayOpen() throws Exception {
        loginAs("13800000021");
        addEntry("SP01", "EV0103", "1006", "A001");
        // Result type 4 edits through the seconds and hundredths wheels; per the assertion below,
        // wheel items 7 and 4 are shown as 07.05.
        ChengJIListActivity jump = results("SP01", "EV0103", "1006", 4);
        tapRow(jump, R.id.title_tv, "近期成绩");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((WheelView) dialog.findViewById(R.id.miao_ly_1)).setCurrentItem(7);
        ((WheelView) dialog.findViewById(R.id.haomiap_ly_1)).setCurrentItem(4);
        ok();
        waitForToast("保存成功");
        waitUntil(() -> "07.05".equals(text(row(list(jump), 1), R.id.member_tv)));
        // Saving a recent result keeps the screen open for more results, while saving the entry
        // result, as with type 5 below, finishes it.
        assertFalse(jump.isFinishing());

        addEntry("SP04", "EV0401", "1007", "A008");
        ChengJIListActivity weight = results("SP04", "EV0401", "1007", 5);
        tapRow(weight, R.id.title_tv, "报名成绩");
        // Type 5 takes a typed value; a blank one is refused with a toast, so the row is tapped
        // again before the real value is entered.
        enter(R.id.gongjin, " ");
        assertEquals("输入的信息不可为空！！！", toast());
        tapRow(weight, R.id.title_tv, "报名成绩");
        enter(R.id.gongjin, "61.5");
        waitForToast("保存成功");
        // The value 61.5 is stored exactly as typed, and this save closes the screen.
        assertTrue(weight.isFinishing());
        assertEquals("61.5", Store.str(store.find("entryresults", "entryid", "1007"), "result"));
    }
}
