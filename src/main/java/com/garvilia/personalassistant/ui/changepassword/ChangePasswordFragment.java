/*
 * Collects the old, new and confirmation passwords, checks them locally and hands them to
 * ChangePasswordViewModel, which performs the change off the main thread and reports an integer
 * code through LiveData. onCreate copies the user name and uid from the arguments into the view
 * model. onCreateView binds the widgets and the button handler, and onViewCreated subscribes to
 * the result. On success the fragment stores the view model's new-password value in the
 * "userdetails" preferences, passes it to the host ChangePasswordActivity and finishes that
 * activity. Other codes show a prompt or a toast.
 */
package com.garvilia.personalassistant.ui.changepassword;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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
import com.garvilia.personalassistant.ui.ChangePasswordActivity;

public class ChangePasswordFragment extends Fragment {
    private final String TAG = "pa_log";
    /**
     * These four codes must keep the same values as the constants in ChangePasswordViewModel,
     * because the observer compares the posted code against them.
     */
    private final Integer CHANGEPASSWORD_SUCCESS = 1;   // return code 1 means the password was changed
    private final Integer INVALID_OLDPASSWORD = 0;      // oldpassword incorrect
    private final Integer NETWORK_ERROR = -1;           // return code -1 means network error
    private final Integer NETWORK_TIMEOUT = -2;         // return code -2 means network timeout

    private ChangePasswordViewModel mViewModel;
    private EditText mEditTextOldPassword, mEditTextNewPassword, mEditTextConfirmPassword;
    private TextView mTextViewPasswordPrompt;
    private ProgressBar mProgressBar;

    /**
     * Sets no arguments, while onCreate reads user_name and uid from getArguments(); the overload
     * below is the one that supplies them.
     */
    public static ChangePasswordFragment newInstance() {
        return new ChangePasswordFragment();
    }

