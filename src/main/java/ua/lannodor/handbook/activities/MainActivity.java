/*
 * Shows an fb2 book from the assets as a tree of screens. The first body element is wrapped in a
 * root Section, and every section under it is flattened in reading order into the list behind the
 * right-side drawer menu. showFragment puts one section on screen at a time: sections with
 * children get a heading list whose taps come back through select, and leaf sections get their
 * text. Back-stack entries are named after the section level, so moving to a section pops the
 * entry of that level and everything above it before the new one is pushed.
 */
package ua.lannodor.handbook.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import ua.bugfreeadventure.activity.ParentDrawerActivity;
import ua.lannodor.handbook.BuildConfig;
import ua.lannodor.handbook.OnHeadSelect;
import ua.lannodor.handbook.R;
import ua.lannodor.handbook.Section;
import ua.lannodor.handbook.fragment.ArticleTextFragment;
import ua.lannodor.handbook.fragment.HeadListFragment;
import ua.lannodor.handbook.fragment.RightMenuFragment;

public class MainActivity extends ParentDrawerActivity implements OnHeadSelect {
    private TextView title;
    private Toolbar toolbar;
    private RightMenuFragment menu;

    private FrameLayout contentLayout;
    private LinearLayout.LayoutParams layoutParams;

    /**
     * Holds every section below the body in depth-first reading order. The drawer adapter is built
     * from this list, and getContent fills it once, before setAdapter is called.
     */
    private ArrayList<Section> content = new ArrayList<>();

    @Override
    protected int getMainLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected int getThemeRes() {
        return R.style.ToolbarAppTheme;
    }

    @Override
    protected void setActionBarSettings() {
    }

    @Override
    protected int getDrawerGravity() {
        // Gravity.END places the drawer on the end edge; openDrawer and isDrawerOpen read this
        // same value, so changing it moves all three together.
        return Gravity.END;
    }

    @Override
    protected int getDrawerLayoutRes() {
        return R.id.drawer_layout;
    }

    @Override
    protected void initViews() {
        contentLayout = (FrameLayout) findViewById(R.id.content);

        // Match-parent in both directions; these params are handed to each fragment's setupToolbar
        // together with the content frame and the toolbar.
        layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        if (toolbar != null) {
            toolbar.setLogo(null);
            toolbar.inflateMenu(R.menu.menu_text);
            title = (TextView) toolbar.findViewById(R.id.title);
            // Only the heads action toggles the drawer, but returning true consumes every item,
            // including ones this branch ignores.
            toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if (item.getItemId() == R.id.action_heads) {
                        if (isDrawerOpen()) {
                            closeDrawer();
                        } else {
                            openDrawer();
                        }
                    }

                    return true;
                }
            });
        }
    }

    @Override
    protected void initEventListeners() {

    }

    @Override
    protected void nullStartSavingState() {
        // Runs on a fresh start and, through notNullStartSavingState, on a recreated screen. It
        // parses the book, fills the drawer and shows the body as the first screen. Read and parser
        // errors are only logged, so the content area stays empty.
        try {
            DocumentBuilder docBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();

            // считывание всего файла, получение body section'а
            Document doc = docBuilder.parse(getAssets().open(BuildConfig.ESSAY_NAME + ".fb2"));

            // выборка всех секций из body
            NodeList sections = doc.getElementsByTagName("body");

            // берем из заголовка название книги
            String title = ((Element) ((Element) doc.getElementsByTagName("description").item(0))
                    .getElementsByTagName("title-info").item(0))
                    .getElementsByTagName("book-title").item(0).getTextContent();

            // The root wraps the first body element, with -1 and null as its other arguments. Its
            // title comes from the book description rather than the body, and the local title
            // hides the toolbar field of the same name, which stays unchanged.
            Section section = new Section((Element) sections.item(0), -1, null);
            section.setTitle(title);

            // Must run before setAdapter so the drawer receives the complete list.
            getContent(section);

            menu = (RightMenuFragment) getSupportFragmentManager().findFragmentById(R.id.right_menu);
            if (menu != null) {
                menu.setAdapter(content, new OnHeadSelect() {
                    @Override
                    public void select(Section element) {
                        showFragment(element);
                        closeDrawer();
                    }
                });
            }

            // Runs last, because showFragment calls menu.setSelected and needs the adapter already
            // in place.
            showFragment(section);

        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends each child before recursing into it, which gives pre-order: a body with A (children
     * A1, A2) and B yields [A, A1, A2, B]. A null or empty child list ends the recursion, but the
     * list of the section passed in must not be null.
     */
    private void getContent(Section section) {
        ArrayList<Section> heads = section.getSections();

        for (int i = 0; i < heads.size(); i++) {
            Section currentHead = heads.get(i);
            content.add(currentHead);
            if (currentHead.getSections() != null && !currentHead.getSections().isEmpty()) {
                getContent(currentHead);
            }
        }
    }

    @Override
    protected void notNullStartSavingState(Bundle savedInstanceState) {
        // The restored screens kept no section, so the book starts again from its body; showing
        // it pops them before they are drawn.
        nullStartSavingState();
        getSupportFragmentManager().executePendingTransactions();

    }

    @Override
    protected void saveInstanceState(Bundle outState) {

    }

    public void showFragment(Section section) {
        // Pops first, so the new entry replaces the one for the same level instead of stacking
        // beside it.
        handleBackStack(section);

        // menu is used here without a null check, so the drawer fragment must have been found in
        // nullStartSavingState.
        menu.setSelected(section);

        Fragment fragment;
        // Sections that have children get a heading list that calls back into this activity's
        // select; leaf sections show their text.
        if (section.hasSections()) {
            fragment = HeadListFragment.newInstance(section, this);
            ((HeadListFragment) fragment).setupToolbar(contentLayout, layoutParams, toolbar);
        } else {
            fragment = ArticleTextFragment.newInstance(section);
            ((ArticleTextFragment) fragment).setupToolbar(contentLayout, layoutParams, toolbar);
        }

        // The level string names the entry. handleBackStack and onBackPressed both rely on each
        // shown screen adding exactly one entry.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, fragment)
                .attach(fragment)
                .addToBackStack(String.valueOf(section.getLevel()))
                .commit();
    }

    /**
     * With entries named [-1, 0, 1], showing a level-0 section matches the entry named 0 and pops
     * it together with everything above it, leaving [-1] before showFragment pushes 0 again. Pops
     * are queued rather than run at once, so this loop still counts the old entries.
     */
    private void handleBackStack(Section section) {
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
            if (String.valueOf(section.getLevel()).equals(fm.getBackStackEntryAt(i).getName())) {
                fm.popBackStack(String.valueOf(section.getLevel()), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        }
    }

    @Override
    public void select(Section element) {
        showFragment(element);
        closeDrawer();
    }

    @Override
    public void onBackPressed() {
        // More than one entry means there is a screen to return to. The last remaining entry is
        // the first screen, so back then closes an open drawer or ends the activity rather than
        // emptying the content frame.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            super.onBackPressed();
        } else {
            if (isDrawerOpen()) {
                closeDrawer();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen starts with the drawer shut.
        closeDrawer();
    }

    public RightMenuFragment getMenu() {
        return menu;
    }

    public void closeDrawer() {
        // closeDrawers shuts every drawer in the layout, not only the one on the end edge.
        mDrawerLayout.closeDrawers();
    }

    public void openDrawer() {
        mDrawerLayout.openDrawer(getDrawerGravity());
    }

    public boolean isDrawerOpen() {
        return mDrawerLayout.isDrawerOpen(getDrawerGravity());
    }
}
