/*
 * Shows one comment line as HTML: the sender name, for type 2 a reply marker and the addressee's
 * name, then the comment text. The comment and this holder are stored as tags on the view.
 */
package com.bb.bang.adapter.holders;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.app.bang.R;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.app.bang.AppState;
import com.bb.bang.model.Item;
import com.bb.bang.model.RecentComment;
import com.bb.bang.utils.Toolkit;

/**
 * 评论
 */
public class RecentCommentViewHolder extends ClickableViewHolder {

    private TextView mCommentTxt;

    public RecentCommentViewHolder(View itemView) {
        super(itemView);
        // The item view itself must be a TextView; any other root view throws ClassCastException.
        mCommentTxt = (TextView) itemView;
    }

    public void bind(Item item, int msgType, OnRecyclerItemClickListener onItemClickListener) {
        super.bind(msgType, onItemClickListener);
        RecentComment comment = (RecentComment) item;
        StringBuilder sb = new StringBuilder();
        sb.append(Toolkit.getBlueText(comment.getFrom().getName()));
        // Type 2 is the reply form, e.g. "A 回复 B：hi"; any other type gives "A：hi".
        if (comment.getType() == 2) {
            sb.append(" 回复 ").append(Toolkit.getBlueText(comment.getTo().getName()));
        }
        sb.append("：").append(comment.getText());
        mCommentTxt.setText(Html.fromHtml(sb.toString()));
        mCommentTxt.setTag(R.id.tag_key_comment, comment);
        mCommentTxt.setTag(R.id.tag_key_curr_item, this);
    }

    public int calcOffset(int yOffset, int scaleY) {
        // Offset above this item, e.g. yOffset 500, height 80, scaleY 20 and adIndex 0 give 500 -
        // 80 - 20 - 0 = 400.
        return yOffset - itemView.getHeight() - scaleY - AppState.adIndex;
    }
}
