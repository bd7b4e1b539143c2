/*
 * Shows a single row that inserts the highlighted search query into the search_net_txt string and
 * renders it as HTML; click handling is registered through the base class.
 */
package com.bb.bang.adapter.holders;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.bang.R;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.utils.Toolkit;

public class ResultSearchNetViewHolder extends ClickableViewHolder {

    @BindView(R.id.search_content_txt)
    TextView mContentTxt;

    public ResultSearchNetViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }

    public void bind(int pos, OnRecyclerItemClickListener listener, Context context,
                     String query){
        super.bind(pos, listener);
       // An empty or null query leaves the text view unchanged.
       if(!TextUtils.isEmpty(query)){
           String content = String.format(context.getString(R.string.search_net_txt), Toolkit.getYellowText(query));
           mContentTxt.setText(Html.fromHtml(content));
       }
    }

}
