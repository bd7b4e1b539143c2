/*
 * Wraps a Toast whose view is inflated from a layout that holds an icon ImageView, shown centred
 * on the screen. setIcon returns this, so calls can chain straight into show().
 */
package com.bb.bang.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.app.bang.R;

public class IconToast {
    private Toast mToast;
    private ImageView mImage;

    public IconToast(@NonNull Context context){
        View v= LayoutInflater.from(context).inflate(R.layout.icon_toast,null);
        mImage= (ImageView) v.findViewById(R.id.icon);
        mToast=new Toast(context);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        // 0 is the value of Toast.LENGTH_SHORT.
        mToast.setDuration(0);
        mToast.setView(v);
    }

    public IconToast setIcon(@DrawableRes int resId){
        mImage.setImageResource(resId);
        return this;
    }

    public void show(){
        mToast.show();
    }
}
