/*
 * Drives the coach and staff screens end to end. Each test logs in as a seeded phone number, walks
 * from the game list into that role's personal centre, fills forms through picker and value-entry
 * screens, submits, and then checks both what the screens show and what the server's store holds.
 * Robolectric does not launch child screens by itself, so the helpers read the Intent that a tap
 * queued, build that screen, and hand a picker's result back to the form by hand. Checks the form
 * makes on its own are read from the latest toast at once, while server answers are polled. Where
 * a test edits the store directly, it does so before the request that should see the change.
 */
package com.lansarix.sport;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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
import com.lansarix.sport.activity.GetCoachTypeListActivity;
import com.lansarix.sport.activity.LookCoachInfoActivity;
import com.lansarix.sport.activity.NewRequestCoachInfoActivity;
import com.lansarix.sport.activity.RequestAdminActivity;
import com.lansarix.sport.activity.RequestCoachActivity;
import com.lansarix.sport.activity.RequestShenBaoActivity;
import com.lansarix.sport.activity.RequestTiXiaoAdminActivity;
import com.lansarix.sport.activity.SetCoachValueActivity;
import com.lansarix.sport.bean.CoachStatusBean;
import com.lansarix.sport.bean.response.Res_Login;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Staff records are looked up either by staffid or by userid, which is the phone number the user
 * applied or logged in with.
 */
public class StaffTest extends SportTest {

    // ---- job 1: applying to become a coach ----

    @Test
    public void aUserAppliesToBecomeALocalCoach() throws Exception {
        // Position 0 of the plain user's pop-up opens the local-coach form, and position 1 opens
        // the foreign one.
        RequestCoachActivity form = apply(0);
        assertEquals("本土教练申请", shownText(form, R.id.title));
        // Row 1 of the unit picker shows 西城区代表团, as the assertion below confirms once the result
        // is returned.
        pick(form, R.id.delegation_enroll_layout, GetCoachSportListActivity.class, 1);
        pick(form, R.id.sportsList_enroll_layout, GetCoachSportListActivity.class, 1);
        pick(form, R.id.coachtype_layout, GetCoachTypeListActivity.class, 3);
        // Pairs of row id and text, each typed through SetCoachValueActivity. The mobile number
        // typed here becomes the new staff record's userid.
        enter(form, R.id.name_layout, "张三", R.id.card_id_layout, "110101199001010012", R.id.address_layout, "西区滨河路8号",
                R.id.department_layout, "西区游泳馆", R.id.duty_layout, "教练员", R.id.mobile_layout, "13800000000",
                R.id.password_layout, "654321", R.id.postalcode_layout, "100020");
        assertEquals("西城区代表团", shownText(form, R.id.delegation_enroll_tv));
        assertEquals("游泳", shownText(form, R.id.sportsList_enroll_tv));
        assertEquals("青少年教练", shownText(form, R.id.coachtype_tv));
        click(form, R.id.submit_btn);
        // A successful submit finishes the form, so finishing is the signal that the server
        // accepted it.
        waitUntil(form::isFinishing);

        String staffid = Store.str(store.find("staff", "userid", "13800000000"), "staffid");
        // Picking row 3 of the type list is stored as coachtypeint 4, just as row 2 is stored as 3
        // in the tests below. The new application starts at statusint 2.
        stored(staffid, "unit", "西城区代表团", "sport", "游泳", "coachtypeint", "4", "coachtype", "青少年教练",
                "password", "654321", "postalcode", "100020", "statusint", "2", "foreigncoachflag", "0");
        // A roles row with userflag 23 now links this phone number to the new staffid.
        assertEquals(staffid, Store.str(store.find("roles", "userid", "13800000000", "userflag", "23"), "athleteid"));
        // The logged-in user and the coach status in memory are switched to the new role without a
        // fresh login.
        assertEquals(23, Res_Login.getCurrent().userflag);
        assertEquals(staffid, Res_Login.getCurrent().athleteid);
        assertEquals(2, CoachStatusBean.getCurrent().statusint);
    }

