/*
 * Home screen widget that shows cached earnings, RPM and impressions totals for yesterday, the
 * last week or the last month. Totals and the selected period live in the "WIDGET" shared
 * preferences. onUpdate only draws from that cache, while getTotalsForPeriod fetches fresh totals
 * with the login token, stores them and then calls onUpdate. The left and right buttons send
 * update broadcasts back to this provider with a "customInfo" extra, which onReceive uses to step
 * the period before refetching. An empty cached earnings value makes the widget show a login
 * prompt.
 */
package com.rennera.earnings;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.RemoteViews;

import com.rennera.earnings.network.ChartApi;
import com.rennera.earnings.network.NetworkClient;
import com.rennera.earnings.responses.ChartResponse;
import com.rennera.earnings.responses.Totals;
import com.rennera.earnings.utils.DateHelpers;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementation of App Widget functionality.
 */
public class EarningAppWidget extends AppWidgetProvider {

    /**
     * Indexed by the stored period 0 to 2, both for the widget title and for the analytics
     * attribute.
     */
    private String[] periodTitles = {"yesterday", "last week", "last month"};

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            // Every widget id gets the same period and totals, since the cache is not keyed by id.
            int currentPeriod = getCurrentPeriod(context);
            String earningValue = getTotal(context, "earnings");
            String rpmValue = getTotal(context, "rpm");
            String impressionsValue = getTotal(context, "impressions");

            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.earning_app_widget);
            // Empty is getTotal's default, meaning no totals were ever cached.
            if (earningValue.equals("")) {
                views.setTextViewText(R.id.widgetPeriod, "Login to activate widget");
            } else {
                String periodName = periodTitles[currentPeriod].toUpperCase();
                // Before the time checked by itsPastNineThirty, the period 0 title reads as the
                // day before yesterday.
                views.setTextViewText(R.id.widgetPeriod,
                        DateHelpers.itsPastNineThirty() || currentPeriod != 0 ?
                        periodName : "DAY BEFORE YESTERDAY");
            }
            views.setTextViewText(R.id.widgetEarnings, earningValue);
            views.setTextViewText(R.id.widgetRpm, rpmValue);
            views.setTextViewText(R.id.widgetImpressions, impressionsValue);

            // Distinct request codes 0 and 1 keep the two broadcasts as separate PendingIntents;
            // with equal codes the intents would match, because extras are ignored in that
            // comparison, and FLAG_UPDATE_CURRENT would give both buttons the last action.
            views.setOnClickPendingIntent(R.id.widget_left_btn, getPendingSelfIntent(context, LEFT_BTN, appWidgetIds, 0));
            views.setOnClickPendingIntent(R.id.widget_right_btn, getPendingSelfIntent(context, RIGHT_BTN, appWidgetIds, 1));
            // Tapping this area opens MainActivity.
            views.setOnClickPendingIntent(R.id.openWidget, PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), 0));

            appWidgetManager.updateAppWidget(appWidgetId, views);

            Answers.getInstance().logCustom(new CustomEvent("Widget").putCustomAttribute("Type", "init"));
        }
    }

    private static final String LEFT_BTN = "leftWidgetBtnClicked";
    private static final String RIGHT_BTN = "rightWidgetBtnClicked";

    @Override
    public void onReceive(Context context, Intent intent) {
        AppWidgetManager mgr = AppWidgetManager.getInstance(context);
        // Both the system update broadcasts and the button intents carry widget ids, so both are
        // routed to a fresh fetch here instead of to the superclass.
        if (intent.hasExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)) {
            int[] appWidgetIds = intent.getExtras().getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS);
            if (intent.hasExtra("customInfo")) {
                // Any value other than LEFT_BTN steps the period forward.
                String text = intent.getExtras().getString("customInfo", LEFT_BTN);
                int currentPeriod = getCurrentPeriod(context);
                if (text.equals(LEFT_BTN)) {
                    setCurrentPeriod(context, currentPeriod - 1);
                } else {
                    setCurrentPeriod(context, currentPeriod + 1);
                }
            }

            // Runs whether or not the period changed, so a plain update broadcast also refetches.
            getTotalsForPeriod(context, mgr, appWidgetIds);
        } else {
            super.onReceive(context, intent);
        }
    }

    /**
     * Builds an update broadcast aimed at this provider, carrying all widget ids and the button
     * action as "customInfo".
     */
    protected static PendingIntent getPendingSelfIntent(Context context, String action, int[] ids, int uniqueCode) {
        Intent intent = new Intent(context, EarningAppWidget.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        intent.putExtra("customInfo", action);

        return PendingIntent.getBroadcast(context, uniqueCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private int getCurrentPeriod(Context context) {
        SharedPreferences sp = context.getSharedPreferences("WIDGET", Context.MODE_PRIVATE);
        return sp.getInt("currentPeriod", 0);
    }
    private void setCurrentPeriod(Context context, int period) {
        // Wraps around: from 0 the left button gives -1, stored as 2; from 2 the right button
        // gives 3, stored as 0.
        if (period > 2) period = 0;
        if (period < 0) period = 2;

        SharedPreferences sp = context.getSharedPreferences("WIDGET", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("currentPeriod", period);

        Answers.getInstance().logCustom(
                new CustomEvent("Widget")
                        .putCustomAttribute("Type", "changedView")
                        .putCustomAttribute("view", periodTitles[period]));

        editor.apply();
    }

    private String getTotal(Context context, String type) {
        SharedPreferences sp = context.getSharedPreferences("WIDGET", Context.MODE_PRIVATE);
        return sp.getString(type, "");
    }
    private void setTotal(Context context, String type, String value) {
        SharedPreferences sp = context.getSharedPreferences("WIDGET", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(type, value);
        editor.apply();
    }

    private void getTotalsForPeriod(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        SharedPreferences sharedPref = context.getSharedPreferences(context.getResources().getString(R.string.renneRaSharedPreference), Context.MODE_PRIVATE);
        String token = sharedPref.getString("token", null);

        // Without a token the widget just redraws from the cache, which shows the login prompt if
        // nothing was ever cached.
        if (token != null) {
            ChartApi api = NetworkClient.getRetrofitClient().create(ChartApi.class);

            int currentPeriod = getCurrentPeriod(context);
            Log.v("RenneRa", "getTotalsForPeriod currentPeriod: " + currentPeriod);

            String date1 = DateHelpers.parsePeriodToDateForWidget(currentPeriod);
            String date2 = DateHelpers.parsePeriodToDateForWidget(3);
            // Only the reply's totals are read here, not its per-interval rows.
            String interval = "monthly";

            Log.v("RenneRa", "date1: " + date1);
            Log.v("RenneRa", "date2: " + date2);

            Call<ChartResponse> request = api.getChart("Bearer " + token, date1, date2, interval);
            request.enqueue(new Callback<ChartResponse>() {
                @Override
                public void onResponse(@NonNull Call<ChartResponse> call, @NonNull Response<ChartResponse> response) {
                    ChartResponse chartResponse = response.body();

                    if (response.body() != null) {
                        if (chartResponse != null) {
                            Totals totals = chartResponse.getTotals();
                            setTotal(context, "earnings", totals.getEarnings());
                            setTotal(context, "rpm", totals.getAdRequestRpm());
                            setTotal(context, "impressions", totals.getAdImpressions());
                        }
                    }

                    // Also runs when the body is null, which leaves the previously cached totals
                    // on screen.
                    onUpdate(context, appWidgetManager, appWidgetIds);
                }

                @Override
                public void onFailure(@NonNull Call<ChartResponse> call, @NonNull Throwable t) {
                    // A failed request leaves the widget as it is, since onUpdate is not called.
                    Log.v("ChartData", "Error");
                }
            });
        } else {
            onUpdate(context, appWidgetManager, appWidgetIds);
        }
    }
}
