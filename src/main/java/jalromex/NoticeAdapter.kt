/*
 * Lists price changes in a RecyclerView whose rows are built in code. Each row has a title line
 * with the carrier and model. Its change line shows the amounts with Korean digit grouping and an
 * arrow for the direction.
 */
package jalromex

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import chulgong.ChulGongItem
import java.text.NumberFormat
import java.util.Locale

/** The day's price changes: device, carrier, what changed and the amounts before and after. */
class NoticeAdapter : RecyclerView.Adapter<NoticeAdapter.Holder>() {
    private var items: List<ChulGongItem> = emptyList()

    /**
     * The list is replaced rather than merged, and every row is redrawn.
     */
    fun setItems(items: List<ChulGongItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    class Holder(val title: TextView, val change: TextView, root: LinearLayout) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val root = LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }
        val title = TextView(parent.context).apply { setTextColor(0xFF212121.toInt()) }
        val change = TextView(parent.context).apply { setTextColor(0xFF616161.toInt()) }
        root.addView(title)
        root.addView(change)
        return Holder(title, change, root)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // Korean grouping writes 150000 as 150,000.
        val won = NumberFormat.getNumberInstance(Locale.KOREA)
        holder.title.text = "${item.telecom} ${item.modelName}"
        // Shows ▲ when the amount rose, ▼ when it fell and "-" when it is equal. For example,
        // before 100000 and after 150000 shows "100,000원 → 150,000원 ▲".
        val sign = if (item.after > item.before) "▲" else if (item.after < item.before) "▼" else "-"
        holder.change.text = "${item.kind} ${won.format(item.before)}원 → ${won.format(item.after)}원 $sign"
    }

    override fun getItemCount() = items.size
}
