"""Routes of the shell part: login (SMS code, WeChat), user details, messages, settings, sign-in rewards, price
lists and orders.

Shared state (other routes files may read and extend it):
  state["users"]   {userId: user dict with the app's UserInfo keys (userId, phone, nickname, integral, isVip, ...)}
  state["tokens"]  {token: userId}
  server.current_user(req) -> the user dict of req's "token" header (must match selfAuthorid when sent), else 401
  server.add_message(userId, type, content) -> adds an unread message (type 1 sign, 2 double sign, 3 task,
                                               4 like, 5 follow, 6 download)
  server.complete_task(userId, "follow" | "browse" | "search") -> marks a daily task ready for its reward
Orders are created UNPAID and nothing here ever pays them or grants VIP.
"""
import datetime
import hashlib
import random
import uuid

from server import ApiError

REVIEW_PHONE = "19900000000"
SIGN_SALT = "YOUR_SIGN_SALT"
# Message list kind (the app's msgDetailType) -> message types shown there.
KIND_TYPES = {1: [5], 2: [1, 2, 3], 3: [4], 4: [6], 5: [0, 7]}
TASK_TYPES = {2: "follow", 3: "browse", 4: "search"}
TASK_REWARD = {"follow": 10, "browse": 10, "search": 10}


def md5(text):
    return hashlib.md5(text.encode("utf-8")).hexdigest()


