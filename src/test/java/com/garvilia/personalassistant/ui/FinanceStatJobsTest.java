/*
 * Robolectric tests of finance statistics. Records are entered through FinanceJobsTest.record, a
 * date range is set in the duration picker, and the totals per year, month or day are read from
 * the result list and summary. The filters for category, activity and account apply only while
 * their boxes are checked, and the result is exported to xlsx. Every range lies within 2024.
 */
package com.garvilia.personalassistant.ui;

import static com.garvilia.personalassistant.ui.FinanceJobsTest.record;
import static com.garvilia.personalassistant.ui.FinanceJobsTest.rows;
import static org.junit.Assert.assertEquals;

import android.os.Environment;
import android.widget.DatePicker;
import android.widget.TextView;

import com.garvilia.personalassistant.Driver;
import com.garvilia.personalassistant.R;
import com.garvilia.stubs.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Arrays;

/** Finance statistics: FinanceStatActivity, DateDurationPickerActivity, FinanceStatResultActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN-h2000dp")
public class FinanceStatJobsTest {
    @Before
    public void setUp() throws Exception {
        StubServer.start();
    }

    /**
     * Three records: income of 1234.56 on 5 March, and expenses of 88 on 1 April and 12.3 on 2
     * April. The first two are booked to the same activity.
     */
    private static Driver recordsThenStat() throws Exception {
        Driver d = FinanceJobsTest.start();
        record(d, "收入", "1234.56", "2024-03-05", "兼职收入", "兼职工作2", "微信", "欢迎使用世新助理", "稿费");
        record(d, "支出", "88", "2024-04-01", "食品", "水果", "支付宝", "欢迎使用世新助理", "聚餐");
        record(d, "支出", "12.3", "2024-04-02", "交通", "公共交通", "现金", "无", "车费");
        return d.menu(R.id.financelist_toolbar_stat);
    }

    /**
     * Months are 1-based here and shifted to DatePicker's 0-based months, for example
     * updateDate(2024, 2, 4) for 4 March.
     */
    private static void range(Driver d, int beginMonth, int beginDay, int endMonth, int endDay) {
        d.click(R.id.textview_finance_stat_date_duration);
        ((DatePicker) d.view(R.id.date_begin_picker)).updateDate(2024, beginMonth - 1, beginDay);
        ((DatePicker) d.view(R.id.date_end_picker)).updateDate(2024, endMonth - 1, endDay);
        d.menu(R.id.date_time_picker_toolbar_ok);
    }

    @Test
    public void aRangeIsTotalledPerMonthOrPerDayWithASummary() throws Exception {
        Driver d = recordsThenStat();
        d.click("支出");
        range(d, 1, 1, 12, 31);
        d.click("按月").click("统计");
        // Per month, every month of the range gets a row, with 0.00 where nothing was spent. April
        // is -(88 + 12.30) = -100.30.
        assertEquals(Arrays.asList("0.00 2024年1月", "0.00 2024年2月", "0.00 2024年3月", "-100.30 2024年4月",
                "0.00 2024年5月", "0.00 2024年6月", "0.00 2024年7月", "0.00 2024年8月", "0.00 2024年9月",
                "0.00 2024年10月", "0.00 2024年11月", "0.00 2024年12月"), rows(d, R.id.statlist));
        assertEquals("2024年1月1日 至 2024年12月31日\n总支出: 100.30", ((TextView) d.view(R.id.textview_stat_summary)).getText().toString());
        d.menu(android.R.id.home).click("收入");
        range(d, 3, 4, 3, 6);
        d.click("按日").click("统计");
        // Per day, 3 to 6 March gives three rows, both end days included, and only the 5th holds
        // the income.
        assertEquals(Arrays.asList("0.00 2024年3月4日", "+1234.56 2024年3月5日", "0.00 2024年3月6日"), rows(d, R.id.statlist));
        assertEquals("2024年3月4日 至 2024年3月6日\n总收入: 1234.56", ((TextView) d.view(R.id.textview_stat_summary)).getText().toString());
    }

    @Test
    public void aRecordAtMidnightCountsOnItsDay() throws Exception {
        Driver d = FinanceJobsTest.start();
        d.menu(R.id.financelist_toolbar_add).click("支出").type(R.id.edittext_finance_money, "60");
        // The expense is stamped exactly at 00:00 on 1 March.
        JobSteps.pick(d, R.id.textview_finance_date, 2024, 3, 1, 0, 0);
        d.menu(R.id.general_toolbar_save).menu(R.id.financelist_toolbar_stat).click("支出");
        range(d, 3, 1, 3, 1);
        d.click("按日").click("统计");
        // A one-day range of 1 March still counts a record at its first instant.
        assertEquals(Arrays.asList("-60.00 2024年3月1日"), rows(d, R.id.statlist));
    }

    @Test
    public void aFilteredYearlyResultIsExportedWithTheFilterRowsOnTop() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Driver d = recordsThenStat();
        d.click("支出");
        range(d, 1, 1, 12, 31);
        // Only the 88 expense matches 食品 -> 水果, 欢迎使用世新助理 and 支付宝 together.
        d.click(R.id.check_finance_stat_category).select(R.id.spinner_finance_category, "食品")
                .select(R.id.spinner_finance_childcategory, "水果");
        d.click(R.id.check_finance_stat_huodong).select(R.id.spinner_finance_stat_huodong, "欢迎使用世新助理");
        d.click(R.id.check_finance_stat_account).select(R.id.spinner_finance_stat_account, "支付宝");
        d.click("按年").click("统计");
        assertEquals(Arrays.asList("-88.00 2024年"), rows(d, R.id.statlist));
        d.menu(R.id.financestatresult_toolbar_export_xlsx);
        // The export puts each active filter and the total above the result rows, one label and
        // value per row.
        assertEquals(Arrays.asList(
                Arrays.asList("日期:", "2024年1月1日 至 2024年12月31日"),
                Arrays.asList("分类:", "食品 -> 水果"),
                Arrays.asList("活动:", "欢迎使用世新助理"),
                Arrays.asList("账户:", "支付宝"),
                Arrays.asList("总支出:", "88.00"),
                Arrays.asList("2024年", "-88.00")), FinanceJobsTest.sharedXlsxRows(d));
        // With the filters unchecked again, the picks left in their lists no longer apply.
        d.menu(android.R.id.home).click(R.id.check_finance_stat_category).click(R.id.check_finance_stat_huodong)
                .click(R.id.check_finance_stat_account).click("统计");
        // With all three boxes unchecked the choices still in their spinners are ignored, and the
        // year totals both expenses again.
        assertEquals(Arrays.asList("-100.30 2024年"), rows(d, R.id.statlist));
    }
}
