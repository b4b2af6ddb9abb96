/*
 * Lets the wrapped Factory2 create each view first, and only when it returns null, custom view
 * creation is enabled in InflationConfig, and the name is fully qualified does the custom inflater
 * build the view. The inflater either clones itself into the requested context or has the context
 * in its constructor-argument array swapped in for the call and then restored.
 */
package app.inflate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.config.InflationConfig
import app.reflect.setQuietly
import app.wrap.FactoryWrapper

class ViewInflaterFactory(factory: LayoutInflater.Factory2, val inflater: CustomLayoutInflater) : FactoryWrapper(factory) {
  override fun onCreateView(view: View?, name: String, context: Context, attrs: AttributeSet): View? {
    var created = (this.factory as LayoutInflater.Factory2).onCreateView(view, name, context, attrs)
    // The dot test picks only qualified class names, so "com.example.Badge" qualifies and
    // "TextView" does not.
    if (InflationConfig.get().customViewCreation && created == null && name.indexOf('.') > -1) {
      if (inflater.useClonedInflater) {
        created = inflater.cloneInContext(context).createView(name, null, attrs)
      } else {
        // Temporarily point the inflater's constructor context at the requested one.
        val args = CustomLayoutInflater.constructorArgsField.get(inflater) as Array<Any>
        // The old context is kept so the finally block can put it back; otherwise later inflations
        // would keep using this context.
        val previous = args[0]
        args[0] = context
        CustomLayoutInflater.constructorArgsField.setQuietly(inflater, args)
        try {
          created = inflater.createView(name, null, attrs)
        } catch (ignored: ClassNotFoundException) {
        } finally {
          args[0] = previous
          CustomLayoutInflater.constructorArgsField.setQuietly(inflater, args)
        }
      }
    }
    return created
  }
}
