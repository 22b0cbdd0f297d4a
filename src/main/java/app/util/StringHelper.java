/*
 * Static helpers for building strings and saving one int preference. The StringBuilder helpers
 * append to the caller's builder and return its whole content, so the builder keeps what was
 * added. The concat helpers build new strings, and Java concatenation writes any null part as
 * "null".
 */
package app.util;

import android.content.SharedPreferences;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import org.xmlpull.v1.XmlPullParser;

public class StringHelper {
    public static float lerp(float startValue, float endValue, float t, float weight) {
        return (startValue - endValue) * t + weight;
    }

    /**
     * Returns all of sb's content, not just the two parts: a builder holding "ab", given "c" and
     * "d", returns "abcd".
     */
    public static String appendTwo(StringBuilder sb, String s1, String s2) {
        sb.append(s1);
        sb.append(s2);
        return sb.toString();
    }

    public static String appendParserText(XmlPullParser parser, StringBuilder sb, String s2) {
        sb.append(parser.getPositionDescription());
        sb.append(s2);
        return sb.toString();
    }

    /**
     * Appends the RecyclerView's toString text.
     */
    public static String appendRecyclerText(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView);
        return sb.toString();
    }

    public static String concatWithObject(String s1, Fragment o, String s2) {
        return s1 + o + s2;
    }

    public static String concatInt(String s1, int i) {
        return s1 + i;
    }

    public static String concat(String s1, String s2) {
        return s1 + s2;
    }

    public static String concatThree(String s1, String s2, String s3) {
        return s1 + s2 + s3;
    }

    public static StringBuilder newBuilderWith(String s) {
        return new StringBuilder().append(s);
    }

    /**
     * apply writes to disk in the background and reports no failure, but readers of the same
     * preferences see the new value at once.
     */
    public static void savePrefInt(SharedPreferences prefs, String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }
}
