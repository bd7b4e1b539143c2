package com.bb.bang.service;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.orhanobut.logger.Logger;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class CheckPushJobService extends JobService {
    /**
     * This id stays the same, so every start of the service schedules the same job.
     * Scheduling an id that already exists replaces that job.
     */
    private int mJobId = 0;
    //5 mins
    private static final long INTERVAL_MILLIS = 5 * 60 * 1000;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        scheduleJob(getJobInfo());
        // The system does not restart this service if it is killed. The persisted job scheduled
        // here survives reboots instead.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Logger.d("app process has reStarted!");
        // Returning false tells the scheduler that the work is finished when this method returns.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Logger.d("-----app process onStopJob---");
        return true;
    }

    public void scheduleJob(JobInfo t) {
        JobScheduler tm = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (tm != null) tm.schedule(t);
    }

    public JobInfo getJobInfo() {
        JobInfo.Builder builder = new JobInfo.Builder(mJobId, new ComponentName(this, CheckPushJobService.class));
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        builder.setPersisted(true);
        builder.setRequiresCharging(false);
        builder.setRequiresDeviceIdle(false);
        // Repeats about every 5 minutes. Newer platform versions raise periodic intervals below
        // their 15 minute minimum.
        builder.setPeriodic(INTERVAL_MILLIS);
        return builder.build();
    }
}
