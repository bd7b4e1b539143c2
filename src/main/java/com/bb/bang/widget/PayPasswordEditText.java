/*
 * Builds a PIN box in code. An invisible, number-only EditText takes the keystrokes, while a row
 * of equal cells laid over it shows one dot per typed digit. Nothing exists until initStyle runs,
 * and each call rebuilds all children. A text watcher repaints the dots on every edit and calls
 * the finish listener whenever the length reaches the configured count.
 */
package com.bb.bang.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bb.bang.utils.DisplayUtil;

/**
 * 格子式密码输入框：隐藏的输入框接收数字，上面一排格子显示圆点；输满位数时回调
 */
public class PayPasswordEditText extends FrameLayout {

    /**
     * Null until initStyle runs, so getEditText returns null before then.
     */
    private EditText mEditText;
    private LinearLayout mCells;
    private TextView[] mCellTexts = new TextView[0];
    private OnTextFinishListener mListener;

    public PayPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param bgDrawable      整个框的背景
     * @param passwordLength  密码位数
     * @param dividerWidthDp  格子之间分隔线宽（dp）
     * @param dividerColor    分隔线颜色（资源）
     * @param pointColor      圆点颜色（资源）
     * @param pointSize       圆点字号（sp）
     */
    public void initStyle(int bgDrawable, final int passwordLength, float dividerWidthDp, int dividerColor,
                          int pointColor, int pointSize) {
        // Calling initStyle again discards the old input and the old cells.
        removeAllViews();
        setBackgroundResource(bgDrawable);
        mEditText = new EditText(getContext());
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter caps input at passwordLength digits, so the text never has more
        // characters than there are cells.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(passwordLength)});
        mEditText.setCursorVisible(false);
        // Color 0 is fully transparent, so the digits never show; only the dots do.
        mEditText.setTextColor(0);
        mEditText.setBackground(null);
        // Added first, so the cell row added later lies on top of it and receives the touches.
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mCells = new LinearLayout(getContext());
        mCellTexts = new TextView[passwordLength];
        // At least one pixel, so a tiny dp value still leaves a visible divider.
        int dividerWidth = Math.max(1, DisplayUtil.dip2px(dividerWidthDp));
        for (int i = 0; i < passwordLength; i++) {
            // Dividers go only between cells: 6 digits give 6 cells and 5 dividers.
            if (i > 0) {
                View divider = new View(getContext());
                divider.setBackgroundColor(ContextCompat.getColor(getContext(), dividerColor));
                mCells.addView(divider, new LinearLayout.LayoutParams(dividerWidth, LayoutParams.MATCH_PARENT));
            }
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(ContextCompat.getColor(getContext(), pointColor));
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, pointSize);
            // Zero width with weight 1 gives every cell an equal share of the width left after the
            // dividers.
            mCells.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            mCellTexts[i] = cell;
        }
        // 点格子也把焦点交给输入框
        mCells.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cell row covers the EditText, so focus and the soft keyboard are requested
                // here by hand.
                mEditText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
        addView(mCells, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < mCellTexts.length; i++) {
                    // Example with 6 cells and 4 digits: cells 0 to 3 show a dot, and cells 4 and
                    // 5 are cleared.
                    mCellTexts[i].setText(i < s.length() ? "●" : "");
                }
                // Fires on each edit that reaches full length, so deleting a digit and retyping it
                // reports again. mListener is read at that moment, so it may be set before or
                // after initStyle.
                if (s.length() == passwordLength && mListener != null) {
                    mListener.onFinish(s.toString());
                }
            }
        });
    }

    public EditText getEditText() {
        return mEditText;
    }

    public void clearText() {
        if (mEditText != null) {
            // Setting empty text also runs the watcher, which clears every dot.
            mEditText.setText("");
        }
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        mListener = listener;
    }

    public interface OnTextFinishListener {
        void onFinish(String str);
    }
}
