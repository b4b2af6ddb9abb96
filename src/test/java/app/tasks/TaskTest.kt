/*
 * Checks TaskCompletionSource's completion rules: the first result or exception is kept. After
 * that the try methods and cancel change nothing, while setResult throws TaskStateException.
 * Complete listeners are posted to the main looper, including those added after completion.
 */
package app.tasks

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TaskTest {

    @Test
    fun firstOutcomeWins() {
        val source = TaskCompletionSource()
        source.setResult("first")
        // The task already holds a result, so setException returns false and keeps it.
        assertFalse(source.setException(IllegalStateException("late")))
        source.trySetResult("second")
        // Cancelling a completed task leaves its result in place, as the assertions below show.
        source.task.cancel()
        try {
            // Unlike trySetResult, setResult on a completed task throws.
            source.setResult("third")
            fail()
        } catch (expected: TaskStateException) {
        }
        assertTrue(source.task.isSuccessful)
        assertEquals("first", source.task.result)

        val failed = TaskCompletionSource()
        val error = IllegalStateException("no token")
        assertTrue(failed.setException(error))
        failed.trySetResult("late")
        assertFalse(failed.task.isSuccessful)
        assertSame(error, failed.task.exception)
    }

    @Test
    fun completeListenersRunOnceOnTheMainThread() {
        val calls = mutableListOf<String>()
        val source = TaskCompletionSource()
        source.task.addOnCompleteListener { calls.add("before:" + Thread.currentThread().name + ":" + it.isSuccessful) }
        source.setException(IllegalStateException())
        // Listeners are posted to the main looper, not run inside setException.
        assertTrue(calls.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        // Added after completion, this listener still runs, posted on the next idle and seeing the
        // failed state.
        source.task.addOnCompleteListener { calls.add("after:" + it.isSuccessful) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("before:" + Looper.getMainLooper().thread.name + ":false", "after:false"), calls)
    }
}
