package com.garvilia.personalassistant.service;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.garvilia.personalassistant.R;

public class MarkTodoCompletedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive (Context context, Intent intent) {
        String strChannelId = intent.getStringExtra("channel_id");
        int todoId = intent.getIntExtra("todo_id", 0);
        String strAction = intent.getStringExtra("todo_action");
        Intent serviceIntent = new Intent(context, AlarmService.class);
        serviceIntent.putExtra("todo_id", todoId);
        serviceIntent.putExtra("todo_action", strAction);
        context.startService(serviceIntent);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, strChannelId)
                        .setContentTitle("演示助理待办")
                        .setContentText("todo_id=" + Integer.toString(todoId))
                        .setSmallIcon(R.drawable.ic_notification)
                        .setPriority(NotificationCompat.PRIORITY_HIGH);
        notificationManager.notify(todoId, notificationBuilder.build());
        StartServiceReceiver.scheduleJobService(context);
    }
}
