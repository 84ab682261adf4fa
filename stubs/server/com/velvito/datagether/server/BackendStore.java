package com.velvito.datagether.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Part of the backend stand-in: the seed data and everything the app changes, kept in memory, and
 * the JSON shapes the app's beans read (UserBean, SimpleCommodityBean, CommodityBean, TradeBean,
 * ZhuanTiBean, HongGuanBean).
 */
final class BackendStore {

    /** Integral at which levels 2..9 begin; the app computes the same table. */
    static final int[] LEVELS = {50, 100, 200, 500, 1000, 2000, 5000, 9000};

    static final String[] USER_TEXT = {"wechatOpenid", "mobile", "nickname", "from", "province", "city", "country",
            "headImgUrl", "unionId", "fullName", "platform", "email", "duty", "jobType", "company"};

    static final String[] SIMPLE = {"id", "commodityName", "displayName", "modelType", "type1", "figureType", "dataID",
            "region", "type"};

    final JsonObject seed;

    final List<JsonObject> users = new ArrayList<>();

    final List<JsonObject> items = new ArrayList<>();

    final Map<String, Integer> tokens = new HashMap<>();

    final Map<String, String> smsCodes = new HashMap<>();

    final Map<Integer, List<String>> customs = new HashMap<>();

    final Set<String> readNotices = new HashSet<>();

    final List<JsonObject> collections = new ArrayList<>();

    final List<JsonObject> rewards = new ArrayList<>();

    final List<JsonObject> events = new ArrayList<>();

    final List<JsonObject> serviceRequests = new ArrayList<>();

    final List<JsonObject> orders = new ArrayList<>();

    /** Served files by path without the leading slash: downloads and uploaded avatars. */
    final Map<String, byte[]> files = new HashMap<>();

    /** WeChat access token → openid. */
    final Map<String, String> wechatTokens = new HashMap<>();

    int lastId = 1000;

