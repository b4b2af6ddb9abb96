/*
 * Runnable that hides the host MainActivity's overlay through dismissOverlayIfVisible when run;
 * every mode value takes the same path.
 */
package app.registration

import com.evvolin.app.presentation.view.activity.MainActivity

class DismissRunnable : Runnable {
  private val fragment: RegistrationFragment
  private val mode: Int

  constructor(fragment: RegistrationFragment, code: Int, message: String?, mode: Int) {
    this.fragment = fragment
    this.mode = mode
  }


  override fun run() {
    when (mode) {
      0 -> {
        (fragment.activity as MainActivity).apply {
          dismissOverlayIfVisible()
        }
      }
      else -> {
        (fragment.activity as MainActivity).apply {
          dismissOverlayIfVisible()
        }
      }
    }
  }
}
