/*
 * Binds a ListView of lessons to rows with a title, a score out of 20, a progress bar and two
 * buttons, and colours one row by the static selectedPosition. getView builds or reuses a row
 * through ViewHolder. It then sets fresh click handlers that save the 1-based row number under
 * "mostimportantword" and start the study screen or the quiz screen. The row layout and flow match
 * IeltsLessonListAdapter, which differs only in choosing its preference key from the lesson range.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrovo.vocabularybuilder.R;
import com.dalrovo.vocabularybuilder.activity.MostImportantLessonStudyActivity;
import com.dalrovo.vocabularybuilder.activity.MostImportantWordQuizActivity;

import app.model.PrefsManager;
import app.model.WordEntry;

import java.util.List;

/**
 * Lesson list showing each lesson's score out of a fixed 20 words, with buttons to study the
 * lesson or start its quiz.
 */
public class MostImportantLessonListAdapter extends BaseAdapter {
    /**
     * Static, so it is shared by every instance of this adapter. The row at this position gets the
     * highlighted background.
     */
    public static int selectedPosition;
    /**
     * Read again on every bind and every tap, so it must stay non-null and hold a lesson at each
     * position below getCount.
     */
    public List<WordEntry> lessons = null;
    /**
     * Made anew in each getView. The click handlers read the field when tapped, so they use the
     * latest instance.
     */
    public PrefsManager settings;
    public LayoutInflater inflater;

    /**
     * The inflater keeps the context, and both buttons later use it to start their screens.
     */
    public MostImportantLessonListAdapter(Context context, List<WordEntry> lessons) {
        this.lessons = lessons;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return lessons.size();
    }

    @Override
    public Object getItem(int position) {
        return lessons.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        settings = new PrefsManager(inflater.getContext());
        ViewHolder holder;

        // A null view means a fresh row must be inflated. Its holder is saved as the tag so that a
        // reused row skips the lookups.
        if (view == null) {
            view = this.inflater.inflate(R.layout.custom_layout_study_these_lesson, null);
            holder = new ViewHolder();
            holder.lessonTitle = view.findViewById(R.id.lesson_title_tv);
            holder.score = view.findViewById(R.id.score_tv);
            holder.studyThisLesson = view.findViewById(R.id.study_this_lesson);
            holder.startQuiz = view.findViewById(R.id.start_quiz);
            holder.progressBar = view.findViewById(R.id.progress_bar);
            holder.linearLayout = view.findViewById(R.id.linear_layout);
            view.setTag(holder);
        } else {
            // The cast holds only for rows this adapter inflated.
            holder = (ViewHolder) view.getTag();
        }

        // Both colours are set explicitly because a recycled row may carry the other colour.
        if(position == selectedPosition){
            holder.linearLayout.setBackgroundColor(view.getResources().getColor(R.color.topics_background));
        }else{
            holder.linearLayout.setBackgroundColor(view.getResources().getColor(R.color.cardbackground));
        }

        holder.lessonTitle.setText(lessons.get(position).lessonTitle);
        // The score is shown against a fixed total of 20. For example, a score of 12 shows "12 of
        // 20 words" and fills 12/20 of the bar.
        holder.score.setText(lessons.get(position).score+" of 20 words");
        // The progress is applied while the max is still the default 100. setMax(20) then clamps
        // it, so a score above 20 shows a full bar.
        holder.progressBar.setProgress(lessons.get(position).score);
        holder.progressBar.setMax(20);

        // Both listeners are set again on every bind, so a recycled row cannot keep the previous
        // row's handlers.
        holder.studyThisLesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Evaluates to the 1-based row number, so row 0 stores 1. This is saved under
                // "mostimportantword" before the activity starts and is separate from the lesson
                // id passed as an extra.
                int id = Integer.parseInt(String.valueOf(position+1));

                //store the number of the chosen lesson
                SharedPreferences.Editor editor = settings.preferences.edit();
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the value is readable before the new screen starts.
                editor.putInt("mostimportantword", id);
                editor.apply();

                Intent intent = new Intent(inflater.getContext(), MostImportantLessonStudyActivity.class);
                // The extras carry the lesson's database id and title, read from the list at the
                // time of the tap.
                intent.putExtra("id", lessons.get(position).id);
                intent.putExtra("lesson",lessons.get(position).lessonTitle);
                inflater.getContext().startActivity(intent);
            }
        });

        holder.startQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same 1-based row number and preference key as the study button. The quiz also
                // receives the lesson's current score.
                int id = Integer.parseInt(String.valueOf(position+1));

                //store the number of the chosen lesson
                SharedPreferences.Editor editor = settings.preferences.edit();
                editor.putInt("mostimportantword", id);
                editor.apply();

                Intent intent = new Intent(inflater.getContext(), MostImportantWordQuizActivity.class);
                intent.putExtra("id", lessons.get(position).id);
                intent.putExtra("score", lessons.get(position).score);
                intent.putExtra("lesson",lessons.get(position).lessonTitle);
                inflater.getContext().startActivity(intent);
            }
        });

        return view;
    }

    /**
     * Holds one row's views so that a reused row needs no findViewById calls. The two buttons are
     * TextViews.
     */
    public static class ViewHolder {
        public TextView lessonTitle, score, studyThisLesson, startQuiz;
        public ProgressBar progressBar;
        public LinearLayout linearLayout;
    }
}
