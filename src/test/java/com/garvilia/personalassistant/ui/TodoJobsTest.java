package com.garvilia.personalassistant.ui;

import static com.garvilia.personalassistant.ui.JobSteps.keys;
import static com.garvilia.personalassistant.ui.JobSteps.pick;
import static com.garvilia.personalassistant.ui.JobSteps.row;
import static com.garvilia.personalassistant.ui.JobSteps.rows;
import static com.garvilia.personalassistant.ui.JobSteps.start;
import static com.garvilia.personalassistant.ui.JobSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.Driver;
import com.garvilia.personalassistant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The todo tab: add a todo, its checklist and reminder, filter the list, and the row actions. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class TodoJobsTest {

    private static Driver newTodo(String subject) throws Exception {
        Driver d = start().click(R.id.navigation_menu_main_todo).menu(R.id.list_toolbar_add);
        return d.type(R.id.edittext_todo_subject, subject);
    }

    @Test
    public void addTodoWithItsFieldsAndRefuseAnEmptySubject() throws Exception {
        // Saving with an empty subject is refused with a message. After 确定 the editor is still on
        // top, so the same form is filled in and saved.
        Driver d = newTodo("").menu(R.id.general_toolbar_save);
        d.viewWithText("待办主题不能为空。");
        d.click("确定");
        assertTrue(d.top() instanceof TodoActivity);
        d.type(R.id.edittext_todo_subject, "交房租").type(R.id.edittext_todo_description, "三月份");
        d.click(R.id.radiobutton_todo_importance_high).click(R.id.spinner_huodong_subject).click("日常生活");
        // pick takes year, month, day, hour and minute, with the month counted from 1: 2030, 1, 5,
        // 18, 0 shows as 2030年1月5日 18:00.
        pick(d, R.id.textview_todo_deadline, 2030, 1, 5, 18, 0);
        assertEquals("2030年1月5日 18:00", text(d, R.id.textview_todo_deadline));
        d.menu(R.id.general_toolbar_save);
        d.until(() -> rows(d, R.id.todolist).contains("未完成 交房租 活动: 日常生活 截止: 2030年1月5日 18:00"));
        d.click(row(d, R.id.todolist, "交房租"));
        // Opening the saved row reloads the editor, and the huodong, description and importance
        // chosen before saving come back.
        d.until(() -> "日常生活".equals(((Spinner) d.view(R.id.spinner_huodong_subject)).getSelectedItem()));
        assertEquals("三月份", text(d, R.id.edittext_todo_description));
        assertTrue(((RadioButton) d.view(R.id.radiobutton_todo_importance_high)).isChecked());
    }

    @Test
    public void checklistItemsAreTickedAndKeptInTheirOrder() throws Exception {
        Driver d = newTodo("野餐").click(R.id.navigation_todo_detail);
        // Items are added in the order 牛奶, 面包, 鸡蛋; each add opens an empty row whose field takes
        // the typed text.
        for (String item : new String[]{"牛奶", "面包", "鸡蛋"}) {
            d.menu(R.id.tododetail_toolbar_add);
            rows(d, R.id.todo_detail_list); // the new row takes the focus once laid out
            ((EditText) ((RecyclerView) d.view(R.id.todo_detail_list)).findFocus()).setText(item);
        }
        d.click(row(d, R.id.todo_detail_list, "牛奶").findViewById(R.id.tododetail_completed));
        d.click(row(d, R.id.todo_detail_list, "鸡蛋").findViewById(R.id.tododetail_button_popupmenu)).click("置顶");
        assertEquals(Arrays.asList("鸡蛋", "面包", "牛奶"), rows(d, R.id.todo_detail_list));
        d.menu(R.id.tododetail_toolbar_save);
        d.until(() -> rows(d, R.id.todolist).contains("未完成 野餐 活动: 欢迎使用世新助理"));
        d.click(row(d, R.id.todolist, "野餐")).click(R.id.navigation_todo_detail);
        // The order survives save and reopen, so it comes from the stored fields, not from the
        // screen.
        assertEquals(Arrays.asList("鸡蛋", "面包", "牛奶"), rows(d, R.id.todo_detail_list));
        // The title counts ticked items over all items: one of three gives 清单(1/3).
        assertEquals("清单(1/3)", ((AppCompatActivity) d.top()).getSupportActionBar().getTitle());
    }

    /**
     * Each call opens the reminder settings as the previous call left them, so a step only changes
     * what differs. For example, the 09:00 set in the first call is still shown in later
     * summaries.
     */
    private static void reminder(Driver d, Runnable settings, String shown) {
        d.click(R.id.textview_todo_reminder);
        settings.run();
        d.menu(R.id.reminder_setting_toolbar_ok);
        assertEquals(shown, text(d, R.id.textview_todo_reminder));
    }

    @Test
    public void oneTimeAndRepeatingRemindersShowTheNextReminder() throws Exception {
        Driver d = newTodo("交物业费");
        reminder(d, () -> {
            pick(d, R.id.textview_reminder_date, 2030, 1, 1, 0, 0);
            // Only the time matters here. The date stays 2030年1月1日 from the line above, as the
            // summary shows.
            pick(d, R.id.textview_reminder_time, 0, 1, 1, 9, 0);
        }, "2030年1月1日 09:00");
        // Repeating every 2 days from 2030年1月1日 makes that day the next reminder.
        reminder(d, () -> d.click(R.id.switch_reminder_repeat).type(R.id.edittext_reminder_repeat_byday_interval, "2"),
                "每2天提醒，时间: 09:00, 下次提醒: 2030年1月1日");
        reminder(d, () -> {
            d.click(R.id.radiobutton_reminder_repeat_byweek);
            // A weekday box is clicked only where its state differs, so Friday ends up the only
            // day ticked, whatever was ticked before. 2030年1月1日 is a Tuesday, so the next Friday
            // is 1月4日.
            for (int id : new int[]{R.id.checkbox_reminder_repeat_byweek_sunday, R.id.checkbox_reminder_repeat_byweek_monday,
                    R.id.checkbox_reminder_repeat_byweek_tuesday, R.id.checkbox_reminder_repeat_byweek_wednesday,
                    R.id.checkbox_reminder_repeat_byweek_thursday, R.id.checkbox_reminder_repeat_byweek_saturday}) {
                if (((CheckBox) d.view(id)).isChecked()) d.click(id);
            }
            if (!((CheckBox) d.view(R.id.checkbox_reminder_repeat_byweek_friday)).isChecked()) {
                d.click(R.id.checkbox_reminder_repeat_byweek_friday);
            }
        }, "每个星期五提醒，时间: 09:00, 下次提醒: 2030年1月4日");
        reminder(d, () -> {
            d.click(R.id.radiobutton_reminder_repeat_bymonth).type(R.id.edittext_reminder_repeat_bymonth_day_day, "");
            // Typed as keys into the emptied field, the 3 is kept and the 2 that would make 32 is
            // dropped. Day 3 counted from 1月1日 gives 2030年1月3日.
            keys(d, R.id.edittext_reminder_repeat_bymonth_day_day, "32");
            assertEquals("3", text(d, R.id.edittext_reminder_repeat_bymonth_day_day)); // 32 is past 1-31
        }, "每个月的第3天提醒，时间: 09:00, 下次提醒: 2030年1月3日");
        reminder(d, () -> {
            d.click(R.id.radiobutton_reminder_repeat_byyear).type(R.id.edittext_reminder_repeat_byyear_day_day, "8");
            d.click(R.id.spinner_reminder_repeat_byyear_day_month).click("三月");
            d.click(R.id.radiobutton_reminder_repeat_deadline_date);
            pick(d, R.id.textview_reminder_repeat_deadline_date, 2030, 2, 1, 0, 0);
        }, "每年的三月8日提醒，时间: 09:00"); // after the end date: no next reminder
        reminder(d, () -> {
            // In January 2030 the first Monday is the 7th, so the second Monday is the 14th.
            d.click(R.id.radiobutton_reminder_repeat_bymonth).click(R.id.radiobutton_reminder_repeat_bymonth_dayofweek);
            d.click(R.id.spinner_reminder_repeat_bymonth_dayofweek_serial).click("第二个");
            d.click(R.id.spinner_reminder_repeat_bymonth_dayofweek).click("星期一");
        }, "每个月的第二个星期一提醒，时间: 09:00, 下次提醒: 2030年1月14日");
        d.menu(R.id.general_toolbar_save);
        d.until(() -> rows(d, R.id.todolist).contains("未完成 交物业费 活动: 欢迎使用世新助理"));
        d.click(row(d, R.id.todolist, "交物业费"));
        // The monthly reminder survives save and reopen.
        assertEquals("每个月的第二个星期一提醒，时间: 09:00, 下次提醒: 2030年1月14日", text(d, R.id.textview_todo_reminder));

        // A yearly todo whose interval alone is changed asks before leaving.
        reminder(d, () -> d.click(R.id.radiobutton_reminder_repeat_byyear), "每年的三月8日提醒，时间: 09:00");
        d.menu(R.id.general_toolbar_save);
        d.click(row(d, R.id.todolist, "交物业费"));
        // The day 8 and month 三月 set earlier are kept, so only the interval changes in the
        // summary, which becomes 每2年.
        reminder(d, () -> d.type(R.id.edittext_reminder_repeat_byyear_interval, "2"), "每2年的三月8日提醒，时间: 09:00");
        d.back();
        d.viewWithText("是否保存修改？");
    }

    @Test
    public void listShowsEachStatusAndFiltersByHuodong() throws Exception {
        // A deadline in 2020 is already past, so the row shows 过期 instead of 未完成.
        Driver d = newTodo("交电费").click(R.id.spinner_huodong_subject).click("日常生活");
        pick(d, R.id.textview_todo_deadline, 2020, 1, 5, 18, 0);
        d.menu(R.id.general_toolbar_save);
        String expired = "过期 交电费 活动: 日常生活 截止: 2020年1月5日 18:00";
        d.until(() -> rows(d, R.id.todolist).contains(expired));
        assertTrue(rows(d, R.id.todolist).contains("未完成 设置电子邮箱 活动: 欢迎使用世新助理"));
        d.click(R.id.spinner_huodong_subject).click("日常生活");
        d.until(() -> rows(d, R.id.todolist).equals(Arrays.asList(expired)));
        d.click(R.id.spinner_huodong_subject).click("欢迎使用世新助理");
        d.until(() -> rows(d, R.id.todolist).equals(Arrays.asList("未完成 设置电子邮箱 活动: 欢迎使用世新助理",
                "未完成 修改支出分类和收入分类 活动: 欢迎使用世新助理", "未完成 定期备份数据 活动: 欢迎使用世新助理")));
    }

    /**
     * Long-clicks the row to open its menu, then calls d.idle() before clicking the menu item by
     * its text.
     */
    private static void rowMenu(Driver d, String todo, String item) {
        row(d, R.id.todolist, todo).performLongClick();
        d.idle().click(item);
    }

    @Test
    public void markDonePinCloneAndDeleteFromTheList() throws Exception {
        Driver d = start().click(R.id.navigation_menu_main_todo);
        d.until(() -> rows(d, R.id.todolist).size() == 3);
        rowMenu(d, "设置电子邮箱", "标记为已完成");
        d.until(() -> rows(d, R.id.todolist).get(2).equals("完成 设置电子邮箱 活动: 欢迎使用世新助理"));
        rowMenu(d, "定期备份数据", "置顶");
        d.until(() -> rows(d, R.id.todolist).get(0).equals("未完成 定期备份数据 活动: 欢迎使用世新助理"));
        rowMenu(d, "修改支出分类和收入分类", "复制");
        // The copy gets (1) after its subject, which brings the list to four rows.
        d.until(() -> rows(d, R.id.todolist).contains("未完成 修改支出分类和收入分类(1) 活动: 欢迎使用世新助理"));
        rowMenu(d, "定期备份数据", "删除");
        d.click("是");
        d.until(() -> rows(d, R.id.todolist).size() == 3 && !rows(d, R.id.todolist).toString().contains("定期备份数据"));
        d.click(R.id.navigation_menu_main_my).click("回收站");
        d.until(() -> d.screenText().contains("定期备份数据\n"));
    }
}
