/*
 * Row holder for a dropdown of circles: it shows one circle's name and passes the row position and
 * click listener on to ClickableViewHolder's bind.
 */
package com.bb.bang.adapter.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.bang.R;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.model.Circle;

public class SwitchHomeItemViewHolder extends ClickableViewHolder {

    @BindView(R.id.dropdown_txt)
    TextView mNameTxt;

    public SwitchHomeItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(Circle circle, int position, OnRecyclerItemClickListener listener) {
        // Runs before the text is set; a null circle throws at getName.
        super.bind(position, listener);

        mNameTxt.setText(circle.getName());
    }
}
