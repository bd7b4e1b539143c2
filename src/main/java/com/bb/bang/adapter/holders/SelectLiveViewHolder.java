package com.bb.bang.adapter.holders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.bang.R;
import com.bb.bang.activity.SelectLiveActivity;
import com.bb.bang.event.ChannelToggleEvent;
import com.bb.bang.model.Channel;
import com.bb.bang.utils.Converter;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows one channel with title, state text and a checkbox. The box starts checked only if the
 * hosting SelectLiveActivity already has a channel with the same old id selected. Checkbox taps
 * post a ChannelToggleEvent with the new checked state on the default EventBus.
 */
public class SelectLiveViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.check_box)    CheckBox mCheckBox;
  @BindView(R.id.live_name)    TextView mLiveName;
  @BindView(R.id.live_state)   TextView mLiveState;

  public SelectLiveViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  public void bind(Context context, final Channel channel) {
    mLiveName.setText(channel.getTitle());
    mLiveState.setText(Converter.convertChannelState(channel.getCurState()));
    // Reset first because holders are recycled; otherwise a checked box from a previous channel
    // could carry over.
    mCheckBox.setChecked(false);
    // Any other context leaves the box unchecked, since only SelectLiveActivity provides the
    // selected list.
    if (context instanceof SelectLiveActivity) {
      for (Channel item : ((SelectLiveActivity) context).getSelectChannels()) {
        // Channels match by old id, not by object identity.
        if (item.getOldId() == channel.getOldId()) {
          mCheckBox.setChecked(true);
          break;
        }
      }
    }
    mCheckBox.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The click listener runs after the box has toggled, so isChecked gives the new state.
        EventBus.getDefault().post(new ChannelToggleEvent(mCheckBox.isChecked(), channel));
      }
    });
  }
}
