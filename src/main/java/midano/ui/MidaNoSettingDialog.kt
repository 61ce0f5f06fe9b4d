/*
 * Hosts a settings dialog with four tabs (date, carrier, device and change type) that gathers
 * filter choices and hands one result to a Listener the caller supplies, then dismisses itself.
 * Clicks go to MidaNoViewModel, which holds the choices. Its Loaded UI state flows back into
 * renderState, and its one-off side effects open pickers, switch panels or route the final result.
 * Each showXPanel method selects its own tab and hides the other three through the matching
 * updateXTabs helper, so after any such call only that tab's views are visible. A Route effect
 * picks the Listener callback from the state's current tab.
 */
package midano.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.plan.BasePlan
import app.plan.FormDataFragment
import app.plan.PlanItem2
import app.util.ConfigUtils
import app.util.StringUtils
import app.util.ToastUtil
import base.BaseBindingDialogFragment
import telecom.Carrier
import danmal.subsidy.DanmalSelectFragment
import databinding.DialogSupportPriceSimpleSettingBinding
import date.DateValue
import extensions.applyAutoSize
import extensions.collectEventFlow
import extensions.collectStateFlow
import extensions.gone
import extensions.select
import extensions.setOnSingleClickListener
import extensions.setSelectedState
import extensions.show
import extensions.unselect
import extensions.visible
import filter.DateSelection
import filter.GongsiItem
import filter.GongsiOption
import filter.GongsiSummary
import filter.SupportTab
import filter.TelItem
import filter.TelSummary
import listener.RangeListener
import model.MidaNoState
import picker.DateRangePickerDialog

