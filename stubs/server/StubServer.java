/*
 * Runs a loopback HTTP server that answers app calls from the JSON tree in seed.json, which is
 * read afresh on each start. Each route is looked up by the request path with its leading slashes
 * removed. Query, form or multipart fields and the token header are gathered into one map, and the
 * route runs under the instance lock. Its result, or the Fail it throws, is wrapped in the reply
 * envelope. On the way out, fields whose names start with "_" are dropped and "/files/" strings
 * are made absolute. Logins hand out random tokens mapped to user ids, kept only in memory.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

/**
 * A replacement for the app's backend, which can't be had: a small in-memory HTTP server that
 * answers every ServiceApi call from made-up data loaded from seed.json beside this file.
 * Answers are {"code":0,"msg":..,"data":..}; a non-zero code carries the reason in msg.
 */
public class StubServer {
    private static final Set<StubServer> RUNNING = ConcurrentHashMap.newKeySet();
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");

    private final HttpServer http;
    private final JsonObject db;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Random random = new Random();
    private int seq = 10000;

    private interface Route {
        Object run(Req r);
    }

    /** A refused call: answered with its code, message and optional data. */
    private static class Fail extends RuntimeException {
        final int code;
        final JsonElement data;

        Fail(int code, String msg) {
            this(code, msg, null);
        }

        Fail(int code, String msg, JsonElement data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    /** The fields of one call: query, form and multipart values together, plus the token header. */
    private final class Req {
        final Map<String, String> p = new HashMap<>();
        String header;

        String s(String k) {
            return p.get(k);
        }

        boolean has(String k) {
            return p.get(k) != null && !p.get(k).isEmpty();
        }

        String need(String k) {
            if (!has(k)) {
                throw new Fail(400, "缺少参数 " + k);
            }
            return p.get(k);
        }

        int i(String k) {
            return (int) d(k);
        }

        double d(String k) {
            try {
                return has(k) ? Double.parseDouble(p.get(k)) : 0;
            } catch (NumberFormatException e) {
                throw new Fail(400, "参数有误 " + k);
            }
        }

        JsonObject user() {
            String t = has("token") ? s("token") : header;
            String id = t == null ? null : tokens.get(t);
            if (id == null) {
                throw new Fail(401, t == null || t.isEmpty() ? "请先登录" : "登录已失效，请重新登录");
            }
            return find("users", "id", id);
        }
    }

    private StubServer(int port) throws IOException {
        db = seed();
        routes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", ex -> {
            try {
                handle(ex);
            } finally {
                ex.close();
            }
        });
        http.start();
        RUNNING.add(this);
    }

    /** Starts a server with fresh seed data on a free loopback port. */
    public static StubServer start() {
        return start(0);
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** "http://127.0.0.1:PORT/", the base URL for Retrofit. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        RUNNING.remove(this);
        http.stop(0);
    }

    /** Marks an order (the order number that saveUserOrder or payment answered) as paid, as a payment would. */
    public static boolean markPaid(String orderNo) {
        boolean found = false;
        for (StubServer s : RUNNING) {
            synchronized (s) {
                JsonObject o = s.find("orders", "no", orderNo);
                if (o != null) {
                    o.addProperty("paid", true);
                    found = true;
                }
            }
        }
        return found;
    }

    /** The captcha last issued for a phone, the text an SMS would carry. */
    public static String captcha(String phone) {
        for (StubServer s : RUNNING) {
            synchronized (s) {
                if (s.captchas.containsKey(phone)) {
                    return s.captchas.get(phone);
                }
            }
        }
        return null;
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("Stub server at " + s.baseUrl());
    }

