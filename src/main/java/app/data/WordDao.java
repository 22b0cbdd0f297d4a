/*
 * Reads and writes the bundled vocabulary database for three word sets, stored in the
 * essentail_words, ielts_words and gredailywords tables, and their lesson tables. Callers take the
 * one shared instance from getInstance and must call openDatabase first, since every query uses
 * the database field, which starts null. Read methods walk a raw cursor row by row into WordEntry
 * objects, choosing a constructor to match the columns read. Favourites are rows with a nonzero
 * fav, listed largest number first; updates build SQL by concatenating numeric arguments, while
 * the text search binds its pattern as a parameter.
 */
package app.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import app.model.WordEntry;

public class WordDao {

    /**
     * Built by the first getInstance call with that caller's context; later calls reuse it
     * whatever context they pass.
     */
    public static WordDao instance;
    public SQLiteOpenHelper openHelper;
    /**
     * Null until openDatabase runs; every query and update below reads it.
     */
    public SQLiteDatabase database;

    /**
     * Creates the helper only; no database is opened here.
     */
    public WordDao(Context context){
        this.openHelper = new VocabularyOpenHelper(context);
    }

    public static WordDao getInstance(Context context){
        if(instance == null)
        {
            instance = new WordDao(context);
        }
        return instance;
    }


    //get all favourite essential words
    public ArrayList<WordEntry> getFavouriteEssentialWords() {
        // Stays null only when rawQuery returns null; a query with no rows yields an empty list.
        ArrayList<WordEntry> favouriteWords = null;

        // IS NOT 0 keeps every row with a nonzero fav, and in SQLite it also matches NULL; DESC
        // puts the highest, newest favourite number first.
        final String query = "SELECT * FROM essentail_words WHERE fav IS NOT 0 ORDER by fav DESC";
        Cursor cursor = this.database.rawQuery(query, null);

        if (cursor != null) {

            favouriteWords = new ArrayList<WordEntry>();
            // On an empty cursor moveToFirst leaves it after the last row, so the loop body never
            // runs.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                final int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                final String word = cursor.getString(cursor.getColumnIndexOrThrow("word"));
                final String partOfSpeech = cursor.getString(cursor.getColumnIndexOrThrow("part_of_speech"));
                final String meaning = cursor.getString(cursor.getColumnIndexOrThrow("meaning"));

                // The four-argument constructor takes id, word, part of speech and meaning; fav is
                // not loaded.
                WordEntry word1 = new WordEntry(id, word, partOfSpeech, meaning);
                favouriteWords.add(word1);
                cursor.moveToNext();
            }
            cursor.close();
        }

