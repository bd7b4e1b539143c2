package com.bb.bang.jm;

import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.app.bang.R;
import com.bb.bang.activity.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面（极光 IM）。extras：conv_title 标题；单聊 targetId、targetAppKey；群聊 groupId。
 * 进入时显示会话里的消息并清除未读数，可发送文字，收到本会话的新消息时追加。
 */
public class ChatActivity extends BaseActivity {

    private TextView mHeaderTitle;
    private EditText mInputEdt;
    private ArrayAdapter<String> mAdapter;
    private final List<String> mLines = new ArrayList<>();

    private Conversation mConversation;
    private String mTargetId;
    private long mGroupId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initWidget() {
        mHeaderTitle = (TextView) findViewById(R.id.header_title);
        mInputEdt = (EditText) findViewById(R.id.chat_input_edt);
        ListView listView = (ListView) findViewById(R.id.chat_list);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mLines);
        listView.setAdapter(mAdapter);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.chat_send_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });

        mHeaderTitle.setText(getIntent().getStringExtra("conv_title"));
        mTargetId = getIntent().getStringExtra("targetId");
        mGroupId = getIntent().getLongExtra("groupId", 0);
        if (mGroupId != 0) {
            mConversation = JMessageClient.getGroupConversation(mGroupId);
        } else {
            String appKey = getIntent().getStringExtra("targetAppKey");
            mConversation = JMessageClient.getSingleConversation(mTargetId, appKey);
            if (mConversation == null) {
                mConversation = Conversation.createSingleConversation(mTargetId, appKey);
            }
        }
        if (mConversation != null) {
            mConversation.resetUnreadCount();
            for (Message message : mConversation.getAllMessage()) {
                addLine(message);
            }
        }
        JMessageClient.registerEventReceiver(this);
    }

    private void send() {
        String text = mInputEdt.getText().toString().trim();
        if (TextUtils.isEmpty(text) || mConversation == null) {
            return;
        }
        Message message = mConversation.createSendTextMessage(text);
        JMessageClient.sendMessage(message);
        addLine(message);
        mInputEdt.setText("");
    }

    /**
     * 只追加本会话的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        Message message = event.getMessage();
        if (message == null) {
            return;
        }
        boolean sameConversation = mGroupId != 0
                ? String.valueOf(mGroupId).equals(message.getTargetID())
                : message.getFromUser() != null && TextUtils.equals(mTargetId, message.getFromUser().getUserName());
        if (sameConversation) {
            addLine(message);
        }
    }

    private void addLine(Message message) {
        if (message.getContent() instanceof TextContent) {
            String from = message.getFromUser() == null ? "" : message.getFromUser().getUserName() + "：";
            mLines.add(from + ((TextContent) message.getContent()).getText());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        JMessageClient.unRegisterEventReceiver(this);
        super.onDestroy();
    }
}
