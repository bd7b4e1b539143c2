/*
 * First screen of a two-step 360 camera setup. Confirm moves from step 1 to step 2 by swapping two
 * panels and relabelling the button. At step 2, confirm opens CmsSetupActivity with config_mode 0
 * and type 1. Back returns from step 2 to step 1, or finishes at step 1. The activity stays
 * registered on the default EventBus while it is alive, so a TitleEvent, which StepTwo360Activity
 * posts once a camera comes online, closes it.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.event.TitleEvent;
import com.bb.bang.widget.StatusBarCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StepOne360Activity extends BaseActivity {

    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.step_1_view)
    LinearLayout mStep1View;
    @BindView(R.id.step_1_view_next)
    LinearLayout mStep1ViewNext;
    @BindView(R.id.confirm_btn)
    Button mConfirmBtn;

    /**
     * Only ever 1 or 2: confirm increments it only from 1, and back decrements it only from 2.
     */
    int step = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.act_360_1;
    }

    @Override
    protected void initWidget() {
        EventBus.getDefault().register(this);

        mBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (step == 1) {
            finish();
        } else {
            step--;
            mStep1View.setVisibility(View.VISIBLE);
            mStep1ViewNext.setVisibility(View.GONE);
            mConfirmBtn.setText("绿灯已闪烁");
        }
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
    }

    /**
     * Any TitleEvent ends this screen; the event's contents are not read.
     */
    @Subscribe
    public void OnGetSnEvent(TitleEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.confirm_btn)
    public void onViewClicked() {
        // Step is not changed at step 2, so on return from CmsSetupActivity the second panel is
        // still showing.
        if (step == 2) {
            Bundle bd = new Bundle();
            bd.putInt("config_mode", 0);
            bd.putInt("type", 1);
            startActivity(CmsSetupActivity.class, bd);
        } else {
            step++;
            mStep1View.setVisibility(View.GONE);
            mStep1ViewNext.setVisibility(View.VISIBLE);
            mConfirmBtn.setText("已经听到提示音");
        }
    }
}
