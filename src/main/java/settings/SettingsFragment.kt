/*
 * Builds a one-column list of settings and sets the toolbar. onCreateView reads the setting keys
 * from a string-array resource. For each key it looks up a saved on/off state in the app's private
 * preferences, fills a new adapter, and returns the RecyclerView. It also stores that adapter in a
 * companion field, so other code can reach the current list.
 */
package settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvolin.app.R
import com.evvolin.app.presentation.view.activity.MainActivity
import fragment.BaseCacheFragment
import app.model.SettingData

class SettingsFragment : BaseCacheFragment() {

    companion object {
        /**
         * Shared by every instance and replaced each time onCreateView builds a view. Reading it before the
         * first onCreateView call throws UninitializedPropertyAccessException.
         */
        lateinit var settingAdapter: SettingAdapter
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        /* set toolbar */
        setupToolbar()
    }

    override fun setupToolbar() {
        (activity as MainActivity).setToolbarControls(true, false)
        (activity as MainActivity).setToolbarTitle("設定")
        (activity as MainActivity).hideNavIcons()
    }

    /**
     * Builds the whole list here, before onViewCreated runs, so the adapter is already filled when
     * the view appears.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_settings, container, false)
        // The layout's root must be a RecyclerView, or this cast throws.
        val recyclerView = view as RecyclerView
        settingAdapter = SettingAdapter(requireContext())
        recyclerView.adapter = settingAdapter

        recyclerView.layoutManager = GridLayoutManager(requireContext(), 1)

        // Each entry must be a whole-number string, or toInt throws NumberFormatException.
        val keys = resources.getStringArray(R.array.array_setting)
        for (keyText in keys) {
            val setting = SettingData()
            setting.key = 0
            setting.checked = false
            setting.key = keyText.toInt()

            val ctx = requireContext()
            val key = setting.key
            // The preference file is named after the package, so it is shared with any other code
            // that opens it by that name.
            val preferences = ctx.getSharedPreferences(ctx.packageName, Context.MODE_PRIVATE)
            // settings 2 and 3 are on unless stored otherwise
            setting.checked =
                preferences.getBoolean(
                    String.format("KEY_SETTING_%d", key),
                    key == 2 || key == 3
                )
            settingAdapter.items.add(setting)
        }
        // Called once after all items are added, so the list draws a single time with every row.
        settingAdapter.notifyDataSetChanged()
        return recyclerView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
