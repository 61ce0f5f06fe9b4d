/*
 * Shows a dialog of nine carrier rows, each with a 4G and a 5G plan cell, where the user picks a
 * plan per cell and saves all rows to the server. Opening the view binds every row, fills
 * placeholder text, then requests the saved list and writes any returned plans over the
 * placeholders. Each cell keeps its chosen plan id in its view tag and the plan detail in its
 * text. Saving reads those tags and texts back. Save starts a background thread that sends one
 * save request per row and counts the callbacks to decide when to report success or failure.
 */
package app.dalmelin

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.consulting.ApiLoadTask
import app.consulting.ApiResult
import app.base.BaseDialogFragment
import app.databinding.DialogStandardDalmelinBinding
import app.databinding.DalmelinRowBinding
import app.dialog.BaseListDialog
import app.dialog.DalmelinListDialog
import app.plan.ListMode
import app.plan.NetworkType
import app.plan.StandardDalmelinListData
import app.plan.UsageSummary
import app.util.memberIndex
import app.util.screenHeight
import app.util.screenWidth
import app.util.showToast
import telecom.Carrier

class DalmelinDialog : BaseDialogFragment<DialogStandardDalmelinBinding>(DialogStandardDalmelinBinding::inflate) {
    /**
     * Called only when every row's save reports status "Y", just before the dialog dismisses
     * itself.
     */
    private var listener: (() -> Unit)? = null

    override fun onViewCreated() {
        binding.run {
            // Each call tags the row with its carrier key, which saveAll later sends as
            // MCDP_tk_idx. The two Hello rows differ only by the subCarrier passed here.
            bindPlanRow(clStandardSkt, Carrier.SKT, null)
            bindPlanRow(clStandardKt, Carrier.KT, null)
            bindPlanRow(clStandardLg, Carrier.LG, null)
            bindPlanRow(clStandard7m, Carrier.Telink, null)
            bindPlanRow(clStandardMm, Carrier.MMobile, null)
            bindPlanRow(clStandardUm, Carrier.UMobi, null)
            bindPlanRow(clStandardHelloKt, Carrier.Hello, Carrier.KT)
            bindPlanRow(clStandardHelloLg, Carrier.Hello, Carrier.LG)
            bindPlanRow(clStandardSkylife, Carrier.Skylife, null)
        }

        // Placeholders are filled before the request, so cells show text while it runs, and cells
        // the server returns nothing for keep them.
        setDefaultPrices()

        loadList()
    }

    fun setOnSavedListener(listener: () -> Unit) {
        this.listener = listener
    }

    private fun setDefaultPrices() {
        binding.run {
            setPriceText(clStandardSkt.tvStandardDalmelin4G, Carrier.SKT, null, null, false)
            setPriceText(clStandardSkt.tvStandardDalmelin5G, Carrier.SKT, null, null, true)

            setPriceText(clStandardKt.tvStandardDalmelin4G, Carrier.KT, null, null, false)
            setPriceText(clStandardKt.tvStandardDalmelin5G, Carrier.KT, null, null, true)

            setPriceText(clStandardLg.tvStandardDalmelin4G, Carrier.LG, null, null, false)
            setPriceText(clStandardLg.tvStandardDalmelin5G, Carrier.LG, null, null, true)

            setPriceText(clStandard7m.tvStandardDalmelin4G, Carrier.Telink, null, null, false)
            setPriceText(clStandard7m.tvStandardDalmelin5G, Carrier.Telink, null, null, true)

            setPriceText(clStandardMm.tvStandardDalmelin4G, Carrier.MMobile, null, null, false)
            setPriceText(clStandardMm.tvStandardDalmelin5G, Carrier.MMobile, null, null, true)

            setPriceText(clStandardUm.tvStandardDalmelin4G, Carrier.UMobi, null, null, false)
            setPriceText(clStandardUm.tvStandardDalmelin5G, Carrier.UMobi, null, null, true)

            setPriceText(clStandardHelloKt.tvStandardDalmelin4G, Carrier.Hello, null, null, false)
            setPriceText(clStandardHelloKt.tvStandardDalmelin5G, Carrier.Hello, null, null, true)

            setPriceText(clStandardHelloLg.tvStandardDalmelin4G, Carrier.Hello, null, null, false)
            setPriceText(clStandardHelloLg.tvStandardDalmelin5G, Carrier.Hello, null, null, true)

            setPriceText(clStandardSkylife.tvStandardDalmelin4G, Carrier.Skylife, null, null, false)
            setPriceText(clStandardSkylife.tvStandardDalmelin5G, Carrier.Skylife, null, null, true)
        }
    }

