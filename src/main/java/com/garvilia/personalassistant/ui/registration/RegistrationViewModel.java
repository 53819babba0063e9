/*
 * Holds the registration form values for RegistrationFragment and does its server calls.
 * checkUserNameAvailable and registration each send a form-encoded POST built by App.getQuery on
 * the app's network executor. Each reads the whole reply as one string and turns it into an
 * integer code posted to a LiveData that the fragment observes. The background task reads the
 * fields when it runs, so the fragment sets the name, and for registration also the password and
 * uid, before calling either method.
 */
package com.garvilia.personalassistant.ui.registration;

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

public class RegistrationViewModel extends AndroidViewModel {
    private final String TAG = "garvilia_log";
    /**
     * Must keep the same values as the copies in RegistrationFragment, which compares each posted
     * value against its own constants.
     */
    private final Integer REGISTRATION_SUCCESS = 1;
    private final Integer USERNAME_AVAILABLE = REGISTRATION_SUCCESS;
    private final Integer USERNAME_UNAVAILABLE = 0;
    private final Integer USERNAME_TOO_SHORT = 2;
    private final Integer PASSWORD_TOO_SHORT = 3;
    private final Integer NETWORK_ERROR = -1;
    private final Integer NETWORK_TIMEOUT = -2;
    private final DataRepository mRepository;
    private final Application mApp;
    /**
     * Empty defaults mean the requests never call toLowerCase on null if they run before the
     * setters are used.
     */
    private String mUserName = "";
    private String mPassword = "";
    private String mUid = "";
    private MutableLiveData<Integer> mUserNameAvailable;
    private MutableLiveData<Integer> mRegistrationResult;

    public RegistrationViewModel(Application application) {
        super(application);
        // Created once per view model, so observers attached again after a configuration change
        // see the same streams and their last posted value.
        mUserNameAvailable = new MutableLiveData<>();
        mRegistrationResult = new MutableLiveData<>();
        mApp = application;
        mRepository = ((App) application).getRepository();
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        this.mPassword = password;
    }

    public String getUid() {
        return mUid;
    }

    public void setUid(String uid) {
        this.mUid = uid;
    }

    public MutableLiveData<Integer> getUserNameAvailable() {
        return mUserNameAvailable;
    }

    public MutableLiveData<Integer> getRegistrationResult() {
        return mRegistrationResult;
    }

    public void checkUserNameAvailable() {
        ((App) mApp).getAppExecutors().networkIO().execute(() -> {
            // Runs off the main thread, so results go out with postValue, which is allowed from
            // any thread; if several values are posted before the main thread handles them, only
            // the latest is delivered.
            Map<String, String> parameters = new HashMap<>();
            // The name is lowercased before App.encryptString, so "Alice" and "alice" are checked
            // as the same name.
            parameters.put("username", App.encryptString(mUserName.toLowerCase()));
            HttpURLConnection httpURLConnection = null;
            try {
                URL url = new URL("https://www.appvendor.example/pa/username_available.php");
                httpURLConnection = (HttpURLConnection) url.openConnection();
                // Waits up to 20 s to connect and 15 s for data; exceeding either limit throws
                // SocketTimeoutException, which is reported as NETWORK_TIMEOUT.
                httpURLConnection.setConnectTimeout(20000);
                httpURLConnection.setReadTimeout(15000);
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setRequestProperty("charset", "utf-8");
                httpURLConnection.setDoInput(true);
                httpURLConnection.setDoOutput(true);

                OutputStream output = httpURLConnection.getOutputStream();
                OutputStreamWriter writer = new OutputStreamWriter(output, "UTF-8");
                writer.write(App.getQuery(parameters));
                writer.flush();
                writer.close();
                output.close();

                // For status codes of 400 and above, getInputStream throws IOException, so such
                // replies become NETWORK_ERROR instead of being read.
                httpURLConnection.getResponseCode();
                InputStream inputStream = new BufferedInputStream(httpURLConnection.getInputStream());
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder text = new StringBuilder();
                String line;
                // Lines are joined without separators, so a body holding the token followed by a
                // newline still matches exactly, while any extra text, even leading spaces, does
                // not.
                while ((line = bufferedReader.readLine()) != null) {
                    text.append(line);
                }

                // Only the exact token counts as available; any other body, an empty one included,
                // is reported as unavailable rather than as an error.
                if (text.toString().equals("BUDDHA")) {
                    mUserNameAvailable.postValue(USERNAME_AVAILABLE);
                } else {
                    mUserNameAvailable.postValue(USERNAME_UNAVAILABLE);
                }

                bufferedReader.close();
                inputStream.close();

            } catch (MalformedURLException e) {
                mUserNameAvailable.postValue(NETWORK_ERROR);
            } catch (SocketTimeoutException e) {
                // SocketTimeoutException and MalformedURLException are subclasses of IOException,
                // so their catches must come first to be reachable, which is what gives timeouts
                // their own code.
                mUserNameAvailable.postValue(NETWORK_TIMEOUT);
            } catch (IOException e) {
                mUserNameAvailable.postValue(NETWORK_ERROR);
            } catch (Exception e) {
                // Any other exception inside the try, for example a runtime exception from
                // App.getQuery, is also reported as NETWORK_ERROR, so a failed request still posts
                // a code.
                mUserNameAvailable.postValue(NETWORK_ERROR);
            } finally {
                // Runs on every path, so the connection is released even after an exception.
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }
        });
    }

