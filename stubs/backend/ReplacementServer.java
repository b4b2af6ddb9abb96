// The project's replacement server: a stand-in for the app's real backend, which is not available here.
// One in-memory HTTPS server answers the six hosts the app names (service, api, api-host, backend, portal, photo-server .example).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All state sits in static fields, and every public entry point except hold and release is
 * synchronized on the class. Those public methods are the ones tests and the start command use.
 * HTTPS requests reach route through handle, which runs on pool threads and is not itself
 * synchronized. A reply held by hold therefore waits outside the lock while other requests go on.
 */
public final class ReplacementServer {
    /**
     * Indexed by prefecture code minus one (codes run 1 to 47). rec uses it to turn a user's pref
     * into a name.
     */
    static final String[] PREFS = ("北海道 青森県 岩手県 宮城県 秋田県 山形県 福島県 茨城県 栃木県 群馬県 埼玉県 千葉県 東京都 神奈川県 新潟県 富山県"
            + " 石川県 福井県 山梨県 長野県 岐阜県 静岡県 愛知県 三重県 滋賀県 京都府 大阪府 兵庫県 奈良県 和歌山県 鳥取県 島根県 岡山県 広島県"
            + " 山口県 徳島県 香川県 愛媛県 高知県 福岡県 佐賀県 長崎県 熊本県 大分県 宮崎県 鹿児島県 沖縄県").split(" ");
    // One city per prefecture (the seat of its government), keyed by its municipality code.
    static final String[] CITY_NAMES = ("札幌市 青森市 盛岡市 仙台市 秋田市 山形市 福島市 水戸市 宇都宮市 前橋市 さいたま市 千葉市 新宿区 横浜市 新潟市"
            + " 富山市 金沢市 福井市 甲府市 長野市 岐阜市 静岡市 名古屋市 津市 大津市 京都市 大阪市 神戸市 奈良市 和歌山市 鳥取市 松江市 岡山市 広島市"
            + " 山口市 徳島市 高松市 松山市 高知市 福岡市 佐賀市 長崎市 熊本市 大分市 宮崎市 鹿児島市 那覇市").split(" ");
    /**
     * CITIES[i] is the municipality code of CITY_NAMES[i]. register accepts only CITIES[pref - 1]
     * as the city, so each prefecture has exactly one valid city: prefecture 13 gives index 12,
     * code 13104.
     */
    static final int[] CITIES = {1100, 2201, 3201, 4100, 5201, 6201, 7201, 8201, 9201, 10201, 11100, 12100, 13104, 14100, 15100,
            16201, 17201, 18201, 19201, 20201, 21201, 22100, 23100, 24201, 25201, 26100, 27100, 28100, 29201, 30201, 31201, 32201, 33100,
            34100, 35203, 36201, 37201, 38201, 39201, 40130, 41201, 42201, 43100, 44201, 45201, 46201, 47201};
    // Limits handed out at sign-in (LoginData) and applied to what the server receives.
    static final int MAX_NICK = 12, MIN_INTRO = 1, MAX_INTRO = 1000, MAX_MESSAGE = 1000, PHOTO_WIDTH = 640, MAX_ROWS = 1000, PAGE = 20;
    /**
     * INTERVAL goes out as "interval" from Chat/GetInfo. FAD_EVERY is the send count (field sc)
     * from which chat attaches a full-screen notice.
     */
    static final int INTERVAL = 5, FAD_EVERY = 10;
    /**
     * Seven days in milliseconds (604,800,000): a user created more recently gets newflag 1 and
     * passes the newface filter of ProfileList.
     */
    static final long NEW_FOR = 7L * 24 * 3600 * 1000;
    static final String PHOTO_HOST = "https://photo-server.example", NO_IMAGE = "/img/noimage.jpg";

    /**
     * uid counts from 1 in sign-in order, and registered stays false until register succeeds.
     * infoSeen is how many notices were seen, footSeen when footmarks were last viewed, and active
     * orders ProfileList and serves as its cursor.
     */
    static final class User implements Serializable {
        private static final long serialVersionUID = 1L;
        int uid, age, pref, city, infoSeen;
        String device, key, token = "", nickname = "", gender = "", birthday = "", intro = "", code = "", photo = "";
        long created, active, footSeen;
        boolean registered;
    }

    /**
     * id is the message's position in msgs plus one, since msgs only grows until reset. read turns
     * true when the recipient fetches the conversation.
     */
    static final class Msg implements Serializable {
        private static final long serialVersionUID = 1L;
        int id, from, to;
        String text, photo;
        long time;
        boolean read;
    }

