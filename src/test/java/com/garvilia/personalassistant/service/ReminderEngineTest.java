package com.garvilia.personalassistant.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Looper;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.DataRepository;
import com.garvilia.personalassistant.db.AppDatabase;
import com.garvilia.personalassistant.db.entity.ExpireReminderRecordEntity;
import com.garvilia.personalassistant.db.entity.TodoEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

// The service package is instrumented: its System.currentTimeMillis reads the shadow clock.
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, instrumentedPackages = "com.garvilia.personalassistant.service")
public class ReminderEngineTest {
    private App app;
    private DataRepository repository;

    /**
     * Clears both singletons before fetching the repository, so it is bound to a new database for
     * this test.
     */
    @Before
    public void setUp() throws Exception {
        app = (App) RuntimeEnvironment.getApplication();
        for (Class<?> c : new Class<?>[]{AppDatabase.class, DataRepository.class}) {
            Field f = c.getDeclaredField("sInstance");
            f.setAccessible(true);
            f.set(null, null);
        }
        repository = app.getRepository();
    }

    /**
     * Besides running work, onDisk(() -> null) is used as a wait, returning once a no-op queued on
     * diskIO after the services' disk work has run.
     */
    private <T> T onDisk(Callable<T> callable) throws Exception {
        FutureTask<T> task = new FutureTask<>(callable);
        app.getAppExecutors().diskIO().execute(task);
        return task.get(10, TimeUnit.SECONDS);
    }

    /**
     * Reminders are switched on only for a positive timeReminder. calculateNextReminderTime runs
     * on the test thread before the insert. The id is max plus one, read inside the same disk job
     * as the insert.
     */
    private int saveTodo(String subject, long deadline, long timeReminder) throws Exception {
        TodoEntity todo = new TodoEntity();
        todo.setSubject(subject);
        todo.setDeadline(deadline);
        todo.setUseReminder(timeReminder > 0 ? 1 : 0);
        todo.setTimeReminder(timeReminder);
        todo.calculateNextReminderTime(0);
        return onDisk(() -> {
            todo.setId(repository.getMaxTodoId() + 1);
            repository.insertTodo(todo);
            return todo.getId();
        });
    }

    // What the todo screens do after saving, then the services it asks for.
    private void sendStartBroadcast() throws Exception {
        app.sendBroadcast(new Intent(app, StartServiceReceiver.class).setAction(App.CUSTOM_BROADCAST_START_SERVICE));
        runStartedServices();
    }

    /**
     * Idling the main looper delivers pending broadcasts. Robolectric only records startService
     * calls, so each recorded intent is run here as a new AlarmService with startId 1. The loop
     * reads the queue again each time, so a start queued by one service also runs.
     */
    private void runStartedServices() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Robolectric.buildService(AlarmService.class, intent).create().startCommand(0, 1);
        }
        onDisk(() -> null);
    }

    private int remindedTodo(String subject) throws Exception {
        // Sets the reminder one minute ahead on the shadow clock. The next lines check that the
        // alarm is set for exactly that time and that nothing is posted yet. The clock then moves
        // two minutes, the alarm fires, and its service starts are run.
        long timeReminder = ShadowSystem.currentTimeMillis() + 60_000;
        int todoId = saveTodo(subject, 0, timeReminder);
        sendStartBroadcast();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(timeReminder, alarm.getTriggerAtMs());
        assertNull(notifications().getNotification(todoId));
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        alarms.fireAlarm(alarm);
        runStartedServices();
        return todoId;
    }

    private ShadowNotificationManager notifications() {
        return shadowOf(app.getSystemService(NotificationManager.class));
    }

    @Test
    public void dueReminderPostsNotificationAndRecord() throws Exception {
        int todoId = remindedTodo("买牛奶");
        Notification notification = notifications().getNotification(todoId);
        assertEquals("买牛奶", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(1, (int) onDisk(() -> repository.getTodoReminderRecordCount(todoId)));
    }

    @Test
    public void notificationActionMarksTodoDone() throws Exception {
        int todoId = remindedTodo("交电费");
        notifications().getNotification(todoId).actions[0].actionIntent.send();
        runStartedServices();
        assertEquals(1, onDisk(() -> repository.loadTodoListItem(todoId)).completed);
    }

    @Test
    public void overdueTodoIsReportedByScheduledJob() throws Exception {
        int todoId = saveTodo("写周报", new Date().getTime() - 3_600_000L, 0);
        sendStartBroadcast();
        assertNotNull(app.getSystemService(JobScheduler.class).getPendingJob(JobService.JOB_ID));
        JobService jobService = Robolectric.buildService(JobService.class).create().get();
        // onStartJob is called directly with null parameters, not through the scheduler.
        jobService.onStartJob(null);
        onDisk(() -> null);
        Notification notification = notifications().getNotification(todoId);
        assertEquals("待办已过期: 写周报", notification.extras.getString(Notification.EXTRA_TITLE));

        // After five reminders, more than three minutes ago, the job reminds no more.
        onDisk(() -> {
            ExpireReminderRecordEntity record = repository.getExpireReminderRecord(todoId);
            // Five reminders, with a last reminder time of 0, meet the job's stop condition.
            record.setExpireReminderTimes(5);
            record.setTimeReminder(0);
            repository.updateExpireReminderRecord(record);
            return null;
        });
        // Clearing the earlier notification means a null below shows the second run posted
        // nothing.
        app.getSystemService(NotificationManager.class).cancelAll();
        jobService.onStartJob(null);
        onDisk(() -> null);
        assertNull(notifications().getNotification(todoId));
    }
}
