/*
 * Shows nine carrier rows in a dialog sized to 80% of the screen. Each row opens an option picker
 * and an installment picker, and each choice goes to the view model with the row's index. The view
 * model's item state is written back into the rows by position. Its side effects drive a loading
 * dialog and toasts, and on save they notify the registered listener and close the dialog. The row
 * order in bindRows and the indexes in renderItems must stay in step.
 */
package ui.standarddialog

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.R
import app.databinding.DialogStandardHalbuYakjungBinding
import app.databinding.StandardRowBinding
import app.dialog.OptionsDialog
import app.dialog.OptionsDialog.OptionsDialogBuilder
import app.ext.collect
import app.ext.hide
import app.ext.observe
import app.ext.setOnClick
import app.ext.show
import app.model.RowItem
import app.plan.OptionsSource
import app.util.ToastUtil
import app.util.screenHeight
import app.util.screenWidth
import telecom.Carrier

class HalbuYakjungDialog : BaseDialog<DialogStandardHalbuYakjungBinding>(
    DialogStandardHalbuYakjungBinding::inflate
) {

    override val viewModel by viewModels<AuthCodeGenerator>()
    /**
     * Called only on a Saved side effect, just before dismiss; when null, a save just shows the
     * toast and closes.
     */
    private var listener: (() -> Unit)? = null

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun observeState() {
        // An empty list is skipped, so the rows keep their current text instead of renderItems
        // failing on a missing index.
        collect(viewModel.items()) { state ->
            if (state.items.isNotEmpty()) renderItems(state.items)
        }
        observe(viewModel.sideEffects()) { handleSideEffect(it) }
    }

    override fun bindRows() {
        // The position in this list becomes the row index sent to the view model. Hello appears
        // twice (indexes 6 and 7), told apart only by its sub carrier.
        listOf(
            Triple(binding.m, Carrier.SKT, null),
            Triple(binding.j, Carrier.KT, null),
            Triple(binding.k, Carrier.LG, null),
            Triple(binding.g, Carrier.Telink, null),
            Triple(binding.l, Carrier.MMobile, null),
            Triple(binding.o, Carrier.UMobi, null),
            Triple(binding.h, Carrier.Hello, Carrier.KT),
            Triple(binding.i, Carrier.Hello, Carrier.LG),
            Triple(binding.n, Carrier.Skylife, null),
        ).forEachIndexed { idx, (row, carrier, subCarrier) ->
            bindStandardRow(row, idx, carrier, subCarrier)
        }
    }

    override fun bindButtons() {
        binding.b.setOnClick { dismiss() }
        binding.d.setOnClick { viewModel.save() }
        binding.c.setOnClick { viewModel.reset() }
    }

    private fun bindStandardRow(
        row: StandardRowBinding,
        idx: Int,
        carrier: Carrier,
        subCarrier: Carrier?,
    ) {
        row.e.setImageResource(carrier.logoRes)
        // Only the two Hello rows have a sub carrier, so every other row hides its second logo.
        if (subCarrier != null) {
            row.d.show()
            row.d.setImageResource(subCarrier.subLogoRes)
        } else row.d.hide()
        row.g.setOnClick {
            // SKT, KT and LG each get their own array; every other carrier shares
            // default_planhello_items.
            val options = when (carrier) {
                Carrier.SKT -> resources.getStringArray(R.array.default_carrier_items)
                Carrier.KT -> resources.getStringArray(R.array.default_plan_items)
                Carrier.LG -> resources.getStringArray(R.array.default_etc_items)
                else -> resources.getStringArray(R.array.default_planhello_items)
            }
            val dialog = OptionsDialogBuilder(OptionsSource.fromArray(*options)).build()
            dialog.setOnItemClickListener { _, _, position, _ ->
                viewModel.selectCarrier(options[position], idx, position)
            }
            dialog.show(parentFragmentManager, OptionsDialog::class.java.name)
        }
        row.f.setOnClick {
            // For carriers where Carrier.isMainCarrier is true, an extra option goes in at index
            // 2. This makes four entries and moves 무약정 from position 2 to 3, so the same position
            // means different choices per carrier.
            val options = arrayListOf("24개월", "12개월", "무약정")
            if (Carrier.isMainCarrier(carrier)) {
                options.add(2, "12개월(추가 12개월 사전예약)")
            }
            val dialog = OptionsDialogBuilder(OptionsSource.fromList(options)).build()
            dialog.setOnItemClickListener { _, _, position, _ ->
                val value = options[position]
                // The pre-reservation option is passed on in its short form
                val normalized = if (value.contains("추가")) "12+12개월" else value
                // For example, position 2 on a main carrier sends "12+12개월" with position 2, while
                // on other carriers position 2 sends "무약정" unchanged.
                viewModel.selectInstallment(normalized, idx, position)
            }
            dialog.show(parentFragmentManager, OptionsDialog::class.java.name)
        }
        // Resets only this row, identified by both its index and its carrier.
        row.b.setOnClick { viewModel.resetStandardRow(idx, carrier) }
    }

    /**
     * Requires at least nine items, or an IndexOutOfBoundsException is thrown. Item i fills the
     * row bound at index i in bindRows.
     */
    private fun renderItems(items: List<RowItem>) {
        binding.m.g.text = items[0].title
        binding.m.f.text = items[0].value
        binding.j.g.text = items[1].title
        binding.j.f.text = items[1].value
        binding.k.g.text = items[2].title
        binding.k.f.text = items[2].value
        binding.g.g.text = items[3].title
        binding.g.f.text = items[3].value
        binding.l.g.text = items[4].title
        binding.l.f.text = items[4].value
        binding.o.g.text = items[5].title
        binding.o.f.text = items[5].value
        binding.h.g.text = items[6].title
        binding.h.f.text = items[6].value
        binding.i.g.text = items[7].title
        binding.i.f.text = items[7].value
        binding.n.g.text = items[8].title
        binding.n.f.text = items[8].value
    }

    private fun handleSideEffect(effect: SideEffect) {
        when (effect) {
            SideEffect.Show -> loadingDialog().show()
            SideEffect.Dismiss -> loadingDialog().dismiss()
            is ShowMessage -> showMessage(effect.text)
            is MobileAction -> ToastUtil.show(requireContext(), effect.text)
            SideEffect.Initialized -> ToastUtil.show(requireContext(), "할부개월/선택약정개월이 초기화되었습니다.")
            // The listener runs before dismiss, while the dialog is still attached, and only after
            // a successful save.
            SideEffect.Saved -> {
                ToastUtil.show(requireContext(), "성공적으로 저장하였습니다.")
                listener?.invoke()
                dismiss()
            }
        }
    }

    companion object {
        /**
         * The mIdx string is stored in the arguments under the key returned by
         * AuthCodeGenerator.factory().
         */
        fun newInstance(mIdx: String): HalbuYakjungDialog {
            return HalbuYakjungDialog().apply {
                arguments = bundleOf(AuthCodeGenerator.factory() to mIdx)
            }
        }
    }

    /**
     * With a 1080-pixel-wide screen this gives (1080 * 0.8).toInt() = 864; the height uses the
     * same 0.8 factor.
     */
    override fun calculateWidth(): Int = (screenWidth(dialog?.window?.windowManager) * .8f).toInt()
    override fun calculateHeight(): Int = (screenHeight(dialog?.window?.windowManager) * .8f).toInt()
}
