/*
 * Checks that running a TaskRunnable with a SingleAssignmentProvider hands the value to the
 * provider's pending callback and leaves that same instance as the provider's delegate.
 */
package app.task

import app.components.SingleAssignmentProvider
import app.providers.ValueProvider
import org.junit.Assert.assertSame
import org.junit.Test

class TaskRunnableTest {

    @Test
    fun providingAValueHandsItToThePendingCallback() {
        val provider = SingleAssignmentProvider()
        var handed: ValueProvider? = null
        provider.pendingCallback = { handed = it; it }
        val value = ValueProvider { "value" }
        TaskRunnable(provider, 1, value).run()
        assertSame(value, handed)
        assertSame(value, provider.delegate)
    }
}
