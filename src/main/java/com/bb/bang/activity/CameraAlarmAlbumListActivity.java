/*
 * Screen that shows the alarm-album layout, gives its RecyclerView a vertical LinearLayoutManager,
 * and closes itself when the back button is tapped.
 */
package com.bb.bang.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;

public class CameraAlarmAlbumListActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    TextView mBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.title_right)
    TextView mTitleRight;
    @BindView(R.id.rv)
    RecyclerView mRv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_alarm_album_list;
    }

    @Override
    protected void initWidget() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        // finish() ends this activity directly instead of going through onBackPressed.
        finish();
    }
}
