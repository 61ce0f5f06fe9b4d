package layout

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Reads the texts of the screen's row lists for printing: each row's title (its first text), the
 * whole row, or its price (its last text); and every row of several option blocks.
 */
object LayoutCollector {

    @JvmStatic
    fun collectTitles(layout: LinearLayout?): ArrayList<String> = rows(layout).mapTo(ArrayList()) { it.firstOrNull().orEmpty() }

    @JvmStatic
    fun collectRows(layout: LinearLayout?): ArrayList<String> = rows(layout).mapTo(ArrayList()) { it.joinToString(" ") }

    @JvmStatic
    fun collectPrices(layout: LinearLayout?): ArrayList<String> = rows(layout).mapTo(ArrayList()) { it.lastOrNull().orEmpty() }

    @JvmStatic
    fun collectLayouts(layouts: ArrayList<*>): ArrayList<ArrayList<String>> =
        layouts.filterIsInstance<LinearLayout>().mapTo(ArrayList()) { collectRows(it) }

    private fun rows(layout: LinearLayout?): List<List<String>> {
        if (layout == null) return emptyList()
        return (0 until layout.childCount).map { texts(layout.getChildAt(it)) }.filter { it.isNotEmpty() }
    }

    private fun texts(view: android.view.View): List<String> = when {
        view.visibility != android.view.View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
