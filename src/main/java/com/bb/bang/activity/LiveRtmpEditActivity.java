/*
 * Screen for creating or editing an RTMP live channel. It fills the form from the intent's
 * "channel" extra when editing, or from the current location when adding, loads selectable tags
 * through CommApi, and sends the result through LiveApi add, update or delete calls. The mIsEdit
 * flag is shared by the text watchers, the password switch, dialog results, the location change
 * and cropping; it gates the unsaved-changes prompt on back and, in edit mode, whether save does
 * anything. A cover image goes from PhotoPicker through Crop into mCropFile, which both add and
 * update upload. A successful add, update or delete posts a ChannelIndexEvent on the default
 * EventBus.
 */
package com.bb.bang.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.adapter.CategoryAdapter;
import com.bb.bang.api.CommApi;
import com.bb.bang.api.LiveApi;
import com.bb.bang.dialog.AlertDialog;
import com.bb.bang.dialog.LiveTagDialog;
import com.bb.bang.dialog.OutLinkDialog;
import com.bb.bang.dialog.SpinnerWindow;
import com.bb.bang.event.ChannelIndexEvent;
import com.bb.bang.net.ImageLoader;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.Category;
import com.bb.bang.model.Channel;
import com.bb.bang.model.CustomUrl;
import com.bb.bang.model.LiveCircle;
import com.bb.bang.model.Message;
import com.bb.bang.utils.DisplayUtil;
import com.bb.bang.utils.Toolkit;
import com.bb.bang.widget.SimpleTextWatcher;
import com.bb.bang.widget.UrlImageView;
import com.orhanobut.logger.Logger;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import org.greenrobot.eventbus.EventBus;

