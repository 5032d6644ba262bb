// Stands in for the app's API server: the route table and the handlers behind it (see ApiServer).
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import apiserver.ApiServer.Fail;
import apiserver.ApiServer.Req;

/**
 * Route table: "METHOD path kind [args]". A path segment {name} matches any one segment and becomes
 * parameter name. The first matching line wins, so specific lines come before generic ones.
 * <p>
 * List filter args (kinds list/all/str/feed/one): {@code p} = parameter p must be one of the record's
 * values under p (top level or one level down, see ApiServer.vals); {@code p=f} = the same against f;
 * {@code p~f1|f2} = parameter text contained in any of those fields; {@code f:v} = fixed value;
 * {@code me=f} = f holds the caller's user id; {@code p@k:f} = the user that parameter p names holds relation k (e.g.
 * follow) with the record's f; {@code sort=f} = descending by f; {@code asc=f} = ascending by f; {@code ?p} = then
 * descending by the
 * field that parameter p names, when the records have it. Empty parameters don't filter.
 */
class Routes {
    static final String[] TABLE = {
            // start-up, ads, tracking
            "GET banner all banners position_key sort=weight",
            "GET advertising/info str ads position_key sort=weight",
            "GET ad-position all ad_positions",
            "POST advertising/report-log log ad_logs",
            "POST advertising/c-report-log log ad_logs",
            "GET client/collect log client_logs",
            "POST track track",
            "GET skin/bottom-tab one skins",
            // AI skin test: an upload makes its report at once from the photo's pixels (SkinAnalysis); the history
            // oldest first, as the history screen and the time axis take the last report as the newest
            "POST skin/upload upload skin",
            "GET skin/history all skin_reports me=user_id asc=created_at",
            // the share screen asks with the report's report_id; the share image is the report's own photo
            "GET skin/{report_id}/share get skin_reports report_id",
            "GET skin/{id} get skin_reports id",
            "DELETE skin/{id} delete skin_reports id",
            "GET activity/{activity_id}/results activityresults",
            "POST activity/{activity_id}/handle activityhandle",
            "GET activity/{activity_id} activity",
            "POST activity/{activity_id} activity",
            // login and the user
            "POST sms/login sms", "POST sms/bind-phone sms", "POST sms/update-phone sms", "POST sms/product-discount sms",
            "POST auth/login login",
            "POST auth/code-login codelogin",
            "POST auth/jpush-phone/login jpush",
            "POST auth/social-login social",
            "POST user/bind-phone bindphone",
            "POST user/cancle revoke",
            "GET user/info userinfo",
            "GET user/detail userdetail",
            "GET user/list all users user_id",
            "GET user/account account",
            "POST user/update userupdate",
            "POST user/updateattr userupdate",
            "GET user/interest/choose interests",
            "GET user/interest/all all tags",
            "POST user/interest/create setinterests",
            "GET user/recommend list users user_type",
            "GET user/collect/product rellist collect products",
            "GET user/collect/content rellist collect feed",
            "GET user/star/content rellist star feed",
            "GET expert/get-status expertstatus",
            "GET expert/check-expert mine userfull|fans|creation_total|experience",
            "POST expert/be-expert beexpert",
            "GET expert/type all expert_types",
            "GET expert/list list users is_expert:1",
            "GET expert/content feed is_expert:1 content_type:article",  // the expert-test strip shows articles (their titles and covers)
            // home
            "GET feed/focus feed focus",
            "GET wish/recomm all wish_tags",
            "GET wish/user-wishes all wishes me=user_id",
            "POST wish wish",
            "DELETE wish unwish",
            "POST pet/add petadd",
            "GET pet/info mineobj pets",
            "GET pet/speak petspeak pet_speaks",
            "GET task/user-tasks one tasks type",
            "GET share/title one share_titles",
            "GET invite/list list invites me=inviter_id",
            // store, product
            "GET haowu all goods",
            "GET product/check-score-status one score_status product_id",
            "GET product/recomm list products project_id hospital_id",
            "GET product/im list products hospital_id",
            "POST product/flash-sale/notification relset notify product_id",
            "GET product/{product_id} get products product_id +diaryGroup=diaries:product_id +evaluation=evaluations:product_id",
            "GET product list products product_group_id activity_id hospital_id project_id class_id area=user_area is_score user_id doctor_id position_key sort=weight",
            "GET report/highgrade list products is_highgrade:1 sort=highgrade_weight",
            // a rank record lists its entries by id (or as records): answered as the stored product, doctor or hospital
            "GET report/product-rank one ranks type:product",
            "GET report/docotr-rank one ranks type:doctor",
            "GET report/hospital-rank one ranks type:hospital",
            "GET evaluation/{evaluation_id} get evaluations evaluation_id",
            "GET evaluation list evaluations product_id hospital_id order_id sort=created_at",
            "POST evaluation evaluate",
            "GET wiki/classify one wiki_lists class_id",
            "GET wiki/{wiki_id} get wikis wiki_id",
            // orders, coupons, addresses
            "GET order/preview preview",
            "POST order/create ordercreate",
            "GET order/list orderlist",
            "GET order/info orderinfo",
            "GET order/group/info ordergroup",
            "GET order/payment payment",
            "GET order/recharge-pay/{group_id} paystate",
            "POST order/cancel orderset cancel",
            "POST order/refund orderset refund",
            "POST order/arrive orderset arrive",
            "GET order/score-list list score_records me=user_id order_type sort=created_at",
            "GET coupon/user/{package_sale_id} mycoupons",
            "GET coupon/user mycoupons",
            "GET coupon/im/list list coupons hospital_id",
            "GET coupon list coupons hospital_id product_id",
            "POST coupon/receive receive",
            "PATCH coupon/display hidecoupons",
            "GET shipping-address/list all addresses me=user_id",
            "POST shipping-address/create create addresses address_id",
            "POST shipping-address/update update addresses address_id",
            "POST shipping-address/delete delete addresses address_id",
            // personal, relations
            "POST content/collect rel collect on", "POST content/uncollect rel collect off",
            "POST content/star rel star on", "POST content/unstar rel star off",
            "POST focus/create rel focus on", "POST focus/destroy rel focus off",
            "GET focus/list focuslist",
            "GET focus/doctor focuslist doctor",
            "GET focus/fans fans",
            "POST circle/follow rel follow toggle",
            "GET circle list circles circle_id circle_type user_id@follow:circle_id",
            // content
            "GET content/user/content feed me=user_id type=content_type is_video contents waterfall",
            "GET content/user/answer list answers me=user_id sort=created_at",
            "GET content/recomm feed type=content_type topic_id contents waterfall",
            "GET content/more-topic moretopics topics",
            "GET content/topic-list list topics official",
            "POST content/create/topic create topics topic_id",
            "GET content/answer/{answer_id} get answers answer_id",
            "GET content/answer list answers question_id sort=star_count",
            "POST content/answer answer",
            "POST content/question/invite create invites invite_id",
            "GET content/question/{question_id}/invite/doctors all invites question_id",
            "GET content/{content_id} get contents content_id",
            "DELETE content/{content_id} delete contents content_id",
            "GET content feed type=content_type topic_id user_id circle_id waterfall",
            "POST content post",
            "GET comment/reply list replies comment_id sort=created_at ?sort",
            "POST comment/reply reply",
            "GET comment/{comment_id} get comments comment_id",
            "GET comment list comments relation_id relation_type sort=created_at ?sort",
            "POST comment comment",
            "GET topic/recomm list topics recomm_type sort=content_count",
            "GET topic/hot all topics is_hot:1",
            "GET topic/{topic_id} get topics topic_id",
            "GET topic list topics topic_name~topic_name",
            "GET diary-group/recomm list diaries project_id",
            "GET diary-group/im list diaries hospital_id",
            "GET diary-group/my-diary-group list diaries me=user_id",
            "GET diary-group/{diary_group_id} get diaries diary_group_id",
            "GET diary-group list diaries project_id hospital_id product_id doctor_id user_id class_id",
            "GET diary list diaries diary_group_id",
            "DELETE diary/{diary_group_id} delete diaries diary_group_id",
            "GET v2/video/feed videofeed videos",
            "GET video/play/{vid} sub videos vid play_url",
            "GET video/{vid} get videos vid",
            "POST time-axis/create axiscreate",
            "GET time-axis/list timeaxis",
            "POST time-axis/urge urge",
            "POST time-axis/delete delete time_axis axis_id",
            "POST time-axis/hide update time_axis axis_id",
            "GET behavior/track list footprints me=user_id relation_type sort=created_at",
            // search, classify, wiki, hospitals and doctors, schemes
            "GET search/product list products search_key~product_name|project_name|hospital_name",
            "GET search/diary-group list diaries search_key~diary_group_title|diary_title",
            "GET search/doctor list doctors search_key~user_name|doctor_title",
            "GET search/hospital list hospitals search_key~user_name|user_address",
            "GET search/user list users search_key~user_name",
            "GET search/topic list topics search_key~topic_name",
            "GET search feed search_key~content|user.user_name type=content_type contents waterfall",
            "GET classify/project classify",
            "GET project/{project_id}/doctor all doctors project_id",
            "GET project/{project_id}/similar all wikis project_id=similar_to",
            "GET project/{project_id}/surgery-after sub wikis project_id surgery_after",
            "GET project/{project_id}/{need} sub wikis project_id {need}",
            "GET project/{project_id} get wikis project_id",
            "GET hospital/project/{project_id}/norms all hospitals project_id",
            "GET hospital/list list hospitals area=user_area project_id class_id sort=sort_weight",
            "GET hospital/info get hospitals user_id +doctors=doctors:hospital_id",
            "GET doctor/list list doctors hospital_id project_id class_id sort=sort_weight",
            "GET doctor/recomm list doctors project_id class_id",
            "GET doctor/info get doctors user_id",
            "GET area/coord-address coord areas",
            "GET area/business-area all business_areas",
            "GET area all areas parent_id",
            "GET scheme/category one scheme_categories",
            // a scheme's levels are schemes of their own (scheme_id), under their parent_id; their quotes name them item_scheme_id
            // (scheme/{id}/quotes answers a scheme's quotes, or a level's)
            "GET scheme/item/{scheme_id}/quotes list quotes scheme_id=item_scheme_id",
            "GET scheme/item/{scheme_id} get scheme_items scheme_id",
            "GET scheme/{scheme_id}/items list scheme_items scheme_id=parent_id",
            "GET scheme/{scheme_id}/quote/hospitals list scheme_hospitals scheme_id",
            "GET scheme/{scheme_id}/quote/doctors list scheme_doctors scheme_id",
            "GET scheme/{scheme_id}/quotes list quotes scheme_id=scheme_id|item_scheme_id",
            "GET scheme/{scheme_id} get schemes scheme_id",
            // the scheme lists filter by the chosen target, part, effect, way and price (category ids) and search by name
            "GET scheme list schemes target_id part_id effect_id way_id price_id scheme_name~scheme_name",
            "POST scheme/clue clue scheme_clues",
            // messages, uploads
            "GET message/star list messages me=to_user_id type:star sort=created_at",
            "GET v2/message/collect list messages me=to_user_id type:collection sort=created_at",
            "GET message/comment list messages me=to_user_id type:comment sort=created_at",
            "GET message/unread-count unread",
            "POST message/read read",
            "GET im/questions raw im_questions",
            "POST upload/vod/local upload video",
            "POST upload upload image",
            "GET upload/security-token one sts",
            // the home waterfall: GET feed|feedss ?topic_name=..&filter={..}, and the circle feed
            "GET feed/{path} feed circle_id waterfall",
            "GET feed feed topic_name waterfall",
            "GET feedss feed topic_name waterfall",
    };

