/*
 * Shows one circle in a RecyclerView row. The type passed to the constructor picks the widget set
 * once per holder, and bind refines it for each item. The constructor sets visibility of the
 * update count, join button, permission line and enter arrow for types 0, 1 and 2; any other type
 * only hides the enter arrow. bind fills the texts and image, then resets many visibilities from
 * the circle's message count, state, audit status, live count and role. For type 2, taps on the
 * join button post a CircleUpdateEvent on the default EventBus.
 */
package com.bb.bang.adapter.holders;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.activity.AuditCircleActivity;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.event.CircleUpdateEvent;
import com.bb.bang.net.ImageLoader;
import com.bb.bang.model.Circle;
import com.bb.bang.utils.Converter;

import org.greenrobot.eventbus.EventBus;

public class CircleItemViewHolder extends ClickableViewHolder {
    @BindView(R.id.circle_img)
    ImageView mCircleImg;
    @BindView(R.id.circle_name)
    TextView mCircleName;
    @BindView(R.id.circle_permission)
    TextView mPermissionTxt;
    @BindView(R.id.hot_text)
    TextView mHotTxt;
    @BindView(R.id.nums_members)
    TextView mMemberNumTxt;
    @BindView(R.id.position_text)
    TextView mAddressTxt;
    @BindView(R.id.nums_update)
    TextView mUpdateNums;
    @BindView(R.id.live_btn)
    ImageButton mLiveBtn;
    @BindView(R.id.join_btn)
    TextView mJoinBtn;
    @BindView(R.id.curr_state_txt)
    TextView mCurrStateTxt;
    @BindView(R.id.enter_img)
    ImageView mEnterImg;
    @BindView(R.id.applicant)
    TextView mApplicantTxt;

    // view variant, decides which widgets are shown
    private int mType;

    public CircleItemViewHolder(View itemView,int type) {
        super(itemView);
        // The bound fields stay null until this call, so it must run before the type switch below
        // touches them.
        ButterKnife.bind(this, itemView);

        mType = type;
        // Type 1 also hides the permission line, even though bind still writes text into it.
        if (type == 0){
            mUpdateNums.setVisibility(View.VISIBLE);
            mJoinBtn.setVisibility(View.GONE);
            mEnterImg.setVisibility(View.GONE);
        }else if (type == 2){
            mUpdateNums.setVisibility(View.GONE);
            mJoinBtn.setVisibility(View.VISIBLE);
            mEnterImg.setVisibility(View.GONE);
        }
        else if (type == 1){
            mUpdateNums.setVisibility(View.GONE);
            mJoinBtn.setVisibility(View.GONE);
            mPermissionTxt.setVisibility(View.GONE);
            mEnterImg.setVisibility(View.VISIBLE);
        }
else {
            // Other types, type 3 among them, keep the layout's default visibility for the update
            // count and join button; for type 3, bind sets these from the role.
            mEnterImg.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on every bind of a recycled row. super.bind installs row click and long-click listeners
     * that report this position.
     */
    public void bind(final Context context, final int position, final Circle circle, OnRecyclerItemClickListener listener){
        super.bind(position, listener);

        mCircleName.setText(circle.getName());
        ImageLoader.loadRoundedImage(context, circle.getPhoto(), mCircleImg);

        // Tag name and permission text are joined by a middle dot, so tag X with permission text Y
        // shows "X·Y".
        String permissionStr =circle.getTagName()+"·"+ Converter.convertPermissionString(circle.getPermission());
        mPermissionTxt.setText(permissionStr);

        mHotTxt.setText(Converter.int2String(circle.getViewNum()));
        mMemberNumTxt.setText(Converter.int2String(circle.getMemberNum()));

        // The distance template gets the converted distance. One suffix follows after a middle
        // dot: the child count for type 1, the source for type-0 circles of circle type 3, and the
        // address in every other case.
        String distanceStr= String.format(context.getString(R.string.distance), Converter.convertDis(circle.getDis()));

        if (mType == 1){
            distanceStr = distanceStr +"·"+ String.format(context.getString(R.string.child_num), circle.getChildNum());

            mHotTxt.setText(Converter.int2String(circle.getViewNum()));
            // Type 1 rows show no member count.
            mMemberNumTxt.setVisibility(View.GONE);
        }else if (mType == 0 && circle.getCircleType() == 3){
            distanceStr = distanceStr +"·"+circle.getSource();
        }else {
            distanceStr = distanceStr +"·"+circle.getAddress();
        }
        mAddressTxt.setText(distanceStr);

        int msgNums = circle.getMsgNum();
        // A count of zero hides the badge; any other count shows it as text.
        if (msgNums == 0){
            mUpdateNums.setVisibility(View.GONE);
        }else {
            mUpdateNums.setVisibility(View.VISIBLE);
            mUpdateNums.setText(Converter.int2String(msgNums));
        }

        // The first branch only makes the view visible and sets no text. In the audit activity,
        // statuses other than 1 to 4 show empty text.
        if (mType == 0 && circle.getCurState() == 0){
            mCurrStateTxt.setVisibility(View.VISIBLE);
        }
        else if (context instanceof AuditCircleActivity){
            mCurrStateTxt.setVisibility(View.VISIBLE);
            // Statuses 1 and 3 use string resources; 2 and 4 use fixed literal text.
            if (circle.getAuditStatus()==1){
                mCurrStateTxt.setText(R.string.applicant);
            }
            else if (circle.getAuditStatus() == 2){
                mCurrStateTxt.setText("打回重改");
            }
            else if (circle.getAuditStatus() == 3){
                mCurrStateTxt.setText(R.string.passed);
            }
            else if (circle.getAuditStatus() == 4){
                mCurrStateTxt.setText("已拒绝");
            }
            else {
                mCurrStateTxt.setText("");
            }
        }
        else{
            mCurrStateTxt.setVisibility(View.GONE);
        }
        // The live button shows only for a positive live count; zero or a negative count hides it.
        if(circle.getlCount() <= 0) {
            mLiveBtn.setVisibility(View.GONE);
        }else{
            mLiveBtn.setVisibility(View.VISIBLE);
        }

        if (mType == 2){
            // Role 0 shows the join button. Any other role hides it and shows the applicant label
            // only while the join status is 0.
            if (circle.getRole() == 0){
                mJoinBtn.setVisibility(View.VISIBLE);
                mApplicantTxt.setVisibility(View.GONE);
            }
            else {
                mJoinBtn.setVisibility(View.GONE);
                if (circle.getJoinStatus() == 0) {
                    mApplicantTxt.setVisibility(View.VISIBLE);
                } else {
                    mApplicantTxt.setVisibility(View.GONE);
                }
            }

            if (circle.getTag() == 2){
                mCircleName.setTextColor(BangApplication.getAppResources().getColor(R.color.primary_black));
            }else{
                mCircleName.setTextColor(BangApplication.getAppResources().getColor(R.color.primary_black));
            }

            // Each bind replaces the previous listener, so the posted event carries the circle
            // from the latest bind.
            mJoinBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new CircleUpdateEvent(circle));
                }
            });
        }
        else if (mType == 3){
            // For type 3, role 0 hides the badge even when messages exist. Other roles show it for
            // a positive count and otherwise keep the result of the zero check above.
            if (circle.getRole() == 0){
                mUpdateNums.setVisibility(View.GONE);
                mJoinBtn.setVisibility(View.VISIBLE);
            }
            else{
                if (msgNums>0){
                    mUpdateNums.setVisibility(View.VISIBLE);
                }
                mJoinBtn.setVisibility(View.GONE);
            }
        }
    }
}
