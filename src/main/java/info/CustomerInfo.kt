package info

import android.graphics.Bitmap

/** The customer part of a printed consultation: the texts of the customer fields and the signature. */
class CustomerInfo(
    val label: String,
    val detail: String,
    val phone: String,
    val name: String,
    val signature: Bitmap?,
)
