/*
 * Inflates the article layout and fills its title and text views from the section handed to
 * newInstance. The text keeps the blank lines that Section puts between paragraphs.
 */
package ua.lannodor.handbook.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ua.lannodor.handbook.R;
import ua.lannodor.handbook.Section;

/**
 * Shows the title and the text of a section without sub-sections.
 */
public class ArticleTextFragment extends SectionFragment {

    public static ArticleTextFragment newInstance(Section section) {
        ArticleTextFragment fragment = new ArticleTextFragment();
        // onCreateView reads this field, so the fragment must be made through newInstance.
        fragment.section = section;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_article, container, false);
        ((TextView) view.findViewById(R.id.article_title)).setText(section.getTitle());
        ((TextView) view.findViewById(R.id.article_text)).setText(section.getText());
        return view;
    }
}
