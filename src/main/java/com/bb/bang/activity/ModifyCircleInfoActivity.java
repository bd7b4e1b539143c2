/*
 * Shows a circle's profile from a Circle passed in the launching intent's extras and, when the
 * circle's role is 1, lets the user change its name, photo, labels and visibility before saving
 * through CircleApi.updateCircle. initWidget builds the name dialog and the photo menu, then
 * fillWidget copies the circle into the views and into the location, label and role fields. Edits
 * arrive through click handlers and onActivityResult: the name dialog writes straight to its text
 * view, labels come back from another activity, and a photo goes through camera or gallery, then
 * crop, leaving the cropped file in mHeadFile. confirm reads everything back into the same Circle,
 * uploads it with the optional photo file, and on result code 0 posts a CircleSelectEvent and
 * closes.
 */
package com.bb.bang.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.dialog.CustomEditDialog;
import com.bb.bang.dialog.SelectPicPopupWindow;
import com.bb.bang.event.CircleSelectEvent;
import com.bb.bang.net.ImageLoader;
import com.bb.bang.api.CircleApi;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.Circle;
import com.bb.bang.model.Message;
import com.bb.bang.utils.Toolkit;
import com.orhanobut.logger.Logger;
import com.soundcloud.android.crop.Crop;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 圈子资料修改
 */
public class ModifyCircleInfoActivity extends BaseActivity {
    /**
     * Set as the dialog's tag before it opens for the name; the completion callback only writes to
     * the name view when the tag still equals this value.
     */
    private static final int TAG_MOD_CIRCLE_NAME = 2;
    /**
     * Camera capture result; the photo is written to the file in mUri and then passed on to
     * cropping.
     */
    private static final int REQUEST_CODE_TAKE = 1;
    private static final int REQUEST_CODE_POI = 3;

    private static final int REQUEST_CODE_INTRODUCE = 4;

    private static final int REQUEST_CODE_EDIT_CIRCLE_TYPE = 5;

    private static final int REQUEST_CODE_EDIT_CIRCLE_LABEL = 6;

