/*
 * Connects a CityPickerActivity to its layout by looking up eight required views in source and
 * writing them into the target's fields. It adds no listeners, since the activity wires its own in
 * initView. unbind() nulls the same eight fields and then target, and a second call throws.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.bang.R;
import com.bb.bang.widget.SideLetterBar;

public class CityPickerActivity_ViewBinding<T extends CityPickerActivity> implements Unbinder {
    protected T target;

    /**
     * A missing id or a view of another type makes findRequiredViewAsType throw, naming the field
     * it was meant for.
     */
    @UiThread
    public CityPickerActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.listview_all_city, "field 'mListView'", ListView.class);
        target.mResultListView = Utils.findRequiredViewAsType(source, R.id.listview_search_result, "field 'mResultListView'", ListView.class);
        target.mLetterBar = Utils.findRequiredViewAsType(source, R.id.side_letter_bar, "field 'mLetterBar'", SideLetterBar.class);
        target.mSearchBox = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchBox'", EditText.class);
        target.mClearBtn = Utils.findRequiredViewAsType(source, R.id.iv_search_clear, "field 'mClearBtn'", ImageView.class);
        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackBtn'", ImageView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", ViewGroup.class);
        target.mOverlay = Utils.findRequiredViewAsType(source, R.id.tv_letter_overlay, "field 'mOverlay'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target doubles as the cleared marker: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mListView = null;
        target.mResultListView = null;
        target.mLetterBar = null;
        target.mSearchBox = null;
        target.mClearBtn = null;
        target.mBackBtn = null;
        target.mEmptyView = null;
        target.mOverlay = null;

        this.target = null;
    }
}
