/*
 * Walks the look-up, review and declaration screens end to end under Robolectric. Each test logs
 * in, opens a screen from the game list or from a personal centre, fills pickers and fields, and
 * follows the intents each screen starts down to an athlete's or a student's detail. Each screen
 * is opened from the intent the previous step started, so the extras asserted along the way are
 * the ones the next screen receives. Actions go through act, which taps, confirms the question and
 * waits for the success toast; the result is then checked both on screen and in the rows of store.
 * Later tests edit games or delete rows in store first, to drive the rules and error paths.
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
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lansarix.sport.activity.*;
import com.lansarix.sport.bean.UnitAndSportBean;
import com.lansarix.sport.constants.SP_Constant;
import com.lansarix.sport.view.LinearListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.Store;
import xyz.belnenix.libs.util.SPUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LookupTest extends SportTest {

    // ---- helpers: the screens, their lists and dialogs ----

    /** Logs in and taps a button of the named game's row; returns the screen it starts. */
    private static Intent press(String phone, String gamename, int button) throws Exception {
        // For tests that need just one button of one freshly logged-in list; the list itself is
        // not kept.
        return press(gameListAs(phone), gamename, button);
    }

    /**
     * Unlike the press in HubTest, this one neither checks visibility nor treats 0 as the whole
     * row, so the button id must name a view inside the row.
     */
    private static Intent press(GameActivity game, String gamename, int button) {
        RecyclerView list = game.findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (gamename.equals(text(row, R.id.title_tv))) {
                assertTrue(row.findViewById(button).performClick());
                return shadowOf(game).getNextStartedActivity();
            }
        }
        throw new AssertionError(gamename + " not listed");
    }

    /** The next screen started, past the permission requests of the personal centres. */
    private static Intent started(Activity activity) throws Exception {
        // Intents without a component are skipped: the personal centres start permission requests
        // before the screen that was asked for, and each pass waits for the next started intent.
        Intent next;
        do {
            next = waitForStarted(activity);
        } while (next.getComponent() == null);
        return next;
    }

    /** The names of a list screen's rows, once it shows some. */
    private static List<String> names(Activity activity) throws Exception {
        ListView list = activity.findViewById(R.id.coach_resume_list);
        // The adapter is filled only after the screen's load completes, so reading it earlier
        // would give an empty list. A query that matches nobody never passes this wait, which is
        // why the empty case checks the title instead.
        waitUntil(() -> list.getAdapter().getCount() > 0);
        return labels(list);
    }

    private static List<String> labels(ListView list) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with a null convertView inflates a new row for each position, so the labels
            // can be read without the list being laid out.
            labels.add(text(list.getAdapter().getView(i, null, list), R.id.name));
        }
        return labels;
    }

    /** Taps the row of this name and returns the screen it starts. */
    private static Intent tapName(Activity activity, String name) throws Exception {
        ListView list = activity.findViewById(R.id.coach_resume_list);
        int i = names(activity).indexOf(name);
        assertTrue(name + " listed", i >= 0);
        // The found index is passed as both position and id, with a null view, so the click
        // handler has to work from the position alone.
        list.performItemClick(null, i, i);
        return started(activity);
    }

    /** The labels of the latest list dialog (pickers). */
    private static List<String> menu() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A missing or dismissed dialog gives an empty list rather than null, which lets pick and
        // the reject-reason loop keep polling until a filled picker is showing.
        return dialog == null || !dialog.isShowing() ? new ArrayList<>()
                : labels(dialog.findViewById(R.id.alert_dialog_lv));
    }

    /** Opens a picker (waiting until its list has loaded) and chooses a label. */
    private static void pick(Activity activity, int row, String label) throws Exception {
        // The picker row is tapped again on every poll, because a tap made before the picker's
        // data has arrived opens no list; the wait ends only once the label is offered.
        waitUntil(() -> {
            activity.findViewById(row).performClick();
            return menu().contains(label);
        });
        // The index comes from a second menu() call, which reads the same showing dialog the wait
        // found.
        int i = menu().indexOf(label);
        ((ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.alert_dialog_lv)).performItemClick(null, i, i);
    }

    /** Presses the confirming button of the latest UIDialog (确定 is its negative one). */
    private static void confirm(String question) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(R.id.content_tv)).getText().toString());
        // In this dialog the 确定 text sits on the negativeButton view, so the button is found by id
        // and its text is asserted before the click.
        TextView button = dialog.findViewById(R.id.negativeButton);
        assertEquals("确定", button.getText().toString());
        assertTrue(button.performClick());
    }

    /** Presses an action button, confirms its question and waits for the success toast. */
    private static void act(Activity activity, int button, String question) throws Exception {
        // Resetting first stops an earlier 操作成功 toast from satisfying the wait below.
        ShadowToast.reset();
        click(activity, button);
        // A null question is for actions that ask nothing first, such as declaring an athlete and
        // taking the declaration back.
        if (question != null) {
            confirm(question);
        }
        waitForToast("操作成功");
    }

    /** Types into the latest AlertDialog's field and presses its 确定. */
    private static void enter(String value) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.into)).setText(value);
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        // Idling the main looper runs whatever the positive button posted, so a toast it shows is
        // already there for the caller to read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String status(String athleteid) {
        // Reads statusint from the athlete's row in store as a string; the tests expect 0 before a
        // declaration, 2 while pending, 3 after a reject and 4 after an approval.
        return Store.str(store.find("athletes", "athleteid", athleteid), "statusint");
    }

    private static int shown(Activity activity, int id) {
        // Returns View.VISIBLE, INVISIBLE or GONE, so callers compare it with those constants.
        return activity.findViewById(id).getVisibility();
    }

    // ---- the jobs ----

    @Test
    public void anAdminLooksUpAGamesAthletesByUnitAndSport() throws Exception {
        AdminLookAthleteInfoActivity look = open(AdminLookAthleteInfoActivity.class,
                press("13800000022", "市第一届运动会", R.id.btn_chakan));
        // Both unit and sport are chosen here, and the query intent carries type 6; in these tests
        // a name-only query carries 3, sport plus number carries 12, and a query with no condition
        // on an open game type carries 0.
        pick(look, R.id.edit_photo, "东城区代表团");
        pick(look, R.id.zhuangtai, "游泳");
        click(look, R.id.chaxun);
        Intent query = started(look);
        assertEquals(6, query.getIntExtra("type", -1));
        PlayerNameListActivity players = open(PlayerNameListActivity.class, query);
        assertEquals(Arrays.asList("吴静"), names(players));
        // The title repeats the row count in brackets, so a one-row result reads 【1人】.
        assertEquals("运动员列表【1人】", text(players, R.id.title));
        View row = ((ListView) players.findViewById(R.id.coach_resume_list)).getAdapter().getView(0, null, null);
        assertEquals("待审核", text(row, R.id.statusint));
        assertEquals("游泳", text(row, R.id.soprt_tv));

        Intent detail = tapName(players, "吴静");
        // The detail intent carries infotype as the string 1.
        assertEquals("1", detail.getStringExtra("infotype"));
        GetAthleteInfoActivity12 info = open(GetAthleteInfoActivity12.class, detail);
        // The detail fills its fields after a load, so the status is awaited before the other
        // fields are read.
        waitUntil(() -> "待审核".equals(text(info, R.id.status_tv)));
        assertEquals("440103200608259460", text(info, R.id.id_card_number));
        assertEquals("市第一机械厂", text(info, R.id.parent_unit));
    }

    /** The detail screen of an athlete of 市第一届运动会, as the admin's look-up by name opens it. */
    private static Intent detailOf(String phone, String name) throws Exception {
        // Searches by name only, which the query intent marks as type 3, and follows the matching
        // row to its detail intent. Callers open that intent as GetAthleteInfoActivity or
        // GetAthleteInfoActivity12, according to the infotype they set on the game beforehand.
        AdminLookAthleteInfoActivity look = open(AdminLookAthleteInfoActivity.class,
                press(phone, "市第一届运动会", R.id.btn_chakan));
        type(look, R.id.nameEd, name);
        click(look, R.id.chaxun);
        Intent query = started(look);
        assertEquals(3, query.getIntExtra("type", -1));
        return tapName(open(PlayerNameListActivity.class, query), name);
    }

    @Test
    public void theCentresLookUpTheOrganisationsAthletesButNotWithAnEmptyQuery() throws Exception {
        CenterLookAthleteActivity look = open(CenterLookAthleteActivity.class, lookFromCentre("13800000022",
                AdminPersonCenterActivity.class));
        // The admin centre's look-up passes type -3 as a string extra, and a query with no
        // condition is refused with a toast before any screen starts.
        assertEquals("-3", look.getIntent().getStringExtra("type"));
        click(look, R.id.chaxun);
        assertEquals("请至少选择一个查询条件！！！", toast());
        pick(look, R.id.edit_photo, "北山区代表团");
        click(look, R.id.chaxun);
        CenterNameListActivity players = open(CenterNameListActivity.class, started(look));
        assertEquals(Arrays.asList("孙丽", "周强"), names(players));
        assertEquals(GetAthleteInfoActivity12.class.getName(), tapName(players, "周强").getComponent().getClassName());

        CenterLookAthleteActivity declarer = open(CenterLookAthleteActivity.class, lookFromCentre("13800000020",
                ShenBaoPersonCenterActivity.class));
        // The declarer centre passes type 11; choosing a sport and typing a number then gives a
        // query of type 12.
        assertEquals("11", declarer.getIntent().getStringExtra("type"));
        pick(declarer, R.id.zhuangtai, "田径");
        type(declarer, R.id.numEd, "G2006268");
        click(declarer, R.id.chaxun);
        Intent query = started(declarer);
        assertEquals(12, query.getIntExtra("type", -1));
        assertEquals(Arrays.asList("冯雪"), names(open(CenterNameListActivity.class, query)));
    }

    /** A centre's look-up on a new install: the centre makes the first game of its list the current one. */
    private static Intent lookFromCentre(String phone, Class<? extends Activity> centre) throws Exception {
        // On a new install no game is current yet: the centre takes the first game of its list and
        // stores G001. Waiting for the game title makes sure this has happened before look-up is
        // tapped.
        GameActivity game = gameListAs(phone);
        assertTrue(game.findViewById(R.id.right).performClick());
        Activity person = open(centre, shadowOf(game).getNextStartedActivity());
        waitUntil(() -> "市第一届运动会".equals(text(person, R.id.text_game)));
        assertEquals("G001", SPUtil.getString(SP_Constant.GAME_ID));
        click(person, R.id.look_sportman_info);
        return started(person);
    }

    @Test
    public void aSchoolAdminLooksUpAClassAndModifiesAStudent() throws Exception {
        GameActivity game = gameListAs("13800000030");
        CenterLookAthleteActivity2 look = open(CenterLookAthleteActivity2.class,
                press(game, "市第一届运动会", R.id.btn_chakan));
        pick(look, R.id.edit_photo, "初二(1)班");
        // The chosen class is echoed in unitTv as soon as it is picked, before any query runs.
        assertEquals("初二(1)班", text(look, R.id.unitTv));
        click(look, R.id.chaxun);
        Intent query = started(look);
        // The school query passes utype as the string 12, not as an int.
        assertEquals("12", query.getStringExtra("utype"));
        CenterNameListActivity students = open(CenterNameListActivity.class, query);
        assertEquals(Arrays.asList("马小虎", "罗俊"), names(students));

        GetAthleteInfoActivity12 info = open(GetAthleteInfoActivity12.class, tapName(students, "罗俊"));
        waitUntil(() -> "未申报".equals(text(info, R.id.status_tv)));
        assertEquals("初二(1)班", text(info, R.id.suoshu_banji_tv));
        click(info, R.id.modify_btn);
        Intent modify = started(info);
        XiuGaiZiLiaoActivity form = open(XiuGaiZiLiaoActivity.class, modify);
        click(form, R.id.jiazhang_dianhua);
        Intent edit = started(form);
        SetValueActivity value = open(SetValueActivity.class, edit);
        type(value, R.id.edit, "13911078999");
        // SetValueActivity's onClick(null) sets its result, which is then handed to the form
        // through receiveResult, so the form gets the typed number as if the value screen had
        // returned.
        value.onClick(null);
        shadowOf(form).receiveResult(edit, shadowOf(value).getResultCode(), shadowOf(value).getResultIntent());
        click(form, R.id.btn_wancheng);
        // The form finishes once the save succeeds, and by then the athlete's parenttele in store
        // holds the new number.
        waitUntil(form::isFinishing);
        assertEquals("13911078999", Store.str(store.find("athletes", "athleteid", "B003"), "parenttele"));
        // Handing the form's result code back to the detail screen makes it reload, which is why
        // the new number shows up in parent_phone.
        shadowOf(info).receiveResult(modify, shadowOf(form).getResultCode(), null);
        waitUntil(() -> "13911078999".equals(text(info, R.id.parent_phone)));
    }

    @Test
    public void aSchoolAdminReviewsAStudentsRequest() throws Exception {
        GameActivity game = gameListAs("13800000030");
        AthleteNameListActivity students = open(AthleteNameListActivity.class,
                press(game, "学生事项审核", R.id.btn_shenhe_shixiang));
        assertEquals(Arrays.asList("马小虎", "高小燕", "罗俊", "梁雨"), names(students));
        Intent review = tapName(students, "马小虎");
        // Each student row carries its own request id; tapping the first student gives 101.
        assertEquals("101", review.getStringExtra("requestid"));
        ZhiXiangShenHeActivity request = open(ZhiXiangShenHeActivity.class, review);
        waitUntil(() -> "待审核".equals(text(request, R.id.status_tv)));
        assertEquals("马小虎\u2014集训申请", text(request, R.id.title));
        assertEquals("市集训", text(request, R.id.leibie_jixun));
        assertEquals("王教练", text(request, R.id.requestuser_));
        // The recall button stays hidden while the request is still pending.
        assertEquals(View.GONE, shown(request, R.id.shixiang_zhuihui));
        // Approving sets approvestatus to 1 in store and hides the approve button.
        act(request, R.id.shenhe_tongguo, "您确定审核通过吗？");
        waitUntil(() -> "审核通过".equals(text(request, R.id.status_tv)));
        assertEquals("1", Store.str(store.find("schoolrequests", "requestid", "101"), "approvestatus"));
        assertEquals(View.GONE, shown(request, R.id.shenhe_tongguo));

        // Recalling puts the request back to pending, which makes the send-back-for-changes action
        // available; it then sets approvestatus to 3.
        act(request, R.id.shixiang_zhuihui, "您确定追回重审吗？");
        waitUntil(() -> "待审核".equals(text(request, R.id.status_tv)));
        act(request, R.id.shenhe_xiugai, "您确定退回修改吗？");
        waitUntil(() -> "退回修改".equals(text(request, R.id.status_tv)));
        assertEquals("3", Store.str(store.find("schoolrequests", "requestid", "101"), "approvestatus"));

        click(request, R.id.btn_chakan_ziliao);
        ShiXiangAthleteInfoActivity record = open(ShiXiangAthleteInfoActivity.class, started(request));
        waitUntil(() -> "马小虎".equals(text(record, R.id.athlete_name)));
        assertEquals("初二(1)班", text(record, R.id.suoshu_banji_tv));
        // The record screen shows the athlete's own status, which is separate from the request's
        // status just changed.
        assertEquals("审核通过", text(record, R.id.status_tv));
    }

    /** Taps a row of a coach's list and checks the entry screen it opens for the athlete. */
    private static void opensEntry(Activity list, String name, String athleteid, int type) throws Exception {
        Intent entry = tapName(list, name);
        assertEquals(RaceInfoActivity2.class.getName(), entry.getComponent().getClassName());
        // The extra is an int here, and the tapped athlete's id is written to preferences before
        // the entry screen starts.
        assertEquals(type, entry.getIntExtra("type", 0));
        assertEquals(athleteid, SPUtil.getString(SP_Constant.athleteid));
    }

    @Test
    public void aCoachSeesHisLinkedAndRegisteredAthletes() throws Exception {
        // The game row is edited before logging in, so the list is built with the changed
        // enablequery.
        store.find("games", "gameid", "G002").addProperty("enablequery", 1);
        GameActivity game = gameListAs("13800000023");
        CoachAlreadyGuanlianActivity2 linked = open(CoachAlreadyGuanlianActivity2.class,
                press(game, "市第一届运动会", R.id.btn_chakan));
        assertEquals(Arrays.asList("李四", "王芳", "吴静", "何军", "林涛"), names(linked));
        assertEquals("运动员列表【5人】", text(linked, R.id.title));
        // The entry type differs by list: 2 for the linked list, 5 for the school list, 1 for the
        // registered list, 2 for the centre's full list and 4 for the declared list.
        opensEntry(linked, "吴静", "A009", 2);
        CoachAlreadyGuanlianActivity3 school = open(CoachAlreadyGuanlianActivity3.class,
                press(game, "市青少年锦标赛", R.id.btn_chakan));
        assertEquals(Arrays.asList("马小虎", "高小燕"), names(school));
        opensEntry(school, "高小燕", "B002", 5);
        AlreadyDengJiSportManActivity registered = open(AlreadyDengJiSportManActivity.class,
                press(game, "市第一届运动会", R.id.btn_modify));
        assertEquals(5, names(registered).size());
        opensEntry(registered, "林涛", "A013", 1);
        // Opening an entry from the registered list also stores the athlete's status, 4 here, in
        // preferences.
        assertEquals("4", SPUtil.getString(SP_Constant.statusint));

        assertTrue(game.findViewById(R.id.right).performClick());
        CoachPersonCenterActivity centre = open(CoachPersonCenterActivity.class, started(game));
        click(centre, R.id.look_guanlian_sportmans);
        CoachAlreadyGuanlianActivity all = open(CoachAlreadyGuanlianActivity.class, started(centre));
        // The centre's full list holds the athletes of both per-game lists, in the same order as
        // those lists.
        assertEquals(Arrays.asList("李四", "王芳", "吴静", "何军", "林涛", "马小虎", "高小燕"), names(all));
        opensEntry(all, "马小虎", "B001", 2);

        GameActivity declarer = gameListAs("13800000020");
        AlreadyDengJiSportManActivity12 declared = open(AlreadyDengJiSportManActivity12.class,
                press(declarer, "市第一届运动会", R.id.btn_modify));
        assertEquals(Arrays.asList("吴静", "郑浩", "冯雪"), names(declared));
        opensEntry(declared, "郑浩", "A010", 4);
        assertEquals("0", SPUtil.getString(SP_Constant.statusint));
    }

    @Test
    public void theUnitAndSportListsOfTheManifestLeadToTheirAthletesAndStaff() throws Exception {
        // Only the look-up press's effect on the stored state is needed; the intent it returns is
        // not used, and ChooseWhatEditActivity is then built without any intent.
        press("13800000022", "市第一届运动会", R.id.btn_chakan);
        ChooseWhatEditActivity choose = Robolectric.buildActivity(ChooseWhatEditActivity.class).setup().get();
        click(choose, R.id.btn_sign_now);
        ForAthleteInformationActivity lists = open(ForAthleteInformationActivity.class, started(choose));
        LinearListView units = lists.findViewById(R.id.main_push_line_list);
        // Five units are expected. The second one is tapped, and a unit tap starts the list with
        // type 1, while a sport tap starts it with type 2.
        waitUntil(() -> units.getChildCount() == 5);
        assertEquals("西城区代表团", text(units.getChildAt(1), R.id.item_athlete_text));
        assertTrue(units.getChildAt(1).performClick());
        Intent byUnit = started(lists);
        assertEquals(1, byUnit.getIntExtra("type", 0));
        assertEquals(Arrays.asList("陈明", "刘洋", "郑浩"), names(open(PlayerNameListActivity.class, byUnit)));
        ListView sports = lists.findViewById(R.id.for_athlete_information_list);
        // The sport list gets its adapter only after loading, so a null adapter is waited out
        // along with the count.
        waitUntil(() -> sports.getAdapter() != null && sports.getAdapter().getCount() == 5);
        sports.performItemClick(null, 4, 4);
        Intent bySport = started(lists);
        assertEquals(2, bySport.getIntExtra("type", 0));
        assertEquals(Arrays.asList("周强"), names(open(PlayerNameListActivity.class, bySport)));

        click(choose, R.id.btn_sign_now_2);
        ForAthleteInformationActivity1 staff = open(ForAthleteInformationActivity1.class, started(choose));
        LinearListView staffUnits = staff.findViewById(R.id.main_push_line_list);
        waitUntil(() -> staffUnits.getChildCount() > 0);
        String unit = text(staffUnits.getChildAt(0), R.id.item_athlete_text);
        assertTrue(staffUnits.getChildAt(0).performClick());
        Intent coaches = started(staff);
        assertEquals(CoachNameListActivity.class.getName(), coaches.getComponent().getClassName());
        // The coach list receives the tapped unit as a serialized UnitAndSportBean, whose name
        // must match the label that was tapped.
        assertEquals(unit, ((UnitAndSportBean) coaches.getSerializableExtra("UnitAndSportBean")).getUnitname());

        GetSportActivity picker = Robolectric.buildActivity(GetSportActivity.class).setup().get();
        RecyclerView list = picker.findViewById(android.R.id.list);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        tap(list, 1);
        // The sport picker ends with RESULT_OK and puts the chosen sport in the bean extra.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("游泳", ((UnitAndSportBean) shadowOf(picker).getResultIntent().getSerializableExtra("bean")).getSportname());
    }

    @Test
    public void anAdminApprovesRejectsWithAListedReasonAndUndoes() throws Exception {
        GetAthleteInfoActivity12 info = open(GetAthleteInfoActivity12.class, detailOf("13800000022", "吴静"));
        waitUntil(() -> "待审核".equals(text(info, R.id.status_tv)));
        // The status goes to 4 on approval and back to 2 on undo, with the undo button visible
        // only after the approval.
        act(info, R.id.get_athlete_info_two_btn_one, "您确定审核通过吗？");
        assertEquals("4", status("A009"));
        assertEquals("审核通过", text(info, R.id.status_tv));
        assertEquals(View.VISIBLE, shown(info, R.id.get_athlete_info_two_btn_one_alternate));

        act(info, R.id.get_athlete_info_two_btn_one_alternate, "您确定取消审核通过吗？");
        assertEquals("2", status("A009"));
        assertEquals("待审核", text(info, R.id.status_tv));

        ShadowToast.reset();
        // The reject reasons load beside the record: pressed before they arrive, no list opens.
        waitUntil(() -> {
            click(info, R.id.get_athlete_info_two_btn_two);
            return !menu().isEmpty();
        });
        // The reasons are the rows of approvemsgs; choosing index 2 rejects the athlete and stores
        // that reason as the remark.
        assertEquals(Arrays.asList("身份证号与姓名不符", "照片不清晰，请重新上传", "学籍信息有误", "年龄不符合参赛组别要求"), menu());
        ((ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.alert_dialog_lv)).performItemClick(null, 2, 2);
        waitForToast("操作成功");
        assertEquals("3", status("A009"));
        assertEquals("学籍信息有误", Store.str(store.find("athletes", "athleteid", "A009"), "remark"));
        assertEquals("审核未通过", text(info, R.id.status_tv));
        // Once rejected, the reject button is gone, while reopening the detail below still shows
        // the undo button.
        assertEquals(View.GONE, shown(info, R.id.get_athlete_info_two_btn_two));

        GetAthleteInfoActivity12 again = open(GetAthleteInfoActivity12.class, detailOf("13800000022", "吴静"));
        waitUntil(() -> "学籍信息有误".equals(text(again, R.id.beizhu_tv)));
        assertEquals("审核未通过", text(again, R.id.status_tv));
        assertEquals(View.VISIBLE, shown(again, R.id.get_athlete_info_two_btn_one_alternate));
        click(again, R.id.edit_photo);
        Intent photos = started(again);
        assertEquals(PhotoTypeActivity2.class.getName(), photos.getComponent().getClassName());
        assertEquals("A009", photos.getStringExtra("athleteid"));
        // The photo screen receives the athlete id and enabletake as the string 1.
        assertEquals("1", photos.getStringExtra("enabletake"));

        // Screen 11, joined only through the manifest, takes the same extras and undoes as well.
        Intent eleven = new Intent(again.getIntent()).setClass(again, GetAthleteInfoActivity11.class);
        // setClass keeps every extra of the detail intent and only changes the target screen.
        GetAthleteInfoActivity11 info11 = Robolectric.buildActivity(GetAthleteInfoActivity11.class, eleven).setup().get();
        waitUntil(() -> shown(info11, R.id.get_athlete_info_two_btn_one_alternate) == View.VISIBLE);
        act(info11, R.id.get_athlete_info_two_btn_one_alternate, "您确定取消审核通过吗？");
        assertEquals("2", status("A009"));
    }

    @Test
    public void onAReviewGameTheAdminWritesTheReasonAndUndoes() throws Exception {
        JsonObject game = store.find("games", "gameid", "G001");
        // With infotype 3 the detail opens as GetAthleteInfoActivity, and enablequery 9 shows the
        // reject button, which asks for a typed reason instead of offering a list.
        game.addProperty("infotype", "3");
        game.addProperty("enablequery", 9);
        Intent detail = detailOf("13800000022", "冯雪");
        GetAthleteInfoActivity info = open(GetAthleteInfoActivity.class, detail);
        waitUntil(() -> "身份证号与姓名不符".equals(text(info, R.id.beizhu_tv)));
        assertEquals("审核未通过", text(info, R.id.status_tv));
        assertEquals("市第一机械厂", text(info, R.id.parent_unit));
        act(info, R.id.get_athlete_info_two_btn_one_alternate, "您确定取消审核通过吗？");
        assertEquals("2", status("A011"));

        ShadowToast.reset();
        click(info, R.id.get_athlete_info_two_btn_two);
        // The reason is stored as typed, inner space included, as the athlete's remark.
        enter("出生年份 与身份证不符");
        waitForToast("操作成功");
        assertEquals("3", status("A011"));
        assertEquals("出生年份 与身份证不符", Store.str(store.find("athletes", "athleteid", "A011"), "remark"));
        assertEquals("审核未通过", text(info, R.id.status_tv));

        click(info, R.id.edit_photo);
        Intent photos = started(info);
        // This screen starts PhotoTypeActivity rather than the PhotoTypeActivity2 started from
        // GetAthleteInfoActivity12.
        assertEquals(PhotoTypeActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals("A011", photos.getStringExtra("athleteid"));
    }

    @Test
    public void aDeclarerDeclaresHisAthleteAndTakesItBack() throws Exception {
        GetAthleteInfoActivity12 info = open(GetAthleteInfoActivity12.class, detailOf("13800000020", "郑浩"));
        waitUntil(() -> "未申报".equals(text(info, R.id.status_tv)));
        // Before the declaration only the declare button shows; the approve button is hidden for
        // the declarer.
        assertEquals(View.VISIBLE, shown(info, R.id.btn_zhuce_shenbao));
        assertEquals(View.GONE, shown(info, R.id.get_athlete_info_two_btn_one));
        act(info, R.id.btn_zhuce_shenbao, null);
        waitUntil(() -> "待审核".equals(text(info, R.id.status_tv)));
        // Declaring moves the status from 0 to 2, swaps the declare button for the take-back
        // button, and taking it back returns the status to 0.
        assertEquals("2", status("A010"));
        assertEquals(View.GONE, shown(info, R.id.btn_zhuce_shenbao));
        assertEquals(View.VISIBLE, shown(info, R.id.btn_quxiao_shenbao));

        act(info, R.id.btn_quxiao_shenbao, null);
        waitUntil(() -> "未申报".equals(text(info, R.id.status_tv)));
        assertEquals("0", status("A010"));
    }

    // ---- the rules and error paths the jobs rest on ----

    @Test
    public void aQueryNeedsAConditionExceptOnTheOpenGameTypes() throws Exception {
        AdminLookAthleteInfoActivity look = open(AdminLookAthleteInfoActivity.class,
                press("13800000022", "市第一届运动会", R.id.btn_chakan));
        // With no condition chosen, the query is refused with a toast; a name that matches nobody
        // still opens the list.
        click(look, R.id.chaxun);
        assertEquals("请至少选择一个查询条件！！！", toast());
        type(look, R.id.nameEd, "张三");
        click(look, R.id.chaxun);
        PlayerNameListActivity nobody = open(PlayerNameListActivity.class, started(look));
        // The title is awaited here because names only returns once some rows are shown, which
        // never happens for an empty result.
        waitUntil(() -> "运动员列表【0人】".equals(text(nobody, R.id.title)));

        JsonObject game = store.find("games", "gameid", "G001");
        // Game type 96 lets a query with no condition through as type 0, and the game's queryaddon
        // is forwarded unchanged; here it selects 14 rows.
        game.addProperty("gametype", "96");
        game.addProperty("queryaddon", "sportname = '田径'");
        AdminLookAthleteInfoActivity open = open(AdminLookAthleteInfoActivity.class,
                press("13800000022", "市第一届运动会", R.id.btn_chakan));
        click(open, R.id.chaxun);
        Intent all = started(open);
        assertEquals(0, all.getIntExtra("type", -1));
        assertEquals("sportname = '田径'", all.getStringExtra("queryaddon"));
        assertEquals(14, names(open(PlayerNameListActivity.class, all)).size());
    }

    @Test
    public void aRejectNeedsAReasonAndTheButtonsFollowTheGame() throws Exception {
        store.find("games", "gameid", "G001").addProperty("infotype", "3");
        GetAthleteInfoActivity plain = open(GetAthleteInfoActivity.class, detailOf("13800000022", "吴静"));
        waitUntil(() -> "待审核".equals(text(plain, R.id.status_tv)));
        // With infotype 3 but without enablequery 9, the approve button is gone and the reject
        // button is INVISIBLE rather than GONE.
        assertEquals(View.GONE, shown(plain, R.id.get_athlete_info_two_btn_one));
        assertEquals(View.INVISIBLE, shown(plain, R.id.get_athlete_info_two_btn_two));

        store.find("games", "gameid", "G001").addProperty("enablequery", 9);
        GetAthleteInfoActivity review = open(GetAthleteInfoActivity.class, detailOf("13800000022", "吴静"));
        waitUntil(() -> shown(review, R.id.get_athlete_info_two_btn_two) == View.VISIBLE);
        click(review, R.id.get_athlete_info_two_btn_two);
        // A reason of spaces only counts as empty, so the reject is refused and the status stays
        // at 2.
        enter("   ");
        assertEquals("不通过的原因不可为空", toast());
        assertEquals("2", status("A009"));
        assertEquals("待审核", text(review, R.id.status_tv));

        store.find("games", "gameid", "G001").addProperty("infotype", "1");
        // Removes rows from the front and reads the table again on each pass, until it is empty.
        while (store.table("approvemsgs").size() > 0) {
            store.table("approvemsgs").remove(0);
        }
        GetAthleteInfoActivity12 listed = open(GetAthleteInfoActivity12.class, detailOf("13800000022", "吴静"));
        waitUntil(() -> shown(listed, R.id.get_athlete_info_two_btn_two) == View.VISIBLE);
        click(listed, R.id.get_athlete_info_two_btn_two);
        // With infotype 1, the reject needs a list of reasons; with the list empty it shows a data
        // error toast instead and leaves the status at 2.
        assertEquals("数据异常，请稍后再试!", toast());
        assertEquals("2", status("A009"));
    }

    @Test
    public void aDecisionTakenMeanwhileIsRefused() throws Exception {
        GetAthleteInfoActivity12 info = open(GetAthleteInfoActivity12.class, detailOf("13800000022", "吴静"));
        waitUntil(() -> "待审核".equals(text(info, R.id.status_tv)));
        // The athlete's row is deleted while the detail is showing, so the approval is refused
        // with a toast and the status on screen does not change.
        store.delete("athletes", store.find("athletes", "athleteid", "A009"));
        click(info, R.id.get_athlete_info_two_btn_one);
        confirm("您确定审核通过吗？");
        waitForToast("没有该运动员");
        assertEquals("待审核", text(info, R.id.status_tv));

        AthleteNameListActivity students = open(AthleteNameListActivity.class,
                press("13800000030", "学生事项审核", R.id.btn_shenhe_shixiang));
        ZhiXiangShenHeActivity request = open(ZhiXiangShenHeActivity.class, tapName(students, "马小虎"));
        waitUntil(() -> "待审核".equals(text(request, R.id.status_tv)));
        // The request's status is changed in store behind the open screen; approving is then
        // refused, and store keeps the status set here.
        store.find("schoolrequests", "requestid", "101").addProperty("approvestatus", "2");
        click(request, R.id.shenhe_tongguo);
        confirm("您确定审核通过吗？");
        waitForToast("该申请当前为退回重审，不能操作");
        assertEquals("待审核", text(request, R.id.status_tv));
        assertEquals("2", Store.str(store.find("schoolrequests", "requestid", "101"), "approvestatus"));
    }

    @Test
    public void eachTappedStudentOpensHisOwnRequest() throws Exception {
        AthleteNameListActivity students = open(AthleteNameListActivity.class,
                press("13800000030", "学生事项审核", R.id.btn_shenhe_shixiang));
        assertEquals("101", tapName(students, "马小虎").getStringExtra("requestid"));
        Intent second = tapName(students, "高小燕");
        // A second tapped student gets its own request id, 103, not the one from the first tap.
        assertEquals("103", second.getStringExtra("requestid"));
        ZhiXiangShenHeActivity request = open(ZhiXiangShenHeActivity.class, second);
        waitUntil(() -> "高小燕--入校申请".equals(text(request, R.id.title)));
        // This request offers the send-back-for-review button, and confirming it changes the
        // status to 退回重审.
        assertEquals(View.VISIBLE, shown(request, R.id.shenhe_tuihui));
        click(request, R.id.shenhe_tuihui);
        confirm("您确定退回重审吗？");
        waitUntil(() -> "退回重审".equals(text(request, R.id.status_tv)));

        ZhiXiangShenHeActivity none = open(ZhiXiangShenHeActivity.class, tapName(students, "罗俊"));
        // A student with no request still opens the review screen, which shows a toast and leaves
        // the status empty.
        waitForToast("该学生没有事项申请");
        assertEquals("", text(none, R.id.status_tv));
    }
}
