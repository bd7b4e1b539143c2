/*
 * Backs an AdapterView such as a Spinner with a list of Channels. Each row shows the channel's
 * title and a state text built by Converter.convertChannelState. Row views are inflated from the
 * resource id given to the constructor and reused through an ItemHolder kept in the view's tag.
 */
package com.bb.bang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.bang.R;
import com.bb.bang.model.Channel;
import com.bb.bang.utils.Converter;

import java.util.List;

public class CircleSpinnerAdapter extends BaseAdapter {

    class ItemHolder {
        TextView nameView;
        TextView stateView;
    }

    private List<Channel> mChannels;
    private LayoutInflater mInflater;
    /**
     * The layout for each row, which must contain TextViews with the ids circle_name and
     * circle_state.
     */
    private int mResourceId;

    public CircleSpinnerAdapter(Context context, int resourceId, List<Channel> channels) {
        // The caller's list is kept by reference, so later changes to it appear after
        // notifyDataSetChanged.
        mChannels = channels;
        mResourceId = resourceId;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mChannels.size();
    }

    @Override
    public Object getItem(int position) {
        return mChannels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ItemHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(mResourceId, parent, false);

            holder = new ItemHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.circle_name);
            holder.stateView = (TextView) convertView.findViewById(R.id.circle_state);

            convertView.setTag(holder);

        } else {

            holder = (ItemHolder) convertView.getTag();

        }

        Channel channel = mChannels.get(position);
        // A null entry leaves the reused row showing whatever it held before.
        if (channel != null) {
            holder.nameView.setText(channel.getTitle());
            holder.stateView.setText(Converter.convertChannelState(channel.getCurState()));
        }

        return convertView;
    }
}