    BackendStore(JsonObject seed) {
        this.seed = seed;
        long now = System.currentTimeMillis();
        for (JsonElement element : seed.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            List<String> custom = new ArrayList<>();
            user.remove("custom").getAsJsonArray().forEach(name -> custom.add(name.getAsString()));
            customs.put(user.get("id").getAsInt(), custom);
            user.addProperty("createOn", now);
            user.addProperty("updateOn", now);
            users.add(user);
        }
        seed.getAsJsonArray("items").forEach(item -> items.add(item.getAsJsonObject()));
        for (JsonElement element : seed.getAsJsonArray("rewards")) {
            JsonObject reward = element.getAsJsonObject();
            reward.addProperty("time", millis(reward.get("time").getAsString()));
            rewards.add(reward);
        }
        for (Map.Entry<String, JsonElement> file : seed.getAsJsonObject("files").entrySet()) {
            files.put("download/" + file.getKey(), file.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
        }
    }

    static BackendStore load(Path path) throws IOException {
        return new BackendStore(JsonParser.parseString(new String(Files.readAllBytes(path), StandardCharsets.UTF_8)).getAsJsonObject());
    }

    int nextId() {
        return ++lastId;
    }

    static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** Epoch milliseconds of a local "yyyy-MM-ddTHH:mm". */
    static long millis(String time) {
        return LocalDateTime.parse(time).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static JsonObject record(Object... keysAndValues) {
        JsonObject record = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            record.add((String) keysAndValues[i], BackendServer.GSON.toJsonTree(keysAndValues[i + 1]));
        }
        return record;
    }

    // Users and sessions

    JsonObject userBy(String key, String value) {
        for (JsonObject user : users) {
            if (value != null && value.equals(text(user, key))) {
                return user;
            }
        }
        return null;
    }

    String login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("id").getAsInt());
        return token;
    }

    static int level(int integral) {
        int i = 0;
        while (i < LEVELS.length && integral >= LEVELS[i]) {
            i++;
        }
        return i + 1;
    }

    /** UserBean and UserDetailBean in one: every text field present, level from the integral. */
    JsonObject userBean(JsonObject user, String token) {
        JsonObject bean = new JsonObject();
        bean.add("id", user.get("id"));
        bean.addProperty("token", token == null ? "" : token);
        for (String key : USER_TEXT) {
            bean.addProperty(key, text(user, key));
        }
        int integral = user.has("integral") ? user.get("integral").getAsInt() : 0;
        int level = level(integral);
        bean.addProperty("sex", user.has("sex") ? user.get("sex").getAsInt() : 0);
        bean.addProperty("integral", integral);
        bean.addProperty("level", level);
        bean.addProperty("nextLevelIntegral", level < 9 ? LEVELS[level - 1] - integral : -1);
        bean.add("createOn", user.get("createOn"));
        bean.add("updateOn", user.get("updateOn"));
        return bean;
    }

    // Data items

    JsonObject item(int id) {
        for (JsonObject item : items) {
            if (item.get("id").getAsInt() == id) {
                return item;
            }
        }
        return null;
    }

    static boolean isModel(JsonObject item, String modelType) {
        return text(item, "modelType").equals(modelType);
    }

    /** Date of the item's i-th point: "from" plus i steps of "months" or "days". */
    static LocalDate dateAt(JsonObject item, int i) {
        LocalDate from = LocalDate.parse(text(item, "from"));
        return item.has("months") ? from.plusMonths((long) i * item.get("months").getAsInt())
                : from.plusDays((long) i * (item.has("days") ? item.get("days").getAsInt() : 0));
    }

    static long epoch(LocalDate date) {
        return date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** The list row every screen opens the detail page from; priceType echoes type1. */
    static JsonObject simple(JsonObject item) {
        JsonObject bean = new JsonObject();
        for (String key : SIMPLE) {
            if (item.has(key)) {
                bean.add(key, item.get(key));
            }
        }
        bean.addProperty("priceType", text(item, "type1"));
        return bean;
    }

    /** The item's whole series in the bean its modelType names. */
    static JsonObject full(JsonObject item) {
        switch (text(item, "modelType")) {
            case "price":
                return price(item, 0, 0);
            case "trade":
                return trade(item);
            case "zhuanTi":
                return zhuanTi(item);
            default:
                return hongGuan(item);
        }
    }

    /** CommodityBean: points within [start, end] (0 = open), last price and change over 30 days. */
    static JsonObject price(JsonObject item, long start, long end) {
        JsonArray data = item.getAsJsonArray("data");
        JsonArray points = new JsonArray();
        float last = 0;
        float base = 0;
        LocalDate lastDate = null;
        for (int i = 0; i < data.size(); i++) {
            long date = epoch(dateAt(item, i));
            if ((start > 0 && date < start) || (end > 0 && date > end)) {
                continue;
            }
            int id = item.get("id").getAsInt();
            points.add(record("id", id * 1000 + i, "date", date, "price", data.get(i).getAsFloat(), "productChemicalId", id));
            last = data.get(i).getAsFloat();
            lastDate = dateAt(item, i);
        }
        for (JsonElement point : points) {
            if (base == 0 || point.getAsJsonObject().get("date").getAsLong() <= epoch(lastDate.minusDays(30))) {
                base = point.getAsJsonObject().get("price").getAsFloat();
            }
        }
        JsonObject bean = record("id", item.get("id"), "title", text(item, "displayName"), "commodityName", text(item, "commodityName"),
                "modelType", "price", "type1", text(item, "type1"), "unitDisplay", text(item, "unitDisplay"), "lastPrice", last,
                "growth", base == 0 ? "--" : String.format("%+.2f%%", (last - base) * 100 / base));
        bean.add("dataPriceModelList", points);
        return bean;
    }

    /** TradeBean: one row a month from [import quantity, import price, export quantity, export price]. */
    static JsonObject trade(JsonObject item) {
        JsonArray rows = new JsonArray();
        JsonArray data = item.getAsJsonArray("data");
        for (int i = 0; i < data.size(); i++) {
            JsonArray row = data.get(i).getAsJsonArray();
            float importQuantity = row.get(0).getAsFloat();
            float exportQuantity = row.get(2).getAsFloat();
            LocalDate date = dateAt(item, i);
            rows.add(record("id", item.get("id").getAsInt() * 1000 + i, "figuretype", text(item, "figureType"),
                    "tradename", text(item, "displayName"), "tradecode", text(item, "code"), "trademonth", date.getMonthValue(),
                    "tradeyear", date.getYear(), "exportdollar", Math.round(exportQuantity * row.get(3).getAsFloat()),
                    "importdollar", String.valueOf(Math.round(importQuantity * row.get(1).getAsFloat())),
                    "producecountry", text(item, "country"), "type", text(item, "type"), "exportprice", row.get(3),
                    "exportquantity", exportQuantity, "importprice", row.get(1), "importquantity", row.get(0).getAsString()));
        }
        JsonObject bean = record("id", item.get("id"), "modelType", "trade", "commodityName", text(item, "commodityName"),
                "tradeNameAdjust", text(item, "displayName"), "tradeName", text(item, "displayName"), "tradeCode", item.get("code"));
        bean.add("dataTradeList", rows);
        return bean;
    }

    /** ZhuanTiBean from [name, data, data2] rows, all of the item's date. */
    static JsonObject zhuanTi(JsonObject item) {
        JsonArray rows = new JsonArray();
        JsonArray data = item.getAsJsonArray("data");
        for (int i = 0; i < data.size(); i++) {
            JsonArray row = data.get(i).getAsJsonArray();
            rows.add(record("id", item.get("id").getAsInt() * 1000 + i, "productname", text(item, "displayName"),
                    "time", epoch(dateAt(item, 0)), "data", row.get(1), "name", row.get(0), "type", text(item, "type"),
                    "commodityname", text(item, "commodityName"), "data2", row.get(2)));
        }
        JsonObject bean = record("id", item.get("id"), "figureType", text(item, "figureType"), "type", text(item, "type"),
                "commodityName", text(item, "commodityName"), "zhuanTiName", text(item, "displayName"), "modelType", "zhuanTi");
        bean.add("dataZhuantiList", rows);
        return bean;
    }

    /** HongGuanBean: the series of one indicator in one region, time as text. */
    static JsonObject hongGuan(JsonObject item) {
        JsonArray rows = new JsonArray();
        JsonArray data = item.getAsJsonArray("data");
        for (int i = 0; i < data.size(); i++) {
            rows.add(record("id", item.get("id").getAsInt() * 1000 + i, "dataid", text(item, "dataID"),
                    "time", label(item, i), "data", data.get(i), "region", Integer.parseInt(text(item, "region"))));
        }
        JsonObject bean = simple(item);
        bean.remove("displayName");
        bean.addProperty("dataname", text(item, "displayName"));
        bean.add("dataHgs", rows);
        return bean;
    }

    /** The label of point i on a chart: a row name, a month or a day. */
    static String label(JsonObject item, int i) {
        if (isModel(item, "zhuanTi")) {
            return item.getAsJsonArray("data").get(i).getAsJsonArray().get(0).getAsString();
        }
        String date = dateAt(item, i).toString();
        return item.has("months") ? date.substring(0, 7) : date;
    }

    /** A chart line: {id, name, selected, labels, values}; the value is a row's first number. */
    static JsonObject line(JsonObject item) {
        JsonArray labels = new JsonArray();
        JsonArray values = new JsonArray();
        JsonArray data = item.getAsJsonArray("data");
        for (int i = 0; i < data.size(); i++) {
            JsonElement point = data.get(i);
            labels.add(label(item, i));
            values.add(!point.isJsonArray() ? point : point.getAsJsonArray().get(isModel(item, "zhuanTi") ? 1 : 0));
        }
        JsonObject line = record("id", item.get("id"), "name", text(item, "displayName"), "selected", true);
        line.add("labels", labels);
        line.add("values", values);
        return line;
    }
}
