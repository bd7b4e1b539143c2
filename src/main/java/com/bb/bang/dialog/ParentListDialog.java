/*
 * Shows a list of strings in a dialog, reports the tapped row to a listener and then closes.
 * show() displays the dialog only when the context is an Activity that is not finishing. On first
 * display, onCreate inflates the layout, binds mParentList and installs the row click handler.
 * show(List) then attaches a fresh ArrayAdapter, and that adapter is also the source of the string
 * passed to the listener. A tap is acted on only when both an adapter and a listener are set;
 * otherwise nothing happens and the dialog stays open.
 */
package com.bb.bang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.bang.R;
import com.orhanobut.logger.Logger;

import java.util.List;

public class ParentListDialog extends Dialog {

    /**
     * Receives the zero-based position of the tapped row and the adapter's string at that
     * position.
     */
    public interface OnParentItemSelected {
        void onSelected(int index, String item);
    }

    private Context mContext;

    @BindView(R.id.parent_list)
    ListView mParentList;

    private ArrayAdapter<String> mParentAdapter;

    private OnParentItemSelected mOnParentItemSelected;

    public ParentListDialog(Context context) {
        super(context, R.style.dialog);
        mContext = context;
    }

    public ParentListDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_parent_list);
        ButterKnife.bind(this);

        mParentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mParentAdapter != null && mOnParentItemSelected != null) {
                    String item = mParentAdapter.getItem(position);
                    mOnParentItemSelected.onSelected(position, item);
                    // The listener runs before dismiss, so it is called while the dialog is still
                    // showing.
                    dismiss();
                }
            }
        });
    }

    @Override
    public void show() {
        //此处相当于一个中转，再调用父类的显示
        if (mContext != null && mContext instanceof Activity) {
            // A finishing Activity is not used to show a window, so the call is only logged and
            // the dialog stays hidden.
            if (((Activity) mContext).isFinishing()) {
                Logger.e("This activity is finishing!");
            } else {
                super.show();
            }
        } else {
            Logger.e("This context is not a activity!");
        }
    }

    /**
     * Showing first runs onCreate, which binds mParentList before the adapter is attached. Each
     * call attaches a new adapter for the given items; if the dialog was not shown, nothing is
     * attached.
     */
    public void show(List<String> items) {
        show();
        if (mParentList == null) {
            return;
        }
        mParentAdapter = new ArrayAdapter<>(mContext, R.layout.item_parent_list, items);
        mParentList.setAdapter(mParentAdapter);
    }

    public void setOnParentItemSelected(OnParentItemSelected onParentItemSelected) {
        mOnParentItemSelected = onParentItemSelected;
    }
}
