/*
 * Keeps its own copy of the list, changed by submit, add, remove, update and drag moves; the host
 * reads the current order back through phrases, id and text. Row views are built in code, and the
 * edit and delete callbacks get the row's position at click time with its phrase.
 */
package app.phrase

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.model.Phrase
import java.util.Collections

/**
 * The phrase list: each row shows the text with edit and delete buttons and a handle that starts
 * dragging it to another place. At most MAX phrases are kept.
 */
class PhraseAdapter(
    private val onEdit: (Int, Phrase) -> Unit,
    private val onDelete: (Int, Phrase) -> Unit,
) : RecyclerView.Adapter<PhraseAdapter.Holder>() {
    companion object {
        /**
         * add does not check this; callers use isFull, which turns true at the 20th phrase.
         */
        const val MAX = 20
    }

    private val items = mutableListOf<Phrase>()
    /**
     * Null until setHolderList is called; until then the handle starts no drag.
     */
    private var touchHelper: ItemTouchHelper? = null

    class Holder(val text: TextView, val edit: TextView, val delete: TextView, val handle: TextView, root: LinearLayout) :
        RecyclerView.ViewHolder(root)

    /** The helper whose drag the row handles start. */
    fun setHolderList(helper: ItemTouchHelper) {
        touchHelper = helper
    }

    fun submit(list: List<Phrase>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun add(phrase: Phrase) {
        items.add(phrase)
        notifyItemInserted(items.size - 1)
    }

    fun remove(index: Int, phrase: Phrase) {
        // The id check keeps a stale index from removing a different phrase if rows moved after
        // the index was taken.
        if (index in items.indices && items[index].id == phrase.id) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun update(index: Int, phrase: Phrase) {
        if (index in items.indices) {
            items[index] = phrase
            notifyItemChanged(index)
        }
    }

    fun isEmpty() = items.isEmpty()

    fun isFull() = items.size >= MAX

    /** The texts in the list's order. */
    fun phrases(): List<String> = items.map { it.text }

    /** The phrases' server indexes in the list's order, comma-joined. */
    fun id(): String = items.joinToString(",") { it.id.toString() }

    /** The new sort keys (1, 2, ...) in the list's order, comma-joined, matching id(). */
    fun text(): String = items.indices.joinToString(",") { (it + 1).toString() }

    /**
     * Exchanges the two rows, so a move between neighbours is a single step; across a gap it is a
     * swap, e.g. from 0 to 2 on [a, b, c] gives [c, b, a]. Returns false without change when
     * either index is out of range.
     */
    fun onItemMove(from: Int, to: Int): Boolean {
        if (from !in items.indices || to !in items.indices) return false
        Collections.swap(items, from, to)
        notifyItemMoved(from, to)
        return true
    }

    override fun getItemId(position: Int) = items[position].id.toLong()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        val root = LinearLayout(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        fun button(label: String) = TextView(context).apply {
            text = label
            setPadding(16, 16, 16, 16)
        }
        val text = TextView(context).apply {
            // Width 0 with weight 1 lets the text take the space the handle and the two buttons
            // leave.
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        }
        val handle = button("≡")
        val edit = button("수정")
        val delete = button("삭제")
        root.addView(handle)
        root.addView(text)
        root.addView(edit)
        root.addView(delete)
        return Holder(text, edit, delete, handle, root)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = items[position].text
        holder.edit.setOnClickListener {
            // The position is read at click time, not captured at bind, so it follows later moves
            // and removals; NO_POSITION marks a row already removed.
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) onEdit(at, items[at])
        }
        holder.delete.setOnClickListener {
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) onDelete(at, items[at])
        }
        holder.handle.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) touchHelper?.startDrag(holder)
            // Returning false leaves the touch unconsumed; only ACTION_DOWN starts the helper's
            // drag.
            false
        }
    }
}