        return favouriteWords;
    }

    //get all favourite IELTS Words
    public ArrayList<WordEntry> getFavouriteIeltsWords() {
        ArrayList<WordEntry> favouriteWords = null;

        // Same favourite rule and ordering as the essential words, applied to ielts_words.
        final String query = "SELECT * FROM ielts_words WHERE fav IS NOT 0 ORDER by fav DESC";
        Cursor cursor = this.database.rawQuery(query, null);

        if (cursor != null) {

            favouriteWords = new ArrayList<WordEntry>();
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                final int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                final String word = cursor.getString(cursor.getColumnIndexOrThrow("word"));
                final String partOfSpeech = cursor.getString(cursor.getColumnIndexOrThrow("part_of_speech"));
                final String meaning = cursor.getString(cursor.getColumnIndexOrThrow("meaning"));

                WordEntry word1 = new WordEntry(id, word, partOfSpeech, meaning);
                favouriteWords.add(word1);
                cursor.moveToNext();
            }
            cursor.close();
        }

        return favouriteWords;
    }

    //get IELTS Words by module
    public ArrayList<WordEntry> getIeltsWordsByModule(String module) {
        ArrayList<WordEntry> words = null;
        String query;
        // module must be non-null because equals is called on it; any value other than "academic"
        // selects the general module.
        if(module.equals("academic"))
              query = "SELECT id, part_of_speech, word, meaning FROM ielts_words where ielts_module = 'academic'";
        else
            query = "SELECT id, part_of_speech, word, meaning FROM ielts_words where ielts_module = 'general'";

        Cursor cursor = this.database.rawQuery(query, null);

        if (cursor != null) {

            words = new ArrayList<WordEntry>();
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                final int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                final String word = cursor.getString(cursor.getColumnIndexOrThrow("word"));
                final String partOfSpeech = cursor.getString(cursor.getColumnIndexOrThrow("part_of_speech"));
                final String meaning = cursor.getString(cursor.getColumnIndexOrThrow("meaning"));

                WordEntry word1 = new WordEntry(id, word, partOfSpeech, meaning);
                words.add(word1);
                cursor.moveToNext();
            }
            cursor.close();
        }

        return words;
    }

    /**
     * Loads the full record including fav, through the nine-argument constructor, which the pager
     * needs to show the right favourite icon.
     */
    public ArrayList<WordEntry> getFavouriteGreWords() {
        ArrayList<WordEntry> favouriteWords = null;

        final String query = "SELECT * FROM gredailywords WHERE fav IS NOT 0 ORDER by fav DESC";
        Cursor cursor = this.database.rawQuery(query, null);

        if (cursor != null) {

            favouriteWords = new ArrayList<WordEntry>();
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                final int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                final int fav = cursor.getInt(cursor.getColumnIndexOrThrow("fav"));
                final String word = cursor.getString(cursor.getColumnIndexOrThrow("word"));
                final String meaning1 = cursor.getString(cursor.getColumnIndexOrThrow("meaning1"));
                final String usage1 = cursor.getString(cursor.getColumnIndexOrThrow("usage1"));
                final String meaning2 = cursor.getString(cursor.getColumnIndexOrThrow("meaning2"));
                final String usage2 = cursor.getString(cursor.getColumnIndexOrThrow("usage2"));
                final String meaning3 = cursor.getString(cursor.getColumnIndexOrThrow("meaning3"));
                final String usage3 = cursor.getString(cursor.getColumnIndexOrThrow("usage3"));

                WordEntry word1 = new WordEntry(id, fav, word, meaning1, usage1, meaning2, usage2, meaning3, usage3);
                favouriteWords.add(word1);
                cursor.moveToNext();
            }
            cursor.close();
        }

        return favouriteWords;
    }

    /**
     * Every lesson row becomes an entry built from id, quiz score and name.
     */
    public ArrayList<WordEntry> getGreDailyLessons() {

        ArrayList<WordEntry> lessons = null;
        final String query = "SELECT * FROM gredailylesson";
        Cursor cursor = this.database.rawQuery(query, null);

        if (cursor != null) {
            lessons = new ArrayList<WordEntry>();
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                final int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                final int mScore = cursor.getInt(cursor.getColumnIndexOrThrow("meaningquizscore"));
                final String name = cursor.getString(cursor.getColumnIndexOrThrow("lesson_name"));

                WordEntry lesson = new WordEntry(id, mScore, name);
                lessons.add(lesson);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return lessons;
    }

    public ArrayList<WordEntry> getEssentialLessons(String module) {

        ArrayList<WordEntry> lessons = null;
        String query;
        
        // Phases are split by row position: "phaseone" takes the first 56 rows, "phasetwo" skips
        // those 56 and takes the next 95 (rows 57 to 151), and any other value takes 16 rows after
        // the first 151 (rows 152 to 167).
        if(module.equals("phaseone"))
        {
            query = "Select * from essentail_lesson LIMIT 56";
        }else if(module.equals("phasetwo"))
        {
            query = "Select * from essentail_lesson LIMIT 95 OFFSET 56";
        }
        else
        {
            query = "Select * from essentail_lesson LIMIT 16 OFFSET 151;";
        }

        // Each of the three queries above reads the same columns, so one loop serves them all.
        Cursor cursor = this.database.rawQuery(query, null);

        if (cursor != null) {
            lessons = new ArrayList<WordEntry>();
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                final int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                final int mScore = cursor.getInt(cursor.getColumnIndexOrThrow("meaningquizscore"));
                final String name = cursor.getString(cursor.getColumnIndexOrThrow("lesson_name"));

                WordEntry lesson = new WordEntry(id, mScore, name);
                lessons.add(lesson);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return lessons;
    }

    public ArrayList<WordEntry> getIeltsLessons(String type) {

        ArrayList<WordEntry> lessons = null;
        String query;

        // Three blocks of 130 rows: "phaseone" gives rows 1 to 130, "phasetwo" rows 131 to 260,
        // and any other value rows 261 to 390.
        if(type.equals("phaseone")){
            query = "Select * from ielts_lesson LIMIT 130";
        }else if(type.equals("phasetwo")){
            query = "Select * from ielts_lesson LIMIT 130 OFFSET 130";
        } else {
            query = "Select * from ielts_lesson LIMIT 130 OFFSET 260";
        }

        Cursor cursor = this.database.rawQuery(query, null);

        if (cursor != null) {
            lessons = new ArrayList<WordEntry>();
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                final int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                final int mScore = cursor.getInt(cursor.getColumnIndexOrThrow("meaningquizscore"));
                final String name = cursor.getString(cursor.getColumnIndexOrThrow("lesson_name"));

                WordEntry lesson = new WordEntry(id, mScore, name);
                lessons.add(lesson);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return lessons;
    }

    public ArrayList<WordEntry> getRandomEssentialWords() {
        // Created before the query, so callers always get a list, never null.
        ArrayList<WordEntry> randomEssentialWords = new ArrayList<WordEntry>();
        // random() orders the rows randomly, so each call picks up to 3 different rows, or fewer
        // if the table holds fewer.
        String query = "SELECT word FROM essentail_words order by random() LIMIT 3";

        Cursor cursor = this.database.rawQuery(query, null);

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                final String word = cursor.getString(cursor.getColumnIndexOrThrow("word"));

                // Only the word is loaded, through the one-argument constructor.
                WordEntry word1 = new WordEntry(word);
                randomEssentialWords.add(word1);
                cursor.moveToNext();
            }
            cursor.close();
        }

        return randomEssentialWords;
    }

    public ArrayList<WordEntry> getRandomIeltsWords() {
        ArrayList<WordEntry> randomIeltsWords = new ArrayList<WordEntry>();
        String query = "SELECT word FROM ielts_words order by random() LIMIT 3";

        Cursor cursor = this.database.rawQuery(query, null);

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                final String word = cursor.getString(cursor.getColumnIndexOrThrow("word"));

                WordEntry word1 = new WordEntry(word);
                randomIeltsWords.add(word1);
                cursor.moveToNext();
            }
            cursor.close();
        }

        return randomIeltsWords;
    }

    public ArrayList<WordEntry> getRandomGreWords() {
        ArrayList<WordEntry> randomGreWords = new ArrayList<WordEntry>();
        String query = "SELECT word FROM gredailywords order by random() LIMIT 3";

        Cursor cursor = this.database.rawQuery(query, null);

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                final String word = cursor.getString(cursor.getColumnIndexOrThrow("word"));

                WordEntry word1 = new WordEntry(word);
                randomGreWords.add(word1);
                cursor.moveToNext();
            }
            cursor.close();
        }

        return randomGreWords;
    }

    /**
     * Unlike the list readers, this returns null when the chosen table has no rows.
     */
    public WordEntry getRandomWord(int key) {
        WordEntry word = null;
        String sql;
        // A key of 1 selects ielts_words; any other key selects essentail_words.
        if(key == 1){
            sql = "SELECT id, word, meaning from ielts_words ORDER BY random() limit 1";

        }else
        {
            sql = "SELECT id, word, meaning from essentail_words ORDER BY random() limit 1";
        }
        Cursor cursor = database.rawQuery(sql, null);
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
            String name = cursor.getString(cursor.getColumnIndexOrThrow("word"));
            String meaning = cursor.getString(cursor.getColumnIndexOrThrow("meaning"));
            String mnt = cursor.getString(cursor.getColumnIndexOrThrow("meaning"));
            word = new WordEntry(id, name, meaning, mnt);
        }
        cursor.close();
        return word;
    }

    //set essential words favourite status
    public void setEssentialFavourite(long id, int favourite) {
        // Stores the given number as the row's fav; both values are concatenated into the
        // statement as numbers.
        String sql = "UPDATE essentail_words set fav = " + favourite + "  WHERE id = " + id;

        database.execSQL(sql);
    }

    //set ielts favourite status
    public void setIeltsFavourite(long id, int favourite) {
        String sql = "UPDATE ielts_words set fav = " + favourite + "  WHERE id = " + id;

        database.execSQL(sql);
    }

    //set gre favourite status
    public void setGreFavourite(long id, int favourite) {
        String sql = "UPDATE gredailywords set fav = " + favourite + "  WHERE id = " + id;

        database.execSQL(sql);
    }

    //open database
    public void openDatabase() {
        // SQLiteOpenHelper keeps the open database, so repeated calls from each pager page reuse
        // it rather than reopening.
        this.database = openHelper.getWritableDatabase();
    }

    //get first gre lesson
    public ArrayList<WordEntry> getFirstGreLesson() {

        ArrayList<WordEntry> lesson = null;
        // Reads at most one row, building the entry from id and name only.
        final String query = "SELECT id, lesson_name FROM gredailylesson LIMIT 1";
        Cursor cursor = this.database.rawQuery(query, null);

        if (cursor != null) {
            lesson = new ArrayList<WordEntry>();
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                final int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                final String name = cursor.getString(cursor.getColumnIndexOrThrow("lesson_name"));

                WordEntry word = new WordEntry(id, name);
                lesson.add(word);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return lesson;
    }

    //clear essential favourite
    public void clearEssentialFavourite(long id) {
        // Sets fav back to 0, the value the favourite queries exclude.
        String sql = "UPDATE essentail_words set fav = '0' WHERE id = " + id;

        database.execSQL(sql);
    }

    //clear ielts favourite
    public void clearIeltsFavourite(long id) {
        String sql = "UPDATE ielts_words set fav = '0' WHERE id = " + id;

        database.execSQL(sql);
    }

    //clear gre favourite
    public void clearGreFavourite(long id) {
        // Used by the pager's remove handler; the row then drops out of getFavouriteGreWords.
        String sql = "UPDATE gredailywords set fav = '0' WHERE id = " + id;

        database.execSQL(sql);
    }

    //search IELTS words starting with the given text
    public ArrayList<WordEntry> searchIeltsWords(String name, String ischecked) {
        ArrayList<WordEntry> words = null;
        String query;
        // ischecked must be non-null; any value other than "academic" searches the general module.
        if(ischecked.equals("academic"))
            query = "SELECT id, part_of_speech, word, meaning FROM ielts_words where ielts_module = 'academic' AND word LIKE ?";
        else
            query = "SELECT id, part_of_speech, word, meaning FROM ielts_words where ielts_module = 'general' AND word LIKE ?";

        // Prefix match through a bound parameter: a name of "ab" becomes the pattern "ab%"; a % or
        // _ inside name still acts as a wildcard, and SQLite's LIKE ignores ASCII case by default.
        Cursor cursor = this.database.rawQuery(query, new String[]{name + "%"});

        if (cursor != null) {

            words = new ArrayList<WordEntry>();
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                final int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                final String word = cursor.getString(cursor.getColumnIndexOrThrow("word"));
                final String partOfSpeech = cursor.getString(cursor.getColumnIndexOrThrow("part_of_speech"));
                final String meaning = cursor.getString(cursor.getColumnIndexOrThrow("meaning"));

                WordEntry word1 = new WordEntry(id, word, partOfSpeech, meaning);
                words.add(word1);
                cursor.moveToNext();
            }
            cursor.close();
        }

        return words;
    }

    //update essential lesson score
    public void setEssentialLessonScore(long score, long lessonId) {
        // Overwrites the stored quiz score, which getEssentialLessons reads back as
        // meaningquizscore.
        String sql = "UPDATE essentail_lesson set meaningquizscore = " + score + "  WHERE id = " + lessonId;

        database.execSQL(sql);
    }

    //update ielts lesson score
    public void setIeltsLessonScore(long score, long lessonId) {
        // Overwrites the IELTS lesson's meaningquizscore read by getIeltsLessons.
        String sql = "UPDATE ielts_lesson set meaningquizscore = " + score + "  WHERE id = " + lessonId;

        database.execSQL(sql);
    }

    //update gre lesson score
    public void setGreLessonScore(long score, long lessonId) {
        // Overwrites the GRE lesson's meaningquizscore read by getGreDailyLessons.
        String sql = "UPDATE gredailylesson set meaningquizscore = " + score + "  WHERE id = " + lessonId;

        database.execSQL(sql);
    }


}
