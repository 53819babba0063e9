/*
 * Robolectric tests of the finance settings screens: expense and income categories with their
 * child categories, moving records out of a category before it is deleted, accounts, and the
 * income/expense colour choice. They reuse FinanceJobsTest's start, record, rows and flag helpers,
 * and leave and reach each screen with the toolbar's home item. Counts in category rows ("财务记录:
 * n", "二级分类(n)") are checked after each change.
 */
package com.garvilia.personalassistant.ui;

import static com.garvilia.personalassistant.ui.FinanceJobsTest.flag;
import static com.garvilia.personalassistant.ui.FinanceJobsTest.record;
import static com.garvilia.personalassistant.ui.FinanceJobsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.garvilia.personalassistant.Driver;
import com.garvilia.personalassistant.R;
import com.garvilia.stubs.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Finance settings: categories and child categories, moving records, accounts, colours. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN-h2000dp")
public class FinanceSettingJobsTest {
    @Before
    public void setUp() throws Exception {
        StubServer.start();
    }

    @Test
    public void categoriesAndChildCategoriesAreAddedEditedClonedAndDeleted() throws Exception {
        Driver d = FinanceJobsTest.start().menu(R.id.financelist_toolbar_settings).click("支出分类");
        d.menu(R.id.list_toolbar_add).type(R.id.edittext_financecategory_name, "宠物").menu(R.id.general_toolbar_save);
        d.click("宠物").type(R.id.edittext_financecategory_name, "宠物用品");
        // A rotation keeps the typed name.
        assertEquals("宠物用品", JobSteps.text(d.recreate(), R.id.edittext_financecategory_name));
        d.menu(R.id.general_toolbar_save);
        // A cloned category is named with a "(1)" suffix, here 宠物用品(1).
        d.longClick("宠物用品").click("复制");
        // Each category row has its own child-category button; it opens the child list of 宠物用品.
        d.click(JobSteps.rowLayout(d, "宠物用品", R.id.layout_finance_category_item).findViewById(R.id.financecategory_button_childcategory));
        d.menu(R.id.list_toolbar_add).type(R.id.edittext_financechildcategory_name, "猫粮").menu(R.id.general_toolbar_save);
        d.click("猫粮").type(R.id.edittext_financechildcategory_name, "猫粮罐头").menu(R.id.general_toolbar_save);
        d.longClick("猫粮罐头").click("复制");
        // The clone of 猫粮罐头 is 猫粮罐头(1). Deleting it leaves one child category with no records.
        d.longClick("猫粮罐头(1)").click("删除");
        d.viewWithText("确定要删除二级分类 \"猫粮罐头(1)\" ?");
        d.click("是");
        assertEquals("[猫粮罐头 财务记录: 0]", rows(d, R.id.financechildcategorylist).toString());
        // Returning to the expense list shows both categories, and the renamed one with its one
        // child category.
        List<String> expense = d.menu(android.R.id.home).idle().screenText().lines().toList();
        assertTrue(expense.toString(), expense.containsAll(List.of("宠物用品", "宠物用品(1)", "二级分类(1)")));
        d.menu(android.R.id.home).click("收入分类");
        // Categories added under expense never appear among income categories.
        assertFalse(d.screenText().contains("宠物"));
    }

