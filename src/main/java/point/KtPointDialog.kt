/*
 * Builds the dialog from its arguments: a heading, a limit line, two amount fields pre-filled with
 * the passed point and exemption amounts, and the 적용 and 미적용 buttons. The two option lists are set
 * as fields by newInstance rather than put in the arguments bundle, so a dialog rebuilt from its
 * arguments alone has them null. 적용 reports to the listener only when the two amounts fit under
 * max, and either button closes the dialog after reporting.
 */
package point

import androidx.core.os.bundleOf
import app.util.StringUtils
import app.util.ToastUtil
import dialog.PlainDialog
import telecom.Carrier

/**
 * KT's point use: the points (포인트) applied to the device and the points exempting charges
 * (면제), with the options they were chosen from; together at most maxAmount. 적용 hands both on.
 */
class KtPointDialog : PlainDialog() {
    fun interface Listener {
        fun onPointSelected(pointOptions: ArrayList<*>?, pointAmount: Int, exemptionOptions: ArrayList<*>?, exemptionAmount: Int)
    }

    private var listener: Listener? = null
    /**
     * Handed back to the listener unchanged on 적용; the dialog never reads them.
     */
    private var pointOptions: ArrayList<*>? = null
    private var exemptionOptions: ArrayList<*>? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun buildContent() {
        val args = requireArguments()
        val max = args.getInt("max")
        text("KT 포인트", true)
        // A max of Int.MAX_VALUE stands for no limit, so the limit line is left out.
        if (max != Int.MAX_VALUE) text("최대 ${StringUtils.formatNumber(max)}원")
        val point = amountField(args.getInt("point"), "포인트 할인")
        val exemption = amountField(args.getInt("exemption"), "포인트 면제")
        button("적용") {
            // Example: with max 10000, point 6000 and exemption 5000 the sum is 11000, so the
            // toast shows and the dialog stays open; a sum of exactly 10000 passes.
            if (amountOf(point) + amountOf(exemption) > max) {
                ToastUtil.show(requireContext(), "최대 적용 가능 금액을 초과하였습니다")
            } else {
                listener?.onPointSelected(pointOptions, amountOf(point), exemptionOptions, amountOf(exemption))
                dismiss()
            }
        }
        button("미적용") {
            // Reports both amounts cleared, with null option lists.
            listener?.onPointSelected(null, 0, null, 0)
            dismiss()
        }
    }

    companion object {
        fun newInstance(carrier: Carrier?, pointOptions: ArrayList<*>?, pointAmount: Int, exemptionOptions: ArrayList<*>?,
                        exemptionAmount: Int, max: Int) = KtPointDialog().apply {
            arguments = bundleOf("carrier" to carrier, "point" to pointAmount, "exemption" to exemptionAmount, "max" to max)
            this.pointOptions = pointOptions
            this.exemptionOptions = exemptionOptions
        }
    }
}
