/*
 * Shows a one-time list of Item records returned by LiveApi.getScoreRedPacketRecords. The id, name
 * and photo from the launching intent are the request arguments, and the type is handed to the
 * adapter. A progress dialog covers the request and is closed on both the result and the error
 * path. There is no paging or refresh, and the answer's hasMore flag is not used.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.adapter.RedDetailAdapter;
import com.bb.bang.manager.DefaultManageCallBack;
import com.bb.bang.model.Item;
import com.bb.bang.widget.RecyclerViewDivider;
import com.bb.bang.api.LiveApi;

import java.util.List;

public class RedDetailActivity extends BaseActivity
{
    @BindView(R.id.back_btn)
    TextView mBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.title_right)
    TextView mTitleRight;
    @BindView(R.id.receiver_recycler)
    RecyclerView mReceiverRecycler;
    /**
     * Taken from "red_type"; Bundle.getInt yields 0 when the key is absent, and the value only
     * reaches the adapter after data arrives.
     */
    private int mType;
    private String mId;
    private String mName;
    private String mPhoto;
    private RedDetailAdapter mAdapter;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_red_detail;
    }

    @Override
    protected void initWidget()
    {
        mHeaderTitle.setText(R.string.red_info);
        mTitleRight.setVisibility(View.GONE);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            mType = bundle.getInt("red_type");
            mId = bundle.getString("red_id");
            mName = bundle.getString("red_master");
            mPhoto = bundle.getString("red_photo");
        }
        // The adapter is created before initData, because the request callback writes into it.
        initRecyclerView();
        initData();
    }

    @OnClick(R.id.back_btn)
    public void back()
    {
        onBackPressed();
    }

    private void initRecyclerView()
    {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mReceiverRecycler.setLayoutManager(layoutManager);
        mReceiverRecycler.setHasFixedSize(true);
        mAdapter = new RedDetailAdapter(this);
        mReceiverRecycler.setAdapter(mAdapter);
        mReceiverRecycler.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager
                .VERTICAL));
    }

    private void initData()
    {
        startProgressDialog();
        LiveApi.getScoreRedPacketRecords(this, mId, mName, mPhoto, new DefaultManageCallBack<List<Item>>()
        {
            @Override
            public void onResult(List<Item> data, boolean hasMore, Object... objects)
            {
                stopProgressDialog();
                // The first extra value of the answer is used as the adapter's URL prefix.
                mAdapter.setUrlPrefix(objects[0].toString());
                mAdapter.addDatas(data);
                // The type is set after adding rows but before notifyDataSetChanged, so the redraw
                // already uses it.
                mAdapter.setType(mType);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Exception e)
            {
                stopProgressDialog();
                // Only a toast is shown on error; the list stays empty and nothing retries.
                showShortToast(e.getMessage());
            }
        });
    }
}
