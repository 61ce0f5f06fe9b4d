/*
 * Shows a dialog where the user narrows a support-price search by date range, carrier, device and
 * gongsi change type, then hands the result to an OnConfirmListener. Clicks go to MidaNoViewModel,
 * which holds the filter. Its uiState flow comes back through handleUiState and renderState to set
 * text, visibility and selection. Its sideEffect flow opens the date pickers or the device
 * selector, or runs submit. Carrier and gongsi groups keep at least one choice and switch to their
 * "전체" button once every choice is on. Callers build the dialog with create2 and then call
 * setListener.
 */
package ui.midano

import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import base.BaseBindingDialog
import calendar.SupportDate
import condition.GongsiState
import condition.GongsiStates
import condition.GongsiType
import condition.TelOption
import condition.TelStates
import danmal.subsidy.DanmalSelectFragment
import databinding.DialogSupportPriceDetailSettingBinding
import app.databinding.SummaryListBinding
import databinding.SupportPriceTelBinding
import datepicker.DatePickerFragment
import extensions.applyOffsets
import extensions.collectFlow
import extensions.gone
import extensions.observeFlow
import extensions.setOnSafeClickListener
import extensions.setSelectedState
import extensions.visible
import app.plan.BasePlan
import model.PlanInfo
import model.UiState
import picker.OnDateRangeSelectedListener
import supportfilter.SupportPriceFilter
import telecom.Carrier
import app.util.ConfigUtils
import app.util.StringUtils
import app.util.ToastUtil

/**
 * 지원금 상세 조건 설정 다이얼로그입니다.
 * 기간, 통신사, 단말, 공시 변동 조건을 선택합니다.
 * 상태 관리는 MidaNoViewModel에서 담당하며, UI 로직은 이 클래스에서 처리합니다.
 */
