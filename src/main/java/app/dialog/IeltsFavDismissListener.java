/*
 * Closes the given dialog on click and leaves favourites unchanged. Of the constructor's
 * arguments, only the dialog is kept.
 */
package app.dialog;

import android.app.AlertDialog;
import android.view.View;

import com.dalrovo.vocabularybuilder.activity.IeltsFavActivity;

public class IeltsFavDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public IeltsFavDismissListener(IeltsFavActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
