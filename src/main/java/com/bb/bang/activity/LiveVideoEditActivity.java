/*
 * Screen for adding a live entry from a recorded or picked video, or for editing or deleting an
 * existing live channel, chosen by the intent extras read in initWidget. Views are filled once,
 * the category list is loaded from the server, and EventBus subscribers write video paths,
 * location, the chosen camera and camera logouts into shared fields: mVideoEntity,
 * mFenvavelDeviceId, mIsEdit and mIsLogoutCamera. The confirm button reads those fields and either
 * uploads a new video or updates the channel. Back and delete ask for confirmation first, and each
 * successful save or delete posts a ChannelIndexEvent before closing.
 */
package com.bb.bang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.adapter.CategoryAdapter;
import com.bb.bang.api.CameraApi;
import com.bb.bang.api.CommApi;
import com.bb.bang.api.LiveApi;
import com.bb.bang.dialog.AlertDialog;
import com.bb.bang.dialog.LiveTagDialog;
import com.bb.bang.dialog.OutLinkDialog;
import com.bb.bang.dialog.SelectVideoTypeWindow;
import com.bb.bang.dialog.SpinnerWindow;
import com.bb.bang.event.ChannelIndexEvent;
import com.bb.bang.event.IdTextEvent;
import com.bb.bang.event.KeyValueEvent;
import com.bb.bang.event.LocationEvent;
import com.bb.bang.event.TitleSubtitleEvent;
import com.bb.bang.event.UrlEvent;
import com.bb.bang.net.ImageLoader;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.manager.ManageMoreCallBack;
import com.bb.bang.manager.UploadCallBack;
import com.bb.bang.model.AddLiveVideoEntity;
import com.bb.bang.model.CameraInfo;
import com.bb.bang.model.Category;
import com.bb.bang.model.Channel;
import com.bb.bang.model.CustomUrl;
import com.bb.bang.model.LiveCircle;
import com.bb.bang.model.Message;
import com.bb.bang.utils.DisplayUtil;
import com.bb.bang.utils.ToastUitl;
import com.bb.bang.utils.Toolkit;
import com.bb.bang.video.MyMediaRecorderActivity;
import com.bb.bang.widget.SimpleTextWatcher;
import com.bb.bang.widget.UrlImageView;
import com.yhao.floatwindow.d;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mabeijianxi.camera.model.AutoVBRMode;
import mabeijianxi.camera.model.MediaRecorderConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveVideoEditActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.title_right)
    TextView mTitleRight;
    @BindView(R.id.confirm)
    Button mConfirm;
    @BindView(R.id.channel_img)
    UrlImageView mChannelImg;
    @BindView(R.id.add_or_setting_txt)
    TextView mAddOrSettingTxt;
    @BindView(R.id.channel_name_edt)
    EditText mChannelNameEdt;
    @BindView(R.id.channel_label_txt)
    TextView mChannelLabelTxt;
    @BindView(R.id.channel_pos_txt)
    TextView mChannelPosTxt;
    @BindView(R.id.xy_tv)
    TextView mXytv;
    @BindView(R.id.delete_btn)
    Button mDeleteBtn;
    @BindView(R.id.circle_container)
    GridLayout mCircleContainer;
    @BindView(R.id.room_circle_layout)
    LinearLayout mCircleLayout;
    @BindView(R.id.add_url_btn)
    TextView mAddUrlBtn;
    @BindView(R.id.edit_url_btn)
    TextView mEditUrlBtn;
    @BindView(R.id.cb)
    CheckBox mCb;

    private SpinnerWindow<Category> mCategoryWin;
    private Category mCurrCategory;

    private Channel mChannel;
    /**
     * Defaults to add mode, so an intent without extras, or without is_add_channel, opens an empty
     * add form and mChannel stays null.
     */
    private boolean mIsAddChannel = true;

    private LiveTagDialog mTagDialog;

    /**
     * Copied from the edited channel and written back unchanged by updateChannel; it stays 0 in
     * add mode.
     */
    private int limit;

    //判断是否被编辑过
    private boolean mIsEdit;
    /**
     * True while the edited channel's camera is cancelled or was just logged out; updateChannel
     * refuses to save in that state until a new device id arrives through onAddFenvavelEvent.
     */
    private boolean mIsLogoutCamera;

    private AlertDialog mAlertDialog;
    private OutLinkDialog mOutLinkDlg;


    private static final int LIVE_NAME_MAX_NUM = 20;

    /**
     * List position of the edited channel, sent back in the ChannelIndexEvent after a successful
     * update.
     */
    private int mPosition;

    /**
     * Device id taken from the key of the last KeyValueEvent; passed to CameraApi.updateLive, and
     * it may still be null there if no camera was picked.
     */
    private String mFenvavelDeviceId;


    private String video, thumbnail, addr;
    private double lat, lon;

    /**
     * Filled with the message string of the category request and passed as the first argument of
     * CameraApi.uploadLive, so an upload started before the categories load gets the initial
     * value.
     */
    String urlEnd = "";
    String defaultPath = "";

    @Override
    protected void doAfterSetContentView(Bundle savedInstanceState) {
        super.doAfterSetContentView(savedInstanceState);
        // The subscription lasts until onDestroy, so the subscriber methods below also run while
        // screens opened from here sit on top.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_video_edit;
    }

    @Override
    protected void initWidget() {
        mHeaderTitle.setText(R.string.live_setting);
        mTitleRight.setText("审核规则");
        Bundle data = getIntent().getExtras();
        if (data != null) {
            // In edit mode the serialized channel must be present, because fillWidget and initData
            // read it without a null check.
            mIsAddChannel = data.getBoolean("is_add_channel", true);
            mPosition = data.getInt("position");
            if (!mIsAddChannel) {
                mChannel = (Channel) data.getSerializable("channel");
                limit = mChannel.getLimit();
            }
        }
        // fillWidget writes the channel title into the name field, which fires the text watcher
        // and sets mIsEdit; the reset on the next line clears that, so only user changes count as
        // edits.
        fillWidget();
        mIsEdit = false;
        // Runs after fillWidget because the category callback relies on mChannel and
        // mChannelLabelTxt being ready.
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddFenvavelEvent(KeyValueEvent event) {
        mFenvavelDeviceId = event.key;
        String name = event.value;
        mAddOrSettingTxt.setText(R.string.click_setting_camera);
        mAddOrSettingTxt.setTextColor(getResources().getColor(R.color.white));
        mChannelImg.setVisibility(View.VISIBLE);
        mIsEdit = true;
        // The event value is loaded as the image of the chosen camera, and clearing the logout
        // flag lets updateChannel save again.
        ImageLoader.loadRoundedImage(this,name,mChannelImg);
        mIsLogoutCamera = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutCameraEvent(UrlEvent event) {
        // The flags are set only when the logged-out camera is the selected one; updateChannel
        // then blocks saving while the flag is set and no id is held.
        if (mFenvavelDeviceId != null && mFenvavelDeviceId.equals(event.url)) {
            mFenvavelDeviceId = null;
            mIsLogoutCamera = true;
            mIsEdit = true;
            mAddOrSettingTxt.setText(R.string.click_add_camera);
            mAddOrSettingTxt.setTextColor(getResources().getColor(R.color.add_channel_text_color));
        }
    }


    @Override
    protected void setStatusBarColor() {
        super.setStatusBarColor();
    }

    private void fillWidget() {
        mChannelNameEdt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The name is not cut at 20 characters; the toast only warns, and mIsEdit is set
                // on every change, including deletions.
                if (s.length() > LIVE_NAME_MAX_NUM) {
                    showShortToast("直播名称过长，最多20个字符！");
                }
                mIsEdit = true;
            }
        });
        if (mIsAddChannel) {
            mAddOrSettingTxt.setText(R.string.click_add_live_video);
            mAddOrSettingTxt.setTextColor(getResources().getColor(R.color.add_channel_text_color));
            mDeleteBtn.setVisibility(View.GONE);
            //获取当前位置信息
            AMapLocation location = BangApplication.getAppContext().getLocation();
            if (location != null) {
                // This location is only a default; a later LocationEvent replaces it in
                // onAddEvent, and addChannel refuses to upload while no address is held.
                mVideoEntity.add = new LocationEvent(location.getAddress(), location.getLatitude(), location.getLongitude());
                mChannelPosTxt.setText(Toolkit.extractAddress(location.getAddress()));
            }
        } else {


            CameraInfo info = mChannel.getInfo();

            // A cancelled camera marks the channel as needing a new camera before any update is
            // accepted.
            mIsLogoutCamera = mChannel.getInfo().isCancel();
            if (mChannel.getInfo().isCancel()) {
                mAddOrSettingTxt.setText(R.string.click_add_camera);
                mAddOrSettingTxt.setTextColor(getResources().getColor(R.color.black));
            } else {
                mAddOrSettingTxt.setText(R.string.click_setting_camera);
                mChannelImg.setVisibility(View.VISIBLE);
                mAddOrSettingTxt.setTextColor(getResources().getColor(R.color.white));

                if (info != null) {
                    // Channels whose current state is 2 load the thumbnail with the live_error
                    // placeholder.
                    if (mChannel.getCurState() == 2) {
                        ImageLoader.loadRoundedImageWithPlaceholder(this, info.getThumbnail(), R.drawable.live_error, mChannelImg);
                    } else {
                        ImageLoader.loadRoundedImage(this,info.getThumbnail(),mChannelImg);
                    }
                }
            }
            mChannelPosTxt.setText(mChannel.getAddress());
            mChannelNameEdt.setText(mChannel.getTitle());
            // Moves the cursor to the end of the prefilled title.
            mChannelNameEdt.setSelection(mChannelNameEdt.getText().length());

            mChannel.getPwd();

            List<CustomUrl> urls = mChannel.getCustomUrls();
            // Only the first custom url is shown; visibility of mEditUrlBtn, its text (title) and
            // its tag (url) are the only record of the link, and updateChannel reads them back
            // from there.
            if (Toolkit.isEmpty(urls)) {
                mAddUrlBtn.setVisibility(View.VISIBLE);
                mEditUrlBtn.setVisibility(View.GONE);
            } else {
                String outLinkTitle = urls.get(0).getCustomUrlTitle();
                String outLinkUrl = urls.get(0).getCustomUrl();
                mAddUrlBtn.setVisibility(View.GONE);
                mEditUrlBtn.setVisibility(View.VISIBLE);
                mEditUrlBtn.setText(outLinkTitle);
                mEditUrlBtn.setTag(outLinkUrl);
            }
        }
        mAlertDialog = new AlertDialog(this);
        mOutLinkDlg = new OutLinkDialog(this);
        mOutLinkDlg.setOnConfirmListener(new OutLinkDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String title, String url) {
                mIsEdit = true;
                // An empty title or url hides the edit button, so updateChannel then clears the
                // channel's custom urls.
                if (TextUtils.isEmpty(url) || TextUtils.isEmpty(title)) {
                    mAddUrlBtn.setVisibility(View.VISIBLE);
                    mEditUrlBtn.setVisibility(View.GONE);
                } else {
                    mAddUrlBtn.setVisibility(View.GONE);
                    mEditUrlBtn.setText(title);
                    mEditUrlBtn.setTag(url);
                    mEditUrlBtn.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (mIsEdit) {
            // The listener is reset on every back press, and confirming calls the superclass
            // method directly so the prompt does not reopen.
            mAlertDialog.setOnConfirmClickListener(new AlertDialog.OnConfirmClickListener() {
                @Override
                public void confirm() {
                    LiveVideoEditActivity.super.onBackPressed();
                }
            });
            mAlertDialog.show(getString(R.string.channel_info_edit_tips));
        } else {
            super.onBackPressed();
        }
    }

    private void initData() {
        // The progress dialog is closed by either callback below.
        startProgressDialog();

        CommApi.getLiveTagsWithVideoApi(LiveVideoEditActivity.this, new ManageMoreCallBack() {
            @Override
            public void onSuccess(Object data, boolean isSuccess, String message) {
                // The raw list is passed on unchecked, so a list holding anything other than
                // Category objects would fail when its items are read.
                onCategoriesLoaded((List) data, isSuccess, message);
            }


            public void onCategoriesLoaded(List<Category> mData, boolean isSuccess, String message) {
                urlEnd = message;
                stopProgressDialog();
                // mTagDialog stays null until this callback runs, so tapping the label earlier
                // does nothing.
                mTagDialog = new LiveTagDialog(LiveVideoEditActivity.this, mData, new LiveTagDialog.OnResultLis() {
                    @Override
                    public void result(Category category) {
                        mIsEdit = true;
                        mCurrCategory = category;
                        mChannelLabelTxt.setText(mCurrCategory.getTitle());

                        // Both pickers store the choice in mCurrCategory for validation and the
                        // category id in mVideoEntity.tag for the upload.
                        mVideoEntity.tag = mCurrCategory.getCid();
                    }
                });

                mCategoryWin = new SpinnerWindow<>(LiveVideoEditActivity.this);
                CategoryAdapter adapter = new CategoryAdapter(LiveVideoEditActivity.this);
                adapter.addDatas(mData);
                mCategoryWin.setAdapter(adapter);
                mCategoryWin.initWindow();
                // The window width is taken from the label's width when the list arrives; it is 0
                // if the label has not been laid out yet.
                mCategoryWin.setWidth(mChannelLabelTxt.getWidth());
                mCategoryWin.setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
                mCategoryWin.setOnItemSelectedListener(new SpinnerWindow.OnItemSelectedListener() {
                    @Override
                    public void onSelected(Object obj) {
                        mIsEdit = true;
                        mCurrCategory = (Category) obj;
                        mChannelLabelTxt.setText(mCurrCategory.getTitle());

                        mVideoEntity.tag = mCurrCategory.getCid();
                    }
                });

                if (!mIsAddChannel) {
                    // The loop does not break, so if several categories parse to the same id the
                    // last one wins; a cid that is not a number throws NumberFormatException here.
                    int categoryId = mChannel.getCategoryId();
                    for (Category category : mData) {
                        if (Integer.parseInt(category.getCid()) == categoryId) {
                            mCurrCategory = category;
                            mChannelLabelTxt.setText(mCurrCategory.getTitle());
                        }
                    }
                }
            }

            @Override
            public void onError(Exception enumError) {
                stopProgressDialog();
                showShortToast(enumError.getMessage());
            }
        });
    }

    @OnClick({2131755821, 2131755823, 2131755584, 2131755583, 2131755609, 2131755368, 2131755573, 2131755575,
            2131755578, 2131755579})
    public void onViewClicked(View view) {
        // Each case handles one clickable view from the layout.
        switch (view.getId()) {
            case R.id.xy_tv://用户协议
                Bundle bundle = new Bundle();
                bundle.putInt("webview_type", 1);
                startActivity(ShowWebViewActivity.class, bundle);
                break;


            case R.id.channel_label_txt:
                if (mTagDialog != null) {
                    mTagDialog.show();
                }
                break;
            case R.id.channel_pos_txt:
                modifyChannelPos();
                break;
            case R.id.add_url_btn://添加外链
                mOutLinkDlg.show();
                break;
            case R.id.edit_url_btn://编辑外链

                String title = mEditUrlBtn.getText().toString();
                // The tag holds the url stored by fillWidget or the link dialog; it is only read
                // while this button is visible.
                String link = mEditUrlBtn.getTag().toString();
                mOutLinkDlg.show(title, link);
                break;
            case R.id.channel_img_container:
                addFenvavelCamera();
                break;

            case R.id.confirm:
                commit();
                break;

            case R.id.delete_btn:
                confirmDeleteLive();
                break;

            case R.id.back_btn:
                // Routing the header back button through onBackPressed makes it show the same
                // unsaved-changes prompt.
                onBackPressed();
                break;

            case R.id.title_right:
                startActivity(LiveExamineActivity.class);
                break;
        }
    }

    private void commit() {
        // The mode chosen in initWidget decides between uploading a new video and updating the
        // existing channel.
        if (mIsAddChannel) {
            addChannel();
        } else {
            updateChannel();
        }
    }

    private void addChannel() {
        //上传视频
        if (mVideoEntity.mVideoInfo == null) {
            ToastUitl.showShort("请选择要添加的视频");
        } else if (mChannelNameEdt.getText().toString().isEmpty()) {
            ToastUitl.showShort("请输入标题");
        } else {
            // The title is stored before the later checks, so it stays in the entity even when one
            // of them fails.
            mVideoEntity.title = mChannelNameEdt.getText().toString();
            if (mCurrCategory == null) {
                ToastUitl.showShort("请选择现场标签");
            } else if (mVideoEntity.add == null) {
                ToastUitl.showShort("请选择地址");
            } else if (!mCb.isChecked()) {
                ToastUitl.showShort("需同意" + mXytv.getText().toString());
            } else {
                startProgressDialog();
                // Marks the upload as running: MyLiveActivity refuses another one until it ends.
                ((BangApplication) getApplicationContext()).pc = mVideoEntity;
                // The video path comes from the title of the last TitleSubtitleEvent and the
                // thumbnail path from its subtitle; both are set in onEvent.
                CameraApi.uploadLive(urlEnd, mVideoEntity, new File(mVideoEntity.mVideoInfo.title), new File(mVideoEntity.mVideoInfo.subtitle), new UploadCallBack() {
                    @Override
                    public void onSuccess(Object data, boolean isSuccesful) {
                        onUploadSuccess((Message) data, isSuccesful);
                    }

                    @Override
                    public void upProgress(long totalSize, long totalRemainingSize, float percent, long burstSize) {
                        // percent is treated as a fraction: for example 0.457 gives (int) 45.7 =
                        // 45 and the text "45%\n上传中", and only when the product truncates to
                        // exactly 100 does the text switch to 完成.
                        Log.e("progress", "progress:" + percent * 100f);
                        if ((int) (percent * 100f) != 100) {
                            EventBus.getDefault().post(new IdTextEvent((int) (percent * 100), (int) (percent * 100) + "%\n上传中"));
                        } else {
                            EventBus.getDefault().post(new IdTextEvent((int) (percent * 100), (int) (percent * 100) + "%\n完成"));
                        }
                    }

                    public void onUploadSuccess(Message message, boolean isSuccesful) {
                        stopProgressDialog();
                        ((BangApplication) getApplicationContext()).pc = null;
                        ((BangApplication) getApplicationContext()).tvT = null;
                        d.b();
                        showShortToast(message.getMsg());
                        // Index -1 with a null channel tells subscribers that a new entry was
                        // added rather than a known position changed.
                        EventBus.getDefault().post(new ChannelIndexEvent(-1, null));
                        finish();
                    }

                    @Override
                    public void onError(Exception e) {
                        stopProgressDialog();
                        ((BangApplication) getApplicationContext()).pc = null;
                        showShortToast(R.string.net_error);
                        d.b();
                    }
                });
                // The screen closes as soon as the upload has been started; the callbacks above
                // run later, and their toasts and event posts are the only feedback the user gets.
                stopProgressDialog();
                finish();
            }
        }
    }


    private void updateChannel() {
        if (mIsEdit) {
            // A logged-out camera blocks saving until a KeyValueEvent supplies a new device id.
            if (mIsLogoutCamera && mFenvavelDeviceId == null) {
                showShortToast("当前摄像机已经注销，请选择其他摄像机！");
                return;
            }

            if (mCurrCategory == null) {
                showShortToast("请选择直播便签！");
                return;
            }

            String liveChannelName = mChannelNameEdt.getText().toString().trim();
            if (TextUtils.isEmpty(liveChannelName)) {
                showShortToast("请填写直播名称！");
                return;
            }
            String uid = BangApplication.getAppContext().getCurrentUser().getUid();
            mChannel.setUid(uid);
            mChannel.setTitle(liveChannelName);
            mChannel.setLimit(limit);
            // Integer.parseInt throws if the category id is not numeric; the same parse is used
            // when matching categories in initData.
            mChannel.setCategoryId(Integer.parseInt(mCurrCategory.getCid()));
            // The address is replaced only if a LocationEvent arrived; otherwise the channel keeps
            // the address it was opened with.
            if (mVideoEntity.add != null) {
                mChannel.setAddress(mVideoEntity.add.address);
                mChannel.setLatitude(mVideoEntity.add.latitude);
                mChannel.setLongitude(mVideoEntity.add.longitude);
            }

            // isShown is true only when the button and all its parents are visible, so a hidden
            // edit button clears the custom urls on the server copy.
            if (mEditUrlBtn.isShown()) {
                List<CustomUrl> list = new ArrayList<>();
                list.add(new CustomUrl(mEditUrlBtn.getText().toString(), mEditUrlBtn.getTag().toString()));
                mChannel.setCustomUrls(list);
            } else {
                mChannel.setCustomUrls(null);
            }
            startProgressDialog();
            CameraApi.updateLive(this, mFenvavelDeviceId, mChannel, new ManageCallBack() {

                @Override
                public void onSuccess(Object data, boolean isSuccesful) {
                    onChannelUpdated((Message) data, isSuccesful);
                }

                public void onChannelUpdated(Message mData, boolean isSuccesful) {
                    stopProgressDialog();
                    showShortToast(mData.getMsg());
                    // Only code 0 closes the screen and tells subscribers the new channel state at
                    // mPosition; any other code keeps the form open and shows the server message.
                    if (mData.getCode() == 0) {
                        finish();
                        EventBus.getDefault().post(new ChannelIndexEvent(mPosition, mChannel));
                    }

                }

                @Override
                public void onError(Exception msg) {
                    stopProgressDialog();
                    showShortToast(R.string.net_error);
                }
            });

        } else {
            showShortToast("您没有做任何修改！");
        }
    }


    private Channel buildChannel() {
        Channel channel = null;
        AMapLocation location = BangApplication.getAppContext().getLocation();
        if (location == null) {
            showShortToast(R.string.loacation_error);
        } else if (TextUtils.isEmpty(mFenvavelDeviceId)) {
            showShortToast("请先添加爱耳目摄像机！");
        } else if (mCurrCategory == null) {
            showShortToast("请选择直播便签！");
        } else {
            String liveChannelName = mChannelNameEdt.getText().toString().trim();
            if (TextUtils.isEmpty(liveChannelName)) {
                showShortToast("请填写直播名称！");
            } else {
                channel = new Channel();
                String uid = BangApplication.getAppContext().getCurrentUser().getUid();
                channel.setLimit(limit);
                channel.setUid(uid);
                channel.setCurState(1);
                channel.setTitle(liveChannelName);
                channel.setCategoryId(Integer.parseInt(mCurrCategory.getCid()));
                channel.setLongitude(location.getLongitude());
                channel.setLatitude(location.getLatitude());
                channel.setAddress(Toolkit.extractAddress(location.getAddress()));
                if (mEditUrlBtn.isShown()) {
                    List<CustomUrl> list = new ArrayList<>();
                    list.add(new CustomUrl(mEditUrlBtn.getText().toString(), mEditUrlBtn.getTag().toString()));
                    channel.setCustomUrls(list);
                } else {
                    channel.setCustomUrls(null);
                }
            }
        }
        return channel;
    }

    SelectVideoTypeWindow mCameraTypeWin;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only a result for request code 11 that ends with RESULT_OK opens the preview, and
            // the file name vv.mp4 is appended to defaultPath.
            if (requestCode == VIDEOREGUEST) {
                Bundle bundle = new Bundle();
                bundle.putString("MEDIA_PATH", defaultPath + "vv.mp4");
                startActivity(VideoPreviewActivity.class, bundle);
            }

        }


    }

    int VIDEOREGUEST = 11;

    /**
     * 添加摄像机逻辑
     */
    private void addFenvavelCamera() {
        // The camera or video choice is not returned here; the screen only learns of it through
        // the EventBus subscribers.
        startActivity(LiveUploadHomeActivity.class);
    }

    private View.OnClickListener mCameraTypeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mCameraTypeWin.dismiss();
            switch (v.getId()) {
                case R.id.video:
                        MediaRecorderConfig config = new MediaRecorderConfig.a_2()
                                .a(new AutoVBRMode(36))
                                .b(new AutoVBRMode())
                                .g(1280)
                                .f(720)
                                .d(15 * 1000)
                                .b(20)
                                .a(1)
                                .a();

                        MyMediaRecorderActivity.goSmallVideoRecorder(LiveVideoEditActivity.this, VideoPreviewActivity.class.getName(), config);
                    break;
                case R.id.local:
                    startActivity(LiveUploadHomeActivity.class);
                    break;
            }
        }
    };

    private void confirmDeleteLive() {
        // A new dialog is built on each delete, separate from mAlertDialog, so the back-press
        // listener is not overwritten.
        AlertDialog dialog = new AlertDialog(this);
        dialog.setOnConfirmClickListener(new AlertDialog.OnConfirmClickListener() {
            @Override
            public void confirm() {
                deleteLive();
            }
        });
        dialog.show(getString(R.string.delete_live_confirm));
    }

    private void deleteLive() {
        // In add mode mChannel is null and nothing happens; the delete button is also hidden in
        // that mode.
        if (mChannel != null) {
            startProgressDialog();
            LiveApi.deleteLive(this, mChannel.getId(), new ManageCallBack() {

                @Override
                public void onSuccess(Object data, boolean isSuccesful) {
                    onLiveDeleted((Message) data, isSuccesful);
                }

                public void onLiveDeleted(Message mData, boolean isSuccesful) {
                    stopProgressDialog();
                    showShortToast(mData.getMsg());
                    if (mData.getCode() == 0) {
                        finish();
                        // -1 together with the deleted channel lets subscribers tell a delete
                        // apart from the add event, which carries a null channel.
                        EventBus.getDefault().post(new ChannelIndexEvent(-1, mChannel));
                    }

                }

                @Override
                public void onError(Exception msg) {
                    stopProgressDialog();
                    showShortToast(R.string.net_error);
                }
            });
        }
    }

    private void modifyChannelPos() {
        // The picked position is not returned here; it reaches onAddEvent as a LocationEvent.
        startActivity(MapSelectPositionActivity.class);
    }

    private void initChannelCircle(String liveId) {
        LiveApi.getCirclesByLive(this, liveId, new ManageCallBack() {
            @Override
            public void onSuccess(Object data, boolean isSuccesful) {
                onCirclesLoaded((List) data,isSuccesful);
            }

            public void onCirclesLoaded(List<LiveCircle> circles, boolean isSuccesful) {
                if (!Toolkit.isEmpty(circles)) {
                    mCircleLayout.setVisibility(View.VISIBLE);
                    for (LiveCircle lc:circles) {
                        createCircleLabel(lc);
                    }
                }
            }

            @Override
            public void onError(Exception msg) {
                showShortToast(msg.getMessage());
            }
        });
    }

    private void createCircleLabel(LiveCircle messageCircle) {
        View itemView = LayoutInflater.from(this).inflate(R.layout.item_room_circle, mCircleContainer, false);
        int containerWidth = mCircleContainer.getWidth();
        GridLayout.LayoutParams rlp = (GridLayout.LayoutParams) itemView.getLayoutParams();
        if (rlp != null && containerWidth != 0) {
            DisplayUtil.setWidgetWidth(itemView, containerWidth / 3 - rlp.leftMargin - rlp.rightMargin);
        }
        TextView circleNameTxt = (TextView) itemView.findViewById(R.id.circle_name);
        circleNameTxt.setText(messageCircle.getCircleName());
        itemView.setTag(messageCircle.getId());
        itemView.setOnClickListener(mCircleItemClickListener);
        mCircleContainer.addView(itemView);
    }


    private View.OnClickListener mCircleItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            AlertDialog dialog = new AlertDialog(LiveVideoEditActivity.this);
            dialog.setOnConfirmClickListener(new AlertDialog.OnConfirmClickListener() {
                @Override
                public void confirm() {
                    removeRoomCircle(v);
                }
            });
            dialog.show(R.string.remove_circle_live);
        }
    };

    /**
     * 从圈子移除直播间
     */
    private void removeRoomCircle(final View v) {
        String cl_id = v.getTag().toString();
        startProgressDialog();
        LiveApi.deleteCircleLiveById(this, cl_id, new ManageCallBack() {
            @Override
            public void onSuccess(Object data, boolean isSuccesful) {
                onCircleRemoved((Message) data, isSuccesful);
            }

            public void onCircleRemoved(Message mData, boolean isSuccesful) {
                stopProgressDialog();
                showShortToast(mData.getMsg());
                // The label is removed only when the server accepts the removal with code 0.
                if (mData.getCode() == 0) {
                    mCircleContainer.removeView(v);
                }
            }

            @Override
            public void onError(Exception msg) {
                stopProgressDialog();
                showShortToast(R.string.net_error);
            }
        });
    }

    /**
     * Holds the whole new-video submission: the video info, location and category tag are filled
     * by events and pickers, and the title by addChannel.
     */
    private AddLiveVideoEntity mVideoEntity = new AddLiveVideoEntity();

    /**
     * Without a thread mode, EventBus calls this on the thread that posted the event.
     */
    @Subscribe
    public void onEvent(TitleSubtitleEvent info) {
        // title is used as the video file path and subtitle as the thumbnail path when addChannel
        // builds the upload files.
        mVideoEntity.mVideoInfo = info;
        video = info.title;
        thumbnail = info.subtitle;
        ImageLoader.loadBlurredImage(this,thumbnail,mChannelImg);
        // Hiding the prompt leaves only the blurred thumbnail; mIsEdit is not set here.
        mAddOrSettingTxt.setVisibility(View.GONE);

    }

    @Subscribe
    public void onAddEvent(LocationEvent info) {
        // Feeds both modes: addChannel requires it and updateChannel copies it into the channel.
        mVideoEntity.add = info;
        mIsEdit = true;
        addr = info.address;
        lat = info.latitude;
        lon = info.longitude;
        mChannelPosTxt.setText(addr);
    }

}
