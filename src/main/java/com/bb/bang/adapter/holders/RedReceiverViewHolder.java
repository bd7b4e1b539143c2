/*
 * Shows one row in a list of red-packet receivers: a round avatar loaded from the base URL plus
 * the photo path, the name, the receive time and the formatted amount.
 */
package com.bb.bang.adapter.holders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.bang.R;
import com.bb.bang.net.ImageLoader;
import com.bb.bang.model.Item;
import com.bb.bang.model.RedRecord;

public class RedReceiverViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.head_img)
    ImageView mHeadImg;
    @BindView(R.id.username)
    TextView mUsername;
    @BindView(R.id.receive_time)
    TextView mReceiveTime;
    @BindView(R.id.receive_count)
    TextView mReceiveCount;

    public RedReceiverViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(final Context context, final Item item, String baseUrl){
        // The item must be a RedRecord; any other Item throws ClassCastException.
        RedRecord record = (RedRecord) item;

        // The record holds a path relative to baseUrl, so the two are joined before loading.
        ImageLoader.loadCircleImage(context, baseUrl + record.getPhoto(), mHeadImg);
        mUsername.setText(record.getName());
        // The time is shown as the string the record returns, with no formatting here.
        mReceiveTime.setText(record.getGetRedTime());
        mReceiveCount.setText(String.format(context.getString(R.string.receive_count), record.getAmount()));
    }
}
