"""Routes of the feeds part: search, topics, authors and their ranking, follows, the user's lists and counts, upload
and infringement report, withdraw, charging animations. Seed data in data/feeds.json; state keys: "feeds" (the seed,
mutable), "users" {uid: user info incl. token, gold, steel}, "follows" {uid: [authorId]}, "userLists" {uid: {"1"
liked, "2" used, "3" bought: [wallpaper id]}}, "reports", "withdrawals"."""
import json

from server import ApiError


def register(server):
    server.state["feeds"] = server.load_json("feeds.json")
    for key, empty in (("users", {}), ("follows", {}), ("userLists", {}), ("reports", []), ("withdrawals", [])):
        server.state.setdefault(key, empty)

    def feeds():
        return server.state["feeds"]

    def url(name):
        return name if "://" in name else server.file_url(name)

    def page(req, items, limit=30):
        current = int(req.param("pageCurrent", 1))
        size = int(req.param("limit", limit))
        pages = (len(items) + size - 1) // size
        return {"current": current, "pages": pages, "records": items[(current - 1) * size:current * size]}

    def wallpaper(w):
        return {"id": w["id"], "name": w["name"], "smallPic": url(w["smallPic"]), "type": w["type"], "zanNum": w["zanNum"]}

    def by_ids(ids):
        found = {w["id"]: w for w in feeds()["wallpapers"]}
        return [found[i] for i in ids if i in found]

    def of_type(items, req):
        t = req.param("type")
        return [w for w in items if t in (None, "") or w["type"] == int(t)]

    def user(req, uid_name="selfAuthorid"):
        uid = req.param(uid_name)
        found = server.state["users"].get(uid)
        if found is None or req.token != found.get("token"):
            raise ApiError(401, "not logged in")
        return uid, found

    def following(uid):
        return server.state["follows"].get(uid or "", [])

    def author(a, self_id):
        works = [w for w in feeds()["wallpapers"] if w.get("authorid") == a["id"]]
        followers = sum(a["id"] in ids for ids in server.state["follows"].values())
        count = lambda t: sum(w["type"] == t for w in works)
        return {"id": a["id"], "nickname": a["nickname"], "avatar": url(a["avatar"]), "signature": a["signature"],
                "backCount": len(works), "attention": a["id"] in following(self_id),
                "fansCount": a["fansCount"] + followers, "attentionCount": a["attentionCount"], "zanCount": a["zanCount"],
                "JinNum": count(1), "DoNum": count(2), "3DNum": count(3)}

    def find_author(aid):
        for a in feeds()["authors"]:
            if a["id"] == aid:
                return a
        raise ApiError(404, "no such author: %s" % aid)

    def hot_tags(req, server):
        return feeds()["hotTags"]

    def search(req, server):
        sear = req.param("sear", "")
        if not sear:
            raise ApiError(400, "empty search")
        hits = [w for w in of_type(feeds()["wallpapers"], req) if sear in w["name"] or sear in w.get("searLabel", "")]
        return page(req, [wallpaper(w) for w in hits])

    def topics(req, server):
        return page(req, [{"id": t["id"], "title": t["title"], "list": [wallpaper(w) for w in by_ids(t["wallpapers"])]}
                          for t in feeds()["topics"]], 20)

    def topic_content(req, server):
        sendid = int(req.param("sendid", 0))
        for t in feeds()["topics"]:
            if t["id"] == sendid:
                return page(req, [wallpaper(w) for w in by_ids(t["wallpapers"])])
        raise ApiError(404, "no such topic: %s" % sendid)

    def author_hot(req, server):
        if not req.param("start") or not req.param("end"):
            raise ApiError(400, "date range required")
        ranked = sorted(feeds()["authors"], key=lambda a: -a["effect"])
        self_id = req.param("selfAuthorid")
        return {"current": 1, "pages": 1, "records": [
            {"avatar": url(a["avatar"]), "nickname": a["nickname"], "num": a["effect"],
             "attention": a["id"] in following(self_id), "authorId": a["id"]} for a in ranked]}

    def author_list(req, server):
        return [author(a, req.param("selfAuthorid")) for a in feeds()["authors"]]

    def author_details(req, server):
        return author(find_author(req.param("authorid")), req.param("selfAuthorid"))

    def author_works(req, server):
        find_author(req.param("authorid"))
        works = [w for w in of_type(feeds()["wallpapers"], req) if w.get("authorid") == req.param("authorid")]
        return page(req, [wallpaper(w) for w in works])

    def attention(req, server):
        uid, _ = user(req, "selfAuthorId")
        aid = req.param("authorId")
        find_author(aid)
        ids = server.state["follows"].setdefault(uid, [])
        if req.param("type") == "1" and aid not in ids:
            ids.append(aid)
        elif req.param("type") == "2" and aid in ids:
            ids.remove(aid)
        return None

    def my_list(uid, state):
        if state == "4":
            return [w for w in feeds()["wallpapers"] if w.get("authorid") == uid]
        return by_ids(server.state["userLists"].get(uid, {}).get(state, []))

    def my_content(req, server):
        uid, _ = user(req)
        return page(req, [wallpaper(w) for w in of_type(my_list(uid, str(req.param("state"))), req)])

    def theme_sum(req, server):
        uid, _ = user(req)
        items = my_list(uid, str(req.param("type")))
        count = lambda t: sum(w["type"] == t for w in items)
        return {"JinNum": count(1), "DoNum": count(2), "3DNum": count(3)}

    def my_details(req, server):
        _, found = user(req)
        info = {k: v for k, v in found.items() if k != "token"}
        return {"inform": {"count": found.get("unread", 0)}, "userInfo": info}

    def withdraw(req, server):
        _, found = user(req)
        amount = int(req.param("amount", 0))
        kind = "gold" if req.param("type") == "2" else "steel"
        if amount < 500:
            raise ApiError(400, "amount below 500")
        if not req.param("identity") or not req.param("username"):
            raise ApiError(400, "account and name required")
        if amount > int(found.get(kind, "0")):
            raise ApiError(400, "balance too low")
        found[kind] = str(int(found[kind]) - amount)
        server.state["withdrawals"].append({"uid": found.get("userId"), "amount": amount, "type": req.param("type"),
                                            "identity": req.param("identity"), "username": req.param("username")})
        return None

    def classify(req, server):
        return feeds()["classify"]

    def add_content(req, server):
        uid, _ = user(req)
        files = json.loads(req.param("fireStr", "[]"))
        if not files or not req.param("name"):
            raise ApiError(400, "name and files required")
        new_id = max(w["id"] for w in feeds()["wallpapers"]) + 1
        feeds()["wallpapers"].append({"id": new_id, "name": req.param("name"), "smallPic": files[0]["url"],
                                      "type": int(req.param("type", 1)), "zanNum": 0, "authorid": uid,
                                      "searLabel": req.param("searLabel", ""), "files": [f["url"] for f in files],
                                      "classifyId": req.param("classifyId"), "payType": int(req.param("payType", 1)),
                                      "integral": int(req.param("integral", 0))})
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
                          ("addAttention", attention), ("getMyContentList", my_content), ("selectThemSum", theme_sum),
                          ("getMyDetails", my_details), ("getConClassifyList", classify),
                          ("addBackContent", add_content), ("addBackReport", report), ("lockByPage", lock_by_page)):
        server.add("app/api/" + path, handler)
    server.add("app/pay/withdraw", withdraw)
