/*
 * Robolectric tests of the main screen against the book the app loads, so the expected titles must
 * match that book. Each test builds a fresh MainActivity and drives it with screen and drawer
 * taps, Back and the toolbar's heads action. After every step it lets the looper and the drawer
 * settle, then reads the toolbar title, the list rows and the drawer's checked row. Drawer rows
 * run in depth-first order: Building an argument (0), The claim (1), The evidence (2), Answering
 * the other side (3), Closing well (4).
 */
package ua.lannodor.handbook.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import ua.lannodor.handbook.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String BUILDING = "Building an argument";

    /**
     * Kept so tests can pause, resume or recreate the activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private ListView screenList() {
        return (ListView) ((ViewGroup) activity.findViewById(R.id.content)).getChildAt(0);
    }

    private ListView drawerList() {
        return (ListView) activity.findViewById(R.id.list);
    }

    private void tap(ListView list, int position) {
        // With a null view and id 0 this still calls the list's item click listener for that
        // position.
        list.performItemClick(null, position, 0);
        settle();
    }

    private void back() {
        activity.onBackPressed();
        settle();
    }

    private void heads() {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_heads, 0);
        settle();
    }

    /** Lets the fragment transactions run and the drawer's animation end. */
    private void settle() {
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // 50 rounds of 10 ms, 500 ms in all; computeScroll steps the drawer's slide each round so
        // an opening or closing finishes.
        for (int i = 0; i < 50; i++) {
            drawer.computeScroll();
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
    }

    private String items(ListView list) {
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            // A ';' follows every item, the last one too, which is why the expected strings end
            // with one.
            items.append(list.getItemAtPosition(i)).append(';');
        }
        return items.toString();
    }

    @Test
    public void headingsOpenSubSectionsAndTexts() {
        assertEquals("Persuasive essays", text(R.id.title));
        assertEquals(BUILDING + ";Answering the other side;Closing well;", items(screenList()));

        tap(screenList(), 0);
        assertEquals(BUILDING, text(R.id.title));
        assertEquals("The claim;The evidence;", items(screenList()));

        // The evidence has no sub-sections, so an article screen with article_text appears instead
        // of a list.
        tap(screenList(), 1);
        assertEquals("The evidence", text(R.id.title));
        assertTrue(text(R.id.article_text).startsWith("Support each reason"));
    }

    @Test
    public void backReturnsLevelByLevelThenCloses() {
        tap(screenList(), 0);
        tap(screenList(), 0);
        // Row 1 is The claim, the first child of Building an argument.
        assertEquals(1, drawerList().getCheckedItemPosition());

        back();
        assertEquals(BUILDING, text(R.id.title));
        assertEquals(0, drawerList().getCheckedItemPosition());
        back();
        assertEquals("Persuasive essays", text(R.id.title));
        // The book itself has no drawer row, so no row is checked.
        assertEquals(ListView.INVALID_POSITION, drawerList().getCheckedItemPosition());

        heads();
        // With the drawer open, Back only closes it; the activity finishes only on the Back after
        // that.
        back();
        assertFalse(activity.isDrawerOpen());
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawerListsEverySectionAndShowsTheTappedOne() {
        heads();
        assertTrue(activity.isDrawerOpen());
        // Children follow right after their parent, so the whole tree reads in depth-first order.
        assertEquals(BUILDING + ";The claim;The evidence;Answering the other side;Closing well;",
                items(drawerList()));

        // Row 2 is The evidence, which opens even though its parent's screen was never shown.
        tap(drawerList(), 2);
        assertEquals("The evidence", text(R.id.title));
        assertFalse(activity.isDrawerOpen());

        heads();
        // A second heads closes the drawer the first one opened.
        heads();
        assertFalse(activity.isDrawerOpen());
    }

    @Test
    public void sectionOfTheSameLevelReplacesTheScreen() {
        tap(screenList(), 1);
        heads();
        // Both Answering the other side and Closing well are at level 0.
        tap(drawerList(), 4);
        assertEquals("Closing well", text(R.id.title));
        // The test expects two back stack entries here, yet a single Back returns to the book's
        // title rather than to Answering the other side.
        assertEquals(2, activity.getSupportFragmentManager().getBackStackEntryCount());

        back();
        assertEquals("Persuasive essays", text(R.id.title));
    }

    @Test
    public void drawerOpensThePrivacyPolicyAndClosesOnReturn() {
        heads();
        activity.findViewById(R.id.policy).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class, intent).setup().get();

        assertEquals("Privacy policy", ((Toolbar) policy.findViewById(R.id.toolbar)).getTitle());
        assertTrue(((TextView) policy.findViewById(R.id.content)).getText().toString().contains("reads no personal data"));
        shadowOf(policy).clickMenuItem(android.R.id.home);
        assertTrue(policy.isFinishing());

        // Pausing and resuming plays the return from the policy screen; the drawer must be closed
        // afterwards.
        controller.pause().resume();
        settle();
        assertFalse(activity.isDrawerOpen());
    }

    @Test
    public void recreatedScreenFillsTheDrawerAgain() {
        tap(screenList(), 0);
        // recreate builds a new MainActivity, so the field is replaced before any further view
        // lookup.
        activity = controller.recreate().get();
        settle();
        // Tapping a drawer row after recreation proves the drawer list was filled again.
        tap(drawerList(), 4);
        assertEquals("Closing well", text(R.id.title));
    }
}
