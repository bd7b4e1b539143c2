/*
 * Connects CameraVoiceActivity's views and handlers to a root view in the Butter Knife manner. The
 * constructor looks up four required views into the activity's fields. It forwards the voice
 * switch's checked changes to onChange and the back button's clicks to onViewClicked. The two
 * views that get listeners are also kept here so unbind can detach them. unbind clears the fields,
 * listeners and target, so a second call throws.
 */
package com.bb.bang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.bang.R;

public class CameraVoiceActivity_ViewBinding<T extends CameraVoiceActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the checked-change listener; the back button has no field on
     * the activity.
     */
    private View viewVoiceToggle;

    private View viewBackBtn;

    @UiThread
    public CameraVoiceActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
        // The description string names the field and method in the error raised when the id is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.voice_toggle, "field 'mVoiceToggle' and method 'onChange'");
        target.mVoiceToggle = Utils.castView(view, R.id.voice_toggle, "field 'mVoiceToggle'", SwitchCompat.class);
        viewVoiceToggle = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onChange(buttonView, isChecked);
            }
        });
        target.mIntercomVolumeSeekBar = Utils.findRequiredViewAsType(source, R.id.intercom_volume_seek_bar, "field 'mIntercomVolumeSeekBar'", AppCompatSeekBar.class);
        target.mMusicVolumeSeekBar = Utils.findRequiredViewAsType(source, R.id.music_volume_seek_bar, "field 'mMusicVolumeSeekBar'", AppCompatSeekBar.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        viewBackBtn = view;
        // Butter Knife's debouncing listener drops further clicks until it re-enables itself, so a
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, because the fields below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mHeaderTitle = null;
        target.mVoiceToggle = null;
        target.mIntercomVolumeSeekBar = null;
        target.mMusicVolumeSeekBar = null;

        ((CompoundButton) viewVoiceToggle).setOnCheckedChangeListener(null);
        viewVoiceToggle = null;
        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;

        this.target = null;
    }
}
