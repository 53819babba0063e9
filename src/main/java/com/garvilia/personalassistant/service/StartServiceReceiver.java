package com.garvilia.personalassistant.service;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.garvilia.personalassistant.App;

public class StartServiceReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (App.CUSTOM_BROADCAST_START_SERVICE.equals(intent.getAction())) {
            context.startService(new Intent(context, AlarmService.class));
            scheduleJobService(context);
        }
    }

    static void scheduleJobService(Context context) {
        JobInfo jobInfo = new JobInfo.Builder(JobService.JOB_ID, new ComponentName(context, JobService.class))
                .setPeriodic(JobInfo.getMinPeriodMillis())
                .build();
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobScheduler.schedule(jobInfo);
    }
}
