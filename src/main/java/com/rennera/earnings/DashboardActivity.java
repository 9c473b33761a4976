/*
 * Shows a line chart of one earnings metric over a chosen time window, fetched from the chart API
 * with the token stored at login. Three top buttons pick the period, and the bottom button opens a
 * dialog that picks the metric. Both paths share the currentPeriod, currentMetric and dataSets
 * fields. getChartData fetches labels and datasets for the period, and updateChartData rebuilds
 * the chart from the cached datasets, so changing the metric needs no new request. A reply without
 * a body or a network failure clears the token and returns to LoginActivity.
 */
package com.rennera.earnings;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;

import com.rennera.earnings.network.ChartApi;
import com.rennera.earnings.network.NetworkClient;
import com.rennera.earnings.responses.ChartResponse;
import com.rennera.earnings.responses.Datasets;
import com.rennera.earnings.utils.DateHelpers;
import com.rennera.earnings.utils.Labels;
import com.rennera.earnings.utils.MetricType;
import com.rennera.earnings.utils.chart.BalloonMarkerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Ids of the period buttons; onClick expects each button's tag to be its period index as a
     * string, which it parses into currentPeriod.
     */
    private static final int[] BUTTON_IDS = {
            R.id.btn_top_left,
            R.id.btn_top_middle,
            R.id.btn_top_right
    };

    /**
     * Selected period index: 0 is described as last week, 1 as last month and any other value as
     * last year, and 2 switches the request to monthly intervals.
     */
    private int currentPeriod = 0;
    /**
     * Selected metric index 0 to 3, in the same order as the dialog items and the switch cases in
     * getEntriesForCurrentMetric and getLabelForCurrentMetric.
     */
    private int currentMetric = 0;

    private LineChart chart;
    private List<Button> topButtons;
    Button bottomBtn;

    /**
     * Datasets from the last accepted chart reply; null until one arrives, which makes
     * updateChartData return without drawing.
     */
    private Datasets dataSets;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().hide();

        setContentView(R.layout.activity_dashboard);
        
        Button logout = findViewById(R.id.logout);

        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backToLogin();
            }
        });

        topButtons = new ArrayList<>();

        for (int bId: BUTTON_IDS) {
            Button button = this.findViewById(bId);
            button.setOnClickListener(this);
            topButtons.add(button);
        }

        bottomBtn = this.findViewById(R.id.bottom_button);
        bottomBtn.setOnClickListener(this);

        chart = this.findViewById(R.id.chart);

        BalloonMarkerView balloonMarkerView = new BalloonMarkerView(this, R.layout.balloon_marker_view_layout);

        chart.setMarkerView(balloonMarkerView);

        // Called last because the reply handler draws into chart, which must already be looked up
        // by then.
        getChartData();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bottom_button) {
            // Set new metric
            displayMetricPopup();
        } else {
            // Set new time window (change highlighted button on click)
            for (Button b: topButtons) {
                // Every period button is reset to the primary color before the clicked one gets
                // the accent color, so only one stays highlighted.
                b.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null));
            }

            view.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.colorAccent, null));

            // The tag must be a String holding an integer, otherwise the cast or the parse throws.
            currentPeriod = Integer.parseInt((String) view.getTag());
            getChartData();
        }
    }

    private void getChartData() {
        SharedPreferences sharedPref = getSharedPreferences(getResources().getString(R.string.renneRaSharedPreference), MODE_PRIVATE);
        // Without a stored token nothing is requested and the chart keeps whatever it already
        // shows.
        String token = sharedPref.getString("token", null);

        if (token != null) {
            ChartApi api = NetworkClient.getRetrofitClient().create(ChartApi.class);

            String fromDate = DateHelpers.parsePeriodToDate(currentPeriod);
            // The end date always comes from period index 3, so only the start date follows the
            // selection.
            String toDate = DateHelpers.parsePeriodToDate(3);
            String interval = currentPeriod == 2 ? "monthly" : "daily";

            // Copied to a final local so the callback can compare it with the live field; tapping
            // period 1 and then 2 drops the period 1 reply if it arrives after the second tap.
            final int requestedPeriod = currentPeriod;
            Call<ChartResponse> request = api.getChart("Bearer " + token, fromDate, toDate, interval);
            request.enqueue(new Callback<ChartResponse>() {
                @Override
                public void onResponse(@NonNull Call<ChartResponse> call, @NonNull Response<ChartResponse> response) {
                    // A reply for a period that is no longer selected is ignored.
                    if (requestedPeriod != currentPeriod) return;
                    ChartResponse chartResponse = response.body();

                    if (response.body() != null) {
                        if (chartResponse != null) {
                            dataSets = chartResponse.getDatasets();
                            Labels.setLabels(chartResponse.getLabels());
                            updateChartData();
                            return;
                        }
                    }
                    // Any other reply without a body, including HTTP errors, logs the user out. So
                    // does a network failure below.
                    backToLogin();
                }

                @Override
                public void onFailure(@NonNull Call<ChartResponse> call, @NonNull Throwable t) {
                    backToLogin();
                }
            });
        }
    }

    private void updateChartData() {
        // Guards against a metric being picked before any chart reply has been accepted.
        if (dataSets == null) return;

        ArrayList<Entry> values = getEntriesForCurrentMetric();
        String label = getLabelForCurrentMetric();
        LineDataSet lineDataSet = new LineDataSet(values, label);
        lineDataSet.setColor(ContextCompat.getColor(this, R.color.colorPrimary));
        lineDataSet.setValueTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        chart.getXAxis().setEnabled(false);
        chart.getAxisRight().setEnabled(false);

        LineData data = new LineData(lineDataSet);
        data.setDrawValues(false);

        chart.setData(data);
        chart.animateX(2500);

        chart.getDescription().setText(getChartDescription());

        chart.invalidate();
    }

    private void displayMetricPopup() {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
        builderSingle.setTitle("Select metric type");

        // Items are added in the order 0 to 3 that currentMetric and the switch methods assume;
        // reordering them would pair the wrong rows with the wrong label.
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_singlechoice);
        arrayAdapter.add(getString(R.string.earnings));
        arrayAdapter.add(getString(R.string.adRequest));
        arrayAdapter.add(getString(R.string.adResuestRpm));
        arrayAdapter.add(getString(R.string.impressions));

        builderSingle.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String strName = arrayAdapter.getItem(which);
                // getPosition returns the index of the first item equal to the tapped text, which
                // matches which as long as the four strings differ.
                int metric = arrayAdapter.getPosition(strName);

                MetricType.setMetricType(metric);
                currentMetric = metric;
                bottomBtn.setText(strName);
                // Redraws from the cached dataSets without a new request.
                updateChartData();
            }
        });

        builderSingle.show();
    }

    private ArrayList<Entry> getEntriesForCurrentMetric() {
        List<String> valuesArr;
        // Ad request RPM rows arrive as Doubles and are turned into strings, so one parsing loop
        // serves all four metrics.
        switch (currentMetric) {
            case 0:
                valuesArr = dataSets.getEarnings().getRows();
                break;
            case 1:
                valuesArr = dataSets.getAdRequests().getRows();
                break;
            case 2:
                valuesArr = new ArrayList<>();

                for (Double i : dataSets.getAdRequestRpm().getRows()) {
                    valuesArr.add(i.toString());
                }
                break;
            default:
                valuesArr = dataSets.getAdImpressions().getRows();
                break;
        }

        ArrayList<Entry> values = new ArrayList<>();
        for (String v: valuesArr) {
            try {
                // x is the running count, giving 0, 1, 2 in row order. Integer parsing is tried
                // first; "3.5", or a Double rendered as "4.0", throws and falls back to
                // Float.parseFloat, giving 3.5f or 4.0f.
                values.add(new Entry(values.size(), Integer.parseInt(v)));
            } catch (Exception e) {
                values.add(new Entry(values.size(), Float.parseFloat(v)));
            }
        }

        return values;
    }

    private String getLabelForCurrentMetric() {
        switch (currentMetric) {
            case 0:
                return getString(R.string.earnings);
            case 1:
                return getString(R.string.adRequest);
            case 2:
                return getString(R.string.adResuestRpm);
            default:
                return getString(R.string.impressions);
        }
    }

    private String getChartDescription() {
        // For metric 0 and period 0 this gives the earnings label, " - ", then the last-week text.
        String description = getLabelForCurrentMetric();
        description += " - ";
        switch (currentPeriod) {
            case 0: description += getString(R.string.lastWeek); break;
            case 1: description += getString(R.string.lastMonth); break;
            default: description += getString(R.string.lastYear); break;
        }

        return description;
    }

    private void backToLogin() {
        SharedPreferences sharedPref = getSharedPreferences(getResources().getString(R.string.renneRaSharedPreference), MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Writing null removes the token, so getChartData and the widget both treat the user as
        // logged out afterwards.
        editor.putString("token", null);
        editor.apply();

        // The dashboard is finished so it does not stay in the back stack under the login screen.
        finish();
        startActivity(new Intent(DashboardActivity.this, LoginActivity.class));
    }
}
