/*
 * Shows one red-packet detail row: a round avatar, a line with the owner's name, and an info line
 * whose format depends on type.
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
import com.bb.bang.model.RedDetail;

public class RedInfoViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.user_head)
    ImageView mUserHead;
    @BindView(R.id.red_master)
    TextView mRedMaster;
    @BindView(R.id.red_info)
    TextView mRedInfo;

    public RedInfoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(final Context context, final Item item, int type){
        // The item must be a RedDetail; any other Item throws ClassCastException.
        RedDetail redDetail = (RedDetail)item;
        // The photo value is passed as is, with no base URL added.
        ImageLoader.loadCircleImage(context, redDetail.getPhoto(), mUserHead);
        mRedMaster.setText(String.format(context.getString(R.string.red_master), redDetail.getName()));
        // Type 1 fills the red count and total into red_info_detail, type 2 only the total into
        // red_amount; any other type leaves mRedInfo untouched, so a recycled holder keeps its
        // earlier text.
        if(type == 1){
            mRedInfo.setText(String.format(context.getString(R.string.red_info_detail), redDetail.getRedNum(), redDetail.getTotal()));
        }else if(type == 2){
            mRedInfo.setText(String.format(context.getString(R.string.red_amount), redDetail.getTotal()));
        }
    }
}
