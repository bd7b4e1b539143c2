/*
 * Shows one user result with round avatar, name, industry, job line, rank icon and an optional
 * alias line. The type given to the constructor selects the mode: type 0 may highlight the search
 * key inside the name, and type 1 shows the name plain. The type also decides whether the
 * circle-source text is shown.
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

public class SearchUserViewHolder extends ClickableViewHolder {

  @BindView(R.id.circle_from_text)   TextView mCircleFromTxt;
  @BindView(R.id.member_industry_txt)TextView mIndustryTxt;
  @BindView(R.id.item_img)           ImageView mItemImg;
  @BindView(R.id.member_job_txt)     TextView mJobTxt;
  @BindView(R.id.member_name_txt)    TextView mNameTxt;
  @BindView(R.id.member_rank)        ImageView mRankImg;
  @BindView(R.id.member_verify_info) TextView mVerifyInfo;
  /**
   * Fixed at construction; bind reads it to choose between highlighted and plain names.
   */
  private int mType = 0;

  public SearchUserViewHolder(View view, int type) {
    super(view);
    ButterKnife.bind(this, view);
    mType = type;
    // Type 1 hides the circle-source text here; type 0 shows it here, but bind hides it again.
    if (type == 1) {
      mCircleFromTxt.setVisibility(View.GONE);
    } else {
      mCircleFromTxt.setVisibility(View.VISIBLE);
    }
  }

  public void bind(Context context, Item item, boolean showAlias, String key, String url,
               int position, OnRecyclerItemClickListener listener) {
    super.bind(position, listener);
    // The item must be a User, or this cast throws ClassCastException.
    User user = (User) item;
    // Unlike some other holders, the url is always prefixed to the photo path.
    ImageLoader.loadCircleImage(context, url + user.getPhoto(), mItemImg);
    if (mType == 0) {
      if (!TextUtils.isEmpty(key)) {
        // highlight the search key literally, in its typed and upper case form
        String actualStr = TextUtils.htmlEncode(user.getName());
        String encodedKey = TextUtils.htmlEncode(key);
        String encodedUpperKey = TextUtils.htmlEncode(key.toUpperCase());
        // Matching is case-sensitive: name "jack" with key "ja" wraps "ja"; the upper form "JA" is
        // absent, and a mixed "Ja" would match neither.
        String result = actualStr.replace(encodedKey, Toolkit.getYellowText(encodedKey));
        result = result.replace(encodedUpperKey, Toolkit.getYellowText(encodedUpperKey));
        mNameTxt.setText(Html.fromHtml(result));
      } else {
        mNameTxt.setText(user.getName());
      }
    } else if (mType == 1) {
      mNameTxt.setText(user.getName());
    }
    mIndustryTxt.setText(user.getIndustry());
    Converter.setCompanyAndPosition(user, mJobTxt);
    // INVISIBLE keeps the icon's space in the layout, so rows line up whether or not it shows.
    if (user.getPosCert() == 0) {
      mRankImg.setVisibility(View.INVISIBLE);
    } else {
      mRankImg.setVisibility(View.VISIBLE);
    }
    String alias = user.getAlias();
    // The alias line appears only when the caller allows it and the alias is non-empty.
    if (showAlias && !TextUtils.isEmpty(alias)) {
      mVerifyInfo.setVisibility(View.VISIBLE);
      mVerifyInfo.setText(alias);
    } else {
      mVerifyInfo.setVisibility(View.GONE);
    }
    // Runs on every bind, so for type 0 the circle-source text stays hidden.
    if (mType == 0) {
      mCircleFromTxt.setVisibility(View.GONE);
    }
  }
}
