package discount

import dialog.PlainDialog

/**
 * A discount amount entry under a title: the amount (editable or not), and whether one must be
 * entered. Its buttons hand the result on: 적용 with the amount, 미적용 with 0.
 */
class DiscountInputDialog : PlainDialog() {
    fun interface ResultListener : DiscountDialog.Listener

    private var resultListener: DiscountDialog.Listener? = null

    fun setResultListener(listener: DiscountDialog.Listener?) {
        resultListener = listener
    }

    class Builder {
        internal var title: String? = null
        internal var required = false
        internal var value = 0
        internal var editable = true

        fun setTitle(title: String?) = apply { this.title = title }
        fun setRequired(required: Boolean) = apply { this.required = required }
        fun setValue(value: Int) = apply { this.value = value }
        fun setEditable(editable: Boolean) = apply { this.editable = editable }

        fun build() = DiscountInputDialog().also { it.settings = this }
    }

    private var settings: Builder? = null

    override fun buildContent() {
        val settings = settings ?: return dismiss()
        text(settings.title, true)
        val field = amountField(settings.value)
        field.isEnabled = settings.editable
        button("적용") {
            resultListener?.onResult("적용", amountOf(field), true, settings.required)
            dismiss()
        }
        if (!settings.required) {
            button("미적용") {
                resultListener?.onResult("미적용", 0, false, false)
                dismiss()
            }
        }
    }
}
