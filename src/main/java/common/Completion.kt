package common

/** The result of a handler that has nothing to hand back but that it ran. */
object Completion