    @Test
    public void theApplicationFormsRequireEveryRowAndTheForeignOneAGenderAndBirthday() throws Exception {
        RequestCoachActivity local = apply(0);
        // Each check on the form stops at the first missing row and toasts at once. Filling one
        // row therefore reveals the next check, and the test reads toast() without waiting.
        click(local, R.id.submit_btn);
        assertEquals("对不起，请先选择注册单位", toast());
        pick(local, R.id.delegation_enroll_layout, GetCoachSportListActivity.class, 0);
        click(local, R.id.submit_btn);
        assertEquals("对不起，请先注册项目", toast());
        pick(local, R.id.sportsList_enroll_layout, GetCoachSportListActivity.class, 0);
        // Entering an empty string clears the name, so submitting reaches the name check rather
        // than an earlier one.
        enter(local, R.id.name_layout, "");
        click(local, R.id.submit_btn);
        assertEquals("对不起，姓名不能为空", toast());

        // The foreign form has the same rows plus gender and birthday, which are checked only
        // after every shared row is filled.
        RequestCoachActivity form = apply(1);
        pick(form, R.id.delegation_enroll_layout, GetCoachSportListActivity.class, 0);
        pick(form, R.id.sportsList_enroll_layout, GetCoachSportListActivity.class, 3);
        pick(form, R.id.coachtype_layout, GetCoachTypeListActivity.class, 2);
        enter(form, R.id.name_layout, "JohnSmith", R.id.card_id_layout, "E12345678", R.id.address_layout, "东区友谊公寓5号楼",
                R.id.department_layout, "东区举重队", R.id.duty_layout, "体能教练", R.id.mobile_layout, "13900000099",
                R.id.password_layout, "111111", R.id.postalcode_layout, "100010");
        click(form, R.id.submit_btn);
        assertEquals("对不起，性别不能为空", toast());
        enter(form, R.id.gender_layout, "男");
        click(form, R.id.submit_btn);
        assertEquals("对不起，出生日期不能为空", toast());
        // The month is passed 1-based here: pickDate turns 3 into the picker's 2, and the row
        // shows 1985-03-09.
        pickDate(form, R.id.birthday_layout, 1985, 3, 9);
        assertEquals("1985-03-09", shownText(form, R.id.birthday_tv));

        // The passport number of a coach already registered is refused; the form stays open.
        click(form, R.id.submit_btn);
        // This refusal comes from the server, so it is awaited. The passport number matches a
        // coach already in the seeded store.
        waitForToast("该证件号码已提交过申请");
        assertFalse(form.isFinishing());
        // The refused submit creates no staff record for this phone number.
        assertNull(store.find("staff", "userid", "13800000000"));
        enter(form, R.id.card_id_layout, "E87654321");
        click(form, R.id.submit_btn);
        waitUntil(form::isFinishing);
        String staffid = Store.str(store.find("staff", "userid", "13800000000"), "staffid");
        // The sport comes from row 3 of the sport picker, and foreigncoachflag 1 marks the foreign
        // form.
        stored(staffid, "foreigncoachflag", "1", "gender", "男", "birthday", "1985-03-09", "sport", "举重");
        assertEquals(1, CoachStatusBean.getCurrent().foreigncoachflag);

        // The new foreign coach's record (job 2) shows gender and birthday and changes them.
        RequestCoachActivity record = follow(centre("13800000000"), R.id.look_edit_coachinfo, RequestCoachActivity.class);
        // The record's rows are filled only after the server answers, so the name is polled
        // through shownText.
        waitUntil(() -> "JohnSmith".equals(shownText(record, R.id.name_tv)));
        assertEquals("待审核", shownText(record, R.id.status_tv));
        assertEquals("1985-03-09", shownText(record, R.id.birthday_tv));
        pickDate(record, R.id.birthday_layout, 1985, 4, 19);
        click(record, R.id.submit_btn);
        waitForToast("资料修改成功");
        // coachtypeint is still 3 from the type chosen at application, because only the birthday
        // was changed.
        stored(staffid, "birthday", "1985-04-19", "gender", "男", "coachtypeint", "3");
    }

    // ---- job 2: the staff record ----

