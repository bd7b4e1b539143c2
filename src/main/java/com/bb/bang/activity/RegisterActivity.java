/*
 * The first registration step collects a trimmed name and a gender choice, then forwards them with
 * every extra this screen received to PositionDirectionActivity. The next button starts disabled,
 * and tapping either gender option enables it and marks only that option. One onClick handles all
 * four clickable views by their id.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.utils.ToastUitl;

/**
 * 注册界面
 */

public class RegisterActivity extends BaseActivity
{
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.input_name)
    EditText mInputName;
    @BindView(R.id.select_sex_male)
    ImageView mSelectSexMale;
    @BindView(R.id.select_sex_female)
    ImageView mSelectSexFemale;
    @BindView(R.id.next_step)
    Button mNextStep;
    /**
     * 1 after tapping male, 0 after tapping female; the start value 0 is never sent untapped,
     * because next stays disabled until one option is tapped.
     */
    private int isMale = 0;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_register;
    }

    @Override
    protected void initWidget()
    {
        setMoveBackAble(false);
        mHeaderTitle.setText(R.string.register);
        mNextStep.setEnabled(false);
    }

    @OnClick({R.id.next_step, R.id.select_sex_male, R.id.select_sex_female, R.id.back_btn})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.next_step:
                // Trimming first means surrounding spaces do not count toward the length limit.
                String name = mInputName.getText().toString().trim();
                if (TextUtils.isEmpty(name))
                {
                    ToastUitl.showShort(R.string.hint_input_real_name);
                    break;
                }
                // The trimmed length must be 2 to 20: "A" is rejected, "Al" passes and 21
                // characters are rejected.
                if (name.length() < 2 || name.length() > 20)
                {
                    ToastUitl.showShort(R.string.name_length_limit);
                    break;
                }
                if (isMale != 1 && isMale != 0)
                {
                    ToastUitl.showShort(R.string.hint_select_sex);
                    break;
                }
                // The incoming extras are reused so that values from earlier steps travel on. A
                // new bundle is used when there are none.
                Bundle data = getIntent().getExtras();
                if (data == null) data = new Bundle();
                data.putString("real_name", name);
                data.putInt("gender", isMale);
                startActivity(PositionDirectionActivity.class, data);
                break;
            case R.id.select_sex_male://选中男性
                isMale = 1;
                // Enabling happens only in the two gender cases; nothing disables the button
                // again.
                mNextStep.setEnabled(true);
                mNextStep.setBackgroundResource(R.drawable.btn_bg_red);
                mSelectSexMale.setBackgroundResource(R.drawable.permission_radio_checked);
                mSelectSexFemale.setBackgroundResource(R.drawable.permission_radio_uncheck);
                break;
            case R.id.select_sex_female://选中女性
                isMale = 0;
                mNextStep.setEnabled(true);
                mNextStep.setBackgroundResource(R.drawable.btn_bg_red);
                mSelectSexMale.setBackgroundResource(R.drawable.permission_radio_uncheck);
                mSelectSexFemale.setBackgroundResource(R.drawable.permission_radio_checked);
                break;
            case R.id.back_btn:
                onBackPressed();
                break;
        }
    }
}
