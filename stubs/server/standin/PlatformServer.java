// Stand-in for the ad platform's server and the TuiA ad server (not the real servers): answers
// what ApiClient and AdUrlFetcher ask, from platform-data.json, on 127.0.0.1.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mb.adsdk.AdPlatformConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The platform answers {"code":0,"msg":...,"data":...}, or a nonzero code for what its data lacks;
 * it keeps every report (action, reward, TuiA exposure and click) it receives.
 */
public class PlatformServer {
    /** AdPlatformConfig.typeReward and typeRewardNumber, as the server knows them. */
    public static final String REWARD = "4", REWARD_NUMBER = "5";
    private final HttpServer server;
    /**
     * Holds "apps" (appId to an app object whose "slots" are keyed by adsId) and "tuia" (id to an
     * ad), with every "{base}" already replaced by this server's URL.
     */
    private final JsonObject data;
    private final String base;
    /**
     * Locked on itself, because handlers add on the server's thread while the caller of reports()
     * reads on its own.
     */
    private final List<JsonObject> reports = new ArrayList<>();

    private PlatformServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // platform-data.json must sit at the classpath root; without it in is null and
        // construction throws.
        try (InputStream in = PlatformServer.class.getResourceAsStream("/platform-data.json")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The replace runs on the raw text before parsing, so a value like "{base}/tuia/ad"
            // becomes an absolute URL back to this server.
            data = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
        }
        server.createContext("/api/ad/app", exchange -> answer(exchange, app(read(exchange))));
        server.createContext("/api/ad/ads", exchange -> answer(exchange, slot(read(exchange))));
        server.createContext("/api/ad/adv_action", exchange -> answer(exchange, action(read(exchange))));
        server.createContext("/api/ad/adv_reward", exchange -> answer(exchange, reward(read(exchange))));
        server.createContext("/tuia/ad", this::tuia);
        // Only the path and the raw query are kept here; any request body is ignored, and the code
        // is answered as the string "0".
        server.createContext("/tuia/report", exchange -> {
            JsonObject report = new JsonObject();
            report.addProperty("endpoint", exchange.getRequestURI().getPath());
            report.addProperty("query", exchange.getRequestURI().getQuery());
            keep(report);
            send(exchange, "{\"code\":\"0\"}");
        });
        // Started only after every context is registered, so no request reaches a missing handler.
        server.start();
    }

    public static PlatformServer start() throws IOException {
        return new PlatformServer();
    }

    /**
     * Points the SDK's endpoints here, each baseUrl plus its path as MbInit's debug block builds
     * them.
     */
    public PlatformServer pointSdkHere() {
        // These are static fields, so every later SDK call in this JVM goes here; returning this
        // allows start().pointSdkHere().
        AdPlatformConfig.baseUrl = base + "/api";
        AdPlatformConfig.appUrl = AdPlatformConfig.baseUrl + "/ad/app";
        AdPlatformConfig.advUrl = AdPlatformConfig.baseUrl + "/ad/adv";
        AdPlatformConfig.adsUrl = AdPlatformConfig.baseUrl + "/ad/ads";
        AdPlatformConfig.advActionUrl = AdPlatformConfig.baseUrl + "/ad/adv_action";
        AdPlatformConfig.advRewardUrl = AdPlatformConfig.baseUrl + "/ad/adv_reward";
        AdPlatformConfig.reqtUrl = AdPlatformConfig.baseUrl + "/edun/reqt";
        AdPlatformConfig.deviceRegisterUrl = AdPlatformConfig.baseUrl + "/device/register";
        return this;
    }

    public void stop() {
        // A delay of 0 stops at once, without waiting for exchanges in progress.
        server.stop(0);
    }

    /**
     * The reports received so far whose endpoint ends with the given path, oldest first.
     */
    public List<JsonObject> reports(String endpoint) {
        // Matches are copied under the lock, so the caller gets a snapshot that later reports do
        // not change; e.g. "/ad/adv_action" matches the kept path "/api/ad/adv_action".
        List<JsonObject> found = new ArrayList<>();
        synchronized (reports) {
            for (JsonObject report : reports)
                if (report.get("endpoint").getAsString().endsWith(endpoint)) found.add(report);
        }
        return found;
    }

    /**
     * The action reports (AdTypeEnum code "1" show, "2" click, "3" error) of one type.
     */
    public List<JsonObject> actions(String type) {
        List<JsonObject> found = new ArrayList<>();
        // A report with no "type" reads as "" and never matches a nonempty type.
        for (JsonObject report : reports("/ad/adv_action"))
            if (type.equals(string(report, "type"))) found.add(report);
        return found;
    }

    private JsonObject app(JsonObject request) {
        JsonObject app = appOf(request);
        if (app == null) return result(1001, "应用不存在", null);
        // The copy is what loses "slots"; removing them from the shared data would make every
        // later slotOf fail.
        JsonObject answer = app.deepCopy();
        answer.remove("slots");
        return result(0, "成功", answer);
    }

    private JsonObject slot(JsonObject request) {
        JsonObject slot = slotOf(request);
        return slot == null ? result(1002, "广告位不存在", null) : result(0, "成功", slot);
    }

    private JsonObject action(JsonObject request) {
        // Every action is kept and answered with code 0, even for an unknown appId.
        keep(request);
        return result(0, "成功", null);
    }

    /**
     * REWARD_NUMBER answers the slot's serverRewardNumber; REWARD is accepted.
     */
    private JsonObject reward(JsonObject request) {
        // Kept before any check, so requests that fail with 1002 or 1004 still appear in reports.
        keep(request);
        JsonObject slot = slotOf(request);
        if (slot == null) return result(1002, "广告位不存在", null);
        String type = string(request, "type");
        // E.g. type "5" on a slot holding "serverRewardNumber": 3 answers data {"rewardNumber":
        // 3}.
        if (REWARD_NUMBER.equals(type)) {
            JsonObject number = new JsonObject();
            number.add("rewardNumber", slot.get("serverRewardNumber"));
            return result(0, "成功", number);
        }
        return REWARD.equals(type) ? result(0, "成功", new JsonObject()) : result(1004, "类型错误", null);
    }

    private void tuia(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        // A query of "id=7" gives "7"; every "id=" is removed, so "id=7&x=1" gives "7&x=1", which
        // matches no ad; no query gives "".
        String id = query == null ? "" : query.replace("id=", "");
        // An unknown id answers code "1" rather than an error status; a known one sends its stored
        // JSON unchanged.
        JsonElement ad = data.getAsJsonObject("tuia").get(id);
        send(exchange, ad == null ? "{\"code\":\"1\",\"desc\":\"无广告\"}" : ad.toString());
    }

    private JsonObject appOf(JsonObject request) {
        // A missing appId is looked up as "".
        JsonElement app = data.getAsJsonObject("apps").get(string(request, "appId"));
        return app == null ? null : app.getAsJsonObject();
    }

    private JsonObject slotOf(JsonObject request) {
        JsonObject app = appOf(request);
        // Each app in the data needs a "slots" object, or getAsJsonObject returns null and the get
        // throws.
        JsonElement slot = app == null ? null : app.getAsJsonObject("slots").get(string(request, "adsId"));
        return slot == null ? null : slot.getAsJsonObject();
    }

    private void keep(JsonObject report) {
        // Tagging "" keeps reports() from reading a missing endpoint.
        if (!report.has("endpoint")) report.addProperty("endpoint", "");
        synchronized (reports) {
            reports.add(report);
        }
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        // A missing or JSON-null field reads as ""; an object or array value makes getAsString
        // throw.
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject result(int code, String msg, JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        // A null data is stored as JsonNull, which Gson's default settings leave out when answer()
        // serializes.
        result.add("data", data);
        return result;
    }

    private static JsonObject read(HttpExchange exchange) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonObject request = JsonParser.parseReader(reader).getAsJsonObject();
            // Added after parsing, so it overwrites any "endpoint" the client sent.
            request.addProperty("endpoint", exchange.getRequestURI().getPath());
            return request;
        }
    }

    private static void answer(HttpExchange exchange, JsonObject result) throws IOException {
        send(exchange, new Gson().toJson(result));
    }

    private static void send(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // Status is always 200, even for nonzero codes; the length is the UTF-8 byte count, which
        // is larger than the character count for the Chinese messages.
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
