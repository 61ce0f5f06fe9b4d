package servertime

// Bodies (ApiResponse.data) of MobileServiceApi answers. No caller reads a field of them, so they
// declare none; each names the path(s) it answers.

/** _app/ServerTime/modeGetTime: the server's date, "yyyy-M-d". */
class ServerTimeResponse(val date: String = "")