    @Test
    public void aRejectedCoachCorrectsTheStaffRecordAndReadsItBack() throws Exception {
        // The status is set in the store before login, so the record loads as 审核未通过 (rejected) and
        // stays editable.
        store.find("staff", "staffid", "S023").addProperty("statusint", 3);
        Activity centre = centre("13800000023");
        RequestCoachActivity record = follow(centre, R.id.look_edit_coachinfo, RequestCoachActivity.class);
        waitUntil(() -> "王教练".equals(shownText(record, R.id.name_tv)));
        assertEquals("审核未通过", shownText(record, R.id.status_tv));
        assertEquals("主教练", shownText(record, R.id.coachtype_tv));
        // The gender row is hidden on this record, unlike on the foreign coach's record above.
        assertEquals(View.GONE, record.findViewById(R.id.gender_layout).getVisibility());
        enter(record, R.id.address_layout, "东区人民路20号");
        pick(record, R.id.coachtype_layout, GetCoachTypeListActivity.class, 2);
        click(record, R.id.submit_btn);
        waitForToast("资料修改成功");
        // A successful edit both toasts and finishes the form.
        assertTrue(record.isFinishing());
        // The name is checked too: rows that were not touched keep their stored values after the
        // edit.
        stored("S023", "address", "东区人民路20号", "coachtypeint", "3", "coachtype", "体能教练", "name", "王教练");

        // Opening the record again from the same centre reloads it from the server, so the new
        // values are shown as stored.
        RequestCoachActivity again = follow(centre, R.id.look_edit_coachinfo, RequestCoachActivity.class);
        waitUntil(() -> "东区人民路20号".equals(shownText(again, R.id.address_tv)));
        assertEquals("体能教练", shownText(again, R.id.coachtype_tv));
    }

    @Test
    public void adminsDeclarersAndSchoolAdminsEditTheirRecordsInTheirCopiesOfTheForm() throws Exception {
        // Each row holds the phone to log in with, the screen class that the centre's edit button
        // opens for that role, the staffid, and the name shown.
        Object[][] roles = {{"13800000022", RequestAdminActivity.class, "S022", "赵管项"},
                {"13800000020", RequestShenBaoActivity.class, "S020", "钱申报"},
                {"13800000030", RequestTiXiaoAdminActivity.class, "S030", "孙体校"}};
        for (Object[] role : roles) {
            // The same button id opens a different form class for each role, and build asserts the
            // class matches.
            Activity record = follow(centre((String) role[0]), R.id.look_edit_coachinfo, (Class<?>) role[1]);
            // The lambda captures the loop's role, which is a fresh variable on each pass of the
            // enhanced for.
            waitUntil(() -> role[3].equals(shownText(record, R.id.name_tv)));
            assertEquals("已登记", shownText(record, R.id.status_tv));
            enter(record, R.id.mobile_layout, "13911112222");
            click(record, R.id.submit_btn);
            waitForToast("资料修改成功");
            stored((String) role[2], "mobile", "13911112222", "name", (String) role[3]);
        }
    }

    @Test
    public void anApprovedRecordIsReadOnlyAndAnEditNeedsItsRequiredRows() throws Exception {
        // This user's seeded record is approved. The form hides submit and leaves the rows without
        // click listeners, so nothing can be edited.
        RequestCoachActivity approved = follow(centre("13800000031"), R.id.look_edit_coachinfo, RequestCoachActivity.class);
        waitUntil(() -> "审核通过".equals(shownText(approved, R.id.status_tv)));
        assertEquals(View.GONE, approved.findViewById(R.id.submit_btn).getVisibility());
        assertFalse(approved.findViewById(R.id.name_layout).hasOnClickListeners());

        RequestAdminActivity record = follow(centre("13800000022"), R.id.look_edit_coachinfo, RequestAdminActivity.class);
        waitUntil(() -> "赵管项".equals(shownText(record, R.id.name_tv)));
        // The admin's copy of the form hides the coach-type row.
        assertEquals(View.GONE, record.findViewById(R.id.coachtype_layout).getVisibility());
        // A four-digit postcode fails the format check, and a six-digit one such as 100011 passes
        // it.
        enter(record, R.id.postalcode_layout, "1000");
        click(record, R.id.submit_btn);
        assertEquals("对不起，邮编格式不正确", toast());
        enter(record, R.id.postalcode_layout, "100011", R.id.duty_layout, "");
        click(record, R.id.submit_btn);
        assertEquals("对不起，职位不能为空", toast());
        enter(record, R.id.duty_layout, "管项主任");
        // The record is deleted after the form loaded it but before submit, so the server refuses
        // the edit and the form stays open.
        store.delete("staff", store.find("staff", "staffid", "S022"));
        click(record, R.id.submit_btn);
        waitForToast("没有工作人员信息");
        assertFalse(record.isFinishing());
    }

