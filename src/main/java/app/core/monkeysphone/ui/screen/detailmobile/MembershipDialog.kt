package app.core.monkeysphone.ui.screen.detailmobile

import addon.AddonPlan
import android.widget.EditText
import app.plan.ItemDetail
import app.plan.ItemRate
import app.util.StringUtils
import dialog.PlainDialog

/**
 * The membership (상조) products sold with the plan, of the carrier index checkItem (ItemDetail: 1
 * KT, 0 LG): the accounts (구좌) taken of each are entered and 적용 hands them back as ItemRates.
 */
class MembershipDialog : PlainDialog() {
    fun interface Listener {
        fun onSelected(selected: Array<ItemRate>)
    }

    class Builder(private val checkItem: Int) {
        private var insurance: AddonPlan? = null

        /** The plan's phone insurance, named above the products. */
        fun setInsurance(insurance: AddonPlan?) = apply { this.insurance = insurance }

        fun build() = MembershipDialog().also {
            it.items = ItemDetail.getItemsFor(checkItem)
            it.insurance = insurance
        }
    }

    private var items: Array<ItemDetail> = arrayOf()
    private var insurance: AddonPlan? = null
    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun buildContent() {
        text("상조 결합", true)
        insurance?.title?.takeIf { it.isNotEmpty() }?.let { text("휴대폰 보험: $it") }
        val counts: List<EditText> = items.map {
            text(it.label + "  월 " + StringUtils.formatNumber(it.price) + "원")
            amountField(0, "구좌")
        }
        button("적용") {
            listener?.onSelected(Array(items.size) { ItemRate(items[it], amountOf(counts[it])) })
            dismiss()
        }
        button("닫기") { dismiss() }
    }
}
