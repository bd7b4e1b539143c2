/*
 * Hint screen shown before the user creates a circle. It shows the area agent's name from
 * AppState, an underlined agreement link, a contact-service link and a button to the circle input
 * form. Views are bound through ButterKnife, and every click goes to onViewClicked. The activity
 * registers with EventBus in initWidget, unregisters in onDestroy, and closes itself when a
 * CircleEvent arrives.
 */
package com.bb.bang.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.AppConstants;
import com.app.bang.AppState;
import com.app.bang.R;
import com.bb.bang.event.CircleEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 创建圈子人工操作站点
 */
public class CreateCircleHintActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    TextView mBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.service_link)
    TextView mServiceLink;
    @BindView(R.id.agreement)
    TextView mAgreement;
    @BindView(R.id.parent_txt)
    TextView mParentTxt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_circle_hint;
    }

    @Override
    protected void initWidget() {
        EventBus.getDefault().register(this);
        mHeaderTitle.setText(R.string.create_hint_title);
        // setFlags replaces every paint flag with the underline flag instead of adding it.
        mAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        fillWidget();
    }

    @OnClick({R.id.service_link, R.id.to_select_btn, R.id.agreement, R.id.back_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.service_link:
                contactService();
                break;
            case R.id.to_select_btn:
                toSelect();
                break;
            case R.id.agreement: {
                Bundle bundle = new Bundle();
                // ShowWebViewActivity receives the page type through the "webview_type" extra.
                bundle.putInt("webview_type", 6);
                startActivity(ShowWebViewActivity.class, bundle);
                break;
            }
            case R.id.back_btn:
                onBackPressed();
                break;

        }
    }

    /**
     * 联系我们
     */
    private void contactService() {
        // The chat target id is AppConstants.prefixH followed by a fixed account id. The IM chat
        // screen opens and this hint closes.
        String userId = AppConstants.prefixH + "59f0214e34ebbc228c63d66a";
        startActivity(AppState.imKit.getChattingActivityIntent(userId, "YOUR_APP_KEY"));
        finish();
    }

    /**
     * 填写表格
     */
    private void toSelect() {
        // Does nothing without an area agent. Otherwise it opens the input form with circleType 3
        // and the agent's id and name, then closes.
        if (AppState.areaAgent != null) {
            Bundle b = new Bundle();
            b.putInt("circleType", 3);
            b.putString("circle_id", AppState.areaAgent.getId());
            b.putString("circle_name", AppState.areaAgent.getName());
            startActivity(CircleInputNewActivity.class, b);
            finish();
        }
    }

    /**
     * 收到圈子事件后finish
     *
     * @param event 圈子事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addCircle(CircleEvent event) {
        // Delivered on the main thread, so any posted CircleEvent closes this hint while it is
        // registered.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void fillWidget() {
        // Fills the parent_detail format with the agent's name; without an agent the layout's text
        // stays.
        if (AppState.areaAgent != null)
            mParentTxt.setText(String.format(getString(R.string.parent_detail), AppState.areaAgent.getName()));
    }
}
