/*
 * Shows a full-screen dialog with a store's monthly net sales count, sales amount and commission
 * figures, plus a progress bar comparing this month's net sales with a comparison count. On
 * initial load it asks StoreRegistrationViewModel to refresh, redraws the views from each emitted
 * state, and turns one-shot effects into loading, toast, settlement and sales-detail dialogs.
 * Tapping the store name while none is registered opens McareDialog. Its results come back through
 * child fragment result listeners, which update the view model's store info, refresh on a new
 * selection and pass the same bundle up to the parent fragment manager.
 */
package app.mcare

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.databinding.DialogMcareplusSalesPerformBinding
import app.mcare.settlement.McareSettlementDialogFragment
import app.util.ConfirmDialog
import app.util.ToastUtil
import dates.format
import extensions.formatCurrency
import extensions.observe
import extensions.setOnSafeClickListener
import mcare.salesperformance.SalesPerformDetailFragment

class CommissionPerformanceDialog :
    BaseDetailFragment<DialogMcareplusSalesPerformBinding>(DialogMcareplusSalesPerformBinding::inflate) {

    /**
     * Scoped to this fragment through viewModels(), so a new instance of the dialog starts with
     * fresh state.
     */
    protected val viewModel: StoreRegistrationViewModel by viewModels()

    companion object {
        // The store-selection results arrive under this key or KEY_RESET_STORE_INFO, and both are
        // handled the same way. The bundle is always passed up to the parent under
        // KEY_RESET_STORE_INFO.
        private const val KEY_STORE_INFO_PROXY = "MCareCommissionPerformanceDialogFragment_KEY_STORE_INFO_PROXY"
        private const val KEY_RESET_STORE_INFO = "KEY_RESET_STORE_INFO"
        private const val RESULT_RESET = "RESULT_RESET"
        private const val RESULT_STORE_NAME = "RESULT_STORE_NAME"
        private const val RESULT_BIZ_NO = "RESULT_BIZ_NO"

        fun create() = CommissionPerformanceDialog()
    }

    override fun getDialogWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDialogHeight() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun bindViewModel() {
        super.bindViewModel()
        observe(viewModel.effects, ::handleEffect)
        observe(viewModel.stateFlow) { state ->
            val storeName = state.storeName.ifBlank { "판매점 미등록" }
            binding.tvStoreName.text = storeName
            val isNotRegistered = storeName == "판매점 미등록"
            binding.tvStoreName.isClickable = isNotRegistered
            // These labels come from format with offsets 0 and -1. They are set before the loaded
            // check, so they appear even before any data arrives.
            binding.tvSettlementMonth.text = "${format(0L)} 정산 M 캐시"
            binding.tvPerformanceMonth.text = "(${format(-1L)} 실적)"

            // Until the first load finishes, the counts, amounts and progress keep their previous
            // or layout values.
            if (!state.loaded) return@observe

            val summary = state.performanceSummary?.performances?.firstOrNull()
            val lastMonth = state.lastPerformanceSummary?.performances?.firstOrNull()
            val commissionSummary = state.commissionSummary?.commissions?.firstOrNull()

            // Net count is sales minus cancels. For example, 12 sales and 2 cancels show as 10,
            // and a missing summary counts as 0.
            val currentMonthSales = (summary?.salesCount ?: 0) - (summary?.cancelCount ?: 0)
            // The PERFORMANCE and IN_PROGRESS tabs compare against last month's first entry. Every
            // other tab compares against the first commission entry.
            val comparisonCount = when (state.selectedTab) {
                "PERFORMANCE",
                "IN_PROGRESS" -> {
                    (lastMonth?.salesCount ?: 0) - (lastMonth?.cancelCount ?: 0)
                }
                else -> {
                    (commissionSummary?.salesCount ?: 0) - (commissionSummary?.cancelCount ?: 0)
                }
            }

            binding.tvCurrentMonthCount.text = "당월 ${currentMonthSales}건"
            binding.tvPreviousMonthCount.text = "/전월 ${comparisonCount}건"
            binding.tvSalesAmount.text = formatCurrency(summary?.paymentAmt ?: 0L)
            // This is the same first commission entry as commissionSummary above. Its payment,
            // settle and clawback amounts each default to 0 when missing.
            val currentCommission = state.commissionSummary?.commissions?.getOrNull(0)
            binding.tvPaymentAmount.text =
                formatCurrency(currentCommission?.paymentAmt ?: 0L)
            binding.tvSettleAmount.text = formatCurrency(currentCommission?.settleAmt ?: 0L)
            binding.tvClawbackAmount.text =
                formatCurrency(currentCommission?.clawbackAmt ?: 0L)

            // 비교 건수 대비 당월 건수 비율(%)
            val progress = when {
                // With no comparison base, any positive current count shows as full. For example,
                // 5 against 0 gives 100.
                comparisonCount == 0 && currentMonthSales > 0 -> 100
                comparisonCount < 0 -> 0
                comparisonCount == 0 && currentMonthSales == 0 -> 0
                else -> (currentMonthSales.toFloat() / comparisonCount * 100f).toInt().coerceIn(0, 100)
            }
            binding.progressBar.setProgress(progress)
        }
    }

    private fun handleEffect(effect: StoreRegistrationEffect) {
        when (effect) {
            StoreRegistrationEffect.ShowDialog -> loadingDialog.show()
            StoreRegistrationEffect.DismissDialog -> loadingDialog.dismiss()
            is StoreRegistrationEffect.ShowToast -> {
                ToastUtil.show(requireActivity(), effect.message)
            }

            StoreRegistrationEffect.ShowSettlement -> {
                // Reads the state at the moment the effect arrives, so the dialog gets the items
                // loaded by then. The lists are copied into ArrayLists for newInstance.
                val state = viewModel.stateFlow.value
                val dialog = McareSettlementDialogFragment.newInstance(
                    ArrayList(state.performanceItems),
                    ArrayList(state.commissionItems)
                )
                dialog.show(childFragmentManager, McareSettlementDialogFragment::class.simpleName)
            }

            StoreRegistrationEffect.ShowEmptySettlement -> {
                // The only button closes the message, and onEmptyAction does nothing.
                ConfirmDialog(requireActivity())
                    .setMessage("전월실적이 없어 정산 내역이 존재하지 않습니다.")
                    .setOnConfirmListener(this::onEmptyAction)
                    .show()
            }

            StoreRegistrationEffect.ShowSalesPerformance -> {
                SalesPerformDetailFragment.newInstance()
                    .show(
                        childFragmentManager,
                        SalesPerformDetailFragment::class.simpleName
                    )
            }
        }
    }

    private fun onEmptyAction(v: View) {
        // 확인 시 별도 동작 없음
    }

    private fun showStoreInfoDialog() {
        val tag = McareDialog::class.java.name
        // The tag check stops a second McareDialog from stacking when the name is tapped
        // repeatedly.
        if (childFragmentManager.findFragmentByTag(tag) != null) return

        val mIdx2 = viewModel.getMIdx()
        val storeName = viewModel.getStoreName()
        val bizNo = viewModel.stateFlow.value.bizNo

        // The dialog opens only when both the index and the store name are non-blank. Otherwise
        // the user is asked to try again later.
        if (mIdx2.isNotBlank() && storeName.isNotBlank()) {
            McareDialog.newInstance(
                mainMIdx = mIdx2,
                mainStore = storeName,
                bizNo = bizNo
            ).show(childFragmentManager, tag)
        } else {
            ToastUtil.show(requireActivity(), "잠시 후 다시 시도해주세요.")
        }
    }

    override fun requestInitialLoad() {
        super.requestInitialLoad()
        // A refresh is the only request made when the screen first loads.
        viewModel.onAction(StoreRegistrationAction.Refresh())
    }

    override fun setupListeners() {
        super.setupListeners()
        // Tying the listener to viewLifecycleOwner removes it when the view is destroyed, so
        // results cannot reach a dead binding.
        childFragmentManager.setFragmentResultListener(
            KEY_STORE_INFO_PROXY,
            viewLifecycleOwner
        ) { _, bundle ->
            if (bundle.getBoolean(RESULT_RESET, false)) {
                // 선택 해제
                viewModel.updateStoreInfo(
                    "판매점 미등록",
                    ""
                )
                // A reset forwards the bundle unchanged and does not refresh, so the figures
                // already shown stay on screen.
                parentFragmentManager.setFragmentResult(KEY_RESET_STORE_INFO, bundle)
                return@setFragmentResultListener
            }

            val storeName = bundle.getString(RESULT_STORE_NAME).orEmpty()
            val bizNo = bundle.getString(RESULT_BIZ_NO).orEmpty()
            // A result missing either the name or the business number is silently ignored: no
            // update, no refresh, no forwarding.
            if (storeName.isNotBlank() && bizNo.isNotBlank()) {
                viewModel.updateStoreInfo(storeName, bizNo)
                // 새로운 판매점으로 실적/정산 재조회
                viewModel.onAction(StoreRegistrationAction.Refresh())
                // 부모에게 결과 전달
                parentFragmentManager.setFragmentResult(KEY_RESET_STORE_INFO, bundle)
            }
        }
        childFragmentManager.setFragmentResultListener(
            KEY_RESET_STORE_INFO,
            viewLifecycleOwner
        ) { _, bundle ->
            if (bundle.getBoolean(RESULT_RESET, false)) {
                // 판매점 선택 해제
                viewModel.updateStoreInfo(
                    "판매점 미등록",
                    ""
                )
                parentFragmentManager.setFragmentResult(KEY_RESET_STORE_INFO, bundle)
                return@setFragmentResultListener
            }

            val storeName = bundle.getString(RESULT_STORE_NAME).orEmpty()
            val bizNo = bundle.getString(RESULT_BIZ_NO).orEmpty()
            if (storeName.isNotBlank() && bizNo.isNotBlank()) {
                viewModel.updateStoreInfo(storeName, bizNo)
                // 새로운 판매점으로 실적/정산 재조회
                viewModel.onAction(StoreRegistrationAction.Refresh())
                // 부모에게 결과 전달
                parentFragmentManager.setFragmentResult(KEY_RESET_STORE_INFO, bundle)
            }
        }

        binding.tvStoreName.setOnClickListener(this::onConfirmClick)
        binding.btnMCareSaleDetail.setOnSafeClickListener(this::onMCareDetailClick)
        binding.btnProgressContainerDetail.setOnSafeClickListener(this::onProgressDetailClick)
        binding.btnClose.setOnClickListener(this::onCloseClick)
    }

    private fun onConfirmClick(v: View) {
        // This checks isEnabled, while the state observer only toggles isClickable.
        if (!binding.tvStoreName.isEnabled) return
        showStoreInfoDialog()
    }

    private fun onMCareDetailClick(v: View) {
        viewModel.onAction(StoreRegistrationAction.McareDetailClick)
    }

    private fun onProgressDetailClick(v: View) {
        viewModel.onAction(StoreRegistrationAction.ProgressDetailClick)
    }

    private fun onCloseClick(v: View) {
        // Allowing state loss lets the dialog close even after the host has saved its state.
        dismissAllowingStateLoss()
    }


}
