package com.garvilia.personalassistant.ui;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.Driver;
import com.garvilia.personalassistant.R;
import com.garvilia.stubs.StubServer;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Steps a new user takes on the list and editor screens. */
final class JobSteps {

    /** A new install: the stand-in server, consent and trial dialog, then the seeded huodong list. */
    static Driver start() throws Exception {
        StubServer.start();
        return until(Driver.launch(MainActivity.class).idle().click("同意").click("确定"), "欢迎使用世新助理");
    }

    static Driver until(Driver d, String text) {
        return d.until(() -> shows(d, text));
    }

    static boolean shows(Driver d, String text) {
        return ("\n" + d.screenText()).contains("\n" + text + "\n");
    }

    /** The view with the given id (a list row's layout) that holds the view showing the text. */
    static View rowLayout(Driver d, String text, int layoutId) {
        View row = d.viewWithText(text);
        while (row.getId() != layoutId) row = (View) row.getParent();
        return row;
    }

    /** Clicks the view with the id inside the huodong row that shows the text. */
    static Driver clickInRow(Driver d, String text, int id) {
        return d.click(rowLayout(d, text, R.id.layout_huodong_item).findViewById(id));
    }

    /** Searches from the tab's search menu and waits for a text the result shows. */
    static Driver search(Driver d, int menu, String keyword, String found) {
        d.menu(menu).type(R.id.search_keyword, keyword).click(R.id.button_search);
        return until(d, found);
    }

    /** The first column of the query's rows, joined by "," (what is stored). */
    static String sql(String query) {
        StringBuilder rows = new StringBuilder();
        try (Cursor c = ((App) RuntimeEnvironment.getApplication()).getDatabase()
                .getOpenHelper().getReadableDatabase().query(query)) {
            while (c.moveToNext()) {
                rows.append(rows.length() > 0 ? "," : "").append(c.getString(0));
            }
        }
        return rows.toString();
    }

    /** The rows of a list, top to bottom, each as its texts joined by spaces (laid out on a tall screen). */
    static List<String> rows(Driver d, int listId) {
        List<String> rows = new ArrayList<>();
        for (View row : rowViews(d, listId)) rows.add(texts(row).trim());
        return rows;
    }

    /** The row showing the text. */
    static View row(Driver d, int listId, String text) {
        for (View row : rowViews(d, listId)) if ((texts(row) + " ").contains(" " + text + " ")) return row;
        throw new AssertionError("no row " + text + " in " + rows(d, listId));
    }

    private static List<View> rowViews(Driver d, int listId) {
        RecyclerView list = d.view(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            DataBindingUtil.getBinding(row).executePendingBindings(); // what the next frame draws
            rows.add(row);
        }
        return rows;
    }

    private static String texts(View view) {
        if (view instanceof TextView) return " " + ((TextView) view).getText();
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) texts.append(texts(child));
        }
        return texts.toString();
    }

    static String text(Driver d, int id) {
        return ((TextView) d.view(id)).getText().toString();
    }

    /** Types key by key, so the field's input filters see each key. */
    static void keys(Driver d, int id, String keys) {
        EditText field = d.view(id);
        for (char key : keys.toCharArray()) field.getText().append(key);
        d.idle();
    }

    /** Taps the field that opens DateTimePickerActivity, turns the wheels it shows and taps OK. */
    static void pick(Driver d, int id, int year, int month, int day, int hour, int minute) {
        d.click(id);
        DatePicker date = d.top().findViewById(R.id.date_picker);
        if (date.isShown()) date.updateDate(year, month - 1, day);
        TimePicker time = d.top().findViewById(R.id.time_picker);
        if (time.isShown()) {
            time.setHour(hour);
            time.setMinute(minute);
        }
        d.menu(R.id.date_time_picker_toolbar_ok);
    }
}
