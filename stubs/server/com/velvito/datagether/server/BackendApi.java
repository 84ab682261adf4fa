/*
 * Of the answers here, only the /sns/ ones imitate a public service, WeChat's OAuth sign-in, and
 * they ask WeChat nothing: the account, its tokens and its profile are all made up from the code
 * sent.
 */
package com.velvito.datagether.server;

import static com.velvito.datagether.server.BackendStore.isModel;
import static com.velvito.datagether.server.BackendStore.record;
import static com.velvito.datagether.server.BackendStore.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Part of the backend stand-in: the app's endpoints (/sys, /personal, /customization, /searchData,
 * /hg, /htmlData, /service, /weixin/pay, /alipay/pay) and WeChat's /sns/ sign-in, each answer
 * computed from the request and the store. User-scoped answers ask the call for its user, which
 * refuses with code 3 when the token is missing or unknown.
 */
final class BackendApi {

    /** One endpoint: its data, or an {@link ApiError}. */
    interface Endpoint {
        Object answer(BackendCall call);
    }

    final BackendStore store;

    final Map<String, Endpoint> endpoints = new HashMap<>();

    final Random random = new Random();

    BackendApi(BackendStore store) {
        this.store = store;
        on("/sys/signIn", this::signIn);
        on("/sys/signUp", this::signUp);
        on("/sys/verificationCode", this::verificationCode);
        on("/sys/logout", call -> {
            call.user();
            store.tokens.remove(call.token());
            return true;
        });
        on("/sys/getSaying", this::saying);
        on("/sys/getNotice", this::notices);
        on("/sys/setNoticeAlreadyRead", this::readNotice);
        on("/sys/modifyUserInfo", this::modifyUserInfo);
        on("/sys/modifyUserHeadImg", this::modifyHeadImg);
        on("/personal/getMyInfo", call -> store.userBean(call.user(), call.token()));
        on("/personal/getIntegralLevel", call -> {
            int integral = store.userBean(call.user(), null).get("integral").getAsInt();
            return record("level", BackendStore.level(integral), "totalIntegral", integral);
        });
        on("/personal/addIntegralScore", this::addScore);
        on("/personal/addReward", this::addReward);
        on("/personal/getRewardUsers", this::rewardUsers);
        on("/personal/updateNiceName", this::updateNickname);
        on("/personal/changePassword", this::changePassword);
        on("/personal/getCollection", this::collectionList);
        on("/personal/deleteCollection", this::deleteCollection);
        on("/customization/getCustomizationData", call -> store.customs.computeIfAbsent(call.userId(), id -> new ArrayList<>()));
        on("/customization/addList", this::addCustomization);
        on("/customization/getClassify1List", call -> store.seed.getAsJsonObject("classify").keySet());
        on("/customization/getClassify2List", call -> groups(call).keySet());
        on("/customization/getClassify3List", this::classify3);
        on("/customization/collection", this::collect);
        on("/customization/getIcispricedata", call -> {
            List<JsonObject> beans = new ArrayList<>();
            for (JsonObject item : find(call, "price", "commodityName")) {
                beans.add(BackendStore.price(item, call.getLong("startTime"), call.getLong("endTime")));
            }
            return beans;
        });
        on("/customization/getZhuanTIFigureType", call -> simple(find(call, "zhuanTi", "commodityName")));
        on("/searchData/firstLoad", call -> store.seed.get("config"));
        on("/searchData/statisticData", call -> {
            store.events.add(saved(call, "userId", call.userId()));
            return true;
        });
        on("/searchData/getRecommendProductList", call -> {
            List<JsonObject> hot = new ArrayList<>();
            for (JsonObject item : store.items) {
                if (item.has("hot") && item.get("hot").getAsBoolean()) {
                    hot.add(item);
                }
            }
            return simple(hot);
        });
        on("/searchData/getPriceProductList", call -> simple(find(call, "", "firstClass", "commodityName", "type", "regionName", "publicationFrequency")));
        on("/searchData/getProductList", call -> simple(find(call, "", "firstClass", "commodityName", "type")));
        on("/searchData/getTypeList", call -> distinct(find(call, "", "firstClass", "commodityName"), "type"));
        on("/searchData/getAreaList", call -> distinct(find(call, "price", "firstClass", "commodityName"), "regionName"));
        on("/searchData/getCycleList", call -> distinct(find(call, "price", "firstClass", "commodityName", "regionName"), "publicationFrequency"));
        on("/searchData/getDownLoadDataById", call -> {
            JsonObject item = store.item(call.getInt("id", 0));
            if (item == null || (call.get("modelType") != null && !isModel(item, call.get("modelType")))) {
                throw new ApiError("没有这份数据");
            }
            return BackendStore.full(item);
        });
        on("/searchData/getOmnibus", call -> {
            List<JsonObject> related = simple(find(call, "", "commodityName"));
            int size = Math.max(1, call.getInt("pageSize", related.size() + 1));
            int from = Math.max(0, call.getInt("curPage", 1) - 1) * size;
            return related.subList(Math.min(from, related.size()), Math.min(from + size, related.size()));
        });
        on("/hg/getDataTypeList", call -> distinct(find(call, "hongguan"), "dataType"));
        on("/hg/getFirstClassList", call -> distinct(find(call, "hongguan", "dataType"), "firstClass"));
        on("/hg/getSecondClassList", call -> distinct(find(call, "hongguan", "dataType", "firstClass"), "secondClass"));
        on("/hg/getCommodityNameList", this::indicators);
        on("/hg/getDataNameList", call -> simple(find(call, "hongguan", "dataID")));
        on("/htmlData/getPrice", call -> {
            JsonObject item = store.item(call.getInt("id", 0));
            List<JsonObject> shown = new ArrayList<>();
            if (item != null && !isModel(item, "hongguan")) {
                shown.add(item);
            } else {
                shown = find(call, "price", "commodityName");
            }
            return page(item != null ? text(item, "displayName") : call.get("commodityName"), shown);
        });
        on("/htmlData/getGraphic", call -> {
            List<JsonObject> shown = find(call, "zhuanTi", "id");
            return page(shown.isEmpty() ? null : text(shown.get(0), "displayName"), shown);
        });
        on("/htmlData/getHgGraphic", call -> {
            List<JsonObject> shown = find(call, "hongguan", "dataID", "region", "type");
            return page(shown.isEmpty() ? null : text(shown.get(0), "commodityName"), shown);
        });
        for (String kind : new String[]{"Special", "Expert", "BizPopularize", "Coorporate", "Decimals"}) {
            on("/service/addService" + kind, call -> serviceRequest(call, kind));
        }
        on("/weixin/pay", this::wechatPay);
        on("/alipay/pay", this::alipay);
        on("/sns/oauth2/access_token", this::wechatAccessToken);
        on("/sns/userinfo", this::wechatUserInfo);
    }

