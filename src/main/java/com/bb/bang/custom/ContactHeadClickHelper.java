/*
 * Routes taps on a user's avatar in the IM chat screens to the app's personal home page.
 * registerHeadClickListener installs one listener on the contact service of the shared
 * AppState.imKit. It must run after that kit has been set: with a null kit nothing is registered,
 * and nothing retries later. Of the three head-click callbacks, only the user one acts, passing
 * its arguments to openPersonalHomePage. That method opens PersonalHomePageActivity when the user
 * id carries the app's prefix.
 */
package com.bb.bang.custom;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.contact.IYWContactHeadClickListener;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.app.bang.AppConstants;
import com.app.bang.AppState;
import com.bb.bang.activity.PersonalHomePageActivity;
import com.orhanobut.logger.Logger;

/**
 * 联系人头像点击事件帮助类
 */

public class ContactHeadClickHelper {

    private static final String TAG = ContactHeadClickHelper.class.getSimpleName();

    //注册
    public static void registerHeadClickListener() {
        YWIMKit mIMKit = AppState.imKit;
        if (mIMKit != null) {
            mIMKit.getContactService().setContactHeadClickListener(
                    new IYWContactHeadClickListener() {
                        // Tapping a custom head or a group (tribe) head does nothing, since these
                        // bodies are empty.
                        @Override
                        public void onCustomHeadClick(Fragment fragment,
                                                      YWConversation conversation) {
                        }

                        @Override
                        public void onUserHeadClick(Fragment fragment,
                                                    YWConversation conversation, String userId, String appKey,
                                                    boolean isReceiverOrSender) {
                            openPersonalHomePage(fragment, conversation, userId, appKey, isReceiverOrSender);
                        }

                        @Override
                        public void onTribeHeadClick(Fragment fragment,
                                                     YWConversation conversation, long tribeId) {
                        }
                    });
        }

    }

    /**
     * 打开用户的个人详情页
     */
    public static void openPersonalHomePage(Fragment fragment, YWConversation conversation, String userId, String appKey, boolean isReceiverOrSender) {
        // Only a one-to-one conversation body is logged; other body types skip the log.
        if (conversation.getConversationBody() instanceof YWP2PConversationBody) {
            YWP2PConversationBody conversationBody = (YWP2PConversationBody) conversation.getConversationBody();
            Logger.d(conversationBody.getContact().getUserId() + "-----" + userId);
        }
        // Ids without AppConstants.prefixI open nothing. replace strips every occurrence of the
        // prefix, so an id made of prefixI followed by 1001 is sent on as 1001 under the key
        // userId.
        if (userId.contains(AppConstants.prefixI)) {
            userId = userId.replace(AppConstants.prefixI, "");
            Intent intent = new Intent(fragment.getActivity(), PersonalHomePageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("userId", userId);
            intent.putExtras(bundle);
            fragment.getActivity().startActivity(intent);
        }
    }

}
