/*
 * Fills the shared certificate screen from BaseCertActivity for occupation certificates, supplying
 * titles, the type value, data loading and the add, edit and delete actions. initData pages
 * through the list using the last shown certificate's id as a cursor and chooses replace or append
 * from the base class's refresh and loading flags. The URL prefix returned with each page is kept
 * for the adapter and for the edit screen.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.view.View;

import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.api.AuthApi;
import com.bb.bang.manager.DefaultManageCallBack;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.Cert;
import com.bb.bang.model.Message;
import com.bb.bang.model.PositionCert;

import java.util.List;

/**
 * @Description:  职业认证页面
 */
public class PositionCertActivity extends BaseCertActivity {

    @Override protected void initWidget() {
        // Type and header texts are set before super.initWidget so they are in place when the base
        // setup runs.
        mCertType = 1;
        mHeaderTitle.setText(R.string.occupation_authen);
        mAddCertTxt.setText(R.string.add_occupation_authen);
        super.initWidget();
    }

    @Override protected void initData() {
        // Compares the signed-in user's id with the profile being shown.
        final boolean isOwner =
            BangApplication.getAppContext().getCurrentUser().getUid().equals(mUserId);
        // The owner sees all certificates, others only state 3
        int states = isOwner ? 0 : 3;
        // An empty id asks for the first page; a pending load-more sends the last certificate's id
        // instead.
        String certId = "";
        if (mIsLoading) {
            Cert cert = mAdapter.getLastData();
            if (cert != null) {
                certId = cert.getId();
            }
        }

        AuthApi.getPosCerts(this, certId, states, new DefaultManageCallBack<List<PositionCert>>() {
            @Override public void onResult(List<PositionCert> posCertList, boolean hasMore,
                                           Object... args) {
                if (mIsRefreshing) {
                    mAdapter.clearDatas();
                    mIsRefreshing = false;
                }
                // Both flags are cleared here, so a refresh response and a load-more response end
                // the same way.
                mIsLoading = false;
                mHasMore = hasMore;
                // The first extra argument is the URL prefix; it is also stored for editCert to
                // pass on.
                mAdapter.setUrlPrefix(args[0].toString());
                mUrlPrefix = args[0].toString();
                mAdapter.setIsOwner(isOwner);
                mAdapter.addDatas(posCertList);
                mAdapter.notifyMoreFinish(hasMore);
                mCertRefresh.setRefreshing(false);
            }

            @Override public void onError(Exception e) {
                showShortToast(e.getMessage());
                mIsRefreshing = false;
                mIsLoading = false;
                mCertRefresh.setRefreshing(false);
            }
        });
    }

    @Override protected void addCert() {
        startActivity(AddPositionCertActivity.class);
    }

    @Override protected void editCert(View view) {
        // The row's position and certificate are read from view tags set under these keys.
        int position = (Integer) view.getTag(R.id.tag_key_position);
        Cert cert = (Cert) view.getTag(R.id.tag_key_cert);
        if (cert != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_update", true);
            bundle.putInt("position", position);
            bundle.putSerializable("cert", cert);
            bundle.putString("urlPrefix", mUrlPrefix);
            startActivity(AddPositionCertActivity.class, bundle);
        }
    }

    @Override protected void deleteCert(View v) {
        final int position = (Integer) v.getTag(R.id.tag_key_position);
        Cert cert = (Cert) v.getTag(R.id.tag_key_cert);
        if (cert != null) {
            startProgressDialog();
            AuthApi.removePosAuth(this, cert.getId(), new ManageCallBack<Message>() {
                @Override public void onSuccess(Message message, boolean hasMore) {
                    stopProgressDialog();
                    showShortToast(message.getMsg());
                    // Only code 0 removes the row, at the position captured when delete was
                    // tapped.
                    if (message.getCode() == 0) {
                        mAdapter.delete(position);
                    }
                }

                @Override public void onError(Exception e) {
                    stopProgressDialog();
                    showShortToast(R.string.net_error);
                }
            });
        }
    }
}