    private fun loadList() {
        // activity!! throws if the fragment is detached when loading starts.
        val task = object : ApiLoadTask(activity!!, ApiLoadTask.LoadMode.LIST) {
            override fun onResult(i: Int, result: ApiResult?) {
                // A null result or any status other than "Y" shows a toast and closes the dialog.
                if (result?.status == "Y") {
                    @Suppress("UNCHECKED_CAST")
                    val list = result.items as ArrayList<StandardDalmelinListData>
                    if (list.isEmpty()) {
                        setDefaultPrices()
                    } else {
                        for (item in list) {
                            // rowFor returns null for a carrier it does not map, such as Hello
                            // with no subCarrier, and the !! then throws.
                            val row = rowFor(item.carrier, item.subCarrier)!!
                            setPriceText(row.tvStandardDalmelin4G, item.carrier, item.tag4G, item.text4G, false)
                            setPriceText(row.tvStandardDalmelin5G, item.carrier, item.tag5G, item.text5G, true)
                        }
                    }
                } else {
                    hostContext.showToast("저장된 데이터를 불러올 수 없습니다.")
                    this@DalmelinDialog.dismiss()
                }
            }

            // Hello needs a subCarrier of KT or LG to pick a row. Every other carrier is matched
            // on carrier alone, and its subCarrier is ignored.
            private fun rowFor(carrier: Carrier, subCarrier: Carrier?): DalmelinRowBinding? {
                val b = binding
                return if (carrier == Carrier.SKT)
                    b.clStandardSkt
                else if (carrier == Carrier.KT)
                    b.clStandardKt
                else if (carrier == Carrier.LG)
                    b.clStandardLg
                else if (carrier == Carrier.Telink)
                    b.clStandard7m
                else if (carrier == Carrier.MMobile)
                    b.clStandardMm
                else if (carrier == Carrier.UMobi)
                    b.clStandardUm
                else if (carrier == Carrier.Hello && subCarrier == Carrier.KT)
                    b.clStandardHelloKt
                else if (carrier == Carrier.Hello && subCarrier == Carrier.LG)
                    b.clStandardHelloLg
                else if (carrier == Carrier.Skylife)
                    b.clStandardSkylife
                else null
            }
        }
        task.putParam("MCDP_m_idx", memberIndex(requireContext()))
        task.execute(true, true)
    }

    private fun bindPlanRow(row: DalmelinRowBinding, carrier: Carrier, subCarrier: Carrier?) {
        // This key is read back as a string in saveAll, so it must be set before Save is pressed.
        row.root.tag = Carrier.getCarrierKey(carrier, subCarrier)

        row.ivCarrier.setImageResource(carrier.logoRes)

        if (subCarrier == null) {
            row.ivSubCarrier.visibility = View.GONE
        } else {
            row.ivSubCarrier.visibility = View.VISIBLE
            row.ivSubCarrier.setImageResource(subCarrier.subLogoRes)
        }

        // One listener serves both cells. The view identity decides 4G or 5G.
        val l = View.OnClickListener { v ->
            if (v == row.tvStandardDalmelin5G && !Carrier.isMainCarrier(carrier)) {
                requireContext().showToast("MVNO는 4G 요금제만 선택 가능합니다.")
            } else {
                val b = BaseListDialog.DalmelinListBuilder(carrier, subCarrier, ListMode.LIST_DALMELIN_SANGDAM)
                b.setShowHeader(true)
                if (v == row.tvStandardDalmelin5G) b.setTitle("5G 성인")
                else b.setTitle("LTE성인")

                val dialog = b.build()
                dialog.setResultListener(object : DalmelinListDialog.ResultListener {
                    override fun onSelected(o: Any?) {
                        // A null selection clears the cell's plan id and restores its placeholder
                        // text.
                        if (o == null) {
                            setPriceText(v as TextView, carrier, null, null, v == row.tvStandardDalmelin5G)
                        } else {
                            val x = o as UsageSummary
                            // The plan's network must match the cell. For example, a 4G plan
                            // picked in the 5G cell shows a toast and leaves the cell unchanged.
                            if (v == row.tvStandardDalmelin5G && x.network != NetworkType.PHONE5G) {
                                requireContext().showToast("적용할 수 없는 요금제입니다.")
                            } else if (v == row.tvStandardDalmelin4G && x.network != NetworkType.PHONE4G) {
                                requireContext().showToast("적용할 수 없는 요금제입니다.")
                            } else {
                                setPriceText(v as TextView, carrier, x.id, x.detail, v == row.tvStandardDalmelin5G)
                            }
                        }
                    }
                })
                dialog.showDialog(parentFragmentManager, "dlgListDalmelin")
            }
        }

        row.tvStandardDalmelin4G.setOnClickListener(l)
        row.tvStandardDalmelin5G.setOnClickListener(l)

        // This only resets this row on screen. Nothing is sent until Save is pressed.
        row.btnReset.setOnClickListener { _v ->
            requireContext().showToast("요금제가 초기화되었습니다.")
            setPriceText(row.tvStandardDalmelin4G, carrier, null, null, false)
            setPriceText(row.tvStandardDalmelin5G, carrier, null, null, true)
        }
    }

