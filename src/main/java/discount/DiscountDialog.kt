package discount

import app.plan.CartItem
import app.plan.PlanDetail
import android.widget.CheckBox
import app.consulting.ApiResult
import app.consulting.CategoryAction
import app.plan.CableItem
import app.plan.ServiceType2
import app.util.StringUtils
import app.util.ToastUtil
import telecom.Carrier
import benefit.DiscountOption
import calc.CalcData
import dialog.PlainDialog

/**
 * A bundle discount calculator (결합할인): it shows the bundle's lines and takes this line's
 * monthly discount, then hands the result to the result listener. Each calculator builds it from
 * its own saved data (Builder). Made by factory.create(carrier), it is the cable screen's CCTV
 * picker instead.
 */
open class DiscountDialog : PlainDialog() {
    /** The calculator's result, null when it was cleared. */
    fun interface OnResultListener {
        fun onResult(result: DiscountOption?)
    }

    /** A discount input's result: its button, amount and flags. */
    fun interface Listener {
        fun onResult(button: String?, amount: Int, discount: Boolean, force: Boolean)
    }

    abstract class Builder(internal val data: CalcData, internal val planDetail: PlanDetail?) {
        internal var modelCode: String? = null
        internal var fromDetail = false
        internal var newSubscription = false
        internal var loadingPlans = false

        fun setModelCode(modelCode: String?) = apply { this.modelCode = modelCode }
        fun setFromDetail(fromDetail: Boolean) = apply { this.fromDetail = fromDetail }
        fun setNewSubscription(newSubscription: Boolean) = apply { this.newSubscription = newSubscription }
        fun setLoadingPlans(loadingPlans: Boolean) = apply { this.loadingPlans = loadingPlans }

        protected open fun create(): DiscountDialog = DiscountDialog()

        fun build(): DiscountDialog = create().also { it.builder = this }
    }

    private var builder: Builder? = null
    private var onResultListener: OnResultListener? = null

    fun setOnResultListener(listener: OnResultListener?) {
        onResultListener = listener
    }

    override fun buildContent() {
        val builder = builder ?: return if (carrier != null) buildPicker() else dismiss()
        val data = builder.data
        text(data.calcName, true)
        builder.planDetail?.let { if (!it.defaultName.isNullOrEmpty() && data.lines.none { l -> l.key == it.key }) data.lines.add(0, it) }
        data.lines.forEachIndexed { i, line -> text("회선 ${i + 1}: ${line.defaultName}") }
        val amount = amountField(data.discount, "월 할인금액")
        button("적용") {
            if (!builder.loadingPlans && builder.modelCode.isNullOrEmpty() && builder.fromDetail) {
                ToastUtil.show(requireContext(), "단말기를 선택해주세요!")
                return@button
            }
            data.discount = amountOf(amount)
            val line = CartItem()
            line.label = builder.planDetail?.key ?: ""
            onResultListener?.onResult(DiscountOption(data, data.discount, listOf(line)))
            dismiss()
        }
        button("미적용") {
            onResultListener?.onResult(null)
            dismiss()
        }
    }

    /** A CCTV pick: the product, the terminals and the internet line it runs on. */
    fun interface OnPicked {
        fun onPicked(item: CableItem?, list: ArrayList<CableItem>, item1: CableItem?)
    }

    /** Makes the cable screen's CCTV picker for a carrier. */
    class Factory {
        fun create(carrier: Carrier?): DiscountDialog = DiscountDialog().also { it.carrier = carrier }
    }

    companion object {
        @JvmField
        val factory = Factory()
    }

    private var carrier: Carrier? = null
    private var primaryItem: CableItem? = null
    private var secondaryItem: CableItem? = null
    private var items: ArrayList<CableItem> = ArrayList()
    private var onPicked: OnPicked? = null

    fun setPrimaryItem(item: CableItem?) { primaryItem = item }

    fun setSecondaryItem(item: CableItem?) { secondaryItem = item }

    fun setItems(items: ArrayList<CableItem>?) { this.items = ArrayList(items ?: ArrayList()) }

    fun setOnPicked(listener: OnPicked?) { onPicked = listener }

    /**
     * The carrier's CCTV products (one is picked, the cart's is kept until then) and its CCTV
     * terminals (checked as the cart holds them); 확인 hands both on with the internet line.
     */
    private fun buildPicker() {
        text(ServiceType2.CCTV.label, true)
        val chosen = text("선택: " + (primaryItem?.name ?: "없음"))
        load(ServiceType2.CCTV) { products ->
            list(products.map { it.name + "  " + StringUtils.formatNumber(it.monthlyFee) + "원" }) { i ->
                primaryItem = products[i]
                chosen.text = "선택: " + products[i].name
            }
            load(ServiceType2.CCTV_TER) { terminals ->
                text(ServiceType2.CCTV_TER.label, true)
                val boxes = terminals.map { t ->
                    CheckBox(requireContext()).apply {
                        text = t.name + "  " + StringUtils.formatNumber(t.monthlyFee) + "원"
                        isChecked = items.any { it.code != null && it.code == t.code }
                        column.addView(this)
                    }
                }
                button("확인") {
                    onPicked?.onPicked(primaryItem, ArrayList(terminals.filterIndexed { i, _ -> boxes[i].isChecked }), secondaryItem)
                    dismiss()
                }
            }
        }
    }

    /** The carrier's products of one service from the server's category list. */
    private fun load(type: ServiceType2, done: (List<CableItem>) -> Unit) {
        val request = object : CategoryAction(requireContext(), CategoryAction.CategoryType.LIST, type) {
            override fun onResult(code: Int, result: ApiResult) {
                if (!isAdded) return
                if ("Y" != result.result) {
                    ToastUtil.show(requireContext(), result.message)
                    done(listOf())
                    return
                }
                done(result.items.map { it as CableItem })
            }
        }
        request.putParam("tk_idx", Carrier.getCarrierKey(carrier, null))
        request.putParam("cd_model_type", type.name)
        request.putParam("cd_high_idx", "0")
        request.putParam("cd_isSOHO", "N")
        request.setRefreshing(true, true)
    }
}
