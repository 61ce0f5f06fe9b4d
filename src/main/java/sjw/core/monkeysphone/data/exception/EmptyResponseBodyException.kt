package sjw.core.monkeysphone.data.exception

/** The server answered without the body asked for (e.g. no such device at that carrier). */
class EmptyResponseBodyException(message: String = "empty response body") : RuntimeException(message)