    /** Key field of each collection (default "id"). */
    static final Map<String, String> KEYS = new HashMap<>();
    static {
        String[] k = {"users", "user_id", "hospitals", "user_id", "doctors", "user_id", "banners", "banner_id",
                "ads", "banner_id", "contents", "content_id", "diaries", "diary_group_id", "products", "product_id",
                "coupons", "coupon_id", "addresses", "address_id", "orders", "order_id", "comments", "comment_id",
                "replies", "comment_reply_id", "topics", "topic_id", "circles", "circle_id", "wikis", "project_id",
                "schemes", "scheme_id", "scheme_items", "scheme_id", "answers", "answer_id", "evaluations", "evaluation_id",
                "activities", "activity_id", "videos", "vid", "time_axis", "axis_id", "time_axis_groups", "axis_group_id", "messages", "message_id",
                "footprints", "behavior_id", "wishes", "wish_id", "invites", "invite_id", "tags", "id"};
        for (int i = 0; i < k.length; i += 2) KEYS.put(k[i], k[i + 1]);
    }
    /** Where a relation's target may live, and the count each relation kind keeps on it. */
    static final String[] TARGETS = {"contents", "diaries", "products", "answers", "comments", "replies",
            "evaluations", "time_axis", "time_axis_groups", "users", "doctors", "hospitals", "topics", "circles"};
    static final Map<String, String> COUNTS = Map.of("star", "star_count", "collect", "collect_count",
            "focus", "fans_total", "follow", "user_count");
    /** Parameters every call carries (CommonParamsInterceptor) or that carry the token: never stored as fields. */
    static final Set<String> COMMON = Set.of("platform", "version", "channel", "unique_id", "token", "user_id");
    static final Set<String> FEED_TYPES = new HashSet<>(Arrays.asList("moment", "article", "question", "diary-group", "product", "banner"));

