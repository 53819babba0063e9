/*
 * Drives the app's main screen: bottom-tab navigation between list fragments, a licence and trial
 * gate, periodic reminders and an in-app update flow. onCreate records first-run data in the
 * "userdetails" preferences, shows the privacy policy once, then either posts the stored
 * credentials to a server or checks the trial and service dates locally. Server replies, dialog
 * buttons and activity results all end in the same step: reload preferences, run checkExpire, and
 * set or clear the shared App.lockApp and App.lockReason flags. Bottom tabs stay disabled while
 * locked. Update checks download a newer package through DownloadManager, and a receiver
 * registered in onCreate opens the installer.
 */
package com.garvilia.personalassistant.ui;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.pm.PackageInfoCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.dao.FinanceListItem;
import com.garvilia.personalassistant.db.dao.HuodongListItem;
import com.garvilia.personalassistant.db.dao.NoteListItem;
import com.garvilia.personalassistant.db.dao.TodoListItem;
import com.garvilia.personalassistant.ui.financelist.FinanceListFragment;
import com.garvilia.personalassistant.ui.huodonglist.HuodongListFragment;
import com.garvilia.personalassistant.ui.my.MyFragment;
import com.garvilia.personalassistant.ui.notelist.NoteListFragment;
import com.garvilia.personalassistant.ui.todolist.TodoListFragment;
import com.garvilia.personalassistant.util.DateUtil;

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
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Single activity that hosts the navigation graph, and the place list fragments call back into to
 * open detail screens or switch tabs. Most persistent state lives in the "userdetails" preferences
 * file and is mirrored into the fields below by loadPreference.
 */
public class MainActivity extends AppCompatActivity {
    private final String TAG = "demoapp_log";
    /**
     * Assigned in onCreate from the nav host fragment; navigateFragment depends on it, so it must
     * not be called before onCreate has run.
     */
    NavController navController;

    private final int REQUEST_CODE_LOGIN = 1;
    private final int REQUEST_CODE_REGISTRATION = 2;
    private final int REQUEST_CODE_PURCHASE = 3;
    /**
     * The only request code passed to requestPermissions here; onRequestPermissionsResult matches
     * on it to continue the update download.
     */
    private final int REQUEST_CODE_UPDATE_PERMISSIONS = 4;
    private final int REQUEST_CODE_SET_UNKNOWN_SOURCE = 5;
    private final int REQUEST_CODE_PRIVACY_POLICY = 6;

