"""Routes behind SharedViewModel: the my-details refresh and the wallpaper-used counter."""


def register(server):
    server.state.setdefault("msgNum", {})  # uid -> unread message count
    server.state.setdefault("contentUsed", {})  # wallpaper id -> times set as wallpaper

    def my_details(req, server):
        user = server.user(req)
        return {"inform": {"msgNum": server.state["msgNum"].get(user["userId"], 0)}, "userInfo": user}

    def add_con_used(req, server):
        server.user(req)
        used = server.state["contentUsed"]
        used[req.param("id")] = used.get(req.param("id"), 0) + 1
        return None

    server.add("app/api/getMyDetails", my_details)
    server.add("app/api/addConUsed", add_con_used)
