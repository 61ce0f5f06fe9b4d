package app.servertime

import app.api2.MobileServiceApi

/** The server's date, so dates on forms do not follow a wrong device clock. */
class ServerTimeRepository(private val api: MobileServiceApi) {
    /** "yyyy-M-d" */
    suspend fun now(): String = api.getServerTime().data?.date.orEmpty()
}
