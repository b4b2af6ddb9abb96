/*
 * Requests the city list for a chosen prefecture when an AdapterView selection changes. It turns
 * the row position into a prefecture number and shows the progress overlay on the target
 * fragment's activity. It then fetches the list through AppHelper, with the registration submit
 * listeners in mode 0 as callbacks.
 */
package profile

import android.util.Log
import android.view.View
import android.widget.AdapterView
import app.core.AppHelper
import app.registration.RegistrationFragment
import app.registration.SubmitErrorListener
import app.registration.SubmitSuccessListener
import com.evvolin.app.presentation.view.activity.MainActivity
import com.evvolin.app.util.AccountStore

/**
 * 都道府県選択に応じて市区町村リストを取得するリスナー
 */
class CitySelectionListener(
    val mode: Int,
    val target: Any
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // The target is a RegistrationFragment. A target of the wrong type throws
        // ClassCastException.
        when(mode) {
            else -> {
                // Positions start at 0 and prefecture numbers at 1: position 0 requests prefecture
                // 1, and position 12 requests 13.
                val prefecture = 1 + position
                val fragment = target as RegistrationFragment
                (fragment.activity as MainActivity).showProgressOverlay()
                //市区町村リスト(JSON)を取得
                val activity = fragment.requireActivity()
                val appHelper = AppHelper(
                    activity,
                    SubmitSuccessListener(fragment, 0),
                    SubmitErrorListener(fragment, 0)
                )
                Log.d("debugLog", AccountStore[activity].userId)
                Log.d("debugLog", String.format("https://service.example/App/MyProfile/%s/Cities/%d", AccountStore[activity].userId, prefecture))
                appHelper.fetchData(
                    String.format(
                        "https://service.example/App/MyProfile/%s/Cities/%d",
                        AccountStore[activity].userId, prefecture
                    )
                )
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
        // No mode does anything when the selection is cleared.
        when(mode) {
            0 -> {
            }
            1 -> {
            }
        }
    }
}
