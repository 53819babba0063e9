/*
 * Runs account flows through the real UI with Driver, against StubServer. setUp starts the server,
 * launches MainActivity, taps 同意 and 确定, then opens 我的. Helpers register a user, set a verified
 * security email using the code read from the server's outbox, and log out. The tests check
 * registration, login, password mail, email deletion, password change and account closing. They go
 * by screen texts, toasts, the top activity and the userdetails shared preferences, where the user
 * name and password are stored in StubServer.encode form.
 */
package com.garvilia.personalassistant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.garvilia.personalassistant.Driver;
import com.garvilia.personalassistant.R;
import com.garvilia.stubs.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Account jobs from the My tab and Settings, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private StubServer stub;
    private Driver d;

    /**
     * A new StubServer and a newly launched activity for each test, so every test registers its
     * own user from scratch.
     */
    @Before
    public void setUp() throws Exception {
        stub = StubServer.start();
        d = Driver.launch(MainActivity.class).idle().click("同意").click("确定").click("我的");
    }

    /**
     * Waits through Driver.until until the screen text contains the given text, and returns the
     * same driver for chaining.
     */
    static Driver see(Driver d, String text) {
        return d.until(() -> d.screenText().contains(text));
    }

    static String pref(int key) {
        Context app = RuntimeEnvironment.getApplication();
        // A missing key reads as "". So a "" assertion cannot tell a removed value from one that
        // was never stored.
        return app.getSharedPreferences("userdetails", Context.MODE_PRIVATE).getString(app.getString(key), "");
    }

    /** Fills in the registration screen; a free name is confirmed by the server first. */
    static Driver register(Driver d, String name, String password) {
        // Waits for the server's "name available" prompt before filling in the passwords, so the
        // name check has answered before registering.
        see(d.type(R.id.edittext_registration_username, name), "用户名可以使用。");
        return d.type(R.id.edittext_registration_password, password)
                .type(R.id.edittext_registration_confirm_password, password)
                .click(R.id.check_registration_privacy_policy).click(R.id.button_registration);
    }

    /** Registers alice from the My tab and leaves the purchase screen that follows. */
    private void signUp() {
        // A successful registration opens PurchaseActivity, and back returns to the My tab.
        register(d.click(R.id.textview_my_registration), "alice", "12345678")
                .until(() -> d.top() instanceof PurchaseActivity).back();
    }

    private void setSecurityEmail() {
        d.click(R.id.layout_my_settings).click(R.id.layout_setting_security_email)
                .type(R.id.edittext_security_email_email, "alice@mail.example")
                .click(R.id.button_security_email_send_verification_code);
        see(d, "验证码已发送，请查收邮件。");
        // Takes everything after "verification code " in the newest outbox message, so the code
        // must be at the end of that message.
        String code = stub.outbox.get(stub.outbox.size() - 1).replaceAll(".*verification code ", "");
        d.type(R.id.edittext_security_email_verification_code, code).click(R.id.button_verify_email);
        see(d, "已验证的电子邮箱：alice@mail.example");
    }

    private void logOut() {
        // "是" confirms the logout prompt.
        d.click(R.id.layout_my_settings).click(R.id.button_logout).click("是");
    }

    @Test
    public void registerRefusesATakenNameAndAShortPassword() throws Exception {
        // Registers a second name straight over HTTP with a different uid, so the name is already
        // taken when the UI checks it.
        HttpURLConnection other = (HttpURLConnection) new URL("https://www.appvendor.example/pa/registration.php").openConnection();
        other.setDoOutput(true);
        other.getOutputStream().write(("username=" + StubServer.encode("bob") + "&password="
                + StubServer.encode("bobs-pass") + "&uid=another-install").getBytes(StandardCharsets.UTF_8));
        // The server's reply body must be exactly this text for the setup to count as done.
        assertEquals("BUDDHA", new String(other.getInputStream().readAllBytes(), StandardCharsets.UTF_8));

        see(d.click(R.id.textview_my_registration).type(R.id.edittext_registration_username, "bob"), "用户名已被使用。");
        // A 7-character password keeps the screen open and shows the 8-character minimum prompt.
        register(d, "alice", "1234567");
        assertEquals("密码至少8个字符。", ((TextView) d.view(R.id.textview_registration_password_prompt)).getText().toString());
        // Only the passwords are retyped. The name check already passed, and success opens
        // PurchaseActivity.
        d.type(R.id.edittext_registration_password, "12345678").type(R.id.edittext_registration_confirm_password, "12345678")
                .click(R.id.button_registration).until(() -> d.top() instanceof PurchaseActivity);
        assertEquals("注册成功。", d.toast());
        // The stored user name is the encoded form of the name.
        assertEquals(StubServer.encode("alice"), pref(R.string.preference_key_user_name));
    }

    @Test
    public void logOutThenLogInWithAWrongAndAGoodPassword() {
        signUp();
        logOut();
        assertEquals("", pref(R.string.preference_key_user_name));
        // The first password differs from the registered one only in its last digit.
        d.click(R.id.textview_my_login).type(R.id.edittext_login_username, "alice")
                .type(R.id.edittext_login_password, "12345679").click(R.id.check_login_privacy_policy)
                .click(R.id.button_login);
        see(d, "用户名或密码不正确。");
        d.type(R.id.edittext_login_password, "12345678").click(R.id.button_login)
                .until(() -> d.top() instanceof MainActivity);
        assertEquals("登录成功。", d.toast());
        // The user name view is filled in after login, so the test waits for the text instead of
        // reading it once.
        d.until(() -> "alice".equals(((TextView) d.view(R.id.textview_my_username)).getText().toString()));
    }

    @Test
    public void forgottenPasswordIsMailedToTheSecurityEmail() {
        signUp();
        setSecurityEmail();
        // Two backs leave the email screen and Settings, so logOut starts from the My tab.
        d.back().back();
        logOut();
        d.click(R.id.textview_my_login).type(R.id.edittext_login_username, "alice").click(R.id.textview_forget_password);
        see(d, "用户名alice设置的电子邮箱是alice@mail.example");
        d.click("发送密码").until(() -> "密码已发送到您的安全邮箱。".equals(d.toast()));
        // The server's outbox must hold a message sending the registered password to the security
        // email.
        assertTrue(stub.outbox.contains("mail to alice@mail.example: the password of alice is 12345678"));
        // After a rotation the screen still knows the e-mail, not the server's reply.
        see(d.recreate(), "用户名alice设置的电子邮箱是alice@mail.example");
    }

    @Test
    public void securityEmailIsSetWithItsCodeThenDeleted() {
        signUp();
        setSecurityEmail();
        // Verification stores the email in the preferences, and deletion clears it back to "".
        assertEquals("alice@mail.example", pref(R.string.preference_key_security_email));
        d.click(R.id.button_security_email_delete_email).click("是").until(() -> "电子邮箱已删除。".equals(d.toast()));
        assertEquals("", pref(R.string.preference_key_security_email));
    }

    @Test
    public void changePasswordRefusesAWrongOldOneThenSendsTheNewOne() {
        signUp();
        d.click(R.id.layout_my_settings).click(R.id.layout_setting_change_password)
                .type(R.id.edittext_change_password_oldpassword, "12345679")
                .type(R.id.edittext_change_password_newpassword, "abcdefgh")
                .type(R.id.edittext_change_password_confirm_password, "abcdefgh")
                .click(R.id.button_change_password);
        see(d, "原密码不正确。");
        // With the right old password, the screen closes back to SettingActivity.
        d.type(R.id.edittext_change_password_oldpassword, "12345678").click(R.id.button_change_password)
                .until(() -> d.top() instanceof SettingActivity);
        assertEquals("密码修改成功。", d.toast());
        // The stored password becomes the encoded new password.
        assertEquals(StubServer.encode("abcdefgh"), pref(R.string.preference_key_password));
        // Closing the account after a password change still works and returns to MainActivity.
        d.click(R.id.layout_setting_close_account).click("注销账号").until(() -> d.top() instanceof MainActivity);
        assertEquals("账号已注销。", d.toast());
    }

    @Test
    public void closeAccountLeavesATrialUser() {
        signUp();
        d.click(R.id.layout_my_settings).click(R.id.layout_setting_close_account).click("注销账号")
                .until(() -> d.top() instanceof MainActivity);
        assertEquals("账号已注销。", d.toast());
        assertEquals("", pref(R.string.preference_key_user_name));
        // After closing, the user name preference is empty and the license text starts with 试用期至.
        assertTrue(((TextView) d.view(R.id.textview_my_license)).getText().toString().startsWith("试用期至"));
    }
}
