/*
 * Holds the login form's state and runs three network calls against the assistant server: checking
 * a login, fetching the account's security email, and asking the server to send the password to
 * that email. Each call runs on App's network executor, posts a form-encoded body, and joins the
 * response into one string. The string is then mapped to an Integer code posted to that call's
 * LiveData. The lambdas read the shared fields when they run, not when the call is made, so
 * setters must run before the call. sendPasswordToSecurityEmail sends whatever mSecurityEmail
 * holds, which loadSecurityEmail or setSecurityEmail fills in first. The nested Factory passes the
 * user name and uid into the constructor.
 */
package com.garvilia.personalassistant.ui.login;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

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

/**
 * Observers tell the three operations apart only by which LiveData fires, because the codes
 * overlap between them.
 */
public class LoginViewModel extends AndroidViewModel {

    private final String TAG = "assistant_log";

    /**
     * Success is 1 and failure is 0 for every operation. The negative codes are shared, so -1 from
     * any LiveData means an unrecognised reply or an I/O error, and -2 means a timeout.
     */
    private final Integer LOGIN_SUCCESS = 1;
    private final Integer LOGIN_FAILED = 0;
    /**
     * These are aliases, not new values: LOAD_SUCCESS and SEND_SUCCESS both resolve to 1, and
     * LOAD_FAILED and SEND_FAILED both resolve to 0.
     */
    private final Integer LOAD_SUCCESS = LOGIN_SUCCESS;
    private final Integer LOAD_FAILED = LOGIN_FAILED;
    private final Integer SEND_SUCCESS = LOAD_SUCCESS;
    private final Integer SEND_FAILED = LOAD_FAILED;
    private final Integer UID_DIFFERENT = -3;
    private final Integer NOT_EXIST = -4;
    private final Integer NETWORK_ERROR = -1;
    private final Integer NETWORK_TIMEOUT = -2;

    private final Application mApp;
    private final DataRepository mRepository;
    /**
     * The credential fields start as empty strings, so a request built before any setter runs
     * sends empty values rather than null.
     */
    private String mUserName = "";
    private String mPassword = "";
    private String mUid = "";
    private String mSecurityEmail = "";
    /**
     * Each LiveData is created once and lives as long as the view model, so observers attached
     * later still receive the last posted code.
     */
    private MutableLiveData<Integer> mLoginResult = new MutableLiveData<>();
    private MutableLiveData<Integer> mLoadResult = new MutableLiveData<>();
    private MutableLiveData<Integer> mSendPasswordResult = new MutableLiveData<>();

    /**
     * The user name given here is stored exactly as passed. Only setUserName lowercases, so "Bob"
     * from the factory stays "Bob" until the setter is called.
     */
    public LoginViewModel(@NonNull Application application, final String userName, final String uid) {
        super(application);
        mApp = application;
        // The application must be an App instance, or this cast throws ClassCastException while
        // the view model is being built.
        mRepository = ((App) application).getRepository();
        mUserName = userName;
        mUid = uid;
    }

    public String getUserName() {
        return mUserName;
    }

