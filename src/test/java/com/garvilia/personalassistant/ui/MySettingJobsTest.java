/*
 * Robolectric tests of the My tab and the Settings screen. Before each test the server stub is
 * started and App.lockApp is cleared. Most tests then reach My through myTab(), which accepts the
 * privacy dialog and dismisses the trial dialog. Some tests first write userdetails preferences so
 * the app starts as a logged-in or paying user. Intents the app sends out are collected in
 * d.external, and mail() reads the last chooser from it to check the feedback mails. The tests
 * cover the shown username and licence line, which activity each My entry opens, the backup
 * interval round trip, the version line and the mail fields.
 */
package com.garvilia.personalassistant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.Driver;
import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.ui.huodonglist.HuodongListFragment;
import com.garvilia.stubs.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class MySettingJobsTest {
    /**
     * This is the preference file the app reads; tests write it before launch so the app starts in
     * the state they need.
     */
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("userdetails", Context.MODE_PRIVATE);

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        // Cleared before each test so every test starts with the flag off.
        App.lockApp = false;
    }

    private static Driver myTab() {
        // This chain assumes a new install that shows both the privacy dialog and the trial dialog
        // before My can be clicked.
        return Driver.launch(MainActivity.class).idle().click("同意").click("确定").click("我的");
    }

    private static String text(Driver d, int id) {
        return d.<TextView>view(id).getText().toString();
    }

    /** The mail the last chooser offers. */
    private static Intent mail(Driver d) {
        // The last outgoing Intent must be a chooser; the mail itself is the Intent wrapped in its
        // EXTRA_INTENT.
        Intent chooser = d.external.get(d.external.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void myShowsTheTrialAndOpensEachEntry() {
        Driver d = myTab();
        assertEquals("个人助理", text(d, R.id.textview_my_username));
        // Depending on timing the days left may read 29 or 30, so the pattern accepts either.
        assertTrue(text(d, R.id.textview_my_license).matches("试用期至\\d{4}年\\d+月\\d+日，剩余(29|30)天。"));
        String[][] entries = {{"回收站", "DeletedItemListActivity"}, {"数据备份与还原", "BackupRestoreActivity"},
                {"设置", "SettingActivity"}, {"隐私政策和用户协议", "PrivacyPolicyActivity"},
                {"登录", "LoginActivity"}, {"注册", "RegistrationActivity"}};
        // Each entry must open its named activity, and finishing that activity must bring
        // MainActivity back so the next entry can be clicked.
        for (String[] entry : entries) {
            Activity opened = d.click(entry[0]).top();
            assertEquals(entry[1], opened.getClass().getSimpleName());
            opened.finish();
            assertTrue(d.idle().top() instanceof MainActivity);
        }
    }

    @Test
    public void myShowsTheLoggedInUser() throws Exception {
        // A registered (unpaid) user: the stand-in knows them, the app stored them at login.
        HttpURLConnection c = (HttpURLConnection) new URL("https://server.example/pa/registration.php").openConnection();
        // Registers the user with the server stub directly over HTTP, so the app's later check can
        // find them; the form fields are encoded with StubServer.encode.
        c.setDoOutput(true);
        c.getOutputStream().write(("username=" + StubServer.encode("zhangsan") + "&password="
                + StubServer.encode("password1") + "&uid=0a1b2c3d").getBytes(StandardCharsets.UTF_8));
        // The exact reply the stub returns for this registration.
        assertEquals("BUDDHA", new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        Context app = RuntimeEnvironment.getApplication();
        // Stores the login the way the app reads it: name and password go through
        // App.encryptString, and the unique id matches the one sent at registration.
        prefs.edit().putLong(app.getString(R.string.preference_key_date_first_run), System.currentTimeMillis())
                .putString(app.getString(R.string.preference_key_unique_id), "0a1b2c3d")
                .putString(app.getString(R.string.preference_key_user_name), App.encryptString("zhangsan"))
                .putString(app.getString(R.string.preference_key_password), App.encryptString("password1"))
                .commit();

        Driver d = myTab();
        assertEquals("zhangsan", text(d, R.id.textview_my_username));
        assertTrue(text(d, R.id.textview_my_license).matches("试用期至\\d{4}年\\d+月\\d+日，剩余(29|30)天。"));
        // A registered user who has not paid is offered 订购 in place of registration, and the login
        // entry is hidden.
        assertEquals("订购", text(d, R.id.textview_my_registration));
        assertFalse(d.top().findViewById(R.id.textview_my_login).isShown());
    }

    @Test
    public void backupIntervalIsSavedAndUsedByMainActivity() {
        Driver d = myTab().click("设置");
        // The interval starts at 10.
        assertEquals("10", text(d, R.id.edittext_setting_backup_reminder_interval));
        d.type(R.id.edittext_setting_backup_reminder_interval, "120");
        // The value 120 is not accepted and the field ends up empty, so a lower value is needed.
        assertEquals("", text(d, R.id.edittext_setting_backup_reminder_interval));
        d.type(R.id.edittext_setting_backup_reminder_interval, "3");
        // Leaving Settings with back saves the interval under backup_remind_interval and returns
        // to MainActivity.
        d.top().onBackPressed();
        assertTrue(d.idle().top() instanceof MainActivity);
        assertEquals(3, prefs.getInt("backup_remind_interval", 0));

        // A last reminder 4 days back is past the 3-day interval, so a fresh launch shows the
        // backup hint.
        prefs.edit().putLong("date_backup_remind", System.currentTimeMillis() - 4 * 86400000L).commit();
        assertTrue(Driver.launch(MainActivity.class).idle().screenText().contains("建议定期备份数据。"));
    }

    @Test
    public void backOnMyGoesToTheHuodongTab() {
        // Back on My switches to the huodong tab instead of leaving the activity.
        Driver d = myTab().back();
        assertTrue(d.top(MainActivity.class).getActiveFragment() instanceof HuodongListFragment);
    }

    @Test
    public void aStoredSecurityEmailIsKeptAndNotAskedForAtStart() {
        // A user of a paid period with a security e-mail, whose backup reminder is due.
        Context app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        // The agreed privacy flag skips the privacy dialog; a first run 40 days back together with
        // a service end 100 days ahead puts the user in a paid period past the trial.
        prefs.edit().putBoolean(app.getString(R.string.preference_key_privacy_policy_agree), true)
                .putLong(app.getString(R.string.preference_key_date_first_run), now - 40 * 86400000L)
                .putString(app.getString(R.string.preference_key_user_name), App.encryptString("zhangsan"))
                .putString(app.getString(R.string.preference_key_password), App.encryptString("password1"))
                .putLong(app.getString(R.string.preference_key_date_service_end), now + 100 * 86400000L)
                .putString(app.getString(R.string.preference_key_security_email), "alice@mail.example")
                .commit();
        Driver d = Driver.launch(MainActivity.class).idle();
        assertTrue(d.screenText().contains("建议定期备份数据。"));
        // With an address already stored, start-up does not ask for one and leaves the stored
        // value as it was.
        assertFalse(d.screenText().contains("设置安全邮箱"));
        assertEquals("alice@mail.example", prefs.getString(app.getString(R.string.preference_key_security_email), ""));
    }

    @Test
    public void aboutOpensAboutActivity() {
        Driver d = myTab().click("设置");
        // Settings writes the version without a space, while About puts a space before it.
        assertEquals("版本3.2.8", text(d, R.id.textview_setting_about_version));
        d.click("关于个人助理");
        assertTrue(d.top() instanceof AboutActivity);
        assertEquals("版本 3.2.8", text(d, R.id.textview_about_version));
    }

    @Test
    public void feedbackEntriesBuildTheirMail() {
        Driver d = myTab().click("使用反馈");
        // For a trial user the feedback mail's body is the fixed line 我是试用用户, and the subject
        // carries the version.
        Intent feedback = mail(d);
        assertEquals(Intent.ACTION_SEND, feedback.getAction());
        assertEquals("support@vendor.example", feedback.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("个人助理使用反馈 - 版本3.2.8", feedback.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("\n我是试用用户", feedback.getStringExtra(Intent.EXTRA_TEXT));

        // 联系我们 mails a different address, with a subject without the version and the same body.
        Intent contact = mail(d.click("设置").click("联系我们"));
        assertEquals("sales@vendor.example", contact.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("个人助理", contact.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("\n我是试用用户", contact.getStringExtra(Intent.EXTRA_TEXT));
    }
}
