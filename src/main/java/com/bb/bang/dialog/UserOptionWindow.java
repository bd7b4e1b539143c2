/*
 * Bottom popup of actions for a single user, such as chat, removing a friend, unfollowing,
 * blocking and group management. The constructor inflates the layout and sends every button click
 * to one caller-supplied listener. The show overloads record the user, set which buttons are
 * visible and what their labels say from the showItem code and roles, then open the window at the
 * bottom of the Activity. The caller reads the user back with getUser when handling a click.
 */
package com.bb.bang.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.app.bang.R;
import com.bb.bang.model.User;

public class UserOptionWindow extends PopupWindow {
    private Context mContext;
    /**
     * Root of the inflated layout; the button lookups and the outside-tap touch listener both use
     * it.
     */
    private View mMenuView;
    private Button mChatBtn;         // 聊天
    private Button mDeleteBtn;       // 删除好友
    private Button mCancelFollowBtn; // 取消关注
    private Button mBlackBtn;        // 拉黑/取消拉黑
    private Button mDelMemberBtn;    // 删除群成员
    private Button mMoveOwnerBtn;    // 转移群主
    private Button mSetAdminBtn;     // 设置群管理
    private Button mSetGagBtn;       // 设置禁言

    /**
     * Set by each show call so the shared click listener can get the target user through getUser.
     */
    private User mUser; // 用户实体

