/*
 * onCreate applies the theme before super.onCreate, and the presence of saved state picks which
 * restore hook runs.
 */
package ua.bugfreeadventure.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Stand-in for the unserved ua.bugfreeadventure library, written from its callers: an activity
 * that sets its theme and layout, then runs its set-up steps in a fixed order.
 */
public abstract class ParentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(getThemeRes());
        super.onCreate(savedInstanceState);
        setContentView(getMainLayoutRes());
        initViews();
        setActionBarSettings();
        initEventListeners();
        if (savedInstanceState == null) {
            nullStartSavingState();
        } else {
            notNullStartSavingState(savedInstanceState);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveInstanceState(outState);
    }

    protected abstract int getMainLayoutRes();

    protected abstract int getThemeRes();

    protected abstract void initViews();

    protected abstract void setActionBarSettings();

    protected abstract void initEventListeners();

    protected abstract void nullStartSavingState();

    protected abstract void notNullStartSavingState(Bundle savedInstanceState);

    protected abstract void saveInstanceState(Bundle outState);
}
