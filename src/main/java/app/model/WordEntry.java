/*
 * A plain data holder with public fields that are read and written directly. Which fields carry
 * values depends on the constructor used: lesson rows use id, score and lessonTitle, and list rows
 * use id, word, partOfSpeech and meaning. The two longest constructors add favourite plus either
 * nine examples or three meaning and usage pairs.
 */
package app.model;

/**
 * One row of the word database: an essential or IELTS word, a GRE word, or a lesson. Each
 * constructor fills the fields its query reads; the rest stay null or 0.
 */
public class WordEntry {

    public int id;
    public int favourite;
    public String word;
    public String partOfSpeech;
    public String meaning;
    public String example1, example2, example3, example4, example5, example6, example7, example8, example9;
    public String meaning1, usage1, meaning2, usage2, meaning3, usage3;
    /**
     * The lesson score that the lesson list adapters show against 20 and use as progress.
     */
    public int score;
    public String lessonTitle;

    public WordEntry(String word) {
        this.word = word;
    }

    /**
     * Only the word and its meaning are set. id stays 0 and partOfSpeech stays null.
     */
    public WordEntry(String word, String meaning) {
        this.word = word;
        this.meaning = meaning;
    }

    /**
     * A lesson without a score. score stays 0, so a lesson list adapter shows "0 of 20 words" and
     * an empty bar.
     */
    public WordEntry(int id, String lessonTitle) {
        this.id = id;
        this.lessonTitle = lessonTitle;
    }

    public WordEntry(int id, int score, String lessonTitle) {
        this.id = id;
        this.score = score;
        this.lessonTitle = lessonTitle;
    }

    public WordEntry(int id, String word, String partOfSpeech, String meaning) {
        this.id = id;
        this.word = word;
        this.partOfSpeech = partOfSpeech;
        this.meaning = meaning;
    }

    /**
     * Leaves partOfSpeech, meaning and all nine examples null.
     */
    public WordEntry(int id, int favourite, String word, String meaning1, String usage1, String meaning2,
                     String usage2, String meaning3, String usage3) {
        this.id = id;
        this.favourite = favourite;
        this.word = word;
        this.meaning1 = meaning1;
        this.usage1 = usage1;
        this.meaning2 = meaning2;
        this.usage2 = usage2;
        this.meaning3 = meaning3;
        this.usage3 = usage3;
    }

    /**
     * Leaves the three meaning and usage pairs null.
     */
    public WordEntry(int id, int favourite, String word, String partOfSpeech, String meaning, String example1,
                     String example2, String example3, String example4, String example5, String example6,
                     String example7, String example8, String example9) {
        this.id = id;
        this.favourite = favourite;
        this.word = word;
        this.partOfSpeech = partOfSpeech;
        this.meaning = meaning;
        this.example1 = example1;
        this.example2 = example2;
        this.example3 = example3;
        this.example4 = example4;
        this.example5 = example5;
        this.example6 = example6;
        this.example7 = example7;
        this.example8 = example8;
        this.example9 = example9;
    }
}
