/*
 * Drives the registration, password-reset and change-password screens under Robolectric. The tests
 * check each form check and server refusal by its toast, and each success by the activity
 * finishing, its result Intent and the user record in the store. Toasts from form checks are read
 * at once with toast(); toasts that depend on a reply are awaited with waitForToast.
 */
package com.lansarix.sport;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lansarix.sport.activity.ChangePwdActivity;
import com.lansarix.sport.activity.RegisterActivity;
import com.lansarix.sport.activity.ResetPwdActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends SportTest {

    @Test
    public void registerReturnsThePhoneToTheLoginScreen() throws Exception {
        final RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        final TextView org = activity.findViewById(R.id.text_register);
        // The form is filled only once the organisation label has loaded; the last assertion
        // checks that the new user was stored with orgid ORG1.
        waitUntil(() -> "市体育局".equals(org.getText().toString()));

        type(activity, R.id.et_register_name, "新用户");
        type(activity, R.id.et_register_phone, "13900000001");
        type(activity, R.id.et_register_pwd, "abc123");
        type(activity, R.id.et_register_confirmpwd, "abc123");
        click(activity, R.id.btn_register);

        waitForToast("注册成功！");
        // Success finishes the screen with RESULT_OK and returns the typed phone as the result
        // Intent's phone extra.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("13900000001", shadowOf(activity).getResultIntent().getStringExtra("phone"));
        assertEquals("ORG1", Store.str(store.find("users", "userid", "13900000001"), "orgid"));
    }

    @Test
    public void registerChecksTheFormAndTheServer() throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(activity, R.id.btn_register);
        // An empty form stops at the first check, the user name.
        assertEquals("请输入用户名！", toast());

        type(activity, R.id.et_register_name, "新用户");
        type(activity, R.id.et_register_phone, "13800000000");
        type(activity, R.id.et_register_pwd, "abc123");
        type(activity, R.id.et_register_confirmpwd, "abc124");
        click(activity, R.id.btn_register);
        // A confirmation that differs from the password by one character gets the mismatch toast.
        assertEquals("输入的两次密码不一致！", toast());

        type(activity, R.id.et_register_confirmpwd, "abc123");
        click(activity, R.id.btn_register);
        // The form now passes, but the phone already belongs to a stored user, so the refusal
        // toast appears and the screen stays open.
        waitForToast("该手机号已注册");
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void resetOpensChangePasswordWhichSavesTheNewOne() throws Exception {
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        type(reset, R.id.et_changepwd_name, "张三");
        type(reset, R.id.et_changepwd_num, "13800000000");
        click(reset, R.id.btn_changepwd);

        // A matching name and phone set the stored password to 111111 and open the change screen
        // with from set to 1.
        Intent next = waitForStarted(reset);
        assertEquals(ChangePwdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("from", 0));
        assertEquals("111111", Store.str(store.find("users", "userid", "13800000000"), "password"));

        ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class, next).setup().get();
        // Opened from the reset, the change screen hides the tag1 row and succeeds without an old
        // password being typed.
        assertEquals(View.GONE, change.findViewById(R.id.tag1).getVisibility());
        type(change, R.id.et_changepwd_newpwd, "654321");
        type(change, R.id.et_changepwd_confirmpwd, "654321");
        click(change, R.id.btn_changepwd);

        waitForToast("修改密码成功！");
        assertTrue(change.isFinishing());
        assertEquals("654321", Store.str(store.find("users", "userid", "13800000000"), "password"));
    }

    @Test
    public void resetRefusesANameThatIsNotThePhoneOwners() throws Exception {
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        type(reset, R.id.et_changepwd_name, "李四");
        type(reset, R.id.et_changepwd_num, "13800000000");
        click(reset, R.id.btn_changepwd);
        waitForToast("用户名与手机号不符");
        // A name that does not match the phone's user gets the mismatch toast and starts no
        // screen.
        assertEquals(null, shadowOf(reset).getNextStartedActivity());
    }

    @Test
    public void changePasswordChecksTheFormAndTheOldPassword() throws Exception {
        // Stores the signed-in user id, so the change screen opened without the from extra shows
        // the tag1 row and asks for the old password.
        xyz.belnenix.libs.util.SPUtil.putString(com.lansarix.sport.constants.SP_Constant.USER_ID, "13800000000");
        ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        assertEquals(View.VISIBLE, change.findViewById(R.id.tag1).getVisibility());
        click(change, R.id.btn_changepwd);
        assertEquals("请输入旧密码！", toast());

        type(change, R.id.et_changepwd_oldpwd, "000000");
        type(change, R.id.et_changepwd_newpwd, "654321");
        type(change, R.id.et_changepwd_confirmpwd, "654320");
        click(change, R.id.btn_changepwd);
        assertEquals("输入的两次新密码不一致！", toast());

        type(change, R.id.et_changepwd_confirmpwd, "654321");
        click(change, R.id.btn_changepwd);
        waitForToast("原密码错误");
        // A wrong old password leaves the stored password as it was.
        assertEquals("123456", Store.str(store.find("users", "userid", "13800000000"), "password"));
    }
}
