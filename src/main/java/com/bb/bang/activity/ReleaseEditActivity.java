/*
 * Lets the user write and publish a post in one of three modes, chosen by the "channelId" extra:
 * forwarding an existing RecentInfo (2), adding a goods item (3), or publishing new captured media
 * (any other value). initWidget reads the extras, fills the position from the app's last location
 * fix or a cached one, and builds the preview. Reminded users and a picked place come back as
 * EventBus events, so the subscription lasts from doAfterSetContentView to onDestroy. Upload modes
 * show a percentage dialog, then a spinner until the server replies. A reply with code 0 closes
 * the screen.
 */
package com.bb.bang.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.cache.HawkHelper;
import com.bb.bang.net.ImageLoader;
import com.bb.bang.dialog.AlertDialog;
import com.bb.bang.dialog.UploadProgressDialog;
import com.bb.bang.event.AddRecentEvent;
import com.bb.bang.event.PoiEvent;
import com.bb.bang.event.RemindListEvent;
import com.bb.bang.api.GoodsApi;
import com.bb.bang.api.MessageApi;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.manager.UploadCallBack;
import com.bb.bang.model.ListUserBean;
import com.bb.bang.model.LocationInfo;
import com.bb.bang.model.Message;
import com.bb.bang.model.RecentContent;
import com.bb.bang.model.RecentInfo;
import com.bb.bang.model.RemindList;
import com.bb.bang.model.User;
import com.bb.bang.utils.ToastUitl;
import com.bb.bang.utils.Toolkit;
import com.bb.bang.widget.RemindClickableSpan;
import com.bb.bang.widget.UrlImageView;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReleaseEditActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    TextView mBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.title_right)
    TextView mTitleRight;
    @BindView(R.id.recent_img)
    UrlImageView mRecentImg;
    @BindView(R.id.recent_msg)
    EditText mRecentMsg;
    @BindView(R.id.forward_img)
    UrlImageView mForwardImg;
    @BindView(R.id.forward_msg)
    TextView mForwardMsg;
    @BindView(R.id.forward_recent_container)
    LinearLayout mForwardRecentContainer;
    @BindView(R.id.position_container)
    LinearLayout mPositionContainer;
    @BindView(R.id.recent_position)
    TextView mRecentPosition;
    @BindView(R.id.remind_user)
    TextView mRemindUserTxt;
    @BindView(R.id.add_remind_btn)
    Button mAddRemindBtn;
    @BindView(R.id.remind_container)
    LinearLayout mRemindContainer;
    @BindView(R.id.remind_line)
    View mLine;
    private static final String REMIND_SPILT = ",";
    /**
     * 2 selects the forward path and 3 the goods path in both initWidget and submit; every other
     * value is treated as a new media post.
     */
    private int mReleaseType;
    private String mCircleId;
    private RecentInfo mRecent;
    private String mPath;
    private int mMediaType;
    private File mCoverPic;
    /**
     * Per media type: image or video dimensions, or the audio duration. It is sent as the only
     * entry of the extends array on upload.
     */
    private Object mExtend;
    /**
     * Set first from the location setup, then replaced by the title of any picked POI. The
     * coordinates are not updated with it.
     */
    private String mAddress;
    /**
     * Stays null until the first RemindListEvent. Each event replaces the whole list rather than
     * merging into it.
     */
    private List<User> mRemindUsers;
    private double mLatitude;
    private double mLongitude;
    private UploadProgressDialog mUploadProgressDlg;
    /**
     * Prepended to the relative content URLs of a forwarded post to load its image or cover.
     */
    private String mUrlPrefix;
    private int mRemindColor;

    @Override
    protected void doAfterSetContentView(Bundle savedInstanceState) {
        super.doAfterSetContentView(savedInstanceState);
        // Subscribing here and unsubscribing in onDestroy ties event delivery to this instance.
        // The handlers run on the main thread because they touch views.
        EventBus.getDefault().register(ReleaseEditActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(ReleaseEditActivity.this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_edit;
    }

    @Override
    protected void initWidget() {
        mHeaderTitle.setText(R.string.release_title);
        mTitleRight.setText(R.string.release);
        mRemindColor = getResources().getColor(R.color.blue_link);
        mUploadProgressDlg = new UploadProgressDialog(this);
        mUploadProgressDlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling the upload dialog cancels the OkGo requests tagged with this
                // activity.
                OkGo.getInstance().cancelTag(ReleaseEditActivity.this);
            }
        });
        // Runs before the extras are read, so the position text is filled even when the intent
        // carries no extras.
        initLocation();
        Bundle bundle = getIntent().getExtras();
        // With no extras, mRecent stays null and no preview is built.
        if (bundle != null) {
            mReleaseType = bundle.getInt("channelId");
            mCircleId = bundle.getString("circle_id");
            mUrlPrefix = bundle.getString("urlPrefix");
            if (mReleaseType == 2) {
                mRecent = (RecentInfo) bundle.getSerializable("recent");
                initForwardView();
            } else {
                // Goods posts send no remind ids, so the remind row and its divider are hidden.
                if (mReleaseType == 3) {
                    mRemindContainer.setVisibility(View.GONE);
                    mLine.setVisibility(View.GONE);
                } else {
                    mRemindContainer.setVisibility(View.VISIBLE);
                    mLine.setVisibility(View.VISIBLE);
                }
                mPath = bundle.getString("MEDIA_PATH");
                // A missing MEDIA_TYPE gives 0. That matches none of the preview branches, so
                // there is no preview image and mExtend stays null.
                mMediaType = bundle.getInt("MEDIA_TYPE", 0);
                mRecent = new RecentInfo();
                initInfoView();
            }
        }
    }

    private void initForwardView() {
        mRecentImg.setVisibility(View.GONE);
        mForwardRecentContainer.setVisibility(View.VISIBLE);
        // Type 1 shows the first content entry, so it expects at least one entry. Any other type
        // shows a fixed placeholder drawable.
        if (mRecent.getType() == 1) {
            RecentContent content = mRecent.getContent().get(0);
            if (content.getType() == 1) { // 图片
                mForwardImg.setImageUrl(mUrlPrefix + content.getUrl());
            } else {
                mForwardImg.setImageUrl(mUrlPrefix + content.getCover());
            }
        } else {
            mForwardImg.setImageResource(R.drawable.home_audio_img);
        }
        mForwardMsg.setText(mRecent.getText());
    }

    private void initInfoView() {
        mRecentImg.setVisibility(View.VISIBLE);
        mForwardRecentContainer.setVisibility(View.GONE);
        // Media types 1 and 2 both map to post type 1. Every other value, including 0 and 3, maps
        // to post type 2.
        if (mMediaType == 1 || mMediaType == 2) {
            mRecent.setType(1);
        } else {
            mRecent.setType(2);
        }
        mRecent.setCircleId(mCircleId);
        if (mMediaType == 1) {
            mExtend = Toolkit.getImageWH(mPath);
            ImageLoader.loadImage(this, mPath, mRecentImg);
        } else if (mMediaType == 2) {
            mExtend = Toolkit.getVideoWH(mPath);
            ImageLoader.loadImage(this, mPath, mRecentImg);
            // The video thumbnail is written to the thumb cache. That file becomes the single
            // cover in the upload.
            mCoverPic = Toolkit.saveBitmap(Toolkit.getVideoThumbnail(mPath), Toolkit.getThumbCachePath());
            System.gc();
        } else if (mMediaType == 3) {
            // Type 3 gets a placeholder image, and its extend value comes from getMediaTime
            // instead of dimensions.
            mRecentImg.setImageResource(R.drawable.audio_img);
            mExtend = Toolkit.getMediaTime(mPath, true);
        }
    }

    @OnClick({R.id.position_container, R.id.add_remind_btn, R.id.back_btn, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.position_container:
                toSelectPoi();
                break;
            case R.id.add_remind_btn:
                toSelectRemind();
                break;
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.title_right:
                submit();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectRemind(RemindListEvent event) {
        // The list from the picker replaces the current selection, and the text is rebuilt from
        // it.
        mRemindUsers = event.remindList.getUsers();
        setRemindSpan(mRemindUsers);
    }

    private void setRemindSpan(List<User> remindUsers) {
        // The text is cleared and one "@name" span is appended per user with no separator. Users A
        // and B give "@A@B", each part clickable on its own.
        mRemindUserTxt.setText("");
        for (User user : remindUsers) {
            String s ="@"+user.getName();
            SpannableString ss = new SpannableString(s);
            RemindClickableSpan span = new RemindClickableSpan(user, mRemindColor, mSpanClickListener);
            ss.setSpan(span, 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mRemindUserTxt.append(ss);
        }
        // Without LinkMovementMethod, the TextView would not pass touches to the ClickableSpans,
        // and the per-user click would never fire.
        mRemindUserTxt.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Clicking a reminded name asks for confirmation. On confirm, that user is removed and the
     * spans are rebuilt.
     */
    private RemindClickableSpan.SpanRemindClickListener mSpanClickListener = new RemindClickableSpan.SpanRemindClickListener() {
        @Override
        public void onClick(final User user) {
            AlertDialog dialog = new AlertDialog(ReleaseEditActivity.this);
            dialog.setOnConfirmClickListener(new AlertDialog.OnConfirmClickListener() {
                @Override
                public void confirm() {
                    // remove relies on User equality and deletes only the first matching entry.
                    mRemindUsers.remove(user);
                    setRemindSpan(mRemindUsers);
                }
            });
            dialog.show(String.format(getString(R.string.not_remind_he), user.getName()));
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPoiSelectEvent(PoiEvent event) {
        // Only the displayed address changes. mLatitude and mLongitude keep the values from the
        // location setup.
        mAddress = event.poi.getTitle();
        mRecentPosition.setText(mAddress);
    }

    private void toSelectPoi() {
        Bundle bundle = new Bundle();
        // The current coordinates are passed so the picker starts from them. They are 0.0 when no
        // location was found.
        bundle.putDouble("picked_poi_latitude", mLatitude);
        bundle.putDouble("picked_poi_longitude", mLongitude);
        startActivity(PoiSelectActivity.class, bundle);
    }

    private void initLocation() {
        AMapLocation location = BangApplication.getAppContext().getLocation();
        if (location != null) {
            // Only a fix whose error code is success is used. A failed fix or none at all falls
            // back to the cached location.
            if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                fillLocationInfo(location);
            } else {
                defaultLocation();
            }
        } else {
            defaultLocation();
        }
    }

    private void defaultLocation() {
        // If nothing is cached either, the coordinates stay 0.0 and the address stays null.
        LocationInfo locationInfo = HawkHelper.get("location");
        if (locationInfo != null) {
            mLatitude = locationInfo.getLatitude();
            mLongitude = locationInfo.getLongitude();
            mAddress = Toolkit.extractAddress(locationInfo.getAddress());
            mRecentPosition.setText(mAddress);
        }
    }

    private void fillLocationInfo(AMapLocation location) {
        mLatitude = location.getLatitude();
        mLongitude = location.getLongitude();
        mAddress = location.getPoiName();
        if (TextUtils.isEmpty(mAddress)) {
            // When the fix has no POI name, a fixed place name is shown instead of an empty
            // position.
            mAddress = "贵阳市";
        }
        mRecentPosition.setText(mAddress);
    }

    private void toSelectRemind() {
        Bundle bundle = new Bundle();
        bundle.putString("circle_id", mCircleId);
        if (!Toolkit.isEmpty(mRemindUsers)) {
            // This caps the selection at 10. With 9 users the picker opens; with 10 or more, a
            // toast is shown and nothing opens.
            if (mRemindUsers.size() >= 10) {
                showShortToast(R.string.max_to_remind);
                return;
            } else {
                // The current selection goes to the picker as "remindList". With no selection, the
                // key is left out.
                RemindList remindList = new RemindList(mRemindUsers);
                bundle.putSerializable("remindList", remindList);
            }
        }
        bundle.putString("urlPrefix", mUrlPrefix);
        startActivity(SelectRemindActivity.class, bundle);
    }

    /**
     * Dispatches on the same mReleaseType values that initWidget used to build the screen.
     */
    private void submit() {
        if (mReleaseType == 2) {
            submitForward();
        } else if (mReleaseType == 3) {
            submitGoods();
        } else {
            submitInfo();
        }
    }

    private void submitForward() {
        // Forwarding sends only the text, the place and the remind ids. It shows a plain spinner
        // rather than the upload dialog, because no file is sent.
        String text = mRecentMsg.getText().toString().trim();
        List<String> ids = new ArrayList<>();
        if (!Toolkit.isEmpty(mRemindUsers)) {
            for (User user : mRemindUsers) {
                ids.add(user.getUid());
            }
        }
        startProgressDialog(R.string.submiting);
        MessageApi.forwardMsgInApp(this, mRecent.getId(), mCircleId, mAddress, mLongitude, mLatitude,
                text, ids, new ManageCallBack() {
                    @Override
                    public void onSuccess(Object response, boolean cache) {
                        onForwardResult((Message) response, cache);
                    }

                    @Override
                    public void onError(Exception error) {
                        stopProgressDialog();
                        showShortToast(R.string.net_error);
                    }

                    public void onForwardResult(Message message, boolean cache) {
                        stopProgressDialog();
                        // Code 0 closes the screen and shows the local success string. Any other
                        // code keeps the screen open and shows the server's message. This path
                        // posts no AddRecentEvent.
                        if (message.getCode() == 0) {
                            finish();
                            showShortToast(getString(R.string.forward_success));
                        } else {
                            showShortToast(message.getMsg());
                        }
                    }
                });
    }

    private void submitInfo() {
        // The form values are copied into mRecent, which was created empty in initWidget, just
        // before the upload.
        String desc = mRecentMsg.getText().toString().trim();
        mRecent.setText(desc);
        mRecent.setLongitude(mLongitude);
        mRecent.setLatitude(mLatitude);
        mRecent.setAddr(mAddress);
        ListUserBean bean = new ListUserBean();
        // The id list is sent even when empty, so a post without reminded users still carries a
        // call list.
        List<String> ids = new ArrayList<>();
        if (!Toolkit.isEmpty(mRemindUsers)) {
            for (User user : mRemindUsers) {
                ids.add(user.getUid());
            }
        }
        bean.setUid(ids);
        mRecent.setCall(bean);
        // The upload dialog is shown before the request starts, so progress callbacks always have
        // a visible dialog to update.
        mUploadProgressDlg.show();
        mRecent.setUid(BangApplication.getAppContext().getCurrentUser().getUid());
        File[] files = new File[1];
        // Exactly one file, taken from the path in the extras, is uploaded. covers stays null
        // unless a video thumbnail was saved.
        files[0] = new File(mPath);
        File[] covers = null;
        if (mCoverPic != null) {
            covers = new File[1];
            covers[0] = mCoverPic;
        }
        Object[] extends_ = new Object[1];
        extends_[0] = mExtend;
        MessageApi.publishMessage(this, mRecent, 1, files, covers, extends_, new UploadCallBack() {
            @Override
            public void onSuccess(Object response, boolean cache) {
                onPublishResult((Message) response, cache);
            }

            @Override
            public void onError(Exception error) {
                handleError(error);
            }

            @Override
            public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                handleProgress(progress);
            }

            public void onPublishResult(Message result, boolean cache) {
                handleSuccess(result);
            }
        });
    }

    private void submitGoods() {
        // It has the same steps as submitInfo but sets no call list, which matches the hidden
        // remind row in this mode.
        String desc = mRecentMsg.getText().toString().trim();
        mRecent.setText(desc);
        mRecent.setLongitude(mLongitude);
        mRecent.setLatitude(mLatitude);
        mRecent.setAddr(mAddress);
        mUploadProgressDlg.show();
        mRecent.setUid(BangApplication.getAppContext().getCurrentUser().getUid());
        File[] files = new File[1];
        files[0] = new File(mPath);
        File[] covers = null;
        if (mCoverPic != null) {
            covers = new File[1];
            covers[0] = mCoverPic;
        }
        Object[] extends_ = new Object[1];
        extends_[0] = mExtend;
        GoodsApi.addGoods(this, mRecent, 1, files, covers, extends_, new UploadCallBack() {
            @Override
            public void onSuccess(Object response, boolean cache) {
                onGoodsResult((Message) response, cache);
            }

            @Override
            public void onError(Exception error) {
                handleError(error);
            }

            @Override
            public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                handleProgress(progress);
            }

            public void onGoodsResult(Message result, boolean cache) {
                handleSuccess(result);
            }
        });
    }

    /**
     * The server's message is shown whatever the code. Only code 0 closes the screen and posts
     * AddRecentEvent.
     */
    private void handleSuccess(Message result) {
        // This stops the spinner that handleProgress starts once the upload reaches 100%.
        stopProgressDialog();
        ToastUitl.showShort(result.getMsg());
        if (result.getCode() == 0) {
            submitSuccess();
        }
    }

    /**
     * Subscribers to AddRecentEvent receive it after this screen has already been asked to
     * finish.
     */
    public void submitSuccess() {
        finish();
        EventBus.getDefault().post(new AddRecentEvent());
    }

    private void handleProgress(float progress) {
        // The progress runs from 0 to 1 and is shown as a percentage. For example, 0.42 becomes
        // 42.
        mUploadProgressDlg.updateProgress((int) (100 * progress));
        // When the value reaches exactly 1, the upload dialog is swapped for a spinner while the
        // server processes the post.
        if (progress == 1) {
            mUploadProgressDlg.dismiss();
            startProgressDialog(R.string.submiting);
        }
    }

    private void handleError(Exception error) {
        // Both dialogs are closed because the error can arrive during the upload or after the
        // switch to the spinner.
        stopProgressDialog();
        if (mUploadProgressDlg.isShowing()) {
            mUploadProgressDlg.dismiss();
        }
        ToastUitl.showShort(R.string.net_error);
    }
}
