/*
 * Asks for one line of text in a dialog with confirm and cancel actions, and passes the text to
 * the OnEtResult given at construction.
 */
package com.bb.bang.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.utils.ToastUitl;

public class LiveSortDialog extends BaseDialog {


    @BindView(R.id.cancel)
    TextView mCancel;
    @BindView(R.id.confirm)
    TextView mConfirm;
    @BindView(R.id.et)
    EditText mEt;
    /**
     * Required, because confirm calls it without a null check.
     */
    private OnEtResult mResultLis;

    public LiveSortDialog(Context context, OnEtResult resultLis) {
        super(context);
        this.mResultLis = resultLis;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_sort;
    }


    @OnClick({R.id.confirm, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // Empty input shows the field's hint as a toast and leaves the dialog open; the
                // text is not trimmed, so a single space passes.
                if (mEt.getText().toString().isEmpty()) {
                    ToastUitl.showShort(mEt.getHint().toString());
                    break;
                }
                // The dialog is dismissed before the callback, which receives the raw text.
                dismiss();
                mResultLis.etResult(mEt.getText().toString());
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    public interface OnEtResult {
        void etResult(String str);
    }
}
