/*
 * Shows lessons in a list where each row has a title, a score out of 20 with a matching progress
 * bar, and study and quiz buttons. getView inflates a row only when no recycled view is offered,
 * and caches the row's child views in a ViewHolder stored as the view's tag. Both buttons save the
 * row's 1-based position under a key chosen by EssentialLessonListActivity.lessonRange. The study
 * button then opens the study screen with the lesson's id and title. The quiz button opens the
 * quiz screen with the same extras plus the score.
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
import com.dalrovo.vocabularybuilder.activity.EssentialLessonListActivity;
import com.dalrovo.vocabularybuilder.activity.EssentialLessonQuizActivity;
import com.dalrovo.vocabularybuilder.activity.EssentialLessonStudyActivity;

import java.util.List;

import app.model.PrefsManager;
import app.model.WordEntry;
import app.util.StringHelper;

public class LessonListAdapter extends BaseAdapter {

    /**
     * Static, so every instance of this adapter shares it. The row whose position equals it gets
     * the highlight background; nothing in this class changes it.
     */
    public static int selectedPos = 0;

    /**
     * Rebuilt on every getView call, so click handlers on any row write through the instance made
     * by the latest call.
     */
    public PrefsManager prefs;
    /**
     * Held by reference, so changes to the caller's list show only after the list view refreshes.
     */
    public List<WordEntry> lessons = null;

    public LayoutInflater inflater;

    /**
     * Caches a row's child views so a recycled row needs no findViewById lookups.
     */
    public static class ViewHolder {
        public TextView  titleView;
        public TextView scoreView;
        public TextView studyButton;
        public TextView quizButton;
        public ProgressBar progressBar;
        public LinearLayout layout;
    }

    public LessonListAdapter(Context context, List<WordEntry> lessons) {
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
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        prefs = new PrefsManager(inflater.getContext());

        ViewHolder holder;

        if (convertView == null) {
            // With a null parent, the layout root's params are not resolved against the list view.
            convertView = inflater.inflate(R.layout.custom_layout_study_these_lesson, null);
            holder = new ViewHolder();
            holder.titleView = convertView.findViewById(R.id.lesson_title_tv);
            holder.scoreView = convertView.findViewById(R.id.score_tv);
            holder.studyButton = convertView.findViewById(R.id.study_this_lesson);
            holder.quizButton = convertView.findViewById(R.id.start_quiz);
            holder.progressBar = convertView.findViewById(R.id.progress_bar);
            holder.layout = convertView.findViewById(R.id.linear_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set a colour because a recycled row may still carry the highlight from its
        // earlier position.
        if (position == selectedPos) {
            holder.layout.setBackgroundColor(convertView.getResources().getColor(R.color.topics_background));
        } else {
            holder.layout.setBackgroundColor(convertView.getResources().getColor(R.color.cardbackground));
        }

        holder.titleView.setText(lessons.get(position).lessonTitle);
        // A score of 7 gives "7 of 20 words" and, once the max is set to 20, a bar
        // seven-twentieths full.
        holder.scoreView.setText(String.valueOf(lessons.get(position).score) + " of 20 words");
        holder.progressBar.setProgress(lessons.get(position).score);
        holder.progressBar.setMax(20);
        holder.studyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved positions are 1-based, so the first row (position 0) stores 1. "phaseone"
                // and "phasetwo" each pick their own key, and any other lessonRange value falls
                // through to the phase 3 key.
                int finalIndex = Integer.parseInt(String.valueOf(position + 1));

                if (EssentialLessonListActivity.lessonRange.equals("phaseone")) {
                    StringHelper.savePrefInt(prefs.preferences, "setEssentialPhase1ListPos", finalIndex);
                } else if (EssentialLessonListActivity.lessonRange.equals("phasetwo")) {
                    StringHelper.savePrefInt(prefs.preferences, "setEssentialPhase2ListPos", finalIndex);
                } else {
                    StringHelper.savePrefInt(prefs.preferences, "setEssentialPhase3ListPos", finalIndex);
                }

                int id = lessons.get(position).id;
                String lesson = lessons.get(position).lessonTitle;

                Intent i = new Intent(inflater.getContext(), EssentialLessonStudyActivity.class);
                i.putExtra("id", id);
                i.putExtra("lesson", lesson);
                inflater.getContext().startActivity(i);
            }
        });

        holder.quizButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the same value under the same key as the study button, so either button
                // leaves the same saved position.
                int finalIndex = Integer.parseInt(String.valueOf(position + 1));

                if (EssentialLessonListActivity.lessonRange.equals("phaseone")) {
                    StringHelper.savePrefInt(prefs.preferences, "setEssentialPhase1ListPos", finalIndex);
                } else if (EssentialLessonListActivity.lessonRange.equals("phasetwo")) {
                    StringHelper.savePrefInt(prefs.preferences, "setEssentialPhase2ListPos", finalIndex);
                } else {
                    StringHelper.savePrefInt(prefs.preferences, "setEssentialPhase3ListPos", finalIndex);
                }
                int id = lessons.get(position).id;
                int score = lessons.get(position).score;
                String lesson = lessons.get(position).lessonTitle;

                // Unlike the study screen, the quiz screen also receives the lesson's current
                // score.
                Intent i = new Intent(inflater.getContext(), EssentialLessonQuizActivity.class);
                i.putExtra("id", id);
                i.putExtra("score", score);
                i.putExtra("lesson", lesson);
                inflater.getContext().startActivity(i);
            }
        });
        return convertView;
    }
}
