/*
 * Robolectric tests of the note tab, driven through JobSteps. start() gives a new install with
 * four seeded welcome notes, and subjects() reads the note list top to bottom by laying out every
 * row. One test adds a note and reopens it to check that its fields were kept. Another uses the
 * long-press row menu to pin, clone and delete notes, then follows the deleted note into the
 * recycle bin. A third filters the list with the huodong spinner. Each list check waits with
 * until, because the list refreshes asynchronously after every change.
 */
package com.garvilia.personalassistant.ui;

import static com.garvilia.personalassistant.ui.JobSteps.row;
import static com.garvilia.personalassistant.ui.JobSteps.rows;
import static com.garvilia.personalassistant.ui.JobSteps.start;
import static com.garvilia.personalassistant.ui.JobSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;
import android.widget.Spinner;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.Driver;
import com.garvilia.personalassistant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The note tab: add, edit, pin, clone and delete a note, and filter the list by huodong. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class NoteJobsTest {
    /**
     * These are the seeded notes in their initial list order.
     */
    private static final List<String> WELCOME_NOTES = Arrays.asList(
            "世新助理能做什么?", "本机存储数据更安全", "什么是“活动”?", "进入后台运行后怎样提醒待办?");

    /** The notes' subjects, top to bottom (each row also shows its huodong and date). */
    private static List<String> subjects(Driver d) {
        List<String> subjects = new ArrayList<>();
        // Each row's text starts with the subject, followed by ' 活动: ' and the huodong, so cutting
        // at that marker leaves the subject; for example, '读书笔记 活动: 日常生活 …' gives '读书笔记'.
        for (String row : rows(d, R.id.notelist)) subjects.add(row.substring(0, row.indexOf(" 活动: ")));
        return subjects;
    }

    private static Driver noteFields(Driver d, String subject, String huodong) {
        // The huodong is chosen by opening the spinner and clicking its entry's text.
        d.type(R.id.edittext_note_subject, subject).click(R.id.spinner_huodong_subject).click(huodong);
        return d;
    }

    @Test
    public void addNoteWithItsFieldsAndRefuseAnEmptySubject() throws Exception {
        Driver d = start().click(R.id.navigation_menu_main_note).menu(R.id.list_toolbar_add);
        // Saving with an empty subject shows this error; after 确定 dismisses it, the editor must
        // still be open.
        d.menu(R.id.general_toolbar_save).viewWithText("笔记标题不能为空。");
        d.click("确定");
        assertTrue(d.top() instanceof NoteActivity);
        noteFields(d, "读书笔记", "日常生活").type(R.id.edittext_note_description, "第一章");
        d.click(R.id.radiobutton_note_importance_medium).menu(R.id.general_toolbar_save);
        d.until(() -> subjects(d).contains("读书笔记"));
        // The new note is listed first, followed by its huodong.
        assertTrue(rows(d, R.id.notelist).get(0).startsWith("读书笔记 活动: 日常生活 "));
        d.click(row(d, R.id.notelist, "读书笔记"));
        // The editor loads the note asynchronously, so the step waits for the spinner to show the
        // huodong before reading the other fields.
        d.until(() -> "日常生活".equals(((Spinner) d.view(R.id.spinner_huodong_subject)).getSelectedItem()));
        assertEquals("第一章", text(d, R.id.edittext_note_description));
        assertTrue(((RadioButton) d.view(R.id.radiobutton_note_importance_medium)).isChecked());
    }

    private static void rowMenu(Driver d, String note, String item) {
        // Long-pressing the row view opens the row menu; idle() lets the menu appear before its
        // item is clicked.
        row(d, R.id.notelist, note).performLongClick();
        d.idle().click(item);
    }

    @Test
    public void editPinCloneAndDeleteANote() throws Exception {
        Driver d = start().click(R.id.navigation_menu_main_note);
        // Waits until the seeded notes are listed in order before acting on them.
        d.until(() -> subjects(d).equals(WELCOME_NOTES));
        d.click(row(d, R.id.notelist, "本机存储数据更安全")).type(R.id.edittext_note_subject, "数据只存在本机");
        d.menu(R.id.general_toolbar_save);
        d.until(() -> subjects(d).contains("数据只存在本机"));
        rowMenu(d, "什么是“活动”?", "置顶");
        // Pinning moves the note to the top of the list.
        d.until(() -> subjects(d).get(0).equals("什么是“活动”?"));
        rowMenu(d, "世新助理能做什么?", "复制");
        // The clone is listed under its subject with (1) appended.
        d.until(() -> subjects(d).contains("世新助理能做什么?(1)"));
        rowMenu(d, "进入后台运行后怎样提醒待办?", "删除");
        d.click("是");
        d.until(() -> !subjects(d).contains("进入后台运行后怎样提醒待办?"));
        d.click(R.id.navigation_menu_main_my).click("回收站");
        // The deleted note appears in the recycle bin, which is reached from My.
        d.until(() -> d.screenText().contains("进入后台运行后怎样提醒待办?\n"));
    }

    @Test
    public void filterTheListByHuodong() throws Exception {
        Driver d = start().click(R.id.navigation_menu_main_note).menu(R.id.list_toolbar_add);
        noteFields(d, "周末计划", "日常生活").menu(R.id.general_toolbar_save);
        // The list should hold the four seeded notes plus the new one.
        d.until(() -> subjects(d).size() == 5);
        d.click(R.id.spinner_huodong_subject).click("日常生活");
        // Filtering by 日常生活 leaves only the new note, and filtering by the welcome huodong leaves
        // only the four seeded notes.
        d.until(() -> subjects(d).equals(Arrays.asList("周末计划")));
        d.click(R.id.spinner_huodong_subject).click("欢迎使用世新助理");
        d.until(() -> subjects(d).equals(WELCOME_NOTES));
    }
}
