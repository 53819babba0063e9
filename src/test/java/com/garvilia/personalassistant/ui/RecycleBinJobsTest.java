package com.garvilia.personalassistant.ui;

import static com.garvilia.personalassistant.ui.JobSteps.start;
import static com.garvilia.personalassistant.ui.JobSteps.search;
import static com.garvilia.personalassistant.ui.JobSteps.shows;
import static com.garvilia.personalassistant.ui.JobSteps.sql;
import static com.garvilia.personalassistant.ui.JobSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garvilia.personalassistant.Driver;
import com.garvilia.personalassistant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecycleBinJobsTest {

    /** Deletes the huodong 日常生活, the todo 定期备份数据 and the note 本机存储数据更安全 from their lists. */
    private static Driver deleteThree() throws Exception {
        // Each delete needs the 是 confirmation, and each tab switch waits for its item to show
        // before the long press.
        Driver d = start().longClick("日常生活").click("删除").click("是");
        until(d.click(R.id.navigation_menu_main_todo), "定期备份数据").longClick("定期备份数据").click("删除").click("是");
        until(d.click(R.id.navigation_menu_main_note), "本机存储数据更安全").longClick("本机存储数据更安全").click("删除").click("是");
        return d;
    }

    private static Driver openBin(Driver d) throws Exception {
        // Waiting for the 删除时间 label ensures the bin's rows have loaded.
        return until(d.click(R.id.navigation_menu_main_my), "回收站").click("回收站").until(() -> d.screenText().contains("删除时间"));
    }

    @Test
    public void listsDeletedItemsWithTheirTypeAndSearchesThem() throws Exception {
        Driver d = deleteThree();
        until(d.click(R.id.navigation_menu_main_finance), "全部活动");
        // Adding a finance entry of 35 puts a finance item in the bin as well; it is listed as
        // +35.00.
        d.menu(R.id.financelist_toolbar_add).type(R.id.edittext_finance_money, "35").menu(R.id.general_toolbar_save);
        until(d, "+35.00").longClick("+35.00").click("删除").click("是");
        openBin(d);
        until(d, "+35.00");
        assertTrue(d.screenText().contains("本机存储数据更安全\n删除时间"));
        for (String type : new String[]{"活动", "财务", "待办", "笔记"}) {
            assertTrue(type, shows(d, type));
        }
        search(d, R.id.deleteditemlist_toolbar_search, "备份", "回收站(搜索结果)");
        // Search results replace the list asynchronously, so the step waits until an item that
        // does not match is gone.
        d.until(() -> !shows(d, "日常生活"));
        assertTrue(shows(d, "定期备份数据") && shows(d, "待办"));
        assertFalse(shows(d, "日常生活") || shows(d, "+35.00") || shows(d, "本机存储数据更安全"));
        // A rotation keeps the search, and back still leaves it.
        d.recreate();
        assertTrue(shows(d, "回收站(搜索结果)") && shows(d, "定期备份数据") && !shows(d, "日常生活"));
        // Back from the search results returns to the full list.
        until(d.back(), "日常生活");
    }

    @Test
    public void restoresDeletesForGoodAndEmpties() throws Exception {
        Driver d = openBin(deleteThree());
        d.longClick("日常生活").click("恢复").until(() -> !shows(d, "日常生活"));
        d.longClick("本机存储数据更安全").click("删除").click("是").until(() -> !shows(d, "本机存储数据更安全"));
        // Deleting from the bin removes the Note row itself.
        assertEquals("", sql("SELECT id FROM Note WHERE subject = '本机存储数据更安全'"));
        d.menu(R.id.deleteditemlist_toolbar_deleteall).click("是");
        d.until(() -> !shows(d, "定期备份数据"));
        assertEquals("", sql("SELECT id FROM DeletedItem") + sql("SELECT id FROM Todo WHERE subject = '定期备份数据'"));

        until(d.menu(android.R.id.home).click(R.id.navigation_menu_main_huodong), "日常生活");
        // The restore set dateDeleted back to 0.
        assertEquals("0", sql("SELECT dateDeleted FROM Huodong WHERE subject = '日常生活'"));
    }
}
