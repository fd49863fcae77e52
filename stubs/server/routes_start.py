"""Routes of the start part: the app config (ads switch, update offer), file uploads, and the wallpaper
browsing state (channels, wallpapers, authors, likes, follows, shares, downloads, purchases).

Users are the server's login store (server.user(req): the token header's userInfo); a call that names a user
(selfAuthorid / authorid) must come with that user's token, and coins are the userInfo's "integral".
Wallpapers come from data/start_wallpapers.json, each series expanded into numbered items."""
import math

from server import ApiError


def register(server):
    server.state["appConfig"] = server.load_json("app_config.json")

    def app_config(req, server):
        config = dict(server.state["appConfig"])
        # A relative appUrl names a file this server serves.
        if config.get("appUrl") and "://" not in config["appUrl"]:
            config["appUrl"] = server.file_url(config["appUrl"])
        return config

    def upload(req, server):
        if "file" not in req.files:
            raise ApiError(400, "no file")
        filename, data = req.files["file"]
        return {"picPath": server.save_file(filename, data), "picSize": float(len(data))}

    server.add("app/api/appConfig", app_config)
    server.add("app/uploadApi/uploadFileToQiNiu", upload)

    seed = server.load_json("start_wallpapers.json")
    authors = {a["id"]: dict(a) for a in seed["authors"]}
    wallpapers = {}
    for series in seed["series"]:
        for i in range(series["count"]):
            wid = series["firstId"] + i
            wallpapers[wid] = {
                "id": wid, "name": "%s %d" % (series["name"], i + 1), "type": series["type"],
                "classId": series["classId"], "authorid": series["authorid"],
                "payType": series["payTypes"][i % len(series["payTypes"])], "integral": series["integral"],
                "searLabel": series["searLabel"], "zanNum": 0, "shareNum": 0, "uploadNum": 0,
                "files": seed["files"][str(series["type"])],
            }
    server.state.update({
        "channels": seed["channels"], "authors": authors, "wallpapers": wallpapers,
        "likes": [], "follows": [], "bought": [], "downloads": [],
    })
    parents = {c["id"]: c["id"] for c in seed["channels"]}
    parents.update({s["id"]: c["id"] for c in seed["channels"] for s in c["secondChannel"]})

    def user(req, uid):
        found = server.user(req)
        if str(found.get("userId")) != str(uid):
            raise ApiError(401, "please log in again")
        return found

    def wallpaper(wid):
        found = server.state["wallpapers"].get(int(wid))
        if found is None:
            raise ApiError(404, "no such wallpaper")
        return found

    def item(w):
        return {"id": w["id"], "name": w["name"], "smallPic": server.file_url("wp_cover.png"),
                "type": w["type"], "zanNum": w["zanNum"]}

    def channels(req, server):
        return server.state["channels"]

    def content_list(req, server):
        page, limit = int(req.param("pageCurrent", 1)), int(req.param("limit", 30))
        wtype, class_id = int(req.param("type", 1)), int(req.param("classId", 0))
        # A first-level class takes in the wallpapers of its sub-channels.
        found = [w for w in sorted(server.state["wallpapers"].values(), key=lambda w: w["id"])
                 if w["type"] == wtype and class_id in (w["classId"], parents.get(w["classId"]))]
        pages = math.ceil(len(found) / limit)
        return {"current": page, "pages": pages,
                "records": [item(w) for w in found[(page - 1) * limit:page * limit]]}

    def detail(req, server):
        w = wallpaper(req.param("id"))
        viewer = req.param("authorid")
        a = server.state["authors"][w["authorid"]]
        return dict(item(w), authorid=w["authorid"], payType=w["payType"], integral=w["integral"],
                    searLabel=w["searLabel"], shareNum=w["shareNum"], uploadNum=w["uploadNum"],
                    fileStrList=[server.file_url(f) for f in w["files"]],
                    likeWallpaper=[viewer, w["id"]] in server.state["likes"],
                    attention=[viewer, w["authorid"]] in server.state["follows"],
                    author=dict(a, attention=[viewer, a["id"]] in server.state["follows"]))

    def like(req, server):
        uid = req.param("authorid")
        user(req, uid)
        w = wallpaper(req.param("id"))
        key, likes = [uid, w["id"]], server.state["likes"]
        if req.param("status") == "1" and key not in likes:
            likes.append(key)
            w["zanNum"] += 1
        elif req.param("status") == "2" and key in likes:
            likes.remove(key)
            w["zanNum"] -= 1
        return {}

    def attention(req, server):
        uid = req.param("selfAuthorId")
        user(req, uid)
        key, follows = [uid, req.param("authorId")], server.state["follows"]
        if req.param("type") == "1" and key not in follows:
            follows.append(key)
        elif req.param("type") == "2" and key in follows:
            follows.remove(key)
        return {}

    def share(req, server):
        wallpaper(req.param("id"))["shareNum"] += 1
        return {}

    def buy(req, server):
        uid = req.param("selfAuthorid")
        buyer = user(req, uid)
        w = wallpaper(req.param("backContentId"))
        if [uid, w["id"]] in server.state["bought"]:
            return {}
        if int(buyer.get("integral", 0)) < w["integral"]:
            raise ApiError(201, "not enough coins")
        buyer["integral"] = int(buyer.get("integral", 0)) - w["integral"]
        server.state["bought"].append([uid, w["id"]])
        return {}

    def down_log(req, server):
        uid = req.param("selfAuthorId")
        user(req, uid)
        w = wallpaper(req.param("id"))
        w["uploadNum"] += 1
        server.state["downloads"].append([uid, w["id"]])
        return {}

    server.add("app/api/getClassifyList", channels)
    server.add("app/api/getBackContentList", content_list)
    server.add("app/api/backContentDetail", detail)
    server.add("app/api/addBackContentLike", like)
    server.add("app/api/addAttention", attention)
    server.add("app/api/addShareLog", share)
    server.add("app/api/buyBackContent", buy)
    server.add("app/api/addDownLog", down_log)
