package appserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

/**
 * Account and VIP: sign-in by text-message code or WeChat, the signed-in user's info, the points
 * record, the VIP goods, orders and the subscription. Billing is a stand-in that never takes
 * money: an order is made, but no payment ever lands, so no user here becomes VIP.
 */
final class AccountRoutes {

    /** The code texted to each phone number. */
    private final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    /** The drawings each device has reported as used (reportType 4, the drawing's feature id). */
    private final Map<String, Integer> drawsUsed = new ConcurrentHashMap<>();
    /** Signed-in accounts, by the device that signed in (from its request param). */
    private final Map<String, Map<String, Object>> accounts = new ConcurrentHashMap<>();
    /** The point changes made to each device's account, newest first, each with the balance after it. */
    private final Map<String, List<Map<String, Object>>> pointRecords = new ConcurrentHashMap<>();
    private final AtomicInteger nextOrderId = new AtomicInteger(1);

    private AccountRoutes() {
    }

    /** The device a request comes from: the hex-encoded JSON of its param field. */
    private static String device(AppServer.Call call) {
        String hex = call.field("param", call.field("acsparam", ""));
        try {
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            JsonObject json = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
            return json.has("androidId") ? json.get("androidId").toString() + "|" + json.get("model") : String.valueOf(json.get("model"));
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** The code a phone number gets: its last four digits read backwards. */
    static String codeFor(String phone) {
        return new StringBuilder(phone.substring(phone.length() - 4)).reverse().toString();
    }

    private Map<String, Object> signIn(AppServer.Call call, int loginWay, String phone, String nickName) {
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("loginWay", loginWay);
        account.put("phoneNum", phone);
        account.put("nickName", nickName);
        account.put("regTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        accounts.put(device(call), account);
        return account;
    }

    /** The balance of the device's account: the balance after its newest point change, or 0. */
    private int points(String device) {
        List<Map<String, Object>> records = pointRecords.getOrDefault(device, List.of());
        return records.isEmpty() ? 0 : Integer.parseInt((String) records.get(0).get("balancePoints"));
    }

    /**
     * A change of points, with its note, to the account signed in with the phone number on each
     * device. The stand-in sells nothing and gives nothing: only a test calls this (through
     * AppServer.givePoints), as its own say of what the user was given.
     */
    synchronized void givePoints(String phone, int change, String notes) {
        boolean given = false;
        for (Map.Entry<String, Map<String, Object>> account : accounts.entrySet()) {
            if (!phone.equals(account.getValue().get("phoneNum"))) continue;
            List<Map<String, Object>> records = pointRecords.computeIfAbsent(account.getKey(), d -> new CopyOnWriteArrayList<>());
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("id", records.size() + 1);
            record.put("notes", notes);
            record.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            record.put("changePoints", (change < 0 ? "" : "+") + change);
            record.put("balancePoints", String.valueOf(points(account.getKey()) + change));
            records.add(0, record);
            given = true;
        }
        if (!given) throw new IllegalArgumentException("no device is signed in with " + phone);
    }

    /** The user info of the device's account: the drawings it used and its points; it is no VIP. */
    private Map<String, Object> userInfo(AppServer.Call call) {
        Map<String, Object> account = accounts.get(device(call));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("isVip", 0);
        info.put("points", points(device(call)));
        info.put("vipExpireTime", "");
        info.put("regTime", account == null ? "" : account.get("regTime"));
        info.put("phoneNum", account == null ? "" : account.get("phoneNum"));
        info.put("nickName", account == null ? "" : account.get("nickName"));
        Map<String, Object> used = new LinkedHashMap<>();
        used.put("usePic", drawsUsed.getOrDefault(device(call), 0));
        info.put("pUserAiBoxExpVO", used);
        return info;
    }

    static void install(AppServer server) {
        AccountRoutes state = new AccountRoutes();
        server.accounts = state;
        // A text-message code: the stand-in "sends" one made from the number, or refuses a number
        // that is not eleven digits.
        server.route("/papp/v2/getauthcode", call -> {
            String phone = call.field("num", "");
            if (!phone.matches("1\\d{10}")) {
                return new AppServer.Reply(0, "手机号格式不正确", null);
            }
            state.sentCodes.put(phone, codeFor(phone));
            return null;
        });
        server.route("/papp/v2/checkcode", call -> {
            String phone = call.field("num", "");
            String sent = state.sentCodes.get(phone);
            if (sent == null || !sent.equals(call.field("code", ""))) {
                return new AppServer.Reply(0, "验证码错误", null);
            }
            state.sentCodes.remove(phone);
            state.signIn(call, 0, phone, "");
            return null;
        });
        // WeChat sign-in: the code WeChat gave the app is exchanged for an account named after it.
        server.route("/papp/wxloginai", call -> {
            String code = call.field("code", "");
            if (code.isEmpty()) {
                return new AppServer.Reply(0, "微信授权失败", null);
            }
            return state.signIn(call, 1, "", "微信用户" + code.substring(0, Math.min(4, code.length())));
        });
        server.route("/papp/getuserinfo", state::userInfo);
        // A use the app reports: a drawing counts for the device, as its user info then tells.
        server.route("/papp/reportaiboxusecount", call -> {
            if (call.field("reportType", "").equals("4")) {
                state.drawsUsed.merge(device(call), 1, Integer::sum);
            }
            return null;
        });
        // The points record of the device's account, newest first, ten (size) at a time below
        // lastId: the point changes made to it. A new account has none.
        server.route("/aibox/points_use_record", call -> {
            int lastId = Integer.parseInt(call.field("lastId", "0"));
            int size = Integer.parseInt(call.field("size", "10"));
            List<Map<String, Object>> page = new ArrayList<>();
            for (Map<String, Object> record : state.pointRecords.getOrDefault(device(call), List.of())) {
                if (page.size() < size && (lastId <= 0 || (int) record.get("id") < lastId)) page.add(record);
            }
            return page;
        });
        // VIP goods: a year and a lifetime, and a week's subscription when the app asks for
        // subscriptions (addSub), with WeChat and Alipay open.
        server.route("/papp/listgoodsinfo", call -> {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("defaultPayWay", 1);
            result.put("isOpenWxPay", 1);
            result.put("isOpenAliPay", 1);
            List<Map<String, Object>> list = new ArrayList<>();
            if ("1".equals(call.field("addSub", "0"))) {
                list.add(goods(1, "连续包周", 1, 1, 9.9f, 19.9f));
            }
            list.add(goods(2, "年度会员", 0, 3, 99f, 199f));
            list.add(goods(3, "永久会员", 0, 4, 199f, 399f));
            result.put("list", list);
            return result;
        });
        // An order for the goods chosen; its body is what the pay SDK is handed. Nothing is ever
        // paid here.
        server.route("/papp/addorder", call -> {
            int orderId = state.nextOrderId.getAndIncrement();
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("order_id", orderId);
            result.put("body", "wechat".equals(call.field("payType", ""))
                    ? "{appid=stand-in, prepayid=order" + orderId + ", packagevalue=Sign=WXPay}"
                    : "out_trade_no=order" + orderId + "&total_amount=" + call.field("price", "0"));
            return result;
        });
        // An order looked up when the pay page still finds no VIP after its retries: one made here
        // is unpaid, any other unknown.
        server.route("/papp/retrieveorder", call -> {
            int orderId = Integer.parseInt(call.field("orderId", "0"));
            return new AppServer.Reply(0, orderId > 0 && orderId < state.nextOrderId.get() ? "订单未支付" : "订单不存在", null);
        });
        // No one here has paid, so no one has a subscription to cancel or refund.
        server.route("/aibox/subscribe_data", call -> {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("subscribeState", 0);
            result.put("canRefund", 0);
            result.put("expiresTime", "");
            result.put("remainDay", 0);
            result.put("subscribeAmount", 0);
            result.put("canRefundAmount", 0);
            return result;
        });

        // Messages: a notice to the device for each sign-in, newest first; reading marks them read.
        Map<String, List<Map<String, Object>>> tips = new ConcurrentHashMap<>();
        for (String path : new String[] {"/papp/v2/checkcode", "/papp/wxloginai"}) {
            Function<AppServer.Call, Object> signIn = server.handler(path);
            server.route(path, call -> {
                Object answer = signIn.apply(call);
                Map<String, Object> account = state.accounts.get(device(call));
                if (!(answer instanceof AppServer.Reply) && account != null) {
                    String phone = (String) account.get("phoneNum");
                    String[] when = ((String) account.get("regTime")).split(" ");
                    Map<String, Object> tip = new LinkedHashMap<>();
                    tip.put("dateStr", when[0]);
                    tip.put("timeStr", when[1]);
                    tip.put("tip", phone.isEmpty() ? account.get("nickName") + " 已通过微信登录"
                            : "手机号 " + phone.substring(0, 3) + "****" + phone.substring(7) + " 已登录");
                    tip.put("read", 0);
                    tips.computeIfAbsent(device(call), d -> new CopyOnWriteArrayList<>()).add(0, tip);
                }
                return answer;
            });
        }
        server.route("/papp/usertiplist", call -> new ArrayList<>(tips.getOrDefault(device(call), List.of())));
        server.route("/papp/readtip", call -> {
            int read = 0;
            for (Map<String, Object> tip : tips.getOrDefault(device(call), List.of())) {
                if (tip.put("read", 1).equals(0)) read++;
            }
            return Map.of("readCount", read);
        });
        // The personal information the app collects, by group: each item with why and when.
        server.route("/collect/collectlist", call -> {
            String[][][] collected = {
                    {{"个人资料"}, {"手机号", "账号登录", "验证码登录时"}, {"生物信息", "数字人形象", "录制形象时"}},
                    {{"设备信息"}, {"OAID", "识别设备", "首次启动时"}, {"AndroidID", "识别设备", "首次启动时"},
                            {"IMEI", "识别设备", "首次启动时"}, {"MAC 地址", "识别设备", "首次启动时"},
                            {"设备型号", "适配设备", "每次启动时"}, {"设备操作系统", "适配设备", "每次启动时"},
                            {"系统版本信息", "适配设备", "每次启动时"}, {"屏幕分辨率", "适配界面", "每次启动时"}},
                    {{"应用信息"}, {"App名称", "统计使用", "每次启动时"}, {"App下载渠道", "统计安装来源", "首次启动时"},
                            {"App版本号", "检查更新", "每次启动时"}}};
            List<Map<String, Object>> groups = new ArrayList<>();
            for (String[][] group : collected) {
                List<Map<String, Object>> items = new ArrayList<>();
                for (int i = 1; i < group.length; i++) {
                    items.add(Map.of("name", group[i][0], "purpose", group[i][1], "scene", group[i][2]));
                }
                groups.add(Map.of("name", group[0][0], "threeChildList", items));
            }
            return List.of(Map.of("name", call.field("appCode", "") + " 个人信息收集清单", "towChildList", groups));
        });
        // The customer service link of the device: a chat page named after it.
        server.route("/kf/getKfLink", call -> Map.of("kfLink",
                "https://qywx.appserver.example/kf/chat?user=" + Integer.toHexString(device(call).hashCode())));
    }

    private static Map<String, Object> goods(int id, String name, int isAgreement, int periodType, float price, float oPrice) {
        Map<String, Object> goods = new LinkedHashMap<>();
        goods.put("goodsgroupId", id);
        goods.put("tag", name);
        goods.put("isAgreement", isAgreement);
        goods.put("periodType", periodType);
        goods.put("price", price);
        goods.put("oPrice", oPrice);
        return goods;
    }
}
