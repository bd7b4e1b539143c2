/*
 * Binds the album list activity's views. The constructor looks up each required view by id, fails
 * if a view is missing or has the wrong type, and stores it in the activity's field. It also wires
 * the back button to onViewClicked through a debouncing click listener. unbind reverses this,
 * clearing the fields and the listener, and a second call throws.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AlarmAlbumList2Activity_ViewBinding<T extends AlarmAlbumList2Activity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener it set.
     */
    private View backBtnView;

    @UiThread
    public AlarmAlbumList2Activity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method for the error thrown when the view is
        // absent.
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onViewClicked'");
        target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", TextView.class);
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
        target.mTitleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'mTitleRight'", TextView.class);
        target.mCb = Utils.findRequiredViewAsType(source, R.id.all_cb, "field 'mCb'", CheckBox.class);
        target.mDelete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'mDelete'", Button.class);
        target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Bindings can be cleared only once; target is nulled at the end of unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBackBtn = null;
        target.mHeaderTitle = null;
        target.mTitleRight = null;
        target.mCb = null;
        target.mDelete = null;
        target.mLl = null;
        target.mRv = null;
        target.mSrl = null;

        // Removing the listener drops its reference to the activity held through the view.
        backBtnView.setOnClickListener(null);
        backBtnView = null;

        this.target = null;
    }
}