    // ---- job 3: the registered-coach declaration ----

    @Test
    public void aCoachFilesTheRegisteredCoachDeclaration() throws Exception {
        // The declaration form shows the record's review status and its declaration status as
        // separate rows.
        AddRequestCoachInfoActivity form = follow(centre("13800000023"), R.id.request_coach, AddRequestCoachInfoActivity.class);
        waitUntil(() -> "王教练".equals(shownText(form, R.id.name_tv)));
        assertEquals("审核通过", shownText(form, R.id.shenhe_status_tv));
        assertEquals("未申报", shownText(form, R.id.request_status_tv));
        // Each row index maps to a stored label, as the stored check below shows: politics row 2
        // becomes 共青团员 and nation row 1 becomes 回族.
        pick(form, R.id.zhengzhi_layout, GetCoachOtherInfoActivity.class, 2);
        pick(form, R.id.minzu_layout, GetCoachSportListActivity.class, 1);
        pick(form, R.id.xueli_layout, GetCoachOtherInfoActivity.class, 2);
        pick(form, R.id.xuewei_layout, GetCoachOtherInfoActivity.class, 2);
        pick(form, R.id.zhicheng_layout, GetCoachOtherInfoActivity.class, 1);
        enter(form, R.id.jiguan_layout, "北京", R.id.school_layout, "北京体育大学", R.id.zhuanye_layout, "运动训练",
                R.id.gangwei_layout, "主教练", R.id.email_layout, "wang@example.com");
        // Only the year and month of the graduation date are kept, so 2002-07-01 shows as 2002-07.
        pickDate(form, R.id.biye_time_layout, 2002, 7, 1);
        // Teaching years are chosen from a dialog list, and position 19 shows 20年.
        click(form, R.id.teacher_time_layout);
        ((ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.alert_dialog_lv)).performItemClick(null, 19, 19);
        assertEquals("共青团员", shownText(form, R.id.zhengzhi_tv));
        assertEquals("2002-07", shownText(form, R.id.biye_time_tv));
        assertEquals("20年", shownText(form, R.id.teacher_time_tv));
        click(form, R.id.submit_btn);
        waitForToast("资料添加成功");
        // After the success toast, the declaration status is reloaded as 已申报.
        waitUntil(() -> "已申报".equals(shownText(form, R.id.request_status_tv)));
        stored("S023", "politics", "共青团员", "nation", "回族", "local", "北京", "school", "北京体育大学", "major", "运动训练",
                "education", "大学本科", "degree", "学士", "graduatetime", "2002-07", "teacherage", "20年", "post", "主教练",
                "professional", "高级教练", "email", "wang@example.com");
        // Each of the four rows must open its own screen, paired with the classes by index.
        opens(form, new int[]{R.id.peixun_layout, R.id.keyan_layout, R.id.zhijiao_jiangli_layout, R.id.picture_info_layout},
                CoachTrainingActivity.class, CoachPublishActivity.class, CoachResumeActivity.class, ChaKanPictureActivity.class);
    }

