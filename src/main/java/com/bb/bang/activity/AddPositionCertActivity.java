/*
 * Lets the user create, edit or resubmit an occupation certification made of company, position, a
 * start and end month and one photo. initWidget sets up one year-month picker and, when the intent
 * carries a cert, prefills the form and both dates from its new info. The start and end labels
 * share that picker: each opens it only after installing its own select listener, so a pick fills
 * whichever field was tapped last. submit validates the dates and fields, addOrUpdateCert chooses
 * add, update or reapply by cert state, and handleSuccess posts a CertEvent and finishes.
 */
package com.bb.bang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.event.CertEvent;
import com.bb.bang.net.ImageLoader;
import com.bb.bang.api.AuthApi;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.Message;
import com.bb.bang.model.PositionCert;
import com.bb.bang.utils.Toolkit;
import com.bigkoo.pickerview.TimePickerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import me.iwf.photopicker.PhotoPicker;

import org.greenrobot.eventbus.EventBus;

/**
 * Function: 职位认证
 */
public class AddPositionCertActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    TextView mBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.title_right)
    TextView mTitleRight;
    @BindView(R.id.start_time_txt)
    TextView mStartTimeTxt;
    @BindView(R.id.end_time_txt)
    TextView mEndTimeTxt;
    @BindView(R.id.company_edt)
    EditText mCompanyEdt;
    @BindView(R.id.position_edt)
    EditText mPositionEdt;
    @BindView(R.id.select_img)
    ImageView mSelectImg;

    /**
     * Read from "is_update"; it makes the photo optional and decides what the CertEvent carries.
     */
    private boolean mIsUpdate;
    private int mPosition;
    /**
     * Joined with the cert's picture path to load the stored image.
     */
    private String mUrlPrefix;

    /**
     * Cert being edited; null when a new cert is being added.
     */
    private PositionCert mCert;

    /**
     * One picker serves both dates; the listener installed last decides which field receives the
     * result.
     */
    private TimePickerView mPvTime;
    /**
     * Dates compared in submit; both stay null until picked or prefilled.
     */
    private Date mStartDate;
    private Date mEndDate;

    private File mImgFile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_position_cert;
    }

    @Override
    protected void initWidget() {
        mHeaderTitle.setText(R.string.occupation_authen);
        mTitleRight.setText(R.string.submit);

        initWheelView();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mIsUpdate = extras.getBoolean("is_update");
            mPosition = extras.getInt("position");
            mUrlPrefix = extras.getString("urlPrefix");

            mCert = (PositionCert) extras.getSerializable("cert");

            if (mCert != null) {
                fillWidget();
            }
        }
    }

    private void fillWidget() {
        mCompanyEdt.setText(mCert.getNewInfo().getCompany());
        mCompanyEdt.setSelection(mCompanyEdt.getText().length());

        mPositionEdt.setText(mCert.getNewInfo().getPosition());
        mPositionEdt.setSelection(mPositionEdt.getText().length());

        mStartTimeTxt.setText(mCert.getNewInfo().getStartTime());
        mEndTimeTxt.setText(mCert.getNewInfo().getEndTime());

        // The dates are parsed from the same getNewInfo() values the labels show. submit() sends
        // the label text.
        mStartDate = Toolkit.parseDate(mCert.getNewInfo().getStartTime(), "yyyy-MM");

        // A stored end equal to the "now" string has no month to parse, so the current time stands
        // in for it and submit's order check compares against today.
        if (mCert.getNewInfo().getEndTime().equals(getString(R.string.now))) {
            mEndDate = new Date();
        } else {
            mEndDate = Toolkit.parseDate(mCert.getNewInfo().getEndTime(), "yyyy-MM");
        }

        ImageLoader.loadImage(this, mUrlPrefix + mCert.getNewInfo().getPicture(), mSelectImg);
    }

    @OnClick({R.id.title_right, R.id.back_btn, R.id.select_img, R.id.start_time_txt, R.id.end_time_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_img:
                selectImg();
                break;
            case R.id.start_time_txt:
                // Hides the soft keyboard before the picker opens.
                Toolkit.hideSoftInput(this, mCompanyEdt);
                selectStart();
                break;
            case R.id.end_time_txt:
                Toolkit.hideSoftInput(this, mCompanyEdt);
                selectEnd();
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
     * Year-month mode with years from forty before the current one through the current one,
     * starting at today, non-cyclic and dismissible.
     */
    private void initWheelView() {
        mPvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH);

        //当前日期
        final Calendar curCal = Calendar.getInstance();

        //年份范围为前40年至本年
        mPvTime.setRange(curCal.get(Calendar.YEAR) - 40, curCal.get(Calendar.YEAR));

        //设置当前选中日期
        mPvTime.setTime(new Date());
        mPvTime.setCyclic(false);
        mPvTime.setCancelable(true);
    }

    private void selectStart() {
        //设置选择回调
        mPvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                // Stored even when it is in the future; the label then shows the error text, which
                // submit rejects.
                mStartDate = date;

                // Example: picking next month shows the error label instead of a month.
                if (date.after(Calendar.getInstance().getTime())) {
                    mStartTimeTxt.setText(R.string.error_time);
                } else {
                    mStartTimeTxt.setText(Toolkit.getTime(date, "yyyy-MM"));
                }
            }
        });
        mPvTime.show();
    }

    private void selectEnd() {
        //设置选择回调
        mPvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                // A future end date is still stored, so the start-before-end check keeps working.
                mEndDate = date;

                if (date.after(Calendar.getInstance().getTime())) {
                    // A month after now means an ongoing job, so the label reads the "now" string
                    // instead of a month.
                    mEndTimeTxt.setText(R.string.now);
                } else {
                    mEndTimeTxt.setText(Toolkit.getTime(date, "yyyy-MM"));
                }
            }
        });
        mPvTime.show();
    }

    /**
     * Opens the photo picker for a single photo with camera, without GIFs or preview; 233 is the
     * request code checked in onActivityResult.
     */
    private void selectImg() {
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(false)
                .start(this, 233);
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
                    // Kept for upload; in an update it may stay null because the photo is optional
                    // there.
                    mImgFile = new File(path);
                }
            }
        }
    }

    /**
     * Checks run in order and only the first failure is toasted. Example: a start month later than
     * the end month passes the null and error-label checks, then fails the before test with the
     * same select-again message.
     */
    private void submit() {
        String start = mStartTimeTxt.getText().toString().trim();
        String end = mEndTimeTxt.getText().toString().trim();
        String company = mCompanyEdt.getText().toString().trim();
        String position = mPositionEdt.getText().toString().trim();

        if (mStartDate == null || mEndDate == null) {
            showShortToast(R.string.select_time_again);
        } else if (start.equals(getString(R.string.error_time))) {
            showShortToast(R.string.select_time_again);
        } else if (mEndDate.before(mStartDate)) {
            showShortToast(R.string.select_time_again);
        } else if (TextUtils.isEmpty(company)) {
            showShortToast(R.string.hint_input_company);
        } else if (TextUtils.isEmpty(position)) {
            showShortToast(R.string.hint_input_position);
        } else if (!mIsUpdate && mImgFile == null) {
            showShortToast(R.string.hint_select_photo);
        } else {
            addOrUpdateCert(company, position, start, end);
        }
    }

    /**
     * With no cert a new one is added; an existing cert in state 2 is updated and one in state 3
     * is reapplied.
     */
    private void addOrUpdateCert(final String company, final String position, final String start, final String end) {
        if (mCert == null) {
            addCert(company, position, start, end);
        } else {
            if (mCert.getCurState() == 2) {
                updateCert(company, position, start, end);
            } else if (mCert.getCurState() == 3) {
                reApplyCert(company, position, start, end);
            }
        }
    }

    /**
     * 添加证书
     */
    private void addCert(String company, String position, final String start, final String end) {
        startProgressDialog();

        AuthApi.addPosAuth(this, company, position, start, end, mImgFile, new ManageCallBack() {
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
    private void updateCert(String company, String position, final String start, final String end) {
        startProgressDialog();
        AuthApi.updatePosAuth(this, mCert.getId(), company, position, start, end, mImgFile,
                new ManageCallBack() {
                    @Override
                    public void onSuccess(Object data, boolean success) {
                        onResult((Message) data, success);
                    }

                    public void onResult(Message result, boolean flag) {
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
     * 重新申请
     */
    private void reApplyCert(String company, String position, final String start, final String end) {
        startProgressDialog();
        AuthApi.reApplyPosAuth(this, mCert.getId(), company, position, start, end,
                mImgFile, new ManageCallBack() {
                    @Override
                    public void onSuccess(Object data, boolean success) {
                        onResult((Message) data, success);
                    }

                    public void onResult(Message result, boolean flag) {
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
     * 添加或更新证书成功
     */
    private void handleSuccess(Message result) {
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

}
