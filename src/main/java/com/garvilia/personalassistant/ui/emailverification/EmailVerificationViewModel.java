/*
 * Runs three account operations against a remote service for the e-mail verification screen:
 * sending a verification code, checking a code the user entered, and removing the stored e-mail
 * address. The screen first fills the user name, password, e-mail, code and uid through the
 * setters, then calls one operation. Each operation runs on the app's network executor, posts form
 * fields over HTTP, maps the one-word text reply to an integer and posts it to its own LiveData.
 * Observers receive 1 for success, 0 for failure, -3 for UID_DIFFERENT, -1 for network faults or
 * unknown replies and -2 for a timeout.
 */
package com.garvilia.personalassistant.ui.emailverification;

import android.app.Application;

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

public class EmailVerificationViewModel extends AndroidViewModel {

    private final String TAG = "pa_service_log";

    /**
     * Each operation has its own LiveData so a screen can observe each outcome separately. Values
     * are posted from the executor thread with postValue, so observers get them on the main
     * thread, and a second post made before delivery replaces the first.
     */
    private MutableLiveData<Integer> mSendResult;
    private MutableLiveData<Integer> mVerifyResult;
    private MutableLiveData<Integer> mDeleteEmailAddressResult;

    /**
     * Result codes are shared by the three operations, and deletion reuses the SEND_ codes, so 1
     * and 0 mean the same for it as for sending.
     */
    private static final Integer SEND_SUCCESS = 1;
    private static final Integer SEND_FAILED = 0;
    private static final Integer VERIFY_SUCCESS = 1;
    private static final Integer VERIFY_FAILED = 0;
    /**
     * The negative codes stay apart from 0 and 1, so an observer can tell a refused uid, a network
     * fault and a timeout from an ordinary failure.
     */
    private static final Integer UID_DIFFERENT = -3;
    private static final Integer NETWORK_ERROR = -1;
    private static final Integer NETWORK_TIMEOUT = -2;
    /**
     * Request inputs default to empty strings, so the form map holds no null unless a setter
     * passes one. They are read when the background task runs, not when the operation is called,
     * so a setter called right after an operation can still change what is sent.
     */
    private String mUserName = "";
    private String mPassword = "";
    private String mEmail = "";
    private String mVerifiedEmail = "";
    private String mVerificationCode = "";
    private String mUid = "";

    /**
     * Holds the raw reply body of whichever request finished last. Every operation overwrites it,
     * and it is only compared against the fixed reply words.
     */
    private String mUserDetailsJson;
    private long mDateRetrieveUserDetail = 0;

    private final DataRepository mRepository;
    private final Application mApp;

    /**
     * The cast to App means the process's Application class must be App, otherwise construction
     * throws ClassCastException.
     */
    public EmailVerificationViewModel(Application application) {
        super(application);
        mSendResult = new MutableLiveData<>();
        mVerifyResult = new MutableLiveData<>();
        mDeleteEmailAddressResult = new MutableLiveData<>();
        mUserDetailsJson = "";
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

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        this.mEmail = email;
    }

    public String getVerifiedEmail() {
        return mVerifiedEmail;
    }

    public void setVerifiedEmail(String email) {
        this.mVerifiedEmail = email;
    }

    public String getVerificationCode() {
        return mVerificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.mVerificationCode = verificationCode;
    }

    public String getUid() {
        return mUid;
    }

    public void setUid(String uid) {
        this.mUid = uid;
    }

    /**
     * The result is exposed as read-only LiveData, so only this class can post results.
     */
    public LiveData<Integer> getSendResult() {
        return mSendResult;
    }

    public LiveData<Integer> getDeleteEmailAddressResult() {
        return mDeleteEmailAddressResult;
    }

    public LiveData<Integer> getVerifyResult() {
        return mVerifyResult;
    }

