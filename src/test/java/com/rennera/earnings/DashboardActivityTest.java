/*
 * Drives the dashboard activity against the local test server. When a test needs data, it stores
 * an issued token, opens the activity and runs the main looper until the chart holds data. Checks
 * then read the chart's first data set and description, the static Labels and MetricType, and the
 * metric dialog opened by the bottom button. Expected series are built from the day offset k,
 * counting from 7 days back down to the last day of the range.
 */
package com.rennera.earnings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.ListView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.rennera.earnings.utils.Labels;
import com.rennera.earnings.utils.MetricType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {
    private DashboardActivity activity;
    private LineChart chart;

    /**
     * start returns at once after its first run, so running it before every test starts the server
     * only once.
     */
    @Before
    public void startServer() throws Exception {
        TestServer.start();
    }

    private void open() {
        activity = Robolectric.setupActivity(DashboardActivity.class);
        chart = activity.findViewById(R.id.chart);
    }

    /**
     * The token is stored before the activity opens, so the dashboard's first fetch can use it;
     * waiting on chart data covers the asynchronous reply.
     */
    private void openWithData() throws Exception {
        TestServer.storeIssuedToken();
        open();
        TestServer.waitFor(() -> chart.getData() != null);
    }

    private List<Float> shownValues() {
        List<Float> values = new ArrayList<>();
        for (Entry entry : chart.getData().getDataSetByIndex(0).getValues()) values.add(entry.getY());
        return values;
    }

    /**
     * Clicking the bottom button raises an AlertDialog, and tests pick a metric through its list
     * view by position.
     */
    private ListView pickMetric() {
        activity.findViewById(R.id.bottom_button).performClick();
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    }

    @Test
    public void drawsLastWeeksDailyEarnings() throws Exception {
        openWithData();

        List<Float> expected = new ArrayList<>();
        // After 9:30 the range runs from k = 7 down to 1, giving 7.5, 6.5 and so on to 1.5, seven
        // points; before 9:30 it stops at k = 2, giving six points.
        for (int k = 7; k >= TestServer.lastDayBack(); k--) expected.add(k + 0.5f);
        assertEquals(expected, shownValues());
        assertEquals("Earnings - Last week", chart.getDescription().getText());
        // The first label is the range start as an ISO date.
        assertEquals(LocalDate.now().minusDays(7).toString(), Labels.getLabel(0));
    }

    @Test
    public void lastYearButtonHighlightsAndRefetchesMonthly() throws Exception {
        openWithData();
        Button lastYear = activity.findViewById(R.id.btn_top_right);
        lastYear.performClick();

        // Waiting on the new description makes sure the reply for the new period has arrived, not
        // the old chart still on screen.
        TestServer.waitFor(() -> chart.getDescription().getText().equals("Earnings - Last year"));
        int accent = ContextCompat.getColor(activity, R.color.colorAccent);
        int primary = ContextCompat.getColor(activity, R.color.colorPrimary);
        assertEquals(accent, ((ColorDrawable) lastYear.getBackground()).getColor());
        assertEquals(primary, ((ColorDrawable) activity.findViewById(R.id.btn_top_left).getBackground()).getColor());
        assertEquals(primary, ((ColorDrawable) activity.findViewById(R.id.btn_top_middle).getBackground()).getColor());
        // Monthly labels are year and month: the first seven characters of the ISO date one year
        // back.
        assertEquals(LocalDate.now().minusYears(1).toString().substring(0, 7), Labels.getLabel(0));
    }

    @Test
    public void pickingRpmRedrawsTheRpmRows() throws Exception {
        openWithData();
        ListView metrics = pickMetric();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < metrics.getAdapter().getCount(); i++) items.add((String) metrics.getAdapter().getItem(i));
        assertEquals(Arrays.asList("Earnings", "Ad requests", "RPM", "Impressions"), items);

        // Position 2 in the list is RPM.
        metrics.performItemClick(null, 2, 2);

        // The day k days back earns k + 0.5 euros on 1000 k ad requests.
        List<Float> expected = new ArrayList<>();
        // RPM is earnings per thousand requests. For k = 2 that is 2.5 * 1000 / 2000 = 1.25.
        for (int k = 7; k >= TestServer.lastDayBack(); k--) expected.add((k + 0.5f) * 1000 / (1000 * k));
        List<Float> shown = shownValues();
        // A tolerance absorbs float rounding between the app's computation and this one.
        for (int i = 0; i < expected.size(); i++) assertEquals(expected.get(i), shown.get(i), 0.001f);
        // The size is checked on its own, because the loop only walks the expected points.
        assertEquals(expected.size(), shown.size());
        assertEquals("RPM - Last week", chart.getDescription().getText());
        assertEquals(2, MetricType.getMetricType());
        assertEquals("RPM", ((Button) activity.findViewById(R.id.bottom_button)).getText().toString());
    }

    @Test
    public void pickingAMetricBeforeAnyDataDrawsNothing() {
        open();
        // Without a token no data ever arrives, so picking Impressions at position 3 must leave
        // the chart empty.
        pickMetric().performItemClick(null, 3, 3);
        assertNull(chart.getData());
    }

    @Test
    public void logoutClearsTheTokenAndOpensLogin() throws Exception {
        openWithData();
        activity.findViewById(R.id.logout).performClick();

        assertNull(TestServer.storedToken());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedFetchLogsOut() throws Exception {
        // The server rejects a token it never issued; the dashboard then clears the stored token
        // and finishes towards login.
        TestServer.storeToken("not-issued");
        open();

        TestServer.waitFor(activity::isFinishing);
        assertNull(TestServer.storedToken());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
