/*
 * Base for the screens that show one section. It holds the Section that subclasses display and the
 * toolbar handed in by setupToolbar. On every onResume it writes the section's title into the
 * toolbar's title view and has MainActivity's menu mark the section.
 */
package ua.lannodor.handbook.fragment;

import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import ua.lannodor.handbook.R;
import ua.lannodor.handbook.Section;
import ua.lannodor.handbook.activities.MainActivity;

/**
 * A screen of one section. While it is on screen, also after Back, the toolbar shows its title and
 * the contents drawer marks it.
 */
public abstract class SectionFragment extends Fragment {
    protected Section section;
    private Toolbar toolbar;

    /**
     * Must be called before the fragment resumes, since onResume reads toolbar.
     */
    public void setupToolbar(FrameLayout contentLayout, LinearLayout.LayoutParams layoutParams, Toolbar toolbar) {
        // Applies the caller's layout params to the content frame; the fragment does not keep
        // them.
        contentLayout.setLayoutParams(layoutParams);
        this.toolbar = toolbar;
    }

    @Override
    public void onResume() {
        // The host activity must be a MainActivity, or the cast fails.
        super.onResume();
        ((TextView) toolbar.findViewById(R.id.title)).setText(section.getTitle());
        ((MainActivity) getActivity()).getMenu().setSelected(section);
    }
}
