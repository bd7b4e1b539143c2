/*
 * Binds HomeInfoViewHolder's nine fields to views by id when constructed and clears them on
 * unbind; no click listeners are set, since the holder declares none.
 */
package com.bb.bang.adapter.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;
import com.bb.bang.widget.UrlImageView;

public class HomeInfoViewHolder_ViewBinding<T extends HomeInfoViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws IllegalStateException naming the field when the id is absent from source or
   * the view is not of the given type, so the layout must contain all nine ids.
   */
  @UiThread
  public HomeInfoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mUserPhoto = Utils.findRequiredViewAsType(source, R.id.user_photo, "field 'mUserPhoto'", ImageView.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsername'", TextView.class);
    target.mUserIndustry = Utils.findRequiredViewAsType(source, R.id.user_industry, "field 'mUserIndustry'", TextView.class);
    target.mUserJob = Utils.findRequiredViewAsType(source, R.id.user_job, "field 'mUserJob'", TextView.class);
    target.mUserInfoContainer = Utils.findRequiredViewAsType(source, R.id.user_info_container, "field 'mUserInfoContainer'", RelativeLayout.class);
    target.mInfoContent = Utils.findRequiredViewAsType(source, R.id.info_content, "field 'mInfoContent'", TextView.class);
    // Cast to the app's UrlImageView, so a plain ImageView with this id fails the lookup.
    target.mInfoCover = Utils.findRequiredViewAsType(source, R.id.info_cover, "field 'mInfoCover'", UrlImageView.class);
    target.mPlayImg = Utils.findRequiredViewAsType(source, R.id.play_img, "field 'mPlayImg'", ImageView.class);
    target.mRecommendFlag = Utils.findRequiredViewAsType(source, R.id.recommend_flag, "field 'mRecommendFlag'", TextView.class);
  }

  /**
   * Nulls every field so the holder stops referencing the views, then clears target; a second call
   * finds target null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUserPhoto = null;
    target.mUsername = null;
    target.mUserIndustry = null;
    target.mUserJob = null;
    target.mUserInfoContainer = null;
    target.mInfoContent = null;
    target.mInfoCover = null;
    target.mPlayImg = null;
    target.mRecommendFlag = null;

    this.target = null;
  }
}
