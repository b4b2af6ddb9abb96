package app.config

import io.github.inflationx.viewpump.ViewPump

/**
 * The inflation settings ViewPump was started with.
 */
class InflationConfig(val customViewCreation: Boolean) {
  companion object {
    fun get() = InflationConfig(ViewPump.get().isCustomViewCreation)
  }
}
