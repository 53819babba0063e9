/*
 * Lets a signed-in user change the backup reminder interval, open account screens, check for and
 * install app updates, close the account, send an email or log out, all backed by the
 * "userdetails" SharedPreferences file. onCreate wires the rows to click listeners and loads the
 * stored user fields into member variables, which the network calls later post as credentials. The
 * update path runs a POST on the network executor, shows the result on the UI thread, sorts out
 * install permission, queues a DownloadManager request and installs the finished file from a
 * broadcast receiver only when its signatures match the installed app. Every click handler and the
 * options menu share one timestamp, so only one tap per second across the whole screen is acted
 * on.
 */
package com.garvilia.personalassistant.ui;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputFilter;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.pm.PackageInfoCompat;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.util.DateUtil;
import com.garvilia.personalassistant.util.InputFilterMinMax;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONObject;

/**
 * Settings screen whose state lives in member fields loaded once in onCreate; logout and a
 * successful account closing clear the stored login keys, set App.reloadUserDetails and finish
 * with RESULT_OK, as does a successful password change, which only sets the result.
 */
public class SettingActivity extends AppCompatActivity {

    private final String TAG = "vendor_log";

    private final int REQUEST_CODE_CHANGEPASSWORD = 1;
    private final int REQUEST_CODE_UPDATE_PERMISSIONS = 2;
    private final int REQUEST_CODE_SET_UNKNOWN_SOURCE = 3;

    private EditText mEditTextBackupReminderInterval;

    private Button mButtonLogout;

    /**
     * Kept in the stored (encrypted) form; each request and the contact email decrypt it through
     * App.decryptString when the plain name is needed, and an empty value means nobody is signed
     * in.
     */
    private String mUserName = "";
    /**
     * Sent as stored with each request and replaced by the new password after a successful change.
     */
    private String mPassword = "";
    /**
     * Service end time in milliseconds from the preferences; 0 means none, and any value above 0
     * blocks closing the account.
     */
    private long mDateServiceEnd = 0;

    private String mUid = "";

    private String mSecurityEmail = "";

    /**
     * Filled by checkUpdate from the server's packageUrl on the network thread and read later on
     * the UI thread; a value shorter than 7 characters is treated as absent by both
     * downloadUpdatePackage and the completion receiver.
     */
    private String mPackageUrl = "";

    /**
     * Id returned by DownloadManager.enqueue; the completion receiver ignores broadcasts for any
     * other download.
     */
    private long mUpdatePackageDownloadId = 0;

    /**
     * Time of the last accepted tap in milliseconds, shared by every listener and the options
     * menu. With a tap accepted at 5000, a tap at 5600 gives 600 < 1000 and is dropped, while one
     * at 6200 is accepted and becomes the new reference.
     */
    private long mDateClickListItem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTitle(R.string.settings);

