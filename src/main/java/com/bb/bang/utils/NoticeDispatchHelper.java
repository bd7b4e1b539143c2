/*
 * Turns a tapped status-bar notification into an activity launch. buildIntent reads the bean's
 * kind and set codes and its info field, parsed as a JSON object, and picks the target activity
 * and its extras. dispatchInReceiver launches HomeActivity with the target above it, so going back
 * from the target lands on Home; dispatchInHome launches only the target. For kinds 1 and 4,
 * buildIntent instead posts a SelectedIndexEvent on EventBus and returns null, so neither dispatch
 * method starts anything.
 */
package com.bb.bang.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.app.bang.BangApplication;
import com.bb.bang.activity.AddressCertActivity;
import com.bb.bang.activity.AuditCircleActivity;
import com.bb.bang.activity.AuditFriendRequestActivity;
import com.bb.bang.activity.AuditJoinCircleActivity;
import com.bb.bang.activity.AuditLiveListActivity;
import com.bb.bang.activity.CircleDetailActivity;
import com.bb.bang.activity.HomeActivity;
import com.bb.bang.activity.FenvavelLiveActivity;
import com.bb.bang.activity.InfoDetailActivity;
import com.bb.bang.activity.MessageDetailActivity;
import com.bb.bang.activity.PositionCertActivity;
import com.bb.bang.event.SelectedIndexEvent;
import com.bb.bang.model.NotifyCustomBean;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc: 状态栏消息点击分发处理
 */
public class NoticeDispatchHelper {

    /**
     * Index carried by the SelectedIndexEvent that kinds 1 and 4 post; EventBus subscribers
     * receive 2.
     */
    private static final int MESSAGE_SELECTION = 2;

    /**
     * Used both to build every intent and to start the activities.
     */
    private Context mContext;

    public NoticeDispatchHelper(Context context) {
        mContext = context;
    }

    /**
     * The new-task flag on the first intent lets startActivities run from a context that is not an
     * activity. If buildIntent returns null, Home is not started either.
     */
    public void dispatchInReceiver(NotifyCustomBean bean) {
        Intent intent0 = new Intent(mContext, HomeActivity.class);
        intent0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent intent1 = buildIntent(bean);
        if (intent1 != null) {
            Intent[] intents = new Intent[]{intent0, intent1};
            mContext.startActivities(intents);
        }
    }

    /**
     * Adds no flags to the built intent before starting it.
     */
    public void dispatchInHome(NotifyCustomBean bean) {
        Intent intent = buildIntent(bean);
        if (intent != null) {
            mContext.startActivity(intent);
        }
    }

    /**
     * Kind 2 opens content screens (circle, live, info detail, message detail) and kind 3 opens
     * audit and certification screens, each chosen by set. Any kind/set pair not matched below
     * leaves the intent null.
     */
    private Intent buildIntent(NotifyCustomBean notifyCustomBean) {
        Intent intent = null;
        int set = notifyCustomBean.getSet();
        int kind = notifyCustomBean.getKind();
        // 获取附加信息
        Object jsonStr = notifyCustomBean.getInfo();
        JsonObject jsonCollection;
        JsonParser jsonParser = new JsonParser();
        Logger.e(jsonStr.toString());
        // The info object's toString must yield JSON object text; otherwise parsing or
        // getAsJsonObject throws before any branch runs.
        jsonCollection = jsonParser.parse(jsonStr.toString()).getAsJsonObject();
        if (kind == 1 || kind == 4) {// 选中消息页
            EventBus.getDefault().post(new SelectedIndexEvent(MESSAGE_SELECTION));
        } else if (kind == 2) {
            if (set == 1) {
                intent = new Intent(mContext, CircleDetailActivity.class);
                intent.putExtra("circle_id", jsonCollection.get("circleId").getAsString());//圈子Id
            } else if (set == 2) {
                String circleId = jsonCollection.get("circleId").getAsString();//圈子Id
                String mId = jsonCollection.get("liveId").getAsString();//直播Id
                // The live screen opens only when circleId is non-empty; otherwise the intent
                // stays null. The liveId value is passed under the "channelId" key, and live_type
                // is always 3.
                if (!TextUtils.isEmpty(circleId)) {
                    intent = new Intent(mContext, FenvavelLiveActivity.class);
                    intent.putExtra("live_type", 3);
                    intent.putExtra("circle_id", circleId);
                    intent.putExtra("channelId",mId);
                }
            } else if (set == 3) {
                intent = new Intent(mContext, InfoDetailActivity.class);
                intent.putExtra("recent_id", jsonCollection.get("mid").getAsString());//资讯ID
            } else if (set == 4 || set == 5) {
                intent = new Intent(mContext, InfoDetailActivity.class);
                intent.putExtra("recent_id", jsonCollection.get("mid").getAsString());//资讯ID
            } else if (set == 9) {
                intent = new Intent(mContext, MessageDetailActivity.class);
                // Fixed position 3; nothing is read from the JSON for this case.
                intent.putExtra("position",3);
            }
        } else if (kind == 3) {
            if (set == 1) {
                intent = new Intent(mContext, AuditCircleActivity.class);
                intent.putExtra("area_id", jsonCollection.get("areaId").getAsString());//区域ID
            } else if (set == 2) {
                intent = new Intent(mContext, AuditLiveListActivity.class);
                String circleId = jsonCollection.get("circleId").getAsString();//圈子Id
                // The "tag" value must be numeric, because it is read with getAsInt.
                int circleTag = jsonCollection.get("tag").getAsInt();
                intent.putExtra("circle_id", circleId);
                intent.putExtra("circleTag", circleTag);
            } else if (set == 3) {
                intent = new Intent(mContext, AuditJoinCircleActivity.class);
                intent.putExtra("circle_id", jsonCollection.get("circleId").getAsString());//圈子ID
            } else if (set == 4) {
                intent = new Intent(mContext, AuditFriendRequestActivity.class);
            } else if (set == 5) {
                intent = new Intent(mContext, AddressCertActivity.class);
                // The user id comes from the application's current user, not from the notification
                // payload; the same holds for set 6.
                intent.putExtra("userId", BangApplication.getAppContext().getCurrentUser().getUid());
            } else if (set == 6) {
                intent = new Intent(mContext, PositionCertActivity.class);
                intent.putExtra("userId", BangApplication.getAppContext().getCurrentUser().getUid());
            }
        }
        // Null when kinds 1 or 4 matched or when no branch matched.
        return intent;
    }

}
