/*
 * Shows the current user's two certification states, for address and for occupation, and opens the
 * matching certification screen. initWidget reads the uid and the two flags from the application's
 * current user once, and fillStar swaps in the has_cert image for each flag equal to 1. A click on
 * either row passes the uid under "userId" to that row's screen.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.model.User;

public class CertActivity extends BaseActivity {
    private String mUserId;
    /**
     * Only the value 1 counts as certified in fillStar; every other value leaves the layout image.
     */
    private int mAddrCert;
    private int mPosCert;

    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.occupation)
    ImageView mOccupation;
    @BindView(R.id.address)
    ImageView mAddress;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication;
    }

    @Override
    protected void initWidget() {
        mHeaderTitle.setText(R.string.around_me_authen);
        // Needs a signed-in user; the values are read once here and are not refreshed after
        // returning from a certification screen.
        User user = BangApplication.getAppContext().getCurrentUser();
        mUserId = user.getUid();
        mAddrCert = user.getAddrCert();
        mPosCert = user.getPosCert();
        fillStar();

    }

    private void fillStar() {
        // The has_cert image is only set, never cleared.
        if (mAddrCert == 0x01) mAddress.setImageResource(R.drawable.has_cert);
        if (mPosCert == 0x01) mOccupation.setImageResource(R.drawable.has_cert);
    }

    @OnClick({R.id.back_btn, R.id.layout_occupation, R.id.layout_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.layout_occupation:
                toOccupation();
                break;
            case R.id.layout_address:
                toAddress();
                break;
        }
    }

    private void toAddress() {
        Bundle bundle = new Bundle();
        bundle.putString("userId", mUserId);
        startActivity(AddressCertActivity.class, bundle);
    }

    private void toOccupation() {
        Bundle bundle = new Bundle();
        bundle.putString("userId", mUserId);
        startActivity(PositionCertActivity.class, bundle);
    }
}
