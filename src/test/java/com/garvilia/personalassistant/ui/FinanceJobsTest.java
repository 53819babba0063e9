/*
 * Robolectric tests that drive MainActivity's finance tab: recording income and expenses, the
 * month-grouped list with its totals, editing, cloning and deleting to the recycle bin, and xlsx
 * export. The static helpers start, record, rows, sharedXlsxRows and flag are shared with the
 * other finance test classes. They fill the editor through Driver, read each RecyclerView row as
 * one space-joined string, and unzip the shared workbook to compare cells. The 2000dp-high screen
 * qualifier gives the lists room to lay out every row.
 */
package com.garvilia.personalassistant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.garvilia.personalassistant.Driver;
import com.garvilia.personalassistant.R;
import com.garvilia.stubs.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

/** Finance records and the monthly list, run from MainActivity's finance tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN-h2000dp")
public class FinanceJobsTest {
    @Before
    public void setUp() throws Exception {
        StubServer.start();
    }

    static Driver start() throws Exception {
        // JobSteps.start brings up the main screen, and the finance tab is opened on top of it.
        return JobSteps.start().click("财务");
    }

    /** Records one income or expense in the editor; a null date keeps the editor's "now". */
    static void record(Driver d, String type, String money, String date, String category, String child,
                       String account, String huodong, String description) {
        // Opens the editor from the toolbar's add item, picks the income or expense type and types
        // the amount.
        d.menu(R.id.financelist_toolbar_add).click(type).type(R.id.edittext_finance_money, money);
        if (date != null) {
            d.click(R.id.textview_finance_date);
            // The date is "yyyy-MM-dd" and DatePicker months are zero-based. So "2024-03-05"
            // becomes updateDate(2024, 2, 5).
            String[] ymd = date.split("-");
            DatePicker datePicker = d.view(R.id.date_picker);
            datePicker.updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
            TimePicker timePicker = d.view(R.id.time_picker);
            // The time is always set to 09:30, which is the time the list rows and exported cells
            // show for dated records.
            timePicker.setHour(9);
            timePicker.setMinute(30);
            d.menu(R.id.date_time_picker_toolbar_ok);
        }
        d.select(R.id.spinner_finance_category_name, category).select(R.id.spinner_finance_childcategory_name, child)
                .select(R.id.spinner_finance_account_name, account).select(R.id.spinner_finance_huodong_subject, huodong)
                .type(R.id.edittext_finance_description, description).menu(R.id.general_toolbar_save);
    }

    /** The rows of a list on screen, each row's texts joined by spaces. */
    static List<String> rows(Driver d, int listId) {
        // getChildCount counts only the rows laid out on screen, so any row scrolled out of view
        // would be missed.
        RecyclerView list = d.view(listId);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Newlines inside a row become spaces, so a row reads like "2024年4月 收入0.00  支出88.00".
            rows.add(Driver.text(list.getChildAt(i)).trim().replace('\n', ' '));
        }
        return rows;
    }

    /** The cells of the xlsx file in the last share intent, row by row. */
    static List<List<String>> sharedXlsxRows(Driver d) throws Exception {
        // The newest external intent is the share chooser; its inner intent carries the workbook
        // Uri.
        Intent send = d.external.get(d.external.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The Uri must come from the app's FileProvider under the "documents" path. The file is
        // then found by its last segment in the external documents folder.
        assertEquals("com.garvilia.personalassistant.fileprovider/documents", uri.getAuthority() + "/" + uri.getPathSegments().get(0));
        File file = new File(d.top().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), uri.getLastPathSegment());
        List<List<String>> rows = new ArrayList<>();
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(file))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                // Only the first worksheet is parsed; other workbook entries are skipped.
                if (!entry.getName().equals("xl/worksheets/sheet1.xml")) continue;
                NodeList cells = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                        .parse(new ByteArrayInputStream(zip.readAllBytes())).getElementsByTagName("c");
                for (int i = 0; i < cells.getLength(); i++) {
                    String ref = ((Element) cells.item(i)).getAttribute("r");
                    // A cell reference such as "C2" gives row 2-1=1 and column 'C'-'A'=2. It works
                    // only for single-letter columns.
                    int row = Integer.parseInt(ref.substring(1)) - 1;
                    while (rows.size() <= row) rows.add(new ArrayList<>());
                    while (rows.get(row).size() < ref.charAt(0) - 'A') rows.get(row).add("");
                    rows.get(row).add(cells.item(i).getTextContent());
                }
            }
        }
        return rows;
    }

    static int flag(Driver d, String money) {
        ImageView flag = JobSteps.rowLayout(d, money, R.id.layout_finance_item).findViewById(R.id.flag);
        // Returns the drawable resource the flag icon of the row showing that amount was created
        // from, as Robolectric's shadow records it.
        return shadowOf(flag.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void recordsShowUnderTheirMonthWithTheMonthTotals() throws Exception {
        Driver d = start();
        record(d, "收入", "1234.56", "2024-03-05", "兼职收入", "兼职工作2", "微信", "欢迎使用世新助理", "稿费");
        record(d, "支出", "88", "2024-04-01", "食品", "水果", "支付宝", "无", "聚餐");
        record(d, "支出", "12.3", "2024-03-20", "交通", "公共交通", "现金", "无", "车费");

        List<String> rows = rows(d, R.id.financelist);
        // Two month headers, each followed by its records, with April above March. The March
        // header sums income 1234.56 and expense 12.30.
        assertEquals(5, rows.size());
        assertEquals("2024年4月 收入0.00  支出88.00", rows.get(0));
        assertTrue(rows.get(1), rows.get(1).startsWith("-88.00 食品 -> 水果"));
        assertEquals("2024年3月 收入1234.56  支出12.30", rows.get(2));
        assertTrue(rows.get(3), rows.get(3).startsWith("-12.30 交通 -> 公共交通"));
        // The date part is matched loosely as anything holding 3 and then 5 before the 09:30 time.
        assertTrue(rows.get(4), rows.get(4).matches("\\+1234\\.56 兼职收入 -> 兼职工作2 .*3.*5.* 09:30 描述: 稿费 账户: 微信 活动: 欢迎使用世新助理"));
        assertEquals(R.drawable.ic_income_listitem_green, flag(d, "+1234.56"));
        assertEquals(R.drawable.ic_expense_listitem_red, flag(d, "-88.00"));
        // A rotation shows the same months and totals.
        assertEquals(rows, rows(d.recreate(), R.id.financelist));
        // Changing only a record's date asks before leaving, and moves the record to its month.
        d.click("+1234.56");
        // Only the date changes, to 2024-04-02, so leaving with back raises the save prompt.
        JobSteps.pick(d, R.id.textview_finance_date, 2024, 4, 2, 9, 30);
        d.back();
        d.viewWithText("是否保存修改？");
        d.click("是");
        // After saving, the income has moved to April, whose header now reads income 1234.56
        // against expense 88.00.
        assertEquals("2024年4月 收入1234.56  支出88.00", rows(d, R.id.financelist).get(0));
    }

    @Test
    public void anEmptyOrZeroAmountIsRefused() throws Exception {
        Driver d = start();
        // Saving with no amount typed gives the empty-amount message, while "0" gives the
        // must-be-above-zero one.
        d.menu(R.id.financelist_toolbar_add).click("收入").menu(R.id.general_toolbar_save);
        d.viewWithText("收入金额不能为空。");
        d.click("确定").type(R.id.edittext_finance_money, "0").menu(R.id.general_toolbar_save);
        d.viewWithText("收入金额必须大于0。");
        // A lone point gets its 0, so that saving parses it.
        d.click("确定").type(R.id.edittext_finance_money, ".").menu(R.id.general_toolbar_save);
        d.viewWithText("收入金额必须大于0。");
        d.click("确定");
        // The lone "." is kept as "0." after the refusal, and the editor stays open.
        assertEquals("0.", JobSteps.text(d, R.id.edittext_finance_money));
        assertTrue(d.top() instanceof FinanceActivity);
        // MoneyValueFilter takes digits and one point with two decimals at most.
        EditText money = d.type(R.id.edittext_finance_money, "12.3").view(R.id.edittext_finance_money);
        // "12.3" takes the "4" as its second decimal. The "5" would be a third decimal and the "x"
        // is not a digit, so both are dropped and "12.34" stays.
        money.append("4");
        money.append("5");
        money.append("x");
        assertEquals("12.34", money.getText().toString());
    }

    @Test
    public void aRecordIsEditedClonedAndDeletedToTheRecycleBin() throws Exception {
        Driver d = start();
        record(d, "收入", "100", null, "兼职收入", "兼职工作1", "现金", "无", "稿费");
        d.click("+100.00");
        d.viewWithText("编辑收支记录");
        d.type(R.id.edittext_finance_money, "120").menu(R.id.general_toolbar_save);
        // After the edit the record shows +120.00; cloning it gives three rows, one month header
        // and two records.
        d.longClick("+120.00").click("复制");
        assertEquals(3, rows(d, R.id.financelist).size());
        // Deleting moves one copy to the recycle bin, leaving the header and one record.
        d.longClick("+120.00").click("删除");
        d.viewWithText("确定要将财务记录 \"+120.00\" 放入回收站吗?");
        d.click("是");
        assertEquals(2, rows(d, R.id.financelist).size());
        d.click("我的").click(R.id.layout_my_recycle_bin);
        // The recycle bin lists the deleted record's amount and categories, followed by its
        // deletion time.
        assertTrue(d.screenText().contains("+120.00\n兼职收入 -> 兼职工作1\n删除时间"));
    }

    @Test
    public void theShownRecordsOfAHuodongAreBulkDeleted() throws Exception {
        Driver d = start();
        record(d, "收入", "100", null, "兼职收入", "兼职工作1", "现金", "欢迎使用世新助理", "稿费");
        record(d, "支出", "30", null, "食品", "水果", "现金", "无", "水果");
        d.click("活动");
        // The activities tab shows the income of 100 booked to the 欢迎使用世新助理 activity.
        assertTrue(d.screenText().contains("收入100.00"));
        d.click("财务").select(R.id.spinner_huodong_subject, "欢迎使用世新助理");
        // Filtered by that activity the list has two rows, a month header and the one income. The
        // bulk delete names just that one record.
        assertEquals(2, rows(d, R.id.financelist).size());
        d.menu(R.id.financelist_toolbar_delete_list);
        d.viewWithText("确定要将列表中的 1 条财务记录放入回收站吗?");
        d.click("是");
        assertEquals(0, rows(d, R.id.financelist).size());
        d.select(R.id.spinner_huodong_subject, "全部活动");
        // With all activities shown again, the expense booked to 无 is still there below its month
        // header.
        assertTrue(rows(d, R.id.financelist).get(1).startsWith("-30.00"));
        d.click("活动");
        // The activity's income total no longer shows once its record is in the bin.
        assertFalse(d.screenText().contains("收入100.00"));
        d.click("我的").click(R.id.layout_my_recycle_bin);
        String bin = d.screenText();
        assertTrue(bin.contains("+100.00"));
        assertFalse(bin, bin.contains("0.00\n未分类"));
    }

    @Test
    public void theShownRecordsAreExportedToXlsxAndShared() throws Exception {
        // The workbook is written to external storage, which must read as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Driver d = start();
        record(d, "收入", "1234.56", "2024-03-05", "兼职收入", "兼职工作2", "微信", "欢迎使用世新助理", "稿费");
        d.menu(R.id.financelist_toolbar_export_xlsx);
        assertEquals(Intent.ACTION_CHOOSER, d.external.get(0).getAction());
        // The sheet holds a header row, then a month row with the month totals in the amount
        // column, then one row per record.
        assertEquals(Arrays.asList(
                Arrays.asList("日期", "金额", "类型", "分类", "二级分类", "说明", "活动", "账户"),
                Arrays.asList("2024年3月", "收入1234.56  支出0.00", "", "", "", "", "", ""),
                Arrays.asList("2024年3月5日 09:30", "+1234.56", "收入", "兼职收入", "兼职工作2", "稿费", "欢迎使用世新助理", "微信")),
                sharedXlsxRows(d));
    }
}
