/*
 * Small transparent popup with three radio buttons for choosing playback definition, reported to a
 * listener as index 0, 1 or 2. showDefinitionWin drops it at fixed offsets from the anchor and
 * showDefinitionWinOnFs at no offset; both then check the radio for the current definition. That
 * radio's id is stored in mCurrentCheckedId, and the RadioGroup listener reports and dismisses
 * only when a newly checked id differs from it.
 */
package com.bb.bang.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.app.bang.R;
import com.bb.bang.utils.DisplayUtil;

/**
 * 切换清晰度的弹窗
 */

public class SwitchDefinitionWindow extends PopupWindow {

    private OnItemCheckedChangeListener mOnItemCheckedChangeListener;
    /**
     * Size and offsets go through DisplayUtil.dip2px once, when the class is initialised, not per
     * window.
     */
    private static final int WINDOW_WIDTH = DisplayUtil.dip2px(80);
    private static final int WINDOW_HEIGHT = DisplayUtil.dip2px(120);
    /**
     * Negative offsets shift the window left and up from where showAsDropDown would otherwise put
     * it, the anchor's lower-left corner.
     */
    private static final int LEFT_NORMAL = DisplayUtil.dip2px(-12f);
    private static final int TOP_NORMAL = DisplayUtil.dip2px(-160f);
    private int mCurrentCheckedId;
    private RadioButton mSdRadio;
    private RadioButton mHdRadio;
    private RadioButton mBdRadio;

    public SwitchDefinitionWindow(Context context) {
        super(context);

        RadioGroup definitionWindow = (RadioGroup) LayoutInflater.from(context).inflate(R.layout.switch_definition_window, null);

        mSdRadio = (RadioButton) definitionWindow.findViewById(R.id.sd_radio);
        mHdRadio = (RadioButton) definitionWindow.findViewById(R.id.hd_radio);
        mBdRadio = (RadioButton) definitionWindow.findViewById(R.id.bd_radio);

        definitionWindow.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Needing a listener and a changed id filters out both the check made by
                // initStatus and a re-tap of the current option; with no listener set, the window
                // stays open on any pick.
                if (mOnItemCheckedChangeListener != null && checkedId != mCurrentCheckedId) {
                    switch (checkedId) {
                        case R.id.sd_radio:
                            mOnItemCheckedChangeListener.onCheckedChanged(0);
                            break;
                        case R.id.hd_radio:
                            mOnItemCheckedChangeListener.onCheckedChanged(1);
                            break;
                        case R.id.bd_radio:
                            mOnItemCheckedChangeListener.onCheckedChanged(2);
                            break;
                    }
                    dismiss();
                }
            }
        });

        this.setContentView(definitionWindow);
        this.setWidth(WINDOW_WIDTH);// 弹窗的宽度
        this.setHeight(WINDOW_HEIGHT);// 设置弹窗的高度
        this.setFocusable(true);// 设置弹窗可获取焦点
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showDefinitionWin(View parent, int definition) {
        showAsDropDown(parent, LEFT_NORMAL, TOP_NORMAL);
        // Showing happens first, then initStatus checks the radio matching the definition passed
        // in.
        initStatus(definition);
    }

    public void showDefinitionWinOnFs(View parent, int definition) {
        showAsDropDown(parent, 0, 0);
        initStatus(definition);
    }

    /**
     * mCurrentCheckedId is assigned before setChecked, so the change event that setChecked fires
     * sees an equal id and reports nothing; e.g. definition 1 checks hd_radio with no callback.
     * Values other than 0, 1 or 2 leave the radios and mCurrentCheckedId unchanged.
     */
    private void initStatus(int definition) {
        if (definition == 0) {
            mCurrentCheckedId = R.id.sd_radio;
            mSdRadio.setChecked(true);
        } else if (definition == 1) {
            mCurrentCheckedId = R.id.hd_radio;
            mHdRadio.setChecked(true);
        } else if (definition == 2) {
            mCurrentCheckedId = R.id.bd_radio;
            mBdRadio.setChecked(true);
        }
    }

    public void setOnItemCheckedChangeListener(OnItemCheckedChangeListener listener) {
        this.mOnItemCheckedChangeListener = listener;
    }

    /**
     * 选中项变化回调，与当前选中项相同的事件已通过mCurrentCheckedId过滤
     */
    public interface OnItemCheckedChangeListener {
        void onCheckedChanged(int index);
    }

}
