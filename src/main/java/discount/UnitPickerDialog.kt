package discount

import dialog.PlainDialog

/**
 * The unit a family bundle is priced by: SKT's 온가족할인 by the family's combined years (10년, 20년,
 * 30년 미만, 30년 이상), KT's 구 가족 by its members (1인 to 5인). A tap hands on the unit's number and
 * the bundle's name with the unit after it ("온가족할인 20년"), the text the plan reads its rate from.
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
        val years = name.contains("온가족")
        val first = if (years || requireArguments().getBoolean("withSingle")) 1 else 2
        val units = if (years) listOf("10년", "20년", "30년 미만", "30년 이상") else (first..5).map { "${it}인" }
        list(units) { index ->
            onUnitSelected?.onSelected(first + index, "$name ${units[index]}")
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
