/*
 * Runs the registration screen inside RegistrationActivity. It collects a user name, a password
 * and its confirmation. It checks the name with the view model as it is typed, and submits the
 * registration once the local checks pass. Both outcomes come back as integer codes on two
 * LiveData streams from RegistrationViewModel, observed from onViewCreated; mUserNameVerified
 * carries the latest availability answer to the submit button. On success the credentials are
 * saved to the "userdetails" preferences, handed back through registrationReturn, and the activity
 * is finished.
 */
package com.garvilia.personalassistant.ui.registration;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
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

import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.ui.PrivacyPolicyActivity;
import com.garvilia.personalassistant.ui.RegistrationActivity;

public class RegistrationFragment extends Fragment {
    private final String TAG = "garvilia_log";
    /**
     * Result codes that must equal the copies in RegistrationViewModel, which posts these values.
     * USERNAME_AVAILABLE reuses 1, so 1 means a free name on one stream and a finished
     * registration on the other, while 0 means a taken name on both.
     */
    private final Integer REGISTRATION_SUCCESS = 1;
    private final Integer USERNAME_AVAILABLE = REGISTRATION_SUCCESS;
    private final Integer USERNAME_UNAVAILABLE = 0;
    private final Integer USERNAME_TOO_SHORT = 2;
    private final Integer PASSWORD_TOO_SHORT = 3;
    private final Integer NETWORK_ERROR = -1;
    private final Integer NETWORK_TIMEOUT = -2;
    private RegistrationViewModel mViewModel;
    private EditText mEditTextUserName;
    private EditText mEditTextPassword;
    private EditText mEditTextConfirmPassword;
    private ProgressBar mProgressBar;
    private TextView mTextViewUserNamePrompt;
    private TextView mTextViewPasswordPrompt;
    /**
     * True only while the latest availability answer was USERNAME_AVAILABLE. Every edit of the
     * name field resets it, and the submit button stops early while it is false.
     */
    private boolean mUserNameVerified = false;
    /**
     * Time in milliseconds of the last accepted privacy policy click. Starting at 0 lets the first
     * click through, because the current time is far more than one second past 0.
     */
    private long mDateClickListItem = 0L;

    public static RegistrationFragment newInstance() {
        return new RegistrationFragment();
    }

    /**
     * Puts uid in the fragment arguments so it survives re-creation; onCreate reads it back and
     * gives it to the view model, which sends it with the registration request.
     */
    public static RegistrationFragment newInstance(String uid) {
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        RegistrationFragment fragment = new RegistrationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String uid = getArguments().getString("uid");
        // Scoped to this fragment, so the same view model and its LiveData are returned again when
        // the fragment is re-created after a configuration change.
        mViewModel = new ViewModelProvider(this).get(RegistrationViewModel.class);
        mViewModel.setUid(uid);

        ((RegistrationActivity) getActivity()).getSupportActionBar().setTitle(R.string.registration);

        // Replaces the default up arrow with the app's own back icon; the casts assume the host
        // activity is a RegistrationActivity.
        Drawable goBackDrawable = AppCompatResources.getDrawable(getContext(), R.drawable.ic_goback);
        ((RegistrationActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((RegistrationActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(goBackDrawable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_registration, container, false);

        mEditTextUserName = (EditText) view.findViewById(R.id.edittext_registration_username);
        mEditTextPassword = (EditText) view.findViewById(R.id.edittext_registration_password);
        mEditTextConfirmPassword = (EditText) view.findViewById(R.id.edittext_registration_confirm_password);
        mProgressBar = (ProgressBar) view.findViewById(R.id.registration_progressbar);
        mTextViewUserNamePrompt = (TextView) view.findViewById(R.id.textview_registration_username_prompt);
        mTextViewPasswordPrompt = (TextView) view.findViewById(R.id.textview_registration_password_prompt);

        // The key listener filters typed input down to the ASCII letters and digits listed below,
        // so any other character never reaches the name field.
        mEditTextUserName.setKeyListener(new DialerKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890".toCharArray();
            }
            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
        });

        view.findViewById(R.id.button_registration).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKeyboard();
                boolean privacyPolicyChecked = ((CheckBox) view.findViewById(R.id.check_registration_privacy_policy)).isChecked();
                if (!privacyPolicyChecked) {
                    Toast.makeText(getContext(), getString(R.string.privacy_policy_check_prompt), Toast.LENGTH_LONG).show();
                    return;
                }

                // Values are trimmed, so surrounding spaces neither count toward the length limits
                // nor are sent; "  abc " becomes "abc" and passes the three-character check.
                String userName = mEditTextUserName.getText().toString().trim();
                String password = mEditTextPassword.getText().toString().trim();
                String confirmPassword = mEditTextConfirmPassword.getText().toString().trim();

                // Submission waits for a server confirmation of the current name. This check runs
                // before the length checks, so an unverified name shows the unavailable toast even
                // when it is also too short.
                if (!mUserNameVerified) {
                    Toast.makeText(getContext(), getString(R.string.username_unavailable), Toast.LENGTH_LONG).show();
                    return;
                }

                // Checks run in order and stop at the first failure: a name of at least 3
                // characters, a password of at least 8, then a password equal to its confirmation.
                // A 7-character password therefore shows the password hint even if the
                // confirmation differs as well.
                if (userName.length() < 3) {
                    mTextViewPasswordPrompt.setText(R.string.username_too_short);
                    return;
                } else if (password.length() < 8) {
                    mTextViewPasswordPrompt.setText(R.string.password_hint);
                    return;
                } else if (!password.equals(confirmPassword)) {
                    mTextViewPasswordPrompt.setText(R.string.password_confirm_password_different);
                    return;
                }

                // The progress bar stays up until the registration observer hides it. The name and
                // password are kept in the view model so that observer can read them back after
                // success.
                mProgressBar.setVisibility(View.VISIBLE);
                mTextViewPasswordPrompt.setText("");
                mViewModel.setUserName(userName);
                mViewModel.setPassword(password);
                mViewModel.registration();
            }
        });

        mEditTextUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String userName = s.toString().trim();
                // Each edit cancels any earlier verification. Names under 3 characters are flagged
                // locally without a request. Longer ones start a server check whose answer arrives
                // through subscribeUserNameAvailable, so every keystroke past the second starts
                // its own request.
                mUserNameVerified = false;
                if (userName.length() < 3) {
                    mTextViewUserNamePrompt.setText(getString(R.string.username_too_short));
                    mTextViewUserNamePrompt.setTextColor(getContext().getColor(R.color.danger));
                } else {
                    mViewModel.setUserName(userName);
                    mViewModel.checkUserNameAvailable();
                }
            }
        });

        view.findViewById(R.id.textview_registration_privacy_policy).setOnClickListener(privacyPolicyClickListener);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both observers are bound to the view lifecycle, so they stop with the view and are
        // attached again to a new one. Because LiveData keeps its last value, a re-created view
        // receives the most recent result at once.
        subscribeUserNameAvailable(mViewModel.getUserNameAvailable());
        subscribeRegistrationResult(mViewModel.getRegistrationResult());
    }

    private void subscribeUserNameAvailable(LiveData<Integer> liveData) {
        liveData.observe(getViewLifecycleOwner(), result -> {
            if (result != null) {
                mProgressBar.setVisibility(View.GONE);
                // The flag is cleared before the code is examined, so any answer other than
                // available, including network errors, keeps submission blocked. A code outside
                // the four handled here leaves the prompt text unchanged.
                mUserNameVerified = false;
                mTextViewUserNamePrompt.setVisibility(View.VISIBLE);
                if (result == USERNAME_AVAILABLE) {
                    mTextViewUserNamePrompt.setText(R.string.username_available);
                    mTextViewUserNamePrompt.setTextColor(getContext().getColor(R.color.success));
                    mUserNameVerified = true;
                } else if (result == USERNAME_UNAVAILABLE) {
                    mTextViewUserNamePrompt.setText(R.string.username_unavailable);
                    mTextViewUserNamePrompt.setTextColor(getContext().getColor(R.color.danger));
                } else if (result == NETWORK_ERROR) {
                    mTextViewUserNamePrompt.setText(R.string.network_error);
                    mTextViewUserNamePrompt.setTextColor(getContext().getColor(R.color.danger));
                } else if (result == NETWORK_TIMEOUT) {
                    mTextViewUserNamePrompt.setText(R.string.network_timeout);
                    mTextViewUserNamePrompt.setTextColor(getContext().getColor(R.color.danger));
                }
            }
        });
    }

    private void subscribeRegistrationResult(LiveData<Integer> liveData) {
        liveData.observe(getViewLifecycleOwner(), result -> {
            if (result != null) {
                mProgressBar.setVisibility(View.GONE);
                // On success the name and password are read back from the view model and saved.
                // They are passed to the activity in the form App.encryptString returns, and the
                // activity is finished, which ends this screen.
                if (result == REGISTRATION_SUCCESS) {
                    savePreference();
                    Toast.makeText(getContext(), getString(R.string.registration_success), Toast.LENGTH_LONG).show();
                    ((RegistrationActivity) getActivity()).registrationReturn(
                            App.encryptString(mViewModel.getUserName()),
                            App.encryptString(mViewModel.getPassword()));
                    getActivity().finish();
                } else if (result == USERNAME_UNAVAILABLE) {
                    mTextViewUserNamePrompt.setText(R.string.username_unavailable);
                    mTextViewUserNamePrompt.setTextColor(getContext().getColor(R.color.danger));
                    Toast.makeText(getContext(), getString(R.string.username_unavailable), Toast.LENGTH_LONG).show();
                } else if (result == USERNAME_TOO_SHORT) {
                    mTextViewUserNamePrompt.setText(R.string.username_too_short);
                    mTextViewUserNamePrompt.setTextColor(getContext().getColor(R.color.danger));
                    Toast.makeText(getContext(), getString(R.string.username_too_short), Toast.LENGTH_LONG).show();
                } else if (result == PASSWORD_TOO_SHORT) {
                    Toast.makeText(getContext(), getString(R.string.password_too_short), Toast.LENGTH_LONG).show();
                } else if (result == NETWORK_ERROR) {
                    Toast.makeText(getContext(), getString(R.string.network_error), Toast.LENGTH_LONG).show();
                } else if (result == NETWORK_TIMEOUT) {
                    Toast.makeText(getContext(), getString(R.string.network_timeout), Toast.LENGTH_LONG).show();
                } else {
                    // Any code not matched above falls back to a generic failure message; the view
                    // model posts only the six codes handled earlier.
                    Toast.makeText(getContext(), getString(R.string.registration_failed), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Writes the login dates and credentials to the private "userdetails" file. The first-login
     * date is written only while the stored value is still the 0 default: a first registration at
     * time T sets both dates to T, and a later one updates only the last-login date. commit writes
     * synchronously, so the values are stored before the activity finishes.
     */
    private void savePreference() {
        SharedPreferences preferences = getActivity().getSharedPreferences("userdetails", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        long dateTime = System.currentTimeMillis();

        long dateFirstLogin = preferences.getLong(getString(R.string.preference_key_date_first_login), 0L);
        if (dateFirstLogin == 0L) {
            editor.putLong(getString(R.string.preference_key_date_first_login), dateTime);
        }
        editor.putLong(getString(R.string.preference_key_date_last_login), dateTime);
        editor.putString(getString(R.string.preference_key_user_name), App.encryptString(mViewModel.getUserName()));
        editor.putString(getString(R.string.preference_key_password), App.encryptString(mViewModel.getPassword()));
        editor.commit();
    }

    /**
     * The name field's window token identifies the window that holds every field, so this hides
     * the keyboard whichever field has focus.
     */
    private void closeKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(mEditTextUserName.getWindowToken(), 0);
    }

    private View.OnClickListener privacyPolicyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            long dateCurrent = System.currentTimeMillis();
            // Ignore repeated clicks within one second
            if ((dateCurrent - mDateClickListItem) < 1000) {
                return;
            }
            // Only accepted clicks move the stored time. After a click accepted at t, a click at
            // t+600 ms is ignored and one at t+1000 ms opens the page again, since 1000 is not
            // below the limit.
            mDateClickListItem = dateCurrent;
            Intent intent = new Intent(getContext(), PrivacyPolicyActivity.class);
            startActivity(intent);
        }
    };

}
