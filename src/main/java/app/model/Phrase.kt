package app.model

import com.google.gson.annotations.SerializedName

/** A member's saved phrase: its server index, its sort key (name) and its text. */
data class Phrase(
    @SerializedName("t_idx") val id: Int = 0,
    @SerializedName("t_sort") val name: String = "",
    @SerializedName("t_macro") val text: String = "",
)
