/*
 * Runs the login screen: it prefills the user name and password from the "userdetails"
 * preferences, checks input on a login click, and asks LoginViewModel to verify it. Results come
 * back as Integer codes on three LiveData streams, for login, security-email lookup and password
 * sending. Observers on these streams update the UI. A successful login stores the credentials,
 * hands them encrypted to LoginActivity and finishes that activity. The forgot-password path looks
 * up the security email, confirms it in a dialog, then asks for the password to be sent. onCreate
 * must build the view model before onCreateView and onViewCreated use it, and all three click
 * listeners share one debounce timestamp.
 */
package com.garvilia.personalassistant.ui.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.DialerKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.ui.LoginActivity;
import com.garvilia.personalassistant.ui.PrivacyPolicyActivity;

public class LoginFragment extends Fragment {

    private final String TAG = "garvilia_log";

    private EditText mEditTextUserName;
    private EditText mEditTextPassword;
    private ProgressBar mProgressBar;
    private TextView mTextViewLoginPrompt;
    private CheckBox mCheckPrivacyPolicy;
    private LoginViewModel mViewModel;

    /**
     * Result codes compared against the view model's LiveData values. The LOAD_ and SEND_ names
     * alias the login values, so 1 means success and 0 means failure on every stream, and the
     * negative codes are shared too.
     */
    private final Integer LOGIN_SUCCESS = 1;
    private final Integer LOGIN_FAILED = 0;
    private final Integer LOAD_SUCCESS = LOGIN_SUCCESS;
    private final Integer LOAD_FAILED = LOGIN_FAILED;
    private final Integer SEND_SUCCESS = LOAD_SUCCESS;
    private final Integer SEND_FAILED = LOAD_FAILED;
    private final Integer UID_DIFFERENT  = -3;
    private final Integer NOT_EXIST = -4;
    private final Integer NETWORK_ERROR = -1;
    private final Integer NETWORK_TIMEOUT = -2;

    private final int REQUEST_CODE_LOGIN  = 1;
    /**
     * Time in milliseconds of the last accepted click, shared by all three click listeners. A
     * login click followed within a second by a forgot-password click therefore drops the second
     * one.
     */
    private long mDateClickListItem = 0;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    /**
     * The user name and uid put in the arguments here are read back in onCreate and passed to the
     * view model factory.
     */
    public static LoginFragment newInstance(String userName, String uid) {
        Bundle args = new Bundle();
        args.putString("user_name", userName);
        args.putString("uid", uid);
        LoginFragment loginFragment = new LoginFragment();
        loginFragment.setArguments(args);
        return loginFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The argument values go into LoginViewModel.Factory, so the view model this provider
        // returns carries them from its creation.
        String userName = getArguments().getString("user_name");
        String uid = getArguments().getString("uid");
        LoginViewModel.Factory factory = new LoginViewModel.Factory(requireActivity().getApplication(), userName, uid);
        mViewModel = new ViewModelProvider(this, factory).get(LoginViewModel.class);
        // Replaces the action bar's default up indicator with the app's back drawable and enables
        // it; onViewCreated later sets the title.
        Drawable upArrow = AppCompatResources.getDrawable(
                getContext(), R.drawable.ic_goback);
        ((LoginActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((LoginActivity)getActivity()).getSupportActionBar().setHomeAsUpIndicator(upArrow);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_login, container, false);
        mEditTextUserName = (EditText) root.findViewById(R.id.edittext_login_username);
        mEditTextPassword = (EditText) root.findViewById(R.id.edittext_login_password);
        mProgressBar = (ProgressBar) root.findViewById(R.id.login_progressbar);
        mTextViewLoginPrompt = (TextView) root.findViewById(R.id.textview_login_prompt);
        mCheckPrivacyPolicy = (CheckBox) root.findViewById(R.id.check_login_privacy_policy);

        // This must run before the two setText calls below, because it fills the view model's user
        // name and password from storage. It runs on every view creation, so any values held in
        // the view model are replaced by the stored ones.
        loadUserNamePassword();

        mEditTextUserName.setText(mViewModel.getUserName());
        mEditTextPassword.setText(mViewModel.getPassword());
        // Limits the user name field to the 62 ASCII letters and digits listed below. Any other
        // typed character, such as a space or '@', is rejected by the key listener.
        mEditTextUserName.setKeyListener(new DialerKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                char[] ch = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I',
                'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T',
                'U', 'V', 'W', 'X', 'Y', 'Z', 'a', 'b', 'c', 'd', 'e',
                'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p',
                'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', '1',
                '2', '3', '4', '5', '6', '7', '8', '9', '0'};
                return ch;
            }
            @Override
            public int getInputType() {
                return android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
        });

