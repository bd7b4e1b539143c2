/*
 * Shows one points task: a numbered description, a progress line and an action button whose text,
 * colour and background reflect the task's state. Tapping the button posts a ViewEvent on the
 * default EventBus. The PointTask is stored as the button's tag, so a subscriber can get the task
 * back from the view.
 */
package com.bb.bang.adapter.holders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.event.ViewEvent;
import com.bb.bang.model.PointTask;

import org.greenrobot.eventbus.EventBus;

public class PointTaskViewHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.task_desc)
    TextView mTaskDesc;

    @BindView(R.id.task_progress)
    TextView mTaskProgress;

    @BindView(R.id.do_task_btn)
    Button mDoTaskBtn;

    public PointTaskViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(Context context, int position, PointTask item) {
        // position + 1 is added as an int before it is joined to the string, so position 0 gives
        // "1、" plus the type name.
        mTaskDesc.setText(position + 1 + "、" + item.getTypeName());
        int count = item.getCount();
        int completeCount = item.getCompleteCount();
        // The order matters: isCanReceive takes priority over the counts. Otherwise completeCount
        // below count shows not_done (count 3, completeCount 1), and anything else, including
        // count 0, shows have_get.
        if (item.isCanReceive()) {
            mDoTaskBtn.setText(R.string.to_receive);
            mDoTaskBtn.setTextColor(context.getResources().getColor(R.color.white));
            mDoTaskBtn.setBackgroundResource(R.drawable.btn_bg_red);
        } else if (completeCount < count){
            mDoTaskBtn.setText(R.string.not_done);
            mDoTaskBtn.setTextColor(context.getResources().getColor(R.color.primary_black));
            mDoTaskBtn.setBackgroundResource(R.drawable.item_my_live_bg);
        } else {
            mDoTaskBtn.setText(R.string.have_get);
            mDoTaskBtn.setTextColor(context.getResources().getColor(R.color.white));
            mDoTaskBtn.setBackgroundResource(R.drawable.btn_bg_orange);
        }
        // The task_progress format gets completeCount first and count second, such as 1 and 3.
        mTaskProgress.setText(String.format(context.getString(R.string.task_progress), completeCount, count));
        mDoTaskBtn.setTag(item);
    }

    /**
     * The handler reads nothing here; the receiver gets the task from the view's tag set in bind.
     */
    @OnClick(R.id.do_task_btn)
    public void onViewClicked(View view) {
        EventBus.getDefault().post(new ViewEvent(view));
    }
}
