package dialog

/** A list of plans (요금제) to pick from; a row tapped goes to the listener. */
class YogumListDialog : PlainDialog() {
    fun interface Listener {
        fun onPicked(index: Int)
    }

    private var labels: List<String> = emptyList()
    private var listener: Listener? = null

    fun setItems(labels: List<String>) { this.labels = labels }
    fun setListener(listener: Listener?) { this.listener = listener }

    override fun buildContent() {
        text("요금제", true)
        list(labels) { listener?.onPicked(it) }
    }

    fun dismiss2() = dismiss()
}
