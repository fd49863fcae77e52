"""Routes of the sdks part: the weather the map SDK stand-in (com.baidu.mapapi.search.weather.WeatherSearch) asks
for, per district code, from data/weather.json (state key "weather" in tests)."""
from server import ApiError


def register(server):
    server.state["weather"] = server.load_json("weather.json")

    def weather(req, server):
        district = req.param("districtID", "")
        found = server.state["weather"].get(district)
        if found is None:
            raise ApiError(404, "unknown district: " + district)
        return found

    server.add("baidu/weather", weather)
