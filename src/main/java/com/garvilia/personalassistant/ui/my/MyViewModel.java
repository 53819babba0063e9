/*
 * Holds the account fields for the personal screen and fetches the user's details from a server on
 * the network executor. Callers fill in the user name, password and uid through the setters, then
 * call loadUserDetails. The worker thread keeps the raw response text in mUserDetailsJson and
 * posts an integer status to mLoadResult for observers to read. checkPoint passes the repository's
 * checkpoint to the disk executor.
 */
package com.garvilia.personalassistant.ui.my;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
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

public class MyViewModel extends AndroidViewModel {
    final private Application mApp;
    final private DataRepository mRepository;
    final private String TAG = "pa_log";
    /**
     * Status codes posted to mLoadResult: 1 for success, 0 when the server answers FAILED, -3 when
     * it answers UID_DIFFERENT, -1 for other network or response errors, and -2 for a timeout.
     */
    final private Integer LOAD_SUCCESS = 1;
    final private Integer LOAD_FAILED = 0;
    final private Integer UID_DIFFERENT = -3;
    final private Integer NETWORK_ERROR = -1;
    final private Integer NETWORK_TIMEOUT = -2;

    /**
     * Expected in the form App.encryptString produces, because loadUserDetails decrypts it before
     * sending.
     */
    private String mUserName = "";
    private String mPassword = "";
    private String mUid = "";
    private long mDateServiceEnd = 0;
    private long mDateFirstRun = 0;
    private long mDateRetrieveUserDetail = 0;
    private String mSecurityEmail = "";
    /**
     * Written from the network thread with postValue, so observers receive the status on the main
     * thread.
     */
    private MutableLiveData<Integer> mLoadResult = new MutableLiveData<>();
    private MutableLiveData<Integer> mLoginResult = new MutableLiveData<>();
    private String mUserDetailsJson = "";

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        mUserName = userName;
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
        mUid = uid;
    }

    public String getSecurityEmail() {
        return mSecurityEmail;
    }

    public void setSecurityEmail(String securityEmail) {
        mSecurityEmail = securityEmail;
    }

    public long getDateServiceEnd() {
        return mDateServiceEnd;
    }

    public void setDateServiceEnd(long dateServiceEnd) {
        mDateServiceEnd = dateServiceEnd;
    }

    public long getDateFirstRun() {
        return mDateFirstRun;
    }

    public void setDateFirstRun(long dateFirstRun) {
        mDateFirstRun = dateFirstRun;
    }

    public long getDateRetrieveUserDetail() {
        return mDateRetrieveUserDetail;
    }

    public void setDateRetrieveUserDetail(long dateRetrieveUserDetail) {
        mDateRetrieveUserDetail = dateRetrieveUserDetail;
    }

    public String getUserDetailsJson() {
        return mUserDetailsJson;
    }

    public MutableLiveData<Integer> getLoginResult() {
        return mLoginResult;
    }

    public LiveData<Integer> getLoadResult() {
        return mLoadResult;
    }

    /**
     * The Application must be App; the casts here and in the executor calls throw
     * ClassCastException otherwise.
     */
    public MyViewModel(@NonNull Application application) {
        super(application);
        mApp = application;
        mRepository = ((App) mApp).getRepository();
    }

    public void checkPoint() {
        ((App) mApp).getAppExecutors().diskIO().execute(mRepository::checkPoint);
    }

    public void loadUserDetails() {
        ((App) mApp).getAppExecutors().networkIO().execute(() -> {
            Map<String, String> postDataParams = new HashMap<>();
            String username = mUserName;
            // The name is decrypted, lower-cased and encrypted again, so "Alice" and "alice" reach
            // the server as the same value; the password and uid are sent exactly as stored.
            username = App.decryptString(username);
            username = username.toLowerCase();
            username = App.encryptString(username);
            postDataParams.put("username", username);
            postDataParams.put("password", mPassword);
            postDataParams.put("uid", mUid);

            URL url;
            HttpURLConnection conn = null;
            try {
                url = new URL("https://server.example/pa/user_details.php");
                conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(20000);
                conn.setReadTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("charset", "utf-8");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                // The body is the text App.getQuery builds from the three parameters, written as
                // UTF-8.
                OutputStream os = conn.getOutputStream();
                OutputStreamWriter osw = new OutputStreamWriter(os, "UTF-8");
                osw.write(App.getQuery(postDataParams));
                osw.flush();
                osw.close();
                os.close();

                // Sends the request and reads the status, but the code itself is ignored. For an
                // error status getInputStream throws an IOException, which is reported as
                // NETWORK_ERROR.
                conn.getResponseCode();

                InputStream response = new BufferedInputStream(conn.getInputStream());
                BufferedReader responseReader = new BufferedReader(new InputStreamReader(response));
                String line;
                StringBuilder result = new StringBuilder();
                // readLine strips line breaks, so a multi-line body is joined into one string.
                while ((line = responseReader.readLine()) != null) {
                    result.append(line);
                }
                mUserDetailsJson = result.toString();
                // The response is classified by its text. Any other body longer than 7 characters
                // counts as success, and a short body such as "OK" (2 characters) is reported as
                // NETWORK_ERROR.
                if (mUserDetailsJson.equals("FAILED")) {
                    mLoadResult.postValue(LOAD_FAILED);
                } else if (mUserDetailsJson.equals("UID_DIFFERENT")) {
                    mLoadResult.postValue(UID_DIFFERENT);
                } else if (mUserDetailsJson.length() > 7) {
                    mLoadResult.postValue(LOAD_SUCCESS);
                } else {
                    mLoadResult.postValue(NETWORK_ERROR);
                }
                responseReader.close();
                response.close();
            } catch (MalformedURLException e) {
                mLoadResult.postValue(NETWORK_ERROR);
            } catch (SocketTimeoutException e) {
                mLoadResult.postValue(NETWORK_TIMEOUT);
            } catch (IOException e) {
                mLoadResult.postValue(NETWORK_ERROR);
            } catch (Exception e) {
                mLoadResult.postValue(NETWORK_ERROR);
            } finally {
                // Runs on success and on every failure path, so the connection is released either
                // way.
                if (conn != null) {
                    conn.disconnect();
                }
            }
        });
    }
}
