package sjw.core.monkeysphone.data.exception

import java.io.IOException

/** The server could not be reached (no connection, timeout). */
class NetworkBadConnectionException(message: String?, cause: Throwable? = null) : IOException(message, cause)
