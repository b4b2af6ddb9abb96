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
                // Spinner positions start at 0 but the city path id starts at 1, so position 0
                // requests Cities/1.
                val safePosition = 1 + position
                val bd = target as RegistrationFragment
                (bd.activity as MainActivity).postToMainThread()
                //市区町村リスト(JSON)を取得
                val activity1 = bd.requireActivity()
                // The response goes to the same fragment through the success and error listeners,
                // both in mode 0.
                val appHelper = AppHelper(
                    activity1,
                    SubmitSuccessListener(bd, 0),
                    SubmitErrorListener(bd, 0)
                )
                Log.d("debugLog", AccountStore[activity1].userId)
                Log.d("debugLog", java.lang.String.format("https://service.example/App/MyProfile/%s/Cities/%d", *arrayOf<Any>(AccountStore[activity1].userId, safePosition)))
                appHelper.fetchData(
                    java.lang.String.format(
                        "https://service.example/App/MyProfile/%s/Cities/%d", *arrayOf<Any>(
                            AccountStore[activity1].userId, safePosition
                        )
                    )
                )
            }
        }
    }

    /**
     * Clearing the selection does nothing in either mode.
     */
    override fun onNothingSelected(parent: AdapterView<*>) {
        when(mode) {
            0 -> {
            }
            1 -> {
            }
        }
    }
}
