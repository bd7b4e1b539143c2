/*
 * Drives a screen that either creates a live channel from a camera or edits an existing channel,
 * depending on the is_add_channel extra. initWidget reads the extras, and fillWidget fills the
 * views from either the CameraInfo or the Channel and builds the dialogs. initData then loads the
 * tag list into a spinner window and, when editing, preselects the channel's tag. The form's
 * change handlers set mIsEdit, which gates updateChannel and makes back press ask for
 * confirmation. Saving validates the form and sends it through LiveApi; on code 0 it posts a
 * ChannelIndexEvent and finishes, while edit mode also shows the channel's circles as removable
 * labels.
 */
package com.bb.bang.activity;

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
import com.bb.bang.dialog.AddChannelDialog;
import com.bb.bang.dialog.AlertDialog;
import com.bb.bang.dialog.OutLinkDialog;
import com.bb.bang.dialog.SpinnerWindow;
import com.bb.bang.event.ChannelIndexEvent;
import com.bb.bang.net.ImageLoader;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.CameraInfo;
import com.bb.bang.model.Category;
import com.bb.bang.model.Channel;
import com.bb.bang.model.CustomUrl;
import com.bb.bang.model.LiveCircle;
import com.bb.bang.model.Message;
import com.bb.bang.utils.DisplayUtil;
import com.bb.bang.utils.Toolkit;
import com.bb.bang.widget.SimpleTextWatcher;
import com.bb.bang.widget.UrlImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 新增或编辑直播的设置页
 */
public class LiveEditActivity extends BaseActivity {

