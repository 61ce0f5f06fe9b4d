/*
 * Shows one settlement month at a time, from the months and statuses given to newInstance.
 * requestInitialLoad hands them to SettlementViewModel with the first month selected and asks for
 * the list. The arrow buttons step the month. bindViewModel redraws every view from each state and
 * shows the loading dialog and messages from the effects.
 */
package app.mcare.settlement

import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.assurant.AssurantRepository
import app.databinding.DialogMcareplusSettlementBinding
import app.mcare.BaseDetailFragment
import app.mcare.McareApiEntryPoint
import app.mcare.McareRepository
import app.util.ToastUtil
import dagger.hilt.android.EntryPointAccessors
import extensions.formatCurrency
import extensions.observe

/**
 * The store's M-Care+ settlement: its settlement months (stepped with the arrows), the chosen
 * month's commission and the account it is paid to. Opened with the settlement months and their
 * statuses.
 */
class McareSettlementDialogFragment :
    BaseDetailFragment<DialogMcareplusSettlementBinding>(DialogMcareplusSettlementBinding::inflate) {

    /**
     * Built on first use with the application context, so the repositories are not handed the
     * fragment's own context.
     */
    val viewModel: SettlementViewModel by viewModels {
        viewModelFactory {
            initializer {
                val context = requireContext().applicationContext
                val api = EntryPointAccessors.fromApplication(context, McareApiEntryPoint::class.java).mobileServiceApi()
                SettlementViewModel(AssurantRepository(api), McareRepository(api, context), context)
            }
        }
    }

    companion object {
        private const val ARG_MONTHS = "McareSettlementDialogFragment_ARG_MONTHS"
        private const val ARG_STATUSES = "McareSettlementDialogFragment_ARG_STATUSES"

        /**
         * The lists travel as ArrayLists in the arguments bundle, so they are still there when the
         * framework recreates the fragment.
         */
        fun newInstance(months: ArrayList<String>, statuses: ArrayList<String>) =
            McareSettlementDialogFragment().apply {
                arguments = bundleOf(ARG_MONTHS to months, ARG_STATUSES to statuses)
            }
    }

    override fun getDialogWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDialogHeight() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun requestInitialLoad() {
        // Missing arguments become empty lists. The selection starts at the first month, and
        // RefreshList uses its defaults: page 1, 30 per page.
        viewModel.updateSettlements(
            requireArguments().getStringArrayList(ARG_MONTHS).orEmpty(),
            requireArguments().getStringArrayList(ARG_STATUSES).orEmpty(),
            0
        )
        viewModel.onAction(SettlementAction.RefreshList())
    }

    override fun setupListeners() {
        binding.btnPrevMonth.setOnClickListener { viewModel.onAction(SettlementAction.PreviousMonth) }
        binding.btnNextMonth.setOnClickListener { viewModel.onAction(SettlementAction.NextMonth) }
        binding.btnClose.setOnClickListener { dismiss() }
    }

    override fun bindViewModel() {
        observe(viewModel.uiState) { state ->
            binding.tvStoreName.text = state.storeName
            // getOrNull makes an empty month list, or an index past its end, show an empty label
            // rather than throw.
            val month = state.commissionMonths?.months?.getOrNull(state.selectedMonthIndex)
            binding.tvMonth.text = month?.label.orEmpty()
            // The commission row is found by matching its settlement month. With no match, both
            // amounts show as zero.
            val commission = state.commissionSummary?.commissions?.firstOrNull { it.settlementYm == month?.ym }
            binding.tvPaymentAmount.text = formatCurrency(commission?.paymentAmt ?: 0L)
            binding.tvSettleAmount.text = formatCurrency(commission?.settleAmt ?: 0L)
            // Blank parts are dropped before joining, so a missing account holder leaves just the
            // bank name and number, with one space between them.
            binding.tvBankAccount.text = listOf(state.bankName, state.bankAccountNo, state.bankAccountName)
                .filter { it.isNotBlank() }.joinToString(" ")
            binding.tvCertificateCount.text = "${state.commissionDetail?.certificates?.size ?: 0}건"
        }
        // Only loading and message effects are handled here; navigation, guide and
        // settlement-status effects are ignored by this screen.
        observe(viewModel.effects) { effect ->
            when (effect) {
                EventUiAction.ShowLoading -> loadingDialog.show()
                EventUiAction.HideLoading -> loadingDialog.dismiss()
                is EventUiAction.ShowMessage -> ToastUtil.show(requireContext(), effect.message)
                else -> {}
            }
        }
    }
}