    private void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    Object answer(String path, BackendCall call) {
        Endpoint endpoint = endpoints.get(path);
        if (endpoint == null) {
            throw new ApiError(0, "没有这个接口: " + path, null, 404);
        }
        return endpoint.answer(call);
    }

    // Lookups

    /**
     * Items of the modelType ("" for all but the macro ones) whose named fields equal the
     * parameters sent; a parameter not sent matches all.
     */
    List<JsonObject> find(BackendCall call, String modelType, String... keys) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : store.items) {
            boolean matches = modelType.isEmpty() ? !isModel(item, "hongguan") : isModel(item, modelType);
            for (String key : keys) {
                String value = call.get(key);
                matches &= value == null || value.equals(text(item, key));
            }
            if (matches) {
                found.add(item);
            }
        }
        return found;
    }

    static List<JsonObject> simple(List<JsonObject> items) {
        List<JsonObject> beans = new ArrayList<>();
        for (JsonObject item : items) {
            beans.add(BackendStore.simple(item));
        }
        return beans;
    }

    /** The field's values in item order, once each; items without it are skipped. */
    static Set<String> distinct(List<JsonObject> items, String key) {
        Set<String> values = new LinkedHashSet<>();
        for (JsonObject item : items) {
            if (item.has(key)) {
                values.add(text(item, key));
            }
        }
        return values;
    }

    /** The parameters sent (token left out), with the given fields added and the time. */
    JsonObject saved(BackendCall call, Object... fields) {
        JsonObject record = record(fields);
        for (String name : call.params.keySet()) {
            if (!name.equals("token")) {
                record.addProperty(name, call.get(name));
            }
        }
        record.addProperty("time", System.currentTimeMillis());
        return record;
    }

    static String page(String title, List<JsonObject> items) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject item : items) {
            lines.add(BackendStore.line(item));
        }
        return ChartPage.render(title == null ? "图表" : title, lines);
    }

    // /sys/

    private Object signIn(BackendCall call) {
        JsonObject user = store.userBy("mobile", call.get("mobile"));
        if (user == null || !text(user, "password").equals(call.get("password"))) {
            throw new ApiError("用户名或密码错误");
        }
        return store.userBean(user, store.login(user));
    }

    /** Phone registration, with the SMS code sent to that mobile, creates a user; a WeChat sign-in finds or creates its user and signs it in. */
    private Object signUp(BackendCall call) {
        String openid = call.get("wechatOpenid");
        if (openid != null) {
            JsonObject user = store.userBy("wechatOpenid", openid);
            if (user == null) {
                user = store.userBy("unionId", call.get("unionId"));
            }
            if (user == null) {
                user = addUser(call, "微信平台");
            }
            return store.userBean(user, store.login(user));
        }
        if (call.get("mobile") == null || call.get("password") == null) {
            throw new ApiError("请填写手机号和密码");
        }
        if (call.get("smsCode") == null || !call.get("smsCode").equals(store.smsCodes.get(call.get("mobile")))) {
            throw new ApiError("验证码错误");
        }
        if (store.userBy("mobile", call.get("mobile")) != null) {
            throw new ApiError("该手机号已注册");
        }
        return store.userBean(addUser(call, "手机注册"), null);
    }

    private JsonObject addUser(BackendCall call, String platform) {
        long now = System.currentTimeMillis();
        JsonObject user = record("id", store.nextId(), "platform", platform, "integral", 0, "createOn", now, "updateOn", now);
        for (String key : new String[]{"mobile", "password", "nickname", "platform", "wechatOpenid", "headImgUrl", "unionId"}) {
            if (call.get(key) != null) {
                user.addProperty(key, call.get(key));
            }
        }
        store.users.add(user);
        return user;
    }

    private Object verificationCode(BackendCall call) {
        if (call.get("mobile") == null) {
            throw new ApiError("请填写手机号");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        store.smsCodes.put(call.get("mobile"), code);
        return code;
    }

    /** Saying of the day, by day of the year. */
    private Object saying(BackendCall call) {
        JsonArray sayings = store.seed.getAsJsonArray("sayings");
        return stamped(sayings.get(LocalDate.now().getDayOfYear() % sayings.size()).getAsJsonObject());
    }

    private static JsonObject stamped(JsonObject row) {
        JsonObject bean = row.deepCopy();
        long time = BackendStore.millis(text(row, "time"));
        bean.remove("time");
        bean.addProperty("pictureUrl", text(row, "pictureUrl"));
        bean.addProperty("createOn", time);
        bean.addProperty("updateOn", time);
        return bean;
    }

    /** All notices, newest first, each with this user's read flag. */
    private Object notices(BackendCall call) {
        int userId = call.userId();
        List<JsonObject> notices = new ArrayList<>();
        for (JsonElement row : store.seed.getAsJsonArray("notices")) {
            JsonObject notice = stamped(row.getAsJsonObject());
            notice.addProperty("status", store.readNotices.contains(userId + "/" + notice.get("id")) ? 1 : 0);
            notices.add(notice);
        }
        notices.sort((a, b) -> Long.compare(b.get("createOn").getAsLong(), a.get("createOn").getAsLong()));
        return notices;
    }

    private Object readNotice(BackendCall call) {
        int userId = call.userId();
        for (JsonElement row : store.seed.getAsJsonArray("notices")) {
            if (row.getAsJsonObject().get("id").getAsString().equals(call.get("id"))) {
                store.readNotices.add(userId + "/" + call.get("id"));
                return true;
            }
        }
        throw ApiError.failed("没有这条消息");
    }

    private Object modifyUserInfo(BackendCall call) {
        JsonObject user = call.user();
        for (String key : new String[]{"fullName", "mobile", "email", "jobType", "company", "duty"}) {
            if (call.get(key) != null) {
                user.addProperty(key, call.get(key));
            }
        }
        if (call.get("sex") != null) {
            user.addProperty("sex", call.getInt("sex", 0));
        }
        user.addProperty("updateOn", System.currentTimeMillis());
        return store.userBean(user, call.token());
    }

    /** Stores the Base64 JPEG and serves it at the relative headImgUrl. */
    private Object modifyHeadImg(BackendCall call) {
        JsonObject user = call.user();
        if (call.get("headImg") == null) {
            throw new ApiError("没有头像数据");
        }
        String path = "upload/head/" + user.get("id") + "-" + System.currentTimeMillis() + ".jpg";
        store.files.put(path, Base64.getMimeDecoder().decode(call.get("headImg").replace(' ', '+')));
        user.addProperty("headImgUrl", path);
        user.addProperty("updateOn", System.currentTimeMillis());
        return store.userBean(user, call.token());
    }

    // /personal/

    private Object addScore(BackendCall call) {
        JsonObject user = call.user();
        int score = call.getInt("score", 0);
        if (score <= 0) {
            throw ApiError.failed("积分无效");
        }
        user.addProperty("integral", user.get("integral").getAsInt() + score);
        return true;
    }

    private Object addReward(BackendCall call) {
        int userId = call.userId();
        int amount = call.getInt("amount", 0);
        if (amount <= 0) {
            throw ApiError.failed("打赏金额无效");
        }
        store.rewards.add(record("userId", userId, "amount", amount, "time", System.currentTimeMillis()));
        return true;
    }

    /** The latest rewards, newest first, with their users' names and avatars. */
    private Object rewardUsers(BackendCall call) {
        List<JsonObject> rewards = new ArrayList<>(store.rewards);
        rewards.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        List<JsonObject> beans = new ArrayList<>();
        for (JsonObject reward : rewards.subList(0, Math.min(rewards.size(), call.getInt("count", 20)))) {
            JsonObject user = store.userBy("id", reward.get("userId").getAsString());
            beans.add(record("nickName", text(user, "nickname"), "userIcon", text(user, "headImgUrl"),
                    "userId", user.get("id").getAsString(), "amount", reward.get("amount")));
        }
        return beans;
    }

    private Object updateNickname(BackendCall call) {
        JsonObject user = call.user();
        if (call.get("nickname") == null) {
            throw new ApiError("昵称不能为空");
        }
        user.addProperty("nickname", call.get("nickname"));
        user.addProperty("updateOn", System.currentTimeMillis());
        return store.userBean(user, call.token());
    }

    private Object changePassword(BackendCall call) {
        JsonObject user = call.user();
        if (!text(user, "mobile").equals(call.get("mobile"))
                || !text(user, "password").equals(call.get("oldPassword"))) {
            throw ApiError.failed("原密码错误");
        }
        if (call.get("newPassword") == null) {
            throw ApiError.failed("新密码不能为空");
        }
        user.addProperty("password", call.get("newPassword"));
        return true;
    }

    /** The user's collections, each joined to the item its first id names. */
    private Object collectionList(BackendCall call) {
        int userId = call.userId();
        if (call.getInt("userId", userId) != userId) {
            throw new ApiError("只能查看自己的收藏");
        }
        List<JsonObject> beans = new ArrayList<>();
        for (JsonObject collection : store.collections) {
            JsonObject item = store.item(firstId(collection.get("pfcListIds").getAsString()));
            if (collection.get("userId").getAsInt() == userId && item != null) {
                JsonObject bean = BackendStore.simple(item);
                bean.add("colletionID", collection.get("colletionID"));
                beans.add(bean);
            }
        }
        return beans;
    }

    private Object deleteCollection(BackendCall call) {
        int userId = call.userId();
        int id = call.getInt("id", 0);
        if (!store.collections.removeIf(c -> c.get("colletionID").getAsInt() == id && c.get("userId").getAsInt() == userId)) {
            throw ApiError.failed("删除失败");
        }
        return true;
    }

    static int firstId(String ids) {
        try {
            return Integer.parseInt(ids.split(",")[0].trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // /customization/

    private Object addCustomization(BackendCall call) {
        int userId = call.userId();
        List<String> names = new ArrayList<>();
        for (String name : call.all("commodityNameList")) {
            if (!name.isEmpty()) {
                names.add(name);
            }
        }
        if (names.isEmpty()) {
            throw ApiError.failed("请选择品种");
        }
        store.customs.put(userId, names);
        return true;
    }

    /** The classify tree below the classify1 sent, or an empty one. */
    private JsonObject groups(BackendCall call) {
        JsonElement groups = store.seed.getAsJsonObject("classify").get(String.valueOf(call.get("classify1")));
        return groups == null ? new JsonObject() : groups.getAsJsonObject();
    }

    /** The commodity names of a group; zhaoshu=true keeps those the data centre holds data for. */
    private Object classify3(BackendCall call) {
        List<String> names = new ArrayList<>();
        JsonElement group = groups(call).get(String.valueOf(call.get("classify2")));
        for (JsonElement name : group == null ? new JsonArray() : group.getAsJsonArray()) {
            boolean hasData = false;
            for (JsonObject item : store.items) {
                hasData |= text(item, "commodityName").equals(name.getAsString()) && text(item, "firstClass").equals(call.get("classify1"));
            }
            if (hasData || !"true".equals(call.get("zhaoshu"))) {
                names.add(name.getAsString());
            }
        }
        return names;
    }

    /** Collects the item the first of pfcListIds names; collecting the same again is no new row. */
    private Object collect(BackendCall call) {
        int userId = call.userId();
        String ids = String.valueOf(call.get("pfcListIds"));
        if (store.item(firstId(ids)) == null) {
            throw ApiError.failed("收藏的数据不存在");
        }
        for (JsonObject collection : store.collections) {
            if (collection.get("userId").getAsInt() == userId && collection.get("pfcListIds").getAsString().equals(ids)) {
                return true;
            }
        }
        store.collections.add(record("colletionID", store.nextId(), "userId", userId, "type1", call.get("type1"),
                "pfcListIds", ids, "commodityName", call.get("selectionChemicalCommodityname"), "createdAt", System.currentTimeMillis()));
        return true;
    }

    // /hg/

    /** One row per indicator (dataID) of the chosen classes. */
    private Object indicators(BackendCall call) {
        Map<String, JsonObject> byDataId = new LinkedHashMap<>();
        for (JsonObject item : find(call, "hongguan", "firstClass", "dataType", "secondClass")) {
            byDataId.putIfAbsent(text(item, "dataID"), record("id", item.get("id"),
                    "commodityName", item.get("commodityName"), "displayName", item.get("commodityName"), "dataID", item.get("dataID"),
                    "modelType", "hongguan", "type1", item.get("type1")));
        }
        return byDataId.values();
    }

    // /service/

    private Object serviceRequest(BackendCall call, String kind) {
        int userId = call.userId();
        if (call.get("fullName") == null || call.get("mobile") == null) {
            throw new ApiError("请填写姓名和手机号");
        }
        store.serviceRequests.add(saved(call, "kind", kind, "userId", userId));
        return "1";
    }

    // Payments: orders stay unpaid here; only the billing stand-ins report a payment.

    /** Keeps an unpaid order of the signed-in user and answers its number. */
    private String order(BackendCall call, String channel, float amount) {
        int userId = call.userId();
        if (!(amount > 0)) {
            throw new ApiError("金额无效");
        }
        String orderNo = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + store.nextId();
        store.orders.add(saved(call, "orderNo", orderNo, "userId", userId, "channel", channel, "amount", amount, "state", "unpaid"));
        return orderNo;
    }

    private Object wechatPay(BackendCall call) {
        String orderNo = order(call, "weixin", call.getLong("total_fee"));
        JsonObject pay = store.seed.getAsJsonObject("pay");
        // The prepay_id is built here from the order number, whereas WeChat Pay issues it from its
        // own unified order, and no sign comes with these fields.
        return record("appid", text(pay, "wechatAppId"), "mch_id", text(pay, "mchId"), "prepay_id", "wx" + orderNo,
                "nonce_str", UUID.randomUUID().toString().replace("-", ""), "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
    }

    /** The order string the Alipay SDK is handed, built from the parameters (unsigned). */
    private Object alipay(BackendCall call) {
        String amount = String.valueOf(call.get("totalAmount"));
        String orderNo = order(call, "alipay", amount.matches("[0-9.]+") ? Float.parseFloat(amount) : 0);
        JsonObject content = record("out_trade_no", orderNo, "total_amount", amount, "subject", call.get("subject"),
                "body", call.get("body"), "product_code", call.get("productCode"));
        // The string carries no sign, sign_type or timestamp, which Alipay requires for
        // alipay.trade.app.pay.
        return "app_id=" + text(store.seed.getAsJsonObject("pay"), "alipayAppId") + "&biz_content="
                + URLEncoder.encode(content.toString(), StandardCharsets.UTF_8) + "&charset=utf-8&method=alipay.trade.app.pay&version=1.0";
    }

    // WeChat /sns/: the code names the WeChat account (same code, same openid).

    private Object wechatAccessToken(BackendCall call) {
        // WeChat also checks appid, secret and grant_type and lets a code be used only once within
        // a few minutes; here only the code's presence is checked and it never wears out.
        if (call.get("code") == null) {
            return record("errcode", 40029, "errmsg", "invalid code");
        }
        // The openid depends on the code alone, so any code names an account, where WeChat gives
        // the openid of the user who authorised, per app.
        String openid = "o" + UUID.nameUUIDFromBytes(call.get("code").getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        String accessToken = UUID.randomUUID().toString().replace("-", "");
        store.wechatTokens.put(accessToken, openid);
        // The token answered never expires here despite expires_in 7200, and the refresh token is
        // kept nowhere, since /sns/oauth2/refresh_token isn't served; a unionid always comes back,
        // which WeChat sends only for apps bound to an open platform account.
        return record("access_token", accessToken, "expires_in", 7200, "refresh_token", UUID.randomUUID().toString().replace("-", ""),
                "openid", openid, "unionid", "u" + openid.substring(1), "scope", "snsapi_userinfo");
    }

    /** The account the access token belongs to; the openid sent must be that account's. */
    private Object wechatUserInfo(BackendCall call) {
        String openid = store.wechatTokens.get(call.get("access_token"));
        if (openid == null) {
            return record("errcode", 40001, "errmsg", "invalid access_token");
        }
        if (!openid.equals(call.get("openid"))) {
            return record("errcode", 40003, "errmsg", "invalid openid");
        }
        // The profile is invented from the openid, with empty province, city and avatar and a sex
        // taken from a character's parity; WeChat answers the account's own details.
        return record("openid", openid, "nickname", "微信用户" + openid.substring(1, 5), "sex", openid.charAt(1) % 2,
                "province", "", "city", "", "country", "中国", "headimgurl", "", "unionid", "u" + openid.substring(1), "privilege", new JsonArray());
    }
}
