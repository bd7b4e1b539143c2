/*
 * Shows one member row from a User: avatar, name, industry, job line, rank badge and an optional
 * alias line. The type fixed at construction chooses keyword highlighting (type 0) and controls
 * the circle-from text: the constructor shows it for types other than 1, and bind hides it again
 * for type 0.
 */
package com.bb.bang.adapter.holders;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.bang.R;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.net.ImageLoader;
import com.bb.bang.model.Item;
import com.bb.bang.model.User;
import com.bb.bang.utils.Converter;
import com.bb.bang.utils.Toolkit;

public class MemberViewHolder extends ClickableViewHolder {
    @BindView(R.id.item_img)
    ImageView mItemImg;
    @BindView(R.id.member_name_txt)
    TextView mNameTxt;
    @BindView(R.id.member_industry_txt)
    TextView mIndustryTxt;
    @BindView(R.id.circle_from_text)
    TextView mCircleFromTxt;
    @BindView(R.id.member_job_txt)
    TextView mJobTxt;
    @BindView(R.id.member_rank)
    ImageView mRankImg;
    @BindView(R.id.member_verify_info)
    TextView mVerifyInfo;
    private int mType;

    public MemberViewHolder(View view, int type) {
        super(view);
        ButterKnife.bind(this, view);
        mType = type;
        if (type == 1) {
            mCircleFromTxt.setVisibility(View.GONE);
        } else {
            mCircleFromTxt.setVisibility(View.VISIBLE);
        }
    }

    public void bind(Context context, Item item, boolean showVerify, String key, String baseUrl, int index, OnRecyclerItemClickListener onRecyclerItemClickListener) {
        super.bind(index, onRecyclerItemClickListener);
        // The item must be a User; any other Item subclass throws ClassCastException here.
        User user = (User) item;
        ImageLoader.loadCircleImage(context, baseUrl + user.getPhoto(), mItemImg);

        if (mType == 0) {
            if (!TextUtils.isEmpty(key)) {
                // 高亮关键字（按字面匹配）
                String name = user.getName();
                name = name.replace(key, Toolkit.getYellowText(key));
                // The second pass catches the upper-case form. For key "ab" and name "Ab AB ab",
                // the plain "ab" and "AB" are wrapped, while the mixed-case "Ab" is left as it is.
                name = name.replace(key.toUpperCase(), Toolkit.getYellowText(key.toUpperCase()));
                mNameTxt.setText(Html.fromHtml(name));
            } else {
                mNameTxt.setText(user.getName());
            }
        } else if (mType == 1) {
            mNameTxt.setText(user.getName());
        }

        mIndustryTxt.setText(user.getIndustry());
        Converter.setCompanyAndPosition(user, mJobTxt);
        // A position certification of 0 hides the rank badge but keeps its space (INVISIBLE); any
        // other value shows it.
        if (user.getPosCert() == 0) {
            mRankImg.setVisibility(View.INVISIBLE);
        } else {
            mRankImg.setVisibility(View.VISIBLE);
        }

        String info = user.getAlias();
        // The alias line appears only when the caller asks for it and the alias is not empty;
        // otherwise it is removed from the layout.
        if (showVerify && !TextUtils.isEmpty(info)) {
            mVerifyInfo.setVisibility(View.VISIBLE);
            mVerifyInfo.setText(info);
        } else {
            mVerifyInfo.setVisibility(View.GONE);
        }

        if (mType == 0) {
            mCircleFromTxt.setVisibility(View.GONE);
        }
    }
}