        root.findViewById(R.id.button_login).setOnClickListener(loginClickListener);
        root.findViewById(R.id.textview_forget_password).setOnClickListener(forgetPasswordClickListener);
        root.findViewById(R.id.textview_login_privacy_policy).setOnClickListener(privacyPolicyClickListener);

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are bound to the view lifecycle, so they stop when the view is destroyed and
        // are attached again when it is recreated.
        subscribeLoginResult(mViewModel.getLoginResult());
        subscribeLoadSecurityEmailResult(mViewModel.getLoadResult());
        subscribeSendPasswordResult(mViewModel.getSendPasswordResult());
        ((LoginActivity)getActivity()).getSupportActionBar().setTitle(R.string.login);
        ((LoginActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Handles login result codes. Any non-null result first hides the progress bar shown by the
     * login click. Codes without a branch, such as NOT_EXIST (-4), only hide the bar and show no
     * message.
     */
    private void subscribeLoginResult(LiveData<Integer> result) {
        result.observe(
                getViewLifecycleOwner(),
                loginResult -> {
                    if (loginResult != null) {
                        mProgressBar.setVisibility(View.GONE);
                        if (loginResult == LOGIN_SUCCESS) {
                            // The preferences are written before the activity is finished, so the
                            // stored credentials and login dates reflect this successful login.
                            savePreference();
                            Toast.makeText(getContext(), getString(R.string.login_success)
                                    , Toast.LENGTH_SHORT).show();
                            ((LoginActivity)getActivity()).loginReturn(
                                    App.encryptString(mViewModel.getUserName()),
                                    App.encryptString(mViewModel.getPassword()));
                            // Ends the whole LoginActivity, not just this fragment, after
                            // loginReturn has received the encrypted user name and password.
                            getActivity().finish();
                        } else if (loginResult == LOGIN_FAILED) {
                            Toast.makeText(getContext(), getString(R.string.invalid_username_password)
                                    , Toast.LENGTH_LONG).show();
                            mTextViewLoginPrompt.setText(R.string.invalid_username_password);
                            mTextViewLoginPrompt.setVisibility(View.VISIBLE);
                        } else if (loginResult == UID_DIFFERENT) {
                            Toast.makeText(getContext(), getString(R.string.uid_different_message)
                                    , Toast.LENGTH_LONG).show();
                            mTextViewLoginPrompt.setText(R.string.uid_different_message);
                            mTextViewLoginPrompt.setVisibility(View.VISIBLE);
                        } else if (loginResult == NETWORK_ERROR) {
                            Toast.makeText(getContext(), getString(R.string.network_error)
                                    , Toast.LENGTH_LONG).show();
                            mTextViewLoginPrompt.setText(R.string.network_error);
                            mTextViewLoginPrompt.setVisibility(View.VISIBLE);
                        } else if (loginResult == NETWORK_TIMEOUT) {
                            Toast.makeText(getContext(), getString(R.string.network_timeout)
                                    , Toast.LENGTH_LONG).show();
                            mTextViewLoginPrompt.setText(R.string.network_timeout);
                            mTextViewLoginPrompt.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Handles the security-email lookup started by the forgot-password click. The user name shown
     * in messages is read again from the edit text when the result arrives, not from the view
     * model.
     */
    private void subscribeLoadSecurityEmailResult(LiveData<Integer> result) {
        result.observe(
                getViewLifecycleOwner(),
                loadResult -> {
                    if (loadResult != null) {
                        String userName = mEditTextUserName.getText().toString().trim();
                        if (loadResult == LOAD_SUCCESS) {
                            String emailAddress = mViewModel.getSecurityEmail();
                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                            builder.setTitle(R.string.app_name);
                            builder.setMessage("用户名" + userName + "设置的电子邮箱是" + emailAddress + "，点击“发送密码”将密码发送到这个电子邮箱。");
                            // The dialog cannot be dismissed by back or an outside touch, so the
                            // user must choose send or cancel.
                            builder.setCancelable(false);
                            builder.setPositiveButton(R.string.send_password, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    // The outcome of this request arrives on the send-password
                                    // LiveData and is shown by subscribeSendPasswordResult.
                                    mViewModel.sendPasswordToSecurityEmail();
                                }
                            });
                            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    // Do nothing.
                                }
                            });
                            builder.show();
                        } else if (loadResult == LOAD_FAILED) {
                            Toast.makeText(getContext(), getString(R.string.user_name) + userName + getString(R.string.security_email_not_set)
                                    , Toast.LENGTH_LONG).show();
                        } else if (loadResult == NOT_EXIST) {
                            Toast.makeText(getContext(), getString(R.string.user_not_exist)
                                    , Toast.LENGTH_LONG).show();
                        } else if (loadResult == NETWORK_ERROR) {
                            Toast.makeText(getContext(), getString(R.string.network_error)
                                    , Toast.LENGTH_LONG).show();
                        } else if (loadResult == NETWORK_TIMEOUT) {
                            Toast.makeText(getContext(), getString(R.string.network_timeout)
                                    , Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Only codes 1, 0 and -3 show a toast. Network codes and any other values on this stream are
     * ignored silently.
     */
    private void subscribeSendPasswordResult(LiveData<Integer> result) {
        result.observe(
                getViewLifecycleOwner(),
                SendResult -> {
                    if (SendResult != null) {
                        if (SendResult == SEND_SUCCESS) {
                            Toast.makeText(getContext(), R.string.send_password_to_email_successful
                                    , Toast.LENGTH_LONG).show();
                        } else if (SendResult == SEND_FAILED) {
                            Toast.makeText(getContext(), R.string.send_password_to_email_failed
                                    , Toast.LENGTH_LONG).show();
                        } else if (SendResult == UID_DIFFERENT) {
                            Toast.makeText(getContext(), R.string.uid_different_message, Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Reads the stored encrypted credentials, defaulting to an empty string when a key is absent.
     * It stores their decrypted form in the view model, which onCreateView then copies into the
     * fields.
     */
    private void loadUserNamePassword() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("userdetails", Context.MODE_PRIVATE);
        String userName = sharedPreferences.getString(getString(R.string.preference_key_user_name), "");
        String password = sharedPreferences.getString(getString(R.string.preference_key_password), "");
        mViewModel.setUserName(App.decryptString(userName));
        mViewModel.setPassword(App.decryptString(password));
    }

    private void savePreference() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("userdetails", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =  sharedPreferences.edit();
        long currentTime = System.currentTimeMillis();

        // A missing first-login key reads as 0, so the first-login time is written only once, on
        // the first successful login. The last-login time is overwritten on each one.
        long dateFirstLogin = sharedPreferences.getLong(getString(R.string.preference_key_date_first_login), 0);
        if (dateFirstLogin == 0) {
            editor.putLong(getString(R.string.preference_key_date_first_login), currentTime);
        }
        editor.putLong(getString(R.string.preference_key_date_last_login), currentTime);
        editor.putString(getString(R.string.preference_key_user_name), App.encryptString(mViewModel.getUserName()));
        editor.putString(getString(R.string.preference_key_password), App.encryptString(mViewModel.getPassword()));
        // commit writes synchronously, so the data is on disk before the caller finishes the
        // activity.
        editor.commit();
    }

    private void closeKeyboard() {
        // Uses the user name field's window token. That token belongs to the whole window, so the
        // keyboard is hidden whichever field has focus.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditTextUserName.getWindowToken(), 0);
    }

    private View.OnClickListener loginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Debounce, for example: an accepted click at 5000 ms stores 5000. A click at 5600
            // gives a difference of 600, below 1000, and returns; a click at 6200 proceeds. The
            // timestamp is updated before the checks below, so a rejected attempt still starts a
            // new one-second window.
            long clickTime = System.currentTimeMillis();
            if (clickTime - mDateClickListItem < 1000) {
                return;
            }
            mDateClickListItem = clickTime;

            closeKeyboard();

            if (!mCheckPrivacyPolicy.isChecked()) {
                Toast.makeText(getContext(), getString(R.string.privacy_policy_check_prompt)
                        , Toast.LENGTH_LONG).show();
                return;
            }

            // Both values are trimmed and stored in the view model even if the length check below
            // rejects them, so the view model then holds the rejected values.
            String userName = mEditTextUserName.getText().toString().trim();
            String password = mEditTextPassword.getText().toString().trim();
            mViewModel.setUserName(userName);
            mViewModel.setPassword(password);

            // A user name needs at least 3 characters and a password at least 8 after trimming.
            // For example, "ab" with any password, or "alice" with "1234567", fails without
            // contacting the view model.
            if (userName.length() < 3 || password.length() < 8) {
                Toast.makeText(getContext(), getString(R.string.invalid_username_password), Toast.LENGTH_LONG).show();
                mTextViewLoginPrompt.setText(R.string.invalid_username_password);
                mTextViewLoginPrompt.setVisibility(View.VISIBLE);
                return;
            }

            // The progress bar stays visible until the login observer receives a non-null result.
            // The old error prompt is hidden so only the new outcome is shown.
            mProgressBar.setVisibility(View.VISIBLE);
            mTextViewLoginPrompt.setVisibility(View.GONE);

            mViewModel.checkLogin();
        }
    };

    private View.OnClickListener forgetPasswordClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            long clickTime = System.currentTimeMillis();
            if (clickTime - mDateClickListItem < 1000) {
                return;
            }
            mDateClickListItem = clickTime;

            closeKeyboard();

            // Unlike login, this path does not require the privacy-policy checkbox and does not
            // read the password. It needs only a user name of at least 3 characters after
            // trimming.
            String userName = mEditTextUserName.getText().toString().trim();
            if (userName.length() < 3) {
                Toast.makeText(getContext(), getString(R.string.invalid_username), Toast.LENGTH_LONG).show();
                return;
            }
            mViewModel.setUserName(userName);
            // The lookup result arrives on the load LiveData, where a success opens the
            // send-password dialog.
            mViewModel.loadSecurityEmail();

        }
    };

    private View.OnClickListener privacyPolicyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Uses the same shared timestamp as the other two listeners, so opening the policy
            // also blocks a login click within the next second.
            long clickTime = System.currentTimeMillis();
            if (clickTime - mDateClickListItem < 1000) {
                return;
            }
            mDateClickListItem = clickTime;
            Intent intent = new Intent(getContext(), PrivacyPolicyActivity.class);
            startActivity(intent);
        }
    };
}
