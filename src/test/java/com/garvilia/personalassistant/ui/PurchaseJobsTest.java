/*
 * Robolectric tests of the purchase screen and the update check, with StubServer answering the
 * app's network calls. The purchase test registers through the AccountJobsTest helpers and checks
 * the four price options and the extended end date. It then tries WeChat pay, which cannot go
 * ahead, so the stored service end stays 0 and My still shows the trial. The update test changes
 * the version the stub reports between two checks.
 */
package com.garvilia.personalassistant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.garvilia.personalassistant.Driver;
import com.garvilia.personalassistant.R;
import com.garvilia.stubs.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** The purchase screen and the update check from Settings. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseJobsTest {

    /**
     * Returns the date this many months from now in the app's display format; Calendar.add clamps
     * the day, so one month from a 31st gives the last day of the next month.
     */
    private static String monthsAhead(int months) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, months);
        return new SimpleDateFormat("yyyy年M月d日").format(c.getTime());
    }

    @Test
    public void purchaseScreenShowsFourLicencesAndPayEndsUnpaid() throws Exception {
        StubServer.start();
        Driver d = Driver.launch(MainActivity.class).idle().click("同意").click("注册并订购");
        AccountJobsTest.register(d, "alice", "12345678");
        // Before any option is clicked, the end date shown is one month from now.
        AccountJobsTest.see(d, "续费后使用期限延长至" + monthsAhead(1));
        assertTrue(d.screenText().contains("8元\n一个月\n38元\n半年\n68元\n一年\n118元\n两年\n"));
        AccountJobsTest.see(d.click("两年"), "续费后使用期限延长至" + monthsAhead(24));
        assertEquals("118元", ((TextView) d.view(R.id.textview_purchase_pay_amount)).getText().toString());
        d.click("微信支付");
        // WeChat is not installed, so paying only shows this toast.
        assertEquals("未安装微信，无法支付！", d.toast());
        d.back().click("我的");
        Context app = RuntimeEnvironment.getApplication();
        // The service end is still 0 and the licence line still shows the trial.
        assertEquals(0, app.getSharedPreferences("userdetails", Context.MODE_PRIVATE)
                .getLong(app.getString(R.string.preference_key_date_service_end), -1));
        assertTrue(((TextView) d.view(R.id.textview_my_license)).getText().toString().startsWith("试用期至"));
    }

    @Test
    public void updateCheckFromSettingsSaysLatestThenOffersANewerVersion() throws Exception {
        StubServer stub = StubServer.start();
        Driver d = Driver.launch(MainActivity.class).idle().click("同意").click("确定").click("我的")
                .click(R.id.layout_my_settings).click(R.id.layout_setting_check_update);
        AccountJobsTest.see(d, "您所使用的已经是最新版本。");
        // Raising the version the stub reports makes the second check offer an update with its
        // notes.
        stub.setVersion(29, "3.2.9", "修正提醒。", "https://www.vendor.example/pa/personalassistant-3.2.9.apk");
        d.back().click(R.id.layout_setting_check_update);
        AccountJobsTest.see(d, "发现新版本3.2.9，更新内容如下：\n修正提醒。\n取消\n下载更新");
    }
}
