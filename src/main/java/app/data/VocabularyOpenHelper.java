package app.data;

import android.content.Context;

/**
 * Assigned to WordDao.openHelper as an SQLiteOpenHelper, for vocabularydb.db at version 1.
 */
public class VocabularyOpenHelper extends d.d.a.a {

    public VocabularyOpenHelper(Context context) {
        super(context, "vocabularydb.db", null, 1);
        this.k = e;
    }
}
