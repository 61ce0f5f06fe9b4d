package app.coroutine

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Receiver of the block that ContinuationRunner drives: runFrom starts the block again with another
 * receiver without deepening the call stack.
 */
abstract class ContinuationBase internal constructor() {
    abstract suspend fun runFrom(receiver: Any?): Any?
}

// Marks "no result yet" in ContinuationRunner.
internal val UNSET_RESULT: Result<Any?> = Result.success(COROUTINE_SUSPENDED)
