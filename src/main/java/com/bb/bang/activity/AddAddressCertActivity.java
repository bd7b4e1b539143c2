/*
 * Lets the user create, edit or resubmit an address certification made of a type chosen from a
 * picker, a detail address and one photo. initWidget builds the type picker and, when the
 * launching intent carries a cert, prefills the form from that cert's new info. The submit button
 * validates the form, then addOrUpdateCert picks the add, update or reapply request by whether a
 * cert exists and by its current state. Each request's success path ends in handleSuccess, which
 * posts a CertEvent on the default EventBus and closes the screen.
 */
package com.bb.bang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.event.CertEvent;
import com.bb.bang.net.ImageLoader;
import com.bb.bang.api.AuthApi;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.AddressCert;
import com.bb.bang.model.Message;
import com.bb.bang.utils.Toolkit;
import com.bigkoo.pickerview.OptionsPickerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import me.iwf.photopicker.PhotoPicker;

import org.greenrobot.eventbus.EventBus;

/**
 * Function:添加地址
 */
public class AddAddressCertActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    TextView mBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.title_right)
    TextView mTitleRight;
    @BindView(R.id.address_type)
    TextView mAddressTypeTxt;
    @BindView(R.id.address_edt)
    EditText mAddressEdt;
    @BindView(R.id.select_img)
    ImageView mSelectImg;
    @BindView(R.id.hint_add_img)
    TextView mHintAddImg;

    /**
     * Picker labels; their array order defines the type codes, because the picker index i is
     * stored as type i + 1.
     */
    @BindArray(R.array.address_type_items)
    String[] mTypes;

    /**
     * Selected address type, counted from 1; 0 means nothing is chosen yet, which submit rejects.
     */
    private int mAddressType = 0;
    /**
     * Read from the "is_update" extra; it decides whether a photo is required and what
     * handleSuccess posts.
     */
    private boolean mIsUpdate;
    /**
     * List position that is handed back unchanged in the CertEvent after an update.
     */
    private int mPosition;
    /**
     * Prepended to the cert's stored picture path to build the URL that fillWidget loads.
     */
    private String mUrlPrefix;

    private OptionsPickerView<String> mPvOptions;
    private ArrayList<String> mOptionsItems;
    /**
     * Cert being edited; null means a new cert is being added.
     */
    private AddressCert mCert;
    /**
     * Photo chosen on this screen; it stays null until the picker returns one.
     */
    private File mImgFile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address_cert;
    }

    @Override
    protected void initWidget() {
        mHeaderTitle.setText(R.string.address_authen);
        mTitleRight.setText(R.string.submit);

        // The picker must exist before fillWidget runs, because fillWidget moves its selection.
        initWheelView();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mIsUpdate = extras.getBoolean("is_update");
            mPosition = extras.getInt("position");
            mUrlPrefix = extras.getString("urlPrefix");

            mCert = (AddressCert) extras.getSerializable("cert");

            if (mCert != null) {
                fillWidget();
            }
        }
    }

    /**
     * Copies the cert's new info into the form. Example: a stored type 3 selects picker index 2
     * and shows the born-address label. The cursor is placed after the last character of the
     * loaded address.
     */
    private void fillWidget() {
        mAddressType = mCert.getNewInfo().getAddCertType();
        // 类型从1开始，选项下标从0开始
        mPvOptions.setSelectOptions(mAddressType > 0 ? mAddressType - 1 : 0);

        if (mAddressType == 1) {
            mAddressTypeTxt.setText(R.string.permanent_address);
        } else if (mAddressType == 2) {
            mAddressTypeTxt.setText(R.string.work_address);
        } else if (mAddressType == 3) {
            mAddressTypeTxt.setText(R.string.born_address);
        } else if (mAddressType == 4) {
            mAddressTypeTxt.setText(R.string.school_address);
        }

        mAddressEdt.setText(mCert.getNewInfo().getAddress());
        mAddressEdt.setSelection(mAddressEdt.getText().length());

        ImageLoader.loadImage(this, mUrlPrefix + mCert.getNewInfo().getPicture(), mSelectImg);
    }

    @OnClick({R.id.title_right, R.id.back_btn, R.id.select_img, R.id.address_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_type:
                // Hides the soft keyboard so it does not cover the picker dialog.
                Toolkit.hideSoftInput(this, mAddressEdt);
                mPvOptions.show();
                break;
            case R.id.select_img:
                selectImg();
                break;
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.title_right:
                submit();
                break;
        }
    }

    /**
     * Checks run in order and only the first failure is toasted. The photo is required only when
     * not updating, so an update without a newly picked photo passes a null file to the request.
     */
    private void submit() {
        String address = mAddressEdt.getText().toString().trim();

        if (mAddressType <= 0) {
            showShortToast(R.string.hint_input_address_type);
        } else if (TextUtils.isEmpty(address)) {
            showShortToast(R.string.hint_input_detail_address);
        } else if (!mIsUpdate && mImgFile == null) {
            showShortToast(R.string.hint_select_photo);
        } else {
            addOrUpdateCert(address);
        }
    }

    /**
     * With no cert a new one is added; an existing cert in state 2 is updated and one in state 3
     * is reapplied.
     */
    private void addOrUpdateCert(final String address) {
        if (mCert == null) {
            addCert(address);
        } else {
            if (mCert.getCurState() == 2) {
                updateCert(address);
            } else if (mCert.getCurState() == 3) {
                reApplyCert(address);
            }
        }
    }

    /**
     * 添加证书
     */
    private void addCert(final String address) {
        startProgressDialog();

        AuthApi.addAddressAuth(this, address, mAddressType, mImgFile, new ManageCallBack() {
            @Override
            public void onSuccess(Object data, boolean success) {
                onResult((Message) data, success);
            }

            public void onResult(Message result, boolean flag) {
                // The dialog is closed before handleSuccess, which finishes the activity.
                stopProgressDialog();
                handleSuccess(result);
            }

            @Override
            public void onError(Exception e) {
                showShortToast(e.getMessage());
                stopProgressDialog();
            }
        });
    }

    /**
     * 更新证书
     */
    private void updateCert(final String address) {
        startProgressDialog();
        AuthApi.updateAddressAuth(this, mCert.getId(), address, mAddressType, mImgFile,
                new ManageCallBack() {
                    @Override
                    public void onSuccess(Object data, boolean success) {
                        onResult((Message) data, success);
                    }

                    public void onResult(Message result, boolean flag) {
                        stopProgressDialog();

                        // The edited values are written into mCert so that the CertEvent posted by
                        // handleSuccess carries them.
                        mCert.setAddress(address);
                        mCert.setAddCertType(mAddressType);
                        handleSuccess(result);
                    }

                    @Override
                    public void onError(Exception e) {
                        stopProgressDialog();
                        showShortToast(e.getMessage());
                    }
                });
    }

    /**
     * 重新申请
     */
    private void reApplyCert(final String address) {
        startProgressDialog();
        AuthApi.reApplyAddressAuth(this, mCert.getId(), address, mAddressType,
                mImgFile, new ManageCallBack() {
                    @Override
                    public void onSuccess(Object data, boolean success) {
                        onResult((Message) data, success);
                    }

                    public void onResult(Message result, boolean flag) {
                        stopProgressDialog();

                        mCert.setAddress(address);
                        mCert.setAddCertType(mAddressType);
                        handleSuccess(result);
                    }

                    @Override
                    public void onError(Exception e) {
                        stopProgressDialog();
                        showShortToast(e.getMessage());
                    }
                });
    }

    /**
     * 添加或更新证书成功
     */
    private void handleSuccess(Message result) {
        // Shows the server message, then posts the event and finishes.
        showShortToast(result.getMsg());

        // An update reports the list position and the cert, reset to state 1; a new cert posts
        // position -1 with no cert.
        if (mIsUpdate) {
            mCert.setCurState(1);
            EventBus.getDefault().post(new CertEvent(mIsUpdate, mPosition, mCert));
        } else {
            EventBus.getDefault().post(new CertEvent(mIsUpdate, -1, null));
        }

        finish();
    }

    /**
     * Opens the photo picker for a single photo with camera, without GIFs or preview; 233 is the
     * request code that onActivityResult checks.
     */
    private void selectImg() {
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(false)
                .start(this, 233);
    }

    /**
     * Fills the single-column, non-cyclic picker from mTypes and starts it at index 0.
     */
    private void initWheelView() {
        mPvOptions = new OptionsPickerView<>(this);

        mOptionsItems = new ArrayList<>();
        Collections.addAll(mOptionsItems, mTypes);

        mPvOptions.setPicker(mOptionsItems);
        mPvOptions.setCyclic(false);
        mPvOptions.setSelectOptions(0);
        mPvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                mAddressTypeTxt.setText(mOptionsItems.get(options1));
                // Example: choosing index 0 shows the first label and stores type 1.
                mAddressType = options1 + 1;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 233) {
                if (data != null) {
                    ArrayList<String> photos =
                            data.getStringArrayListExtra("SELECTED_PHOTOS");

                    // The picker was limited to one photo, so only the first path is used.
                    String path = photos.get(0);

                    if (mCert != null) {
                        // Recording the local path on the cert lets the posted event carry the new
                        // image.
                        mCert.setOrignal(path);
                    }

                    ImageLoader.loadImage(this, path, mSelectImg);
                    // Kept for upload by the add, update or reapply request.
                    mImgFile = new File(path);
                }
            }
        }
    }
}