    /**
     * Posts username, password, email and uid to the send-code endpoint and reports the outcome
     * through mSendResult. The call returns at once, because the work runs on the network
     * executor.
     */
    public void sendVerificationCode() {
        ((App) mApp).getAppExecutors().networkIO().execute(() -> {
            // create map to store data
            Map<String, String> dataMap = new HashMap<>();
            // The stored user name is decrypted, lower-cased and encrypted again, so the service
            // gets the encrypted lower-case form whatever case was typed. Password, e-mail and uid
            // are sent as they are.
            dataMap.put("username", ((App) mApp).encryptString(((App) mApp).decryptString(mUserName).toLowerCase()));
            dataMap.put("password", mPassword);
            dataMap.put("email", mEmail);
            dataMap.put("uid", mUid);
            // prep connection variables
            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(
                        "https://www.pa-service.example/pa/send_email_verification_code.php");
                urlConnection = (HttpURLConnection) url.openConnection();
                // Allows 20 seconds to connect and 15 seconds between reads. Going past either
                // limit raises SocketTimeoutException, which is reported as NETWORK_TIMEOUT.
                urlConnection.setConnectTimeout(20000);
                urlConnection.setReadTimeout(15000);
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("charset", "utf-8");
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);
                OutputStream outputStream = urlConnection.getOutputStream();
                OutputStreamWriter writer = new OutputStreamWriter(outputStream, "UTF-8");
                // getQuery turns the map into the form body, which is written as UTF-8. The writer
                // and stream are closed before the response is requested.
                writer.write(((App) mApp).getQuery(dataMap));
                writer.flush();
                writer.close();
                outputStream.close();
                // getResponseCode sends the request and waits for the status. The code itself is
                // not inspected, but an error status makes getInputStream below throw IOException,
                // which ends as NETWORK_ERROR.
                urlConnection.getResponseCode();
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                StringBuilder result = new StringBuilder();
                String line;
                // readLine drops line breaks, so a reply of "BUDDHA" followed by a newline still
                // matches exactly. A multi-line reply is joined into one string and falls to the
                // else branch.
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                mUserDetailsJson = result.toString();
                // Only three exact, case-sensitive reply words are recognised: FAILED,
                // UID_DIFFERENT and BUDDHA for success. Anything else, including an empty body or
                // an HTML page, becomes NETWORK_ERROR.
                if (mUserDetailsJson.equals("FAILED")) {
                    mSendResult.postValue(SEND_FAILED);
                } else if (mUserDetailsJson.equals("UID_DIFFERENT")) {
                    mSendResult.postValue(UID_DIFFERENT);
                } else if (mUserDetailsJson.equals("BUDDHA")) {
                    mSendResult.postValue(SEND_SUCCESS);
                } else {
                    mSendResult.postValue(NETWORK_ERROR);
                }
                reader.close();
                in.close();
            } catch (MalformedURLException malformedURLException) {
                mSendResult.postValue(NETWORK_ERROR);
            } catch (SocketTimeoutException timeOutError) {
                mSendResult.postValue(NETWORK_TIMEOUT);
            } catch (IOException networkError) {
                mSendResult.postValue(NETWORK_ERROR);
            } catch (Exception genericError) {
                mSendResult.postValue(NETWORK_ERROR);
            } finally {
                // Disconnect runs on every path once a connection object exists. If creating the
                // URL failed, urlConnection is still null and nothing needs releasing.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        });
    }

    /**
     * Uses the same request flow as sendVerificationCode, adding the entered verification_code to
     * the form. The outcome goes to mVerifyResult, where 1 means the service accepted the code.
     */
    public void checkVerificationCode() {
        ((App) mApp).getAppExecutors().networkIO().execute(() -> {
            // create map to store data
            Map<String, String> dataMap = new HashMap<>();
            dataMap.put("username", ((App) mApp).encryptString(((App) mApp).decryptString(mUserName).toLowerCase()));
            dataMap.put("password", mPassword);
            dataMap.put("email", mEmail);
            // mVerificationCode is sent exactly as set, so any trimming or checking of the entered
            // code falls to the caller.
            dataMap.put("verification_code", mVerificationCode);
            dataMap.put("uid", mUid);
            // prep connection variables
            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(
                        "https://www.pa-service.example/pa/verify_email.php");
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setConnectTimeout(20000);
                urlConnection.setReadTimeout(15000);
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("charset", "utf-8");
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);
                OutputStream outputStream = urlConnection.getOutputStream();
                OutputStreamWriter writer = new OutputStreamWriter(outputStream, "UTF-8");
                writer.write(((App) mApp).getQuery(dataMap));
                writer.flush();
                writer.close();
                outputStream.close();
                urlConnection.getResponseCode();
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                StringBuilder result = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                mUserDetailsJson = result.toString();
                // The reply words are the same as for sending, and the VERIFY_ constants share the
                // SEND_ values, so observers can handle both results alike.
                if (mUserDetailsJson.equals("FAILED")) {
                    mVerifyResult.postValue(VERIFY_FAILED);
                } else if (mUserDetailsJson.equals("UID_DIFFERENT")) {
                    mVerifyResult.postValue(UID_DIFFERENT);
                } else if (mUserDetailsJson.equals("BUDDHA")) {
                    mVerifyResult.postValue(VERIFY_SUCCESS);
                } else {
                    mVerifyResult.postValue(NETWORK_ERROR);
                }
                reader.close();
                in.close();
            } catch (MalformedURLException malformedURLException) {
                mVerifyResult.postValue(NETWORK_ERROR);
            } catch (SocketTimeoutException timeOutError) {
                mVerifyResult.postValue(NETWORK_TIMEOUT);
            } catch (IOException networkError) {
                mVerifyResult.postValue(NETWORK_ERROR);
            } catch (Exception genericError) {
                mVerifyResult.postValue(NETWORK_ERROR);
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        });
    }

