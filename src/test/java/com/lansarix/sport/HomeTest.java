/*
 * Robolectric tests that drive the home screen of a game and the screens it opens. home() gets the
 * user's game list, taps the named game and builds the started HomeActivity. menu() and tab() then
 * switch tabs by their menu text, and filter() narrows the tab shown to one sport. Each new screen
 * is built by next() from the Intent its parent started. Tests that change the shared store do so
 * before home(), so the changed records are already there when the screens fetch their data.
 * rows() and its callers turn lists into plain strings so whole screens can be compared with
 * equals.
 */
package com.lansarix.sport;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lansarix.sport.activity.AllXmActivity;
import com.lansarix.sport.activity.CSPersonActivity;
import com.lansarix.sport.activity.DBTCJDetailActivity;
import com.lansarix.sport.activity.GameActivity;
import com.lansarix.sport.activity.HomeActivity;
import com.lansarix.sport.activity.JSCJDetailActivity;
import com.lansarix.sport.activity.JSXMDetailActivity;
import com.lansarix.sport.activity.JSXMDetail_NewActivity;
import com.lansarix.sport.view.ResultListDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import stubs.server.Store;
import xyz.belnenix.libs.bean.DateBean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends SportTest {

    private static List<String> list(String... texts) {
        return Arrays.asList(texts);
    }

    /** Builds the next screen from the Intent this one started. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the Intent off Robolectric's queue, so each started screen
        // can be fetched only once. The class-name check fails here if a different screen was
        // started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the captured Intent hands its extras to the new screen, and setup() runs
        // it through create, start and resume so its views exist.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Logs in, taps the named game in the game list and opens the home screen it starts. */
    private static HomeActivity home(String gamename) throws Exception {
        GameActivity game = gameListAs("13800000021");
        RecyclerView games = game.findViewById(android.R.id.list);
        // Titles are compared exactly, and the first matching row is clicked.
        for (int i = 0; i < games.getAdapter().getItemCount(); i++) {
            View row = row(games, i);
            if (gamename.equals(((TextView) row.findViewById(R.id.title_tv)).getText().toString())) {
                // performClick returns true only when a click listener took the tap, so an inert
                // row fails here instead of timing out later.
                assertTrue(row.performClick());
                return next(game, HomeActivity.class);
            }
        }
        throw new AssertionError(gamename + " not listed");
    }

    /** Lays a list out on a tall screen so that all its rows exist. */
    private static <T extends ViewGroup> T laidOut(T list) {
        // A recycling list only creates child views for the rows that fit on screen. At 20000 px
        // tall, even 100 rows of 150 px each fit, so every row becomes a child. Child index i then
        // equals adapter position i, which pick(), day() and filter() rely on.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        return list;
    }

    /** Each row of a list as the texts of these views, joined by spaces (rows without them left out). */
    private static List<String> rows(ViewGroup list, int... ids) {
        // The list is laid out again on every call, so polling callers read the list's current
        // rows rather than those from an earlier pass.
        laidOut(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            for (int id : ids) {
                // findViewById searches the row and its descendants. The same helper therefore
                // reads header rows with one id and item rows with another.
                View view = list.getChildAt(i).findViewById(id);
                if (view != null) {
                    texts.add(((TextView) view).getText().toString());
                }
            }
            if (!texts.isEmpty()) {
                // Texts are joined in the order of the ids given. For example, ids title and
                // arrangetitle with texts "A" and "B" give "A B".
                out.add(String.join(" ", texts));
            }
        }
        return out;
    }

    private static void pick(AbsListView list, int position) {
        // The position is also passed as the item id. pick(list, text) gets -1 here when no title
        // matches.
        laidOut(list).performItemClick(list.getChildAt(position), position, position);
    }

    private static void pick(AbsListView list, String text) {
        // Only a row whose whole title text equals the text matches.
        pick(list, rows(list, R.id.title).indexOf(text));
    }

    private static View bar(Activity screen, int id) {
        // The search is confined to the title bar, because ids such as left, right and title also
        // occur inside tabs (the schedule tab has its own left and right).
        return screen.findViewById(R.id.titlebar).findViewById(id);
    }

    private static String title(Activity screen) {
        return ((TextView) bar(screen, R.id.title)).getText().toString();
    }

    /** Opens the left menu and picks the entry with this text. */
    private static void menu(HomeActivity home, String text) {
        // The left button opens the menu as a dialog, so the latest dialog is the menu.
        assertTrue(bar(home, R.id.left).performClick());
        pick((AbsListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv), text);
        // Running the main looper's pending tasks lets the tab switch finish before tab() looks up
        // the fragment.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of the tab shown. */
    private static View tab(HomeActivity home, String text) {
        // Fragments are tagged with their menu text. A tab never opened gives null here, and the
        // test fails with a NullPointerException.
        return home.getSupportFragmentManager().findFragmentByTag(text).getView();
    }

    /** Opens the right filter, taps this sport (ticks it, or unticks it if ticked) and confirms. */
    private static void filter(HomeActivity home, String sportname) {
        // The filter button has to be visible; the schedule tab makes it INVISIBLE.
        assertEquals(View.VISIBLE, bar(home, R.id.right).getVisibility());
        assertTrue(bar(home, R.id.right).performClick());
        Dialog dialog = ShadowDialog.getLatestDialog();
        AbsListView sports = dialog.findViewById(R.id.lv);
        // The row itself is clicked rather than the list item, so it is the row's own click
        // handling that toggles the sport.
        assertTrue(sports.getChildAt(rows(sports, R.id.title).indexOf(sportname)).performClick());
        // Confirming starts the reload, which arrives later, so callers wait for the new rows.
        assertTrue(dialog.findViewById(R.id.queding).performClick());
    }

    /** Opens a tab of sports or delegations and taps the one with this name. */
    private static void open(HomeActivity home, String tabText, String name) throws Exception {
        menu(home, tabText);
        AbsListView grid = tab(home, tabText).findViewById(R.id.gv);
        // The grid fills asynchronously, so the name must appear before pick() can find its row.
        waitUntil(() -> rows(grid, R.id.title).contains(name));
        pick(grid, name);
    }

    /** The calendar cell of this day of the month shown. */
    private static View day(GridView calendar, int day) {
        laidOut(calendar);
        // The grid also shows days of the neighbouring months with the same day numbers. For
        // example, day 30 of the previous month and day 30 of the shown month both give getDay 30,
        // so isCurrMonth decides.
        for (int i = 0; i < calendar.getCount(); i++) {
            DateBean<?> bean = (DateBean<?>) calendar.getAdapter().getItem(i);
            if (bean.isCurrMonth() && bean.getDay() == day) {
                return calendar.getChildAt(i);
            }
        }
        throw new AssertionError("no day " + day);
    }

    private static boolean marked(GridView calendar, int day, int mark) {
        // The mark is an indicator view inside the cell, and it counts as shown only when VISIBLE.
        return day(calendar, day).findViewById(mark).getVisibility() == View.VISIBLE;
    }

    /** A grouped programme: its group titles, then its arrangements. */
    private static List<String> programme(Activity screen) {
        // Two passes put all group titles before all arrangements. For example, rows [A, x, B, y]
        // become [A, B, x, y], so the expected lists say nothing about which arrangement sits
        // under which group.
        List<String> out = new ArrayList<>(rows((ViewGroup) screen.findViewById(R.id.lv), R.id.title));
        out.addAll(rows((ViewGroup) screen.findViewById(R.id.lv), R.id.arrangetitle));
        return out;
    }

    /** Taps an arrangement of a grouped programme and waits for its list of result files. */
    private static AbsListView results(Activity screen, String arrangetitle) throws Exception {
        ViewGroup lv = screen.findViewById(R.id.lv);
        // The dialog from before the tap is remembered, because the loading dialog that shows
        // first would otherwise already count as a new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        // indexOf counts only rows carrying one of the two ids. It matches child positions as long
        // as every child is either a group title or an arrangement.
        assertTrue(lv.getChildAt(rows(lv, R.id.title, R.id.arrangetitle).indexOf(arrangetitle)).performClick());
        // The request's loading dialog shows first.
        waitUntil(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog() instanceof ResultListDialog);
        return ShadowDialog.getLatestDialog().findViewById(R.id.result);
    }

    private static List<String> tabs(Activity screen) {
        ViewPager pager = screen.findViewById(R.id.pager);
        List<String> out = new ArrayList<>();
        // Titles come from the adapter rather than from drawn tab views, so they are readable
        // before layout.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            out.add(pager.getAdapter().getPageTitle(i).toString());
        }
        return out;
    }

    /** The view of the page the pager shows. */
    private static View page(Activity screen) {
        ViewPager pager = screen.findViewById(R.id.pager);
        // The fragment at the current position is taken from the adapter, and its view is null
        // until that fragment has created it.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    private static List<String> ranks(Activity screen) {
        if (((ViewPager) screen.findViewById(R.id.pager)).getAdapter().getCount() == 0) {
            return new ArrayList<>(); // the rankings have not arrived yet
        }
        // Each ranking row is read as event, place, result, athletes and delegation, in that
        // order.
        return rows((ViewGroup) page(screen).findViewById(android.R.id.list),
                R.id.tv_eventtitle, R.id.tv_place, R.id.tv_result, R.id.tv_athletes, R.id.tv_delegationname);
    }

    /** The groups of the athletes screen, as "title: name name ...". */
    private static List<String> athletes(CSPersonActivity screen) {
        // Each child is one group with a title and its own grid. For example, title "T" with names
        // "a" and "b" gives "T: a b".
        ViewGroup lv = laidOut((ViewGroup) screen.findViewById(R.id.athleteList));
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getChildCount(); i++) {
            View group = lv.getChildAt(i);
            // rows() lays out each inner grid itself, so names in lower groups are read as well.
            out.add(text(group, R.id.title) + ": " + String.join(" ", rows((ViewGroup) group.findViewById(R.id.gv), R.id.name)));
        }
        return out;
    }

    /** Waits for the athlete card and gives its texts, name to weight. */
    private static List<String> card() throws Exception {
        // The condition waits for a showing dialog that has a weight field, so a loading dialog or
        // an earlier, dismissed card is not read.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.weight) != null);
        List<String> out = new ArrayList<>();
        // The fields are read from name to weight, the order the expected lists use.
        for (int id : new int[]{R.id.name, R.id.sportname, R.id.age, R.id.gender, R.id.delegationname, R.id.height, R.id.weight}) {
            out.add(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), id));
        }
        return out;
    }

    private static void search(View tab, String name) {
        EditText search = tab.findViewById(R.id.search_et);
        // onEditorAction with IME_ACTION_SEARCH stands in for pressing the keyboard's search key,
        // which is what starts the search.
        search.setText(name);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void theLeftMenuShowsTheGamesTabsTheUserAndLeadsBackToTheGameList() throws Exception {
        // Giving the user an athlete's stored photo before the screen opens gives the menu's head
        // image something to load.
        store.find("users", "userid", "13800000021").addProperty("photo",
                Store.str(store.find("athletephotos", "athleteid", "A001", "photoid", "11"), "photo"));
        HomeActivity home = home("市第一届运动会");
        assertEquals("竞赛项目", title(home));
        assertTrue(bar(home, R.id.left).performClick());
        Dialog menu = ShadowDialog.getLatestDialog();
        // The first game's menu has nine entries, while the second game's menu below has six.
        assertEquals(list("竞赛日程", "竞赛项目", "竞赛成绩", "代表团成绩", "破纪录", "参赛运动员", "奖牌榜", "团体总分", "其他赛事"),
                rows((ViewGroup) menu.findViewById(R.id.lv), R.id.title));
        assertEquals("13800000021", text(menu.getWindow().getDecorView(), R.id.tv_user_name));
        // The head image loads asynchronously, so the test waits until a bitmap is set.
        waitUntil(() -> ((ImageView) menu.findViewById(R.id.iv_user_head)).getDrawable() instanceof BitmapDrawable);
        // The menu is closed first so that menu() opens and reads a fresh one.
        menu.dismiss();
        menu(home, "其他赛事");
        // The last entry starts the game list and finishes the home screen.
        assertEquals(GameActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());

        HomeActivity school = home("市青少年锦标赛");
        assertTrue(bar(school, R.id.left).performClick());
        assertEquals(list("竞赛日程", "竞赛项目", "竞赛成绩", "代表团成绩", "参赛运动员", "其他赛事"),
                rows((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.lv), R.id.title));
    }

    @Test
    public void theRightFilterListsTheGamesSportsAndNarrowsTheTabShown() throws Exception {
        HomeActivity home = home("市第一届运动会");
        // The records tab fills asynchronously, so the test waits for all four rows before
        // comparing them.
        menu(home, "破纪录");
        ViewGroup records = tab(home, "破纪录").findViewById(R.id.lv);
        waitUntil(() -> rows(records, R.id.tv_athletes).size() == 4);
        assertEquals(list("田径 男子甲组100米 李四 10.35 10.41", "田径 男子甲组4×100米接力 李四、杨帆、沈阳、许亮 41.20 41.35",
                "游泳 女子甲组50米自由泳 张婷 26.80 27.02", "举重 男子61公斤级 周强 275 270"),
                rows(records, R.id.tv_sportname, R.id.tv_eventtitle, R.id.tv_athletes, R.id.tv_result, R.id.tv_oldresult));
        // The filter lists the game's sports. It is dismissed without confirming, so nothing is
        // narrowed yet.
        assertTrue(bar(home, R.id.right).performClick());
        assertEquals(list("田径", "游泳", "乒乓球", "举重"), rows((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.lv), R.id.title));
        ShadowDialog.getLatestDialog().dismiss();

        // Ticking one sport leaves only that sport's single record.
        filter(home, "游泳");
        waitUntil(() -> rows(records, R.id.tv_athletes).equals(list("张婷")));
        assertEquals(list("南湖区代表团 市青少年纪录 2026-10-18 决赛"),
                rows(records, R.id.tv_delegationname, R.id.tv_recordtype, R.id.tv_resulttime, R.id.tv_round));
        // After this tap no record is listed.
        filter(home, "乒乓球");
        waitUntil(() -> rows(records, R.id.tv_athletes).isEmpty());
        // Tapping the same sport again brings back all four records, so no sport is narrowing the
        // list any more.
        filter(home, "乒乓球");
        waitUntil(() -> rows(records, R.id.tv_athletes).size() == 4);

        // The schedule tab hides the filter button.
        menu(home, "竞赛日程");
        assertEquals(View.INVISIBLE, bar(home, R.id.right).getVisibility());
    }

    @Test
    public void theScheduleShowsTheMonthsDaysAndADaysProgramme() throws Exception {
        HomeActivity home = home("市第一届运动会");
        menu(home, "竞赛日程");
        View jsrc = tab(home, "竞赛日程");
        GridView calendar = jsrc.findViewById(R.id.calendar_gv);
        // The calendar opens on the month of the games. Day 17 has a match mark but no final mark,
        // while day 18 has a final mark.
        waitUntil(() -> "2026年10月".equals(text(jsrc, R.id.date)) && marked(calendar, 17, R.id.bisai));
        assertFalse(marked(calendar, 17, R.id.juesai));
        assertTrue(marked(calendar, 18, R.id.juesai));
        assertFalse(marked(calendar, 21, R.id.bisai));
        // Both the month header and the marks are checked, because paging away and back redraws
        // the marks asynchronously.
        assertTrue(jsrc.findViewById(R.id.left).performClick());
        waitUntil(() -> "2026年9月".equals(text(jsrc, R.id.date)));
        assertTrue(jsrc.findViewById(R.id.right).performClick());
        waitUntil(() -> "2026年10月".equals(text(jsrc, R.id.date)) && marked(calendar, 20, R.id.juesai));

        // Tapping a day with matches shows that day's sports below the calendar.
        assertTrue(day(calendar, 17).performClick());
        AbsListView sports = jsrc.findViewById(R.id.xm);
        waitUntil(() -> sports.getVisibility() == View.VISIBLE);
        assertEquals(list("田径", "游泳"), rows(sports, R.id.title));
        // Picking a sport opens that day's programme for the sport, titled with the date followed
        // by the sport.
        pick(sports, "游泳");
        AllXmActivity swimming = next(home, AllXmActivity.class);
        assertEquals("2026-10-17游泳比赛项目", title(swimming));
        waitUntil(() -> programme(swimming).equals(list("游泳", "男子甲组50米自由泳 预赛")));

        // The button opens the whole day's programme instead of a single sport's.
        assertTrue(jsrc.findViewById(R.id.btn).performClick());
        AllXmActivity all = next(home, AllXmActivity.class);
        assertEquals("2026-10-17全部比赛项目", title(all));
        waitUntil(() -> programme(all).equals(list("田径", "游泳", "男子甲组100米 预赛", "女子甲组100米 预赛", "男子甲组50米自由泳 预赛")));
    }

    @Test
    public void theCalendarOpensOnTheMonthOfTheFirstGameDayOrTodayWithoutGames() throws Exception {
        // A deep copy is inserted with its own number and a date in the previous month, so the
        // stored original is left unchanged. The calendar then opens on the month of this earliest
        // game day.
        JsonObject early = store.find("arranges", "arrangeno", "AR001").deepCopy();
        early.addProperty("arrangeno", "AR020");
        early.addProperty("gamedate", "2026-08-31");
        store.insert("arranges", early);
        HomeActivity home = home("市第一届运动会");
        menu(home, "竞赛日程");
        View jsrc = tab(home, "竞赛日程");
        waitUntil(() -> "2026年8月".equals(text(jsrc, R.id.date)));
        waitUntil(() -> marked((GridView) jsrc.findViewById(R.id.calendar_gv), 31, R.id.bisai));

        // A game with no arrangements opens the calendar on the current month.
        HomeActivity none = home("市民健身大赛");
        menu(none, "竞赛日程");
        View empty = tab(none, "竞赛日程");
        LocalDate today = LocalDate.now();
        waitUntil(() -> (today.getYear() + "年" + today.getMonthValue() + "月").equals(text(empty, R.id.date)));
        assertTrue(day((GridView) empty.findViewById(R.id.calendar_gv), today.getDayOfMonth()).performClick());
        // Once the click has run, the sport list and the button both stay GONE, because the day
        // has no matches.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, empty.findViewById(R.id.xm).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.btn).getVisibility());
    }

    @Test
    public void aPublishedResultFileOpensAndTheRankingsNoticeOpensTheRankings() throws Exception {
        HomeActivity home = home("市第一届运动会");
        menu(home, "竞赛日程");
        View jsrc = tab(home, "竞赛日程");
        GridView calendar = jsrc.findViewById(R.id.calendar_gv);
        waitUntil(() -> marked(calendar, 18, R.id.juesai));
        assertTrue(day(calendar, 18).performClick());
        waitUntil(() -> jsrc.findViewById(R.id.btn).getVisibility() == View.VISIBLE);
        assertTrue(jsrc.findViewById(R.id.btn).performClick());
        AllXmActivity day = next(home, AllXmActivity.class);
        waitUntil(() -> programme(day).contains("男子甲组100米 决赛"));

        // Tapping a final waits for the result dialog, which lists five kinds of result file.
        AbsListView files = results(day, "男子甲组100米 决赛");
        assertEquals(list("决赛成绩单", "名次公告", "颁奖照片", "技术统计", "比赛录像"), rows(files, R.id.title));
        pick(files, "决赛成绩单");
        // The file is announced as loading before it opens.
        assertEquals("决赛成绩单加载中，请稍后", toast());
        Intent view = waitForStarted(day);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The opened file is named after the arrangement number, and its bytes equal the stored
        // content decoded from Base64.
        File file = new File(view.getData().getPath());
        assertEquals("AR004.txt", file.getName());
        assertArrayEquals(Base64.getDecoder().decode(Store.str(store.find("arrangeresults", "resultid", "R0401"), "content")),
                Files.readAllBytes(file.toPath()));

        // The rankings entry opens the rankings screen directly, passing the sport title and the
        // sport and event ids as extras.
        pick(files, "名次公告");
        Intent rankings = shadowOf(day).getNextStartedActivity();
        assertEquals(JSXMDetail_NewActivity.class.getName(), rankings.getComponent().getClassName());
        assertEquals(list("田径", "SP01", "EV0101"), list(rankings.getStringExtra("title"),
                rankings.getStringExtra("sportid"), rankings.getStringExtra("eventid")));
    }

    @Test
    public void resultFilesNotYetPublishedDoNotOpen() throws Exception {
        // Blanking this record's content before the screen opens makes its file count as
        // unpublished.
        store.find("arrangeresults", "resultid", "R0403").addProperty("content", "");
        HomeActivity home = home("市第一届运动会");
        open(home, "竞赛成绩", "田径");
        JSCJDetailActivity athletics = next(home, JSCJDetailActivity.class);
        waitUntil(() -> programme(athletics).contains("男子甲组100米 决赛"));
        AbsListView files = results(athletics, "男子甲组100米 决赛");
        // The first two entries answer with a toast alone, and neither opens anything.
        pick(files, "技术统计");
        assertEquals("技术统计已上传待确认", toast());
        pick(files, "比赛录像");
        assertEquals("比赛录像未上传", toast());
        // The third entry first announces loading, then reports that the file is not published,
        // and no screen is started.
        pick(files, "颁奖照片");
        assertEquals("颁奖照片加载中，请稍后", toast());
        waitForToast("该成绩文件尚未公布");
        assertNull(shadowOf(athletics).getNextStartedActivity());
    }

    @Test
    public void theResultsTabShowsASportsProgrammeByDate() throws Exception {
        HomeActivity home = home("市第一届运动会");
        open(home, "竞赛成绩", "乒乓球");
        JSCJDetailActivity tableTennis = next(home, JSCJDetailActivity.class);
        assertEquals("乒乓球", title(tableTennis));
        // The results tab groups a sport's arrangements by date, with the date headers first.
        waitUntil(() -> programme(tableTennis).equals(list("2026-10-18", "2026-10-19",
                "男子单打 小组赛", "男子单打 决赛", "女子单打 决赛", "混合双打 决赛")));
        // Each arrangement row shows its start time and status.
        assertEquals(list("2026-10-18  10:00 已结束", "2026-10-19  14:00 已结束", "2026-10-19  15:00 已结束", "2026-10-19  16:00 已结束"),
                rows((ViewGroup) tableTennis.findViewById(R.id.lv), R.id.starttime, R.id.statue));
    }

    @Test
    public void theEventsTabShowsASportsGroupsEventsAndTheirRankings() throws Exception {
        HomeActivity home = home("市第一届运动会");
        open(home, "竞赛项目", "田径");
        JSXMDetailActivity athletics = next(home, JSXMDetailActivity.class);
        assertEquals("田径", title(athletics));
        // The pager's first tab shows all groups, and the remaining tabs show one group each.
        waitUntil(() -> tabs(athletics).equals(list("查看全部", "男子甲组", "女子甲组", "男子乙组")));
        ViewGroup groups = page(athletics).findViewById(R.id.lv);
        assertEquals(list("男子甲组", "女子甲组", "男子乙组"), rows(groups, R.id.title).subList(0, 3));
        AbsListView events = laidOut(groups).getChildAt(0).findViewById(R.id.gv);
        assertEquals(list("100米", "跳远", "4×100米接力"), rows(events, R.id.title));

        // Picking an event opens its rankings alone, so the group tab bar is GONE.
        pick(events, "跳远");
        JSXMDetail_NewActivity longJump = next(athletics, JSXMDetail_NewActivity.class);
        assertEquals("名次信息", title(longJump));
        assertEquals(View.GONE, longJump.findViewById(R.id.tab).getVisibility());
        waitUntil(() -> ranks(longJump).size() == 4);
        assertEquals(list("男子甲组跳远 1 成绩:7.45 陈明 西城区代表团", "男子甲组跳远 2 成绩:7.32 蒋涛 北山区代表团",
                "男子甲组跳远 3 成绩:7.20 沈阳 东城区代表团", "男子甲组跳远 4 成绩:7.05 韦东 南湖区代表团"), ranks(longJump));

        // Clicking a group row opens the rankings for that whole group.
        assertTrue(laidOut(groups).getChildAt(1).performClick());
        JSXMDetail_NewActivity women = next(athletics, JSXMDetail_NewActivity.class);
        assertEquals("女子甲组", title(women));
        // Both the tab count and the ranking count are polled, because the pager is empty until
        // the rankings arrive.
        waitUntil(() -> tabs(women).size() == 4 && ranks(women).size() == 9);
        // The pager starts on the tab of the group that was clicked.
        assertEquals("女子甲组", tabs(women).get(((ViewPager) women.findViewById(R.id.pager)).getCurrentItem()));
        assertEquals("女子甲组100米 1 成绩:11.62 王芳 东城区代表团", ranks(women).get(0));
        assertEquals("女子甲组跳远 3 成绩:5.98 邓洁 北山区代表团", ranks(women).get(8));
    }

    @Test
    public void theDelegationsTabShowsADelegationsMedals() throws Exception {
        HomeActivity home = home("市第一届运动会");
        // The delegations grid lists every delegation, and picking one opens its medals.
        open(home, "代表团成绩", "东城区代表团");
        assertEquals(list("东城区代表团", "西城区代表团", "南湖区代表团", "北山区代表团"),
                rows((ViewGroup) tab(home, "代表团成绩").findViewById(R.id.gv), R.id.title));
        DBTCJDetailActivity east = next(home, DBTCJDetailActivity.class);
        assertEquals("东城区代表团", title(east));
        // The tab titles carry the medal counts, for example three golds, six silvers and three
        // bronzes.
        waitUntil(() -> tabs(east).equals(list("金牌(3)", "银牌(6)", "铜牌(3)")));
        int[] ids = {R.id.tv_sportname, R.id.tv_eventtitle, R.id.tv_result, R.id.tv_score, R.id.tv_athletes};
        assertEquals(list("田径 男子甲组100米 10.35 9 李四", "田径 女子甲组100米 11.62 9 王芳",
                "田径 男子甲组4×100米接力 41.20 18 李四、杨帆、沈阳、许亮"), rows((ViewGroup) page(east).findViewById(R.id.lv), ids));
        ((ViewPager) east.findViewById(R.id.pager)).setCurrentItem(2);
        // Pending tasks are run so that the bronze page's fragment builds its view before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(list("田径 男子甲组跳远 7.20 6 沈阳", "游泳 男子甲组200米混合泳 2:08.90 6 何鹏", "乒乓球 女子单打 -- 6 田甜"),
                rows((ViewGroup) page(east).findViewById(R.id.lv), ids));
    }

    @Test
    public void theMedalTableCountsEveryDelegationsMedalsForAllSportsOrOne() throws Exception {
        HomeActivity home = home("市第一届运动会");
        menu(home, "奖牌榜");
        View jp = tab(home, "奖牌榜");
        ViewGroup lv = jp.findViewById(R.id.lv);
        int[] ids = {R.id.tv_delegationname, R.id.tv_goldens, R.id.tv_silvers, R.id.tv_bronzes, R.id.tv_medals,
                R.id.tv_place_goldens, R.id.tv_place_medals};
        // Medals add up across the row, e.g. 5+2+5=12. The two place columns rank by golds and by
        // total medals, and ties share a place. Totals 12, 11, 12 and 9 give medal places 1, 3, 1
        // and 4.
        List<String> all = list("西城区代表团 5 2 5 12 1 1", "南湖区代表团 4 5 2 11 2 3", "东城区代表团 3 6 3 12 3 1", "北山区代表团 2 1 6 9 4 4");
        waitUntil(() -> rows(lv, ids).equals(all));
        assertEquals("所有项目奖牌统计", text(jp, R.id.title));

        filter(home, "田径");
        // Under the sport filter the medal totals are 5, 5, 4 and 4, which give medal places 1, 1,
        // 3 and 3.
        waitUntil(() -> rows(lv, ids).equals(list("东城区代表团 3 1 1 5 1 1", "西城区代表团 2 2 1 5 2 1",
                "南湖区代表团 1 2 1 4 3 3", "北山区代表团 0 1 3 4 4 3")));
        assertEquals("田径项目奖牌统计", text(jp, R.id.title));
        // The button clears the sport filter, bringing back all sports and the all-sports title.
        assertTrue(jp.findViewById(R.id.btn).performClick());
        waitUntil(() -> rows(lv, ids).equals(all));
        assertEquals("所有项目奖牌统计", text(jp, R.id.title));
    }

    @Test
    public void theTeamScoreTableAddsPlacePointsDoubleEventsAndRecords() throws Exception {
        HomeActivity home = home("市第一届运动会");
        menu(home, "团体总分");
        View zf = tab(home, "团体总分");
        ViewGroup lv = zf.findViewById(R.id.lv);
        int[] ids = {R.id.tv_place, R.id.tv_delegationname, R.id.tv_num1, R.id.tv_num2, R.id.tv_num3, R.id.tv_num4,
                R.id.tv_num5, R.id.tv_num6, R.id.tv_num7, R.id.tv_num8, R.id.tv_double_score, R.id.tv_record_score, R.id.tv_total_score};
        // The eight count columns are how many times each place from first to eighth was won. The
        // totals fit points of 9, 7, 6, 5, 4, 3, 2 and 1 plus the double and record columns. For
        // the first row, 27+42+18+8+16+10=121.
        List<String> all = list("1 东城区代表团 3 6 3 0 2 0 0 0 16 10 121", "2 南湖区代表团 4 5 2 3 0 0 1 0 14 5 119",
                "3 西城区代表团 5 2 5 0 0 2 0 0 7 0 102", "4 北山区代表团 2 1 6 4 0 0 0 1 12 5 99");
        waitUntil(() -> rows(lv, ids).equals(all));
        assertEquals(View.VISIBLE, zf.findViewById(R.id.btn).getVisibility());
        assertEquals("所有项目团体总分榜", text(zf, R.id.title));

        // With one sport chosen only the delegation and total columns are compared, and the order
        // changes with the totals.
        filter(home, "举重");
        waitUntil(() -> rows(lv, R.id.tv_delegationname, R.id.tv_total_score).equals(
                list("北山区代表团 20", "西城区代表团 15", "南湖区代表团 12", "东城区代表团 7")));
        assertEquals("举重项目团体总分榜", text(zf, R.id.title));
        // The button restores the all-sports table.
        assertTrue(zf.findViewById(R.id.btn).performClick());
        waitUntil(() -> rows(lv, ids).equals(all));
    }

    @Test
    public void theAthletesTabFindsAthletesByDelegationSportOrNameAndShowsTheirCard() throws Exception {
        HomeActivity home = home("市第一届运动会");
        // The delegation grid shows each delegation's athlete count. Picking one opens its
        // athletes, grouped by sport.
        open(home, "参赛运动员", "南湖区代表团");
        View cs = tab(home, "参赛运动员");
        assertEquals(list("东城区代表团 3人", "西城区代表团 2人", "南湖区代表团 3人", "北山区代表团 2人"),
                rows((ViewGroup) cs.findViewById(R.id.gv), R.id.title, R.id.num));
        CSPersonActivity south = next(home, CSPersonActivity.class);
        assertEquals("参赛运动员", title(south));
        waitUntil(() -> athletes(south).equals(list("游泳: 张婷", "乒乓球: 赵磊 许敏")));
        // Tapping the first athlete of the first group opens that athlete's card.
        pick((AbsListView) laidOut((ViewGroup) south.findViewById(R.id.athleteList)).getChildAt(0).findViewById(R.id.gv), 0);
        // The expected age is the current year minus a fixed birth year, so the expectation
        // follows the clock.
        assertEquals(list("姓名：张婷", "项目：游泳", "年龄：" + (LocalDate.now().getYear() - 2007), "性别：女",
                "代表团：南湖区代表团", "身高：170", "体重：58"), card());
        ShadowDialog.getLatestDialog().dismiss();

        ((RadioButton) cs.findViewById(R.id.rg_right)).setChecked(true);
        // With the right radio button checked, the same grid lists sports, and picking one groups
        // its athletes by delegation.
        AbsListView sports = cs.findViewById(R.id.gv);
        assertEquals(list("田径", "游泳", "乒乓球", "举重"), rows(sports, R.id.title));
        pick(sports, "乒乓球");
        CSPersonActivity tableTennis = next(home, CSPersonActivity.class);
        waitUntil(() -> athletes(tableTennis).equals(list("南湖区代表团: 赵磊 许敏", "北山区代表团: 孙丽",
                "市体育运动学校: 何军", "东城区代表团: 林涛")));

        // A search shows the results list and hides the grid.
        search(cs, "刘");
        AbsListView found = cs.findViewById(R.id.lv);
        assertEquals(View.VISIBLE, found.getVisibility());
        assertEquals(View.GONE, sports.getVisibility());
        waitUntil(() -> rows(found, R.id.name).equals(list("刘洋")));
        pick(found, 0);
        assertEquals("姓名：刘洋", card().get(0));
        // The card shows the athlete's photo once it has loaded as a bitmap.
        assertTrue(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.icon)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void anAthleteSearchFindingNoneOrAnAthleteGoneMeanwhileShowsNoCard() throws Exception {
        HomeActivity home = home("市第一届运动会");
        menu(home, "参赛运动员");
        View cs = tab(home, "参赛运动员");
        AbsListView found = cs.findViewById(R.id.lv);
        // A search that matches nobody empties the list rather than keeping the earlier results.
        search(cs, "张");
        waitUntil(() -> rows(found, R.id.name).equals(list("张婷")));
        search(cs, "欧阳");
        waitUntil(() -> rows(found, R.id.name).isEmpty());

        search(cs, "张");
        waitUntil(() -> rows(found, R.id.name).equals(list("张婷")));
        // The athlete is deleted after being listed, so the card request finds no record.
        store.delete("athletes", store.find("athletes", "athleteid", "A005"));
        Dialog before = ShadowDialog.getLatestDialog();
        pick(found, 0);
        waitForToast("没有该运动员的资料");
        // Either no new dialog appeared or the new one is not showing, so no card is left on
        // screen.
        assertTrue(ShadowDialog.getLatestDialog() == before || !ShadowDialog.getLatestDialog().isShowing());
    }
}