    private static HttpsServer server;
    private static ExecutorService pool;
    /**
     * Insertion order is kept, so uid scans see users in sign-in order.
     */
    private static final Map<Integer, User> users = new LinkedHashMap<>();
    // "good|block|report|foot:<from uid>:<to uid>" -> time of the latest such act
    private static final Map<String, Long> rel = new HashMap<>();
    /**
     * Every message ever sent, oldest first; chat, chatPartners, rec and unread all scan it
     * linearly.
     */
    private static final List<Msg> msgs = new ArrayList<>();
    /**
     * Each entry is {title, text}; the last one is the newest notice.
     */
    private static final List<String[]> notices = new ArrayList<>();
    /**
     * Keyed by the path the photo host serves it under, for profile pictures and chat photos
     * alike.
     */
    private static final Map<String, byte[]> photos = new HashMap<>();
    /**
     * Last value handed out by now(); save and load carry it so times keep rising across runs.
     */
    private static long clock;

    private ReplacementServer() {
    }

    /** Starts the server once (port: system property stub.port, default 443; keystore: stub.keystore). */
    public static synchronized void start() {
        // A second start while running does nothing.
        if (server != null) return;
        try {
            char[] pw = "changeit".toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "build/tls/server.p12"))) {
                ks.load(in, pw);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pw);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            // Binds to the loopback address only; a backlog of 0 lets the system choose its
            // default.
            HttpsServer s = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.getInteger("stub.port", 443)), 0);
            s.setHttpsConfigurator(new HttpsConfigurator(ssl));
            s.createContext("/", ReplacementServer::handle);
            // A cached pool gives each request its own thread, so a reply held in awaitRelease
            // does not stop others being served.
            pool = Executors.newCachedThreadPool();
            s.setExecutor(pool);
            s.start();
            server = s;
        } catch (Exception e) {
            // Any failure (unreadable keystore, wrong password, port in use) leaves server null,
            // so start can be called again.
            throw new IllegalStateException("replacement server failed to start", e);
        }
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        // shutdownNow interrupts the pool threads, which also ends a wait in awaitRelease with
        // InterruptedException.
        pool.shutdownNow();
        server = null;
    }

    /** Forgets every user, relation, message, photo and notice, and lets held replies go. */
    public static synchronized void reset() {
        // Releasing first means no request thread stays blocked on a latch after the state is
        // gone.
        release();
        users.clear();
        rel.clear();
        msgs.clear();
        notices.clear();
        photos.clear();
    }

    /** Writes the whole state to a file (the start command keeps its users across runs). */
    public static synchronized void save(File f) throws Exception {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(f))) {
            // The array order is the format load reads back by index; change both together.
            out.writeObject(new Object[]{users, rel, msgs, notices, photos, clock});
        }
    }

    /** Replaces the state with what save wrote; a missing file changes nothing. */
    @SuppressWarnings("unchecked")
    public static synchronized void load(File f) throws Exception {
        if (!f.exists()) return;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            // The object is read before reset, so a file that fails to deserialize leaves the
            // current state untouched.
            Object[] s = (Object[]) in.readObject();
            reset();
            users.putAll((Map<Integer, User>) s[0]);
            rel.putAll((Map<String, Long>) s[1]);
            msgs.addAll((List<Msg>) s[2]);
            notices.addAll((List<String[]>) s[3]);
            photos.putAll((Map<String, byte[]>) s[4]);
            // Restoring clock keeps now() from issuing times below those already stored in users,
            // rel and msgs.
            clock = (Long) s[5];
        }
    }

    /** Signs a device in and registers it as sign-in and MyProfile/Set do; returns the uid. */
    public static synchronized int seedUser(String deviceId, String nickname, String gender, int age, int prefecture) {
        // signIn reuses the user already bound to this device, so seeding the same device twice
        // re-registers that uid.
        User u = signIn(deviceId);
        Map<String, String> f = new HashMap<>();
        f.put("nickname", nickname);
        f.put("gender", gender);
        f.put("age", String.valueOf(age));
        f.put("prefecture", String.valueOf(prefecture));
        // The city is taken from CITIES so register's city check passes; a prefecture outside 1 to
        // 47 sends "0", which register rejects.
        f.put("city", prefecture >= 1 && prefecture <= 47 ? String.valueOf(CITIES[prefecture - 1]) : "0");
        JSONObject r;
        try {
            r = register(u, f);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        if (r.optInt("status") != 0) throw new IllegalArgumentException(r.optString("message"));
        return u.uid;
    }

    /** Runs one request through the same routing as HTTPS (fields as name, value pairs); returns the body, or null for 404. */
    public static synchronized String call(String host, String path, String... fields) {
        Map<String, String> f = new HashMap<>();
        // Fields go in name, value pairs; a trailing odd name is ignored and a repeated name keeps
        // its last value.
        for (int i = 0; i + 1 < fields.length; i += 2) f.put(fields[i], fields[i + 1]);
        try {
            // No files are passed and holds are not applied here. Photo bytes are decoded as
            // ISO-8859-1, so each byte becomes exactly one char.
            Object r = route(host, path, f, new HashMap<>());
            return r == null ? null : r instanceof byte[] ? new String((byte[]) r, StandardCharsets.ISO_8859_1) : r.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Adds a notice for every user (the Information page, the info badge and the chat's fadData). */
    public static synchronized void postInfo(String title, String text) {
        notices.add(new String[]{title, text});
    }

    /** Moves every message sent so far back by whole days of 24 hours, as if sent then (the chat's date rows). */
    public static synchronized void backdate(int days) {
        // 24L makes the product a long, so large day counts do not overflow int; one day subtracts
        // 86,400,000 ms. clock is left alone, so new messages still sort after these.
        for (Msg m : msgs) m.time -= days * 24L * 3600 * 1000;
    }

    /** The push token last set for a uid ("" if none, null for an unknown uid). */
    public static synchronized String token(int uid) {
        User u = users.get(uid);
        return u == null ? null : u.token;
    }

    private static volatile String heldPath;
    /**
     * A latch already at zero lets await return at once while nothing is held. Both fields are
     * volatile because pool threads read them without the class lock.
     */
    private static volatile CountDownLatch held = new CountDownLatch(0);

    /** Keeps the replies to requests for paths that contain [path] in flight until release(). */
    public static void hold(String path) {
        // The latch is written before the path, so a request that sees the new path also sees the
        // new latch.
        held = new CountDownLatch(1);
        heldPath = path;
    }

    public static void release() {
        // Clearing the path first lets new requests through; countDown then frees those already
        // waiting.
        heldPath = null;
        held.countDown();
    }

    private static void awaitRelease(String path) throws InterruptedException {
        String h = heldPath;
        // The match is by substring, so holding "/Chat" also holds "/Chat/GetInfo".
        if (h != null && path.contains(h)) held.await();
    }

    /** The uid signed in for a device id, 0 if none. */
    public static synchronized int uid(String deviceId) {
        // 0 is free to mean none because uids start at 1.
        for (User u : users.values()) if (u.device.equals(deviceId)) return u.uid;
        return 0;
    }

    // ---------------------------------------------------------------- HTTP

    private static void handle(HttpExchange ex) {
        try {
            // The port is stripped and the name lower-cased. A missing Host header becomes the
            // text "null", which matches no host.
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> f = new HashMap<>();
            // Query fields go in first, so a body field with the same name replaces them.
            form(ex.getRequestURI().getRawQuery(), f);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, byte[]> files = new HashMap<>();
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            // Only a multipart type with a boundary is split into parts; any other body is read as
            // a URL-encoded form.
            if (type.startsWith("multipart/") && b.find()) multipart(body, b.group(1), f, files);
            else form(new String(body, StandardCharsets.UTF_8), f);
            Object r;
            try {
                awaitRelease(ex.getRequestURI().getPath());
                r = route(host, ex.getRequestURI().getPath(), f, files);
            } catch (Exception e) {
                e.printStackTrace();
                // The exception itself becomes the reply, sent below as status 500 with its text.
                r = e;
            }
            // Replies map as follows: byte[] is JPEG with 200, JSONObject is JSON with 200, other
            // values are HTML with 200, null is "Not Found" with 404, and an Exception gets 500.
            byte[] out = r instanceof byte[] ? (byte[]) r : String.valueOf(r == null ? "Not Found" : r).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", r instanceof byte[] ? "image/jpeg"
                    : r instanceof JSONObject ? "application/json; charset=utf-8" : "text/html; charset=utf-8");
            ex.sendResponseHeaders(r == null ? 404 : r instanceof Exception ? 500 : 200, out.length);
            ex.getResponseBody().write(out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private static void form(String s, Map<String, String> f) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            // A pair without '=' or with an empty name is dropped, while "a=" stores an empty
            // value. URLDecoder also turns '+' into a space.
            if (i > 0) f.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    /** Named parts without a file name become fields; the others are files, under their field name ("" for a part with none). */
    private static void multipart(byte[] body, String boundary, Map<String, String> f, Map<String, byte[]> files) {
        // ISO-8859-1 maps each byte to one char and back, so file bytes survive the text split
        // unchanged; fields are then re-decoded as UTF-8.
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            // This skips the preamble (no blank line) and the "--" that follows the closing
            // boundary.
            if (part.startsWith("--") || h < 0) continue;
            // Only the one CRLF ending the part is removed; CRLFs inside the data stay.
            String head = part.substring(0, h), data = part.substring(h + 4).replaceFirst("\r\n$", "");
            Matcher n = Pattern.compile("(?i)content-disposition:[^\r\n]*\\bname=\"([^\"]*)\"").matcher(head);
            boolean named = n.find();
            // putIfAbsent keeps the first file sent under a name.
            if (named && !head.contains("filename=")) f.put(n.group(1), new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            else files.putIfAbsent(named ? n.group(1) : "", data.getBytes(StandardCharsets.ISO_8859_1));
        }
    }

    // ---------------------------------------------------------------- routing

    private static synchronized Object route(String host, String path, Map<String, String> f, Map<String, byte[]> files) throws Exception {
        // Only NO_IMAGE is generated; any other path is a stored photo, or null (404) when
        // unknown.
        if (host.equals("photo-server.example")) return path.equals(NO_IMAGE) ? noImage() : photos.get(path);
        if (host.equals("service.example") && path.equals("/App/SignIn")) {
            // Sign-in is the one call that carries no uid in its path; an invalid uu token gets an
            // error reply.
            String device = device(f.getOrDefault("uu", ""));
            return device == null ? err("認証に失敗しました") : login(signIn(device));
        }
        if (host.equals("portal.example") && path.equals("/web/terms")) return page("利用規約", "");
        if (host.equals("portal.example") && path.equals("/web/policy")) return page("プライバシーポリシー", "");
        // For "/App/ProfileView/7/Good" the parts are "", "App", "ProfileView", "7", "Good", so
        // p[3] is the caller's uid and p[4] the action.
        String[] p = path.split("/");
        if (p.length < 4) return null;
        User me = users.get(num(p[3]));
        boolean web = p[1].equals("web");
        // An unknown caller gets a 404 on web pages and an error JSON on API calls.
        if (me == null) return web ? null : err("ユーザーが見つかりません");
        // The other user's uid comes from field "tu" on the api-host host and from "tui"
        // everywhere else.
        User u = users.get(num(f.getOrDefault(host.equals("api-host.example") ? "tu" : "tui", "")));
        // For ProfileView and every api-host call, this guarantees u exists and is not the caller
        // before the switch uses it.
        if (!web && (path.contains("/ProfileView/") || host.equals("api-host.example")) && (u == null || u == me))
            return err("相手のユーザーが見つかりません");
        // The key is the host, a space, p[1]/p[2], then /p[4] when present. p[5] is not part of
        // it, so Cities reads p[5] itself.
        switch (host + " " + p[1] + "/" + p[2] + (p.length > 4 ? "/" + p[4] : "")) {
            case "service.example App/Token/Set":
                me.token = f.getOrDefault("token", "");
                return ok();
            case "service.example App/MyProfile":
                return ok().put("recs", new JSONObject().put("nickname", me.nickname).put("intro", me.intro).put("gender", me.gender)
                        .put("prefecture", me.pref).put("birthday", me.birthday).put("age", me.age).put("thumburl", thumb(me))
                        .put("photoStatus", me.photo.isEmpty() ? 0 : 1).put("photoPath", me.photo));
            case "service.example App/MyProfile/Cities": {
                // "/App/MyProfile/7/Cities/13" gives pref 13 and a single record {key 13104, value
                // 新宿区}.
                int pref = p.length > 5 ? num(p[5]) : 0;
                if (pref < 1 || pref > 47) return err("都道府県が正しくありません");
                return ok().put("recs", new JSONArray().put(new JSONObject().put("key", CITIES[pref - 1]).put("value", CITY_NAMES[pref - 1])));
            }
            case "service.example App/ProfileList":
                return profileList(me, f);
            case "service.example App/ProfileView":
                // Viewing a profile leaves a footmark from the caller on u; a repeat view only
                // moves its time.
                rel.put("foot:" + me.uid + ":" + u.uid, now());
                return ok().put("data", rec(me, u));
            case "service.example App/ProfileView/Good":
            case "service.example App/ProfileView/Block":
            case "service.example App/ProfileView/Report":
                // "Good" becomes kind "good"; repeating the act refreshes its time.
                rel.put(p[4].toLowerCase(Locale.ROOT) + ":" + me.uid + ":" + u.uid, now());
                return ok();
            case "service.example App/ProfileView/GoodCancel":
            case "service.example App/ProfileView/BlockCancel":
                // "GoodCancel" becomes "good"; cancelling something never done removes nothing.
                rel.remove(p[4].replace("Cancel", "").toLowerCase(Locale.ROOT) + ":" + me.uid + ":" + u.uid);
                return ok();
            case "service.example App/FootmarkData": {
                JSONArray recs = new JSONArray();
                // rec runs before footSeen moves, so footmarks newer than the previous view are
                // flagged once and show 0 on the next call.
                for (Object[] e : related("foot", 0, me.uid)) recs.put(rec(me, (User) e[0]).put("newflag", (long) e[1] > me.footSeen ? 1 : 0));
                me.footSeen = now();
                return ok().put("data", new JSONObject().put("recs", recs));
            }
            case "service.example App/GoodList": {
                JSONArray recs = new JSONArray();
                // type 1 lists users the caller gave a good to; any other value lists users who
                // gave the caller one.
                for (Object[] e : num(f.getOrDefault("type", "")) == 1 ? related("good", me.uid, 0) : related("good", 0, me.uid))
                    recs.put(rec(me, (User) e[0]));
                return ok().put("data", new JSONObject().put("recs", recs));
            }
            case "service.example App/BlockList": {
                long cursor = lnum(f.get("lastTime"));
                List<User> page = new ArrayList<>();
                String last = f.getOrDefault("lastTime", "");
                for (Object[] e : related("block", me.uid, 0)) {
                    // related is newest first and lastTime is the time of the last row sent, so
                    // skipping rows at or after the cursor resumes the list. With no new rows,
                    // lastTime echoes the request's value.
                    if (page.size() == PAGE || (cursor != 0 && (long) e[1] >= cursor)) continue;
                    page.add((User) e[0]);
                    last = String.valueOf(e[1]);
                }
                return list(me, page, last);
            }
            case "service.example web/MyPage":
                // The counts are unread messages from anyone, footmarks newer than footSeen, and
                // notices not yet opened.
                return page("マイページ", "<script>alert('G23mrF83:" + new JSONObject().put("message", unread(0, me.uid))
                        .put("footmark", related("foot", 0, me.uid).stream().filter(e -> (long) e[1] > me.footSeen).count())
                        .put("info", notices.size() - me.infoSeen) + "');</script>");
            case "backend.example App/MyProfile/Set":
                return register(me, f);
            case "api.example App/MyProfile/Update": {
                String nick = f.getOrDefault("nickname", ""), intro = f.getOrDefault("intro", "");
                // Lengths are in UTF-16 units; the intro must run 1 to 1000 of them.
                if (nick.isEmpty() || nick.length() > MAX_NICK) return err("ニックネームは" + MAX_NICK + "文字以内で入力してください");
                if (intro.length() < MIN_INTRO || intro.length() > MAX_INTRO) return err("自己紹介は" + MIN_INTRO + "〜" + MAX_INTRO + "文字で入力してください");
                me.nickname = nick;
                me.intro = intro;
                return ok();
            }
            case "api.example App/MyPicture/Set": {
                // the picture is the one file the request carries
                byte[] image = files.values().stream().findFirst().orElse(null);
                if (image == null) return err("画像がありません");
                // Each upload gets a new path; the previous picture stays in photos.
                me.photo = "/photos/" + me.uid + "/" + now() + ".jpg";
                photos.put(me.photo, image);
                return ok();
            }
            case "api.example App/ChatPartners":
                return chatPartners(me);
            case "api-host.example App/Chat/GetInfo":
                return ok().put("nickname", u.nickname).put("thumburl", thumb(u)).put("interval", INTERVAL);
            case "api-host.example App/Chat":
                // A chat photo must be sent under the field name "upfile".
                return chat(me, u, f, files.get("upfile"));
            case "portal.example web/Information": {
                StringBuilder sb = new StringBuilder();
                // Notices are listed newest first. Setting infoSeen to the count clears the info
                // badge on MyPage.
                for (int i = notices.size() - 1; i >= 0; i--)
                    sb.append("<h2>").append(esc(notices.get(i)[0])).append("</h2><p>").append(esc(notices.get(i)[1])).append("</p>");
                me.infoSeen = notices.size();
                return page("お知らせ", sb.length() == 0 ? "<p>お知らせはありません</p>" : sb.toString());
            }
            case "portal.example web/Guide/company":
                return page("運営者情報", "");
            case "portal.example web/Guide/rule":
                return page("利用規約", "");
            case "portal.example web/Guide/privacy":
                return page("プライバシーポリシー", "");
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- sign-in and profiles

    /** The device id inside a uu token: check letter + Base64(secret(16) | AES/CBC(secret+"KEY_PART", iv) | iv(16)). */
    static String device(String uu) {
        try {
            // The first char is a check letter: the sum of the other chars' codes mod 26, added to
            // 'A'. A sum of 1000 gives 12, so 'M'. Any failure (empty input, bad Base64, bad
            // padding) returns null.
            String b = uu.substring(1);
            int sum = 0;
            for (char c : b.toCharArray()) sum += c;
            if (uu.charAt(0) != 'A' + sum % 26) return null;
            byte[] all = Base64.getDecoder().decode(b);
            // The key is the first 16 decoded bytes plus the 8 UTF-8 bytes of the fixed text: 24
            // bytes, so AES-192.
            byte[] key = Arrays.copyOf(all, 24);
            System.arraycopy("KEY_PART".getBytes(StandardCharsets.UTF_8), 0, key, 16, 8);
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(all, all.length - 16, 16));
            // The ciphertext lies between the first 16 and last 16 bytes. The plaintext must have
            // exactly three tab-separated fields (-1 keeps empty ones), and the middle one is the
            // device id.
            String[] plain = new String(c.doFinal(all, 16, all.length - 32), StandardCharsets.UTF_8).split("\t", -1);
            return plain.length == 3 && plain[0].equals("kikt") ? plain[1] : null;
        } catch (Exception e) {
            return null;
        }
    }

    static User signIn(String device) {
        User u = users.get(uid(device));
        if (u == null) {
            u = new User();
            // Users are removed only by reset, so size + 1 stays unique and sequential.
            u.uid = users.size() + 1;
            u.device = device;
            u.key = UUID.randomUUID().toString().replace("-", "");
            u.created = now();
            users.put(u.uid, u);
        }
        // Every sign-in refreshes active, which moves the user to the top of ProfileList.
        u.active = now();
        return u;
    }

    static JSONObject login(User u) throws Exception {
        return ok().put("recs", new JSONObject().put("uid", u.uid).put("userKey", u.key).put("maxlenNickname", MAX_NICK)
                .put("maxlenIntro", MAX_INTRO).put("minlenIntro", MIN_INTRO).put("maxlenMessage", MAX_MESSAGE).put("profPhotoWidth", PHOTO_WIDTH)
                .put("chatPhotoWidth", PHOTO_WIDTH).put("profListMaxRows", MAX_ROWS).put("profListPageRows", PAGE));
    }

    static JSONObject register(User me, Map<String, String> f) throws Exception {
        String nick = f.getOrDefault("nickname", ""), gender = f.getOrDefault("gender", "");
        int age = num(f.getOrDefault("age", "")), pref = num(f.getOrDefault("prefecture", ""));
        if (nick.isEmpty() || nick.length() > MAX_NICK) return err("ニックネームは" + MAX_NICK + "文字以内で入力してください");
        if (!gender.equals("m") && !gender.equals("f")) return err("性別を選択してください");
        // A missing or non-numeric age parses as 0 and is refused here.
        if (age < 18) return err("18歳未満の方はご利用いただけません");
        // The range check comes first so CITIES[pref - 1] is never out of bounds.
        if (pref < 1 || pref > 47 || CITIES[pref - 1] != num(f.getOrDefault("city", ""))) return err("地域を選択してください");
        me.nickname = nick;
        me.gender = gender;
        me.age = age;
        me.pref = pref;
        me.city = CITIES[pref - 1];
        me.birthday = f.getOrDefault("birthday", "");
        me.intro = f.getOrDefault("intro", "");
        me.code = f.getOrDefault("code", "");
        me.registered = true;
        me.active = now();
        return ok();
    }

    /** Every key any user row of the app reads (FriendData, FootprintData, GoodData, ChatListData, ProfileData). */
    static JSONObject rec(User me, User u) throws Exception {
        // This is u's footmark on the caller, i.e. when u last viewed the caller.
        Long foot = rel.get("foot:" + u.uid + ":" + me.uid);
        int rows = 0;
        for (Msg m : msgs) if (m.from == me.uid && m.to == u.uid || m.from == u.uid && m.to == me.uid) rows++;
        // The end-of-list user (uid 0, pref 0, created 0) gets empty place names, newflag 0 and
        // the no-image thumb.
        return new JSONObject().put("uid", u.uid).put("thumburl", thumb(u)).put("nickname", u.nickname)
                .put("prefecture", u.pref > 0 ? PREFS[u.pref - 1] : "").put("city", u.pref > 0 ? CITY_NAMES[u.pref - 1] : "")
                .put("gender", u.gender).put("age", String.valueOf(u.age)).put("intro", u.intro)
                .put("newflag", System.currentTimeMillis() - u.created < NEW_FOR ? 1 : 0).put("newmsg", unread(u.uid, me.uid))
                .put("blocked", rel.containsKey("block:" + me.uid + ":" + u.uid) ? 1 : 0)
                .put("good", rel.containsKey("good:" + me.uid + ":" + u.uid) ? 1 : 0)
                .put("report", rel.containsKey("report:" + me.uid + ":" + u.uid) ? 1 : 0)
                .put("foottime", foot == null ? "" : time("yyyy/MM/dd HH:mm", foot)).put("msgrow", rows).put("fadurl", "");
    }

    static JSONObject profileList(User me, Map<String, String> f) throws Exception {
        String gender = f.getOrDefault("gender", "");
        int ageS = num(f.getOrDefault("age_s", "")), ageE = num(f.getOrDefault("age_e", "")), pref = num(f.getOrDefault("prefecture", ""));
        boolean photo = num(f.getOrDefault("photo", "")) != 0, blocked = num(f.getOrDefault("block", "")) != 0;
        boolean newface = num(f.getOrDefault("newface", "")) != 0;
        long cursor = lnum(f.get("lastTime"));
        List<User> all = new ArrayList<>(users.values());
        // Most recently active first; now() gives each user a distinct active time, so the cursor
        // below never cuts ties.
        all.sort((a, b) -> Long.compare(b.active, a.active));
        List<User> page = new ArrayList<>();
        String last = f.getOrDefault("lastTime", "");
        for (User u : all) {
            // A full page skips the rest rather than stopping the loop. Users with active at or
            // after the cursor were on earlier pages: cursor 5000 keeps only users active before
            // 5000.
            if (page.size() == PAGE || !u.registered || u == me || (cursor != 0 && u.active >= cursor)) continue;
            // An empty gender and a zero age, prefecture or flag mean no filter. block=1 also
            // lists users the caller blocked.
            if (!gender.isEmpty() && !gender.equals(u.gender) || ageS != 0 && u.age < ageS || ageE != 0 && u.age > ageE) continue;
            if (pref != 0 && u.pref != pref || photo && u.photo.isEmpty() || !blocked && rel.containsKey("block:" + me.uid + ":" + u.uid)) continue;
            if (newface && System.currentTimeMillis() - u.created >= NEW_FOR) continue;
            page.add(u);
            last = String.valueOf(u.active);
        }
        return list(me, page, last);
    }

    static JSONObject list(User me, List<User> page, String lastTime) throws Exception {
        JSONArray recs = new JSONArray();
        for (User u : page) recs.put(rec(me, u));
        // a short page ends with the end-of-list record, whose uid is 0
        if (page.size() < PAGE) recs.put(rec(me, new User()));
        return ok().put("data", new JSONObject().put("lastTime", lastTime).put("recs", recs));
    }

    /** {other user, time} of every "kind" relation from -> to (0 = any), newest first. */
    static List<Object[]> related(String kind, int from, int to) {
        List<Object[]> l = new ArrayList<>();
        for (Map.Entry<String, Long> e : rel.entrySet()) {
            // Keys read kind:from:to. With from 0 the other user is the sender, so related("foot",
            // 0, 5) lists who viewed uid 5.
            String[] k = e.getKey().split(":");
            int a = num(k[1]), b = num(k[2]);
            if (k[0].equals(kind) && (from == 0 || a == from) && (to == 0 || b == to)) l.add(new Object[]{users.get(from == 0 ? a : b), e.getValue()});
        }
        l.sort((x, y) -> Long.compare((long) y[1], (long) x[1]));
        return l;
    }

    // ---------------------------------------------------------------- chat

    static JSONObject chatPartners(User me) throws Exception {
        Map<Integer, Msg> last = new LinkedHashMap<>();
        for (Msg m : msgs) {
            int other = m.from == me.uid ? m.to : m.to == me.uid ? m.from : 0;
            if (other == 0) continue;
            // Removing before put moves a partner to the end of the insertion order, leaving
            // partners ordered by their latest message, oldest first. The backward loop below then
            // lists newest first.
            last.remove(other);
            last.put(other, m);
        }
        List<Integer> order = new ArrayList<>(last.keySet());
        JSONArray recs = new JSONArray();
        for (int i = order.size() - 1; i >= 0; i--)
            recs.put(rec(me, users.get(order.get(i))).put("absoluteTime", time("yyyy-MM-dd HH:mm:ss", last.get(order.get(i)).time)));
        return ok().put("data", new JSONObject().put("recs", recs));
    }

    /** Sends the text (ms) or photo if any, then returns the conversation's messages after msgid lt and marks received ones read. */
    static JSONObject chat(User me, User u, Map<String, String> f, byte[] image) throws Exception {
        String text = f.getOrDefault("ms", "");
        boolean sent = !text.isEmpty() || image != null;
        // The length check comes before storing, so an over-long message is not kept.
        if (text.length() > MAX_MESSAGE) return err("メッセージは" + MAX_MESSAGE + "文字以内で入力してください");
        if (sent) {
            Msg m = new Msg();
            m.id = msgs.size() + 1;
            m.from = me.uid;
            m.to = u.uid;
            m.text = text;
            m.time = now();
            m.photo = image == null ? "" : "/chat/" + me.uid + "/" + m.id + ".jpg";
            if (image != null) photos.put(m.photo, image);
            msgs.add(m);
        }
        // lt is the msgid of the newest message the app already has; missing or 0 returns the
        // whole conversation. The returned lastTime is a message id, not a time.
        long lt = lnum(f.get("lt")), last = lt;
        JSONArray recs = new JSONArray();
        for (Msg m : msgs) {
            if (m.id <= lt || !(m.from == me.uid && m.to == u.uid || m.from == u.uid && m.to == me.uid)) continue;
            // Fetching marks messages to the caller read, which lowers newmsg and the MyPage
            // count.
            if (m.to == me.uid) m.read = true;
            recs.put(new JSONObject().put("msgtype", m.photo.isEmpty() ? 1 : 2).put("type", m.from == me.uid ? "me" : "pt").put("msgid", m.id)
                    .put("message", m.text).put("messdate", time("yyyy/MM/dd", m.time)).put("messtime", time("yy/MM/dd HH:mm", m.time))
                    .put("read", m.read ? "1" : "0").put("photourl", m.photo));
            last = m.id;
        }
        JSONObject r = ok().put("data", new JSONObject().put("lastTime", String.valueOf(last)).put("recs", recs));
        if (!sent) return r;
        // Every FAD_EVERY-th send (sc counts them on the device) shows the newest notice full screen and resets the count.
        boolean fad = num(f.getOrDefault("sc", "")) >= FAD_EVERY && !notices.isEmpty();
        String[] n = fad ? notices.get(notices.size() - 1) : new String[]{"", ""};
        return r.put("fadData", new JSONObject().put("status", fad ? 1 : 0).put("clear", fad ? 1 : 0).put("title", n[0]).put("message", n[1])
                .put("fadurl", fad ? "https://portal.example/web/Information/" + me.uid : "").put("imgurl", fad ? PHOTO_HOST + NO_IMAGE : ""));
    }

    static int unread(int from, int to) {
        int n = 0;
        // from 0 counts unread messages from any sender.
        for (Msg m : msgs) if (m.to == to && (from == 0 || m.from == from) && !m.read) n++;
        return n;
    }

    // ---------------------------------------------------------------- small helpers

    static JSONObject ok() throws Exception {
        return new JSONObject().put("status", 0);
    }

    static JSONObject err(String message) throws Exception {
        // The app tells success from failure by status: 0 from ok, 1 here with the text to show.
        return new JSONObject().put("status", 1).put("message", message);
    }

    /**
     * The body is inserted as given, so callers pass user text through esc first.
     */
    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
    }

    static String esc(String s) {
        // Replacing & first keeps the & of the added entities from being escaped again.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String thumb(User u) {
        return PHOTO_HOST + (u.photo.isEmpty() ? NO_IMAGE : u.photo);
    }

    /** A unique, rising timestamp: both the time shown and the paging cursor. */
    static long now() {
        // The result is strictly increasing even within one millisecond. With clock 1000 and the
        // system time also 1000, it returns 1001.
        return clock = Math.max(System.currentTimeMillis(), clock + 1);
    }

    static String time(String pattern, long t) {
        // A new formatter is made for each call; it uses the default time zone.
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date(t));
    }

    static int num(String s) {
        // Values outside int range wrap when cast.
        return (int) lnum(s);
    }

    static long lnum(String s) {
        try {
            // Surrounding spaces are allowed. Null (NullPointerException) and non-numbers both
            // give 0.
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The picture of users without a photo: a plain grey JPEG. */
    static byte[] noImage() throws Exception {
        // 640 / 4 gives a 160 by 160 image filled with 0xCCCCCC; it is rebuilt for every request.
        BufferedImage im = new BufferedImage(PHOTO_WIDTH / 4, PHOTO_WIDTH / 4, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < im.getHeight(); y++) for (int x = 0; x < im.getWidth(); x++) im.setRGB(x, y, 0xCCCCCC);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(im, "jpg", out);
        return out.toByteArray();
    }
}
