/*
 * Shows a list of daily weather forecasts in a RecyclerView, one row per element of the list
 * passed to the constructor. onCreateViewHolder inflates a row, and ItemHolder looks up the row's
 * three views once. onBindViewHolder then fills those cached views from the forecast at that
 * position.
 */
package com.selrario.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.weather.WeatherSearchForecasts;
import com.selrario.app.utils.Utils;
import com.selrario.main.R;

import java.util.List;

public class ForecastAdapter extends RecyclerView.Adapter<ForecastAdapter.ItemHolder> {

    /**
     * Kept by reference as given; getItemCount reads its size on every call, so after changing the
     * list the caller must notify the adapter.
     */
    private List<WeatherSearchForecasts> forecasts;
    private LayoutInflater layoutInflater;


    public ForecastAdapter(List<WeatherSearchForecasts> forecasts, Context context) {
        this.forecasts = forecasts;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        WeatherSearchForecasts forecast = forecasts.get(position);
        holder.weatherIcon.setImageResource(Utils.INSTANCE.getWeatherIconSmall(forecast.getPhenomenonDay()));
        // Only the daytime high is shown, so a high of 28 becomes "28℃".
        holder.temperature.setText(forecast.getHighestTemp() + "℃");
        holder.week.setText(forecast.getWeek());
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView while leaving the attaching to the RecyclerView.
        View view = layoutInflater.inflate(R.layout.item_forecasts, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public int getItemCount() {
        return forecasts.size();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView weatherIcon;
        public TextView temperature;
        public TextView week;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            weatherIcon = itemView.findViewById(R.id.ivWeather);
            temperature = itemView.findViewById(R.id.tvTemperature);
            week = itemView.findViewById(R.id.tvWeek);
        }
    }
}