class MidaNoSettingDialog :
    BaseBindingDialogFragment<DialogSupportPriceSimpleSettingBinding>(BindingInflater) {

    companion object {
        /**
         * Stores the given state in the fragment arguments under MidaNoViewModel.ARG_STATE.
         * setListener must still be called separately, because the listener is a plain field and
         * is not part of the arguments.
         */
        fun create(state: MidaNoState): MidaNoSettingDialog {
            return MidaNoSettingDialog().apply {
                arguments = bundleOf(MidaNoViewModel.ARG_STATE to state)
            }
        }
    }

    /**
     * Receives the dialog's single result. The callback used depends on the tab when a Route
     * effect arrives: DATE calls onTelSelected, TEL calls onGongsiSelected, DANMAL calls
     * onItemSelected and CHANGE calls onRangeSelected. The dialog dismisses itself right after
     * each call.
     */
    interface Listener {
        fun onItemSelected(item: BasePlan)
        fun onRangeSelected(
            summary: GongsiSummary,
            endDate: String
        )

        fun onTelSelected(selection: DateSelection?, showAll: Boolean, reset: Boolean)
        fun onGongsiSelected(summary: TelSummary, date: String)
    }

    /**
     * Nullable and set only through setListener. If it is unset when a result is routed, the safe
     * calls skip the callback but the dialog still dismisses, so the result is dropped.
     */
    private var listener: Listener? = null
    /**
     * Scoped to this fragment by viewModels(), so it holds every selection while the dialog lives;
     * the views only mirror it.
     */
    protected val viewModel: MidaNoViewModel by viewModels()

    override fun initListener() {
        bindClickListeners()
    }

    override fun initObserver() {
        observeViewModel()
    }

    override fun initView() {
        applyTextScaling()
    }

    /**
     * Renders only Loaded UI states, casting their data to MidaNoState; all other states are
     * ignored. Side effects are collected as events, so each one drives a single picker, panel
     * switch or route.
     */
    private fun observeViewModel() {
        collectStateFlow(viewModel.uiState()) { state ->
            when (state) {
                is FormDataFragment.Loaded -> renderState(state.data as MidaNoState)
                else -> {}
            }
        }
        collectEventFlow(viewModel.sideEffect()) { effect ->
            handleSideEffect(effect)
        }
    }

    /**
     * Only unselects the five change-type views; their visibility is not touched.
     */
    private fun hideGongsiViews() = with(binding.includeMidaNoGongsi) {
        tvGongsiUp.unselect()
        tvGongsiDown.unselect()
        tvGongsiChulgoDown.unselect()
        tvGongsiNew.unselect()
        tvPreReservation.unselect()
    }

    /**
     * Dispatches by effect kind. Date effects open DateRangePickerDialog, Tab switches panels
     * without redrawing selections, Route hands the state to the Listener, and Compare opens the
     * device selector.
     */
    private fun handleSideEffect(sideEffect: SideEffect) {
        when (sideEffect) {
            is SideEffect.SingleDate -> openSingleDateEffect(sideEffect.date)
            is SideEffect.DateRange -> openDateRangeEffect(sideEffect.date, sideEffect.limitRange)
            is SideEffect.Tab -> {
                openTabEffect(sideEffect.tab)
            }

            is SideEffect.Route -> routeEffect(sideEffect.state)

            is SideEffect.Compare -> openCompareDialog(sideEffect.selectedId)
        }
    }

    /**
     * Function object passed to the base class constructor so it can inflate the layout binding;
     * attachToParent is forwarded unchanged.
     */
    private object BindingInflater : (
        LayoutInflater,
        ViewGroup?,
        Boolean,
    ) -> DialogSupportPriceSimpleSettingBinding {
        override fun invoke(
            inflater: LayoutInflater,
            container: ViewGroup?,
            attachToParent: Boolean,
        ) = DialogSupportPriceSimpleSettingBinding.inflate(inflater, container, attachToParent)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Returns 80% of the screen width, truncated to an Int; for example, a 1080-pixel-wide screen
     * gives 864. If the dialog or its window is not yet available, a null window manager is passed
     * on.
     */
    override fun computeDialogWidth(): Int {
        val windowManager = dialog?.window?.windowManager
        return (StringUtils.screenWidth(windowManager) * 0.8f).toInt()
    }

    /**
     * Lets the text of the two carrier labels shrink or grow between sizes 5 and 8 so it fits
     * their views.
     */
    private fun applyTextScaling() = with(binding.includeMidaNoTel) {
        tvMidaNoTelHkt.applyAutoSize(minTextSize = 5, maxTextSize = 8)
        tvMidaNoTelHlg.applyAutoSize(minTextSize = 5, maxTextSize = 8)
    }

    /**
     * The start and end date views open the start and end pickers through onSearchClick and
     * onRefreshClick. The date choice view forwards to the start date view. Each carrier view
     * passes a fixed index from 0 to 7 to toggleTelOption, and each change view passes its
     * GongsiOption to toggleGongsiOption.
     */
    private fun bindClickListeners() = with(binding) {
        btnDismiss.setOnClickListener { onDismissClick(it) }
        tvMidaNoSimpleDateTab.setOnSingleClickListener { onDateTabClick(it) }
        tvMidaNoSimpleRecentOneYear.setOnSingleClickListener { onRecentOneYearClick(it) }
        tvMidaNoSimpleTelTab.setOnSingleClickListener { onTelTabClick(it) }
        tvMidaNoSimpleDanmalTab.setOnSingleClickListener { onDanmalTabClick(it) }
        tvMidaNoSimpleChangeTab.setOnSingleClickListener { onChangeTabClick(it) }
        btnClear.setOnClickListener { onClearClick(it) }
        tvMidaNoSimpleDanmalName.setOnSingleClickListener { onResetClick(it) }
        includeMidaNoDate.tvMidaNoStartDate.setOnSingleClickListener { onSearchClick(it) }
        includeMidaNoDate.tvMidaNoEndDate.setOnSingleClickListener { onRefreshClick(it) }
        includeMidaNoDate.tvMidaNoDateChoice.setOnSingleClickListener { triggerStartDateClick(it) }
        includeMidaNoTel.tvMidaNoTelAll.setOnSingleClickListener { onTelAllClick(it) }
        includeMidaNoTel.tvMidaNoTelSk.setOnSingleClickListener {
            toggleTelOption(includeMidaNoTel.tvMidaNoTelSk, 0)
        }
        includeMidaNoTel.tvMidaNoTelKt.setOnSingleClickListener {
            toggleTelOption(includeMidaNoTel.tvMidaNoTelKt, 1)
        }
        includeMidaNoTel.tvMidaNoTelLg.setOnSingleClickListener {
            toggleTelOption(includeMidaNoTel.tvMidaNoTelLg, 2)
        }
        includeMidaNoTel.tvMidaNoTel7m.setOnSingleClickListener {
            toggleTelOption(includeMidaNoTel.tvMidaNoTel7m, 3)
        }
        includeMidaNoTel.tvMidaNoTelMm.setOnSingleClickListener {
            toggleTelOption(includeMidaNoTel.tvMidaNoTelMm, 4)
        }
        includeMidaNoTel.tvMidaNoTelUm.setOnSingleClickListener {
            toggleTelOption(includeMidaNoTel.tvMidaNoTelUm, 5)
        }
        includeMidaNoTel.tvMidaNoTelHkt.setOnSingleClickListener {
            toggleTelOption(includeMidaNoTel.tvMidaNoTelHkt, 6)
        }
        includeMidaNoTel.tvMidaNoTelHlg.setOnSingleClickListener {
            toggleTelOption(includeMidaNoTel.tvMidaNoTelHlg, 7)
        }
        // Selecting "all" change types marks this view selected and clears every individual choice
        // in both the view model and the views.
        includeMidaNoGongsi.tvMidaNoGongsiChangeAll.setOnSingleClickListener {
            includeMidaNoGongsi.tvMidaNoGongsiChangeAll.select()
            resetGongsi()
        }
        includeMidaNoGongsi.tvGongsiUp.setOnSingleClickListener {
            toggleGongsiOption(includeMidaNoGongsi.tvGongsiUp, GongsiOption.GONGSI_UP)
        }
        includeMidaNoGongsi.tvGongsiDown.setOnSingleClickListener {
            toggleGongsiOption(includeMidaNoGongsi.tvGongsiDown, GongsiOption.GONGSI_DOWN)
        }
        includeMidaNoGongsi.tvGongsiChulgoDown.setOnSingleClickListener {
            toggleGongsiOption(includeMidaNoGongsi.tvGongsiChulgoDown, GongsiOption.CHULGO_DOWN)
        }
        includeMidaNoGongsi.tvGongsiNew.setOnSingleClickListener {
            toggleGongsiOption(includeMidaNoGongsi.tvGongsiNew, GongsiOption.NEW)
        }
        includeMidaNoGongsi.tvPreReservation.setOnSingleClickListener {
            toggleGongsiOption(includeMidaNoGongsi.tvPreReservation, GongsiOption.PRE_RESERVATION)
        }
    }

    /**
     * Reuses the start date view's click path, so the network check and the start picker apply
     * here too.
     */
    private fun triggerStartDateClick(v: View) {
        binding.includeMidaNoDate.tvMidaNoStartDate.performClick()
    }

    private fun onDismissClick(v: View) {
        dismiss()
    }

    /**
     * Empties the shown dates back to their hints before clearing the view model's range, then
     * asks the view model for the DATE tab.
     */
    private fun onDateTabClick(v: View) {
        resetDateFields()
        viewModel.clearDateRange()
        viewModel.selectTab(SupportTab.DATE)
    }

    /**
     * Carrier choices are cleared each time this tab is clicked, so the tab opens with no single
     * carrier selected.
     */
    private fun onTelTabClick(v: View) {
        resetTel()
        viewModel.selectTab(SupportTab.TEL)
    }

    private fun onDanmalTabClick(v: View) {
        viewModel.selectTab(SupportTab.DANMAL)
    }

    /**
     * Change-type choices are cleared each time this tab is clicked, in the view model and in the
     * five option views.
     */
    private fun onChangeTabClick(v: View) {
        resetGongsi()
        viewModel.selectTab(SupportTab.CHANGE)
    }

    /**
     * Opens the end date picker only when the network is available. Otherwise it shows a toast and
     * returns without touching the view model.
     */
    private fun onRefreshClick(v: View) {
        if (!StringUtils.isNetworkAvailable(requireContext())) {
            ToastUtil.show(
                requireActivity().applicationContext,
                "내역을 불러올 수 없습니다.\n인터넷 연결 상태를 확인해주세요."
            )
            return
        }
        viewModel.openEndDatePicker()
    }

    private fun onClearClick(v: View) {
        viewModel.clear()
    }

    private fun onRecentOneYearClick(v: View) {
        selectRecentOneYear()
    }

    /**
     * Selecting the recent-year shortcut unselects the manual date choice and clears both date
     * fields and the view model's range. submitDateSelection then accepts the shortcut alone.
     */
    private fun selectRecentOneYear() = with(binding) {
        tvMidaNoSimpleRecentOneYear.select()
        includeMidaNoDate.tvMidaNoDateChoice.unselect()
        resetDateFields()
        viewModel.clearDateRange()
    }

    /**
     * Leaves empty text under the view model's hints. submitDateSelection and showDatePanel treat
     * zero-length text as no date.
     */
    private fun resetDateFields() = with(binding.includeMidaNoDate) {
        tvMidaNoStartDate.hint = viewModel.startDateHint()
        tvMidaNoStartDate.text = ""
        tvMidaNoEndDate.hint = viewModel.endDateHint()
        tvMidaNoEndDate.text = ""
    }

    private fun onTelAllClick(v: View) {
        binding.includeMidaNoTel.tvMidaNoTelAll.select()
        resetTel()
    }

    /**
     * Clears the view model's carrier set before unselecting all eight carrier views, so the model
     * and the views agree.
     */
    private fun resetTel() {
        viewModel.clearTelOptions()
        updateTelOptions()
    }

    private fun updateTelOptions() = with(binding.includeMidaNoTel) {
        tvMidaNoTelSk.unselect()
        tvMidaNoTelKt.unselect()
        tvMidaNoTelLg.unselect()
        tvMidaNoTel7m.unselect()
        tvMidaNoTelMm.unselect()
        tvMidaNoTelUm.unselect()
        tvMidaNoTelHkt.unselect()
        tvMidaNoTelHlg.unselect()
    }

    /**
     * Clears the view model's change options, then unselects the five matching views.
     */
    private fun resetGongsi() {
        viewModel.clearGongsiOptions()
        hideGongsiViews()
    }

    /**
     * Uses the same network guard as onRefreshClick, then opens the start date picker.
     */
    private fun onSearchClick(v: View) {
        if (!StringUtils.isNetworkAvailable(requireContext())) {
            ToastUtil.show(
                requireActivity().applicationContext,
                "내역을 불러올 수 없습니다.\n인터넷 연결 상태를 확인해주세요."
            )
            return
        }
        viewModel.openStartDatePicker()
    }

    /**
     * Tapping the device name asks the view model to open the device selector rather than opening
     * it directly.
     */
    private fun onResetClick(v: View) {
        viewModel.openDanmalSelect()
    }

    /**
     * Routes the final state by its tab. A null tab does nothing, and the dialog stays open.
     */
    private fun routeEffect(state: MidaNoState) {
        when (state.tab) {
            SupportTab.DATE -> submitDateSelection(state.dateSelection)
            SupportTab.TEL -> submitChangeSelection(state.telSummary)
            SupportTab.DANMAL -> handleSelectedSummary(
                state.danmalSelection?.plan
            )

            SupportTab.CHANGE -> returnSelection(state.gongsiSummary)
            null -> {}
        }
    }

    /**
     * Without a chosen device, shows a toast and keeps the dialog open. Otherwise it passes the
     * plan on and dismisses.
     */
    private fun handleSelectedSummary(plan: BasePlan?) {
        if (plan == null) {
            ToastUtil.show(
                requireActivity().applicationContext,
                "조회할 단말기를 선택해주세요."
            )
            return
        }

        listener?.onItemSelected(plan)
        dismiss()
    }

    /**
     * A null text clears the end field and restores its hint; a non-null text replaces the field's
     * text.
     */
    private fun setEndDateText(text: String?) = with(binding.includeMidaNoDate) {
        if (text == null) {
            tvMidaNoEndDate.text = ""
            tvMidaNoEndDate.hint = viewModel.endDateHint()
        } else {
            tvMidaNoEndDate.text = text
        }
    }

    private fun setStartDateText(text: String?) = with(binding.includeMidaNoDate) {
        if (text == null) {
            tvMidaNoStartDate.text = ""
            tvMidaNoStartDate.hint = viewModel.startDateHint()
        } else {
            tvMidaNoStartDate.text = text
        }
    }

    /**
     * When the summary is not filtered, only the "all" view is selected. Otherwise "all" is
     * unselected and each selected option's view is marked selected. Options that are not selected
     * are skipped, so their views keep whatever state they already had.
     */
    private fun renderGongsiPrices(summary: GongsiSummary) = with(binding.includeMidaNoGongsi) {
        val prices = summary.options
        if (!summary.isFiltered) {
            tvMidaNoGongsiChangeAll.select()
        } else {
            tvMidaNoGongsiChangeAll.unselect()
            // Looks each entry up again by its value's option key. A null lookup is passed to
            // applyGongsiPrice, which ignores it.
            for ((_, value) in prices) {
                if (!value.isSelected) {
                    continue
                }
                when (value.option) {
                    GongsiOption.GONGSI_UP -> applyGongsiPrice(
                        tvGongsiUp,
                        prices[GongsiOption.GONGSI_UP]
                    )

                    GongsiOption.GONGSI_DOWN -> applyGongsiPrice(
                        tvGongsiDown,
                        prices[GongsiOption.GONGSI_DOWN]
                    )

                    GongsiOption.CHULGO_DOWN -> applyGongsiPrice(
                        tvGongsiChulgoDown,
                        prices[GongsiOption.CHULGO_DOWN]
                    )

                    GongsiOption.NEW -> applyGongsiPrice(
                        tvGongsiNew,
                        prices[GongsiOption.NEW]
                    )

                    GongsiOption.PRE_RESERVATION -> applyGongsiPrice(
                        tvPreReservation,
                        prices[GongsiOption.PRE_RESERVATION]
                    )
                }
            }
        }
    }

    private fun applyGongsiPrice(view: TextView, item: GongsiItem?) {
        if (item == null) {
            return
        }
        view.setSelectedState(item.isSelected)
    }

    /**
     * Follows the same pattern as renderGongsiPrices for carriers. Items whose carrier key
     * resolves to null, or to a code not listed below, leave every view unchanged.
     */
    private fun renderTelPrices(summary: TelSummary) = with(binding.includeMidaNoTel) {
        val items = summary.items
        if (!summary.isFiltered) {
            tvMidaNoTelAll.select()
        } else {
            tvMidaNoTelAll.unselect()
            for (item in items) {
                val code = Carrier.getCarrierKey(item.telecomCode, item.mvnoCode) ?: continue
                // Carrier codes as resolved above, mapped to their option views
                when (code) {
                    "1" -> applyTelPrice(tvMidaNoTelSk, item)
                    "2" -> applyTelPrice(tvMidaNoTelKt, item)
                    "3" -> applyTelPrice(tvMidaNoTelLg, item)
                    "4" -> applyTelPrice(tvMidaNoTel7m, item)
                    "5" -> applyTelPrice(tvMidaNoTelMm, item)
                    "6" -> applyTelPrice(tvMidaNoTelUm, item)
                    "8" -> applyTelPrice(tvMidaNoTelHkt, item)
                    "12" -> applyTelPrice(tvMidaNoTelHlg, item)
                }
            }
        }
    }

    /**
     * Copies the item's selected flag onto the view; a null item is ignored.
     */
    private fun applyTelPrice(view: TextView, item: TelItem?) {
        if (item == null) {
            return
        }
        view.setSelectedState(item.isSelected)
    }

    /**
     * Opens the picker with the recent-year option and the default max date both on. A chosen
     * range is stored and applied in the view model at once, then the picker closes; cancel does
     * nothing.
     */
    private fun openSingleDateEffect(value: DateValue) {
        val picker =
            DateRangePickerDialog.create(
                selectedDate = value,
                recentOneYearEnabled = true,
                defaultMaxDate = true,
            )
        picker.setRangeListener(object : RangeListener {
            override fun onDateSelected(
                startYear: Int,
                startMonth: Int,
                endYear: Int,
                endMonth: Int,
            ) {
                viewModel.setSingleDate(startYear, startMonth, endYear, endMonth)
                viewModel.applySingleDate()
                picker.dismiss()
            }

            override fun onCancel() = Unit
        })
        picker.show(
            childFragmentManager,
            DateRangePickerDialog::class.java.name,
        )
    }

    /**
     * Here both picker limits follow limitRange. Choosing a range only stores it in the view
     * model. The confirm listener copies the view model's selectedRange back into the picker.
     */
    private fun openDateRangeEffect(
        date: DateValue,
        limitRange: Boolean,
    ) {
        val picker =
            DateRangePickerDialog.create(
                selectedDate = date,
                recentOneYearEnabled = limitRange,
                defaultMaxDate = limitRange,
            )
        picker.setRangeListener(object : RangeListener {
            override fun onDateSelected(
                startYear: Int,
                startMonth: Int,
                endYear: Int,
                endMonth: Int,
            ) {
                viewModel.setDateRange(startYear, startMonth, endYear, endMonth)
                picker.dismiss()
            }

            override fun onCancel() {}
        })
        picker.setOnConfirmListener {
            syncPickerRange(picker)
        }
        picker.show(childFragmentManager, DateRangePickerDialog::class.java.name)
    }

    private fun syncPickerRange(picker: DateRangePickerDialog) {
        picker.setSelectedRange(viewModel.selectedRange())
    }

    /**
     * Switches panels only; unlike renderState, it does not fill in dates, carriers or the device
     * name.
     */
    private fun openTabEffect(tab: SupportTab) {
        when (tab) {
            SupportTab.DATE -> showDatePanel()
            SupportTab.TEL -> showTelPanel()
            SupportTab.DANMAL -> showDanmalPanel()
            SupportTab.CHANGE -> showChangePanel()
        }
    }

    /**
     * Draws the Loaded state for its tab. For DATE, showDatePanel runs before the date texts are
     * set, so its own empty-text check sees the old text; the showRecent block then resets both
     * selections from the state itself. For example, a selection with both dates null selects the
     * recent-year view even if the fields held text before.
     */
    private fun renderState(state: MidaNoState) = with(binding) {
        when (state.tab) {
            SupportTab.DATE -> {
                showDatePanel()
                val selection = state.dateSelection
                setStartDateText(selection?.startDate?.text)
                setEndDateText(selection?.endDate?.text)
                // True when there is no selection or neither date is set. A selection with only
                // one date counts as a manual choice.
                val showRecent =
                    state.dateSelection == null ||
                        (state.dateSelection?.startDate == null && state.dateSelection?.endDate == null)
                if (showRecent) {
                    tvMidaNoSimpleRecentOneYear.select()
                    includeMidaNoDate.tvMidaNoDateChoice.unselect()
                } else {
                    tvMidaNoSimpleRecentOneYear.unselect()
                    includeMidaNoDate.tvMidaNoDateChoice.select()
                }
            }

            SupportTab.TEL -> {
                showTelPanel()
                renderTelPrices(state.telSummary)
            }

            SupportTab.DANMAL -> {
                showDanmalPanel()
                val danmal = state.danmalSelection
                // Shows "name (modelName)", the same format showSelectedPrice uses; with no device
                // the text is cleared.
                if (danmal != null) {
                    tvMidaNoSimpleDanmalName.text =
                        danmal.plan
                            .name + " (" + danmal.plan.modelName + ")"
                } else {
                    tvMidaNoSimpleDanmalName.text = null
                }
            }

            SupportTab.CHANGE -> {
                showChangePanel()
                renderGongsiPrices(state.gongsiSummary)
            }

            null -> Unit
        }
    }

    /**
     * Any individual tap first unselects "all". If the tapped option is the only selected one, the
     * tap is ignored, so that option cannot be unselected. Otherwise the option is toggled in the
     * view model and the view. Once the view model reports every option selected, "all" is
     * clicked, which clears all choices. For example, with four of five selected, tapping the
     * fifth triggers that click and leaves no individual option selected.
     */
    private fun toggleGongsiOption(
        option: TextView,
        type: GongsiOption,
    ) {
        binding.includeMidaNoGongsi.tvMidaNoGongsiChangeAll.unselect()
        if (viewModel.isSingleGongsiSelected() && option.isSelected) {
            return
        }
        viewModel.toggleGongsi(type)
        option.setSelectedState(!option.isSelected)
        if (viewModel.isAllGongsiSelected()) {
            binding.includeMidaNoGongsi.tvMidaNoGongsiChangeAll.performClick()
        }
    }

    /**
     * Follows the same flow as toggleGongsiOption over eight carriers indexed 0 to 7. With seven
     * selected, tapping the eighth makes isAllTelSelected true, so the "all" click runs resetTel
     * and unselects all eight views.
     */
    private fun toggleTelOption(
        option: TextView,
        carrierId: Int,
    ) {
        binding.includeMidaNoTel.tvMidaNoTelAll.unselect()
        if (viewModel.isSingleTelSelected() && option.isSelected) {
            return
        }
        viewModel.toggleTel(carrierId)
        option.setSelectedState(!option.isSelected)
        if (viewModel.isAllTelSelected()) {
            binding.includeMidaNoTel.tvMidaNoTelAll.performClick()
        }
    }

    /**
     * Blocks submission with a toast when the recent-year shortcut is off and either date field is
     * empty. Otherwise it passes the selection with the shortcut's state as both the showAll and
     * reset flags, then dismisses.
     */
    private fun submitDateSelection(selection: DateSelection?) {
        if (!binding.tvMidaNoSimpleRecentOneYear.isSelected &&
            (binding.includeMidaNoDate.tvMidaNoStartDate.length() == 0 ||
                binding.includeMidaNoDate.tvMidaNoEndDate.length() == 0)
        ) {
            ToastUtil.show(
                requireActivity().applicationContext,
                getString(2131886303)
            )
            return
        }
        listener?.onTelSelected(
            selection,
            binding.tvMidaNoSimpleRecentOneYear.isSelected,
            binding.tvMidaNoSimpleRecentOneYear.isSelected,
        )
        dismiss()
    }

    /**
     * Unselects the DATE tab and hides its views; the other three show methods call this.
     */
    private fun updateDateTabs() = with(binding) {
        tvMidaNoSimpleDateTab.unselect()
        tvMidaNoSimpleRecentOneYear.gone()
        includeMidaNoDate.root.gone()
    }

    /**
     * Chooses between the recent-year view and the manual choice by whether both date fields are
     * empty. It then shows the date views, hides the other three tabs and sets the notice text.
     */
    private fun showDatePanel() = with(binding) {
        tvMidaNoSimpleDateTab.select()
        if (includeMidaNoDate.tvMidaNoStartDate.length() == 0 &&
            includeMidaNoDate.tvMidaNoEndDate.length() == 0
        ) {
            tvMidaNoSimpleRecentOneYear.select()
            includeMidaNoDate.tvMidaNoDateChoice.unselect()
        } else {
            tvMidaNoSimpleRecentOneYear.unselect()
            includeMidaNoDate.tvMidaNoDateChoice.select()
        }
        tvMidaNoSimpleRecentOneYear.show()
        includeMidaNoDate.root.show()
        updateTelTabs()
        updateDanmalTabs()
        updateChangeTabs()
        tvMidaNoNotice.text =
            "※ 설정한 날짜를 기준으로 변동내역을 한 번에 확인할 수 있습니다.(최대 1년)"
    }

    /**
     * Unselects the TEL tab and hides its carrier layout.
     */
    private fun updateTelTabs() = with(binding) {
        tvMidaNoSimpleTelTab.unselect()
        includeMidaNoTel.root.gone()
    }

    /**
     * Always starts with "all" selected; renderTelPrices later unselects it when the summary is
     * filtered.
     */
    private fun showTelPanel() = with(binding) {
        tvMidaNoSimpleTelTab.select()
        includeMidaNoTel.tvMidaNoTelAll.select()
        includeMidaNoTel.root.visible()
        updateDateTabs()
        updateDanmalTabs()
        updateChangeTabs()
        tvMidaNoNotice.text = "※ 설정한 통신사를 기준으로 변동내역을 한 번에 확인할 수 있습니다."
    }

    /**
     * Unselects the DANMAL tab and hides both its notice and the device name.
     */
    private fun updateDanmalTabs() = with(binding) {
        tvMidaNoSimpleDanmalTab.unselect()
        tvMidaNoSimpleDanmalNotice.gone()
        tvMidaNoSimpleDanmalName.gone()
    }

    private fun showDanmalPanel() = with(binding) {
        tvMidaNoSimpleDanmalTab.select()
        tvMidaNoSimpleDanmalNotice.show()
        tvMidaNoSimpleDanmalName.show()
        updateDateTabs()
        updateTelTabs()
        updateChangeTabs()
        tvMidaNoNotice.text =
            "※ 설정한 단말기를 기준으로 변동내역을 한 번에 확인할 수 있습니다."
    }

    /**
     * The CHANGE tab owns two included layouts. Both are hidden here and shown together by
     * showChangePanel.
     */
    private fun updateChangeTabs() = with(binding) {
        tvMidaNoSimpleChangeTab.unselect()
        includeMidaNoGongsi.root.gone()
        includeMidaNoChange.root.gone()
    }

    /**
     * Always starts with "all" selected; renderGongsiPrices later unselects it when the summary is
     * filtered.
     */
    private fun showChangePanel() = with(binding) {
        tvMidaNoSimpleChangeTab.select()
        includeMidaNoGongsi.tvMidaNoGongsiChangeAll.select()
        includeMidaNoGongsi.root.show()
        includeMidaNoChange.root.show()
        updateDateTabs()
        updateTelTabs()
        updateDanmalTabs()
        tvMidaNoNotice.text =
            "※ 설정한 변동사항을 기준으로 변동내역을 한 번에 확인할 수 있습니다."
    }

    /**
     * Used for the CHANGE tab: sends the filtered summary and its description to onRangeSelected,
     * then dismisses.
     */
    private fun returnSelection(summary: GongsiSummary) {
        listener?.onRangeSelected(summary.filteredSummary, summary.description)
        dismiss()
    }

    /**
     * Used for the TEL tab: sends the filtered carrier summary and its description to
     * onGongsiSelected, then dismisses.
     */
    private fun submitChangeSelection(summary: TelSummary) {
        listener?.onGongsiSelected(summary.filteredSummary, summary.description)
        dismiss()
    }

    /**
     * Reads the stored sort choice, falling back to the given default, and opens the device
     * selector with it and the currently selected id. The chosen item comes back through
     * onCompareItemChosen.
     */
    private fun openCompareDialog(selectedId: String?) {
        val selectedKind =
            ConfigUtils.getPref(
                requireContext(),
                "_RENEWAL_COMPARE_DANMAL_COMPARE",
                "기본정렬순",
            )
        DanmalSelectFragment
            .newInstance(
                true,
                null,
                null,
                true,
                "",
                "", "", selectedKind, "",
                false, "",
                selectedId,
            ).also {
                it.setOnSelectListCompareItemListener { item ->
                    onCompareItemChosen(item)
                }
            }.show(
                childFragmentManager,
                DanmalSelectFragment::class.simpleName,
            )
    }

    /**
     * Stores the device in the view model and writes its label straight away, without waiting for
     * a new state.
     */
    private fun onCompareItemChosen(item: PlanItem2) {
        viewModel.selectDanmal(item)
        showSelectedPrice(item)
    }

    private fun showSelectedPrice(plan: BasePlan) {
        binding.tvMidaNoSimpleDanmalName.text =
            plan.name + " (" + plan.modelName + ")"
    }
}
