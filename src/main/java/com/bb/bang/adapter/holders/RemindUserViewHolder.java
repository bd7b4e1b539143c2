/*
 * Shows one user in a selection list: round avatar, name and a check box. bind restores the check
 * state from the hosting SelectRemindActivity's selected users, matching by uid, and a click on
 * the box posts a UserHolderEvent carrying the user, the new checked state and this holder.
 * setChecked lets outside code change the box afterwards.
 */
package com.bb.bang.adapter.holders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.bang.R;
import com.bb.bang.activity.SelectRemindActivity;
import com.bb.bang.event.UserHolderEvent;
import com.bb.bang.net.ImageLoader;
import com.bb.bang.model.User;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RemindUserViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.check_box)
    CheckBox mCheckBox;
    @BindView(R.id.user_photo)
    ImageView mUserPhoto;
    @BindView(R.id.user_name)
    TextView mUserName;

    public RemindUserViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(final Context context, final User user, final String baseUrl){
        ImageLoader.loadCircleImage(context, baseUrl+user.getPhoto(), mUserPhoto);
        mUserName.setText(user.getName());
        // Cleared first because holders are recycled; only a uid match below sets it again.
        mCheckBox.setChecked(false);

        // Any other context skips the lookup, so the box stays unchecked.
        if(context instanceof SelectRemindActivity){
            List<User> selectedUsers = ((SelectRemindActivity)context).getSelectUsers();
            // The loop compares every selected user and does not stop at the first match.
            for(User user1 : selectedUsers){
                if(user1.getUid().equals(user.getUid()))
                    mCheckBox.setChecked(true);
            }
        }

        mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CheckBox toggles itself before its click listener runs, so isChecked here is the
                // state after this click.
                UserHolderEvent event = new UserHolderEvent(user, mCheckBox.isChecked(), RemindUserViewHolder.this);
                EventBus.getDefault().post(event);
            }
        });

    }

    public void setChecked(boolean checked){
        mCheckBox.setChecked(checked);
    }


}
