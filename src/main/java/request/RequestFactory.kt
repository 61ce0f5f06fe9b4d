package request

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.core.os.bundleOf
import app.consulting.ApiResult
import app.consulting.ListMakerAction
import app.form.BaseDialog
import app.plan.PlanDetail
import telecom.Carrier

/**
 * A device's spec ("단말기 상세"), loaded by its spec index (DANMAL_VIEW): maker, release date, OS,
 * processor, display, memory, cameras, battery and the spec notes. alternate asks the alternate
 * release of the request.
 */
class RequestFactory : BaseDialog() {
    private var text: TextView? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val view = TextView(requireContext()).apply { setPadding(48, 32, 48, 32) }
        text = view
        val request = object : ListMakerAction(requireContext(), Mode.DANMAL_VIEW, args.getBoolean(ARG_ALTERNATE)) {
            override fun onResult(actionKind: Int, apiResult: ApiResult) {
                val spec = apiResult.list?.firstOrNull() as PlanDetail?
                view.text = if (spec == null) apiResult.message else describe(spec)
            }
        }
        request.putParam("ps_idx", args.getString(ARG_PS_IDX))
        request.setRefreshing(true, false)
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(ARG_MODEL_NAME))
            .setView(view)
            .setPositiveButton("닫기", null)
            .create()
    }

    private fun describe(spec: PlanDetail): String = listOf(
        "제조사" to spec.makerName,
        "출시일" to spec.getReleaseDate(true),
        "OS" to spec.os,
        "프로세서" to spec.cpu,
        "디스플레이" to spec.display,
        "메모리" to spec.memory,
        "카메라" to spec.camera,
        "방수" to spec.waterproof,
        "배터리" to spec.battery,
        "무선충전" to spec.wireless,
        "화면" to spec.amoled,
    ).joinToString("\n") { (label, value) -> "$label : $value" } + "\n\n" + spec.specSummary + "\n" + spec.specNote

    companion object {
        private const val ARG_PS_IDX = "psIdx"
        private const val ARG_MODEL_NAME = "modelName"
        private const val ARG_ALTERNATE = "alternate"

        /** The spec of the device psIdx (its name modelName); the carriers are the screen's, if any. */
        fun newInstance(carrier: Carrier?, subCarrier: Carrier?, psIdx: String?, modelName: String?, alternate: Boolean): RequestFactory =
            RequestFactory().apply {
                arguments = bundleOf(ARG_PS_IDX to psIdx, ARG_MODEL_NAME to modelName, ARG_ALTERNATE to alternate)
            }
    }
}