    /**
     * Lowercasing makes "Alice" and "alice" send the same name. A null argument throws
     * NullPointerException here.
     */
    public void setUserName(String userName) {
        mUserName = userName.toLowerCase();
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public String getUid() {
        return mUid;
    }

    public void setUid(String uid) {
        this.mUid = uid;
    }

    public String getSecurityEmail() {
        return mSecurityEmail;
    }

    public void setSecurityEmail(String securityEmail) {
        this.mSecurityEmail = securityEmail;
    }

    public MutableLiveData<Integer> getLoginResult() {
        return mLoginResult;
    }

    public MutableLiveData<Integer> getLoadResult() {
        return mLoadResult;
    }

    public MutableLiveData<Integer> getSendPasswordResult() {
        return mSendPasswordResult;
    }

    /**
     * The method returns at once. The result arrives later on mLoginResult as 1, 0, -3, -1 or -2.
     */
    public void checkLogin() {
        ((App) mApp).getAppExecutors().networkIO().execute(() -> {
            Map<String, String> data = new HashMap<>();
            // Name and password go through App.encryptString before they are sent. The uid is sent
            // exactly as held.
            data.put("username", App.encryptString(mUserName));
            data.put("password", App.encryptString(mPassword));
            data.put("uid", mUid);

            HttpURLConnection urlConnection = null;

            // SocketTimeoutException and MalformedURLException are both subclasses of IOException,
            // so their catches must stay ahead of the IOException catch, or timeouts would be
            // reported as -1 instead of -2.
            try {
                URL url = new URL("https://www.assistant-server.example/pa/login.php");
                urlConnection = (HttpURLConnection) url.openConnection();
                // The connect timeout is 20 000 ms, which is 20 s. The read timeout is 15 000 ms,
                // which is 15 s, and it applies to each blocking read, not to the whole response.
                urlConnection.setConnectTimeout(20000);
                urlConnection.setReadTimeout(15000);
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("charset", "utf-8");
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);
                OutputStream outputStream = urlConnection.getOutputStream();
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream, "UTF-8");
                outputStreamWriter.write(App.getQuery(data));
                outputStreamWriter.flush();
                // Closing the writer finishes the request body before the response is requested.
                outputStreamWriter.close();
                outputStream.close();

                // The status value is discarded. For an HTTP error status, getInputStream on the
                // next line throws an IOException, which ends up as NETWORK_ERROR.
                urlConnection.getResponseCode();
                InputStream inputStream = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder response = new StringBuilder();
                String line;
                // readLine drops line breaks, so the lines are joined with no separator. A reply
                // of "BUD" and "DHA" on two lines becomes "BUDDHA" and counts as success.
                while((line = bufferedReader.readLine()) != null) {
                    response.append(line);
                }
                String result = response.toString();

                // Matching is exact and case-sensitive. A reply with surrounding spaces or a
                // different case falls through to NETWORK_ERROR.
                if (result.equals("BUDDHA")) {
                    // postValue hands the value to the main thread. If several values are posted
                    // before it runs, observers see only the last one.
                    mLoginResult.postValue(LOGIN_SUCCESS); //成功登入
                } else if (result.equals("FAILED")) {
                    mLoginResult.postValue(LOGIN_FAILED); //登入失敗
                } else if (result.equals("UID_DIFFERENT")) {
                    mLoginResult.postValue(UID_DIFFERENT); //uid不同
                } else {
                    mLoginResult.postValue(NETWORK_ERROR); //網路不明錯誤
                }

                bufferedReader.close();
                inputStream.close();
            } catch(MalformedURLException e) {
                mLoginResult.postValue(NETWORK_ERROR); //網路錯誤
            } catch(SocketTimeoutException e) {
                mLoginResult.postValue(NETWORK_TIMEOUT); //讀取逾時
            } catch(IOException e) {
                mLoginResult.postValue(NETWORK_ERROR); //網路錯誤
            } catch (Exception e) {
                mLoginResult.postValue(NETWORK_ERROR); //網路錯誤
            } finally {
                // The connection is still null only if URL construction or openConnection failed.
                // Otherwise it is released whatever the outcome.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        });
    }

    /**
     * This looks up the security email for mUserName. Only the encoded name is sent, and no
     * password or uid goes with it.
     */
    public void loadSecurityEmail() {
        ((App) mApp).getAppExecutors().networkIO().execute(() -> {
            Map<String, String> data = new HashMap<>();
            data.put("username", App.encryptString(mUserName));

            HttpURLConnection urlConnection = null;

            try {
                URL url = new URL("https://www.assistant-server.example/pa/security_email.php");
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setConnectTimeout(20000);
                urlConnection.setReadTimeout(15000);
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("charset", "utf-8");
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);
                OutputStream outputStream = urlConnection.getOutputStream();
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream, "UTF-8");
                outputStreamWriter.write(App.getQuery(data));
                outputStreamWriter.flush();
                outputStreamWriter.close();
                outputStream.close();

                urlConnection.getResponseCode();
                InputStream inputStream = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder response = new StringBuilder();
                String line;
                while((line = bufferedReader.readLine()) != null) {
                    response.append(line);
                }
                String result = response.toString();
                // The raw reply is stored before it is classified. Once this call finishes,
                // mSecurityEmail is what sendPasswordToSecurityEmail will send.
                mSecurityEmail = result;
                if (result.equals("FAILED")) {
                    mLoadResult.postValue(LOAD_FAILED);
                } else if (result.equals("NOT_EXIST")) {
                    mLoadResult.postValue(NOT_EXIST);
                } else if (result.contains("@")) {
                    mLoadResult.postValue(LOAD_SUCCESS);
                } else {
                    mLoadResult.postValue(NETWORK_ERROR); //網路不明錯誤
                }

                bufferedReader.close();
                inputStream.close();
            } catch(MalformedURLException e) {
                mLoadResult.postValue(NETWORK_ERROR); //網路錯誤
            } catch(SocketTimeoutException e) {
                mLoadResult.postValue(NETWORK_TIMEOUT); //讀取逾時
            } catch(IOException e) {
                mLoadResult.postValue(NETWORK_ERROR); //網路錯誤
            } catch (Exception e) {
                mLoadResult.postValue(NETWORK_ERROR); //網路錯誤
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        });
    }

    /**
     * Call this only after mSecurityEmail holds an address, either from loadSecurityEmail or from
     * setSecurityEmail.
     */
    public void sendPasswordToSecurityEmail() {
        ((App) mApp).getAppExecutors().networkIO().execute(() -> {
            Map<String, String> data = new HashMap<>();
            data.put("username", App.encryptString(mUserName));
            // The email is sent as stored, without going through App.encryptString, unlike the
            // user name.
            data.put("email", mSecurityEmail);

            HttpURLConnection urlConnection = null;

            try {
                URL url = new URL("https://www.assistant-server.example/pa/send_password_to_email.php");
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setConnectTimeout(20000);
                urlConnection.setReadTimeout(15000);
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("charset", "utf-8");
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);
                OutputStream outputStream = urlConnection.getOutputStream();
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream, "UTF-8");
                outputStreamWriter.write(App.getQuery(data));
                outputStreamWriter.flush();
                outputStreamWriter.close();
                outputStream.close();

                urlConnection.getResponseCode();
                InputStream inputStream = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder response = new StringBuilder();
                String line;
                while((line = bufferedReader.readLine()) != null) {
                    response.append(line);
                }
                String result = response.toString();
                // This reuses the keywords from checkLogin: "BUDDHA" means sent, "UID_DIFFERENT"
                // maps to -3, and "FAILED" maps to 0.
                if (result.equals("FAILED")) {
                    mSendPasswordResult.postValue(SEND_FAILED);
                } else if (result.equals("UID_DIFFERENT")) {
                    mSendPasswordResult.postValue(UID_DIFFERENT);
                } else if (result.equals("BUDDHA")) {
                    mSendPasswordResult.postValue(SEND_SUCCESS);
                } else {
                    mSendPasswordResult.postValue(NETWORK_ERROR); //網路不明錯誤
                }

                bufferedReader.close();
                inputStream.close();
            } catch(MalformedURLException e) {
                mSendPasswordResult.postValue(NETWORK_ERROR); //網路錯誤
            } catch(SocketTimeoutException e) {
                mSendPasswordResult.postValue(NETWORK_TIMEOUT); //讀取逾時
            } catch(IOException e) {
                mSendPasswordResult.postValue(NETWORK_ERROR); //網路錯誤
            } catch (Exception e) {
                mSendPasswordResult.postValue(NETWORK_ERROR); //網路錯誤
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        });
    }

    /**
     * ViewModelProvider uses this factory to build a LoginViewModel that carries the user name and
     * uid the no-argument factory could not pass.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        @NonNull
        private final Application mApplication;
        private final String mUserName;
        private final String mUid;

        /**
         * The values are kept and handed to each LoginViewModel this factory creates.
         */
        public Factory(@NonNull Application application, String userName, String uid) {
            mApplication = application;
            mUserName = userName;
            mUid = uid;
        }

        /**
         * The requested class is ignored and a LoginViewModel is always built. Because the cast is
         * unchecked, the caller must ask for LoginViewModel or one of its supertypes.
         */
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            //noinspection unchecked
            return (T) new LoginViewModel(mApplication, mUserName, mUid);
        }
    }
}
