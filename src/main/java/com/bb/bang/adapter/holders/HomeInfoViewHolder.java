/*
 * Fills a home-feed row for one post: the author's photo, name, industry and job line, the post
 * text, a cover image and a recommendation flag. bind takes the server base URL from the caller
 * and builds every image address from it, then tags the cover with the post's RecentInfo.
 */
package com.bb.bang.adapter.holders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.bang.R;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.net.ImageLoader;
import com.bb.bang.model.HeadLine;
import com.bb.bang.model.Item;
import com.bb.bang.model.RecentContent;
import com.bb.bang.model.RecentInfo;
import com.bb.bang.model.User;
import com.bb.bang.utils.Converter;
import com.bb.bang.widget.UrlImageView;

import java.io.File;

public class HomeInfoViewHolder extends ClickableViewHolder {

    @BindView(R.id.user_photo)
    ImageView mUserPhoto;
    @BindView(R.id.username)
    TextView mUsername;
    @BindView(R.id.user_industry)
    TextView mUserIndustry;
    @BindView(R.id.user_job)
    TextView mUserJob;
    @BindView(R.id.user_info_container)
    RelativeLayout mUserInfoContainer;
    @BindView(R.id.info_content)
    TextView mInfoContent;
    @BindView(R.id.info_cover)
    UrlImageView mInfoCover;
    @BindView(R.id.play_img)
    ImageView mPlayImg;
    @BindView(R.id.recommend_flag)
    TextView mRecommendFlag;

    public HomeInfoViewHolder(View root) {
        super(root);
        ButterKnife.bind(this, root);
    }

    /**
     * item must be a HeadLine whose RecentInfo has at least one content entry; only the first
     * entry is shown, and an empty list throws IndexOutOfBoundsException.
     */
    public void bind(Context mContext, Item item, String cameraBaseUrl, int position, OnRecyclerItemClickListener onRecyclerItemClickListener) {
        super.bind(position, onRecyclerItemClickListener);
        HeadLine headLine = (HeadLine) item;
        RecentInfo recentInfo = headLine.getMsgInfo();
        User user = headLine.getUser();
        ImageLoader.loadCircleImage(mContext, cameraBaseUrl + File.separator + user.getPhoto(), mUserPhoto);
        mUsername.setText(user.getName());
        mUserIndustry.setText(user.getIndustry());
        Converter.setCompanyAndPosition(user, mUserJob);
        mInfoContent.setText(recentInfo.getText());
        RecentContent recentContent = (RecentContent) recentInfo.getContent().get(0);
        // Info type 1 shows an image: content type 1 uses its URL with the play icon hidden, and
        // any other content type uses its cover with the play icon shown; other info types show
        // the custom_audio_img drawable.
        if (recentInfo.getType() == 1) {
            if (recentContent.getType() == 1) {
                mInfoCover.setImageUrl(cameraBaseUrl + recentContent.getUrl());
                mPlayImg.setVisibility(View.GONE);
            } else {
                mInfoCover.setImageUrl(cameraBaseUrl + recentContent.getCover());
                mPlayImg.setVisibility(View.VISIBLE);
            }
        } else {
            mPlayImg.setVisibility(View.GONE);
            mInfoCover.setImageResource(R.drawable.custom_audio_img);
        }
        mInfoCover.setTag(R.id.tag_key_recent_new, recentInfo);
        mRecommendFlag.setText(Converter.convertIsOfficial(headLine.getIsOfficial()));
    }
}
