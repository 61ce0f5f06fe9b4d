package util

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** The text as a plain-text multipart part; null stays null, so Retrofit leaves the part out. */
fun String?.textPart(): RequestBody? = this?.toRequestBody("text/plain; charset=utf-8".toMediaType())