    /**
     * The tag holds the plan id (null means none, sent as "0"). The text is the detail if
     * non-empty, else "-" for a 5G cell of a non-main carrier, else the default label.
     * planNameOrEmpty recognises both placeholders when saving.
     */
    private fun setPriceText(view: TextView, carrier: Carrier, tag: String?, detail: String?, is5G: Boolean) {
        view.tag = tag
        if (detail != null && detail.isNotEmpty())
            view.text = detail
        else if (!Carrier.isMainCarrier(carrier) && is5G)
            view.text = "-"
        else view.text = "기본값"
    }

    /**
     * Width and height are each 80% of the screen, truncated to an int.
     */
    override fun getWidth() = (screenWidth(dialog?.window?.windowManager) * 0.8f).toInt()
    override fun getHeight() = (screenHeight(dialog?.window?.windowManager) * 0.8f).toInt()

    override fun bindListeners() {
        binding.run {
            btnClose.setOnClickListener { dismiss() }

            // Clears every row at once, on screen only, like the per-row reset buttons.
            btnReset.setOnClickListener {
                setDefaultPrices()
                requireContext().showToast("요금제가 초기화되었습니다.")
            }
            btnSave.setOnClickListener {
                // These are the same nine rows bound in onViewCreated. One save request is sent
                // per entry.
                val list = listOf(clStandardSkt, clStandardKt, clStandardLg, clStandard7m, clStandardMm, clStandardUm, clStandardHelloKt, clStandardHelloLg, clStandardSkylife)

                // saveAll runs off the main thread, so it posts the progress dialog to the main
                // looper.
                Thread { saveAll(list, this@DalmelinDialog) }.start()
            }
        }
    }

    private fun saveAll(list: List<DalmelinRowBinding>, dialog: DalmelinDialog) {
        // index counts callbacks received, not rows sent. errors counts callbacks whose status is
        // not "Y".
        var index = 0
        var errors = 0

        for (row in list) {
            // Shows the progress dialog once per row, so it is posted nine times.
            Handler(Looper.getMainLooper()).post {
                dialog.progressDialog.show()
            }

            // Like loadList, this throws if the fragment is detached.
            val task = object : ApiLoadTask(dialog.activity!!, ApiLoadTask.LoadMode.SAVE) {
                // The last callback to arrive ends the save. With nine rows it sees index 8, which
                // equals list.size-1, and reports. Callbacks are counted in arrival order, not row
                // order. Any failed row keeps the dialog open so the user can retry.
                override fun onResult(position: Int, result: ApiResult?) {
                    // result is assumed non-null here, unlike in loadList, where a null result takes
                    // the failure path.
                    if (result!!.status != "Y") errors++
                    if (index == list.size-1) {
                        dialog.progressDialog.dismiss()

                        if (errors > 0) {
                            hostContext.showToast("저장 중 오류가 발생하였습니다. 다시 시도해주세요.")
                        } else {
                            hostContext.showToast("성공적으로 저장하였습니다.")
                            dialog.listener?.invoke()
                            dialog.dismiss()
                        }
                    }
                    // Incremented after the check, so the first callback sees 0.
                    index++
                }
            }
            task.putParam("MCDP_m_idx", memberIndex(dialog.requireContext()))
            task.putParam("MCDP_tk_idx", row.root.tag.toString())
            // An untouched or reset cell has a null tag and is sent as "0".
            task.putParam("MCDP_p_idx_4G", priceIndexText(row.tvStandardDalmelin4G.tag))
            task.putParam("MCDP_p_idx_5G", priceIndexText(row.tvStandardDalmelin5G.tag))
            // Placeholder texts are sent as empty plan names.
            task.putParam("MCDP_p_plan_name_4G", planNameOrEmpty(row.tvStandardDalmelin4G.text.toString()))
            task.putParam("MCDP_p_plan_name_5G", planNameOrEmpty(row.tvStandardDalmelin5G.text.toString()))
            task.execute(false, false)
        }
    }

    /**
     * Null becomes "0", and any other tag is sent as its string form.
     */
    private fun priceIndexText(o: Any?) = (o ?: "0").toString()
    /**
     * Turns the two placeholder labels written by setPriceText back into an empty string. Any real
     * plan detail passes through unchanged.
     */
    private fun planNameOrEmpty(s: String) = if (s == "기본값" || s == "-") "" else s
}
