"""Route behind SharedViewModel.likeWallpaper: the wallpaper-used counter (my-details is routes_shell's)."""


def register(server):
    server.state.setdefault("contentUsed", {})  # wallpaper id -> times set as wallpaper

    def add_con_used(req, server):
        server.user(req)
        used = server.state["contentUsed"]
        used[req.param("id")] = used.get(req.param("id"), 0) + 1
        return None

    server.add("app/api/addConUsed", add_con_used)