        // Assumes the theme provides an action bar; a null here would throw before the rest of the
        // setup runs.
        ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);
        Drawable upArrow = AppCompatResources.getDrawable(this, R.drawable.ic_goback);
        actionBar.setHomeAsUpIndicator(upArrow);

        mEditTextBackupReminderInterval = findViewById(R.id.edittext_setting_backup_reminder_interval);
        InputFilter[] filters = new InputFilter[1];
        // The bounds are passed as strings; savePreference still rejects a value that parses to 0
        // or fails to parse.
        filters[0] = new InputFilterMinMax("1", "99");
        mEditTextBackupReminderInterval.setFilters(filters);

        mButtonLogout = findViewById(R.id.button_logout);

        findViewById(R.id.layout_setting_change_password).setOnClickListener(changePasswordClickListener);
        findViewById(R.id.layout_setting_income_expense_setting).setOnClickListener(financeSettingClickListener);
        findViewById(R.id.layout_setting_security_email).setOnClickListener(emailVerificationClickListener);
        findViewById(R.id.layout_setting_about_pa).setOnClickListener(aboutClickListener);
        findViewById(R.id.layout_setting_close_account).setOnClickListener(closeAccountClickListener);
        findViewById(R.id.layout_setting_check_update).setOnClickListener(checkUpdateClickListener);
        findViewById(R.id.layout_setting_contact_us).setOnClickListener(contactUsClickListener);
        findViewById(R.id.button_logout).setOnClickListener(logoutClickListener);

        // Registered for every download-complete broadcast on the device, so the receiver filters
        // by its own download id; onDestroy unregisters it to pair with this call.
        registerReceiver(onDownloadUpdatePackageComplete,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        // Must run after the EditText and logout button are looked up, because it writes into
        // both.
        loadPreference();

        // 显示版本号
        try {
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = "版本" + pinfo.versionName;
            TextView textViewAboutVersion = findViewById(R.id.textview_setting_about_version);
            textViewAboutVersion.setText(version);
        } catch (Exception e) {}

        return;
    }

    /**
     * Registered as a field initializer, so it is in place before the activity starts, as
     * registerForActivityResult requires. A successful password change hands back the new
     * password, which this screen sends from then on, and is passed on to this screen's caller as
     * RESULT_OK.
     */
    ActivityResultLauncher<Intent> mStartChangePasswordActivityForResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        mPassword = result.getData().getStringExtra("password");
                        Intent data = new Intent();
                        setResult(RESULT_OK, data);
                    }
                }
            });

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        long dateClickItem = System.currentTimeMillis();
        // A repeated tap within one second returns false without handling the item, so the home
        // button is debounced like the list rows.
        if (dateClickItem - mDateClickListItem < 1000) {
            return false;
        }
        mDateClickListItem = dateClickItem;

        if (item.getItemId() == android.R.id.home) {
            // back button
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // Leaves the screen only when the interval was saved; on failure savePreference has
        // already shown an alert and the activity stays open.
        if (savePreference()) {
            super.onBackPressed();
        }

    }

    /**
     * Reads the stored user fields into members and fills the interval box; must run before any
     * listener uses mUserName, mPassword or mUid.
     */
    private void loadPreference() {

        SharedPreferences sharedPref = getSharedPreferences(
                "userdetails",
                Context.MODE_PRIVATE);

        // A missing key yields 10, and a stored value below 1 is also reset to 10, so the box
        // always shows a positive number.
        int backupReminderInterval = sharedPref.getInt(getString(R.string.preference_key_backup_remind_interval), 10);
        if(backupReminderInterval < 1) {
            backupReminderInterval = 10;
        }

        mUserName = sharedPref.getString(getString(R.string.preference_key_user_name), "");
        mPassword = sharedPref.getString(getString(R.string.preference_key_password), "");
        mDateServiceEnd = sharedPref.getLong(getString(R.string.preference_key_date_service_end), 0);
        mUid = sharedPref.getString(getString(R.string.preference_key_unique_id), "");
        mSecurityEmail = sharedPref.getString(getString(R.string.preference_key_security_email), "");

        mEditTextBackupReminderInterval.setText(Integer.toString(backupReminderInterval));

        // The logout button is disabled when no user name is stored or when App.lockApp is set
        // with App.lockReason equal to 2; the password and email rows test the same lock
        // condition.
        if (mUserName.length() == 0 || (App.lockApp && App.lockReason == 2)) { // 未登录
            mButtonLogout.setEnabled(false);
        } else { // 已登录
            mButtonLogout.setEnabled(true);
        }

        return;
    }

    /**
     * Returns true only after the interval is written; commit() writes synchronously, so the value
     * is on disk before the activity closes.
     */
    private boolean savePreference() {

        int backupReminderInterval = 0;
        try {
            // An empty or non-numeric box throws NumberFormatException, which leaves the value at
            // 0 and falls into the check below.
            backupReminderInterval = Integer.parseInt(mEditTextBackupReminderInterval.getText().toString());
        } catch (NumberFormatException ignored) {}

        // Both a typed 0 and unparsable text end here, showing the alert and returning false.
        if (backupReminderInterval == 0) {
            showAlertDialog(getString(R.string.reminder_backup_days_should_greater_zero));
            return false;
        }

        SharedPreferences sharedPref = getSharedPreferences(
                "userdetails",
                MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(getString(R.string.preference_key_backup_remind_interval), backupReminderInterval); // 备份提醒时间间隔
        editor.commit();

        return true;
    }

    private View.OnClickListener changePasswordClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            long dateClickItem = System.currentTimeMillis();
            if (dateClickItem - mDateClickListItem < 1000) {
                return;
            }
            mDateClickListItem = dateClickItem;

            // Requires more than two characters of stored user name, not just a non-empty one,
            // plus the same lock condition as the logout button.
            if (mUserName.length() > 2 && !(App.lockApp && App.lockReason == 2)) {
                Intent intent = new Intent(SettingActivity.this, ChangePasswordActivity.class);
                intent.putExtra("user_name", mUserName);
                intent.putExtra("password", mPassword);
                intent.putExtra("uid", mUid);
                // Launched for a result so the new password can be picked up by
                // mStartChangePasswordActivityForResult.
                mStartChangePasswordActivityForResult.launch(intent);
            } else {
                Toast.makeText(SettingActivity.this, R.string.login_before_change_password, Toast.LENGTH_LONG).show();
            }

            return;
        }
    };

    private View.OnClickListener financeSettingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            long dateClickItem = System.currentTimeMillis();
            if (dateClickItem - mDateClickListItem < 1000) {
                return;
            }
            mDateClickListItem = dateClickItem;

            Intent intent = new Intent(SettingActivity.this, FinanceSettingActivity.class);
            startActivity(intent);

            return;
        }
    };

    private View.OnClickListener emailVerificationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            long dateClickItem = System.currentTimeMillis();
            if (dateClickItem - mDateClickListItem < 1000) {
                return;
            }
            mDateClickListItem = dateClickItem;

            // Same sign-in rule as the password row, but started without a result, so nothing here
            // changes after the email screen closes.
            if (mUserName.length() > 2 && !(App.lockApp && App.lockReason == 2)) {
                Intent intent = new Intent(SettingActivity.this, EmailVerificationActivity.class);
                intent.putExtra("user_name", mUserName);
                intent.putExtra("password", mPassword);
                intent.putExtra("uid", mUid);
                startActivity(intent);
            } else {
                Toast.makeText(SettingActivity.this, R.string.login_before_set_security_email, Toast.LENGTH_LONG).show();
            }

            return;
        }
    };

    private View.OnClickListener aboutClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            long dateClickItem = System.currentTimeMillis();
            if (dateClickItem - mDateClickListItem < 1000) {
                return;
            }
            mDateClickListItem = dateClickItem;

            Intent intent = new Intent(SettingActivity.this, AboutActivity.class);
            startActivity(intent);

            return;
        }
    };

    private View.OnClickListener checkUpdateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            long dateClickItem = System.currentTimeMillis();
            if (dateClickItem - mDateClickListItem < 1000) {
                return;
            }
            mDateClickListItem = dateClickItem;

            checkUpdate();

            return;
        }
    };

    /**
     * Runs entirely on the network executor; any UI work is posted back with runOnUiThread.
     * Network and parse errors are caught and produce no message, so the user then sees nothing.
     */
    private void checkUpdate() {

        App app = (App) getApplication();
        app.getAppExecutors().networkIO().execute(() -> {

            // Runs before the request, so .apk files left in the downloads directory by earlier
            // update attempts are removed whatever the server answers.
            deleteUpdatePackageFiles();

            Map<String, String> params = new HashMap<>();
            // The user name is decrypted, lower-cased and encrypted again before sending; with no
            // user stored this encrypts whatever App.decryptString returns for an empty string.
            params.put("username", App.encryptString(App.decryptString(mUserName).toLowerCase()));
            params.put("password", mPassword);
            params.put("uid", mUid);
            HttpURLConnection connection = null;

            try {
                URL url = new URL("https://www.vendor.example/pa/version.php");
                connection = (HttpURLConnection) url.openConnection();

                connection.setConnectTimeout(20000);
                connection.setReadTimeout(15000);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("charset", "utf-8");
                connection.setDoInput(true);
                connection.setDoOutput(true);

                OutputStream os = connection.getOutputStream();
                OutputStreamWriter writer = new OutputStreamWriter(os, "UTF-8");
                // The body is whatever App.getQuery builds from the three parameters; closing the
                // writer before reading is what sends the POST.
                writer.write(App.getQuery(params));
                writer.flush();
                writer.close();
                os.close();
                // Called for its side effect of completing the request; the code does not check
                // the status before reading the body.
                connection.getResponseCode();

                InputStream in = new BufferedInputStream(connection.getInputStream());
                BufferedReader br = new BufferedReader(new InputStreamReader(in));
                String line;
                StringBuilder sb = new StringBuilder();
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                String serverSays = sb.toString();
                // Responses of 7 characters or fewer are skipped without any dialog; longer ones
                // must be JSON holding the four fields read below, or the inner catch drops them
                // silently.
                if (serverSays.length() > 7) {

                    try {
                        final JSONObject jo = new JSONObject(serverSays);

                        // versionCode arrives as a string and is parsed as an int before widening
                        // to long, so a value beyond the int range throws and is swallowed by the
                        // inner catch.
                        long versionCode = Integer.parseInt(jo.getString("versionCode"));
                        String versionName = jo.getString("versionName");
                        String changes = jo.getString("changes");

                        // Stored before the version comparison, so the URL is set even when no
                        // update is offered.
                        mPackageUrl = jo.getString("packageUrl");

                        PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                        // Example: a server versionCode of 42 against an installed long version
                        // code of 41 shows the update dialog; 41 or lower shows the up-to-date
                        // message.
                        if (versionCode > PackageInfoCompat.getLongVersionCode(packageInfo)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
                                    builder.setTitle(R.string.update_available);
                                    builder.setMessage("发现新版本" + versionName + "，更新内容如下：\n" + changes);
                                    builder.setCancelable(false);
                                    builder.setPositiveButton(R.string.download_update, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {

                                            String state = Environment.getExternalStorageState();
                                            // Without mounted external storage the button simply
                                            // closes the dialog; no download is queued.
                                            if (!Environment.MEDIA_MOUNTED.equals(state)) { // 外部存储不可用
                                                return;
                                            }

                                            String installPackagePermission = "android.permission.REQUEST_INSTALL_PACKAGES";
                                            String[] permissionsToRequest = new String[]{installPackagePermission};

                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // Android 8.0
                                                // On Android 8.0 and later the install right is a
                                                // per-app setting, so the code asks
                                                // canRequestPackageInstalls; when false, the
                                                // permission request result is handled in
                                                // onRequestPermissionsResult.
                                                if (getPackageManager().canRequestPackageInstalls()) {
                                                    downloadUpdatePackage();
                                                } else {
                                                    requestPermissions(permissionsToRequest, REQUEST_CODE_UPDATE_PERMISSIONS);
                                                }
                                            } else {
                                                final String installPackageLegacyPermission = "android.permission.INSTALL_PACKAGES";
                                                // Below Android 8.0 the code checks INSTALL_PACKAGES
                                                // but then requests REQUEST_INSTALL_PACKAGES; both
                                                // branches end in onRequestPermissionsResult with
                                                // REQUEST_CODE_UPDATE_PERMISSIONS.
                                                if (ContextCompat.checkSelfPermission(SettingActivity.this
                                                        , installPackageLegacyPermission) == PackageManager.PERMISSION_GRANTED) {
                                                    downloadUpdatePackage();
                                                } else {
                                                    if (shouldShowRequestPermissionRationale(installPackageLegacyPermission)) {
                                                        final AlertDialog.Builder builder = new AlertDialog.Builder(App.context);
                                                        builder.setTitle(R.string.app_name);
                                                        builder.setMessage(R.string.request_install_package_permission);
                                                        builder.setCancelable(false);
                                                        builder.setNeutralButton(R.string.download_update, new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int id) {
                                                                requestPermissions(permissionsToRequest, REQUEST_CODE_UPDATE_PERMISSIONS);
                                                            }
                                                        });
                                                        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int id) {
                                                                return;
                                                            }
                                                        });
                                                        builder.show();
                                                    } else {
                                                        requestPermissions(permissionsToRequest, REQUEST_CODE_UPDATE_PERMISSIONS);
                                                    }
                                                }
                                            }
                                        }
                                    });
                                    builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                        }
                                    });
                                    builder.show();
                                }
                            });
                        } else {

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
                                    builder.setTitle(R.string.app_name);
                                    builder.setMessage("您所使用的已经是最新版本。");
                                    builder.show();
                                }
                            });

                        }
                    } catch (Exception ignored) {}
                }

                // The readers are closed only on the normal path; if reading throws, only the
                // disconnect in finally runs.
                br.close();
                in.close();
            } catch (MalformedURLException e) {
            } catch (SocketTimeoutException e) {
            } catch (IOException e) {
            } catch (Exception e) {
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }

        });

    }

    /**
     * Field initializer so it is registered before the activity starts; re-checks
     * canRequestPackageInstalls after the user returns from the unknown-sources screen and starts
     * the download only when both the result is RESULT_OK and the right is now granted.
     */
    ActivityResultLauncher<Intent> mStartRequestInstallPackagesPermissionForResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // Android 8.0
                            if (getPackageManager().canRequestPackageInstalls()) {
                                downloadUpdatePackage();
                            }
                        }
                    }
                }
            });

    /**
     * Deletes every entry in the app's external downloads directory whose lower-cased name
     * contains ".apk"; it relies on getExternalFilesDir and list() returning non-null, and a null
     * from either throws on this worker thread.
     */
    private void deleteUpdatePackageFiles() {

        String sd_dir_path = App.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
        File file_dir = new File(sd_dir_path);
        String[] file_name = file_dir.list();
        for (int i = 0; i < file_name.length; i++) {
            if (file_name[i].toLowerCase().contains(".apk")) {
                File f = new File(file_dir, file_name[i]);
                f.delete();
            }
        }

    }

    /**
     * Queues the update file with DownloadManager and records its id; needs mPackageUrl to be set
     * by a prior checkUpdate, otherwise it returns without any message.
     */
    private void downloadUpdatePackage() {

        if (mPackageUrl.length() < 7) {
            return;
        }

        Toast.makeText(App.context, R.string.downloading_update, Toast.LENGTH_LONG).show();

        // Takes the text after the last '/', so ".../pa/app-2.apk" gives "app-2.apk"; with no '/'
        // lastIndexOf returns -1 and the whole URL becomes the file name.
        String pkgFileName = mPackageUrl.substring(mPackageUrl.lastIndexOf('/') + 1, mPackageUrl.length());

        DownloadManager.Request r = new DownloadManager.Request(Uri.parse(mPackageUrl));
        r.setAllowedOverRoaming(false);
        r.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        r.setTitle("下载个人助理新版本");
        r.setDescription("正在下载个人助理新版本...");
        // Saves into the same app-specific downloads directory that deleteUpdatePackageFiles
        // clears.
        r.setDestinationUri(Uri.fromFile(new File(App.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath(), pkgFileName)));
        DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        if (dm != null) {
            // Overwrites any earlier id, so only the most recent enqueued download is acted on
            // when it completes.
            mUpdatePackageDownloadId = dm.enqueue(r);
        }

    }

    /**
     * Runs for every finished download on the device; only the one whose id equals
     * mUpdatePackageDownloadId, with a successful status, goes on to install.
     */
    BroadcastReceiver onDownloadUpdatePackageComplete = new BroadcastReceiver() {
        public void onReceive(Context ctxt, Intent intent) {

            if (mPackageUrl.length() < 7) {
                return;
            }

            // A broadcast without the extra yields -1, which does not match an id returned by
            // enqueue, so it is ignored.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadId != mUpdatePackageDownloadId) {
                return;
            }

            DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            Cursor c = dm.query(new DownloadManager.Query().setFilterById(downloadId));
            if (c.moveToFirst()) {

                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                if (status == DownloadManager.STATUS_SUCCESSFUL) {

                    String fileUri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    File file = new File(Uri.parse(fileUri).getPath());
                    // The file is removed and no install screen opens unless the package name and
                    // signer set match the running app; the cursor is closed here because this
                    // path returns early.
                    if (!isSignedLikeInstalledApp(file)) {
                        file.delete();
                        c.close();
                        return;
                    }
                    Intent install_intent = new Intent(Intent.ACTION_VIEW);
                    // Needed because the intent may be started from the receiver's context rather
                    // than an activity task.
                    install_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri downloadedFileUri;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        String authority = getPackageName() + ".fileprovider";
                        downloadedFileUri = FileProvider.getUriForFile(ctxt, authority, file);
                        install_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        downloadedFileUri = Uri.fromFile(file);
                    }

                    install_intent.setDataAndType(downloadedFileUri, "application/vnd.android.package-archive");
                    startActivity(install_intent);

                }

            }
            c.close();
        }
    };

    /**
     * Returns true only when the archive parses, declares this app's package name, and carries a
     * non-empty signer set equal to the installed app's non-empty set; comparing HashSets ignores
     * order and duplicates. Any exception counts as a mismatch.
     */
    private boolean isSignedLikeInstalledApp(File apk) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
            if (archiveInfo == null || !getPackageName().equals(archiveInfo.packageName)
                    || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
                return false;
            }
            PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installedInfo.signatures == null || installedInfo.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archiveInfo.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installedInfo.signatures)));
        } catch (Exception e) {
            return false;
        }
    }

    private View.OnClickListener closeAccountClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            long dateClickItem = System.currentTimeMillis();
            if (dateClickItem - mDateClickListItem < 1000) {
                return;
            }
            mDateClickListItem = dateClickItem;

            // Closing needs only a non-empty user name, unlike the password and email rows, which
            // need more than two characters and no lock.
            if (mUserName.length() == 0) {
                Toast.makeText(SettingActivity.this, R.string.login_before_close_account, Toast.LENGTH_LONG).show();
                return;
            }

            // Any service end time above 0 only shows the date and blocks closing; the user cannot
            // confirm from this dialog.
            if (mDateServiceEnd > 0) {
                String strDateServiceEnd = DateUtil.toDateString(mDateServiceEnd, "yyyy年M月d日");
                strDateServiceEnd = "订购服务未到期(到期日期：" + strDateServiceEnd + ")，不能注销账户。";
                AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
                builder.setTitle(R.string.app_name);
                builder.setMessage(strDateServiceEnd);
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        return;
                    }
                });
                builder.show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
                builder.setTitle(R.string.app_name);
                builder.setMessage(R.string.confirm_close_account);
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.close_account, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The confirm button only starts the request; all results arrive
                        // asynchronously from closeAccount.
                        closeAccount();
                        return;
                    }
                });
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        return;
                    }
                });
                builder.show();
            }

            return;
        }
    };

    /**
     * Posts the credentials to the close-account endpoint on the network executor, with shorter
     * 10-second timeouts than the update check. Only the exact bodies "FAILED" and "BUDDHA" lead
     * to a reaction; any other body, or any exception, ends with no message.
     */
    private void closeAccount() {

        App app = (App) getApplication();
        app.getAppExecutors().networkIO().execute(() -> {

            Map<String, String> params = new HashMap<>();
            params.put("username", App.encryptString(App.decryptString(mUserName).toLowerCase()));
            params.put("password", mPassword);
            params.put("uid", mUid);
            HttpURLConnection connection = null;

            try {
                URL url = new URL("https://www.vendor.example/pa/close_account.php");
                connection = (HttpURLConnection) url.openConnection();

                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("charset", "utf-8");
                connection.setDoInput(true);
                connection.setDoOutput(true);

                OutputStream os = connection.getOutputStream();
                OutputStreamWriter writer = new OutputStreamWriter(os, "UTF-8");
                writer.write(App.getQuery(params));
                writer.flush();
                writer.close();
                os.close();
                connection.getResponseCode();

                InputStream in = new BufferedInputStream(connection.getInputStream());
                BufferedReader br = new BufferedReader(new InputStreamReader(in));
                String line;
                StringBuilder sb = new StringBuilder();
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                String serverSays = sb.toString();
                if (serverSays.equals("FAILED")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(SettingActivity.this, R.string.failed_close_account, Toast.LENGTH_LONG).show();
                        }
                    });
                }
                // This exact body is treated as success: the same four keys logout clears are
                // emptied, uid and the backup interval are left as they are, and the caller gets
                // RESULT_OK before the screen finishes.
                if (serverSays.equals("BUDDHA")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(SettingActivity.this, R.string.successfully_close_account, Toast.LENGTH_LONG).show();
                            SharedPreferences sharedPref = getSharedPreferences(
                                    "userdetails",
                                    MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putString(getString(R.string.preference_key_user_name), "");
                            editor.putString(getString(R.string.preference_key_password), "");
                            editor.putString(getString(R.string.preference_key_security_email), "");
                            editor.putLong(getString(R.string.preference_key_date_service_end), 0);
                            editor.commit();
                            // Set so the rest of the app reloads the now-cleared user fields.
                            App.reloadUserDetails = true;
                            setResult(RESULT_OK, new Intent());
                            finish();
                        }
                    });
                }
                br.close();
                in.close();
            } catch (MalformedURLException e) {
            } catch (SocketTimeoutException e) {
            } catch (IOException e) {
            } catch (Exception e) {
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }

        });

    }

    /**
     * Modal alert with one OK button that just closes it; used for validation messages such as the
     * zero-interval case.
     */
    private void showAlertDialog(String msg) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                return;
            }
        });
        builder.show();

        return;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case REQUEST_CODE_UPDATE_PERMISSIONS: {
                // A grant of the first (and only) requested permission goes straight to
                // downloadUpdatePackage, which still needs mPackageUrl set.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadUpdatePackage();
                } else {

                    // On Android 8.0 and later a denial offers the unknown-sources screen for this
                    // package. Below 8.0 the download starts anyway, since installing there is
                    // governed by the system-wide unknown-sources setting.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // Android 8.0
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle(R.string.app_name);
                        builder.setMessage(R.string.enable_install_package);
                        builder.setCancelable(false);
                        builder.setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                                        Uri.parse("package:" + getPackageName()));
                                // Opens the per-app unknown-sources settings page; the result
                                // comes back to mStartRequestInstallPackagesPermissionForResult,
                                // which retries the download.
                                mStartRequestInstallPackagesPermissionForResult.launch(intent);
                            }
                        });
                        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                return;
                            }
                        });
                        builder.show();
                    } else {
                        downloadUpdatePackage();
                    }

                }
                return;
            }
        }

        return;
    }

    private View.OnClickListener contactUsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            long dateClickItem = System.currentTimeMillis();
            if (dateClickItem - mDateClickListItem < 1000) {
                return;
            }
            mDateClickListItem = dateClickItem;

            Intent email = new Intent(Intent.ACTION_SEND);
            email.putExtra(Intent.EXTRA_EMAIL, new String[]{"sales@vendor.example"});
            email.setType("text/plain");
            email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            String remark = "";
            if (mUserName.length() > 0) {
                // The email body carries the decrypted user name so a reply can identify the
                // account; without a stored name it marks the sender as a trial user.
                remark = "我的用户名：" + App.decryptString(mUserName);
            } else {
                remark = "我是试用用户";
            }
            email.putExtra(Intent.EXTRA_TEXT, "\n" + remark);
            // Wrapped in a chooser so the user picks the mail app each time, with the first line
            // of the body left empty.
            startActivity(Intent.createChooser(email, "选择邮件应用"));

            return;
        }
    };

    private View.OnClickListener logoutClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            long dateClickItem = System.currentTimeMillis();
            if (dateClickItem - mDateClickListItem < 1000) {
                return;
            }
            mDateClickListItem = dateClickItem;

            final AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
            builder.setTitle(R.string.app_name);
            builder.setMessage(R.string.confirm_log_out);
            builder.setCancelable(false);
            // Clears user name, password, security email and service end date but keeps uid and
            // the backup interval, then returns RESULT_OK so the caller can react.
            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                    SharedPreferences sharedPref = getSharedPreferences(
                            "userdetails",
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putString(getString(R.string.preference_key_user_name), "");
                    editor.putString(getString(R.string.preference_key_password), "");
                    editor.putString(getString(R.string.preference_key_security_email), "");
                    editor.putLong(getString(R.string.preference_key_date_service_end), 0);
                    editor.commit();
                    App.reloadUserDetails = true;
                    Intent data = new Intent();
                    setResult(RESULT_OK, data);
                    finish();
                    return;
                }
            });
            builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    return;
                }
            });
            builder.show();

            return;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate; a download that completes after this
        // point no longer triggers an install.
        unregisterReceiver(onDownloadUpdatePackageComplete);
    }

}