class MidaNoDetailDialog :
    BaseBindingDialog<DialogSupportPriceDetailSettingBinding>(
        DialogSupportPriceDetailSettingBinding::inflate,
    ) {

    companion object {

        /**
         * Builds the dialog with the starting filter stored in its arguments under
         * MidaNoViewModel.ARG_FILTER. The listener is not part of the arguments, so setListener
         * must be called on the returned instance.
         */
        fun create2(
            filter: SupportPriceFilter,
        ): MidaNoDetailDialog {
            return MidaNoDetailDialog().apply {
                arguments = bundleOf(MidaNoViewModel.ARG_FILTER to filter)
            }
        }
    }

    /**
     * 필터 확인(적용) 이벤트를 부모 컴포넌트에 전달하기 위한 콜백 인터페이스입니다.
     */
    fun interface OnConfirmListener {

        /**
         * Receives the filter to apply, or an empty SupportPriceFilter when every group is on
         * "전체". isRecentOneYear is the selected state of the recent-one-year button when submit
         * ran.
         */
        fun onConfirm(
            filter: SupportPriceFilter,

            isRecentOneYear: Boolean,
        )
    }

    /**
     * viewModels() scopes the view model to this dialog fragment, so its filter state lasts only
     * as long as the dialog.
     */
    override val viewModel: MidaNoViewModel by viewModels()
    /**
     * Holds a plain reference that is set only through setListener. If it is null, submit still
     * dismisses the dialog but reports nothing.
     */
    private var listener: OnConfirmListener? = null

    fun setListener(listener: OnConfirmListener) {
        this.listener = listener
    }

    override fun setupViews() {
        setupDefaultViews()
        // Of all the carrier buttons, only these two get this offset adjustment.
        binding.layoutMidaNoTel.tvMidaNoTelHkt.applyOffsets(start = 5, end = 8)
        binding.layoutMidaNoTel.tvMidaNoTelHlg.applyOffsets(start = 5, end = 8)
    }

    override fun observeState() {
        collectFlow(viewModel.uiState, ::handleUiState)
        observeFlow(viewModel.sideEffect, ::handleSideEffect)
    }

    override fun bindClicks() {
        with(binding) {
            ivGongsiDetaillClose.setOnSafeClickListener { onCloseClick() }
            ivGongsiDetailClear.setOnSafeClickListener { onClearClick() }
            // Tapping the recent-one-year label clears only the date range. The clear icon on the
            // line above resets every group.
            tvGongsiDetailRecentOneYear.setOnSafeClickListener { onRecentYearClick() }

            // Tapping either the choice prompt or the current model name reopens the same device
            // selection flow in the view model.
            tvGongsiDetailDanmalChoice.setOnSafeClickListener { onDanmalChoiceClick() }
            tvGongsiDetailDanmalName.setOnSafeClickListener { onDanmalNameClick() }

            layoutMidaNoDate.tvMidaNoDateChoice.setOnSafeClickListener { onDateChoiceClick() }
            layoutMidaNoDate.tvMidaNoStartDate.setOnSafeClickListener { onStartDateClick() }
            layoutMidaNoDate.tvMidaNoEndDate.setOnSafeClickListener { onEndDateClick() }

            with(layoutMidaNoTel) {
                tvMidaNoTelAll.setOnSafeClickListener { onTelAllClick(this) }
                tvMidaNoTelSk.setOnSafeClickListener { onTelSkClick(this) }
                tvMidaNoTelKt.setOnSafeClickListener { onTelKtClick(this) }
                tvMidaNoTelLg.setOnSafeClickListener { onTelLgClick(this) }
                tvMidaNoTel7m.setOnSafeClickListener { onTel7mClick(this) }
                tvMidaNoTelMm.setOnSafeClickListener { onTelMmClick(this) }
                tvMidaNoTelUm.setOnSafeClickListener { onTelUmClick(this) }
                tvMidaNoTelHkt.setOnSafeClickListener { onTelHktClick(this) }
                tvMidaNoTelHlg.setOnSafeClickListener { onTelHlgClick(this) }
            }

            tvGongsiDetailDanmalAll.setOnSafeClickListener { onDanmalAllClick() }

            with(layoutMidaNoGongsi) {
                tvMidaNoGongsiChangeAll.setOnSafeClickListener { onGongsiChangeAllClick(this) }
                tvGongsiUp.setOnSafeClickListener { onGongsiUpClick(this) }
                tvGongsiDown.setOnSafeClickListener { onGongsiDownClick(this) }
                tvGongsiChulgoDown.setOnSafeClickListener { onChulgoDownClick(this) }
                tvGongsiNew.setOnSafeClickListener { onGongsiNewClick(this) }
                tvPreReservation.setOnSafeClickListener { onPreReservationClick(this) }
            }

            tvGongsiDetailApply.setOnSafeClickListener { onApplyClick() }
        }
    }

    /**
     * Uses 95% of the screen width. For example, a 1080 px screen gives (1080 * 0.95f).toInt() =
     * 1026. If the dialog has no window yet, the manager passed to StringUtils is null.
     */
    override fun getDialogWidth(): Int {
        val windowManager = dialog?.window?.windowManager
        val width = StringUtils.screenWidth(windowManager)
        return (width * 0.95f).toInt()
    }

    /**
     * Uses 80% of the screen height. For example, a 2400 px screen gives 1920.
     */
    override fun getDialogHeight(): Int {
        val windowManager = dialog?.window?.windowManager
        val height = StringUtils.screenHeight(windowManager)
        return (height * 0.8f).toInt()
    }

    private fun onCloseClick() {
        dismiss()
    }

    private fun onClearClick() {
        resetFilters()
    }

    private fun onRecentYearClick() {
        // This goes through resetFiltersDates, which clears only the date range in the view model;
        // carrier, device and gongsi stay as chosen, unlike the clear button's resetFilter().
        resetDates()
    }

    private fun onDanmalChoiceClick() {
        viewModel.showDanmalSelect()
    }

    private fun onDanmalNameClick() {
        viewModel.showDanmalSelect()
    }

    private fun onDanmalAllClick() {
        viewModel.selectAllDanmal()
    }

    private fun onDateChoiceClick() {
        // Forwards the tap to the start-date field, so the same internet check and view model
        // request run as when that field is tapped directly.
        binding.layoutMidaNoDate.tvMidaNoStartDate.performClick()
    }

    private fun onStartDateClick() {
        // Without a connection, the user sees a toast and the view model is never asked. The
        // picker itself opens only later, from handleSideEffect.
        if (!StringUtils.hasInternet(requireContext())) {
            ToastUtil.show(
                requireActivity().applicationContext,
                "내역을 불러올 수 없습니다.\n인터넷 연결 상태를 확인해주세요.",
            )
            return
        }
        viewModel.requestStartDate()
    }

    private fun onEndDateClick() {
        if (!StringUtils.hasInternet(requireContext())) {
            ToastUtil.show(
                requireActivity().applicationContext,
                "내역을 불러올 수 없습니다.\n인터넷 연결 상태를 확인해주세요.",
            )
            return
        }
        viewModel.requestEndDate()
    }

    private fun onApplyClick() {
        // Only asks the view model to apply. The dialog closes later, through the Submit side
        // effect and submit, and only if the date check there passes.
        viewModel.applyFilter()
    }

    private fun onTelAllClick(ui: SupportPriceTelBinding) {
        // The "전체" button hides itself first. The view model then marks every carrier as selected,
        // and each carrier button is made visible again.
        ui.tvMidaNoTelAll.gone()
        onTelAllReset()
    }

    private fun onTelAllReset() {
        viewModel.selectAllTel()
        resetTelViews()
    }

    private fun onTelSkClick(ui: SupportPriceTelBinding) {
        // Each carrier button passes a fixed index, 0 to 7, to toggleTel. These indices are
        // separate from the string keys that applyTelStates uses to find buttons.
        toggleTelOption(ui.tvMidaNoTelSk, 0)
    }

    private fun onTelKtClick(ui: SupportPriceTelBinding) {
        toggleTelOption(ui.tvMidaNoTelKt, 1)
    }

    private fun onTelLgClick(ui: SupportPriceTelBinding) {
        toggleTelOption(ui.tvMidaNoTelLg, 2)
    }

    private fun onTel7mClick(ui: SupportPriceTelBinding) {
        toggleTelOption(ui.tvMidaNoTel7m, 3)
    }

    private fun onTelMmClick(ui: SupportPriceTelBinding) {
        toggleTelOption(ui.tvMidaNoTelMm, 4)
    }

    private fun onTelUmClick(ui: SupportPriceTelBinding) {
        toggleTelOption(ui.tvMidaNoTelUm, 5)
    }

    private fun onTelHktClick(ui: SupportPriceTelBinding) {
        toggleTelOption(ui.tvMidaNoTelHkt, 6)
    }

    private fun onTelHlgClick(ui: SupportPriceTelBinding) {
        toggleTelOption(ui.tvMidaNoTelHlg, 7)
    }

    private fun onGongsiChangeAllClick(ui: SummaryListBinding) {
        // Same pattern as the carrier "전체" button: it hides itself, the view model selects every
        // gongsi type, and the type buttons are made visible.
        ui.tvMidaNoGongsiChangeAll.gone()
        onGongsiResetClick()
    }

    private fun onGongsiUpClick(ui: SummaryListBinding) {
        toggleGongsiOption(ui.tvGongsiUp, GongsiType.GONGSI_UP)
    }

    private fun onGongsiDownClick(ui: SummaryListBinding) {
        toggleGongsiOption(ui.tvGongsiDown, GongsiType.GONGSI_DOWN)
    }

    private fun onChulgoDownClick(ui: SummaryListBinding) {
        toggleGongsiOption(ui.tvGongsiChulgoDown, GongsiType.CHULGO_DOWN)
    }

    private fun onGongsiNewClick(ui: SummaryListBinding) {
        toggleGongsiOption(ui.tvGongsiNew, GongsiType.NEW)
    }

    private fun onPreReservationClick(ui: SummaryListBinding) {
        toggleGongsiOption(ui.tvPreReservation, GongsiType.PRE_RESERVATION)
    }

    private fun onGongsiResetClick() {
        viewModel.selectAllGongsi()
        resetGongsiViews()
    }

    // 마지막으로 선택된 항목은 해제하지 않고, 모든 항목이 선택되면 "전체"로 전환합니다.
    private fun toggleGongsiOption(
        view: TextView,
        type: GongsiType,
    ) {
        val container = binding.layoutMidaNoGongsi
        // The "전체" button appears on any tap, even one that is then ignored because it would clear
        // the last selected type.
        container.tvMidaNoGongsiChangeAll.visible()
        if (viewModel.isSingleGongsiSelected() && view.isSelected) return
        viewModel.toggleGongsiType(type)
        view.setSelectedState(!view.isSelected)
        // Clicking "전체" from code runs onGongsiChangeAllClick. That hides the button again and
        // sets the view model to select every type.
        if (viewModel.isAllGongsiSelected()) container.tvMidaNoGongsiChangeAll.performClick()
    }

    // 마지막으로 선택된 항목은 해제하지 않고, 모든 항목이 선택되면 "전체"로 전환합니다.
    private fun toggleTelOption(
        view: TextView,
        index: Int,
    ) {
        val container = binding.layoutMidaNoTel
        container.tvMidaNoTelAll.visible()
        // Example: if SK is the only selected carrier, tapping SK again returns here with nothing
        // changed. With SK and KT selected, tapping SK clears it in the view model and then on the
        // button.
        if (viewModel.isSingleTelSelected() && view.isSelected) return
        viewModel.toggleTel(index)
        view.setSelectedState(!view.isSelected)
        // This mirrors the gongsi logic: once the view model reports every carrier as selected,
        // the "전체" click path takes over.
        if (viewModel.isAllTelSelected()) container.tvMidaNoTelAll.performClick()
    }


    private fun applyGongsiState(
        view: TextView,
        state: GongsiState?,
    ) {
        // A null state leaves the button untouched.
        state?.let { view.setSelectedState(it.isSelected) } ?: return

    }

    private fun applyGongsiStates(
        states: GongsiStates,
    ) {
        val binding = binding
        val gongsiStatesMap = states.stateMap
        // An unfiltered state means "everything". Only the "전체" button is hidden, and the type
        // buttons keep their current selected state.
        if (!states.isFiltered) {
            binding.layoutMidaNoGongsi.apply {
                tvMidaNoGongsiChangeAll.gone()
            }
            return
        }
        binding.layoutMidaNoGongsi.tvMidaNoGongsiChangeAll.visible()
        gongsiStatesMap.forEach { (_, state) ->
            if (!state.isSelected) {
                // Entries that are not selected are skipped. Their buttons are not deselected here
                // and keep whatever state they already had.
                return@forEach
            }

            // Looks the state up in the map again by the same type, so the button gets the
            // selected flag of the entry being visited.
            when (state.type) {
                GongsiType.GONGSI_UP -> {
                    applyGongsiState(binding.layoutMidaNoGongsi.tvGongsiUp, gongsiStatesMap[GongsiType.GONGSI_UP])
                }

                GongsiType.GONGSI_DOWN -> {
                    applyGongsiState(binding.layoutMidaNoGongsi.tvGongsiDown, gongsiStatesMap[GongsiType.GONGSI_DOWN])
                }

                GongsiType.CHULGO_DOWN -> {
                    applyGongsiState(binding.layoutMidaNoGongsi.tvGongsiChulgoDown, gongsiStatesMap[GongsiType.CHULGO_DOWN])
                }

                GongsiType.NEW -> {
                    applyGongsiState(binding.layoutMidaNoGongsi.tvGongsiNew, gongsiStatesMap[GongsiType.NEW])
                }

                GongsiType.PRE_RESERVATION -> {
                    applyGongsiState(binding.layoutMidaNoGongsi.tvPreReservation, gongsiStatesMap[GongsiType.PRE_RESERVATION])
                }
            }
        }
    }


    private fun applyTelState(
        view: TextView,
        state: TelOption?,
    ) {
        // Unlike the gongsi path, this runs for every option, so unselected carriers are actively
        // shown as unselected.
        state?.let { view.setSelectedState(it.isSelected) } ?: return
    }

    private fun applyTelStates(states: TelStates) {
        val binding = binding
        val telStatesList = states.options
        // As with gongsi, an unfiltered carrier state only hides "전체" and leaves each carrier
        // button as it is.
        if (!states.isFiltered) {
            binding.layoutMidaNoTel.apply {
                tvMidaNoTelAll.gone()
            }
            return
        }

        binding.layoutMidaNoTel.tvMidaNoTelAll.visible()
        // 통신사 코드에 맞는 버튼에 선택 상태를 반영합니다.
        telStatesList.forEach { state ->
            val code = Carrier.getCarrierKey(
                state.telecom,
                state.mvno,
            )
            // The key from Carrier.getCarrierKey picks the button. Keys not listed here have no
            // button, and such options are ignored.
            when (code) {
                "1" -> applyTelState(binding.layoutMidaNoTel.tvMidaNoTelSk, state)
                "2" -> applyTelState(binding.layoutMidaNoTel.tvMidaNoTelKt, state)
                "3" -> applyTelState(binding.layoutMidaNoTel.tvMidaNoTelLg, state)
                "4" -> applyTelState(binding.layoutMidaNoTel.tvMidaNoTel7m, state)
                "5" -> applyTelState(binding.layoutMidaNoTel.tvMidaNoTelMm, state)
                "6" -> applyTelState(binding.layoutMidaNoTel.tvMidaNoTelUm, state)
                "8" -> applyTelState(binding.layoutMidaNoTel.tvMidaNoTelHkt, state)
                "12" -> applyTelState(binding.layoutMidaNoTel.tvMidaNoTelHlg, state)
                else -> Unit
            }
        }
    }

    /**
     * Only calls visible() on each type button. Selected state is not changed here; it comes from
     * the view model on the next render.
     */
    private fun resetGongsiViews() {
        binding.layoutMidaNoGongsi.apply {
            tvGongsiUp.visible()
            tvGongsiDown.visible()
            tvGongsiChulgoDown.visible()
            tvGongsiNew.visible()
            tvPreReservation.visible()
        }
    }

    private fun resetTelViews() {
        with(binding.layoutMidaNoTel) {
            tvMidaNoTelSk.visible()
            tvMidaNoTelKt.visible()
            tvMidaNoTelLg.visible()
            tvMidaNoTel7m.visible()
            tvMidaNoTelMm.visible()
            tvMidaNoTelUm.visible()
            tvMidaNoTelHkt.visible()
            tvMidaNoTelHlg.visible()
        }
    }

    /**
     * 선택 비교
     */
    private fun showCompareDialog(sheetType: String) {
        // Arguments are passed by position. The sort order comes from a stored preference,
        // defaulting to "기본정렬순", and sheetType comes from the ShowCompareDialog side effect.
        DanmalSelectFragment.newInstance(
            true,
            null,
            null,
            true,
            "",
            "",
            "",
            ConfigUtils.getPref(
                requireContext(),
                "_RENEWAL_COMPARE_DANMAL_COMPARE",
                "기본정렬순",
            ),
            "",
            false,
            "",
            sheetType,
        ).apply {
            // A model picked in the selector comes back through onCompareItemSelected.
            setOnSelectListCompareItemListener { plan ->
                onCompareItemSelected(plan)
            }

        }.show(
            childFragmentManager,
            DanmalSelectFragment::class.simpleName,
        )
    }

    private fun onCompareItemSelected(plan: PlanInfo) {
        with(viewModel) {
            // The view model is updated before the label, so the next Success render shows the
            // same model.
            setDanmal(plan)
        }

        with(binding) {
            showSelectedCompare(plan)

            // Once a model is chosen, the device "전체" button appears and the choice prompt is
            // hidden, matching renderState when danmal is non-null.
            tvGongsiDetailDanmalAll.visible()
            tvGongsiDetailDanmalChoice.gone()
        }
    }

    private fun showSelectedCompare(plan: BasePlan) {
        // Uses the same "modelName (modelCode)" format as renderState, so both paths show
        // identical text.
        binding.tvGongsiDetailDanmalName.text = "${plan.modelName} (${plan.modelCode})"
    }

    /**
     * 기간 설정을 위한 날짜 선택 달력을 표시합니다.
     */
    private fun showDateRangePicker(
        date: SupportDate,
        isSubmitTrigger: Boolean,
    ) {
        // 날짜 범위 선택 달력 표시
        val isTrigger = isSubmitTrigger

        val tag = DatePickerFragment::class.java.name
        val picker = DatePickerFragment.newInstance(
            date,
            isDateRangePicker = isTrigger,
            isSubmitTrigger = isTrigger,
        ).apply {
            setOnDateSelectedListener(object : OnDateRangeSelectedListener {
                override fun onDateSelected(
                    beginYear: Int,
                    beginMonth: Int,
                    endYear: Int,
                    endMonth: Int,
                ) {
                    // Hands the chosen begin and end year/month to the view model. The picker
                    // closes only after that call returns.
                    viewModel.setSelectedPeriod(
                            beginYear,
                            beginMonth,
                            endYear,
                            endMonth,
                        )

                    this@apply.dismiss()
                }

                override fun onCancel() {
                    // No-op
                }
            })

            // The minimum date is applied once the picker signals it is ready, not at construction
            // time.
            setOnReadyListener {
                setMinimumDate(viewModel.minimumDate)

            }
        }
        picker.show(childFragmentManager, tag)
    }

    /**
     * 날짜 선택 달력을 표시합니다.
     */
    private fun showDatePicker(date: SupportDate) {
        DatePickerFragment
            .newInstance(
                date,
                isDateRangePicker = true,
                isSubmitTrigger = true,
            ).apply {
                setOnDateSelectedListener(object : OnDateRangeSelectedListener {
                    override fun onDateSelected(
                        beginYear: Int,
                        beginMonth: Int,
                        endYear: Int,
                        endMonth: Int,
                    ) {
                        // The selection is stored first, and confirmSelectedDate runs after it.
                        // Swapping the two would confirm before the new dates are set.
                        viewModel.setSelectedDate(
                            beginYear,
                            beginMonth,
                            endYear,
                            endMonth,
                        )

                        viewModel.confirmSelectedDate()

                        this@apply.dismiss()
                    }

                    override fun onCancel() {
                        // No-op
                    }
                })
            }.show(
                childFragmentManager,
                DatePickerFragment::class.java.name,
            )
    }

    /**
     * ViewModel에서 전달된 SideEffect를 처리합니다.
     * 날짜 선택 달력 표시 등 UI 관련 동작을 수행합니다.
     */
    private fun handleSideEffect(sideEffect: MidaNoSideEffect) {
        // Each side effect is a one-off UI action: open a picker, open the device selector, or
        // finish with a filter.
        when (sideEffect) {
            is MidaNoSideEffect.ShowDatePicker -> {
                val date = sideEffect.date
                showDatePicker(
                    date = date,
                )
            }

            is MidaNoSideEffect.ShowDateRangePicker -> {
                val date = sideEffect.date
                val isSubmitTrigger = sideEffect.isSubmitTrigger
                showDateRangePicker(
                    date = date,
                    isSubmitTrigger = isSubmitTrigger,
                )
            }

            is MidaNoSideEffect.Submit -> {
                val filter = sideEffect.filter
                submit(filter)
            }

            is MidaNoSideEffect.ShowCompareDialog -> {
                val sheetType = sideEffect.sheetType
                showCompareDialog(sheetType)

            }
        }
    }


    /**
     * ViewModel의 상태 변화를 UI에 반영합니다.
     * 선택된 필터 조건들을 시각적으로 표시합니다.
     */
    private fun handleUiState(state: UiState<SupportPriceFilter>) {
        when (state) {
            // Only Success changes the views. Idle, Loading and Error leave whatever the last
            // render showed.
            UiState.Idle, UiState.Loading, is UiState.Error -> Unit
            is UiState.Success -> renderState(state.data)
        }
    }

    /**
     * 사용자가 선택한 모든 필터 조건을 적용하고 다이얼로그를 종료합니다.
     */
    private fun submit(
        filter: SupportPriceFilter,
    ) {
        val binding = binding

        // 최근 1년이 선택되지 않았다면 시작일과 종료일이 모두 필요합니다.
        val isYakDateEmpty =
            !binding.tvGongsiDetailRecentOneYear.isSelected &&
            (binding.layoutMidaNoDate.tvMidaNoStartDate.length() == 0 ||
                binding.layoutMidaNoDate.tvMidaNoEndDate.length() == 0)

        if (isYakDateEmpty) {
            ToastUtil.show(
                requireActivity().applicationContext,
                getString(2131886303),
            )
            return
        }

        // 모든 조건이 "전체"로 선택되어 있으면 빈 필터를 전달합니다.
        val isAllSelected = binding.tvGongsiDetailRecentOneYear.isSelected &&
            binding.layoutMidaNoTel.tvMidaNoTelAll.isSelected &&
            binding.tvGongsiDetailDanmalAll.isSelected &&
            binding.layoutMidaNoGongsi.tvMidaNoGongsiChangeAll.isSelected

        val parameters = if (isAllSelected) {
            SupportPriceFilter()
        } else {

            filter
        }

        listener?.onConfirm(
            parameters,
            binding.tvGongsiDetailRecentOneYear.isSelected,
        )
        // Dismisses only after the listener has returned.
        dismiss()
    }

    /**
     * 필터 상태를 UI에 반영합니다.
     */
    private fun renderState(state: SupportPriceFilter) {
        val b = binding
        val dateRange = state.dateRange
        setStartText(dateRange?.start?.displayText)
        setEndText(dateRange?.end?.displayText)
        // Either endpoint is enough to show the recent-one-year button and hide the date choice
        // prompt. Only when both are null is the reverse shown.
        if (state.dateRange?.start != null || state.dateRange?.end != null) {
            b.tvGongsiDetailRecentOneYear.visible()
            b.layoutMidaNoDate.tvMidaNoDateChoice.gone()
        } else {
            b.tvGongsiDetailRecentOneYear.gone()
            b.layoutMidaNoDate.tvMidaNoDateChoice.visible()
        }

        // With no carrier options, applyTelStates is skipped, so the carrier buttons and their
        // "전체" button keep their current state.
        if (state.telStates.options.isNotEmpty()) {
            applyTelStates(state.telStates)
        }

        val danmalInfo = state.danmal
        // A null danmal means no model is chosen: the "전체" button is hidden, the choice prompt is
        // shown and the name text is cleared.
        if (danmalInfo != null) {
            binding.tvGongsiDetailDanmalName.text = "${danmalInfo.plan.modelName} (${danmalInfo.plan.modelCode})"
            binding.tvGongsiDetailDanmalAll.visible()
            binding.tvGongsiDetailDanmalChoice.gone()
        } else {
            binding.tvGongsiDetailDanmalAll.gone()
            binding.tvGongsiDetailDanmalChoice.visible()
            binding.tvGongsiDetailDanmalName.text = ""
        }

        // An empty state map skips gongsi rendering entirely, just as empty carrier options do.
        if (state.gongsiStates.stateMap.isNotEmpty()) {
            applyGongsiStates(state.gongsiStates)
        }
    }

    /**
     * Clears the views first, then calls viewModel.resetFilter last. The render that follows then
     * starts from cleared fields.
     */
    private fun resetFilters() {
        val b = binding
        with(b.layoutMidaNoDate) {
            tvMidaNoStartDate.setHint(viewModel.startDateHint)
            tvMidaNoStartDate.setText("")
            tvMidaNoEndDate.setHint(viewModel.endDateHint)
            tvMidaNoEndDate.setText("")
        }

        b.layoutMidaNoDate.tvMidaNoDateChoice.visible()

        resetTelViews()
        resetGongsiViews()
        // Hides all four "전체" buttons, including recent-one-year and device, as on first display.
        setupDefaultViews()

        b.tvGongsiDetailDanmalChoice.visible()
        b.tvGongsiDetailDanmalName.text = null

        viewModel.resetFilter()
    }

    /**
     * Hides the four "전체"-style buttons: recent-one-year, carrier, device and gongsi. setupViews
     * and resetFilters both rely on this.
     */
    private fun setupDefaultViews() {
        binding.tvGongsiDetailRecentOneYear.gone()
        binding.layoutMidaNoTel.tvMidaNoTelAll.gone()
        binding.tvGongsiDetailDanmalAll.gone()
        binding.layoutMidaNoGongsi.tvMidaNoGongsiChangeAll.gone()
    }

    private fun resetDates() {
        val b = binding
        b.tvGongsiDetailRecentOneYear.gone()
        b.layoutMidaNoDate.tvMidaNoDateChoice.visible()

        // The view changes above come before the view model is told to clear the range.
        resetFiltersDates()
    }

    private fun resetFiltersDates() {
        with(binding.layoutMidaNoDate) {
            tvMidaNoStartDate.setHint(viewModel.startDateHint)
            tvMidaNoStartDate.setText("")
            tvMidaNoEndDate.setHint(viewModel.endDateHint)
            tvMidaNoEndDate.setText("")
        }
        viewModel.clearDateRange()
    }

    private fun setStartText(text: String?) {
        with(binding.layoutMidaNoDate) {
            // A null text means no date was chosen. The field is emptied so its hint from the view
            // model shows. A non-null text replaces the content but leaves the hint as it was.
            if (text == null) {
                tvMidaNoStartDate.setText("")
                tvMidaNoStartDate.setHint(viewModel.startDateHint)
            } else {
                tvMidaNoStartDate.setText(text)
            }
        }
    }

    private fun setEndText(text: String?) {
        with(binding.layoutMidaNoDate) {
            // Same rule as setStartText, applied to the end-date field and its hint.
            if (text == null) {
                tvMidaNoEndDate.setText("")
                tvMidaNoEndDate.setHint(viewModel.endDateHint)
            } else {
                tvMidaNoEndDate.setText(text)
            }
        }
    }
}
