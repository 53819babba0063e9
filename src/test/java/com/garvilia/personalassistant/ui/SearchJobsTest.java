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
public class SearchJobsTest {

    @Test
    public void keywordFindsHuodongsRecordsTodosAndNotes() throws Exception {
        Driver d = search(start(), R.id.list_toolbar_search, "工作", "管理工作日程、待办等相关信息。");
        assertTrue(shows(d, "活动(搜索结果)"));
        assertFalse(shows(d, "欢迎使用世新助理"));
        // A rotation keeps the search, and back still leaves it.
        d.recreate();
        // After recreate, the activity still shows the result title and the keyword. 旅游, an
        // activity of the full list, stays hidden.
        assertTrue(shows(d, "活动(搜索结果)") && shows(d, "搜索: 工作") && !shows(d, "旅游"));
        // Back leaves the search, and the full list, with 旅游, comes back.
        until(d.back(), "旅游");

        until(d.click(R.id.navigation_menu_main_finance), "全部活动");
        d.menu(R.id.financelist_toolbar_add).type(R.id.edittext_finance_money, "35")
                .type(R.id.edittext_finance_description, "买菜").menu(R.id.general_toolbar_save);
        // The finance record saved on the line above must be on screen before its tab is searched,
        // so the search can find it by its description 买菜.
        search(until(d, "描述: 买菜"), R.id.financelist_toolbar_search, "买菜", "收支(搜索结果)");
        assertTrue(shows(d, "描述: 买菜"));

        until(d.click(R.id.navigation_menu_main_todo), "定期备份数据");
        search(d, R.id.list_toolbar_search, "备份", "待办(搜索结果)");
        assertTrue(shows(d, "定期备份数据"));
        // The negative checks show that the list is filtered, not merely retitled.
        assertFalse(shows(d, "设置电子邮箱"));

        until(d.click(R.id.navigation_menu_main_note), "世新助理能做什么?");
        search(d, R.id.list_toolbar_search, "隐私", "笔记(搜索结果)");
        assertTrue(shows(d, "本机存储数据更安全"));
        assertFalse(shows(d, "世新助理能做什么?"));
    }

    @Test
    public void keywordJoinsTheHistoryOncePerType() throws Exception {
        Driver d = search(start(), R.id.list_toolbar_search, "工作", "活动(搜索结果)");
        // Home closes the search. Opening search again offers the earlier keyword, and clicking it
        // reruns that search.
        d.menu(android.R.id.home).menu(R.id.list_toolbar_search);
        until(d, "工作").click("工作");
        until(d, "活动(搜索结果)");
        assertTrue(shows(d, "搜索: 工作"));

        until(d.click(R.id.navigation_menu_main_todo), "定期备份数据");
        search(d, R.id.list_toolbar_search, "工作", "待办(搜索结果)");
        assertEquals("huodong 工作,todo 工作", sql("SELECT category || ' ' || keyword FROM SearchKeyword ORDER BY id"));
    }
}