    @Test
    public void theDeclarationNeedsEveryFieldAndClosesOnceFiled() throws Exception {
        AddRequestCoachInfoActivity form = follow(centre("13800000023"), R.id.request_coach, AddRequestCoachInfoActivity.class);
        waitUntil(() -> "王教练".equals(shownText(form, R.id.name_tv)));
        // Politics is the first required row, and the check toasts at once.
        click(form, R.id.submit_btn);
        assertEquals("对不起，政治面貌不能为空", toast());
        pick(form, R.id.zhengzhi_layout, GetCoachOtherInfoActivity.class, 0);
        pick(form, R.id.minzu_layout, GetCoachSportListActivity.class, 0);
        click(form, R.id.submit_btn);
        assertEquals("对不起，籍贯不能为空", toast());
        // The failed checks sent nothing: politics is still empty and enrollstatusint still 0 in
        // the store.
        stored("S023", "politics", "", "enrollstatusint", "0");

        // A filed declaration is closed.
        store.find("staff", "staffid", "S031").addProperty("enrollstatusint", 1);
        AddRequestCoachInfoActivity filed = follow(centre("13800000031"), R.id.request_coach, AddRequestCoachInfoActivity.class);
        waitUntil(() -> "已申报".equals(shownText(filed, R.id.request_status_tv)));
        assertEquals("中共党员", shownText(filed, R.id.zhengzhi_tv));
        click(filed, R.id.submit_btn);
        assertEquals("申报功能已关闭，无法进行申报！！", toast());

        // A foreign coach gives a professional qualification as free text in the politics row.
        store.find("staff", "staffid", "S023").addProperty("foreigncoachflag", 1);
        AddRequestCoachInfoActivity foreign = follow(centre("13800000023"), R.id.request_fo_coach, AddRequestCoachInfoActivity.class);
        // Any non-empty name means the record has loaded, since this foreign layout's name is not
        // asserted.
        waitUntil(() -> !shownText(foreign, R.id.name_tv).isEmpty());
        assertEquals("专业资质：", shownText(foreign, R.id.zhengzhi_qufen));
        // In this layout the politics row takes free text through SetCoachValueActivity instead of
        // a picker.
        enter(foreign, R.id.zhengzhi_layout, "国际田联二级教练");
        assertEquals("国际田联二级教练", shownText(foreign, R.id.zhengzhi_tv));
    }

    // ---- job 4: the annual confirmation ----

    @Test
    public void aCoachConfirmsTheYearAndSeesTheStoredValues() throws Exception {
        // The Intent is kept so the same screen can be built again below and read back from the
        // server.
        Intent opened = clickFor(centre("13800000031"), R.id.coach_year_shenbao);
        NewRequestCoachInfoActivity form = build(NewRequestCoachInfoActivity.class, opened);
        waitUntil(() -> "陈国华".equals(shownText(form, R.id.name_tv)));
        assertEquals("中共党员", shownText(form, R.id.zhengzhi_tv));
        assertEquals("未确认", shownText(form, R.id.appro_status_tv));
        // Row 2 of the unit picker shows 南湖区代表团.
        pick(form, R.id.newunit_layout, GetCoachSportListActivity.class, 2);
        pick(form, R.id.newprofessional_layout, GetCoachOtherInfoActivity.class, 0);
        enter(form, R.id.newdepartment_layout, "市游泳中心", R.id.newaddress_layout, "西区滨河路9号",
                R.id.newmobile_layout, "13800000131", R.id.newemail_layout, "chen@example.com");
        assertEquals("南湖区代表团", shownText(form, R.id.newunit_tv));
        click(form, R.id.submit_btn);
        waitForToast("资料添加成功");
        // The annual confirmation is stored in its own fields, whose names end in "new".
        stored("S031", "unitnew", "南湖区代表团", "professionalnew", "国家级教练", "departmentnew", "市游泳中心",
                "addressnew", "西区滨河路9号", "mobilenew", "13800000131", "emailnew", "chen@example.com");

        NewRequestCoachInfoActivity again = build(NewRequestCoachInfoActivity.class, opened);
        // A second instance built from the same Intent shows the confirmed status and the values
        // loaded back from the store.
        waitUntil(() -> "已确认申报".equals(shownText(again, R.id.appro_status_tv)));
        assertEquals("南湖区代表团", shownText(again, R.id.newunit_tv));
        assertEquals("市游泳中心", shownText(again, R.id.newdepartment_tv));
        assertEquals("chen@example.com", shownText(again, R.id.newemail_tv));
        // Once confirmed, the rows open the screens whose names end in 1, and the title row opens
        // CoachPictureInfoActivity.
        opens(again, new int[]{R.id.peixun_layout, R.id.keyan_layout, R.id.zhijiao_jiangli_layout, R.id.picture_info_layout,
                R.id.zhicheng_new_layout}, CoachTrainingActivity1.class, CoachPublishActivity1.class,
                CoachResumeActivity1.class, ChaKanPictureActivity.class, CoachPictureInfoActivity.class);
    }

