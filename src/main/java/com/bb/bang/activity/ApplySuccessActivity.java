/*
 * Confirmation screen shown after a circle application. The done button and back only close it.
 * The publish button closes any open CircleDetailActivity, reopens it for the same circle id, and
 * announces the circle on the EventBus before finishing.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.event.CircleSelectEvent;
import com.bb.bang.model.Circle;
import com.bb.bang.utils.AppManager;

import org.greenrobot.eventbus.EventBus;

public class ApplySuccessActivity extends BaseActivity {


    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.back_btn)
    TextView mBackBtn;
    @BindView(R.id.title_right)
    TextView mConfirmBtn;
    @BindView(R.id.publish_btn)
    ImageView PublishBtn;

    private Circle mCircle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_success;
    }

    @Override
    protected void initWidget() {
        mHeaderTitle.setText(R.string.apply_success);
        mConfirmBtn.setText(R.string.done);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mCircle = (Circle) extras.getSerializable("circle");
        }
    }

    @OnClick(R.id.back_btn)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.title_right)
    void confirm() {
        finish();
    }

    @OnClick(R.id.publish_btn)
    void publish() {
        // Finishing the old detail screen first leaves only the one started below.
        AppManager.getAppManager().finishActivity(CircleDetailActivity.class);

        // Join status is set to 0 before the event is posted, so subscribers receive the circle
        // already marked. publish needs mCircle, which comes from the "circle" extra.
        mCircle.setJoinStatus(0);
        Bundle bundle = new Bundle();
        bundle.putString("circle_id", mCircle.getId());
        startActivity(CircleDetailActivity.class, bundle);
        EventBus.getDefault().post(new CircleSelectEvent(mCircle));
        finish();
    }
}