public class LiveRtmpEditActivity extends BaseActivity {
    /**
     * Only drives a warning toast; the name field still accepts longer text and neither save path
     * checks the length.
     */
    private static final int LIVE_NAME_MAX_NUM = 20;
    @BindView(R.id.url_txt)
    TextView mUrlTxt;
    @BindView(R.id.channel_img)
    UrlImageView mChannelImg;
    @BindView(R.id.channel_label_txt)
    TextView mChannelLabelTxt;
    @BindView(R.id.channel_name_edt)
    EditText mChannelNameEdt;
    @BindView(R.id.channel_pos_txt)
    TextView mChannelPosTxt;
    @BindView(R.id.channel_rtmp_link_edt)
    EditText mChannelRtmpLinkEdt;
    @BindView(R.id.add_url_btn)
    TextView mAddUrlBtn;
    @BindView(R.id.edit_url_btn)
    TextView mEditUrlBtn;
    @BindView(R.id.delete_btn)
    Button mDeleteBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.title_right)
    TextView mTitleRight;
    @BindView(R.id.live_pwd_edt)
    EditText mLivePwdEdt;
    @BindView(R.id.pwd_toggle)
    SwitchCompat mPwdToggle;

    @BindView(R.id.circle_container)
    GridLayout mCircleContainer;
    @BindView(R.id.room_circle_layout)
    LinearLayout mCircleLayout;

    private Channel mChannel;
    /**
     * Dirty flag, set by every watcher and listener on the form and cleared only in initWidget
     * once the form is filled.
     */
    private boolean mIsEdit;

    /**
     * Tag picked in the dialog or spinner, or matched from the channel's category id; add and
     * update both refuse to save while it is null.
     */
    private Category mCurrCategory;
    private SpinnerWindow<Category> mCategoryWin;

    private LiveTagDialog mTagDialog;
    private AlertDialog mAlertDialog;

    /**
     * Read from the "is_add_channel" extra; when true mChannel stays null, so the edit-only paths
     * either check it or are hidden.
     */
    private boolean mIsAddChannel;
    /**
     * Caller's list position, sent back in the ChannelIndexEvent after add or update.
     */
    private int mPosition;
    private OutLinkDialog mOutLinkDlg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_rtmp_edit;
    }

    /**
     * Reads extras, fills the form, then clears the dirty flag and starts the tag request, in that
     * order.
     */
    @Override
    protected void initWidget() {
        mHeaderTitle.setText(R.string.live_setting);
        mTitleRight.setText(R.string.save);

        Bundle arg = getIntent().getExtras();
        if (arg != null) {
            mIsAddChannel = arg.getBoolean("is_add_channel");
            mPosition = arg.getInt("position");
            if (!mIsAddChannel) {
                mChannel = (Channel) arg.getSerializable("channel");
            }
        }

        fillWidget();

        // The reset must follow fillWidget, because its setText calls fire the watchers added at
        // the start of fillWidget and mark the form edited. Without it, opening an existing
        // channel and pressing back would prompt about unsaved changes.
        mIsEdit = false;
        initData();
    }

    private void fillWidget() {
        mChannelNameEdt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Warns on each change while the text is over 20 characters, so typing a 21st and
                // then a 22nd character shows the toast twice. Every change, including
                // programmatic setText, marks the form edited.
                if (s.length() > LIVE_NAME_MAX_NUM) {
                    showShortToast("直播名称过长，最多20个字符！");
                }
                mIsEdit = true;
            }
        });

        mLivePwdEdt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mIsEdit = true;
            }
        });

        mChannelRtmpLinkEdt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mIsEdit = true;
            }
        });

        // Add mode only displays the current address here; buildChannel reads the location again
        // at save time to get coordinates.
        if (mIsAddChannel) {
            mDeleteBtn.setVisibility(View.GONE);
            AMapLocation location = BangApplication.getAppContext().getLocation();
            if (location != null) {
                mChannelPosTxt.setText(Toolkit.extractAddress(location.getAddress()));
            }
        } else {
            mDeleteBtn.setVisibility(View.VISIBLE);
            // A channel whose cur state is 2 is loaded with the live_error placeholder; any other
            // state lets UrlImageView load the thumbnail itself.
            if (mChannel.getCurState() == 2) {
                ImageLoader.loadImageWithPlaceholder(this, mChannel.getInfo().getThumbnail(), R.drawable.live_error, mChannelImg);
            } else {
                mChannelImg.setImageUrl(mChannel.getInfo().getThumbnail());
            }
            mChannelPosTxt.setText(mChannel.getAddress());
            mChannelNameEdt.setText(mChannel.getTitle());
            mChannelNameEdt.setSelection(mChannelNameEdt.getText().length());
            mChannelRtmpLinkEdt.setText(mChannel.getInfo().getRtmp());

            String password = mChannel.getPwd();
            mLivePwdEdt.setText(password);
            // isAuth 0 turns the switch off; any other value turns it on.
            if (mChannel.getIsAuth() == 0) {
                mPwdToggle.setChecked(false);
            } else {
                mPwdToggle.setChecked(true);
            }

            // Only the first custom URL is shown. Its address is kept in the edit button's tag,
            // and whether that button is visible later decides whether a URL is saved.
            List<CustomUrl> customUrls = mChannel.getCustomUrls();
            if (Toolkit.isEmpty(customUrls)) {
                mAddUrlBtn.setVisibility(View.VISIBLE);
                mEditUrlBtn.setVisibility(View.GONE);
            } else {
                CustomUrl url = customUrls.get(0);
                String urlTitle = url.getCustomUrlTitle();
                String urlAddr = url.getCustomUrl();

                mAddUrlBtn.setVisibility(View.GONE);
                mEditUrlBtn.setVisibility(View.VISIBLE);
                mEditUrlBtn.setText(urlTitle);
                mEditUrlBtn.setTag(urlAddr);
            }
            // Circle chips load asynchronously and only for existing channels.
            initChannelCircle(mChannel.getId());
        }

        // One shared alert dialog serves both the back confirmation and the position change, so
        // each caller sets its own confirm listener just before showing it.
        mAlertDialog = new AlertDialog(this);

        mOutLinkDlg = new OutLinkDialog(this);
        mOutLinkDlg.setOnConfirmListener(new OutLinkDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String title, String url) {
                mIsEdit = true;
                // Leaving either title or URL empty removes the link: the add button returns, and
                // because save checks the edit button's visibility, no custom URL is sent.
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
        // With unsaved changes the activity closes only after the user confirms; otherwise the
        // default back behaviour runs at once.
        if (mIsEdit) {
            mAlertDialog.setOnConfirmClickListener(new AlertDialog.OnConfirmClickListener() {
                @Override
                public void confirm() {
                    // Calls the superclass directly so confirming does not re-enter this override
                    // and show the dialog again.
                    LiveRtmpEditActivity.super.onBackPressed();
                }
            });
            mAlertDialog.show(getString(R.string.channel_info_edit_tips));
        } else {
            super.onBackPressed();
        }
    }

    @OnCheckedChanged(R.id.pwd_toggle)
    void onChange(CompoundButton button, boolean isChecked) {
        mIsEdit = true;
        if (isChecked) {
            mLivePwdEdt.setEnabled(true);
        } else {
            mLivePwdEdt.setEnabled(false);
        }
    }

    @OnClick({R.id.channel_img, R.id.channel_label_txt, R.id.back_btn, R.id.title_right, R.id.add_url_btn,
            R.id.edit_url_btn, R.id.delete_btn, R.id.channel_pos_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.channel_img:
                selectHead();
                break;
            case R.id.channel_label_txt:
                // The tag dialog is created only after tags load in initData, so taps before that,
                // or after a load error, do nothing.
                if (mTagDialog != null) {
                    mTagDialog.show();
                }
                break;
            case R.id.channel_pos_txt:
                modifyChannelPos();
                break;
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.title_right:
                commit();
                break;
            case R.id.add_url_btn:
                mOutLinkDlg.show();
                break;

            case R.id.edit_url_btn:
                String title = mEditUrlBtn.getText().toString();
                // The tag is set each time the edit button is made visible, in fillWidget or on
                // dialog confirm, and holds the URL address.
                String addr = mEditUrlBtn.getTag().toString();
                mOutLinkDlg.show(title, addr);
                break;
            case R.id.delete_btn:
                confirmDeleteLive();
                break;
            default:
                break;
        }
    }

    private void modifyChannelPos() {
        // Only existing channels can be moved; in add mode mChannel is null and the tap does
        // nothing.
        if (mChannel != null) {
            mAlertDialog.setOnConfirmClickListener(new AlertDialog.OnConfirmClickListener() {
                @Override
                public void confirm() {
                    // The location is read when the user confirms, not when the dialog opens. If
                    // none is available, the form stays unchanged and is not marked edited.
                    AMapLocation location = BangApplication.getAppContext().getLocation();
                    if (location != null) {
                        mChannelPosTxt.setText(Toolkit.extractAddress(location.getAddress()));
                        mChannel.setAddress(Toolkit.extractAddress(location.getAddress()));
                        mChannel.setLongitude(location.getLongitude());
                        mChannel.setLatitude(location.getLatitude());
                        mIsEdit = true;
                    }
                }
            });
            mAlertDialog.show(R.string.modify_channel_pos_hint);
        }
    }

    private void initData() {
        // The progress dialog stays up until the tag request returns, with either result.
        startProgressDialog();
        CommApi.getLiveTags(this, new ManageCallBack<List<Category>>() {
            @Override
            public void onSuccess(List<Category> categories, boolean isFromCache) {
                stopProgressDialog();

                mTagDialog = new LiveTagDialog(LiveRtmpEditActivity.this, categories, new LiveTagDialog.OnResultLis() {
                    @Override
                    public void result(Category cate) {
                        mIsEdit = true;
                        mCurrCategory = cate;
                        mChannelLabelTxt.setText(mCurrCategory.getTitle());
                    }
                });

                mCategoryWin = new SpinnerWindow<>(LiveRtmpEditActivity.this);
                CategoryAdapter adapter = new CategoryAdapter(LiveRtmpEditActivity.this);
                adapter.addDatas(categories);
                mCategoryWin.setAdapter(adapter);
                mCategoryWin.initWindow();
                // Width is the label's laid-out width at callback time, which is 0 if the label
                // has not been laid out yet.
                mCategoryWin.setWidth(mChannelLabelTxt.getWidth());
                mCategoryWin.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                mCategoryWin.setOnItemSelectedListener(new SpinnerWindow.OnItemSelectedListener<Category>() {
                    @Override
                    public void onSelected(Category category) {
                        mIsEdit = true;
                        mCurrCategory = category;
                        mChannelLabelTxt.setText(mCurrCategory.getTitle());
                    }
                });

                // For an existing channel, the tag whose numeric cid equals the channel's category
                // id is preselected, and the last match wins if several match. A non-numeric cid
                // throws NumberFormatException. The preselection does not set mIsEdit.
                if (!mIsAddChannel) {
                    int cateid = mChannel.getCategoryId();
                    for (Category category : categories) {
                        if (Integer.parseInt(category.getCid()) == cateid) {
                            mCurrCategory = category;
                            mChannelLabelTxt.setText(mCurrCategory.getTitle());
                        }
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(e.getMessage());
            }
        });
    }

    /**
     * Add mode builds and sends a new channel; edit mode changes mChannel in place and sends that.
     */
    private void commit() {
        if (mIsAddChannel) {
            addChannel();
        } else {
            updateChannel();
        }
    }

    private void addChannel() {
        // buildChannel has already shown a toast when it returns null, so nothing more is needed
        // here.
        final Channel channel = buildChannel();
        if (channel != null) {
            startProgressDialog();
            LiveApi.addRtmpLive(this, channel, mCropFile, new ManageCallBack<Message>() {
                @Override
                public void onSuccess(Message entity, boolean isFromCache) {
                    stopProgressDialog();
                    showShortToast(entity.getMsg());
                    if (entity.getCode() == 0) {
                        // Posted before finishing, carrying the locally built channel rather than
                        // anything from the response.
                        EventBus.getDefault().post(new ChannelIndexEvent(mPosition, channel));
                        finish();
                    }
                }

                @Override
                public void onError(Exception e) {
                    stopProgressDialog();
                    showShortToast(R.string.net_error);
                }
            });

        }
    }

    private void updateChannel() {
        // Save shows a toast and does nothing when nothing was edited. Otherwise it checks, in
        // order, the tag, the name, the stream address and the password.
        if (mIsEdit) {
            if (mCurrCategory == null) {
                showShortToast("请选择直播便签！");
                return;
            }
            String channelName = mChannelNameEdt.getText().toString().trim();
            if (TextUtils.isEmpty(channelName)) {
                showShortToast("请填写直播名称！");
                return;
            }
            String urlAddr = mChannelRtmpLinkEdt.getText().toString().trim();
            if (!checkLiveUrl(urlAddr)) {
                showShortToast("请填写正确RTMP流媒体地址！");
                return;
            }
            // With the switch off, the password stays as loaded and only isAuth becomes 0.
            if (mPwdToggle.isChecked()) {
                String pwd = mLivePwdEdt.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    showShortToast("您开启了访问密码，请填写！");
                    return;
                } else {
                    mChannel.setPwd(pwd);
                }
            }
            mChannel.setIsAuth(mPwdToggle.isChecked() ? 1 : 0);
            String uid = BangApplication.getAppContext().getCurrentUser().getUid();
            mChannel.setUid(uid);
            mChannel.setTitle(channelName);
            mChannel.setRtmp(urlAddr);
            // The cid must be numeric; parseInt throws otherwise.
            mChannel.setCategoryId(Integer.parseInt(mCurrCategory.getCid()));
            // isShown is true only when the button and all its ancestors are visible, so the
            // custom link is sent exactly when the edit button is displayed. Otherwise the URL
            // list is set to null.
            if (mEditUrlBtn.isShown()) {
                List<CustomUrl> customUrls = new ArrayList<>();
                CustomUrl curl = new CustomUrl(mEditUrlBtn.getText().toString(), mEditUrlBtn.getTag().toString());
                customUrls.add(curl);
                mChannel.setCustomUrls(customUrls);
            } else {
                mChannel.setCustomUrls(null);
            }

            startProgressDialog();
            // mCropFile is null unless a new cover was cropped; unlike add, update does not
            // require one.
            LiveApi.updateRtmpLive(this, mChannel, mCropFile, new ManageCallBack<Message>() {
                @Override
                public void onSuccess(Message entity, boolean isFromCache) {
                    stopProgressDialog();
                    showShortToast(entity.getMsg());
                    if (entity.getCode() == 0) {
                        finish();
                        // The event carries the changed mChannel and the caller's position.
                        EventBus.getDefault().post(new ChannelIndexEvent(mPosition, mChannel));
                    }
                }

                @Override
                public void onError(Exception e) {
                    stopProgressDialog();
                    showShortToast(R.string.net_error);
                }
            });
        } else {
            showShortToast("您没有做任何修改！");
        }
    }

    private Channel buildChannel() {
        // Returns null after a toast at the first failed check, in order: location, cover file,
        // tag, name, stream address, password. For example, with no location the cover is never
        // checked.
        Channel channel = null;
        AMapLocation location = BangApplication.getAppContext().getLocation();
        if (location == null) {
            showShortToast(R.string.loacation_error);
        } else if (mCropFile == null) {
            showShortToast("请选择直播封面！");
        } else if (mCurrCategory == null) {
            showShortToast("请选择直播便签！");
        } else {
            String channelName = mChannelNameEdt.getText().toString().trim();
            if (TextUtils.isEmpty(channelName)) {
                showShortToast("请填写直播名称！");
            } else {
                String urlAddr = mChannelRtmpLinkEdt.getText().toString().trim();
                if (!checkLiveUrl(urlAddr)) {
                    showShortToast("请填写正确RTMP流媒体地址！");
                } else {
                    channel = new Channel();
                    if (mPwdToggle.isChecked()) {
                        // Unlike updateChannel, the password is not trimmed here, so a value of
                        // spaces passes and is stored as typed.
                        String pwd = mLivePwdEdt.getText().toString();
                        if (TextUtils.isEmpty(pwd)) {
                            showShortToast("您开启了访问密码，请填写！");
                            return null;
                        } else {
                            channel.setPwd(pwd);
                        }
                    }
                    channel.setIsAuth(mPwdToggle.isChecked() ? 1 : 0);
                    String uid = BangApplication.getAppContext().getCurrentUser().getUid();
                    channel.setUid(uid);
                    // New channels start with cur state 1.
                    channel.setCurState(1);
                    channel.setTitle(channelName);
                    channel.setRtmp(urlAddr);
                    channel.setCategoryId(Integer.parseInt(mCurrCategory.getCid()));
                    channel.setLongitude(location.getLongitude());
                    channel.setLatitude(location.getLatitude());
                    channel.setAddress(Toolkit.extractAddress(location.getAddress()));
                    if (mEditUrlBtn.isShown()) {
                        List<CustomUrl> customUrls = new ArrayList<>();
                        CustomUrl curl = new CustomUrl(mEditUrlBtn.getText().toString(), mEditUrlBtn.getTag().toString());
                        customUrls.add(curl);
                        channel.setCustomUrls(customUrls);
                    } else {
                        channel.setCustomUrls(null);
                    }
                }
            }
        }
        return channel;
    }

    private void confirmDeleteLive() {
        // Uses a fresh dialog so the confirm listener on the shared mAlertDialog is not replaced.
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
        if (mChannel != null) {
            startProgressDialog();
            // Uses mChannel's id. In add mode the delete button is hidden and mChannel is null, so
            // nothing is sent.
            LiveApi.deleteLive(this, mChannel.getId(), new ManageCallBack<Message>() {
                @Override
                public void onSuccess(Message entity, boolean isFromCache) {
                    stopProgressDialog();
                    showShortToast(entity.getMsg());
                    if (entity.getCode() == 0) {
                        finish();
                        // Passes position -1 instead of mPosition, which tells a deletion event
                        // apart from add and update events.
                        EventBus.getDefault().post(new ChannelIndexEvent(-1, mChannel));
                    }
                }

                @Override
                public void onError(Exception e) {
                    stopProgressDialog();
                    showShortToast(R.string.net_error);
                }
            });
        }
    }

    private void selectHead() {
        // Allows one photo, with the camera and without GIFs or preview. The result arrives in
        // onActivityResult under PhotoPicker.REQUEST_CODE.
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(false)
                .start(this, PhotoPicker.REQUEST_CODE);
    }

    /**
     * Handles the two-step cover flow: the picker result starts Crop, and the crop result becomes
     * the upload file.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the previous cover stays.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Crop.REQUEST_CROP:
                    try {
                        // The preview uses Crop's output URI, while the upload file comes from
                        // mUri, the destination that toCropImg passed to Crop.
                        mChannelImg.setImageURI(Crop.getOutput(data));
                        Logger.d(mUri.getPath());
                        mCropFile = new File(mUri.getPath());
                        mIsEdit = true;
                    } catch (Exception e) {
                        showShortToast("返回数据有误！");
                    }
                    break;
                case PhotoPicker.REQUEST_CODE:// 有选择图片时
                    // The picker allows one photo, so only the first path is used.
                    List<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                    // 去剪切图片
                    toCropImg(Uri.fromFile(new File(photos.get(0))));
                    break;
                default:
                    break;
            }
        }
    }

    private Uri mUri;

    private void toCropImg(Uri uri) {
        // The destination is kept in mUri because the crop result arrives later in
        // onActivityResult, where the upload file is built from it.
        mUri = Uri.fromFile(new File(getTempFileName()));
        // Crops to a 16:9 aspect, capped at 320x180 pixels, which is itself 16:9.
        Crop.of(uri, mUri).withAspect(16, 9).withMaxSize(320, 180).start(this);
    }

    private String getTempFileName() {
        // The name is the image cache path plus Toolkit.getStringToday(), so two crops that get
        // the same string write to the same file.
        return Toolkit.getImgCachePath() + Toolkit.getStringToday() + ".jpg";
    }

    private File mCropFile;

    /**
     * Accepts any non-empty string: "abc" passes and "" fails. Callers trim first, so input made
     * only of whitespace fails.
     */
    private boolean checkLiveUrl(String urlAddr) {
        if (TextUtils.isEmpty(urlAddr)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Shared by every circle chip. The tapped view is captured so that confirming removes exactly
     * that chip.
     */
    private View.OnClickListener mCircleItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            AlertDialog mDialog = new AlertDialog(LiveRtmpEditActivity.this);
            mDialog.setOnConfirmClickListener(new AlertDialog.OnConfirmClickListener() {
                @Override
                public void confirm() {
                    removeRoomCircle(view);
                }
            });
            mDialog.show(R.string.remove_circle_live);
        }
    };

    private void initChannelCircle(String liveId) {
        // Errors only show a toast; the circle section is made visible only when a non-empty list
        // arrives.
        LiveApi.getCirclesByLive(this, liveId, new ManageCallBack<List<LiveCircle>>() {
            @Override
            public void onSuccess(List<LiveCircle> liveCircles, boolean isFromCache) {
                if (!Toolkit.isEmpty(liveCircles)) {
                    mCircleLayout.setVisibility(View.VISIBLE);
                    for (LiveCircle temp : liveCircles) {
                        createCircleLabel(temp);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                showShortToast(e.getMessage());
            }
        });
    }

    private void createCircleLabel(LiveCircle circle) {
        // Inflated with the grid as parent but not attached, so GridLayout params exist and can be
        // resized before addView.
        View item = LayoutInflater.from(this).inflate(R.layout.item_room_circle, mCircleContainer, false);
        int gridWidth = mCircleContainer.getWidth();
        GridLayout.LayoutParams params = (GridLayout.LayoutParams) item.getLayoutParams();
        // Splits the grid into three columns minus margins: a width of 900 with 8 px left and
        // right margins gives 900/3 - 16 = 284. A grid that is not laid out yet has width 0, and
        // the item then keeps its layout width.
        if (params != null && gridWidth != 0) {
            int width = gridWidth / 3 - params.leftMargin - params.rightMargin;
            DisplayUtil.setWidgetWidth(item, width);
        }
        TextView tv = (TextView) item.findViewById(R.id.circle_name);
        tv.setText(circle.getCircleName());
        // The circle id is stored in the tag, and removeRoomCircle reads it back to choose what to
        // delete.
        item.setTag(circle.getId());
        item.setOnClickListener(mCircleItemClickListener);
        mCircleContainer.addView(item);
    }

    private void removeRoomCircle(final View view) {
        // The id comes from the tag set in createCircleLabel, so the request targets the chip the
        // user tapped.
        String circleId = view.getTag().toString();
        startProgressDialog();
        LiveApi.deleteCircleLiveById(this, circleId, new ManageCallBack<Message>() {
            @Override
            public void onSuccess(Message entity, boolean isFromCache) {
                stopProgressDialog();
                showShortToast(entity.getMsg());
                // The chip is removed only when the response code is 0.
                if (entity.getCode() == 0) {
                    mCircleContainer.removeView(view);
                }
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(R.string.net_error);
            }
        });
    }
}
