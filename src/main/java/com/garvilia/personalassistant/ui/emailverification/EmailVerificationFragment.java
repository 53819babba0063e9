/*
 * Lets the user register a security email: it checks a typed address, asks the view model to send
 * a verification code, checks the six-character code that comes back, and can delete the stored
 * address. onCreate copies the user name, password and uid from the fragment arguments into the
 * view model. onCreateView inflates the binding and wires the buttons that start each request.
 * onViewCreated subscribes to the view model's three result LiveData objects, whose observers
 * update the prompt, the progress bar and the toasts. The verified address is kept in the
 * "userdetails" shared preferences, and its length decides whether the verified address or the
 * verification form is shown.
 */
package com.garvilia.personalassistant.ui.emailverification;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.FragmentEmailverificationBinding;
import com.garvilia.personalassistant.ui.EmailVerificationActivity;
import com.garvilia.personalassistant.ui.PrivacyPolicyActivity;

import java.util.regex.Pattern;

public class EmailVerificationFragment extends Fragment {

    private final String TAG = "assistant_log";

    /**
     * Result codes that the view model's LiveData publish. Verify reuses 1 and 0 through the
     * aliases below, delete compares against the send codes, and -1 and -2 only raise a network
     * toast.
     */
    private final Integer SEND_SUCCESS = 1;
    private final Integer SEND_FAILED = 0;
    private final Integer VERIFY_SUCCESS = SEND_SUCCESS;
    private final Integer VERIFY_FAILED = SEND_FAILED;
    private final Integer UID_DIFFERENT = -3;
    private final Integer NETWORK_ERROR = -1;
    private final Integer NETWORK_TIMEOUT = -2;

    private FragmentEmailverificationBinding mBinding;
    private EmailVerificationViewModel mViewModel;

    // To prevent continuously starting PrivacyPolicyActivity, here is a time stamp,
    // which is used to ensure that at least 1 second intermission between two consecutive clicks
    private long mDateClickListItem = 0;

    /**
     * Throttles launches of the privacy policy screen. With a first tap at 5000 ms, a tap at 5600
     * ms is dropped (600 < 1000), and a tap at 6100 ms opens it again.
     */
    private View.OnClickListener privacyPolicyClickListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            long now = System.currentTimeMillis();
            // less than 1 second has passed since the last click
            if (now - mDateClickListItem < 1000) return;

            // Only an accepted click moves the stamp, so the one-second gap is measured from the
            // last launch, not from the last tap.
            mDateClickListItem = now;