    /**
     * Sends the lowercased name and the password, each passed through App.encryptString, along
     * with the uid exactly as the fragment set it. Timeouts and failures are handled the same way
     * as in checkUserNameAvailable.
     */
    public void registration() {
        ((App) mApp).getAppExecutors().networkIO().execute(() -> {
            Map<String, String> parameters = new HashMap<>();
            parameters.put("username", App.encryptString(mUserName.toLowerCase()));
            parameters.put("password", App.encryptString(mPassword));
            parameters.put("uid", mUid);
            HttpURLConnection httpURLConnection = null;
            try {
                URL url = new URL("https://www.appvendor.example/pa/registration.php");
                httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setConnectTimeout(20000);
                httpURLConnection.setReadTimeout(15000);
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setRequestProperty("charset", "utf-8");
                httpURLConnection.setDoInput(true);
                httpURLConnection.setDoOutput(true);

                OutputStream output = httpURLConnection.getOutputStream();
                OutputStreamWriter writer = new OutputStreamWriter(output, "UTF-8");
                writer.write(App.getQuery(parameters));
                writer.flush();
                writer.close();
                output.close();

                httpURLConnection.getResponseCode();
                InputStream inputStream = new BufferedInputStream(httpURLConnection.getInputStream());
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder text = new StringBuilder();
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    text.append(line);
                }

                String result = text.toString();
                // Each known reply maps to its own code: the success token gives
                // REGISTRATION_SUCCESS, and USERNAME_EXIST reuses USERNAME_UNAVAILABLE, so the
                // fragment can mark the name field.
                if (result.equals("BUDDHA")) {
                    mRegistrationResult.postValue(REGISTRATION_SUCCESS);
                } else if (result.equals("USERNAME_EXIST")) {
                    mRegistrationResult.postValue(USERNAME_UNAVAILABLE);
                } else if (result.equals("USERNAME_TOO_SHORT")) {
                    mRegistrationResult.postValue(USERNAME_TOO_SHORT);
                } else if (result.equals("PASSWORD_TOO_SHORT")) {
                    mRegistrationResult.postValue(PASSWORD_TOO_SHORT);
                } else {
                    // Unlike the availability check, an unrecognised body here counts as
                    // NETWORK_ERROR, so the fragment shows a network error toast for it.
                    mRegistrationResult.postValue(NETWORK_ERROR);
                }

                bufferedReader.close();
                inputStream.close();

            } catch (MalformedURLException e) {
                mRegistrationResult.postValue(NETWORK_ERROR);
            } catch (SocketTimeoutException e) {
                mRegistrationResult.postValue(NETWORK_TIMEOUT);
            } catch (IOException e) {
                mRegistrationResult.postValue(NETWORK_ERROR);
            } catch (Exception e) {
                mRegistrationResult.postValue(NETWORK_ERROR);
            } finally {
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }
        });
    }
}
