/*
 * Shows the account and license panel: the user name, the license or trial status, and entries for
 * recycle bin, settings, backup, help, privacy policy and feedback. Stored account fields are read
 * from the "userdetails" shared preferences into MyViewModel and rendered. On every resume, a
 * logged-in user is refreshed through the view model's loadUserDetails, and its integer result
 * arrives through observed LiveData. A successful load parses the JSON reply, updates the view
 * model, re-renders and writes the preferences back. Login, registration, purchase, settings and
 * backup screens start through activity-result launchers whose callbacks update the view model,
 * the preferences or the host MainActivity.
 */
package com.garvilia.personalassistant.ui.my;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.FragmentMyBinding;
import com.garvilia.personalassistant.ui.BackupRestoreActivity;
import com.garvilia.personalassistant.ui.DeletedItemListActivity;
import com.garvilia.personalassistant.ui.LoginActivity;
import com.garvilia.personalassistant.ui.MainActivity;
import com.garvilia.personalassistant.ui.PrivacyPolicyActivity;
import com.garvilia.personalassistant.ui.PurchaseActivity;
import com.garvilia.personalassistant.ui.RegistrationActivity;
import com.garvilia.personalassistant.ui.SettingActivity;
import com.garvilia.personalassistant.util.DateUtil;

import org.json.JSONObject;

public class MyFragment extends Fragment {

    /**
     * In-memory copy of the account fields: name, password, uid, email and dates. Every render
     * method reads from here, never from preferences directly, so loadPreference must run before
     * rendering.
     */
    private MyViewModel mViewModel;
    /**
     * Created in onCreateView; setShowLogin toggles the login-versus-logged-in layout state.
     */
    private FragmentMyBinding mBinding;

    private final String TAG = "assistant_log";

    /**
     * Compared against values emitted by the view model's load result; LOAD_SUCCESS, LOAD_FAILED
     * and UID_DIFFERENT have branches in the observer, and any other value, such as NETWORK_ERROR,
     * changes nothing on screen.
     */
    private final Integer LOAD_SUCCESS = 1;
    private final Integer LOAD_FAILED = 0;
    private final Integer UID_DIFFERENT = -3;
    private final Integer NETWORK_ERROR = -1;
    private final Integer NETWORK_TIMEOUT = -2;

    private final int REQUEST_CODE_LOGIN = 1;
    private final int REQUEST_CODE_REGISTRATION = 2;
    private final int REQUEST_CODE_PURCHASE = 3;
    private final int REQUEST_CODE_SETTING = 4;

    /**
     * Time of the last accepted tap, shared by every click listener below, so a tap within one
     * second of any other accepted tap is ignored. Example: taps at 10.0 s, 10.6 s and 11.1 s open
     * screens at 10.0 s and 11.1 s only.
     */
    private long mDateClickListItem = 0L;

    /**
     * Set by setUserNameText and read by the registration/purchase listener to decide between the
     * purchase screen and the limit dialog.
     */
    private boolean mDisablePurchase = false;

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The listeners assigned here are fields, so they already exist; the result launchers are
        // also registered as fields, i.e. during construction, before the fragment is created, as
        // registerForActivityResult requires.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my, container, false);
        mBinding.layoutMyRecycleBin.setOnClickListener(recycleBinClickListener);
        mBinding.layoutMySettings.setOnClickListener(settingsClickListener);
        mBinding.layoutMyBackup.setOnClickListener(backupClickListener);
        mBinding.layoutMyHelpCenter.setOnClickListener(helpCenterClickListener);
        mBinding.layoutMyPrivacyPolicy.setOnClickListener(privacyPolicyClickListener);
        mBinding.layoutMyUseFeedback.setOnClickListener(feedbackClickListener);
        mBinding.imageMyLogin.setOnClickListener(loginClickListener);
        mBinding.textviewMyLogin.setOnClickListener(loginClickListener);
        mBinding.imageMyRegistration.setOnClickListener(registrationPurchaseClickListener);
        mBinding.textviewMyRegistration.setOnClickListener(registrationPurchaseClickListener);

