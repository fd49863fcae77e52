// Stands in for the Baidu map search SDK class com.baidu.mapapi.search.weather.WeatherSearch (not served by
// the registry). The weather of a district is asked from the app's server stand-in (base URL in the Java
// system property "wallpaper.server", path baidu/weather?districtID=, answer {code, msg, data}); the
// result reaches the listener on the main thread: NO_ERROR with the data, RESULT_NOT_FOUND for an unknown
// district, NETWORK_ERROR when the server can't be reached.
package com.baidu.mapapi.search.weather;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WeatherSearch {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetWeatherResultListener listener;
    private boolean destroyed;

    public static WeatherSearch newInstance() {
        return new WeatherSearch();
    }

    public void setWeatherSearchResultListener(OnGetWeatherResultListener listener) {
        this.listener = listener;
    }

    public boolean request(WeatherSearchOption option) {
        String base = System.getProperty("wallpaper.server");
        HttpUrl baseUrl = base == null ? null : HttpUrl.parse(base);
        if (baseUrl == null || option.districtID == null) {
            deliver(failure(SearchResult.ERRORNO.NETWORK_ERROR));
            return false;
        }
        HttpUrl url = baseUrl.newBuilder().addPathSegments("baidu/weather")
                .addQueryParameter("districtID", option.districtID).build();
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(failure(SearchResult.ERRORNO.NETWORK_ERROR));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    JsonObject envelope = r.isSuccessful()
                            ? JsonParser.parseString(r.body().string()).getAsJsonObject() : null;
                    int code = envelope == null ? r.code() : envelope.get("code").getAsInt();
                    if (code != 200) {
                        deliver(failure(code == 404 ? SearchResult.ERRORNO.RESULT_NOT_FOUND
                                : SearchResult.ERRORNO.NETWORK_ERROR));
                        return;
                    }
                    WeatherResult result = new Gson().fromJson(envelope.get("data"), WeatherResult.class);
                    result.error = SearchResult.ERRORNO.NO_ERROR;
                    deliver(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private static WeatherResult failure(SearchResult.ERRORNO error) {
        WeatherResult result = new WeatherResult();
        result.error = error;
        return result;
    }

    private void deliver(WeatherResult result) {
        handler.post(() -> {
            OnGetWeatherResultListener l = listener;
            if (!destroyed && l != null) l.onGetWeatherResultListener(result);
        });
    }
}
