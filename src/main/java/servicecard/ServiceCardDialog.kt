/*
 * Shows one checkbox per benefit and returns the ticked benefits. The builder sets the benefit and
 * group lists directly on the new dialog, and puts the carriers and list type into its arguments.
 */
package servicecard

import android.widget.CheckBox
import androidx.core.os.bundleOf
import dialog.PlainDialog
import select.SelectionList
import telecom.Carrier
import usage.UsageCounter

/**
 * The plan's service cards (서비스 카드, UsageCounter): the plan's benefits to tick, those of the
 * groups of the add-on services chosen ticked at first; 적용 hands the ticked ones to the listener.
 */
class ServiceCardDialog : PlainDialog() {
    fun interface OnSelectListener {
        fun onSelect(selected: ArrayList<Any?>)
    }

    class Options {
        class Builder {
            private var benefits: List<*> = emptyList<Any>()
            private var selectedGroups: List<*> = emptyList<Any>()

            /**
             * null becomes an empty list, and an empty list shows the no-service notice.
             */
            fun setBenefits(benefits: List<*>?) = apply { this.benefits = benefits.orEmpty() }
            fun setSelectedGroups(groups: List<*>?) = apply { selectedGroups = groups.orEmpty() }

            fun build(carrier: Carrier?, secondCarrier: Carrier?, type: SelectionList.Type) = ServiceCardDialog().also {
                it.benefits = benefits
                it.selectedGroups = selectedGroups
                it.arguments = bundleOf("carrier" to carrier, "secondCarrier" to secondCarrier, "type" to type)
            }
        }
    }

    private var benefits: List<*> = emptyList<Any>()
    private var selectedGroups: List<*> = emptyList<Any>()
    private var listener: OnSelectListener? = null

    fun setOnSelectListener(listener: OnSelectListener?) {
        this.listener = listener
    }

    override fun buildContent() {
        text("서비스 카드", true)
        if (benefits.isEmpty()) text("선택할 수 있는 서비스가 없습니다.")
        val boxes = benefits.map { benefit ->
            CheckBox(requireContext()).apply {
                // An item that is not a UsageCounter is shown by its toString and never starts
                // ticked.
                text = (benefit as? UsageCounter)?.name ?: benefit.toString()
                isChecked = benefit is UsageCounter && selectedGroups.contains(benefit.groupKey)
                column.addView(this)
            }
        }
        button("적용") {
            // boxes was built by map over benefits in the same order, so index i in each refers to
            // the same benefit. With no benefits, the listener gets an empty list.
            listener?.onSelect(ArrayList(benefits.filterIndexed { i, _ -> boxes[i].isChecked }))
            dismiss()
        }
        button("닫기") { dismiss() }
    }
}
