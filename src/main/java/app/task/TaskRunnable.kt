/*
 * Runs one of seven deferred actions picked by kind, casting target and argument to the types that
 * branch expects. The branches cover several jobs: delivering a typeface, providing a value to a
 * single-assignment provider or a provider set, chaining a sequential executor, and scheduling a
 * delayed main-thread task. The rest handle chat or profile JSON responses and finish a scheduler
 * job. The caller must pair kind with matching object types, or the casts throw
 * ClassCastException.
 */
package app.task

import androidx.appcompat.app.AlertDialog
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import app.chat.ChatFragment
import app.components.ProviderSet
import app.components.SingleAssignmentProvider
import app.handlers.AsyncHandlerFactory
import app.model.MyProfileData
import app.mypage.MyPageFragment
import app.presentation.listeners.DismissClickListener
import app.providers.ValueProvider
import app.support.ContextRunnable
import app.support.SequentialExecutor
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.evvolin.app.presentation.view.activity.MainActivity
import java.util.Random
import org.json.JSONObject

// Runs one of several small deferred tasks, chosen by kind.
class TaskRunnable : Runnable {
  /**
   * Values 0 through 6 have their own branches; any other value is handled as finishing a
   * scheduler job.
   */
  val kind: Int
  val target: Any
  val argument: Any

  constructor(target: Any, kind: Int, argument: Any) {
    this.target = target
    this.argument = argument
    this.kind = kind
  }

  override fun run() {
    when (kind) {
      0 -> (target as TypefaceCallback).onTypefaceReady(argument as Typeface)
      1 -> {
        val provider = target as SingleAssignmentProvider
        val value = argument as ValueProvider
        // Once a delegate is set, a second call throws instead of replacing it.
        if (provider.delegate !== SingleAssignmentProvider.UNSET) {
          throw IllegalStateException("provide() can be called only once.")
        }
        // Taking the callback and setting the delegate happen together under the provider's lock,
        // and the callback runs after the lock is released.
        val pending = synchronized(provider) {
          val current = provider.pendingCallback
          provider.pendingCallback = null
          provider.delegate = value
          current
        }
        // The pending callback must still be present at this point; it gets the provided value.
        pending!!.invoke(value)
      }
      2 -> {
        val providerSet = target as ProviderSet
        val provider = argument as ValueProvider
        var element: Any? = provider
        synchronized(providerSet) {
          val values: MutableSet<Any?>
          // Before values are resolved, the provider itself is queued; afterwards its value is
          // fetched with get() and stored instead.
          if (providerSet.resolvedValues == null) {
            values = providerSet.pendingProviders
          } else {
            values = providerSet.resolvedValues
            element = provider.get()
          }
          values.add(element)
        }
      }
      3 -> {
        val command = argument as Runnable
        val executor = target as SequentialExecutor
        try {
          command.run()
        } finally {
          executor.scheduleNext()
        }
      }
      4 -> {
        // On API 28 and later the main-looper handler comes from AsyncHandlerFactory; earlier
        // versions use a plain Handler.
        val handler: Handler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
          AsyncHandlerFactory.create(Looper.getMainLooper())
        } else {
          Handler(Looper.getMainLooper())
        }
        // The delay falls between 5000 and 5999 ms; for example, a jitter of 250 gives 5250 ms.
        val jitter = Random().nextInt(1000)
        handler.postDelayed(ContextRunnable(argument as Context, 1), (5000 + jitter).toLong())
      }
      5 -> {
        val jsonObject = target as JSONObject
        val fragment = argument as ChatFragment
        try {
          // A status of 0 means success; any other status shows the server message in a dialog. A
          // missing key makes the JSON call throw, and that exception is swallowed.
          if (jsonObject.getInt("status") == 0) {
            ChatFragment.chatInfo.fillFromJson(jsonObject)
            fragment.startPolling()
          } else {
            val builder = AlertDialog.Builder(fragment.requireContext())
            builder.setTitle("エラー")
            builder.setMessage(jsonObject.getString("message"))
            builder.setPositiveButton("OK", DismissClickListener(1))
            builder.show()
          }
        } catch (ignored: Exception) {
        } finally {
          (fragment.requireActivity() as MainActivity).dismissOverlayIfVisible()
        }
      }
      6 -> {
        val jsonObject = target as JSONObject
        val fragment = argument as MyPageFragment
        try {
          if (jsonObject.getInt("status") == 0) {
            val profileData = MyProfileData()
            // The new object is published to the static field before it is filled from "recs".
            MyPageFragment.myProfileData = profileData
            profileData.loadFromJson(jsonObject.getJSONObject("recs"))
            fragment.bindProfile()
          } else {
            val builder = AlertDialog.Builder(fragment.requireContext())
            builder.setTitle("エラー")
            builder.setMessage(jsonObject.getString("message"))
            builder.setPositiveButton("OK", DismissClickListener(1))
            builder.show()
          }
        } catch (ignored: Exception) {
        }
      }
      else -> {
        val service = target as JobInfoSchedulerService
        // Passing false reports the job as finished without asking for a reschedule.
        service.jobFinished(argument as android.app.job.JobParameters, false)
      }
    }
  }
}
