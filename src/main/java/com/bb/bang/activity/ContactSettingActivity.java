/*
 * Shows chat settings for one IM contact, chosen by the AppKey and UserId extras. The screen holds
 * the contact's avatar and name, a message-receive switch, a blacklist switch and a button that
 * deletes the conversation's messages. onCreate loads the contact, conversation, blacklist state
 * and receive flag from AppState.imKit before it builds the views. Each switch sends a request to
 * the contact service, and that request's callback updates the stored state and the switch image.
 * The activity adds itself to AppManager when created and removes itself when destroyed.
 */
package com.bb.bang.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.contact.YWContactManager;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.fundamental.widget.WxAlertDialog;
import com.alibaba.mobileim.utility.IMNotificationUtils;
import com.app.bang.AppState;
import com.app.bang.R;
import com.bb.bang.net.ImageLoader;
import com.bb.bang.utils.AppManager;
import com.bb.bang.utils.ToastUitl;
import com.bb.bang.widget.StatusBarCompat;

/**
 * 设置联系人属性、查看个人信息等操作页面
 */
public class ContactSettingActivity extends Activity {

    private String appKey;
    private String userId;
    private ImageView msgRemindSwitch;
    /**
     * Receive type for the contact. Views treat 1 as off and any other value as on, so the default
     * 2 shows as on when no manager supplies a flag.
     */
    private int msgRecFlag = 2;
    private YWContactManager contactManager;
    private IYWContact contact;
    private TextView mBlackListTxt;
    private ImageView mBlackList;
    /**
     * Set from isBlackContact in onCreate and flipped only in success callbacks, so a failed
     * request leaves both the flag and the switch unchanged.
     */
    private boolean mIsBlack = false;
    /**
     * Bound to the main looper so MsgRecTypeCallback can post view updates from whatever thread
     * calls it.
     */
    private Handler uiHandler;
    private YWConversation conversation;
    /**
     * Read from AppState.imKit when the instance is constructed, so imKit has to be set up before
     * this activity is created.
     */
    final IYWContactService contactService = AppState.imKit.getContactService();

