/*
 * Edits a circle's introduction text. The text comes in through the edit_introduce extra, and
 * confirming sends the edited text back under the same key with RESULT_OK, while the back button
 * leaves without setting a result.
 */
package com.bb.bang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.utils.Toolkit;

public class CircleIntroduceActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    TextView mBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.title_right)
    TextView mConfirmBtn;
    @BindView(R.id.introduce_edt)
    EditText mIntroduceEdt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_introduce;
    }

    @Override
    protected void initWidget() {
        mHeaderTitle.setText(R.string.circle_introduce);
        mConfirmBtn.setText(R.string.confirm);
        // getExtras() is null when the launching intent carried no extras, and then the field
        // starts empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mIntroduceEdt.setText(bundle.getString("edit_introduce"));
            // Moves the cursor to the end of the prefilled text so that typing adds to it.
            mIntroduceEdt.setSelection(mIntroduceEdt.getText().length());
        }
    }

    @OnClick(R.id.back_btn)
    void cancel() {
        onBackPressed();
        Toolkit.hideSoftInput(this, mIntroduceEdt);
    }

    @OnClick(R.id.title_right)
    void submit() {
        String introduce = mIntroduceEdt.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("edit_introduce", introduce);
        // The result is set before cancel() calls onBackPressed(), so it is in place when the
        // activity closes and the caller can receive it.
        setResult(RESULT_OK, intent);
        cancel();
    }
}
