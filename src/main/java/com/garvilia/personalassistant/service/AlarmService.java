package com.garvilia.personalassistant.service;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.DataRepository;
import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.entity.ReminderRecordEntity;
import com.garvilia.personalassistant.db.entity.TodoEntity;
import com.garvilia.personalassistant.ui.TodoActivity;
import com.garvilia.personalassistant.util.DateUtil;

import java.util.List;

public class AlarmService extends Service {
    /**
     * FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later; FLAG_UPDATE_CURRENT
     * refreshes the extras of an existing matching PendingIntent.
     */
    private static final int FLAGS = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    private DataRepository mRepository;
    private String mNotificationChannelId;

    @Override
    public void onCreate() {
        super.onCreate();
        mRepository = ((App) getApplication()).getRepository();
        mNotificationChannelId = getString(R.string.notification_channel_id);
        // Notification channels exist only from Android 8.0 (API 26); creating a channel whose id
        // already exists does not duplicate it, so every onCreate may repeat this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(mNotificationChannelId,
                    getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(getString(R.string.notification_channel_description));
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent falls back to id 0 and no action, which skips the completion branch and
        // only runs the reminder pass.
        int todoId = intent == null ? 0 : intent.getIntExtra("todo_id", 0);
        String strAction = intent == null ? null : intent.getStringExtra("todo_action");
        ((App) getApplication()).getAppExecutors().diskIO().execute(() -> {
            if (App.CUSTOM_BROADCAST_MARK_COMPLETED.equals(strAction) && todoId > 0) {
                mRepository.updateTodoCompleted(todoId, true);
                mRepository.updateHuodongTodoCount(mRepository.loadTodo(todoId).getHuodongId());
            }
            // One timestamp serves the whole pass, so the due query, the recorded actual time and
            // the next-alarm query all use the same moment.
            long timeNow = System.currentTimeMillis();
            List<TodoEntity> todoList = mRepository.loadUncompletedNextReminderTimeBeforeTimeTodos(timeNow);
            for (TodoEntity todo : todoList) {
                if (mRepository.getTodoReminderRecordCount(todo.getId(), todo.getNextReminderTime()) > 0) {
                    continue;
                }
                notifyTodo(todo);
                ReminderRecordEntity reminderRecord = new ReminderRecordEntity();
                // The new id is the current maximum plus one; for example, a maximum of 4 gives 5.
                reminderRecord.setId(mRepository.getMaxReminderRecordId() + 1);
                reminderRecord.setTodoId(todo.getId());
                // timeReminder is the scheduled time and actualTimeReminder is when this pass ran;
                // the two differ when the alarm fires late.
                reminderRecord.setTimeReminder(todo.getNextReminderTime());
                reminderRecord.setActualTimeReminder(timeNow);
                mRepository.insertReminderRecord(reminderRecord);
                // The count passed in already includes the record inserted just above.
                todo.calculateNextReminderTime(mRepository.getTodoReminderRecordCount(todo.getId()));
                mRepository.updateTodo(todo);
            }
            TodoEntity nextTodo = mRepository.getNearestReminderTodo(timeNow);
            if (nextTodo != null) {
                setAlarm(nextTodo.getNextReminderTime());
            }
            // stopSelf(startId) stops the service only if no later start request has arrived, so
            // an overlapping pass keeps it running.
            stopSelf(startId);
        });
        // If the process is killed, the system does not recreate the service until it is started
        // again.
        return START_NOT_STICKY;
    }

    private void notifyTodo(TodoEntity todo) {
        Intent contentIntent = new Intent(this, TodoActivity.class)
                .putExtra("todo_id", todo.getId())
                .putExtra("todo_from", "notification");
        Intent actionIntent = new Intent(this, MarkTodoCompletedReceiver.class)
                .setAction(App.CUSTOM_BROADCAST_MARK_COMPLETED)
                .putExtra("channel_id", mNotificationChannelId)
                .putExtra("todo_id", todo.getId())
                .putExtra("todo_action", App.CUSTOM_BROADCAST_MARK_COMPLETED);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, mNotificationChannelId)
                        .setContentTitle(todo.getSubject())
                        .setContentText("提醒时间: " + DateUtil.toDateString(todo.getNextReminderTime(), "yyyy-MM-dd HH:mm"))
                        .setSmallIcon(R.drawable.ic_notification)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setAutoCancel(true)
                        .setContentIntent(PendingIntent.getActivity(this, todo.getId(), contentIntent, FLAGS))
                        .addAction(R.drawable.ic_notification, "完成",
                                PendingIntent.getBroadcast(this, todo.getId(), actionIntent, FLAGS));
        getSystemService(NotificationManager.class).notify(todo.getId(), notificationBuilder.build());
    }

    /**
     * Request code 0 and one fixed intent mean that each call replaces the single pending alarm
     * instead of adding another.
     */
    private void setAlarm(long triggerAtMillis) {
        Intent intent = new Intent(this, StartServiceReceiver.class).setAction(App.CUSTOM_BROADCAST_START_SERVICE);
        PendingIntent operation = PendingIntent.getBroadcast(this, 0, intent, FLAGS);
        AlarmManager alarmManager = getSystemService(AlarmManager.class);
        // Exact alarms need permission from Android 12 (API 31). Without it the inexact
        // setAndAllowWhileIdle is used, which may fire later. Both calls can fire in Doze and wake
        // the device through RTC_WAKEUP.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, operation);
        } else {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, operation);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started service only; returning null means clients cannot bind to it.
        return null;
    }
}
