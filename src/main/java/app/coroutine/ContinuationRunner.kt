@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

private class ContinuationRunner(
    private var block: suspend ContinuationBase.(Any?) -> Any?,
    private var receiver: Any?
) : ContinuationBase(), Continuation<Any?> {
    private var completion: Continuation<Any?>? = this
    private var result: Result<Any?> = UNSET_RESULT

    /**
     * Parks the caller's continuation and the new receiver, then suspends; the loop in run starts
     * block again with them, so nesting does not deepen the call stack.
     */
    override suspend fun runFrom(receiver: Any?): Any? = suspendCoroutineUninterceptedOrReturn { completion ->
        this.completion = completion
        this.receiver = receiver
        COROUTINE_SUSPENDED
    }

    // Drives the block step by step until the outermost completion has been resumed,
    // then returns (or rethrows) the final result.
    fun run(): Any? {
        while (true) {
            val result = result
            val completion = completion ?: return result.getOrThrow()
            if (UNSET_RESULT == result) {
                // invoke the body block
                val outcome: Any? = try {
                    block.startCoroutineUninterceptedOrReturn(this, receiver, completion)
                } catch (e: Throwable) {
                    // A throw reaches the waiting continuation as a failure, so it unwinds one
                    // level at a time.
                    completion.resumeWith(Result.failure(e))
                    continue
                }
                if (outcome !== COROUTINE_SUSPENDED) { // Call `completion.resumeWith(...)` on the returned outcome
                    // A value that is not COROUTINE_SUSPENDED means the block finished
                    // synchronously.
                    completion.resumeWith(Result.success(outcome))
                }
                continue
            } else {
                // a result is pending: clear it and hand it to the waiting continuation
                this.result = UNSET_RESULT
                completion.resumeWith(result)
            }
        }
    }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<Any?>) {
        // Reached when the block started with this runner as its completion finishes; a null
        // completion is what ends the loop in run.
        completion = null
        this.result = result
    }
}
