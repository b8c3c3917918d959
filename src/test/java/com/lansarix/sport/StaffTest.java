package com.lansarix.sport;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lansarix.sport.activity.GetCoachSportListActivity;
import com.lansarix.sport.activity.GetCoachTypeListActivity;
import com.lansarix.sport.activity.RequestCoachActivity;
import com.lansarix.sport.activity.SetCoachValueActivity;
import com.lansarix.sport.bean.CoachStatusBean;
import com.lansarix.sport.bean.response.Res_Login;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Store;

import static org.junit.Assert.assertEquals;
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

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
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
        loginAs("13800000000");
        RequestCoachActivity form = open(RequestCoachActivity.class, 0);
        GetCoachSportListActivity units = pick(form, R.id.delegation_enroll_layout, GetCoachSportListActivity.class, 1);
        assertEquals("西城区代表团", text(form, R.id.delegation_enroll_tv));
        pick(form, R.id.sportsList_enroll_layout, GetCoachSportListActivity.class, 1);
        assertEquals("游泳", text(form, R.id.sportsList_enroll_tv));
        GetCoachTypeListActivity types = pick(form, R.id.coachtype_layout, GetCoachTypeListActivity.class, 3);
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
}