    @BindView(R.id.back_btn)
    TextView mBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.title_right)
    TextView mConfirmBtn;

    @BindView(R.id.circle_name_container)
    LinearLayout mCircleNameContainer;
    @BindView(R.id.circle_position_container)
    LinearLayout mCirclePositionContainer;
    @BindView(R.id.circle_type_container)
    LinearLayout mCircleTypeContainer;
    @BindView(R.id.circle_label_container)
    LinearLayout mCircleLabelContainer;
    @BindView(R.id.circle_permission_container)
    LinearLayout mCirclePermissionContainer;
    @BindView(R.id.mass_texting_price_container)
    LinearLayout mMassTextingPriceContainer;
    @BindView(R.id.verify_mass_price_container)
    LinearLayout mVerifyMassPriceContainer;
    @BindView(R.id.circle_introduce_container)
    LinearLayout mCircleIntroduceContainer;

    @BindView(R.id.circle_name_txt)
    TextView mCircleNameTxt;
    @BindView(R.id.circle_position_txt)
    TextView mCirclePositionTxt;
    @BindView(R.id.circle_type_txt)
    TextView mCircleTypeTxt;
    @BindView(R.id.label_layout)
    LinearLayout mLabelLayout;

    @BindView(R.id.permission_toggle)
    SwitchCompat mPermissionSwitch;
    @BindView(R.id.c_type_tv)
    TextView cTypeTv;
    @BindView(R.id.mass_texting_price_txt)
    TextView mMassTextingPriceTxt;
    @BindView(R.id.verify_mass_price_txt)
    TextView mVerifyMassPriceTxt;

    @BindView(R.id.circle_introduce_title)
    TextView mCircleIntroduceTitle;

    @BindView(R.id.circle_introduce_txt)
    EditText mCircleIntroduceTxt;
    @BindView(R.id.head_img)
    ImageView mHeadImg;
    @BindView(R.id.modify_img_tips)
    TextView mModifyImgTips;

    @BindView(R.id.permission_tv)
    TextView mPermissionTv;

    @BindView(R.id.name_enter_view)
    ImageView mNameEnterView;
    @BindView(R.id.label_enter_view)
    ImageView mLabelEnterView;
    @BindView(R.id.mass_enter_view)
    ImageView mMassEnterView;
    @BindView(R.id.verify_enter_view)
    ImageView mVerifyEnterView;

    /**
     * One dialog instance, built once in initOptionDlg, whose tag tells the completion listener
     * which field is being edited.
     */
    private CustomEditDialog mModifyNameOrLabelDlg;
    private SelectPicPopupWindow mMenuWindow;
    /**
     * First holds the camera output file, then is replaced in beginCrop by the crop destination,
     * which is what mHeadFile is later built from.
     */
    private Uri mUri;
    /**
     * Cropped head image to upload; stays null unless a crop succeeds, and null means confirm
     * sends no new photo and keeps the old photo path.
     */
    private File mHeadFile;

    private Circle mCircle;

    /**
     * Location fields start as copies of the circle's values and are overwritten only by a
     * REQUEST_CODE_POI result; confirm writes them back unchanged otherwise.
     */
    private String mAreaId;

    private double mLatitude;

    private double mLongitude;

    /**
     * Copy of the circle's role; 1 enables every edit path (head image, containers, save button),
     * any other value leaves the screen read-only.
     */
    private int mRole;

    private static final int CIRCLE_NAME_NUM = 15;

    /**
     * Raw label string exactly as received, full-width-comma separated; saved as the circle's tag
     * name on confirm, even though at most three pieces are displayed.
     */
    private String mLabel;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_circlr_info;
    }

    @Override
    protected void initWidget() {
        initOptionDlg();

        // Without extras mCircle and the bound views stay unfilled, so the screen shows its layout
        // defaults.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mCircle = (Circle)bundle.getSerializable("circle");
            fillWidget();
        }
    }

    @Override
    protected void setStatusBarColor() {
        super.setStatusBarColor();
    }

    private void initOptionDlg(){
        // 圈名称弹窗
        mModifyNameOrLabelDlg = new CustomEditDialog(this);
        // Caps the name input at CIRCLE_NAME_NUM (15) characters.
        mModifyNameOrLabelDlg.setMaxInput(CIRCLE_NAME_NUM);
        mModifyNameOrLabelDlg.setTitle(getString(R.string.circle_name_simple));
        mModifyNameOrLabelDlg.setTips(getString(R.string.input_circle_name));
        mModifyNameOrLabelDlg.setEditCompleteListener(new CustomEditDialog.EditCompleteListener() {
            @Override
            public void complete(String txt) {
                if (mModifyNameOrLabelDlg.getTag() == TAG_MOD_CIRCLE_NAME) {
                    mCircleNameTxt.setText(txt);
                }
            }
        });

        // The photo menu reports its button clicks to itemsOnClick, which dismisses the menu and
        // starts capture or pick.
        mMenuWindow = new SelectPicPopupWindow(ModifyCircleInfoActivity.this, itemsOnClick);

    }

    private void fillWidget() {

        // Role 1 shows the editable header and the permission switch; other roles hide the arrow
        // icons and show the permission as text instead.
        if (mCircle.getRole() == 1) {
            mHeaderTitle.setText(R.string.modify_circle_info);
            mPermissionSwitch.setVisibility(View.VISIBLE);
            cTypeTv.setText("是否公开：");
        }
        else {
            mHeaderTitle.setText(R.string.circle_info);
            mNameEnterView.setVisibility(View.INVISIBLE);
            mLabelEnterView.setVisibility(View.INVISIBLE);
            mMassEnterView.setVisibility(View.INVISIBLE);
            mVerifyEnterView.setVisibility(View.INVISIBLE);
            mPermissionTv.setVisibility(View.VISIBLE);
        }

        ImageLoader.loadImage(ModifyCircleInfoActivity.this, mCircle.getPhoto(), mHeadImg);
        mCircleNameTxt.setText(mCircle.getName());
        mLatitude = mCircle.getLatitude();
        mLongitude = mCircle.getLongitude();
        mAreaId = mCircle.getAreaId();
        mCirclePositionTxt.setText(mCircle.getAddress());
        mCircleTypeTxt.setText(mCircle.getTagName());
        // The tag name feeds both the type text and the label chips.
        setLabelTxt(mCircle.getTagName());
        // Permission 0 maps to a checked switch and to the first text; confirm applies the reverse
        // mapping, checked to 0, unchecked to 1.
        mPermissionSwitch.setChecked(mCircle.getPermission() == 0);
        mPermissionTv.setText(mCircle.getPermission() == 0 ? "公开" : "私密");
        mCircleIntroduceTxt.setText(mCircle.getIntro());
        // The introduction is shown but cannot be typed into here.
        mCircleIntroduceTxt.setEnabled(false);

        mRole = mCircle.getRole();
        mConfirmBtn.setText(R.string.save);
        if (mRole != 1)
            mConfirmBtn.setVisibility(View.INVISIBLE);
    }

    /**
     * Rebuilds the chips from scratch each call so repeated results don't stack; for "a，b，c，d"
     * mLabel keeps all four while only a, b and c are shown. Null or empty shows no chips.
     */
    private void setLabelTxt(String label) {
        mLabel = label;
        mLabelLayout.removeAllViews();
        if (!TextUtils.isEmpty(label)) {
            String[] labels = label.split("，");
            for (int i = 0; i < labels.length; i++) {
                if (i < 3) {
                    addLabelView(labels[i]);
                }
            }
        }
    }

    private void addLabelView(String label) {
        // Inflated with attachToRoot false so the item gets layout params from mLabelLayout but is
        // only added by the explicit addView.
        TextView wrapLabel = (TextView) LayoutInflater.from(this).
                inflate(R.layout.item_circle_label_normal, mLabelLayout, false);
        wrapLabel.setText(label);
        mLabelLayout.addView(wrapLabel);
    }

    @OnClick(R.id.back_btn)
    void cancel() {
        onBackPressed();
    }

    /**
     * 修改圈子头像
     */
    @OnClick(R.id.head_img)
    void modifyHeadImg() {
        // Other roles get no response to a head image tap.
        if (mRole == 1)
            mMenuWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    @OnClick(R.id.title_right)
    void confirm() {
        // Collects the current view text and the field state, writes it all into mCircle, then
        // uploads; mCircle is changed even if the request later fails.
        final String circleName = mCircleNameTxt.getText().toString();
        final String circlePositionTxt = mCirclePositionTxt.getText().toString();
        String  circleIntroduce = mCircleIntroduceTxt.getText().toString();

        mCircle.setName(circleName);
        mCircle.setAddress(circlePositionTxt);
        mCircle.setLatitude(mLatitude);
        mCircle.setLongitude(mLongitude);
        mCircle.setAreaId(mAreaId);
        mCircle.setTagName(mLabel);
        mCircle.setIntro(circleIntroduce);
        mCircle.setPermission(mPermissionSwitch.isChecked() ? 0 : 1);

        // The progress dialog is closed in both onSuccess and onError.
        startProgressDialog();
        CircleApi.updateCircle(ModifyCircleInfoActivity.this, mCircle, mHeadFile, new ManageCallBack() {
            @Override
            public void onSuccess(Object t, boolean success) {
                // The success result is cast to Message; a non-zero code only shows the message
                // and keeps the screen open for another try.
                handleConfirmResult((Message) t, success);
            }

            public void handleConfirmResult(Message model, boolean success) {

                stopProgressDialog();
                showShortToast(model.getMsg());

                if (model.getCode() == 0) {
                    // After a successful upload the local cropped file path becomes the circle's
                    // photo, so listeners of the event can show the new image.
                    if (mHeadFile != null) {
                        mCircle.setPhoto(mHeadFile.getAbsolutePath());
                    }


                    EventBus.getDefault().post(new CircleSelectEvent(mCircle));

                    finish();
                }
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                showShortToast(e.getMessage());

            }
        });
    }


    @OnClick({R.id.circle_name_container, R.id.circle_position_container, R.id.circle_type_container,
            R.id.circle_label_container, R.id.circle_permission_container})
    void onClick(ViewGroup container) {

        // Read-only roles ignore every container tap.
        if (mRole != 1)
            return;

        switch (container.getId()) {
            case R.id.circle_name_container:
                mModifyNameOrLabelDlg.setTag(TAG_MOD_CIRCLE_NAME);
                mModifyNameOrLabelDlg.setHint(getString(R.string.circle_name_hint));
                // Opens prefilled with the stored circle name, not with any unsaved text from the
                // name view.
                mModifyNameOrLabelDlg.show(mCircle.getName());
                break;
            case R.id.circle_position_container:
                showShortToast("暂不支持修改圈地点");
                break;
            case R.id.circle_type_container:

                editCircleType();
                break;

            case R.id.circle_label_container:

                Bundle bundle = new Bundle();
                bundle.putString("circle_label", mLabel);
                // The current raw label string is handed over; the result returns under the same
                // "circle_label" key and goes through setLabelTxt.
                startActivityForResult(CircleLabelActivity.class, bundle, REQUEST_CODE_EDIT_CIRCLE_LABEL);

                break;
            case R.id.circle_permission_container:
                editCirclePermission();
                break;
        }
    }

    private void editCirclePermission() {
        // Only flips the switch; the permission value is read from the switch when confirm runs.
        mPermissionSwitch.setChecked(!mPermissionSwitch.isChecked());
    }

    private void editCircleType() {
        showShortToast(getString(R.string.no_support_mod_type));
    }

    private void editIntroduce() {
        Bundle bundle = new Bundle();
        String introduce = mCircleIntroduceTxt.getText().toString();
        // Text equal to the placeholder resource counts as no introduction, so the editor opens
        // empty.
        if (introduce.equals(getResources().getString(R.string.edit_circle_introduce)))
            introduce = "";

        bundle.putString("edit_introduce", introduce);
        startActivityForResult(CircleIntroduceActivity.class, bundle, REQUEST_CODE_INTRODUCE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d((Object) ("resultCode--->" + resultCode));

        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {//如果操作成功
            switch (requestCode) {
                case REQUEST_CODE_POI:
                    String address = data.getStringExtra("picked_poi_address");
                    mCirclePositionTxt.setText(Toolkit.extractAddress(address));
                    mLatitude = data.getDoubleExtra("picked_poi_latitude", 0);
                    mLongitude = data.getDoubleExtra("picked_poi_longitude", 0);
                    mAreaId = data.getStringExtra("picked_poi_area_id");
                    break;

                case REQUEST_CODE_INTRODUCE:
                    String introduce = data.getStringExtra("edit_introduce");
                    mCircleIntroduceTxt.setText(introduce);
                    break;
                case REQUEST_CODE_EDIT_CIRCLE_TYPE:
                    String type = data.getStringExtra("edit_circle_type");
                    mCircleTypeTxt.setText(type);
                    break;

                case REQUEST_CODE_EDIT_CIRCLE_LABEL:

                    setLabelTxt(data.getStringExtra("circle_label"));
                    break;
                case REQUEST_CODE_TAKE:
                    // mUri is still the camera output file here; beginCrop reads it as the source
                    // before replacing mUri.
                    beginCrop(mUri);
                    break;
                case Crop.REQUEST_PICK:
                    beginCrop(data.getData());
                    break;
                case Crop.REQUEST_CROP:

                    try {
                        // Any failure reading the crop output lands in the catch, which shows an
                        // error toast and leaves mHeadFile as it was.
                        mHeadImg.setImageURI(Crop.getOutput(data));

                        Logger.d((Object) mUri.getPath());

                        // mUri is the crop destination set in beginCrop, so the uploaded file is
                        // the cropped square image.
                        mHeadFile = new File(mUri.getPath());
                    } catch (Exception e) {
                        showShortToast("返回数据有误！");
                    }
                    break;

            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 裁剪照片
     */
    private void beginCrop(Uri uri) {

        // The uri argument is captured before mUri is reassigned, so passing mUri in is safe for
        // the camera case.
        mUri = Uri.fromFile(new File(getTempFileName()));

        // Produces a square image no larger than 160 by 160 pixels, returned through
        // Crop.REQUEST_CROP.
        Crop.of(uri, mUri).asSquare().withMaxSize(160, 160).start(this);
    }

    private String getTempFileName() {
        // Name is the image cache path plus the value of Toolkit.getStringToday with a .jpg
        // suffix.
        return Toolkit.getImgCachePath() + Toolkit.getStringToday() + ".jpg";
    }

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The menu is dismissed before the action so it doesn't stay over the camera or
            // picker.
            mMenuWindow.dismiss();

            switch (v.getId()) {
                case R.id.take_photo_btn:
                    try {
                        // A new output file is chosen for each capture; the camera writes to it
                        // and REQUEST_CODE_TAKE then crops it.
                        mUri = Uri.fromFile(new File(getTempFileName()));

                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
                        startActivityForResult(intent, REQUEST_CODE_TAKE);
                    } catch (Exception e) {
                        showShortToast("您的手机不支持此功能！");
                    }

                    break;
                case R.id.pick_photo_btn:
                    try {
                        // The gallery result comes back as Crop.REQUEST_PICK and its data uri is
                        // cropped.
                        Crop.pickImage(ModifyCircleInfoActivity.this);
                    } catch (Exception e) {
                        showShortToast("您的手机不支持此功能！");
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