    private final ApiServer s;
    private final List<String[]> table = new ArrayList<>();

    Routes(ApiServer s) {
        this.s = s;
        for (String line : TABLE) table.add(line.split(" "));
    }

    Object handle(Req r) {
        String tok = r.token;
        if (tok != null && !tok.isEmpty()) {
            String id = s.tokens.get(tok);
            if (id != null && !id.startsWith("social:")) r.user = s.find("users", "user_id", id);
        }
        String[] segs = r.path.split("/");
        for (String[] rt : table) {
            if (!rt[0].equals(r.method)) continue;
            String[] pat = rt[1].split("/");
            if (pat.length != segs.length) continue;
            Map<String, String> vars = new HashMap<>();
            boolean okay = true;
            for (int i = 0; i < pat.length && okay; i++) {
                if (pat[i].startsWith("{")) vars.put(pat[i].substring(1, pat[i].length() - 1), segs[i]);
                else okay = pat[i].equals(segs[i]);
            }
            if (!okay) continue;
            r.p.putAll(vars);
            return run(rt, r);
        }
        throw new Fail(404, "没有这个接口: " + r.method + " " + r.path);
    }

    private Object run(String[] rt, Req r) {
        String kind = rt[2];
        String c = rt.length > 3 ? rt[3] : null;
        String[] args = Arrays.copyOfRange(rt, Math.min(rt.length, 4), rt.length);
        switch (kind) {
            case "list": return ApiServer.page(out(c, select(c, args, r), r), r);
            case "all": return ApiServer.ok(out(c, select(c, args, r), r));
            case "raw": return ApiServer.ok(s.coll(c));
            case "str": return ApiServer.ok(JSON.toJSONString(out(c, select(c, args, r), r)));
            case "one": {
                List<JSONObject> l = select(c, args, r);
                return ApiServer.ok(l.isEmpty() ? null : out(c, l.get(0), r));
            }
            case "get": return ApiServer.ok(detail(c, args, r));
            case "sub": {
                JSONObject o = s.need(c, args[0], r.get(args[0]));
                String f = args[1].startsWith("{") ? r.get(args[1].substring(1, args[1].length() - 1)) : args[1];
                return ApiServer.ok(o.get(f));
            }
            case "create": return ApiServer.ok(create(c, args[0], new JSONObject(new HashMap<>(r.p)), r));
            case "update": return ApiServer.ok(update(c, args[0], r));
            case "delete": {
                JSONObject o = s.need(c, args[0], r.get(args[0]));
                owned(o, r);
                s.coll(c).remove(o);
                return ApiServer.ok("删除成功");
            }
            case "log": {
                JSONObject o = new JSONObject(new HashMap<>(r.p));
                o.put("created_at", ApiServer.now());
                if (r.user != null) o.put("user_id", s.uid(r.user));
                s.coll(c).add(o);
                return ApiServer.ok("success");
            }
            case "feed": return ApiServer.page(feed(Arrays.copyOfRange(rt, 3, rt.length), r), r);
            case "rel": return rel(c, args[0], r);
            case "relset": return relset(c, args[0], r);
            case "rellist": return rellist(c, args[0], r);
            default: return Handlers.special(s, this, kind, c, r);
        }
    }

