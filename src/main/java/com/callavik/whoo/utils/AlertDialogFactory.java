/*
 * Builds alert dialogs on the activity-scoped context, each showing a message and a single neutral
 * button, both taken from string resource ids.
 */
package com.callavik.whoo.utils;

import android.app.AlertDialog;
import android.content.Context;

import com.callavik.whoo.dagger.ForActivity;

import javax.inject.Inject;

public class AlertDialogFactory {

    private final Context context;

    @Inject
    public AlertDialogFactory(@ForActivity Context context) {
        this.context = context;
    }

    public AlertDialog createWithNeutral(int messageResID, int neutralResID) {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setMessage(messageResID);
        // A null listener means tapping the neutral button only dismisses the dialog.
        dialogBuilder.setNeutralButton(neutralResID, null);
        return dialogBuilder.create();
    }
}
