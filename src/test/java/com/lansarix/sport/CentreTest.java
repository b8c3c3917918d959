/*
 * Drives the personal-centre screens end to end under Robolectric and checks what each action
 * leaves behind. Each test logs an account in through the game list, taps its person button, and
 * builds whichever centre the role at the current organisation leads to. From there it applies for
 * a role, links or unlinks records, switches organisation or game, changes the head photo, or logs
 * out. A screen is followed by taking the Intent the previous one started and building that class
 * from it, and child screens' results are passed back by hand with receiveResult. Assertions read
 * the screen reached, toast or dialog texts, preferences through SPUtil, and the rows in the
 * inherited store, which tests edit before logging in.
 */
package com.lansarix.sport;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lansarix.sport.activity.*;
import com.lansarix.sport.bean.CoachStatusBean;
import com.lansarix.sport.bean.response.Res_Login;
import com.lansarix.sport.constants.SP_Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import stubs.server.Store;
import xyz.belnenix.libs.util.SPUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Relies on SportTest for gameListAs, waitForStarted, the click, type, text and wait helpers, and
 * the store whose rows decide what each login and request sees.
 */
public class CentreTest extends SportTest {

    /** Builds and starts the screen an Intent names, as the system would. */
    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> open(Intent intent) throws Exception {
        // The class is looked up from the Intent's component name, so the Intent must be explicit;
        // an implicit Intent has a null component and getClassName then throws.
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start, post-create, resume and visible, so the returned screen has
        // already gone through its first resume before any assertion.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The next screen this one started (not a permission request), waiting for it. */
    private static Intent next(Activity from) throws Exception {
        Intent intent;
        // Started Intents with no component, such as permission requests, are skipped, and
        // waitForStarted is asked again until an Intent naming a screen arrives.
        do {
            intent = waitForStarted(from);
        } while (intent.getComponent() == null);
        return intent;
    }

    /**
     * Compares class names only, so a started screen can be checked without being built.
     */
    private static void assertOpens(Class<?> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    /** The screen this one started, built. */
    private static ActivityController<Activity> follow(Activity from) throws Exception {
        return open(next(from));
    }

    /** Logs in, taps the game list's person button and opens the centre it starts. */
    private static ActivityController<Activity> centre(String phone) throws Exception {
        // getNextStartedActivity removes the entry it returns, so this empty loop drains
        // everything earlier screens started; without it follow(game) below could pick up a screen
        // from an earlier step instead of the centre.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what earlier screens started (permission requests included) is not this login's
        }
        GameActivity game = gameListAs(phone);
        // performClick returns true only when a click listener ran, so a person button without a
        // listener fails the test here rather than later at follow.
        assertTrue(game.findViewById(R.id.right).performClick());
        return follow(game);
    }

    /** Opens a drop-down of the centre and picks the row at this position once it has loaded. */
    private static void choose(Activity activity, int id, int position) throws Exception {
        click(activity, id);
        // The drop-down is the application's latest popup window, and its content view is taken to
        // be the ListView of choices.
        ListView rows = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The rows arrive after a request, so the wait needs both an adapter and more rows than
        // the position; picking row 2, for example, waits for a count of at least 3.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > position);
        // With a null view, performItemClick passes position as both the position and the id to
        // the list's item listener.
        rows.performItemClick(null, position, position);
    }

    /** The message of the notice dialog (UIToast) showing now, null when none shows. */
    private static String dialogText() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog can still be the latest one, so isShowing is checked; a showing
        // dialog without R.id.content_tv also gives null.
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.content_tv);
        return message == null ? null : message.getText().toString();
    }

    /** Taps a row of a form, types the value into the editor it opens and hands it back. */
    private static void fill(Activity form, int row, String value) throws Exception {
        click(form, row);
        // The editor must have been started for a result, because receiveResult below matches this
        // Intent to the form's request code.
        Intent edit = shadowOf(form).getNextStartedActivityForResult().intent;
        SetCoachValueActivity editor = Robolectric.buildActivity(SetCoachValueActivity.class, edit).setup().get();
        type(editor, R.id.edit, value);
        // onClick(null) is the editor's confirm; its result code and Intent are read back from the
        // shadow afterwards.
        editor.onClick(null);
        // Delivers the editor's answer to the form's onActivityResult as the system would once the
        // editor had finished.
        shadowOf(form).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    /** Taps a picker row of a form, taps a row of the list it opens and hands the pick back. */
    private static void pick(Activity form, int row, int position) throws Exception {
        click(form, row);
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        // The picker class comes from the started Intent, so this helper works for any picker the
        // form opens.
        Activity picker = open(started.intent).get();
        RecyclerView list = picker.findViewById(android.R.id.list);
        // The picker's rows load after a request; tapping one must finish the picker, which the
        // next line asserts before the pick is handed back.
        waitUntil(() -> list.getAdapter().getItemCount() > position);
        tap(list, position);
        assertTrue(picker.isFinishing());
        shadowOf(form).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Fills the personal rows the request forms share. */
    private static void fillPerson(Activity form, String name, String idcard) throws Exception {
        fill(form, R.id.name_layout, name);
        fill(form, R.id.card_id_layout, idcard);
        // Only name and id card vary between callers; the other rows get fixed values, and the
        // password typed here is the one the admin application test finds stored on the staff row.
        fill(form, R.id.address_layout, "市府路1号");
        fill(form, R.id.department_layout, "市体育局");
        fill(form, R.id.duty_layout, "科员");
        fill(form, R.id.mobile_layout, "13900000001");
        fill(form, R.id.password_layout, "654321");
    }

    /** Opens a request form from the plain user's centre, fills it (the unit picked at this row, -1 for none) and submits it. */
    private static Activity apply(Activity centre, int row, int unit, String name, String idcard) throws Exception {
        click(centre, row);
        Activity form = follow(centre).get();
        // A unit of -1 skips the unit picker, as for the school-admin form, whose unit row is
        // hidden.
        if (unit >= 0) {
            pick(form, R.id.delegation_enroll_layout, unit);
        }
        fillPerson(form, name, idcard);
        // Returns without waiting, so each caller decides whether to wait for the form to finish
        // or for a refusal toast.
        click(form, R.id.submit_btn);
        return form;
    }

    /** After a screen of the centre has finished, the centre resumes and opens the one it routes to. */
    private static Activity back(ActivityController<Activity> centre) throws Exception {
        // Pausing and resuming the existing centre runs its resume step again, and the screen it
        // starts then, the centre for the account's new role, is what follow builds.
        centre.pause().resume();
        return follow(centre.get()).get();
    }

    /** Fills the name, id card and third field of a link or cancel screen and confirms. */
    private static void enter(Activity screen, String name, String idcard, String third) {
        // The link and cancel screens reuse the change-password ids for their three fields and
        // confirm button: old for the name, new for the id card, confirm for the third field.
        type(screen, R.id.et_changepwd_oldpwd, name);
        type(screen, R.id.et_changepwd_newpwd, idcard);
        type(screen, R.id.et_changepwd_confirmpwd, third);
        click(screen, R.id.btn_changepwd);
    }

    /** Links the plain user's account through the link screen with this name, id card and third field. */
    private static GuanLianActivity link(Activity centre, int row, String name, String idcard, String third) throws Exception {
        click(centre, row);
        GuanLianActivity screen = (GuanLianActivity) follow(centre).get();
        enter(screen, name, idcard, third);
        return screen;
    }

    private static void save(Bitmap bitmap, File file) throws Exception {
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 has no effect on PNG, which is lossless; the file is what the album
            // answer points to.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private JsonObject role(String userid) {
        // The role row of this account at ORG1, the organisation the tests start in; null when the
        // account holds no role there.
        return store.find("roles", "userid", userid, "orgid", "ORG1");
    }

    @Test
    public void switchingOrganisationOpensTheCentreOfTheRoleHeldThere() throws Exception {
        // Gives the account a second role at ORG2 with userflag 24, so choosing row 1 of the
        // organisation drop-down switches to it.
        store.insert("roles", JsonParser.parseString(
                "{\"userid\":\"13800000022\",\"orgid\":\"ORG2\",\"userflag\":24,\"athleteid\":\"S024\"}").getAsJsonObject());
        Activity admin = centre("13800000022").get();
        assertTrue(admin instanceof AdminPersonCenterActivity);
        choose(admin, R.id.text_org, 1);
        Activity staff = follow(admin).get();
        assertTrue(staff instanceof SaiShiPersonalCenterActivity);
        // The old centre finishes itself when it hands over to the centre of the new role, and the
        // preferences and Res_Login then hold ORG2 and 24.
        assertTrue(admin.isFinishing());
        assertEquals("ORG2", SPUtil.getString(SP_Constant.ORG_ID));
        assertEquals(24, Res_Login.getCurrent().userflag);
        // The current game id is reset to "0" after the switch; the value is written later than
        // the new screen starts, hence the wait.
        waitUntil(() -> "0".equals(SPUtil.getString(SP_Constant.GAME_ID)));

        // Switching back to row 0, ORG1, restores the first role's flag and athlete id in
        // Res_Login.
        choose(staff, R.id.text_org, 0);
        assertTrue(follow(staff).get() instanceof AdminPersonCenterActivity);
        assertEquals(22, Res_Login.getCurrent().userflag);
        assertEquals("S022", Res_Login.getCurrent().athleteid);
    }

    @Test
    public void theCurrentGameIsPickedFromTheCentresList() throws Exception {
        Activity centre = centre("13800000000").get();
        // The centre shows the current game once its game list has loaded.
        waitUntil(() -> "市第一届运动会".equals(text(centre, R.id.text_game)));
        choose(centre, R.id.text_game, 2);
        assertEquals("市民健身大赛", text(centre, R.id.text_game));
        // Choosing row 2 stores both the game id and the game's details under GAME_INFO.
        assertEquals("G003", SPUtil.getString(SP_Constant.GAME_ID));
        assertTrue(SPUtil.getString(SP_Constant.GAME_INFO).contains("市民健身大赛"));
        // A fresh centre of the same class reads the stored game back, so the choice outlasts the
        // screen that made it.
        Activity again = Robolectric.buildActivity(centre.getClass()).setup().get();
        waitUntil(() -> "市民健身大赛".equals(text(again, R.id.text_game)));
    }

    @Test
    public void theHeadPhotoIsChangedAndShownWhenTheCentreOpensAgain() throws Exception {
        Activity centre = centre("13800000020").get();
        assertTrue(centre instanceof ShenBaoPersonCenterActivity);
        ImageView head = centre.findViewById(R.id.iv_user_head);
        click(centre, R.id.iv_user_head);
        // The photo dialog comes from the library; its album button starts the picker for a
        // result.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(xyz.belnenix.libs.R.id.btn_album).performClick());
        Intent album = shadowOf(centre).getNextStartedActivityForResult().intent;
        // An 8 by 8 red PNG in the cache folder is written and returned as the album's answer.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File png = new File(centre.getCacheDir(), "head.png");
        save(bitmap, png);
        shadowOf(centre).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // After the album answers, the centre starts a crop for a result; MediaStore.EXTRA_OUTPUT
        // names where the cropped picture is read from, so the PNG is written there too.
        Intent crop = shadowOf(centre).getNextStartedActivityForResult().intent;
        save(bitmap, new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        // Clearing the drawable first makes the wait below pass only once the cropped picture has
        // been loaded into the view.
        head.setImageDrawable(null);
        shadowOf(centre).receiveResult(crop, Activity.RESULT_OK, null);
        waitUntil(() -> head.getDrawable() != null);
        // The upload writes a non-empty photo value on the user's row, and the same value is kept
        // in preferences.
        String photo = Store.str(store.find("users", "userid", "13800000020"), "photo");
        assertFalse(photo.isEmpty());
        assertEquals(photo, SPUtil.getString(SP_Constant.USER_PHOTO));

        // A new login builds a new centre, which shows the stored photo from the start.
        Activity again = centre("13800000020").get();
        assertNotNull(((ImageView) again.findViewById(R.id.iv_user_head)).getDrawable());

        // Made again while the album is open (the phone turned), the centre passes the album's
        // answer on rather than failing on the picker it no longer has.
        ActivityController<Activity> turned = centre("13800000020");
        click(turned.get(), R.id.iv_user_head);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(xyz.belnenix.libs.R.id.btn_album).performClick());
        int request = shadowOf(turned.get()).getNextStartedActivityForResult().requestCode;
        // recreate() destroys and rebuilds the activity, so the new instance has none of the
        // picker state the old one set up when it opened the album.
        turned.recreate();
        // callOnActivityResult delivers the album's answer straight to the rebuilt instance, which
        // must take it without finishing.
        shadowOf(turned.get()).callOnActivityResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertFalse(turned.get().isFinishing());
    }

    @Test
    public void loggingOutOpensTheLoginScreenAndEndsTheAutoLogin() throws Exception {
        Activity centre = centre("13800000030").get();
        assertTrue(centre instanceof TiXiaoAdminPersonCenterActivity);
        assertEquals("13800000030", text(centre, R.id.tv_user_num));
        // The exit button starts the login screen and finishes the centre.
        click(centre, R.id.btn_user_exit);
        assertOpens(LoginActivity.class, next(centre));
        assertTrue(centre.isFinishing());
        // Logging out empties the auto-login, user id and organisation preferences.
        assertEquals("", SPUtil.getString(SP_Constant.AUTO_LOGIN));
        assertEquals("", SPUtil.getString(SP_Constant.USER_ID));
        assertEquals("", SPUtil.getString(SP_Constant.ORG_ID));
    }

    @Test
    public void applyingAsAdminStoresTheRequestLinksTheAccountAndOpensTheAdminCentre() throws Exception {
        ActivityController<Activity> centre = centre("13800000000");
        // Applies through the admin-request row, picking the unit at row 1 of the picker.
        Activity form = apply(centre.get(), R.id.shenqing_guanxinag, 1, "钱多多", "110101199001010011");
        assertTrue(form instanceof RequestAdminActivity);
        assertEquals("西城区代表团", text(form, R.id.delegation_enroll_tv));
        assertEquals("钱多多", text(form, R.id.name_tv));
        waitUntil(form::isFinishing);

        // The server keeps the request as a staff row with userflag 22, the picked unit and the
        // typed password, and the account's ORG1 role takes the new staff id as its athlete id.
        JsonObject staff = store.find("staff", "name", "钱多多", "idcard", "110101199001010011");
        assertEquals(22, Store.num(staff, "userflag"));
        assertEquals("西城区代表团", Store.str(staff, "unit"));
        assertEquals("654321", Store.str(staff, "password"));
        assertEquals(Store.str(staff, "staffid"), Store.str(role("13800000000"), "athleteid"));
        // Once the form has finished, resuming the centre opens the admin centre for the new role.
        assertTrue(back(centre) instanceof AdminPersonCenterActivity);
    }

    @Test
    public void applyingToRunGamesTakesTheUserCategoryAsTheRole() throws Exception {
        ActivityController<Activity> centre = centre("13800000000");
        click(centre.get(), R.id.shenqing_saishi_user);
        Activity form = follow(centre.get()).get();
        assertTrue(form instanceof RequestSaiShiActivity);
        pick(form, R.id.delegation_enroll_layout, 0);
        // Row 3 of the user-category picker is the category the next line reads; the server uses
        // it as the staff row's sport and gives the staff row and the account userflag 27.
        pick(form, R.id.yonghu_leibie_layout, 3);
        assertEquals("编排裁判", text(form, R.id.yonghu_leibie_tv));
        fillPerson(form, "孙裁判", "110101198801010022");
        click(form, R.id.submit_btn);
        waitUntil(form::isFinishing);

        JsonObject staff = store.find("staff", "name", "孙裁判");
        assertEquals(27, Store.num(staff, "userflag"));
        assertEquals("编排裁判", Store.str(staff, "sport"));
        assertEquals(27, Store.num(role("13800000000"), "userflag"));
        // With role 27 the resumed centre is the staff centre.
        assertTrue(back(centre) instanceof SaiShiPersonalCenterActivity);
    }

    @Test
    public void applyingAsDeclarerOrSchoolAdminOpensThatCentre() throws Exception {
        ActivityController<Activity> centre = centre("13800000000");
        Activity form = apply(centre.get(), R.id.shenqing_shenbao_user, 2, "周申报", "110101198701010033");
        assertTrue(form instanceof RequestShenBaoActivity);
        waitUntil(form::isFinishing);
        // The declarer request is stored with userflag 20 and the unit from picker row 2.
        assertEquals("南湖区代表团", Store.str(store.find("staff", "name", "周申报", "userflag", "20"), "unit"));
        assertTrue(back(centre) instanceof ShenBaoPersonCenterActivity);

        // Deleting the role makes the account plain again, so the second request starts from a
        // fresh plain centre.
        store.delete("roles", role("13800000000"));
        ActivityController<Activity> plain = centre("13800000000");
        Activity school = apply(plain.get(), R.id.shenqing_shenbao_admin, -1, "吴校长", "110101197601010044");
        assertTrue(school instanceof RequestTiXiaoAdminActivity);
        // The school-admin form hides the unit row, and the stored staff row has a fixed unit text
        // instead.
        assertEquals(View.GONE, school.findViewById(R.id.delegation_enroll_layout).getVisibility());
        waitUntil(school::isFinishing);
        assertEquals("所有单位", Store.str(store.find("staff", "name", "吴校长", "userflag", "30"), "unit"));
        assertTrue(back(plain) instanceof TiXiaoAdminPersonCenterActivity);
    }

    @Test
    public void theRequestFormsNameTheFirstMissingFieldAndARefusedRequestStaysOnTheForm() throws Exception {
        ActivityController<Activity> centre = centre("13800000000");
        click(centre.get(), R.id.shenqing_guanxinag);
        Activity admin = follow(centre.get()).get();
        // The forms check their fields in turn and name the first missing one: the unit on an
        // empty form, then, with unit and name given, the id card.
        click(admin, R.id.submit_btn);
        assertEquals("对不起，请先选择注册单位", toast());
        pick(admin, R.id.delegation_enroll_layout, 0);
        fill(admin, R.id.name_layout, "钱多多");
        click(admin, R.id.submit_btn);
        assertEquals("对不起，证件号不能为空", toast());

        // The staff form is filled except for the user category, so that is the field named.
        Activity staff = apply(centre.get(), R.id.shenqing_saishi_user, 0, "孙裁判", "110101198801010022");
        assertEquals("对不起，请先选择用户类别", toast());

        // The same person applying for a role again is refused by the server.
        Activity again = apply(centre.get(), R.id.shenqing_guanxinag, 0, "吴建军", "110105198108160518");
        waitForToast("该证件号码已提交过申请");
        // None of the three forms finishes, and the account keeps role 0 with no role row at ORG1.
        assertFalse(admin.isFinishing() || staff.isFinishing() || again.isFinishing());
        assertEquals(0, Res_Login.getCurrent().userflag);
        assertNull(role("13800000000"));
    }

    @Test
    public void linkingToAnExistingRegistrationGivesTheAccountItsRole() throws Exception {
        ActivityController<Activity> centre = centre("13800000000");
        // The third field is the link password here; the screen sends the three values to the
        // server on confirm.
        GuanLianActivity screen = link(centre.get(), R.id.guanlian_adminhman, "吴建军", "110105198108160518", "123456");
        waitForToast("关联成功！");
        waitUntil(screen::isFinishing);
        assertEquals("S034", Store.str(role("13800000000"), "athleteid"));
        // After success both the role row and CoachStatusBean.getCurrent() carry the linked staff
        // id.
        assertEquals("S034", CoachStatusBean.getCurrent().staffid);
        assertTrue(back(centre) instanceof AdminPersonCenterActivity);
    }

    @Test
    public void anAthleteLinkShowsTheAthletesMenuAndIsDroppedAgain() throws Exception {
        ActivityController<Activity> centre = centre("13800000000");
        GuanLianActivity screen = link(centre.get(), R.id.guanlian_sportman, "王芳", "440103200607081429", "王教练");
        // For an athlete link the third field is labelled as the coach's name, and the coach name
        // is what is checked.
        assertEquals("教练姓名：", text(screen, R.id.type_name));
        waitForToast("关联成功！");
        waitUntil(screen::isFinishing);
        assertEquals("13800000000", Store.str(store.find("athletes", "athleteid", "A002"), "userid"));
        // Resuming the centre shows the drop-athlete row and hides the athlete link row.
        centre.pause().resume();
        assertEquals(View.VISIBLE, centre.get().findViewById(R.id.cancle_sortman).getVisibility());
        assertEquals(View.GONE, centre.get().findViewById(R.id.guanlian_sportman).getVisibility());

        // The drop screen uses the same three fields, with the same values the link used.
        click(centre.get(), R.id.cancle_sortman);
        Activity drop = follow(centre.get()).get();
        assertTrue(drop instanceof CancleSportManGuanLian);
        enter(drop, "王芳", "440103200607081429", "王教练");
        waitForToast("解除关联成功！");
        assertTrue(drop.isFinishing());
        assertNull(role("13800000000"));
        assertEquals("", Store.str(store.find("athletes", "athleteid", "A002"), "userid"));
        // Dropping the link removes the role row, clears the athlete's userid and returns the
        // account to role 0.
        assertEquals(0, Res_Login.getCurrent().userflag);
    }

    @Test
    public void aCoachLinksAndUnlinksARegisteredAthlete() throws Exception {
        Activity centre = centre("13800000023").get();
        assertTrue(centre instanceof CoachPersonCenterActivity);
        GuanLianActivity linking = link(centre, R.id.guanlian_sportman, "陈明", "440103200409213515", "王教练");
        waitForToast("关联成功！");
        assertTrue(linking.isFinishing());
        // A coach's link writes the coach's staff id into the athlete's coachid.
        assertEquals("S023", Store.str(store.find("athletes", "athleteid", "A003"), "coachid"));

        // Unlinking goes through the same link screen class, opened from the coach's
        // cancel-athlete row.
        GuanLianActivity unlinking = link(centre, R.id.cancle_coach_sportman, "陈明", "440103200409213515", "王教练");
        waitForToast("解除关联成功！");
        assertTrue(unlinking.isFinishing());
        assertEquals("", Store.str(store.find("athletes", "athleteid", "A003"), "coachid"));
        // Unlinking clears the athlete's coachid while the coach keeps role 23.
        assertEquals(23, Res_Login.getCurrent().userflag);
    }

    @Test
    public void linksAndSwitchesRefuseWhatDoesNotFit() throws Exception {
        ActivityController<Activity> centre = centre("13800000000");
        // An empty third field is refused on the screen with a toast; a wrong one is sent and
        // refused by the server.
        GuanLianActivity empty = link(centre.get(), R.id.guanlian_coachman, "刘芳", "110102199003220544", "");
        assertEquals("请输入关联密码！", toast());
        GuanLianActivity wrong = link(centre.get(), R.id.guanlian_coachman, "刘芳", "110102199003220544", "111111");
        waitForToast("姓名、证件号码或关联密码不符");
        assertFalse(empty.isFinishing() || wrong.isFinishing());
        assertEquals(0, Res_Login.getCurrent().userflag);
        assertNull(role("13800000000"));

        // A coach cannot take an athlete another coach has.
        store.find("athletes", "athleteid", "A004").addProperty("coachid", "S031");
        Activity coach = centre("13800000023").get();
        GuanLianActivity taken = link(coach, R.id.guanlian_sportman, "刘洋", "440103200511034177", "陈国华");
        // This refusal comes as a notice dialog rather than a toast, so dialogText is polled.
        waitUntil(() -> "该运动员已关联其他教练员".equals(dialogText()));
        assertFalse(taken.isFinishing());
        assertEquals("S031", Store.str(store.find("athletes", "athleteid", "A004"), "coachid"));

        // An organisation switch the server refuses keeps the centre and the role.
        store.delete("orgs", store.find("orgs", "orgid", "ORG2"));
        // Row 1 of the organisation drop-down is ORG2, whose row was just deleted.
        choose(coach, R.id.text_org, 1);
        waitForToast("赛事机构不存在");
        assertFalse(coach.isFinishing());
        // A refused switch leaves ORG1 in the preferences and role 23 in Res_Login.
        assertEquals("ORG1", SPUtil.getString(SP_Constant.ORG_ID));
        assertEquals(23, Res_Login.getCurrent().userflag);
    }

    @Test
    public void givingUpTheRoleLeadsBackToThePersonalCentre() throws Exception {
        ActivityController<Activity> centre = centre("13800000022");
        click(centre.get(), R.id.cancle_coach);
        Activity cancel = follow(centre.get()).get();
        assertTrue(cancel instanceof CancleAdminActivity);
        // A wrong third field is refused and the role row kept; the same screen is then retried
        // with only the third field retyped.
        enter(cancel, "赵管项", "110102197806200532", "000000");
        waitForToast("姓名、证件号码或关联密码不符");
        assertNotNull(role("13800000022"));
        type(cancel, R.id.et_changepwd_confirmpwd, "123456");
        click(cancel, R.id.btn_changepwd);
        waitForToast("操作成功！");
        assertTrue(cancel.isFinishing());
        assertNull(role("13800000022"));
        // Success removes the role row and clears the staff row's userid, and the resumed centre
        // is the plain personal centre.
        assertEquals("", Store.str(store.find("staff", "staffid", "S022"), "userid"));
        assertTrue(back(centre) instanceof PersonCenterActivity);
    }

    @Test
    public void eachCentreOpensTheCancelScreenOfItsOwnRole() throws Exception {
        ActivityController<Activity> staff = centre("13800000024");
        click(staff.get(), R.id.cancle_coach);
        Activity cancel = follow(staff.get()).get();
        // The cancel screen's title follows the role of the centre that opened it.
        assertEquals("取消赛事用户", text(cancel, R.id.title));
        enter(cancel, "周赛事", "110108198507250527", "123456");
        waitForToast("操作成功！");
        assertNull(role("13800000024"));
        assertTrue(back(staff) instanceof PersonCenterActivity);

        Activity declarer = centre("13800000020").get();
        click(declarer, R.id.cancle_coach);
        assertEquals("取消申报用户", text(follow(declarer).get(), R.id.title));

        Activity school = centre("13800000030").get();
        click(school, R.id.cancle_coach);
        Activity schoolCancel = follow(school).get();
        assertEquals("取消体校管理用户", text(schoolCancel, R.id.title));
        // An empty third field is refused with a toast before any request is made.
        enter(schoolCancel, "孙体校", "110106197904120515", "");
        assertEquals("请输入关联密码！", toast());

        // A foreign coach is asked for the passport number.
        store.find("staff", "staffid", "S031").addProperty("foreigncoachflag", 1);
        Activity coach = centre("13800000031").get();
        click(coach, R.id.cancle_coach);
        Activity coachCancel = follow(coach).get();
        assertEquals("取消教练用户", text(coachCancel, R.id.title));
        assertEquals("护照号码：", text(coachCancel, R.id.cardtype_tv));
        // Only opening the declarer's and school admin's cancel screens leaves their roles in
        // place.
        assertNotNull(role("13800000020"));
        assertNotNull(role("13800000030"));
    }

    @Test
    public void theAthleteCancelScreenTheManifestJoinsDropsTheAthleteLink() throws Exception {
        gameListAs("13800000021");
        // Logs in without going through the centre and opens the cancel screen from an explicit
        // Intent.
        Activity cancel = open(new Intent(RuntimeEnvironment.getApplication(), CancleSportManActivity.class)).get();
        assertEquals("教练姓名：", text(cancel, R.id.type_name));
        enter(cancel, "李四", "440103200503122310", "");
        // On this screen an empty third field is asked for as the coach's name.
        assertEquals("请输入教练姓名！", toast());
        type(cancel, R.id.et_changepwd_confirmpwd, "王教练");
        click(cancel, R.id.btn_changepwd);
        waitForToast("操作成功！");
        assertNull(role("13800000021"));
        assertEquals("", Store.str(store.find("athletes", "athleteid", "A001"), "userid"));
    }

    @Test
    public void aSchoolAdminLinksASportsSchoolAndThenSeesItsAthletes() throws Exception {
        JsonObject staff = store.find("staff", "staffid", "S030");
        // Clearing the staff row's school makes the centre offer school linking and refuse the
        // athlete list with a toast until a school is linked.
        staff.addProperty("isschoolcoach", 0);
        staff.addProperty("schoolid", "");
        ActivityController<Activity> centre = centre("13800000030");
        assertEquals("关联到注册体校", text(centre.get(), R.id.guanlian_tixiao_text));
        click(centre.get(), R.id.look_sportman_info);
        assertEquals("请先关联体校！！", toast());

        click(centre.get(), R.id.guanlian_tixiao);
        Activity link = follow(centre.get()).get();
        assertTrue(link instanceof GuanLianSchoolActivity);
        click(link, R.id.school_layout);
        ShadowActivity.IntentForResult started = shadowOf(link).getNextStartedActivityForResult();
        // The school list is opened from the Intent the link screen started for a result, and its
        // pick is handed back below.
        SchoolListActivity schools = (SchoolListActivity) open(started.intent).get();
        ListView list = schools.findViewById(R.id.school_list);
        // Confirming with an empty search field lists all three schools; typing a filter and
        // confirming again narrows the list to one.
        click(schools, R.id.btn_changepwd);
        waitUntil(() -> list.getCount() == 3);
        type(schools, R.id.et_changepwd_confirmpwd, "东区");
        click(schools, R.id.btn_changepwd);
        waitUntil(() -> list.getCount() == 1);
        list.performItemClick(null, 0, 0);
        shadowOf(link).receiveResult(started.intent, shadowOf(schools).getResultCode(), shadowOf(schools).getResultIntent());
        assertEquals("东区业余体校", text(link, R.id.school_tv));
        fill(link, R.id.mima_layout, "000000");
        // A wrong link password is refused with a notice dialog; filling the row again and
        // confirming succeeds.
        click(link, R.id.btn_changepwd);
        waitUntil(() -> "关联密码错误".equals(dialogText()));
        fill(link, R.id.mima_layout, "123456");
        click(link, R.id.btn_changepwd);
        waitForToast("关联成功！");
        assertTrue(link.isFinishing());
        assertEquals("SCH2", Store.str(staff, "schoolid"));

        // Resuming fetches the coach status again, so the linked school id reaches CoachStatusBean
        // and the athlete list then opens with type "12".
        centre.pause().resume();
        waitUntil(() -> "SCH2".equals(CoachStatusBean.getCurrent().schoolid));
        click(centre.get(), R.id.look_sportman_info);
        Intent athletes = next(centre.get());
        assertOpens(CenterLookAthleteActivity2.class, athletes);
        assertEquals("12", athletes.getStringExtra("type"));
    }

    @Test
    public void aCoachsCentreFollowsTheStatusFetchedOnResume() throws Exception {
        GameActivity game = gameListAs("13800000023");
        // Linked to a school after the game list stored the coach's status.
        store.find("staff", "staffid", "S023").addProperty("isschoolcoach", 1);
        assertTrue(game.findViewById(R.id.right).performClick());
        Activity coach = follow(game).get();
        // The centre shows the unlink-school text only because it fetches the status again itself
        // rather than keeping the game list's copy.
        waitUntil(() -> "注销已关联的体校".equals(text(coach, R.id.guanlian_tixiao_text)));
    }

    @Test
    public void theCentresOtherExitsOpenTheirScreens() throws Exception {
        Activity admin = centre("13800000022").get();
        click(admin, R.id.mm_ll);
        assertOpens(ChangePwdActivity.class, next(admin));
        click(admin, R.id.look_coachinfo_or_sportman);
        assertOpens(AdminLookCoachInfoActivity.class, next(admin));
        click(admin, R.id.look_sportman_info);
        Intent athletes = next(admin);
        assertOpens(CenterLookAthleteActivity.class, athletes);
        // The admin's athlete list is opened with type "-3".
        assertEquals("-3", athletes.getStringExtra("type"));
        click(admin, R.id.look_edit_coachinfo);
        Activity details = follow(admin).get();
        assertTrue(details instanceof RequestAdminActivity);
        // The record's form is added when the server's answer arrives.
        waitUntil(() -> details.findViewById(R.id.name_tv) != null && "赵管项".equals(text(details, R.id.name_tv)));

        Activity athlete = centre("13800000021").get();
        // The athlete centre hides the admin-request row.
        assertEquals(View.GONE, athlete.findViewById(R.id.shenqing_guanxinag).getVisibility());
        click(athlete, R.id.sortman_look_info);
        assertOpens(RaceInfoActivity3.class, next(athlete));

        Activity coach = centre("13800000023").get();
        click(coach, R.id.look_guanlian_sportmans);
        assertOpens(CoachAlreadyGuanlianActivity.class, next(coach));
        click(coach, R.id.guanlian_tixiao);
        assertOpens(GuanLianSchoolActivity.class, next(coach));
    }
}
