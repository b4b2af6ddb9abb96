package app.reflect

import java.lang.reflect.Field

/** Sets the field on obj; a field that refuses access is left as it was. */
fun Field.setQuietly(obj: Any, value: Any?) {
  try {
    set(obj, value)
  } catch (ignored: IllegalAccessException) {
  }
}
