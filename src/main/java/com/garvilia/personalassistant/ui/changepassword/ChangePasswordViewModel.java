/*
 * Holds the input for a password change and sends it as a POST form to a remote endpoint on the
 * app's network executor. It turns the outcome into an integer code posted to a LiveData that the
 * fragment observes. Callers set the user name, uid and old and new passwords, then call
 * changePassword, and the background task reads those fields when it runs. The codes are 1 for
 * success, 0 when the old password is rejected, -2 for a timeout and -1 for any other response or
 * failure.
 */
package com.garvilia.personalassistant.ui.changepassword;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.DataRepository;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class ChangePasswordViewModel extends AndroidViewModel {
    private final String TAG = "pa_log";
    /**
     * These must match the constants in ChangePasswordFragment, which compares posted codes
     * against its own copies.
     */
    private final Integer CHANGEPASSWORD_SUCCESS = 1;   // return code 1 means the password was changed
    private final Integer INVALID_OLDPASSWORD = 0;      // oldpassword incorrect
    private final Integer NETWORK_ERROR = -1;           // return code -1 means network error
    private final Integer NETWORK_TIMEOUT = -2;         // return code -2 means network timeout

    private final DataRepository mRepository;
    private final Application mApp;
    private String mUserName = "";   /* user name */
    private String mOldPasswrd = ""; /* old user password */
    private String mNewPassword = "";
    private String mUid = "";
    /**
     * Created with no value, so observers are not called until the first post.
     */
    private MutableLiveData<Integer> mChangePasswordResult;


    public ChangePasswordViewModel(Application application) {
        super(application);

        mChangePasswordResult = new MutableLiveData<>();

        mApp = application;
        // The cast requires the application class to be App, which also supplies the executors
        // used by changePassword.
        mRepository = ((App)application).getRepository();
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        // The user name is lowercased before it is stored, so "Alice" is sent as "alice". A null
        // argument throws NullPointerException.
        this.mUserName = userName.toLowerCase();
    }

    public String getOldPassword() {
        return mOldPasswrd;
    }

    public void setOldPassword(String Password) {
        this.mOldPasswrd = Password;
    }

    public String getNewPassword() {
        return mNewPassword;
    }

    public void setNewPassword(String NewPassword) {
        mNewPassword = NewPassword;
    }

    public String getUid() { return mUid; }

    public void setUid(String uid) { mUid = uid; }

    public MutableLiveData<Integer> getChangePasswordResult() { return mChangePasswordResult; }



    /*
        change the password on the remote server and post the result
     */
    public void changePassword() {
        ((App)mApp).getAppExecutors().networkIO().execute(() -> {
            HttpURLConnection httpURLConnection = null;
            InputStream in = null;
            BufferedReader reader = null;

            try {
                // The keys are the form field names sent in the body, and App.getQuery encodes
                // them.
                Map<String, String> params = new HashMap<>();

                params.put("username", mUserName);
                params.put("password", mOldPasswrd);
                params.put("newpassword", mNewPassword);
                params.put("uid", mUid);

                String _host_url = "https://www.personalassistant.example/pa/change_password.php";
                URL url = new URL(_host_url);
                httpURLConnection = (HttpURLConnection) url.openConnection();
                // Waiting longer than 20 s to connect or 15 s for data throws
                // SocketTimeoutException, which is reported as -2.
                httpURLConnection.setConnectTimeout(20000);
                httpURLConnection.setReadTimeout(15000);
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setRequestProperty("charset", "utf-8");

                httpURLConnection.setDoInput(true);
                // setDoOutput(true) is needed before getOutputStream can write the form body.
                httpURLConnection.setDoOutput(true);

                OutputStream os = httpURLConnection.getOutputStream();
                OutputStreamWriter writer = new OutputStreamWriter(os, "UTF-8");
                writer.write(App.getQuery(params));

                writer.flush();
                writer.close();
                os.close();

                // The return value is ignored. For an error status getInputStream throws an
                // IOException, which ends up as NETWORK_ERROR.
                httpURLConnection.getResponseCode();

                in = new BufferedInputStream(httpURLConnection.getInputStream());

                reader = new BufferedReader(new InputStreamReader(in));

                StringBuilder sb = new StringBuilder();
                String line = null;
                // readLine drops line terminators, so a body with a trailing newline still matches
                // below. Multi-line bodies are joined without separators.
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }

                String result = sb.toString();

                // Only an exact, case-sensitive body match counts. Any other text, including an
                // empty body, is posted as NETWORK_ERROR.
                if (result.equals("BUDDHA")) {
                    // postValue hands the value to the main thread, and only one post happens per
                    // call.
                    mChangePasswordResult.postValue(CHANGEPASSWORD_SUCCESS);
                } else if (result.equals("INVALID_OLDPASSWORD")) {
                    mChangePasswordResult.postValue(INVALID_OLDPASSWORD);
                } else {
                    mChangePasswordResult.postValue(NETWORK_ERROR);
                }

                reader.close();
                in.close();


            } catch (MalformedURLException e) {
                mChangePasswordResult.postValue(NETWORK_ERROR);
            } catch (SocketTimeoutException e) {
                mChangePasswordResult.postValue(NETWORK_TIMEOUT);
            } catch (IOException io) {
                mChangePasswordResult.postValue(NETWORK_ERROR);
            } catch (Exception e) {
                mChangePasswordResult.postValue(NETWORK_ERROR);
            } finally {
                if (httpURLConnection != null) {
                    // Runs on every path, releasing the connection whether the request succeeded
                    // or threw.
                    httpURLConnection.disconnect();
                }
            }
        });
    }
}
