"""Routes of the feeds part: search, topics, authors and their ranking, the user's lists and counts, upload and
infringement report, withdraw, charging animations. The wallpaper catalogue, authors, likes, follows, purchases and
downloads are the start part's state ("wallpapers", "authors", "likes", "follows", "bought", "downloads"); users are
the server's login store (server.user). data/feeds.json adds hot tags, topics, more ranked authors with their
counts, upload categories and charging animations; state keys of this part: "feeds", "reports", "withdrawals"."""
import json

from server import ApiError


def register(server):
    server.state["feeds"] = server.load_json("feeds.json")
    server.state.setdefault("reports", [])
    server.state.setdefault("withdrawals", [])

    def feeds():
        return server.state["feeds"]

    def shared(key, empty):
        return server.state.setdefault(key, empty)

    def url(name):
        return name if "://" in name else server.file_url(name.split("files/")[-1])

    def page(req, items, limit=30):
        current, size = int(req.param("pageCurrent", 1)), int(req.param("limit", limit))
        return {"current": current, "pages": (len(items) + size - 1) // size,
                "records": items[(current - 1) * size:current * size]}

    def wallpapers():
        return sorted(shared("wallpapers", {}).values(), key=lambda w: w["id"])

    def item(w):
        return {"id": w["id"], "name": w["name"], "smallPic": w.get("smallPic") or server.file_url("wp_cover.png"),
                "type": w["type"], "zanNum": w["zanNum"]}

    def by_ids(ids):
        found = shared("wallpapers", {})
        return [found[i] for i in ids if i in found]

    def of_type(items, req):
        t = req.param("type")
        return [w for w in items if t in (None, "") or w["type"] == int(t)]

    def me(req, uid_name="selfAuthorid"):
        found = server.user(req)
        if str(found.get("userId")) != str(req.param(uid_name)):
            raise ApiError(401, "please log in again")
        return str(found["userId"]), found

    def authors():
        return dict({a["id"]: a for a in feeds()["authors"]}, **shared("authors", {}))

    def follows(uid, aid):
        return [uid, aid] in shared("follows", [])

    def author(aid, self_id):
        a = authors().get(aid)
        if a is None:
            raise ApiError(404, "no such author: %s" % aid)
        stats = feeds()["authorStats"].get(aid, {})
        works = [w for w in wallpapers() if w["authorid"] == aid]
        count = lambda t: sum(w["type"] == t for w in works)
        fans = sum(pair[1] == aid for pair in shared("follows", []))
        return {"id": aid, "nickname": a["nickname"], "avatar": url(a["avatar"]), "signature": a["signature"],
                "backCount": len(works), "attention": follows(self_id, aid),
                "fansCount": stats.get("fansCount", 0) + fans, "attentionCount": stats.get("attentionCount", 0),
                "zanCount": stats.get("zanCount", 0), "JinNum": count(1), "DoNum": count(2), "3DNum": count(3)}

    def hot_tags(req, server):
        return feeds()["hotTags"]

    def search(req, server):
        sear = req.param("sear", "")
        if not sear:
            raise ApiError(400, "empty search")
        hits = [w for w in of_type(wallpapers(), req) if sear in w["name"] or sear in w.get("searLabel", [])]
        return page(req, [item(w) for w in hits])

    def topics(req, server):
        return page(req, [{"id": t["id"], "title": t["title"], "list": [item(w) for w in by_ids(t["wallpapers"])]}
                          for t in feeds()["topics"]], 20)

    def topic_content(req, server):
        for t in feeds()["topics"]:
            if str(t["id"]) == req.param("sendid"):
                return page(req, [item(w) for w in by_ids(t["wallpapers"])])
        raise ApiError(404, "no such topic")

    def author_hot(req, server):
        if not req.param("start") or not req.param("end"):
            raise ApiError(400, "date range required")
        stats = feeds()["authorStats"]
        ranked = sorted((a for a in authors().values() if a["id"] in stats), key=lambda a: -stats[a["id"]]["effect"])
        self_id = req.param("selfAuthorid")
        return {"current": 1, "pages": 1, "records": [
            {"avatar": url(a["avatar"]), "nickname": a["nickname"], "num": stats[a["id"]]["effect"],
             "attention": follows(self_id, a["id"]), "authorId": a["id"]} for a in ranked]}

    def author_list(req, server):
        return [author(aid, req.param("selfAuthorid")) for aid in authors()]

    def author_details(req, server):
        return author(req.param("authorid"), req.param("selfAuthorid"))

    def author_works(req, server):
        aid = req.param("authorid")
        author(aid, None)
        return page(req, [item(w) for w in of_type(wallpapers(), req) if w["authorid"] == aid])

    def my_list(uid, state):
        if state == "4":
            return [w for w in wallpapers() if w["authorid"] == uid]
        pairs = shared({"1": "likes", "2": "downloads", "3": "bought"}.get(state, "none"), [])
        return by_ids([wid for who, wid in pairs if who == uid])

    def my_content(req, server):
        uid, _ = me(req)
        return page(req, [item(w) for w in of_type(my_list(uid, str(req.param("state"))), req)])

    def theme_sum(req, server):
        uid, _ = me(req)
        items = my_list(uid, str(req.param("type")))
        count = lambda t: sum(w["type"] == t for w in items)
        return {"JinNum": count(1), "DoNum": count(2), "3DNum": count(3)}

    def withdraw(req, server):
        uid, found = me(req)
        amount = int(req.param("amount", 0))
        kind = "gold" if req.param("type") == "2" else "steel"
        if amount < 500:
            raise ApiError(400, "amount below 500")
        if not req.param("identity") or not req.param("username"):
            raise ApiError(400, "account and name required")
        if amount > int(found.get(kind) or 0):
            raise ApiError(400, "balance too low")
        found[kind] = str(int(found[kind]) - amount)
        server.state["withdrawals"].append({"uid": uid, "amount": amount, "type": req.param("type"),
                                            "identity": req.param("identity"), "username": req.param("username")})
        return None

    def classify(req, server):
        return feeds()["classify"]

    def add_content(req, server):
        uid, _ = me(req)
        files = json.loads(req.param("fireStr", "[]"))
        if not files or not req.param("name"):
            raise ApiError(400, "name and files required")
        store = shared("wallpapers", {})
        new_id = max(store, default=0) + 1
        store[new_id] = {"id": new_id, "name": req.param("name"), "type": int(req.param("type", 1)),
                         "classId": int(req.param("classifyId", 0)), "authorid": uid,
                         "payType": int(req.param("payType", 1)), "integral": int(req.param("integral", 0)),
                         "searLabel": [t for t in req.param("searLabel", "").split(",") if t],
                         "zanNum": 0, "shareNum": 0, "uploadNum": 0, "smallPic": files[0]["url"],
                         "files": [f["url"].split("/files/")[-1] for f in files]}
        return new_id

    def report(req, server):
        if not req.param("content") or not req.param("contact"):
            raise ApiError(400, "content and contact required")
        server.state["reports"].append({"img": json.loads(req.param("img", "[]")), "content": req.param("content"),
                                        "contact": req.param("contact"), "backContentId": req.param("backContentId")})
        return None

    def lock_by_page(req, server):
        return page(req, [dict(c, backLockScreenThum=url(c["backLockScreenThum"]),
                               fileStrList=[url(f) for f in c["fileStrList"]]) for c in feeds()["charging"]], 15)

    for path, handler in (("searHotList", hot_tags), ("getSearBackContentList", search),
                          ("getSendThemeList", topics), ("getSendContentList", topic_content),
                          ("getAuthorHotList", author_hot), ("getAuthorList", author_list),
                          ("getByAuthorDetails", author_details), ("getAuthorWorksList", author_works),
                          ("getMyContentList", my_content), ("selectThemSum", theme_sum),
                          ("getConClassifyList", classify), ("addBackContent", add_content),
                          ("addBackReport", report), ("lockByPage", lock_by_page)):
        server.add("app/api/" + path, handler)
    server.add("app/pay/withdraw", withdraw)
