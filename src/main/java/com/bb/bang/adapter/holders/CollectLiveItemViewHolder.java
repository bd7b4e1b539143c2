/*
 * Displays one live channel row with thumbnail, state label, title and intro. bind stores the
 * channel and its position as tags on the live_atten_btn view. A tap on that view posts a
 * ViewEvent holding the view on the default EventBus, so a subscriber can read both tags from it.
 * Row taps go through the base class listener.
 */
package com.bb.bang.adapter.holders;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.event.ViewEvent;
import com.bb.bang.net.ImageLoader;
import com.bb.bang.model.CameraInfo;
import com.bb.bang.model.Channel;
import com.bb.bang.utils.Toolkit;
import com.bb.bang.widget.UrlImageView;

import org.greenrobot.eventbus.EventBus;

public class CollectLiveItemViewHolder extends ClickableViewHolder {
    @BindView(R.id.live_img)
    UrlImageView mLiveImg;
    @BindView(R.id.live_state)
    TextView mLiveState;
    @BindView(R.id.live_name_txt)
    TextView mLiveNameTxt;
    @BindView(R.id.live_intro_txt)
    TextView mLiveIntroTxt;
    @BindView(R.id.live_atten_btn)
    ImageView mAttenBtn;

    public CollectLiveItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(Context context, Channel live, int position, OnRecyclerItemClickListener listener){
        super.bind(position, listener);

        // A thumbnail from the camera info, when present, takes precedence over the channel's own
        // thumbnail.
        String thumbnail = live.getThumbnail();
        CameraInfo info = live.getInfo();
        if (info != null) {
            thumbnail = info.getThumbnail();
        }
        // State 2 loads through ImageLoader with the live_error drawable as placeholder; other
        // states pass the URL to the view's video-URL setter.
        if (live.getCurState() == 2) {
            ImageLoader.loadImageWithPlaceholder(mLiveImg.getContext(), thumbnail, R.drawable.live_error, mLiveImg);
        } else {
            mLiveImg.setImageVideoUrl(thumbnail);
        }

        mLiveState.setText(R.string.living);
        mLiveNameTxt.setText(live.getTitle());
        String intro = live.getIntro();
        // The intro text starts with a fixed resource label. A non-null intro is appended as HTML
        // coloured #999999, so a null intro leaves only the label.
        mLiveIntroTxt.setText(context.getString(R.string.live_intro));

        if (intro != null) {
            mLiveIntroTxt.append(Html.fromHtml(Toolkit.getColorText(live.getIntro(), "#999999")));
        }
        // These tags are the only way the event subscriber learns which channel and position were
        // tapped.
        mAttenBtn.setTag(R.id.tag_key_channel, live);
        mAttenBtn.setTag(R.id.tag_key_position, position);
    }

    @OnClick(R.id.live_atten_btn)
    public void onViewClicked(View view) {
        EventBus.getDefault().post(new ViewEvent(view));
    }
}
