/*
 * Fills a ListView with lesson rows, one per WordEntry, each showing a title, a score out of 20
 * and a progress bar. One row, chosen by the shared static position, gets a highlighted
 * background. getView inflates or reuses a row, binds it, and attaches study and quiz handlers.
 * When tapped, each handler first saves the 1-based row number under a key chosen from
 * IeltsLessonListActivity.lessonRange, then starts its screen with the lesson's extras read from
 * the list at that moment. The list is held by reference and never copied, so later changes made
 * by the caller show on the next bind or tap.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrovo.vocabularybuilder.R;
import com.dalrovo.vocabularybuilder.activity.IeltsLessonListActivity;
import com.dalrovo.vocabularybuilder.activity.IeltsLessonQuizActivity;
import com.dalrovo.vocabularybuilder.activity.IeltsLessonStudyActivity;

import java.util.List;

import app.model.PrefsManager;
import app.model.WordEntry;
import app.util.StringHelper;

public class IeltsLessonListAdapter extends BaseAdapter {
    /**
     * Static, so one value is shared by every instance of this adapter. Java's default of 0
     * highlights the first row.
     */
    public static int highlightedPosition;
    /**
     * Kept from the constructor. It also supplies the Context used for the preferences and for
     * starting both screens.
     */
    public LayoutInflater inflater;
    /**
     * Replaced with a new PrefsManager on every getView call. The click handlers read this field
     * when tapped, so they use whichever instance the latest bind made.
     */
    public PrefsManager prefs;
    /**
     * Read on every bind and every tap, so it must stay non-null and hold an entry at each
     * position below getCount.
     */
    public List<WordEntry> lessons = null;

    /**
     * The list must not be null, since getCount calls size() on it directly.
     */
    public IeltsLessonListAdapter(Context context, List<WordEntry> lessons) {
        this.inflater = LayoutInflater.from(context);
        this.lessons = lessons;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.lessons.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return this.lessons.get(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        // The row position serves as the id, so ids follow positions rather than lessons.
        return position;
    }

    @Override // android.widget.Adapter
    public View getView(final int pos, View convertView, ViewGroup parent) {
        LessonViewHolder holder;
        // Built here so that the click handlers below can write to the "filename" preferences
        // through prefs.preferences.
        this.prefs = new PrefsManager(this.inflater.getContext());
        // A null convertView means no recycled row is available. The new row stores its holder as
        // its tag, so later reuse skips the findViewById lookups.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.custom_layout_study_these_lesson, null);
            holder = new LessonViewHolder();
            holder.titleTv = convertView.findViewById(R.id.lesson_title_tv);
            holder.scoreTv = convertView.findViewById(R.id.score_tv);
            holder.studyButton = convertView.findViewById(R.id.study_this_lesson);
            holder.quizButton = convertView.findViewById(R.id.start_quiz);
            holder.progressBar = convertView.findViewById(R.id.progress_bar);
            holder.container = convertView.findViewById(R.id.linear_layout);
            convertView.setTag(holder);
        } else {
            // The cast holds only for rows this adapter inflated, because only they carry a
            // LessonViewHolder tag.
            holder = (LessonViewHolder) convertView.getTag();
        }
        // Both branches set a colour because a recycled row would otherwise keep the previous
        // row's background.
        if (pos == highlightedPosition) {
            holder.container.setBackgroundColor(convertView.getResources().getColor(R.color.topics_background));
        } else {
            holder.container.setBackgroundColor(convertView.getResources().getColor(R.color.cardbackground));
        }
        // Title and score are read from the list by position on each bind, so a reused row shows
        // the entry now at that position.
        holder.titleTv.setText(this.lessons.get(pos).lessonTitle);
        // A lesson is scored out of 20 words. A score of 7 reads "7 of 20 words".
        holder.scoreTv.setText(String.valueOf(this.lessons.get(pos).score) + " of 20 words");
        // The progress is set while the max is still the default 100. Lowering the max to 20 then
        // clamps any higher score, so 25 shows a full bar.
        holder.progressBar.setProgress(this.lessons.get(pos).score);
        holder.progressBar.setMax(20);
        // Both listeners are replaced on every bind, so a recycled row never keeps the handler of
        // the row it showed before.
        holder.studyButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // The saved position is 1-based, so the first row stores 1.
                int position = Integer.parseInt(String.valueOf(pos + 1));
                // Any range other than "phaseone" or "phasetwo" saves under the phase 3 key.
                if (IeltsLessonListActivity.lessonRange.equals("phaseone")) {
                    StringHelper.savePrefInt(prefs.preferences, "setisLisPhase1ListPos", position);
                } else if (IeltsLessonListActivity.lessonRange.equals("phasetwo")) {
                    StringHelper.savePrefInt(prefs.preferences, "setisLisPhase2ListPos", position);
                } else {
                    StringHelper.savePrefInt(prefs.preferences, "setisLisPhase3ListPos", position);
                }
                // The study screen gets the id and title but no score.
                Intent i = new Intent(inflater.getContext(), IeltsLessonStudyActivity.class);
                i.putExtra("id", lessons.get(pos).id);
                i.putExtra("lesson", lessons.get(pos).lessonTitle);
                inflater.getContext().startActivity(i);
            }
        });
        holder.quizButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // Same 1-based position and key choice as the study button, so either button
                // records the row last opened.
                int position = Integer.parseInt(String.valueOf(pos + 1));
                if (IeltsLessonListActivity.lessonRange.equals("phaseone")) {
                    StringHelper.savePrefInt(prefs.preferences, "setisLisPhase1ListPos", position);
                } else if (IeltsLessonListActivity.lessonRange.equals("phasetwo")) {
                    StringHelper.savePrefInt(prefs.preferences, "setisLisPhase2ListPos", position);
                } else {
                    StringHelper.savePrefInt(prefs.preferences, "setisLisPhase3ListPos", position);
                }
                Intent i = new Intent(inflater.getContext(), IeltsLessonQuizActivity.class);
                i.putExtra("id", lessons.get(pos).id);
                // Only the quiz screen receives the current score.
                i.putExtra("score", lessons.get(pos).score);
                i.putExtra("lesson", lessons.get(pos).lessonTitle);
                inflater.getContext().startActivity(i);
            }
        });
        return convertView;
    }

    /**
     * Caches one row's views, so binding a reused row needs no search of its view tree. The two
     * buttons are held as TextViews.
     */
    public static class LessonViewHolder {
        public LinearLayout container;
        public ProgressBar progressBar;
        public TextView quizButton;
        public TextView scoreTv;
        public TextView studyButton;
        public TextView titleTv;

        public LessonViewHolder() {
        }
    }
}
