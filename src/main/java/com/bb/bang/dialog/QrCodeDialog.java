/*
 * Draws a QR code for a given text inside a dialog, with a title and a tip chosen by a type code,
 * and lets the user save the image. show() displays the dialog only for an Activity context that
 * is not finishing. The three-argument show then generates the bitmap, keeps it in mBitmap and
 * fills the labels. The save handler writes mBitmap to the path from Toolkit, asks the media
 * scanner to index the file and toasts the path.
 */
package com.bb.bang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.utils.MediaUtils;
import com.bb.bang.utils.QrCodeUtils;
import com.bb.bang.utils.ToastUitl;
import com.bb.bang.utils.Toolkit;
import com.orhanobut.logger.Logger;

import java.io.File;

public class QrCodeDialog extends Dialog {

    private Context mContext;
    /**
     * Holds the most recently generated code, so saving writes the image currently displayed; it
     * stays null until a show overload has drawn one.
     */
    private Bitmap mBitmap;

    @BindView(R.id.invite_title)
    TextView mInviteTitle;
    @BindView(R.id.qrcode_img)
    ImageView mQrcodeImg;
    @BindView(R.id.save_code_txt)
    TextView mSaveImgBtn;
    @BindView(R.id.qr_code_tips)
    TextView mQrCodeTipsTxt;

    public QrCodeDialog(Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
    }

    public QrCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qrcode);
        ButterKnife.bind(this);
    }

    @Override
    public void show() {
        //此处相当于一个中转，再调用父类的显示
        if (mContext != null && mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing()) {
                Logger.e("This activity is finishing!");
            } else {
                super.show();
            }
        } else {
            Logger.e("This context is not a activity!");
        }
    }

    public void show(String qrCodeContent, String title) {
        // Uses type 0, which is the invitation layout with a formatted title.
        show(qrCodeContent, title, 0);
    }

    /**
     * With type 0, title is formatted into qr_code_title and the scan_qrcode_in tip is used. Types
     * 1 and 2 show title unchanged with the live or the info tip. Any other type draws the code
     * but leaves both labels as they were.
     */
    public void show(String qrCodeContent, String title, int type) {
        show();
        // mQrcodeImg is null when the dialog could not be shown the first time, so no code is
        // generated.
        if (mQrcodeImg == null) {
            return;
        }
        mBitmap = QrCodeUtils.generateQrCode(qrCodeContent);
        mQrcodeImg.setImageBitmap(mBitmap);
        if (type == 0) {
            mInviteTitle.setText(String.format(mContext.getString(R.string.qr_code_title), title));
            mQrCodeTipsTxt.setText(R.string.scan_qrcode_in);
        } else if (type == 1) {
            mInviteTitle.setText(title);
            mQrCodeTipsTxt.setText(R.string.scan_qrcode_live);
        } else if (type == 2) {
            mInviteTitle.setText(title);
            mQrCodeTipsTxt.setText(R.string.scan_qrcode_info);
        }
    }

    @OnClick(R.id.save_code_txt)
    void onClick() {
        String localPath = Toolkit.getQrcodePath();
        File destFile = Toolkit.saveBitmap(mBitmap, localPath);
        // The media scan and the toast happen only when saving produced an existing file;
        // otherwise the tap gives no feedback.
        if (destFile != null && destFile.exists()) {
            MediaUtils.scanMediaFile(mContext, destFile);
            ToastUitl.showShort(String.format(mContext.getString(R.string.save_pic_path), localPath));
        }
    }
}