            Intent intent = new Intent(getContext(), PrivacyPolicyActivity.class);
            startActivity(intent);
        }
    };

    public static EmailVerificationFragment newInstance()
    {
        return new EmailVerificationFragment();
    }

    /**
     * These keys must match the ones onCreate reads back into the view model.
     */
    public static EmailVerificationFragment newInstance(String userName, String password, String uid)
    {
        Bundle args = new Bundle();
        args.putString("user_name", userName);
        args.putString("password", password);
        args.putString("uid", uid);
        EmailVerificationFragment fragment = new EmailVerificationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // All three values come from the arguments built by the three-argument newInstance.
        String userName = getArguments().getString("user_name");
        String password = getArguments().getString("password");
        String uid = getArguments().getString("uid");
        // The view model is scoped to this fragment, so it outlives configuration changes, and the
        // setters store the same argument values again each time.
        mViewModel = new ViewModelProvider(this).get(EmailVerificationViewModel.class);
        mViewModel.setUserName(userName);
        mViewModel.setPassword(password);
        mViewModel.setUid(uid);

        // The casts require the host to be EmailVerificationActivity; its action bar gets the
        // custom back arrow and the security email title.
        Drawable upArrow = AppCompatResources.getDrawable(getContext(), R.drawable.ic_goback);
        ((EmailVerificationActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((EmailVerificationActivity)getActivity()).getSupportActionBar().setHomeAsUpIndicator(upArrow);
        ((EmailVerificationActivity)getActivity()).getSupportActionBar().setTitle(R.string.security_email);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_emailverification, container, false);

        // Must run after inflation, because updateVerifiedEmailText writes through mBinding.
        loadPreference();

        mBinding.buttonSecurityEmailSendVerificationCode.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                closeKeyboard();
                // The spinner is shown before validation and hidden again on the invalid branch,
                // so a rejected address never leaves it spinning.
                mBinding.securityEmailProgressbar.setVisibility(View.VISIBLE);

                // Trimming drops stray spaces before the regex check, so " a@b " is sent as "a@b".
                String email = mBinding.edittextSecurityEmailEmail.getText().toString().trim();
                if (!isEmailValid(email))
                {
                    mBinding.securityEmailProgressbar.setVisibility(View.GONE);
                    mBinding.textviewSecurityEmailPrompt.setText(R.string.invalid_email);
                    mBinding.textviewSecurityEmailPrompt.setTextColor(getActivity().getColor(R.color.danger));

                    Toast.makeText(getContext(), R.string.invalid_email, Toast.LENGTH_LONG).show();

                    return;
                }
                else mBinding.textviewSecurityEmailPrompt.setText("");

                // The address stored here, not the field's later text, is what the verify observer
                // saves as the verified email.
                mViewModel.setEmail(email);
                mViewModel.sendVerificationCode();
            }
        });

        mBinding.buttonVerifyEmail.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                closeKeyboard();

                String verificationCode = mBinding.edittextSecurityEmailVerificationCode.getText().toString().trim();
                // Only the length is checked, so "12345" is rejected while "abcdef" reaches the
                // server.
                if (verificationCode.length() != 6)
                {
                    mBinding.textviewSecurityEmailPrompt.setText(R.string.invalid_verification_code);
                    mBinding.textviewSecurityEmailPrompt.setTextColor(getActivity().getColor(R.color.danger));

                    Toast.makeText(getContext(), R.string.invalid_verification_code, Toast.LENGTH_LONG).show();

                    return;
                }
                else mBinding.textviewSecurityEmailPrompt.setText("");

                mViewModel.setVerificationCode(verificationCode);
                // Unlike the send button, the spinner appears only after the code passes the local
                // check, so no hide is needed on the error branch.
                mBinding.securityEmailProgressbar.setVisibility(View.VISIBLE);
                mViewModel.checkVerificationCode();
            }
        });

        mBinding.buttonSecurityEmailChangeEmail.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Flips between the verification form and the verified-address view without
                // touching the stored preference.
                mBinding.setShowVerificationForm(!mBinding.getShowVerificationForm());
            }
        });

        mBinding.buttonSecurityEmailDeleteEmail.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(R.string.app_name);
                builder.setMessage(R.string.query_delete_email_address);
                // The dialog can't be dismissed by tapping outside; "no" does nothing beyond the
                // dialog closing itself.
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        mViewModel.deleteEmailAddress();
                    }
                });
                builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {

                    }
                });
                builder.show();
            }
        });

        mBinding.textviewEmailPrivacyPolicy.setOnClickListener(privacyPolicyClickListener);

        return mBinding.getRoot();
    }

    private void subscribeSendVerificationCodeResult(LiveData<Integer> result)
    {
        // Tied to the view lifecycle, so the observer is removed with the view; a new view's
        // observer receives the LiveData's latest value as soon as it becomes active.
        result.observe(getViewLifecycleOwner(), result1 ->
        {
            if (result1 != null)
            {
                // Any non-null code hides the spinner, including codes that match no branch below
                // and so show no message.
                mBinding.securityEmailProgressbar.setVisibility(View.GONE);

                if (result1 == SEND_SUCCESS)
                {
                    mBinding.textviewSecurityEmailPrompt.setText(R.string.send_verification_code_successful);
                    mBinding.textviewSecurityEmailPrompt.setTextColor(getActivity().getColor(R.color.success));

                    Toast.makeText(getContext(), getString(R.string.send_verification_code_successful), Toast.LENGTH_LONG).show();

                    // enables the button for verifying the email
                    mBinding.buttonVerifyEmail.setEnabled(true);
                }
                else if (result1 == SEND_FAILED)
                {
                    mBinding.textviewSecurityEmailPrompt.setText(R.string.send_verification_code_failed);
                    mBinding.textviewSecurityEmailPrompt.setTextColor(getActivity().getColor(R.color.danger));

                    Toast.makeText(getContext(), getString(R.string.send_verification_code_failed), Toast.LENGTH_LONG).show();
                }
                else if (result1 == NETWORK_ERROR) Toast.makeText(getContext(), getString(R.string.network_error), Toast.LENGTH_LONG).show();
                else if (result1 == NETWORK_TIMEOUT) Toast.makeText(getContext(), getString(R.string.network_timeout), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void subscribeVerifyEmailResult(LiveData<Integer> result)
    {
        result.observe(getViewLifecycleOwner(), result1 ->
        {
            if (result1 != null)
            {
                mBinding.securityEmailProgressbar.setVisibility(View.GONE);

                if (result1 == VERIFY_SUCCESS)
                {
                    mBinding.textviewSecurityEmailPrompt.setText(R.string.send_verify_email_successful);
                    mBinding.textviewSecurityEmailPrompt.setTextColor(getActivity().getColor(R.color.success));

                    Toast.makeText(getContext(), getString(R.string.send_verify_email_successful), Toast.LENGTH_LONG).show();

                    // key step: stores the latest email that has been verified
                    mViewModel.setVerifiedEmail(mViewModel.getEmail());
                    // Switches the screen to the verified view, because any real address is longer
                    // than three characters.
                    updateVerifiedEmailText(mViewModel.getVerifiedEmail());
                    // Persisted at once so loadPreference shows the address on the next view
                    // creation.
                    savePreference();
                }
                else if (result1 == VERIFY_FAILED)
                {
                    mBinding.textviewSecurityEmailPrompt.setText(R.string.send_verify_email_failed);
                    mBinding.textviewSecurityEmailPrompt.setTextColor(getActivity().getColor(R.color.danger));

                    Toast.makeText(getContext(), getString(R.string.send_verify_email_failed), Toast.LENGTH_LONG).show();
                }
                else if (result1 == NETWORK_ERROR) Toast.makeText(getContext(), getString(R.string.network_error), Toast.LENGTH_LONG).show();
                else if (result1 == NETWORK_TIMEOUT) Toast.makeText(getContext(), getString(R.string.network_timeout), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void subscribeDeleteEmailAddressResult(LiveData<Integer> result)
    {
        result.observe(getViewLifecycleOwner(), result1 ->
        {
            if (result1 != null)
            {
                // Deletion success and failure are reported with the same 1 and 0 codes as
                // sending.
                if (result1 == SEND_SUCCESS)
                {
                    Toast.makeText(getContext(), getString(R.string.delete_email_address_successful), Toast.LENGTH_LONG).show();

                    mBinding.setShowVerifiedEmail(false);
                    mBinding.setShowVerificationForm(true);
                    // The empty string, not null, is saved, so updateVerifiedEmailText later takes
                    // its length without failing and shows the form.
                    mViewModel.setVerifiedEmail("");
                    mBinding.textviewSecurityEmailPrompt.setText("");
                    savePreference();
                }
                else if (result1 == SEND_FAILED) Toast.makeText(getContext(), getString(R.string.delete_email_address_failed), Toast.LENGTH_LONG).show();
                else if (result1 == NETWORK_ERROR) Toast.makeText(getContext(), getString(R.string.network_error), Toast.LENGTH_LONG).show();
                else if (result1 == NETWORK_TIMEOUT) Toast.makeText(getContext(), getString(R.string.network_timeout), Toast.LENGTH_LONG).show();
            }
        });
    }

    private boolean isEmailValid(String email)
    {
        Pattern emailPattern = Pattern.compile("^[a-zA-Z0-9_!#$%&'*+/=?`{|}~^-]+(?:\\.[a-zA-Z0-9_!#$%&'*+/=?`{|}~^-]+)*@[a-zA-Z0-9-]+(?:\\.[a-zA-Z0-9-]+)*$");
        if (email == null) return false;
        else return emailPattern.matcher(email).matches();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Subscribing here, after onCreateView has set mBinding, keeps the observers from touching
        // a binding that doesn't exist yet.
        subscribeSendVerificationCodeResult(mViewModel.getSendResult());
        subscribeVerifyEmailResult(mViewModel.getVerifyResult());
        subscribeDeleteEmailAddressResult(mViewModel.getDeleteEmailAddressResult());
    }

    // Closes the soft keyboard.
    private void closeKeyboard()
    {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The token belongs to the whole window, so this hides the keyboard whichever field has
        // focus.
        inputMethodManager.hideSoftInputFromWindow(mBinding.edittextSecurityEmailEmail.getWindowToken(), 0);
    }

    private void loadPreference()
    {
        SharedPreferences preference = getActivity().getSharedPreferences("userdetails", Context.MODE_PRIVATE);

        // Falls back to "" when nothing is stored, which shows the verification form.
        String verifiedEmail = preference.getString(getString(R.string.preference_key_security_email), "");
        updateVerifiedEmailText(verifiedEmail);
    }

    private void savePreference()
    {
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("userdetails", Context.MODE_PRIVATE).edit();
        editor.putString(getString(R.string.preference_key_security_email), mViewModel.getVerifiedEmail());
        // commit writes synchronously, so the stored value is up to date when this returns.
        editor.commit();
    }

    private void updateVerifiedEmailText(String verifiedEmail)
    {
        // Three characters is the cut-off: "" or "a@b" shows the form, while "ab@cd" shows the
        // verified address and hides the form.
        if (verifiedEmail.length() > 3)
        {
            String emailText = getString(R.string.verified_email) + verifiedEmail;
            mBinding.textviewSecurityEmailVerifiedEmail.setText(emailText);
            mBinding.setShowVerifiedEmail(true);
            mBinding.setShowVerificationForm(false);
        }
        else
        {
            mBinding.setShowVerifiedEmail(false);
            mBinding.setShowVerificationForm(true);
        }
    }
}
