package app.util

import android.content.Context
import android.view.WindowManager

/*
 * The Kotlin forms the standard-setting dialogs call: the signed-in member's index, the screen's
 * size in pixels, and a short toast.
 */

fun memberIndex(context: Context): String = ConfigUtils.getMemberIdx(context)

fun screenWidth(windowManager: WindowManager?): Int = StringUtils.getScreenWidth(windowManager)

fun screenHeight(windowManager: WindowManager?): Int = StringUtils.getScreenHeight(windowManager)

fun Context.showToast(message: String) = ToastUtil.show(this, message)
