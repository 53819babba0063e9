package com.garvilia.personalassistant.ui;

import android.database.Cursor;
import android.view.View;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.Driver;
import com.garvilia.personalassistant.R;
import com.garvilia.stubs.StubServer;

import org.robolectric.RuntimeEnvironment;

/** What the job tests of the huodong, search and recycle-bin screens share. */
final class Jobs {
    /** A new install: the stand-in server, consent and trial dialog, then the seeded huodong list. */
    static Driver firstStart() throws Exception {
        StubServer.start();
        return until(Driver.launch(MainActivity.class).idle().click("同意").click("确定"), "欢迎使用世新助理");
    }

    static Driver until(Driver d, String text) {
        return d.until(() -> shows(d, text));
    }

    static boolean shows(Driver d, String text) {
        return ("\n" + d.screenText()).contains("\n" + text + "\n");
    }

    /** Clicks the view with the id inside the huodong row that shows the text. */
    static Driver clickInRow(Driver d, String text, int id) {
        View row = d.viewWithText(text);
        while (row.getId() != R.id.layout_huodong_item) {
            row = (View) row.getParent();
        }
        return d.click(row.findViewById(id));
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
}
