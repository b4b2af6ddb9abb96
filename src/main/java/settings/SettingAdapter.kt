package settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.model.SettingData
import com.evvolin.app.R

/**
 * One row per setting: its title and a switch. Turning the switch stores "KEY_SETTING_<key>" in
 * the package-named preferences, where the screens that use the setting read it.
 */
class SettingAdapter(val context: Context) : RecyclerView.Adapter<SettingAdapter.ViewHolder>() {

    val items: MutableList<SettingData> = ArrayList()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_setting_title)!!
        val switch: SwitchCompat = view.findViewById(R.id.sw_setting)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_setting, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Titles are listed in the same order as the keys of R.array.array_setting.
        holder.title.text = context.resources.getStringArray(R.array.array_setting_title)[position]
        holder.switch.setOnCheckedChangeListener(null)
        holder.switch.isChecked = item.checked
        holder.switch.setOnCheckedChangeListener { _, isChecked ->
            item.checked = isChecked
            context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit()
                .putBoolean(String.format("KEY_SETTING_%d", item.key), isChecked).apply()
        }
    }
}
