/*
 * Shows one of three type descriptions: the integer argument "type_index" picks which pair of
 * strings and which image fill the two text views and the image view. initWidget fills the views
 * once. A frame animation in the image runs from onResume when the image's drawable is an
 * AnimationDrawable, and onDestroy stops it and drops the reference.
 */
package com.bb.bang.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.bang.R;

public class FenvavelTypeFragment extends BaseFragment {

    @BindView(R.id.type_info_1)
    TextView mTypeInfo1;
    @BindView(R.id.type_info_2)
    TextView mTypeInfo2;
    @BindView(R.id.type_img)
    ImageView mTypeImg;
    private AnimationDrawable mAnimationDrawable;

    /**
     * Sets no arguments, so initWidget falls back to index 0 unless the caller adds a Bundle with
     * "type_index" through setArguments.
     */
    public static FenvavelTypeFragment newInstance() {
        FenvavelTypeFragment fragment = new FenvavelTypeFragment();
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_fenvavel_type;
    }

    @Override
    protected void initWidget() {
        // Index 0 is used both when there are no arguments and when the key is absent, since
        // Bundle.getInt returns 0 then. Any value other than 0, 1 or 2 leaves the views as the
        // layout set them.
        int typeIndex = 0;
        Bundle arguments = getArguments();
        if (arguments != null) {
            typeIndex = arguments.getInt("type_index");
        }
        switch (typeIndex) {
            case 0:
                mTypeInfo1.setText(R.string.type_info_yuntai_1);
                mTypeInfo2.setText(R.string.type_info_yuntai_2);
                mTypeImg.setImageResource(R.drawable.type_yuntai_anim_bg);
                break;
            case 1:
                mTypeInfo1.setText(R.string.type_info_standard_1);
                mTypeInfo2.setText(R.string.type_info_standard_2);
                mTypeImg.setImageResource(R.drawable.type_standard_anim_bg);
                break;
            case 2:
                mTypeInfo1.setText(R.string.type_info_gun_1);
                mTypeInfo2.setText(R.string.type_info_gun_2);
                mTypeImg.setImageResource(R.drawable.type_gun);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Drawable drawable = mTypeImg.getDrawable();
        // The instanceof check guards the cast, so a plain drawable is left alone and nothing is
        // started or stored.
        if (drawable instanceof AnimationDrawable) {
            mAnimationDrawable = (AnimationDrawable) drawable;
            mAnimationDrawable.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stays null when the image was never animated. Nulling it after stop makes a later call
        // do nothing.
        if (mAnimationDrawable != null) {
            mAnimationDrawable.stop();
            mAnimationDrawable = null;
        }
    }
}