    /**
     * Asks the service to remove the account's e-mail address, reporting through
     * mDeleteEmailAddressResult. Only username, password and uid are sent, so mEmail and
     * mVerificationCode play no part here.
     */
    public void deleteEmailAddress() {
        ((App) mApp).getAppExecutors().networkIO().execute(() -> {
            // create map to store data
            Map<String, String> dataMap = new HashMap<>();
            dataMap.put("username", ((App) mApp).encryptString(((App) mApp).decryptString(mUserName).toLowerCase()));
            dataMap.put("password", mPassword);
            dataMap.put("uid", mUid);
            // prep connection variables
            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(
                        "https://www.pa-service.example/pa/delete_email_address.php");
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setConnectTimeout(20000);
                urlConnection.setReadTimeout(15000);
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("charset", "utf-8");
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);
                OutputStream outputStream = urlConnection.getOutputStream();
                OutputStreamWriter writer = new OutputStreamWriter(outputStream, "UTF-8");
                writer.write(((App) mApp).getQuery(dataMap));
                writer.flush();
                writer.close();
                outputStream.close();
                urlConnection.getResponseCode();
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                StringBuilder result = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                mUserDetailsJson = result.toString();
                if (mUserDetailsJson.equals("FAILED")) {
                    // Deletion reuses SEND_FAILED and SEND_SUCCESS, so here 0 means the address
                    // was not removed and 1 means it was.
                    mDeleteEmailAddressResult.postValue(SEND_FAILED);
                } else if (mUserDetailsJson.equals("UID_DIFFERENT")) {
                    mDeleteEmailAddressResult.postValue(UID_DIFFERENT);
                } else if (mUserDetailsJson.equals("BUDDHA")) {
                    mDeleteEmailAddressResult.postValue(SEND_SUCCESS);
                } else {
                    mDeleteEmailAddressResult.postValue(NETWORK_ERROR);
                }
                reader.close();
                in.close();
            } catch (MalformedURLException malformedURLException) {
                mDeleteEmailAddressResult.postValue(NETWORK_ERROR);
            } catch (SocketTimeoutException timeOutError) {
                // A connect or read timeout during deletion is reported as -2, the same as for the
                // other two operations.
                mDeleteEmailAddressResult.postValue(NETWORK_TIMEOUT);
            } catch (IOException networkError) {
                mDeleteEmailAddressResult.postValue(NETWORK_ERROR);
            } catch (Exception genericError) {
                mDeleteEmailAddressResult.postValue(NETWORK_ERROR);
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        });
    }
}
