/*
 * Handles a tap on a push notification, carrying the NotifyCustomBean stored under "pushBody". If
 * HomeActivity is alive, it dispatches the bean in-process. Otherwise it relaunches the app with
 * the bean attached.
 */
package com.bb.bang.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bb.bang.activity.HomeActivity;
import com.bb.bang.event.FlagEvent;
import com.bb.bang.model.NotifyCustomBean;
import com.bb.bang.utils.AppManager;
import com.bb.bang.utils.NoticeDispatchHelper;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

public class NotificationReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {

        NotifyCustomBean bean = (NotifyCustomBean) intent.getSerializableExtra("pushBody");
        // AppManager's record of a live HomeActivity decides the path. In-process dispatch goes to
        // NoticeDispatchHelper, and the cold start passes the bean on through the launch intent
        // under the same "pushBody" key.
        if (AppManager.getAppManager().isAlive(HomeActivity.class)) {
            Logger.d("the app process is alive");
            NoticeDispatchHelper helper = new NoticeDispatchHelper(context);
            helper.dispatchInReceiver(bean);
        } else {
            Logger.d("the app process is dead");
            Intent newIntent = context.getPackageManager().getLaunchIntentForPackage("com.bb.bang");
            // NEW_TASK is required because the activity is started from a receiver's context, not
            // from an activity.
            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            Bundle bundle = new Bundle();
            bundle.putSerializable("pushBody", bean);
            newIntent.putExtras(bundle);
            context.startActivity(newIntent);
        }

        // Posted on both paths, after dispatch or launch.
        EventBus.getDefault().post(new FlagEvent(true));
    }
}
