/*
 * Supplies the refresh list base with an AuditMemberAdapter whose item clicks look up the User at
 * the clicked position and pass it, with that position, to the subclass's onUserItemClick; long
 * clicks do nothing. The adapter is kept in mAdapter so subclasses can fill and update it.
 */
package com.bb.bang.activity;

import android.view.View;

import com.bb.bang.adapter.AuditMemberAdapter;
import com.bb.bang.adapter.BaseRecyclerAdapter;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.model.User;

/**
 * 审核成员列表基类
 */
public abstract class BaseAuditMemberActivity extends BaseRefreshListActivity {

    protected AuditMemberAdapter mAdapter;

    @Override
    protected BaseRecyclerAdapter setRecyclerAdapter() {
        mAdapter = new AuditMemberAdapter(this);
        mAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                User user = mAdapter.getData(position);
                onUserItemClick(user, position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

        });
        return mAdapter;
    }

    protected abstract void onUserItemClick(User user, int position);
}
