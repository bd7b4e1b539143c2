/*
 * Lets the signed-in user edit their profile and upload a new avatar. initData loads the current
 * User into the fields, and initWheelView sets up the gender picker from that user's gender.
 * Changing the avatar goes through the photo picker (request 233), then a 1:1 crop into a cache
 * file whose result (6709) sets mCompressedImage. The industry comes back from
 * PositionDirectionActivity (1538). Save builds a new User from the inputs, requires a name and an
 * industry, and sends it with the cropped file through UserApi.updateInfo.
 */
package com.bb.bang.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.api.UserApi;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.Message;
import com.bb.bang.model.User;
import com.bb.bang.net.ImageLoader;
import com.bb.bang.utils.Toolkit;
import com.bigkoo.pickerview.OptionsPickerView;
import com.orhanobut.logger.Logger;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;

/**
 * 个人编辑修改资料界面
 */
public class EditInformationActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.back_btn)
    TextView mBackBtn;
    @BindView(R.id.title_right)
    TextView mTitleRight;
    @BindView(R.id.user_head)
    ImageView mUserHeadPic;
    @BindView(R.id.input_name)
    EditText mInputName;
    @BindView(R.id.input_intro)
    EditText mInputIntro;
    @BindView(R.id.industry)
    TextView mIndustryText;
    @BindView(R.id.input_company_name)
    EditText mInputCompanyName;
    @BindView(R.id.input_position)
    EditText mInputPosition;
    @BindView(R.id.gender)
    TextView mGender;
    @BindView(R.id.contianer_edit_info)
    LinearLayout mContianer;
    @BindView(R.id.jump_industry)
    LinearLayout mJumpIndustry;
    @BindView(R.id.change_user_head)
    RelativeLayout mChangeUserHead;

    /**
     * 切图Uri
     */
    private Uri mUri;
    /**
     * 性别Picker
     */
    private OptionsPickerView<String> mPvOptions;
    private ArrayList<String> mOptionsItems;
    /**
     * 选择性别0表示女，1表示男
     */
    private int mGenderType;

    private User mUser;

    /**
     * Stays null unless a crop has returned; it is passed to updateInfo whether or not a new photo
     * was chosen.
     */
    private File mCompressedImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_information;
    }

    @Override
    protected void initWidget() {

        mHeaderTitle.setText(R.string.edit_information);
        mTitleRight.setText(R.string.save);
        // initData must run first because initWheelView reads mUser.getGender().
        initData();
        initWheelView();
    }

    /**
     * 初始化性别Picker
     */
    private void initWheelView() {
        mPvOptions = new OptionsPickerView<>(this);
        mOptionsItems = new ArrayList<>();
        mOptionsItems.add("女");
        mOptionsItems.add("男");
        mPvOptions.setPicker(mOptionsItems);
        mPvOptions.setCyclic(false);

        mGenderType = mUser.getGender();
        // Out-of-range genders fall back to index 0; for example -1 or 2 becomes 0 and shows "女".
        if (mGenderType < 0 || mGenderType >= mOptionsItems.size()) {
            mGenderType = 0;
        }
        mPvOptions.setSelectOptions(mGenderType);
        mGender.setText(mOptionsItems.get(mGenderType));

        mPvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 is the list index, so 0 is "女" and 1 is "男"; it also becomes the gender
                // sent on save.
                mGender.setText(mOptionsItems.get(options1));
                mGenderType = options1;
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {

        mUser = BangApplication.getAppContext().getCurrentUser();

        String url = mUser.getPhoto();
        String userName = mUser.getName();
        String industry = mUser.getIndustry();
        String companyName = mUser.getCompany();
        String companyPosition = mUser.getPosition();
        String userIntro = mUser.getIntro();

        //设置头像
        ImageLoader.loadCircleImage(this, url, mUserHeadPic);
        //设置userName
        mInputName.setText(userName);
        //设置industry
        mIndustryText.setText(industry);
        //设置companyName
        mInputCompanyName.setText(companyName);
        //设置companyPosition
        mInputPosition.setText(companyPosition);
        //设置userIntro
        mInputIntro.setText(userIntro);

        // Focuses the name field with the cursor after the existing text.
        mInputName.requestFocus();
        Editable etext = mInputName.getText();
        if (etext != null) {
            mInputName.setSelection(etext.length());
        }
    }

    @OnClick({R.id.contianer_edit_info, R.id.change_user_head, R.id.container_gender, R.id.jump_industry, R.id.back_btn, R.id.title_right})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.contianer_edit_info:
                //隐藏输入框键盘
                Toolkit.hideSoftInput(this, mContianer);
                break;
            case R.id.change_user_head:
                // Request code 233 is the one handled in onActivityResult to start cropping.
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(false)
                        .setPreviewEnabled(false)
                        .start(this, 233);
                break;
            case R.id.container_gender:
                Toolkit.hideSoftInput(this, mInputName);//隐藏输入框键盘
                mPvOptions.show();
                break;
            case R.id.jump_industry:
                // The result with code 1538 carries "result_industry" for the industry label.
                startActivityForResult(PositionDirectionActivity.class, 1538);
                break;
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.title_right:
                updateUserInfo();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK, such as a cancel, are ignored for every request code.
        if (resultCode == RESULT_OK) {// 结果码
            switch (requestCode) {

                // Shows the cropped image and uses the file at mUri, the destination chosen in
                // toCropImg, as the upload; any exception only shows a toast.
                case 6709://截图
                    try {
                        mUserHeadPic.setImageURI(Crop.getOutput(data));
                        Logger.d((Object) mUri.getPath());
                        mCompressedImage = new File(mUri.getPath());
                    } catch (Exception e) {
                        showShortToast("返回数据有误！");
                    }
                    break;
                case 233://选择图片
                    ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    // One photo is requested, so only the first selected path is used.
                    String path = photos.get(0);
                    Uri uri = Uri.fromFile(new File(path));
                    //无论如何都跳转到截图界面
                    toCropImg(uri);
                    break;
                case 1538:
                    String industry = data.getStringExtra("result_industry");
                    mIndustryText.setText(industry);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 截图
     */
    private void toCropImg(Uri uri) {
        // Each crop writes to a new cache file named by getTempFileName, then requests a square
        // image of at most 200 by 200.
        mUri = Uri.fromFile(new File(getTempFileName()));
        Crop.of(uri, mUri).withAspect(1, 1).withMaxSize(200, 200).start(this);
    }

    /**
     * 文件命名
     */
    private String getTempFileName() {
        return Toolkit.getImgCachePath() + Toolkit.getStringToday() + ".jpg";
    }

    /**
     * 更新用户信息
     */
    private void updateUserInfo() {

        // A fresh User holding only the edited fields; name and industry must be non-empty after
        // trim, while company, position and intro may be empty.
        User user = new User();
        //性别
        user.setGender(mGenderType);

        String name = mInputName.getText().toString().trim();
        //用户名
        if (TextUtils.isEmpty(name)) {
            showShortToast("请填写姓名！");
            return;
        } else {
            user.setName(name);
        }
        //职业
        String industry = mIndustryText.getText().toString().trim();
        // The industry label holds either the user's stored industry or the one returned from
        // PositionDirectionActivity.
        if (TextUtils.isEmpty(industry)) {
            showShortToast("请选择职业");
            return;
        } else {
            user.setIndustry(industry);
        }
        //公司
        String company = mInputCompanyName.getText().toString().trim();
        user.setCompany(company);
        //职位
        String position = mInputPosition.getText().toString().trim();
        user.setPosition(position);
        //用户简介
        String intro = mInputIntro.getText().toString().trim();
        user.setIntro(intro);

        startProgressDialog();
        UserApi.updateInfo(this, user, mCompressedImage, new ManageCallBack() {
            @Override
            public void onSuccess(Object objects, boolean hasMore) {
                onSaveResult((Message) objects, hasMore);
            }

            private void onSaveResult(Message obj, boolean hasMore) {
                stopProgressDialog();
                showShortToast(obj.getMsg());
                // Code 0 closes the screen through onBackPressed; other codes keep it open with
                // the server message shown.
                if (obj.getCode() == 0) {
                    EditInformationActivity.this.onBackPressed();
                }
            }

            @Override
            public void onError(Exception e) {
                // Any network or parsing error shows the exception's message and hides the
                // progress dialog.
                showShortToast(e.getMessage());
                stopProgressDialog();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isConsume = false;
        // While the gender picker is open, back closes only the picker and the activity stays.
        if (keyCode == KeyEvent.KEYCODE_BACK && mPvOptions.isShowing()) {
            mPvOptions.dismiss();
            isConsume = true;
        } else {
            isConsume = super.onKeyDown(keyCode, event);
        }
        return isConsume;
    }
}
