/*
 * Dialog base that inflates its layout in the constructor, so subclasses can reach views through
 * contentView before the dialog is shown, and installs that view in onCreate. show and dismiss
 * swallow exceptions from the platform, and onStop records that the dialog has stopped.
 */
package com.syvetor.business.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

import unnamed.ClientInfoProvider;
import unnamed.LogManager;

public class BaseDialog extends Dialog {
    protected View contentView;
    private int layoutId;
    private boolean stopped;

    public BaseDialog(Activity context, int layout) {
        // Uses the customDialog style when no theme is given.
        this(context, R.style.customDialog, layout);
    }

    public BaseDialog(Activity context, int theme, int layout) {
        super(context, theme);
        this.layoutId = layout;
        // Inflated with a null parent, so the XML root's layout params are not resolved against
        // any parent.
        this.contentView = LayoutInflater.from(this.getContext()).inflate(this.layoutId, null);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(this.contentView);
    }

    protected boolean isStopped() {
        return this.stopped;
    }

    protected void onStop() {
        // Set before super.onStop and never cleared in this class, so isStopped stays true even if
        // the dialog is shown again.
        this.stopped = true;
        super.onStop();
    }

    public View getContentView() {
        return this.contentView;
    }

    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
        }

    }

    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            // Logged only when ClientInfoProvider reports debug mode; otherwise the failure is
            // silent and the dialog stays unshown.
            if (ClientInfoProvider.isDebugMode()) {
                LogManager.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());
            }
        }

    }
}
