/*
 * Builds titled alert dialogs on the activity context with an OK button whose listener does
 * nothing, so tapping OK only dismisses the dialog.
 */
package com.callavik.whoo.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.callavik.whoo.dagger.ForActivity;

import javax.inject.Inject;

public class DialogUtils {

    private final Context context;

    @Inject
    public DialogUtils(@ForActivity Context context) {
        this.context = context;
    }

    public AlertDialog getAlertDialog(String title, String msg) {
        return new AlertDialog
                .Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, getDefaultDialogInterface())
                .create();
    }

    /**
     * Returns a new empty listener on each call; dismissal is left to the dialog's own button
     * handling.
     */
    public DialogInterface.OnClickListener getDefaultDialogInterface() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        };
    }
}
