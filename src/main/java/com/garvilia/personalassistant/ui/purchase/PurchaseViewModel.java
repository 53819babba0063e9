/*
 * Drives a purchase screen: it fetches the server's license offers, requests a WeChat Pay prepay
 * id for the selected offer, and asks the server for the service end date that buying it would
 * give. Each request runs as a task on the app's networkIO executor and reports back only through
 * LiveData via postValue, so observers get results on the main thread. The calls must come in
 * order: loadLicenseList has to fill mLicenseList before getWXPrepayId or calculateServiceEndDate
 * reads the entry at mSelectedLicenseIndex. Factory exists so the credentials and current end date
 * can reach the constructor.
 */
package com.garvilia.personalassistant.ui.purchase;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.DataRepository;
import com.garvilia.personalassistant.util.DateUtil;
import com.garvilia.personalassistant.util.MD5Util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PurchaseViewModel extends AndroidViewModel {
    private final String TAG = "vendor_log";
    private final Application mApp;
    private final DataRepository mRepository;
    /**
     * Status codes posted to mLoadResult: 1 when the license list arrives, 0 when the server
     * answers FAILED, -1 for other failures, -2 for a connect or read timeout.
     */
    private final Integer LOAD_SUCCESS = 1;
    private final Integer LOAD_FAILED = 0;
    private final Integer NETWORK_ERROR = -1;
    private final Integer NETWORK_TIMEOUT = -2;

    /**
     * Each request passes mUserName through App.decryptString before use.
     */
    private String mUserName = "";
    private String mPassword = "";
    private long mDateServiceEnd = 0;       // Timestamp
    private MutableLiveData<Integer> mLoadResult = new MutableLiveData<>();
    /**
     * Written by parseLicenseList on the network thread and read by the payment and end-date
     * requests; null until the first successful parse, after which the same instance is reused.
     */
    private List<ServerLicense> mLicenseList;
    private MediatorLiveData<List<ServerLicense>> mMediatorLiveDataLicenseList = new MediatorLiveData<>();
    /**
     * Index into mLicenseList chosen by the UI; neither getWXPrepayId nor calculateServiceEndDate
     * checks that it is in range.
     */
    private int mSelectedLicenseIndex = 0;
    private MutableLiveData<String> mWXPrepayId = new MutableLiveData<>();
    private MutableLiveData<String> mNewServiceEndDate = new MutableLiveData<>();

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String username) {
        mUserName = username;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public long getDateServiceEnd() {
        return mDateServiceEnd;
    }

    public void setDateServiceEnd(long dateServiceEnd) {
        mDateServiceEnd = dateServiceEnd;
    }

    public LiveData<Integer> getLoadResult() {
        return mLoadResult;
    }

    public List<ServerLicense> getLicenseList() {
        return mLicenseList;
    }

    public int getSelectedLicenseIndex() {
        return mSelectedLicenseIndex;
    }

    public void setSelectedLicenseIndex(int index) {
        mSelectedLicenseIndex = index;
    }

    public MediatorLiveData<List<ServerLicense>> getLiveDataLicenseList() {
        return mMediatorLiveDataLicenseList;
    }

    public MutableLiveData<String> getLiveDataWXPrepayId() {
        return mWXPrepayId;
    }

    public MutableLiveData<String> getLiveDataNewServiceEndDate() {
        return mNewServiceEndDate;
    }

    public PurchaseViewModel(Application app, String userName, String password, long dateServiceEnd) {
        super(app);
        mApp = app;
        mRepository = ((App) mApp).getRepository();
        mUserName = userName;
        mPassword = password;
        mDateServiceEnd = dateServiceEnd;
    }

    public void loadLicenseList() {
        ((App)mApp).getAppExecutors().networkIO().execute(() -> {

            Map<String, String> paramMap = new HashMap<String, String>();
            // The name is decrypted, lower-cased and encrypted again, so the server gets the same
            // form whatever case was typed; the password is sent as stored.
            paramMap.put("username", App.encryptString(App.decryptString(mUserName).toLowerCase()));
            paramMap.put("password", mPassword);

            HttpURLConnection httpURLConnection = null;

            try {
                URL url = new URL("https://www.vendor.example/pa/license_list.php");
                httpURLConnection = (HttpURLConnection) url.openConnection();

                httpURLConnection.setConnectTimeout(20000);
                httpURLConnection.setReadTimeout(15000);
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setRequestProperty("charset", "utf-8");
                httpURLConnection.setDoInput(true);
                httpURLConnection.setDoOutput(true);

                OutputStream os = httpURLConnection.getOutputStream();
                OutputStreamWriter writer = new OutputStreamWriter(os, "UTF-8");
                // App.getQuery turns the map into the request body; closing the writer and stream
                // finishes the body before the response is read.
                writer.write(App.getQuery(paramMap));
                writer.flush();
                writer.close();
                os.close();

                // Forces the request to complete; for an error status, getInputStream below throws
                // an IOException, which is reported as NETWORK_ERROR.
                httpURLConnection.getResponseCode();

                InputStream is = new BufferedInputStream(httpURLConnection.getInputStream());

                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                StringBuilder response = new StringBuilder();
                String line;

                while ((line = br.readLine()) != null) {
                    response.append(line);
                }

                String jsonData = response.toString();

                // Parsing runs before the status check; a reply that is not a JSON array is
                // ignored by parseLicenseList and leaves any earlier list in place.
                parseLicenseList(jsonData);

                if (jsonData.equals("FAILED")) {
                    mLoadResult.postValue(LOAD_FAILED);
                } else if (jsonData.length() > 7) {
                    mLoadResult.postValue(LOAD_SUCCESS);
                } else {
                    mLoadResult.postValue(NETWORK_ERROR);
                }

                br.close();
                is.close();

            } catch (MalformedURLException e) {
                mLoadResult.postValue(NETWORK_ERROR);
            } catch (SocketTimeoutException e) {
                mLoadResult.postValue(NETWORK_TIMEOUT);
            } catch (IOException e) {
                mLoadResult.postValue(NETWORK_ERROR);
            } catch (Exception e) {
                mLoadResult.postValue(NETWORK_ERROR);
            } finally {
                // Runs on every path, including failures, so the connection is always released.
                if (httpURLConnection != null)
                    httpURLConnection.disconnect();
            }

        });
    }

    /**
     * Builds a signed unified-order request for the selected license, sends it to WeChat Pay and
     * posts the prepay id, or FAILED, to mWXPrepayId; connection failures go to mLoadResult
     * instead.
     */
    public void getWXPrepayId() {
        ((App)mApp).getAppExecutors().networkIO().execute(() -> {

            Map<String, String> paramMap = new HashMap<String, String>();
            paramMap.put("appid", "YOUR_WX_APP_ID");
            paramMap.put("mch_id", "YOUR_WX_MCH_ID");
            // A fresh 30-character nonce for each call; it must appear both in the map and in the
            // signed string below.
            String nonceString = App.generateRandomString(30);
            paramMap.put("nonce_str", nonceString);
            paramMap.put("sign_type", "MD5");
            paramMap.put("body", "示例应用-用户充值");       // 商品描述
            String userName = App.decryptString(mUserName).toLowerCase();
            // The order number is the current time as yyyyMMddHHmmss, an underscore, the
            // lower-cased user name, an underscore and the license's months, so a 12-month
            // purchase ends in _12. This read sits outside the try block, so an unloaded list
            // throws there.
            String outTradeNo = DateUtil.toDateString(System.currentTimeMillis(), "yyyyMMddHHmmss") + "_" + userName + "_" + mLicenseList.get(mSelectedLicenseIndex).serviceMonths;
            paramMap.put("out_trade_no", outTradeNo);
            // The cast binds to price before the multiplication, so a price of 30.0 becomes 30 *
            // 100 = 3000.
            String fee = Integer.toString((int)mLicenseList.get(mSelectedLicenseIndex).price * 100);
            paramMap.put("total_fee", fee);
            paramMap.put("spbill_create_ip", "203.0.113.10");
            paramMap.put("notify_url", "https://www.vendor.example/pa/wxpay.php");
            paramMap.put("trade_type", "APP");

            // Lists every parameter except sign in ascending key order, joined by &, with the API
            // key appended last; a value changed in paramMap must be changed here too, or the
            // signature will not match.
            String sign = "appid=" + "YOUR_WX_APP_ID" + "&" +
                    "body=示例应用-用户充值&" +
                    "mch_id=" + "YOUR_WX_MCH_ID" + "&" +
                    "nonce_str=" + nonceString + "&" +
                    "notify_url=https://www.vendor.example/pa/wxpay.php&" +
                    "out_trade_no=" + outTradeNo + "&" +
                    "sign_type=MD5&" +
                    "spbill_create_ip=203.0.113.10&" +
                    "total_fee=" + fee + "&" +
                    "trade_type=APP&" +
                    "key=" + "YOUR_WX_API_KEY";
            // The MD5 hex digest is upper-cased before it is added as the sign field.
            String enSign = MD5Util.MD5(sign).toUpperCase();
            paramMap.put("sign", enSign);

            String xmlData = App.mapToXML(paramMap);

            HttpURLConnection httpURLConnection = null;

            try {
                URL url = new URL("https://api.mch.weixin.qq.com/pay/unifiedorder");
                httpURLConnection = (HttpURLConnection) url.openConnection();

                httpURLConnection.setConnectTimeout(20000);
                httpURLConnection.setReadTimeout(15000);
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setRequestProperty("charset", "utf-8");
                httpURLConnection.setDoInput(true);
                httpURLConnection.setDoOutput(true);

                BufferedOutputStream out = new BufferedOutputStream(httpURLConnection.getOutputStream());
                // getBytes uses the platform default charset, which on Android is UTF-8, so the
                // non-ASCII body text goes out as UTF-8.
                out.write(xmlData.getBytes());
                out.flush();
                out.close();

                httpURLConnection.getResponseCode();

                InputStream is = new BufferedInputStream(httpURLConnection.getInputStream());

                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                StringBuilder response = new StringBuilder();
                String line;

                while ((line = br.readLine()) != null) {
                    response.append(line);
                }

                // The reply is XML; CDATA markers are stripped so that the plain tag matches below
                // work.
                String jsonData = response.toString().replace("<![CDATA[", "").replace("]]>", "");

                // Both the return code and the result code must be SUCCESS; 11 is the length of
                // the <prepay_id> opening tag, so the substring is the text between the tags.
                if (jsonData.contains("<return_code>SUCCESS</return_code>") && jsonData.contains("<result_code>SUCCESS</result_code>")) {
                    String prepayId = jsonData.substring(jsonData.indexOf("<prepay_id>") + 11, jsonData.indexOf("</prepay_id>"));
                    mWXPrepayId.postValue(prepayId);

                    // The order number and fee are kept in static fields on App, so they outlive
                    // this ViewModel.
                    App.orderId = outTradeNo;
                    App.total_fee = fee;
                } else {
                    mWXPrepayId.postValue("FAILED");
                }

                br.close();
                is.close();

            } catch (MalformedURLException e) {
                mLoadResult.postValue(NETWORK_ERROR);
            } catch (SocketTimeoutException e) {
                mLoadResult.postValue(NETWORK_TIMEOUT);
            } catch (IOException e) {
                mLoadResult.postValue(NETWORK_ERROR);
            } catch (Exception e) {
                mLoadResult.postValue(NETWORK_ERROR);
            } finally {
                if (httpURLConnection != null)
                    httpURLConnection.disconnect();
            }
        });
    }

    /**
     * Replaces the contents of mLicenseList with the objects of the JSON array, then posts the
     * list. Any parse error, including a missing field, is swallowed; if one happens mid-loop, the
     * list stays partly filled and nothing is posted.
     */
    private void parseLicenseList(String decryptedJSONString) {
        try {
            JSONArray contentArray = new JSONArray(decryptedJSONString);

            // The list is cleared in place rather than replaced, so holders of the reference from
            // getLicenseList see the new contents.
            if (mLicenseList != null)
                mLicenseList.clear();
            else
                mLicenseList = new ArrayList<ServerLicense>();

            for (int i = 0; i < contentArray.length(); i ++) {
                JSONObject jObject = contentArray.getJSONObject(i);
                ServerLicense cat = new ServerLicense();
                cat.id = jObject.getInt("id");
                cat.licenseName = jObject.getString("LicenseName");
                cat.price = jObject.getDouble("Price");
                cat.serviceMonths = jObject.getInt("ServiceMonths");
                cat.status = jObject.getInt("Status");
                cat.description = jObject.getString("Description");
                cat.memo = jObject.getString("Memo");

                mLicenseList.add(cat);
            }

            // The same list object is posted every time.
            mMediatorLiveDataLicenseList.postValue(mLicenseList);

        } catch (Exception e) {
            // Do nothing
        }
    }

    // Asks the server for the service end date after adding the selected license's months
    public void calculateServiceEndDate() {
        ((App)mApp).getAppExecutors().networkIO().execute(() -> {
            // The selected license is read before the try block, so mLicenseList must be loaded
            // and the index valid.
            Map<String, String> paramMap = new HashMap<String, String>();
            paramMap.put("username", App.encryptString(App.decryptString(mUserName).toLowerCase()));
            paramMap.put("service_months", Integer.toString(mLicenseList.get(mSelectedLicenseIndex).serviceMonths));

            HttpURLConnection httpURLConnection = null;

            try {
                URL url = new URL("https://www.vendor.example/pa/calculate_expiredate.php");
                httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setConnectTimeout(20000);
                httpURLConnection.setReadTimeout(15000);
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setRequestProperty("charset", "utf-8");
                httpURLConnection.setDoInput(true);
                httpURLConnection.setDoOutput(true);

                OutputStream os = httpURLConnection.getOutputStream();
                OutputStreamWriter writer = new OutputStreamWriter(os, "UTF-8");
                writer.write(App.getQuery(paramMap));
                writer.flush();
                writer.close();
                os.close();

                httpURLConnection.getResponseCode();

                InputStream is = new BufferedInputStream(httpURLConnection.getInputStream());

                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                StringBuilder response = new StringBuilder();
                String line;

                while ((line = br.readLine()) != null) {
                    response.append(line);
                }

                String jsonData = response.toString();

                // The raw reply is posted unparsed; every exception below is swallowed, so on
                // failure mNewServiceEndDate receives nothing.
                mNewServiceEndDate.postValue(jsonData);

                br.close();
                is.close();

            } catch (MalformedURLException e) {
            } catch (SocketTimeoutException e) {
            } catch (IOException e) {
            } catch (Exception e) {
            } finally {
                if (httpURLConnection != null)
                    httpURLConnection.disconnect();
            }

        });
    }

    /**
     * Needed because PurchaseViewModel has no no-argument constructor; it captures the arguments
     * and builds the ViewModel when the provider asks for one.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        private final Application mApplication;
        private final String mUserName;
        private final String mPassword;
        private final long mDateServiceEnd;

        public Factory(Application application, String userName, String password, long dateServiceEnd) {
            mApplication = application;
            mUserName = userName;
            mPassword = password;
            mDateServiceEnd = dateServiceEnd;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // modelClass is not checked; the result is always a PurchaseViewModel cast to T.
            return (T) new PurchaseViewModel(mApplication, mUserName, mPassword, mDateServiceEnd);
        }
    }
}
