/*
 * Connects the eleven view fields of UserInfoViewHolder to views in its row by id and clears them
 * again. The constructor looks up each one in the source view, and unbind nulls each field and
 * then the holder, so a binding can be released only once.
 */
package com.bb.bang.adapter.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;

public class UserInfoViewHolder_ViewBinding<T extends UserInfoViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public UserInfoViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mUserPhoto = Utils.findRequiredViewAsType(source, R.id.user_photo, "field 'mUserPhoto'", ImageView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
        target.mGender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'mGender'", ImageView.class);
        target.mAttenNum = Utils.findRequiredViewAsType(source, R.id.atten_num, "field 'mAttenNum'", TextView.class);
        // money_num is the one id this layout needs beyond the top-section holder's set; like
        // every lookup here it throws with the field name if missing or of the wrong type.
        target.mMoneyNum = Utils.findRequiredViewAsType(source, R.id.money_num, "field 'mMoneyNum'", TextView.class);
        target.mFansNum = Utils.findRequiredViewAsType(source, R.id.fans_num, "field 'mFansNum'", TextView.class);
        target.mUserIndustry = Utils.findRequiredViewAsType(source, R.id.user_industry, "field 'mUserIndustry'", TextView.class);
        target.mAuthenImg = Utils.findRequiredViewAsType(source, R.id.authen_img, "field 'mAuthenImg'", ImageView.class);
        target.mUserJob = Utils.findRequiredViewAsType(source, R.id.user_job, "field 'mUserJob'", TextView.class);
        target.mVerifyImg = Utils.findRequiredViewAsType(source, R.id.verify_img, "field 'mVerifyImg'", ImageView.class);
        target.mUserIntro = Utils.findRequiredViewAsType(source, R.id.user_intro, "field 'mUserIntro'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws here because the holder was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mUserPhoto = null;
        target.mUserName = null;
        target.mGender = null;
        target.mAttenNum = null;
        target.mMoneyNum = null;
        target.mFansNum = null;
        target.mUserIndustry = null;
        target.mAuthenImg = null;
        target.mUserJob = null;
        target.mVerifyImg = null;
        target.mUserIntro = null;

        // Cleared last, after every field, so both the view references and the holder are let go.
        this.target = null;
    }
}
