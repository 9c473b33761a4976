package com.rennera.earnings;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.rennera.earnings.network.LoginApi;
import com.rennera.earnings.network.NetworkClient;
import com.rennera.earnings.requests.LoginRequest;
import com.rennera.earnings.utils.DateHelpers;

import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.EarningsServer;

/**
 * Starts the stand-in earnings server once, with one user and the figures of the 400 days up to today,
 * and points the app at it. The day k days ago has 1000 k ad requests, 500 k impressions and
 * k + 0.5 euros.
 */
class TestServer {
    static final String EMAIL = "user@example.com";
    static final String PASSWORD = "secret";
    private static EarningsServer server;

    static synchronized void start() throws Exception {
        if (server != null) return;
        Path users = Files.createTempFile("users", ".txt");
        Files.write(users, List.of(EMAIL + "," + PASSWORD));
        List<String> days = new ArrayList<>();
        for (int k = 0; k < 400; k++) {
            days.add(LocalDate.now().minusDays(k) + "," + 1000 * k + "," + 500 * k + "," + (k + 0.5));
        }
        Path daysFile = Files.createTempFile("days", ".txt");
        Files.write(daysFile, days);
        server = new EarningsServer(0, users, daysFile);
        System.setProperty(NetworkClient.SERVER_URL, "http://localhost:" + server.getPort() + "/");
    }

    /** Logs in through the app's own API and stores the token as LoginActivity does. */
    static void storeIssuedToken() throws Exception {
        String token = NetworkClient.getRetrofitClient().create(LoginApi.class)
                .loginWithCredentionals(new LoginRequest(EMAIL, PASSWORD)).execute().body().getToken();
        storeToken(token);
    }

    static void storeToken(String token) {
        preferences().edit().putString("token", token).commit();
    }

    static String storedToken() {
        return preferences().getString("token", null);
    }

    private static SharedPreferences preferences() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getSharedPreferences(context.getString(R.string.renneRaSharedPreference), Context.MODE_PRIVATE);
    }

    /** The last day of every range: yesterday after 9:30, the day before yesterday until then. */
    static int lastDayBack() {
        return DateHelpers.itsPastNineThirty() ? 1 : 2;
    }

    /** Runs the main looper, where the replies arrive from OkHttp's thread, until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == 500) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
