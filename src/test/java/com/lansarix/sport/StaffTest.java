package com.lansarix.sport;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lansarix.sport.activity.AddRequestCoachInfoActivity;
import com.lansarix.sport.activity.AdminLookCoachInfoActivity;
import com.lansarix.sport.activity.ChaKanPictureActivity;
import com.lansarix.sport.activity.CoachNameListActivity;
import com.lansarix.sport.activity.CoachPictureInfoActivity;
import com.lansarix.sport.activity.CoachPublishActivity;
import com.lansarix.sport.activity.CoachPublishActivity1;
import com.lansarix.sport.activity.CoachResumeActivity;
import com.lansarix.sport.activity.CoachResumeActivity1;
import com.lansarix.sport.activity.CoachTrainingActivity;
import com.lansarix.sport.activity.CoachTrainingActivity1;
import com.lansarix.sport.activity.GetCoachOtherInfoActivity;
import com.lansarix.sport.activity.GetCoachSportListActivity;
import com.lansarix.sport.activity.LookCoachInfoActivity;
import com.lansarix.sport.activity.NewRequestCoachInfoActivity;
import com.lansarix.sport.activity.RequestAdminActivity;
import com.lansarix.sport.activity.RequestShenBaoActivity;
import com.lansarix.sport.activity.RequestTiXiaoAdminActivity;
import com.lansarix.sport.activity.GetCoachTypeListActivity;
import com.lansarix.sport.activity.RequestCoachActivity;
import com.lansarix.sport.activity.SetCoachValueActivity;
import com.lansarix.sport.bean.CoachStatusBean;
import com.lansarix.sport.bean.response.Res_Login;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StaffTest extends SportTest {

    // ---- helpers ----

    /** Builds a screen with an Intent carrying a Bundle int "type", as the personal centres do. */
    private static <T extends Activity> T open(Class<T> screen, int type) {
        Bundle b = new Bundle();
        b.putInt("type", type);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(b);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A text of the screen, "" while the view is not there yet (forms attached on an answer). */
    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** Taps a row, builds the picker it started for a result, waits for its list, picks a row. */
    private static <T extends Activity> T pick(Activity host, int rowId, Class<T> picker, int position) throws Exception {
        click(host, rowId);
        Intent next = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(picker.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(picker, next).setup().get();
        RecyclerView list = screen.findViewById(android.R.id.list);
        waitUntil(() -> list.getAdapter().getItemCount() > position);
        tap(list, position);
        shadowOf(Looper.getMainLooper()).idle();
        returnResult(host, screen);
        return screen;
    }

    /** Taps a text row, types the value into SetCoachValueActivity and confirms. */
    private static SetCoachValueActivity enter(Activity host, int rowId, String value) {
        click(host, rowId);
        Intent next = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(SetCoachValueActivity.class.getName(), next.getComponent().getClassName());
        SetCoachValueActivity screen = Robolectric.buildActivity(SetCoachValueActivity.class, next).setup().get();
        type(screen, R.id.edit, value);
        View edit = screen.findViewById(R.id.edit);
        ViewGroup parent = (ViewGroup) edit.getParent();
        assertTrue(parent.getChildAt(parent.indexOfChild(edit) + 1).performClick());
        returnResult(host, screen);
        return screen;
    }

    private static void returnResult(Activity host, Activity screen) {
        assertTrue(screen.isFinishing());
        shadowOf(host).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private static void pickDate(Activity activity, int id, int year, int month, int day) {
        click(activity, id);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- job 1: applying to become a coach ----

    @Test
    public void aUserAppliesToBecomeALocalCoach() throws Exception {
        RequestCoachActivity form = apply("13800000000", 0);
        assertEquals("本土教练申请", text(form, R.id.title));
        pick(form, R.id.delegation_enroll_layout, GetCoachSportListActivity.class, 1);
        assertEquals("西城区代表团", text(form, R.id.delegation_enroll_tv));
        pick(form, R.id.sportsList_enroll_layout, GetCoachSportListActivity.class, 1);
        assertEquals("游泳", text(form, R.id.sportsList_enroll_tv));
        pick(form, R.id.coachtype_layout, GetCoachTypeListActivity.class, 3);
        assertEquals("青少年教练", text(form, R.id.coachtype_tv));
        enter(form, R.id.name_layout, "张三");
        enter(form, R.id.card_id_layout, "110101199001010012");
        enter(form, R.id.address_layout, "西区滨河路8号");
        enter(form, R.id.department_layout, "西区游泳馆");
        enter(form, R.id.duty_layout, "教练员");
        enter(form, R.id.mobile_layout, "13800000000");
        enter(form, R.id.password_layout, "654321");
        enter(form, R.id.postalcode_layout, "100020");
        assertEquals("张三", text(form, R.id.name_tv));
        click(form, R.id.submit_btn);
        waitUntil(form::isFinishing);

        JsonObject staff = store.find("staff", "userid", "13800000000");
        assertNotNull(staff);
        assertEquals("西城区代表团", Store.str(staff, "unit"));
        assertEquals("游泳", Store.str(staff, "sport"));
        assertEquals("4", Store.str(staff, "coachtypeint"));
        assertEquals("654321", Store.str(staff, "password"));
        assertEquals("2", Store.str(staff, "statusint"));
        JsonObject role = store.find("roles", "userid", "13800000000", "orgid", "ORG1");
        assertEquals("23", Store.str(role, "userflag"));
        assertEquals(Store.str(staff, "staffid"), Store.str(role, "athleteid"));
        assertEquals(23, Res_Login.getCurrent().userflag);
        assertEquals(2, CoachStatusBean.getCurrent().statusint);
        assertEquals(0, CoachStatusBean.getCurrent().foreigncoachflag);
    }

    @Test
    public void theApplicationFormsRequireEveryRowAndTheForeignOneAGenderAndBirthday() throws Exception {
        RequestCoachActivity local = apply("13800000000", 0);
        click(local, R.id.submit_btn);
        assertEquals("对不起，请先选择注册单位", toast());
        pick(local, R.id.delegation_enroll_layout, GetCoachSportListActivity.class, 0);
        click(local, R.id.submit_btn);
        assertEquals("对不起，请先注册项目", toast());
        pick(local, R.id.sportsList_enroll_layout, GetCoachSportListActivity.class, 0);
        enter(local, R.id.name_layout, "");
        click(local, R.id.submit_btn);
        assertEquals("对不起，姓名不能为空", toast());

        RequestCoachActivity form = apply("13800000000", 1);
        assertEquals(View.VISIBLE, form.findViewById(R.id.gender_layout).getVisibility());
        pick(form, R.id.delegation_enroll_layout, GetCoachSportListActivity.class, 0);
        pick(form, R.id.sportsList_enroll_layout, GetCoachSportListActivity.class, 3);
        pick(form, R.id.coachtype_layout, GetCoachTypeListActivity.class, 2);
        enter(form, R.id.name_layout, "JohnSmith");
        enter(form, R.id.card_id_layout, "E12345678");
        enter(form, R.id.address_layout, "东区友谊公寓5号楼");
        enter(form, R.id.department_layout, "东区举重队");
        enter(form, R.id.duty_layout, "体能教练");
        enter(form, R.id.mobile_layout, "13900000099");
        enter(form, R.id.password_layout, "111111");
        enter(form, R.id.postalcode_layout, "100010");
        click(form, R.id.submit_btn);
        assertEquals("对不起，性别不能为空", toast());
        enter(form, R.id.gender_layout, "男");
        click(form, R.id.submit_btn);
        assertEquals("对不起，出生日期不能为空", toast());
        pickDate(form, R.id.birthday_layout, 1985, 3, 9);
        assertEquals("1985-03-09", text(form, R.id.birthday_tv));

        // The passport number of a coach already registered is refused; the form stays open.
        click(form, R.id.submit_btn);
        waitForToast("该证件号码已提交过申请");
        assertFalse(form.isFinishing());
        assertEquals(null, store.find("staff", "userid", "13800000000"));
        enter(form, R.id.card_id_layout, "E87654321");
        click(form, R.id.submit_btn);
        waitUntil(form::isFinishing);
        JsonObject staff = store.find("staff", "userid", "13800000000");
        assertEquals("1", Store.str(staff, "foreigncoachflag"));
        assertEquals("男", Store.str(staff, "gender"));
        assertEquals("1985-03-09", Store.str(staff, "birthday"));
        assertEquals("举重", Store.str(staff, "sport"));
        assertEquals(1, CoachStatusBean.getCurrent().foreigncoachflag);

        // The new foreign coach's own record shows gender and birthday, and changes them.
        RequestCoachActivity record = open(RequestCoachActivity.class, 3);
        waitUntil(() -> "JohnSmith".equals(text(record, R.id.name_tv)));
        assertEquals("待审核", text(record, R.id.status_tv));
        assertEquals("1985-03-09", text(record, R.id.birthday_tv));
        pickDate(record, R.id.birthday_layout, 1985, 4, 19);
        click(record, R.id.submit_btn);
        waitForToast("资料修改成功");
        assertEquals("1985-04-19", Store.str(staff, "birthday"));
        assertEquals("男", Store.str(staff, "gender"));
    }

    // ---- job 2: the staff record ----

    @Test
    public void aRejectedCoachCorrectsTheStaffRecordAndReadsItBack() throws Exception {
        store.find("staff", "staffid", "S023").addProperty("statusint", 3);
        Activity centre = centre("13800000023");
        RequestCoachActivity record = follow(centre, R.id.look_edit_coachinfo, RequestCoachActivity.class);
        waitUntil(() -> "王教练".equals(text(record, R.id.name_tv)));
        assertEquals("审核未通过", text(record, R.id.status_tv));
        assertEquals("主教练", text(record, R.id.coachtype_tv));
        assertEquals(View.GONE, record.findViewById(R.id.gender_layout).getVisibility());
        enter(record, R.id.address_layout, "东区人民路20号");
        pick(record, R.id.coachtype_layout, GetCoachTypeListActivity.class, 2);
        assertEquals("体能教练", text(record, R.id.coachtype_tv));
        click(record, R.id.submit_btn);
        waitForToast("资料修改成功");
        assertTrue(record.isFinishing());
        JsonObject staff = store.find("staff", "staffid", "S023");
        assertEquals("东区人民路20号", Store.str(staff, "address"));
        assertEquals("3", Store.str(staff, "coachtypeint"));
        assertEquals("体能教练", Store.str(staff, "coachtype"));

        RequestCoachActivity again = follow(centre, R.id.look_edit_coachinfo, RequestCoachActivity.class);
        waitUntil(() -> "东区人民路20号".equals(text(again, R.id.address_tv)));
        assertEquals("体能教练", text(again, R.id.coachtype_tv));
    }

    @Test
    public void adminsDeclarersAndSchoolAdminsEditTheirRecordsInTheirCopiesOfTheForm() throws Exception {
        Object[][] roles = {{"13800000022", RequestAdminActivity.class, "S022"},
                {"13800000020", RequestShenBaoActivity.class, "S020"},
                {"13800000030", RequestTiXiaoAdminActivity.class, "S030"}};
        for (Object[] role : roles) {
            Activity centre = centre((String) role[0]);
            @SuppressWarnings("unchecked")
            Activity record = follow(centre, R.id.look_edit_coachinfo, (Class<Activity>) role[1]);
            String name = Store.str(store.find("staff", "staffid", (String) role[2]), "name");
            waitUntil(() -> name.equals(text(record, R.id.name_tv)));
            assertEquals("已登记", text(record, R.id.status_tv));
            enter(record, R.id.mobile_layout, "13911112222");
            click(record, R.id.submit_btn);
            waitForToast("资料修改成功");
            assertEquals("13911112222", Store.str(store.find("staff", "staffid", (String) role[2]), "mobile"));
        }
    }

    @Test
    public void anApprovedRecordIsReadOnlyAndAnEditNeedsItsRequiredRows() throws Exception {
        Activity coach = centre("13800000031");
        RequestCoachActivity approved = follow(coach, R.id.look_edit_coachinfo, RequestCoachActivity.class);
        waitUntil(() -> "陈国华".equals(text(approved, R.id.name_tv)));
        assertEquals("审核通过", text(approved, R.id.status_tv));
        assertEquals(View.GONE, approved.findViewById(R.id.submit_btn).getVisibility());
        assertFalse(approved.findViewById(R.id.name_layout).hasOnClickListeners());

        Activity admin = centre("13800000022");
        RequestAdminActivity record = follow(admin, R.id.look_edit_coachinfo, RequestAdminActivity.class);
        waitUntil(() -> "赵管项".equals(text(record, R.id.name_tv)));
        assertEquals(View.GONE, record.findViewById(R.id.coachtype_layout).getVisibility());
        enter(record, R.id.postalcode_layout, "1000");
        click(record, R.id.submit_btn);
        assertEquals("对不起，邮编格式不正确", toast());
        enter(record, R.id.postalcode_layout, "100011");
        enter(record, R.id.duty_layout, "");
        click(record, R.id.submit_btn);
        assertEquals("对不起，职位不能为空", toast());
        enter(record, R.id.duty_layout, "管项主任");
        store.delete("staff", store.find("staff", "staffid", "S022"));
        click(record, R.id.submit_btn);
        waitForToast("没有工作人员信息");
        assertFalse(record.isFinishing());
    }

    // ---- job 3: the registered-coach declaration ----

    @Test
    public void aCoachFilesTheRegisteredCoachDeclaration() throws Exception {
        Activity centre = centre("13800000023");
        AddRequestCoachInfoActivity form = follow(centre, R.id.request_coach, AddRequestCoachInfoActivity.class);
        waitUntil(() -> "王教练".equals(text(form, R.id.name_tv)));
        assertEquals("审核通过", text(form, R.id.shenhe_status_tv));
        assertEquals("未申报", text(form, R.id.request_status_tv));
        pick(form, R.id.zhengzhi_layout, GetCoachOtherInfoActivity.class, 2);
        pick(form, R.id.minzu_layout, GetCoachSportListActivity.class, 1);
        enter(form, R.id.jiguan_layout, "北京");
        enter(form, R.id.school_layout, "北京体育大学");
        enter(form, R.id.zhuanye_layout, "运动训练");
        pick(form, R.id.xueli_layout, GetCoachOtherInfoActivity.class, 0);
        pick(form, R.id.xuewei_layout, GetCoachOtherInfoActivity.class, 0);
        pickDate(form, R.id.biye_time_layout, 2002, 7, 1);
        click(form, R.id.teacher_time_layout);
        ListView years = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.alert_dialog_lv);
        years.performItemClick(null, 19, 19);
        enter(form, R.id.gangwei_layout, "主教练");
        pick(form, R.id.zhicheng_layout, GetCoachOtherInfoActivity.class, 0);
        enter(form, R.id.email_layout, "wang@example.com");
        assertEquals("共青团员", text(form, R.id.zhengzhi_tv));
        assertEquals("回族", text(form, R.id.minzu_tv));
        assertEquals("2002-07", text(form, R.id.biye_time_tv));
        assertEquals("20年", text(form, R.id.teacher_time_tv));
        click(form, R.id.submit_btn);
        waitForToast("资料添加成功");
        waitUntil(() -> "已申报".equals(text(form, R.id.request_status_tv)));
        JsonObject staff = store.find("staff", "staffid", "S023");
        assertEquals("共青团员", Store.str(staff, "politics"));
        assertEquals("回族", Store.str(staff, "nation"));
        assertEquals("北京体育大学", Store.str(staff, "school"));
        assertEquals("2002-07", Store.str(staff, "graduatetime"));
        assertEquals("20年", Store.str(staff, "teacherage"));
        assertEquals("wang@example.com", Store.str(staff, "email"));
        assertEquals(Store.str(store.where("educations").get(0), "eduction"), Store.str(staff, "education"));
        assertEquals(Store.str(store.where("degrees").get(0), "degree"), Store.str(staff, "degree"));
        assertEquals(Store.str(store.where("professionals").get(0), "professional"), Store.str(staff, "professional"));

        int[] links = {R.id.peixun_layout, R.id.keyan_layout, R.id.zhijiao_jiangli_layout, R.id.picture_info_layout};
        Class<?>[] screens = {CoachTrainingActivity.class, CoachPublishActivity.class, CoachResumeActivity.class,
                ChaKanPictureActivity.class};
        for (int i = 0; i < links.length; i++) {
            click(form, links[i]);
            assertEquals(screens[i].getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theDeclarationNeedsEveryFieldAndClosesOnceFiled() throws Exception {
        Activity centre = centre("13800000023");
        AddRequestCoachInfoActivity form = follow(centre, R.id.request_coach, AddRequestCoachInfoActivity.class);
        waitUntil(() -> "王教练".equals(text(form, R.id.name_tv)));
        click(form, R.id.submit_btn);
        assertEquals("对不起，政治面貌不能为空", toast());
        pick(form, R.id.zhengzhi_layout, GetCoachOtherInfoActivity.class, 0);
        pick(form, R.id.minzu_layout, GetCoachSportListActivity.class, 0);
        click(form, R.id.submit_btn);
        assertEquals("对不起，籍贯不能为空", toast());
        assertEquals("", Store.str(store.find("staff", "staffid", "S023"), "politics"));

        // A filed declaration is closed.
        store.find("staff", "staffid", "S031").addProperty("enrollstatusint", 1);
        AddRequestCoachInfoActivity filed = follow(centre("13800000031"), R.id.request_coach, AddRequestCoachInfoActivity.class);
        waitUntil(() -> "已申报".equals(text(filed, R.id.request_status_tv)));
        assertEquals("中共党员", text(filed, R.id.zhengzhi_tv));
        click(filed, R.id.submit_btn);
        assertEquals("申报功能已关闭，无法进行申报！！", toast());

        // A foreign coach gives a professional qualification as free text in the politics row.
        store.find("staff", "staffid", "S023").addProperty("foreigncoachflag", 1);
        AddRequestCoachInfoActivity foreign = follow(centre("13800000023"), R.id.request_fo_coach, AddRequestCoachInfoActivity.class);
        waitUntil(() -> "王教练".equals(text(foreign, R.id.name_tv)));
        assertEquals("专业资质：", text(foreign, R.id.zhengzhi_qufen));
        enter(foreign, R.id.zhengzhi_layout, "国际田联二级教练");
        assertEquals("国际田联二级教练", text(foreign, R.id.zhengzhi_tv));
    }

    // ---- job 4: the annual confirmation ----

    @Test
    public void aCoachConfirmsTheYearAndSeesTheStoredValues() throws Exception {
        Activity centre = centre("13800000031");
        Intent opened = clickFor(centre, R.id.coach_year_shenbao);
        NewRequestCoachInfoActivity form = build(NewRequestCoachInfoActivity.class, opened);
        waitUntil(() -> "陈国华".equals(text(form, R.id.name_tv)));
        assertEquals("中共党员", text(form, R.id.zhengzhi_tv));
        assertEquals("高级教练", text(form, R.id.zhicheng_tv));
        assertEquals("未确认", text(form, R.id.appro_status_tv));
        pick(form, R.id.newunit_layout, GetCoachSportListActivity.class, 2);
        pick(form, R.id.newprofessional_layout, GetCoachOtherInfoActivity.class, 1);
        enter(form, R.id.newdepartment_layout, "市游泳中心");
        enter(form, R.id.newaddress_layout, "西区滨河路9号");
        enter(form, R.id.newmobile_layout, "13800000131");
        enter(form, R.id.newemail_layout, "chen@example.com");
        assertEquals("南湖区代表团", text(form, R.id.newunit_tv));
        click(form, R.id.submit_btn);
        waitForToast("资料添加成功");
        JsonObject staff = store.find("staff", "staffid", "S031");
        assertEquals("南湖区代表团", Store.str(staff, "unitnew"));
        assertEquals(Store.str(store.where("professionals").get(1), "professional"), Store.str(staff, "professionalnew"));
        assertEquals("市游泳中心", Store.str(staff, "departmentnew"));
        assertEquals("西区滨河路9号", Store.str(staff, "addressnew"));
        assertEquals("13800000131", Store.str(staff, "mobilenew"));
        assertEquals("chen@example.com", Store.str(staff, "emailnew"));

        NewRequestCoachInfoActivity again = build(NewRequestCoachInfoActivity.class, opened);
        waitUntil(() -> "陈国华".equals(text(again, R.id.name_tv)));
        assertEquals("已确认申报", text(again, R.id.appro_status_tv));
        assertEquals("南湖区代表团", text(again, R.id.newunit_tv));
        assertEquals("市游泳中心", text(again, R.id.newdepartment_tv));
        assertEquals("chen@example.com", text(again, R.id.newemail_tv));

        int[] links = {R.id.peixun_layout, R.id.keyan_layout, R.id.zhijiao_jiangli_layout, R.id.picture_info_layout,
                R.id.zhicheng_new_layout};
        Class<?>[] screens = {CoachTrainingActivity1.class, CoachPublishActivity1.class, CoachResumeActivity1.class,
                ChaKanPictureActivity.class, CoachPictureInfoActivity.class};
        for (int i = 0; i < links.length; i++) {
            assertEquals(screens[i].getName(), clickFor(again, links[i]).getComponent().getClassName());
        }
    }

    @Test
    public void theDeclarationScreensReportARecordTheServerDoesNotHave() throws Exception {
        Activity centre = centre("13800000031");
        Intent annual = clickFor(centre, R.id.coach_year_shenbao);
        Intent declaration = clickFor(centre, R.id.request_coach);
        store.delete("staff", store.find("staff", "staffid", "S031"));
        NewRequestCoachInfoActivity form = build(NewRequestCoachInfoActivity.class, annual);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("没有教练员信息", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_tv)).getText().toString());
        Context shownOn = ShadowDialog.getLatestDialog().getContext();
        while (shownOn instanceof ContextWrapper && !(shownOn instanceof Activity)) {
            shownOn = ((ContextWrapper) shownOn).getBaseContext();
        }
        assertEquals("a dialog needs the screen's window", form, shownOn);
        assertFalse(form.isFinishing());
        AddRequestCoachInfoActivity other = build(AddRequestCoachInfoActivity.class, declaration);
        waitForToast("没有教练员信息");
        assertTrue(other.isFinishing());
    }

    // ---- job 5: the admins' review ----

    @Test
    public void anAdminFindsACoachApprovesCancelsAndRejectsWithAReason() throws Exception {
        Activity centre = centre("13800000022");
        AdminLookCoachInfoActivity search = follow(centre, R.id.look_coachinfo_or_sportman, AdminLookCoachInfoActivity.class);
        choose(search, R.id.edit_photo, "南区代表团");
        assertEquals("南区代表团", text(search, R.id.unitTv));
        ActivityController<CoachNameListActivity> shown = Robolectric.buildActivity(CoachNameListActivity.class,
                clickFor(search, R.id.chaxun)).setup();
        CoachNameListActivity names = shown.get();
        ListView list = names.findViewById(R.id.coach_resume_list);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("刘芳", ((TextView) row.findViewById(R.id.name)).getText().toString());
        list.performItemClick(row, 0, 0);
        LookCoachInfoActivity coach = build(LookCoachInfoActivity.class, shadowOf(names).getNextStartedActivity());
        waitUntil(() -> "刘芳".equals(text(coach, R.id.name_tv)));
        assertEquals("待审核", text(coach, R.id.status_tv));
        assertEquals(View.VISIBLE, coach.findViewById(R.id.submit_btn).getVisibility());
        assertEquals(View.VISIBLE, coach.findViewById(R.id.submit_btn_1).getVisibility());
        assertEquals(View.GONE, coach.findViewById(R.id.submit_btn_2).getVisibility());

        click(coach, R.id.submit_btn);
        confirm();
        waitForToast("操作成功");
        waitUntil(() -> "审核通过".equals(text(coach, R.id.status_tv)));
        assertEquals("4", Store.str(store.find("staff", "staffid", "S032"), "statusint"));
        assertEquals(View.GONE, coach.findViewById(R.id.submit_btn).getVisibility());
        assertEquals(View.VISIBLE, coach.findViewById(R.id.submit_btn_2).getVisibility());

        click(coach, R.id.submit_btn_2);
        confirm();
        waitUntil(() -> "待审核".equals(text(coach, R.id.status_tv)));
        assertEquals("2", Store.str(store.find("staff", "staffid", "S032"), "statusint"));

        click(coach, R.id.submit_btn_1);
        AlertDialog reason = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) reason.findViewById(R.id.into)).setText("证件照片 不清晰");
        reason.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "审核未通过".equals(text(coach, R.id.status_tv)));
        JsonObject staff = store.find("staff", "staffid", "S032");
        assertEquals("3", Store.str(staff, "statusint"));
        assertEquals("证件照片 不清晰", Store.str(staff, "reason"));

        shown.pause().resume();
        waitUntil(() -> list.getAdapter().getCount() == 1
                && "审核未通过".equals(((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.statusint)).getText().toString()));
    }

    @Test
    public void theSearchNeedsACriterionAndTheReviewAReasonAndAnswersRefusals() throws Exception {
        AdminLookCoachInfoActivity search = follow(centre("13800000022"), R.id.look_coachinfo_or_sportman,
                AdminLookCoachInfoActivity.class);
        click(search, R.id.chaxun);
        assertEquals("请至少选择一个查询条件！！！", toast());
        choose(search, R.id.edit_photo, "东区代表团");
        choose(search, R.id.zhuangtai, "篮球");
        Intent both = clickFor(search, R.id.chaxun);
        assertEquals(3, both.getIntExtra("type", 0));
        CoachNameListActivity names = build(CoachNameListActivity.class, both);
        ListView list = names.findViewById(R.id.coach_resume_list);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("罗伯特·米勒", ((TextView) row.findViewById(R.id.name)).getText().toString());
        list.performItemClick(row, 0, 0);
        LookCoachInfoActivity coach = build(LookCoachInfoActivity.class, shadowOf(names).getNextStartedActivity());
        waitUntil(() -> "审核未通过".equals(text(coach, R.id.status_tv)));
        assertEquals("1982-05-06", text(coach, R.id.birthday_tv));
        assertEquals(View.GONE, coach.findViewById(R.id.submit_btn_1).getVisibility());
        assertEquals(View.VISIBLE, coach.findViewById(R.id.submit_btn_2).getVisibility());

        // A unit and sport no coach has: an empty list.
        choose(search, R.id.zhuangtai, "田径");
        choose(search, R.id.edit_photo, "西区代表团");
        CoachNameListActivity none = build(CoachNameListActivity.class, clickFor(search, R.id.chaxun));
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertEquals(0, ((ListView) none.findViewById(R.id.coach_resume_list)).getAdapter().getCount());

        // A pending coach: no reason, nothing stored; a record gone meanwhile is refused.
        store.find("staff", "staffid", "S033").addProperty("statusint", 2);
        LookCoachInfoActivity pending = build(LookCoachInfoActivity.class, new Intent(coach.getIntent()));
        waitUntil(() -> "待审核".equals(text(pending, R.id.status_tv)));
        click(pending, R.id.submit_btn_1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("不通过的原因不可为空", toast());
        assertEquals("2", Store.str(store.find("staff", "staffid", "S033"), "statusint"));
        store.delete("staff", store.find("staff", "staffid", "S033"));
        click(pending, R.id.submit_btn);
        confirm();
        waitForToast("没有工作人员信息");
    }

    // ---- helpers of the centres ----

    /** Logs in, waits for the staff status (if any) and opens the role's personal centre from the game list. */
    private Activity centre(String phone) throws Exception {
        Activity game = gameListAs(phone);
        if (store.find("staff", "userid", phone) != null) {
            waitUntil(() -> CoachStatusBean.getCurrent() != null);
        }
        assertTrue(game.findViewById(R.id.right).performClick());
        Intent next = shadowOf(game).getNextStartedActivity();
        return Robolectric.buildActivity(activityClass(next), next).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> activityClass(Intent intent) throws Exception {
        return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** Opens the plain user's centre and picks 申请本土教练 (0) or 申请外籍教练 (1) from its pop-up. */
    private RequestCoachActivity apply(String phone, int position) throws Exception {
        Activity centre = centre(phone);
        click(centre, R.id.text_shenqing_jiaolian);
        ListView options = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        options.performItemClick(null, position, position);
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(position, next.getExtras().getInt("type"));
        return build(RequestCoachActivity.class, next);
    }

    /** Taps a view and returns the screen it started. */
    private static Intent clickFor(Activity activity, int id) {
        click(activity, id);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static <T extends Activity> T build(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static <T extends Activity> T follow(Activity activity, int id, Class<T> screen) {
        return build(screen, clickFor(activity, id));
    }

    /** Opens a list dialog from a row and picks the entry with this label, waiting until the row offers it. */
    private static void choose(Activity activity, int id, String label) throws Exception {
        waitUntil(() -> {
            ShadowAlertDialog.reset();
            activity.findViewById(id).performClick();
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        ListView options = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.alert_dialog_lv);
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            View row = options.getAdapter().getView(i, null, options);
            if (label.equals(((TextView) row.findViewById(R.id.name)).getText().toString())) {
                options.performItemClick(row, i, i);
                return;
            }
        }
        throw new AssertionError(label + " not offered");
    }

    /** Answers 确定 on the confirmation dialog. */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.findViewById(R.id.negativeButton).performClick());
    }
}
