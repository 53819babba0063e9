/*
 * Robolectric tests drive the huodong list through the JobSteps helpers. Each test starts from a
 * new install with start(), acts through the Driver, and checks two things: what the screen shows,
 * using whole-line matches from shows(), and what the database holds, using sql(). Lists update
 * asynchronously, so every screen check that follows an action first waits with until(). The tests
 * cover the seeded data, adding a huodong with its empty-subject check, the row menu's pin, clone
 * and delete, and the row buttons that open other tabs filtered to one huodong.
 */
package com.garvilia.personalassistant.ui;

import static com.garvilia.personalassistant.ui.JobSteps.clickInRow;
import static com.garvilia.personalassistant.ui.JobSteps.start;
import static com.garvilia.personalassistant.ui.JobSteps.shows;
import static com.garvilia.personalassistant.ui.JobSteps.sql;
import static com.garvilia.personalassistant.ui.JobSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvilia.personalassistant.Driver;
import com.garvilia.personalassistant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HuodongJobsTest {
    private static final String COUNTS = "SELECT (SELECT COUNT(*) FROM Huodong) || ' ' || (SELECT COUNT(*) FROM Account)"
            + " || ' ' || (SELECT COUNT(*) FROM Note) || ' ' || (SELECT COUNT(*) FROM Todo) || ' ' || (SELECT COUNT(*) FROM RecentUse)"
            + " || ' ' || (SELECT COUNT(*) FROM FinanceCategory) || ' ' || (SELECT COUNT(*) FROM FinanceChildCategory)";

    @Test
    public void seedDataIsWrittenOnceWithMatchingCounts() throws Exception {
        start();
        assertEquals("5 3 4 3 1 15 56", sql(COUNTS));
        // A second launch of MainActivity must not seed again; a repeated seed would raise the
        // counts compared on the next line.
        until(Driver.launch(MainActivity.class), "欢迎使用世新助理");
        assertEquals("5 3 4 3 1 15 56", sql(COUNTS));
        // The query lists each category whose stored childCategoryCount differs from its actual
        // number of child rows, so an empty result means every count matches.
        assertEquals("", sql("SELECT name FROM FinanceCategory c WHERE childCategoryCount"
                + " != (SELECT COUNT(*) FROM FinanceChildCategory WHERE categoryId = c.id)"));
        assertEquals("4|3", sql("SELECT totalNote || '|' || totalTodo FROM Huodong WHERE id = 1"));
    }

    @Test
    public void addsAHuodongAndRefusesAnEmptySubject() throws Exception {
        // Saving at once with an empty subject must show the error dialog instead of saving.
        Driver d = start().menu(R.id.list_toolbar_add).menu(R.id.general_toolbar_save);
        assertTrue(shows(d, "活动名称不能为空。"));
        // After 确定 dismisses the dialog the editor is still open; the 紧急 choice is stored as
        // importance 2, as the query below checks.
        d.click("确定").type(R.id.edittext_huodong_subject, "搬家").click("紧急")
                .type(R.id.edittext_huodong_description, "下月搬到新房").menu(R.id.general_toolbar_save);
        until(d, "搬家");
        assertTrue(shows(d, "下月搬到新房"));
        assertEquals("2|下月搬到新房", sql("SELECT importance || '|' || description FROM Huodong WHERE subject = '搬家'"));
    }

    @Test
    public void editsPinsClonesAndDeletesAHuodong() throws Exception {
        Driver d = start().click("日常生活");
        assertTrue(shows(d, "编辑活动") && shows(d, "日常生活"));
        d.type(R.id.edittext_huodong_subject, "家务").menu(R.id.general_toolbar_save);
        until(d, "家务");
        assertFalse(shows(d, "日常生活"));

        d.longClick("家务").click("置顶");
        RecyclerView list = d.view(R.id.huodonglist);
        // Pinning moves the row asynchronously, so this step scrolls to the top and retries until
        // the first laid-out child shows the pinned subject.
        d.until(() -> {
            list.scrollToPosition(0);
            return ((TextView) list.getChildAt(0).findViewById(R.id.textview_huodong_subject)).getText().toString().equals("家务");
        });
        assertEquals("家务", ((TextView) list.getChildAt(0).findViewById(R.id.textview_huodong_subject)).getText().toString());

        // A clone is saved under its subject with (1) appended.
        until(d.longClick("家务").click("复制"), "家务(1)");
        d.longClick("家务(1)").click("删除").click("是");
        d.until(() -> !shows(d, "家务(1)"));
        assertFalse(shows(d, "家务(1)"));
        // Deleting is soft: the Huodong row stays with dateDeleted set, and a DeletedItem row of
        // type 0 records its title.
        assertEquals("家务(1)", sql("SELECT subject FROM Huodong WHERE dateDeleted > 0"));
        assertEquals("0|家务(1)", sql("SELECT type || '|' || titleLeft FROM DeletedItem"));
    }

    @Test
    public void rowOpensItsFinanceTodosAndNotesFiltered() throws Exception {
        Driver d = start();
        until(clickInRow(d, "欢迎使用世新助理", R.id.huodong_todo), "定期备份数据");
        assertTrue(shows(d, "待办") && shows(d, "欢迎使用世新助理"));

        // The row click switched tabs, so the huodong tab is reopened before the next row click.
        d.click(R.id.navigation_menu_main_huodong);
        until(clickInRow(until(d, "日常生活"), "日常生活", R.id.huodong_note), "日常生活");
        assertTrue(shows(d, "笔记"));
        // This welcome note belongs to another huodong, so its absence shows that the note list is
        // filtered.
        assertFalse(shows(d, "世新助理能做什么?"));

        d.click(R.id.navigation_menu_main_huodong);
        until(clickInRow(until(d, "日常生活"), "日常生活", R.id.huodong_finance), "日常生活");
        assertTrue(shows(d, "财务"));
    }
}