    @Test
    public void theDeclarationScreensReportARecordTheServerDoesNotHave() throws Exception {
        Activity centre = centre("13800000031");
        // Both Intents are taken while the centre still shows the record. The screens are built
        // only after the record is deleted.
        Intent annual = clickFor(centre, R.id.coach_year_shenbao);
        Intent declaration = clickFor(centre, R.id.request_coach);
        store.delete("staff", store.find("staff", "staffid", "S031"));
        NewRequestCoachInfoActivity form = build(NewRequestCoachInfoActivity.class, annual);
        // The loading dialog shows first; the notice is the one with a text.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.content_tv) != null);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("没有教练员信息", ((TextView) shown.findViewById(R.id.content_tv)).getText().toString());
        // The dialog's context may be wrapped, so the wrappers are peeled off until an Activity is
        // reached. This shows which screen's window the notice was attached to.
        Context on = shown.getContext();
        while (on instanceof ContextWrapper && !(on instanceof Activity)) {
            on = ((ContextWrapper) on).getBaseContext();
        }
        assertEquals("a dialog needs the screen's window", form, on);
        // The declaration screen reports the same missing record by toast and then finishes
        // itself.
        AddRequestCoachInfoActivity other = build(AddRequestCoachInfoActivity.class, declaration);
        waitForToast("没有教练员信息");
        assertTrue(other.isFinishing());
    }

    // ---- job 5: the admins' review ----

