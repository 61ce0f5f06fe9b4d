/*
 * Presents a full-height bottom sheet where the user picks an insurance item for iOS and/or
 * Android devices, backed by StoreInsuranceViewModel. The view model gets the store index and
 * platform through the arguments built in newInstance. onViewCreated creates one adapter per
 * platform list, and onStart collects the view model's state and side effects, showing one or both
 * lists depending on the selected platform. Picking an item, or confirming with none, reports to
 * the selection listener and then dismisses the sheet. A child fragment result under
 * KEY_RESET_STORE_INFO feeds a store name and business number back into the view model.
 */
package app.insurance

import sjw.core.monkeysphone.R
import app.databinding.DialogMcareplusBinding
import extensions.hide
import extensions.observe
import extensions.setVisible
import extensions.show
import app.mcare.McareDialog
import addon.AddonPlan
import device.Platform
import app.plan.DetailInfo
import mcare.McareItem
import app.util.ConfigUtils
import app.util.ConfirmDialog
import app.util.DividerDecoration
import app.util.ToastUtil
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class InsuranceFragment : HiltFragmentBase<DialogMcareplusBinding>(DialogMcareplusBinding::inflate) {

    /**
     * When no listener is set, selections and confirmations are dropped, but the sheet still
     * dismisses.
     */
    private var selectionListener: InsuranceSelectionListener? = null
    private var iosAdapter: InsuranceAdapter? = null
    private var androidAdapter: InsuranceAdapter? = null

    protected val viewModel: StoreInsuranceViewModel by viewModels()

    companion object {
        // Both values are stored under StoreInsuranceViewModel.Keys names and may be null; a null
        // platform leads to the two-list layout in onStart.
        fun newInstance(storeIdx: String?, insuranceType: Platform?): InsuranceFragment {
            return InsuranceFragment().apply {
                arguments = bundleOf(
                    StoreInsuranceViewModel.Keys.psIdxKey to storeIdx,
                    StoreInsuranceViewModel.Keys.insuranceTypeKey to insuranceType
                )
            }
        }
    }

    override fun getBottomSheetPeekHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getBottomSheetMaxHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun setupListeners() {
        super.setupListeners()
        // Bound to viewLifecycleOwner, so the listener is removed when the view is destroyed and
        // re-registered when setupListeners runs again.
        childFragmentManager.setFragmentResultListener(
            "KEY_RESET_STORE_INFO",
            viewLifecycleOwner,
        ) { requestKey: String, bundle: Bundle ->
            onResetStoreInfo(
                requestKey,
                bundle,
            )
        }
        binding.closeButton.setOnClickListener { v -> onCloseClick(v) }
        binding.confirmButton.setOnClickListener { v -> onConfirmClick(v) }
        binding.insuranceButton.setOnClickListener { v -> onInsuranceButtonClick(v) }
    }

    /**
     * Both list containers start hidden and are only revealed by the first state collected in
     * onStart.
     */
    public override fun onViewCreated() {
        binding.iosLayout.tvInsuranceTitle.text = "IOS"
        binding.androidLayout.tvInsuranceTitle.text = "안드로이드"
        binding.iosLayout.root.hide()
        binding.androidLayout.root.hide()
        this.iosAdapter = setupRecyclerView(binding.iosLayout.lvInsurance)
        this.androidAdapter = setupRecyclerView(binding.androidLayout.lvInsurance)
    }

    /**
     * Each platform list gets its own adapter and divider; the click callback casts the item to
     * McareItem, so the adapter must only hold McareItem values.
     */
    private fun setupRecyclerView(recyclerView: RecyclerView): InsuranceAdapter {
        val adapter = InsuranceAdapter { item -> onItemSelected(item as McareItem) }
        with(recyclerView) {
            layoutManager =
                LinearLayoutManager(requireContext())
            this.adapter = adapter
            addItemDecoration(
                DividerDecoration(
                    ContextCompat.getColor(requireContext(), R.color.gray_100),
                    requireContext().resources.getDimensionPixelSize(
                        R.dimen.mcare_list_item_divider_height,
                    ),
                ),
            )
        }
        return adapter
    }

    private fun onItemSelected(item: McareItem) {
        val storeName = ConfigUtils.getString(requireContext(), "mcare_store_name")
        val storeBizNo = ConfigUtils.getString(requireContext(), "mcare_store_bizno")

        // Subscription is only possible when a store is registered on this device.
        if (storeName!!.isEmpty() || storeBizNo!!.isEmpty()) {
            // Instead of subscribing, the confirm action opens McareDialog through onNoticeClick,
            // and the sheet stays open because of the return below.
            ConfirmDialog(requireContext()).apply {
                setMessage("판매점 등록된 매장에서만 M케어플러스 가입가능합니다.")
                setOnConfirmListener(::onNoticeClick)
                show()
            }
            return
        }
        // The plan copies the item's fields, but takes its platform from the current UI state,
        // which may be neither platform when both lists are shown.
        selectionListener?.let { listener ->
            val addonPlan = AddonPlan().apply {
                setCode(item.code)
                setName(item.name)
                setPrice(item.price)
                setType(item.type)
                setCoverage(item.coverage)
                setPlatform(viewModel.uiStateFlow.value.selectedInsuranceType)
                setDetailInfo(
                    DetailInfo().apply {
                        // Detail info is filled with fixed constants, not values from the chosen
                        // item.
                        setProductCode("10653")
                        setStatus("유지")
                        setPeriodFrom(-1)
                        setPeriodTo(-1)
                        setCancelReason("고객직접 해지")
                    },
                )
            }
            listener.onInsuranceChosen(addonPlan, viewModel.selectedType, viewModel.storeIdx, viewModel.uiStateFlow.value.bizNo)
        }
        // The sheet is dismissed whether or not a listener received the plan.
        dismiss()
    }

    /**
     * Unlike showInsuranceDialog, this path does not look for an existing McareDialog by tag
     * before showing one.
     */
    private fun onNoticeClick(v: View) {
        val newInstance = McareDialog.newInstance(
            viewModel.storeIdx, viewModel.selectedType, viewModel.uiStateFlow.value.bizNo,
        )
        newInstance.show(childFragmentManager, McareDialog::class.java.name)
    }

    override fun onStart() {
        val binding = this.binding
        super.onStart()

        observe(viewModel.effects) { effect -> handleSideEffect(effect) }

        observe(viewModel.uiStateFlow) { state ->
            binding.insuranceButton.setText(state.storeName.ifBlank { "판매점 미등록" })
            binding.insuranceButton.setClickable(state.storeName.isBlank())

            binding.iosLayout.tvInsuranceTitle.hide()
            binding.androidLayout.tvInsuranceTitle.hide()
            // For example, selectedInsuranceType ANDROID shows only the Android list, while null
            // or any other value shows both lists with their titles and an empty label for each
            // list that has no items.
            when (state.selectedInsuranceType) {
                Platform.ANDROID -> {
                    binding.androidLayout.root.show()
                    binding.iosLayout.root.hide()
                    androidAdapter?.setItems(state.androidInsurances)
                }
                Platform.IOS -> {
                    binding.iosLayout.root.show()
                    binding.androidLayout.root.hide()
                    iosAdapter?.setItems(state.iosInsurances)
                }
                else -> {
                    binding.androidLayout.root.show()
                    binding.iosLayout.root.show()
                    binding.iosLayout.tvInsuranceTitle.show()
                    binding.androidLayout.tvInsuranceTitle.show()

                    if (state.iosInsurances.isNotEmpty()) {
                        iosAdapter?.setItems(state.iosInsurances)
                        binding.iosLayout.tvInsuranceEmpty.hide()
                    } else {
                        iosAdapter?.setItems(listOf<McareItem>())
                        binding.iosLayout.tvInsuranceEmpty.show()
                    }

                    if (state.androidInsurances.isNotEmpty()) {
                        androidAdapter?.setItems(state.androidInsurances)
                        binding.androidLayout.tvInsuranceEmpty.hide()
                    } else {
                        androidAdapter?.setItems(listOf<McareItem>())
                        binding.androidLayout.tvInsuranceEmpty.show()
                    }
                }
            }

            // The empty labels are recomputed here for every branch, overriding the hide and show
            // calls above, so a hidden list's empty label still follows its own data.
            binding.iosLayout.tvInsuranceEmpty.setVisible(state.iosInsurances.isEmpty())
            binding.androidLayout.tvInsuranceEmpty.setVisible(state.androidInsurances.isEmpty())
        }
    }

    private fun showInsuranceDialog() {
        // Looking up the tag first prevents stacking a second McareDialog when one is already
        // attached.
        childFragmentManager.findFragmentByTag(McareDialog::class.java.name) ?: run {
            val newInstance = McareDialog.newInstance(
                viewModel.storeIdx, viewModel.selectedType, viewModel.uiStateFlow.value.bizNo,
            )
            newInstance.show(childFragmentManager, McareDialog::class.java.name)
        }
    }

    /**
     * Loading dialog and toast are driven only by view model effects; each effect type maps to
     * exactly one UI action.
     */
    private fun handleSideEffect(effect: SideEffect) {
        when (effect) {
            is SideEffect.ShowLoading -> loadingDialog.show()
            is SideEffect.HideLoading -> loadingDialog.dismiss()
            is SideEffect.ShowError -> ToastUtil.show(requireContext(), effect.message)
        }
    }

    /**
     * The result is ignored unless both the store name and business number are non-blank, and
     * requestKey is not used.
     */
    private fun onResetStoreInfo(requestKey: String, bundle: Bundle) {
        val storeName = bundle.getString("RESULT_STORE_NAME") ?: ""
        val bizNo = bundle.getString("RESULT_BIZ_NO") ?: ""
        if (storeName.isNotBlank() && bizNo.isNotBlank()) {
            viewModel.setStoreInfo(storeName, bizNo)
        }
    }

    fun setSelectionListener(listener: InsuranceSelectionListener) {
        selectionListener = listener
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    private fun onConfirmClick(v: View) {
        // Confirming reports a null plan along with the same platform, store index and business
        // number that an item selection would send.
        selectionListener?.onInsuranceChosen(null, viewModel.selectedType, viewModel.storeIdx, viewModel.uiStateFlow.value.bizNo)
        dismiss()
    }

    private fun onInsuranceButtonClick(v: View) {
        // The registration dialog opens only while the button reports itself as enabled.
        if (!binding.insuranceButton.isEnabled) {
            return
        }
        showInsuranceDialog()
    }
}
