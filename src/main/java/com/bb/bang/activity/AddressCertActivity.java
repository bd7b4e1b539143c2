/*
 * Lists a user's address certifications inside the shared BaseCertActivity screen and handles
 * adding, editing and deleting them. initData asks for request type 0 when the viewed user is the
 * signed-in user and type 3 otherwise. It pages by sending the id of the adapter's last cert when
 * loading more, or an empty id otherwise. Both the result and the error callbacks reset the
 * mIsRefreshing and mIsLoading flags and stop the refresh spinner. Edit and delete read the item
 * position and the cert from tags on the clicked view.
 */
package com.bb.bang.activity;

import android.os.Bundle;
import android.view.View;

import com.app.bang.BangApplication;
import com.app.bang.R;
import com.bb.bang.api.AuthApi;
import com.bb.bang.manager.DefaultManageCallBack;
import com.bb.bang.manager.ManageCallBack;
import com.bb.bang.model.AddressCert;
import com.bb.bang.model.Cert;
import com.bb.bang.model.Message;

import java.util.List;

public class AddressCertActivity extends BaseCertActivity {
    @Override
    protected void initWidget() {
        // These values are set before super.initWidget() runs, so the base setup already sees this
        // cert type and these texts.
        mCertType = 2;
        mHeaderTitle.setText(R.string.address_authen);
        mAddCertTxt.setText(R.string.add_address_authen);
        super.initWidget();
    }

    @Override
    protected void initData() {
        final boolean isOwner = BangApplication.getAppContext().getCurrentUser().getUid().equals(mUserId);
        int type = isOwner ? 0 : 3;
        Cert cert = null;
        String id = "";
        // The cursor id is set only during a load-more with a non-empty adapter. For example,
        // while loading more with a last item of id "42", the request asks for items after "42",
        // and a refresh sends "".
        if (mIsLoading && (cert = mAdapter.getLastData()) != null) {
            id = cert.getId();
        }
        AuthApi.getAddressCerts(this, id, type, new DefaultManageCallBack<List<AddressCert>>() {
            @Override
            public void onResult(List<AddressCert> certs, boolean hasMore, Object... params) {
                // On refresh, the old rows are cleared only when the new page arrives, so the list
                // stays filled while the request runs.
                if (mIsRefreshing) {
                    mAdapter.clearDatas();
                    mIsRefreshing = false;
                }
                mIsLoading = false;
                mHasMore = hasMore;
                // params[0] carries the URL prefix from the response. It is kept in mUrlPrefix so
                // that editCert can pass it on later.
                mAdapter.setUrlPrefix(params[0].toString());
                mUrlPrefix = params[0].toString();
                // isOwner is captured as a final variable before the request, so the adapter gets
                // the ownership that was current when the request was made.
                mAdapter.setIsOwner(isOwner);
                mAdapter.addDatas(certs);
                mAdapter.notifyMoreFinish(mHasMore);
                mCertRefresh.setRefreshing(false);
            }

            @Override
            public void onError(Exception e) {
                showShortToast(e.getMessage());
                mIsRefreshing = false;
                mIsLoading = false;
                mCertRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    protected void addCert() {
        startActivity(AddAddressCertActivity.class);
    }

    @Override
    protected void editCert(View view) {
        int position = (Integer) view.getTag(R.id.tag_key_position);
        Cert cert = (Cert) view.getTag(R.id.tag_key_cert);
        if (cert != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_update", true);
            bundle.putInt("position", position);
            bundle.putSerializable("cert", cert);
            // Sends the prefix from the most recent load along with the cert being edited.
            bundle.putString("urlPrefix", mUrlPrefix);
            startActivity(AddAddressCertActivity.class, bundle);
        }
    }

    @Override
    protected void deleteCert(View view) {
        final int position = (Integer) view.getTag(R.id.tag_key_position);
        Cert cert = (Cert) view.getTag(R.id.tag_key_cert);
        if (cert != null) {
            // The progress dialog is stopped in both callbacks, so neither a success nor a failure
            // leaves it showing.
            startProgressDialog();
            AuthApi.removeAddressAuth(this, cert.getId(), new ManageCallBack() {
                @Override
                public void onSuccess(Object result, boolean hasMore) {
                    handleDeleteResult((Message) result, hasMore);
                }

                public void handleDeleteResult(Message message, boolean hasMore) {
                    stopProgressDialog();
                    showShortToast(message.getMsg());
                    // The server message is shown whatever the code, but only code 0 removes the
                    // row at the position captured when the click happened.
                    if (message.getCode() == 0) {
                        mAdapter.delete(position);
                    }
                }

                @Override
                public void onError(Exception e) {
                    stopProgressDialog();
                    showShortToast(R.string.net_error);
                }
            });
        }
    }
}
