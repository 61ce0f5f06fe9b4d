package app.ext

import android.view.View
import androidx.fragment.app.Fragment
import extensions.hide as hideView
import extensions.observe as observeFlow
import extensions.setOnClick as setOnClickView
import extensions.show as showView
import kotlinx.coroutines.flow.Flow

// The standard-months dialog's names for the view and flow helpers of package extensions.

fun View.show() = showView()

fun View.hide() = hideView()

fun View.setOnClick(action: (View) -> Unit) = setOnClickView(action = action)

fun <T> Fragment.observe(data: Flow<T>, action: (T) -> Unit) = observeFlow(data, action)

fun <T> Fragment.collect(data: Flow<T>, action: (T) -> Unit) = observeFlow(data, action)
