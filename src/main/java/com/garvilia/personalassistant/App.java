/*
 * Holds process-wide state for the app: the running Application instance, its context, lock and
 * display flags in public static fields, and helpers for string encoding, random strings, XML and
 * form-query building, and Wi-Fi checks. onCreate must run first, because it creates the
 * AppExecutors, stores the application context that both Wi-Fi checks read, and sets sInstance.
 * Data access flows from getRepository through getDatabase, which hands this instance and its
 * executors to AppDatabase, and the result goes to DataRepository.
 */
package com.garvilia.personalassistant;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.garvilia.personalassistant.db.AppDatabase;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Random;

public class App extends Application {
    /**
     * Process-wide flags with no accessors; any class may read or reset them directly, and they
     * return to these defaults only when the process restarts.
     */
    public static boolean reloadUserDetails = false;
    public static boolean lockApp = false;
    public static int lockReason;

    public static final int LOCK_REASON_EXPIRED = 0;
    public static final int LOCK_REASON_UID_DIFFERENT = 1;
    public static final int LOCK_REASON_INVALID_USERNAME_PASSWORD = 2;

    /**
     * Assigned in onCreate to the application context rather than an activity. Both Wi-Fi checks
     * read it and throw NullPointerException if they are called before onCreate.
     */
    public static Context context;

    public static int incomeExpenseColorType;
    public static boolean incomeExpenseColorTypeChanged = false;

    //customize actions
    public static final String CUSTOM_BROADCAST_MARK_COMPLETED = "com.garvilia.personalassistant.CUSTOM_BROADCAST_MARK_COMPLETED";
    public static final String CUSTOM_BROADCAST_START_SERVICE = "com.garvilia.personalassistant.CUSTOM_BROADCAST_START_SERVICE";

    public static String orderId = "";
    public static String total_fee = "";

    private AppExecutors mAppExecutors;
    private static App sInstance;

    private String notificationChannelId = "garvilia_personal_assistant";

    /**
     * Returns the instance stored by onCreate. Only a call made before onCreate constructs a new
     * App, and the platform has not attached that one to a context.
     */
    public static App getInstance() {
        if (sInstance == null) {
            sInstance = new App();
        }
        return sInstance;
    }

    /**
     * Maps each char code c to c*7-97, written in decimal with no separators. Example: 'a' (97)
     * gives 582, and "ab" gives "582589". decryptString can split this back only when every value
     * has exactly three digits, which holds for codes 29 to 156 and so for all printable ASCII.
     */
    public static String encryptString(String originalString){
        String encryptedString = "";
        int stringLength = originalString.length();
        for (int i = 0; i < stringLength; i++) {
            int originalChar = (int)originalString.charAt(i);
            int encryptedChar = originalChar * 7 - 97;
            encryptedString += Integer.toString(encryptedChar);
        }
        return encryptedString;
    }

    /**
     * Reverses encryptString by reading fixed three-digit chunks: "582" gives (582+97)/7 = 97,
     * which is 'a'. A length not divisible by three makes substring throw, and a non-numeric chunk
     * makes Integer.valueOf throw NumberFormatException.
     */
    public static String decryptString(String encryptedString){
        String decryptedString = "";
        int stringLength = encryptedString.length();
        for (int i = 0; i < stringLength; i+=3) {
            int encryptedChar = Integer.valueOf(encryptedString.substring(i, i+3));
            int decryptedChar = (encryptedChar + 97) / 7;
            decryptedString += (char)decryptedChar;
        }
        return decryptedString;
    }

    /**
     * Each character is drawn independently and uniformly from 36 digits and lowercase letters; a
     * length of 0 or less returns an empty string.
     */
    public static String generateRandomString(int length){
        Random random = new Random();

        String randomString = "";
        String selection = "1234567890abcdefghijklmnopqrstuvwxyz";
        for (int i=0; i<length; i++){
            int index = random.nextInt(selection.length());
            randomString += selection.charAt(index);
        }
        return randomString;
    }

    /**
     * Wraps each entry as <key>value</key> inside <xml>…</xml>, in the map's iteration order,
     * appending keys and values exactly as given. Example: {a=1} gives <xml><a>1</a></xml>, and an
     * empty map gives <xml></xml>.
     */
    public static String mapToXML(Map<String, String> map){
        StringBuffer stringBuffer =  new StringBuffer();
        stringBuffer.append("<xml>");
        for (Map.Entry<String, String> entry: map.entrySet()){
            stringBuffer.append("<" + entry.getKey() + ">");
            stringBuffer.append(entry.getValue());
            stringBuffer.append("</" + entry.getKey() + ">");
        }
        stringBuffer.append("</xml>");
        return stringBuffer.toString();
    }

    /**
     * Builds a form-urlencoded body: keys and values are URL-encoded as UTF-8, and the pairs are
     * joined by & in keySet order. Example: {q="a b", n=1} iterated in that order gives q=a+b&n=1;
     * an empty map gives an empty string.
     */
    public static String getQuery(final Map<String, String> mPostItems) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for(String itemName: mPostItems.keySet())
        {
            // The first flag places & only between pairs, never before the first pair or after the
            // last.
            if (first)
                first = false;
            else
                result.append("&");

            result.append(URLEncoder.encode(itemName, "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(mPostItems.get(itemName), "UTF-8"));
        }
        return result.toString();

    }
    /**
     * check if wifi is on and connected (this method is used before Android 10)
     * */
    public static boolean checkWifiOnAndConnectedBeforeAndroid9(){
        // Wi-Fi being enabled is not enough: getNetworkId returns -1 when the device is not
        // associated with any network.
        WifiManager wifiManager = (WifiManager)context.getSystemService(WIFI_SERVICE);
        if (wifiManager.isWifiEnabled()){
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo.getNetworkId() == -1) {
                return false;
            }else {
                return true;
            }
        }else {
            return false;
        }
    }
    /**
    * check if wifi is on and connected
    * */
    public static boolean checkWifiOnAndConnected(){
        // Below API 29 (Android 10) the WifiManager check is used; from API 29 on, the answer
        // comes from the transports of the active network.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
            return checkWifiOnAndConnectedBeforeAndroid9();
        }else {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
            // The result is true only when the current default network carries Wi-Fi, so a Wi-Fi
            // link that is not the active network reports false.
            Network network = connectivityManager.getActiveNetwork();
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
            connectivityManager.getLinkProperties(network);
            // no active network means no capabilities
            boolean isWifi = networkCapabilities != null
                    && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);

            if(isWifi) {
                return true;
            }else {
                return false;
            }
        }

    }

    /**
     * The executors are created here, before getDatabase can run. sInstance is replaced with the
     * platform-created instance, so getInstance returns the attached application from then on.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        mAppExecutors = new AppExecutors();
        context = getApplicationContext();
        sInstance = this;
    }
    /**
     * Passes mAppExecutors, which is null until onCreate has run on this instance.
     */
    public AppDatabase getDatabase() {
        return AppDatabase.getInstance(this, mAppExecutors);
    }

    /**
     * Each call goes through getDatabase, so the repository is always built on the
     * AppDatabase.getInstance result for this application.
     */
    public DataRepository getRepository() {
        return DataRepository.getInstance(getDatabase());
    }

    public AppExecutors getAppExecutors() {
        return mAppExecutors;
    }

    public String getNotificationChannelId() {
        return notificationChannelId;
    }

    /**
     * Changes the id only on this instance; callers that read it earlier keep the old value.
     */
    public void setNotificationChannelId(String notificationChannelId) {
        this.notificationChannelId = notificationChannelId;
    }
}
