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
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lansarix.sport.activity.AllXmActivity;
import com.lansarix.sport.activity.CSPersonActivity;
import com.lansarix.sport.activity.DBTCJDetailActivity;
import com.lansarix.sport.activity.GameActivity;
import com.lansarix.sport.activity.HomeActivity;
import com.lansarix.sport.activity.JSCJDetailActivity;
import com.lansarix.sport.activity.JSXMDetailActivity;
import com.lansarix.sport.activity.JSXMDetail_NewActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import stubs.server.Store;
import xyz.belnenix.libs.bean.DateBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends SportTest {

    /** Logs in, taps the named game in the game list and opens the home screen it starts. */
    private static HomeActivity home(String phone, String gamename) throws Exception {
        GameActivity game = gameListAs(phone);
        RecyclerView list = game.findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (gamename.equals(((TextView) row.findViewById(R.id.title_tv)).getText().toString())) {
                assertTrue(row.performClick());
                Intent next = shadowOf(game).getNextStartedActivity();
                assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
                return Robolectric.buildActivity(HomeActivity.class, next).setup().get();
            }
        }
        throw new AssertionError(gamename + " not listed");
    }

    /** Lays a list or grid out on a tall screen so that all its rows exist. */
    private static <T extends AbsListView> T laidOut(T list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 6000);
        return list;
    }

    /** The texts of a view with this id in each row of a list. */
    private static List<String> texts(AbsListView list, int id) {
        laidOut(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.titlebar).findViewById(R.id.title)).getText().toString();
    }

    /** Opens the left menu and picks the entry with this text. */
    private static void menu(HomeActivity home, String text) throws Exception {
        assertTrue(home.findViewById(R.id.titlebar).findViewById(R.id.left).performClick());
        AbsListView lv = laidOut((AbsListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv));
        int at = texts(lv, R.id.title).indexOf(text);
        assertTrue(text + " in the menu", at >= 0);
        lv.performItemClick(lv.getChildAt(at), at, at);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown tab's view. */
    private static View tab(HomeActivity home, String text) {
        return home.getSupportFragmentManager().findFragmentByTag(text).getView();
    }

    /** Opens the right filter, taps the sport with this name (ticks it, or unticks it if ticked) and confirms. */
    private static void filter(HomeActivity home, String sportname) {
        View right = home.findViewById(R.id.titlebar).findViewById(R.id.right);
        assertEquals(View.VISIBLE, right.getVisibility());
        assertTrue(right.performClick());
        Dialog dialog = ShadowDialog.getLatestDialog();
        AbsListView lv = laidOut((AbsListView) dialog.findViewById(R.id.lv));
        assertTrue(lv.getChildAt(texts(lv, R.id.title).indexOf(sportname)).performClick());
        assertTrue(dialog.findViewById(R.id.queding).performClick());
    }

    @Test
    public void theLeftMenuShowsTheGamesTabsTheUserAndLeadsBackToTheGameList() throws Exception {
        store.find("users", "userid", "13800000021").addProperty("photo",
                Store.str(store.find("athletephotos", "athleteid", "A001", "photoid", "11"), "photo"));
        HomeActivity home = home("13800000021", "市第一届运动会");
        assertEquals("竞赛项目", title(home));
        assertTrue(home.findViewById(R.id.titlebar).findViewById(R.id.left).performClick());
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("竞赛日程", "竞赛项目", "竞赛成绩", "代表团成绩", "破纪录", "参赛运动员", "奖牌榜", "团体总分", "其他赛事"),
                texts((AbsListView) menu.findViewById(R.id.lv), R.id.title));
        assertEquals("13800000021", ((TextView) menu.findViewById(R.id.tv_user_name)).getText().toString());
        waitUntil(() -> ((ImageView) menu.findViewById(R.id.iv_user_head)).getDrawable() instanceof BitmapDrawable);
        menu.dismiss();

        menu(home, "其他赛事");
        assertEquals(GameActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void theDisabledTablesAreLeftOutOfTheMenu() throws Exception {
        HomeActivity home = home("13800000021", "市青少年锦标赛");
        assertTrue(home.findViewById(R.id.titlebar).findViewById(R.id.left).performClick());
        assertEquals(Arrays.asList("竞赛日程", "竞赛项目", "竞赛成绩", "代表团成绩", "参赛运动员", "其他赛事"),
                texts((AbsListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv), R.id.title));
    }

    @Test
    public void theRightFilterListsTheGamesSportsAndNarrowsTheTabShown() throws Exception {
        HomeActivity home = home("13800000021", "市第一届运动会");
        menu(home, "破纪录");
        AbsListView records = tab(home, "破纪录").findViewById(R.id.lv);
        waitUntil(() -> texts(records, R.id.tv_athletes).size() == 4);
        assertEquals(Arrays.asList("李四", "李四、杨帆、沈阳、许亮", "张婷", "周强"), texts(records, R.id.tv_athletes));
        assertEquals(Arrays.asList("10.41", "41.35", "27.02", "270"), texts(records, R.id.tv_oldresult));

        assertTrue(home.findViewById(R.id.titlebar).findViewById(R.id.right).performClick());
        assertEquals(Arrays.asList("田径", "游泳", "乒乓球", "举重"),
                texts((AbsListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv), R.id.title));
        ShadowDialog.getLatestDialog().dismiss();
        filter(home, "游泳");
        waitUntil(() -> texts(records, R.id.tv_athletes).equals(Arrays.asList("张婷")));
        assertEquals(Arrays.asList("女子甲组50米自由泳"), texts(records, R.id.tv_eventtitle));
        assertEquals(Arrays.asList("南湖区代表团"), texts(records, R.id.tv_delegationname));
        filter(home, "乒乓球");
        waitUntil(() -> texts(records, R.id.tv_athletes).isEmpty());
        filter(home, "乒乓球");
        waitUntil(() -> texts(records, R.id.tv_athletes).size() == 4);

        menu(home, "竞赛日程");
        assertEquals(View.INVISIBLE, home.findViewById(R.id.titlebar).findViewById(R.id.right).getVisibility());
    }

    @Test
    public void theMedalTableCountsEveryDelegationsMedalsForAllSportsOrOne() throws Exception {
        HomeActivity home = home("13800000021", "市第一届运动会");
        menu(home, "奖牌榜");
        assertEquals("奖牌榜", title(home));
        View jp = tab(home, "奖牌榜");
        AbsListView lv = jp.findViewById(R.id.lv);
        waitUntil(() -> texts(lv, R.id.tv_goldens).equals(Arrays.asList("5", "4", "3", "2")));
        assertEquals("所有项目奖牌统计", ((TextView) jp.findViewById(R.id.title)).getText().toString());
        assertEquals(Arrays.asList("西城区代表团", "南湖区代表团", "东城区代表团", "北山区代表团"), texts(lv, R.id.tv_delegationname));
        assertEquals(Arrays.asList("2", "5", "6", "1"), texts(lv, R.id.tv_silvers));
        assertEquals(Arrays.asList("5", "2", "3", "6"), texts(lv, R.id.tv_bronzes));
        assertEquals(Arrays.asList("12", "11", "12", "9"), texts(lv, R.id.tv_medals));
        assertEquals(Arrays.asList("1", "2", "3", "4"), texts(lv, R.id.tv_place_goldens));
        assertEquals(Arrays.asList("1", "3", "1", "4"), texts(lv, R.id.tv_place_medals));

        filter(home, "田径");
        waitUntil(() -> texts(lv, R.id.tv_goldens).equals(Arrays.asList("3", "2", "1", "0")));
        assertEquals("田径项目奖牌统计", ((TextView) jp.findViewById(R.id.title)).getText().toString());
        assertEquals(Arrays.asList("东城区代表团", "西城区代表团", "南湖区代表团", "北山区代表团"), texts(lv, R.id.tv_delegationname));
        assertEquals(Arrays.asList("5", "5", "4", "4"), texts(lv, R.id.tv_medals));
        assertEquals(Arrays.asList("1", "1", "3", "3"), texts(lv, R.id.tv_place_medals));

        assertTrue(jp.findViewById(R.id.btn).performClick());
        waitUntil(() -> texts(lv, R.id.tv_goldens).equals(Arrays.asList("5", "4", "3", "2")));
        assertEquals("所有项目奖牌统计", ((TextView) jp.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void theTeamScoreTableAddsPlacePointsDoubleEventsAndRecords() throws Exception {
        HomeActivity home = home("13800000021", "市第一届运动会");
        menu(home, "团体总分");
        View zf = tab(home, "团体总分");
        AbsListView lv = zf.findViewById(R.id.lv);
        waitUntil(() -> texts(lv, R.id.tv_total_score).size() == 4);
        assertEquals(View.VISIBLE, zf.findViewById(R.id.btn).getVisibility());
        assertEquals("所有项目团体总分榜", ((TextView) zf.findViewById(R.id.title)).getText().toString());
        assertEquals(Arrays.asList("1", "2", "3", "4"), texts(lv, R.id.tv_place));
        assertEquals(Arrays.asList("东城区代表团", "南湖区代表团", "西城区代表团", "北山区代表团"), texts(lv, R.id.tv_delegationname));
        assertEquals(Arrays.asList("3", "4", "5", "2"), texts(lv, R.id.tv_num1));
        assertEquals(Arrays.asList("0", "3", "0", "4"), texts(lv, R.id.tv_num4));
        assertEquals(Arrays.asList("2", "0", "0", "0"), texts(lv, R.id.tv_num5));
        assertEquals(Arrays.asList("0", "0", "0", "1"), texts(lv, R.id.tv_num8));
        assertEquals(Arrays.asList("16", "14", "7", "12"), texts(lv, R.id.tv_double_score));
        assertEquals(Arrays.asList("10", "5", "0", "5"), texts(lv, R.id.tv_record_score));
        assertEquals(Arrays.asList("121", "119", "102", "99"), texts(lv, R.id.tv_total_score));

        filter(home, "举重");
        waitUntil(() -> texts(lv, R.id.tv_total_score).equals(Arrays.asList("20", "15", "12", "7")));
        assertEquals("举重项目团体总分榜", ((TextView) zf.findViewById(R.id.title)).getText().toString());
        assertEquals(Arrays.asList("北山区代表团", "西城区代表团", "南湖区代表团", "东城区代表团"), texts(lv, R.id.tv_delegationname));
        assertTrue(zf.findViewById(R.id.btn).performClick());
        waitUntil(() -> texts(lv, R.id.tv_total_score).equals(Arrays.asList("121", "119", "102", "99")));
    }

    /** The calendar cell of this day of the month shown. */
    private static View day(GridView calendar, int day) {
        laidOut(calendar);
        for (int i = 0; i < calendar.getCount(); i++) {
            DateBean<?> bean = (DateBean<?>) calendar.getAdapter().getItem(i);
            if (bean.isCurrMonth() && bean.getDay() == day) {
                return calendar.getChildAt(i);
            }
        }
        throw new AssertionError("no day " + day);
    }

    private static boolean shown(View view, int id) {
        return view.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Builds the next screen from the Intent this one started. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts of a grouped list: group titles and the rows' arrangement titles, in order. */
    private static List<String> programme(Activity screen) {
        ExpandableListView lv = screen.findViewById(R.id.lv);
        List<String> out = new ArrayList<>(texts(lv, R.id.title));
        out.addAll(texts(lv, R.id.arrangetitle));
        return out;
    }

    @Test
    public void theScheduleShowsTheMonthsDaysAndADaysProgramme() throws Exception {
        HomeActivity home = home("13800000021", "市第一届运动会");
        menu(home, "竞赛日程");
        View jsrc = tab(home, "竞赛日程");
        TextView month = jsrc.findViewById(R.id.date);
        GridView calendar = jsrc.findViewById(R.id.calendar_gv);
        waitUntil(() -> "2026年10月".equals(month.getText().toString()) && shown(day(calendar, 17), R.id.bisai));
        assertFalse(shown(day(calendar, 17), R.id.juesai));
        assertTrue(shown(day(calendar, 18), R.id.juesai));
        assertFalse(shown(day(calendar, 21), R.id.bisai));
        assertTrue(jsrc.findViewById(R.id.left).performClick());
        waitUntil(() -> "2026年9月".equals(month.getText().toString()));
        assertTrue(jsrc.findViewById(R.id.right).performClick());
        waitUntil(() -> "2026年10月".equals(month.getText().toString()) && shown(day(calendar, 20), R.id.juesai));

        assertTrue(day(calendar, 17).performClick());
        AbsListView sports = jsrc.findViewById(R.id.xm);
        waitUntil(() -> sports.getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("田径", "游泳"), texts(sports, R.id.title));
        sports.performItemClick(sports.getChildAt(1), 1, 1);
        AllXmActivity swimming = next(home, AllXmActivity.class);
        assertEquals("2026-10-17游泳比赛项目", title(swimming));
        waitUntil(() -> programme(swimming).equals(Arrays.asList("游泳", "男子甲组50米自由泳 预赛")));

        assertTrue(jsrc.findViewById(R.id.btn).performClick());
        AllXmActivity all = next(home, AllXmActivity.class);
        assertEquals("2026-10-17全部比赛项目", title(all));
        waitUntil(() -> programme(all).equals(Arrays.asList("田径", "游泳",
                "男子甲组100米 预赛", "女子甲组100米 预赛", "男子甲组50米自由泳 预赛")));
    }

    @Test
    public void theCalendarOpensOnTheMonthOfTheFirstGameDayOrTodayWithoutGames() throws Exception {
        JsonObject early = store.find("arranges", "arrangeno", "AR001").deepCopy();
        early.addProperty("arrangeno", "AR020");
        early.addProperty("gamedate", "2026-08-31");
        store.insert("arranges", early);
        HomeActivity home = home("13800000021", "市第一届运动会");
        menu(home, "竞赛日程");
        View jsrc = tab(home, "竞赛日程");
        GridView calendar = jsrc.findViewById(R.id.calendar_gv);
        waitUntil(() -> "2026年8月".equals(((TextView) jsrc.findViewById(R.id.date)).getText().toString()));
        waitUntil(() -> shown(day(calendar, 31), R.id.bisai));

        HomeActivity none = home("13800000021", "市民健身大赛");
        menu(none, "竞赛日程");
        View empty = tab(none, "竞赛日程");
        LocalDate today = LocalDate.now();
        waitUntil(() -> (today.getYear() + "年" + today.getMonthValue() + "月").equals(((TextView) empty.findViewById(R.id.date)).getText().toString()));
        assertTrue(day((GridView) empty.findViewById(R.id.calendar_gv), today.getDayOfMonth()).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, empty.findViewById(R.id.xm).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.btn).getVisibility());
    }

    /** Taps the row of this arrangement in a grouped programme and waits for its result files. */
    private static AbsListView results(Activity screen, String arrangetitle) throws Exception {
        ExpandableListView lv = laidOut((ExpandableListView) screen.findViewById(R.id.lv));
        for (int i = 0; i < lv.getChildCount(); i++) {
            TextView t = lv.getChildAt(i).findViewById(R.id.arrangetitle);
            if (t != null && arrangetitle.equals(t.getText().toString())) {
                Dialog before = ShadowDialog.getLatestDialog();
                assertTrue(lv.getChildAt(i).performClick());
                waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.result) != null);
                return laidOut((AbsListView) ShadowDialog.getLatestDialog().findViewById(R.id.result));
            }
        }
        throw new AssertionError(arrangetitle + " not listed");
    }

    private static void pick(AbsListView list, int position) {
        list.performItemClick(list.getChildAt(position), position, position);
    }

    @Test
    public void aPublishedResultFileOpensAndTheRankingsNoticeOpensTheRankings() throws Exception {
        HomeActivity home = home("13800000021", "市第一届运动会");
        menu(home, "竞赛日程");
        View jsrc = tab(home, "竞赛日程");
        GridView calendar = jsrc.findViewById(R.id.calendar_gv);
        waitUntil(() -> shown(day(calendar, 18), R.id.juesai));
        assertTrue(day(calendar, 18).performClick());
        waitUntil(() -> jsrc.findViewById(R.id.btn).getVisibility() == View.VISIBLE);
        assertTrue(jsrc.findViewById(R.id.btn).performClick());
        AllXmActivity day = next(home, AllXmActivity.class);
        waitUntil(() -> programme(day).contains("男子甲组100米 决赛"));

        AbsListView files = results(day, "男子甲组100米 决赛");
        assertEquals(Arrays.asList("决赛成绩单", "名次公告", "颁奖照片", "技术统计", "比赛录像"), texts(files, R.id.title));
        pick(files, 0);
        assertEquals("决赛成绩单加载中，请稍后", toast());
        Intent view = waitForStarted(day);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        File file = new File(view.getData().getPath());
        assertEquals("AR004.txt", file.getName());
        assertEquals(new String(Base64.getDecoder().decode(Store.str(store.find("arrangeresults", "resultid", "R0401"), "content")), StandardCharsets.UTF_8),
                new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));

        pick(files, 1);
        Intent rankings = shadowOf(day).getNextStartedActivity();
        assertEquals(JSXMDetail_NewActivity.class.getName(), rankings.getComponent().getClassName());
        assertEquals("田径", rankings.getStringExtra("title"));
        assertEquals("SP01", rankings.getStringExtra("sportid"));
        assertEquals("EV0101", rankings.getStringExtra("eventid"));
    }

    /** Opens a tab of sports and taps the sport with this name. */
    private static void sport(HomeActivity home, String tabText, String sportname) throws Exception {
        menu(home, tabText);
        AbsListView gv = tab(home, tabText).findViewById(R.id.gv);
        waitUntil(() -> texts(gv, R.id.title).contains(sportname));
        int at = texts(gv, R.id.title).indexOf(sportname);
        gv.performItemClick(gv.getChildAt(at), at, at);
    }

    @Test
    public void theResultsTabShowsASportsProgrammeByDate() throws Exception {
        HomeActivity home = home("13800000021", "市第一届运动会");
        sport(home, "竞赛成绩", "乒乓球");
        JSCJDetailActivity tt = next(home, JSCJDetailActivity.class);
        assertEquals("乒乓球", title(tt));
        waitUntil(() -> programme(tt).equals(Arrays.asList("2026-10-18", "2026-10-19",
                "男子单打 小组赛", "男子单打 决赛", "女子单打 决赛", "混合双打 决赛")));
        assertEquals(Arrays.asList("2026-10-18  10:00", "2026-10-19  14:00", "2026-10-19  15:00", "2026-10-19  16:00"),
                texts((AbsListView) tt.findViewById(R.id.lv), R.id.starttime));
    }

    @Test
    public void resultFilesNotYetPublishedDoNotOpen() throws Exception {
        store.find("arrangeresults", "resultid", "R0403").addProperty("content", "");
        HomeActivity home = home("13800000021", "市第一届运动会");
        sport(home, "竞赛成绩", "田径");
        JSCJDetailActivity athletics = next(home, JSCJDetailActivity.class);
        waitUntil(() -> programme(athletics).contains("男子甲组100米 决赛"));
        AbsListView files = results(athletics, "男子甲组100米 决赛");
        pick(files, 3);
        assertEquals("技术统计已上传待确认", toast());
        pick(files, 4);
        assertEquals("比赛录像未上传", toast());
        pick(files, 2);
        assertEquals("颁奖照片加载中，请稍后", toast());
        waitForToast("该成绩文件尚未公布");
        assertNull(shadowOf(athletics).getNextStartedActivity());
    }

    /** The tab titles of a screen's pager. */
    private static List<String> tabs(Activity screen) {
        ViewPager pager = screen.findViewById(R.id.pager);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            out.add(pager.getAdapter().getPageTitle(i).toString());
        }
        return out;
    }

    /** The view of the page the pager shows. */
    private static View page(Activity screen) {
        ViewPager pager = screen.findViewById(R.id.pager);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    /** The rankings rows of the page shown, as "event place result athletes delegation". */
    private static List<String> ranks(Activity screen) {
        RecyclerView list = page(screen).findViewById(android.R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            StringBuilder text = new StringBuilder();
            for (int id : new int[]{R.id.tv_eventtitle, R.id.tv_place, R.id.tv_result, R.id.tv_athletes, R.id.tv_delegationname}) {
                text.append(text.length() == 0 ? "" : " ").append(((TextView) row.findViewById(id)).getText());
            }
            out.add(text.toString());
        }
        return out;
    }

    @Test
    public void theEventsTabShowsASportsGroupsEventsAndTheirRankings() throws Exception {
        HomeActivity home = home("13800000021", "市第一届运动会");
        sport(home, "竞赛项目", "田径");
        JSXMDetailActivity athletics = next(home, JSXMDetailActivity.class);
        assertEquals("田径", title(athletics));
        waitUntil(() -> tabs(athletics).equals(Arrays.asList("查看全部", "男子甲组", "女子甲组", "男子乙组")));
        AbsListView groups = laidOut((AbsListView) page(athletics).findViewById(R.id.lv));
        assertEquals(Arrays.asList("男子甲组", "女子甲组", "男子乙组"), texts(groups, R.id.title).subList(0, 3));
        AbsListView events = laidOut((AbsListView) groups.getChildAt(0).findViewById(R.id.gv));
        assertEquals(Arrays.asList("100米", "跳远", "4×100米接力"), texts(events, R.id.title));

        pick(events, 1);
        JSXMDetail_NewActivity longJump = next(athletics, JSXMDetail_NewActivity.class);
        assertEquals("名次信息", title(longJump));
        assertEquals(View.GONE, longJump.findViewById(R.id.tab).getVisibility());
        waitUntil(() -> ranks(longJump).size() == 4);
        assertEquals(Arrays.asList("男子甲组跳远 1 成绩:7.45 陈明 西城区代表团", "男子甲组跳远 2 成绩:7.32 蒋涛 北山区代表团",
                "男子甲组跳远 3 成绩:7.20 沈阳 东城区代表团", "男子甲组跳远 4 成绩:7.05 韦东 南湖区代表团"), ranks(longJump));

        assertTrue(laidOut(groups).getChildAt(1).performClick());
        JSXMDetail_NewActivity women = next(athletics, JSXMDetail_NewActivity.class);
        assertEquals("女子甲组", title(women));
        waitUntil(() -> tabs(women).size() == 4 && ranks(women).size() == 9);
        assertEquals("女子甲组", tabs(women).get(((ViewPager) women.findViewById(R.id.pager)).getCurrentItem()));
        assertEquals("女子甲组100米 1 成绩:11.62 王芳 东城区代表团", ranks(women).get(0));
        assertEquals("女子甲组跳远 3 成绩:5.98 邓洁 北山区代表团", ranks(women).get(8));
    }

    /** The rows of a delegation's medal page, as "sport event result score athletes". */
    private static List<String> medals(Activity screen) {
        AbsListView lv = laidOut((AbsListView) page(screen).findViewById(R.id.lv));
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getChildCount(); i++) {
            View row = lv.getChildAt(i);
            StringBuilder text = new StringBuilder();
            for (int id : new int[]{R.id.tv_sportname, R.id.tv_eventtitle, R.id.tv_result, R.id.tv_score, R.id.tv_athletes}) {
                text.append(text.length() == 0 ? "" : " ").append(((TextView) row.findViewById(id)).getText());
            }
            out.add(text.toString());
        }
        return out;
    }

    @Test
    public void theDelegationsTabShowsADelegationsMedals() throws Exception {
        HomeActivity home = home("13800000021", "市第一届运动会");
        sport(home, "代表团成绩", "东城区代表团");
        assertEquals(Arrays.asList("东城区代表团", "西城区代表团", "南湖区代表团", "北山区代表团"),
                texts((AbsListView) tab(home, "代表团成绩").findViewById(R.id.gv), R.id.title));
        DBTCJDetailActivity east = next(home, DBTCJDetailActivity.class);
        assertEquals("东城区代表团", title(east));
        waitUntil(() -> tabs(east).equals(Arrays.asList("金牌(3)", "银牌(6)", "铜牌(3)")));
        assertEquals(Arrays.asList("田径 男子甲组100米 10.35 9 李四", "田径 女子甲组100米 11.62 9 王芳",
                "田径 男子甲组4×100米接力 41.20 18 李四、杨帆、沈阳、许亮"), medals(east));
        ((ViewPager) east.findViewById(R.id.pager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("田径 男子甲组跳远 7.20 6 沈阳", "游泳 男子甲组200米混合泳 2:08.90 6 何鹏",
                "乒乓球 女子单打 -- 6 田甜"), medals(east));
    }

    /** The groups of the athletes screen, as "title: name name ...". */
    private static List<String> athletes(CSPersonActivity screen) {
        AbsListView lv = laidOut((AbsListView) screen.findViewById(R.id.athleteList));
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getChildCount(); i++) {
            View group = lv.getChildAt(i);
            out.add(((TextView) group.findViewById(R.id.title)).getText() + ": "
                    + String.join(" ", texts((AbsListView) group.findViewById(R.id.gv), R.id.name)));
        }
        return out;
    }

    /** Waits for the athlete card and gives its texts, name to weight. */
    private static List<String> card() throws Exception {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.weight) != null);
        Dialog card = ShadowDialog.getLatestDialog();
        List<String> out = new ArrayList<>();
        for (int id : new int[]{R.id.name, R.id.sportname, R.id.age, R.id.gender, R.id.delegationname, R.id.height, R.id.weight}) {
            out.add(((TextView) card.findViewById(id)).getText().toString());
        }
        return out;
    }

    @Test
    public void theAthletesTabFindsAthletesByDelegationSportOrNameAndShowsTheirCard() throws Exception {
        HomeActivity home = home("13800000021", "市第一届运动会");
        sport(home, "参赛运动员", "南湖区代表团");
        View cs = tab(home, "参赛运动员");
        assertEquals(Arrays.asList("3人", "2人", "3人", "2人"), texts((AbsListView) cs.findViewById(R.id.gv), R.id.num));
        CSPersonActivity south = next(home, CSPersonActivity.class);
        assertEquals("参赛运动员", title(south));
        waitUntil(() -> athletes(south).equals(Arrays.asList("游泳: 张婷", "乒乓球: 赵磊 许敏")));
        AbsListView swimmers = laidOut((AbsListView) laidOut((AbsListView) south.findViewById(R.id.athleteList)).getChildAt(0).findViewById(R.id.gv));
        pick(swimmers, 0);
        assertEquals(Arrays.asList("姓名：张婷", "项目：游泳", "年龄：" + (LocalDate.now().getYear() - 2007), "性别：女",
                "代表团：南湖区代表团", "身高：170", "体重：58"), card());
        ShadowDialog.getLatestDialog().dismiss();

        ((RadioButton) cs.findViewById(R.id.rg_right)).setChecked(true);
        AbsListView sports = cs.findViewById(R.id.gv);
        assertEquals(Arrays.asList("田径", "游泳", "乒乓球", "举重"), texts(sports, R.id.title));
        pick(sports, 2);
        CSPersonActivity tableTennis = next(home, CSPersonActivity.class);
        waitUntil(() -> athletes(tableTennis).equals(Arrays.asList("南湖区代表团: 赵磊 许敏", "北山区代表团: 孙丽",
                "市体育运动学校: 何军", "东城区代表团: 林涛")));

        EditText search = cs.findViewById(R.id.search_et);
        search.setText("刘");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AbsListView found = cs.findViewById(R.id.lv);
        assertEquals(View.VISIBLE, found.getVisibility());
        assertEquals(View.GONE, sports.getVisibility());
        waitUntil(() -> texts(found, R.id.name).equals(Arrays.asList("刘洋")));
        pick(found, 0);
        assertEquals("姓名：刘洋", card().get(0));
        assertTrue(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.icon)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void anAthleteSearchFindingNoneOrAnAthleteGoneMeanwhileShowsNoCard() throws Exception {
        HomeActivity home = home("13800000021", "市第一届运动会");
        menu(home, "参赛运动员");
        View cs = tab(home, "参赛运动员");
        EditText search = cs.findViewById(R.id.search_et);
        AbsListView found = cs.findViewById(R.id.lv);
        search.setText("张");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> texts(found, R.id.name).equals(Arrays.asList("张婷")));
        search.setText("欧阳");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> texts(found, R.id.name).isEmpty());

        search.setText("张");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> texts(found, R.id.name).equals(Arrays.asList("张婷")));
        store.delete("athletes", store.find("athletes", "athleteid", "A005"));
        Dialog before = ShadowDialog.getLatestDialog();
        pick(found, 0);
        waitForToast("没有该运动员的资料");
        assertTrue(ShadowDialog.getLatestDialog() == before || !ShadowDialog.getLatestDialog().isShowing());
    }
}
