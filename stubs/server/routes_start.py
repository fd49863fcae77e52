"""Routes of the start part: the app config (ads switch, update offer) and file uploads."""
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
