/*
 * Row holder for a tip item with a text line and an apply button. The constructor binds the views
 * through ButterKnife, and bind() makes the row visible and fills the text from the Circle's
 * message.
 */
package com.bb.bang.adapter.holders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.bang.R;
import com.bb.bang.dialog.ApplyNumsDialog;
import com.bb.bang.model.Circle;

public class NoCityTipsViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.apply_for_btn)
    TextView mApplyForBtn;

    @BindView(R.id.apply_for_nums)
    TextView mApplyNumsTxt;

    private ApplyNumsDialog mApplyNumsDlg;

    public NoCityTipsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }


    public void bind(Context context, Circle circle) {
        // The holder is forced visible on each bind, so a reused holder does not keep an earlier
        // visibility.
        itemView.setVisibility(View.VISIBLE);
        // The apply_for_nums resource is used as a format pattern with circle.getMsg() as its
        // argument, so a format specifier that does not fit that value's type makes String.format
        // throw.
        mApplyNumsTxt.setText(String.format(context.getResources().getString(R.string.apply_for_nums), circle.getMsg()));
        mApplyForBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

}
