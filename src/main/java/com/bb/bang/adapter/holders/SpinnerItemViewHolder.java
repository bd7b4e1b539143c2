package com.bb.bang.adapter.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.bang.R;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;

/**
 * Row holder for one dropdown string entry; bind shows the text and gives the position and
 * listener to ClickableViewHolder for click handling.
 */
public class SpinnerItemViewHolder extends ClickableViewHolder {

  @BindView(R.id.dropdown_txt) TextView mNameTxt;

  public SpinnerItemViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  public void bind(String item, int position, OnRecyclerItemClickListener listener) {
    super.bind(position, listener);
    // The item string is shown as is.
    mNameTxt.setText(item);
  }
}