    // ---------------------------------------------------------------- generic kinds

    /** Records of a collection that pass the filter args, sorted if asked. */
    List<JSONObject> select(String c, String[] args, Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.coll(c)) if (o instanceof JSONObject && matches((JSONObject) o, args, r)) out.add((JSONObject) o);
        for (String a : args) if (a.startsWith("sort=")) sortDesc(out, a.substring(5));
        for (String a : args) if (a.startsWith("asc=")) { sortDesc(out, a.substring(4)); java.util.Collections.reverse(out); }
        for (String a : args) if (a.startsWith("?") && r.get(a.substring(1)) != null && !out.isEmpty() && out.get(0).containsKey(r.get(a.substring(1)))) sortDesc(out, r.get(a.substring(1)));
        // The caller's sort choice (orderBy, as the store lists send it): "<field>_asc" ascending, "<field>_desc" or
        // "<field>" descending; a choice the records have no field for (smart sort, nearest) keeps the order.
        String by = r.get("orderBy");
        if (by != null && !out.isEmpty() && out.get(0).containsKey(by.replaceAll("_(asc|desc)$", ""))) {
            sortDesc(out, by.replaceAll("_(asc|desc)$", ""));
            if (by.endsWith("_asc")) java.util.Collections.reverse(out);
        }
        // The hospital and doctor lists' sort_key: "nearest" the nearest first (distance in metres, a doctor's that of
        // its hospital; none last); a count of user_statistic ("case", "conversation_total", "place_total") the most
        // first; "intelligent" keeps the weight order.
        String key = r.get("sort_key");
        if ("nearest".equals(key)) {
            out.sort(Comparator.comparingDouble(o -> {
                JSONObject h = o.containsKey("distance") ? o : s.find("hospitals", "user_id", o.getString("hospital_id"));
                String d = h == null ? null : h.getString("distance");
                return d == null || d.isEmpty() ? Double.MAX_VALUE : dec(d).doubleValue();
            }));
        } else if (key != null && !key.isEmpty() && out.stream().anyMatch(o -> ApiServer.at(o, "user_statistic." + key) != null)) {
            sortDesc(out, "user_statistic." + key);
        }
        return out;
    }

    static void sortDesc(List<JSONObject> l, String f) {
        l.sort(Comparator.comparing((JSONObject o) -> {
            String v = ApiServer.str(ApiServer.at(o, f));
            return v == null ? "" : v.matches("-?\\d+(\\.\\d+)?") ? String.format("%020.4f", Double.parseDouble(v)) : v;
        }).reversed());
    }

    boolean matches(JSONObject o, String[] args, Req r) {
        for (String a : args) {
            if (a.startsWith("sort=") || a.startsWith("asc=") || a.startsWith("+") || a.startsWith("?")) continue;
            int eq = a.indexOf('='), tl = a.indexOf('~'), co = a.indexOf(':');
            if (a.contains("@")) {  // p@k:f: the user parameter p names holds relation k with the record's f
                String v = r.get(a.substring(0, a.indexOf('@')));
                if (v == null || v.isEmpty()) continue;
                String kind = a.substring(a.indexOf('@') + 1, a.indexOf(':'));
                if (findRel(v, kind, o.getString(a.substring(a.indexOf(':') + 1))) == null) return false;
            } else if (a.startsWith("me=")) {
                String id = r.get("user_id");
                if (id == null || id.isEmpty()) id = s.uid(s.me(r));
                if (!ApiServer.vals(o, a.substring(3)).contains(id)) return false;
            } else if (tl > 0) {
                String v = r.get(a.substring(0, tl));
                if (v == null || v.isEmpty()) continue;
                boolean any = false;
                for (String f : a.substring(tl + 1).split("\\|")) {
                    String t = ApiServer.str(ApiServer.at(o, f));
                    if (t != null && t.contains(v)) any = true;
                }
                if (!any) return false;
            } else if (co > 0 && eq < 0) {
                if (!ApiServer.vals(o, a.substring(0, co)).contains(a.substring(co + 1))) return false;
            } else {
                String param = eq > 0 ? a.substring(0, eq) : a, field = eq > 0 ? a.substring(eq + 1) : a;
                String v = r.get(param);
                if (v != null && v.startsWith("{")) {  // e.g. area={"user_area":"上海"}: the member named like the field
                    try { v = JSON.parseObject(v).getString(field); } catch (Exception e) { v = null; }
                }
                if (v == null || v.isEmpty() || v.equals("全部城市")) continue;  // the filter headers' "all cities"
                List<String> have = new ArrayList<>();  // a field "a|b": either of them
                for (String f : field.split("\\|")) have.addAll(f.equals("class_id") ? classes(o) : ApiServer.vals(o, f));
                if (have.isEmpty() && field.startsWith("is_")) have.add("0");  // a record without an is_ flag doesn't have it
                if (field.equals("doctor_id") && o.get("packages") instanceof JSONArray) {  // a product's doctors: those its packages name
                    for (Object p : o.getJSONArray("packages")) if (p instanceof JSONObject) have.addAll(ApiServer.vals((JSONObject) p, "user_id"));
                }
                boolean any = false;
                for (String one : v.split("[|,]")) if (have.contains(one)) any = true;
                if (!any) return false;
            }
        }
        return true;
    }

    /** The classify nodes a record sits in: its class_id and project_id, and every class above its project. */
    List<String> classes(JSONObject o) {
        List<String> ids = new ArrayList<>(ApiServer.vals(o, "class_id"));
        List<String> projects = ApiServer.vals(o, "project_id");
        ids.addAll(projects);
        for (Object c : s.coll("classify")) holds((JSONObject) c, projects, ids);
        return ids;
    }

    private static boolean holds(JSONObject node, List<String> projects, List<String> ids) {
        boolean in = projects.contains(node.getString("project_id"));
        for (String k : new String[]{"child", "project"}) {
            JSONArray l = node.getJSONArray(k);
            for (int i = 0; l != null && i < l.size(); i++) in |= holds(l.getJSONObject(i), projects, ids);
        }
        if (in && node.getString("class_id") != null) ids.add(node.getString("class_id"));
        return in;
    }

    /** A detail: the record whose key field equals the path variable or parameter, plus any +lists. */
    JSONObject detail(String c, String[] args, Req r) {
        JSONObject o = out(c, s.need(c, args[0], r.get(args[0])), r);
        String id = r.get(args[0]);
        for (String a : args) {
            if (!a.startsWith("+")) continue;
            String name = a.substring(1, a.indexOf('=')), spec = a.substring(a.indexOf('=') + 1);
            String cc = spec.substring(0, spec.indexOf(':')), f = spec.substring(spec.indexOf(':') + 1);
            List<JSONObject> l = new ArrayList<>();
            for (Object x : s.coll(cc)) if (ApiServer.vals((JSONObject) x, f).contains(id)) l.add(out(cc, (JSONObject) x, r));
            o.put(name, l);
            if (name.equals("diaryGroup")) o.put("diary_group_count", l.size());
        }
        if (c.equals("products")) {
            if (!o.containsKey("ym_type")) o.put("ym_type", "");
            if (!o.containsKey("extra_charges")) o.put("extra_charges", new JSONArray());
            // Its hospital as the store holds it, what the product gives of it kept (the detail's hospital row reads its
            // attributes: type, address, position, extension).
            JSONObject h = storedHospital(o.getString("hospital_id"), o.get("hospital"), r);
            if (h != null) o.put("hospital", h);
            // A product detail carries its coupons by the part of the price they apply to: yy deposit, wk balance.
            for (String t : new String[]{"yy", "wk", "pt"}) o.put(t + "coupons", new JSONArray());
            for (Object x : s.coll("coupons")) {
                JSONObject cp = (JSONObject) x;
                if (!ApiServer.vals(cp, "product_id").contains(id)) continue;
                String t = cp.getString("pay_type");
                o.getJSONArray(Arrays.asList("yy", "wk").contains(t) ? t + "coupons" : "ptcoupons").add(out("coupons", cp, r));
            }
        }
        if (c.equals("skin_reports") && !o.containsKey("share_image")) o.put("share_image", o.get("photo"));
        if (c.equals("answers") && !o.containsKey("question")) {
            // An answer's detail carries the question it answers (the screen shows its title).
            JSONObject q = s.find("contents", "content_id", o.getString("question_id"));
            if (q != null) o.put("question", out("contents", q, r));
        }
        if (c.equals("contents") || c.equals("diaries") || c.equals("products")) o.put("browse_count", bump(c, args[0], id));
        if (r.user != null && !c.equals("users")) footprint(c, id, r);
        return o;
    }

    private int bump(String c, String key, String id) {
        JSONObject o = s.find(c, key, id);
        int n = o.getIntValue("browse_count") + 1;
        o.put("browse_count", n);
        return n;
    }

    /** Viewing a product, diary, content, doctor or hospital leaves a footprint for the caller. */
    private void footprint(String c, String id, Req r) {
        Map<String, String> types = Map.of("products", "product", "diaries", "diary-group", "contents", "content",
                "doctors", "doctor", "hospitals", "hospital");
        if (!types.containsKey(c)) return;
        JSONObject f = new JSONObject(true);
        f.put("behavior_id", Integer.parseInt(s.nextId()));
        f.put("user_id", s.uid(r.user));
        f.put("relation_type", types.get(c));
        f.put("relation_id", id);
        f.put("relation", JSON.toJSONString(out(c, s.find(c, KEYS.get(c), id), r)));  // as the lists give it (a product with its package)
        f.put("created_at", ApiServer.now());
        f.put("behavior_date", f.getString("created_at").substring(0, 10));
        s.coll("footprints").add(0, f);
    }

    /** Stores a new record: fields as sent, a fresh key, the author and the time. */
    JSONObject create(String c, String key, JSONObject o, Req r) {
        JSONObject u = s.me(r);
        for (String k : COMMON) o.remove(k);
        o.put(key, s.nextId());
        o.put("user_id", s.uid(u));
        if (!c.equals("addresses") && !c.equals("time_axis")) o.put("user", ApiServer.pub(u));
        o.put("created_at", ApiServer.now());
        if ("1".equals(o.getString("is_default"))) clearDefault(c, u, o);
        s.coll(c).add(0, o);
        return o;
    }

    JSONObject update(String c, String key, Req r) {
        JSONObject o = s.need(c, key, r.get(key));
        owned(o, r);
        for (Map.Entry<String, String> e : r.p.entrySet()) {
            if (!COMMON.contains(e.getKey()) && !e.getKey().equals(key)) o.put(e.getKey(), e.getValue());
        }
        if ("1".equals(o.getString("is_default"))) clearDefault(c, r.user, o);
        o.put("updated_at", ApiServer.now());
        return o;
    }

    private void clearDefault(String c, JSONObject u, JSONObject keep) {
        for (Object x : s.coll(c)) {
            JSONObject y = (JSONObject) x;
            if (y != keep && s.uid(u).equals(y.getString("user_id"))) y.put("is_default", 0);
        }
    }

    void owned(JSONObject o, Req r) {
        String me = s.uid(s.me(r));
        List<String> owners = ApiServer.vals(o, "user_id");
        if (!owners.isEmpty() && !owners.contains(me)) throw new Fail(403, "无权操作");
    }

    // ---------------------------------------------------------------- output decoration

    List<JSONObject> out(String c, List<JSONObject> l, Req r) {
        List<JSONObject> res = new ArrayList<>();
        for (JSONObject o : l) res.add(out(c, o, r));
        return res;
    }

    /** A copy of a record with the caller's relation flags (is_star, is_collect, is_focus, followed). */
    JSONObject out(String c, JSONObject o, Req r) {
        JSONObject x = (JSONObject) o.clone();
        x.remove("password");
        x.remove("im_password");
        x.remove("interests");
        String key = KEYS.getOrDefault(c, "id");
        String id = ApiServer.str(ApiServer.at(o, key));
        if (c.equals("users") || c.equals("doctors") || c.equals("hospitals") || c.equals("topics") || c.equals("contents")) {
            x.put("is_focus", has(r, "focus", id) ? 1 : 0);
        }
        if ((c.equals("hospitals") || c.equals("doctors")) && !x.containsKey(c.equals("doctors") ? "doctor_service" : "hospital_service")) {
            // A hospital or doctor carries its goods (the store's cards show them): a doctor's are those a package names them in.
            JSONArray goods = new JSONArray();
            for (Object p : s.coll("products")) {
                boolean mine = c.equals("hospitals") ? ApiServer.vals((JSONObject) p, "hospital_id").contains(id)
                        : String.valueOf(((JSONObject) p).get("packages")).contains("\"user_id\":\"" + id + "\"");
                if (mine) goods.add(out("products", (JSONObject) p, r));
            }
            x.put(c.equals("doctors") ? "doctor_service" : "hospital_service", new JSONObject(Map.of("tag", 0, "list", goods)));
        }
        if (c.equals("products") && x.get("packages") instanceof JSONArray) {
            // Each package's current sale: its default package sale, priced as the package unless the data gives one.
            JSONArray packs = x.getJSONArray("packages");
            for (int i = 0; i < packs.size(); i++) {
                JSONObject p = packs.getJSONObject(i);
                if (p.containsKey("sale")) continue;
                JSONObject sale = new JSONObject();
                for (String k : new String[]{"package_id", "product_id", "store", "original_price", "selling_price", "deposit_price", "to_pay_price", "score"}) {
                    if (p.containsKey(k)) sale.put(k, p.get(k));
                }
                sale.put("package_sale_id", p.getString("default_package_sale_id"));
                p.put("sale", sale);
            }
            if (!x.containsKey("package") && !packs.isEmpty()) x.put("package", packs.get(0)); // a product card shows its first package (doctor, sale) under "package"
        }
        if (c.equals("diaries") && x.get("product") instanceof JSONObject) {
            // A diary's product as the store holds it (its images, package and sale: the diary detail's product card).
            JSONObject p = s.find("products", "product_id", x.getJSONObject("product").getString("product_id"));
            if (p != null) x.put("product", out("products", p, r));
        }
        if (c.equals("quotes") && x.get("hospital") instanceof JSONObject) {
            // A quote's hospital as the store holds it (its im_id: the scheme chat sends to it), what the quote gives kept.
            JSONObject h = storedHospital(x.getJSONObject("hospital").getString("user_id"), x.get("hospital"), r);
            if (h != null) x.put("hospital", h);
        }
        if (c.equals("ranks") && x.get("list") instanceof JSONArray) {
            // A rank's entries as their stored records (a product with its package and price); one not stored as given.
            String cc = Map.of("product", "products", "doctor", "doctors", "hospital", "hospitals").getOrDefault(x.getString("type"), "products");
            JSONArray l = new JSONArray();
            for (Object e : x.getJSONArray("list")) {
                JSONObject stored = s.find(cc, KEYS.get(cc), e instanceof JSONObject ? ((JSONObject) e).getString(KEYS.get(cc)) : String.valueOf(e));
                if (stored != null || e instanceof JSONObject) l.add(out(cc, stored != null ? stored : (JSONObject) e, r));
            }
            x.put("list", l);
        }
        if (c.equals("answers") && !x.containsKey("relation")) {
            // An answer's relation: the question it answers (a user's answer rows show its title).
            JSONObject q = s.find("contents", "content_id", x.getString("question_id"));
            if (q != null) {
                JSONObject rel = new JSONObject(true);
                rel.put("id", q.getString("content_id"));
                rel.put("type", "question");
                rel.put("content", ApiServer.at(q, "content.question_title"));
                x.put("relation", rel);
            }
        }
        if (c.equals("circles")) x.put("followed", has(r, "follow", id) ? 0 : 1); // the app's codes: 0 joined, 1 not
        if (x.containsKey("star_count") || x.containsKey("is_star")) x.put("is_star", has(r, "star", id) ? 1 : 0);
        if (x.containsKey("collect_count") || x.containsKey("is_collect")) x.put("is_collect", has(r, "collect", id) ? 1 : 0);
        if (c.equals("coupons")) x.put("is_receive", has(r, "coupon", id) ? 1 : 0);
        if (c.equals("coupons") && !x.containsKey("coupon_desc_detail")) {
            // The coupon's text (the product page's chips print it) from its threshold and the amount it takes off.
            BigDecimal t = dec(x.getOrDefault("threshold_amount", 0)), d = dec(x.get("discount_amount"));
            x.put("coupon_desc_detail", (t.signum() > 0 ? "满" + t.stripTrailingZeros().toPlainString() : "无门槛") + "减" + d.stripTrailingZeros().toPlainString());
        }
        if (x.get("user") instanceof JSONObject) {
            JSONObject u = (JSONObject) ((JSONObject) x.get("user")).clone();
            u.put("is_focus", has(r, "focus", u.getString("user_id")) ? 1 : 0);
            x.put("user", u);
        }
        return x;
    }

    /** The hospital of this id as the store holds it, with what a record gives of it kept; null when none is stored. */
    JSONObject storedHospital(String id, Object given, Req r) {
        JSONObject h = s.find("hospitals", "user_id", id);
        if (h == null) return null;
        JSONObject m = out("hospitals", h, r);
        if (given instanceof JSONObject) m.putAll((JSONObject) given);
        return m;
    }

    // ---------------------------------------------------------------- relations

    JSONArray rels() {
        return s.coll("relations");
    }

    boolean has(Req r, String kind, String id) {
        return r.user != null && findRel(s.uid(r.user), kind, id) != null;
    }

    JSONObject findRel(String uid, String kind, String id) {
        for (Object o : rels()) {
            JSONObject x = (JSONObject) o;
            if (kind.equals(x.getString("kind")) && uid.equals(x.getString("user_id")) && String.valueOf(id).equals(x.getString("id"))) return x;
        }
        return null;
    }

    /** Sets a relation on or off; keeps the target's count in step. Returns true when it changed. */
    boolean setRel(Req r, String kind, String type, String id, boolean on) {
        String me = s.uid(s.me(r));
        JSONObject cur = findRel(me, kind, id);
        if (on == (cur != null)) return false;
        if (on) {
            JSONObject x = new JSONObject(true);
            x.put("user_id", me); x.put("kind", kind); x.put("type", type); x.put("id", id);
            x.put("created_at", ApiServer.now());
            rels().add(0, x);
        } else rels().remove(cur);
        String count = COUNTS.get(kind);
        for (String c : TARGETS) {
            JSONObject t = s.find(c, KEYS.get(c), id);
            if (t == null) continue;
            String f = count;
            if (kind.equals("focus") && c.equals("topics")) f = "focus_count";
            if (f != null) t.put(f, Math.max(0, t.getIntValue(f) + (on ? 1 : -1)));
            if (kind.equals("focus") && t.get("user_statistic") instanceof JSONObject) {
                JSONObject st = t.getJSONObject("user_statistic");
                st.put("fans_total", Math.max(0, st.getIntValue("fans_total") + (on ? 1 : -1)));
            }
            notifyOwner(r, kind, type, id, t, on);
        }
        return true;
    }

    /** A like, collection, comment or follow leaves a message for the target's owner (returned; null when none). */
    JSONObject notifyOwner(Req r, String kind, String type, String id, JSONObject target, boolean on) {
        String owner = kind.equals("focus") ? id : ApiServer.str(ApiServer.at(target, "user.user_id"));
        if (owner == null) owner = target.getString("user_id");
        if (!on || owner == null || owner.equals(s.uid(r.user))) return null;
        JSONObject m = new JSONObject(true);
        m.put("message_id", s.nextId());
        m.put("type", Map.of("star", "star", "collect", "collection", "focus", "attention", "comment", "comment").getOrDefault(kind, kind));
        m.put("to_user_id", owner);
        m.put("is_read", 0);
        m.put("user", ApiServer.pub(r.user));
        m.put("relation_type", type);
        m.put("relation_id", id);
        // What the message lists quote of the target: its text (an image-only target has none).
        JSONObject rel = new JSONObject(true);
        for (String f : new String[]{"content.moment_content", "content.article_title", "content.question_title", "diary_content",
                "answer_content_brief", "comment.comment_content", "evaluation_content"}) {
            if (!rel.containsKey("content") && ApiServer.at(target, f) instanceof String) rel.put("content", ApiServer.at(target, f));
        }
        m.put("relation", rel);
        m.put("created_at", ApiServer.now());
        s.coll("messages").add(0, m);
        return m;
    }

    private Object rel(String kind, String mode, Req r) {
        String type, id;
        if (kind.equals("focus")) {
            type = r.get("focus_type", "user");
            id = r.get("focus_user_id", r.get("topic_id", r.get("question_id", r.get("user_id"))));
        } else if (kind.equals("follow")) {
            type = "circle";
            id = r.get("circle_id");
        } else {
            type = r.get("relation_type");
            id = r.get("relation_id");
        }
        if (id == null || id.isEmpty()) throw new Fail(400, "缺少参数");
        boolean on = mode.equals("toggle") ? findRel(s.uid(s.me(r)), kind, id) == null : mode.equals("on");
        if (kind.equals("follow") && r.get("status") != null) on = r.get("status").equals("0"); // 0 join, 1 leave
        setRel(r, kind, type, id, on);
        if (kind.equals("follow")) {
            JSONObject st = new JSONObject();
            st.put("status", on ? "0" : "1");
            return ApiServer.ok(st);
        }
        return ApiServer.ok(on ? "操作成功" : "已取消");
    }

    private Object relset(String kind, String param, Req r) {
        setRel(r, kind, kind, r.get(param), true);
        return ApiServer.ok("操作成功");
    }

    /** Records the user (param user_id, else the caller) holds a relation with; contents and diaries as the feed gives them
     *  (content_type on top, as the app's feed parsers read them), narrowed to relation_type when sent. */
    private Object rellist(String kind, String what, Req r) {
        String uid = r.get("user_id", r.user == null ? null : s.uid(r.user));
        if (uid == null) s.me(r);
        List<JSONObject> items = new ArrayList<>();
        for (Object o : rels()) {
            JSONObject x = (JSONObject) o;
            if (!kind.equals(x.getString("kind")) || !uid.equals(x.getString("user_id"))) continue;
            if (what.equals("products")) {
                JSONObject p = s.find("products", "product_id", x.getString("id"));
                if (p != null) items.add(out("products", p, r));
            } else {
                JSONObject f = feedItem(x.getString("id"), r);
                String t = r.get("relation_type");
                if (f != null && !"product".equals(f.getString("content_type")) && (t == null || t.isEmpty() || t.equals(f.getString("content_type")))) items.add(f);
            }
        }
        return ApiServer.page(items, r);
    }

    // ---------------------------------------------------------------- feed

    /** A feed item by id: a content, diary group or product, tagged with its content_type. */
    JSONObject feedItem(String id, Req r) {
        JSONObject o = s.find("contents", "content_id", id);
        if (o != null) return out("contents", o, r);
        o = s.find("diaries", "diary_group_id", id);
        if (o != null) return tag(out("diaries", o, r), "diary-group");
        o = s.find("products", "product_id", id);
        return o == null ? null : tag(out("products", o, r), "product");
    }

    private static JSONObject tag(JSONObject o, String type) {
        if (!o.containsKey("content_type")) o.put("content_type", type);
        return o;
    }

    /**
     * The mixed feed: contents, diary groups and products (those marked with a content_type), newest
     * first. topic_name other than "推荐" keeps items with that topic, project or tab (field tabs); filter={"k":"a|b"}
     * keeps items holding one of the values under k; "focus" keeps authors the caller follows.
     */
    List<JSONObject> feed(String[] args, Req r) {
        List<JSONObject> all = new ArrayList<>();
        for (Object o : s.coll("contents")) all.add(out("contents", (JSONObject) o, r));
        // "contents": lists of posts (a user's own, search results, recommendations) hold contents only; diaries have their own list.
        boolean contents = Arrays.asList(args).contains("contents");
        for (Object o : s.coll("diaries")) if (!contents) all.add(tag(out("diaries", (JSONObject) o, r), "diary-group"));
        for (Object o : s.coll("products")) if (!contents && ((JSONObject) o).containsKey("content_type")) all.add(out("products", (JSONObject) o, r));
        sortDesc(all, "created_at");
        boolean focus = Arrays.asList(args).contains("focus");
        // The waterfall lists (home, circle, a user's posts, a topic's contents, search, recommendations) show no
        // questions unless asked for (type=question): those have a tab of their own.
        boolean waterfall = Arrays.asList(args).contains("waterfall");
        String topic = r.get("topic_name");
        JSONObject filter = null;
        try { filter = JSON.parseObject(r.get("filter")); } catch (Exception ignored) { }
        List<JSONObject> res = new ArrayList<>();
        String[] f = Arrays.stream(args).filter(a -> !Arrays.asList("focus", "topic_name", "waterfall", "is_video", "contents").contains(a)).toArray(String[]::new);
        for (JSONObject o : all) {
            if (!FEED_TYPES.contains(o.getString("content_type")) || !matches(o, f, r)) continue;
            if (waterfall && "question".equals(o.getString("content_type")) && !"question".equals(r.get("type"))) continue;
            if (focus && !has(r, "focus", ApiServer.str(ApiServer.at(o, "user.user_id")))) continue;
            if (topic != null && !topic.isEmpty() && !topic.equals("推荐")
                    && !ApiServer.vals(o, "topic_name").contains(topic) && !ApiServer.vals(o, "project_name").contains(topic)
                    && !ApiServer.vals(o, "tabs").contains(topic)) continue;
            if ("1".equals(r.get("is_video")) && ApiServer.vals(o, "videos").isEmpty()) continue;
            boolean keep = true;
            if (filter != null) for (String k : filter.keySet()) {
                String v = filter.getString(k);
                if (v == null || v.isEmpty()) continue;
                List<String> have = ApiServer.vals(o, k);
                if (Arrays.stream(v.split("\\|")).noneMatch(have::contains)) keep = false;
            }
            if (keep) res.add(o);
        }
        if (focus) s.me(r);
        return res;
    }

    static BigDecimal dec(Object o) {
        try { return new BigDecimal(String.valueOf(o)); } catch (Exception e) { return BigDecimal.ZERO; }
    }
}
