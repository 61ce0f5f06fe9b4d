package discount

import dialog.PlainDialog

/**
 * The number of family lines (회선 수) of a family bundle: a tap on a count hands it on with the
 * bundle's name for that count ("온가족할인 (3회선)").
 */
class UnitPickerDialog : PlainDialog() {
    fun interface OnUnitSelected {
        fun onSelected(count: Int, name: String)
    }

    fun interface Factory {
        fun create(name: String, withSingle: Boolean): UnitPickerDialog
    }

    private var onUnitSelected: OnUnitSelected? = null

    fun setOnUnitSelected(listener: OnUnitSelected?) {
        onUnitSelected = listener
    }

    override fun buildContent() {
        val name = requireArguments().getString("name").orEmpty()
        text(name, true)
        val counts = (if (requireArguments().getBoolean("withSingle")) 1 else 2)..5
        list(counts.map { "${it}회선" }) { index ->
            val count = counts.first + index
            onUnitSelected?.onSelected(count, "$name (${count}회선)")
            dismiss()
        }
    }

    companion object {
        @JvmField
        val factory = Factory { name, withSingle ->
            UnitPickerDialog().apply { arguments = androidx.core.os.bundleOf("name" to name, "withSingle" to withSingle) }
        }
    }
}
