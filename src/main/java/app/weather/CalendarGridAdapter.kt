package app.weather

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import app.model2.CalendarItem
import com.selrario.widgets.R

/**
 * The month grid of the in-app calendar previews, drawn like CalendarWidgetFactory draws the home
 * widget: size 3 uses the large cell, day 0 is a blank cell and today is white on the red circle.
 */
class CalendarGridAdapter(
    private val context: Context,
    private val days: List<CalendarItem>,
    private val widgetSize: Int
) : BaseAdapter() {
    override fun getCount(): Int = days.size

    override fun getItem(position: Int): CalendarItem = days[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(
            if (widgetSize == 3) R.layout.item_day_large else R.layout.item_day, parent, false
        )
        val tvDay = view.findViewById<TextView>(R.id.tvDay)
        val ivSelect = view.findViewById<ImageView>(R.id.ivSelect)
        val item = days[position]
        if (item.day == 0) {
            tvDay.text = ""
            ivSelect.setImageResource(R.drawable.bg_circle_7_000000_alpha100)
        } else {
            tvDay.text = item.day.toString()
            tvDay.setTextColor(if (item.isSelect) Color.WHITE else item.textColor)
            ivSelect.setImageResource(if (item.isSelect) R.drawable.bg_circle_7_bd1e1e else R.drawable.bg_circle_7_000000_alpha100)
        }
        return view
    }
}
