/*
 * Walks the map's values from the start and yields only non-null entries. hasNext finds and caches
 * the next one, and next returns it and marks the cache spent.
 */
package arraymap

class ArrayMapValueIterator(val map: ArrayMap<*, *>) : Iterator<Any?> {
    private var index: Int = -1
    private var current: Any? = null
    // 1 = ready, 2 = not ready, 3 = done, 4 = failed
    private var state: Int = 2

    override fun hasNext(): Boolean {
        require(state != 4)
        when (state) {
            1 -> return true
            3 -> return false
            else -> { state = 4
                while (true) {
                    // Rereads map.values on each step, so [a, null, b] yields a, then b. If this
                    // throws, state stays 4 and later hasNext calls fail the require.
                    val i = ++index
                    val data = map.values
                    if (i < data.size) { val element = data[i]
                        if (element != null) { current = element
                            state = 1
                            break
                        }
                    } else { state = 3
                        break
                    }
                }
            }
        }
        return state == 1
    }

    override fun next(): Any? {
        if(!hasNext())throw NoSuchElementException()
        state = 2
        return current
    }
}
