/*
 * Shows the privacy policy. policy.html is read from the assets as UTF-8, turned into styled text
 * with Html.fromHtml and placed in the content TextView, under a toolbar whose up arrow acts as
 * back.
 */
package ua.lannodor.handbook.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import ua.bugfreeadventure.activity.ParentActivity;
import ua.lannodor.handbook.R;

public class PolicyActivity extends ParentActivity {
    private Toolbar toolbar;

    @Override
    protected int getMainLayoutRes() {
        return R.layout.activity_policy;
    }

    @Override
    protected int getThemeRes() {
        return R.style.ToolbarAppTheme;
    }

    @Override
    protected void setActionBarSettings() {

    }

    @Override
    protected void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setTitle("Privacy policy");

        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
            toolbar.setTitleTextColor(Color.WHITE);
            setSupportActionBar(toolbar);
        }

        StringBuilder buf = new StringBuilder();
        InputStream html;
        BufferedReader in;

        // A read failure is only logged, which leaves the text view empty.
        try {
            html = getAssets().open("policy.html");
            in = new BufferedReader(new InputStreamReader(html, "UTF-8"));
            String str;

            // readLine strips line ends and nothing is put back, so the HTML markup alone decides
            // the layout. The last word of one line and the first word of the next run together.
            while ((str = in.readLine()) != null) {
                buf.append(str);
            }

            ((TextView) findViewById(R.id.content)).setText(Html.fromHtml(buf.toString()));

            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void initEventListeners() {

    }

    @Override
    protected void nullStartSavingState() {

    }

    @Override
    protected void notNullStartSavingState(Bundle savedInstanceState) {

    }

    @Override
    protected void saveInstanceState(Bundle outState) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like back, and the item is still passed on to the superclass
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
