// Stands in for the app's API server: the handlers that need more than the generic kinds in Routes
// (login and tokens, the user, orders and coupons, posting content and comments, uploads, tracking, messages).
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer.Fail;
import apiserver.ApiServer.Req;

/**
 * Answers the app's requests by the handler kind given to special, reading and changing records
 * through ApiServer's collections and Routes' helpers. Where a real server would call outside
 * services, this one does less. An SMS code is printed and kept for checkCode instead of being
 * sent to the phone. Payment only records the request and leaves the orders in wait_pay. A
 * one-click login token is decoded here instead of being passed to the carrier's verification
 * service.
 */
final class Handlers {
    private Handlers() { }

    /** Order statuses each list tab of the app stands for. */
    static final Map<String, List<String>> TABS = Map.of(
            "wait_pay", List.of("wait_pay"),
            "wait_use", List.of("done_pay", "appointment", "delivery"),
            "wait_evaluate", List.of("arrive", "use"),
            "refund", List.of("refunding", "refund"));

    static Object special(ApiServer s, Routes rt, String kind, String c, Req r) {
        switch (kind) {
            // ------------------------------------------------------------ tracking
            case "track": {
                Object body = r.body.isEmpty() ? new JSONArray() : JSON.parse(r.body);
                JSONArray events = body instanceof JSONArray ? (JSONArray) body : new JSONArray(List.of(body));
                for (Object e : events) {
                    JSONObject ev = e instanceof JSONObject ? (JSONObject) e : new JSONObject(Map.of("value", e));
                    ev.put("received_at", ApiServer.now());
                    if (r.user != null) ev.put("user_id", s.uid(r.user));
                    s.coll("events").add(ev);
                }
                return ApiServer.ok(String.valueOf(events.size()));
            }
            // ------------------------------------------------------------ login
            case "sms": {
                String phone = r.get("user_phone");
                if (phone == null || !phone.matches("1\\d{10}")) throw new Fail(400, "手机号格式不正确");
                String code = s.code4();
                s.smsCodes.put(phone, code);
                JSONObject log = new JSONObject(true);
                log.put("user_phone", phone); log.put("code", code); log.put("purpose", r.path); log.put("created_at", ApiServer.now());
                s.coll("sms_log").add(log);
                // The code is only written to standard output and to sms_log; no text message
                // reaches the phone, so a tester reads the code from the console or from that log.
                System.out.println("SMS to " + phone + ": " + code);
                return ApiServer.ok("验证码已发送");
            }
            case "clue": {
                // 获取底价: the caller's own number goes without a code (the dialog sends none), another number with the
                // code sms/product-discount sent to it
                String phone = r.get("phone");
                if (!String.valueOf(phone).equals(s.me(r).getString("user_phone"))) checkCode(s, phone, r.get("code"));
                JSONObject clue = new JSONObject(new LinkedHashMap<>(r.p));
                clue.remove("code");
                rt.create(c, "clue_id", clue, r);
                return ApiServer.ok("success");
            }
            case "login": {
                String id = r.get("auth_identify", ""), pw = r.get("auth_password", "");
                JSONObject u = s.find("users", "user_phone", id);
                if (u == null) u = s.find("users", "user_name", id);
                if (u == null || !pw.equals(u.getString("password"))) throw new Fail(400, "账号或密码错误");
                return ApiServer.ok(login(s, u, false));
            }
            case "codelogin": {
                String phone = r.get("auth_identify", "");
                checkCode(s, phone, r.get("code"));
                JSONObject u = s.find("users", "user_phone", phone);
                boolean fresh = u == null;
                if (fresh) u = newUser(s, phone, null);
                return ApiServer.ok(login(s, u, fresh));
            }
            case "jpush": {
                // One-click login: the carrier token stands for the SIM's number, which the JVerification stand-in
                // writes into it ("jv." + base64url(number) + "." + random); that phone's user logs in, a new number
                // makes a new user as the code login does.
                String phone = jverifyPhone(r.get("login_token"));
                if (phone == null) throw new Fail(400, "一键登录失败，请使用验证码登录");
                JSONObject u = s.find("users", "user_phone", phone);
                boolean fresh = u == null;
                if (fresh) u = newUser(s, phone, null);
                return ApiServer.ok(login(s, u, fresh));
            }
            case "social": {
                String key = r.get("social_type", "") + ":" + r.get("unionid", r.get("open_id", ""));
                JSONObject link = s.find("social_links", "key", key);
                JSONObject res = new JSONObject(true);
                if (link != null) {
                    JSONObject u = s.need("users", "user_id", link.getString("user_id"));
                    res.put("token", s.issueToken(u.getString("user_id")));
                    res.put("has_user", true);
                    res.put("is_new_user", false);
                    res.put("user_info", new JSONObject(Map.of("user_info", ApiServer.pub(u))));
                } else {
                    // No user yet: a pending token that user/bind-phone turns into a login.
                    String t = s.issueToken("social:" + key);
                    s.coll("social_pending").add(new JSONObject(Map.of("token", t, "key", key,
                            "user_name", r.get("user_name", ""), "user_photo", r.get("user_photo", ""))));
                    res.put("token", t);
                    res.put("has_user", false);
                    res.put("is_new_user", true);
                }
                return ApiServer.ok(res);
            }
            case "bindphone": {
                String phone = r.get("user_phone", "");
                checkCode(s, phone, r.get("code"));
                String held = r.token == null ? null : s.tokens.get(r.token);
                JSONObject u = s.find("users", "user_phone", phone);
                boolean fresh = false;
                if (held != null && held.startsWith("social:")) {
                    JSONObject pend = s.find("social_pending", "token", r.token);
                    if (u == null) {
                        u = newUser(s, phone, pend == null ? null : pend.getString("user_name"));
                        if (pend != null) u.put("user_photo", pend.getString("user_photo"));
                        fresh = true;
                    }
                    s.coll("social_links").add(new JSONObject(Map.of("key", held.substring(7), "user_id", u.getString("user_id"))));
                    s.tokens.put(r.token, u.getString("user_id"));
                } else {
                    JSONObject me = s.me(r);
                    if (u != null && u != me) throw new Fail(409, "该手机号已绑定其他账号");
                    me.put("user_phone", phone);
                    u = me;
                }
                JSONObject res = new JSONObject(true);
                res.put("token", r.token);
                res.put("has_user", true);
                res.put("is_new_user", fresh);
                res.put("user_info", new JSONObject(Map.of("user_info", ApiServer.pub(u))));
                return ApiServer.ok(res);
            }
            case "revoke": {
                JSONObject me = s.me(r);
                s.coll("users").remove(me);
                s.tokens.values().removeIf(v -> v.equals(me.getString("user_id")));
                return ApiServer.ok(null);
            }
            // ------------------------------------------------------------ the user
            case "userinfo": {
                JSONObject me = s.me(r);
                JSONObject res = new JSONObject(true);
                JSONObject self = (JSONObject) me.clone();
                self.remove("password");
                res.put("user_info", self);
                res.put("user_statistic", stats(s, me));
                res.put("user_remark", me.getString("user_remark"));
                res.put("be_expert_status", me.getIntValue("be_expert_status"));
                JSONObject os = new JSONObject(true);
                for (String k : List.of("wait_pay", "wait_use", "wait_evaluate", "refund")) {
                    int n = 0;
                    for (Object o : s.coll("orders")) {
                        JSONObject x = (JSONObject) o;
                        if (me.getString("user_id").equals(x.getString("user_id")) && TABS.get(k).contains(x.getString("order_status"))) n++;
                    }
                    os.put(k, n);
                }
                res.put("order_statistic", os);
                JSONObject auth = new JSONObject(true);
                auth.put("user_id", me.get("user_id"));
                auth.put("auth_identify", me.getString("user_phone"));
                res.put("user_auth", auth);
                return ApiServer.ok(res);
            }
            case "userdetail": {
                String id = r.get("user_id");
                JSONObject u = s.find("users", "user_id", id);
                if (u == null) u = s.find("hospitals", "user_id", id);
                if (u == null) u = s.need("doctors", "user_id", id);
                JSONObject pub = rt.out("users", u, r);
                JSONObject res = new JSONObject(true);
                res.putAll(pub);
                res.put("user_info", pub);
                res.put("user_statistic", stats(s, u));
                res.put("is_focus", pub.getIntValue("is_focus") == 1);
                return ApiServer.ok(res);
            }
            case "account": {
                JSONObject me = s.me(r);
                JSONObject a = new JSONObject(true);
                JSONObject stored = s.find("accounts", "user_id", me.getString("user_id"));
                if (stored != null) a.putAll(stored);
                a.put("user_id", me.get("user_id"));
                if (!a.containsKey("score_balance")) a.put("score_balance", "0");  // no coins paid in yet
                int yy = 0, wk = 0;
                for (JSONObject cp : myCoupons(s, rt, r)) if ("wk".equals(cp.getString("pay_type"))) wk++; else yy++;
                a.put("coupon_total", yy + wk);
                a.put("yy_coupon", yy);
                a.put("wk_coupon", wk);
                return ApiServer.ok(a);
            }
            case "userupdate": {
                JSONObject me = s.me(r);
                // A new phone number comes with the code sms/update-phone sent to it, checked as the code login checks it.
                String phone = r.get("user_phone");
                if (phone != null) {
                    checkCode(s, phone, r.get("code"));
                    JSONObject other = s.find("users", "user_phone", phone);
                    if (other != null && other != me) throw new Fail(409, "该手机号已绑定其他账号");
                    me.put("user_phone", phone);
                }
                for (Map.Entry<String, String> e : r.p.entrySet()) {
                    if (!Routes.COMMON.contains(e.getKey()) && !List.of("password", "user_phone", "code").contains(e.getKey()))
                        me.put(e.getKey(), e.getValue());
                }
                return ApiServer.ok("修改成功");
            }
            case "interests": {
                // Every tag, marked as the app reads it: show 1 chosen by the caller, 2 not.
                JSONArray mine = s.me(r).getJSONArray("interests");
                List<JSONObject> l = new ArrayList<>();
                for (Object o : s.coll("tags")) {
                    JSONObject t = (JSONObject) ((JSONObject) o).clone();
                    t.put("show", mine != null && mine.contains(t.get("id")) ? 1 : 2);
                    l.add(t);
                }
                return ApiServer.ok(l);
            }
            case "setinterests": {
                JSONObject me = s.me(r);
                Object body = JSON.parse(r.body);
                // The app sends {"interest_tag":[{"id":..,"name":..}, ..]}.
                if (body instanceof JSONObject) body = ((JSONObject) body).getJSONArray("interest_tag");
                JSONArray ids = new JSONArray();
                if (body instanceof JSONArray) for (Object o : (JSONArray) body) ids.add(o instanceof JSONObject ? ((JSONObject) o).get("id") : o);
                me.put("interests", ids);
                return ApiServer.ok("保存成功");
            }
            case "mine": {
                JSONObject me = s.me(r), res = new JSONObject(true);
                for (String f : c.split("\\|")) res.put(f, me.get(f));
                return ApiServer.ok(res);
            }
            case "expertstatus": {
                // 0 in review, 1 passed, 2 not applied (3 refused): a user who never applied is 2, an expert 1.
                JSONObject me = s.me(r), res = new JSONObject(true);
                res.put("be_expert_status", me.containsKey("be_expert_status") ? me.getIntValue("be_expert_status") : me.getIntValue("is_expert") == 1 ? 1 : 2);
                return ApiServer.ok(res);
            }
            case "beexpert": {
                JSONObject me = s.me(r);
                // An application waits for review (0) until the data says otherwise.
                me.put("be_expert_status", 0);
                me.put("expert_tag_id", r.get("tag_id"));
                return ApiServer.ok(null);
            }
            case "mineobj": {
                JSONObject o = s.find(c, "user_id", s.uid(s.me(r)));
                return ApiServer.ok(o);
            }
            case "petadd": {
                JSONObject me = s.me(r);
                JSONObject pet = s.find("pets", "user_id", me.getString("user_id"));
                if (pet != null) throw new Fail(409, "已领养");
                pet = new JSONObject(new java.util.HashMap<>(r.p));
                pet.put("user_id", me.getString("user_id"));
                pet.put("created_at", ApiServer.now());
                s.coll("pets").add(pet);
                // The new pet's welcome gift (pet_gifts, one per adoption type): a template detail whose
                // prize_detail.price of cat coins goes to the user's account. No gift for the type answers none.
                JSONObject gift = s.find("pet_gifts", "type", r.get("type"));
                if (gift == null) return ApiServer.ok(null);
                addCoins(s, me, Routes.dec(ApiServer.at(gift, "prize_detail.price")), "领养见面礼");
                return ApiServer.ok(gift);
            }
            case "petspeak": {
                // What the pet says for this type; with no record it has nothing to say (the callers read content).
                List<JSONObject> l = rt.select(c, new String[]{"type"}, r);
                return ApiServer.ok(l.isEmpty() ? new JSONObject(Map.of("content", "")) : rt.out(c, l.get(0), r));
            }
            // ------------------------------------------------------------ activities: sign-in and its prizes
            case "activity": {
                JSONObject act = s.need("activities", "activity_id", r.get("activity_id"));
                return ApiServer.ok("sign".equals(act.getString("activity_key")) ? signView(s, act, r) : rt.detail("activities", new String[]{"activity_id"}, r));
            }
            case "activityhandle": return activityHandle(s, rt, r);
            case "activityresults": return activityResults(s, rt, r);
            // ------------------------------------------------------------ wishes
            case "wish": {
                JSONObject me = s.me(r);
                for (String id : r.get("ids", "").split(",")) {
                    if (id.isEmpty()) continue;
                    JSONObject w = new JSONObject(true);
                    JSONObject tag = s.find("wish_tags", "topic_id", id);
                    w.put("wish_id", s.nextId());
                    w.put("user_id", me.getIntValue("user_id"));
                    w.put("project_id", id);
                    w.put("type", r.get("type"));
                    w.put("wish_name", tag == null ? id : tag.getString("topic_name"));
                    w.put("project_name", w.getString("wish_name"));
                    s.coll("wishes").add(w);
                }
                return ApiServer.ok("已添加");
            }
            case "unwish": {
                String me = s.uid(s.me(r));
                List<String> ids = Arrays.asList(r.get("ids", "").split(","));
                s.coll("wishes").removeIf(o -> me.equals(((JSONObject) o).getString("user_id"))
                        && (ids.contains(((JSONObject) o).getString("wish_id")) || ids.contains(((JSONObject) o).getString("project_id"))));
                return ApiServer.ok("已删除");
            }
            // ------------------------------------------------------------ orders and coupons
            case "preview": return ApiServer.ok(price(s, rt, r, JSON.parseArray(r.get("buy_detail", "[]")), false));
            case "ordercreate": {
                JSONArray buy = JSON.parseArray(r.get("buy_detail", "[]"));
                if (buy.isEmpty()) throw new Fail(400, "请选择商品");
                return ApiServer.ok(price(s, rt, r, buy, true));
            }
            case "orderlist": {
                String me = s.uid(s.me(r));
                // The order screen's tabs wait_use and wait_evaluate gather several states; any other status (wait_pay, the
                // refund screen's refunding and refund) is that one state.
                String st = r.get("order_status", "");
                List<String> want = st.isEmpty() ? null : List.of("wait_use", "wait_evaluate").contains(st) ? TABS.get(st) : List.of(st);
                Map<String, JSONArray> groups = new LinkedHashMap<>();
                for (Object o : s.coll("orders")) {
                    JSONObject x = (JSONObject) o;
                    if (!me.equals(x.getString("user_id"))) continue;
                    if (want != null && !want.contains(x.getString("order_status"))) continue;
                    groups.computeIfAbsent(x.getString("group_id"), k -> new JSONArray()).add(x);
                }
                List<JSONObject> l = new ArrayList<>();
                for (JSONArray g : groups.values()) l.add(new JSONObject(Map.of("orders", g)));
                return ApiServer.page(l, r);
            }
            case "orderinfo": return ApiServer.ok(myOrder(s, r, r.get("order_id")));
            case "ordergroup": {
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject o : group(s, r, r.get("group_id"))) l.add(result(o.getString("group_id"), List.of(o)));
                return ApiServer.ok(l);
            }
            case "payment": {
                List<JSONObject> g = group(s, r, r.get("group_id"));
                BigDecimal sum = BigDecimal.ZERO;
                for (JSONObject o : g) {
                    if (!"wait_pay".equals(o.getString("order_status"))) throw new Fail(400, "订单状态不可支付");
                    sum = sum.add(Routes.dec(o.get("pay_cash")));
                }
                // No payment channel here: the request is recorded and the orders stay unpaid.
                JSONObject pay = new JSONObject(true);
                pay.put("group_id", r.get("group_id"));
                pay.put("recharge_channel", r.get("recharge_channel"));
                pay.put("fq_num", r.get("fq_num"));
                pay.put("amount", sum.toPlainString());
                pay.put("prepayid", "prepay" + s.nextId());
                pay.put("noncestr", Long.toHexString(s.random.nextLong()));
                pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                pay.put("order_string", "out_trade_no=" + r.get("group_id") + "&total_amount=" + sum.toPlainString()
                        + "&channel=" + r.get("recharge_channel", ""));
                s.coll("payments").add(pay);
                return ApiServer.ok(pay);
            }
            case "paystate": return ApiServer.ok(group(s, r, r.get("group_id")).get(0).getString("order_status"));
            case "orderset": {
                List<JSONObject> l = c.equals("cancel") ? group(s, r, r.get("group_id")) : List.of(myOrder(s, r, r.get("order_id")));
                for (JSONObject o : l) {
                    String st = o.getString("order_status");
                    if (c.equals("cancel") && !st.equals("wait_pay")) throw new Fail(400, "订单不可取消");
                    if (c.equals("refund") && !List.of("done_pay", "appointment").contains(st)) throw new Fail(400, "订单不可退款");
                    if (c.equals("arrive") && !st.equals("delivery")) throw new Fail(400, "订单未发货");
                    o.put("order_status", c.equals("cancel") ? "cancel" : c.equals("refund") ? "refunding" : "arrive");
                    o.put(c.equals("cancel") ? "cancel_time" : c.equals("refund") ? "refund_time" : "use_time", ApiServer.now());
                    for (String k : c.equals("cancel") ? List.of("yy_info", "wk_info") : List.<String>of()) {
                        Object used = ApiServer.at(o, "consume." + k + ".coupon_id");
                        JSONObject rel = used == null ? null : rt.findRel(s.uid(r.user), "coupon", used.toString());
                        if (rel != null) rel.remove("used");
                    }
                }
                return ApiServer.ok("操作成功");
            }
            case "evaluate": {
                JSONObject o = myOrder(s, r, r.get("order_id"));
                if (!List.of("arrive", "use").contains(o.getString("order_status"))) throw new Fail(400, "订单不可评价");
                JSONObject e = new JSONObject(true);
                e.put("order_id", o.getString("order_id"));
                e.put("product_id", o.getString("product_id"));
                e.put("evaluation_content", r.get("evaluation_content", ""));
                e.put("images", parse(r.get("images")));
                e.put("record", parse(r.get("records")));
                e.put("product", s.find("products", "product_id", o.getString("product_id")));
                e.put("star_count", 0);
                e.put("comment_count", 0);
                rt.create("evaluations", "evaluation_id", e, r);
                o.put("order_status", "evaluate");
                return ApiServer.ok("评价成功");
            }
            case "mycoupons": {
                // My coupons by pay_type (usable ones); the history asks status=200 (used) or stage=300 (expired), and
                // those carry that stage; package_sale_id (choosing one for an order) keeps those whose threshold its price reaches.
                String payType = r.get("pay_type"), sale = r.get("package_sale_id");
                String which = "200".equals(r.get("status")) ? "used" : "300".equals(r.get("stage")) ? "expired" : "usable";
                JSONObject pkg = null;
                for (Object o : sale == null ? List.of() : s.coll("products")) {
                    JSONArray pk = ((JSONObject) o).getJSONArray("packages");
                    if (pk != null) for (Object x : pk)
                        if (sale.equals(((JSONObject) x).getString("default_package_sale_id")) || sale.equals(((JSONObject) x).getString("package_id"))) pkg = (JSONObject) x;
                }
                if (sale != null && pkg == null) throw new Fail(404, "套餐不存在");
                List<JSONObject> l = new ArrayList<>();
                for (JSONObject cp : myCoupons(s, rt, r, which)) {
                    if (payType != null && !payType.isEmpty() && !payType.equals(cp.getString("pay_type"))) continue;
                    if (pkg != null) {
                        Object base = "wk".equals(cp.getString("pay_type")) ? pkg.getOrDefault("to_pay_price", 0) : pkg.getOrDefault("deposit_price", pkg.get("selling_price"));
                        if (Routes.dec(cp.getOrDefault("threshold_amount", 0)).compareTo(Routes.dec(base)) > 0) continue;
                    }
                    if (!which.equals("usable")) cp.put("stage", which.equals("used") ? 200 : 300);
                    l.add(cp);
                }
                return ApiServer.page(l, r);
            }
            case "receive": {
                JSONObject cp = s.need("coupons", "coupon_id", r.get("coupon_id"));
                if (rt.has(r, "coupon", cp.getString("coupon_id"))) throw new Fail(409, "已领取");
                if (cp.containsKey("launch_amount") && cp.getIntValue("receive_amount") >= cp.getIntValue("launch_amount"))
                    throw new Fail(400, "优惠券已领完");
                rt.setRel(r, "coupon", "coupon", cp.getString("coupon_id"), true);
                cp.put("receive_amount", cp.getIntValue("receive_amount") + 1);
                return ApiServer.ok("领取成功");
            }
            case "hidecoupons": {
                for (String id : r.get("coupon_ids", "").split(",")) rt.setRel(r, "coupon", "coupon", id, false);
                return ApiServer.ok("删除成功");
            }
            // ------------------------------------------------------------ follows and fans
            case "focuslist": {
                String uid = r.get("user_id");
                if (uid == null || uid.isEmpty()) uid = s.uid(s.me(r));
                String type = c != null ? c : r.get("focus_type", "user");
                List<JSONObject> l = new ArrayList<>();
                for (Object o : rt.rels()) {
                    JSONObject x = (JSONObject) o;
                    if (!"focus".equals(x.getString("kind")) || !uid.equals(x.getString("user_id"))) continue;
                    String id = x.getString("id"), t = x.getString("type");
                    if (type.equals("doctor")) {
                        JSONObject d = s.find("doctors", "user_id", id);
                        if (d != null) l.add(new JSONObject(Map.of("focus_user", rt.out("doctors", d, r))));
                    } else if (type.equals(t) && type.equals("topic")) {
                        JSONObject tp = s.find("topics", "topic_id", id);
                        if (tp != null) l.add(new JSONObject(Map.of("topic", rt.out("topics", tp, r))));
                    } else if (type.equals(t) && type.equals("question")) {
                        JSONObject q = s.find("contents", "content_id", id);
                        if (q != null) l.add(new JSONObject(Map.of("question", rt.out("contents", q, r))));
                    } else if (type.equals(t)) {
                        JSONObject u = s.find("users", "user_id", id);
                        if (u != null) l.add(new JSONObject(Map.of("focus_user", rt.out("users", u, r))));
                    }
                }
                return ApiServer.page(l, r);
            }
            case "fans": {
                String uid = r.get("user_id");
                if (uid == null || uid.isEmpty()) uid = s.uid(s.me(r));
                List<JSONObject> l = new ArrayList<>();
                for (Object o : rt.rels()) {
                    JSONObject x = (JSONObject) o;
                    if (!"focus".equals(x.getString("kind")) || !uid.equals(x.getString("id"))) continue;
                    JSONObject u = s.find("users", "user_id", x.getString("user_id"));
                    if (u == null) continue;
                    JSONObject f = rt.out("users", u, r);
                    f.put("user", ApiServer.pub(u));
                    f.put("focus_me", rt.has(r, "focus", u.getString("user_id"))); // whether the caller follows this fan back
                    l.add(f);
                }
                return ApiServer.page(l, r);
            }
            // ------------------------------------------------------------ posting
            case "post": {
                String type = r.get("type", "moment");
                JSONObject content = new JSONObject(true);
                content.put("created_at", ApiServer.now());
                String text = r.get("content", "");
                if (type.equals("moment")) content.put("moment_content", text);
                if (type.equals("article")) { content.put("article_title", r.get("title")); content.put("article_content", text); }
                if (type.equals("question")) { content.put("question_title", r.get("title")); content.put("question_content_brief", text); }
                content.put("images", parse(r.get("images")));
                Object video = parse(r.get("video"));
                if (video instanceof JSONObject) content.put("videos", new JSONArray(List.of(video)));
                if (r.get("cover") != null) content.put("cover", new JSONObject(Map.of("image_url", r.get("cover"))));
                // The tags come as a JSON array of names (a topic's id or name also as "a,b"); a tag no topic has yet
                // becomes a topic, as the screens read a post's tags as topics.
                JSONArray topics = new JSONArray();
                String sent = r.get("topics", "").trim();
                List<?> tags = sent.startsWith("[") ? JSON.parseArray(sent) : List.of(sent.split("[,|]"));
                for (Object tag : tags) {
                    String t = String.valueOf(tag);
                    JSONObject tp = s.find("topics", "topic_id", t);
                    if (tp == null) tp = s.find("topics", "topic_name", t);
                    if (tp == null && !t.isEmpty()) {
                        tp = new JSONObject(true);
                        tp.put("topic_name", t);
                        tp.put("official", 0);
                        tp.put("focus_count", 0);
                        rt.create("topics", "topic_id", tp, r);
                    }
                    if (tp != null) { topics.add(tp); tp.put("content_count", tp.getIntValue("content_count") + 1); }
                }
                JSONObject o = new JSONObject(true);
                o.put("content_type", type);
                o.put("content", content);
                o.put("topic", topics);
                if (r.get("circle") != null) o.put("circle_id", r.get("circle"));
                for (String k : List.of("star_count", "collect_count", "comment_count", "browse_count", "answer_count")) o.put(k, 0);
                rt.create("contents", "content_id", o, r);
                return ApiServer.ok(o.getString("content_id"));
            }
            case "answer": {
                JSONObject q = s.need("contents", "content_id", r.get("question_id"));
                JSONObject a = new JSONObject(true);
                a.put("question_id", q.getString("content_id"));
                a.put("answer_content", r.get("answer_content", ""));
                a.put("answer_content_brief", r.get("answer_content", "").replaceAll("<[^>]*>", ""));
                for (String k : List.of("star_count", "collect_count", "comment_count", "browse_count")) a.put(k, 0);
                rt.create("answers", "answer_id", a, r);
                q.put("answer_count", q.getIntValue("answer_count") + 1);
                return ApiServer.ok(a.getString("answer_id"));
            }
            case "comment": {
                JSONObject me = s.me(r);
                String id = s.nextId();
                JSONObject body = new JSONObject(true);
                body.put("comment_id", id);
                body.put("comment_content", r.get("comment_content", ""));
                body.put("reply_count", 0);
                body.put("created_at", ApiServer.now());
                body.put("user", ApiServer.pub(me));
                body.put("images", parse(r.get("images")));
                JSONObject cm = new JSONObject(true);
                cm.put("comment_id", id);
                cm.put("comment_type", "comment");
                cm.put("relation_id", r.get("relation_id"));
                cm.put("relation_type", r.get("relation_type"));
                cm.put("star_count", 0);
                cm.put("comment", body);
                cm.put("reply", new JSONArray());
                cm.put("user", ApiServer.pub(me));
                cm.put("created_at", body.getString("created_at"));
                s.coll("comments").add(0, cm);
                for (String t : Routes.TARGETS) {
                    JSONObject target = s.find(t, Routes.KEYS.get(t), r.get("relation_id"));
                    if (target == null || t.equals("comments")) continue;
                    target.put("comment_count", target.getIntValue("comment_count") + 1);
                    JSONObject m = rt.notifyOwner(r, "comment", r.get("relation_type"), r.get("relation_id"), target, true);
                    if (m != null) { m.put("comment_type", "comment"); m.put("comment", body); }
                }
                return ApiServer.ok(cm);
            }
            case "reply": {
                JSONObject me = s.me(r);
                JSONObject cm = s.need("comments", "comment_id", r.get("comment_id"));
                JSONObject reply = new JSONObject(true);
                reply.put("comment_id", cm.getString("comment_id"));
                reply.put("reply_content", r.get("reply_content", ""));
                reply.put("images", parse(r.get("images")));
                reply.put("user", ApiServer.pub(me));
                // A reply to a reply names its target user; a reply to the comment itself has none.
                String to = r.get("target_user_id");
                JSONObject target = to == null ? null : s.find("users", "user_id", to);
                reply.put("target", ApiServer.pub(target));
                JSONObject rd = new JSONObject(true);
                rd.put("comment_reply_id", s.nextId());
                rd.put("comment_id", cm.getString("comment_id"));
                rd.put("comment_type", "reply");
                rd.put("relation_id", cm.getString("relation_id"));
                rd.put("relation_type", cm.getString("relation_type"));
                rd.put("star_count", 0);
                rd.put("user", ApiServer.pub(me));
                rd.put("reply", reply);
                rd.put("created_at", ApiServer.now());
                s.coll("replies").add(rd);
                cm.getJSONArray("reply").add(reply);
                cm.getJSONObject("comment").put("reply_count", cm.getJSONObject("comment").getIntValue("reply_count") + 1);
                JSONObject m = rt.notifyOwner(r, "comment", cm.getString("relation_type"), cm.getString("relation_id"), cm, true);
                if (m != null) { m.put("comment_type", "reply"); m.put("reply", reply); }
                return ApiServer.ok(target == null ? reply : rd);
            }
            // ------------------------------------------------------------ time axis: one per user, entries by user_id
            case "timeaxis": {
                // user_id names another user's timeline; without it, the caller's own.
                String uid = r.get("user_id", s.uid(s.me(r)));
                JSONObject owner = s.need("users", "user_id", uid);
                JSONObject axis = rt.out("time_axis_groups", axisGroup(s, uid), r);
                axis.put("user", ApiServer.pub(owner));
                axis.put("is_focus", rt.has(r, "focus", uid) ? 1 : 0);
                List<JSONObject> l = new ArrayList<>();
                int stars = axis.getIntValue("star_count");
                for (Object o : s.coll("time_axis")) {
                    JSONObject e = (JSONObject) o;
                    if (!uid.equals(e.getString("user_id"))) continue;
                    stars += e.getIntValue("star_count");
                    // Hidden entries (is_hide 1) show to their owner only.
                    if (e.getIntValue("is_hide") == 1 && (r.user == null || !uid.equals(s.uid(r.user)))) continue;
                    JSONObject x = rt.out("time_axis", e, r);
                    x.put("axis_group_id", axis.getString("axis_group_id"));
                    if (x.get("vid") != null && x.get("video") == null) x.put("video", s.find("videos", "vid", x.getString("vid")));
                    l.add(x);
                }
                Routes.sortDesc(l, "created_at");
                axis.put("star_total", stars);
                JSONObject res = new JSONObject(true);
                res.put("axis", axis);
                res.put("list", l);
                res.put("total", l.size());
                res.put("per_page", l.size());
                return ApiServer.ok(res);
            }
            case "moretopics": {
                // The more-topics tabs: type_id 0 is the hot topics, any other the topics of that type; most contents first.
                String[] by = "0".equals(r.get("type_id", "0")) ? new String[]{"is_hot:1", "sort=content_count"}
                        : new String[]{"type_id", "sort=content_count"};
                return ApiServer.page(rt.out(c, rt.select(c, by, r), r), r);
            }
            case "videofeed": {
                // The videos that follow video vid, led by vid itself when include_self is 1.
                String vid = r.get("vid", "");
                List<JSONObject> l = rt.select(c, new String[0], r);
                l.removeIf(o -> vid.equals(o.getString("vid")));
                JSONObject self = s.find(c, "vid", vid);
                if (self != null && "1".equals(r.get("include_self"))) l.add(0, self);
                return ApiServer.page(rt.out(c, l, r), r);
            }
            case "axiscreate": {
                JSONObject o = rt.create("time_axis", "axis_id", new JSONObject(new java.util.HashMap<>(r.p)), r);
                o.put("axis_group_id", axisGroup(s, o.getString("user_id")).getString("axis_group_id"));
                o.put("star_count", 0);
                return ApiServer.ok(o.getString("axis_id"));
            }
            case "urge": {
                // is_one 1: the first urge of this timeline's owner by the caller within 24 hours (recorded); else 0.
                String me = s.uid(s.me(r)), to = r.get("user_id");
                String since = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() - 86400000L));
                boolean again = false;
                for (Object o : s.coll("time_axis_urges")) {
                    JSONObject u = (JSONObject) o;
                    if (me.equals(u.getString("user_id")) && String.valueOf(to).equals(u.getString("to_user_id"))
                            && u.getString("created_at").compareTo(since) >= 0) again = true;
                }
                if (!again) {
                    JSONObject u = new JSONObject(true);
                    u.put("user_id", me); u.put("to_user_id", to); u.put("created_at", ApiServer.now());
                    s.coll("time_axis_urges").add(u);
                }
                return ApiServer.ok(new JSONObject(Map.of("is_one", again ? 0 : 1)));
            }
            // ------------------------------------------------------------ areas
            case "coord": {
                // Reverse geocoding: the area whose centre (latitude/longitude) lies nearest the point, within 100 km.
                double lat = Double.parseDouble(r.get("latitude", "0")), lng = Double.parseDouble(r.get("longitude", "0"));
                JSONObject best = null;
                double bestKm = 100;
                for (Object o : s.coll(c)) {
                    JSONObject a = (JSONObject) o;
                    if (a.get("latitude") == null || a.get("longitude") == null) continue;
                    double dy = a.getDoubleValue("latitude") - lat;
                    double dx = (a.getDoubleValue("longitude") - lng) * Math.cos(Math.toRadians(lat));
                    double km = Math.sqrt(dx * dx + dy * dy) * 111.2;
                    if (km <= bestKm) { best = a; bestKm = km; }
                }
                return ApiServer.ok(best);
            }
            // ------------------------------------------------------------ classify, messages, uploads
            case "classify": {
                String cls = r.get("class_id");
                if (cls == null || cls.isEmpty()) return ApiServer.ok(s.coll("classify"));
                JSONObject one = s.need("classify", "class_id", cls);
                return ApiServer.ok(one.getJSONArray("child"));
            }
            case "unread": {
                String me = s.uid(s.me(r));
                JSONObject res = new JSONObject(true);
                for (String t : List.of("star", "collection", "comment", "attention")) res.put(t, 0);
                for (Object o : s.coll("messages")) {
                    JSONObject m = (JSONObject) o;
                    if (me.equals(m.getString("to_user_id")) && m.getIntValue("is_read") == 0 && res.containsKey(m.getString("type")))
                        res.put(m.getString("type"), res.getIntValue(m.getString("type")) + 1);
                }
                return ApiServer.ok(res);
            }
            case "read": {
                String me = s.uid(s.me(r)), t = r.get("type");
                for (Object o : s.coll("messages")) {
                    JSONObject m = (JSONObject) o;
                    if (me.equals(m.getString("to_user_id")) && (t == null || t.isEmpty() || t.equals("all") || t.equals(m.getString("type")))) m.put("is_read", 1);
                }
                return ApiServer.ok("已读");
            }
            case "upload": {
                if (r.fileBytes == null) throw new Fail(400, "没有文件");
                String ext = r.fileName != null && r.fileName.contains(".") ? r.fileName.substring(r.fileName.lastIndexOf('.')) : "";
                String name = s.nextId() + ext;
                s.files.put(name, r.fileBytes);
                String url = s.baseUrl() + "files/" + name;
                JSONObject res = new JSONObject(true);
                if (c.equals("skin")) {
                    JSONObject rep = new JSONObject(true);
                    rep.put("id", Integer.parseInt(s.nextId()));
                    rep.put("user_id", s.uid(s.me(r)));
                    rep.put("photo", url);
                    rep.put("device_position", r.get("device_position"));
                    // The analysis runs on the photo's own pixels (SkinAnalysis) and the report is done at once.
                    JSONObject found = SkinAnalysis.analyse(r.fileBytes);
                    if (found == null) { s.files.remove(name); throw new Fail(400, "当前照片没有检测到人像"); }
                    rep.putAll(found);
                    rep.put("crop_photo", url);
                    rep.put("is_ok", 1);
                    rep.put("created_at", ApiServer.now());
                    s.coll("skin_reports").add(0, rep);
                    res.put("skin_id", rep.getString("id"));
                    res.put("landmark", rep.get("crop_face_landmark"));
                } else if (c.equals("video")) {
                    res.put("vid", name);
                    res.put("path", url);
                    res.put("cover", "");
                } else {
                    res.put("upload_file_name", r.fileName);
                    res.put("image_name", name);
                    res.put("image_url", url);
                }
                JSONObject rec = new JSONObject(new LinkedHashMap<>(res));
                rec.put("size", r.fileBytes.length);
                rec.put("created_at", ApiServer.now());
                s.coll("uploads").add(rec);
                return ApiServer.ok(res);
            }
            default:
                throw new Fail(500, "unknown handler " + kind);
        }
    }

    // ---------------------------------------------------------------- activities

    /**
     * POST activity/{id}/handle: recorded in activity_logs, then done. On a sign-in activity (activity_key "sign":
     * templates[].details[] are the days of a cycle, sort 1..n, each template_detail a prize) a plain request signs
     * the caller in for today, which takes the next day of the cycle and pays its prize (prize_type "score": cat
     * coins); extent {"prize_id":..,"address_id":..} exchanges a sign prize (activity_results) for delivery to that
     * address; a make-up request (template_detail_id) needs a day in status 200, which this cycle has none of.
     * Other activities (flash-sale reminders, scheme orders) are only recorded.
     */
    static Object activityHandle(ApiServer s, Routes rt, Req r) {
        JSONObject log = new JSONObject(new java.util.HashMap<>(r.p));
        log.put("created_at", ApiServer.now());
        if (r.user != null) log.put("user_id", s.uid(r.user));
        s.coll("activity_logs").add(log);
        JSONObject act = s.find("activities", "activity_id", r.get("activity_id"));
        if (act == null || !"sign".equals(act.getString("activity_key"))) return ApiServer.ok("success");
        JSONObject me = s.me(r);
        Object ext = parse(r.get("extent"));
        JSONObject extent = ext instanceof JSONObject ? (JSONObject) ext : new JSONObject();
        if (extent.containsKey("prize_id")) return ApiServer.ok(exchange(s, act, me, extent));
        List<JSONObject> days = signDays(act, r.get("template_id"));
        if (days.isEmpty()) throw new Fail(404, "记录不存在");
        if (r.get("template_detail_id") != null) throw new Fail(400, "该天不可补签");
        List<JSONObject> mine = signs(s, act, me);
        String today = ApiServer.now().substring(0, 10);
        for (JSONObject x : mine) if (today.equals(x.getString("sign_date"))) throw new Fail(400, "今日已签到");
        JSONObject day = days.get(mine.size() % days.size());
        JSONObject sign = new JSONObject(true);
        sign.put("activity_id", act.getString("activity_id"));
        sign.put("template_id", day.getString("template_id"));
        sign.put("template_detail_id", day.getString("template_detail_id"));
        sign.put("user_id", me.getString("user_id"));
        sign.put("sign_date", today);
        sign.put("created_at", ApiServer.now());
        s.coll("activity_signs").add(sign);
        JSONObject prize = day.getJSONObject("template_detail");
        if (prize != null && "score".equals(prize.getString("prize_type"))) addCoins(s, me, Routes.dec(prize.get("prize_amount")), "每日签到");
        return ApiServer.ok(prize);
    }

    /** A sign activity as the caller sees it: its days in order, today's state and each day's status (100 signed, 300 today, 400 later). */
    static JSONObject signView(ApiServer s, JSONObject act, Req r) {
        JSONObject v = (JSONObject) JSON.parse(JSON.toJSONString(act));
        if (r.user == null) return v;
        List<JSONObject> mine = signs(s, act, r.user);
        String today = ApiServer.now().substring(0, 10);
        boolean signed = false;
        for (JSONObject x : mine) if (today.equals(x.getString("sign_date"))) signed = true;
        JSONObject acc = s.find("accounts", "user_id", r.user.getString("user_id"));
        JSONObject stats = new JSONObject(true);
        stats.put("is_sign_today", signed ? 1 : 0);
        stats.put("sign_number", acc == null ? 0 : acc.getIntValue("sign_number"));
        stats.put("is_open", 1);
        v.put("stats", stats);
        JSONArray templates = v.getJSONArray("templates");
        for (int t = 0; templates != null && t < templates.size(); t++) {
            List<JSONObject> days = signDays(v, templates.getJSONObject(t).getString("template_id"));
            if (days.isEmpty()) continue;
            int done = signed ? (mine.size() - 1) % days.size() + 1 : mine.size() % days.size();
            for (int i = 0; i < days.size(); i++) days.get(i).put("status", i < done ? 100 : i == done && !signed ? 300 : 400);
            templates.getJSONObject(t).put("details", new JSONArray(new ArrayList<>(days)));  // the days in their order
        }
        return v;
    }

    /** GET activity/{id}/results: type 0 the sign prizes with the caller's ticket (100 short of days, 200 can exchange, 300 exchanged), type 1 the caller's exchanges. */
    static Object activityResults(ApiServer s, Routes rt, Req r) {
        JSONObject act = s.need("activities", "activity_id", r.get("activity_id"));
        JSONObject me = s.me(r);
        List<JSONObject> l = new ArrayList<>();
        if ("1".equals(r.get("type"))) {
            for (Object o : s.coll("activity_exchanges")) {
                JSONObject x = (JSONObject) o;
                if (act.getString("activity_id").equals(x.getString("activity_id")) && me.getString("user_id").equals(x.getString("user_id"))) l.add(x);
            }
            return ApiServer.ok(l);
        }
        int signed = signs(s, act, me).size();
        for (Object o : s.coll("activity_results")) {
            JSONObject p = (JSONObject) o;
            if (!act.getString("activity_id").equals(p.getString("activity_id"))) continue;
            JSONObject x = (JSONObject) p.clone();
            int short_ = p.getIntValue("sign_days") - signed;
            x.put("is_ticket", exchanged(s, me, p) != null ? 300 : short_ > 0 ? 100 : 200);
            x.put("day", Math.max(0, short_));
            l.add(x);
        }
        return ApiServer.ok(l);
    }

    private static JSONObject exchange(ApiServer s, JSONObject act, JSONObject me, JSONObject extent) {
        JSONObject prize = null;
        for (Object o : s.coll("activity_results")) {
            JSONObject p = (JSONObject) o;
            if (act.getString("activity_id").equals(p.getString("activity_id")) && extent.getString("prize_id").equals(p.getString("prize_id"))) prize = p;
        }
        if (prize == null) throw new Fail(404, "奖品不存在");
        if (exchanged(s, me, prize) != null) throw new Fail(400, "已兑换");
        if (signs(s, act, me).size() < prize.getIntValue("sign_days")) throw new Fail(400, "签到天数不足");
        if (prize.containsKey("prize_store") && prize.getIntValue("prize_store") <= 0) throw new Fail(400, "库存不足");
        JSONObject addr = s.find("addresses", "address_id", extent.getString("address_id"));
        if (addr == null || !me.getString("user_id").equals(addr.getString("user_id"))) throw new Fail(400, "请选择收货地址");
        if (prize.containsKey("prize_store")) prize.put("prize_store", prize.getIntValue("prize_store") - 1);
        JSONObject x = (JSONObject) prize.clone();
        JSONObject to = new JSONObject(true);
        to.put("user_name", addr.getString("user_name"));
        to.put("user_phone", addr.getString("user_phone"));
        to.put("user_address", addr.getString("user_area") + addr.getString("user_address"));
        to.put("prize_name", prize.getString("prize_name"));
        to.put("prize_img", ApiServer.at(prize, "prize_detail.image_url"));
        x.put("extent", to);
        x.put("user_id", me.getString("user_id"));
        x.put("is_ticket", 300);
        x.put("created_at", ApiServer.now());
        s.coll("activity_exchanges").add(0, x);
        return x;
    }

    private static JSONObject exchanged(ApiServer s, JSONObject me, JSONObject prize) {
        for (Object o : s.coll("activity_exchanges")) {
            JSONObject x = (JSONObject) o;
            if (me.getString("user_id").equals(x.getString("user_id")) && prize.getString("prize_id").equals(x.getString("prize_id"))
                    && prize.getString("activity_id").equals(x.getString("activity_id"))) return x;
        }
        return null;
    }

    /** The days of a sign template (the first when template_id names none of them), in their order. */
    private static List<JSONObject> signDays(JSONObject act, String templateId) {
        JSONArray templates = act.getJSONArray("templates");
        List<JSONObject> days = new ArrayList<>();
        if (templates == null || templates.isEmpty()) return days;
        JSONObject tpl = templates.getJSONObject(0);
        for (int i = 0; i < templates.size(); i++) if (templates.getJSONObject(i).getString("template_id").equals(templateId)) tpl = templates.getJSONObject(i);
        JSONArray d = tpl.getJSONArray("details");
        for (int i = 0; d != null && i < d.size(); i++) days.add(d.getJSONObject(i));
        days.sort(java.util.Comparator.comparingInt(o -> o.getIntValue("sort")));
        return days;
    }

    private static List<JSONObject> signs(ApiServer s, JSONObject act, JSONObject user) {
        List<JSONObject> l = new ArrayList<>();
        for (Object o : s.coll("activity_signs")) {
            JSONObject x = (JSONObject) o;
            if (act.getString("activity_id").equals(x.getString("activity_id")) && user.getString("user_id").equals(x.getString("user_id"))) l.add(x);
        }
        return l;
    }

    /** Pays cat coins into the user's account (score_balance) and writes the reward record the coin page lists. */
    static void addCoins(ApiServer s, JSONObject user, BigDecimal coins, String remark) {
        if (coins.signum() == 0) return;
        JSONObject acc = s.find("accounts", "user_id", user.getString("user_id"));
        if (acc == null) {
            acc = new JSONObject(true);
            acc.put("user_id", user.getString("user_id"));
            s.coll("accounts").add(acc);
        }
        acc.put("score_balance", Routes.dec(acc.get("score_balance")).add(coins).toPlainString());
        JSONObject rec = new JSONObject(true);
        rec.put("user_id", user.getString("user_id"));
        rec.put("order_type", "reward");
        rec.put("order_remark", remark);
        rec.put("score", coins);
        rec.put("created_at", ApiServer.now());
        s.coll("score_records").add(0, rec);
    }

    // ---------------------------------------------------------------- helpers

    static Object parse(String s) {
        if (s == null || s.isEmpty()) return new JSONArray();
        try { return JSON.parse(s); } catch (Exception e) { return new JSONArray(List.of(s)); }
    }

    static void checkCode(ApiServer s, String phone, String code) {
        String sent = s.smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) throw new Fail(400, "验证码错误");
        s.smsCodes.remove(phone);
    }

    /** The phone number a one-click login token carries, or null when it is no such token. */
    static String jverifyPhone(String token) {
        // With JVerification, the server sends the login token to the service's API and gets the
        // number back. Here the number is read from the token itself. A token is accepted when it
        // has three dot-separated parts, the first is "jv", and the second decodes from base64url
        // to an 11-digit number starting with 1.
        String[] parts = token == null ? new String[0] : token.split("\\.");
        if (parts.length != 3 || !parts[0].equals("jv")) return null;
        try {
            String phone = new String(java.util.Base64.getUrlDecoder().decode(parts[1]), java.nio.charset.StandardCharsets.UTF_8);
            return phone.matches("1\\d{10}") ? phone : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    static JSONObject newUser(ApiServer s, String phone, String name) {
        JSONObject u = new JSONObject(true);
        u.put("user_id", s.nextId());
        u.put("user_phone", phone);
        u.put("user_name", name != null && !name.isEmpty() ? name : "用户" + phone.substring(phone.length() - 4));
        u.put("user_type", "general"); // the app's type of a plain user (RCUserInfo.TYPE_NORMAL)
        u.put("user_photo", "");
        u.put("im_uuid", "im" + u.getString("user_id"));
        u.put("im_password", Long.toHexString(s.random.nextLong()));
        u.put("created_at", ApiServer.now());
        s.coll("users").add(u);
        return u;
    }

    static JSONObject login(ApiServer s, JSONObject u, boolean fresh) {
        JSONObject l = new JSONObject(true);
        l.put("token", s.issueToken(u.getString("user_id")));
        l.put("user_id", u.getString("user_id"));
        l.put("im_password", u.getString("im_password"));
        l.put("is_new_user", fresh);
        return l;
    }

    /** The counts shown on a user's page, from the store. */
    static JSONObject stats(ApiServer s, JSONObject u) {
        String id = u.getString("user_id");
        JSONObject st = new JSONObject(true);
        st.put("user_id", u.getIntValue("user_id"));
        st.put("user_name", u.getString("user_name"));
        int fans = 0, focus = 0, stars = 0, collects = 0;
        for (Object o : s.coll("relations")) {
            JSONObject x = (JSONObject) o;
            if ("focus".equals(x.getString("kind")) && id.equals(x.getString("id"))) fans++;
            if ("focus".equals(x.getString("kind")) && id.equals(x.getString("user_id"))) focus++;
            if ("star".equals(x.getString("kind")) && owners(s, x.getString("id")).contains(id)) stars++;  // likes received
            if ("collect".equals(x.getString("kind")) && id.equals(x.getString("user_id"))) collects++;
        }
        int moments = 0, articles = 0, questions = 0, videos = 0;
        for (Object o : s.coll("contents")) {
            JSONObject x = (JSONObject) o;
            if (!id.equals(ApiServer.str(ApiServer.at(x, "user.user_id")))) continue;
            String t = x.getString("content_type");
            if ("moment".equals(t)) moments++;
            if ("article".equals(t)) articles++;
            if ("question".equals(t)) questions++;
            if (!ApiServer.vals(x, "videos").isEmpty()) videos++;
        }
        int diaries = 0, answers = 0;
        for (Object o : s.coll("diaries")) if (id.equals(ApiServer.str(ApiServer.at((JSONObject) o, "user.user_id")))) diaries++;
        for (Object o : s.coll("answers")) if (id.equals(((JSONObject) o).getString("user_id")) || id.equals(ApiServer.str(ApiServer.at((JSONObject) o, "user.user_id")))) answers++;
        st.put("fans_total", fans);
        st.put("focus_total", focus);
        st.put("star_total", stars);
        st.put("content_collect_total", collects);
        st.put("moment_total", moments);
        st.put("article_total", articles);
        st.put("moment_video_total", videos);
        st.put("diary_total", diaries);
        st.put("answer_total", answers);
        st.put("creation_total", moments + articles + questions + diaries);
        int invites = 0;
        for (Object o : s.coll("invites")) if (id.equals(((JSONObject) o).getString("inviter_id"))) invites++;
        st.put("invite_total", invites);
        // Level progress as the user record holds it; a user without one is at level 1 with no experience.
        JSONObject exp = u.getJSONObject("experiencesInfo");
        st.put("experiencesInfo", exp != null ? exp : new JSONObject(Map.of("level", 1, "experience", 0, "level_need", 100, "level_up", 100)));
        return st;
    }

    /** The owners (authors) of the records a relation's id names, as notifyOwner finds them. */
    static List<String> owners(ApiServer s, String target) {
        List<String> owners = new ArrayList<>();
        for (String c : Routes.TARGETS) {
            JSONObject t = s.find(c, Routes.KEYS.get(c), target);
            if (t == null) continue;
            String owner = ApiServer.str(ApiServer.at(t, "user.user_id"));
            owners.add(owner != null ? owner : t.getString("user_id"));
        }
        return owners;
    }

    /** The caller's usable coupons: received, not used, not past end_time. */
    static List<JSONObject> myCoupons(ApiServer s, Routes rt, Req r) {
        return myCoupons(s, rt, r, "usable");
    }

    /** The caller's received coupons that are "usable", "used" or "expired" (not used, past end_time). */
    static List<JSONObject> myCoupons(ApiServer s, Routes rt, Req r, String which) {
        String me = s.uid(s.me(r)), now = ApiServer.now();
        List<JSONObject> l = new ArrayList<>();
        for (Object o : rt.rels()) {
            JSONObject x = (JSONObject) o;
            if (!"coupon".equals(x.getString("kind")) || !me.equals(x.getString("user_id"))) continue;
            JSONObject cp = s.find("coupons", "coupon_id", x.getString("id"));
            if (cp == null) continue;
            String end = cp.getString("end_time");
            boolean expired = end != null && !end.isEmpty() && (end.length() == 10 ? end + " 23:59:59" : end).compareTo(now) < 0;
            String state = x.getBooleanValue("used") ? "used" : expired ? "expired" : "usable";
            if (state.equals(which)) l.add(rt.out("coupons", cp, r));
        }
        return l;
    }

    /** The user's time axis, made on first use: one per user, its entries are the user's time_axis records. */
    static JSONObject axisGroup(ApiServer s, String uid) {
        JSONObject g = s.find("time_axis_groups", "user_id", uid);
        if (g == null) {
            g = new JSONObject(true);
            g.put("axis_group_id", s.nextId());
            g.put("user_id", uid);
            g.put("star_count", 0);
            g.put("collect_count", 0);
            g.put("comment_count", 0);
            g.put("created_at", ApiServer.now());
            s.coll("time_axis_groups").add(g);
        }
        return g;
    }

    static JSONObject myOrder(ApiServer s, Req r, String id) {
        JSONObject o = s.need("orders", "order_id", id);
        if (!s.uid(s.me(r)).equals(o.getString("user_id"))) throw new Fail(404, "订单不存在");
        return o;
    }

    static List<JSONObject> group(ApiServer s, Req r, String gid) {
        String me = s.uid(s.me(r));
        List<JSONObject> l = new ArrayList<>();
        for (Object o : s.coll("orders")) {
            JSONObject x = (JSONObject) o;
            if (me.equals(x.getString("user_id")) && String.valueOf(gid).equals(x.getString("group_id"))) l.add(x);
        }
        if (l.isEmpty()) throw new Fail(404, "订单不存在");
        return l;
    }

    static JSONObject result(String gid, List<JSONObject> orders) {
        JSONObject res = new JSONObject(true);
        BigDecimal cash = BigDecimal.ZERO, score = BigDecimal.ZERO;
        JSONArray items = new JSONArray();
        for (JSONObject o : orders) {
            cash = cash.add(Routes.dec(o.get("pay_cash")));
            score = score.add(Routes.dec(o.get("pay_score")));
            items.add(new JSONObject(Map.of("order_id", o.getString("order_id"))));
        }
        res.put("is_fq", false);
        res.put("group_id", gid);
        res.put("pay_cash", cash);
        res.put("pay_score", score);
        res.put("fq_option", new JSONArray());
        res.put("orders", items);
        return res;
    }

    /**
     * Prices buy_detail entries ({package_sale_id, quantity, coupon_ids}) from the stored products'
     * packages and the caller's coupons (deposit coupons pay_type "yy", balance coupons "wk"; a coupon
     * counts when the price reaches its threshold_amount). With create, stores the orders (status
     * wait_pay, one group) and uses up the coupons, answering the OrderResultBean; else the preview.
     */
    static JSONObject price(ApiServer s, Routes rt, Req r, JSONArray buy, boolean create) {
        JSONObject me = s.me(r);
        List<JSONObject> mine = myCoupons(s, rt, r);
        BigDecimal cashSum = BigDecimal.ZERO, scoreSum = BigDecimal.ZERO, restSum = BigDecimal.ZERO;
        JSONArray goods = new JSONArray(), yyList = new JSONArray(), wkList = new JSONArray();
        List<JSONObject> orders = new ArrayList<>();
        String gid = create ? "G" + s.nextId() : null;
        for (Object b : buy) {
            JSONObject item = b instanceof JSONObject ? (JSONObject) b : JSON.parseObject(String.valueOf(b));
            String sale = item.getString("package_sale_id");
            JSONObject product = null, pkg = null;
            for (Object o : s.coll("products")) {
                JSONArray pk = ((JSONObject) o).getJSONArray("packages");
                if (pk != null) for (Object p : pk) {
                    JSONObject x = (JSONObject) p;
                    if (sale != null && (sale.equals(x.getString("default_package_sale_id")) || sale.equals(x.getString("package_id")))) {
                        product = (JSONObject) o; pkg = x;
                    }
                }
            }
            if (pkg == null) throw new Fail(404, "套餐不存在");
            if (pkg.containsKey("store") && pkg.getIntValue("store") <= 0) throw new Fail(400, "库存不足");
            int qty = Math.max(1, item.getIntValue("quantity"));
            BigDecimal deposit = Routes.dec(pkg.getOrDefault("deposit_price", pkg.get("selling_price")));
            BigDecimal rest = Routes.dec(pkg.getOrDefault("to_pay_price", 0));
            BigDecimal score = Routes.dec(pkg.getOrDefault("score", 0));
            List<String> chosen = item.getJSONArray("coupon_ids") == null ? List.of() : item.getJSONArray("coupon_ids").toJavaList(String.class);
            // A preview with auto=1 and no coupon chosen applies the first usable coupon of each kind.
            boolean auto = chosen.isEmpty() && "1".equals(r.get("auto"));
            JSONObject yyUsed = null, wkUsed = null;
            for (JSONObject cp : mine) {
                String pt = cp.getString("pay_type");
                boolean wk = "wk".equals(pt);
                BigDecimal base = wk ? rest : deposit;
                if (Routes.dec(cp.getOrDefault("threshold_amount", 0)).compareTo(base) > 0) continue;
                JSONObject info = new JSONObject(true);
                info.put("coupon_id", cp.getString("coupon_id"));
                info.put("discount_amount", Routes.dec(cp.get("discount_amount")));
                (wk ? wkList : yyList).add(info);
                if (auto || chosen.contains(cp.getString("coupon_id"))) {
                    if (wk && wkUsed == null) wkUsed = info;
                    if (!wk && yyUsed == null) yyUsed = info;
                }
            }
            BigDecimal cash = deposit.subtract(yyUsed == null ? BigDecimal.ZERO : yyUsed.getBigDecimal("discount_amount")).max(BigDecimal.ZERO).multiply(BigDecimal.valueOf(qty));
            BigDecimal restPay = rest.subtract(wkUsed == null ? BigDecimal.ZERO : wkUsed.getBigDecimal("discount_amount")).max(BigDecimal.ZERO).multiply(BigDecimal.valueOf(qty));
            cashSum = cashSum.add(cash);
            restSum = restSum.add(restPay);
            scoreSum = scoreSum.add(score.multiply(BigDecimal.valueOf(qty)));
            JSONObject op = new JSONObject(true);
            op.put("product_id", product.getString("product_id"));
            op.put("product_name", product.getString("product_name"));
            op.put("product_type", product.getString("product_type"));
            op.put("album", new JSONObject(Map.of("images", product.getOrDefault("images", new JSONArray()))));
            op.put("package_detail", pkg.get("package_detail"));
            JSONObject g = new JSONObject(true);
            g.put("product", op);
            g.put("deposit_price", deposit);
            g.put("to_pay_price", rest);
            g.put("selling_price", Routes.dec(pkg.get("selling_price")));
            g.put("original_price", Routes.dec(pkg.get("original_price")));
            g.put("score", score.intValue());
            goods.add(g);
            if (create) {
                if (pkg.containsKey("store")) pkg.put("store", pkg.getIntValue("store") - qty);
                product.put("place_count", product.getIntValue("place_count") + qty);
                JSONObject consume = new JSONObject(true);
                consume.put("yy_info", yyUsed);
                consume.put("wk_info", wkUsed);
                JSONObject snap = new JSONObject(true);
                JSONObject pp = new JSONObject(true);
                pp.putAll(g);
                pp.put("product_id", op.getString("product_id"));
                pp.put("score", score.toPlainString());
                pp.put("doctor", pkg.get("doctor"));
                snap.put("product_package", pp);
                snap.put("order_consume", consume);
                JSONObject order = new JSONObject(true);
                order.put("order_id", s.nextId());
                order.put("group_id", gid);
                order.put("user_id", me.getString("user_id"));
                order.put("order_status", "wait_pay");
                order.put("product_id", op.getString("product_id"));
                order.put("package_sale_id", sale);
                order.put("quantity", qty);
                order.put("pay_cash", cash);
                order.put("pay_score", score.multiply(BigDecimal.valueOf(qty)));
                order.put("to_pay_price", restPay);
                order.put("address_id", r.get("address_id"));
                order.put("extend_data", r.get("extend_data"));
                order.put("hospital", product.get("hospital"));
                order.put("consume", consume);
                order.put("trading_snapshot", snap);
                JSONObject addr = s.find("addresses", "address_id", r.get("address_id"));
                if (addr != null) { snap.put("order_logistics", addr); order.put("order_logistics", addr); }
                order.put("user", ApiServer.pub(me));
                order.put("created_at", ApiServer.now());
                order.put("expiry_time", "");
                s.coll("orders").add(0, order);
                orders.add(order);
                for (JSONObject used : new JSONObject[]{yyUsed, wkUsed}) {
                    if (used != null) rt.findRel(me.getString("user_id"), "coupon", used.getString("coupon_id")).put("used", true);
                }
            }
        }
        if (create) return result(gid, orders);
        JSONObject res = new JSONObject(true);
        res.put("is_fq", false);
        res.put("pay_cash", cashSum);
        res.put("pay_score", scoreSum);
        res.put("to_pay_price", restSum);
        res.put("goods_list", goods);
        res.put("deposit_coupon_list", yyList);
        res.put("to_pay_coupon_list", wkList);
        return res;
    }
}
