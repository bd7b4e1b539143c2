/*
 * Shows one ranking entry: a round avatar, name, industry, a company and position line, a badge, a
 * like count and a 1-based rank. bind first registers the position and listener through
 * ClickableViewHolder.
 */
package com.bb.bang.adapter.holders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.bang.R;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.model.Rank;
import com.bb.bang.model.User;
import com.bb.bang.net.ImageLoader;
import com.bb.bang.utils.Converter;

public class RankViewHolder extends ClickableViewHolder {
    @BindView(R.id.item_img)
    ImageView mItemImg;
    @BindView(R.id.member_name_txt)
    TextView mMemberNameTxt;
    @BindView(R.id.member_industry_txt)
    TextView mMemberIndustryTxt;
    @BindView(R.id.member_job_txt)
    TextView mMemberJobTxt;
    @BindView(R.id.member_rank)
    ImageView mMemberRank;
    @BindView(R.id.rank_num_txt)
    TextView mRankNumTxt;
    @BindView(R.id.rank_position)
    TextView mRankPositionTxt;
    public RankViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(Context context, Rank item, String baseUrl, int position, OnRecyclerItemClickListener listener) {
        super.bind(position, listener);
        ImageLoader.loadCircleImage(context, baseUrl + item.getPhoto(), mItemImg);
        mMemberNameTxt.setText(item.getUserName());
        mMemberIndustryTxt.setText(item.getIndustry());
        // A temporary User is built only to carry company and position into
        // Converter.setCompanyAndPosition, which writes the job line into mMemberJobTxt.
        User user = new User();
        user.setCompany(item.getCompany());
        user.setPosition(item.getPosition());
        Converter.setCompanyAndPosition(user, mMemberJobTxt);
        // posCert 0 hides the badge and any other value shows it. INVISIBLE keeps the badge's
        // space, so the layout does not move between rows.
        if (item.getPosCert() == 0) {
            mMemberRank.setVisibility(View.INVISIBLE);
        } else {
            mMemberRank.setVisibility(View.VISIBLE);
        }
        mRankNumTxt.setText(Converter.int2String(item.getLikeNum()));
        // The rank shown is the list position plus one: position 0 shows 1, through
        // Converter.int2String.
        mRankPositionTxt.setText(Converter.int2String(position + 1));
    }
}
