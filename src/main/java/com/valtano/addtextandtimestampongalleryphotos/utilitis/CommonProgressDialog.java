package com.valtano.addtextandtimestampongalleryphotos.utilitis;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.valtano.addtextandtimestampongalleryphotos.R;

/**
 * Shows a single non-cancelable progress dialog from custom_progress.
 */
public class CommonProgressDialog {

    static AlertDialog.Builder builder;
    /**
     * Only the most recently created dialog is tracked, so DismissDialog acts on that one, and
     * ShowDialog dismisses the one still shown before it replaces it.
     */
    static AlertDialog alertDialog;

    public static void ShowDialog(Activity activity) {
        DismissDialog();
        builder = new AlertDialog.Builder(activity);
        final ViewGroup contentView = activity.findViewById(android.R.id.content);
        // The content view is passed only for layout params. With attachToRoot false, the inflated
        // view is not added to it.
        View dialogueView = LayoutInflater.from(activity).inflate(R.layout.custom_progress, contentView, false);
        builder.setView(dialogueView);
        // Back and outside taps cannot close it, so callers must call DismissDialog.
        builder.setCancelable(false);
        alertDialog = builder.create();
        if(!alertDialog.isShowing()){
            alertDialog.show();
        }
    }

    public static void DismissDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

}