    @Test
    public void anAdminFindsACoachApprovesCancelsAndRejectsWithAReason() throws Exception {
        AdminLookCoachInfoActivity search = follow(centre("13800000022"), R.id.look_coachinfo_or_sportman,
                AdminLookCoachInfoActivity.class);
        // Unit 南区代表团 alone is the search criterion, and it matches one coach, 刘芳.
        choose(search, R.id.edit_photo, "南区代表团");
        // The controller is kept so the list screen can be paused and resumed at the end.
        ActivityController<CoachNameListActivity> shown = Robolectric.buildActivity(CoachNameListActivity.class,
                clickFor(search, R.id.chaxun)).setup();
        ListView list = shown.get().findViewById(R.id.coach_resume_list);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("刘芳", text(list, 0, R.id.name));
        assertEquals("待审核", text(list, 0, R.id.statusint));
        list.performItemClick(null, 0, 0);
        // Tapping the row queues the coach's screen on the list activity, and that screen is built
        // from it.
        LookCoachInfoActivity coach = build(LookCoachInfoActivity.class, shadowOf(shown.get()).getNextStartedActivity());
        waitUntil(() -> "刘芳".equals(shownText(coach, R.id.name_tv)));
        assertEquals("待审核", shownText(coach, R.id.status_tv));
        // For a pending coach, approve and reject are visible and cancel is hidden.
        assertTrue(visible(coach, R.id.submit_btn) && visible(coach, R.id.submit_btn_1) && !visible(coach, R.id.submit_btn_2));

        // Approving asks for confirmation first, and the store then holds statusint 4.
        click(coach, R.id.submit_btn);
        confirm();
        waitForToast("操作成功");
        waitUntil(() -> "审核通过".equals(shownText(coach, R.id.status_tv)));
        stored("S032", "statusint", "4");
        // Once approved, only the cancel button remains.
        assertTrue(!visible(coach, R.id.submit_btn) && !visible(coach, R.id.submit_btn_1) && visible(coach, R.id.submit_btn_2));

        // Cancelling the approval returns the coach to statusint 2, which is pending again.
        click(coach, R.id.submit_btn_2);
        confirm();
        waitUntil(() -> "待审核".equals(shownText(coach, R.id.status_tv)));
        stored("S032", "statusint", "2");

        // Rejecting opens a dialog whose EditText takes the reason. The reason is stored exactly
        // as typed, inner space included.
        click(coach, R.id.submit_btn_1);
        AlertDialog reason = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) reason.findViewById(R.id.into)).setText("证件照片 不清晰");
        reason.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "审核未通过".equals(shownText(coach, R.id.status_tv)));
        stored("S032", "statusint", "3", "reason", "证件照片 不清晰");

        // Pausing and resuming the list screen reloads the list, which now shows the rejected
        // status.
        shown.pause().resume();
        waitUntil(() -> list.getAdapter().getCount() == 1 && "审核未通过".equals(text(list, 0, R.id.statusint)));
    }

    @Test
    public void theSearchNeedsACriterionAndTheReviewAReasonAndAnswersRefusals() throws Exception {
        AdminLookCoachInfoActivity search = follow(centre("13800000022"), R.id.look_coachinfo_or_sportman,
                AdminLookCoachInfoActivity.class);
        // With no unit and no sport chosen, the search is refused by toast before any screen
        // starts.
        click(search, R.id.chaxun);
        assertEquals("请至少选择一个查询条件！！！", toast());
        choose(search, R.id.edit_photo, "东区代表团");
        choose(search, R.id.zhuangtai, "篮球");
        Intent both = clickFor(search, R.id.chaxun);
        // With both a unit and a sport chosen, the Intent carries type 3.
        assertEquals(3, both.getIntExtra("type", 0));
        CoachNameListActivity names = build(CoachNameListActivity.class, both);
        ListView list = names.findViewById(R.id.coach_resume_list);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("罗伯特·米勒", text(list, 0, R.id.name));
        list.performItemClick(null, 0, 0);
        Intent foreign = shadowOf(names).getNextStartedActivity();
        LookCoachInfoActivity coach = build(LookCoachInfoActivity.class, foreign);
        // The foreign coach found here is seeded as rejected, and the screen shows the birthday.
        waitUntil(() -> "审核未通过".equals(shownText(coach, R.id.status_tv)));
        assertEquals("1982-05-06", shownText(coach, R.id.birthday_tv));
        // For a rejected coach, reject is hidden and cancel is visible.
        assertTrue(!visible(coach, R.id.submit_btn_1) && visible(coach, R.id.submit_btn_2));

        // A unit and sport that no coach has together: an empty list.
        choose(search, R.id.zhuangtai, "田径");
        choose(search, R.id.edit_photo, "西区代表团");
        CoachNameListActivity none = build(CoachNameListActivity.class, clickFor(search, R.id.chaxun));
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertEquals(0, ((ListView) none.findViewById(R.id.coach_resume_list)).getAdapter().getCount());

        // A pending coach: an empty reason stores nothing; a record gone meanwhile is refused.
        store.find("staff", "staffid", "S033").addProperty("statusint", 2);
        LookCoachInfoActivity pending = build(LookCoachInfoActivity.class, foreign);
        waitUntil(() -> "待审核".equals(shownText(pending, R.id.status_tv)));
        click(pending, R.id.submit_btn_1);
        // Confirming with the reason left empty is refused at once, and nothing is sent.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("不通过的原因不可为空", toast());
        stored("S033", "statusint", "2");
        // The record is deleted before approving, so the server refuses the change.
        store.delete("staff", store.find("staff", "staffid", "S033"));
        click(pending, R.id.submit_btn);
        confirm();
        waitForToast("没有工作人员信息");
    }

    // ---- helpers ----

    /** Logs in and opens the role's personal centre from the game list. */
    private Activity centre(String phone) throws Exception {
        // The centre's class depends on the role, so it is read from the queued Intent rather than
        // given by the caller.
        Activity game = gameListAs(phone);
        assertTrue(game.findViewById(R.id.right).performClick());
        Intent next = shadowOf(game).getNextStartedActivity();
        return build(Class.forName(next.getComponent().getClassName()), next);
    }

    /** The plain user's centre, its pop-up 申请本土教练 (0) or 申请外籍教练 (1), and the form it opens. */
    private RequestCoachActivity apply(int position) throws Exception {
        Activity centre = centre("13800000000");
        click(centre, R.id.text_shenqing_jiaolian);
        // The options appear in a popup window rather than a dialog, and its content view is the
        // list.
        ListView options = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        options.performItemClick(null, position, position);
        return build(RequestCoachActivity.class, shadowOf(centre).getNextStartedActivity());
    }

    /**
     * T is inferred from the caller's assignment, which is why the cast is unchecked. A mismatch
     * with the asserted class would fail at the assignment.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T build(Class<?> screen, Intent intent) {
        // A tap that started nothing gives a null Intent, so this line throws instead of building
        // a screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return (T) Robolectric.buildActivity((Class<T>) screen, intent).setup().get();
    }

    /** Taps a view and returns the Intent of the screen it started. */
    private static Intent clickFor(Activity activity, int id) {
        click(activity, id);
        // Reading the next started Intent removes it from the activity's queue, so each tap must
        // be read once, in order.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static <T extends Activity> T follow(Activity activity, int id, Class<?> screen) {
        return build(screen, clickFor(activity, id));
    }

    private static void opens(Activity activity, int[] ids, Class<?>... screens) {
        // ids and screens are paired by index, so screens needs at least as many entries as ids.
        for (int i = 0; i < ids.length; i++) {
            assertEquals(screens[i].getName(), clickFor(activity, ids[i]).getComponent().getClassName());
        }
    }

    /** A text of the screen, "" while the view is not there yet (forms attached on an answer). */
    private static String shownText(Activity activity, int id) {
        // Returning "" instead of throwing lets waitUntil poll a row before the server's answer
        // has attached the form.
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    private static String text(ListView list, int position, int id) {
        // A fresh row view is built from the adapter with no recycled view, so no layout pass is
        // needed.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The staff record holds these field values. */
    private void stored(String staffid, String... fieldValues) {
        // Arguments alternate field name and expected value, so an odd count would overrun on the
        // last name. The field name is used as the assertion message.
        for (int i = 0; i < fieldValues.length; i += 2) {
            assertEquals(fieldValues[i], fieldValues[i + 1], Store.str(store.find("staff", "staffid", staffid), fieldValues[i]));
        }
    }

    /** Taps a row, builds the picker it started for a result, waits for its list and picks a row. */
    private static void pick(Activity host, int rowId, Class<?> picker, int position) throws Exception {
        click(host, rowId);
        // Pickers are started for a result, so they are read from the for-result queue.
        Activity screen = build(picker, shadowOf(host).getNextStartedActivityForResult().intent);
        RecyclerView list = screen.findViewById(android.R.id.list);
        // The condition waits until there are more items than the position, so position 2 needs at
        // least 3 loaded rows.
        waitUntil(() -> list.getAdapter().getItemCount() > position);
        tap(list, position);
        // The main looper is run so the tapped row's handling completes and the picker finishes
        // before its result is read.
        shadowOf(Looper.getMainLooper()).idle();
        returnResult(host, screen);
    }

    /** For each (row, text): taps the row, types the text into SetCoachValueActivity and confirms. */
    private static void enter(Activity host, Object... rowsAndTexts) {
        for (int i = 0; i < rowsAndTexts.length; i += 2) {
            // Arguments alternate between an Integer row id and its String text.
            click(host, (Integer) rowsAndTexts[i]);
            SetCoachValueActivity screen = build(SetCoachValueActivity.class,
                    shadowOf(host).getNextStartedActivityForResult().intent);
            type(screen, R.id.edit, (String) rowsAndTexts[i + 1]);
            View edit = screen.findViewById(R.id.edit);
            ViewGroup parent = (ViewGroup) edit.getParent();
            // The confirm control is the view right after the edit field in its parent, so the
            // field's position in that layout matters.
            assertTrue(parent.getChildAt(parent.indexOfChild(edit) + 1).performClick());
            returnResult(host, screen);
        }
    }

    private static void returnResult(Activity host, Activity screen) {
        assertTrue(screen.isFinishing());
        // The picker's own Intent is passed back as the request, so the host can match it to the
        // request code it used.
        shadowOf(host).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private static void pickDate(Activity activity, int id, int year, int month, int day) {
        click(activity, id);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are 0-based, hence month - 1. For example, 4 becomes 3, which shows as
        // April.
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is run so the date is on the row before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a list dialog from a row, once its list has loaded, and picks the entry with this label. */
    private static void choose(Activity activity, int id, String label) throws Exception {
        // The dialog resets and the row is clicked again on each pass until a dialog appears,
        // since the row shows nothing before its list has loaded.
        waitUntil(() -> {
            ShadowAlertDialog.reset();
            activity.findViewById(id).performClick();
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        ListView options = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.alert_dialog_lv);
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            if (label.equals(text(options, i, R.id.name))) {
                options.performItemClick(null, i, i);
                return;
            }
        }
        // Reached only when no entry's name matches the label.
        throw new AssertionError(label + " not offered");
    }

    /** Answers 确定 on the confirmation dialog. */
    private static void confirm() {
        // In this dialog, the 确定 answer is the view with id negativeButton.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick());
    }
}
