/*
 * Shows one camera device's id and a check box in a clickable list row; position and click
 * listener go to ClickableViewHolder.
 */
package com.bb.bang.adapter.holders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.bang.R;
import com.bb.bang.adapter.listener.OnRecyclerItemClickListener;
import com.fenvavel.opensdk.setup.model.CamDev;

public class CamDevViewHolder extends ClickableViewHolder{

    @BindView(R.id.dev_id_txt)
    TextView mDevIdTxt;
    @BindView(R.id.dev_radio)
    CheckBox mDevCheckBox;

    public CamDevViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    public void bind(CamDev camDev,int position, OnRecyclerItemClickListener listener){

        super.bind(position,listener);
        //输入设备id
        mDevIdTxt.setText(camDev.getDevID());
    }

    /**
     * The caller decides which row is checked; bind never touches the box, so a reused row keeps
     * whatever state it had until this is called.
     */
    public void setChecked(boolean isCheck){
        mDevCheckBox.setChecked(isCheck);
    }

}
