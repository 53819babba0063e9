package com.garvilia.personalassistant.service;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobParameters;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.DataRepository;
import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.entity.ExpireReminderRecordEntity;
import com.garvilia.personalassistant.db.entity.TodoEntity;
import com.garvilia.personalassistant.util.DateUtil;

import java.util.Date;
import java.util.List;

public class JobService extends android.app.job.JobService {

    private static Thread todoThread = null;
    boolean mBackServiceRequired = true;
    private static final String TAG = "demosoft_log";
    private Context mContext;
    private Application mApp;
    private DataRepository mRepository;
    private NotificationChannel mNotificationChannel;
    /**
     * Used as the channel id below Android 8.0. On 8.0 and later, onCreate replaces it with the id
     * of the channel built from resources.
     */
    private String mNotificationChannelId = "garvilia_personal_assistant";
    private final int EXPIRE_REMINDER_HOUR = 12;
    static final int JOB_ID = 58;

    public JobService() {

    }

    @Override
    public boolean onStartJob(JobParameters param) {
        // Kept in a field so the background lambda can reach the notification service.
        mContext = this;
        ((App)mApp).getAppExecutors().diskIO().execute(() -> {
            long timeNow = DateUtil.toTimestamp((new Date()));
            List<TodoEntity> todoList = mRepository.loadUncompletedTodos();
            // A null list ends the job at once, but jobFinished must still be called so the system
            // knows the work is done.
            if(null == todoList) {
                jobFinished(param, false);
                return;
            }
            for(TodoEntity todo : todoList) {
                long timeDueDate = todo.getDeadline();
                if(timeDueDate <= 0 || timeDueDate >= timeNow) {
                    continue;
                }
                ExpireReminderRecordEntity expireReminderRecord = mRepository.getExpireReminderRecord(todo.getId());
                boolean needReminder = false;
                if(null == expireReminderRecord) {
                    needReminder = true;
                }
                else if(timeNow - expireReminderRecord.getTimeReminder() > 180 * 1000 && expireReminderRecord.getExpireReminderTimes() < 5) {
                    needReminder = true;
                }
                if(needReminder) {
                    long expireSpan = timeNow - timeDueDate;
                    long expireDays = expireSpan / DateUtil.DAY_MILLISECOUNS;
                    expireSpan %= DateUtil.DAY_MILLISECOUNS;
                    long expireHours = expireSpan / DateUtil.HOUR_MILLISECOUNS;
                    long expireMinutes = (expireSpan % DateUtil.HOUR_MILLISECOUNS) / DateUtil.MINUTE_MILLISECOUNS;
                    String strExpire = (expireDays > 0 ? (Long.toString(expireDays) + "天") : "");
                    strExpire += (expireHours > 0 ? (Long.toString(expireHours) + "小时") : "");
                    strExpire += (expireMinutes > 0 ? (Long.toString(expireMinutes) + "分钟") : "");
                    NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                    NotificationCompat.Builder notificationBuilder =
                            new NotificationCompat.Builder(mContext, mNotificationChannelId)
                                    .setContentTitle("待办已过期: " + todo.getSubject())
                                    .setContentText("截止时间: " + DateUtil.toDateString(timeDueDate, "yyyy-MM-dd HH:mm") + ", 过期" + strExpire)
                                    .setSmallIcon(R.drawable.ic_notification)
                                    .setPriority(NotificationCompat.PRIORITY_HIGH);
                    notificationManager.notify(todo.getId(), notificationBuilder.build());
                    if(null == expireReminderRecord) {
                        expireReminderRecord = new ExpireReminderRecordEntity();
                        // The new record id is one more than the current maximum. The count starts
                        // at 1 for the notification just posted.
                        expireReminderRecord.setId(mRepository.getMaxExpireReminderRecordId()+1);
                        expireReminderRecord.setTodoId(todo.getId());
                        expireReminderRecord.setExpireReminderTimes(1);
                        expireReminderRecord.setTimeReminder(timeNow);
                        mRepository.insertExpireReminderRecord(expireReminderRecord);
                    }
                    else {
                        expireReminderRecord.setTimeReminder(timeNow);
                        expireReminderRecord.setExpireReminderTimes(expireReminderRecord.getExpireReminderTimes()+1);
                        mRepository.updateExpireReminderRecord(expireReminderRecord);
                    }
                }
            }
            jobFinished(param, false);
        });
        // Returning true tells the framework the work goes on in another thread. The job stays
        // active until jobFinished is called.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false means the job is not rescheduled if the system stops it during the scan.
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApp = this.getApplication();
        mRepository = ((App)mApp).getRepository();
        createNotificationChannel();
        // On 8.0 and later the builder must use the id of the channel that was actually created,
        // which comes from a string resource rather than the default field value.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationChannelId = mNotificationChannel.getId();
        }
    }

    @Override
    public void onDestroy() {
        stopSelf();
        super.onDestroy();
    }

    private void createNotificationChannel() {//建立通知渠道，安卓8.0之后必须有
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.notification_channel_name);
            String description = getString(R.string.notification_channel_description);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            mNotificationChannel = new NotificationChannel(getString(R.string.notification_channel_id), name, importance);
            mNotificationChannel.setDescription(description);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(mNotificationChannel);
        }
    }
}
