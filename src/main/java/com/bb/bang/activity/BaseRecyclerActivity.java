/*
 * Base for list screens built on one vertical RecyclerView. initWidget passes any intent extras to
 * dealBundle and then configures the list. Subclasses supply the adapter and may add a decoration
 * or a load-more listener.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.app.bang.R;
import com.bb.bang.adapter.BaseRecyclerAdapter;
import com.bb.bang.widget.RecyclerViewDivider;

public abstract class BaseRecyclerActivity extends BaseActivity {

    @BindView(R.id.base_recycler)
    RecyclerView mBaseRecycler;

    protected LinearLayoutManager mLayoutManager;

    /**
     * Extras reach dealBundle before the list is built, so a subclass can use them when creating
     * its adapter. dealBundle is skipped when the intent has no extras.
     */
    @Override
    protected void initWidget() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            dealBundle(bundle);
        }
        initRecyclerView();
    }

    protected void dealBundle(Bundle bundle) {}

    protected void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(this);
        mBaseRecycler.setLayoutManager(mLayoutManager);
        mBaseRecycler.setHasFixedSize(true);
        mBaseRecycler.setAdapter(setRecyclerAdapter());
        // An override that returns null leaves the list without any decoration.
        RecyclerView.ItemDecoration itemDecoration = addItemDecoration();
        if (itemDecoration != null) {
            mBaseRecycler.addItemDecoration(itemDecoration);
        }
        // Runs last, once the layout manager and adapter are in place.
        addLoadMoreListener();
    }

    protected void addLoadMoreListener() {}

    protected abstract BaseRecyclerAdapter setRecyclerAdapter();

    /**
     * By default draws a vertical-list divider.
     */
    protected RecyclerView.ItemDecoration addItemDecoration() {
        return new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL);
    }
}
