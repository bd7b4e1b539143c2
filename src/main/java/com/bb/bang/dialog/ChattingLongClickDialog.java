/*
 * Long-press menu for a chat conversation. It shows the contact's name and offers to delete the
 * conversation or open the contact's personal home page. Callers use showDialog rather than show
 * alone, because showDialog stores the conversation and its peer-to-peer body, which onClick and
 * toHomePage read. The conversation service is taken from AppState.imKit in onCreate, which runs
 * on first show.
 */
package com.bb.bang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.app.bang.AppConstants;
import com.app.bang.AppState;
import com.app.bang.R;
import com.bb.bang.activity.PersonalHomePageActivity;

public class ChattingLongClickDialog extends Dialog {
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.jump)
    TextView mJump;
    @BindView(R.id.delete)
    TextView mDelete;
    @BindView(R.id.cancel)
    TextView cancel;
    private YWP2PConversationBody conversationBody;
    private YWConversation mConversation;
    private IYWConversationService mService;
    Context mContext;

    public ChattingLongClickDialog(Context context) {
        super(context, R.style.dialog);
        mContext = context;
    }

    protected ChattingLongClickDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    public ChattingLongClickDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chatting_long_click);
        ButterKnife.bind(this);
        // Fetched here, so deleting works only after the dialog has been shown at least once.
        mService = AppState.imKit.getConversationService();
    }

    /**
     * 展示对话框
     */
    @Override
    public void show() {
        // Unlike the other dialogs in this package, this makes no Activity check before showing.
        super.show();
    }

    public void showDialog(YWConversation mConversation) {
        // show() runs first so that onCreate binds mName before its text is set. The cast assumes
        // a one-to-one conversation and throws ClassCastException for any other body type.
        show();
        this.mConversation = mConversation;
        conversationBody = (YWP2PConversationBody)mConversation.getConversationBody();
        mName.setText(conversationBody.getContact().getShowName());
    }

    @OnClick({R.id.delete, R.id.jump, R.id.cancel})
    public void onClick(View view) {
        // Every button closes the menu first; cancel does nothing more.
        dismiss();
        switch (view.getId()) {
            case R.id.delete:
                mService.deleteConversation(mConversation);
                break;
            case R.id.jump:
                toHomePage();
                break;
        }
    }

    private void toHomePage() {

        // Only user ids that contain AppConstants.prefixI open the home page. Every occurrence of
        // the prefix is removed and the rest is passed as the userId extra; other ids do nothing.
        String userIdString = conversationBody.getContact().getUserId();

        if (userIdString.contains(AppConstants.prefixI)) {
            userIdString = userIdString.replace(AppConstants.prefixI, "");
            Intent i = new Intent(mContext,PersonalHomePageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("userId",userIdString);
            i.putExtras(bundle);
            mContext.startActivity(i);
        }


    }
}
