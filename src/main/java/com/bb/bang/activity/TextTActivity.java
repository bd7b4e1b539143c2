/*
 * Shows the activity_text_t layout and does nothing else: no fields, bindings or event handling.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.app.bang.R;

public class TextTActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_t);
    }
}