    @Test
    public void aCategoryInUseIsDeletedAfterItsRecordsAreMoved() throws Exception {
        Driver d = FinanceJobsTest.start();
        record(d, "收入", "50", null, "兼职收入", "兼职工作1", "现金", "无", "稿费");
        d.menu(R.id.financelist_toolbar_settings).click("收入分类");
        d.longClick("兼职收入").click("删除");
        // A category used by a record cannot be deleted straight away; the dialog counts the
        // records and offers to move them.
        d.viewWithText("1条记录使用了此分类。\n\n请先将这些记录的分类修改为其它分类，然后再删除此分类。");
        d.click("更改分类");
        assertTrue(d.top() instanceof ChangeFinanceCategoryActivity);
        // Records of child category 兼职工作1 are moved to 投资收入 -> 股票; the screen shows one affected
        // income record before the change.
        d.select(R.id.spinner_original_finance_childcategory, "兼职工作1")
                .select(R.id.spinner_new_finance_category, "投资收入").select(R.id.spinner_new_finance_childcategory, "股票");
        d.viewWithText("受影响的收入记录数： 1");
        d.click(R.id.button_change_finance_category);
        assertEquals("记录的分类已更改。", d.toast());
        d.menu(android.R.id.home);
        // After the move 兼职收入 has no records and keeps its three child categories, while 投资收入 has
        // one record and two child categories. Index 0 is the category above them.
        assertEquals("兼职收入 财务记录: 0 二级分类(3)", rows(d, R.id.categorylist).get(1));
        assertEquals("投资收入 财务记录: 1 二级分类(2)", rows(d, R.id.categorylist).get(2));
        // With no records left, the delete only asks for a plain confirmation.
        d.longClick("兼职收入").click("删除");
        d.viewWithText("确定要删除分类 \"兼职收入\" ?");
        d.click("是");
        assertFalse(d.screenText().contains("兼职收入"));
        d.menu(android.R.id.home).menu(android.R.id.home);
        // Two home presses lead back to the finance list, where row 1, below the month header, now
        // shows the new category.
        assertTrue(rows(d, R.id.financelist).get(1).startsWith("+50.00 投资收入 -> 股票"));
    }

    @Test
    public void accountsAreAddedEditedPinnedAndDeletedFromSettings() throws Exception {
        Driver d = Driver.launch(MainActivity.class).idle().click("同意").click("确定").click("我的");
        d.click(R.id.layout_my_settings).click("收支设置").click("账户");
        d.menu(R.id.list_toolbar_add).type(R.id.edittext_account_name, "银行卡")
                .type(R.id.edittext_account_description, "工资卡").menu(R.id.general_toolbar_save);
        d.click("银行卡").type(R.id.edittext_account_name, "招商银行").menu(R.id.general_toolbar_save);
        // The new account follows the three default accounts, at index 3.
        assertEquals("招商银行 工资卡", rows(d, R.id.accountlist).get(3));
        d.longClick("招商银行").click("置顶");
        // Instead of asserting at once, this waits until the pinned account reaches row 0.
        d.until(() -> rows(d, R.id.accountlist).get(0).equals("招商银行 工资卡"));
        d.longClick("招商银行").click("删除");
        d.viewWithText("确定要删除账户 \"招商银行\" ?");
        d.click("是");
        // Only the three default accounts remain, in their first order.
        assertEquals("[现金 现金收支账户, 微信 微信收支账户, 支付宝 支付宝收支账户]", rows(d, R.id.accountlist).toString());
    }

    @Test
    public void theFinanceListTakesTheChosenIncomeExpenseColours() throws Exception {
        Driver d = FinanceJobsTest.start();
        record(d, "收入", "50", null, "兼职收入", "兼职工作1", "现金", "无", "稿费");
        record(d, "支出", "20", null, "食品", "水果", "现金", "无", "水果");
        // Choosing red for income and green for expense swaps the flag icons of the list rows.
        d.menu(R.id.financelist_toolbar_settings).click("收支颜色").click("收入红色，支出绿色");
        d.menu(android.R.id.home).menu(android.R.id.home);
        assertEquals(R.drawable.ic_income_listitem_red, flag(d, "+50.00"));
        assertEquals(R.drawable.ic_expense_listitem_green, flag(d, "-20.00"));
        // The choice is stored as 1 under "income_expense_color" in the "userdetails" preferences.
        assertEquals(1, d.top().getSharedPreferences("userdetails", Context.MODE_PRIVATE).getInt("income_expense_color", 0));
    }
}
