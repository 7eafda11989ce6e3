/*
 * The drawer fragment. onCreateView inflates the layout, keeps its ListView and makes the policy
 * entry start PolicyActivity. setAdapter later fills that list with a flat list of sections and
 * sends taps to an OnHeadSelect, and setSelected marks the row of the section on screen. Both use
 * list, so they work only after onCreateView. setSelected also needs sections, so setAdapter must
 * come first.
 */
package ua.lannodor.handbook.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import ua.lannodor.handbook.OnHeadSelect;
import ua.lannodor.handbook.R;
import ua.lannodor.handbook.Section;
import ua.lannodor.handbook.activities.PolicyActivity;

/**
 * The contents drawer: every section, a sub-section set in by its level, the one on screen
 * marked, and below them an entry that opens the privacy policy.
 */
public class RightMenuFragment extends Fragment {
    private ListView list;
    /**
     * The same list the adapter shows, kept to turn a tap or a Section into a position.
     */
    private ArrayList<Section> sections;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_right_menu, container, false);
        list = (ListView) view.findViewById(R.id.list);
        view.findViewById(R.id.policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PolicyActivity.class));
            }
        });
        return view;
    }

    public void setAdapter(final ArrayList<Section> sections, final OnHeadSelect onHeadSelect) {
        this.sections = sections;
        // The activated row layout shows the checked state that setSelected sets through
        // setItemChecked.
        list.setAdapter(new ArrayAdapter<Section>(getContext(), android.R.layout.simple_list_item_activated_1, sections) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // 16 dp per level plus 16 dp, in pixels: a level 1 section on a density 2 screen
                // gets (1 + 1) * 16 * 2 = 64 px, and a level 0 one gets 32 px; the cast drops any
                // fraction.
                int indent = (int) ((1 + getItem(position).getLevel()) * 16 * getResources().getDisplayMetrics().density);
                // Set on every call because a recycled convertView still carries the padding of
                // the row it showed before.
                view.setPadding(indent, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
                return view;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks the section up in the kept list; the position is the same as in the
                // adapter.
                onHeadSelect.select(sections.get(position));
            }
        });
    }

    public void setSelected(Section section) {
        // Section does not override equals, so indexOf matches only the same object, not another
        // section with the same title.
        int position = sections.indexOf(section);
        if (position < 0) {
            // The book itself has no entry, so nothing stays marked.
            list.setItemChecked(list.getCheckedItemPosition(), false);
        } else {
            // The tests show the previous row losing its mark when a new one is checked.
            list.setItemChecked(position, true);
        }
    }
}
