/*
 * Shows who sent a gift bag and the points the user received, plus a button that opens
 * RedDetailActivity for that bag. A caller sets the URL prefix and then calls one of the two show
 * overloads. The overload shows the dialog, remembers the LiveComment and fills in the text and
 * the sender's round avatar. The detail button builds its extras from the remembered comment, so
 * it relies on a show overload having run first.
 */
package com.bb.bang.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.activity.RedDetailActivity;
import com.bb.bang.net.ImageLoader;
import com.bb.bang.model.LiveComment;

public class GetPointRedDialog extends BaseDialog {

    @BindView(R.id.get_point_info)
    TextView mGetPointInfo;

    @BindView(R.id.user_photo)
    ImageView mUserPhoto;

    @BindView(R.id.whos_gift_bag)
    TextView mWhosGiftBag;

    @BindView(R.id.to_detail_btn)
    TextView toDetailBtn;

    /**
     * Put in front of the sender's photo path for both the avatar and the detail extras; set it
     * before calling show.
     */
    private String mUrlPrefix;
    private LiveComment mLiveComment;

    public GetPointRedDialog(Context context) {
        super(context);
    }

    public GetPointRedDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_get_point_red;
    }

    /**
     * Sends the comment's info value as the id, the sender's name and the full photo URL to the
     * detail screen, then closes this dialog; red_type is always 1 here.
     */
    @OnClick(R.id.to_detail_btn)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putInt("red_type", 1);
        bundle.putString("red_id", mLiveComment.getInfo().getValue().toString());
        bundle.putString("red_master", mLiveComment.getFromUser().getName());
        bundle.putString("red_photo", mUrlPrefix + mLiveComment.getFromUser().getPhoto());
        startActivity(RedDetailActivity.class, bundle);

        dismiss();
    }

    /**
     * Formats the score into the get_some_point string; the other overload takes text that is
     * already formatted.
     */
    public void show(int score, LiveComment liveComment) {
        show();
        // Stored here so that onViewClicked can build its extras from the same comment later.
        mLiveComment = liveComment;

        mGetPointInfo.setText(String.format(mContext.getString(R.string.get_some_point), score));
        fillWidget(liveComment);
    }

    public void show(String scoreStr, LiveComment liveComment) {
        show();
        mLiveComment = liveComment;

        mGetPointInfo.setText(scoreStr);
        fillWidget(liveComment);
    }

    /**
     * Loads the avatar as a circle from the prefix plus photo path, and puts the sender's name
     * into the some_body_gift_bag string.
     */
    private void fillWidget(LiveComment liveComment) {
        ImageLoader.loadCircleImage(mContext, mUrlPrefix + liveComment.getFromUser().getPhoto(), mUserPhoto);
        mWhosGiftBag.setText(String.format(mContext.getString(R.string.some_body_gift_bag), liveComment.getFromUser().getName()));
    }

    public void setUrlPrefix(String urlPrefix) {
        this.mUrlPrefix = urlPrefix;
    }

}
