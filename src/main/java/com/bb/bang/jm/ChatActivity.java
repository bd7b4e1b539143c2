/*
 * A groupId extra other than 0 opens that group conversation; otherwise a single conversation is
 * opened with targetId and targetAppKey. The text of each message becomes a line in mLines, which
 * an ArrayAdapter shows. Sent messages are appended locally once they are handed to sendMessage.
 */
package com.bb.bang.jm;

import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.app.bang.R;
import com.bb.bang.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面（极光 IM）。extras：conv_title 标题；单聊 targetId、targetAppKey；群聊 groupId。
 * 进入时显示会话里的文字消息并清除未读数，可发送文字。
 */
public class ChatActivity extends BaseActivity {

    private EditText mInputEdt;
    private ArrayAdapter<String> mAdapter;
    /**
     * The adapter's backing list; it is changed in place, so the adapter shows new lines after
     * notifyDataSetChanged.
     */
    private final List<String> mLines = new ArrayList<>();
    private Conversation mConversation;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initWidget() {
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

        ((TextView) findViewById(R.id.header_title)).setText(getIntent().getStringExtra("conv_title"));
        // 0 is the default when the extra is missing, so a group id of 0 falls through to the
        // single-chat branch.
        long groupId = getIntent().getLongExtra("groupId", 0);
        if (groupId != 0) {
            mConversation = JMessageClient.getGroupConversation(groupId);
        } else {
            mConversation = JMessageClient.getSingleConversation(getIntent().getStringExtra("targetId"),
                    getIntent().getStringExtra("targetAppKey"));
        }
        // When no conversation is returned, history is skipped and send does nothing.
        if (mConversation != null) {
            mConversation.resetUnreadCount();
            for (Message message : mConversation.getAllMessage()) {
                addLine(message);
            }
        }
    }

    private void send() {
        // The text is trimmed; blank input or a missing conversation sends nothing.
        String text = mInputEdt.getText().toString().trim();
        if (TextUtils.isEmpty(text) || mConversation == null) {
            return;
        }
        Message message = mConversation.createSendTextMessage(text);
        // The line is added right after the message is handed to sendMessage, without waiting for
        // a send result.
        JMessageClient.sendMessage(message);
        addLine(message);
        mInputEdt.setText("");
    }

    private void addLine(Message message) {
        // Content that is not text adds no line.
        if (message.getContent() instanceof TextContent) {
            mLines.add(((TextContent) message.getContent()).getText());
            mAdapter.notifyDataSetChanged();
        }
    }
}
