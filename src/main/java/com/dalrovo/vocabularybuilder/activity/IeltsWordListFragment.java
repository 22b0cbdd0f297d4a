/*
 * One tab's word list. It is filled once from the module's words, then rebuilt on every text
 * change with either the whole module or the search results for the typed text. Each change
 * replaces the adapter outright instead of updating a list held by the old one.
 */
package com.dalrovo.vocabularybuilder.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.dalrovo.vocabularybuilder.R;

import app.adapter.IeltsWordListAdapter;
import app.data.WordDao;

/**
 * One tab of IeltsAllWordActivity: the words of the IELTS module named in the "module" argument,
 * narrowed to those starting with the typed text.
 */
public class IeltsWordListFragment extends Fragment {
    public EditText searchEditText;
    public ImageView clearButton;
    public ListView listView;
    public WordDao wordDatabase;
    public String module;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ielts_word_list, container, false);
        // The "module" argument is read without a check, so the fragment must be created with
        // arguments that hold it.
        module = getArguments().getString("module");
        listView = view.findViewById(R.id.listViewSearch);
        searchEditText = view.findViewById(R.id.etSearch);
        clearButton = view.findViewById(R.id.clear_text);
        wordDatabase = WordDao.getInstance(getActivity());
        // The same database object serves both the first fill and every later search.
        wordDatabase.openDatabase();

        listView.setAdapter(new IeltsWordListAdapter(getActivity(), wordDatabase.getIeltsWordsByModule(module)));

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, typing "ab" in the academic tab shows abstract and abolish, as
                // AllWordsTest checks.
                String query = s.toString();
                // An empty box shows the whole module again.
                listView.setAdapter(new IeltsWordListAdapter(getActivity(), query.isEmpty()
                        ? wordDatabase.getIeltsWordsByModule(module) : wordDatabase.searchIeltsWords(query, module)));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Setting empty text fires onTextChanged, which puts the whole module back.
        clearButton.setOnClickListener(v -> searchEditText.setText(""));
        return view;
    }
}
