/*
 * Robolectric tests of the trial licence, which lives in the userdetails SharedPreferences as the
 * first-run time. One test reads that time after a first launch and derives the expected end date
 * from it. The other writes a time 31 days back before launch to put the install past the trial.
 * Both tests accept the privacy dialog first. They then check the trial dialog's text, the licence
 * line on My, and whether the four main bottom-navigation items are enabled.
 */
package com.garvilia.personalassistant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.Menu;
import android.widget.TextView;

import com.garvilia.personalassistant.Driver;
import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.ui.huodonglist.HuodongListFragment;
import com.garvilia.personalassistant.util.DateUtil;
import com.garvilia.stubs.StubServer;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Licence state on My, the trial dialog and the lock after the trial. */
@RunWith(RobolectricTestRunner.class)
public class LicenceJobsTest {
    /**
     * These are the bottom-navigation items the lock disables; My is not among them, so it stays
     * reachable after the trial.
     */
    private static final int[] LOCKED_TABS = {R.id.navigation_menu_main_huodong, R.id.navigation_menu_main_finance,
            R.id.navigation_menu_main_todo, R.id.navigation_menu_main_note};
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        StubServer.start();
    }

    /**
     * Enabled state is read straight off the BottomNavigationView menu instead of being inferred
     * from clicks.
     */
    private Menu tabs(Driver d) {
        return ((BottomNavigationView) d.view(R.id.nav_view)).getMenu();
    }

    @Test
    public void newInstallShowsTheTrialDialogAndDaysLeftOnMy() {
        Driver d = Driver.launch(MainActivity.class).idle().click("同意");
        // The app writes the first-run time on launch, and the end date is computed from it, so
        // the test holds whatever day it runs.
        long firstRun = app.getSharedPreferences("userdetails", Context.MODE_PRIVATE)
                .getLong(app.getString(R.string.preference_key_date_first_run), 0);
        String end = DateUtil.toDateString(DateUtil.plusDay(firstRun, 30), "yyyy年M月d日");
        // Right after the first run the dialog reports 29 days left of the 30-day trial.
        assertTrue(d.screenText().contains("试用30天(" + end + "到期)，剩余29天。\n确定\n注册并订购"));
        d.click("确定").click("我的");
        assertEquals("试用期至" + end + "，剩余29天。", ((TextView) d.view(R.id.textview_my_license)).getText().toString());
        for (int tab : LOCKED_TABS) {
            assertTrue(tabs(d).findItem(tab).isEnabled());
        }
    }

    @Test
    public void pastTheTrialTheLockDisablesTheFourTabs() {
        // 31 days back is one day past the 30-day trial; commit() writes at once, so the launch
        // below already sees it.
        app.getSharedPreferences("userdetails", Context.MODE_PRIVATE).edit()
                .putLong(app.getString(R.string.preference_key_date_first_run), System.currentTimeMillis() - 31 * 86400000L)
                .commit();
        Driver d = Driver.launch(MainActivity.class).idle().click("同意");
        assertTrue(d.screenText().contains("试用期已结束，请注册并订购后使用。\n登录\n注册并订购"));
        // Clicking the locked 财务 and 笔记 tabs must leave the huodong list active, as checked just
        // after.
        d.click("登录").back().click("财务").click("笔记");
        for (int tab : LOCKED_TABS) {
            assertFalse(tabs(d).findItem(tab).isEnabled());
        }
        MainActivity main = d.top(MainActivity.class);
        assertTrue(main.getActiveFragment() instanceof HuodongListFragment);
        // While locked, the add action keeps MainActivity on top and repeats the expiry message
        // instead of opening an editor.
        d.menu(R.id.list_toolbar_add);
        assertTrue(d.top() instanceof MainActivity);
        assertTrue(d.screenText().contains("试用期已结束，请注册并订购后使用。"));
        d.click("登录").back().click("我的");
        assertEquals("试用期已结束，请注册并订购后使用。", ((TextView) d.view(R.id.textview_my_license)).getText().toString());
    }
}