    /**
     * Used only by the name watcher in fillWidget, which shows a warning toast while the text is
     * longer than 20 characters.
     */
    private static final int LIVE_NAME_MAX_NUM = 20;
    @BindView(R.id.title_right)
    TextView mTitleRight;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.sn_container)
    LinearLayout mSnContainer;
    @BindView(R.id.channel_label_txt)
    TextView mChannelLabelTxt;
    @BindView(R.id.add_url_btn)
    TextView mAddUrlBtn;
    @BindView(R.id.edit_url_btn)
    TextView mEditUrlBtn;
    @BindView(R.id.delete_btn)
    Button mDeleteBtn;
    @BindView(R.id.channel_img)
    UrlImageView mChannelImg;
    @BindView(R.id.camera_id_title)
    TextView mCameraIdTitle;
    @BindView(R.id.camera_id)
    TextView mCameraId;
    @BindView(R.id.channel_pos_txt)
    TextView mChannelPosTxt;
    @BindView(R.id.channel_name_edt)
    EditText mChannelNameEdt;
    @BindView(R.id.url_txt)
    TextView mUrlTxt;
    @BindView(R.id.pwd_toggle)
    SwitchCompat mPwdToggle;
    @BindView(R.id.live_pwd_edt)
    EditText mLivePwdEdt;
    @BindView(R.id.room_circle_layout)
    LinearLayout mCircleLayout;
    @BindView(R.id.circle_container)
    GridLayout mCircleContainer;

    @BindView(R.id.back_btn)
    TextView mBackBtn;

    /**
     * Stays null until the tag request in initData succeeds, which is why the label click checks
     * it before showing it.
     */
    private SpinnerWindow<Category> mCategoryWin;
    /**
     * Both save paths stop with a toast while this is null, and its cid is parsed as the integer
     * category id.
     */
    private Category mCurrCategory;
    /**
     * Set only in edit mode from the channel extra; updateChannel mutates this same object and
     * posts it in the event.
     */
    private Channel mChannel;
    /**
     * Comes from the camera_info extra in add mode and is replaced by toCheckCamera after each
     * serial number lookup in either mode.
     */
    private CameraInfo mCameraInfo;

    /**
     * Dirty flag set by the name and password watchers, the toggle, the tag picker, the link
     * dialog and camera lookups.
     */
    private boolean mIsEdit;
    private boolean mIsAddChannel;
    private AddChannelDialog mAddChannelDlg;
    private AlertDialog mAlertDialog;
    private OutLinkDialog mOutLinkDlg;
    /**
     * Index handed back in the ChannelIndexEvent after an add or update; a delete sends -1
     * instead.
     */
    private int mPosition;
    /**
     * Shared by every circle label; the clicked view carries its circle id in the tag, which
     * removeRoomCircle reads after the user confirms.
     */
    private View.OnClickListener mCircleItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            AlertDialog alertDialog = new AlertDialog(LiveEditActivity.this);
            alertDialog.setOnConfirmClickListener(new AlertDialog.OnConfirmClickListener() {
                @Override
                public void confirm() {
                    removeRoomCircle(view);
                }
            });
            alertDialog.show(R.string.remove_circle_live);

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_edit;
    }

    @Override
    protected void initWidget() {
        mHeaderTitle.setText(R.string.live_setting);
        mTitleRight.setText(R.string.save);

        Bundle bundle = getIntent().getExtras();
        // The extras decide the mode: add mode reads camera_info and edit mode reads channel,
        // leaving the other model null.
        if (bundle != null) {
            mIsAddChannel = bundle.getBoolean("is_add_channel");
            mPosition = bundle.getInt("position");
            if (mIsAddChannel) {
                mCameraInfo = (CameraInfo) bundle.getSerializable("camera_info");
            } else {
                mChannel = (Channel) bundle.getSerializable("channel");
            }
        }

        // fillWidget calls setText on fields whose watchers it has already attached, which sets
        // mIsEdit, so the flag is cleared right after to count the loaded values as unchanged.
        fillWidget();
        mIsEdit = false;
        // Runs after fillWidget because its callback reads mChannel's category id and the width of
        // mChannelLabelTxt.
        initData();
    }

    @Override
    public void onBackPressed() {
        // mAlertDialog is created in fillWidget; the confirm callback calls the superclass method
        // directly so this override does not ask again.
        if (mIsEdit) {
            mAlertDialog.setOnConfirmClickListener(new AlertDialog.OnConfirmClickListener() {
                @Override
                public void confirm() {
                    LiveEditActivity.super.onBackPressed();
                }
            });
            mAlertDialog.show(getString(R.string.channel_info_edit_tips));
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.back_btn, R.id.sn_container, R.id.add_url_btn, R.id.edit_url_btn,
            R.id.channel_label_txt, R.id.delete_btn, R.id.title_right})
    public void onViewClicked(View view) {
        // The back_btn case routes through onBackPressed so the unsaved-changes prompt also
        // applies to the header button.
        switch (view.getId()) {
            case R.id.sn_container:
                editSnNum();
                break;
            case R.id.channel_label_txt:
                // Taps before initData's request succeeds do nothing.
                if (mCategoryWin != null) {
                    mCategoryWin.show(mChannelLabelTxt);
                }

                break;

            case R.id.add_url_btn:
                mOutLinkDlg.show();
                break;

            case R.id.edit_url_btn:
                // The edit button holds the link title as its text and the URL as its tag, both
                // set by fillWidget or the OutLinkDialog confirm listener.
                String title = mEditUrlBtn.getText().toString();
                String url = mEditUrlBtn.getTag().toString();

                mOutLinkDlg.show(title, url);

                break;

            case R.id.delete_btn:
                confirmDeleteLive();
                break;
            case R.id.back_btn:
                onBackPressed();
                break;

            case R.id.title_right:
                save();
                break;
        }
    }

    /**
     * Add mode builds a fresh Channel; edit mode mutates mChannel in place.
     */
    private void save() {
        if (mIsAddChannel) {
            addChannel();
        } else {
            updateChannel();
        }
    }

    private void addChannel() {
        // buildChannel has already shown a toast when it returns null.
        Channel channel = buildChannel();
        if (channel == null) {
            return;
        }

        startProgressDialog();
        // On code 0 the new channel is posted with mPosition and the screen finishes; any other
        // code only shows the server message and leaves the form open.
        LiveApi.add360Live(this, channel, new ManageCallBack() {
            @Override
            public void onSuccess(Object result, boolean isCache) {
                onAddResult((Message) result, isCache);
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(R.string.net_error);
            }

            public void onAddResult(Message result, boolean isCache) {
                stopProgressDialog();
                showShortToast(result.getMsg());
                if (result.getCode() == 0) {
                    EventBus.getDefault().post(new ChannelIndexEvent(mPosition, channel));
                    finish();
                }
            }
        });
    }

    private void updateChannel() {
        // Only the edit path needs this dirty check; add mode submits whenever validation passes.
        if (!mIsEdit) {
            showShortToast("您没有做任何修改！");
            return;
        }

        if (mCurrCategory == null) {
            showShortToast("请选择直播便签！");
            return;
        }

        String liveName = mChannelNameEdt.getText().toString().trim();
        if (TextUtils.isEmpty(liveName)) {
            showShortToast("请填写直播名称！");
            return;
        }

        // With the toggle off, setPwd is skipped, so mChannel keeps the password it already had
        // while isAuth becomes 0.
        if (mPwdToggle.isChecked()) {
            String pwd = mLivePwdEdt.getText().toString().trim();
            if (TextUtils.isEmpty(pwd)) {
                showShortToast("您开启了访问密码，请填写！");
                return;
            }
            mChannel.setPwd(pwd);
        }

        int isAuth = mPwdToggle.isChecked() ? 1 : 0;
        mChannel.setIsAuth(isAuth);
        String uid = BangApplication.getAppContext().getCurrentUser().getUid();
        mChannel.setUid(uid);
        // The serial number goes into the channel's info object, whereas buildChannel stores it
        // through setCameraId.
        mChannel.getInfo().setSn(mCameraId.getText().toString().trim());
        // mCameraInfo is non-null in edit mode only after toCheckCamera has looked up a serial
        // number.
        if (mCameraInfo != null) {
            mChannel.setCameraType(mCameraInfo.getCameraType());
        }
        mChannel.setTitle(liveName);
        // Integer.parseInt throws NumberFormatException if the cid is not a decimal integer.
        mChannel.setCategoryId(Integer.parseInt(mCurrCategory.getCid()));

        // isShown is true only when the edit button and all its ancestors are visible; that button
        // is visible only when a link title and URL are set, so at most one custom URL is sent.
        if (mEditUrlBtn.isShown()) {
            List<CustomUrl> customUrlList = new ArrayList<>();
            customUrlList.add(new CustomUrl(mEditUrlBtn.getText().toString(), mEditUrlBtn.getTag().toString()));
            mChannel.setCustomUrls(customUrlList);
        } else {
            mChannel.setCustomUrls(null);
        }

        startProgressDialog();
        LiveApi.update360Live(this, mChannel, new ManageCallBack() {
            @Override
            public void onSuccess(Object result, boolean isCache) {
                onUpdateResult((Message) result, isCache);
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(R.string.net_error);
            }

            public void onUpdateResult(Message result, boolean isCache) {
                stopProgressDialog();
                showShortToast(result.getMsg());
                if (result.getCode() == 0) {
                    // finish comes before the event is posted; when a camera was looked up, the
                    // channel first takes that camera's public location and thumbnail so the
                    // posted object reflects it.
                    finish();

                    if (mCameraInfo != null) {
                        mChannel.setAddress(mCameraInfo.getLocationPub());
                        mChannel.setThumbnail(mCameraInfo.getThumbnail());
                    }
                    EventBus.getDefault().post(new ChannelIndexEvent(mPosition, mChannel));
                }
            }
        });
    }

    /**
     * Checks location, tag, name and password in that order, showing a toast and returning null at
     * the first failure, then fills a new Channel from the form, mCameraInfo and the current
     * location.
     */
    private Channel buildChannel() {
        AMapLocation location = BangApplication.getAppContext().getLocation();
        if (location == null) {
            showShortToast(R.string.loacation_error);
            return null;
        }

        if (mCurrCategory == null) {
            showShortToast("请选择直播便签！");
            return null;
        }

        String liveName = mChannelNameEdt.getText().toString().trim();
        if (TextUtils.isEmpty(liveName)) {
            showShortToast("请填写直播名称！");
            return null;
        }

        Channel channel = new Channel();

        if (mPwdToggle.isChecked()) {
            // Unlike updateChannel, the password is not trimmed before the check or before it is
            // stored.
            String pwd = mLivePwdEdt.getText().toString();
            if (TextUtils.isEmpty(pwd)) {
                showShortToast("您开启了访问密码，请填写！");
                return null;
            }
            channel.setPwd(pwd);
        }

        int isAuth = mPwdToggle.isChecked() ? 1 : 0;
        channel.setIsAuth(isAuth);
        String uid = BangApplication.getAppContext().getCurrentUser().getUid();
        channel.setUid(uid);
        channel.setCameraId(mCameraId.getText().toString().trim());
        // Camera type and thumbnail come from mCameraInfo, which add mode fills from the extra or
        // a later lookup.
        channel.setCameraType(mCameraInfo.getCameraType());
        channel.setThumbnail(mCameraInfo.getThumbnail());
        channel.setCurState(1);
        channel.setTitle(liveName);
        channel.setCategoryId(Integer.parseInt(mCurrCategory.getCid()));
        channel.setLongitude(location.getLongitude());
        channel.setLatitude(location.getLatitude());
        // Toolkit.extractAddress derives the stored address from the location's full address
        // string.
        channel.setAddress(Toolkit.extractAddress(location.getAddress()));
        if (mEditUrlBtn.isShown()) {
            List<CustomUrl> customUrlList = new ArrayList<>();
            customUrlList.add(new CustomUrl(mEditUrlBtn.getText().toString(), mEditUrlBtn.getTag().toString()));
            channel.setCustomUrls(customUrlList);
        } else {
            channel.setCustomUrls(null);
        }
        return channel;
    }

    /**
     * Prefills the serial dialog with the channel's camera id when editing, otherwise with the
     * camera's serial; the dialog's onAdd leads to toCheckCamera.
     */
    private void editSnNum() {
        if (mChannel != null) {
            mAddChannelDlg.show(mChannel.getCameraId());
        } else if (mCameraInfo != null) {
            mAddChannelDlg.show(mCameraInfo.getSn());
        }
    }

    /**
     * Deletion runs only after the user confirms this dialog.
     */
    private void confirmDeleteLive() {
        AlertDialog dialog = new AlertDialog(this);
        dialog.setOnConfirmClickListener(new AlertDialog.OnConfirmClickListener() {
            @Override
            public void confirm() {
                deleteChannel();
            }
        });
        dialog.show(getString(R.string.delete_live_confirm));
    }

    private void deleteChannel() {
        // Does nothing in add mode, where mChannel is null.
        if (mChannel != null) {
            startProgressDialog();
            LiveApi.deleteLive(this, mChannel.getId(), new ManageCallBack() {
                @Override
                public void onSuccess(Object result, boolean isCache) {
                    onDeleteResult((Message) result, isCache);
                }

                @Override
                public void onError(Exception e) {
                    stopProgressDialog();
                    showShortToast(R.string.net_error);
                }

                public void onDeleteResult(Message result, boolean isCache) {
                    stopProgressDialog();
                    showShortToast(result.getMsg());
                    if (result.getCode() == 0) {
                        finish();
                        // The event carries -1 in place of mPosition, and is posted after finish
                        // like the update path.
                        EventBus.getDefault().post(new ChannelIndexEvent(-1, mChannel));
                    }
                }
            });
        }
    }

    @OnCheckedChanged(R.id.pwd_toggle)
    void onChange(CompoundButton view, boolean checked) {
        mIsEdit = true;
        if (checked) {
            mLivePwdEdt.setEnabled(true);
        } else {
            mLivePwdEdt.setEnabled(false);
        }
    }

    /**
     * Attaches the watchers first, then fills the views for the current mode, then creates the
     * dialogs that clicks and back press rely on.
     */
    private void fillWidget() {
        mChannelNameEdt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The toast repeats on every change while the text is over the limit; the text
                // itself is left as typed.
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

        // The delete button is shown only when editing, since there is no server channel yet in
        // add mode.
        if (mIsAddChannel) {
            mDeleteBtn.setVisibility(View.GONE);
            fillCameraInfo();
        } else {
            mDeleteBtn.setVisibility(View.VISIBLE);

            // State 2 loads the thumbnail through ImageLoader with the live_error placeholder; any
            // other state lets UrlImageView load it directly.
            if (mChannel.getCurState() == 2) {
                ImageLoader.loadImageWithPlaceholder(LiveEditActivity.this, mChannel.getInfo().getThumbnail(),
                        R.drawable.live_error, mChannelImg);
            } else {
                mChannelImg.setImageUrl(mChannel.getInfo().getThumbnail());
            }

            mCameraId.setText(mChannel.getInfo().getSn());
            mChannelPosTxt.setText(mChannel.getAddress());

            mChannelNameEdt.setText(mChannel.getTitle());
            // Moves the cursor to the end of the prefilled name.
            mChannelNameEdt.setSelection(mChannelNameEdt.getText().length());

            String pwd = mChannel.getPwd();
            mLivePwdEdt.setText(pwd);
            // isAuth 0 leaves the toggle off; any other value turns it on.
            if (mChannel.getIsAuth() == 0) {
                mPwdToggle.setChecked(false);
            } else {
                mPwdToggle.setChecked(true);
            }

            List<CustomUrl> customUrlList = mChannel.getCustomUrls();
            // Only the first custom URL is shown, and a save sends at most that one back.
            if (Toolkit.isEmpty(customUrlList)) {
                mAddUrlBtn.setVisibility(View.VISIBLE);
                mEditUrlBtn.setVisibility(View.GONE);
            } else {
                String title = customUrlList.get(0).getCustomUrlTitle();
                String url = customUrlList.get(0).getCustomUrl();
                mAddUrlBtn.setVisibility(View.GONE);
                mEditUrlBtn.setVisibility(View.VISIBLE);
                mEditUrlBtn.setText(title);
                mEditUrlBtn.setTag(url);

            }

            // The circle list arrives asynchronously and is added to the grid when the response
            // comes.
            initChannelCircle(mChannel.getId());
        }

        // These dialogs are built after the mode-specific setup, so any click or back press that
        // uses them depends on fillWidget having finished.
        mAlertDialog = new AlertDialog(this);
        mAddChannelDlg = new AddChannelDialog(this);
        mAddChannelDlg.setOnAddClickListener(new AddChannelDialog.OnAddClickListener() {
            @Override
            public void onAdd(int cameraType, String sn) {
                toCheckCamera(cameraType, sn);
            }
        });

        mOutLinkDlg = new OutLinkDialog(this);
        mOutLinkDlg.setOnConfirmListener(new OutLinkDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String title, String url) {
                mIsEdit = true;
                // An empty title or URL clears the link: the add button returns and the edit
                // button hides, so the next save sends null custom URLs.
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

    /**
     * Overwrites the image, serial, name and location with camera values; it runs from fillWidget
     * in add mode and after each successful lookup, so a lookup in edit mode also replaces the
     * typed name.
     */
    private void fillCameraInfo() {
        mChannelImg.setImageUrl(mCameraInfo.getThumbnail());
        mCameraId.setText(mCameraInfo.getSn());
        mChannelNameEdt.setText(mCameraInfo.getTitle());
        mChannelNameEdt.setSelection(mChannelNameEdt.getText().length());
        mChannelPosTxt.setText(mCameraInfo.getLocationPub());
    }

    private void toCheckCamera(final int cameraType, final String sn) {
        // The form is marked dirty before the request, so a failed lookup still counts as an edit.
        mIsEdit = true;
        startProgressDialog();
        LiveApi.getCameraInfo(this, sn, new ManageCallBack() {
            @Override
            public void onSuccess(Object result, boolean isCache) {
                onCameraResult((CameraInfo) result, isCache);
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(e.getMessage());
            }

            public void onCameraResult(CameraInfo cameraInfo, boolean isCache) {
                stopProgressDialog();
                mCameraInfo = cameraInfo;
                // The returned CameraInfo is stamped with the type and serial entered in the
                // dialog before the views are refilled.
                mCameraInfo.setCameraType(cameraType);
                mCameraInfo.setSn(sn);
                fillCameraInfo();
            }
        });
    }

    /**
     * Fetches the tag list, builds the spinner window from it and, when editing, selects the
     * channel's current tag.
     */
    private void initData() {
        startProgressDialog();
        CommApi.getLiveTags(this, new ManageCallBack() {
            @Override
            public void onSuccess(Object result, boolean isCache) {
                onCategoriesResult((List<Category>) result, isCache);
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(e.getMessage());
            }

            public void onCategoriesResult(List<Category> result, boolean isCache) {
                stopProgressDialog();
                mCategoryWin = new SpinnerWindow<Category>(LiveEditActivity.this);
                CategoryAdapter adapter = new CategoryAdapter(LiveEditActivity.this);
                adapter.addDatas(result);
                mCategoryWin.setAdapter(adapter);
                mCategoryWin.initWindow();
                // The width is read from the label when the response arrives; getWidth returns 0
                // if the label has not been laid out yet.
                mCategoryWin.setWidth(mChannelLabelTxt.getWidth());
                mCategoryWin.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                mCategoryWin.setOnItemSelectedListener(new SpinnerWindow.OnItemSelectedListener() {
                    @Override
                    public void onSelected(Object result) {
                        mIsEdit = true;
                        mCurrCategory = (Category) result;
                        mChannelLabelTxt.setText(mCurrCategory.getTitle());
                    }
                });

                // When editing, every cid is compared with the channel's category id; the loop
                // does not break, so the last matching tag is kept.
                if (!mIsAddChannel) {
                    int categoryId = mChannel.getCategoryId();

                    for (Category category : result) {
                        if (Integer.parseInt(category.getCid()) == categoryId) {
                            mCurrCategory = category;
                            mChannelLabelTxt.setText(mCurrCategory.getTitle());
                        }
                    }
                }
            }
        });
    }

    /**
     * Unlike the other requests this shows no progress dialog, and an error only shows a toast.
     */
    private void initChannelCircle(String channeId) {
        LiveApi.getCirclesByLive(this, channeId, new ManageCallBack() {
            @Override
            public void onSuccess(Object result, boolean isCache) {
                onCirclesResult((List<LiveCircle>) result, isCache);
            }

            @Override
            public void onError(Exception e) {
                showShortToast(e.getMessage());
            }

            public void onCirclesResult(List<LiveCircle> result, boolean isCache) {
                // The circle section stays hidden when the list is null or empty.
                if (!Toolkit.isEmpty(result)) {
                    mCircleLayout.setVisibility(View.VISIBLE);
                    for (LiveCircle circle : result) {
                        createCircleLabel(circle);
                    }
                }

            }
        });
    }

    /**
     * 创建圈子标签
     */
    private void createCircleLabel(LiveCircle circle) {
        View labelLayout = LayoutInflater.from(this).inflate(R.layout.item_room_circle, mCircleContainer, false);
        // getWidth is 0 before layout, in which case the label keeps its inflated width.
        int containerWidth = mCircleContainer.getWidth();

        GridLayout.LayoutParams gridParams = (GridLayout.LayoutParams) labelLayout.getLayoutParams();
        if (gridParams != null && containerWidth != 0) {
            // Fits three labels per row: with a container 900 px wide and margins of 10 px on each
            // side, 900 / 3 - 10 - 10 gives 280 px.
            int width = containerWidth / 3 - gridParams.leftMargin - gridParams.rightMargin;
            DisplayUtil.setWidgetWidth(labelLayout, width);
        }

        TextView circleTxt = (TextView) labelLayout.findViewById(R.id.circle_name);
        circleTxt.setText(circle.getCircleName());
        // The circle id stored here is what removeRoomCircle sends to the server.
        labelLayout.setTag(circle.getId());
        labelLayout.setOnClickListener(mCircleItemClickListener);
        mCircleContainer.addView(labelLayout);
    }

    private void removeRoomCircle(final View labelView) {
        // The tag holds the circle id set in createCircleLabel.
        String channelCircleId= labelView.getTag().toString();
        startProgressDialog();
        // A failure leaves the label in place and only shows the network error toast.
        LiveApi.deleteCircleLiveById(this, channelCircleId, new ManageCallBack() {
            @Override
            public void onSuccess(Object result, boolean isCache) {
                onRemoveCircleResult((Message) result, isCache);
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(R.string.net_error);
            }

            public void onRemoveCircleResult(Message result, boolean isCache) {
                stopProgressDialog();
                showShortToast(result.getMsg());
                // The label is removed only when the server accepts the removal with code 0.
                if (result.getCode() == 0) {
                    mCircleContainer.removeView(labelView);
                }
            }
        });
    }
}
