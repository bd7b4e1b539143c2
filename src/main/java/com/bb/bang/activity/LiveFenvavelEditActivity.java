/*
 * Creates or edits a live channel tied to a camera, saves it through CameraApi, and reports the
 * result to other screens over EventBus. initWidget reads the intent extras to choose add mode or
 * edit mode. fillWidget fills the views from the passed Channel and attaches listeners, and
 * initData loads the live tags that the label picker needs. EventBus subscribers receive a chosen
 * camera, a logged-out camera or a serial number, and store them in fields that commit reads
 * later. mIsEdit, set by most listeners, decides both the unsaved-changes prompt on back and
 * whether an update is sent at all.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.bb.bang.dialog.SpinnerWindow;
import com.bb.bang.event.ChannelIndexEvent;
import com.bb.bang.event.KeyValueEvent;
import com.bb.bang.event.TitleEvent;
import com.bb.bang.event.UrlEvent;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.CameraInfo;
import com.bb.bang.model.Category;
import com.bb.bang.model.Channel;
import com.bb.bang.model.CustomUrl;
import com.bb.bang.model.LiveCircle;
import com.bb.bang.model.Message;
import com.bb.bang.net.ImageLoader;
import com.bb.bang.utils.DisplayUtil;
import com.bb.bang.utils.Toolkit;
import com.bb.bang.widget.SimpleTextWatcher;
import com.bb.bang.widget.UrlImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveFenvavelEditActivity extends BaseActivity {
    @BindView(R.id.channel_img)
    UrlImageView mChannelImg;
    @BindView(R.id.channel_label_txt)
    TextView mChannelLabelTxt;
    @BindView(R.id.channel_name_edt)
    EditText mChannelNameEdt;
    @BindView(R.id.channel_pos_txt)
    TextView mChannelPosTxt;
    @BindView(R.id.add_url_btn)
    TextView mAddUrlBtn;
    @BindView(R.id.edit_url_btn)
    TextView mEditUrlBtn;
    @BindView(R.id.pwd_toggle)
    SwitchCompat mPwdToggle;
    @BindView(R.id.live_pwd_edt)
    EditText mLivePwdEdt;
    @BindView(R.id.private_toggle)
    CheckBox mPrivateToggle;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.title_right)
    TextView mTitleRight;
    @BindView(R.id.delete_btn)
    Button mDeleteBtn;
    @BindView(R.id.channel_img_container)
    FrameLayout mFrameLayout;
    @BindView(R.id.room_circle_layout)
    LinearLayout mCircleLayout;
    @BindView(R.id.circle_container)
    GridLayout mCircleContainer;
    @BindView(R.id.add_or_setting_txt)
    TextView mAddOrSettingTxt;
    @BindView(R.id.v1)
    View mLine;
    @BindView(R.id.p_rg)
    RadioGroup mRg;
    @BindView(R.id.pri_rb)
    RadioButton mPri;
    @BindView(R.id.pub_rb)
    RadioButton mPub;
    @BindView(R.id.name_num)
    TextView mNameNum;
    @BindView(R.id.tips)
    TextView mTips;
    @BindView(R.id.pwd_ll)
    LinearLayout mPwdLl;

    /**
     * Used for the counter text and the toast threshold only; the watcher neither truncates the
     * input nor blocks saving, and neither save path checks the length.
     */
    private final static int LIVE_NAME_MAX_NUM = 20;
    /**
     * Created in the tag-load success callback, so it stays null if loading fails.
     */
    private SpinnerWindow<Category> mCategoryWin;
    /**
     * Set only in edit mode from the "channel" extra; in add mode it stays null, which is why
     * deleteLive and modifyChannelPos check it first.
     */
    private Channel mChannel;
    /**
     * Null until a tag is picked or matched against the channel's category id; both save paths
     * refuse to continue while it is null.
     */
    private Category mCurrCategory;

    private OutLinkDialog mOutLinkDlg;
    private AlertDialog mAlertDialog;
    private boolean mIsAddChannel;
    /**
     * Dirty flag: set by text, radio, link, tag, position and camera changes, cleared once after
     * the initial fill, and checked by onBackPressed and updateChannel.
     */
    private boolean mIsEdit;
    /**
     * Read from the extras and passed back unchanged in the ChannelIndexEvent after a successful
     * add or update.
     */
    private int mPosition;
    /**
     * True when the bound camera is cancelled, either at load time or after onLogoutCameraEvent;
     * it blocks updates until another camera arrives and makes the camera tap open type selection.
     */
    private boolean mIsLogoutCamera;
    /**
     * Id of the camera chosen through KeyValueEvent; empty at start and null after a logout event.
     * The addType 0 add and update calls send it alongside the channel.
     */
    private String mFenvavelDeviceId = "";
    private LiveTagDialog mTagDialog;
    private int addType;//1:360添加，0：爱耳目添加
    /**
     * 1 when the private radio is checked and 0 for public. In edit mode the setChecked calls in
     * fillWidget fire the group listener, which loads the channel's value into this field.
     */
    private int limit = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_fenvavel_edit;
    }

    @Override
    protected void doAfterSetContentView(Bundle savedInstanceState) {
        super.doAfterSetContentView(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events keep arriving while the camera
        // screens this activity launches are in front.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void initWidget() {
        mHeaderTitle.setText(R.string.live_setting);
        mTitleRight.setText(R.string.save);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mIsAddChannel = bundle.getBoolean("is_add_channel");
            // Defaults to 0 when missing, so any caller that does not pass "type" gets the addType
            // 0 paths.
            addType = bundle.getInt("type", 0);
            mPosition = bundle.getInt("position");
            if (!mIsAddChannel) {
                mChannel = (Channel) bundle.getSerializable("channel");
            }
        }

        fillWidget();
        // The setText and setChecked calls in fillWidget fire the listeners it has just attached,
        // and those listeners set mIsEdit. Resetting the flag here keeps the loaded values from
        // counting as user edits.
        mIsEdit = false;
        initData();
    }

    /**
     * event.key carries the camera id and event.value its image URL. Clearing mIsLogoutCamera lets
     * updateChannel pass its logout check again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddFenvavelEvent(KeyValueEvent event) {
        mFenvavelDeviceId = event.key;
        String imageUrl = event.value;
        mAddOrSettingTxt.setText(R.string.click_setting_camera);
        mAddOrSettingTxt.setTextColor(getResources().getColor(R.color.white));
        mChannelImg.setVisibility(View.VISIBLE);
        mIsEdit = true;
        ImageLoader.loadRoundedImage(this, imageUrl, mChannelImg);
        mIsLogoutCamera = false;
    }

    /**
     * Example: if nothing was picked here and the channel's info holds id X, a UrlEvent whose url
     * is X clears the binding; a UrlEvent for any other id leaves the state untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutCameraEvent(UrlEvent event) {
        // Only the camera this channel uses counts: the one picked here, else the channel's stored
        // one. A cleared id together with the logout flag then blocks saving in updateChannel.
        String currentId = mFenvavelDeviceId;
        if (TextUtils.isEmpty(currentId) && mChannel != null && mChannel.getInfo() != null) {
            currentId = mChannel.getInfo().getFenvavelId();
        }
        if (currentId != null && currentId.equals(event.url)) {
            mFenvavelDeviceId = null;
            mIsLogoutCamera = true;
            mIsEdit = true;
            mAddOrSettingTxt.setText(R.string.click_add_camera);
        }
    }

    private void fillWidget() {

        // Maps the checked radio to limit: pri_rb gives 1 and pub_rb gives 0. Any change counts as
        // an edit.
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                mIsEdit = true;
                switch (i) {
                    case R.id.pri_rb:
                        limit = 1;
                        break;
                    case R.id.pub_rb:
                        limit = 0;
                        break;
                    default:
                        break;
                }
            }
        });

        mPwdToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPrivateToggle.setChecked(!isChecked);
            }
        });

        // Example: typing a 21st character shows "21/20" and a toast, and every later change
        // beyond 20 shows the toast again.
        mChannelNameEdt.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.length();
                if (length > LIVE_NAME_MAX_NUM) {
                    showShortToast("直播名称过长，最多20个字符！");
                }
                mNameNum.setText(length + "/" + LIVE_NAME_MAX_NUM);
                mIsEdit = true;
            }
        });
        mLivePwdEdt.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mIsEdit = true;
            }
        });

        // In add mode there is nothing to delete, and the position comes from the app's last known
        // location; the text stays blank if no location is available yet.
        if (mIsAddChannel) {
            mAddOrSettingTxt.setText(R.string.click_add_camera);
            mDeleteBtn.setVisibility(View.GONE);
            AMapLocation location = BangApplication.getAppContext().getLocation();
            if (location != null) {
                mChannelPosTxt.setText(Toolkit.extractAddress(location.getAddress()));
            }
        } else {
            CameraInfo cameraInfo = mChannel.getInfo();

            if (addType == 1) {
                // A disabled view does not deliver clicks, so the camera of an addType 1 channel
                // cannot be changed from this screen.
                mFrameLayout.setEnabled(false);
                mAddOrSettingTxt.setText("设备号：" + cameraInfo.getSn());
            }

            // Checking a radio through the group fires the listener above and sets limit. A limit
            // that is neither 0 nor 1 checks neither button and leaves limit at 0.
            mPri.setChecked(mChannel.getLimit() == 1);
            mPub.setChecked(mChannel.getLimit() == 0);

            // A cancelled camera is treated like a logged-out one: the add prompt is shown and
            // updates are blocked until a new camera id arrives.
            mIsLogoutCamera = mChannel.getInfo().isCancel();
            if (mChannel.getInfo().isCancel()) {
                mAddOrSettingTxt.setText(R.string.click_add_camera);
                mAddOrSettingTxt.setTextColor(getResources().getColor(R.color.black));
            } else {
                mAddOrSettingTxt.setText(R.string.click_setting_camera);
                mChannelImg.setVisibility(View.VISIBLE);
                mAddOrSettingTxt.setTextColor(getResources().getColor(R.color.white));
                if (cameraInfo != null) {
                    // Any state other than 2 loads the thumbnail without the error placeholder.
                    if (mChannel.getCurState() == 2) {//不在线
                        ImageLoader.loadRoundedImageWithPlaceholder(this, cameraInfo.getThumbnail(), R.drawable.live_error, mChannelImg);
                    } else {
                        ImageLoader.loadRoundedImage(this, cameraInfo.getThumbnail(), mChannelImg);
                    }
                }
            }

            mChannelPosTxt.setText(mChannel.getAddress());
            mChannelNameEdt.setText(mChannel.getTitle());
            mChannelNameEdt.setSelection(mChannelNameEdt.getText().length());
            String pwd = mChannel.getPwd();
            mLivePwdEdt.setText(pwd);
            mPwdToggle.setChecked(mChannel.getIsAuth() != 0);
            mPrivateToggle.setChecked(mChannel.getLimit() == 0);
            // Only the first custom link is shown. Its URL is kept in the view tag and read back
            // by the edit click and by updateChannel.
            List<CustomUrl> list = mChannel.getCustomUrls();
            if (Toolkit.isEmpty(list)) {
                mAddUrlBtn.setVisibility(View.VISIBLE);
                mEditUrlBtn.setVisibility(View.GONE);
            } else {
                String title = list.get(0).getCustomUrlTitle();
                String url = list.get(0).getCustomUrl();
                mAddUrlBtn.setVisibility(View.GONE);
                mEditUrlBtn.setVisibility(View.VISIBLE);
                mEditUrlBtn.setText(title);
                mEditUrlBtn.setTag(url);
            }
            // Circles load asynchronously and are added to the grid in the callback; add mode
            // never loads them.
            initChannelCircle(mChannel.getId());
        }

        mAlertDialog = new AlertDialog(this);
        mOutLinkDlg = new OutLinkDialog(this);
        // An empty title or URL hides the edit button. Both save paths decide on the link through
        // mEditUrlBtn.isShown(), so a hidden button saves null custom URLs.
        mOutLinkDlg.setOnConfirmListener(new OutLinkDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String title, String url) {
                mIsEdit = true;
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
        // Enables the password field only while access protection is switched on.
        mPwdToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsEdit = true;
                mLivePwdEdt.setEnabled(isChecked);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // With unsaved edits, back asks for confirmation first; the confirm callback calls super
        // directly so the prompt does not show again.
        if (mIsEdit) {
            mAlertDialog.setOnConfirmClickListener(new AlertDialog.OnConfirmClickListener() {
                @Override
                public void confirm() {
                    LiveFenvavelEditActivity.super.onBackPressed();
                }
            });
            mAlertDialog.show(getString(R.string.channel_info_edit_tips));
        } else {
            super.onBackPressed();
        }
    }

    /**
     * A progress dialog covers the tag request. Both pickers are built from the same result, but
     * the label click opens only mTagDialog.
     */
    private void initData() {
        startProgressDialog();
        CommApi.getLiveTags(this, new ManageCallBack<List<Category>>() {
            @Override
            public void onSuccess(List<Category> result, boolean hasNext) {
                stopProgressDialog();
                mCategoryWin = new SpinnerWindow<>(LiveFenvavelEditActivity.this);
                mTagDialog = new LiveTagDialog(LiveFenvavelEditActivity.this, result, new LiveTagDialog.OnResultLis() {
                    @Override
                    public void result(Category category) {
                        mIsEdit = true;
                        mCurrCategory = category;
                        mChannelLabelTxt.setText(mCurrCategory.getTitle());
                    }
                });
                CategoryAdapter adapter = new CategoryAdapter(LiveFenvavelEditActivity.this);
                adapter.addDatas(result);
                mCategoryWin.setAdapter(adapter);
                mCategoryWin.initWindow();
                // Uses the label's current width; if the label has not been laid out yet, this is
                // 0.
                mCategoryWin.setWidth(mChannelLabelTxt.getWidth());
                mCategoryWin.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                mCategoryWin.setOnItemSelectedListener(new SpinnerWindow.OnItemSelectedListener() {
                    @Override
                    public void onSelected(Object obj) {
                        mIsEdit = true;
                        mCurrCategory = (Category) obj;
                        mChannelLabelTxt.setText(mCurrCategory.getTitle());

                    }
                });
                // Each cid string is parsed as an int and compared with the channel's category id;
                // if several match, the last one wins.
                if (!mIsAddChannel) {
                    int channelCid = mChannel.getCategoryId();
                    for (Category item : result) {
                        if (Integer.parseInt(item.getCid()) == channelCid) {
                            mCurrCategory = item;
                            mChannelLabelTxt.setText(mCurrCategory.getTitle());
                        }
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                // After a failure mTagDialog stays null, so tapping the label does nothing and
                // saving stops at the category check.
                stopProgressDialog();
                showShortToast(e.getMessage());
            }
        });
    }


    @OnClick({R.id.channel_pos_txt, R.id.add_url_btn, R.id.edit_url_btn, R.id.channel_label_txt, R.id.delete_btn,
            R.id.channel_img_container, R.id.back_btn, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.channel_label_txt:
                if (mTagDialog != null) {
                    mTagDialog.show();
                }
                break;
            case R.id.channel_pos_txt:
                modifyChannelPos();
                break;
            case R.id.add_url_btn:
                mOutLinkDlg.show();
                break;
            case R.id.edit_url_btn:
                String title = mEditUrlBtn.getText().toString();
                // The tag is set every time the edit button is made visible, so it holds the URL
                // that goes with the shown title.
                String url = mEditUrlBtn.getTag().toString();
                mOutLinkDlg.show(title, url);
                break;
            case R.id.delete_btn:
                confirmDeleteLive();
                break;
            case R.id.channel_img_container:
                // addType 1 starts the setup flow with config_mode 0 and type 1; the serial number
                // comes back through onGet360SnEvent. Other types go to addFenvavelCamera.
                if (addType == 1) {
                    Bundle b = new Bundle();
                    b.putInt("config_mode", 0);
                    b.putInt("type", 1);
                    startActivity(StepOne360Activity.class, b);
                } else {
                    addFenvavelCamera();
                }

                break;
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.title_right:
                commit();
                break;
            default:
                break;
        }
    }

    private void commit() {
        if (mIsAddChannel) {
            addChannel();
        } else {
            updateChannel();
        }
    }

    /**
     * buildChannel has already shown a toast when it returns null, so this method just stops.
     */
    private void addChannel() {
        final Channel channel = buildChannel();
        if (channel == null) {
            return;
        }
        startProgressDialog();
        if (addType == 1) {
            CameraApi.add360Live(this, channel, new ManageCallBack<Message>() {
                @Override
                public void onSuccess(Message result, boolean hasNext) {
                    handleAddResult(result, hasNext);
                }

                // The server message is always shown. Only code 0 is treated as success; it
                // notifies listeners with mPosition and closes the screen, while other codes keep
                // the form open for another try.
                private void handleAddResult(Message result, boolean hasNext) {
                    stopProgressDialog();
                    showShortToast(result.getMsg());
                    if (result.getCode() == 0) {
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
        } else {
            // addType 0 sends the camera id as a separate argument because buildChannel attaches
            // no CameraInfo for this type.
            CameraApi.addLive(this, mFenvavelDeviceId, channel, new ManageCallBack<Message>() {
                @Override
                public void onSuccess(Message result, boolean hasNext) {
                    handleAddResult(result, hasNext);
                }

                private void handleAddResult(Message result, boolean hasNext) {
                    stopProgressDialog();
                    showShortToast(result.getMsg());
                    if (result.getCode() == 0) {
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

    /**
     * Sends a request only when something changed. It writes the form values into mChannel before
     * the request, so mChannel keeps them even if the request fails.
     */
    private void updateChannel() {
        if (mIsEdit) {
            // The id is null after the logout handler and empty until a camera is chosen; either
            // trips this check while the camera is logged out.
            if (mIsLogoutCamera && TextUtils.isEmpty(mFenvavelDeviceId)) {
                showShortToast("当前摄像机已经注销，请选择其他摄像机！");
                return;
            }

            if (mCurrCategory == null) {
                showShortToast("请选择直播便签！");
                return;
            }

            String name = mChannelNameEdt.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                showShortToast("请填写直播名称！");
                return;
            }

            // With the toggle on, the trimmed password must not be empty. With it off, mChannel
            // keeps its old password and only isAuth drops to 0.
            if (mPwdToggle.isChecked()) {
                String pwd = mLivePwdEdt.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    showShortToast("您开启了访问密码，请填写！");
                    return;
                } else {
                    mChannel.setPwd(pwd);
                }
            }

            int isAuth = mPwdToggle.isChecked() ? 1 : 0;
            mChannel.setIsAuth(isAuth);

            String uid = BangApplication.getAppContext().getCurrentUser().getUid();

            mChannel.setUid(uid);
            mChannel.setTitle(name);
            mChannel.setLimit(limit);
            // Cids are strings on Category and are parsed into the channel's int category id.
            mChannel.setCategoryId(Integer.parseInt(mCurrCategory.getCid()));

            // isShown is true only when the button and all its ancestors are visible, which
            // happens only while a link with both a title and a URL is set.
            if (mEditUrlBtn.isShown()) {
                List<CustomUrl> customUrlList = new ArrayList<>();
                CustomUrl customUrl = new CustomUrl(mEditUrlBtn.getText().toString(), mEditUrlBtn.getTag().toString());
                customUrlList.add(customUrl);
                mChannel.setCustomUrls(customUrlList);
            } else {
                mChannel.setCustomUrls(null);
            }

            startProgressDialog();
            if (addType == 1) {
                CameraApi.updateMyLive(this, mChannel, new ManageCallBack<Message>() {
                    @Override
                    public void onSuccess(Message result, boolean hasNext) {
                        handleUpdateResult(result, hasNext);
                    }

                    private void handleUpdateResult(Message message, boolean hasNext) {
                        stopProgressDialog();
                        showShortToast(message.getMsg());
                        if (message.getCode() == 0) {
                            // The activity finishes first, then posts the edited channel with
                            // mPosition so the list can replace that entry.
                            finish();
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
                CameraApi.updateLive(this, mFenvavelDeviceId, mChannel, new ManageCallBack<Message>() {
                    @Override
                    public void onSuccess(Message result, boolean hasNext) {
                        handleUpdateResult(result, hasNext);
                    }

                    private void handleUpdateResult(Message message, boolean hasNext) {
                        stopProgressDialog();
                        showShortToast(message.getMsg());
                        if (message.getCode() == 0) {
                            finish();
                            EventBus.getDefault().post(new ChannelIndexEvent(mPosition, mChannel));
                        }

                    }

                    @Override
                    public void onError(Exception e) {
                        stopProgressDialog();
                        showShortToast(R.string.net_error);
                    }
                });
            }

        } else {
            showShortToast("您没有做任何修改！");
        }
    }

    /**
     * Runs its checks in order (location, camera, category, name, password). It shows a toast and
     * returns null at the first one that fails, and otherwise returns a new Channel.
     */
    private Channel buildChannel() {
        Channel channel = null;
        AMapLocation location = BangApplication.getAppContext().getLocation();
        if (location == null) {
            showShortToast(R.string.loacation_error);
            return null;
        } else {
            if (addType == 1) {
                // sn360 stays empty until a TitleEvent arrives from the setup flow.
                if (sn360.isEmpty()) {
                    showShortToast("请先添加360摄像机！");
                    return null;
                }
            } else {
                if (TextUtils.isEmpty(mFenvavelDeviceId)) {
                    showShortToast("请先添加爱耳目摄像机！");
                    return null;
                }
            }
            if (mCurrCategory == null) {
                showShortToast("请选择直播便签！");
                return null;
            }

            String name = mChannelNameEdt.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                showShortToast("请填写直播名称！");
                return null;
            }
            channel = new Channel();
            if (mPwdToggle.isChecked()) {
                // Unlike updateChannel, this path does not trim the password before checking or
                // storing it.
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
            if (addType == 1) {
                // addType 1 channels get camera type 3 and a CameraInfo that holds only the serial
                // number.
                channel.setCameraType(3);
                CameraInfo info = new CameraInfo();
                info.setSn(sn360);
                channel.setInfo(info);
            }
            channel.setLimit(limit);
            channel.setUid(uid);
            // New channels always start with current state 1; fillWidget treats state 2 as
            // offline.
            channel.setCurState(1);
            channel.setTitle(name);
            channel.setCategoryId(Integer.parseInt(mCurrCategory.getCid()));
            // The position is taken from the location at save time, not from the text shown on
            // screen.
            channel.setLongitude(location.getLongitude());
            channel.setLatitude(location.getLatitude());

            channel.setAddress(Toolkit.extractAddress(location.getAddress()));
            if (mEditUrlBtn.isShown()) {
                List<CustomUrl> customUrlList = new ArrayList<>();
                CustomUrl customUrl = new CustomUrl(mEditUrlBtn.getText().toString(), mEditUrlBtn.getTag().toString());
                customUrlList.add(customUrl);
                channel.setCustomUrls(customUrlList);
            } else {
                channel.setCustomUrls(null);
            }

        }
        return channel;
    }

    private void addFenvavelCamera() {
        // && binds tighter than ||, so the type selection opens either in add mode with no camera
        // chosen yet or whenever the camera is logged out. Otherwise the settings screen opens for
        // the picked id, or for the channel's stored id.
        if (mIsAddChannel && TextUtils.isEmpty(mFenvavelDeviceId) || mIsLogoutCamera) {
            startActivity(FenvavelTypeSelectActivity.class);
        } else {
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(mFenvavelDeviceId)) {
                bundle.putString("fenvavel_id", mFenvavelDeviceId);
            } else if (mChannel != null && mChannel.getInfo() != null) {
                bundle.putString("fenvavel_id", mChannel.getInfo().getFenvavelId());
            }
            startActivity(FenvavelSettingActivity.class, bundle);
        }
    }

    private void confirmDeleteLive() {
        // Uses its own dialog, so the confirm listener that mAlertDialog holds for back and
        // position prompts is left unchanged.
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
        // mChannel exists only in edit mode, which is also the only mode where the delete button
        // is visible.
        if (mChannel != null) {
            startProgressDialog();
            LiveApi.deleteLive(this, mChannel.getId(), new ManageCallBack<Message>() {
                @Override
                public void onSuccess(Message result, boolean hasNext) {
                    handleDeleteResult(result, hasNext);
                }

                private void handleDeleteResult(Message result, boolean hasNext) {
                    stopProgressDialog();
                    showShortToast(result.getMsg());
                    if (result.getCode() == 0) {
                        finish();
                        // Position -1 in the event tells listeners that this channel was deleted
                        // rather than updated.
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

    /**
     * The location is read when the user confirms, not when the dialog opens. If no location is
     * available, nothing changes and mIsEdit stays as it was.
     */
    private void modifyChannelPos() {
        if (mChannel != null) {
            mAlertDialog.setOnConfirmClickListener(new AlertDialog.OnConfirmClickListener() {
                @Override
                public void confirm() {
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


    /**
     * 添加旁听圈子标签操作
     */
    private void initChannelCircle(String channelId) {
        LiveApi.getCirclesByLive(this, channelId, new ManageCallBack<List<LiveCircle>>() {
            @Override
            public void onSuccess(List<LiveCircle> result, boolean hasNext) {
                showChannelCircles(result, hasNext);
            }

            // The circle section stays hidden when the list is null or empty.
            private void showChannelCircles(List<LiveCircle> mLabels, boolean hasNext) {
                if (!Toolkit.isEmpty(mLabels)) {
                    mCircleLayout.setVisibility(View.VISIBLE);
                    for (LiveCircle label : mLabels) {
                        createCircleLabel(label);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                showShortToast(e.getMessage());
            }
        });
    }

    /**
     * 创建圈子标签，添加到圈子容器中
     */
    private void createCircleLabel(LiveCircle circle) {
        View labelLayout = LayoutInflater.from(this).inflate(R.layout.item_room_circle, mCircleContainer, false);
        // Example: a grid 900 px wide with 10 px margins on each side gives each label 900 / 3 -
        // 20 = 280 px. Before layout the width is 0, and the inflated width is kept.
        int gridWidth = mCircleContainer.getWidth();
        GridLayout.LayoutParams gridParams = (GridLayout.LayoutParams) labelLayout.getLayoutParams();
        if (gridParams != null && gridWidth != 0) {
            int width = gridWidth / 3 - gridParams.leftMargin - gridParams.rightMargin;
            DisplayUtil.setWidgetWidth(labelLayout, width);
        }
        TextView name = (TextView) labelLayout.findViewById(R.id.circle_name);
        name.setText(circle.getCircleName());
        // The tag holds the circle id that removeRoomCircle reads back to delete this circle.
        labelLayout.setTag(circle.getId());
        labelLayout.setOnClickListener(mCircleItemClickListener);
        mCircleContainer.addView(labelLayout);
    }

    /**
     * 圈子标签单击事件监听
     */
    private View.OnClickListener mCircleItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            AlertDialog dialog = new AlertDialog(LiveFenvavelEditActivity.this);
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
     * The label is removed from the grid only after the server returns code 0, so a failed delete
     * leaves it on screen.
     */
    private void removeRoomCircle(final View circleView) {
        String circleId = circleView.getTag().toString();
        startProgressDialog();
        LiveApi.deleteCircleLiveById(this, circleId, new ManageCallBack<Message>() {
            @Override
            public void onSuccess(Message result, boolean hasNext) {
                handleRemoveResult(result, hasNext);
            }

            private void handleRemoveResult(Message result, boolean hasNext) {
                stopProgressDialog();
                showShortToast(result.getMsg());
                if (result.getCode() == 0) {
                    mCircleContainer.removeView(circleView);
                }
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(R.string.net_error);
            }
        });
    }


    /**
     * Serial number for the addType 1 path. An empty value makes buildChannel refuse to add.
     */
    String sn360 = "";

    /**
     * Without a threadMode, EventBus uses its default POSTING mode and runs this handler on the
     * thread that posted the event.
     */
    @Subscribe
    public void onGet360SnEvent(TitleEvent event) {
        sn360 = event.title;
        mAddOrSettingTxt.setText("设备号：" + sn360);
    }
}
