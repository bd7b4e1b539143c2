/*
 * Edits the label list of a circle. Labels arrive as one string joined by full-width commas in the
 * "circle_label" extra, and each one becomes a removable label view plus an entry in mLabels. Done
 * joins mLabels back with the same separator and returns the result with RESULT_OK. mLabels and
 * the children of mLabelContainer are kept in step: addLabel appends to both, and a confirmed
 * delete removes from both.
 */
package com.bb.bang.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.dialog.AlertDialog;
import com.bb.bang.utils.Toolkit;
import com.bb.bang.widget.XTextView;

import java.util.ArrayList;
import java.util.List;

public class CircleLabelActivity extends BaseActivity{

    @BindView(R.id.back_btn)
    TextView mBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.title_right)
    TextView mTitleRight;
    @BindView(R.id.label_edt)
    EditText mLabelEdt;
    @BindView(R.id.btn_add)
    Button mBtnAdd;
    @BindView(R.id.label_container)
    LinearLayout mLabelContainer;

    /**
     * Label texts in display order, parallel to the child views of mLabelContainer; duplicates are
     * allowed.
     */
    private List<String> mLabels;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_label;
    }

    @Override
    protected void initWidget() {
        mHeaderTitle.setText(R.string.edit_circle_label);
        mTitleRight.setText(R.string.done);
        mLabels = new ArrayList<>();
        Bundle arguments = getIntent().getExtras();
        if(arguments != null){
            String circleLabel = arguments.getString("circle_label");
            if(!TextUtils.isEmpty(circleLabel)){
                // Example: "sports，music" gives two labels, "sports" and "music", added in that
                // order.
                String[] labels = circleLabel.split("，");
                for(String label : labels){
                    addLabel(label);
                }
            }
        }
    }

    @OnClick({R.id.back_btn, R.id.btn_add, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                back();
                break;
            case R.id.btn_add:
                addBtnClick();
                break;
            case R.id.title_right:
                done();
                break;
        }
    }

    private void done(){
        StringBuilder builder = new StringBuilder();
        // The separator goes only between entries: ["a","b","c"] gives "a，b，c", and an empty list
        // gives an empty string, which is still returned with RESULT_OK.
        for(int i = 0; i < mLabels.size(); i++){
            String lable = mLabels.get(i);
            builder.append(lable);
            if(i != mLabels.size() - 1){
                builder.append("，");
            }
        }
        Intent intent = new Intent();
        intent.putExtra("circle_label", builder.toString());
        setResult(Activity.RESULT_OK, intent);
        back();
    }

    private void addBtnClick(){
        // Full-width commas typed by the user become ASCII commas, so a new label is not split
        // into several when the joined string is parsed again; "a，b" stays one label, "a,b".
        String labelName = mLabelEdt.getText().toString().replace("，", ",");
        // Empty input shows the hint toast and leaves both the list and the container unchanged.
        if(TextUtils.isEmpty(labelName)){
            showShortToast(R.string.label_hint);
            return;
        }
        addLabel(labelName);
        mLabelEdt.setText("");
    }

    private void addLabel(String text){
        final XTextView labelTxt = (XTextView) LayoutInflater.from(this).inflate(R.layout.item_circle_label,
                mLabelContainer,false);
        labelTxt.setText(text);
        // The text is kept as the view's tag so the delete handler can find the matching entry in
        // mLabels from the clicked view alone.
        labelTxt.setTag(text);
        labelTxt.setDrawableRightListener(new XTextView.DrawableRightListener() {
            @Override
            public void onDrawableRightClick(final View v) {
                final AlertDialog dialog = new AlertDialog(CircleLabelActivity.this);
                dialog.setOnConfirmClickListener(new AlertDialog.OnConfirmClickListener() {
                    @Override
                    public void confirm() {
                        Object obj = v.getTag();
                        if(obj != null){
                            // List.remove(Object) drops only the first equal entry, so with
                            // duplicate labels one copy leaves the list while the clicked view
                            // leaves the container.
                            mLabels.remove(obj.toString());
                        }
                        mLabelContainer.removeView(v);
                    }
                });
                dialog.show(getString(R.string.delete_label_confirm));
            }
        });
        mLabelContainer.addView(labelTxt);
        mLabels.add(text);
    }

    private void back(){
        // The soft keyboard is hidden first, while mLabelEdt is still attached to the window.
        Toolkit.hideSoftInput(this, mLabelEdt);
        onBackPressed();
    }
}
