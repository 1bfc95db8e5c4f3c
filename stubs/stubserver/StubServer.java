package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

import fi.iki.elonen.NanoHTTPD;

/**
 * Stand-in for the app's REST backend (contract: com.next.mesh.http.Http). Every call is POST api/&lt;name&gt;, form-encoded
 * or multipart; every reply is {code, msg, data}. State lives in memory; reference data comes from
 * stubs/stubserver/data.json. GET /img/&lt;rrggbb&gt;.png serves a generated solid PNG, GET /uploads/&lt;name&gt; an uploaded file.
 */
public class StubServer extends NanoHTTPD {

    private static final int PAGE_SIZE = 10;
    private static final Gson gson = new Gson();
    private static final SecureRandom random = new SecureRandom();

    private final String base;
    private final JsonObject data;
    private final RSAPrivateKey privateKey;
    private final File uploadDir;
    private final Map<String, String> categoryNames = new HashMap<>();
    /**
     * One counter hands out both user ids and record ids, so ids never repeat across users,
     * supplies, goods and inquiries.
     */
    private int nextId = 1;
    /** temp files of the request being parsed, in creation order (= part order) */
    private final ThreadLocal<List<String>> tempFiles = new ThreadLocal<>();

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Rec> supplies = new LinkedHashMap<>();
    private final Map<String, Rec> goods = new LinkedHashMap<>();
    private final Map<String, Rec> inquiries = new LinkedHashMap<>();
    /** mobile/type -> code still usable; issued keeps the last code even after use (for tests) */
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> issued = new HashMap<>();

    static class User {
        String id, mobile, password, token, rongToken, inviteCode, openid, avatar = "";
        Rec auth, supply;
        List<Map<String, Object>> income = new ArrayList<>();
    }

    /** a stored submission: its text parts, its uploaded pictures by part name, owner and time */
    static class Rec {
        String id, owner, time;
        long millis = System.currentTimeMillis();
        Map<String, String> f;
        Map<String, String> img;
        Set<String> readBy = new HashSet<>();

        String get(String k) {
            return f.containsKey(k) ? f.get(k) : "";
        }

        /** picture URLs of parts image&lt;from&gt;..image&lt;to&gt;, in number order */
        List<String> images(int from, int to) {
            List<String> l = new ArrayList<>();
            for (int i = from; i <= to; i++) {
                if (img.containsKey("image" + i)) {
                    l.add(img.get("image" + i));
                }
            }
            return l;
        }
    }

    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public StubServer(int port) throws Exception {
        super("127.0.0.1", port);
        base = "http://127.0.0.1:" + port + "/";
        String json = new String(Files.readAllBytes(Paths.get("stubs/stubserver/data.json")), StandardCharsets.UTF_8);
        data = JsonParser.parseString(json.replace("{base}", base)).getAsJsonObject();
        for (JsonElement l1 : data.getAsJsonArray("categories")) {
            categoryNames.put(str(l1, "id"), str(l1, "name"));
            for (JsonElement l2 : l1.getAsJsonObject().getAsJsonArray("list2")) {
                categoryNames.put(str(l2, "id"), str(l2, "name"));
                for (JsonElement l3 : l2.getAsJsonObject().getAsJsonArray("list3")) {
                    categoryNames.put(str(l3, "id"), str(l3, "name"));
                }
            }
        }
        String pem = new String(Files.readAllBytes(Paths.get("stubs/stubserver/rsa_private_key.pem")), StandardCharsets.US_ASCII);
        byte[] der = Base64.getDecoder().decode(pem.replaceAll("-----[^-]+-----", "").replaceAll("\\s", ""));
        privateKey = (RSAPrivateKey) KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
        uploadDir = Files.createTempDirectory("stub-uploads").toFile();
        setTempFileManagerFactory(new TempFileManagerFactory() {
            @Override
            public TempFileManager create() {
                final DefaultTempFileManager manager = new DefaultTempFileManager();
                return new TempFileManager() {
                    @Override
                    public void clear() {
                        manager.clear();
                    }

                    @Override
                    public TempFile createTempFile(String hint) throws Exception {
                        TempFile file = manager.createTempFile(hint);
                        // Notes each temp file name for the current request, so serve() can order
                        // file parts by their position in the body.
                        tempFiles.get().add(file.getName());
                        return file;
                    }
                };
            }
        });
    }

