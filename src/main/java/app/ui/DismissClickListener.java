/*
 * Closes the given androidx AlertDialog on click. Of the constructor's arguments, only the dialog
 * is kept.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dalrovo.vocabularybuilder.MainActivity;

public class DismissClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DismissClickListener(MainActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
