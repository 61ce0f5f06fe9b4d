package card

import app.form.MessageDialogFragment
import app.util.StringUtils
import app.util.ToastUtil
import dialog.PlainDialog
import usage.UsageCounter

/**
 * The card discount entry of the consultation screen: the card and its condition, the plan's
 * options it is checked against, and the amount to apply, at most maxAmount (no ceiling when it
 * is -1 while no device is chosen). In the resell program (중고폰 가격보장) the amount must be the first section in
 * full or within the ceiling, which the notice explains. The amount goes to the listener.
 */
abstract class CardAmountDialog : PlainDialog() {
    fun interface Listener {
        fun onResult(amount: Int)
    }

    private var listener: Listener? = null
    private var cardOption: UsageCounter? = null
    private var planCode: String? = null
    private var services: List<*>? = null
    private var addonSelected = false
    private var optionNames: Array<String>? = null
    private var conditional = false
    private var priceInfo: String? = null
    private var maxAmount = Int.MAX_VALUE
    private var resellMode = false
    private var fullAmountLabel: String? = null
    private var fullAmount = -1
    private var noticeDialog: MessageDialogFragment? = null
    protected var otherCondition: String? = null
    protected var otherCardName: String? = null

    fun setListener(listener: Listener?) { this.listener = listener }
    fun setCardOption(option: UsageCounter?) { cardOption = option }
    fun setPlanCode(code: String?) { planCode = code }
    fun setServices(list: List<*>?) { services = list }
    fun setAddonSelected(selected: Boolean) { addonSelected = selected }
    fun setOptionNames(names: Array<String>?) { optionNames = names }
    fun setConditional(value: Boolean) { conditional = value }
    fun setMaxAmount(amount: Int) { maxAmount = amount }
    fun setResellMode(resell: Boolean) { resellMode = resell }
    fun setFullAmountLabel(label: String?) { fullAmountLabel = label }
    fun setFullAmount(amount: Int) { fullAmount = amount }
    fun setNoticeDialog(dialog: MessageDialogFragment?) { noticeDialog = dialog }

    /** The device's model, USIM price, group discount and total, shown for the carrier's check. */
    fun setPriceInfo(modelCode: String?, usimAmount: Int, groupDiscount: Int, total: Int) {
        priceInfo = "$modelCode · USIM ${StringUtils.formatNumber(usimAmount)}원 · 결합 ${StringUtils.formatNumber(groupDiscount)}원 · 합계 ${StringUtils.formatNumber(total)}원"
    }

    protected abstract fun title(): String

    override fun buildContent() {
        text(title(), true)
        cardOption?.let { text(it.name) }
        if (conditional && !cardOption?.text.isNullOrEmpty()) text("조건: ${cardOption?.text}")
        if (!otherCardName.isNullOrEmpty()) text("적용 중인 카드: $otherCardName")
        if (!otherCondition.isNullOrEmpty()) text("조건: $otherCondition")
        optionNames?.takeIf { it.isNotEmpty() }?.let { text("부가서비스: " + it.joinToString(", ")) }
        if (addonSelected) text("부가상품 가입")
        priceInfo?.let { text(it) }
        if (maxAmount < 0) {
            // The screen passes -1 while no device is chosen: nothing can be applied yet.
            text("단말기를 선택해주세요!")
            button("미적용") { apply(0) }
            return
        }
        if (maxAmount != Int.MAX_VALUE) text("최대 ${StringUtils.formatNumber(maxAmount)}원")
        val field = amountField(-1, "할인금액")
        if (resellMode && fullAmount >= 0) button(fullAmountLabel ?: StringUtils.formatNumber(fullAmount)) { apply(fullAmount) }
        noticeDialog?.let { notice -> button("안내") { notice.show(parentFragmentManager, MessageDialogFragment::class.java.name) } }
        button("적용") {
            val amount = amountOf(field)
            if (amount > maxAmount && !(resellMode && amount == fullAmount)) {
                ToastUtil.show(requireContext(), "최대 적용 가능 금액을 초과하였습니다")
            } else {
                apply(amount)
            }
        }
        button("미적용") { apply(0) }
    }

    private fun apply(amount: Int) {
        listener?.onResult(amount)
        dismiss()
    }
}
