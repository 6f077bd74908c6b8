// Stand-in for the app's backend server: dynamics (posts) and circles — the following and
// square feeds, a circle's feed and header, posting (with files from upload/uploadFiles), likes,
// comments and replies, shares, deleting, a user's own posts, the circle tabs (collected rooms),
// and the check of a picture a chat sends (user/checkPhoto).
package com.melvifen.by.backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class DynamicApi extends Api {

    private final HomeApi home;

    DynamicApi(Store s) {
        super(s);
        home = new HomeApi(s);
    }

    @Override
    void routes(BackendStandIn b) {
        b.on("circle/list", r -> ok(home.circles(r.me(), false)));
        b.on("circle/update", this::updateCircles);
        b.on("circle/detail", this::circleDetail);
        b.on("dynamic/getWatchlist", r -> page(r, feed(r.me(), p -> r.me().follows.contains(p.uid) || p.uid == r.me().id)));
        b.on("dynamic/getRecommendedList", r -> {
            int circle = r.num("circleId", 0);
            return page(r, feed(r.user, p -> circle == 0 || p.circleId == circle));
        });
        b.on("dynamic/getUserDynamic", r -> {
            int uid = r.userOr("userId", "uid", "id").id;
            List<Map<String, Object>> list = feed(r.user, p -> p.uid == uid);
            return ok(obj("dynamicList", pageList(r, list), "total", list.size()));
        });
        b.on("dynamic/getDynamicDetail", r -> ok(post(post(r), r.user)));
        // the older (mvp) detail screen: DynamicDetailsBean, CommentListInfo, DynamicsZanListInfo
        b.on("dynamic/getDynamicById", r -> {
            Store.Post p = s.posts.get(r.num("dynamicId", 0));
            if (p == null) {
                throw new ApiError(10033, "动态不存在或已删除");
            }
            Map<String, Object> data = post(p, r.user);
            data.put("isFans", data.get("isFollow"));
            return ok(data);
        });
        b.on("dynamic/getCommentsDynamic", this::oldCommentList);
        b.on("dynamic/getDynamicZan", r -> {
            List<Map<String, Object>> likes = people(post(r).likes, r.user);
            return ok(obj("dynamicZanUserList", pageList(r, likes), "total", likes.size()));
        });
        b.on("share/shareDynamicPage", r -> {
            Store.Post p = post(r);
            r.me();
            return ok("https://app.example/share/dynamic?dynamicId=" + p.id);
        });
        b.on("dynamic/giveDynamicZan", r -> like(r, true));
        b.on("dynamic/deleteDynamicZan", r -> like(r, false));
        b.on("dynamic/getDynamicZanList", r -> page(r, people(post(r).likes, r.user)));
        b.on("dynamic/getDynamicShareList", r -> page(r, people(post(r).sharedBy, r.user)));
        b.on("dynamic/dynamicShareCallback", r -> {
            Store.Post p = post(r);
            p.shares++;
            p.sharedBy.add(r.me().id);
            return ok();
        });
        b.on("dynamic/getDynamicCommentList", this::commentList);
        b.on("dynamic/getCommentListOfComments", r -> page(r, replies(comment(r.need("commentId", "评论不存在")))));
        b.on("dynamic/commentsDynamic", this::comment);
        b.on("dynamic/deleteDynamicComment", this::deleteComment);
        b.on("dynamic/deleteDynamic", this::deletePost);
        b.on("dynamic/saveDynamicNew", this::savePost);
        b.on("upload/uploadFiles", this::upload);
        b.on("user/checkPhoto", r -> {                       // the picture a chat is about to send
            r.me();
            if (r.uploads.isEmpty() || r.uploads.get(0).bytes.length == 0) {
                throw fail("图片不能为空");
            }
            return obj("code", 0, "msg", "success");
        });
    }

    interface Filter {
        boolean keep(Store.Post p);
    }

    /** The posts that pass, top-level view as viewer sees them, newest first. */
    private List<Map<String, Object>> feed(Store.User viewer, Filter f) {
        List<Store.Post> posts = new ArrayList<>(s.posts.values());
        posts.sort(Comparator.comparingLong((Store.Post p) -> -p.time));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Post p : posts) {
            if (f.keep(p)) {
                out.add(post(p, viewer));
            }
        }
        return out;
    }

    /** DynamicBean */
    Map<String, Object> post(Store.Post p, Store.User viewer) {
        Store.User u = s.user(p.uid);
        Store.Room circle = s.rooms.get(p.circleId);
        List<Map<String, Object>> latest = new ArrayList<>();
        for (Store.Comment c : s.comments.values()) {
            if (c.postId == p.id && c.parentId == 0 && latest.size() < 3) {
                latest.add(obj("content", c.content, "dynamicId", String.valueOf(p.id), "nickname", s.user(c.uid).nickname));
            }
        }
        return obj("id", p.id, "dynamicId", p.id, "uid", u.id, "nickname", u.nickname, "headPortrait", u.avatar,
                "gender", u.gender, "birthday", u.birthday, "content", p.content,
                "imgs", p.imgs.isEmpty() ? null : String.join(",", p.imgs), "video", p.video,
                "width", p.imgs.size() == 1 || p.video != null ? 720 : 0, "height", p.imgs.size() == 1 || p.video != null ? 960 : 0,
                "createTime", Store.time(p.time), "distance", "", "circleId", p.circleId,
                "circleName", circle == null ? null : circle.name, "circleImage", circle == null ? null : circle.cover,
                "zanCount", p.likes.size(), "isZan", viewer != null && p.likes.contains(viewer.id) ? 1 : 0,
                "commentCount", commentCount(p), "commentList", latest, "shareCount", p.shares,
                "isFollow", viewer != null && viewer.follows.contains(u.id) ? 1 : 0, "isTop", 0);
    }

    private int commentCount(Store.Post p) {
        int n = 0;
        for (Store.Comment c : s.comments.values()) {
            n += c.postId == p.id ? 1 : 0;
        }
        return n;
    }

    private Store.Post post(Req r) {
        Store.Post p = s.posts.get(r.num(0, "dynamicId", "id"));
        if (p == null) {
            throw fail("动态不存在或已删除");
        }
        return p;
    }

    private Store.Comment comment(int id) {
        Store.Comment c = s.comments.get(id);
        if (c == null) {
            throw fail("评论不存在或已删除");
        }
        return c;
    }

    /** DynamicLikeBean.ListBean */
    private List<Map<String, Object>> people(Iterable<Integer> ids, Store.User viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int id : ids) {
            Store.User u = s.user(id);
            out.add(obj("userId", u.id, "uid", u.id, "nickname", u.nickname, "headPortrait", u.avatar,
                    "isFollow", viewer != null && viewer.follows.contains(id) ? 1 : 0));
        }
        return out;
    }

    private Map<String, Object> like(Req r, boolean on) {
        Store.Post p = post(r);
        if (on) {
            p.likes.add(r.me().id);
        } else {
            p.likes.remove(r.me().id);
        }
        return obj("code", 0, "msg", on ? "点赞成功" : "已取消点赞");
    }

    /** CircleDetailBean: a collected-room circle's header. */
    private Map<String, Object> circleDetail(Req r) {
        Store.Room room = s.room(r.need("circleId", "圈子不存在"));
        int posts = 0;
        for (Store.Post p : s.posts.values()) {
            posts += p.circleId == room.id ? 1 : 0;
        }
        int members = 0;
        for (Store.User u : s.users.values()) {
            members += u.collected.contains(room.id) ? 1 : 0;
        }
        return ok(obj("circleId", room.id, "circleName", room.name, "cover", room.cover, "dynamicCount", posts,
                "collectCount", members, "hot", (int) room.hot + room.members.size(),
                "isEncryption", room.password == null ? 0 : 1,
                "isCollection", r.user != null && r.user.collected.contains(room.id) ? 1 : 0));
    }

    /** The circle tabs in their new order; ids left out are no longer collected. */
    private Map<String, Object> updateCircles(Req r) {
        Store.User me = r.me();
        List<Integer> order = new ArrayList<>();
        for (String id : r.body.replace("[", "").replace("]", "").replace("\"", "").split(",")) {
            if (!id.trim().isEmpty() && s.rooms.containsKey(Integer.parseInt(id.trim()))) {
                order.add(Integer.parseInt(id.trim()));
            }
        }
        me.collected.clear();
        me.collected.addAll(order);
        return ok(home.circles(me, false));
    }

    /** HomeDynamicCommentBean: top-level comments with their first replies. */
    private Map<String, Object> commentList(Req r) {
        Store.Post p = post(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Comment c : s.comments.values()) {
            if (c.postId == p.id && c.parentId == 0) {
                Store.User u = s.user(c.uid);
                List<Map<String, Object>> nodes = new ArrayList<>();
                for (Map<String, Object> reply : replies(c)) {
                    nodes.add(obj("uid", reply.get("uid"), "nickname", reply.get("nickname"), "lastUid", reply.get("lastUid"),
                            "lastNickname", reply.get("lastNickname"), "content", reply.get("content")));
                }
                list.add(0, obj("id", c.id, "uid", u.id, "dynamicId", p.id, "nickname", u.nickname, "headPortrait", u.avatar,
                        "content", c.content, "createTime", Store.time(c.time), "nodesCount", nodes.size(),
                        "nodes", nodes.size() > 2 ? nodes.subList(0, 2) : nodes));
            }
        }
        return page(r, list);
    }

    /** CommentListInfo: top-level comments, newest first, each with its replies (nextNodes) and its id to reply to. */
    private Map<String, Object> oldCommentList(Req r) {
        Store.Post p = post(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Comment c : s.comments.values()) {
            if (c.postId == p.id && c.parentId == 0) {
                Store.User u = s.user(c.uid);
                List<Map<String, Object>> nodes = new ArrayList<>();
                for (Map<String, Object> reply : replies(c)) {
                    nodes.add(obj("id", reply.get("id"), "nickname", reply.get("nickname"), "headPortrait", reply.get("headPortrait"),
                            "lastName", reply.get("lastNickname"), "content", reply.get("content"), "createTime", reply.get("createTime")));
                }
                list.add(0, obj("id", c.id, "lastId", c.id, "uid", u.id, "dynamicId", p.id, "nickname", u.nickname,
                        "headPortrait", u.avatar, "content", c.content, "createTime", Store.time(c.time), "nextNodes", nodes));
            }
        }
        return ok(obj("dynamicComments", pageList(r, list)));
    }

    /** CommentNodeBean.ListBean: the replies under one comment, oldest first. */
    private List<Map<String, Object>> replies(Store.Comment top) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Comment c : s.comments.values()) {
            if (c.parentId == top.id) {
                Store.User u = s.user(c.uid);
                Store.User to = s.users.get(c.replyToUid);
                out.add(obj("id", c.id, "uid", u.id, "nickname", u.nickname, "headPortrait", u.avatar, "content", c.content,
                        "createTime", Store.time(c.time), "lastUid", to == null ? 0 : to.id,
                        "lastNickname", to == null ? "" : to.nickname));
            }
        }
        return out;
    }

    /** A comment on the post, or with lastId a reply to that comment; answers the thread. */
    private Map<String, Object> comment(Req r) {
        Store.User me = r.me();
        Store.Post p = post(r);
        String content = r.str("content", "").trim();
        if (content.isEmpty()) {
            throw fail("评论不能为空");
        }
        int lastId = r.num("lastId", 0);
        if (lastId == 0) {
            Store.Comment c = s.addComment(p, me.id, content, 0, 0);
            return page(r, replies(c));
        }
        Store.Comment to = comment(lastId);
        Store.Comment top = to.parentId == 0 ? to : comment(to.parentId);
        s.addComment(p, me.id, content, top.id, to.uid);
        return page(r, replies(top));
    }

    private Map<String, Object> deleteComment(Req r) {
        Store.Comment c = comment(r.num(0, "dynamicCommentId", "commentId", "id"));
        Store.Post p = s.posts.get(c.postId);
        if (c.uid != r.me().id && (p == null || p.uid != r.me().id)) {
            throw fail("只能删除自己的评论");
        }
        s.comments.values().removeIf(x -> x.id == c.id || x.parentId == c.id);
        return obj("code", 0, "msg", "删除成功");
    }

    private Map<String, Object> deletePost(Req r) {
        Store.Post p = post(r);
        if (p.uid != r.me().id) {
            throw fail("只能删除自己的动态");
        }
        s.posts.remove(p.id);
        s.comments.values().removeIf(c -> c.postId == p.id);
        return obj("code", 0, "msg", "删除成功", "data", "");
    }

    /** dynamic/saveDynamicNew {content, type 1 text / 2 images / 3 video, imgList, circleId} */
    private Map<String, Object> savePost(Req r) {
        Store.User me = r.me();
        int type = r.num("type", 1);
        List<String> files = r.list("imgList");
        String content = r.str("content", "").trim();
        if (content.isEmpty() && files.isEmpty()) {
            throw fail("说点什么吧");
        }
        int circle = r.num("circleId", 0);
        if (circle != 0) {
            s.room(circle);
        }
        Store.Post p = new Store.Post();
        p.id = s.nextId();
        p.uid = me.id;
        p.circleId = circle;
        p.content = content;
        if (type == 3 && !files.isEmpty()) {
            p.video = files.get(0);
        } else {
            p.imgs.addAll(files.size() > 9 ? files.subList(0, 9) : files);
        }
        s.posts.put(p.id, p);
        return obj("code", 0, "msg", "发布成功");
    }

    /** UploadFilesResult: one served address per uploaded file. */
    private Map<String, Object> upload(Req r) {
        if (r.uploads.isEmpty()) {
            throw fail("请选择文件");
        }
        List<String> urls = new ArrayList<>();
        for (Req.Upload u : r.uploads) {
            int dot = u.fileName.lastIndexOf('.');
            String name = s.nextId() + (dot >= 0 ? u.fileName.substring(dot) : "");
            s.files.put(name, u.bytes);
            urls.add(s.root + "files/" + name);
        }
        return ok(urls);
    }
}
