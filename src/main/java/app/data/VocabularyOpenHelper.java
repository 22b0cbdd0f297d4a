/*
 * SQLiteAssetHelper opens vocabularydb.db from bundled assets; setForcedUpgrade replaces it on
 * version upgrades.
 */
package app.data;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class VocabularyOpenHelper extends SQLiteAssetHelper {

    public VocabularyOpenHelper(Context context) {
        super(context, "vocabularydb.db", null, 1);
        setForcedUpgrade();
    }
}