        return mBinding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment and created before onViewCreated reads from it.
        mViewModel = new ViewModelProvider(this).get(MyViewModel.class);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Preferences are loaded first so both render calls see stored values; the observer is
        // attached last, after the screen shows the cached state.
        loadPreference();
        setUserNameText();
        updateUserDetailsText();

        // Bound to the view lifecycle, so the observer is dropped when the view is destroyed and
        // re-added with the next view.
        subscribeLoadUserDetailsResult(mViewModel.getLoadResult());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including returns from the launched activities, so the license
        // data is refreshed each time the panel becomes visible.
        retrieveUserDetails();
    }

    private void setUserNameText() {
        // A stored name longer than 2 characters counts as logged in; shorter names, including the
        // empty default, show the login state. The stored form is passed through App.decryptString
        // only for display.
        if (mViewModel.getUserName().length() > 2) {
            mBinding.textviewMyUsername.setText(App.decryptString(mViewModel.getUserName()));
            mBinding.textviewMyRegistration.setText(R.string.license_purchase);

            // Disable purchasing when the service already runs more than 2 years ahead
            if (mViewModel.getDateServiceEnd() > DateUtil.plusYear(System.currentTimeMillis(), 2)) {
                mDisablePurchase = true;
            }
            else {
                mDisablePurchase = false;
            }

            mBinding.setShowLogin(false);
        }
        else {
            mBinding.setShowLogin(true);
            mBinding.textviewMyUsername.setText(R.string.app_name);
            mBinding.textviewMyRegistration.setText(R.string.license_registration);
        }
    }

    /**
     * Only a logged-in user starts a load; its outcome is handled asynchronously in
     * subscribeLoadUserDetailsResult, not here.
     */
    private void retrieveUserDetails() {
        if (mViewModel.getUserName().length() > 2) {
            mViewModel.loadUserDetails();
        }
        else {
            mBinding.setShowLogin(true);
        }
    }

    private void subscribeLoadUserDetailsResult(LiveData<Integer> liveData) {
        liveData.observe(getViewLifecycleOwner(), result -> {
            // Null results are ignored.
            if (result != null) {
                if (result == LOAD_SUCCESS) {
                    String uidJsonResponse = mViewModel.getUserDetailsJson();
                    // If parsing throws, the view model keeps its previous values and the screen
                    // is not re-rendered, but savePreference below still runs.
                    try {
                        JSONObject jsonObject = new JSONObject(uidJsonResponse);
                        // ServiceEndDate arrives as a string of seconds and is converted to
                        // milliseconds, e.g. "86400" becomes 86400000.
                        long dateServiceEnd = Long.parseLong(jsonObject.getString("ServiceEndDate")) * 1000;
                        String securityEmail = jsonObject.getString("Email");
                        mViewModel.setDateServiceEnd(dateServiceEnd);
                        mViewModel.setDateRetrieveUserDetail(System.currentTimeMillis());
                        mViewModel.setSecurityEmail(securityEmail);
                        updateUserDetailsText();
                        setUserNameText();
                    } catch (Exception e) {
                    }

                    savePreference();
                }
                else if (result == LOAD_FAILED) {
                    // Clearing the name makes every later length check treat the user as logged
                    // out; preferences are not rewritten here, so the stored name survives until
                    // the next save.
                    mBinding.setShowLogin(true);
                    mViewModel.setUserName("");
                    Toast.makeText(getContext(), R.string.invalid_password_request_login, Toast.LENGTH_LONG).show();
                    mBinding.textviewMyRegistration.setText(R.string.registration);
                    mBinding.textviewMyUsername.setText(R.string.app_name);
                    long mServiceEnd = mViewModel.getDateServiceEnd();
                    // A service end of 0 means none is known. Example: if the end was known and
                    // now is more than six months past it, the license line asks for registration;
                    // otherwise it asks for login.
                    if (mServiceEnd > 0 &&
                            System.currentTimeMillis() > DateUtil.plusMonth(mServiceEnd, 6)) {
                        mBinding.textviewMyLicense.setText(R.string.invalid_password_request_registration);
                    } else {
                        mBinding.textviewMyLicense.setText(R.string.invalid_password_request_login);
                    }
                }
                else if (result == UID_DIFFERENT) {
                    ((MainActivity)getActivity()).uidDifferentReminder();
                }
            }
        });
    }

    /**
     * Picks the trial text when no service end is known or no user name exists, and the
     * paid-license text otherwise.
     */
    private void updateUserDetailsText() {
        String userName = mViewModel.getUserName();
        long today = System.currentTimeMillis();
        if (userName.length() > 0) {
            mBinding.textviewMyUsername.setText(App.decryptString(userName));
        }
        long dateServiceEnd = mViewModel.getDateServiceEnd();
        if (dateServiceEnd == 0 || mViewModel.getUserName().length() == 0) {
            // The trial lasts 30 days from the stored first-run date; e.g. 10 days after first
            // run, the end date and 20 remaining days (as counted by DateUtil) are shown, and the
            // method returns early.
            long trialEndDate = DateUtil.plusDay(mViewModel.getDateFirstRun(), 30);
            if (trialEndDate > System.currentTimeMillis()) {
                int days = DateUtil.getNumberOfDayBetweenDate(System.currentTimeMillis(), trialEndDate);
                String message =
                        "试用期至" + DateUtil.toDateString(trialEndDate, "yyyy年M月d日") + "，剩余" + days +"天。";
                mBinding.textviewMyLicense.setText(message);
                return;
            }
            // The expired-trial message differs for a user who has a stored name and one who has
            // none.
            String message = getString(R.string.trial_expired_message_registered);
            if (mViewModel.getUserName().length() == 0) {
                message = getString(R.string.trial_expired_message_unregistered);
            }
            mBinding.textviewMyLicense.setText(message);
        }
        else {
            String message =
                    DateUtil.toDateString(dateServiceEnd, "yyyy年M月d日") + "到期";
            // A day equal to the end instant still counts as active and shows the remaining days;
            // later it shows the renewal notice.
            if (today <= dateServiceEnd) {
                int days = DateUtil.getNumberOfDayBetweenDate(today, dateServiceEnd);
                message += "，剩余" + days +"天。";
            }
            else {
                message += "，请续费后使用。";
            }

            mBinding.textviewMyLicense.setText(message);
        }
    }

    /**
     * Public so the host can refresh the name and purchase state from preferences; it does not
     * refresh the license line.
     */
    public void reloadUserDetails() {
        loadPreference();
        setUserNameText();
    }

    private void loadPreference() {
        // The same "userdetails" file is written by savePreference; missing keys fall back to ""
        // or 0, which the render methods treat as logged out or unknown.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("userdetails", Context.MODE_PRIVATE);
        String mName = sharedPreferences.getString(getString(R.string.preference_key_user_name), "");
        String mPass = sharedPreferences.getString(getString(R.string.preference_key_password), "");
        // The uid and first-run date are only read here; savePreference does not write them.
        String mUid = sharedPreferences.getString(getString(R.string.preference_key_unique_id), "");
        String mEmail = sharedPreferences.getString(getString(R.string.preference_key_security_email), "");
        long mDateFirstRun = sharedPreferences.getLong(getString(R.string.preference_key_date_first_run), 0L);
        long mDateServiceEnd = sharedPreferences.getLong(getString(R.string.preference_key_date_service_end), 0L);
        mViewModel.setUserName(mName);
        mViewModel.setPassword(mPass);
        mViewModel.setUid(mUid);
        mViewModel.setSecurityEmail(mEmail);
        mViewModel.setDateFirstRun(mDateFirstRun);
        mViewModel.setDateServiceEnd(mDateServiceEnd);
    }

    private void savePreference() {
        final SharedPreferences.Editor editor = getActivity().getSharedPreferences("userdetails", Context.MODE_PRIVATE).edit();
        // The stored retrieval time is the moment of saving, not the value set on the view model.
        long dateRetrieveUserDetail = System.currentTimeMillis();
        editor.putLong(getString(R.string.preference_key_date_retrieve_userdetail), dateRetrieveUserDetail);
        editor.putLong(getString(R.string.preference_key_date_service_end), mViewModel.getDateServiceEnd());
        editor.putString(getString(R.string.preference_key_user_name), mViewModel.getUserName());
        editor.putString(getString(R.string.preference_key_password), mViewModel.getPassword());
        editor.putString(getString(R.string.preference_key_security_email), mViewModel.getSecurityEmail());
        // commit writes synchronously, so the values are persisted before the caller continues,
        // e.g. before the login callback asks MainActivity to reload.
        editor.commit();
    }


    /*
      Click event handlers
     */
    View.OnClickListener recycleBinClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            long dateTimestamp = System.currentTimeMillis();
            // Debounce shared with all the other listeners through mDateClickListItem.
            if (dateTimestamp - mDateClickListItem < 1000) {
                return;
            }
            mDateClickListItem = dateTimestamp;

            final Intent intent = new Intent(getContext(), DeletedItemListActivity.class);
            startActivity(intent);
        }
    };

    View.OnClickListener settingsClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            long dateTimestamp = System.currentTimeMillis();
            if (dateTimestamp - mDateClickListItem < 1000) {
                return;
            }
            mDateClickListItem = dateTimestamp;

            final Intent intent = new Intent(getContext(), SettingActivity.class);
            // Launched for a result so a RESULT_OK return can re-read preferences the settings
            // screen may have changed.
            mStartSettingActivityForResult.launch(intent);
        }
    };

    ActivityResultLauncher<Intent> mStartSettingActivityForResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Only RESULT_OK triggers a reload of preferences and a re-render of name and
                    // license; other results leave the screen as it was.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent intent = result.getData();
                        loadPreference();
                        setUserNameText();
                        updateUserDetailsText();
                    }
                }
            });

    View.OnClickListener backupClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            long dateTimestamp = System.currentTimeMillis();
            if (dateTimestamp - mDateClickListItem < 1000) {
                return;
            }
            mDateClickListItem = dateTimestamp;

            // Make a checkpoint before entering the Backup/Restore page
            mViewModel.checkPoint();

            final Intent intent = new Intent(getContext(), BackupRestoreActivity.class);
            mStartBackupRestoreActivityForResult.launch(intent);
        }
    };
    ActivityResultLauncher<Intent> mStartBackupRestoreActivityForResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent intent = result.getData();
                        // An "exit" extra of true finishes the host activity and then terminates
                        // the process.
                        if (intent.getBooleanExtra("exit", false)) {
                            getActivity().finish();
                            System.exit(0);
                        }
                    }
                }
            });

    View.OnClickListener loginClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            long dateTimestamp = System.currentTimeMillis();
            if (dateTimestamp - mDateClickListItem < 1000) {
                return;
            }
            mDateClickListItem = dateTimestamp;

            final Intent intent = new Intent(getContext(), LoginActivity.class);
            // The login screen receives the decrypted name, unlike the purchase screen, which
            // receives the stored form.
            intent.putExtra("user_name", App.decryptString(mViewModel.getUserName()));
            intent.putExtra("uid", mViewModel.getUid());
            mStartLoginActivityForResult.launch(intent);
        }
    };
    ActivityResultLauncher<Intent> mStartLoginActivityForResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        String name = data.getStringExtra("user_name");
                        String pass = data.getStringExtra("password");
                        mViewModel.setUserName(name);
                        mViewModel.setPassword(pass);
                        // This starts the asynchronous load whose result reaches the observer; the
                        // new name and password are saved right away, before that result arrives.
                        mViewModel.loadUserDetails();
                        savePreference();

                        // Reload the user details in main activity and check expiry
                        ((MainActivity)getActivity()).reloadUserDetailsAndCheckExpire();
                    }
                }
            });

    View.OnClickListener registrationPurchaseClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            long dateTimestamp = System.currentTimeMillis();
            if (dateTimestamp - mDateClickListItem < 1000) {
                return;
            }
            mDateClickListItem = dateTimestamp;

            if (mViewModel.getUserName().length() > 2) {
                if (mDisablePurchase) {
                    // The earliest allowed renewal is 1 ms after two years before the service end,
                    // the first instant when the end no longer exceeds now + 2 years. Example: an
                    // end three years from today gives a date one year from today.
                    long smallestAllowedPurchaseDate = DateUtil.minusYear(mViewModel.getDateServiceEnd(), 2) + 1;
                    final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                    alertDialog.setTitle(R.string.app_name);
                    alertDialog.setMessage("续费已达上限，请" +
                            DateUtil.toDateString(smallestAllowedPurchaseDate, "yyyy年M月d日") + "之后再续费。");
                    alertDialog.setCancelable(false);
                    alertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alertDialog.show();
                }
                else {
                    final Intent intent = new Intent(getContext(), PurchaseActivity.class);
                    // The stored (encrypted) name and password are passed along with the current
                    // service end.
                    intent.putExtra("user_name", mViewModel.getUserName());
                    intent.putExtra("password", mViewModel.getPassword());
                    intent.putExtra("uid", mViewModel.getUid());
                    intent.putExtra("date_serviceend", mViewModel.getDateServiceEnd());
                    mStartPurchaseActivityForResult.launch(intent);
                }
            }
            else {
                // With no usable user name, the same control opens registration instead of
                // purchase.
                final Intent intent = new Intent(getContext(), RegistrationActivity.class);
                intent.putExtra("uid", mViewModel.getUid());
                mStartRegistrationActivityForResult.launch(intent);
            }
        }
    };
    ActivityResultLauncher<Intent> mStartRegistrationActivityForResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        String name = data.getStringExtra("user_name");
                        String pass = data.getStringExtra("password");
                        mViewModel.setUserName(name);
                        mViewModel.setPassword(pass);
                        savePreference();
                        App.reloadUserDetails = true;
                        setUserNameText();
                        // Registration chains straight into the purchase screen, passing no uid.
                        final Intent intent = new Intent(getContext(), PurchaseActivity.class);
                        intent.putExtra("user_name", mViewModel.getUserName());
                        intent.putExtra("password", mViewModel.getPassword());
                        intent.putExtra("date_serviceend", mViewModel.getDateServiceEnd());
                        mStartPurchaseActivityForResult.launch(intent);
                    }
                }
            });
    ActivityResultLauncher<Intent> mStartPurchaseActivityForResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent intent = result.getData();
                        // A successful purchase clears App.lockApp and re-enables the host's
                        // bottom navigation.
                        App.lockApp = false;
                        App.reloadUserDetails = true;
                        ((MainActivity)getActivity()).enableBottomNavigation(true);
                        App.reloadUserDetails = true;
                    }
                }
            });

    View.OnClickListener helpCenterClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            long dateTimestamp = System.currentTimeMillis();
            if (dateTimestamp - mDateClickListItem < 1000) {
                return;
            }
            mDateClickListItem = dateTimestamp;

            // Opens the help page in a browser through openWebPage.
            openWebPage("https://www.vendor.example/pa/help");
        }
    };

    View.OnClickListener privacyPolicyClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            long dateTimestamp = System.currentTimeMillis();
            if (dateTimestamp - mDateClickListItem < 1000) {
                return;
            }
            mDateClickListItem = dateTimestamp;

            final Intent intent = new Intent(getContext(), PrivacyPolicyActivity.class);
            startActivity(intent);
        }
    };

    View.OnClickListener feedbackClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            long dateTimestamp = System.currentTimeMillis();
            if (dateTimestamp - mDateClickListItem < 1000) {
                return;
            }
            mDateClickListItem = dateTimestamp;

            // Builds a plain-text share intent with a fixed recipient, a body line naming the user
            // or marking a trial user, and a subject carrying the app version.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@vendor.example"});
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            String line = "\n";
            if (mViewModel.getUserName().length() > 0) {
                line += "我的用户名：" + App.decryptString(mViewModel.getUserName());
            }
            else {
                line += "我是试用用户";
            }
            String versionName = "";
            try {
                PackageManager packageManager = getContext().getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(getContext().getPackageName(), 0);
                // If the package lookup fails, versionName stays empty and the subject ends with
                // the separator.
                versionName = "版本" + packageInfo.versionName;
            } catch(Exception ex) {}

            intent.putExtra(Intent.EXTRA_TEXT, line);
            // This second EXTRA_SUBJECT replaces the one set above.
            intent.putExtra(Intent.EXTRA_SUBJECT, "个人助理使用反馈 - " + versionName);

            startActivity(Intent.createChooser(intent, "选择邮件应用"));
        }
    };

    public void openWebPage(String url) {
        Uri webpage = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        // The intent starts only if some activity can handle it; otherwise the tap does nothing.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        }
    }
}
