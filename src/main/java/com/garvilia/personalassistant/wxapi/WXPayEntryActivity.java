/*
 * Receives the result of a WeChat Pay request started elsewhere in the app, shows it, and confirms
 * a reported success with an order query before treating the payment as done. The SDK handle made
 * in onCreate passes the starting intent, and any later one through onNewIntent, to onResp. A zero
 * code hands off to verifyPayment on a background executor, which posts an XML order query and
 * checks the trade state, order id and fee against App.orderId and App.total_fee. It then updates
 * the views on the UI thread and reports the payment to the app's server through
 * sendWXPayToServer. mPaySuccess decides where back navigation leads, and timer tasks close the
 * screen five seconds after a confirmed success or a cancel.
 */
package com.garvilia.personalassistant.wxapi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.ui.MainActivity;
import com.garvilia.personalassistant.util.MD5Util;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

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
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler
{
    private static final String TAG = "app_log";
    private IWXAPI api;
    private TextView textviewPayResult;
    private TextView textViewAutoReturn;
    /**
     * Time in milliseconds of the last accepted options-menu click; the starting 0 lets the first
     * click through.
     */
    private long mDateClickListItem = 0;
    /**
     * Becomes true only after verifyPayment has matched the order, and only on the UI thread;
     * onBackPressed reads it.
     */
    private boolean mPaySuccess = false;
    /**
     * Outcome of the server report: true only when the reply body equals the expected token, and
     * false on any exception.
     */
    private boolean mSendPaymentToServerResult = false;
    /**
     * Each task is built once in onCreate and scheduled at most once, 5000 ms after its trigger;
     * it runs on the Timer's own thread.
     */
    private TimerTask timerTaskSuccess;
    private TimerTask timerTaskGiveup;
    /**
     * Stored user name loaded by loadPreference; it stays empty when nothing was saved.
     */
    private String mUserName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpayentry);

        textviewPayResult = (TextView) findViewById(R.id.textview_pay_result);
        textViewAutoReturn = (TextView) findViewById(R.id.textview_pay_auto_return);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable d = AppCompatResources.getDrawable(this, R.drawable.ic_goback);
        getSupportActionBar().setHomeAsUpIndicator(d);
        findViewById(R.id.button_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Opens MainActivity and finishes this activity, so a confirmed payment screen is not left
        // on the back stack.
        timerTaskSuccess = new TimerTask()
        {
            @Override
            public void run()
            {
                Intent intent = new Intent(WXPayEntryActivity.this,
                        MainActivity.class);
                startActivity(intent);
                finish();
            }
        };

        timerTaskGiveup = new TimerTask()
        {
            @Override
            public void run()
            {
                finish();
            }
        };

        // Loads mUserName before handleIntent can lead to a server report that needs it.
        loadPreference();

        // The handle must exist before handleIntent here and in onNewIntent.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        // Hands the intent that started this activity to the SDK, which delivers the payment
        // result to onResp.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest result.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req)
    {
    }

    @Override
    public void onResp(BaseResp resp)
    {
        // Only pay responses are handled; any other response type is ignored.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX)
        {
            // Code 0 means success pending verification, -2 a user cancel and -1 an error; any
            // other code leaves the screen unchanged.
            switch (resp.errCode)
            {
                case 0:
                    // A zero code alone does not mark the payment as done; verifyPayment sets
                    // mPaySuccess only after the order query matches.
                    verifyPayment();
                    break;
                case -2:
                    mPaySuccess = false;
                    textviewPayResult.setText(R.string.pay_giveup);
                    textviewPayResult.setTextColor(getColor(R.color.danger));
                    textViewAutoReturn.setText(R.string.pay_auto_return_giveup);
                    textViewAutoReturn.setVisibility(View.VISIBLE);
                    // Closes the screen 5 seconds after a cancel.
                    new Timer().schedule(timerTaskGiveup, 5000);
                    break;
                case -1:
                    mPaySuccess = false;
                    textviewPayResult.setText(R.string.pay_failed);
                    textviewPayResult.setTextColor(getColor(R.color.danger));
                    // A failure shows the message but schedules no auto-return, so the user leaves
                    // by hand.
                    break;
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Preventing multiple clicks, using threshold of 1 second
        long lCurrentTime = System.currentTimeMillis();
        // Example: with the last accepted click at 10000 ms, a click at 10800 gives 800, below
        // 1000, and returns false without handling; a click at 11000 passes.
        if (lCurrentTime - mDateClickListItem < 1000)
        {
            return false;
        }
        mDateClickListItem = lCurrentTime;

        switch (item.getItemId())
        {
            // The up arrow goes through onBackPressed, so it follows the same success rule as the
            // return button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed()
    {
        // After a confirmed payment, back opens MainActivity instead of the previous screen; the
        // success timer is what finishes this activity.
        if (mPaySuccess)
        {
            Intent intent = new Intent(WXPayEntryActivity.this,
                    MainActivity.class);
            startActivity(intent);
        }
        else
        {
            super.onBackPressed();
        }
    }

    private void verifyPayment()
    {
        ((App) getApplication()).getAppExecutors().diskIO().execute(() ->
        {
            // Starts true and is set false only in the failure branches, so the report runs only
            // after a match. An exception skips the report because the call sits inside the try.
            boolean lWeChatPayResult = true;
            String out_trade_no = "";
            String total_fee = "";
            String time_end = "";
            String transaction_id = "";

            // Fields of the order query; the same fields are signed below.
            Map<String, String> xmlParms = new HashMap<String, String>();
            xmlParms.put("appid", "YOUR_WECHAT_APP_ID");
            xmlParms.put("mch_id", "YOUR_MCH_ID");
            String nonceStr = App.generateRandomString(30);
            xmlParms.put("nonce_str", nonceStr);
            xmlParms.put("out_trade_no", App.orderId);
            // Lists the fields in ascending name order with the same values as the map, plus the
            // key. A field added to the map must also be added here or the signature will not
            // match.
            String preStr = "appid=YOUR_WECHAT_APP_ID&mch_id=YOUR_MCH_ID"
                    + "&nonce_str=" + nonceStr
                    + "&out_trade_no=" + App.orderId + "&key=YOUR_API_KEY";
            // The signature is the upper-case MD5 of that string.
            String signStr = MD5Util.MD5(preStr).toUpperCase();
            xmlParms.put("sign", signStr);
            String xmlData = App.mapToXML(xmlParms);
            HttpURLConnection conn = null;
            try
            {
                URL url = new URL("https://api.mch.weixin.qq.com/pay/orderquery");
                conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(20000);
                conn.setReadTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("charset", "utf-8");
                conn.setDoInput(true);
                conn.setDoOutput(true);
                OutputStream os = new BufferedOutputStream(conn.getOutputStream());
                os.write(xmlData.getBytes());
                os.flush();
                os.close();
                // The status is not checked; getInputStream throws IOException on an error status,
                // and the catch below absorbs it.
                conn.getResponseCode();

                InputStream in = new BufferedInputStream(conn.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                StringBuilder sb = new StringBuilder();
                String line = "";
                while ((line = reader.readLine()) != null)
                {
                    sb.append(line);
                }

                // Stripping the CDATA markers turns <return_code><![CDATA[SUCCESS]]></return_code>
                // into <return_code>SUCCESS</return_code>, so the plain contains checks and
                // getXMLParaValue can match.
                final String sOrderQueryResult = sb.toString().replace("<![CDATA[", "")
                        .replace("]]>", "");

                // All three must succeed: the request was accepted, the query succeeded and the
                // trade is paid.
                if (sOrderQueryResult.contains("<return_code>SUCCESS</return_code>")
                        && sOrderQueryResult.contains("<result_code>SUCCESS</result_code>")
                        && sOrderQueryResult.contains("<trade_state>SUCCESS</trade_state>"))
                {
                    out_trade_no = getXMLParaValue(sOrderQueryResult, "out_trade_no");
                    total_fee = getXMLParaValue(sOrderQueryResult, "total_fee");
                    time_end = getXMLParaValue(sOrderQueryResult, "time_end");
                    transaction_id = getXMLParaValue(sOrderQueryResult, "transaction_id");

                    // Rejects a reply for another order or amount. The values are compared as
                    // exact strings, so the fee must be in the same form as App.total_fee, for
                    // example "100" against "100".
                    if (out_trade_no.equals(App.orderId)
                            && total_fee.equals(App.total_fee))
                    {
                        lWeChatPayResult = true;
                        // mPaySuccess and the views are changed only on the UI thread.
                        runOnUiThread(new Runnable()
                        {
                            public void run()
                            {
                                mPaySuccess = true;
                                App.reloadUserDetails = true;
                                textviewPayResult.setText(R.string.pay_success);
                                textviewPayResult.setTextColor(getColor(R.color.success));
                                textViewAutoReturn.setText
                                        (R.string.pay_auto_return_success);
                                textViewAutoReturn.setVisibility(View.VISIBLE);
                            }
                        });
                        // Scheduled from the executor thread, right after posting the UI update.
                        new Timer().schedule(timerTaskSuccess, 5000);
                    }
                    else
                    {
                        lWeChatPayResult = false;
                        runOnUiThread(new Runnable()
                        {
                            public void run()
                            {
                                mPaySuccess = false;
                                textviewPayResult.setText(R.string.pay_failed);
                                textviewPayResult.setTextColor(getColor(R.color.danger));
                            }
                        });
                    }
                }
                else
                {
                    lWeChatPayResult = false;
                    runOnUiThread(new Runnable()
                    {
                        public void run()
                        {
                            mPaySuccess = false;
                            textviewPayResult.setText(R.string.pay_failed);
                            textviewPayResult.setTextColor(getColor(R.color.danger));
                        }
                    });
                }

                reader.close();
                in.close();

                // The server report runs on this executor thread, after the UI update was posted.
                if (lWeChatPayResult)
                {
                    sendWXPayToServer(out_trade_no, transaction_id, total_fee, time_end);
                }
            }
            catch (MalformedURLException e)
            {

            }
            catch (SocketTimeoutException e)
            {

            }
            catch (IOException e)
            {

            }
            catch (Exception e)
            {

            }
            finally
            {
                // The connection is released on every path, including after an exception.
                if (conn != null)
                {
                    conn.disconnect();
                }
            }
        });
    }

    /**
     * Posts the confirmed payment to the app's server as form fields and records whether the
     * server acknowledged it. It runs on the caller's thread, here the disk IO executor.
     */
    private void sendWXPayToServer(String orderID, String WXPayOrderId, String totalFee, String OrderDate)
    {
        Map<String, String> dataToServer = new HashMap<String, String>();
        // Sends the stored user name decrypted, lowercased and encrypted again.
        dataToServer.put("username", App.encryptString(App.decryptString(mUserName).toLowerCase()));
        dataToServer.put("order_id", orderID);
        dataToServer.put("wxpay_order_id", WXPayOrderId);
        dataToServer.put("total_fee", totalFee);
        dataToServer.put("order_date", OrderDate);
        HttpURLConnection conn = null;
        try
        {
            URL url = new URL("https://www.vendor.example/pa/wxpay_client.php");
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("charset", "utf-8");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            OutputStream os = conn.getOutputStream();
            OutputStreamWriter osw = new OutputStreamWriter(os, "UTF-8");
            // App.getQuery turns the map into the request body, written as UTF-8.
            osw.write(App.getQuery(dataToServer));
            osw.flush();
            osw.close();
            os.close();

            conn.getResponseCode();

            InputStream is = new BufferedInputStream(conn.getInputStream());
            BufferedReader br = new BufferedReader(new InputStreamReader(is));

            String inputLine = "";
            StringBuilder result = new StringBuilder();

            while ((inputLine = br.readLine()) != null)
            {
                result.append(inputLine);
            }

            // Acknowledged only when the whole body, with its lines joined without separators,
            // equals exactly "BUDDHA".
            if (result.toString().equals("BUDDHA"))
            {
                mSendPaymentToServerResult = true;
            }
            else
            {
                mSendPaymentToServerResult = false;
            }

            br.close();
            is.close();
        }
        catch (MalformedURLException e)
        {
            mSendPaymentToServerResult = false;
        }
        catch (SocketTimeoutException e)
        {
            mSendPaymentToServerResult = false;
        }
        catch (IOException e)
        {
            mSendPaymentToServerResult = false;
        }
        catch (Exception e)
        {
            mSendPaymentToServerResult = false;
        }
        finally
        {
            if (conn != null)
            {
                conn.disconnect();
            }
        }
    }

    /**
     * Returns the text between the first opening tag and the first closing tag for para. For
     * "<total_fee>100</total_fee>", begin is 0 + 11 and end is 14, giving "100". If the closing
     * tag is missing, the end index is -1 and substring throws; verifyPayment's catch absorbs
     * that, so no report is sent.
     */
    private String getXMLParaValue(String content, String para)
    {
        String prefix = "<" + para + ">";
        String suffix = "</" + para + ">";
        String value = content.substring(content.indexOf(prefix) + prefix.length(),
                content.indexOf(suffix));
        return value;
    }

    private void loadPreference()
    {
        // Reads the private preference file; the default empty string covers a missing key.
        SharedPreferences preferences = getSharedPreferences("userdetails",
                Context.MODE_PRIVATE);
        mUserName = preferences.getString(getString
                (R.string.preference_key_user_name), "");
    }
}
