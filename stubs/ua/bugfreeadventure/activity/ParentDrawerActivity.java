/*
 * setContentView also finds the DrawerLayout, before initViews runs.
 */
package ua.bugfreeadventure.activity;

import android.support.v4.widget.DrawerLayout;

/**
 * Stand-in for the unserved ua.bugfreeadventure library, written from its callers: a
 * ParentActivity whose layout holds a DrawerLayout.
 */
public abstract class ParentDrawerActivity extends ParentActivity {
    protected DrawerLayout mDrawerLayout;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        mDrawerLayout = (DrawerLayout) findViewById(getDrawerLayoutRes());
    }

    protected abstract int getDrawerLayoutRes();

    protected abstract int getDrawerGravity();
}
