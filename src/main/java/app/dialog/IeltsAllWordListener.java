package app.dialog;

import com.dalrovo.vocabularybuilder.activity.IeltsAllWordActivity;

/**
 * Keeps only a reference to the IELTS word list activity and declares no methods of its own.
 */
public final class IeltsAllWordListener implements d.c.a.c.a0.e_2.b_2 {

    public final IeltsAllWordActivity activity;

    public IeltsAllWordListener(IeltsAllWordActivity mainActivity) {
        this.activity = mainActivity;
    }

}