    private void routes() {
        // 账号
        on("api/getCode", r -> {
            String phone = r.need("phone");
            String code = String.format("%06d", random.nextInt(1000000));
            captchas.put(phone, code);
            return obj("phone", phone, "code", code);
        });
        on("api/register", r -> {
            String phone = checkCaptcha(r);
            if (find("users", "phone", phone) != null) {
                throw new Fail(400, "该手机号已注册");
            }
            int type = r.i("type");
            JsonObject u;
            if (type == 1) {
                u = must("users", "sysCode", r.need("sysCode"), "学生");
                if (u.has("phone")) {
                    throw new Fail(400, "该学生已注册");
                }
            } else {
                u = obj("id", String.valueOf(++seq), "name", phone, "nick_name", "", "icon", "/files/avatar.png", "email", "",
                        "birthdate", "", "constellation", "", "course", "", "des", "", "context", "", "score", 0);
                if (type >= 5) {
                    bind(u, r.need("sysCode"), 2);
                } else if (r.has("sysCode") && find("users", "sysCode", r.s("sysCode")) != null) {
                    bind(u, r.s("sysCode"), 1);
                }
                col("users").add(u);
            }
            u.addProperty("phone", phone);
            u.addProperty("_password", r.s("password"));
            u.addProperty("role_type", type);
            return login(u);
        });
        on("api/oauth", r -> login(checkPassword(r.need("username"), r.need("password"))));
        on("api/weiXinOauth", r -> {
            String openId = "wx_" + r.need("code");
            JsonObject u = find("users", "_openId", openId);
            if (u == null) {
                throw new Fail(1, "请先绑定手机号", obj("openId", openId));
            }
            return login(u);
        });
        on("api/bindWeiXin", r -> {
            JsonObject u = checkPassword(r.need("username"), r.need("password"));
            u.addProperty("_openId", r.need("openid"));
            return login(u);
        });
        on("api/changePassword", r -> {
            must("users", "phone", checkCaptcha(r), "用户").addProperty("_password", r.s("password"));
            return null;
        });
        on("api/bindInfo", r -> {
            bind(r.user(), r.need("sysCodes"), r.i("type"));
            return null;
        });
        on("api/getSchoolInfo", r -> {
            JsonObject first = null;
            for (String code : r.need("sysCode").split(",")) {
                JsonObject s = must("schools", "sysCode", code.trim(), "学校");
                first = first == null ? s : first;
            }
            return first;
        });
        on("api/getStudentInfo", r -> {
            JsonObject s = must("users", "sysCode", r.need("sysCode"), "学生");
            return obj("userName", str(s, "name"), "schoolName", str(s, "schoolName"), "academicYear", str(s, "academicYear"),
                    "num", str(s, "num"), "sysCode", str(s, "sysCode"));
        });
        on("api/getCurrentUserInfo", r -> obj("userInfo", r.user()));
        on("api/editProfile", r -> {
            JsonObject u = r.user();
            String[][] fields = {{"nickName", "nick_name"}, {"email", "email"}, {"birthdate", "birthdate"},
                    {"constellation", "constellation"}, {"course", "course"}, {"describe", "des"}, {"file", "icon"}};
            for (String[] f : fields) {
                if (r.has(f[0])) {
                    u.addProperty(f[1], r.s(f[0]));
                }
            }
            return null;
        });
        on("api/questionnaireUserAnswer/listQuestionnaireSurvey", r -> {
            r.user();
            return col("questionnaires");
        });
        on("version/getVersion", r -> db.get("version"));
        on("teacher/getSystemDetail", r -> db.get("system"));
        on("teacher/getOutlinkById", r -> {
            r.user();
            return obj("content", str(must("outlinks", "id", r.i("id"), "链接"), "content"));
        });
        on("teacher/getTeacherList", r -> {
            r.user();
            JsonArray groups = new JsonArray();
            for (int role : new int[]{5, 7, 6}) {
                groups.add(list(rows("users", u -> num(u, "role_type") == role && u.has("phone"))));
            }
            return groups;
        });

        // 支付
        on("pay/saveUserOrder", r -> {
            JsonObject u = r.user();
            if (num(must("recruits", "fileEntryId", r.need("objectId"), "活动"), "state") == 0) {
                throw new Fail(400, "活动已结束");
            }
            return str(order(u, 3, r.s("objectId"), r), "no");
        });
        on("pay/prePay", r -> {
            JsonObject u = r.user();
            JsonObject o;
            if (r.has("orderId")) {
                o = must("orders", "no", r.s("orderId"), "订单");
                if (!eq(o, "user_id", id(u))) {
                    throw new Fail(403, "不是你的订单");
                }
            } else {
                int biz = r.i("bizType");
                String no = r.need("no");
                if (biz == 1) {
                    must("courses", "course_id", no, "课程");
                } else if (biz == 2) {
                    must("assessments", "type", no, "测评");
                } else {
                    must("recruits", "fileEntryId", no, "活动");
                }
                o = order(u, biz, no, r);
            }
            o.addProperty("payType", r.i("payType"));
            String no = str(o, "no");
            // paySign here is the hex Java hashCode of the order number, nonce and time, and appid
            // and partnerid are fixed. The content string carries no sign. WeChat Pay and Alipay
            // instead sign these fields with the merchant's key. Nothing is paid here: the order
            // keeps paid false until markPaid is called.
            String nonce = Long.toHexString(random.nextLong());
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            return obj("content", "out_trade_no=" + no + "&subject=" + str(o, "subject") + "&total_amount=" + str(o, "amount"),
                    "appid", "wx_stub", "partnerid", "1900000000", "prepayid", no, "package", "Sign=WXPay",
                    "nonceStr", nonce, "timeStamp", time, "paySign", Integer.toHexString((no + nonce + time).hashCode()));
        });

        // 首页
        on("homePage/getHomePage", r -> obj("list", page(rows("homePage", o ->
                (!r.has("businessType") || eq(o, "businessType", r.i("businessType")))
                        && (!r.has("extension") || eq(o, "extension", r.s("extension")))
                        && (!r.has("title") || str(o, "title").contains(r.s("title")))), r)));
        on("homePage/infoRecord", r -> {
            JsonObject o = find("homePage", "fileEntryId", r.need("fileEntryId"));
            read(o != null ? o : must("recruits", "fileEntryId", r.s("fileEntryId"), "资讯"));
            return "1";
        });
        on("homePage/getActivityPage", r -> {
            Comparator<JsonObject> byTime = Comparator.comparing(o -> str(o, "activeStartDate"));
            Comparator<JsonObject> byFee = Comparator.comparingDouble(o -> Double.parseDouble(str(o, "fee")));
            List<JsonObject> l = rows("recruits", o -> (!r.has("businessType") || eq(o, "businessType", r.s("businessType")))
                    && (!r.has("type") || eq(o, "type", r.i("type"))));
            l.sort(("DESC".equals(r.s("time")) ? byTime.reversed() : byTime)
                    .thenComparing("DESC".equals(r.s("fee")) ? byFee.reversed() : byFee));
            List<JsonObject> views = new ArrayList<>();
            for (JsonObject o : l) {
                views.add(recruit(o));
            }
            return page(views, r);
        });
        on("homePage/getSuggestedReading", r -> recruit(read(must("recruits", "fileEntryId", r.need("fileEntryId"), "活动"))));
        on("homePage/getGasStation", r -> {
            r.user();
            return page(rows("homePage", o -> eq(o, "businessType", r.i("businessType"))
                    && (r.i("subject_id") == 0 || eq(o, "subject_id", r.i("subject_id")))
                    && (!r.has("title") || str(o, "title").contains(r.s("title")))), r);
        });
        on("homePage/gasStationSubject", r -> {
            r.user();
            return col("stationSubjects");
        });
        on("sys/home/gasStation", r -> {
            r.user();
            return read(must("homePage", "fileEntryId", r.need("fileEntryId"), "内容"));
        });
        on("homePage/getUserOrderScore", r -> ranking(r.user()));
        on("homePage/getHomeScoreList", r -> monthTotals(r.user(), null));
        on("homePage/getUserScoreGade", r -> {
            JsonObject u = r.user();
            JsonObject last = null;
            for (JsonObject g : grades(u)) {
                last = last == null || month(g).compareTo(month(last)) > 0 ? g : last;
            }
            return last == null ? new JsonArray() : subjectScores(u, str(last, "year"), num(last, "month"));
        });
        on("homePage/getUserScoreList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : monthTotals(r.user(), null)) {
                JsonObject m = e.getAsJsonObject();
                out.add(obj("title", str(m, "year") + "年" + str(m, "month") + "月成绩", "execute_month",
                        str(m, "year") + "-" + two(num(m, "month")), "ids", str(m, "ids"), "score_sum", m.get("totalScore")));
            }
            return out;
        });
        on("course/psychologicalList", r -> obj("list", col("mentality")));
        on("friend/getAdviceLink", r -> col("advice"));

        // 课程
        on("course/getSubjectList", r -> {
            r.user();
            return col("subjects");
        });
        on("course/getCategaryBySubjectId", r -> list(rows("categories", o -> eq(o, "subject_id", r.i("subjectId")))));
        on("course/getCourseList", r -> {
            JsonObject u = r.user();
            int type = r.i("videoType");
            JsonObject group = obj("subject", obj("id", 0, "name", type == 1 ? "直播" : "课程"),
                    "courseList", obj("list", page(courses(u, c -> num(c, "videoType") == type), r)));
            return list(Collections.singletonList(group));
        });
        on("course/getCourseBySubject", r -> {
            JsonObject u = r.user();
            return obj("list", page(courses(u, c -> num(c, "videoType") != 1 && eq(c, "subject_id", r.i("subjectId"))), r));
        });
        on("course/getCourseBySubjectWeb", r -> {
            JsonObject u = r.user();
            return obj("list", list(courses(u, c -> num(c, "videoType") != 1 && eq(c, "subject_id", r.i("subjectId"))
                    && (r.i("categoryId") == 0 || eq(c, "categoryId", r.i("categoryId"))))));
        });
        on("course/getCourseDetail", r -> {
            JsonObject u = r.user();
            JsonObject c = visit(u, r.need("courseId"));
            JsonObject v = courseView(c, u);
            List<JsonObject> msgs = new ArrayList<>();
            for (JsonObject m : rows("leaveMsgs", m -> eq(m, "course_id", str(c, "course_id")))) {
                msgs.add(withUser(m, str(m, "user_id")));
            }
            Collections.reverse(msgs);
            return obj("courseDetail", v, "list", page(msgs, r), "buyHistory", v.get("buyHistory"),
                    "teacher_content", c.get("teacher_content"), "isVideo", c.get("isVideo"));
        });
        on("course/getCourseDetailWeb", r -> {
            JsonObject u = r.user();
            JsonObject c = visit(u, r.need("courseId"));
            JsonObject v = courseView(c, u);
            JsonObject hw = last(rows("homework", h -> eq(h, "user_id", id(u)) && eq(h, "course_id", str(c, "course_id"))));
            return obj("course", v, "buyHistory", v.get("buyHistory"), "isVideo", c.get("isVideo"),
                    "teacher_content", c.get("teacher_content"), "courseCatalogList", c.get("courseCatalogList"),
                    "homework_image", c.get("homework_image"), "homeworkHistory", hw == null ? 0 : 1,
                    "courseHomework", hw == null ? null : obj("title", str(hw, "title"), "context", str(hw, "context")),
                    "image_list", hw == null ? new JsonArray() : hw.get("image_list"));
        });
        on("course/searchCourse", r -> {
            JsonObject u = r.user();
            String q = r.has("courseName") ? r.s("courseName") : "";
            return list(courses(u, c -> str(c, "course_name").contains(q) || str(c, "title").contains(q)));
        });
        on("course/getCourseTypeById", r -> {
            r.user();
            JsonObject c = must("courses", "course_id", r.need("courseId"), "课程");
            return obj("course_id", str(c, "course_id"), "videoType", c.get("videoType"));
        });
        on("course/setFavourite", r -> {
            JsonObject u = r.user();
            String cid = str(must("courses", "course_id", r.need("courseId"), "课程"), "course_id");
            if (favourite(u, cid) == null) {
                col("favourites").add(obj("id", String.valueOf(++seq), "user_id", id(u), "course_id", cid, "add_time", now()));
            }
            return null;
        });
        on("course/getFavouriteList", r -> {
            JsonObject u = r.user();
            return obj("list", list(courses(u, c -> favourite(u, str(c, "course_id")) != null)));
        });
        on("course/deleteFavourite", r -> {
            JsonObject u = r.user();
            if (remove("favourites", f -> eq(f, "user_id", id(u))
                    && (eq(f, "course_id", r.s("courseId")) || r.has("id") && eq(f, "id", r.s("id")))) == 0) {
                throw new Fail(404, "没有收藏这门课程");
            }
            return null;
        });
        on("course/deleteAllFavourite", r -> {
            JsonObject u = r.user();
            remove("favourites", f -> eq(f, "user_id", id(u)));
            return null;
        });
        on("course/getBuyCourseList", r -> {
            JsonObject u = r.user();
            return obj("list", page(courses(u, c -> paid(u, 1, str(c, "course_id"))), r));
        });
        on("course/getCourseHistoryList", r -> {
            JsonObject u = r.user();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject h : rows("history", h -> eq(h, "user_id", id(u)))) {
                l.add(0, courseView(find("courses", "course_id", str(h, "course_id")), u));
            }
            return obj("list", list(l));
        });
        on("course/deleteHistoryList", r -> {
            JsonObject u = r.user();
            remove("history", h -> eq(h, "user_id", id(u)));
            return null;
        });
        on("course/addCourseComment", r -> {
            JsonObject u = r.user();
            must("courses", "course_id", r.need("courseId"), "课程");
            col("leaveMsgs").add(obj("id", String.valueOf(++seq), "course_id", r.s("courseId"), "user_id", id(u),
                    "context", r.need("context"), "add_time", now()));
            return null;
        });
        on("course/getHomeworkList", r -> {
            JsonObject u = r.user();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject h : rows("homework", h -> eq(h, "user_id", id(u)))) {
                JsonObject c = find("courses", "course_id", str(h, "course_id"));
                JsonObject v = copy(h);
                v.addProperty("homework", c == null ? str(h, "title") : str(c, "homework"));
                v.add("homework_image", c == null ? new JsonArray() : c.get("homework_image"));
                l.add(0, v);
            }
            return obj("list", page(l, r));
        });
        on("course/addHomework", r -> {
            JsonObject u = r.user();
            if (r.has("courseId")) {
                must("courses", "course_id", r.s("courseId"), "课程");
            }
            col("homework").add(obj("id", String.valueOf(++seq), "user_id", id(u), "course_id", r.s("courseId"),
                    "title", r.s("title"), "context", r.s("context"), "image_list", images(r), "add_time", now()));
            return null;
        });
        on("friend/getCourseCommentList", r -> {
            JsonObject u = r.user();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : rows("comments", c -> num(c, "type") == 1 && eq(c, "other_id", r.s("otherId"))
                    && str(c, "parent_id").isEmpty())) {
                JsonObject v = withUser(c, str(c, "user_id"));
                v.add("replyList", list(replies(c)));
                l.add(0, v);
            }
            return obj("list", page(l, r));
        });

        // 圈子
        on("friend/addTopic", r -> {
            JsonObject u = r.user();
            col("topics").add(obj("topic_id", ++seq, "user_id", id(u), "topic_type", r.need("topicType"),
                    "topic_title", r.s("topicTitle"), "topic_context", r.s("topicContext"),
                    "whoCan", r.has("whoCan") ? r.s("whoCan") : "0", "remindDate", r.s("remindDate"),
                    "address", r.s("address"), "image_list", images(r), "add_time", now(), "is_ad", 0, "url", "",
                    "_praise", new JsonArray()));
            return null;
        });
        on("friend/getFriendTopic", r -> {
            JsonObject u = r.user();
            return obj("list", page(topics(u, t -> eq(t, "topic_type", "1") && visible(t, u)), r));
        });
        on("friend/getDiaryList", r -> {
            JsonObject u = r.user();
            return obj("list", page(topics(u, t -> eq(t, "topic_type", r.i("topic_type")) && eq(t, "user_id", id(u))), r));
        });
        on("friend/deleteTopic", r -> {
            JsonObject u = r.user();
            String id = r.need("topicId");
            if (remove("topics", t -> eq(t, "topic_id", id) && eq(t, "user_id", id(u))) == 0
                    && remove("comments", c -> eq(c, "comment_id", id) && eq(c, "user_id", id(u))) == 0) {
                throw new Fail(404, "内容不存在或不能删除");
            }
            return null;
        });
        on("friend/addPraise", r -> {
            JsonObject u = r.user();
            JsonObject t = must("topics", "topic_id", r.need("otherId"), "动态");
            add(t, "_praise", id(u));
            notify(t, u, "赞了你的动态");
            return null;
        });
        on("friend/deletePraise", r -> {
            JsonObject u = r.user();
            JsonArray a = arr(must("topics", "topic_id", r.need("otherId"), "动态"), "_praise");
            a.remove(new JsonPrimitive(id(u)));
            return null;
        });
        on("friend/addComment", r -> {
            JsonObject u = r.user();
            int type = r.i("type");
            JsonObject target = type == 1 ? must("courses", "course_id", r.need("otherId"), "课程")
                    : must("topics", "topic_id", r.need("otherId"), "动态");
            String id = String.valueOf(++seq);
            String content = r.need("content");
            col("comments").add(obj("comment_id", id, "type", type, "other_id", r.s("otherId"),
                    "parent_id", r.has("parentId") ? r.s("parentId") : "", "user_id", id(u),
                    "to_user_id", r.has("toUserId") ? r.s("toUserId") : "", "content", content, "add_time", now()));
            if (type != 1) {
                notify(target, u, "评论了你的动态：" + content);
            }
            return obj("comment_id", id);
        });
        on("friend/deleteComment", r -> {
            JsonObject u = r.user();
            JsonObject c = must("comments", "comment_id", r.need("commentId"), "评论");
            JsonObject t = num(c, "type") == 1 ? null : find("topics", "topic_id", str(c, "other_id"));
            if (!eq(c, "user_id", id(u)) && (t == null || !eq(t, "user_id", id(u)))) {
                throw new Fail(403, "不能删除别人的评论");
            }
            remove("comments", x -> x == c || eq(x, "parent_id", str(c, "comment_id")));
            return null;
        });
        on("friend/getFriendCover", r -> {
            JsonObject u = r.user();
            return obj("img", u.has("_cover") ? str(u, "_cover") : "/files/cover.png");
        });
        on("friend/uploadCover", r -> {
            r.user().addProperty("_cover", r.need("file"));
            return null;
        });

        // 问答
        on("friend/questionList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject q : rows("questions", q -> true)) {
                l.add(0, obj("question", withUser(q, str(q, "user_id")), "answers", answers(q)));
            }
            return page(l, r);
        });
        on("friend/putQuestion", r -> {
            JsonObject u = r.user();
            col("questions").add(obj("id", ++seq, "user_id", id(u), "content", r.need("content"), "create_time", now()));
            return null;
        });
        on("friend/putAnswer", r -> {
            JsonObject u = r.user();
            JsonObject q = must("questions", "id", r.need("questionId"), "问题");
            col("answers").add(obj("id", ++seq, "question_id", q.get("id"), "from_user_id", id(u),
                    "to_user_id", r.has("toUserId") ? r.s("toUserId") : str(q, "user_id"), "content", r.need("content"),
                    "create_time", now()));
            return null;
        });
        on("friend/answerList", r -> answers(must("questions", "id", r.need("questionId"), "问题")));
        on("friend/delQuestionById", r -> {
            JsonObject q = must("questions", "id", r.need("questionId"), "问题");
            remove("questions", x -> x == q);
            remove("answers", a -> eq(a, "question_id", str(q, "id")));
            return null;
        });
        on("friend/delAnswerById", r -> {
            JsonObject a = must("answers", "id", r.need("answerId"), "回答");
            remove("answers", x -> x == a);
            return null;
        });

        // 测评与兴趣
        on("interest/getQuestions", r -> {
            JsonObject u = r.user();
            JsonObject a = must("assessments", "type", r.i("type"), "测评");
            JsonObject v = copy(a);
            v.addProperty("need_pay", needPay(u, a) ? 1 : 0);
            return v;
        });
        on("interest/addAnswer", r -> {
            JsonObject u = r.user();
            JsonObject a = must("assessments", "type", r.i("type"), "测评");
            if (needPay(u, a)) {
                throw new Fail(402, "请先购买测评");
            }
            JsonObject res = score(a, r.need("answer"));
            remove("results", x -> eq(x, "user_id", id(u)) && eq(x, "type", r.i("type")));
            JsonObject saved = copy(res);
            saved.addProperty("user_id", id(u));
            saved.addProperty("type", r.i("type"));
            col("results").add(saved);
            return res;
        });
        on("interest/getAnswerHistory", r -> {
            JsonObject u = r.user();
            JsonObject res = first("results", x -> eq(x, "user_id", id(u)) && eq(x, "type", r.i("type")));
            return res == null ? new JsonObject() : res;
        });
        on("interest/getInterestTopicList", r -> {
            r.user();
            return obj("list", page(rows("interestTopics", o -> true), r));
        });
        on("interest/getInterestPassList", r -> {
            JsonObject u = r.user();
            List<JsonObject> l = new ArrayList<>();
            boolean open = true;
            for (JsonObject p : rows("mandala", p -> true)) {
                l.add(obj("id", p.get("id"), "name", str(p, "name"), "status", open ? 1 : 0));
                open = passed(u, p);
            }
            return obj("list", page(l, r));
        });
        on("interest/getGuanQiaList", r -> {
            JsonObject u = r.user();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : rows("mandala", p -> eq(p, "type", r.i("type")))) {
                l.add(obj("id", p.get("id"), "type", p.get("type"), "name", str(p, "name"), "pass_history", passed(u, p) ? 1 : 0));
            }
            return l;
        });
        on("interest/getGuanQiaById", r -> {
            r.user();
            JsonObject p = must("mandala", "id", r.need("id"), "关卡");
            return obj("manDitu", p.get("manDitu"), "manGuanqia", p.get("manGuanqia"));
        });
        on("interest/getImageById", r -> obj("image", str(must("rules", "id", r.need("id"), "图片"), "image")));
        on("interest/addPassLog", r -> {
            JsonObject u = r.user();
            JsonObject p = must("mandala", "id", r.need("pass_id"), "关卡");
            if (!passed(u, p)) {
                col("passLogs").add(obj("user_id", id(u), "pass_id", p.get("id")));
            }
            return null;
        });
        on("interest/getManZuoPinList", r -> {
            JsonObject u = r.user();
            return list(rows("productions", o -> eq(o, "user_id", id(u)) && (!r.has("id") || eq(o, "dId", r.s("id")))));
        });
        on("interest/addManZuoPin", r -> {
            JsonObject u = r.user();
            JsonObject map = null;
            for (JsonObject p : rows("mandala", p -> true)) {
                for (JsonElement e : p.getAsJsonArray("manDitu")) {
                    map = eq(e.getAsJsonObject(), "id", r.need("dId")) ? e.getAsJsonObject() : map;
                }
            }
            if (map == null) {
                throw new Fail(404, "底图不存在");
            }
            JsonObject w = obj("id", String.valueOf(++seq), "user_id", id(u), "dId", r.s("dId"),
                    "img", r.has("file") ? r.s("file") : str(map, "img"), "answer1", r.s("answer1"), "answer2", r.s("answer2"),
                    "answer3", r.s("answer3"), "answer4", r.s("answer4"), "add_time", now());
            col("productions").add(w);
            return w;
        });
        on("interest/getMemoryList", r -> {
            JsonObject u = r.user();
            List<JsonObject> l = rows("memos", m -> eq(m, "user_id", id(u)));
            Collections.reverse(l);
            return obj("list", page(l, r));
        });
        on("interest/saveMemory", r -> {
            JsonObject u = r.user();
            JsonObject m;
            if (r.has("id")) {
                m = must("memos", "id", r.s("id"), "备忘");
                if (!eq(m, "user_id", id(u))) {
                    throw new Fail(403, "不是你的备忘");
                }
            } else {
                m = obj("id", String.valueOf(++seq), "user_id", id(u));
                col("memos").add(m);
            }
            m.addProperty("content", r.need("content"));
            m.addProperty("add_time", now());
            return null;
        });
        on("interest/saveEvaluateAnswer", r -> {
            JsonObject u = r.user();
            JsonArray given = json(r.need("answer")).getAsJsonArray();
            for (JsonElement e : given) {
                JsonObject item = find("evaluateItems", "content", str(e.getAsJsonObject(), "content"));
                e.getAsJsonObject().addProperty("explain", item == null ? "" : str(item, "explain"));
            }
            String date = r.need("date");
            remove("evaluations", x -> eq(x, "user_id", id(u)) && eq(x, "date", date));
            col("evaluations").add(obj("user_id", id(u), "date", date, "list", given));
            return null;
        });
        on("interest/getEvaluateDateList", r -> {
            JsonObject u = r.user();
            List<String> dates = new ArrayList<>();
            for (JsonObject e : rows("evaluations", x -> eq(x, "user_id", id(u)))) {
                dates.add(str(e, "date"));
            }
            String month = new SimpleDateFormat("yyyy-MM").format(new Date());
            if (!dates.contains(month)) {
                dates.add(month);
            }
            dates.sort(Comparator.reverseOrder());
            return dates;
        });
        on("interest/getEvaluateAnswer", r -> {
            JsonObject u = r.user();
            JsonObject e = first("evaluations", x -> eq(x, "user_id", id(u)) && eq(x, "date", r.need("date")));
            return obj("list", e == null ? col("evaluateItems") : e.get("list"), "isPublish", e == null ? 0 : 1);
        });
        on("interest/getThink", r -> {
            r.user();
            return col("meditation");
        });
        on("interest/getSchoolList", r -> {
            JsonObject u = r.user();
            return list(rows("schools", s -> strs(u, "_schools").contains(str(s, "school_id"))));
        });
        on("interest/deleteSchool", r -> {
            JsonObject u = r.user();
            if (!arr(u, "_schools").remove(new JsonPrimitive(r.need("school_id")))) {
                throw new Fail(404, "没有绑定这所学校");
            }
            return null;
        });
        on("interest/getSameClass", r -> {
            JsonObject u = r.user();
            return children(rows("users", s -> s != u && num(s, "role_type") == 1 && s.has("className")
                    && eq(s, "school_id", str(u, "school_id")) && eq(s, "className", str(u, "className"))));
        });

        // 签到
        on("sign/getMoodList", r -> {
            r.user();
            return col("moods");
        });
        on("sign/addSign", r -> {
            JsonObject u = r.user();
            String today = day(new Date());
            if (first("signs", s -> eq(s, "user_id", id(u)) && eq(s, "date", today)) != null) {
                throw new Fail(400, "今天已经签到过了");
            }
            col("signs").add(obj("user_id", id(u), "date", today, "mood_id", r.i("moodId"), "add_time", now()));
            u.addProperty("score", num(u, "score") + 5);
            return null;
        });
        on("sign/getSingLog", r -> {
            JsonObject u = r.user();
            Calendar cal = Calendar.getInstance();
            String month = new SimpleDateFormat("yyyy-MM").format(cal.getTime());
            int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
            JsonArray list = new JsonArray();
            int count = 0;
            for (int d = 1; d <= days; d++) {
                String date = month + "-" + two(d);
                JsonObject s = first("signs", x -> eq(x, "user_id", id(u)) && eq(x, "date", date));
                count += s == null ? 0 : 1;
                list.add(obj("add_time", date, "mood_id", s == null ? 0 : num(s, "mood_id")));
            }
            String today = day(cal.getTime());
            return obj("mouthCount", count, "thisMouthCount", days, "thisMouthList", list,
                    "sing_history", first("signs", x -> eq(x, "user_id", id(u)) && eq(x, "date", today)) == null ? 0 : 1);
        });

        // 目标与总结
        on("summary/updateTermGoal", r -> {
            JsonObject u = r.user();
            JsonObject g = first("termGoals", x -> eq(x, "user_id", id(u)) && eq(x, "title", r.need("title")));
            if (g == null) {
                g = obj("id", ++seq, "user_id", id(u), "title", r.s("title"));
                col("termGoals").add(g);
            }
            g.addProperty("context", r.need("context"));
            return null;
        });
        on("summary/getTermGoalList", r -> {
            JsonObject u = r.user();
            return list(rows("termGoals", x -> eq(x, "user_id", id(u))));
        });
        on("summary/updateUserGoals", r -> {
            JsonObject u = r.user();
            JsonObject g = must("userGoals", "id", r.need("id"), "目标");
            if (!eq(g, "user_id", id(u))) {
                throw new Fail(403, "不是你的目标");
            }
            g.addProperty("status", 1);
            return null;
        });
        on("summary/addUserGoals", r -> {
            JsonObject u = r.user();
            String date = r.has("date") ? r.s("date").replaceAll("-(\\d)$", "-0$1") : new SimpleDateFormat("yyyy-MM").format(new Date());
            JsonObject g = first("userGoals", x -> eq(x, "user_id", id(u)) && eq(x, "date", date));
            if (g == null) {
                g = obj("id", ++seq, "user_id", id(u), "date", date, "status", 0, "context_zj", "");
                col("userGoals").add(g);
            }
            g.addProperty("context", r.need("context"));
            if (r.has("context_zj")) {
                g.addProperty("context_zj", r.s("context_zj"));
            }
            return null;
        });
        on("summary/getUserGoalsList", r -> {
            JsonObject u = r.user();
            List<JsonObject> l = rows("userGoals", x -> eq(x, "user_id", id(u)));
            l.sort(Comparator.comparing((JsonObject x) -> str(x, "date")).reversed());
            List<JsonObject> months = new ArrayList<>();
            for (JsonElement e : page(l, r)) {
                JsonObject v = copy(e.getAsJsonObject());
                v.addProperty("mouth", String.valueOf(Integer.parseInt(str(v, "date").substring(5))));
                months.add(v);
            }
            return byYear(months, "date");
        });

        // 成绩
        on("student/gradeResult", r -> monthTotals(r.user(), r.need("year")));
        on("student/gradeDetails", r -> subjectScores(r.user(), r.need("year"), r.i("month")));
        on("student/gradeEntry", r -> {
            JsonObject u = r.user();
            String[] ids = r.need("subjectIds").split(",");
            String[] scores = r.need("fractions").split(",");
            if (ids.length != scores.length) {
                throw new Fail(400, "科目与分数个数不一致");
            }
            String year = r.need("year");
            int month = r.i("month");
            for (int i = 0; i < ids.length; i++) {
                String sid = ids[i].trim();
                must("gradeSubjects", "subject_id", sid, "科目");
                remove("grades", g -> eq(g, "user_id", id(u)) && eq(g, "year", year) && num(g, "month") == month
                        && eq(g, "subject_id", sid));
                col("grades").add(obj("user_id", id(u), "year", year, "month", month, "subject_id", Integer.parseInt(sid),
                        "fraction", Double.parseDouble(scores[i].trim())));
            }
            return null;
        });
        on("student/evaluationResponse", r -> {
            must("parentSays", "id", r.need("parentSayId"), "寄语").addProperty("student_content", r.need("studentContent"));
            return null;
        });

        // 家长寄语与孩子
        on("interaction/getParentSayList", r -> {
            JsonObject child = child(r.user(), r.s("child_id"));
            List<JsonObject> l = rows("parentSays", x -> eq(x, "child_id", id(child)));
            l.sort(Comparator.comparing((JsonObject x) -> str(x, "date")).reversed());
            List<JsonObject> months = new ArrayList<>();
            for (JsonObject x : l) {
                JsonObject v = copy(x);
                v.addProperty("mouth", String.valueOf(Integer.parseInt(str(x, "date").substring(5))));
                months.add(v);
            }
            return byYear(months, "date");
        });
        on("interaction/addParentSay", r -> {
            JsonObject u = r.user();
            JsonObject child = child(u, r.need("child_id"));
            String date = r.need("date");
            JsonArray values = json(r.need("value")).getAsJsonArray();
            remove("parentSays", x -> eq(x, "parent_id", id(u)) && eq(x, "child_id", id(child)) && eq(x, "date", date));
            col("parentSays").add(obj("id", String.valueOf(++seq), "parent_id", id(u), "child_id", id(child), "date", date,
                    "value", values, "context", r.s("context"), "student_content", ""));
            return null;
        });
        on("sound/getChildList", r -> {
            JsonObject u = r.user();
            return children(rows("users", s -> num(u, "role_type") == 1 ? s == u : strs(u, "_children").contains(id(s))));
        });
        on("sound/getSoundLibList", r -> {
            JsonObject child = child(r.user(), r.s("child_id"));
            JsonArray l = new JsonArray();
            boolean open = true;
            for (JsonObject s : rows("sounds", s -> true)) {
                boolean byChild = soundAnswer(child, s, true) != null;
                boolean byParent = soundAnswer(child, s, false) != null;
                int type = byChild && byParent ? 1 : byParent ? 2 : byChild ? 3 : 4;
                l.add(obj("id", s.get("id"), "type", type, "name", str(s, "name"), "can_click", open ? 1 : 0));
                open = byChild && byParent;
            }
            return l;
        });
        on("sound/getSoundDetail", r -> {
            JsonObject u = r.user();
            JsonObject child = child(u, r.s("child_id"));
            JsonObject s = must("sounds", "id", r.need("sound_id"), "声音");
            JsonObject a = soundAnswer(child, s, u == child);
            if (a != null) {
                return a.get("list");
            }
            JsonArray l = new JsonArray();
            for (JsonElement q : s.getAsJsonArray("questions")) {
                l.add(obj("question", q.getAsString(), "answer", ""));
            }
            return l;
        });
        on("sound/addSoundAnswer", r -> {
            JsonObject u = r.user();
            JsonObject child = child(u, r.s("child_id"));
            JsonObject s = must("sounds", "id", r.need("sound_id"), "声音");
            JsonArray given = json(r.need("answer")).getAsJsonArray();
            remove("soundAnswers", a -> eq(a, "child_id", id(child)) && eq(a, "sound_id", str(s, "id")) && eq(a, "by_child", u == child));
            col("soundAnswers").add(obj("child_id", id(child), "sound_id", s.get("id"), "by_child", u == child, "list", given));
            return null;
        });

        // 消息
        on("message/getNoticeContactList", r -> {
            JsonObject u = r.user();
            Map<String, JsonObject> talks = new LinkedHashMap<>();
            for (JsonObject m : rows("messages", m -> eq(m, "kind", "chat") && (eq(m, "to_user_id", id(u)) || eq(m, "from_user_id", id(u))))) {
                String other = eq(m, "to_user_id", id(u)) ? str(m, "from_user_id") : str(m, "to_user_id");
                JsonObject o = find("users", "id", other);
                JsonObject t = talks.remove(other);
                int unread = (t == null ? 0 : num(t, "message_count")) + (eq(m, "to_user_id", id(u)) && !isRead(m, u) ? 1 : 0);
                talks.put(other, obj("id", other, "name", name(o), "icon", str(o, "icon"), "show_text", str(m, "context"),
                        "add_time", str(m, "add_time"), "message_count", unread));
            }
            List<JsonObject> list = new ArrayList<>(talks.values());
            Collections.reverse(list);
            return obj("noticeList", list(list), "systemMessage", summary(u, "system"), "friendMessage", summary(u, "friend"));
        });
        on("message/getNewMessage", r -> {
            JsonObject u = r.user();
            int n = rows("messages", m -> mine(m, u) && !isRead(m, u)).size();
            return obj("have_new", n > 0 ? 1 : 0, "have_count", n);
        });
        on("message/getNoticeDetailById", r -> {
            JsonObject u = r.user();
            int type = r.i("type");
            String other = r.has("friend_id") ? r.s("friend_id") : r.s("id");
            JsonObject o = type == 1 ? must("users", "id", other, "联系人") : null;
            String kind = type == 1 ? "chat" : type == 2 ? "system" : "friend";
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : rows("messages", m -> eq(m, "kind", kind) && (o == null ? mine(m, u)
                    : eq(m, "from_user_id", id(u)) && eq(m, "to_user_id", id(o)) || eq(m, "from_user_id", id(o)) && eq(m, "to_user_id", id(u))))) {
                boolean sent = eq(m, "from_user_id", id(u));
                l.add(obj("id", m.get("id"), "context", str(m, "context"), "add_time", str(m, "add_time"), "type", sent ? 1 : 2,
                        "send_icon", str(u, "icon"), "recive_icon", o == null ? "" : str(o, "icon"), "recive_id", other));
                if (!sent) {
                    markRead(m, u);
                }
            }
            return obj("list", page(l, r));
        });
        on("message/addNoticeContactMessage", r -> {
            JsonObject u = r.user();
            JsonObject to = must("users", "id", r.need("friend_id"), "联系人");
            col("messages").add(obj("id", ++seq, "kind", "chat", "type", r.i("type"), "from_user_id", id(u), "to_user_id", id(to),
                    "context", r.need("context"), "add_time", now(), "read", 0));
            return null;
        });
    }

    // ---- 账号与关系 ----

    private JsonObject login(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, id(u));
        return obj("token", token, "userInfo", u);
    }

    private JsonObject checkPassword(String phone, String password) {
        JsonObject u = find("users", "phone", phone);
        if (u == null || !eq(u, "_password", password)) {
            throw new Fail(400, "手机号或密码错误");
        }
        return u;
    }

    private String checkCaptcha(Req r) {
        String phone = r.need("phone");
        if (!r.need("code").equals(captchas.get(phone))) {
            throw new Fail(400, "验证码错误");
        }
        if (!r.need("password").equals(r.s("repassword"))) {
            throw new Fail(400, "两次输入的密码不一致");
        }
        captchas.remove(phone);
        return phone;
    }

    /** kind 1 binds children by their students' codes, kind 2 binds schools by their codes. */
    private void bind(JsonObject u, String codes, int kind) {
        for (String code : codes.split(",")) {
            if (!code.trim().isEmpty()) {
                JsonObject x = kind == 1 ? must("users", "sysCode", code.trim(), "孩子") : must("schools", "sysCode", code.trim(), "学校");
                add(u, kind == 1 ? "_children" : "_schools", kind == 1 ? id(x) : str(x, "school_id"));
            }
        }
    }

    /** The given child of a parent, or the user itself when no child is named. */
    private JsonObject child(JsonObject u, String childId) {
        if (childId == null || childId.isEmpty() || childId.equals(id(u))) {
            return u;
        }
        JsonObject c = must("users", "id", childId, "孩子");
        if (!strs(u, "_children").contains(childId) && num(u, "role_type") < 5) {
            throw new Fail(403, "不是你的孩子");
        }
        return c;
    }

    private JsonArray children(List<JsonObject> users) {
        JsonArray a = new JsonArray();
        for (JsonObject s : users) {
            JsonObject v = copy(s);
            v.addProperty("user_id", id(s));
            a.add(v);
        }
        return a;
    }

    private JsonObject withUser(JsonObject o, String userId) {
        JsonObject v = copy(o);
        JsonObject u = find("users", "id", userId);
        v.addProperty("name", u == null ? "" : str(u, "name"));
        v.addProperty("nick_name", u == null ? "" : str(u, "nick_name"));
        v.addProperty("icon", u == null ? "" : str(u, "icon"));
        return v;
    }

    private String name(JsonObject u) {
        return u == null ? "" : str(u, "nick_name").isEmpty() ? str(u, "name") : str(u, "nick_name");
    }

    private JsonObject ranking(JsonObject u) {
        JsonObject res = new JsonObject();
        JsonArray mine = new JsonArray();
        String[] keys = {"dayList", "weekList", "monthList"};
        int[] days = {1, 7, 30};
        for (int k = 0; k < keys.length; k++) {
            int span = days[k];
            List<JsonObject> l = rows("users", s -> num(s, "role_type") == 1 && s.has("phone"));
            l.sort(Comparator.comparingInt((JsonObject s) -> gained(s, span)).thenComparingInt(s -> num(s, "score")).reversed());
            JsonArray ranked = new JsonArray();
            JsonObject me = copy(u);
            me.addProperty("rank", 0);
            me.addProperty("value", gained(u, span));
            for (int i = 0; i < l.size(); i++) {
                JsonObject v = copy(l.get(i));
                v.addProperty("rank", i + 1);
                v.addProperty("value", gained(l.get(i), span));
                ranked.add(v);
                if (l.get(i) == u) {
                    me = v;
                }
            }
            res.add(keys[k], ranked);
            mine.add(me);
        }
        res.add("oureList", mine);
        return res;
    }

    /** Points from sign-ins (5 each) in the last days days. */
    private int gained(JsonObject u, int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1 - days);
        String from = day(c.getTime());
        return 5 * rows("signs", s -> eq(s, "user_id", id(u)) && str(s, "date").compareTo(from) >= 0).size();
    }

    // ---- 课程 ----

    private List<JsonObject> courses(JsonObject u, Predicate<JsonObject> f) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : rows("courses", f)) {
            l.add(courseView(c, u));
        }
        return l;
    }

    /** A course with this user's state: buyHistory 0 free, 1 bought, 2 to buy; favourite_history 0/1. */
    private JsonObject courseView(JsonObject c, JsonObject u) {
        JsonObject v = copy(c);
        String id = str(c, "course_id");
        v.addProperty("buyHistory", Double.parseDouble(str(c, "source_price")) <= 0 ? 0 : paid(u, 1, id) ? 1 : 2);
        v.addProperty("favourite_history", favourite(u, id) == null ? 0 : 1);
        return v;
    }

    private JsonObject visit(JsonObject u, String courseId) {
        JsonObject c = must("courses", "course_id", courseId, "课程");
        c.addProperty("page_viewcount", num(c, "page_viewcount") + 1);
        remove("history", h -> eq(h, "user_id", id(u)) && eq(h, "course_id", courseId));
        col("history").add(obj("user_id", id(u), "course_id", courseId, "add_time", now()));
        return c;
    }

    private JsonObject favourite(JsonObject u, String courseId) {
        return first("favourites", f -> eq(f, "user_id", id(u)) && eq(f, "course_id", courseId));
    }

    private List<JsonObject> replies(JsonObject parent) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : rows("comments", c -> eq(c, "parent_id", str(parent, "comment_id")))) {
            l.add(reply(c));
        }
        return l;
    }

    private JsonObject reply(JsonObject c) {
        JsonObject v = copy(c);
        v.addProperty("user_name", name(find("users", "id", str(c, "user_id"))));
        v.addProperty("to_user_name", name(find("users", "id", str(c, "to_user_id"))));
        return v;
    }

    // ---- 支付 ----

    private JsonObject order(JsonObject u, int biz, String objectId, Req r) {
        JsonObject o = obj("no", "YS" + (++seq), "user_id", id(u), "bizType", biz, "objectId", objectId,
                "amount", r.d("amount"), "num", r.i("num"), "name", r.s("name"), "phone", r.s("phone"),
                "subject", r.s("subject"), "paid", false, "add_time", now());
        col("orders").add(o);
        return o;
    }

    private boolean paid(JsonObject u, int biz, String objectId) {
        return u != null && first("orders", o -> eq(o, "user_id", id(u)) && num(o, "bizType") == biz
                && eq(o, "objectId", objectId) && o.get("paid").getAsBoolean()) != null;
    }

    private JsonObject recruit(JsonObject o) {
        JsonObject v = copy(o);
        v.addProperty("size", rows("orders", x -> num(x, "bizType") == 3 && eq(x, "objectId", str(o, "fileEntryId"))
                && (x.get("paid").getAsBoolean() || x.get("amount").getAsDouble() <= 0)).size());
        return v;
    }

    private JsonObject read(JsonObject o) {
        o.addProperty("readCount", num(o, "readCount") + 1);
        return o;
    }

    // ---- 圈子与问答 ----

    private List<JsonObject> topics(JsonObject u, Predicate<JsonObject> f) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject t : rows("topics", f)) {
            JsonObject v = withUser(t, str(t, "user_id"));
            List<JsonObject> comments = new ArrayList<>();
            for (JsonObject c : rows("comments", c -> num(c, "type") != 1 && eq(c, "other_id", str(t, "topic_id")))) {
                comments.add(reply(c));
            }
            v.add("comment_list", list(comments));
            JsonArray praise = new JsonArray();
            for (String id : strs(t, "_praise")) {
                JsonObject p = find("users", "id", id);
                if (p != null) {
                    praise.add(obj("user_id", id, "name", str(p, "name"), "nick_name", str(p, "nick_name"), "icon", str(p, "icon")));
                }
            }
            v.add("pariseList", praise);
            v.addProperty("praise_history", strs(t, "_praise").contains(id(u)) ? 1 : 0);
            l.add(0, v);
        }
        return l;
    }

    /** whoCan: 0 all, 1 only the author, else the codes of the groups joined: 2 teachers, 3 students, 4 parents. */
    private boolean visible(JsonObject t, JsonObject u) {
        int role = num(u, "role_type");
        String who = str(t, "whoCan");
        return eq(t, "user_id", id(u)) || who.isEmpty() || who.equals("0") || who.contains("2") && role >= 5
                || who.contains("3") && role == 1 || who.contains("4") && role >= 2 && role <= 4;
    }

    private void notify(JsonObject target, JsonObject from, String text) {
        if (!eq(target, "user_id", id(from))) {
            col("messages").add(obj("id", ++seq, "kind", "friend", "from_user_id", id(from), "to_user_id", str(target, "user_id"),
                    "context", name(from) + text, "add_time", now(), "read", 0));
        }
    }

    private JsonArray answers(JsonObject q) {
        JsonArray a = new JsonArray();
        for (JsonObject x : rows("answers", x -> eq(x, "question_id", str(q, "id")))) {
            a.add(withUser(x, str(x, "from_user_id")));
        }
        return a;
    }

    // ---- 消息 ----

    private boolean mine(JsonObject m, JsonObject u) {
        return eq(m, "to_user_id", id(u)) || eq(m, "to_user_id", "*");
    }

    private boolean isRead(JsonObject m, JsonObject u) {
        return eq(m, "to_user_id", "*") ? strs(m, "_readBy").contains(id(u)) : num(m, "read") == 1;
    }

    private void markRead(JsonObject m, JsonObject u) {
        if (eq(m, "to_user_id", "*")) {
            add(m, "_readBy", id(u));
        } else {
            m.addProperty("read", 1);
        }
    }

    private JsonObject summary(JsonObject u, String kind) {
        List<JsonObject> l = rows("messages", m -> eq(m, "kind", kind) && mine(m, u));
        if (l.isEmpty()) {
            return null;
        }
        JsonObject m = l.get(l.size() - 1);
        int unread = 0;
        for (JsonObject x : l) {
            unread += isRead(x, u) ? 0 : 1;
        }
        return obj("id", kind, "show_text", str(m, "context"), "add_time", str(m, "add_time"), "message_count", unread);
    }

    // ---- 测评与兴趣 ----

    private boolean needPay(JsonObject u, JsonObject a) {
        return a.get("price").getAsDouble() > 0 && !paid(u, 2, str(a, "type"));
    }

    /** Scores an answer string as the test screens build it. */
    private JsonObject score(JsonObject a, String ans) {
        int type = num(a, "type");
        JsonObject res = new JsonObject();
        if (type <= 2) {
            int yes = ans.replaceAll("[^1]", "").length();
            for (JsonElement e : a.getAsJsonArray("_results")) {
                if (yes <= num(e.getAsJsonObject(), "max")) {
                    res.addProperty("answer_title", str(e.getAsJsonObject(), "answer_title"));
                    res.addProperty("answer_content", str(e.getAsJsonObject(), "answer_content"));
                    break;
                }
            }
        } else if (type == 3) {
            String letters = "RIASEC";
            int[] sum = new int[6];
            for (String group : ans.split("-")) {
                String[] s = group.split(",");
                for (int j = 0; j < s.length && j < 6; j++) {
                    sum[j] += s[j].trim().isEmpty() ? 0 : Integer.parseInt(s[j].trim());
                }
            }
            List<Integer> order = new ArrayList<>(Arrays.asList(0, 1, 2, 3, 4, 5));
            order.sort((x, y) -> sum[y] - sum[x]);
            JsonArray titles = new JsonArray();
            JsonArray texts = new JsonArray();
            for (int k = 0; k < 3; k++) {
                String text = str(a, "work_test_" + Character.toLowerCase(letters.charAt(order.get(k))));
                titles.add(text.split("：")[0]);
                texts.add(text);
            }
            res.add("work_test_title", titles);
            res.add("work_test_answer", texts);
        } else if (type == 4) {
            JsonArray groups = a.getAsJsonArray("_groups");
            double[] g = new double[groups.size()];
            double total = 0;
            for (int i = 0; i < ans.length(); i++) {
                if (ans.charAt(i) != '0') {
                    g[i % g.length]++;
                    total++;
                }
            }
            JsonArray per = new JsonArray();
            List<Integer> order = new ArrayList<>();
            for (int i = 0; i < g.length; i++) {
                per.add(obj("context", str(groups.get(i).getAsJsonObject(), "title"), "per", total == 0 ? 0 : Math.round(1000 * g[i] / total) / 10.0));
                order.add(i);
            }
            order.sort((x, y) -> Double.compare(g[y], g[x]));
            JsonArray top = new JsonArray();
            for (int k = 0; k < 3 && k < order.size(); k++) {
                top.add(copy(groups.get(order.get(k)).getAsJsonObject()));
            }
            res.add("per_answer", per);
            res.add("answerList", top);
        } else {
            JsonArray qs = a.getAsJsonArray("questionList");
            Map<Character, Integer> count = new HashMap<>();
            for (int i = 0; i < ans.length() && i < qs.size(); i++) {
                String dim = str(qs.get(i).getAsJsonObject(), "_dim");
                count.merge(dim.charAt(ans.charAt(i) == 'a' ? 0 : 1), 1, Integer::sum);
            }
            StringBuilder code = new StringBuilder();
            StringBuilder names = new StringBuilder();
            JsonObject letters = a.getAsJsonObject("_letters");
            for (String dim : new String[]{"EI", "SN", "TF", "JP"}) {
                char c = count.getOrDefault(dim.charAt(0), 0) >= count.getOrDefault(dim.charAt(1), 0) ? dim.charAt(0) : dim.charAt(1);
                code.append(c);
                names.append(names.length() == 0 ? "" : "、").append(str(letters, String.valueOf(c)));
            }
            res.addProperty("MBTI_RESULT_TITLE", code + "（" + names + "）");
            res.addProperty("MBTI_RESULT_ANSWER", "你的偏好是" + names + "。");
            res.addProperty("MBTI_RESULT_OCCU", str(a, "_occu"));
            res.addProperty("MBTI_RESULT_MAJOR", str(a, "_major"));
        }
        return res;
    }

    private boolean passed(JsonObject u, JsonObject pass) {
        if (first("passLogs", l -> eq(l, "user_id", id(u)) && eq(l, "pass_id", str(pass, "id"))) != null) {
            return true;
        }
        for (JsonElement e : pass.getAsJsonArray("manDitu")) {
            String map = str(e.getAsJsonObject(), "id");
            if (first("productions", w -> eq(w, "user_id", id(u)) && eq(w, "dId", map)) != null) {
                return true;
            }
        }
        return false;
    }

    /** The answers to the level that the child gave (byChild) or that a parent gave for the child. */
    private JsonObject soundAnswer(JsonObject child, JsonObject sound, boolean byChild) {
        return first("soundAnswers", a -> eq(a, "child_id", id(child)) && eq(a, "sound_id", str(sound, "id"))
                && eq(a, "by_child", byChild));
    }

    // ---- 成绩 ----

    private List<JsonObject> grades(JsonObject u) {
        return rows("grades", g -> eq(g, "user_id", id(u)));
    }

    private static String month(JsonObject g) {
        return str(g, "year") + "-" + two(num(g, "month"));
    }

    /** Monthly totals (month, totalScore, year, ids) of one year, all twelve months, or of all years when year is null. */
    private JsonArray monthTotals(JsonObject u, String year) {
        Map<String, JsonObject> months = new TreeMap<>();
        for (int m = 1; year != null && m <= 12; m++) {
            months.put(year + "-" + two(m), obj("year", year, "month", m, "totalScore", 0, "ids", ""));
        }
        for (JsonObject g : grades(u)) {
            if (year == null || eq(g, "year", year)) {
                JsonObject m = months.computeIfAbsent(month(g), k -> obj("year", str(g, "year"), "month", num(g, "month"),
                        "totalScore", 0, "ids", ""));
                m.addProperty("totalScore", m.get("totalScore").getAsDouble() + g.get("fraction").getAsDouble());
                m.addProperty("ids", (str(m, "ids").isEmpty() ? "" : str(m, "ids") + ",") + str(g, "subject_id"));
            }
        }
        return list(new ArrayList<>(months.values()));
    }

    private JsonArray subjectScores(JsonObject u, String year, int month) {
        JsonArray a = new JsonArray();
        for (JsonObject s : rows("gradeSubjects", s -> true)) {
            JsonObject g = first("grades", x -> eq(x, "user_id", id(u)) && eq(x, "year", year) && num(x, "month") == month
                    && eq(x, "subject_id", str(s, "subject_id")));
            JsonObject v = copy(s);
            v.add("fraction", g == null ? new JsonPrimitive(0) : g.get("fraction"));
            v.add("score", v.get("fraction"));
            a.add(v);
        }
        return a;
    }

    /** Groups items dated "yyyy-MM" into [{year, data:[...]}], keeping their order. */
    private JsonArray byYear(List<JsonObject> items, String dateKey) {
        Map<String, JsonArray> years = new LinkedHashMap<>();
        for (JsonObject o : items) {
            years.computeIfAbsent(str(o, dateKey).substring(0, 4), k -> new JsonArray()).add(o);
        }
        JsonArray a = new JsonArray();
        for (Map.Entry<String, JsonArray> e : years.entrySet()) {
            a.add(obj("year", e.getKey(), "data", e.getValue()));
        }
        return a;
    }

    // ---- 数据工具 ----

    private void on(String path, Route r) {
        routes.put(path, r);
    }

    private JsonArray col(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    private List<JsonObject> rows(String name, Predicate<JsonObject> f) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : col(name)) {
            if (f.test(e.getAsJsonObject())) {
                l.add(e.getAsJsonObject());
            }
        }
        return l;
    }

    private JsonObject first(String name, Predicate<JsonObject> f) {
        List<JsonObject> l = rows(name, f);
        return l.isEmpty() ? null : l.get(0);
    }

    private JsonObject find(String name, String key, Object value) {
        return first(name, o -> eq(o, key, value));
    }

    private JsonObject must(String name, String key, Object value, String what) {
        JsonObject o = find(name, key, value);
        if (o == null) {
            throw new Fail(404, what + "不存在");
        }
        return o;
    }

    private int remove(String name, Predicate<JsonObject> f) {
        int n = 0;
        JsonArray a = col(name);
        for (int i = a.size() - 1; i >= 0; i--) {
            if (f.test(a.get(i).getAsJsonObject())) {
                a.remove(i);
                n++;
            }
        }
        return n;
    }

    private static JsonObject last(List<JsonObject> l) {
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    private JsonArray page(List<JsonObject> l, Req r) {
        int size = r.has("rows") ? r.i("rows") : r.i("size");
        int from = size > 0 ? (Math.max(1, r.i("page")) - 1) * size : 0;
        int to = size > 0 ? Math.min(l.size(), from + size) : l.size();
        return list(from < to ? l.subList(from, to) : Collections.<JsonObject>emptyList());
    }

    private static JsonArray list(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) {
            a.add(o);
        }
        return a;
    }

    private JsonArray images(Req r) {
        JsonArray a = new JsonArray();
        for (int i = 1; i <= 9; i++) {
            if (r.has("file" + i)) {
                a.add(r.s("file" + i));
            }
        }
        return a;
    }

    private static String id(JsonObject u) {
        return str(u, "id");
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int num(JsonObject o, String k) {
        String s = str(o, k);
        return s.isEmpty() ? 0 : (int) Double.parseDouble(s);
    }

    private static boolean eq(JsonObject o, String k, Object v) {
        return v != null && str(o, k).equals(String.valueOf(v));
    }

    private static JsonArray arr(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonArray()) {
            o.add(k, new JsonArray());
        }
        return o.getAsJsonArray(k);
    }

    private static List<String> strs(JsonObject o, String k) {
        List<String> l = new ArrayList<>();
        if (o != null && o.has(k) && o.get(k).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(k)) {
                l.add(e.getAsString());
            }
        }
        return l;
    }

    private static void add(JsonObject o, String k, String v) {
        if (!strs(o, k).contains(v)) {
            arr(o, k).add(v);
        }
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : v instanceof List ? toArray((List<?>) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    private static JsonArray toArray(List<?> l) {
        JsonArray a = new JsonArray();
        for (Object x : l) {
            a.add(x instanceof JsonElement ? (JsonElement) x : new JsonPrimitive(String.valueOf(x)));
        }
        return a;
    }

    private static JsonObject copy(JsonObject o) {
        return json(o.toString()).getAsJsonObject();
    }

    private static JsonElement json(String s) {
        try {
            return new JsonParser().parse(s);
        } catch (RuntimeException e) {
            throw new Fail(400, "JSON 格式有误");
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String day(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd").format(d);
    }

    private static String two(int n) {
        return n < 10 ? "0" + n : String.valueOf(n);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] body;
        String type;
        if (path.startsWith("files/")) {
            String name = path.substring(6);
            String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
            byte[] up;
            synchronized (this) {
                up = uploads.get(name);
            }
            boolean image = ext.matches("png|jpg|jpeg|gif"), sound = ext.matches("mp3|wav|mp4|m4a|aac");
            // A name that was not uploaded still gets generated bytes, chosen by its extension: a
            // small PNG, a short silent WAV, sixteen zero bytes for apk, or an HTML page showing
            // the name. No real file content is ever served.
            body = up != null ? up : image ? png() : sound ? wav() : ext.equals("apk") ? new byte[16]
                    : ("<html><body>" + name + "</body></html>").getBytes(StandardCharsets.UTF_8);
            type = image ? "image/" + (ext.equals("jpg") ? "jpeg" : ext) : sound ? "audio/wav"
                    : ext.equals("apk") ? "application/octet-stream" : "text/html; charset=utf-8";
        } else {
            JsonObject res = new JsonObject();
            Route route = routes.get(path);
            try {
                if (route == null) {
                    throw new Fail(404, "没有这个接口：" + path);
                }
                Object data;
                synchronized (this) {
                    data = route.run(parse(ex));
                    res.addProperty("code", 0);
                    res.addProperty("msg", "成功");
                    res.add("data", out(data instanceof JsonElement ? (JsonElement) data
                            : data instanceof List ? toArray((List<?>) data) : data == null ? JsonNull.INSTANCE
                            : obj("v", data).get("v")));
                }
            } catch (Fail f) {
                res.addProperty("code", f.code);
                res.addProperty("msg", f.getMessage());
                res.add("data", out(f.data));
            } catch (RuntimeException e) {
                res.addProperty("code", 500);
                res.addProperty("msg", "服务器错误：" + e);
            }
            body = res.toString().getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
    }

    /** A copy for the wire: private "_" fields left out, "/files/..." addresses made absolute. */
    private JsonElement out(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return JsonNull.INSTANCE;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(out(x));
            }
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                if (!en.getKey().startsWith("_")) {
                    o.add(en.getKey(), out(en.getValue()));
                }
            }
            return o;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        return p.isString() && p.getAsString().startsWith("/files/") ? new JsonPrimitive(baseUrl() + p.getAsString().substring(1)) : p;
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.header = ex.getRequestHeaders().getFirst("token");
        form(ex.getRequestURI().getRawQuery(), r);
        byte[] body = readAll(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.startsWith("multipart/")) {
            multipart(body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8), r);
        }
        return r;
    }

    private static void form(String s, Req r) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                r.p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
    }

    /** Reads form-data parts; a part with a filename is kept as an upload and its field gets the upload's address. */
    private void multipart(byte[] b, String boundary, Req r) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length + 2;
            int next = indexOf(b, sep, start);
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(b, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher m = PART_NAME.matcher(head);
            String name = m.find() ? m.group(1) : "";
            if (head.contains("filename=")) {
                if (content.length > 0) {
                    String file = "up" + (++seq) + ".jpg";
                    synchronized (this) {
                        uploads.put(file, content);
                    }
                    r.p.put(name, "/files/" + file);
                }
            } else {
                r.p.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] b, byte[] p, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) {
                if (b[i + j] != p[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            o.write(buf, 0, n);
        }
        return o.toByteArray();
    }

    private static byte[] png() throws IOException {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 256; i++) {
            img.setRGB(i % 16, i / 16, 0x5fb655);
        }
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ImageIO.write(img, "png", o);
        return o.toByteArray();
    }

    /** A tenth of a second of silence as WAV. */
    private static byte[] wav() throws IOException {
        AudioFormat f = new AudioFormat(8000, 8, 1, true, false);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[800]), f, 800), AudioFileFormat.Type.WAVE, o);
        return o.toByteArray();
    }

    private static JsonObject seed() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("seed.json");
        for (File dir = new File("").getAbsoluteFile(); in == null && dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, "stubs/server/seed.json");
            in = f.isFile() ? new FileInputStream(f) : null;
        }
        if (in == null) {
            throw new FileNotFoundException("stubs/server/seed.json");
        }
        try (Reader rd = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(rd).getAsJsonObject();
        }
    }
}
