/*
 * Robolectric tests of backing up and restoring the app's database from BackupRestoreActivity, and
 * of the backup reminder on MainActivity. Each test starts the stub server, clears the app lock
 * and drops the database and repository singletons, so it begins as a fresh process would. Data is
 * written through the repository on the app's disk executor, and the user's state is set through
 * the "userdetails" preferences. The screens are then driven with Driver. Backups are read back
 * from the app's external documents folder and from the share intent the screen sends. Restores
 * are fed through a simulated document picker result.
 */
package com.garvilia.personalassistant.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.DataRepository;
import com.garvilia.personalassistant.Driver;
import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.AppDatabase;
import com.garvilia.personalassistant.db.entity.HuodongEntity;
import com.garvilia.stubs.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipInputStream;

@RunWith(RobolectricTestRunner.class)
public class BackupRestoreJobsTest {
    /**
     * One day in milliseconds, used to place stored dates whole days before or after now.
     */
    private static final long DAY = 86400000L;
    private final App app = (App) RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Runs before restartProcess so the stub server is up before any singleton is rebuilt.
        StubServer.start();
        App.lockApp = false;
        // Clears the singletons of an earlier test in the same JVM, so each test opens its own
        // database.
        restartProcess();
        // The backup is written under getExternalFilesDir, which needs the external storage state
        // to read as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** What a new process sees: the database singletons of the last run are gone. */
    private static void restartProcess() throws Exception {
        // Closes the open database before its holder is cleared, since nothing could close it once
        // the reference is gone.
        AppDatabase.closeDatabase();
        // Both classes must keep a static field named sInstance, because Field.set(null, …) writes
        // a static field; a rename makes getDeclaredField throw NoSuchFieldException.
        for (Class<?> c : new Class<?>[]{AppDatabase.class, DataRepository.class}) {
            Field f = c.getDeclaredField("sInstance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /**
     * Runs a repository job on the app's own disk executor and blocks for its result. A job that
     * fails surfaces as ExecutionException, and one slower than 20 seconds as TimeoutException.
     */
    private <T> T disk(Callable<T> job) throws Exception {
        FutureTask<T> task = new FutureTask<>(job);
        app.getAppExecutors().diskIO().execute(task);
        return task.get(20, TimeUnit.SECONDS);
    }

    private void addHuodong(int id, String subject) throws Exception {
        // One timestamp is taken outside the lambda and used for both time fields of the record.
        long t = System.currentTimeMillis();
        disk(() -> {
            app.getRepository().insertHuodong(new HuodongEntity(id, subject, 1, "", t, t, 0, 0, 0, 0, 0, 0));
            return null;
        });
    }

    /** The stored state of a logged-in user after a paid user_details answer (MainActivity.savePreference). */
    private Driver paidUserOnBackupScreen() {
        // The first run is 40 days back, the service ends 100 days ahead and user details were
        // fetched just now, so the stored user counts as paid at launch.
        long now = System.currentTimeMillis();
        app.getSharedPreferences("userdetails", Context.MODE_PRIVATE).edit()
                .putBoolean(app.getString(R.string.preference_key_privacy_policy_agree), true)
                .putLong(app.getString(R.string.preference_key_date_first_run), now - 40 * DAY)
                .putString(app.getString(R.string.preference_key_unique_id), "0a1b2c3d")
                .putString(app.getString(R.string.preference_key_user_name), App.encryptString("zhangsan"))
                .putString(app.getString(R.string.preference_key_password), App.encryptString("password1"))
                .putLong(app.getString(R.string.preference_key_date_service_end), now + 100 * DAY)
                .putLong(app.getString(R.string.preference_key_date_retrieve_userdetail), now)
                .putString(app.getString(R.string.preference_key_security_email), "")
                .commit();
        // The user allowed reading storage when asked (Android 12 and lower ask for it).
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Opens the backup screen directly and lets pending work finish before the caller looks at
        // it.
        return Driver.launch(BackupRestoreActivity.class).idle();
    }

    /** Taps restore, and the document picker hands back the chosen file as Android would. */
    private void pick(Driver d, Uri chosen) {
        d.click("还原数据");
        // The newest external intent is the chooser the restore button fired. The open-document
        // request sits inside it as EXTRA_INTENT.
        Intent chooser = d.external.get(d.external.size() - 1);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // Delivers RESULT_OK with the chosen Uri to the top activity, as the system picker would
        // after a choice.
        shadowOf(d.top()).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(chosen));
        d.idle();
    }

    @Test
    public void backupWritesAPabakAndSharesIt() throws Exception {
        // Here the user has only agreed to the policy and is not logged in.
        Driver d = Driver.launch(MainActivity.class).idle().click("同意").click("确定").click("我的").click("数据备份与还原");
        // For that user restore starts disabled, while the paid user of paidUserOnBackupScreen
        // sees it enabled.
        assertFalse(d.view(R.id.button_restore).isEnabled());
        d.click("备份数据");

        File docs = app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        // Only one ".pabak" file may exist; its name is a timestamp like 20240305-09.30.00
        // followed by _个人助理.
        File[] backups = docs.listFiles((dir, name) -> name.endsWith(".pabak"));
        assertEquals(1, backups.length);
        assertTrue(backups[0].getName().matches("\\d{8}-\\d\\d\\.\\d\\d\\.\\d\\d_个人助理\\.pabak"));
        byte[] bytes = Files.readAllBytes(backups[0].toPath());
        // The backup begins with ".bak" where a zip file would have its local header signature.
        assertEquals(".bak", new String(bytes, 0, 4, StandardCharsets.US_ASCII));
        // Writing the zip signature 50 4B 03 04 over those four bytes makes the rest readable as a
        // zip; the first entry must be the database file.
        System.arraycopy(new byte[]{0x50, 0x4B, 0x03, 0x04}, 0, bytes, 0, 4);
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes))) {
            assertEquals("personal-assistant.db", zip.getNextEntry().getName());
        }
        // The first external intent is the share chooser, whose inner ACTION_SEND carries the
        // FileProvider Uri of the same backup file.
        Intent share = d.external.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(FileProvider.getUriForFile(app, "com.garvilia.personalassistant.fileprovider", backups[0]),
                share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void restoreBringsBackTheBackupAfterTheRestart() throws Exception {
        // Record 1 exists before the backup, and record 2 only after it, so a restore must remove
        // 搬家 and keep 旅行.
        addHuodong(1, "旅行");
        Driver d = paidUserOnBackupScreen();
        assertTrue(d.view(R.id.button_restore).isEnabled());
        d.click("备份数据");
        // The Uri shared after the backup is fed back to the picker as the file to restore.
        Uri backup = ((Intent) d.external.get(0).getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        addHuodong(2, "搬家");

        pick(d, backup);
        d.click("继续还原");
        assertEquals("数据还原成功。", d.toast());
        Activity screen = d.top();
        d.click("确定");
        // After the success dialog the screen finishes with exit=true in its result intent.
        assertTrue(screen.isFinishing());
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("exit", false));

        // Drops the cached database and repository so the next getRepository reads the restored
        // database file.
        restartProcess();
        List<String> subjects = disk(() -> app.getRepository().getHuodongSubjects());
        assertEquals(Arrays.asList("旅行"), subjects);
    }

    @Test
    public void restoreRefusesAFileThatIsNotABackup() throws Exception {
        Driver d = paidUserOnBackupScreen();
        File text = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "notes.txt");
        // The text begins with "PK", the first two bytes of a zip signature, yet the restore must
        // still reject the file.
        Files.write(text.toPath(), "PK not a backup".getBytes(StandardCharsets.UTF_8));

        pick(d, FileProvider.getUriForFile(app, "com.garvilia.personalassistant.fileprovider", text));
        d.viewWithText("notes.txt 不是有效的备份文件。");
        d.click("确定");
        // The error dialog leaves the user on the backup screen; the screen text is the failure
        // message if not.
        assertTrue(d.screenText(), d.top() instanceof BackupRestoreActivity);
    }

    @Test
    public void reminderAfterTheIntervalOpensTheBackupScreen() {
        // The first run was 20 days ago and the last reminder 11 days ago, which the test expects
        // to be past the reminder interval.
        long now = System.currentTimeMillis();
        app.getSharedPreferences("userdetails", Context.MODE_PRIVATE).edit()
                .putBoolean(app.getString(R.string.preference_key_privacy_policy_agree), true)
                .putLong(app.getString(R.string.preference_key_date_first_run), now - 20 * DAY)
                .putLong(app.getString(R.string.preference_key_date_backup_remind), now - 11 * DAY)
                .commit();
        Driver d = Driver.launch(MainActivity.class).idle();
        assertTrue(d.screenText().contains("建议定期备份数据。上次备份日期："));
        // The reminder dialog's button leads straight to the backup screen.
        d.click("数据备份");
        assertTrue(d.top() instanceof BackupRestoreActivity);
    }
}
