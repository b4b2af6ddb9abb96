package app.wrap

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

/**
 * Hands every view creation on to the wrapped factory; subclasses add their own step.
 */
open class FactoryWrapper(val factory: LayoutInflater.Factory) : LayoutInflater.Factory2 {
  override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? =
    onCreateView(null, name, context, attrs)

  override fun onCreateView(view: View?, name: String, context: Context, attrs: AttributeSet): View? =
    (factory as LayoutInflater.Factory2).onCreateView(view, name, context, attrs)
}
