/*
 * The replacement of the app's server (the real one cannot be had), written from the API as the
 * app's code defines it (shared/backend-api.md). Plain Java on the JDK alone: it keeps everything
 * in memory, answers POST http://main.backend.example/Wxsite/<Controller>/api in proxy form (the
 * app reaches it through -Dhttp.proxyHost/-Dhttp.proxyPort), and serves uploaded files back at
 * http://main.backend.example/storage/... Its fixed content comes from seed.properties beside it.
 *
 * Start: java stubs/backend/Backend.java <port>    (from the project's root)
 * There is no SMS gateway: sendCode prints the code on this console.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;

public class Backend {
    static final String HOST = "http://main.backend.example";
    /** The IM cloud's part answers under a host name of its own: http://im.backend.example/<call>. */
    static final String IM_HOST = "im.backend.example";
    /** The code of a reply whose token is missing or unknown. */
    static final int TOKEN_INVALID = 401;
    static final int FAILED = 400;

    // ---- the model -------------------------------------------------------------------------

    static class User {
        int id;
        String mobile, password, token, hxName, hxPassword, nickname, headImg = "", backgroundImg = "";
        String sex = "1", age = "", region = "";
        long ctime;
    }

    static class Goods {
        int id, userId;
        String title, content, cat1, cat2, address, price;
        double lat, lng;
        List<String> imgs = new ArrayList<>();
        boolean onShelf = true;
        long ctime;
    }

    static class Share {
        int id, userId;
        String title, content, cat1, cat2, address, mailing;
        double lat, lng;
        List<String> imgs = new ArrayList<>();
        long ctime, start, end;
        boolean cancelled, drawn;
        String winningCode;
        int winnerId;
        /** the winner's feedback: "0" none yet, "1" receipt confirmed, "2" bad review */
        String isComment = "0";
    }

    static class Participation {
        int id, shareId, userId;
        String code;
        long ctime;
    }

    static class Coupon {
        int id, userId;
        int usedShareId;
    }

    static class Collect {
        int id, userId, targetId, ownerId;
        String type;
        long ctime;
    }

    static class FriendRequest {
        int id, from, to;
        String isPass = "0";
        long ctime;
    }

    static class Relation {
        int id, userId, fid;
        String remark = "";
        boolean black;
    }

    static class Intent {
        int id, activeUserId, activeGoodsId, passiveUserId, passiveGoodsId;
        long ctime;
    }

    static class Message {
        int logId, toUserId, fromUserId, goodsId;
        String title, content, reason = "", userId, headImg;
        long ctime;
        boolean deleted;
    }

    public static class Upload {
        final String name, type;
        final byte[] data;

        public Upload(String name, String type, byte[] data) {
            this.name = name;
            this.type = type;
            this.data = data;
        }
    }

    /** A failed call: its code and the msg the app shows. */
    static class Fail extends Exception {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }

        Fail(String msg) {
            this(FAILED, msg);
        }
    }

    /** One call: its form fields, its files, and the caller as its token names them. */
    class Call {
        final Map<String, String> params;
        final Map<String, List<Upload>> files;

        Call(Map<String, String> params, Map<String, List<Upload>> files) {
            this.params = params;
            this.files = files;
        }

        String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value.trim();
        }

        String need(String name) throws Fail {
            String value = get(name);
            if (value.isEmpty()) {
                throw new Fail("缺少参数 " + name);
            }
            return value;
        }

        int page() {
            int page = toInt(get("page"), 1);
            return page < 1 ? 1 : page;
        }

        int size(String name) {
            int size = toInt(get(name), 10);
            return size < 1 ? 10 : size;
        }

        User user() throws Fail {
            User user = tokens.get(get("token"));
            if (user == null) {
                throw new Fail(TOKEN_INVALID, "登录已失效, 请重新登录");
            }
            return user;
        }

        User userOrNull() {
            return tokens.get(get("token"));
        }
    }

    interface Api {
        Object call(Call c) throws Fail;
    }

    // ---- the store -------------------------------------------------------------------------

    final Properties seed = new Properties();
    final Map<String, User> tokens = new HashMap<>();
    final List<User> users = new ArrayList<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final List<Goods> goods = new ArrayList<>();
    final List<Share> shares = new ArrayList<>();
    final List<Participation> participations = new ArrayList<>();
    final List<Coupon> coupons = new ArrayList<>();
    final List<Collect> collects = new ArrayList<>();
    final List<Object[]> footprints = new ArrayList<>();
    final List<FriendRequest> requests = new ArrayList<>();
    final List<Relation> relations = new ArrayList<>();
    final List<Intent> intents = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final List<Object[]> reviews = new ArrayList<>();
    final List<Map<String, Object>> reports = new ArrayList<>();
    final List<Map<String, Object>> feedbacks = new ArrayList<>();
    final Map<String, Upload> storage = new HashMap<>();
    final Map<String, Api> apis = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    final Path seedDir;
    int nextId = 1;
    long clockOffset;
    /** How long after its publication a share starts, in seconds. */
    long shareStartDelay = 600;
    HttpServer server;

    public Backend(Path seedDir) throws IOException {
        this.seedDir = seedDir;
        try (Reader in = new InputStreamReader(Files.newInputStream(seedDir.resolve("seed.properties")), StandardCharsets.UTF_8)) {
            seed.load(in);
        }
        register();
        registerIm();
    }

    public static void main(String[] args) throws IOException {
        Backend backend = new Backend(Paths.get("stubs", "backend"));
        backend.start(Integer.parseInt(args[0]));
        System.out.println("backend listening on port " + backend.port());
    }

    public synchronized void start(int port) throws IOException {
        // Bound to the loopback address only, so unlike a server the phones reach over the
        // network, this one answers solely on this machine, where the app's JVM reaches it through
        // its proxy settings.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The server's own clock setting: moves its time forward, so that shares start and end. */
    public synchronized void advanceClock(long seconds) {
        clockOffset += seconds;
    }

    /** The code sendCode last made for this mobile, as printed on the console. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    long now() {
        return System.currentTimeMillis() / 1000 + clockOffset;
    }

    int id() {
        return nextId++;
    }

    // ---- HTTP ------------------------------------------------------------------------------

    void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String path = uri.getPath();
            if (path.startsWith("/storage/")) {
                Upload file;
                synchronized (this) {
                    file = storage.get(path);
                    if (file == null && path.startsWith("/storage/seed/")) {
                        Path seedFile = seedDir.resolve(path.substring(1)).normalize();
                        if (seedFile.startsWith(seedDir) && Files.isRegularFile(seedFile)) {
                            file = new Upload(path, "image/png", Files.readAllBytes(seedFile));
                        }
                    }
                }
                if (file == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, file.type, file.data);
                }
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, List<Upload>> files = new LinkedHashMap<>();
            readBody(exchange, params, files);
            String reply;
            if (IM_HOST.equals(exchange.getRequestHeaders().getFirst("Host"))) {
                reply = imCall(path.substring(1), params);
            } else if (path.startsWith("/yzshg/Test/")) {
                reply = test(exchange.getRequestMethod(), path, params);
            } else {
                String[] parts = path.split("/");
                if (parts.length != 4 || !parts[1].equals("Wxsite") || !parts[3].equals("api")) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                reply = call(parts[2], params, files);
            }
            send(exchange, 200, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Runs one API call: the controller's api_name, its reply in the envelope. */
    public synchronized String call(String controller, Map<String, String> params, Map<String, List<Upload>> files) {
        return reply(apis.get(controller.toLowerCase(Locale.ROOT) + "/" + params.get("api_name")), new Call(params, files));
    }

    /** The reply to one call of an api, or of none, in the envelope. */
    String reply(Api api, Call call) {
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            if (api == null) {
                throw new Fail(404, "接口不存在");
            }
            Object result = api.call(call);
            reply.put("code", 200);
            if (result instanceof Msg) {
                reply.put("msg", ((Msg) result).msg);
            } else {
                reply.put("msg", "成功");
                reply.put("data", result);
            }
        } catch (Fail f) {
            reply.put("code", f.code);
            reply.put("msg", f.getMessage());
        }
        return json(reply);
    }

    // ---- the IM cloud ----------------------------------------------------------------------
    // The chat cloud's part, beside the app's server as the real one reaches it: the IM accounts
    // the server creates at register, each account's contacts (made when a friend request is
    // accepted), and what waits for each account (messages, contact invitations, contacts added)
    // until the SDK on its phone fetches it. The SDK stand-in (stubs/hyphenate) calls login,
    // contacts, send and fetch.

    final Map<String, String> imPasswords = new HashMap<>();
    final Map<String, String> imSessions = new HashMap<>();
    final Map<String, Set<String>> imContacts = new HashMap<>();
    final Map<String, List<Map<String, Object>>> imWaiting = new HashMap<>();
    final Map<String, Api> imApis = new HashMap<>();

    /** One call of the SDK to the IM cloud, answered in the app server's envelope. */
    public synchronized String imCall(String name, Map<String, String> params) {
        return reply(imApis.get(name), new Call(params, new HashMap<>()));
    }

    /** The account whose session the call carries. */
    String imAccount(Call c) throws Fail {
        String account = imSessions.get(c.get("session"));
        if (account == null) {
            throw new Fail(TOKEN_INVALID, "IM 未登录");
        }
        return account;
    }

    void registerIm() {
        imApis.put("login", c -> {
            String password = imPasswords.get(c.get("user"));
            if (password == null || !password.equals(c.get("password"))) {
                throw new Fail(TOKEN_INVALID, "IM 用户名或密码错误");
            }
            String session = UUID.randomUUID().toString();
            imSessions.put(session, c.get("user"));
            return obj("session", session);
        });
        imApis.put("contacts", c -> new ArrayList<>(imContacts.getOrDefault(imAccount(c), Collections.emptySet())));
        imApis.put("send", c -> {
            Map<String, Object> attributes = new LinkedHashMap<>();
            for (Map.Entry<String, String> param : c.params.entrySet()) {
                if (param.getKey().startsWith("attribute.")) {
                    attributes.put(param.getKey().substring(10), param.getValue());
                }
            }
            imSend(c.get("type"), imAccount(c), c.get("to"), c.params.get("body"), attributes);
            return obj();
        });
        imApis.put("fetch", c -> {
            List<Map<String, Object>> waiting = imWaiting.remove(imAccount(c));
            return waiting == null ? new ArrayList<>() : waiting;
        });
    }

    /** Keeps something for an account until its phone fetches it: a txt or cmd message, "invited" or "added". */
    void imSend(String type, String from, String to, String body, Map<String, Object> attributes) {
        imWaiting.computeIfAbsent(to, k -> new ArrayList<>())
                .add(obj("type", type, "from", from, "body", body, "attributes", attributes));
    }

    /** An accepted request makes the other account a contact of this one, which is told. */
    void imAddContact(String account, String contact) {
        if (imContacts.computeIfAbsent(account, k -> new HashSet<>()).add(contact)) {
            imSend("added", contact, account, "", obj());
        }
    }

    String test(String method, String path, Map<String, String> params) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", 200);
        reply.put("msg", "成功");
        Map<String, Object> data = new LinkedHashMap<>();
        if (path.startsWith("/yzshg/Test/testEcho")) {
            data.put("method", method);
            data.put("path", path);
            data.put("params", params);
        }
        reply.put("data", data);
        return json(reply);
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static void readBody(HttpExchange exchange, Map<String, String> params, Map<String, List<Upload>> files) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            readMultipart(body, boundary, params, files);
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
    }

    static void readMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, List<Upload>> files) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = new byte[next - 2 - (headerEnd + 4)];
            System.arraycopy(body, headerEnd + 4, content, 0, content.length);
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            if (fileName == null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                String contentType = "application/octet-stream";
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) {
                        contentType = line.substring(13).trim();
                    }
                }
                files.computeIfAbsent(name, k -> new ArrayList<>()).add(new Upload(fileName, contentType, content));
            }
            at = next;
        }
    }

    static String headerValue(String headers, String key) {
        int at = headers.indexOf(" " + key + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + key + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int start = at + key.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ---- JSON ------------------------------------------------------------------------------

    /** A success whose reply carries only a msg. */
    static class Msg {
        final String msg;

        Msg(String msg) {
            this.msg = msg;
        }
    }

    static String json(Object value) {
        StringBuilder out = new StringBuilder();
        writeJson(out, value);
        return out.toString();
    }

    static void writeJson(StringBuilder out, Object value) {
        if (value == null) {
            out.append("null");
        } else if (value instanceof Number || value instanceof Boolean) {
            out.append(value);
        } else if (value instanceof Map) {
            out.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!first) {
                    out.append(',');
                }
                first = false;
                writeJson(out, String.valueOf(entry.getKey()));
                out.append(':');
                writeJson(out, entry.getValue());
            }
            out.append('}');
        } else if (value instanceof List) {
            out.append('[');
            boolean first = true;
            for (Object item : (List<?>) value) {
                if (!first) {
                    out.append(',');
                }
                first = false;
                writeJson(out, item);
            }
            out.append(']');
        } else {
            out.append('"');
            for (char c : value.toString().toCharArray()) {
                if (c == '"' || c == '\\') {
                    out.append('\\').append(c);
                } else if (c < 0x20) {
                    out.append(String.format("\\u%04x", (int) c));
                } else {
                    out.append(c);
                }
            }
            out.append('"');
        }
    }

    /** An object from name, value pairs. */
    static Map<String, Object> obj(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    static int toInt(String value, int otherwise) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    static double toDouble(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = (page - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static String date(long seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }

    String url(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : HOST + path;
    }

    String first(List<String> imgs) {
        return imgs.isEmpty() ? "" : imgs.get(0);
    }

    /** Keeps the uploaded files of one field and returns their absolute URLs, in upload order. */
    List<String> store(Call c, String field, String kind) {
        List<String> urls = new ArrayList<>();
        List<Upload> uploads = c.files.get(field);
        if (uploads == null) {
            return urls;
        }
        for (Upload upload : uploads) {
            String name = upload.name;
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
            String path = "/storage/" + kind + "/" + date(now(), "yyyyMMdd") + "/" + UUID.randomUUID() + ext;
            storage.put(path, upload);
            urls.add(HOST + path);
        }
        return urls;
    }

    // ---- lookups ---------------------------------------------------------------------------

    User userById(int id) {
        for (User user : users) {
            if (user.id == id) {
                return user;
            }
        }
        return null;
    }

    User userById(String id) throws Fail {
        User user = userById(toInt(id, -1));
        if (user == null) {
            throw new Fail("用户不存在");
        }
        return user;
    }

    Goods goodsById(String id) throws Fail {
        for (Goods g : goods) {
            if (String.valueOf(g.id).equals(id)) {
                return g;
            }
        }
        throw new Fail("物品不存在");
    }

    Share shareById(String id) throws Fail {
        for (Share s : shares) {
            if (String.valueOf(s.id).equals(id) && !s.cancelled) {
                return s;
            }
        }
        throw new Fail("分享不存在");
    }

    /** 0 not started, 1 in progress, 2 drawn; the draw happens on the first look after the end. */
    int status(Share share) {
        long now = now();
        if (now < share.start) {
            return 0;
        }
        if (now < share.end) {
            return 1;
        }
        if (!share.drawn) {
            draw(share);
        }
        return 2;
    }

    void draw(Share share) {
        share.drawn = true;
        List<Participation> joined = participationsOf(share.id, 0);
        if (joined.isEmpty()) {
            share.winningCode = "";
            return;
        }
        Participation winner = joined.get(random.nextInt(joined.size()));
        share.winningCode = winner.code;
        share.winnerId = winner.userId;
        Set<Integer> losers = new HashSet<>();
        for (Participation p : joined) {
            if (p.userId != winner.userId) {
                losers.add(p.userId);
            }
        }
        // the rule (seed: rule): each participant who did not win gets a coupon for another join
        for (int loser : losers) {
            Coupon coupon = new Coupon();
            coupon.id = id();
            coupon.userId = loser;
            coupons.add(coupon);
        }
        message(winner.userId, 0, "中奖通知", "恭喜你抽中了分享「" + share.title + "」, 中奖码 " + share.winningCode, null, null);
    }

    /** The participations in a share, all of them, or one user's when userId is not 0. */
    List<Participation> participationsOf(int shareId, int userId) {
        List<Participation> list = new ArrayList<>();
        for (Participation p : participations) {
            if (p.shareId == shareId && (userId == 0 || p.userId == userId)) {
                list.add(p);
            }
        }
        return list;
    }

    Relation relation(int userId, int fid) {
        for (Relation r : relations) {
            if (r.userId == userId && r.fid == fid) {
                return r;
            }
        }
        return null;
    }

    boolean collected(User me, String type, int targetId) {
        if (me == null) {
            return false;
        }
        for (Collect c : collects) {
            if (c.userId == me.id && c.type.equals(type) && c.targetId == targetId) {
                return true;
            }
        }
        return false;
    }

    int badReviews(int userId) {
        int count = 0;
        for (Object[] review : reviews) {
            if ((Integer) review[0] == userId && review[1] == null) {
                count++;
            }
        }
        return count;
    }

    /** Each review tag with how many times the user received it. */
    List<Map<String, Object>> tagCounts(int userId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> tag : seedList("comment", "comment_id", "title")) {
            int count = 0;
            for (Object[] review : reviews) {
                if ((Integer) review[0] == userId && tag.get("comment_id").equals(review[1])) {
                    count++;
                }
            }
            list.add(obj("title", tag.get("title"), "count", String.valueOf(count)));
        }
        return list;
    }

    List<Map<String, Object>> seedList(String prefix, String idName, String valueName) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 1; seed.getProperty(prefix + "." + i) != null; i++) {
            list.add(obj(idName, String.valueOf(i), valueName, seed.getProperty(prefix + "." + i)));
        }
        return list;
    }

    void footprint(User me, String title) {
        if (me != null) {
            footprints.add(new Object[]{me.id, title, now()});
        }
    }

    void message(int toUserId, int fromUserId, String title, String content, String userId, String headImg) {
        Message m = new Message();
        m.logId = id();
        m.toUserId = toUserId;
        m.fromUserId = fromUserId;
        m.title = title;
        m.content = content;
        m.userId = userId;
        m.headImg = headImg;
        m.ctime = now();
        messages.add(m);
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    String timeName(long ctime) {
        long ago = now() - ctime;
        if (ago < 60) {
            return "刚刚";
        } else if (ago < 3600) {
            return ago / 60 + "分钟前";
        } else if (ago < 86400) {
            return ago / 3600 + "小时前";
        }
        return ago / 86400 + "天前";
    }

    // ---- rows ------------------------------------------------------------------------------

    Map<String, Object> goodsRow(Goods g) {
        User owner = userById(g.userId);
        return obj("id", String.valueOf(g.id), "share_id", "", "title", g.title, "img", first(g.imgs),
                "head_img", owner.headImg, "nickname", owner.nickname, "sex", owner.sex,
                "ctime", date(g.ctime, "yyyy-MM-dd HH:mm"), "lat", String.valueOf(g.lat), "lng", String.valueOf(g.lng));
    }

    Map<String, Object> shareRow(Share s) {
        User owner = userById(s.userId);
        return obj("id", String.valueOf(s.id), "share_id", String.valueOf(s.id), "title", s.title, "img", first(s.imgs),
                "head_img", owner.headImg, "nickname", owner.nickname, "sex", owner.sex,
                "ctime", date(s.ctime, "yyyy-MM-dd HH:mm"), "lat", String.valueOf(s.lat), "lng", String.valueOf(s.lng));
    }

    Map<String, Object> dynamicRow(Goods g) {
        User owner = userById(g.userId);
        return obj("id", String.valueOf(g.id), "user_id", String.valueOf(owner.id), "nickname", owner.nickname,
                "head_img", owner.headImg, "sex", owner.sex, "hx_name", owner.hxName, "title", g.title,
                "price", g.price, "content", g.content, "address", g.address, "cat_id_1", g.cat1,
                "status", g.onShelf ? "2" : "1", "time_name", timeName(g.ctime), "img", g.imgs);
    }

    /** Goods on the shelf, newest first. */
    List<Goods> shelf() {
        List<Goods> list = new ArrayList<>();
        for (Goods g : goods) {
            if (g.onShelf) {
                list.add(g);
            }
        }
        Collections.reverse(list);
        return list;
    }

    /** Shares neither cancelled nor drawn, newest first. */
    List<Share> activeShares() {
        List<Share> list = new ArrayList<>();
        for (Share s : shares) {
            if (!s.cancelled && status(s) < 2) {
                list.add(s);
            }
        }
        Collections.reverse(list);
        return list;
    }

    Map<String, Object> friendBean(User me, User user) {
        Relation mine = me == null ? null : relation(me.id, user.id);
        String state = "0";
        if (mine != null) {
            state = "1";
        } else if (me != null) {
            for (FriendRequest r : requests) {
                if (r.from == me.id && r.to == user.id && r.isPass.equals("0")) {
                    state = "2";
                }
            }
        }
        List<Map<String, Object>> dynamic = new ArrayList<>();
        for (Goods g : shelf()) {
            if (g.userId == user.id) {
                dynamic.add(obj("img", first(g.imgs)));
            }
        }
        Map<String, Object> info = obj("user_id", String.valueOf(user.id), "nickname", user.nickname,
                "head_img", user.headImg, "user_background_img", user.backgroundImg, "sex", user.sex,
                "age", user.age, "city_name", user.region, "comment_num", String.valueOf(badReviews(user.id)),
                "hx_name", user.hxName, "friends_state", state,
                "friend_id", mine == null ? "" : String.valueOf(mine.id),
                "is_black", mine != null && mine.black ? "1" : "0");
        return obj("user_info", info, "comment", tagCounts(user.id), "dynamic", dynamic);
    }

    Map<String, Object> profile(User user) {
        return obj("id", String.valueOf(user.id), "token", user.token, "nickname", user.nickname,
                "head_img", user.headImg, "hx_name", user.hxName, "hx_password", user.hxPassword);
    }

    void checkCode(String mobile, String code) throws Fail {
        if (!code.equals(smsCodes.get(mobile))) {
            throw new Fail("验证码错误");
        }
        smsCodes.remove(mobile);
    }

    User byMobile(String mobile) {
        for (User user : users) {
            if (user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    void login(User user) {
        tokens.remove(user.token);
        user.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(user.token, user);
    }

    Goods myGoods(Call c) throws Fail {
        Goods g = goodsById(c.need("goods_id"));
        if (g.userId != c.user().id) {
            throw new Fail("不是你的物品");
        }
        return g;
    }

    /** The winner's share, drawn, still waiting for the winner's feedback. */
    Share toReview(Call c) throws Fail {
        Share s = shareById(c.need("share_id"));
        if (status(s) != 2 || s.winnerId != c.user().id) {
            throw new Fail("只有中奖者可以评价");
        }
        if (!s.isComment.equals("0")) {
            throw new Fail("已经评价过了");
        }
        return s;
    }

    void fillGoods(Goods g, Call c) {
        g.title = c.get("title");
        g.cat1 = c.get("cat_id_1");
        g.cat2 = c.get("cat_id_2");
        g.address = c.get("address");
        g.lat = toDouble(c.get("lat"));
        g.lng = toDouble(c.get("lng"));
        g.price = c.get("price");
        g.content = c.get("content");
    }

    // ---- the API ---------------------------------------------------------------------------

    void api(String controller, String name, Api api) {
        apis.put(controller.toLowerCase(Locale.ROOT) + "/" + name, api);
    }

    void register() {
        // Public
        api("Public", "sendCode", c -> {
            String mobile = c.need("mobile");
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(mobile, code);
            System.out.println("[sms] " + mobile + " 验证码 " + code);
            return new Msg("验证码已发送");
        });
        api("Public", "register", c -> {
            String mobile = c.need("mobile");
            checkCode(mobile, c.need("code"));
            if (byMobile(mobile) != null) {
                throw new Fail("该手机号已注册");
            }
            if (c.need("password").length() < 6) {
                throw new Fail("密码至少6位");
            }
            User user = new User();
            user.id = id();
            user.mobile = mobile;
            user.password = c.get("password");
            user.hxName = "hx" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            user.hxPassword = UUID.randomUUID().toString().substring(0, 8);
            imPasswords.put(user.hxName, user.hxPassword);
            user.nickname = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
            user.ctime = now();
            users.add(user);
            login(user);
            return profile(user);
        });
        api("Public", "login", c -> {
            User user = byMobile(c.need("mobile"));
            if (user == null || !user.password.equals(c.get("password"))) {
                throw new Fail("手机号或密码错误");
            }
            login(user);
            return profile(user);
        });
        api("Public", "changePwd", c -> {
            String mobile = c.need("mobile");
            User user = byMobile(mobile);
            if (user == null) {
                throw new Fail("该手机号未注册");
            }
            if (!c.need("password").equals(c.get("newpassword")) || c.get("password").length() < 6) {
                throw new Fail("两次密码不一致或密码少于6位");
            }
            checkCode(mobile, c.need("code"));
            user.password = c.get("password");
            return new Msg("密码修改成功");
        });
        api("Public", "getAbout", c -> obj("about_id", "1", "company_name", seed.getProperty("about.company_name"),
                "logo", url(seed.getProperty("about.logo")), "ctime", "", "version", seed.getProperty("about.version"),
                "service_phone", seed.getProperty("about.service_phone")));
        api("Public", "sendhx", c -> {
            User me = c.user();
            Goods mine = goodsById(c.need("active_goods_id"));
            Goods theirs = goodsById(c.need("passive_goods_id"));
            if (mine.userId != me.id || !mine.onShelf) {
                throw new Fail("请选择你自己在架上的物品");
            }
            if (theirs.userId == me.id) {
                throw new Fail("不能和自己的物品交换");
            }
            for (Intent i : intents) {
                if (i.activeGoodsId == mine.id && i.passiveGoodsId == theirs.id) {
                    throw new Fail("已经发送过交换请求");
                }
            }
            Intent intent = new Intent();
            intent.id = id();
            intent.activeUserId = me.id;
            intent.activeGoodsId = mine.id;
            intent.passiveUserId = theirs.userId;
            intent.passiveGoodsId = theirs.id;
            intent.ctime = now();
            intents.add(intent);
            message(theirs.userId, me.id, "换物请求", me.nickname + "想用「" + mine.title + "」交换你的「" + theirs.title + "」",
                    me.hxName, me.headImg);
            // the match, sent through the IM cloud: a message naming the owner's goods
            imSend("txt", c.get("active_hx_name"), c.get("passive_hx_name"), me.nickname + "想和你交换「" + theirs.title + "」",
                    obj("goods_id", String.valueOf(theirs.id)));
            return new Msg("交换请求已发送");
        });

        // User
        api("User", "getInfo", c -> {
            User me = c.user();
            return obj("user_id", String.valueOf(me.id), "nickname", me.nickname, "head_img", me.headImg,
                    "user_background_img", me.backgroundImg, "sex", me.sex, "sex_name", me.sex.equals("1") ? "男" : "女",
                    "age", me.age, "name", me.region, "num", String.valueOf(badReviews(me.id)), "comment", tagCounts(me.id));
        });
        api("User", "updateUser", c -> {
            User me = c.user();
            me.nickname = c.get("nickname").isEmpty() ? me.nickname : c.get("nickname");
            if (c.params.containsKey("sex")) {
                me.sex = c.get("sex");
            }
            if (c.params.containsKey("age")) {
                me.age = c.get("age");
            }
            if (c.params.containsKey("region")) {
                me.region = c.get("region");
            }
            for (String url : store(c, "image", "head")) {
                me.headImg = url;
            }
            for (String url : store(c, "user_background_img", "background")) {
                me.backgroundImg = url;
            }
            return new Msg("修改成功");
        });
        api("User", "feedback", c -> {
            User me = c.user();
            feedbacks.add(obj("user_id", me.id, "contact", c.get("contact"), "content", c.need("content"), "ctime", now()));
            return new Msg("感谢你的反馈");
        });

        // Goods: the category tree
        api("Goods", "goods_category", c -> {
            List<Map<String, Object>> tree = new ArrayList<>();
            for (int i = 1; seed.getProperty("category." + i) != null; i++) {
                List<Map<String, Object>> children = new ArrayList<>();
                for (int j = 1; seed.getProperty("category." + i + ".child." + j) != null; j++) {
                    children.add(obj("class_id", i + "0" + j, "class_name", seed.getProperty("category." + i + ".child." + j),
                            "icon", url("/storage/seed/category.png")));
                }
                tree.add(obj("class_id", String.valueOf(i), "class_name", seed.getProperty("category." + i), "child", children));
            }
            return tree;
        });
        api("goods", "goods_add", c -> {
            User me = c.user();
            Goods g = new Goods();
            fillGoods(g, c);
            if (g.title.isEmpty()) {
                throw new Fail("请输入标题");
            }
            g.imgs = store(c, "img[]", "goods");
            if (g.imgs.isEmpty()) {
                throw new Fail("请上传图片");
            }
            g.id = id();
            g.userId = me.id;
            g.ctime = now();
            goods.add(g);
            return new Msg("发布成功");
        });
        api("goods", "goodsList", c -> {
            User me = c.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Goods g : shelf()) {
                if (g.userId == me.id) {
                    list.add(obj("id", String.valueOf(g.id), "title", g.title, "price", g.price, "status", "2", "img", g.imgs));
                }
            }
            return page(list, c.page(), c.size("size"));
        });
        api("goods", "goods_update_status", c -> {
            Goods g = myGoods(c);
            String status = c.need("status");
            if (!status.equals("1") && !status.equals("2")) {
                throw new Fail("状态错误");
            }
            g.onShelf = status.equals("2");
            return new Msg(g.onShelf ? "上架成功" : "下架成功");
        });
        api("goods", "getgoodsList", c -> {
            User me = c.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = goods.size() - 1; i >= 0; i--) {
                Goods g = goods.get(i);
                if (g.userId == me.id && !g.onShelf) {
                    list.add(obj("id", String.valueOf(g.id), "title", g.title, "price", g.price, "img", g.imgs));
                }
            }
            return list;
        });
        api("goods", "goods_update", c -> {
            Goods g = myGoods(c);
            fillGoods(g, c);
            List<String> imgs = store(c, "img[]", "goods");
            if (!imgs.isEmpty()) {
                g.imgs = imgs;
            }
            g.onShelf = true;
            return new Msg("发布成功");
        });
        api("goods", "goods_detail", c -> {
            User me = c.user();
            Goods g = goodsById(c.need("goods_id"));
            User owner = userById(g.userId);
            Relation relation = relation(me.id, owner.id);
            footprint(me, g.title);
            return obj("id", String.valueOf(g.id), "user_id", String.valueOf(owner.id), "title", g.title, "content", g.content,
                    "price", g.price, "cat_id_1", g.cat1, "cat_id_2", g.cat2, "address", g.address,
                    "lat", String.valueOf(g.lat), "lng", String.valueOf(g.lng), "ctime", String.valueOf(g.ctime),
                    "nickname", owner.nickname, "head_img", owner.headImg, "sex", owner.sex, "hx_name", owner.hxName,
                    "status", g.onShelf ? "2" : "1", "url", HOST + "/goods/" + g.id,
                    "is_collect", collected(me, "1", g.id) ? "1" : "0",
                    "friend_id", relation == null ? "" : String.valueOf(relation.id), "friends_state", relation == null ? "0" : "1",
                    "img", g.imgs);
        });

        // Home
        api("Home", "homeBanner", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 1; seed.getProperty("banner." + i) != null; i++) {
                list.add(obj("banner_id", String.valueOf(i), "image", url(seed.getProperty("banner." + i)), "imagelj", ""));
            }
            return list;
        });
        api("Home", "guide", c -> obj("id", "1", "content", seed.getProperty("guide")));
        api("Home", "heap", c -> obj("id", "1", "content", seed.getProperty("rule")));

        // Together: browsing, no token
        api("Together", "homeRcommend", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            if (c.get("type").equals("1")) {
                for (Goods g : shelf()) {
                    list.add(goodsRow(g));
                }
            } else {
                for (Share s : activeShares()) {
                    list.add(shareRow(s));
                }
            }
            return page(list, c.page(), c.size("size"));
        });
        api("Together", "homeSearch", c -> {
            boolean located = !c.get("lat").isEmpty() && !c.get("lng").isEmpty();
            final double lat = toDouble(c.get("lat"));
            final double lng = toDouble(c.get("lng"));
            String cat1 = c.get("classOneid");
            String cat2 = c.get("classTwoid");
            List<Object[]> found = new ArrayList<>();
            if (c.get("type").equals("1")) {
                for (Goods g : shelf()) {
                    if ((cat1.isEmpty() || cat1.equals(g.cat1)) && (cat2.isEmpty() || cat2.equals(g.cat2))) {
                        found.add(new Object[]{goodsRow(g), distanceKm(lat, lng, g.lat, g.lng)});
                    }
                }
            } else {
                for (Share s : activeShares()) {
                    if ((cat1.isEmpty() || cat1.equals(s.cat1)) && (cat2.isEmpty() || cat2.equals(s.cat2))) {
                        found.add(new Object[]{shareRow(s), distanceKm(lat, lng, s.lat, s.lng)});
                    }
                }
            }
            if (located) {
                found.sort(Comparator.comparingDouble(row -> (Double) row[1]));
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Object[] row : found) {
                @SuppressWarnings("unchecked")
                Map<String, Object> item = (Map<String, Object>) row[0];
                if (located) {
                    item.put("d", String.format(Locale.ROOT, "%.2f", (Double) row[1]));
                }
                list.add(item);
            }
            return page(list, c.page(), c.size("size"));
        });
        api("Together", "titleList", c -> {
            String title = c.get("title");
            List<Map<String, Object>> goodsFound = new ArrayList<>();
            List<Map<String, Object>> sharesFound = new ArrayList<>();
            if (!title.isEmpty()) {
                for (Goods g : shelf()) {
                    if (g.title.contains(title)) {
                        goodsFound.add(goodsRow(g));
                    }
                }
                for (Share s : activeShares()) {
                    if (s.title.contains(title)) {
                        sharesFound.add(shareRow(s));
                    }
                }
            }
            return obj("share_goods", sharesFound, "goodLsit", goodsFound);
        });

        // ShareGoods: the giveaways and their draw
        api("ShareGoods", "issueShareGoods", c -> {
            User me = c.user();
            Share s = new Share();
            s.title = c.get("title");
            s.cat1 = c.get("stair_goods_type");
            s.cat2 = c.get("second_goods_type");
            s.address = c.get("address");
            s.lat = toDouble(c.get("lat"));
            s.lng = toDouble(c.get("lng"));
            s.content = c.get("content");
            s.mailing = c.get("mailing_method");
            int days = toInt(c.get("activity_time"), 0);
            if (s.title.isEmpty() || days < 1 || !s.mailing.matches("[123]")) {
                throw new Fail("请完整填写分享信息");
            }
            s.imgs = store(c, "img[]", "share");
            if (s.imgs.isEmpty()) {
                throw new Fail("请上传图片");
            }
            s.id = id();
            s.userId = me.id;
            s.ctime = now();
            s.start = s.ctime + shareStartDelay;
            s.end = s.start + days * 86400L;
            shares.add(s);
            return new Msg("发布成功");
        });
        api("ShareGoods", "shareList", c -> {
            User me = c.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = shares.size() - 1; i >= 0; i--) {
                Share s = shares.get(i);
                if (s.userId == me.id && !s.cancelled) {
                    int status = status(s);
                    Map<String, Object> row = obj("share_id", String.valueOf(s.id), "img", first(s.imgs), "title", s.title,
                            "status", status, "start_time", s.start, "participant_num", String.valueOf(participationsOf(s.id, 0).size()));
                    if (status == 2) {
                        row.put("winning_code", s.winningCode);
                    }
                    list.add(row);
                }
            }
            return page(list, c.page(), c.size("size"));
        });
        api("ShareGoods", "cancel", c -> {
            Share s = shareById(c.need("share_id"));
            if (s.userId != c.user().id) {
                throw new Fail("不是你的分享");
            }
            if (status(s) != 0) {
                throw new Fail("活动已开始, 不能取消");
            }
            s.cancelled = true;
            return new Msg("取消成功");
        });
        api("ShareGoods", "participantDetails", c -> {
            User me = c.user();
            Share s = shareById(c.need("share_id"));
            User owner = userById(s.userId);
            User winner = userById(s.winnerId);
            int status = status(s);
            footprint(me, s.title);
            String[] mailing = {"到付", "包邮", "自取"};
            return obj("share_id", String.valueOf(s.id), "title", s.title, "img", first(s.imgs),
                    "participant_num", String.valueOf(participationsOf(s.id, 0).size()), "status", String.valueOf(status),
                    "start_time", s.start, "user_id", String.valueOf(owner.id), "nickname", owner.nickname,
                    "head_img", owner.headImg, "sex", owner.sex, "is_collect", collected(me, "2", s.id) ? "1" : "0",
                    "winning_code", status == 2 ? s.winningCode : "",
                    "negative_comment_num", String.valueOf(badReviews(owner.id)),
                    "mailing_method", mailing[toInt(s.mailing, 1) - 1],
                    "winning_user_nickname", winner == null ? "" : winner.nickname,
                    "winning_user_head_img", winner == null ? "" : winner.headImg,
                    "winning_user_id", winner == null ? "" : String.valueOf(winner.id),
                    "winning_user_mobile", winner == null ? "" : winner.mobile);
        });
        api("ShareGoods", "participantShareDetails", c -> {
            c.user();
            Share s = shareById(c.need("share_id"));
            return obj("content", s.content, "img", s.imgs);
        });
        api("ShareGoods", "participantList", c -> {
            c.user();
            Share s = shareById(c.need("share_id"));
            Map<Integer, Map<String, Object>> byUser = new LinkedHashMap<>();
            List<Participation> joined = participationsOf(s.id, 0);
            Collections.reverse(joined);
            for (Participation p : joined) {
                Map<String, Object> row = byUser.get(p.userId);
                if (row == null) {
                    User user = userById(p.userId);
                    row = obj("user_id", String.valueOf(user.id), "user_name", user.nickname, "head_img", user.headImg,
                            "user_count", "0", "ctime", p.ctime);
                    byUser.put(p.userId, row);
                }
                row.put("user_count", String.valueOf(toInt((String) row.get("user_count"), 0) + 1));
            }
            return page(new ArrayList<>(byUser.values()), c.page(), c.size("pagesize"));
        });
        api("ShareGoods", "share_end_time", c -> {
            c.user();
            Share s = shareById(c.need("share_id"));
            return obj("start_time", Math.max(0, s.start - now()), "end_time", Math.max(0, s.end - now()));
        });
        api("ShareGoods", "isCoupon", c -> {
            User me = c.user();
            Share s = shareById(c.need("share_id"));
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Coupon coupon : coupons) {
                if (coupon.userId == me.id && coupon.usedShareId == 0) {
                    mine.add(obj("id", String.valueOf(coupon.id), "num", "1"));
                }
            }
            if (!participationsOf(s.id, me.id).isEmpty() && mine.isEmpty()) {
                throw new Fail("该活动免费参与次数已使用");
            }
            return mine;
        });
        api("ShareGoods", "ImmediatelyParticipation", c -> {
            User me = c.user();
            Share s = shareById(c.need("share_id"));
            if (status(s) != 1) {
                throw new Fail("活动不在进行中");
            }
            if (s.userId == me.id) {
                throw new Fail("不能参与自己的分享");
            }
            String couponId = c.get("coupon_id");
            if (couponId.isEmpty()) {
                if (!participationsOf(s.id, me.id).isEmpty()) {
                    throw new Fail("该活动免费参与次数已使用");
                }
            } else {
                Coupon used = null;
                for (Coupon coupon : coupons) {
                    if (String.valueOf(coupon.id).equals(couponId) && coupon.userId == me.id && coupon.usedShareId == 0) {
                        used = coupon;
                    }
                }
                if (used == null) {
                    throw new Fail("参与券不可用");
                }
                used.usedShareId = s.id;
            }
            Set<String> codes = new HashSet<>();
            for (Participation p : participationsOf(s.id, 0)) {
                codes.add(p.code);
            }
            Participation p = new Participation();
            do {
                p.code = String.format("%08d", random.nextInt(100000000));
            } while (codes.contains(p.code));
            p.id = id();
            p.shareId = s.id;
            p.userId = me.id;
            p.ctime = now();
            participations.add(p);
            return new Msg("参与成功, 参与码 " + p.code);
        });
        api("ShareGoods", "myCoupon", c -> {
            User me = c.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Coupon coupon : coupons) {
                if (coupon.userId == me.id && coupon.usedShareId == 0) {
                    list.add(obj("id", String.valueOf(coupon.id), "num", "1"));
                }
            }
            return obj("coupon_count", list.size(), "list", list);
        });
        api("ShareGoods", "myParticipant", c -> {
            User me = c.user();
            String wanted = c.get("status");
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = shares.size() - 1; i >= 0; i--) {
                Share s = shares.get(i);
                List<Participation> mine = participationsOf(s.id, me.id);
                if (s.cancelled || mine.isEmpty()) {
                    continue;
                }
                int status = status(s);
                String tab = status == 2 ? "2" : "1";
                if (!wanted.equals(tab) && !wanted.equals(String.valueOf(status))) {
                    continue;
                }
                list.add(obj("share_id", String.valueOf(s.id), "title", s.title, "img", first(s.imgs),
                        "winning_code", status == 2 ? s.winningCode : "", "is_winning", s.winnerId == me.id ? "1" : "0",
                        "is_comment", s.isComment, "total_participant_num", String.valueOf(participationsOf(s.id, 0).size()),
                        "my_participation_num", String.valueOf(mine.size()), "start_time", s.start));
            }
            return page(list, c.page(), c.size("pagesize"));
        });
        api("ShareGoods", "myCode", c -> {
            User me = c.user();
            Share s = shareById(c.need("share_id"));
            int status = status(s);
            List<Map<String, Object>> codes = new ArrayList<>();
            for (Participation p : participationsOf(s.id, me.id)) {
                codes.add(obj("code", p.code));
            }
            boolean won = status == 2 && s.winnerId == me.id;
            return obj("share_user_phone", won ? userById(s.userId).mobile : "", "count_num", String.valueOf(codes.size()),
                    "status", String.valueOf(status), "winning_code", status == 2 ? s.winningCode : "",
                    "is_winning", won ? "1" : "0", "code_list", codes);
        });
        api("ShareGoods", "getcomment", c -> seedList("comment", "comment_id", "title"));
        api("ShareGoods", "aboutCinfirmReceipt", c -> {
            Share s = toReview(c);
            String commentId = c.need("comment_id");
            if (seed.getProperty("comment." + commentId) == null) {
                throw new Fail("评价标签不存在");
            }
            reviews.add(new Object[]{s.userId, commentId});
            s.isComment = "1";
            return new Msg("已确认收货");
        });
        api("ShareGoods", "negativeFeedback", c -> {
            Share s = toReview(c);
            reviews.add(new Object[]{s.userId, null});
            s.isComment = "2";
            return new Msg("已差评");
        });

        // Homepage: favourites and footprints
        api("Homepage", "addCollect", c -> {
            User me = c.user();
            String type = c.need("type");
            int targetId = toInt(c.need("goods_id"), -1);
            int owner = type.equals("1") ? goodsById(c.get("goods_id")).userId : shareById(c.get("goods_id")).userId;
            if (collected(me, type, targetId)) {
                throw new Fail("已收藏过了");
            }
            Collect collect = new Collect();
            collect.id = id();
            collect.userId = me.id;
            collect.type = type;
            collect.targetId = targetId;
            collect.ownerId = owner;
            collect.ctime = now();
            collects.add(collect);
            return new Msg("收藏成功");
        });
        api("Homepage", "collectList", c -> {
            User me = c.user();
            String type = c.get("type");
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = collects.size() - 1; i >= 0; i--) {
                Collect collect = collects.get(i);
                if (collect.userId != me.id || !collect.type.equals(type)) {
                    continue;
                }
                User owner = userById(collect.ownerId);
                Map<String, Object> row = obj("collect_id", String.valueOf(collect.id), "id", String.valueOf(collect.targetId),
                        "nickname", owner.nickname, "sex", toInt(owner.sex, 2));
                if (type.equals("1")) {
                    Goods g = goodsById(String.valueOf(collect.targetId));
                    row.put("goods_id", String.valueOf(g.id));
                    row.put("title", g.title);
                    row.put("img", first(g.imgs));
                } else {
                    Share s = null;
                    for (Share share : shares) {
                        if (share.id == collect.targetId) {
                            s = share;
                        }
                    }
                    row.put("share_id", String.valueOf(s.id));
                    row.put("title", s.title);
                    row.put("img", first(s.imgs));
                    row.put("start_time", s.start);
                }
                list.add(row);
            }
            return page(list, c.page(), c.size("size"));
        });
        api("Homepage", "delCollect", c -> {
            User me = c.user();
            for (Collect collect : collects) {
                if (String.valueOf(collect.id).equals(c.get("collect_id")) && collect.userId == me.id) {
                    collects.remove(collect);
                    return new Msg("删除成功");
                }
            }
            throw new Fail("收藏不存在");
        });
        api("Homepage", "history", c -> {
            User me = c.user();
            List<Map<String, Object>> list = new ArrayList<>();
            Set<String> seen = new HashSet<>();
            for (int i = footprints.size() - 1; i >= 0; i--) {
                Object[] footprint = footprints.get(i);
                if ((Integer) footprint[0] == me.id && seen.add((String) footprint[1])) {
                    list.add(obj("title", footprint[1]));
                }
            }
            return list;
        });

        // Friends
        api("Friends", "friend_info", c -> friendBean(c.user(), userById(c.need("fid"))));
        api("Friends", "get_user_list", c -> {
            User me = c.user();
            String name = c.get("name");
            for (User user : users) {
                if (!name.isEmpty() && (String.valueOf(user.id).equals(name) || user.mobile.equals(name) || user.nickname.equals(name))) {
                    return friendBean(me, user);
                }
            }
            throw new Fail("你搜索的好友不存在");
        });
        api("Friends", "friend_add", c -> {
            User me = c.user();
            User to = userById(c.need("to_friend_user_id"));
            if (to.id == me.id) {
                throw new Fail("不能添加自己为好友");
            }
            if (relation(me.id, to.id) != null) {
                throw new Fail("你们已经是好友了");
            }
            for (FriendRequest r : requests) {
                if (r.from == me.id && r.to == to.id && r.isPass.equals("0")) {
                    throw new Fail("已发送过好友请求");
                }
            }
            FriendRequest request = new FriendRequest();
            request.id = id();
            request.from = me.id;
            request.to = to.id;
            request.ctime = now();
            requests.add(request);
            imSend("invited", me.hxName, to.hxName, c.get("note"), obj());
            return new Msg("好友请求已发送");
        });
        api("Friends", "getfriendlist", c -> {
            User me = c.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = requests.size() - 1; i >= 0; i--) {
                FriendRequest r = requests.get(i);
                if (r.to == me.id) {
                    User from = userById(r.from);
                    list.add(obj("id", String.valueOf(r.id), "nickname", from.nickname, "head_img", from.headImg,
                            "sex", from.sex, "is_pass", r.isPass));
                }
            }
            return page(list, c.page(), c.size("size"));
        });
        api("Friends", "friend_edit", c -> {
            User me = c.user();
            for (FriendRequest r : requests) {
                if (String.valueOf(r.id).equals(c.get("friend_id")) && r.to == me.id) {
                    if (r.isPass.equals("1")) {
                        throw new Fail("已经通过了");
                    }
                    r.isPass = "1";
                    for (int[] side : new int[][]{{r.from, r.to}, {r.to, r.from}}) {
                        if (relation(side[0], side[1]) == null) {
                            Relation relation = new Relation();
                            relation.id = id();
                            relation.userId = side[0];
                            relation.fid = side[1];
                            relations.add(relation);
                        }
                        imAddContact(userById(side[0]).hxName, userById(side[1]).hxName);
                    }
                    return new Msg("已通过");
                }
            }
            throw new Fail("好友请求不存在");
        });
        api("Friends", "getfriend_list", c -> {
            User me = c.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Relation r : relations) {
                if (r.userId != me.id || r.black) {
                    continue;
                }
                User friend = userById(r.fid);
                String goodsImg = "";
                for (Goods g : shelf()) {
                    if (g.userId == friend.id && goodsImg.isEmpty()) {
                        goodsImg = first(g.imgs);
                    }
                }
                list.add(obj("id", String.valueOf(r.id), "fid", String.valueOf(friend.id),
                        "fnickname", r.remark.isEmpty() ? friend.nickname : r.remark, "fheadimg", friend.headImg,
                        "fhx_name", friend.hxName, "sex", friend.sex, "goods_img", goodsImg));
            }
            return obj("is_friend_state", "1", "list", page(list, c.page(), c.size("size")));
        });
        api("Friends", "remark_friend", c -> {
            Relation r = relation(c.user().id, toInt(c.need("fid"), -1));
            if (r == null) {
                throw new Fail("你们还不是好友");
            }
            r.remark = c.get("name");
            return new Msg("备注成功");
        });
        api("Friends", "black_list", c -> {
            User me = c.user();
            for (Relation r : relations) {
                if (String.valueOf(r.id).equals(c.get("id")) && r.userId == me.id) {
                    r.black = c.get("type").equals("1");
                    return new Msg(r.black ? "拉黑成功" : "已移出黑名单");
                }
            }
            throw new Fail("你们还不是好友");
        });
        api("Friends", "info_black_list", c -> {
            User me = c.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Relation r : relations) {
                if (r.userId == me.id && r.black) {
                    User friend = userById(r.fid);
                    list.add(obj("id", String.valueOf(r.id), "fid", String.valueOf(friend.id), "fnickname", friend.nickname,
                            "fheadimg", friend.headImg, "fhx_name", friend.hxName, "sex", friend.sex, "is_pass", "1"));
                }
            }
            return page(list, c.page(), c.size("size"));
        });
        api("Friends", "advice_list", c -> {
            List<Map<String, Object>> list = seedList("advice", "advice_id", "advice_reason");
            for (Map<String, Object> reason : list) {
                reason.put("ctime", "");
            }
            return list;
        });
        api("Friends", "advice_friend", c -> {
            User me = c.user();
            User reported = userById(c.need("fid"));
            reports.add(obj("user_id", me.id, "fid", reported.id, "advice", c.need("advice"), "ctime", now()));
            return new Msg("举报成功");
        });
        api("Friends", "friends_circle", c -> {
            User me = c.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Goods g : shelf()) {
                Relation r = relation(me.id, g.userId);
                if (r != null && !r.black) {
                    list.add(dynamicRow(g));
                }
            }
            return page(list, c.page(), c.size("size"));
        });
        api("Friends", "friends_dynamic", c -> {
            c.user();
            User user = userById(c.need("user_id"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Goods g : shelf()) {
                if (g.userId == user.id) {
                    list.add(dynamicRow(g));
                }
            }
            return page(list, c.page(), c.size("size"));
        });
        api("Friends", "intend", c -> {
            User me = c.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Goods g : shelf()) {
                if (g.userId == me.id) {
                    list.add(obj("id", String.valueOf(g.id), "title", g.title, "price", g.price, "hx_name", me.hxName, "img", g.imgs));
                }
            }
            return page(list, c.page(), c.size("size"));
        });
        api("Friends", "Commutative", c -> {
            Goods mine = myGoods(c);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = intents.size() - 1; i >= 0; i--) {
                Intent intent = intents.get(i);
                if (intent.passiveGoodsId == mine.id) {
                    Goods offered = goodsById(String.valueOf(intent.activeGoodsId));
                    User owner = userById(offered.userId);
                    list.add(obj("id", String.valueOf(offered.id), "user_id", String.valueOf(owner.id), "nickname", owner.nickname,
                            "hx_name", owner.hxName, "head_img", owner.headImg, "title", offered.title, "price", offered.price,
                            "img", offered.imgs));
                }
            }
            return page(list, c.page(), c.size("size"));
        });
        api("Friends", "sys_message", c -> {
            User me = c.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = messages.size() - 1; i >= 0; i--) {
                Message m = messages.get(i);
                if (m.toUserId == me.id && !m.deleted) {
                    list.add(messageRow(m));
                }
            }
            return list;
        });
        api("Friends", "sys_message_info", c -> {
            User me = c.user();
            for (Message m : messages) {
                if (String.valueOf(m.logId).equals(c.get("id")) && m.toUserId == me.id && !m.deleted) {
                    return messageRow(m);
                }
            }
            throw new Fail("消息不存在");
        });
        api("Friends", "sys_message_del", c -> {
            User me = c.user();
            for (Message m : messages) {
                if (String.valueOf(m.logId).equals(c.get("log_id")) && m.toUserId == me.id && !m.deleted) {
                    m.deleted = true;
                    return new Msg("删除成功");
                }
            }
            throw new Fail("消息不存在");
        });
    }

    Map<String, Object> messageRow(Message m) {
        Map<String, Object> row = obj("log_id", String.valueOf(m.logId), "admin_id", m.fromUserId == 0 ? "1" : "",
                "fid", m.fromUserId == 0 ? "" : String.valueOf(m.fromUserId), "user_id", m.userId == null ? "" : m.userId,
                "goods_id", m.goodsId == 0 ? "" : String.valueOf(m.goodsId), "title", m.title, "content", m.content,
                "reason", m.reason, "ctime", String.valueOf(m.ctime));
        if (m.headImg != null) {
            row.put("head_img", m.headImg);
        }
        return row;
    }
}