    public UserOptionWindow(final Context context, View.OnClickListener itemsOnClick) {

        super(context);

        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        mMenuView = inflater.inflate(R.layout.window_user_option, null);
        mChatBtn = (Button) mMenuView.findViewById(R.id.chat_btn);
        mDeleteBtn = (Button) mMenuView.findViewById(R.id.delete_btn);
        mCancelFollowBtn = (Button) mMenuView.findViewById(R.id.cancel_follow_btn);
        // 查看主页
        Button mainPageBtn = (Button) mMenuView.findViewById(R.id.main_page_btn);
        mBlackBtn = (Button) mMenuView.findViewById(R.id.black_btn);
        Button cancelBtn = (Button) mMenuView.findViewById(R.id.cancel_btn);

        mDelMemberBtn = (Button) mMenuView.findViewById(R.id.del_member_btn);
        mMoveOwnerBtn = (Button) mMenuView.findViewById(R.id.move_owner_btn);
        mSetAdminBtn = (Button) mMenuView.findViewById(R.id.set_admin_btn);
        mSetGagBtn = (Button) mMenuView.findViewById(R.id.set_gag_btn);

        // All ten buttons share this listener, so it receives the clicked button and must tell
        // them apart; nothing here dismisses the window after a button click.
        cancelBtn.setOnClickListener(itemsOnClick);
        mChatBtn.setOnClickListener(itemsOnClick);
        mDeleteBtn.setOnClickListener(itemsOnClick);
        mCancelFollowBtn.setOnClickListener(itemsOnClick);
        mainPageBtn.setOnClickListener(itemsOnClick);
        mBlackBtn.setOnClickListener(itemsOnClick);
        mDelMemberBtn.setOnClickListener(itemsOnClick);
        mMoveOwnerBtn.setOnClickListener(itemsOnClick);
        mSetAdminBtn.setOnClickListener(itemsOnClick);
        mSetGagBtn.setOnClickListener(itemsOnClick);

        this.setContentView(mMenuView);

        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.PopupAnimation);
        ColorDrawable dw = new ColorDrawable(0x80000000);
        this.setBackgroundDrawable(dw);

        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {

                // Top edge of the option area inside the content view; an ACTION_UP above it, for
                // example y 120 when the top is 300, counts as a tap on the dimmed area and
                // dismisses.
                int height = mMenuView.findViewById(R.id.option_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Every touch that reaches this listener is consumed, whatever its position.
                return true;
            }
        });

    }

    /**
     * Only showItem 5 changes any visibility here; for other values the buttons keep whatever
     * state the previous show left before the window opens.
     */
    public void show(User user, int showItem, int role) {
        mUser = user;
        // Hides the four personal actions and sets the management labels from the target user's
        // role and gag state.
        if (showItem == 5) {
            mChatBtn.setVisibility(View.GONE);
            mDeleteBtn.setVisibility(View.GONE);
            mBlackBtn.setVisibility(View.GONE);
            mCancelFollowBtn.setVisibility(View.GONE);

            // Target role 2 shows the remove label on the admin button, any other role the set
            // label.
            if (user.getRole() == 2) {
                mSetAdminBtn.setText(R.string.remove_admid);
            } else {
                mSetAdminBtn.setText(R.string.set_admin);
            }

            if (user.isGag()) {
                mSetGagBtn.setText(R.string.cancel_gag_str);
            } else {
                mSetGagBtn.setText(R.string.set_gag_str);
            }

            // 管理员操作功能
            if (role == 2) {
                // Caller role 2 loses owner transfer and admin setting; for other caller roles the
                // management buttons keep their earlier visibility, which is hidden after the
                // two-argument show.
                mMoveOwnerBtn.setVisibility(View.GONE);
                mSetAdminBtn.setVisibility(View.GONE);

                // Delete-member and gag appear only for a target whose role is neither 1 nor 2;
                // for example target role 0 shows both and role 1 hides both.
                if (user.getRole() == 2 || user.getRole() == 1) {
                    mDelMemberBtn.setVisibility(View.GONE);
                    mSetGagBtn.setVisibility(View.GONE);
                } else {
                    mDelMemberBtn.setVisibility(View.VISIBLE);
                    mSetGagBtn.setVisibility(View.VISIBLE);
                }
            }
        }
        show();
    }

    /**
     * Starts from a fixed state, with management buttons hidden and the four personal buttons
     * visible, then hides some per showItem; the main page and cancel buttons are never hidden by
     * this class.
     */
    public void show(User user, int showItem) {
        mUser = user;
        hideManageView();
        mChatBtn.setVisibility(View.VISIBLE);
        mDeleteBtn.setVisibility(View.VISIBLE);
        mCancelFollowBtn.setVisibility(View.VISIBLE);
        mBlackBtn.setVisibility(View.VISIBLE);

        // Code 7 leaves only the block button of the four, labelled by getBlack: 0 gives the
        // add-black label, any other value the add-white label.
        if (showItem == 7) {
            mChatBtn.setVisibility(View.GONE);
            mDeleteBtn.setVisibility(View.GONE);
            mCancelFollowBtn.setVisibility(View.GONE);
            if (user.getBlack() == 0) {
                mBlackBtn.setText(R.string.add_black);
            } else {
                mBlackBtn.setText(R.string.add_white);
            }
        } else if (showItem == 6) {
            // Code 6 leaves only the unfollow button of the four.
            mChatBtn.setVisibility(View.GONE);
            mDeleteBtn.setVisibility(View.GONE);
            mBlackBtn.setVisibility(View.GONE);
        } else if(showItem == 8) {
            // Code 8 leaves chat and delete.
            mCancelFollowBtn.setVisibility(View.GONE);
            mBlackBtn.setVisibility(View.GONE);
        } else {
            // Any other code leaves only chat.
            mDeleteBtn.setVisibility(View.GONE);
            mCancelFollowBtn.setVisibility(View.GONE);
            mBlackBtn.setVisibility(View.GONE);
        }
        show();
    }

    /**
     * 在窗口底部显示
     */
    private void show() {
        // Casts the context to Activity, so the window can only be shown from an Activity context;
        // it anchors to the decor view, bottom-centred with no offset.
        showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 隐藏所有管理相关操作
     */
    private void hideManageView() {
        mDelMemberBtn.setVisibility(View.GONE);
        mMoveOwnerBtn.setVisibility(View.GONE);
        mSetAdminBtn.setVisibility(View.GONE);
        mSetGagBtn.setVisibility(View.GONE);
    }

    /**
     * 获取操作用户实体
     */
    public User getUser() {
        // Null until the first show call; after that it is the user passed to the most recent
        // show.
        return mUser;
    }
}
