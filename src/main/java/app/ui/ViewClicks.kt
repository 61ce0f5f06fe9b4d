package app.ui

import android.view.View
import extensions.setOnClick

/** A click listener that ignores a second click within half a second (extensions.setOnClick). */
fun View.throttleClick(action: (View) -> Unit) = setOnClick(500L, action)
