/*
 * Supplies empty beforeTextChanged and afterTextChanged, so subclasses write only onTextChanged,
 * which stays abstract.
 */
package com.bb.bang.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 只需实现 onTextChanged 的 TextWatcher
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
