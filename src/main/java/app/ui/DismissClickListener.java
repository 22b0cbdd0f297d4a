package app.ui;

import android.view.View;

import c.b.c.g;

import com.dalrovo.vocabularybuilder.MainActivity;

/**
 * Closes the given dialog on click. The activity argument is not kept.
 */
public class DismissClickListener implements View.OnClickListener {

    public final g dialog;

    public DismissClickListener(MainActivity activity, g dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
