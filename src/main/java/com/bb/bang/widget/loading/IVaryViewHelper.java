package com.bb.bang.widget.loading;

import android.content.Context;
import android.view.View;

/**
 * Swaps a state layout in for the content view, and restores the content later.
 */
public interface IVaryViewHelper
{

	View getView();

	Context getContext();

	/**
	 * replace with inflate layout
	 */
	View inflate(int layoutId);

	/**
	 * be used to show the special layout
	 */
	void showLayout(View view);

	View getCurrentLayout();

	/**
	 * to restore the content layout
	 */
	void restoreView();

}
