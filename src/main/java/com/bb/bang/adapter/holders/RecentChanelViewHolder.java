/*
 * Shows a horizontal channel strip with the selected channel's title, intro, address and an
 * optional link button. bind stores the id to preselect and rebuilds the strip through
 * initChannelRecycler. That method installs a new adapter, picks the start position and fills the
 * texts via textInit and setIntroduceTxt. A tap on a channel updates the selection and texts and
 * posts a ChannelSelectEvent. resetData and setSelectChId work on the adapter field, which is null
 * until bind has run, so they must come after it.
 */
package com.bb.bang.adapter.holders;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.bang.R;
import com.bb.bang.adapter.FenvaVelLiveChannelAdapter;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.event.ChannelSelectEvent;
import com.bb.bang.event.ViewEvent;
import com.bb.bang.model.Channel;
import com.bb.bang.model.CustomUrl;
import com.bb.bang.model.RecentInfo;
import com.bb.bang.utils.DisplayUtil;
import com.bb.bang.utils.Toolkit;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 换台频道
 */
public class RecentChanelViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.live_list)
    public RecyclerView mChannelRecycler;

    @BindView(R.id.live_root)
    public LinearLayout liveRoot;

    @BindView(R.id.ll_live_root_con)
    public LinearLayout llLiveRootCon;

    @BindView(R.id.live_list_container)
    public RelativeLayout mLiveListContainer;

    @BindView(R.id.more_live_btn)
    public TextView mMoreBtn;

    @BindView(R.id.live_info)
    public TextView mLiveIntroduce;

    @BindView(R.id.to_circle_btn)
    public TextView mToCircleBtn;

    @BindView(R.id.position_text)
    public TextView mPositionText;

    @BindView(R.id.vv)
    public View vv;

    /**
     * Context captured at construction. It is the one used for screen size, text styles and
     * opening the browser, not the context passed to bind.
     */
    private final Context context;

    private FenvaVelLiveChannelAdapter mFenvaVelAdapter;

    /**
     * Channel id to preselect, replaced on each bind; an empty or unmatched id falls back to the
     * first channel.
     */
    private String selectChId;

    /**
     * Written on the UI thread by clicks and on the Timer thread by the reset task, hence
     * volatile.
     */
    private volatile boolean mDoubleClick = false;

    /**
     * A second click within 300 ms of a first one posts a ViewEvent. The first click only arms the
     * flag and starts a Timer whose task clears it and cancels that timer. Until the reset fires,
     * every further click also posts.
     */
    private View.OnClickListener mDoubleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            if (!mDoubleClick) {
                mDoubleClick = true;
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        mDoubleClick = false;
                        timer.cancel();
                    }
                }, 300);
            } else {
                EventBus.getDefault().post(new ViewEvent(v));
            }
        }
    };

    public RecentChanelViewHolder(View itemView, final Context context) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);
    }


    public void bind(Context context, RecentInfo msg, int msgType, int liveWindowParentHeight, String mLiveStream, String selectChId) {
        this.selectChId = selectChId;
        initChannelRecycler(msg.mChannels);
    }

    /**
     * Makes the size change below run once per holder rather than on every bind.
     */
    boolean isChange = false;

    private void initChannelRecycler(final List<Channel> channels) {
        if (!isChange) {
            isChange = true;
            int width = DisplayUtil.getScreenWidth(context);
            // Gives a 16:9 box at full screen width, e.g. width 1080 gives height 1080*9/16 = 607
            // with integer division.
            int height = width * 9 / 16;
            DisplayUtil.setWidgetLayoutParams(vv, width, height);
        }
        vv.setFocusableInTouchMode(true);
        vv.requestFocus();
        // A new layout manager and adapter are made on every call. Any selection from an earlier
        // bind is therefore dropped and rebuilt from selectChId.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mChannelRecycler.setLayoutManager(layoutManager);
        mFenvaVelAdapter = new FenvaVelLiveChannelAdapter(context);
        mChannelRecycler.setFocusableInTouchMode(false);
        mChannelRecycler.requestFocus();
        mChannelRecycler.setAdapter(mFenvaVelAdapter);
        mFenvaVelAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                mFenvaVelAdapter.setSelectedPosition(position);
                mFenvaVelAdapter.notifyDataSetChanged();
                layoutManager.scrollToPosition(position);
                // getData(position) is cast to Channel, so the adapter must hold only Channel
                // items or this throws ClassCastException.
                Channel channel = (Channel) mFenvaVelAdapter.getData(position);
                setChannelSelection(position);
                textInit(channel);
                EventBus.getDefault().post(new ChannelSelectEvent(channel, false));
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
        mFenvaVelAdapter.addDatas(channels);
        mFenvaVelAdapter.notifyMoreFinish(false);
        // Linear search for selectChId, e.g. ids [a, b, c] with selectChId "b" give pos 1; no
        // match leaves 0. A null list throws NullPointerException at the size() calls.
        int pos = 0;
        if (!TextUtils.isEmpty(selectChId)) {
            for (int i = 0; i < channels.size(); i++) {
                Channel channel = channels.get(i);
                if (selectChId.equals(channel.getId())) {
                    pos = i;
                    break;
                }
            }
        }
        // With no channels, the texts keep their earlier content and the more button gets no new
        // listener.
        if (channels.size() != 0) {
            textInit(channels.get(pos));
            setChannelSelection(pos);
            mMoreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button view itself is posted as the event object, not wrapped in an
                    // event class.
                    EventBus.getDefault().post(mMoreBtn);
                }
            });
        }
    }

    /**
     * 文案初始化
     */
    private void textInit(Channel channelInfo) {

        // Only the first custom URL counts. INVISIBLE rather than GONE keeps the button's space in
        // the layout.
        List<CustomUrl> customUrlList = channelInfo.getCustomUrls();
        if (Toolkit.isEmpty(customUrlList) || customUrlList.get(0) == null) {
            mToCircleBtn.setVisibility(View.INVISIBLE);
        } else {
            mToCircleBtn.setTag(customUrlList.get(0));
            mToCircleBtn.setText(customUrlList.get(0).getCustomUrlTitle());
            mToCircleBtn.setVisibility(View.VISIBLE);
        }
        // The click reads the CustomUrl from the tag set above, so it opens the link of the
        // channel last passed in; a null tag does nothing.
        mToCircleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag != null) {
                    CustomUrl customUrl = (CustomUrl) tag;
                    Toolkit.openBrowser(context, customUrl.getCustomUrl());
                }
            }
        });
        setIntroduceTxt(channelInfo);
        mPositionText.setText(channelInfo.getAddress());
    }

    /**
     * 频道选择
     */
    private void setChannelSelection(int index) {
        // Notifies only on a real change, which avoids a full redraw when the index is already
        // selected.
        if (mFenvaVelAdapter.getSelectedPosition() != index) {
            mFenvaVelAdapter.setSelectedPosition(index);
            mFenvaVelAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Joins title and intro as "title-intro" and styles each part, e.g. title "News" and intro
     * "Local" give "News-Local", with live_name_style on [0,4) and live_intro_style on [4,10), the
     * second span covering the dash. With an empty intro only the title is shown. A null title is
     * appended as the text "null", and the text view is then left as it was, because setting it
     * needs a non-empty title.
     */
    public void setIntroduceTxt(Channel channelInfo) {
        StringBuffer sb = new StringBuffer();
        String liveBoxIntro = channelInfo.getTitle();
        String liveBoxName = channelInfo.getIntro();
        sb.append(liveBoxIntro);
        if (!TextUtils.isEmpty(liveBoxName)) {
            sb.append("-").append(liveBoxName);
        }
        SpannableString spannableString = new SpannableString(sb);
        if (!TextUtils.isEmpty(liveBoxIntro)) {
            spannableString.setSpan(new TextAppearanceSpan(context, R.style.live_name_style), 0, liveBoxIntro.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(liveBoxName) && liveBoxIntro != null) {
            TextAppearanceSpan span = new TextAppearanceSpan(context, R.style.live_intro_style);
            spannableString.setSpan(span, liveBoxIntro.length(), liveBoxName.length() + liveBoxIntro.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(liveBoxIntro) && !TextUtils.isEmpty(liveBoxIntro)) {
            mLiveIntroduce.setText(spannableString, TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * Swaps in a new channel list and puts the selection back on the first item. It needs the
     * adapter created by bind, or it throws NullPointerException.
     */
    public void resetData(List<Channel> channels) {
        mFenvaVelAdapter.clearDatas();
        mFenvaVelAdapter.setSelectedPosition(0);
        mFenvaVelAdapter.addDatas(channels);
    }

    /**
     * Moves the selection to the adapter item whose id equals the channel's id, with a smooth
     * scroll. If none matches, or that item is already selected, nothing changes. A null channel
     * id throws NullPointerException on the first comparison.
     */
    public void setSelectChId(Channel channel) {
        int pos = mFenvaVelAdapter.getSelectedPosition();
        for (int i = 0; i < mFenvaVelAdapter.getData().size(); i++) {
            if (channel.getId().equals(mFenvaVelAdapter.getData().get(i).getId())) {
                pos = i;
                break;
            }
        }
        if (pos != mFenvaVelAdapter.getSelectedPosition()) {
            mFenvaVelAdapter.setSelectedPosition(pos);
            mChannelRecycler.smoothScrollToPosition(pos);
            mFenvaVelAdapter.notifyDataSetChanged();
        }

    }
}
