/*
 * Fills one member row on an audit screen from a User: circular avatar, name, industry, company
 * and position text, a rank badge and a status label. The host Context decides how the status code
 * is read, and the position and click listener go to the base holder before any view is set. A
 * null user leaves every view with what the previous bind put there.
 */
package com.bb.bang.adapter.holders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.bang.R;
import com.bb.bang.activity.AuditJoinCircleActivity;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.net.ImageLoader;
import com.bb.bang.model.User;
import com.bb.bang.utils.Converter;

/**
 * 审核时成员的ViewHolder
 */

public class AuditMemberHolder extends ClickableViewHolder {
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
    @BindView(R.id.status_txt)
    TextView mStatusTxt;

    /**
     * ButterKnife fills the annotated view fields once here; bind then reuses them each time the
     * row is recycled.
     */
    public AuditMemberHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    public void bind(Context context, User user, String filePath, int position, OnRecyclerItemClickListener listener) {
        super.bind(position, listener);
        if (user != null) {
            // The avatar URL is filePath and the photo value joined with no separator in between.
            ImageLoader.loadCircleImage(context, filePath + user.getPhoto(), mItemImg);
            mMemberNameTxt.setText(user.getName());
            mMemberIndustryTxt.setText(user.getIndustry());
            Converter.setCompanyAndPosition(user, mMemberJobTxt);
            // posCert 0 hides the badge with INVISIBLE, which keeps its space so the row layout
            // does not shift; any other value shows it.
            if (user.getPosCert() == 0) {
                mMemberRank.setVisibility(View.INVISIBLE);
            } else {
                mMemberRank.setVisibility(View.VISIBLE);
            }
            // Status codes mean different things per screen. In the join-circle audit, 0 is
            // applicant, 1 passed and 2 refused; elsewhere, 1 is applicant, 2 passed, 3 refused
            // and 4 deleted. Any other code leaves the text from the previous bind.
            if (context instanceof AuditJoinCircleActivity) {
                if (user.getStatus() == 1) {
                    mStatusTxt.setText(R.string.passed);
                } else if (user.getStatus() == 0) {
                    mStatusTxt.setText(R.string.applicant);
                } else if (user.getStatus() == 2) {
                    mStatusTxt.setText(R.string.refused);
                }
            } else {
                if (user.getStatus() == 1) {
                    mStatusTxt.setText(R.string.applicant);
                } else if (user.getStatus() == 2) {
                    mStatusTxt.setText(R.string.passed);
                } else if (user.getStatus() == 3) {
                    mStatusTxt.setText(R.string.refused);
                } else if (user.getStatus() == 4) {
                    mStatusTxt.setText(R.string.deleted);
                }
            }
        }
    }
}
