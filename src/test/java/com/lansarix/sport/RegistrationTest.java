/*
 * Drives the game list's sign-up, modify, photo and business-request screens under Robolectric and
 * checks the records they leave in the inherited store. Each test logs in through gameListAs,
 * finds a game's row by its title and taps one of its buttons, then builds the screen that tap
 * started from its Intent. Text editors and pickers are opened from the Intent their host started
 * for a result, filled, and their result passed back with receiveResult, so form rows are filled
 * one editor or picker at a time. Stored rows are compared field by field through fields, which
 * joins their values with "|".
 */
package com.lansarix.sport;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lansarix.sport.activity.AlreadyDengJiSportManActivity;
import com.lansarix.sport.activity.AlreadyDengJiSportManActivity12;
import com.lansarix.sport.activity.ClassNameActivity;
import com.lansarix.sport.activity.GameActivity;
import com.lansarix.sport.activity.GaoJIShiXiangActivity;
import com.lansarix.sport.activity.GetAddonListActivity;
import com.lansarix.sport.activity.GetAthleteInfoActivity12;
import com.lansarix.sport.activity.GetGradeListActivity;
import com.lansarix.sport.activity.GetSportsListActivity;
import com.lansarix.sport.activity.LookPhotoActivity2;
import com.lansarix.sport.activity.PhotoLookActivity1;
import com.lansarix.sport.activity.PhotoTypeActivity2;
import com.lansarix.sport.activity.RaceInfoActivity;
import com.lansarix.sport.activity.RaceInfoActivity2;
import com.lansarix.sport.activity.RaceInfoActivity3;
import com.lansarix.sport.activity.RaceSignActivity;
import com.lansarix.sport.activity.RaceSignActivity1;
import com.lansarix.sport.activity.RaceSignActivity11;
import com.lansarix.sport.activity.RaceSignActivity12;
import com.lansarix.sport.activity.RaceSignActivity1212;
import com.lansarix.sport.activity.RaceSignActivity122;
import com.lansarix.sport.activity.RaceSignActivity2;
import com.lansarix.sport.activity.RaceSignActivity7;
import com.lansarix.sport.activity.SelectGaoJIActivity;
import com.lansarix.sport.activity.SetGaoJIActivity;
import com.lansarix.sport.activity.SetValueActivity;
import com.lansarix.sport.activity.TrainTypeActivity;
import com.lansarix.sport.activity.XiuGaiZiLiaoActivity;
import com.lansarix.sport.bean.CoachAlreadyGuanlianBean;
import com.lansarix.sport.constants.SP_Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import xyz.belnenix.libs.util.SPUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegistrationTest extends SportTest {

    // ---- helpers: the game list, the forms and their pickers ----

    /** Taps a button of the named game's row and returns the screen it starts. */
    private static Intent press(GameActivity game, String gamename, int button) {
        RecyclerView list = game.findViewById(android.R.id.list);
        // Scans the game list for the row whose R.id.title_tv matches; button 0 taps the whole row
        // rather than a view inside it.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (gamename.equals(text(row, R.id.title_tv))) {
                assertTrue((button == 0 ? row : row.findViewById(button)).performClick());
                // The next Intent the game list started, or null when the tap started nothing.
                return shadowOf(game).getNextStartedActivity();
            }
        }
        // A game missing from the list fails the test with its name.
        throw new AssertionError(gamename + " not listed");
    }

    /** The screen the host just started for a result. */
    private static <T extends Activity> T opened(Activity host, Class<T> screen) {
        // Reads the latest Intent started for a result, so it must follow the tap that opened the
        // screen; SportTest's open builds the screen from it.
        return open(screen, shadowOf(host).getNextStartedActivityForResult().intent);
    }

    /** Hands a finished screen's result back to the host that started it. */
    private static void answer(Activity host, Activity done) {
        assertTrue(done.isFinishing());
        // The finished screen's own starting Intent serves as the request Intent, which
        // receiveResult matches to the host's request code.
        shadowOf(host).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    /** Submits a form, waits until it closes and hands its result to the screen that opened it, if any. */
    private static void submit(Activity host, Activity form) throws Exception {
        click(form, R.id.submit_btn);
        // The form closes only once its submit has been answered, hence the wait before the result
        // is read.
        waitUntil(form::isFinishing);
        // A null host is used for forms opened straight from the game list, which have no screen
        // waiting for their result.
        if (host != null) {
            answer(host, form);
        }
    }

    /** Taps a text row of a form, types the value into SetValueActivity and confirms it. */
    private static void fill(Activity form, int row, String value) {
        assertTrue(form.findViewById(row).performClick());
        SetValueActivity edit = opened(form, SetValueActivity.class);
        type(edit, R.id.edit, value);
        // onClick(null) is the editor's confirm; answer then checks the editor finished and
        // delivers its value.
        edit.onClick(null);
        answer(form, edit);
    }

    /** Taps a picker row of a form, waits for the picker's list and taps the row reading this text. */
    private static void pick(Activity form, int row, Class<? extends Activity> picker, String value) throws Exception {
        assertTrue(form.findViewById(row).performClick());
        Activity list = opened(form, picker);
        RecyclerView rows = list.findViewById(android.R.id.list);
        // The picker's rows load after a request, so it waits until a row with this text exists,
        // then looks the index up again to tap it.
        waitUntil(() -> find(rows, value) >= 0);
        tap(rows, find(rows, value));
        answer(form, list);
    }

    private static int find(RecyclerView list, String value) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Rows are matched on their R.id.name text, and the first match wins; -1 means no row
            // reads that text.
            if (value.equals(text(row(list, i), R.id.name))) {
                return i;
            }
        }
        return -1;
    }

    private JsonObject lastRequest(String athleteid, String approvetype) {
        // store.where gives every matching request; the last one in the list is returned, null
        // when none match.
        List<JsonObject> rows = store.where("schoolrequests", "athleteid", athleteid, "approvetype", approvetype);
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    private JsonObject athlete(String field, String value) {
        return store.find("athletes", field, value);
    }

    /** Fills the rows every sign-up form has (all but the coach): unit, sport and the 12 text rows. */
    private static void fillForm(Activity form, String name, String idcard) throws Exception {
        // Without a unit, the first unit used throughout these tests is picked.
        fillForm(form, "东城区代表团", name, idcard);
    }

    private static void fillForm(Activity form, String unit, String name, String idcard) throws Exception {
        // Unit and sport are both chosen from GetSportsListActivity, one picker screen for both
        // rows.
        pick(form, R.id.delegation_enroll_layout, GetSportsListActivity.class, unit);
        pick(form, R.id.sportsList_enroll_layout, GetSportsListActivity.class, "田径");
        fill(form, R.id.name_layout, name);
        fill(form, R.id.card_id_layout, idcard);
        fill(form, R.id.birthplace_layout, "广东省广州市");
        fill(form, R.id.school_layout, "市第三中学");
        fill(form, R.id.admission_time_layout, "2021-09");
        fill(form, R.id.school_roll_layout, "G2009001");
        fill(form, R.id.local_police_layout, "西城派出所");
        fill(form, R.id.account_id_layout, "HK090101");
        fill(form, R.id.parents_name_layout, "张建国");
        fill(form, R.id.parents_company_layout, "市第二机械厂");
        fill(form, R.id.parents_phone_layout, "13909010101");
    }

    /** The boarding rows of a school form: five school parameters by paratype, and the room. */
    private static void fillBoarding(Activity form) throws Exception {
        // Each boarding parameter row opens GetAddonListActivity; only the room number is typed.
        pick(form, R.id.fromcounty_layout, GetAddonListActivity.class, "南湖镇");
        pick(form, R.id.quality_layout, GetAddonListActivity.class, "住校生");
        pick(form, R.id.boardfeetype_layout, GetAddonListActivity.class, "半免");
        pick(form, R.id.boardstandard_layout, GetAddonListActivity.class, "二类");
        pick(form, R.id.dormbuildingno_layout, GetAddonListActivity.class, "2栋");
        fill(form, R.id.dormroomno_layout, "305");
    }

    private static String boarding(JsonObject a) {
        // Reads the six boarding fields in the order fillBoarding fills them, so a filled form
        // compares against one fixed string.
        return fields(a, "fromcounty", "quality", "boardfeetype", "boardstandard", "dormbuildingno", "dormroomno");
    }

    /** Opens a game's list of registered athletes (modify), taps the athlete and opens the entry screen. */
    private static RaceInfoActivity2 entryOf(GameActivity games, String game, Class<? extends Activity> listScreen,
                                             String athlete) throws Exception {
        // The game's modify button opens the given registered-athlete list; its rows load late,
        // hence the wait for the athlete's name.
        Activity list = open(listScreen, press(games, game, R.id.btn_modify));
        ListView rows = list.findViewById(R.id.coach_resume_list);
        waitUntil(() -> indexOf(rows, athlete) >= 0);
        // The index is looked up again on the loaded list and passed as both position and id.
        rows.performItemClick(null, indexOf(rows, athlete), indexOf(rows, athlete));
        // Tapping an athlete starts RaceInfoActivity2 with a plain start, not for a result.
        return open(RaceInfoActivity2.class, shadowOf(list).getNextStartedActivity());
    }

    private static int indexOf(ListView rows, String athlete) {
        for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
            // Items are CoachAlreadyGuanlianBean rows matched on getName; a list with no adapter
            // yet counts as not containing the athlete.
            if (athlete.equals(((CoachAlreadyGuanlianBean) rows.getAdapter().getItem(i)).getName())) {
                return i;
            }
        }
        return -1;
    }

    /** Picks a small picture from the album in the photo dialog and answers the crop. */
    private static void pickPicture(Activity activity) throws Exception {
        assertTrue(ShadowDialog.getLatestDialog().findViewById(xyz.belnenix.libs.R.id.btn_album).performClick());
        // The album is started for a result, and its answer carries a file Uri to a fresh PNG in
        // the cache folder.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        File png = png(new File(activity.getCacheDir(), "pick.png"));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The crop started next names its output in MediaStore.EXTRA_OUTPUT; the PNG is written
        // there before the crop is answered with no data.
        png(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null);
    }

    private static File png(File file) throws Exception {
        // An 8 by 8 blue picture; the quality argument has no effect on lossless PNG.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static boolean showsPhoto(Activity activity) {
        // A photo counts as shown when R.id.image holds any drawable.
        return ((ImageView) activity.findViewById(R.id.image)).getDrawable() != null;
    }

    // ---- jobs ----

    @Test
    public void anIndividualSignsUpForAGameAndSeesTheEntry() throws Exception {
        GameActivity games = gameListAs("13800000000");
        RaceInfoActivity info = open(RaceInfoActivity.class, press(games, "市民健身大赛", R.id.btn_sign));
        // Before sign-up the info screen shows tag1; after the form's result it shows tag2 with
        // the new entry.
        assertEquals(View.VISIBLE, info.findViewById(R.id.tag1).getVisibility());
        click(info, R.id.btn_sign_now);
        RaceSignActivity form = opened(info, RaceSignActivity.class);
        fillForm(form, "张三", "440103200901014417");
        fill(form, R.id.coach_layout, "刘国栋");
        // submit hands the form's result to info, which then loads and shows the entry and its
        // status.
        submit(info, form);
        waitUntil(() -> info.findViewById(R.id.tag2).getVisibility() == View.VISIBLE);
        assertEquals("张三|未申报", text(info, R.id.name_tv) + "|" + text(info, R.id.status_tv));
        JsonObject a = athlete("idcard", "440103200901014417");
        assertEquals("G003|13800000000|东城区代表团", fields(a, "gameid", "userid", "delegationname"));
        // Signing up also gives the account a role row with userflag 21.
        assertEquals("21", fields(store.find("roles", "userid", "13800000000"), "userflag"));
    }

    @Test
    public void anAthleteViewsAndModifiesTheEntry() throws Exception {
        // Changed before login so the game list reads the new enableenroll value.
        store.find("games", "gameid", "G001").addProperty("enableenroll", 0);
        GameActivity games = gameListAs("13800000021");
        RaceInfoActivity info = open(RaceInfoActivity.class, press(games, "市第一届运动会", R.id.btn_modify));
        waitUntil(() -> "李四".equals(text(info, R.id.name_tv)));
        // The entry screen counts the athlete's uploaded photos.
        assertEquals("已上传2张照片", text(info, R.id.already_photo));
        click(info, R.id.modify_btn);
        RaceSignActivity form = opened(info, RaceSignActivity.class);
        // Opened from an existing entry, the form is prefilled and its submit button reads
        // differently.
        assertEquals("完成", text(form, R.id.submit_btn));
        assertEquals("李四", text(form, R.id.name_tv));
        fill(form, R.id.name_layout, "李思");
        pick(form, R.id.sportsList_enroll_layout, GetSportsListActivity.class, "游泳");
        submit(info, form);
        waitUntil(() -> "李思".equals(text(info, R.id.name_tv)));
        assertEquals("游泳", text(info, R.id.sportsList_enroll_tv));
        JsonObject a = athlete("athleteid", "A001");
        // Only name and sport were changed; id card and household number keep their stored values.
        assertEquals("李思|SP02|440103200503122310|HK050312231", fields(a, "name", "sportid", "idcard", "householdno"));
        // The athlete's own query screen reads the same record; an approved entry is not modified there.
        RaceInfoActivity3 look = open(RaceInfoActivity3.class, press(games, "市第一届运动会", R.id.btn_chakan));
        waitUntil(() -> "李思".equals(text(look, R.id.name_tv)));
        assertEquals("审核通过", text(look, R.id.status_tv));
        assertEquals(View.GONE, look.findViewById(R.id.modify_btn).getVisibility());
    }

    @Test
    public void aCoachRegistersAthletesByGameType() throws Exception {
        // Gives the coach's staff row school SCH1 before login, which the type-12 form stores as
        // the athlete's schoolcode.
        store.find("staff", "staffid", "S023").addProperty("schoolid", "SCH1");
        GameActivity games = gameListAs("13800000023");
        // Types 11/13: the coach is the one logged in; grade and family address are asked.
        RaceSignActivity11 form11 = open(RaceSignActivity11.class, press(games, "市第一届运动会", R.id.btn_sign));
        assertEquals(View.GONE, form11.findViewById(R.id.coach_layout).getVisibility());
        fillForm(form11, "赵小龙", "440103201001011234");
        pick(form11, R.id.schoolgrade_lay, GetGradeListActivity.class, "初二");
        fill(form11, R.id.familyaddress_lay, "东城区人民路1号");
        // No host: the form was opened from the game list, so only the stored row is checked.
        submit(null, form11);
        JsonObject a = athlete("idcard", "440103201001011234");
        assertEquals("G001|S023|王教练|初二|东城区人民路1号",
                fields(a, "gameid", "coachid", "caoch", "schoolgrade", "familyaddress"));
        // Type 12 (体校事项): class and boarding rows, for the coach's school.
        RaceSignActivity12 form12 = open(RaceSignActivity12.class, press(games, "体校事项", R.id.btn_sign));
        fillForm(form12, "钱小红", "440103201102022345");
        fill(form12, R.id.coach_layout, "王教练");
        pick(form12, R.id.schoolgrade_lay, GetGradeListActivity.class, "初一");
        fill(form12, R.id.familyaddress_lay, "东城区人民路2号");
        pick(form12, R.id.suoshu_banji, ClassNameActivity.class, "初一(2)班");
        fillBoarding(form12);
        click(form12, R.id.submit_btn);
        // This form reports success with a toast, and the test goes on without waiting for it to
        // close.
        waitForToast("注册成功");
        a = athlete("idcard", "440103201102022345");
        assertEquals("G002|SCH1|王教练|G2009001|初一(2)班|C02",
                fields(a, "gameid", "schoolcode", "caoch", "schoolid", "classname", "classid"));
        assertEquals("南湖镇|住校生|半免|二类|2栋|305", boarding(a));
        // Any other type: the plain form, for the game itself.
        RaceSignActivity2 form2 = open(RaceSignActivity2.class, press(games, "市民健身大赛", R.id.btn_sign));
        fillForm(form2, "孙小明", "440103200903033456");
        fill(form2, R.id.coach_layout, "王教练");
        submit(null, form2);
        a = athlete("idcard", "440103200903033456");
        assertEquals("G003|S023", fields(a, "gameid", "coachid"));
    }

    @Test
    public void anIndividualEntryIsRegisteredWithoutBoarding() throws Exception {
        // An individual entry (tt "11"): no boarding block, no school slot.
        GameActivity games = gameListAs("13800000021");
        RaceSignActivity1212 single = open(RaceSignActivity1212.class, press(games, "市第一届运动会", R.id.btn_sign));
        assertEquals("带训教练", text(single, R.id.coach_ty));
        // The individual form hides the boarding block, addon_ty.
        assertEquals(View.GONE, single.findViewById(R.id.addon_ty).getVisibility());
        fillForm(single, "周小飞", "440103200804041111");
        fill(single, R.id.coach_layout, "刘国栋");
        pick(single, R.id.schoolgrade_lay, GetGradeListActivity.class, "高一");
        fill(single, R.id.familyaddress_lay, "西城区解放路8号");
        click(single, R.id.submit_btn);
        waitForToast("登记已成功!");
        assertTrue(single.isFinishing());
        JsonObject a = athlete("idcard", "440103200804041111");
        // An individual entry is stored with an empty schoolcode.
        assertEquals("G001||高一", fields(a, "gameid", "schoolcode", "schoolgrade"));
    }

    @Test
    public void aSchoolEntryRegistersClassAndBoardingForTheAdminsSchool() throws Exception {
        // A school entry (tt "12") of the school admin: class and boarding, for the admin's school.
        store.find("games", "gameid", "G002").addProperty("enableenroll", 21);
        GameActivity games = gameListAs("13800000030");
        RaceSignActivity1212 school = open(RaceSignActivity1212.class, press(games, "市青少年锦标赛", R.id.btn_sign));
        assertEquals(View.VISIBLE, school.findViewById(R.id.addon_ty).getVisibility());
        fillForm(school, "市体育运动学校", "吴小兰", "440103201105052222");
        fill(school, R.id.coach_layout, "刘国栋");
        pick(school, R.id.schoolgrade_lay, GetGradeListActivity.class, "初二");
        fill(school, R.id.familyaddress_lay, "南湖区湖滨路2号");
        pick(school, R.id.suoshu_banji, ClassNameActivity.class, "初二(1)班");
        click(school, R.id.submit_btn);
        // Submitting without the boarding rows is refused, naming the home-county row first.
        waitForToast("对不起，选送镇区不能为空");
        fillBoarding(school);
        click(school, R.id.submit_btn);
        waitForToast("登记已成功!");
        JsonObject a = athlete("idcard", "440103201105052222");
        assertEquals("G002|SCH1|初二(1)班", fields(a, "gameid", "schoolcode", "classname"));
        assertEquals("南湖镇|住校生|半免|二类|2栋|305", boarding(a));
    }

    @Test
    public void aCoachModifiesAnAthleteFromTheRegisteredLists() throws Exception {
        // Gives the coach a school and student B001 status "2" before the lists load.
        store.find("staff", "staffid", "S023").addProperty("schoolid", "SCH1");
        store.find("athletes", "athleteid", "B001").addProperty("statusint", "2");
        GameActivity games = gameListAs("13800000023");
        // Type 1 (a game's athletes): the plain form.
        RaceInfoActivity2 entry = entryOf(games, "市第一届运动会", AlreadyDengJiSportManActivity.class, "吴静");
        waitUntil(() -> "吴静".equals(text(entry, R.id.name_tv)));
        click(entry, R.id.modify_btn);
        RaceSignActivity1 form = opened(entry, RaceSignActivity1.class);
        fill(form, R.id.parents_phone_layout, "13900000009");
        submit(entry, form);
        // The entry screen reloads after the form's result and shows the new parent phone.
        waitUntil(() -> "13900000009".equals(text(entry, R.id.parents_phone_tv)));
        assertEquals("13900000009", fields(athlete("athleteid", "A009"), "parenttele"));
        // Type 3 (the school's students): class and boarding are modified too.
        RaceInfoActivity2 student = entryOf(games, "体校事项", AlreadyDengJiSportManActivity12.class, "马小虎");
        waitUntil(() -> "马小虎".equals(text(student, R.id.name_tv)));
        click(student, R.id.modify_btn);
        RaceSignActivity122 form122 = opened(student, RaceSignActivity122.class);
        pick(form122, R.id.suoshu_banji, ClassNameActivity.class, "初三(1)班");
        pick(form122, R.id.dormbuildingno_layout, GetAddonListActivity.class, "3栋");
        // No host, so only the stored row is checked: class and building change, while grade and
        // county keep their stored values.
        submit(null, form122);
        JsonObject b = athlete("athleteid", "B001");
        assertEquals("初三(1)班|C04|3栋|初二|东城镇",
                fields(b, "classname", "classid", "dormbuildingno", "schoolgrade", "fromcounty"));
    }

    @Test
    public void aDeclarerModifiesAnAthleteTheyRegistered() throws Exception {
        GameActivity games = gameListAs("13800000020");
        RaceInfoActivity2 entry = entryOf(games, "市第一届运动会", AlreadyDengJiSportManActivity12.class, "郑浩");
        waitUntil(() -> "郑浩".equals(text(entry, R.id.name_tv)));
        // A declarer's entry screen hides the business-request button.
        assertEquals(View.GONE, entry.findViewById(R.id.gaoji_btn).getVisibility());
        click(entry, R.id.modify_btn);
        RaceSignActivity7 form = opened(entry, RaceSignActivity7.class);
        fill(form, R.id.school_layout, "市第五中学");
        submit(entry, form);
        waitUntil(() -> "市第五中学".equals(text(entry, R.id.school_tv)));
        JsonObject a = athlete("athleteid", "A010");
        // Only the school changes; the parent name stays as stored.
        assertEquals("市第五中学|郑建国", fields(a, "school", "parentname"));
    }

    @Test
    public void photoSlotsAreShownAndAPhotoIsUploaded() throws Exception {
        GameActivity games = gameListAs("13800000020");
        RaceInfoActivity2 entry = entryOf(games, "市第一届运动会", AlreadyDengJiSportManActivity12.class, "郑浩");
        // An entry with no photos shows the no-photo text.
        waitUntil(() -> "未上传照片".equals(text(entry, R.id.already_photo)));
        click(entry, R.id.edit_photo);
        PhotoTypeActivity2 slots = open(PhotoTypeActivity2.class, shadowOf(entry).getNextStartedActivity());
        ListView list = slots.findViewById(R.id.coach_resume_list);
        // The slot list has four photo slots; row 0 is the one uploaded to here.
        assertEquals(4, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        LookPhotoActivity2 look = open(LookPhotoActivity2.class, shadowOf(slots).getNextStartedActivity());
        // An empty slot warns by toast, shows no picture and offers the upload button.
        waitForToast("照片尚未提交");
        assertFalse(showsPhoto(look));
        assertEquals(View.VISIBLE, look.findViewById(R.id.submit_btn).getVisibility());
        click(look, R.id.submit_btn);
        pickPicture(look);
        waitUntil(() -> showsPhoto(look));
        // Uploading into slot 0 stores a photo row for the athlete under photoid 11.
        assertNotNull(store.find("athletephotos", "athleteid", "A010", "photoid", "11"));
        // Opened again, the slot shows the stored photo.
        list.performItemClick(null, 0, 0);
        LookPhotoActivity2 again = open(LookPhotoActivity2.class, shadowOf(slots).getNextStartedActivity());
        waitUntil(() -> showsPhoto(again));
        // Made again while the album is open (the phone turned), the screen has no picker yet and
        // passes the album's answer on.
        list.performItemClick(null, 0, 0);
        ActivityController<LookPhotoActivity2> turned = Robolectric.buildActivity(LookPhotoActivity2.class,
                shadowOf(slots).getNextStartedActivity()).setup();
        click(turned.get(), R.id.submit_btn);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(xyz.belnenix.libs.R.id.btn_album).performClick());
        int request = shadowOf(turned.get()).getNextStartedActivityForResult().requestCode;
        turned.recreate();
        // The album's answer, with no data, goes to the rebuilt screen, which must not finish.
        shadowOf(turned.get()).callOnActivityResult(request, Activity.RESULT_OK, null);
        assertFalse(turned.get().isFinishing());
        // The photo screen keyed on the stored athlete and a photo type (started by nothing).
        SPUtil.putString(SP_Constant.athleteid, "A001");
        PhotoLookActivity1 typed = open(PhotoLookActivity1.class,
                new Intent(games, PhotoLookActivity1.class).putExtra("phototype", 12));
        waitUntil(() -> showsPhoto(typed));
    }

    @Test
    public void aSchoolCoachFilesBusinessRequestsForAStudent() throws Exception {
        store.find("staff", "staffid", "S023").addProperty("schoolid", "SCH1");
        GameActivity games = gameListAs("13800000023");
        RaceInfoActivity2 student = entryOf(games, "体校事项", AlreadyDengJiSportManActivity12.class, "马小虎");
        // The business-request button appears once the school student's entry has loaded.
        waitUntil(() -> student.findViewById(R.id.gaoji_btn).getVisibility() == View.VISIBLE);
        click(student, R.id.gaoji_btn);
        SelectGaoJIActivity select = open(SelectGaoJIActivity.class, shadowOf(student).getNextStartedActivity());
        // 集训: a date, the unit and a training type.
        click(select, R.id.jixun_btn);
        GaoJIShiXiangActivity training = open(GaoJIShiXiangActivity.class, shadowOf(select).getNextStartedActivity());
        click(training, R.id.shenhe_tongguo);
        // Confirming before anything is filled is refused.
        waitForToast("请将信息补充完整！");
        click(training, R.id.jixun_time);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so the month index set here appears one higher in the
        // stored starttime.
        date.updateDate(2026, 11, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The unit row opens SetGaoJIActivity for a result, confirmed and answered like the other
        // editors.
        assertTrue(training.findViewById(R.id.alreadly_hava_jixun).performClick());
        SetGaoJIActivity unit = opened(training, SetGaoJIActivity.class);
        type(unit, R.id.edit, "省田径队");
        unit.onClick(null);
        answer(training, unit);
        pick(training, R.id.jixun_leibie, TrainTypeActivity.class, "市集训");
        click(training, R.id.shenhe_tongguo);
        waitForToast("操作成功");
        JsonObject r = lastRequest("B001", "2");
        // The training request is stored under approvetype 2 with requestflag 1, the typed unit as
        // remark and the coach's staff id.
        assertEquals("1|省田径队|2026-12-20|S023", fields(r, "requestflag", "remark", "starttime", "staffid"));
        // 输送: the feed types are picked into the form.
        click(select, R.id.shusong_btn);
        GaoJIShiXiangActivity feed = open(GaoJIShiXiangActivity.class, shadowOf(select).getNextStartedActivity());
        pick(feed, R.id.shusong_leibie, TrainTypeActivity.class, "输送国家队");
        assertEquals("输送国家队", text(feed, R.id.leibie_shusong));
        // 假期留校: the school's current vacation fills the form.
        click(select, R.id.jiaqiliuxiao_btn);
        GaoJIShiXiangActivity stay = open(GaoJIShiXiangActivity.class, shadowOf(select).getNextStartedActivity());
        click(stay, R.id.liuxiao_time);
        // The vacation fills the unit field once it has loaded, so the wait relies only on its
        // text ending in 假.
        waitUntil(() -> text(stay, R.id.liuxiao_danwei).endsWith("假"));
        click(stay, R.id.shenhe_tongguo);
        waitUntil(() -> lastRequest("B001", "7") != null);
        r = lastRequest("B001", "7");
        // The stored remark, start and end times equal the three texts the form showed, under
        // approvetype 7.
        assertEquals(text(stay, R.id.liuxiao_danwei) + "|" + text(stay, R.id.time_liuxiao) + "|"
                + text(stay, R.id.leibie_liuxiao), fields(r, "remark", "starttime", "endtime"));
    }

    @Test
    public void anAdminCorrectsAnEntryDuringApproval() throws Exception {
        // An entry of a type other than the school types 11/12/13, with no school entry time yet.
        store.find("athletes", "athleteid", "A011").addProperty("athletetype", 1);
        store.find("athletes", "athleteid", "A011").addProperty("schooltime", "");
        GameActivity games = gameListAs("13800000022");
        press(games, "市第一届运动会", 0);
        // The info screen is opened directly with a hand-made list bean carrying the athlete id
        // and status "3", and infotype "1".
        CoachAlreadyGuanlianBean listed = new CoachAlreadyGuanlianBean();
        listed.setAthleteid("A011");
        listed.setStatusint("3");
        GetAthleteInfoActivity12 info = open(GetAthleteInfoActivity12.class, new Intent(games, GetAthleteInfoActivity12.class)
                .putExtra("CoachAlreadyGuanlianBean", listed).putExtra("infotype", "1"));
        waitUntil(() -> info.findViewById(R.id.modify_btn).getVisibility() == View.VISIBLE);
        click(info, R.id.modify_btn);
        XiuGaiZiLiaoActivity form = opened(info, XiuGaiZiLiaoActivity.class);
        // For this athlete type the form hides the class row.
        assertEquals(View.GONE, form.findViewById(R.id.suoshu_banji).getVisibility());
        fill(form, R.id.jiazhang_dianhua, "13900000011");
        click(form, R.id.btn_wancheng);
        // The school entry time was cleared in the store, so the form will not finish until it is
        // typed.
        waitForToast("对不起，入学时间不能为空");
        fill(form, R.id.admission_time_layout, "2020-09");
        assertEquals("2020-09", text(form, R.id.admission_time_tv));
        click(form, R.id.btn_wancheng);
        waitUntil(form::isFinishing);
        JsonObject a = athlete("athleteid", "A011");
        // Fields not edited keep their stored values.
        assertEquals("13900000011|2020-09|G2006268|东城派出所|HK061030268|冯建国",
                fields(a, "parenttele", "schooltime", "schoolid", "policestation", "householdno", "parentname"));
    }

    @Test
    public void missingFieldsARepeatedIdCardAndNoVacationAreRefused() throws Exception {
        GameActivity games = gameListAs("13800000023");
        RaceSignActivity11 form = open(RaceSignActivity11.class, press(games, "市第一届运动会", R.id.btn_sign));
        click(form, R.id.submit_btn);
        // An empty form names the unit first; with all but the family address filled, that address
        // is named next.
        waitForToast("对不起，请先选择注册单位");
        fillForm(form, "李四", "440103200503122310");
        pick(form, R.id.schoolgrade_lay, GetGradeListActivity.class, "高二");
        click(form, R.id.submit_btn);
        waitForToast("对不起，家庭住址不能为空");
        fill(form, R.id.familyaddress_lay, "东城区人民路31号");
        click(form, R.id.submit_btn);
        // The id card already belongs to a registered athlete, so the server refuses it, the form
        // stays open and no second row is made.
        waitForToast("该身份证号已注册");
        assertFalse(form.isFinishing());
        assertEquals(1, store.where("athletes", "idcard", "440103200503122310").size());
        // A coach of no school has no current vacation to stay over.
        RaceInfoActivity2 student = entryOf(games, "体校事项", AlreadyDengJiSportManActivity12.class, "马小虎");
        waitUntil(() -> student.findViewById(R.id.gaoji_btn).getVisibility() == View.VISIBLE);
        click(student, R.id.gaoji_btn);
        SelectGaoJIActivity select = open(SelectGaoJIActivity.class, shadowOf(student).getNextStartedActivity());
        click(select, R.id.jiaqiliuxiao_btn);
        GaoJIShiXiangActivity stay = open(GaoJIShiXiangActivity.class, shadowOf(select).getNextStartedActivity());
        click(stay, R.id.liuxiao_time);
        // No school is set for the coach in this test, so no vacation is found and confirming
        // stays refused, leaving no type-7 request.
        waitForToast("当前没有假期安排");
        click(stay, R.id.shenhe_tongguo);
        waitForToast("请将信息补充完整！");
        assertNull(lastRequest("B001", "7"));
    }

    /** The row's values of these fields, joined with "|". */
    private static String fields(JsonObject row, String... names) {
        // A missing row fails here rather than inside the loop below.
        assertNotNull(row);
        StringBuilder out = new StringBuilder();
        for (String name : names) {
            // The separator goes before every value but the first, so two fields give "a|b" and
            // one gives just its value.
            out.append(out.length() == 0 ? "" : "|").append(stubs.server.Store.str(row, name));
        }
        return out.toString();
    }
}
