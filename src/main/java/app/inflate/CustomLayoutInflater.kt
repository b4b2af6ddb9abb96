package app.inflate

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import java.lang.reflect.Field

/**
 * LayoutInflater that ViewInflaterFactory builds dotted (custom) view names with.
 */
class CustomLayoutInflater(original: LayoutInflater, context: Context) : LayoutInflater(original, context) {
  /** From API 29 views are created by a clone in the requested context, not through constructorArgsField. */
  val useClonedInflater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

  override fun cloneInContext(newContext: Context): LayoutInflater = CustomLayoutInflater(this, newContext)

  companion object {
    /** LayoutInflater's private constructor argument array; element 0 is the context views are made with. */
    val constructorArgsField: Field by lazy {
      LayoutInflater::class.java.getDeclaredField("mConstructorArgs").apply { isAccessible = true }
    }
  }
}
