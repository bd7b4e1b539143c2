/*
 * Receives push messages and turns them into app actions. It parses the message body, records the
 * click with the push library, and posts a FlagEvent. The custom type then picks the action: types
 * 1 and 2 save the push and show a system notification whose tap is delivered to
 * NotificationReceiver. Type 3 with set 1 posts a LabelEvent for a circle. Other types do nothing
 * more. Any failure while parsing or notifying is caught and printed, so a malformed message is
 * dropped after whatever steps already ran.
 */
package com.bb.bang.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.app.bang.R;
import com.bb.bang.cache.HawkHelper;
import com.bb.bang.event.FlagEvent;
import com.bb.bang.event.LabelEvent;
import com.bb.bang.manager.PushManager;
import com.bb.bang.model.Notify;
import com.bb.bang.model.NotifyBody;
import com.bb.bang.model.NotifyCustomBean;
import com.bb.bang.receiver.NotificationReceiver;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.logger.Logger;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MyPushIntentService extends UmengMessageService {

    @Override
    public void onMessage(Context context, Intent intent) {
        try {
            String message = intent.getStringExtra("body");
            Logger.d("message=" + message);
            JSONObject jsonObject = new JSONObject(message);
            UMessage msg = new UMessage(jsonObject);
            UTrack.getInstance(context.getApplicationContext()).trackMsgClick(msg);

            // The app's own parser is fully qualified because Gson's JsonParser is imported under
            // the same simple name. The custom field is itself a JSON string and is parsed a
            // second time into NotifyCustomBean.
            Notify notify = com.bb.bang.json.JsonParser.fromJson(message, Notify.class);
            NotifyBody body = notify.getBody();
            NotifyCustomBean customBean = com.bb.bang.json.JsonParser.fromJson(body.getCustom(), NotifyCustomBean.class);

            int which = customBean.getType();
            Logger.d("notification====" + which);

            EventBus.getDefault().post(new FlagEvent(true));

            switch (which) {
                case 1:
                case 2:
                    sendNotification(context, body, customBean);
                    break;
                case 3:
                    Object info = customBean.getInfo();
                    // info is turned back into JSON through toString. If set is 1 and circleId is
                    // missing, root.get returns null and the call throws into the catch below.
                    JsonObject root = new JsonParser().parse(info.toString()).getAsJsonObject();
                    int set = customBean.getSet();
                    if (set == 1) {
                        String circleId = root.get("circleId").getAsString();
                        EventBus.getDefault().post(new LabelEvent(circleId));
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendNotification(Context context, NotifyBody body, NotifyCustomBean beanCustome) {
        String tickerText = body.getTicker();
        String text = body.getText();
        // The push is saved through PushManager before the notification is built, so it is
        // recorded even if building fails later.
        updatePushBean(beanCustome.getType(), text);
        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.putExtra("pushBody", beanCustome);

        // Request code 0 is the same for every call, and extras do not make PendingIntents
        // distinct. Every notification here therefore shares one PendingIntent identity, and the
        // flag passed decides how a new bean's extras reach it.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0x08000000);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);

        // Set 9 applies per-device sound and vibration switches read from info's fenvavelId. A
        // missing fenvavelId throws, and onMessage catches it.
        if (beanCustome.getSet() == 9) {
            mBuilder.setContentTitle("周围圈")//设置通知栏标题
                    .setContentText(text)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setTicker(tickerText) //通知首次出现在通知栏，带上升动画效果的
                    .setWhen(System.currentTimeMillis())//通知产生的时间，会在通知信息里显示
                    .setPriority(Notification.PRIORITY_DEFAULT)//设置该通知优先级
                    .setOngoing(false)//ture，设置他为一个正在进行的通知。他们通常是用来表示一个后台任务,用户积极参与(如播放音乐)或以某种方式正在等待,因此占用设备(如一个文件下载,同步操作,主动网络连接)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setSmallIcon(R.mipmap.ic_launcher);
            Object info = beanCustome.getInfo();
            JsonParser gson = new JsonParser();
            Logger.e(info.toString());
            JsonObject root = gson.parse(info.toString()).getAsJsonObject();

            // The computed defaults replace the DEFAULT_ALL set just above. For example, sounds
            // off and vibrate on gives defaults = DEFAULT_VIBRATE with no sound. Lights are never
            // added on this path.
            int defaults = 0;
            // Per-device switches are keyed by fenvavelId plus "sounds" or "vibrate", and default to
            // on when never set.
            if (HawkHelper.getWithDefault(root.get("fenvavelId").getAsString() + "sounds", true)) {
                defaults |= Notification.DEFAULT_SOUND;
            } else {
                mBuilder.setSound(null);
            }
            if (HawkHelper.getWithDefault(root.get("fenvavelId").getAsString() + "vibrate", true)) {
                defaults |= Notification.DEFAULT_VIBRATE;
            } else {
                // A one-element pattern with zero delay makes the notification not vibrate.
                mBuilder.setVibrate(new long[]{0L});
            }
            mBuilder.setDefaults(defaults);
        } else {
            // Any set other than 9 keeps DEFAULT_ALL, with no per-device switches.
            mBuilder.
                    setContentTitle("周围圈")//设置通知栏标题
                    .setContentText(text)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setTicker(tickerText) //通知首次出现在通知栏，带上升动画效果的
                    .setWhen(System.currentTimeMillis())//通知产生的时间，会在通知信息里显示
                    .setPriority(Notification.PRIORITY_DEFAULT)//设置该通知优先级
                    .setOngoing(false)//ture，设置他为一个正在进行的通知。他们通常是用来表示一个后台任务,用户积极参与(如播放音乐)或以某种方式正在等待,因此占用设备(如一个文件下载,同步操作,主动网络连接)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setSmallIcon(R.mipmap.ic_launcher);
        }

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is fixed, so each new notification replaces the previous one from this service
        // instead of stacking.
        manager.notify(R.id.notify_id, mBuilder.build());
        // For types 1 and 2 this is a second FlagEvent, since onMessage already posted one before
        // the switch.
        EventBus.getDefault().post(new FlagEvent(true));
    }

    private void updatePushBean(int type, String text) {
        PushManager.savePush(type, text);
    }
}
