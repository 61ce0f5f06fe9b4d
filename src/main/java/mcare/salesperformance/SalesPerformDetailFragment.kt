package mcare.salesperformance

import adapter.SalesPerformAdapter
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.viewModels
import app.mcare.BaseDetailFragment
import app.mcare.McareDialog
import app.util.ConfigUtils
import sjw.core.monkeysphone.R
import app.databinding.DialogMcareplusSalesPerformDetailBinding
import app.util.ToastUtil
import extensions.formatAmount
import extensions.observe
import extensions.setHidden
import extensions.setVisible

class SalesPerformDetailFragment : BaseDetailFragment<DialogMcareplusSalesPerformDetailBinding>(
    bindingInflater = DialogMcareplusSalesPerformDetailBinding::inflate
) {

    val viewModel: SalesPerformViewModel by viewModels()
    private val adapter: SalesPerformAdapter by lazy { SalesPerformAdapter() }

    companion object {
        fun newInstance(): SalesPerformDetailFragment {
            return SalesPerformDetailFragment()
        }
    }

    override fun getDialogWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun getDialogHeight(): Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun requestInitialLoad() {
        super.requestInitialLoad()
        viewModel.send(SalesPerformEvent.Load())
    }

    override fun setupListeners() {
        super.setupListeners()

        // The listener is tied to the view lifecycle and is removed when the view is destroyed. It
        // listens on the manager the store dialogs are shown on, this fragment's own, so the
        // dashboard's listener for the same key on its manager stays in place.
        childFragmentManager.setFragmentResultListener(
            "KEY_RESET_STORE_INFO",
            viewLifecycleOwner
        ) { requestKey, bundle ->
            onResetStoreInfoResult(requestKey, bundle)
        }

        binding.btnStoreInfo.setOnClickListener(::onStoreNameClick)
        binding.tvStoreName.setOnClickListener(::onStoreSearchClick)
        binding.btnClose.setOnClickListener(::onCloseClick)
    }

    // 리사이클러뷰 설정 (구분선, 어댑터, 무한 스크롤 감지)
    override fun setupRecyclerView() {
        super.setupRecyclerView()

        val recyclerView = binding.rvMCareSales
        val linearLayoutManager = androidx.recyclerview.widget.LinearLayoutManager(requireContext())
        recyclerView.layoutManager = linearLayoutManager

        // 구분선(Divider) 동적 할당
        val divider = androidx.recyclerview.widget.DividerItemDecoration(
            requireContext(),
            linearLayoutManager.orientation
        )
        // If the drawable is not found, the divider keeps its default look.
        androidx.core.content.ContextCompat.getDrawable(
            requireContext(),
            R.drawable.divider_mcareplus_gray_bg
        )?.let {
            divider.setDrawable(it)
        }
        recyclerView.addItemDecoration(divider)

        // 어댑터 연결
        recyclerView.adapter = adapter

        // 스크롤 감지하여 하단 다다르면 LoadMore 이벤트 발생
        recyclerView.addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
                // A dy of 0 also comes from layout passes, so those never trigger a load.
                if (dy <= 0) return // 위로 스크롤할 때는 무시

                val totalItemCount = linearLayoutManager.itemCount

                // 화면에 보이는 마지막 아이템 위치
                val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()

                // 마지막 3개 아이템 위치에 도달하면 다음 페이지 로드 요청 (임계값 지정)
                if (totalItemCount > 0 && lastVisibleItemPosition >= totalItemCount - 3) {
                    viewModel.send(SalesPerformEvent.LoadMore)
                }
            }
        })
    }

    override fun bindViewModel() {
        super.bindViewModel()

        observe(
            data = viewModel.effects,
            action = ::handleEffect
        )

        observe(viewModel.state) { state ->

            binding.tvStoreName.text = state.storeLabel.ifBlank { "판매점 미등록" }
            // Clickability checks the raw label rather than the displayed text, so search is
            // enabled only when the label equals the placeholder exactly.
            binding.tvStoreName.isClickable = state.storeLabel == "판매점 미등록"

            state.performanceSummary?.let { summary ->
                val performance = summary.performances.firstOrNull()
                val salesCount = performance?.salesCount ?: 0
                val cancelCount = performance?.cancelCount ?: 0
                val paymentAmt = performance?.paymentAmt ?: 0L

                binding.tvSalesCount.text = "${salesCount}건"
                binding.tvCancelCount.text = "${cancelCount}건"
                // The net count can go negative. For example, 2 sales and 3 cancels show "-1건".
                binding.tvNetCount.text = "${salesCount - cancelCount}건"
                binding.tvPaymentAmount.text = paymentAmt.formatAmount()
            }

            state.performanceDetail?.let { detail ->
                val certificates = detail.certificates
                adapter.submitList(certificates)

                val isEmpty = certificates.isEmpty()
                binding.tvMCareEmpty.setVisible(isEmpty)
                // An empty list shows the empty message in place of the list.
                binding.rvMCareSales.setHidden(isEmpty)
            }
        }
    }

    // 판매점 명 클릭 처리
    private fun onStoreNameClick(view: View) {
        viewModel.send(SalesPerformEvent.StoreNameClick)
    }

    // 판매점 검색 버튼 클릭 처리
    private fun onStoreSearchClick(view: View) {
        // 검색 버튼이 비활성화 상태(disabled) 인 경우 동작을 차단합니다.
        if (!binding.tvStoreName.isEnabled) return

        // 이벤트 전송
        viewModel.send(SalesPerformEvent.StoreSearchClick)
    }

    // 닫기 버튼 클릭 처리
    private fun onCloseClick(view: View) {
        viewModel.send(SalesPerformEvent.CloseClick)
    }

    // ----------------------------------------------------------------------------------------
    // 이펙트 처리 및 다이얼로그 호출
    // ----------------------------------------------------------------------------------------

    private fun handleEffect(effect: InsuranceViewModel) {
        when (effect) {
            InsuranceViewModel.ShowLoading -> {
                loadingDialog.show()
            }

            InsuranceViewModel.HideLoading -> {
                loadingDialog.dismiss()
            }

            is InsuranceViewModel.ShowToast -> {
                ToastUtil.show(requireContext(), effect.message)
            }

            InsuranceViewModel.NavigateBack -> {
                dismiss()
            }

            // 판매점 등록 다이얼로그 오픈
            InsuranceViewModel.ShowRegistrationDialog -> {
                showRegistrationDialog()
            }

            InsuranceViewModel.ShowStoreSearchDialog -> {
                // 검색 다이얼로그 화면 오픈
                McareDialog.newInstance(ConfigUtils.getMemberIdx(requireContext()), viewModel.storeName, viewModel.bizNo)
                    .show(childFragmentManager, McareDialog::class.java.name)
            }
        }
    }

    private fun showRegistrationDialog() {
        val tag = McareDialog::class.java.name
        val manager = childFragmentManager

        // The effect can arrive more than once, so an existing dialog under this tag is left alone
        // and no second copy is stacked.
        if (manager.findFragmentByTag(tag) != null) return

        // 판매점 등록 다이얼로그 자동 입력값 세팅 및 호출
        val currentStoreLabel = viewModel.storeName
        val currentBizNo = viewModel.bizNo
        val currentOwnerName = viewModel.state.value.ownerName

        // The dialog needs both values to pre-fill. If either is blank, a toast is shown and no
        // dialog opens.
        if (currentStoreLabel.isBlank() || currentBizNo.isBlank()) {
            ToastUtil.show(requireContext(), "잠시 후 다시 시도해주세요.")
            return
        }

        // 팩토리 메서드를 통한 다이얼로그 객체 생성
        val dialog = McareDialog.newInstance(
            mainMIdx = ConfigUtils.getMemberIdx(requireContext()),
            mainStore = currentStoreLabel,
            bizNo = currentBizNo
        )

        dialog.show(manager, tag)
    }

    /**
     * 판매점 정보 결과 수신 및 후속 처리.
     * 결과를 상태에 반영하고 상위 FragmentManager로 전달한다.
     */
    private fun onResetStoreInfoResult(requestKey: String, result: Bundle) {
        // 초기화(RESET) 요청 처리
        val isReset = result.getBoolean("RESULT_RESET", false)

        if (isReset) {
            // 판매점 정보 초기화
            viewModel.updateStoreInfo("판매점 미등록", "")

            // 결과를 상위로 전달
            parentFragmentManager.setFragmentResult("MCareCommissionPerformanceDialogFragment_KEY_STORE_INFO_PROXY", result)
            // Returning here keeps a reset from reaching the name and number check below. A reset
            // forwards the result but does not reload.
            return
        }

        // 이름과 사업자 번호가 모두 있을 때 처리
        val storeName = result.getString("RESULT_STORE_NAME") ?: ""
        val bizNo = result.getString("RESULT_BIZ_NO") ?: ""

        // A result with only one of the two values is dropped. It is neither saved nor forwarded.
        if (storeName.isNotBlank() && bizNo.isNotBlank()) {
            // 매장 정보 저장
            viewModel.updateStoreInfo(storeName, bizNo)

            // 매장 실적 재조회
            viewModel.send(SalesPerformEvent.Load())

            // 결과를 상위로 전달
            parentFragmentManager.setFragmentResult("MCareCommissionPerformanceDialogFragment_KEY_STORE_INFO_PROXY", result)
        }
    }
}
