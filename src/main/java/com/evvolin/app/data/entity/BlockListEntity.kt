/*
 * Holds a single value, lastTime, which defaults to an empty string.
 */
package com.evvolin.app.data.entity

data class BlockListEntity(
    var lastTime :String = ""
)
