package com.bb.bang.adapter.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.bang.R;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.model.Circle;
import com.bb.bang.utils.Converter;

/**
 * Shows one circle in a selectable list: a 1-based sequence number and the circle's name. Click
 * handling comes from ClickableViewHolder through the position and listener.
 */
public class SelectCircleViewHolder extends ClickableViewHolder {

  @BindView(R.id.circle_name) TextView mCircleName;
  @BindView(R.id.circle_num)  TextView mCircleNum;

  public SelectCircleViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  public void bind(Circle item, int position, OnRecyclerItemClickListener listener) {
    super.bind(position, listener);
    // The adapter position is zero-based, so position 0 shows the converted value of 1.
    mCircleNum.setText(Converter.int2String(position+1));
    mCircleName.setText(item.getName());
  }
}
