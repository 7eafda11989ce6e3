/*
 * Shows a section's direct sub-sections as a plain ListView, one row per sub-section, labelled by
 * Section.toString, that is, by its title. A tap passes the matching Section to the OnHeadSelect
 * given to newInstance, which decides what opens next. The list is rebuilt from section on every
 * onCreateView.
 */
package ua.lannodor.handbook.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import ua.lannodor.handbook.OnHeadSelect;
import ua.lannodor.handbook.Section;

/**
 * Lists the headings of a section's sub-sections; a tap hands the sub-section on.
 */
public class HeadListFragment extends SectionFragment {
    private OnHeadSelect onHeadSelect;

    public static HeadListFragment newInstance(Section section, OnHeadSelect onHeadSelect) {
        HeadListFragment fragment = new HeadListFragment();
        fragment.section = section;
        fragment.onHeadSelect = onHeadSelect;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getContext());
        // The adapter is built on the section's own list, so row positions match the indexes in
        // getSections.
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, section.getSections()));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes the same list the adapter shows, so it maps straight to the
                // tapped sub-section.
                onHeadSelect.select(section.getSections().get(position));
            }
        });
        return list;
    }
}
