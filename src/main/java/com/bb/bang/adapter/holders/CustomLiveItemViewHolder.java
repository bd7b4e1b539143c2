/*
 * Fills one live-camera row of a list and turns its clicks into screen launches. bind picks the
 * cover image and the status text from the channel's state, and it shows the control and alarm
 * buttons only for camera type 4. It stores the channel, and for edit the position, as view tags,
 * and onViewClicked reads those tags back to choose a target screen. Watch, image and control
 * clicks first check that the channel is online, but edit and alarm clicks do not. The alarm path
 * asks the camera API for the alarm status and branches on the reply.
 */
package com.bb.bang.adapter.holders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.activity.AlarmAlbumList2Activity;
import com.bb.bang.activity.AlarmAlbumTipsActivity;
import com.bb.bang.activity.BaseActivity;
import com.bb.bang.activity.FenvavelControlActivity;
import com.bb.bang.activity.FenvavelLiveActivity;
import com.bb.bang.activity.FenvavelPersonalLiveActivity;
import com.bb.bang.activity.LiveFenvavelEditActivity;
import com.bb.bang.activity.LiveRtmpEditActivity;
import com.bb.bang.net.ImageLoader;
import com.bb.bang.api.CameraApi;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.CameraAlarmStatus;
import com.bb.bang.model.CameraInfo;
import com.bb.bang.model.Channel;
import com.bb.bang.utils.DisplayUtil;
import com.bb.bang.utils.ToastUitl;
import com.bb.bang.widget.UrlImageView;

