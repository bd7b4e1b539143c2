/*
 * Fills the full user profile header from a User: photo, name, industry, company and job, the
 * verify image set by Converter.setLevel, intro, gender icon, and follow, fan and point counts.
 * bind casts the item to User without a check, so only User items may reach it. Tapping the verify
 * image opens CertActivity carrying that user.
 */
package com.bb.bang.adapter.holders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.bang.R;
import com.bb.bang.activity.CertActivity;
import com.bb.bang.net.ImageLoader;
import com.bb.bang.model.Item;
import com.bb.bang.model.User;
import com.bb.bang.utils.Converter;

public class UserInfoViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.user_photo)
    ImageView mUserPhoto;

    @BindView(R.id.user_name)
    TextView mUserName;

    @BindView(R.id.gender)
    ImageView mGender;

    @BindView(R.id.atten_num)
    TextView mAttenNum;

    @BindView(R.id.money_num)
    TextView mMoneyNum;

    @BindView(R.id.fans_num)
    TextView mFansNum;

    @BindView(R.id.user_industry)
    TextView mUserIndustry;
    @BindView(R.id.authen_img)
    ImageView mAuthenImg;

    @BindView(R.id.user_job)
    TextView mUserJob;
    @BindView(R.id.verify_img)
    ImageView mVerifyImg;

    @BindView(R.id.user_intro)
    TextView mUserIntro;

    public UserInfoViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    public void bind(Context context, Item item) {
        final User user = (User) item;

        ImageLoader.loadCircleImage(context, user.getPhoto(), mUserPhoto);

        mUserName.setText(user.getName());
        mUserIndustry.setText(user.getIndustry());
        Converter.setCompanyAndPosition(user, mUserJob);
        Converter.setLevel(user, mVerifyImg);

        mUserIntro.setText(user.getIntro());

        // Visibility is restored before choosing the icon because the holder may be recycled:
        // gender 1 shows male, 0 shows female, and any other value, such as -1, hides the icon
        // until a later bind makes it visible again.
        mGender.setVisibility(View.VISIBLE);
        if (user.getGender() == 1) {
            mGender.setImageResource(R.drawable.male);
        } else if (user.getGender() == 0) {
            mGender.setImageResource(R.drawable.female);
        } else {
            mGender.setVisibility(View.GONE);
        }

        mAttenNum.setText(Converter.int2String(user.getFollowNum()));
        mFansNum.setText(Converter.int2String(user.getFansNum()));
        // The point balance sits beside the follow and fan counts, all turned into text by
        // Converter.int2String.
        mMoneyNum.setText(Converter.int2String(user.getPointBalance()));

        // The click listener is replaced on every bind so the opened page matches the user
        // currently in this row.
        mVerifyImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CertActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("authen_data", user);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }
}
