// Stand-in for the app's backend server: its whole state, in memory, and the records it starts
// with — a handful of users (the test user is phone 13800000000, password 123456), four voice
// rooms with their seats, room types, games and companion skills, two banners, the splash image,
// a few posts with likes and comments, follows, wallets and gifts. Every endpoint reads and writes
// this state, so what one call changes the next call shows.
package com.melvifen.by.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Store {

    public static final String TEST_PHONE = "13800000000";
    public static final String TEST_PASSWORD = "123456";
    /** No SMS gateway here: user/sendMsg "sends" this code, user/codeLogin checks it. */
    public static final String SMS_CODE = "123456";
    public static final int SEATS = 10;           // 0 host, 1-8 guests, 9 boss seat

    public static class User {
        public int id;
        public String mobile, password, nickname, avatar, autograph = "", birthday = "2000-01-01";
        public int gender = 1;                  // 1 male, 2 female
        public int level = 1, charmLevel = 1, isCert, isHost;
        public int isUnionPlayer;                // a guild member: the Mine tab offers "apply to be a companion"
        public int unionId;                      // the guild the user joined, 0 none
        public String isNew = "0";
        public long diamond, luckyStar, income;  // wallet: diamonds to spend, stars, income from gifts
        public boolean firstCharged;
        public final Set<Integer> follows = new LinkedHashSet<>();    // ids this user follows
        public final List<Integer> collected = new ArrayList<>();     // collected rooms = my circles
        public final List<String> album = new ArrayList<>();
        public final List<Integer> visitedBy = new ArrayList<>();     // latest first
        public final List<Integer> visited = new ArrayList<>();
        public int roomId;                       // the room the user is in now, 0 none
        public int ownRoomId;
        public int matchesLeft = 3;              // "偶遇" matches left today
        public long createTime = System.currentTimeMillis();
        public final Map<Integer, Integer> backpack = new LinkedHashMap<>();   // gift id -> count
        public final List<Entry> bills = new ArrayList<>();                  // latest last
        public final List<Entry> cashOuts = new ArrayList<>();               // withdrawals, latest last
        public final List<Card> cards = new ArrayList<>();
        public final List<Decoration> decorations = new ArrayList<>();     // seat frames, cars, space effects
        public final Set<Integer> blacklist = new LinkedHashSet<>();        // users I blocked
        public String alipayName = "", alipayAccount = "";
        public String wechat;                    // the WeChat account bound (user/bindWeChat), null none
        /** A ban: days ("0" for ever, null not banned), when it ends and why. */
        public String banDays, banEnd, banReason;
        /** The exploration game (ExploreApi): stones, gems (红宝石 / 黄宝石), the rift's explorations, the door. */
        public int sourceStone, redFragment, yellowFragment, riftDone;
        public long doorEnd;                     // while later than now the door (时空之门) is open; 0 none
        public final List<Map<String, Object>> explores = new ArrayList<>();   // ExploreListBean items, latest last
        public final List<Map<String, Object>> exchanges = new ArrayList<>();  // BuyRecordBean items, latest last
    }

    /** One line of a user's bill; currency 1 diamonds, 2 income (星尘), 3 lucky stars. */
    public static class Entry {
        public long time = System.currentTimeMillis(), amount;
        public String description;
        public boolean income;
        public int currency, status;             // status of a withdrawal, as the app reads it: 0 paid out, 1 under review
    }

    /** A privilege (VIP) card; type 1 for a time, 2 for ever; status 1 on, 0 off. */
    public static class Card {
        public int id, type, totalCount, totalRemain, dailyCount, dailyRemain, status = 1;
        public String name, url;
        public long end;                         // 0 for ever (type 2)
    }

    /** A decoration a user owns: type 1 seat (avatar) frame, 2 entry car, 3 space effect; one of a type is worn. */
    public static class Decoration {
        public int id, type;
        public String name, url;
        public long end;                         // 0 for ever
        public boolean worn;
    }

    /** A gift given in a room (also blind-box prizes and backpack gifts): the room's income flow. */
    public static class Flow {
        public int roomId, from, to;
        public long value, time = System.currentTimeMillis();
        public String what;                      // the gift's name (gift walls)
    }

    /** One line of a room's operation log; type 1 users, 2 room info, 3 functions. */
    public static class LogEntry {
        public int type;
        public String admin, user, desc;
        public long time = System.currentTimeMillis();
    }

    /** A room's activity poster; status 1 shown, 2 hidden. */
    public static class Poster {
        public int id, roomId, status = 1;
        public String name, icon, image;
    }

    public static class PlayList {
        public int id, roomId;
        public String name;
        public final List<Song> songs = new ArrayList<>();
    }

    public static class Song {
        public int id;
        public String name, singer, url;
    }

    /** A red packet: total diamonds split into number shares, each taken once. */
    public static class RedEnvelope {
        public int id, roomId, uid, total, number;
        public String name;
        public final List<Integer> shares = new ArrayList<>();
        public final Map<Integer, Integer> taken = new LinkedHashMap<>();   // uid -> diamonds
        public long time = System.currentTimeMillis();
    }

    /** An in-room PK between the people in ids, scored by the gifts they receive. */
    public static class Pk {
        public String theme;
        public long start, end;
        public final List<Integer> ids = new ArrayList<>();
        public final Map<Integer, Long> score = new HashMap<>();
    }

    /** A room-vs-room PK: applied by room a to room b, running once b accepts. */
    public static class VsPk {
        public int a, b, applicant, minutes;
        public String theme;
        public boolean running;
        public long start, end, scoreA, scoreB;
    }

    /** An order paid through Alipay / WeChat (money in yuan); only its pay notify completes it. */
    public static class Order {
        public long id;
        public int uid, platform, money;
        public String subject;
        public boolean paid;
        public Runnable then;                    // what paying does (credits diamonds, opens a service order)
        public long time = System.currentTimeMillis();
    }

    public static class Seat {
        public int uid;
        public boolean locked, muted, boss;
        public long giftScore;
    }

    public static class Room {
        public int id, ownerId, typeId, chatType = 1;   // chatType 1 voice, 2 dispatch, 3 blind date
        public String name, cover, notice = "", greeting = "欢迎来到房间", background, password;
        public final Seat[] seats = new Seat[SEATS];
        public final Set<Integer> members = new LinkedHashSet<>();
        public final Set<Integer> admins = new LinkedHashSet<>();
        public final Map<Integer, Long> sent = new HashMap<>();       // uid -> diamonds spent here
        public final Map<Integer, Long> received = new HashMap<>();   // uid -> gift value received here
        public long hot;
        public final Set<Integer> superAdmins = new LinkedHashSet<>();
        public final Set<Integer> banned = new LinkedHashSet<>();        // may not speak
        public final Set<Integer> blacklist = new LinkedHashSet<>();     // may not enter
        public final Set<Integer> applicants = new LinkedHashSet<>();    // asked for a seat
        public final List<LogEntry> log = new ArrayList<>();
        public final List<Poster> posters = new ArrayList<>();
        public final List<PlayList> playLists = new ArrayList<>();
        public int bgdid, microphoneWay, blindStage;                    // blind date: 0 idle .. 4 results
        public final Map<Integer, Integer> choices = new HashMap<>();    // chooser uid -> chosen uid
        public final Set<Integer> facesShown = new HashSet<>(), choicesShown = new HashSet<>();
        public boolean auction;
        public final Map<Integer, Long> boardSent = new HashMap<>();      // the auction board: uid -> given while open
        public final Map<Integer, Long> boardReceived = new HashMap<>();  // uid -> received while open
        public Pk pk;
        public VsPk vsPk;

        Room() {
            for (int i = 0; i < SEATS; i++) {
                seats[i] = new Seat();
            }
            seats[SEATS - 1].boss = true;
        }

        public boolean isAdmin(int uid) {
            return ownerId == uid || superAdmins.contains(uid) || admins.contains(uid);
        }

        public int seatOf(int uid) {
            for (int i = 0; i < SEATS; i++) {
                if (seats[i].uid == uid) {
                    return i;
                }
            }
            return -1;
        }
    }

    /** A live video room (live/*): the anchor's own, open from startLive to endLive. */
    public static class Live {
        public int id, hostUid, roomType, gameId, maxMembers, fansAtStart;
        public String theme, cover;
        public boolean live;
        public long start = System.currentTimeMillis(), end;
        public final List<Integer> audience = new ArrayList<>();              // watching now
        public final List<String> messages = new ArrayList<>();               // live/sendLiveRoomMsg bodies
        public final Map<Integer, Long> contributed = new LinkedHashMap<>();  // uid -> gift value given here
        public final Set<Integer> admins = new LinkedHashSet<>();             // the anchor's admins (live/appointAdmin)
        public final Set<Integer> removed = new LinkedHashSet<>();            // viewers the anchor removed (live/removeUser)
    }

    public static class Game {
        public int id, type;                     // type 1 mobile, 2 pc, 3 recreation
        public String name, icon, cover;
        public final List<String> dans = new ArrayList<>();   // the game's ranks; the first is "any"
    }

    public static class Skill {
        public int id, uid, gameId, price, orderCount;      // id: the companion's entry for this game (hostId)
        public String unit = "局";
        public String dan = "", screenshot, voice, orderTime = "1111111|10:00-24:00";
        public int voiceTime, status = 1;        // status 1 approved, 0 under review
        public boolean taking = true;            // the companion takes orders for this game
    }

    /** An order for a companion's service; status 0 waiting, 4 accepted, 1 in service, 2 done, 3 cancelled. */
    public static class ServiceOrder {
        public int id, buyer, host, gameId, count, price, status, score;
        public String note = "", why = "";
        public long time = System.currentTimeMillis(), start;
    }

    public static class Post {
        public int id, uid, circleId, shares;
        public String content = "", video;
        public final List<String> imgs = new ArrayList<>();
        public final Set<Integer> likes = new LinkedHashSet<>();
        public final Set<Integer> sharedBy = new LinkedHashSet<>();
        public long time = System.currentTimeMillis();
    }

    public static class Comment {
        public int id, postId, uid, parentId, replyToUid;   // parentId 0: a comment on the post
        public String content;
        public long time = System.currentTimeMillis();
    }

    public static class Gift {
        public int id, price, level;             // level > 0: an exclusive gift, locked below that level
        public String name, icon, effect;
    }

    public final String root;
    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<Integer, Room> rooms = new LinkedHashMap<>();
    public final Map<Integer, String> roomTypes = new LinkedHashMap<>();
    public final Map<Integer, Game> games = new LinkedHashMap<>();
    public final List<Skill> skills = new ArrayList<>();
    public final Map<Integer, Post> posts = new LinkedHashMap<>();
    public final Map<Integer, Comment> comments = new LinkedHashMap<>();
    public final Map<Integer, Gift> gifts = new LinkedHashMap<>();
    public final Map<Integer, String> unions = new LinkedHashMap<>();       // guilds: id -> name
    public final List<Map<String, Object>> banners = new ArrayList<>();
    public final Map<String, Integer> tokens = new HashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Binding tickets that user/wcLogin gave out for a WeChat account bound to no phone: ticket -> WeChat id. */
    public final Map<String, String> wxTickets = new HashMap<>();
    /** The WeChat codes exchanged already (user/wcLogin, user/bindWeChat): a code is good once. */
    public final Set<String> usedWxCodes = new HashSet<>();
    public final Map<String, byte[]> files = new HashMap<>();
    public final List<Map<String, Object>> emojis = new ArrayList<>();      // SmallEmojiBean items + svga
    public final List<Map<String, Object>> blindBoxes = new ArrayList<>();  // BlindBoxList items
    public final List<Map<String, Object>> backgrounds = new ArrayList<>(); // BackgroundImgList items
    public final List<Flow> flows = new ArrayList<>();
    public final Map<Integer, Live> lives = new LinkedHashMap<>();          // live video rooms by id
    public final Map<Integer, RedEnvelope> redEnvelopes = new LinkedHashMap<>();
    public final Map<Long, Order> orders = new LinkedHashMap<>();
    public final Map<Integer, ServiceOrder> serviceOrders = new LinkedHashMap<>();
    public final List<Map<String, Object>> reports = new ArrayList<>();     // reports awaiting review
    public final List<Map<String, Object>> feedbacks = new ArrayList<>();   // user/askAquestion, awaiting review
    /** The latest Android release that version/check offers (the app itself is code 44, "2.6.2"). */
    public int appVersionCode = 44, appForcedUpdate;
    public String appVersionName = "2.6.2", appNotes = "", appUrl;
    /** Server setting: 1 hides the custom recharge amount. */
    public int topUpHidden;
    /** Recharges a user without real-name check may make. */
    public static final int UNCERTIFIED_TOP_UPS = 3;
    public String splashImage, splashUrl;
    private int nextId = 1000;

    /** The wish fountain's round (FountainApi): wishes put backpack gifts in, worth their price. */
    public static class Fountain {
        public int giftId;                       // the prize of this round
        public long total, end;                  // the wish value that makes the prize sure; when the round closes
        public final Map<Integer, Long> shares = new LinkedHashMap<>();   // uid -> wish value put in this round
    }

    public final Fountain fountain = new Fountain();
    public final List<Map<String, Object>> wishWinners = new ArrayList<>();   // WishRecordBean items (and uid), latest last

    Store(String root) {
        this.root = root;
        seed();
    }

    public int nextId() {
        return ++nextId;
    }

    public String img(String name) {
        return root + "img/" + name + ".png";
    }

    /** The link to a file the server hands out (files/NAME); it serves a placeholder: the file's name. */
    public String file(String name) {
        files.putIfAbsent(name, name.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return root + "files/" + name;
    }

    public User user(int id) {
        User u = users.get(id);
        if (u == null) {
            throw Api.fail("用户不存在");
        }
        return u;
    }

    public Room room(int id) {
        Room r = rooms.get(id);
        if (r == null) {
            throw Api.fail("房间不存在");
        }
        return r;
    }

    public User userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    public User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (mobile != null && mobile.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    /** A new token for the user; earlier tokens stay valid. */
    public String login(User u) {
        String t = "tk" + u.id + "x" + Long.toHexString(Double.doubleToLongBits(Math.random()));
        tokens.put(t, u.id);
        return t;
    }

    public boolean friends(int a, int b) {
        return users.get(a).follows.contains(b) && users.get(b).follows.contains(a);
    }

    public int fansCount(int uid) {
        int n = 0;
        for (User u : users.values()) {
            if (u.follows.contains(uid)) {
                n++;
            }
        }
        return n;
    }

    public static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** Puts the user into the room (and out of any other). */
    public void enter(User u, Room r) {
        if (u.roomId != 0 && u.roomId != r.id && rooms.containsKey(u.roomId)) {
            leave(u);
        }
        u.roomId = r.id;
        r.members.add(u.id);
    }

    /** Takes the user out of his room and off its seat. */
    public void leave(User u) {
        Room r = rooms.get(u.roomId);
        if (r != null) {
            r.members.remove(u.id);
            int seat = r.seatOf(u.id);
            if (seat >= 0) {
                r.seats[seat].uid = 0;
            }
        }
        u.roomId = 0;
    }

    /** Hands the user's nickname and avatar to the IM service, as the server's account import does. */
    public void imProfile(User u) {
        com.tencent.imsdk.IMCore.get().putProfile(String.valueOf(u.id), u.nickname, u.avatar);
    }

    /** Writes a line into the user's bill. */
    public void bill(User u, String description, boolean income, long amount, int currency) {
        Entry e = new Entry();
        e.description = description;
        e.income = income;
        e.amount = amount;
        e.currency = currency;
        u.bills.add(e);
    }

    /** Writes a line into the room's operation log. */
    public void log(Room r, int type, User admin, User user, String desc) {
        LogEntry e = new LogEntry();
        e.type = type;
        e.admin = admin.nickname;
        e.user = user == null ? "" : user.nickname;
        e.desc = desc;
        r.log.add(0, e);
    }

    /**
     * A gift of the given value from one user to another in a room (paid already): the receiver's
     * income and seat score, the room's heat, rankings, open auction board, income flow and running PKs count it.
     */
    public void give(Room r, User from, User to, long value, String what) {
        to.income += value;
        bill(to, "收到" + from.nickname + "的" + what, true, value, 2);
        r.sent.merge(from.id, value, Long::sum);
        r.received.merge(to.id, value, Long::sum);
        r.hot += value;
        if (r.auction) {
            r.boardSent.merge(from.id, value, Long::sum);
            r.boardReceived.merge(to.id, value, Long::sum);
        }
        int seat = r.seatOf(to.id);
        if (seat >= 0) {
            r.seats[seat].giftScore += value;
        }
        long now = System.currentTimeMillis();
        if (r.pk != null && now < r.pk.end && r.pk.ids.contains(to.id)) {
            r.pk.score.merge(to.id, value, Long::sum);
        }
        VsPk v = r.vsPk;
        if (v != null && v.running && now < v.end) {
            if (v.a == r.id) {
                v.scoreA += value;
            } else {
                v.scoreB += value;
            }
        }
        Flow f = new Flow();
        f.roomId = r.id;
        f.from = from.id;
        f.to = to.id;
        f.value = value;
        f.what = what;
        flows.add(f);
    }

    /** Takes diamonds from the user, or fails when he has too few. */
    public void pay(User u, long diamonds, String what) {
        if (u.diamond < diamonds) {
            throw new Api.ApiError(1, "钻石不足，请先充值");
        }
        u.diamond -= diamonds;
        bill(u, what, false, diamonds, 1);
    }

    private User addUser(int id, String nick, int gender, String mobile, long diamond) {
        User u = new User();
        u.id = id;
        u.nickname = nick;
        u.gender = gender;
        u.mobile = mobile;
        u.password = TEST_PASSWORD;
        u.avatar = img("avatar" + id);
        u.diamond = diamond;
        u.album.add(img("album" + id));
        u.birthday = (1994 + id % 7) + "-0" + (1 + id % 9) + "-1" + id % 10;
        users.put(id, u);
        imProfile(u);
        return u;
    }

    private Room addRoom(int id, User owner, String name, int type, int chatType) {
        Room r = new Room();
        r.id = id;
        r.ownerId = owner.id;
        r.name = name;
        r.typeId = type;
        r.chatType = chatType;
        r.cover = img("room" + id);
        r.background = img("roombg" + id);
        r.notice = "文明聊天，友善交友";
        r.greeting = "欢迎来到" + name;
        rooms.put(id, r);
        owner.ownRoomId = id;
        owner.isHost = 1;
        enter(owner, r);
        r.seats[0].uid = owner.id;
        return r;
    }

    private void addGame(int id, int type, String name) {
        Game g = new Game();
        g.id = id;
        g.type = type;
        g.name = name;
        g.icon = img("game" + id);
        g.cover = img("gamecover" + id);
        games.put(id, g);
    }

    private void addSkill(int uid, int gameId, int price, int orders) {
        Skill k = new Skill();
        k.id = 501 + skills.size();
        k.uid = uid;
        k.gameId = gameId;
        k.price = price;
        k.orderCount = orders;
        skills.add(k);
    }

    private Post addPost(int uid, int circleId, String content, int images, long ago) {
        Post p = new Post();
        p.id = nextId();
        p.uid = uid;
        p.circleId = circleId;
        p.content = content;
        for (int i = 1; i <= images; i++) {
            p.imgs.add(img("post" + p.id + "_" + i));
        }
        p.time = System.currentTimeMillis() - ago;
        posts.put(p.id, p);
        return p;
    }

    Comment addComment(Post p, int uid, String content, int parentId, int replyTo) {
        Comment c = new Comment();
        c.id = nextId();
        c.postId = p.id;
        c.uid = uid;
        c.content = content;
        c.parentId = parentId;
        c.replyToUid = replyTo;
        comments.put(c.id, c);
        return c;
    }

    private Gift addGift(int id, String name, int price) {
        Gift g = new Gift();
        g.id = id;
        g.name = name;
        g.price = price;
        g.icon = img("gift" + id);
        gifts.put(id, g);
        return g;
    }

    private void seed() {
        splashImage = img("splash");
        splashUrl = "https://app.example/activity/splash";

        User me = addUser(100001, "小C测试", 1, TEST_PHONE, 1000);
        me.isCert = 1;
        me.autograph = "这是测试账号";
        User moon = addUser(100002, "月半弯", 2, "13800000002", 5000);
        User juice = addUser(100003, "橘子汽水", 2, "13800000003", 3000);
        User bai = addUser(100004, "阿白", 1, "13800000004", 2000);
        User tang = addUser(100005, "糖糖", 2, "13800000005", 800);
        User wind = addUser(100006, "风行者", 1, "13800000006", 600);
        for (User u : users.values()) {
            u.isCert = 1;
            u.level = 1 + u.id % 9;
            u.charmLevel = 1 + u.id % 5;
        }
        // the official accounts' IM profiles (ids as PushManager and MessageFragment read them)
        com.tencent.imsdk.IMCore.get().putProfile("3", "系统消息", null);
        com.tencent.imsdk.IMCore.get().putProfile("1", "互动消息", null);
        com.tencent.imsdk.IMCore.get().putProfile("5", "小C助手", null);
        com.tencent.imsdk.IMCore.get().putProfile("6", "公会消息", null);

        roomTypes.put(1, "交友");
        roomTypes.put(2, "电台");
        roomTypes.put(3, "开黑");
        roomTypes.put(4, "相亲");
        roomTypes.put(-1, "收藏");                   // the favourites: the rooms the user collected
        Room official = addRoom(10025, moon, "小C官方接待厅", 1, 1);
        Room radio = addRoom(10026, juice, "深夜电台", 2, 1);
        Room team = addRoom(10027, bai, "王者开黑车队", 3, 2);
        addRoom(10028, tang, "心动相亲屋", 4, 3);
        official.hot = 8800;
        radio.hot = 5200;
        team.hot = 3100;
        radio.admins.add(wind.id);
        enter(wind, radio);
        radio.seats[1].uid = wind.id;
        team.password = "8888";

        me.follows.add(moon.id);
        me.follows.add(juice.id);
        moon.follows.add(me.id);
        bai.follows.add(me.id);
        wind.follows.add(juice.id);
        me.collected.add(radio.id);
        wind.collected.add(radio.id);
        moon.visitedBy.add(me.id);
        me.visited.add(moon.id);
        me.visitedBy.add(bai.id);
        bai.visited.add(me.id);

        addGame(1, 1, "王者荣耀");
        addGame(2, 1, "和平精英");
        addGame(3, 2, "英雄联盟");
        addGame(4, 2, "绝地求生");
        addGame(5, 3, "狼人杀");
        addGame(6, 3, "你画我猜");
        addSkill(bai.id, 1, 20, 36);
        addSkill(juice.id, 2, 15, 12);
        addSkill(moon.id, 5, 10, 58);
        addSkill(wind.id, 3, 25, 7);
        addSkill(tang.id, 6, 8, 3);
        Collections.addAll(games.get(1).dans, "全部", "青铜", "白银", "黄金", "铂金", "钻石", "星耀", "王者");
        Collections.addAll(games.get(3).dans, "全部", "黑铁", "青铜", "白银", "黄金", "铂金", "钻石", "大师");
        skills.get(0).dan = "星耀";                  // 阿白's 王者荣耀
        skills.get(3).dan = "钻石";                  // 风行者's 英雄联盟

        banners.add(Api.obj("shuffling", img("banner1"), "type", 1, "url", "https://app.example/activity/1"));
        banners.add(Api.obj("shuffling", img("banner2"), "type", 2, "url", "https://app.example/activity/2"));

        Post p1 = addPost(moon.id, official.id, "官方接待厅今晚八点有活动，来玩呀～", 1, 3_600_000L);
        addPost(juice.id, 0, "今天的电台聊聊失眠这件小事", 0, 7_200_000L);
        Post p3 = addPost(bai.id, team.id, "开黑车队招人，上星耀的来", 2, 10_800_000L);
        addPost(wind.id, radio.id, "深夜电台真好听", 0, 86_400_000L);
        p1.likes.add(me.id);
        p1.likes.add(juice.id);
        p3.likes.add(wind.id);
        Comment c = addComment(p1, juice.id, "一定来！", 0, 0);
        addComment(p1, moon.id, "等你哦", c.id, juice.id);
        addComment(p3, me.id, "带我一个", 0, 0);

        unions.put(1, "星河公会");
        addGift(1, "玫瑰", 1);
        addGift(2, "棒棒糖", 10);
        addGift(3, "告白气球", 52);
        addGift(4, "跑车", 520);
        addGift(5, "城堡", 1314);
        addGift(101, "专属王冠", 99).level = 3;
        addGift(102, "专属星河", 666).level = 8;
        me.backpack.put(2, 5);
        me.backpack.put(3, 1);
        fountain.giftId = 4;                          // 跑车, sure once the wishes are worth its price
        fountain.total = gifts.get(4).price;
        fountain.end = System.currentTimeMillis() + FountainApi.ROUND_MS;
        fountain.shares.put(moon.id, 500L);
        String[] emoji = {"骰子", "爆灯", "鼓掌", "比心", "害羞", "大哭"};
        for (int i = 0; i < emoji.length; i++) {
            emojis.add(Api.obj("id", String.valueOf(i + 1), "name", emoji[i], "pngUrl", img("emoji" + (i + 1)),
                    "svga", file("emoji" + (i + 1) + ".svga")));
        }
        blindBoxes.add(Api.obj("id", "1", "boxName", "幸运盲盒", "boxPrice", 20, "boxImg", img("box1")));
        blindBoxes.add(Api.obj("id", "2", "boxName", "豪华盲盒", "boxPrice", 200, "boxImg", img("box2")));
        for (int i = 1; i <= 4; i++) {
            backgrounds.add(Api.obj("bgdid", i, "background", img("roombg" + i)));
        }
        addDecoration(me, 601, 1, "星光头像框", 0).worn = true;
        addDecoration(me, 602, 1, "樱花头像框", System.currentTimeMillis() + 7L * 86_400_000L);
        addDecoration(me, 603, 2, "跑车座驾", 0);
        addDecoration(me, 604, 3, "星河空间", System.currentTimeMillis() - 86_400_000L);
        Card entryCard = addCard(me, 201, "进场特效卡", 1, 10, 3); // seeded records take fixed ids below 1000
        addCard(me, 202, "隐身卡", 2, 5, 1).status = 0;
        entryCard.end = System.currentTimeMillis() + 30L * 86_400_000L;
        Poster poster = new Poster();
        poster.id = 301;
        poster.roomId = official.id;
        poster.name = "周末K歌大赛";
        poster.icon = img("poster" + poster.id + "s");
        poster.image = img("poster" + poster.id);
        official.posters.add(poster);
        PlayList pl = new PlayList();
        pl.id = 401;
        pl.roomId = radio.id;
        pl.name = "深夜歌单";
        Song song = new Song();
        song.id = 402;
        song.name = "晚安";
        song.singer = "橘子汽水";
        song.url = file("song" + song.id + ".mp3");
        pl.songs.add(song);
        radio.playLists.add(pl);
    }

    private Decoration addDecoration(User u, int id, int type, String name, long end) {
        Decoration d = new Decoration();
        d.id = id;
        d.type = type;
        d.name = name;
        d.url = img("decoration" + id);
        d.end = end;
        u.decorations.add(d);
        return d;
    }

    private Card addCard(User u, int id, String name, int type, int total, int daily) {
        Card c = new Card();
        c.id = id;
        c.name = name;
        c.type = type;
        c.url = img("card" + type);
        c.totalCount = c.totalRemain = total;
        c.dailyCount = c.dailyRemain = daily;
        c.end = type == 2 ? 0 : System.currentTimeMillis() + 7L * 86_400_000L;
        u.cards.add(c);
        return c;
    }
}