    /** for tests: starts in-process (daemon threads); stop with stop() */
    public static StubServer startServer(int port) throws Exception {
        StubServer server = new StubServer(port);
        server.start(SOCKET_READ_TIMEOUT, true);
        System.out.println("stub server listening on " + server.base);
        return server;
    }

    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        server.start(SOCKET_READ_TIMEOUT, false);
        System.out.println("stub server listening on " + server.base);
    }

    /** for tests: the last code issued by getcode for this mobile and type (2 register, 3 reset, 4 change mobile, 5 WeChat) */
    public synchronized String lastCode(String mobile, String type) {
        return issued.get(mobile + "/" + type);
    }

    @Override
    public Response serve(IHTTPSession session) {
        String uri = session.getUri();
        try {
            if (uri.startsWith("/img/") && uri.endsWith(".png")) {
                // The hex digits after /img/ give the colour, so /img/ff0000.png is a 16×16 red
                // square. A name that is not hex throws, and the request becomes a 500.
                Color c = new Color(Integer.parseInt(uri.substring(5, uri.length() - 4), 16));
                BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
                for (int x = 0; x < 16; x++) {
                    for (int y = 0; y < 16; y++) {
                        image.setRGB(x, y, c.getRGB());
                    }
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(image, "png", out);
                return bytes("image/png", out.toByteArray());
            }
            if (uri.startsWith("/uploads/")) {
                // getName() keeps only the last path segment, so only files lying directly in
                // uploadDir are served.
                File file = new File(uploadDir, new File(uri.substring(9)).getName());
                if (file.isFile()) {
                    byte[] b = Files.readAllBytes(file.toPath());
                    String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(b));
                    return bytes(type == null ? "application/octet-stream" : type, b);
                }
            }
            if (uri.startsWith("/api/") && session.getMethod() == Method.POST) {
                String type = session.getHeaders().get("content-type");
                if (type != null && !type.contains("charset")) {
                    // form bodies and text parts without a Content-Type of their own are decoded with this charset
                    session.getHeaders().put("content-type", type + "; charset=UTF-8");
                }
                Map<String, String> files = new HashMap<>();
                tempFiles.set(new ArrayList<String>());
                session.parseBody(files);
                Map<String, String> p = new HashMap<>();
                TreeMap<Integer, String> fileParts = new TreeMap<>();
                for (Map.Entry<String, List<String>> e : session.getParameters().entrySet()) {
                    String v = e.getValue().isEmpty() ? null : e.getValue().get(0);
                    String tmp = files.get(e.getKey());
                    if (tmp == null) {
                        if (v != null) {
                            p.put(e.getKey(), v);
                        }
                    } else if (v == null || v.isEmpty()) {
                        // a text part that carries its own Content-Type is kept by NanoHTTPD as a file ("" when empty)
                        p.put(e.getKey(), tmp.isEmpty() ? "" : new String(Files.readAllBytes(Paths.get(tmp)), StandardCharsets.UTF_8));
                    } else if (!tmp.isEmpty()) {
                        // Keyed by the index of the part's temp file, which follows body order, so
                        // the loop below sees file parts first to last.
                        fileParts.put(tempFiles.get().indexOf(tmp), e.getKey());
                    }
                }
                // NanoHTTPD appends 1, 2, ... to the names of the 2nd, 3rd, ... file parts: take it off again
                Map<String, String> up = new HashMap<>();
                int k = 0;
                for (String key : fileParts.values()) {
                    // File parts image1, image2 and image3 arrive as image1, image21 and image32.
                    // With k=1 the trailing "1" of image21 is removed, and with k=2 the trailing
                    // "2" of image32, which gives back image2 and image3.
                    String name = k > 0 && key.endsWith("" + k) ? key.substring(0, key.length() - ("" + k).length()) : key;
                    up.put(name, save(files.get(key)));
                    k++;
                }
                return json(call(uri.substring(5), p, up));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", String.valueOf(e));
        }
        return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "not found");
    }

    private synchronized Map<String, Object> call(String name, Map<String, String> p, Map<String, String> up) {
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            // A one-element array lets handle() return data and also replace the reply's message.
            String[] msg = {"成功"};
            Object d = handle(name, p, up, msg);
            reply.put("code", "200");
            reply.put("msg", msg[0]);
            reply.put("data", d);
        } catch (Fail f) {
            reply.put("code", f.code);
            reply.put("msg", f.getMessage());
            reply.put("data", new HashMap<>());
        }
        return reply;
    }

    private Object handle(String name, Map<String, String> p, Map<String, String> up, String[] msg) {
        Map<String, Object> d = new LinkedHashMap<>();
        User u;
        Rec r;
        switch (name) {
            // ---- accounts ----
            case "getcode": {
                String mobile = need(p, "mobile", "请输入手机号");
                String code = String.format("%06d", random.nextInt(1000000));
                // A new getcode for the same mobile and type replaces both the usable code and the
                // last issued one.
                codes.put(mobile + "/" + arg(p, "type"), code);
                issued.put(mobile + "/" + arg(p, "type"), code);
                System.out.println("[stub] code for " + mobile + " (type " + arg(p, "type") + "): " + code);
                msg[0] = "发送成功";
                return d;
            }
            case "register": {
                String mobile = need(p, "mobile", "请输入手机号");
                if (byMobile(mobile) != null) {
                    throw new Fail("400", "该手机号已注册");
                }
                String password = password(arg(p, "password"));
                User inviter = null;
                if (!arg(p, "invite_code").isEmpty()) {
                    for (User x : users.values()) {
                        if (x.inviteCode.equals(arg(p, "invite_code"))) {
                            inviter = x;
                        }
                    }
                    if (inviter == null) {
                        throw new Fail("400", "邀请码不存在");
                    }
                }
                // Checked after the password and invite code, so a failure in either leaves the
                // verification code usable for a retry.
                useCode(mobile, "2", arg(p, "code"));
                u = newUser(mobile, password);
                if (inviter != null) {
                    Map<String, Object> income = new LinkedHashMap<>();
                    income.put("money", data.get("invite_reward").getAsString());
                    income.put("time", now());
                    inviter.income.add(0, income);
                }
                msg[0] = "注册成功";
                return tokens(u);
            }
            case "login": {
                u = byMobile(arg(p, "mobile"));
                if (u == null || !password(arg(p, "password")).equals(u.password)) {
                    throw new Fail("400", "手机号或密码错误");
                }
                msg[0] = "登录成功";
                return tokens(u);
            }
            case "forgetpassword": {
                u = byMobile(arg(p, "mobile"));
                if (u == null) {
                    throw new Fail("400", "该手机号未注册");
                }
                String password = password(arg(p, "password"));
                useCode(u.mobile, "3", arg(p, "code"));
                u.password = password;
                msg[0] = "密码重置成功";
                return d;
            }
            case "change_mobile": {
                u = user(p);
                String mobile = need(p, "mobile", "请输入手机号");
                if (byMobile(mobile) != null) {
                    throw new Fail("400", "该手机号已被使用");
                }
                useCode(mobile, "4", arg(p, "code"));
                u.mobile = mobile;
                msg[0] = "修改成功";
                return d;
            }
            case "changepassword": {
                u = user(p);
                if (!decrypt(arg(p, "old_password")).equals(u.password)) {
                    throw new Fail("400", "原密码错误");
                }
                u.password = password(arg(p, "password"));
                msg[0] = "修改成功";
                return d;
            }
            case "wx_register": {
                String mobile = need(p, "mobile", "请输入手机号");
                useCode(mobile, "5", arg(p, "code"));
                u = byMobile(mobile);
                if (u == null) {
                    u = newUser(mobile, "");
                }
                u.openid = arg(p, "openid");
                msg[0] = "绑定成功";
                return tokens(u);
            }
            case "rong_user": {
                for (User x : users.values()) {
                    if (x.rongToken.equals(arg(p, "rong_token"))) {
                        d.put("userid", x.id);
                        return d;
                    }
                }
                throw new Fail("501", "无效的token");
            }
            // ---- profile ----
            case "identity":
                u = user(p);
                d.put("is_shop", u.auth == null ? "0" : "1");
                d.put("is_supply", u.supply == null ? "0" : "1");
                return d;
            case "user_index":
                u = user(p);
                d.put("name", displayName(u));
                d.put("invent_code", u.inviteCode);
                d.put("is_supply", u.supply == null ? "0" : "1");
                d.put("avatar", u.avatar);
                d.put("mobile", u.mobile);
                d.put("user_auth", u.auth == null ? "0" : u.auth.get("type"));
                d.put("check_state", u.auth == null ? "0" : "2");
                return d;
            case "userInfo":
                u = byId(arg(p, "id"));
                d.put("name", displayName(u));
                d.put("avatar", u.avatar);
                d.put("nickname", u.auth == null ? u.mobile : u.auth.get("name"));
                d.put("area", areaName(u.auth != null ? u.auth : u.supply));
                d.put("type", u.supply != null ? "4" : u.auth != null ? u.auth.get("type") : "");
                d.put("is_shidi", 0);
                return d;
            case "changeuserInfo":
                u = user(p);
                if (!up.containsKey("avatar")) {
                    throw new Fail("400", "请选择头像");
                }
                u.avatar = up.get("avatar");
                msg[0] = "修改成功";
                return d;
            case "find_auth":
                u = byId(arg(p, "id"));
                d.put("supply", u.supply == null ? "0" : "1");
                d.put("supplyid", u.supply == null ? "" : u.supply.id);
                return d;
            case "getmobile":
                u = byId(arg(p, "id"));
                if (u.supply != null) {
                    d.put("mobile1", u.supply.get("mobile1"));
                    d.put("mobile2", u.supply.get("mobile2"));
                    d.put("mobile3", u.supply.get("mobile3"));
                }
                d.put("mobile", u.mobile);
                return d;
            case "moneychange": {
                u = user(p);
                BigDecimal all = BigDecimal.ZERO;
                for (Map<String, Object> m : u.income) {
                    all = all.add(new BigDecimal((String) m.get("money")));
                }
                d.put("list", page(u.income, p));
                // Amounts with at most two decimals need no rounding, so 5 plus 2.5 prints as
                // "7.50"; a third decimal place would make setScale throw ArithmeticException,
                // which surfaces as a 500.
                d.put("allmoney", all.setScale(2).toPlainString());
                return d;
            }
            // ---- certification: approved on receipt ----
            case "member_auth":
                u = user(p);
                u.auth = rec(u, p, up);
                msg[0] = "认证成功";
                return d;
            case "membersupply_auth":
                u = user(p);
                r = rec(u, p, up);
                // A repeated settlement keeps the first record's id. The put below then replaces
                // the entry, and LinkedHashMap keeps its original slot in newest-first lists.
                if (u.supply != null) {
                    r.id = u.supply.id;
                }
                u.supply = r;
                supplies.put(r.id, r);
                msg[0] = "入驻成功";
                return d;
            // ---- suppliers ----
            case "supply_list": {
                List<Object> l = new ArrayList<>();
                for (Rec s : newestFirst(supplies)) {
                    if ((arg(p, "id").isEmpty() || inCategory(s, arg(p, "id")))
                            && matches(arg(p, "search"), s.get("companyname"), s.get("main"), s.get("intro"))) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("id", s.id);
                        m.put("name", s.get("companyname"));
                        m.put("isfirst", 0);
                        m.put("manage_type", s.get("manage_type"));
                        m.put("main", s.get("main"));
                        m.put("is_shidi", 0);
                        m.put("image", s.images(6, 14));
                        l.add(m);
                    }
                }
                d.put("list", page(l, p));
                d.put("bannar", data.getAsJsonObject("home").get("supply_banner"));
                // The id of the newest matching supplier across all pages, not only the returned
                // page.
                d.put("link", l.isEmpty() ? "" : ((Map) l.get(0)).get("id"));
                return d;
            }
            case "supply_detail":
                r = find(supplies, arg(p, "id"));
                d.put("name", r.get("companyname"));
                d.put("manage_type", r.get("manage_type"));
                d.put("main", r.get("main"));
                d.put("intro", r.get("intro"));
                d.put("member_name", r.get("name"));
                d.put("member_address", (areaName(r) + " " + r.get("address")).trim());
                d.put("mobile1", r.get("mobile1"));
                d.put("mobile2", r.get("mobile2"));
                d.put("mobile3", r.get("mobile3"));
                d.put("userid", r.owner);
                d.put("image", r.images(6, 14));
                d.put("is_shidi", 0);
                d.put("legal", r.get("legal"));
                d.put("time", r.get("time"));
                d.put("money", r.get("money"));
                d.put("image2", r.images(2, 5));
                return d;
            // ---- goods ----
            case "publish_goods":
                u = user(p);
                r = rec(u, p, up);
                goods.put(r.id, r);
                msg[0] = "发布成功";
                return d;
            case "goods_list": {
                List<Object> l = new ArrayList<>();
                for (Rec g : newestFirst(goods)) {
                    if ((arg(p, "type").isEmpty() || g.get("type").equals(arg(p, "type")))
                            && matches(arg(p, "search"), g.get("g_name"), g.get("body"))) {
                        l.add(goodsRow(g));
                    }
                }
                d.put("list", page(l, p));
                return d;
            }
            case "getgoodsInfo": {
                r = find(goods, arg(p, "id"));
                User seller = users.get(r.owner);
                Rec s = seller.supply;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("goods_name", r.get("g_name"));
                m.put("class_name", className(r));
                m.put("num", r.get("storage"));
                m.put("intro", r.get("body"));
                m.put("goods_price", r.get("price"));
                m.put("member_name", s == null ? displayName(seller) : s.get("companyname"));
                m.put("manage_type", s == null ? "" : s.get("manage_type"));
                m.put("area_name", areaName(s != null ? s : seller.auth));
                m.put("main", s == null ? "" : s.get("main"));
                m.put("userid", seller.id);
                m.put("mobile1", s == null ? seller.mobile : s.get("mobile1"));
                m.put("mobile2", s == null ? "" : s.get("mobile2"));
                m.put("mobile3", s == null ? "" : s.get("mobile3"));
                m.put("goods_image", r.images(1, 10));
                d.put("list", m);
                return d;
            }
            // ---- inquiries ----
            case "askprice_add":
                u = user(p);
                r = rec(u, p, up);
                inquiries.put(r.id, r);
                msg[0] = "发布成功";
                return d;
            case "askprice_list": {
                u = user(p);
                List<Object> l = new ArrayList<>();
                int unread = 0;
                for (Rec q : newestFirst(inquiries)) {
                    if (!q.owner.equals(u.id)) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("askprice_id", q.id);
                        m.put("title", q.get("name"));
                        m.put("address", areaName(users.get(q.owner).auth));
                        m.put("body", q.get("intro"));
                        m.put("is_read", q.readBy.contains(u.id) ? 1 : 0);
                        m.put("time", q.time);
                        l.add(m);
                        // read_num counts inquiries by others that this user has not yet opened
                        // through askprice_detail; this list is not paged.
                        unread += q.readBy.contains(u.id) ? 0 : 1;
                    }
                }
                d.put("list", l);
                d.put("read_num", "" + unread);
                return d;
            }
            case "askprice_detail": {
                u = user(p);
                r = find(inquiries, arg(p, "id"));
                r.readBy.add(u.id);
                User buyer = users.get(r.owner);
                d.put("name", r.get("name"));
                d.put("class_name", r.get("class_name"));
                d.put("num", r.get("num"));
                d.put("intro", r.get("intro"));
                d.put("member_name", displayName(buyer));
                d.put("manage_type", r.get("manage_type"));
                d.put("user_type", buyer.auth == null ? "" : buyer.auth.get("type"));
                d.put("member_address", areaName(buyer.auth));
                d.put("userid", buyer.id);
                d.put("image", r.images(1, 9));
                return d;
            }
            case "askprice_del":
                find(inquiries, arg(p, "id"));
                inquiries.remove(arg(p, "id"));
                msg[0] = "删除成功";
                return d;
            // ---- my publications: kind 1 inquiries, 2 goods of type 1, 3 goods of type 2 ----
            case "my_publish": {
                u = user(p);
                String kind = arg(p, "type");
                List<Object> l = new ArrayList<>();
                for (Rec x : newestFirst(kind.equals("1") ? inquiries : goods)) {
                    if (x.owner.equals(u.id) && (kind.equals("1") || x.get("type").equals(kind.equals("2") ? "1" : "2"))) {
                        l.add(goodsRow(x));
                    }
                }
                d.put("list", page(l, p));
                return d;
            }
            case "my_publish_del": {
                Map<String, Rec> m = arg(p, "type").equals("1") ? inquiries : goods;
                find(m, arg(p, "id"));
                m.remove(arg(p, "id"));
                msg[0] = "删除成功";
                return d;
            }
            // ---- reference data ----
            case "index_list": {
                JsonObject home = data.getAsJsonObject("home");
                JsonArray tiles = home.getAsJsonArray("title_info").deepCopy();
                for (int i = 0; i < 2; i++) {
                    // tiles 0 and 1 (特价 / 库存) show a dot when goods of that type came in the last day
                    for (Rec g : goods.values()) {
                        if (g.get("type").equals("" + (i + 1)) && System.currentTimeMillis() - g.millis < 86400000L) {
                            tiles.get(i).getAsJsonObject().addProperty("is_new", 1);
                        }
                    }
                }
                List<Object> adv = new ArrayList<>();
                for (Rec s : newestFirst(supplies)) {
                    if (adv.size() < 6) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("img", s.images(1, 1).isEmpty() ? "" : s.images(1, 1).get(0));
                        m.put("supply_id", s.id);
                        adv.add(m);
                    }
                }
                d.put("adList", home.get("adList"));
                d.put("notice", str(data.getAsJsonArray("announcements").get(0), "title"));
                d.put("title_info", tiles);
                d.put("adv", adv);
                d.put("advice_name", home.get("advice_name"));
                return d;
            }
            case "getthreeClassList":
                d.put("list", data.get("categories"));
                return d;
            case "areaList":
                d.put("list", data.get("areas"));
                return d;
            case "traffic_class_list":
                d.put("list", data.get("traffic_classes"));
                return d;
            case "traffic_city_list": {
                List<Object> l = new ArrayList<>();
                for (JsonElement a : data.getAsJsonArray("areas")) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("area_id", str(a, "area_id"));
                    m.put("area_name", str(a, "area_name"));
                    l.add(m);
                }
                d.put("list", l);
                return d;
            }
            case "traffic_list": {
                List<Object> l = new ArrayList<>();
                for (JsonElement t : data.getAsJsonArray("traffic")) {
                    if ((arg(p, "left_id").isEmpty() || str(t, "class_id").equals(arg(p, "left_id")))
                            && (arg(p, "id").isEmpty() || str(t, "area_id").equals(arg(p, "id")))
                            && matches(arg(p, "search"), str(t, "name"), str(t, "address"), t.getAsJsonObject().get("area").toString())) {
                        l.add(t);
                    }
                }
                d.put("list", page(l, p));
                return d;
            }
            case "message_list":
                d.put("list", data.get("announcements"));
                return d;
            case "service_info":
                return data.get("service_info");
            case "article":
                if (!data.getAsJsonObject("articles").has(arg(p, "type"))) {
                    throw new Fail("400", "文章不存在");
                }
                d.put("info", data.getAsJsonObject("articles").get(arg(p, "type")));
                return d;
            case "hot_search":
                d.put("list", data.get("hot_search"));
                return d;
            default:
                throw new Fail("404", "接口不存在");
        }
    }

    // ---- helpers ----

    private static String arg(Map<String, String> p, String k) {
        return p.containsKey(k) ? p.get(k) : "";
    }

    private static String need(Map<String, String> p, String k, String msg) {
        if (arg(p, k).trim().isEmpty()) {
            throw new Fail("400", msg);
        }
        return arg(p, k).trim();
    }

    private static String str(JsonElement o, String k) {
        return o.getAsJsonObject().get(k).getAsString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static boolean matches(String search, String... fields) {
        for (String f : fields) {
            if (f.contains(search)) {
                return true;
            }
        }
        return false;
    }

    /** 1-based page of 10; missing page = 1; past the end = [] */
    private static List<Object> page(List<?> all, Map<String, String> p) {
        // Page 3 gives from 20 and items 20 to 29. Page 0 or less clamps to 0, the same as page 1.
        // A non-numeric page throws NumberFormatException, which call() does not catch, so serve()
        // answers 500.
        int n = arg(p, "page").isEmpty() ? 1 : Integer.parseInt(arg(p, "page"));
        int from = Math.max(0, (n - 1) * PAGE_SIZE);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + PAGE_SIZE, all.size())));
    }

    private static List<Rec> newestFirst(Map<String, Rec> m) {
        List<Rec> l = new ArrayList<>(m.values());
        Collections.reverse(l);
        return l;
    }

    private Rec find(Map<String, Rec> m, String id) {
        if (!m.containsKey(id)) {
            throw new Fail("400", "内容不存在");
        }
        return m.get(id);
    }

    private User user(Map<String, String> p) {
        for (User u : users.values()) {
            if (u.token.equals(arg(p, "token"))) {
                return u;
            }
        }
        throw new Fail("501", "登录已失效，请重新登录");
    }

    private User byMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    private User byId(String id) {
        if (!users.containsKey(id)) {
            throw new Fail("400", "用户不存在");
        }
        return users.get(id);
    }

    private User newUser(String mobile, String password) {
        User u = new User();
        u.id = "" + nextId++;
        u.mobile = mobile;
        u.password = password;
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.rongToken = UUID.randomUUID().toString().replace("-", "");
        do {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                b.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
            }
            u.inviteCode = b.toString();
        } while (inviteTaken(u.inviteCode));
        users.put(u.id, u);
        return u;
    }

    private boolean inviteTaken(String code) {
        for (User u : users.values()) {
            if (u.inviteCode.equals(code)) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> tokens(User u) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("token", u.token);
        d.put("rong_token", u.rongToken);
        return d;
    }

    private void useCode(String mobile, String type, String code) {
        // An empty code never matches. A wrong code leaves the stored one in place, and a correct
        // one is removed, so each code works once.
        if (code.isEmpty() || !code.equals(codes.get(mobile + "/" + type))) {
            throw new Fail("400", "验证码错误");
        }
        codes.remove(mobile + "/" + type);
    }

    private String password(String encrypted) {
        String password = decrypt(encrypted);
        if (password.isEmpty()) {
            throw new Fail("400", "请输入密码");
        }
        return password;
    }

    /** RSA PKCS#1 v1.5 pieces, each the Base64 of one key-size block, concatenated (line breaks ignored); their bytes join into UTF-8 */
    private String decrypt(String s) {
        String b64 = s.replaceAll("\\s", "");
        // The Base64 length of one RSA block. For a 1024-bit key that is 128 bytes, so (128+2)/3*4
        // = 172 characters; a 2048-bit key gives 344.
        int len = ((privateKey.getModulus().bitLength() + 7) / 8 + 2) / 3 * 4;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (int i = 0; i < b64.length(); i += len) {
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.DECRYPT_MODE, privateKey);
                byte[] piece = Base64.getDecoder().decode(b64.substring(i, Math.min(i + len, b64.length())));
                out.write(cipher.doFinal(piece));
            }
        } catch (Exception e) {
            throw new Fail("400", "密码解密失败");
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private Rec rec(User owner, Map<String, String> p, Map<String, String> up) {
        Rec r = new Rec();
        r.id = "" + nextId++;
        r.owner = owner.id;
        r.time = now();
        r.f = new HashMap<>(p);
        r.f.remove("token");
        r.img = new TreeMap<>(up);
        return r;
    }

    private static Map<String, Object> goodsRow(Rec g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", g.id);
        // Inquiries store name, num and intro, while goods store g_name, storage and body; reading
        // whichever is present lets my_publish list both kinds.
        m.put("name", g.f.containsKey("g_name") ? g.get("g_name") : g.get("name"));
        m.put("image", g.images(1, 1).isEmpty() ? "" : g.images(1, 1).get(0));
        m.put("price", g.get("price"));
        m.put("time", g.time);
        m.put("num", g.f.containsKey("storage") ? g.get("storage") : g.get("num"));
        m.put("intro", g.f.containsKey("body") ? g.get("body") : g.get("intro"));
        return m;
    }

    /** a supplier is in a level-3 category when it published goods there or names it in its main products */
    private boolean inCategory(Rec s, String id) {
        for (Rec g : goods.values()) {
            if (g.owner.equals(s.owner) && g.get("gc_id_3").equals(id)) {
                return true;
            }
        }
        // A category id missing from categoryNames can only match through published goods.
        return categoryNames.containsKey(id) && s.get("main").contains(categoryNames.get(id));
    }

    private String className(Rec g) {
        StringBuilder b = new StringBuilder();
        for (String k : new String[]{"gc_id_1", "gc_id_2", "gc_id_3"}) {
            if (categoryNames.containsKey(g.get(k))) {
                b.append(b.length() > 0 ? " " : "").append(categoryNames.get(g.get(k)));
            }
        }
        return b.toString();
    }

    /** "省 市 区" from a record's area_id / city_id / district_id ("" without a record) */
    private String areaName(Rec r) {
        StringBuilder b = new StringBuilder();
        if (r != null) {
            for (JsonElement a : data.getAsJsonArray("areas")) {
                if (str(a, "area_id").equals(r.get("area_id"))) {
                    b.append(str(a, "area_name")).append(" ");
                    for (JsonElement c : a.getAsJsonObject().getAsJsonArray("list2")) {
                        if (str(c, "area_id").equals(r.get("city_id"))) {
                            b.append(str(c, "area_name")).append(" ");
                            for (JsonElement t : c.getAsJsonObject().getAsJsonArray("list3")) {
                                if (str(t, "area_id").equals(r.get("district_id"))) {
                                    b.append(str(t, "area_name")).append(" ");
                                }
                            }
                        }
                    }
                }
            }
        }
        return b.toString().trim();
    }

    /** company or shop name of a certified buyer, else the contact name, else the mobile */
    private static String displayName(User u) {
        if (u.auth != null) {
            for (String k : new String[]{"company_name", "shop_name", "name"}) {
                if (!u.auth.get(k).isEmpty()) {
                    return u.auth.get(k);
                }
            }
        }
        return u.mobile;
    }

    private String save(String tmp) throws Exception {
        // Every upload gets a .png name whatever its bytes; the /uploads/ handler guesses the real
        // type from the content when serving it.
        String name = UUID.randomUUID().toString().replace("-", "") + ".png";
        Files.copy(Paths.get(tmp), new File(uploadDir, name).toPath());
        return base + "uploads/" + name;
    }

    private Response json(Object o) {
        return newFixedLengthResponse(Response.Status.OK, "application/json; charset=utf-8", gson.toJson(o));
    }

    private Response bytes(String type, byte[] b) {
        return newFixedLengthResponse(Response.Status.OK, type, new ByteArrayInputStream(b), b.length);
    }
}
