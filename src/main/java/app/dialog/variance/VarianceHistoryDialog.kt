/*
 * Shows a device's price history in a dialog, with the device name as a title above a
 * RecyclerView. onCreateView takes the history kind from the fragment tag and starts a
 * SubsidyListRequest of that kind for the model code in the arguments. It then hands the response
 * rows to a VarianceAdapter built with the same kind.
 */
package app.dialog.variance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.consulting.ApiResult
import app.consulting.SubsidyListRequest
import app.plan.VarianceData
import telecom.Carrier

/**
 * The price history of a device (출고가 or 공시지원금 변동): the rows of the history request of the
 * kind the dialog's tag names (SubsidyType), for the device's model, dated and compared row by row.
 */
class VarianceHistoryDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        // The tag must be a SubsidyType constant name, such as FACTORY_PRICE. A null tag falls
        // back to FACTORY_PRICE, and any other text makes valueOf throw IllegalArgumentException.
        val mode = SubsidyListRequest.SubsidyType.valueOf(tag ?: SubsidyListRequest.SubsidyType.FACTORY_PRICE.name)
        val adapter = VarianceAdapter(mode)
        val column = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        column.addView(TextView(requireContext()).apply {
            text = args.getString("deviceName")
            textSize = 18f
        })
        column.addView(RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        })
        val request = object : SubsidyListRequest(requireContext(), mode) {
            override fun onResponse(code: Int, result: ApiResult) {
                // A response that arrives after the dialog is detached is dropped, and a null list
                // shows an empty history.
                if (!isAdded) return
                @Suppress("UNCHECKED_CAST")
                adapter.submitItems((result.list ?: ArrayList<VarianceData>()) as List<VarianceData>)
            }
        }
        request.putParam("md_model", args.getString("modelCode"))
        request.execute(true, false)
        return column
    }

    companion object {
        /**
         * The history kind comes from the tag given when the dialog is shown, not from these
         * arguments; onCreateView reads only modelCode and deviceName.
         */
        fun newInstance(carrier: Carrier?, planType: Carrier?, modelCode: String?, deviceName: String?, rateCode: String?) =
            VarianceHistoryDialog().apply {
                arguments = bundleOf("carrier" to carrier, "planType" to planType, "modelCode" to modelCode,
                    "deviceName" to deviceName, "rateCode" to rateCode)
            }
    }
}
