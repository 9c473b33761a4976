/*
 * Stand-in for the earnings server, which can't be had: a small working replacement, written from the
 * app's callers (network/LoginApi and network/ChartApi). It keeps the users and the daily figures of
 * the files it is given and computes every answer from them.
 *
 * users file: one "email,password" a line; days file: one "date,adRequests,impressions,earnings" a
 * line, the date as yyyy-MM-dd and the earnings in euros.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class EarningsServer {
    private static final Gson GSON = new Gson();
    /** DateHelpers writes dates unpadded, such as 2026-3-5. */
    private static final DateTimeFormatter REQUEST_DATE = DateTimeFormatter.ofPattern("uuuu-M-d");

    private final Map<String, String> passwords = new HashMap<>();
    /** Issued token to the email of its user. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Day to its ad requests, impressions and earnings. */
    private final TreeMap<LocalDate, double[]> days = new TreeMap<>();
    private final HttpServer http;

    public EarningsServer(int port, Path usersFile, Path daysFile) throws IOException {
        for (String line : Files.readAllLines(usersFile)) {
            String[] fields = line.split(",");
            if (fields.length == 2) passwords.put(fields[0].trim(), fields[1].trim());
        }
        for (String line : Files.readAllLines(daysFile)) {
            String[] fields = line.split(",");
            if (fields.length != 4) continue;
            double[] figures = new double[3];
            for (int i = 0; i < 3; i++) figures[i] = Double.parseDouble(fields[i + 1].trim());
            days.merge(LocalDate.parse(fields[0].trim()), figures, EarningsServer::add);
        }
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/api/login", this::login);
        http.createContext("/api/me", this::me);
        http.createContext("/chartData.json", this::chartData);
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void login(HttpExchange exchange) throws IOException {
        try {
            JsonObject body = GSON.fromJson(read(exchange), JsonObject.class);
            String email = body.get("email").getAsString();
            if (body.get("password").getAsString().equals(passwords.get(email))) {
                String token = UUID.randomUUID().toString();
                tokens.put(token, email);
                answer(exchange, 200, Map.of("token", token));
                return;
            }
        } catch (RuntimeException e) {
            // Malformed or incomplete credentials are refused like wrong ones.
        }
        answer(exchange, 401, null);
    }

    private void me(HttpExchange exchange) throws IOException {
        String email = user(exchange);
        answer(exchange, email == null ? 401 : 200, email == null ? null : Map.of("email", email));
    }

    private void chartData(HttpExchange exchange) throws IOException {
        if (user(exchange) == null) {
            answer(exchange, 401, null);
            return;
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : read(exchange).split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                form.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8), URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
            }
        }
        LocalDate from;
        LocalDate to;
        try {
            from = LocalDate.parse(String.valueOf(form.get("date1")), REQUEST_DATE);
            to = LocalDate.parse(String.valueOf(form.get("date2")), REQUEST_DATE);
        } catch (DateTimeParseException e) {
            answer(exchange, 400, null);
            return;
        }
        boolean monthly = "monthly".equals(form.get("groupFilter"));

        // One bucket per day or per calendar month, each summing the days of the range inside it.
        Map<String, double[]> buckets = new LinkedHashMap<>();
        for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
            String label = monthly ? day.toString().substring(0, 7) : day.toString();
            buckets.merge(label, days.getOrDefault(day, new double[3]), EarningsServer::add);
        }
        List<String> adRequests = new ArrayList<>();
        List<String> impressions = new ArrayList<>();
        List<String> earnings = new ArrayList<>();
        List<Double> rpm = new ArrayList<>();
        double[] total = new double[3];
        for (double[] figures : buckets.values()) {
            adRequests.add(whole(figures[0]));
            impressions.add(whole(figures[1]));
            earnings.add(euros(figures[2]));
            rpm.add(rpm(figures));
            total = add(total, figures);
        }

        Map<String, Object> datasets = new LinkedHashMap<>();
        datasets.put("earnings", Map.of("rows", earnings));
        datasets.put("adRequests", Map.of("rows", adRequests));
        datasets.put("ad_impressions", Map.of("rows", impressions));
        datasets.put("adRequestRpm", Map.of("rows", rpm));
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("labels", new ArrayList<>(buckets.keySet()));
        reply.put("datasets", datasets);
        reply.put("totals", Map.of("earnings", euros(total[2]), "adRequests", whole(total[0]),
                "ad_impressions", whole(total[1]), "adRequestRpm", euros(rpm(total))));
        answer(exchange, 200, reply);
    }

    /** The email of the user whose token the Authorization header carries, or null. */
    private String user(HttpExchange exchange) {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        return auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
    }

    private static double[] add(double[] a, double[] b) {
        return new double[]{a[0] + b[0], a[1] + b[1], a[2] + b[2]};
    }

    private static double rpm(double[] figures) {
        return figures[0] == 0 ? 0 : figures[2] * 1000 / figures[0];
    }

    private static String whole(double count) {
        return String.format(Locale.ROOT, "%.0f", count);
    }

    private static String euros(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    private static String read(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void answer(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Arguments: port, users file, days file. */
    public static void main(String[] args) throws IOException {
        EarningsServer server = new EarningsServer(Integer.parseInt(args[0]), Paths.get(args[1]), Paths.get(args[2]));
        System.out.println("Earnings server on http://localhost:" + server.getPort() + "/");
    }
}