public class CustomLiveItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Used to start every screen and to read display metrics. On the alarm path it is cast to
     * BaseActivity and Activity, so there it must be such an activity.
     */
    private Context mContext;
    @BindView(R.id.live_img)
    UrlImageView mLiveImg;
    @BindView(R.id.live_state)
    TextView mLiveState;
    @BindView(R.id.live_name_txt)
    TextView mLiveNameTxt;
    @BindView(R.id.live_circle_txt)
    TextView mLiveCircleTxt;
    @BindView(R.id.live_circle_container)
    LinearLayout mLiveCircleContainer;
    @BindView(R.id.circle_line)
    View mCircleLine;
    @BindView(R.id.watch_btn)
    Button mWatchBtn;
    @BindView(R.id.edit_btn)
    Button mEditBtn;
    @BindView(R.id.control_btn)
    Button mControlBtn;
    @BindView(R.id.alarm_btn)
    Button mAlarmBtn;
    @BindView(R.id.rl)
    RelativeLayout mRl;

    public CustomLiveItemViewHolder(Context context, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = context;
    }

    public void bind(Channel channel, int position) {
        String imgUrl = channel.getThumbnail();
        CameraInfo info = channel.getInfo();
        //有设备信息时，封面使用设备信息中的图片
        if (info != null) {
            imgUrl = info.getThumbnail();
        }
        // Both branches load the same url chosen above. Only the loader and its placeholder
        // differ: state 2 goes through ImageLoader with the error drawable, and any other state
        // goes through the widget's own video-url loader.
        if (channel.getCurState() == 2) {//如果状态是异常状态，显示指定失败图片
            ImageLoader.loadImageWithPlaceholder(mLiveImg.getContext(), imgUrl,
                    R.drawable.live_error, mLiveImg);
        } else {
            mLiveImg.setImageVideoUrl(imgUrl);
        }
        // Resizes the row container on each bind to the screen width minus 20dp, at a 16:9 ratio.
        resetWidgetHeight(mRl);
        // The image keeps the channel under the tag_key_channel key, and the live_img click branch
        // reads it back with the same key.
        mLiveImg.setTag(R.id.tag_key_channel, channel);
        //设置设备状态
        if (channel.getCurState() == 1) {//是否在线，1为在线，其余为不在线
            mLiveState.setText(R.string.living);
        } else {
            mLiveState.setText(R.string.unusual);
        }
        // RecyclerView reuses holders, so the enabled flag, both visibilities and every tag below
        // are set on each bind, in every branch.
        int type = channel.getCameraType();
        mLiveImg.setEnabled(true);
        // INVISIBLE rather than GONE keeps the space of the two buttons, so the row layout does
        // not shift between camera types.
        if (type == 4) {
            mControlBtn.setVisibility(View.VISIBLE);
            mAlarmBtn.setVisibility(View.VISIBLE);
        } else {
            mControlBtn.setVisibility(View.INVISIBLE);
            mAlarmBtn.setVisibility(View.INVISIBLE);
        }
        mWatchBtn.setVisibility(View.VISIBLE);
        mLiveNameTxt.setText(channel.getTitle());
        // The watch and control buttons use the plain tag, while the edit and alarm buttons use
        // keyed tags. onViewClicked must read each one with the matching call, or the cast gets
        // null or the wrong object.
        mWatchBtn.setTag(channel);
        mEditBtn.setTag(R.id.tag_key_channel, channel);
        mAlarmBtn.setTag(R.id.tag_key_channel, channel);
        // The position is boxed as an Integer and parsed back from its string form on click;
        // position 3 is read back as "3" and then 3.
        mEditBtn.setTag(R.id.tag_key_position, position);
        mControlBtn.setTag(channel);
    }

    /**
     * Sets the current user's uid on the channel, then opens the live screen with the channel,
     * live_type 1 and the channel id.
     */
    private void toLiveRoom(Channel channel) {
        channel.setUid(BangApplication.getAppContext().getCurrentUser().getUid());
        Intent intent = new Intent(mContext, FenvavelLiveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("channel", channel);
        bundle.putInt("live_type", 1);
        channel.getLiveId();
        bundle.putString("channelId", channel.getId());
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Same extras as toLiveRoom, but it opens the personal live screen; all online image and watch
     * clicks come here.
     */
    private void toLiveRoomP(Channel channel) {
        channel.setUid(BangApplication.getAppContext().getCurrentUser().getUid());
        Intent intent = new Intent(mContext, FenvavelPersonalLiveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("channel", channel);
        bundle.putInt("live_type", 1);
        channel.getLiveId();
        bundle.putString("channelId", channel.getId());
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Camera types 2 and 4 open the Fenvavel editor, and every other type opens the RTMP editor.
     * is_add_channel false marks an edit of an existing channel.
     */
    private void toEditChannel(Channel channel, int positon) {
        Intent intent;
        int type = channel.getCameraType();
        if (type == 2) {
            intent = new Intent(mContext, LiveFenvavelEditActivity.class);
        } else if (type == 4) {
            intent = new Intent(mContext, LiveFenvavelEditActivity.class);
        } else {
            intent = new Intent(mContext, LiveRtmpEditActivity.class);
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_add_channel", false);
        bundle.putSerializable("channel", channel);
        // position lets the edit screen refer to this row, and type is always 1 from this method.
        bundle.putInt("position", positon);
        bundle.putInt("type", 1);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Only the channel is passed; the control screen gets no uid, position or live type.
     */
    private void toControl(Channel channel) {
        Intent intent = new Intent(mContext, FenvavelControlActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("channel", channel);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * The dialog opened here is closed in both onSuccess and onError. The channel must carry
     * device info, because the fenvavel id comes from it.
     */
    private void toAlarmAlbum(final Channel channel) {
        ((BaseActivity) mContext).startProgressDialog();
        CameraApi.getAlarmStatus((Activity) mContext, channel.getInfo().getFenvavelId(), new ManageCallBack() {
            @Override
            public void onSuccess(Object obj, boolean state) {
                openAlarmAlbum((CameraAlarmStatus) obj, state);
            }

            public void openAlarmAlbum(CameraAlarmStatus info, boolean state) {
                ((BaseActivity) mContext).stopProgressDialog();
                // alarm_push "1" goes straight to the album list. Any other value opens the tips
                // screen with the alarm status and fenvavel id.
                if (info.alarm_push.equals("1")) {
                    // Goes through BaseActivity's startActivity helper with a class and a bundle,
                    // unlike the tips branch, which builds its own Intent.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("channel", channel);
                    ((BaseActivity) mContext).startActivity(AlarmAlbumList2Activity.class, bundle);
                } else {
                    Intent intent = new Intent(mContext, AlarmAlbumTipsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("camera_device_alarm", info);
                    bundle.putSerializable("channel", channel);
                    bundle.putString("id", channel.getInfo().getFenvavelId());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }

            @Override
            public void onError(Exception e) {
                ((BaseActivity) mContext).stopProgressDialog();
                // Shows the exception's message as a short toast, and no screen opens.
                ToastUitl.showShort(e.getMessage());
            }
        });
    }

    /**
     * One handler serves five ids; the generated binding calls it with the clicked view.
     */
    @OnClick({R.id.live_img, R.id.watch_btn, R.id.edit_btn, R.id.control_btn, R.id.alarm_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A channel whose state is anything other than 1 only gets a toast saying the device
            // is offline.
            case R.id.live_img:
                Channel channel = (Channel) view.getTag(R.id.tag_key_channel);
                if (channel.getCurState() == 1) {
                    toLiveRoomP(channel);
                } else {
                    ToastUitl.showShort("设备不在线");
                }
                break;
            case R.id.watch_btn:
                channel = (Channel) view.getTag();
                if (channel.getCurState() == 1) {
                    toLiveRoomP(channel);
                } else {
                    ToastUitl.showShort("设备不在线");
                }
                break;
            case R.id.control_btn:
                channel = (Channel) view.getTag();
                if (channel.getCurState() == 1) {
                    toControl(channel);
                } else {
                    ToastUitl.showShort("设备不在线");
                }
                break;
            // Editing opens even when the channel is offline.
            case R.id.edit_btn:
                channel = (Channel) view.getTag(R.id.tag_key_channel);
                // The position tag holds an Integer, so toString gives digits such as "5", and
                // parseInt turns them back into 5.
                toEditChannel(channel, Integer.parseInt(view.getTag(R.id.tag_key_position).toString()));
                break;
            // The alarm lookup also skips the online check, but the button is visible only for
            // type 4 channels.
            case R.id.alarm_btn:
                channel = (Channel) view.getTag(R.id.tag_key_channel);
                toAlarmAlbum(channel);
                break;
        }
    }

    /**
     * With a screen width of 1080 px and density 3, dp2px(20) is 60.5, so the width is (int)1019.5
     * = 1019 and the height is 9*1019/16 = 573 after integer division.
     */
    private void resetWidgetHeight(View widget) {
        int contentW = (int) (DisplayUtil.getScreenWidth(mContext) - dp2px(20));
        DisplayUtil.setWidgetLayoutParams(widget, contentW, 9 * contentW / 16);
    }

    /**
     * Adds 0.5 for rounding, but the result stays a float; the rounding takes effect only when a
     * caller truncates it to an int, as resetWidgetHeight does.
     */
    public float dp2px(float dp) {
        return mContext.getResources().getDisplayMetrics().density * dp + 0.5f;
    }
}
