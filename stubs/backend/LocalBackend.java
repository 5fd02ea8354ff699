// Stand-in for the app's backend servers (the *.example hosts): a local HTTP server whose answers are built from each request.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Start with LocalBackend.start(port) (0 picks a free port) or main(port); it sets the system
 * property app.backend.url, which app.sdk.core.net.HttpClient reads to send *.example requests here.
 * Coins are kept per device (the "deviceId" or "ak" parameter) for as long as the server runs.
 */
public class LocalBackend {
    public static final String PROPERTY = "app.backend.url";

    public static HttpServer server;

    public static final Map<String, Integer> coins = new ConcurrentHashMap<>();

    public static final Map<String, Integer> checkins = new ConcurrentHashMap<>();

    public static final Map<String, Integer> withdrawals = new ConcurrentHashMap<>();

    /** Coins a check-in's multiple key (Charge/MultipleDo "code") still pays. */
    public static final Map<String, Integer> multiples = new ConcurrentHashMap<>();

    /** The newcomer gift the setting offers (firstReward), paid by Home/DoFirst. */
    public static final int FIRST_REWARD = 100;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8787;
        System.out.println("backend at " + start(port));
    }

    public static synchronized String start(int port) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", LocalBackend::handle);
            server.start();
        }
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty(PROPERTY, url);
        return url;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            System.clearProperty(PROPERTY);
        }
    }

    public static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            JSONObject request = readParams(exchange);
            String accept = exchange.getRequestHeaders().getFirst("Accept");
            if (path.startsWith("/web/") || (accept != null && accept.contains("application/xhtml+xml"))) {
                type = "text/html; charset=utf-8";
                out = page(path, request).getBytes(StandardCharsets.UTF_8);
            } else {
                out = answer(path, request, "http://" + exchange.getRequestHeaders().getFirst("Host")).toString().getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, out.length);
        } catch (Exception e) {
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, out.length);
        }
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    /**
     * Query parameters, then the body: a JSON object or form fields.
     */
    public static JSONObject readParams(HttpExchange exchange) throws IOException, JSONException {
        JSONObject params = new JSONObject();
        putForm(params, exchange.getRequestURI().getRawQuery());
        String body = read(exchange.getRequestBody()).trim();
        if (body.startsWith("{")) {
            JSONObject json = new JSONObject(body);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, json.get(key));
            }
        } else if (body.contains("=")) {
            putForm(params, body);
        }
        return params;
    }

    public static JSONObject answer(String path, JSONObject req, String base) throws JSONException {
        String name = path.replaceAll("/+$", "");
        name = name.substring(name.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT);
        String user = req.optString("deviceId", req.optString("ak", "guest"));
        switch (name) {
            case "jbhuowa":
                return ok(sdkConfig(req, base), user, 0);
            case "getuser":
            case "getuserinfo":
            case "binduser":
                return ok(new JSONObject().put("userId", user).put("id", req.optString("id", user)).put("newMember", coins.getOrDefault(user, 0) == 0)
                        .put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()))
                        .put("nickname", "用户" + Math.abs(user.hashCode() % 100000))
                        .put("avatarUrl", "").put("shareCode", "").put("wechatCode", req.has("openId") ? 1 : 0)
                        .put("isNewMember", coins.getOrDefault(user, 0) == 0).put("alipay", 1), user, 0);
            case "checkin":
                // The day's coins from the setting's list; the multiple's key pays them twice more once.
                int coin = dayCoin(Math.min(7, checkins.merge(user, 1, Integer::sum)));
                String key = "mk-" + user + "-" + checkins.get(user);
                multiples.put(key, coin * 2);
                return ok(new JSONObject().put("coin", coin).put("rewardCount", coin).put("unit", "金币")
                        .put("mutiple", new JSONObject().put("mutiple", 2).put("key", key)), user, coin);
            case "multipledo":
            case "dofirst":
                Integer due = name.equals("dofirst") ? Integer.valueOf(FIRST_REWARD) : multiples.remove(req.optString("code"));
                int reward = due == null ? 0 : due;
                return ok(new JSONObject().put("coin", reward).put("rewardCount", reward).put("unit", "金币"), user, reward);
            case "getcheckinsetting":
                int times = checkins.getOrDefault(user, 0);
                JSONArray dayCoins = new JSONArray();
                for (int day = 1; day <= 7; day++) {
                    dayCoins.put(dayCoin(day));
                }
                return ok(new JSONObject().put("firstStatus", coins.getOrDefault(user, 0) == 0 ? 1 : 0).put("firstReward", FIRST_REWARD)
                        .put("checkinIsOpen", true).put("ischeckin", true).put("isDisplayRPBtn", true).put("checkinCloseAble", 1)
                        .put("isDoubleCheckin", false).put("isNpCloseBtn", true).put("isautocheckin", false)
                        .put("isAutoEjectWindow", true).put("checkinRemain", times == 0 ? 1 : 0)
                        .put("checkinCountdown", 0).put("checkinTimes", times).put("checkinKeepDays", Math.max(1, times))
                        .put("checkinCoinList", dayCoins).put("activate", coins.getOrDefault(user, 0) > 0 && withdrawals.getOrDefault(user, 0) < 7), user, 0);
            case "alipay-every-day-withdraw-list":
                int today = Math.min(7, withdrawals.getOrDefault(user, 0) + 1);
                JSONArray days = new JSONArray();
                for (int day = 1; day <= 7; day++) {
                    days.put(new JSONObject().put("coin", 0.3).put("viewcoin", 3000).put("additional", "")
                            .put("alipayEveryDayWithdrawEnum", day < today ? 1 : day == today ? 3 : 4));
                }
                return ok(new JSONObject().put("currentDay", today).put("rtanoad", false).put("list", days), user, 0);
            case "withdraw":
                withdrawals.merge(user, 1, Integer::sum);
                return ok("提现成功", user, 0);
            case "abtest":
                return ok(new JSONObject().put("testid", req.optInt("testid")).put("group", "A").put("parameters", ""), user, 0);
            case "getappjsonconfig":
            case "pullupappconfigconfig2":
                return ok(new JSONObject().put("appId", req.optString("appId", req.optString("ak"))).put("userLabelAnchor", "npVideo")
                        .put("tabClickInterval", 0).put("wechartLoginWin", name.equals("pullupappconfigconfig2"))
                        .put("expiredAt", System.currentTimeMillis() + 3600_000L), user, 0);
            case "appupdate":
                return ok(new JSONObject().put("must", 0).put("version", req.optString("version")).put("content", "")
                        .put("apk", "").put("ignore", 1), user, 0);
            case "appoffnoticeweb":
                return ok(new JSONObject(), user, 0);
            case "game-login":
            case "game-echo":
                return new JSONObject().put("code", 0).put("msg", "ok").put("data", new JSONObject().put("accountType", 0)
                        .put("timeAvailable", 0).put("gameType", 0).put("interval", 0).put("uuid", req.optString("openid")));
            case "commonconfig":
                return new JSONObject().put("code", 0).put("data", new JSONObject().put("value", "{}"));
            case "list":
                // The self-hosted reward video: one ad whose content is a page (base64), as Ads/List sends it.
                String ad = java.util.Base64.getEncoder().encodeToString(page(path, req).getBytes(StandardCharsets.UTF_8));
                return ok(new JSONObject().put("adsList", new JSONArray().put(new JSONObject().put("content", ad).put("type", 1))), user, 0);
            case "reportchannelinfo":
                return new JSONObject().put("respCode", 200).put("respMsg", "ok");
            default:
                return ok(req, user, 0);
        }
    }

    /** A check-in day's coins, as the setting's checkinCoinList gives them. */
    public static int dayCoin(int day) {
        return day * 10;
    }

    /**
     * The SDK config: switches on, the bottom tabs, and one "csj" platform whose ad codes (named
     * after the app key) every ad type is routed to by priority.
     */
    public static JSONObject sdkConfig(JSONObject req, String base) throws JSONException {
        String channel = req.optString("channel", "0");
        String ak = req.optString("ak", "app");
        JSONObject csj = new JSONObject().put("channel", "csj").put("id", "csj-" + ak).put("appKey", ak);
        JSONArray priority = new JSONArray();
        String[] slots = {"feed", "splash", "banner", "interaction", "reward", "fullscreen", "", "interactionfull"};
        for (int type = 0; type < slots.length; type++) {
            if (!slots[type].isEmpty()) {
                csj.put(slots[type], ak + "-" + slots[type]);
                priority.put(new JSONObject().put("type", type).put("csj", 100));
            }
        }
        // Banner and interstitial come as CSJ express ads (render type 1).
        csj.put("bannerRenderType", 1).put("interactionRenderType", 1);
        String web = base + "/web/home?ak=" + req.optString("ak") + "&channel=" + channel;
        JSONArray tabs = new JSONArray()
                .put(new JSONObject().put("name", "QFQ_WEB").put("title", "首页").put("url", web).put("supportPreloading", 1)
                        .put("ext", new JSONObject().put("buttonInfo", new JSONObject().put("hasPullToRefresh", true))))
                .put(new JSONObject().put("name", "QFQ_MINE").put("title", "我的"));
        JSONObject nav = new JSONObject().put("defaultIndex", 0).put("list", tabs);
        JSONObject template = new JSONObject().put("weChatAppID", "").put("bottomNavigationList", nav)
                .put("verifyBottomNavigationList", nav);
        return new JSONObject().put("off", 0).put("turn", 1).put("adTurn", 1).put("day", 1).put("channel", channel)
                .put("register_time", System.currentTimeMillis()).put("adPopConfirm", 0).put("template", template)
                .put("position", new JSONArray()).put("priority", priority).put("platform", new JSONArray().put(csj));
    }

    /**
     * The answer envelope: status, the model and the "ext" block every answer carries (server
     * time, the user's token and coin balance after adding add).
     */
    public static JSONObject ok(Object model, String user, int add) throws JSONException {
        int total = coins.merge(user, add, Integer::sum);
        long now = System.currentTimeMillis();
        JSONObject ext = new JSONObject().put("systime", String.valueOf(now)).put("ts", String.valueOf(now / 1000))
                .put("token", "tk-" + user).put("ltype", 0).put("coin", total).put("coins", total)
                .put("cash", total / 10000.0).put("bonusCash", total / 10000.0).put("todayCoins", add);
        return new JSONObject().put("status", 0).put("msg", "ok").put("model", model).put("ext", ext);
    }

    public static String page(String path, JSONObject req) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path + "</title></head>"
                + "<body><h2>" + path + "</h2><p>" + req.toString().replace("<", "&lt;") + "</p></body></html>";
    }

    public static void putForm(JSONObject params, String form) throws JSONException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    public static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }
}