    private boolean mBroadcastSent = false;
    /**
     * Set by navigateFragment or setHuodongId before a tab switch, so the destination fragment can
     * read it back through getHuodongId.
     */
    private int mHuodongId = 0;
    /**
     * Time of the last accepted list-item tap, shared by all four show methods, so one tap on any
     * list blocks taps on every list for a second.
     */
    private long mDateClickListItem = 0;
    /**
     * Launchers are registered as field initializers because registerForActivityResult must be
     * called before the activity reaches STARTED. Only onCreate launches this one, and only while
     * the agreement flag is false.
     */
    ActivityResultLauncher<Intent> mStartPrivacyPolicyActivityForResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // Backing out of or cancelling the policy screen closes the main activity, so the app
            // cannot be used without agreeing.
            if (result.getResultCode() == RESULT_CANCELED) {
                finish();
            } else {
                SharedPreferences sharedPreferences = getSharedPreferences("userdetails", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Any result other than cancelled counts as agreement, so the policy screen is
                // skipped from the next onCreate on.
                editor.putBoolean(getString(R.string.preference_key_privacy_policy_agree), true);
                editor.commit();
            }
        }
    });
    /**
     * Reached from the trial, renew and expiry dialogs, and also straight after a successful
     * registration. Only RESULT_OK unlocks; other results leave the lock as it was.
     */
    ActivityResultLauncher<Intent> mStartPurchaseActivityForResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == RESULT_OK) {
                Intent data = result.getData();
                // Unlocks at once so the tabs work right away; reloadUserDetailsAndCheckExpire
                // then confirms the new service end date with the server, and may lock again.
                App.lockApp = false;
                enableBottomNavigation(true);
                reloadUserDetailsAndCheckExpire();
            }
        }
    });
    /**
     * A successful registration returns credentials that are stored immediately and then passed to
     * the purchase screen, so registering and buying form one continuous flow.
     */
    ActivityResultLauncher<Intent> mStartRegistrationActivityForResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == RESULT_OK) {
                Intent data = result.getData();
                mUserName = data.getStringExtra("user_name");
                mPassword = data.getStringExtra("password");
                // Persists the new user name and password before the purchase screen opens, so
                // they survive even if the purchase is abandoned.
                savePreference();
                Intent intent = new Intent(MainActivity.this, PurchaseActivity.class);
                intent.putExtra("user_name", mUserName);
                intent.putExtra("password", mPassword);
                intent.putExtra("date_serviceend", mDateServiceEnd);
                mStartPurchaseActivityForResult.launch(intent);
            }
        }
    });
    /**
     * Login only updates the in-memory credentials; they are written to preferences when
     * loadUserDetails receives a full user-details response and calls savePreference.
     */
    ActivityResultLauncher<Intent> mStartLoginActivityForResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == RESULT_OK) {
                Intent data = result.getData();
                mUserName = data.getStringExtra("user_name");
                mPassword = data.getStringExtra("password");
                loadUserDetails();
                // The account tab shows user details of its own, so it is told to refresh after a
                // new login; other tabs are left alone.
                Fragment activeFragment = getActiveFragment();
                if (activeFragment instanceof MyFragment) {
                    ((MyFragment) activeFragment).reloadUserDetails();
                }
            }
        }
    });
    /**
     * Returns from the system screen for allowing installs from this app. The permission is
     * checked again on Android O and later, because a result code alone does not prove it was
     * granted.
     */
    ActivityResultLauncher<Intent> mStartRequestInstallPackagesPermissionForResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == RESULT_OK) {
                Intent data = result.getData();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (getPackageManager().canRequestPackageInstalls()) {
                        downloadUpdatePackage();
                    }
                }
            }
        }
    });

    BottomNavigationView bottomNavigationView;
    /**
     * Stored user name as passed to the server; a length greater than 2 is treated throughout as
     * "registered user", and 0 as "no account".
     */
    private String mUserName = "";
    private String mPassword = "";
    /**
     * Paid-service end time in epoch milliseconds; 0 means no purchase was ever recorded, which
     * puts checkExpire on the 30-day trial path.
     */
    private long mDateServiceEnd = 0;
    private long mDateFirstRun = 0;
    private long mDateBackupRemind = 0;
    private long mDateCheckUpdate = 0;
    private long mDateSetSecurityEmailRemind = 0;
    /**
     * Days between backup prompts; the preference overrides this default of 10.
     */
    private int mBackupRemindInterval = 10;
    private String mSecurityEmail = "";
    private String mUid = "";
    private String mPackageUrl = "";
    /**
     * Id returned by DownloadManager.enqueue; the completion receiver ignores broadcasts for any
     * other download id.
     */
    private long mUpdatePackageDownloadId = 0;
    private boolean mPrivacyPolicyShown = false;
    /**
     * Remembers which button label the failed-login dialog chose, so its click listener can tell
     * whether to open login or registration.
     */
    private int mButtonStringId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView, otherwise the views
        // would be inflated with the launch theme.
        setTheme(R.style.Theme_PersonalAssistant);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        BottomNavigationView navView = findViewById(R.id.nav_view);
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_menu_main_huodong, R.id.navigation_menu_main_finance, R.id.navigation_menu_main_todo, R.id.navigation_menu_main_note, R.id.navigation_menu_main_my)
                .build();

        navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(navView, navController);

        // Tabs start disabled; onResume re-enables them only when App.lockApp is false, so a lock
        // set during startup keeps them off.
        enableBottomNavigation(false);

        SharedPreferences sharedPreferences = getSharedPreferences("userdetails", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        long dateNow = (new Date()).getTime();
        long dateFirstRun = sharedPreferences.getLong(getString(R.string.preference_key_date_first_run), 0);
        // A zero first-run date means this is the first launch. It also fixes the start of the
        // 30-day trial, and the unique id is created only here, so both stay the same afterwards.
        if (dateFirstRun == 0) {
            editor.putLong(getString(R.string.preference_key_date_first_run), dateNow);
            String uniqueId = UUID.randomUUID().toString();
            // A random UUID with its dashes removed leaves 32 hexadecimal characters, which are
            // sent to the server as the uid.
            uniqueId = uniqueId.replace("-", "" );
            editor.putString(getString(R.string.preference_key_unique_id), uniqueId);
        }
        App.incomeExpenseColorType = sharedPreferences.getInt(getString(R.string.preference_key_income_expense_color), 0);
        mPrivacyPolicyShown = sharedPreferences.getBoolean(getString(R.string.preference_key_privacy_policy_agree), false);
        // The policy screen is launched once here; its result arrives through
        // mStartPrivacyPolicyActivityForResult after onCreate has finished, so the steps below
        // still run meanwhile.
        if (!mPrivacyPolicyShown) {
            Intent intent = new Intent(MainActivity.this, PrivacyPolicyActivity.class);
            intent.putExtra("show_button", true);
            mStartPrivacyPolicyActivityForResult.launch(intent);
        }
        // The first-run and unique-id values put in the editor above are committed together with
        // the last-run time in this single commit.
        editor.putLong(getString(R.string.preference_key_date_last_run), dateNow);
        editor.commit();

        // Must come after the commit above, so that on a first launch the new first-run date and
        // unique id are read into the fields.
        loadPreference();

        // Paired with unregisterReceiver in onDestroy; the receiver has to exist before
        // downloadUpdatePackage enqueues anything.
        registerReceiver(onDownloadUpdatePackageComplete,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        // A registered user is validated by the server, and loadUserDetails itself runs
        // checkExpire afterwards; otherwise the trial is checked locally right away.
        if (mUserName.length() > 2) {
            loadUserDetails();
        } else {
            checkExpire();
        }

        // The security-email and backup prompts are skipped when checkExpire has already locked
        // the app.
        if (!App.lockApp) {
            checkSecurityEmail();
            backupRemind();
        }
    }


    /**
     * Copies every stored value into the fields, with defaults of empty strings, 0, and a 10-day
     * backup interval. It overwrites in-memory credentials, so call it only after anything that
     * must persist has been saved.
     */
    private void loadPreference() {
        SharedPreferences sharedPreferences = getSharedPreferences("userdetails", Context.MODE_PRIVATE);
        mUid = sharedPreferences.getString(getString(R.string.preference_key_unique_id), "");
        mUserName = sharedPreferences.getString(getString(R.string.preference_key_user_name), "");
        mPassword = sharedPreferences.getString(getString(R.string.preference_key_password), "");
        mDateBackupRemind = sharedPreferences.getLong(getString(R.string.preference_key_date_backup_remind), 0);
        mBackupRemindInterval = sharedPreferences.getInt(getString(R.string.preference_key_backup_remind_interval), 10);
        mDateFirstRun = sharedPreferences.getLong(getString(R.string.preference_key_date_first_run), 0);
        mDateCheckUpdate = sharedPreferences.getLong(getString(R.string.preference_key_date_check_update), 0);
        mDateSetSecurityEmailRemind = sharedPreferences.getLong(getString(R.string.preference_key_date_set_security_email_remind), 0);
        mDateServiceEnd = sharedPreferences.getLong(getString(R.string.preference_key_date_service_end), 0);
        mSecurityEmail = sharedPreferences.getString(getString(R.string.preference_key_security_email), "");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Other screens set App.reloadUserDetails to request a revalidation; the flag is cleared
        // here so the work runs once per request.
        if (App.reloadUserDetails) {
            loadPreference();
            if (mUserName.length() > 2) {
                loadUserDetails();
            } else {
                checkExpire();
            }
            App.reloadUserDetails = false;
        }

        // Update checks run only on Wi-Fi, and checkUpdate itself limits them to one every ten
        // minutes.
        if (App.checkWifiOnAndConnected()) {
            checkUpdate();
        }

        // Resuming never disables the tabs; only lock paths such as lockReminder turn them off.
        if (!App.lockApp) {
            enableBottomNavigation(true);
        }
    }
    /**
     * Decides between trial, expired and renewal states from the stored first-run date and
     * mDateServiceEnd. It locks the app and shows the expiry dialog when time is up, and shows
     * trial or renew nags at most every three days.
     */
    private void checkExpire() {
        SharedPreferences sharedPreferences = getSharedPreferences("userdetails", Context.MODE_PRIVATE);
        long dateTrialReminder = sharedPreferences.getLong(getString(R.string.preference_key_date_trial_remind), 0);
        long dateTrialEndDate = sharedPreferences.getLong(getString(R.string.preference_key_date_first_run), 0);
        // The trial ends 30 days after the first run; for example, a first run on March 1 gives a
        // trial end on March 31 under DateUtil.plusDay.
        dateTrialEndDate = DateUtil.plusDay(dateTrialEndDate, 30);
        long dateRenewRemind = sharedPreferences.getLong(getString(R.string.preference_key_date_renew_remind), 0);

        long dateNow = (new Date()).getTime();
        // Without a purchase date the trial rules apply; with one, only the service end date
        // matters and the trial window is ignored.
        if (mDateServiceEnd == 0) {
            if (dateNow < dateTrialEndDate) {
                int days = DateUtil.getNumberOfDayBetweenDate(dateNow, dateTrialEndDate);
                String msg = "试用30天(" + DateUtil.toDateString(dateTrialEndDate, "yyyy年M月d日") + "到期)，剩余" + days + "天。";
                // 3 * 86400000L is three days in milliseconds, so for example a reminder shown at
                // noon on day 10 is shown again only after noon on day 13.
                if (dateNow - dateTrialReminder > 3 * 86400000L) {
                    boolean registered_user = mUserName.length() > 2;
                    trialReminder(msg, registered_user);
                }
            } else {
                // Lock reason 0 means the licence has expired, and lockReminder maps it to
                // expireReminder.
                App.lockApp = true;
                App.lockReason = 0;
                lockReminder();
            }
        } else {
            // Once the service end time has passed, the app locks with reason 0 even if a trial
            // would still be running.
            if (dateNow > mDateServiceEnd) {
                App.lockApp = true;
                App.lockReason = 0;
                lockReminder();
            } else if (dateNow < mDateServiceEnd && DateUtil.plusDay(dateNow, 10) >= mDateServiceEnd) {
                // A zero stored renew-remind date gives a very large day count, so the first
                // renewal reminder is always shown.
                long d = DateUtil.getNumberOfDayBetweenDate(dateRenewRemind, dateNow);
                if (d >= 3) {
                    renewReminder();
                }
            }
        }
    }

    /**
     * Prompts for a backup once mBackupRemindInterval days have passed since the last prompt, or
     * since the first run if no prompt has been shown yet.
     */
    private void backupRemind() {
        String msg = getString(R.string.prompt_backup_up);
        if (mDateBackupRemind > 0) {
            msg = msg + getString(R.string.last_backup_up) + DateUtil.toDateString(mDateBackupRemind, "yyyy年M月d日") + "。";
        }
        // For example, with the default interval of 10 and a last prompt on day 5, the dialog
        // appears again only after day 15; the L suffix keeps the product in long arithmetic.
        if (mDateBackupRemind > 0 && (new Date()).getTime() > mDateBackupRemind + mBackupRemindInterval * 86400000L
                || mDateBackupRemind == 0 && (new Date()).getTime() > mDateFirstRun + mBackupRemindInterval * 86400000L) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(R.string.app_name);
            alertDialog.setMessage(msg);
            alertDialog.setCancelable(false);
            alertDialog.setPositiveButton(R.string.data_backup, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(MainActivity.this, BackupRestoreActivity.class);
                    startActivity(intent);
                }
            });
            alertDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            alertDialog.show();
            // The prompt time is saved whichever button is pressed, so declining also restarts the
            // interval.
            mDateBackupRemind = (new Date()).getTime();
            savePreference();
        }
    }
    /**
     * Opens the detail screen for a list item unless another list item was accepted less than 1000
     * ms ago; this suppresses double taps that would open two screens.
     */
    public void showHuodong(HuodongListItem item) {
        long dateNow = (new Date()).getTime();
        // For example, taps at t=0 and t=600 ms open one screen; a tap at t=1200 ms is accepted,
        // because only accepted taps move the timestamp.
        if (dateNow - mDateClickListItem < 1000L) {
            return;
        } else {
            mDateClickListItem = dateNow;
        }

        Intent intent = new Intent(MainActivity.this, HuodongActivity.class);
        intent.putExtra("huodong_id", item.id);
        startActivity(intent);
    }

    /**
     * Same one-second tap guard as showHuodong; the note's own id and its parent huodong id are
     * both passed to the detail screen.
     */
    public void showNote(NoteListItem item) {
        long dateNow = (new Date()).getTime();
        if (dateNow - mDateClickListItem < 1000L) {
            return;
        } else {
            mDateClickListItem = dateNow;
        }

        Intent intent = new Intent(MainActivity.this, NoteActivity.class);
        intent.putExtra("note_id", item.id);
        intent.putExtra("huodong_id", item.huodongId);
        startActivity(intent);
    }

    /**
     * Same guard and extras as showNote, for the to-do detail screen.
     */
    public void showTodo(TodoListItem item) {
        long dateNow = (new Date()).getTime();
        if (dateNow - mDateClickListItem < 1000L) {
            return;
        } else {
            mDateClickListItem = dateNow;
        }

        Intent intent = new Intent(MainActivity.this, TodoActivity.class);
        intent.putExtra("todo_id", item.id);
        intent.putExtra("huodong_id", item.huodongId);
        startActivity(intent);
    }

    /**
     * Same guard; only the finance id is passed, with no huodong id.
     */
    public void showFinance(FinanceListItem item) {
        long dateNow = (new Date()).getTime();
        if (dateNow - mDateClickListItem < 1000L) {
            return;
        } else {
            mDateClickListItem = dateNow;
        }

        Intent intent = new Intent(MainActivity.this, FinanceActivity.class);
        intent.putExtra("finance_id", item.id);
        startActivity(intent);
    }

    /**
     * The activity's primary navigation fragment is the nav host; its child manager's primary
     * fragment is the destination currently shown. Returns null before the host is attached.
     */
    public Fragment getActiveFragment() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment navHostFragment = fm.getPrimaryNavigationFragment();
        if (navHostFragment == null) {
            return null;
        } else {
            return navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
        }
    }

    /**
     * The id is stored before navigating, so the destination fragment can read it through
     * getHuodongId as soon as it is created.
     */
    public void navigateFragment(int resId, int huodongId) {
        mHuodongId = huodongId;
        navController.navigate(resId);
    }

    public int getHuodongId() {
        return mHuodongId;
    }

    public void setHuodongId(int huodongId) {
        mHuodongId = huodongId;
    }

    /**
     * Each list fragment handles Back itself, for example to leave a selection or filter state;
     * only other destinations get the default behaviour.
     */
    @Override
    public void onBackPressed() {
        Fragment activeFragment = getActiveFragment();
        if (activeFragment instanceof HuodongListFragment) {
            ((HuodongListFragment) activeFragment).onBackPressed();
        } else if (activeFragment instanceof FinanceListFragment) {
            ((FinanceListFragment) activeFragment).onBackPressed();
        } else if (activeFragment instanceof NoteListFragment) {
            ((NoteListFragment) activeFragment).onBackPressed();
        } else if (activeFragment instanceof TodoListFragment) {
            ((TodoListFragment) activeFragment).onBackPressed();
        } else {
            // Reached for the account tab, and when getActiveFragment returns null.
            super.onBackPressed();
        }
    }

    /**
     * Trial nag: registered users get a purchase button that opens PurchaseActivity with their
     * credentials; others get a register-and-purchase button that starts registration, which in
     * turn chains into purchase.
     */
    private void trialReminder(String message, final boolean registered_user) {
        int buttonNameResId = R.string.license_registration_purchase;
        // The final flag lets the anonymous click listener below read this parameter.
        if (registered_user) {
            buttonNameResId = R.string.license_purchase;
        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.app_name);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton(buttonNameResId, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (registered_user) {
                    Intent intent = new Intent(MainActivity.this, PurchaseActivity.class);
                    intent.putExtra("user_name", mUserName);
                    intent.putExtra("password", mPassword);
                    intent.putExtra("uid", mUid);
                    intent.putExtra("date_serviceend", mDateServiceEnd);
                    mStartPurchaseActivityForResult.launch(intent);
                } else {
                    Intent intent = new Intent(MainActivity.this, RegistrationActivity.class);
                    intent.putExtra("uid", mUid);
                    mStartRegistrationActivityForResult.launch(intent);
                }
            }
        });
        alertDialog.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.show();
        // The reminder time is saved right after the dialog is shown, so the next nag in
        // checkExpire waits three days whatever the user chooses.
        SharedPreferences sharedPreferences = getSharedPreferences("userdetails", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        long dateReminderDate = (new Date()).getTime();
        editor.putLong(getString(R.string.preference_key_date_trial_remind), dateReminderDate);
        editor.commit();
    }

    /**
     * Builds the locked-state dialog for lock reason 0. Its text and buttons depend on whether the
     * user has an account and whether the service ended more than six months ago; past that limit,
     * registration is offered again instead of renewal.
     */
    public void expireReminder() {
        String expireMessage = "";
        if (mDateServiceEnd == 0) {
            if (mUserName.length() > 2) {
                expireMessage = getString(R.string.trial_expired_message_registered);
            } else {
                expireMessage = getString(R.string.trial_expired_message_unregistered);
            }
        } else {
            // For example, a service that ended on January 15 is renewable through July 15 under
            // DateUtil.plusMonth; after that, the message asks for registration.
            if ((new Date()).getTime() > DateUtil.plusMonth(mDateServiceEnd, 6)) {
                expireMessage = "订购服务已到期(到期日期：" + DateUtil.toDateString(mDateServiceEnd, "yyyy年M月d日") + ")。" + getString(R.string.invalid_password_request_registration);
            } else {
                expireMessage = "订购服务已到期(到期日期：" + DateUtil.toDateString(mDateServiceEnd, "yyyy年M月d日") + ")，请续费后使用。";
            }
        }

        int buttonNameResId = R.string.license_purchase;
        // Users with a name of 2 characters or fewer, and services lapsed beyond six months, see
        // the register-and-purchase label instead of purchase.
        if ((mUserName.length() <= 2) || (mDateServiceEnd > 0 && (new Date()).getTime() > DateUtil.plusMonth(mDateServiceEnd, 6)))
            buttonNameResId = R.string.license_registration_purchase;
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.app_name);
        alertDialog.setMessage(expireMessage);
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton(buttonNameResId, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Branching here uses an empty name rather than the length test above, so a name
                // of one or two characters goes to purchase although its label says registration.
                if (mUserName.length() == 0) {
                    Intent intent = new Intent(MainActivity.this, RegistrationActivity.class);
                    intent.putExtra("uid", mUid);
                    mStartRegistrationActivityForResult.launch(intent);
                } else {
                    if (mDateServiceEnd > 0 && (new Date()).getTime() > DateUtil.plusMonth(mDateServiceEnd, 6)) {
                        Intent intent = new Intent(MainActivity.this, RegistrationActivity.class);
                        intent.putExtra("uid", mUid);
                        mStartRegistrationActivityForResult.launch(intent);
                    } else {
                        Intent intent = new Intent(MainActivity.this, PurchaseActivity.class);
                        intent.putExtra("user_name", mUserName);
                        intent.putExtra("password", mPassword);
                        intent.putExtra("uid", mUid);
                        intent.putExtra("date_serviceend", mDateServiceEnd);
                        mStartPurchaseActivityForResult.launch(intent);
                    }
                }
            }
        });
        // Without a stored name, the secondary button offers login instead of cancel, for users
        // who already have an account.
        if (mUserName.length() == 0) {
            alertDialog.setNegativeButton(R.string.login, new
                    DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                            intent.putExtra("uid", mUid);
                            mStartLoginActivityForResult.launch(intent);
                        }
                    });
        } else {
            alertDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
        }

        alertDialog.show();
    }

    /**
     * Shows how many days remain until mDateServiceEnd, then stores the reminder time that
     * checkExpire compares against to allow the next reminder after three days.
     */
    public void renewReminder() {
        long dateReminderDate = (new Date()).getTime();
        int days = DateUtil.getNumberOfDayBetweenDate(dateReminderDate, mDateServiceEnd);
        int buttonNameResId = R.string.license_purchase;
        String msg = "订购服务到期日期：" + DateUtil.toDateString(mDateServiceEnd, "yyyy年M月d日") + ")，剩余" + days + "天，请及时续费。";
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("续费提醒");
        alertDialog.setMessage(msg);
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton(buttonNameResId, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(MainActivity.this, PurchaseActivity.class);
                intent.putExtra("user_name", mUserName);
                intent.putExtra("password", mPassword);
                intent.putExtra("uid", mUid);
                intent.putExtra("date_serviceend", mDateServiceEnd);
                mStartPurchaseActivityForResult.launch(intent);
            }
        });
        alertDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.show();
        SharedPreferences sharedPreferences = getSharedPreferences("userdetails", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(getString(R.string.preference_key_date_renew_remind), dateReminderDate);
        editor.commit();

    }

    /**
     * Informs the user of lock reason 1, set when the server answers UID_DIFFERENT; the only
     * button just closes the dialog, so the app stays locked.
     */
    public void uidDifferentReminder() {
        String expireMessage = getString(R.string.uid_different_message);

        int buttonNameResId = R.string.ok;
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.app_name);
        alertDialog.setMessage(expireMessage);
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton(buttonNameResId, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog.show();
    }

    /**
     * Maps App.lockReason to its dialog: 0 expiry, 1 uid mismatch, 2 the login screen pre-filled
     * with the decrypted user name. Any other value shows nothing, but the tabs are still
     * disabled.
     */
    public void lockReminder() {
        if (App.lockReason == 0) {
            expireReminder();
        } else if (App.lockReason == 1) {
            uidDifferentReminder();
        } else if (App.lockReason == 2) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("user_name", App.decryptString(mUserName));
            intent.putExtra("uid", mUid);
            mStartLoginActivityForResult.launch(intent);
        }
        enableBottomNavigation(false);
    }

    /**
     * Looks the view up again on each call, so it works before any other code has set
     * bottomNavigationView. The account tab is not in the list, so it stays usable while the
     * others are disabled.
     */
    public void enableBottomNavigation(boolean enabled) {
        bottomNavigationView = findViewById(R.id.nav_view);
        bottomNavigationView.getMenu().findItem(R.id.navigation_menu_main_huodong).setEnabled(enabled);
        bottomNavigationView.getMenu().findItem(R.id.navigation_menu_main_finance).setEnabled(enabled);
        bottomNavigationView.getMenu().findItem(R.id.navigation_menu_main_note).setEnabled(enabled);
        bottomNavigationView.getMenu().findItem(R.id.navigation_menu_main_todo).setEnabled(enabled);
    }

    /**
     * Reloads only the credentials and service end date from preferences, then revalidates with
     * the server through loadUserDetails.
     */
    private void retrieveUserDetails() {
        SharedPreferences sharedPreferences = getSharedPreferences("userdetails", Context.MODE_PRIVATE);
        mUserName = sharedPreferences.getString(getString(R.string.preference_key_user_name), "");
        mPassword = sharedPreferences.getString(getString(R.string.preference_key_password), "");
        mDateServiceEnd = sharedPreferences.getLong(getString(R.string.preference_key_date_service_end), 0);
        long dateRetrieved = sharedPreferences.getLong(getString(R.string.preference_key_date_retrieve_userdetail), 0);
        loadUserDetails();
    }

    /**
     * Posts the stored credentials and uid to the user-details endpoint on the network executor.
     * FAILED may lock with reason 2, UID_DIFFERENT locks with reason 1, and a JSON reply updates
     * the service end date and email. Every reply that is read in full ends with loadPreference
     * and checkExpire on the main thread.
     */
    private void loadUserDetails() {
        ((App) getApplication()).getAppExecutors().networkIO().execute(() -> {
            Map<String, String> json = new HashMap<String, String>();

            // The stored name goes through App.decryptString, is lowercased, then passed to
            // App.encryptString, so the server receives a case-insensitive form of the user name.
            json.put("username", App.encryptString(App.decryptString(mUserName).toLowerCase()));
            json.put("password", mPassword);
            json.put("uid", mUid);
            HttpURLConnection conn = null;
            try {
                URL url = new URL("https://app.example/pa/user_details.php");
                conn = (HttpURLConnection) url.openConnection();
                // Both the connect and read timeouts are 10 seconds; a timeout is caught below and
                // skips the expiry check entirely.
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("charset", "utf-8");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                OutputStream os = conn.getOutputStream();
                OutputStreamWriter writer = new OutputStreamWriter(os, "UTF-8");
                // App.getQuery turns the map into the request body, written as UTF-8.
                writer.write(App.getQuery(json));
                writer.flush();
                writer.close();
                os.close();

                int responseCode = conn.getResponseCode();
                InputStream is = new BufferedInputStream(conn.getInputStream());

                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                StringBuilder stringBuilder = new StringBuilder();

                String line;
                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line);
                }
                String jsonString = stringBuilder.toString();
                // FAILED means the credentials were rejected. Its 6 characters stay below the
                // length-7 limit, so the JSON branch further down is never reached for this reply.
                if (jsonString.equals("FAILED")) {
                    // Only users with a recorded purchase are locked here; trial users just see
                    // the dialog, and checkExpire decides the rest.
                    if (mDateServiceEnd > 0) {
                        App.lockApp = true;
                        App.lockReason = 2;
                        // The name is cleared only in memory; the loadPreference posted at the end
                        // of this task reads the stored name back from preferences.
                        mUserName = "";
                    }
                    runOnUiThread(new Runnable() {
                        public void run() {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
                            alertDialog.setTitle(R.string.app_name);
                            String prompt = "";
                            // Dialogs must be built on the UI thread; a service ended more than
                            // six months ago leads to registration, anything else to login.
                            if (mDateServiceEnd > 0 && (new Date()).getTime() > DateUtil.plusMonth(mDateServiceEnd, 6)) {
                                prompt = getString(R.string.invalid_password_request_registration);
                                mButtonStringId = R.string.license_registration_purchase;
                            } else {
                                prompt = getString(R.string.invalid_password_request_login);
                                mButtonStringId = R.string.login;
                            }
                            alertDialog.setMessage(prompt);
                            alertDialog.setCancelable(false);
                            alertDialog.setPositiveButton(mButtonStringId, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if (mButtonStringId == R.string.login) {
                                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                                        intent.putExtra("user_name", App.decryptString(mUserName));
                                        intent.putExtra("uid", mUid);
                                        mStartLoginActivityForResult.launch(intent);
                                    } else {
                                        Intent intent = new Intent(MainActivity.this, RegistrationActivity.class);
                                        intent.putExtra("uid", mUid);
                                        mStartRegistrationActivityForResult.launch(intent);
                                    }
                                }
                            });
                            alertDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            alertDialog.show();
                        }
                    });
                }
                // Checked after the FAILED branch; UID_DIFFERENT has 13 characters, so the else-if
                // keeps it out of the JSON branch.
                if (jsonString.equals("UID_DIFFERENT")) {
                    App.lockApp = true;
                    App.lockReason = 1;
                    runOnUiThread(new Runnable() {
                        public void run() {
                            uidDifferentReminder();
                        }
                    });
                } else if (jsonString.length() > 7) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        // the server sends the service end date in seconds
                        mDateServiceEnd = Long.parseLong(jsonObject.getString("ServiceEndDate")) * 1000L;
                        mSecurityEmail = jsonObject.getString("Email");
                        long dateNow = (new Date()).getTime();
                        // Only a future end date unlocks here; a past one leaves the lock to the
                        // checkExpire call posted below.
                        if (mDateServiceEnd > dateNow) {
                            App.lockApp = false;
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    enableBottomNavigation(true);
                                }
                            });
                        }
                    } catch (Exception e) {
                        mSecurityEmail = "";
                    }
                    // Runs even when parsing failed; in that case the email is saved as empty and
                    // mDateServiceEnd keeps any value already set.
                    savePreference();
                }
                reader.close();
                is.close();

                ((App) getApplication()).getAppExecutors().mainThread().execute(() -> {
                    // Runs on the main thread: the fields are refreshed from the preferences just
                    // written before checkExpire decides whether to lock or remind.
                    loadPreference();
                    checkExpire();
                });
            } catch (MalformedURLException e) {
            } catch (SocketTimeoutException e) {
            } catch (IOException e) {
            } catch (Exception e) {
            } finally {
                // Runs on every path, including the silently caught exceptions above, so the
                // connection is always released.
                if (conn != null) {
                    conn.disconnect();
                }
            }
        });
    }

    /**
     * Re-reads preferences, then either revalidates with the server (which calls checkExpire when
     * done) or checks expiry locally; used after a purchase so a new end date takes effect.
     */
    public void reloadUserDetailsAndCheckExpire() {
        loadPreference();
        if (mUserName.length() > 2) {
            loadUserDetails();
        } else {
            checkExpire();
        }
    }

    /**
     * Asks paying users to set a security email, at most every 30 days and only once 30 days have
     * passed since the first run.
     */
    private void checkSecurityEmail() {
        long dateNow = (new Date()).getTime();
        // The conditions are: registered, service still active, email shorter than 3 characters,
        // first run over 30 days ago, and last reminder at least 30 days ago. 30 * 86400000 needs
        // the L, because 2,592,000,000 does not fit in an int.
        if (mUserName.length() > 2 && (mDateServiceEnd > dateNow) && mSecurityEmail.length() < 3 &&
                (dateNow - mDateFirstRun > 30 * 86400000L &&
                        (dateNow - mDateSetSecurityEmailRemind >= 30 * 86400000L))) {
            // Wrapped in runOnUiThread so the dialog is built on the UI thread whichever thread
            // calls this.
            runOnUiThread(new Runnable() {
                public void run() {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
                    alertDialog.setTitle(R.string.security_email_reminder_title);
                    alertDialog.setMessage(getString(R.string.security_email_reminder));
                    alertDialog.setCancelable(false);
                    alertDialog.setPositiveButton(R.string.set_security_email, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(MainActivity.this, EmailVerificationActivity.class);
                            intent.putExtra("user_name", mUserName);
                            intent.putExtra("password", mPassword);
                            intent.putExtra("uid", mUid);
                            startActivity(intent);
                        }
                    });
                    alertDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alertDialog.show();
                    SharedPreferences sharedPreferences = getSharedPreferences("userdetails", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    long dateReminderDate = (new Date()).getTime();
                    editor.putLong(getString(R.string.preference_key_date_set_security_email_remind), dateReminderDate);
                    editor.commit();
                }
            });
        }
    }


    /**
     * Writes the fields that the server and the reminders change, together with the current time
     * as the retrieval time. The unique id and first-run date are not written here; onCreate owns
     * them.
     */
    private void savePreference() {
        SharedPreferences sharedPreferences = getSharedPreferences("userdetails", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        long dateRetrieveUserDetail = (new Date()).getTime();
        editor.putLong(getString(R.string.preference_key_date_retrieve_userdetail), dateRetrieveUserDetail);
        editor.putLong(getString(R.string.preference_key_date_service_end), mDateServiceEnd);
        editor.putString(getString(R.string.preference_key_user_name), mUserName);
        editor.putString(getString(R.string.preference_key_password), mPassword);
        editor.putLong(getString(R.string.preference_key_date_backup_remind), mDateBackupRemind);
        editor.putString(getString(R.string.preference_key_security_email), mSecurityEmail);
        editor.commit();
    }

    /**
     * Asks the version endpoint for the newest build at most once every ten minutes. If its
     * version code is higher than the installed one, it offers a download whose permission
     * handling depends on the Android version.
     */
    private void checkUpdate() {
        long dateNow = (new Date()).getTime();
        // 600000 ms is ten minutes; for example, a resume 4 minutes after the last check returns
        // here without a network call.
        if (dateNow - mDateCheckUpdate < 600000L) {
            return;
        }
        SharedPreferences sharedPreferences = getSharedPreferences("userdetails", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The timestamp is stored before the request is sent, so a failed request also waits the
        // full ten minutes.
        editor.putLong(getString(R.string.preference_key_date_check_update), dateNow);
        mDateCheckUpdate = dateNow;
        editor.commit();

        ((App) getApplication()).getAppExecutors().networkIO().execute(() -> {
            // Runs on the network executor, so earlier package files are removed from the download
            // folder before a new download can be offered.
            deleteUpdatePackageFiles();
            Map<String, String> json = new HashMap<String, String>();

            json.put("username", App.encryptString(App.decryptString(mUserName).toLowerCase()));
            json.put("password", mPassword);
            json.put("uid", mUid);
            HttpURLConnection conn = null;
            try {
                URL url = new URL("https://app.example/pa/version.php");
                conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(20000);
                conn.setReadTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("charset", "utf-8");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                OutputStream os = conn.getOutputStream();
                OutputStreamWriter writer = new OutputStreamWriter(os, "UTF-8");
                writer.write(App.getQuery(json));
                writer.flush();
                writer.close();
                os.close();

                int responseCode = conn.getResponseCode();
                InputStream is = new BufferedInputStream(conn.getInputStream());

                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                StringBuilder stringBuilder = new StringBuilder();

                String line;
                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line);
                }
                String jsonString = stringBuilder.toString();
                if (jsonString.length() > 7) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        // The reply is parsed only if it is longer than 7 characters; any missing
                        // key or non-numeric versionCode lands in the empty catch, and no dialog
                        // is shown.
                        long versionCode = Integer.parseInt(jsonObject.getString("versionCode"));
                        String versionName = jsonObject.getString("versionName");
                        String changes = jsonObject.getString("changes");
                        mPackageUrl = jsonObject.getString("packageUrl");
                        // PackageInfoCompat returns the long version code on every API level, so
                        // it can be compared directly with the server's value.
                        long versionCodeInUsed = PackageInfoCompat.getLongVersionCode(getPackageManager().getPackageInfo(getPackageName(), 0));
                        if (versionCode > versionCodeInUsed) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
                                    alertDialog.setTitle(R.string.update_available);
                                    alertDialog.setMessage("发现新版本" + versionName + "，更新内容如下：\n" + changes);
                                    alertDialog.setCancelable(false);
                                    alertDialog.setPositiveButton(R.string.download_update, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Downloads go to app-specific external storage, so
                                            // nothing happens when that storage is not mounted.
                                            String storageState = Environment.getExternalStorageState();
                                            if (!Environment.MEDIA_MOUNTED.equals(storageState)) {
                                                return;
                                            }
                                            String[] permissions = {Manifest.permission.REQUEST_INSTALL_PACKAGES};
                                            // On Android O and later, installing requires the user
                                            // to allow installs from this app; requestPermissions
                                            // here leads to onRequestPermissionsResult, which
                                            // offers the settings screen.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                if (getPackageManager().canRequestPackageInstalls()) {
                                                    downloadUpdatePackage();
                                                } else {
                                                    requestPermissions(permissions, REQUEST_CODE_UPDATE_PERMISSIONS);
                                                }
                                            } else {
                                                // Before Android O the INSTALL_PACKAGES permission
                                                // is checked instead; a rationale dialog is shown
                                                // first when the system asks for one.
                                                int result = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.INSTALL_PACKAGES);
                                                if (result == PackageManager.PERMISSION_GRANTED) {
                                                    downloadUpdatePackage();
                                                } else if (shouldShowRequestPermissionRationale(Manifest.permission.INSTALL_PACKAGES)) {
                                                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
                                                    alertDialog.setTitle(R.string.app_name);
                                                    alertDialog.setMessage(R.string.request_install_package_permission);
                                                    alertDialog.setCancelable(false);
                                                    alertDialog.setNeutralButton(R.string.download_update, new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            requestPermissions(permissions, REQUEST_CODE_UPDATE_PERMISSIONS);
                                                        }
                                                    });
                                                    alertDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                        }
                                                    });
                                                    alertDialog.show();
                                                } else {
                                                    requestPermissions(permissions, REQUEST_CODE_UPDATE_PERMISSIONS);
                                                }
                                            }
                                        }
                                    });
                                    alertDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    });
                                    alertDialog.show();
                                }
                            });
                        }
                    } catch (Exception e) {
                    }
                }
                reader.close();
                is.close();
            } catch (MalformedURLException e) {
            } catch (SocketTimeoutException e) {
            } catch (IOException e) {
            } catch (Exception e) {
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        });
    }

    /**
     * Continues the update flow after the permission request: on a grant it downloads; on a
     * refusal it sends O and later to the system settings screen, and downloads anyway on earlier
     * versions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_UPDATE_PERMISSIONS: {
                // An empty grantResults array means the request was interrupted, and it is handled
                // like a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadUpdatePackage();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                        alertDialog.setTitle(R.string.app_name);
                        alertDialog.setMessage(R.string.enable_install_package);
                        alertDialog.setCancelable(false);
                        alertDialog.setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The package: URI makes the settings screen open directly on this
                                // app's install-sources switch; its outcome returns through
                                // mStartRequestInstallPackagesPermissionForResult.
                                String packageURI = "package:" + getPackageName();
                                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse(packageURI));
                                mStartRequestInstallPackagesPermissionForResult.launch(intent);
                            }
                        });
                        alertDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        alertDialog.show();
                    } else {
                        // Before Android O a denial does not stop the download.
                        downloadUpdatePackage();
                    }
                }
                return;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances registerReceiver in onCreate; the receiver is never registered anywhere else.
        unregisterReceiver(onDownloadUpdatePackageComplete);
    }

    /**
     * Queues the package download with the system DownloadManager. It requires a URL of at least 7
     * characters with an https scheme, and stores the download id for the completion receiver.
     */
    private void downloadUpdatePackage() {
        if (mPackageUrl.length() < 7) {
            return;
        }
        Uri packageUri = Uri.parse(mPackageUrl);
        // Any scheme other than https, case-insensitive, ends the method quietly without a toast
        // or download.
        if (!"https".equalsIgnoreCase(packageUri.getScheme())) {
            return;
        }

        Toast.makeText(App.context, R.string.downloading_update, Toast.LENGTH_LONG).show();
        // The file name is the text after the last slash; for example, a URL ending in
        // "/pa/app-2.apk" gives "app-2.apk".
        String fileName = mPackageUrl.substring(mPackageUrl.lastIndexOf('/') + 1, mPackageUrl.length());
        DownloadManager.Request request = new DownloadManager.Request(packageUri);
        request.setAllowedOverRoaming(false);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setTitle("下载示例助理新版本");
        request.setDescription("正在下载示例助理新版本...");
        // The app-specific external Downloads directory is the same folder that
        // deleteUpdatePackageFiles clears before each version check.
        request.setDestinationUri(Uri.fromFile(new File(App.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath(), fileName)));
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        if (downloadManager != null) {
            // When the download service is unavailable, the id keeps its previous value and no
            // download starts.
            mUpdatePackageDownloadId = downloadManager.enqueue(request);
        }
    }

    /**
     * Opens the system installer when the tracked package download finishes successfully; a failed
     * download is ignored here.
     */
    BroadcastReceiver onDownloadUpdatePackageComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mPackageUrl.length() < 7) {
                return;
            }

            // DOWNLOAD_COMPLETE is broadcast for every DownloadManager download, so only the id
            // stored by downloadUpdatePackage is handled; a missing extra yields -1.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadId != mUpdatePackageDownloadId) {
                return;
            }

            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            Cursor cursor = downloadManager.query(query);
            // An empty cursor means the download entry no longer exists, and nothing is installed.
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                int status = cursor.getInt(columnIndex);
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    String downloadFilePath = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    File file = new File(Uri.parse(downloadFilePath).getPath());
                    Intent installIntent = new Intent(Intent.ACTION_VIEW);
                    installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri uri = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        String authority = getPackageName() + ".fileprovider";
                        // The authority must match the provider declared for this package in the
                        // manifest, otherwise getUriForFile throws.
                        uri = FileProvider.getUriForFile(context, authority, file);
                        installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
                    // FLAG_ACTIVITY_NEW_TASK, set above, allows the installer to be started from
                    // this broadcast callback.
                    startActivity(installIntent);
                }
            }
            // Closed on every path that reaches this point, including when the status is not
            // successful.
            cursor.close();
        }
    };

    /**
     * Deletes every file in the app's external Downloads directory whose lowercased name contains
     * ".apk", so "Update.APK" is removed as well; other files are kept.
     */
    private void deleteUpdatePackageFiles() {
        File dir = new File(App.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath());
        String[] files = dir.list();
        for (int i = 0; i < files.length; i++) {
            // Matching is on a substring, so a name such as "x.apk.tmp" is deleted too.
            if (files[i].toLowerCase().contains(".apk")) {
                File file = new File(dir, files[i]);
                file.delete();
            }
        }
    }
}
