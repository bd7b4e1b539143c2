/*
 * Returns the conversation fragment held by AppState.imKit, cast to this type, instead of
 * constructing a new instance.
 */
package com.bb.bang.fragment;

import android.support.v4.app.Fragment;

import com.app.bang.AppState;

public class ChatGoodListFragment extends Fragment  {
    public ChatGoodListFragment() {
    }

    public static ChatGoodListFragment newInstance() {
        ChatGoodListFragment fragment = (ChatGoodListFragment) AppState.imKit.getConversationFragment();
        return fragment;
    }

}
