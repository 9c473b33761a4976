/*
 * Exercises the home-screen widget through Robolectric's app widget shadow. Each test creates one
 * widget instance, then reads its text views or clicks its buttons. Updates arrive asynchronously
 * from the test server, so each step waits on the period title before reading the totals. Expected
 * totals are derived from the server's per-day figures for the day offset k.
 */
package com.rennera.earnings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.TextView;

import com.rennera.earnings.utils.DateHelpers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class EarningAppWidgetTest {
    private Application context;
    private ShadowAppWidgetManager widgets;
    private int widgetId;

    @Before
    public void placeWidget() throws Exception {
        TestServer.start();
        context = RuntimeEnvironment.getApplication();
        widgets = shadowOf(AppWidgetManager.getInstance(context));
        // createWidget runs the provider and inflates the widget layout, giving a view that tests
        // can inspect and click.
        widgetId = widgets.createWidget(EarningAppWidget.class, R.layout.earning_app_widget);
    }

    private String shown(int id) {
        return ((TextView) widgets.getViewFor(widgetId).findViewById(id)).getText().toString();
    }

    private void click(int id) {
        widgets.getViewFor(widgetId).findViewById(id).performClick();
    }

    /** Taps a period button and waits for the widget to show the new period's title. */
    private void step(int button, String title) throws Exception {
        click(button);
        TestServer.waitFor(() -> shown(R.id.widgetPeriod).equals(title));
    }

    @Test
    public void withoutTotalsAsksForALogin() {
        // With no token stored, the widget shows a login prompt and leaves the earnings text
        // empty.
        assertEquals("Login to activate widget", shown(R.id.widgetPeriod));
        assertEquals("", shown(R.id.widgetEarnings));
    }

    @Test
    public void updateShowsTheTotalsOfItsPeriodAndButtonsStepThePeriods() throws Exception {
        TestServer.storeIssuedToken();
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetId});
        // A standard update broadcast naming this widget id makes the provider fetch the totals.
        context.sendBroadcast(update);

        // Yesterday: the day k = 1 back has 1000 ad requests, 500 impressions and 1.50 euros; before
        // 9:30 it is the day before, k = 2.
        String yesterday = DateHelpers.itsPastNineThirty() ? "YESTERDAY" : "DAY BEFORE YESTERDAY";
        TestServer.waitFor(() -> shown(R.id.widgetPeriod).equals(yesterday));
        int k = TestServer.lastDayBack();
        assertEquals(String.format("%.2f", k + 0.5), shown(R.id.widgetEarnings));
        // RPM is earnings per thousand requests: for k = 1 that is 1.5 / 1 = 1.50, and for k = 2
        // it is 2.5 / 2 = 1.25.
        assertEquals(String.format("%.2f", (k + 0.5) / k), shown(R.id.widgetRpm));
        assertEquals(String.valueOf(500 * k), shown(R.id.widgetImpressions));

        // Left from yesterday wraps to last month; right from there wraps back.
        step(R.id.widget_left_btn, "LAST MONTH");
        step(R.id.widget_right_btn, yesterday);
        step(R.id.widget_right_btn, "LAST WEEK");
        // Last week: the days from 7 back to the last day of the range.
        long impressions = 0;
        // With k = 1 the week sums 500 * (7 + 6 + ... + 1) = 14000 impressions.
        for (int day = 7; day >= k; day--) impressions += 500 * day;
        assertEquals(String.valueOf(impressions), shown(R.id.widgetImpressions));
    }

    @Test
    public void tappingTheWidgetOpensTheApp() {
        // Tapping the widget's root opens the launcher activity, which runs its own token check.
        click(R.id.openWidget);
        Intent opened = shadowOf(context).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
    }
}
