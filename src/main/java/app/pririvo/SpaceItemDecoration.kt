/*
 * Puts a divider_height gap above every row except the first, so the gaps fall only between rows.
 */
package app.pririvo

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import sjw.core.monkeysphone.R

/** Leaves divider_height between the rows of a list. */
class SpaceItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val space = context.resources.getDimensionPixelSize(R.dimen.divider_height)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view being removed has position -1, so like position 0 it gets no gap.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = space
        }
    }
}
