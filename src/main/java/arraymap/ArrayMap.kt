package arraymap

/**
 * Map whose values sit at the indexes of their keys; a null slot holds no entry.
 */
class ArrayMap<K, V>(val values: Array<Any?>)
