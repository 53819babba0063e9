package com.garvilia.personalassistant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.DefaultTaskExecutor;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import com.garvilia.personalassistant.db.AppDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Test harness: plays the Android host under Robolectric. It starts the activities the app starts,
 * hands results back when one finishes, and clicks and types as a user would.
 */
public final class Driver {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<Intent> startIntents = new ArrayDeque<>();
    /** Intents for activities outside the app (share, pickers, mail), for the test to read. */
    public final List<Intent> external = new ArrayList<>();
    private long lastClick = 0;
    private static Application lastApplication;

    private Driver() {
        // FileProvider keeps the folders of the first test that used it; each test has new ones.
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static Driver launch(Class<? extends Activity> activityClass) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), activityClass));
    }

    /** Starts the activity as in a new process: App's lock flags, kept by the test JVM, are cleared. */
    public static Driver launch(Intent intent) {
        App.lockApp = false;
        App.lockReason = 0;
        App.reloadUserDetails = false;
        if (lastApplication != RuntimeEnvironment.getApplication()) {
            // A new test is a new process: Room's query threads of earlier tests stay with them.
            ArchTaskExecutor.getInstance().setDelegate(new DefaultTaskExecutor());
            lastApplication = RuntimeEnvironment.getApplication();
        }
        // Fragments create AndroidViewModels through the factory instance, which keeps its App.
        for (Class<?> c : new Class<?>[]{AppDatabase.class, DataRepository.class,
                ViewModelProvider.AndroidViewModelFactory.class}) {
            try {
                Field f = c.getDeclaredField("sInstance");
                f.setAccessible(true);
                f.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        Driver driver = new Driver();
        driver.push(intent);
        return driver;
    }

    public Activity top() {
        return stack.peek().get();
    }

    @SuppressWarnings("unchecked")
    public <A extends Activity> A top(Class<A> activityClass) {
        return (A) top();
    }

    private void push(Intent intent) {
        if (!stack.isEmpty()) {
            stack.peek().pause().stop();
        }
        try {
            Class<? extends Activity> activityClass =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            startIntents.push(intent);
            stack.push(Robolectric.buildActivity(activityClass, intent));
            stack.peek().setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Recreates the top activity with its saved state and view models, as a rotation does. */
    public Driver recreate() {
        stack.peek().recreate();
        return idle();
    }

    /** Runs the main looper, then starts and finishes activities as Android would, until all is still. */
    public Driver idle() {
        Application app = RuntimeEnvironment.getApplication();
        while (true) {
            settle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    push(next);
                } else {
                    external.add(next);
                }
            } else if (stack.size() > 1 && top().isFinishing()) {
                ActivityController<? extends Activity> done = stack.pop();
                Intent startIntent = startIntents.pop();
                int resultCode = shadowOf(done.get()).getResultCode();
                Intent data = shadowOf(done.get()).getResultIntent();
                done.pause().stop().destroy();
                shadowOf(top()).receiveResult(startIntent, resultCode, data);
                stack.peek().restart().resume();
            } else {
                return this;
            }
        }
    }

    /** Runs the main looper, a frame at a time, until it, the disk thread and Room's queries have stayed still a while. */
    private static void settle() {
        App app = (App) RuntimeEnvironment.getApplication();
        for (int still = 0; still < 5; ) {
            FutureTask<Void> drained = new FutureTask<>(() -> null);
            app.getAppExecutors().diskIO().execute(drained);
            try {
                drained.get(20, TimeUnit.SECONDS);
                Thread.sleep(10);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            still = shadowOf(Looper.getMainLooper()).isIdle() ? still + 1 : 0;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The windows on screen: the top activity's, then its dialogs and popups. */
    @SuppressWarnings("unchecked")
    public List<View> windows() {
        List<View> windows = new ArrayList<>();
        windows.add(top().getWindow().getDecorView());
        try {
            Object global = WindowManagerGlobal.getInstance();
            Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            for (View root : new ArrayList<>((List<View>) views.get(global))) {
                if (root.isShown() && owner(root.getContext()) == top()
                        && ((WindowManager.LayoutParams) root.getLayoutParams()).type
                        != WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                    windows.add(root);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return windows;
    }

    private static Activity owner(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    public <V extends View> V view(int id) {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            V view = windows.get(i).findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        throw new AssertionError("no view " + top().getResources().getResourceEntryName(id));
    }

    /** The shown view whose text is the given text, in the topmost window that has one. */
    public View viewWithText(String text) {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = find(windows.get(i), text);
            if (view != null) {
                return view;
            }
        }
        throw new AssertionError("no \"" + text + "\" on screen:\n" + screenText());
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view, or its nearest clickable parent, as a finger would (not if disabled); the app ignores taps within a second. */
    public Driver click(View view) {
        waitForTapGuard();
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return idle();
            }
            view = (View) view.getParent();
        }
        if (view.isEnabled()) {
            view.performClick();
        }
        return idle();
    }

    /** Long-presses the view with the given text, or its nearest parent that takes long presses. */
    public Driver longClick(String text) {
        waitForTapGuard();
        View view = viewWithText(text);
        while (!view.isLongClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performLongClick();
        return idle();
    }

    private void waitForTapGuard() {
        long wait = lastClick + 1100 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        lastClick = System.currentTimeMillis();
    }

    /** Taps the text once it shows (a dialog may come after a server call), as a user waits for it. */
    public Driver click(String text) {
        until(() -> windows().stream().anyMatch(window -> find(window, text) != null));
        return click(viewWithText(text));
    }

    public Driver click(int id) {
        return click((View) view(id));
    }

    public Driver type(int id, String text) {
        EditText editText = view(id);
        editText.requestFocus();
        editText.setText(text);
        return idle();
    }

    /** Presses back: on the latest dialog if it shows, else on the top activity. */
    public Driver back() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.onBackPressed();
        } else {
            top().onBackPressed();
        }
        return idle();
    }

    /** Picks the entry with the given text in a spinner. */
    public Driver select(int id, String text) {
        Spinner spinner = view(id);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (text.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                spinner.setSelection(i);
                return idle();
            }
        }
        throw new AssertionError("no \"" + text + "\" in spinner");
    }

    /** Chooses an item of the options menu of the top activity and its fragments. */
    public Driver menu(int id) {
        waitForTapGuard();
        Menu menu = shadowOf(top()).getOptionsMenu();
        // Robolectric keeps the menu only when the activity's onCreateOptionsMenu calls super.
        MenuItem item = menu != null && menu.findItem(id) != null ? menu.findItem(id) : new RoboMenuItem(id);
        top().onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
        return idle();
    }

    /** Idles until the app's background work (server calls, queries) has shown what the test waits for. */
    public Driver until(BooleanSupplier shown) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            idle();
            try {
                if (shown.getAsBoolean()) {
                    return this;
                }
            } catch (RuntimeException | AssertionError notYet) {
                if (System.currentTimeMillis() > end) {
                    throw notYet;
                }
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; on screen:\n" + screenText());
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts on screen, window by window. */
    public String screenText() {
        StringBuilder text = new StringBuilder();
        for (View window : windows()) {
            collect(window, text);
            text.append("----\n");
        }
        return text.toString();
    }

    /** The texts shown in the view and its children, one a line. */
    public static String text(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Draws the windows on screen into a PNG (needs native graphics). */
    public void savePng(String path) throws IOException {
        View screen = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : windows()) {
            int save = canvas.save();
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restoreToCount(save);
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