    // 设置状态栏颜色
    protected void setStatusBarColor() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.title_red));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor();  //在setContentView上面调用
        // Paired with finishActivity in onDestroy so AppManager's list holds this activity only
        // while it is alive.
        AppManager.getAppManager().addActivity(this);
        Intent intent = getIntent();
        if (intent != null) {
            appKey = intent.getStringExtra("AppKey");
            userId = intent.getStringExtra("UserId");
        }

        uiHandler = new Handler(Looper.getMainLooper());
        contactManager = (YWContactManager) AppState.imKit.getContactService();
        // onCreate needs a profile for these ids, because the next lines read the contact's user
        // id and app key.
        contact = contactManager.getContactProfileInfo(userId, appKey);
        conversation = AppState.imKit.getConversationService().getConversationByUserId(userId);
        mIsBlack = contactService.isBlackContact(contact.getUserId(),contact.getAppKey());

        if (contactManager != null) {
            msgRecFlag = contactManager.getMsgRecFlagForContact(userId, appKey);
        }
        // The layout is set only after the contact, flag and blacklist state are loaded, because
        // initViews reads all three.
        setContentView(R.layout.demo_activity_contact_setting);
        initViews();
    }

    /**
     * The extra keys used here have to match the ones onCreate reads.
     */
    public static Intent getContactSettingActivityIntent(Context context, String appKey, String userId) {
        Intent intent = new Intent(context, ContactSettingActivity.class);
        intent.putExtra("AppKey", appKey);
        intent.putExtra("UserId", userId);
        return intent;
    }

    private void initViews() {
        ImageView headView = (ImageView) findViewById(R.id.head);
        ImageLoader.loadCircleImage(this, contact.getAvatarPath(), headView);
        TextView userNameTextView = (TextView) findViewById(R.id.contact_show_name);
        if (contact != null) {
            userNameTextView.setText(contact.getShowName());
        } else {
            userNameTextView.setText(userId);
        }
        msgRemindSwitch = (ImageView) findViewById(R.id.receive_msg_remind_switch);
        RelativeLayout clearMsgRecord = (RelativeLayout) findViewById(R.id.clear_msg_record);
        // For example, a flag of 2 shows on_switch and a flag of 1 shows off_switch.
        if (msgRecFlag != 1) {
            msgRemindSwitch.setImageResource(R.drawable.on_switch);
        } else {
            msgRemindSwitch.setImageResource(R.drawable.off_switch);
        }
        msgRemindSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //为联系人设置消息接收类型
                setMsgRecType();
            }
        });

        mBlackList = (ImageView) findViewById(R.id.add_to_blacklist);
        mBlackListTxt = (TextView) findViewById(R.id.black_list_txt);
        mBlackList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBlackList();
            }
        });
        // The label names the action a tap will perform, so a blacklisted contact shows "remove"
        // next to the on image.
        if (mIsBlack) {
            mBlackListTxt.setText("移除黑名单");
            mBlackList.setImageResource(R.drawable.on_switch);
        } else {
            mBlackListTxt.setText("加入黑名单");
            mBlackList.setImageResource(R.drawable.off_switch);
        }

        clearMsgRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearMsgRecord();
            }
        });

        initTitle();
    }

    /**
     * Sends add or remove depending on mIsBlack. The switch and label change only in onSuccess;
     * onError just shows a toast.
     */
    private void setBlackList() {
        if (!mIsBlack) {
            contactService.addBlackContact(contact.getUserId(), contact.getAppKey(), new IWxCallback() {
                @Override
                public void onSuccess(Object... objects) {
                    mIsBlack = true;
                    mBlackList.setImageResource(R.drawable.on_switch);
                    mBlackListTxt.setText("移除黑名单");
                    ToastUitl.showShort("加入黑名单成功");
                }

                @Override
                public void onError(int i, String s) {
                    ToastUitl.showShort("加入黑名单失败");
                }

                @Override
                public void onProgress(int i) {

                }
            });
        } else {
            contactService.removeBlackContact(contact.getUserId(), contact.getAppKey(), new IWxCallback() {
                @Override
                public void onSuccess(Object... objects) {
                    mIsBlack = false;
                    mBlackList.setImageResource(R.drawable.off_switch);
                    mBlackListTxt.setText("加入黑名单");
                    ToastUitl.showShort("移除黑名单成功");
                }

                @Override
                public void onError(int i, String s) {
                    ToastUitl.showShort("移除黑名单失败");
                }

                @Override
                public void onProgress(int i) {

                }
            });
        }

    }

    /**
     * Wires the back button to finish and sets the page title.
     */
    private void initTitle() {
        //返回按钮
        TextView mTitleBack = (TextView) findViewById(R.id.back_btn);
        mTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //标题
        TextView mTitle = (TextView) findViewById(R.id.header_title);
        mTitle.setText("聊天设置");
    }


    /**
     * Requests the opposite of the current flag: 1 when it is on (anything but 1), 2 when it is
     * off. Does nothing when no contact was loaded.
     */
    private void setMsgRecType() {
        if (contact != null) {
            if (msgRecFlag != 1) {
                contactManager.setContactMsgRecType(contact, 1, 10, new MsgRecTypeCallback());
            } else {
                contactManager.setContactMsgRecType(contact, 2, 10, new MsgRecTypeCallback());
            }
        }
    }

    /**
     * After a successful change it reads the flag back from the manager rather than assuming the
     * requested value, then posts the switch image update through uiHandler.
     */
    class MsgRecTypeCallback implements IWxCallback {

        @Override
        public void onSuccess(Object... result) {
            if (contact != null) {
                msgRecFlag = contactManager.getMsgRecFlagForContact(contact);
            } else {
                msgRecFlag = contactManager.getMsgRecFlagForContact(userId, appKey);
            }
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (msgRecFlag != 1) {
                        msgRemindSwitch.setImageResource(R.drawable.on_switch);
                    } else {
                        msgRemindSwitch.setImageResource(R.drawable.off_switch);
                    }
                }
            });
        }

        @Override
        public void onProgress(int progress) {

        }

        @Override
        public void onError(int errCode, String description) {
            // Shows the error code and description; the flag and switch keep their previous state.
            IMNotificationUtils.getInstance().showToast("onError: code: " + errCode + "info:" + description, ContactSettingActivity.this);
        }
    }


    /**
     * Asks for confirmation in a dialog that can't be cancelled, so only its two buttons close it.
     * Confirming deletes every message of the conversation loaded in onCreate.
     */
    protected void clearMsgRecord() {
        AlertDialog.Builder builder = new WxAlertDialog.Builder(this);
        builder.setMessage("清空的消息再次漫游时不会出现。你确定要清空聊天消息吗？")
                .setCancelable(false)
                .setPositiveButton(R.string.confirm,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                conversation.getMessageLoader().deleteAllMessage();
                                ToastUitl.showShort("已清空");

                            }
                        })
                .setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
        AlertDialog progressDialog = builder.create();

        progressDialog.show();
    }
}
