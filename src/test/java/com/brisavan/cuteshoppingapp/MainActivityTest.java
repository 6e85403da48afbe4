/*
 * Robolectric tests that start the package's launcher activity and drive it by clicking views
 * found by their visible text, then check the percent label, the result label, price field focus
 * and the intent the store button sends.
 */
package com.brisavan.cuteshoppingapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Activity activity;
    private TextView price;

    @Before
    public void start() throws Exception {
        // A null launch intent here, when no launcher activity is declared, makes the next line
        // fail.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.brisavan.cuteshoppingapp");
        activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        price = activity.findViewById(R.id.priceEditText);
    }

    private View find(String word) {
        ArrayList<View> views = new ArrayList<>();
        price.getRootView().findViewsWithText(views, word, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first match in view-tree order; a word with no match throws.
        return views.get(0);
    }

    private void click(String... words) {
        for(String word : words) {
            find(word).performClick();
        }
    }

    private String text(int id) {
        return activity.<TextView>findViewById(id).getText().toString();
    }

    @Test
    public void clear() {
        price.setText("12.5");
        click("Clear");
        assertEquals("", price.getText().toString());
    }

    @Test
    public void steps() {
        click("-1");
        assertEquals("0 %", text(R.id.percentTextView));
        // Twenty-one steps of 5 reach 105 if nothing clamps, so "100 %" shows the upper limit
        // holds.
        for(int i = 0; i < 21; i++) {
            click("+5");
        }
        assertEquals("100 %", text(R.id.percentTextView));
        // From 100: minus 5 gives 95, minus 1 gives 94, plus 1 gives 95 again.
        click("-5", "-1", "+1");
        assertEquals("95 %", text(R.id.percentTextView));
    }

    @Test
    public void calculate() {
        find("Calculate").requestFocus();
        click("Calculate");
        assertEquals("", text(R.id.resultTextView));
        assertTrue(price.hasFocus());
        price.setText("50");
        click("+5", "Calculate");
        // A price of 50 less 5 % is 47.50, shown to two decimals.
        assertEquals("47.50", text(R.id.resultTextView));
    }

    @Test
    public void store() {
        click("Store");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.example.puzzleapp", intent.getDataString());
        // With resolution checks on, an intent no installed app handles throws, so the second
        // click passes only if the handler contains that failure.
        shadowOf(activity.getApplication()).checkActivities(true);
        click("Store");
    }
}
