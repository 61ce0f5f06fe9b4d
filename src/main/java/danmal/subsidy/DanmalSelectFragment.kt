package danmal.subsidy

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.mcare.McareApiEntryPoint
import app.plan.DiscountMode
import app.plan.NetworkType
import app.plan.PlanItem2
import app.util.ToastUtil
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import mobile.TrendDevice
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareSpec
import telecom.Carrier
import java.text.NumberFormat
import java.util.Locale

/**
 * The device picker ("단말기 선택"): the devices of a carrier (every device without one, as the spec
 * comparison asks), in the sort order asked for and of the kind asked for. A tap hands the device
 * (PlanItem2: model code, name, kind, spec index, factory price) to the listeners and closes the
 * picker; the compare button hands the spec comparison's intent to the compare listener.
 */
class DanmalSelectFragment : DialogFragment() {
    fun interface OnSelectListItemListener {
        fun onInstall(planItem: PlanItem2, list: List<*>, fullMode: Boolean, mode: DiscountMode)
    }

    fun interface OnModelSelectedListener {
        fun onModelSelected(planItem: PlanItem2?)
    }

    fun interface OnClickCompareBtnListener {
        fun onClick(intent: Intent)
    }

    var onSelectListItemListener: OnSelectListItemListener? = null
    var onModelSelectedListener: OnModelSelectedListener? = null
    var onClickCompareBtnListener: OnClickCompareBtnListener? = null

    private val devices = ArrayList<TrendDevice>()
    private var adapter: ArrayAdapter<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        val carrier = args.getSerializable(ARG_CARRIER) as Carrier?
        val subCarrier = args.getSerializable(ARG_SUB_CARRIER) as Carrier?
        val options = mapOf(
            "tk_idx" to (if (carrier == null) "" else Carrier.getCarrierKey(carrier, subCarrier) ?: ""),
            "sort" to (args.getString(ARG_SORT) ?: ""),
            "md_kind" to (if (args.getBoolean(ARG_SPEC_MODE)) args.getString(ARG_PRESET) ?: "" else ""),
        )
        val api = EntryPointAccessors.fromApplication(requireContext().applicationContext, McareApiEntryPoint::class.java).mobileServiceApi()
        lifecycleScope.launch {
            try {
                val list = api.listMobileTrend(options).data
                devices.clear()
                devices.addAll(list?.list.orEmpty())
                adapter?.run {
                    clear()
                    addAll(devices.map(::rowText))
                }
                if (devices.isEmpty()) ToastUtil.show(context, "조회된 단말기가 없습니다.")
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ToastUtil.show(context, "단말기 목록을 불러오지 못했습니다.")
            }
        }
    }

    private fun rowText(device: TrendDevice): String =
        device.name + "\n" + device.modelCode + "  출고가 " + NumberFormat.getNumberInstance(Locale.KOREA).format(device.price) + "원"

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val list = ListView(requireContext())
        adapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1, ArrayList(devices.map(::rowText)))
        list.adapter = adapter
        list.setOnItemClickListener { _, _, position, _ ->
            val device = devices[position]
            // Built as the screen builds a device it is handed (its name is the entry's name).
            val kind = NetworkType.fromCode(device.kind)
            val item = PlanItem2(device.index, device.name, "", "", "", kind, device.modelCode, kind, device.price, false, device.name, "", "", "", false)
            item.psIdx = device.specIndex
            onModelSelectedListener?.onModelSelected(item)
            // The list is the device's own options (the screen keeps them with the plan); the list gives none.
            onSelectListItemListener?.onInstall(item, emptyList<Any>(), false, DiscountMode.GONGSI)
            dismiss()
        }
        val builder = AlertDialog.Builder(requireContext()).setTitle("단말기 선택").setView(list)
        if (requireArguments().getBoolean(ARG_COMPARE)) {
            builder.setNeutralButton("스펙비교") { _, _ ->
                onClickCompareBtnListener?.onClick(Intent(requireContext(), ActCompareSpec::class.java))
            }
        }
        return builder.create()
    }

    companion object {
        private const val ARG_CARRIER = "carrier"
        private const val ARG_SUB_CARRIER = "subCarrier"
        private const val ARG_SPEC_MODE = "specMode"
        private const val ARG_SORT = "sort"
        private const val ARG_COMPARE = "compare"
        private const val ARG_PRESET = "preset"

        /**
         * The picker for carrier and subCarrier (none: every device). specMode lists by spec, of
         * the kind preset (md_kind); sortOrder (or specSortOrder in spec mode) orders the list;
         * compareEnabled shows the compare button. showAll, the plan indices, the subsidy filter and
         * the plan type are the caller's current choice, which this picker does not narrow by.
         */
        @JvmStatic
        fun newInstance(
            showAll: Boolean, carrier: Carrier?, subCarrier: Carrier?, specMode: Boolean, plan4g: String, plan5g: String,
            sortOrder: String, specSortOrder: String, subsidyFilter: String, compareEnabled: Boolean, planType: String,
            preset: String?,
        ): DanmalSelectFragment = DanmalSelectFragment().apply {
            arguments = bundleOf(
                ARG_CARRIER to carrier,
                ARG_SUB_CARRIER to subCarrier,
                ARG_SPEC_MODE to specMode,
                ARG_SORT to (if (specMode) specSortOrder else sortOrder),
                ARG_COMPARE to compareEnabled,
                ARG_PRESET to preset,
            )
        }
    }
}