def register(server):
    st = server.state
    st.setdefault("users", {})
    st.setdefault("tokens", {})
    st["smsSessions"] = {}          # sessionid -> {"phone", "code"}
    st["smsOutbox"] = {}            # phone -> last code sent (what the phone receives)
    st["reviewCode"] = "123456"
    st["messages"] = []             # {"id", "uid", "type", "content", "createTime", "read"}
    st["feedback"] = []
    st["signs"] = {}                # uid -> {"days": ["YYYY-MM-DD", ...], "doubled": [...], "tasks": {...}}
    st["signWeek"] = [5, 10, 15, 20, 25, 30, 50]
    st["payList"] = {
        "1": [{"id": 11, "num": 1, "price": "18.00", "discount": "0"},
              {"id": 12, "num": 3, "price": "45.00", "discount": "8.3"},
              {"id": 13, "num": 12, "price": "128.00", "discount": "5.9"}],
        "2": [{"id": 21, "num": 100, "price": "1.00", "discount": "0"},
              {"id": 22, "num": 600, "price": "5.00", "discount": "8.3"},
              {"id": 23, "num": 1500, "price": "10.00", "discount": "6.7"}],
    }
    st["orders"] = []

    def today():
        return st.get("today") or datetime.date.today().isoformat()

    def now():
        return datetime.datetime.now().strftime("%Y-%m-%d %H:%M")

    def current_user(req):
        uid = st["tokens"].get(req.token or "")
        if uid is None or uid not in st["users"]:
            raise ApiError(401, "请先登录")
        self_id = req.param("selfAuthorid")
        if self_id not in (None, "", uid):
            raise ApiError(403, "无权操作")
        return st["users"][uid]

    def add_message(uid, mtype, content):
        st["messages"].append({"id": len(st["messages"]) + 1, "uid": uid, "type": int(mtype), "content": content,
                               "createTime": now(), "read": False})

    def sign_state(uid):
        s = st["signs"].setdefault(uid, {"days": [], "doubled": [], "tasks": {}})
        tasks = s["tasks"]
        if tasks.get("date") != today():
            tasks.clear()
            tasks.update({"date": today(), "follow": 0, "browse": 0, "search": 0, "browseCount": 0})
        return s

    def complete_task(uid, name):
        tasks = sign_state(uid)["tasks"]
        if name == "browse":
            tasks["browseCount"] = min(2, tasks["browseCount"] + 1)
            if tasks["browseCount"] < 2:
                return
        if tasks[name] == 0:
            tasks[name] = 1

    server.current_user = current_user
    server.add_message = add_message
    server.complete_task = complete_task

    def unread(uid):
        return sum(1 for m in st["messages"] if m["uid"] == uid and not m["read"])

    def login_answer(user):
        token = uuid.uuid4().hex
        st["tokens"][token] = user["userId"]
        info = dict(user, token=token)
        n = unread(user["userId"])
        return {"inform": {"msgNum": n}, "userInfo": info}

    def find_or_create(key, value, nickname):
        for user in st["users"].values():
            if user.get(key) == value:
                return user
        uid = str(10000 + len(st["users"]) + 1)
        user = {"userId": uid, "phone": value if key == "phone" else None, "wxOpenId": value if key == "wxOpenId" else None,
                "avatar": "", "gold": "0", "steel": "0", "signature": "", "integral": 0, "nickname": nickname,
                "type": 1, "fansCount": 0, "attentionCount": 0, "isVip": False, "vipEndTime": None}
        st["users"][uid] = user
        return user

    # ---- login
    def send_tele(req, server):
        phone = req.param("phone", "")
        if not phone.isdigit() or len(phone) != 11:
            raise ApiError(400, "手机号格式错误")
        session = uuid.uuid4().hex
        code = "%06d" % random.randint(0, 999999)
        st["smsSessions"][session] = {"phone": phone, "code": code}
        st["smsOutbox"][phone] = code
        return {"code": session}

    def phone_login(req, server):
        phone, code, session = req.param("phone", ""), req.param("code", ""), req.param("sessionid", "")
        if phone == REVIEW_PHONE and code == st["reviewCode"]:
            pass
        else:
            sent = st["smsSessions"].get(session)
            if not code or sent is None or sent["phone"] != phone or sent["code"] != code:
                raise ApiError(400, "验证码错误")
            del st["smsSessions"][session]
        return login_answer(find_or_create("phone", phone, "用户" + phone[-4:]))

    def wx_login(req, server):
        code = req.param("code", "")
        if not code:
            raise ApiError(400, "微信授权失败")
        openid = st.get("wxCodes", {}).get(code, "wx_" + code)
        return login_answer(find_or_create("wxOpenId", openid, "微信用户"))

    def my_details(req, server):
        user = current_user(req)
        n = unread(user["userId"])
        return {"inform": {"msgNum": n}, "userInfo": dict(user, token=req.token)}

    # ---- messages
    def inform_list(req, server):
        user = current_user(req)
        page, limit = int(req.param("pageCurrent", 1)), int(req.param("limit", 20))
        types = KIND_TYPES.get(int(req.param("type", 1)), [])
        rows = [m for m in st["messages"] if m["uid"] == user["userId"] and m["type"] in types]
        rows.sort(key=lambda m: -m["id"])
        pages = (len(rows) + limit - 1) // limit
        chunk = rows[(page - 1) * limit: page * limit]
        for m in chunk:
            m["read"] = True
        records = [{"type": m["type"], "title": "", "content": m["content"], "createTime": m["createTime"]} for m in chunk]
        return {"current": page, "pages": pages, "total": len(rows), "records": records}

    def inform_detail(req, server):
        uid = current_user(req)["userId"]
        count = lambda types: sum(1 for m in st["messages"] if m["uid"] == uid and not m["read"] and m["type"] in types)
        return {"signNum": count([1, 2]), "taskNum": count([3]), "likeNum": count([4]), "followNum": count([5])}

    def inform_clear(req, server):
        uid = current_user(req)["userId"]
        for m in st["messages"]:
            if m["uid"] == uid:
                m["read"] = True
        return None

    # ---- settings
    def add_feedback(req, server):
        user = current_user(req)
        content = req.param("content", "")
        if not content:
            raise ApiError(400, "反馈内容不能为空")
        st["feedback"].append({"uid": user["userId"], "content": content})
        return None

    def update_signature(req, server):
        user = current_user(req)
        user["signature"] = req.param("content", "")
        return None

    def del_author(req, server):
        user = current_user(req)
        expected = md5("selfAuthorid=%stoken=%sMD5=%s" % (user["userId"], req.token, SIGN_SALT))
        if req.headers.get("sign") != expected:
            raise ApiError(403, "签名错误")
        uid = user["userId"]
        del st["users"][uid]
        for token in [t for t, u in st["tokens"].items() if u == uid]:
            del st["tokens"][token]
        return None

    # ---- sign-in
    def streak(s):
        """Days signed in a row up to today (or yesterday when today is not signed yet)."""
        days, n = set(s["days"]), 0
        day = datetime.date.fromisoformat(today())
        if day.isoformat() not in days:
            day -= datetime.timedelta(days=1)
        while day.isoformat() in days:
            n, day = n + 1, day - datetime.timedelta(days=1)
        return n

    def sign_count(s):
        """Days signed in the current 7-day cycle."""
        n = streak(s)
        if n == 0:
            return 0
        signed_today = today() in s["days"]
        cycle = n % 7
        return 7 if cycle == 0 and signed_today else cycle

    def sign_detail(req, server):
        user = current_user(req)
        s = sign_state(user["userId"])
        count, signed = sign_count(s), today() in s["days"]
        tasks = s["tasks"]
        return {"signCount": count, "isTodaySigned": signed, "isDoubled": today() in s["doubled"],
                "continuousDays": count, "coins": user["integral"], "browseCount": tasks["browseCount"],
                "followStatus": tasks["follow"], "browseStatus": tasks["browse"], "searchStatus": tasks["search"],
                "currentPosition": count - 1 if signed else count % 7}

    def sign_list(req, server):
        current_user(req)
        week = st["signWeek"]
        return [{"index": i, "points": p, "itemType": 2 if i == len(week) - 1 else 1} for i, p in enumerate(week)]

    def add_points(user, points, mtype, text):
        user["integral"] += points
        add_message(user["userId"], mtype, text % points)
        return {"score": points}

    def add_sign(req, server):
        user = current_user(req)
        s = sign_state(user["userId"])
        if today() in s["days"]:
            raise ApiError(400, "今日已签到")
        position = sign_count(s) % 7
        s["days"].append(today())
        return add_points(user, st["signWeek"][position], 1, "签到获得%d积分")

    def add_double_sign(req, server):
        user = current_user(req)
        s = sign_state(user["userId"])
        if today() not in s["days"]:
            raise ApiError(400, "请先签到")
        if today() in s["doubled"]:
            raise ApiError(400, "今日已翻倍")
        s["doubled"].append(today())
        return add_points(user, st["signWeek"][(sign_count(s) - 1) % 7], 2, "签到翻倍获得%d积分")

    def get_integral(req, server):
        user = current_user(req)
        name = TASK_TYPES.get(int(req.param("type", 0)))
        if name is None:
            raise ApiError(400, "未知任务")
        tasks = sign_state(user["userId"])["tasks"]
        if tasks[name] != 1:
            raise ApiError(400, "任务未完成" if tasks[name] == 0 else "奖励已领取")
        tasks[name] = 2
        return add_points(user, TASK_REWARD[name], 3, "完成任务获得%d积分")

    def wan_task(req, server):
        complete_task(current_user(req)["userId"], "browse")
        return None

    # ---- prices and orders (never paid here)
    def pay_list(req, server):
        return st["payList"].get(str(req.param("type", 1)), [])

    def new_order(req, kind):
        user = current_user(req)
        pay_id = str(req.param("payId", ""))
        prices = st["payList"]["1" if kind == "vip" else "2"]
        price = next((p for p in prices if str(p["id"]) == pay_id), None)
        if price is None:
            raise ApiError(400, "价格不存在")
        order = {"orderId": uuid.uuid4().hex[:20], "uid": user["userId"], "payId": price["id"], "kind": kind,
                 "amount": price["price"], "status": "UNPAID"}
        st["orders"].append(order)
        return order

    def wx_pay(kind):
        def handler(req, server):
            order = new_order(req, kind)
            fields = {"appid": "YOUR_WECHAT_APP_ID", "noncestr": uuid.uuid4().hex, "package": "Sign=WXPay",
                      "partnerid": "stand-in", "prepayid": order["orderId"], "timestamp": str(int(datetime.datetime.now().timestamp()))}
            fields["sign"] = md5("&".join("%s=%s" % kv for kv in sorted(fields.items()))).upper()
            return fields
        return handler

    def ali_pay(kind):
        def handler(req, server):
            order = new_order(req, kind)
            return "app_id=stand-in&out_trade_no=%s&total_amount=%s&subject=%s" % (order["orderId"], order["amount"], kind)
        return handler

    for path, handler in {
        "app/api/sendtele": send_tele, "app/api/phoneLogin": phone_login, "app/api/wxLogin": wx_login,
        "app/api/getMyDetails": my_details,
        "app/api/informLogList": inform_list, "app/api/informLogDetail": inform_detail,
        "app/api/informLogSe": inform_clear,
        "app/api/addFeedback": add_feedback, "app/api/updateSignature": update_signature,
        "app/api/delAuthor": del_author,
        "app/api/selectSignDeat": sign_detail, "app/api/getSignList": sign_list, "app/api/addSignLog": add_sign,
        "app/api/addDoubleSignLog": add_double_sign, "app/api/getIntegral": get_integral,
        "app/api/wanTask": wan_task,
        "app/api/getPayList": pay_list, "app/pay/WxPayVip": wx_pay("vip"), "app/pay/WxPayByOrder": wx_pay("coin"),
        "app/pay/AliPayVip": ali_pay("vip"), "app/pay/AliPay": ali_pay("coin"),
    }.items():
        server.add(path, handler)
