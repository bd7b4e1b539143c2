/*
 * Shows one certificate row with a state label, an image built from a base URL, content text that
 * depends on the certificate subclass, and edit and delete buttons. The buttons appear only in
 * edit mode for states 2 and 3. Tapping the image opens a one-photo PhotoPreview. Edit and delete
 * taps post a ViewEvent on the default EventBus, and each button carries the certificate and
 * position as tags for the subscriber.
 */
package com.bb.bang.adapter.holders;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.bang.R;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.bb.bang.event.ViewEvent;
import com.bb.bang.model.AddressCert;
import com.bb.bang.model.Cert;
import com.bb.bang.model.PositionCert;
import com.bb.bang.widget.UrlImageView;

import java.util.ArrayList;

import me.iwf.photopicker.PhotoPreview;

import org.greenrobot.eventbus.EventBus;

public class CustomCertViewHolder extends ClickableViewHolder {
    @BindView(R.id.cert_img)
    UrlImageView mCertImg;
    @BindView(R.id.cert_state)
    TextView mCertState;
    @BindView(R.id.cert_content_txt)
    TextView mCertContentTxt;
    @BindView(R.id.cert_edit_btn)
    TextView mCertEditBtn;
    @BindView(R.id.cert_delete_btn)
    TextView mCertDeleteBtn;
    @BindView(R.id.options_container)
    LinearLayout mOptionsContainer;

    public CustomCertViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    public void bind(final Context context, Cert cert, boolean isEdit, String baseUrl, int position, OnRecyclerItemClickListener listener) {
        super.bind(position, listener);

        // States 1 to 4 map to string resources; any other state sets no text.
        int state = cert.getCurState();
        if (state == 1) {
            mCertState.setText(R.string.checking);
        } else if (state == 3) {
            mCertState.setText(R.string.authen_pass);
        } else if (state == 2) {
            mCertState.setText(R.string.back_to_edit);
        } else if (state == 4) {
            mCertState.setText(R.string.closed);
        }

        // PositionCert and AddressCert take the picture path from their new info, and any other
        // Cert uses its original path. The base URL is prefixed by plain concatenation, so base B
        // and path p.jpg give Bp.jpg with no separator added.
        String imgUrlStr = null;
        if (cert instanceof PositionCert) {
            imgUrlStr = baseUrl + ((PositionCert) cert).getNewInfo().getPicture();
        } else if (cert instanceof  AddressCert) {
            imgUrlStr = baseUrl + ((AddressCert)cert).getNewInfo().getPicture();
        } else {
            imgUrlStr = baseUrl + cert.getOrignal();
        }

        mCertImg.setImageUrl(imgUrlStr);
        // The anonymous listener needs an effectively final copy; it captures the URL of this
        // bind.
        final String tmp = imgUrlStr;
        mCertImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> photos = new ArrayList<>();
                photos.add(tmp);

                // The context is cast to Activity only when the image is tapped, so callers must
                // pass an Activity context. The preview opens at the single photo with deletion
                // hidden.
                PhotoPreview.builder()
                        .setPhotos(photos)
                        .setCurrentItem(0)
                        .setShowDeleteButton(false)
                        .start((Activity) context);
            }
        });

        // Only these two subclasses set content text here.
        if (cert instanceof AddressCert) {
            AddressCert addressCert = (AddressCert) cert;
            mCertContentTxt.setText(addressCert.getNewInfo().getAddress());
        } else if (cert instanceof PositionCert) {
            PositionCert positionCert = (PositionCert) cert;
            mCertContentTxt.setText(positionCert.getNewInfo().getCompany());
            mCertContentTxt.append("\n");
            // The second line reads start/end, then a space and the position.
            mCertContentTxt.append(positionCert.getNewInfo().getStartTime() + "/"
                    + positionCert.getNewInfo().getEndTime() + " " + positionCert.getNewInfo().getPosition());
        }

        // Options show only in edit mode for state 3 or 2. The cert and position tags are written
        // just in that case, for the event subscriber.
        if (isEdit && (state == 3 || state == 2)) {
            mOptionsContainer.setVisibility(View.VISIBLE);
            mCertEditBtn.setTag(R.id.tag_key_cert, cert);
            mCertEditBtn.setTag(R.id.tag_key_position, position);
            mCertDeleteBtn.setTag(R.id.tag_key_cert, cert);
            mCertDeleteBtn.setTag(R.id.tag_key_position, position);
        } else {
            mOptionsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Edit and delete share this handler; the subscriber tells them apart by the view carried in
     * the event.
     */
    @OnClick({R.id.cert_edit_btn, R.id.cert_delete_btn})
    public void onViewClicked(View view) {
        EventBus.getDefault().post(new ViewEvent(view));
    }
}