    /**
     * The bundle keys must match the ones onCreate reads.
     */
    public static ChangePasswordFragment newInstance(String userName, String password, String uid) {
        Bundle bundle = new Bundle();
        bundle.putString("user_name", userName);
        bundle.putString("password", password);
        bundle.putString("uid", uid);
        ChangePasswordFragment fragment = new ChangePasswordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // get the user name and uid from the bundle
        String userName = getArguments().getString("user_name");
        getArguments().getString("password");
        String uid = getArguments().getString("uid");

        // ViewModelProvider(this) scopes the view model to this fragment, so the user name, uid
        // and any posted result survive configuration changes. setUserName lowercases its
        // argument, so a missing user_name throws here.
        mViewModel = new ViewModelProvider(this).get(ChangePasswordViewModel.class);
        mViewModel.setUserName(userName);
        mViewModel.setUid(uid);


        // setup the actionbar inside the host activity
        Drawable upArrow = AppCompatResources.getDrawable(getContext(), R.drawable.ic_goback);
        ((ChangePasswordActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((ChangePasswordActivity)getActivity()).getSupportActionBar().setHomeAsUpIndicator(upArrow);
        ((ChangePasswordActivity)getActivity()).getSupportActionBar().setTitle(R.string.change_password);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_changepassword, container, false);


        mEditTextOldPassword = (EditText)view.findViewById(R.id.edittext_change_password_oldpassword);
        mEditTextNewPassword = (EditText)view.findViewById(R.id.edittext_change_password_newpassword);
        mEditTextConfirmPassword = (EditText)view.findViewById(R.id.edittext_change_password_confirm_password);
        mProgressBar = (ProgressBar) view.findViewById(R.id.change_password_progressbar);
        mTextViewPasswordPrompt = (TextView)view.findViewById(R.id.textview_change_password_newpassword_prompt);

        // register the onclick event handler for the change password button
        View buttonChangePassword = view.findViewById(R.id.button_change_password);
        buttonChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The keyboard is hidden first so the prompt and progress bar below are not
                // covered by it.
                closeKeyboard();

                // All three inputs are trimmed before any check, so surrounding spaces do not
                // count toward the minimum; " abc1234 " becomes 7 characters and is rejected.
                String oldpassword = mEditTextOldPassword.getText().toString().trim();
                String newpassword = mEditTextNewPassword.getText().toString().trim();
                String confirm_password = mEditTextConfirmPassword.getText().toString().trim();

                // The checks run in order and only the first failing one sets the prompt; the old
                // password is checked only for length here, while its actual verification comes
                // back from the server as INVALID_OLDPASSWORD.
                if (oldpassword.length() < 8) {
                    mTextViewPasswordPrompt.setText(R.string.invalid_old_password);
                } else {
                    if (newpassword.length() < 8) {
                        mTextViewPasswordPrompt.setText(R.string.password_hint);
                    } else {
                        // The comparison is exact and case sensitive on the trimmed strings.
                        if (!newpassword.equals(confirm_password)) {
                            mTextViewPasswordPrompt.setText(R.string.password_confirm_password_different);
                        } else {
                            // start the progress bar
                            mProgressBar.setVisibility(View.VISIBLE);

                            // Clears any earlier error so a stale message is not shown while the
                            // request runs.
                            mTextViewPasswordPrompt.setText("");

                            // input is valid, encrypt old and new password and pass to viewmodel for changing
                            mViewModel.setOldPassword(App.encryptString(oldpassword));
                            // Both values pass through App.encryptString before reaching the view
                            // model. This transformed new password is what savePreference stores
                            // and what the host activity receives. changePassword reads these
                            // fields on a background thread, so the setters must run before it.
                            mViewModel.setNewPassword(App.encryptString(newpassword));
                            mViewModel.changePassword();
                        }
                    }
                }
            }
        });





        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Observing with the view lifecycle owner ties the observer to this view. A new observer
        // receives the latest value already held, so after recreation a result posted earlier is
        // delivered again.
        subscribeChangePasswordResult(mViewModel.getChangePasswordResult());
    }




    /*
        subscribe change password result
     */
    private void subscribeChangePasswordResult(LiveData<Integer> result) {
        result.observe(getViewLifecycleOwner(), resultCode -> {
            if (resultCode != null) {

                // stop the progress bar
                mProgressBar.setVisibility(View.GONE);
                // Every non-null code hides the progress bar first; a code outside the four known
                // ones only does that.
                if (resultCode == CHANGEPASSWORD_SUCCESS) {

                    // change password successful, save the new password value in preference
                    savePreference();

                    // pop out a message to tell user he has successfully changed password
                    Toast.makeText(getContext(), getString(R.string.change_password_success), Toast.LENGTH_LONG).show();

                    // tell the host activity that password has been changed and provide the new password
                    ((ChangePasswordActivity)getActivity()).changePasswordReturn(mViewModel.getNewPassword());

                    // end this activity
                    getActivity().finish();
                } else if (resultCode == INVALID_OLDPASSWORD) {
                    // A server rejection of the old password reuses the same prompt as the local
                    // length check.
                    mTextViewPasswordPrompt.setText(R.string.invalid_old_password);
                } else if (resultCode == NETWORK_ERROR) {
                    Toast.makeText(getContext(), getString(R.string.network_error), Toast.LENGTH_LONG).show();
                } else if (resultCode == NETWORK_TIMEOUT) {
                    Toast.makeText(getContext(), getString(R.string.network_timeout), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /*
        save the last login time and the new password in the user details preferences
     */
    private void savePreference() {
        // commit() writes synchronously, so the timestamp and new password are saved before the
        // activity is finished.
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("userdetails", Context.MODE_PRIVATE).edit();
        long date_time = System.currentTimeMillis();
        editor.putLong(getString(R.string.preference_key_date_last_login), date_time);
        editor.putString(getString(R.string.preference_key_password), mViewModel.getNewPassword());
        editor.commit();
    }


    /**
     * Any view in the window can supply the token; the old-password field is used because it is
     * always bound after onCreateView.
     */
    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditTextOldPassword.getWindowToken(), 0);
    }



}
