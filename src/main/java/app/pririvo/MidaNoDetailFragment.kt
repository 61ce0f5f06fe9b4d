/*
 * Shows a device comparison panel (colour thumbnails, model image and spec text) above a paged
 * list of price-change rows, with a release-price header and a notice label for the chosen device.
 * State comes in through flows collected in observeViewModel: each Success binds views, each
 * Failure hides or blanks them, and every Loading shows the shared progress dialog. Side effects
 * from the view model open pickers and dialogs, and their callbacks send the user's choices back
 * to the view model, which then emits new state. Paging is shared with the view model: the first
 * page replaces the adapter rows in applyMidaNoDetail, and later pages are appended by
 * loadMoreItems when the scroll listener fires. setupRecyclerView must run before a list result
 * arrives or the view is destroyed, because both depend on the scroll listener it creates.
 */
package app.pririvo

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar.CalendarDialog
import app.date.PriceDate
import app.extension.HtmlTextUtils
import app.extension.collectSideEffect
import app.extension.gone
import app.extension.invisible
import app.extension.lifecycleCollect
import app.extension.loadImage
import app.extension.markSelected
import app.extension.normalized
import app.extension.setSafeOnClickListener
import app.extension.setTextColorRes
import app.extension.show
import app.extension.showOrGone
import app.form.CouponListDialog as ImagePopupFragment
import app.form.MessageDialogFragment2
import app.model.FeatureState
import app.picker.DatePickedListener
import app.price.ChangeBinder
import request.RequestFactory
import app.spec.SupportInfo
import app.midano.MidaNoDetail
import telecom.Carrier
import telecom.choice.TelecomChoiceFragment
import app.util.ConfigUtils
import app.util.LoadMoreScrollListener
import app.util.StringUtils
import app.util.ToastUtil
import danmal.subsidy.DanmalSelectFragment
import java.time.LocalDate
import java.time.LocalDateTime
import sjw.core.monkeysphone.R
import sjw.core.monkeysphone.data.exception.EmptyResponseBodyException
import sjw.core.monkeysphone.databinding.FragmentSupportPriceDetailBinding
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareSpec
import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity
import sjw.core.monkeysphone.ui.screen.supportpricechange.PriceChangeViewModel

open class MidaNoDetailFragment :
    BindingFragment<FragmentSupportPriceDetailBinding>(FragmentSupportPriceDetailBinding::inflate) {

    /**
     * Scoped to this fragment and open so a subclass can supply its own model; SubtelPickListener
     * reaches it through its fragment reference.
     */
    protected open val viewModel: DeviceInfo2 by viewModels()
    /**
     * Activity-scoped and shared with the screens hosted by the same activity; this fragment only
     * uses it to go back to the change list.
     */
    private val priceChangeViewModel: PriceChangeViewModel by activityViewModels()
    /**
     * Built on first access, which reads viewModel.baseDate at that moment; later date changes
     * reach the adapter through setCurrentDate in the calendar callback.
     */
    private val compareAdapter: DalmelinChangeAdapter by lazy { createCompareAdapter() }

    /**
     * Null until setupRecyclerView runs; kept so a new list result can reset its page count and
     * onDestroyView can unregister it.
     */
    private var compareScrollListener: CompareScrollListener? = null

    // region Thumbnails
    private fun addCompareThumbnails(detail: CompareDetailState) {
        // Clearing first keeps repeated spec loads from stacking slots; there are always ten slots
        // whatever the colour count, and bindCompareDetail hides the unused ones.
        binding.layoutCompare.llCompareThumb.removeAllViews()
        repeat(10) { i ->
            val thumbnail = View.inflate(requireContext(), R.layout.layout_device_compare_thumbnail, null).apply {
                // Zero height with weight 1 splits the strip's height evenly, so each of the ten
                // slots gets a tenth.
                layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f)
                // Captures the detail of this load, so a tap reads the colour list that was
                // current when the slots were built.
                setOnClickListener { onThumbnailClicked(detail, i) }
            }
            binding.layoutCompare.llCompareThumb.addView(thumbnail)
        }
    }

    private fun onThumbnailClicked(detail: CompareDetailState, index: Int) {
        // An empty image URL blanks both the image and the colour name, which makes
        // selectThumbnail show the empty-state view.
        val isEmpty = StringUtils.isEmpty(detail.spec.colors[index].imageUrl)
        val imageUrl = if (isEmpty) "" else detail.spec.colors[index].imageUrl
        val deviceName = if (isEmpty) "" else detail.spec.colors[index].colorName

        selectThumbnail(index, imageUrl, deviceName)
        // The view is updated first, then the view model records which colour index is now
        // selected.
        viewModel.selectCompareItem(index)
    }

    private fun bindCompareDetail(detail: CompareDetailState) = binding.run {
        val vo = detail.spec

        // 선택된 썸네일 하이라이트
        when {
            // The placeholder key is not empty, so selectThumbnail draws the default phone icon
            // instead of leaving the image blank.
            vo.mobileInfo == null -> selectThumbnail(0, "", "")
            vo.colors.isEmpty() -> selectThumbnail(0, "_spec_img_not_registered", "")
            else -> {
                val item = detail.spec.colors[detail.selectedIndex]
                selectThumbnail(detail.selectedIndex, item.imageUrl, item.colorName)
            }
        }

        with(layoutCompare) {
            // Slots whose colour is missing or cannot be parsed land in the catch: with three
            // colours, slots 3 to 5 turn invisible and keep their space, and slots 6 to 9 are
            // gone.
            repeat(llCompareThumb.childCount) { i ->
                val thumbnail = llCompareThumb.getChildAt(i) as FrameLayout
                try {
                    val imageView = thumbnail.getChildAt(0) as ImageView
                    imageView.setImageDrawable(ColorDrawable(Color.parseColor(detail.spec.colors[i].colorCode)))
                    thumbnail.show()
                } catch (e: Exception) {
                    thumbnail.getChildAt(0).setBackgroundColor(Color.TRANSPARENT)
                    thumbnail.visibility = if (i > 5) View.GONE else View.INVISIBLE
                }
            }
        }
        // Without mobileInfo the spec text keeps whatever it showed before; only the highlight and
        // swatches were refreshed.
        val mobileInfo = detail.spec.mobileInfo ?: return@run
        // 스펙뷰
        with(layoutCompare) {
            llCompareThumb.show()

            tvCompareName.text = mobileInfo.modelName
            // trimIndent strips the shared indentation, so the brand, release-date and OS lines
            // each start at the left edge.
            tvCompareSummary.text = """
            ${mobileInfo.brand}
            출시일 : ${mobileInfo.formatReleaseDate(true)}
            OS : ${mobileInfo.os}
            """.trimIndent()
            layoutCompareSpec.tvSpecDisplay.text = mobileInfo.display
            layoutCompareSpec.tvSpecChipset.text = mobileInfo.chipset
            layoutCompareSpec.tvSpecStorage.text = mobileInfo.storage
            layoutCompareSpec.tvSpecCamera.text = """
                        전면 ${mobileInfo.frontCamera}
                        후면 ${mobileInfo.rearCamera}
                        """.trimIndent()
            layoutCompareSpec.tvSpecBattery.text = mobileInfo.battery
            layoutCompareSpec.tvSpecSize.text = mobileInfo.size
            layoutCompareSpec.tvSpecWeight.text = mobileInfo.weight
            layoutCompareSpec.tvSpecNetwork.text = mobileInfo.network
            tvCompareNote.text = mobileInfo.note
            tvCompareRemark.text = mobileInfo.remark
        }

        // 1줄 들어가게끔 글자크기 줄이기
        with(layoutCompare.layoutCompareSpec) {
            val textViews = arrayOf(
                tvSpecDisplay,
                tvSpecChipset,
                tvSpecStorage,
                tvSpecCamera,
                tvSpecBattery,
                tvSpecSize,
                tvSpecWeight,
                tvSpecNetwork,
            )
            val maxSize = resources.getDimensionPixelSize(R.dimen.kr1)
            // The minimum is 55% of the dimension: a maximum of 40 px gives a minimum of 22 px,
            // stepped by 1 px.
            val minSize = (0.55 * maxSize).toInt()
            textViews.forEach { tv ->
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    tv,
                    minSize,
                    maxSize,
                    1,
                    TypedValue.COMPLEX_UNIT_PX,
                )
            }
        }

        // A zero guideline and a hidden action button lay the spec block out without an action
        // column in this panel.
        layoutCompare.layoutCompareSpec.guidelineSpec.setGuidelinePercent(0.0f)
        layoutCompare.layoutCompareSpec.btnSpecAction.invisible()
    }

    /**
     * Picks one of three image states: a real URL loads the image, an empty or null URL clears it,
     * and the placeholder key shows the default icon.
     */
    private fun selectThumbnail(index: Int, imageUrl: String?, deviceName: String?) = binding.layoutCompare.run {
        if (StringUtils.isEmpty(imageUrl).not() && imageUrl != "_spec_img_not_registered") {
            // Before layout the width can be 0, so the request is at least 700 px: a width of 0
            // asks for 700, a width of 1080 asks for 1080.
            val imageSize = ivCompareImg.width.coerceAtLeast(700)
            ivCompareImg.loadImage(imageUrl, imageSize, crossFade = true)
        } else if (StringUtils.isEmpty(imageUrl)) {
            ivCompareImg.setImageBitmap(null)
        } else {
            ivCompareImg.setImageResource(R.drawable.ic_mobile)
        }

        tvCompareColorname.text = deviceName
        tvCompareColorname.showOrGone(StringUtils.isEmpty(deviceName).not())

        // Each slot is marked and its second child is shown only for the chosen index, so every
        // thumbnail layout needs at least two children.
        repeat(llCompareThumb.childCount) { i ->
            llCompareThumb.getChildAt(i).markSelected(i == index)
            (llCompareThumb.getChildAt(i) as ViewGroup).getChildAt(1).showOrGone(i == index)
        }

        // Only an empty URL shows the empty view; the placeholder key keeps it hidden because the
        // icon fills the image.
        ivCompareEmpty.showOrGone(StringUtils.isEmpty(imageUrl))
    }
    // endregion

    // region Support Price Detail
    private fun applyMidaNoDetail(priceDetail: MidaNoDetail) = binding.run {
        // Only the first page replaces the list, taking at most the first pageSize items.
        if (viewModel.isFirstPage) {
            // Later pages do not come from this list; loadMoreItems reads them one by one through
            // viewModel.getItem.
            val list = ArrayList(priceDetail.items.take(viewModel.pageSize))
            compareAdapter.setChulgoDate(priceDetail.changeDate)
            compareAdapter.replaceChanges(list)
            // The rows were just replaced, so the list goes back to the top instead of keeping the
            // old offset.
            rvMidaNoDetail.scrollToPosition(0)
            // Called only on the first page here; every later page advances the count in
            // loadMoreItems.
            viewModel.onPageLoaded()
        }

        // Reverses hideContent, so a success after an empty or failed load brings the header and
        // list back.
        tvMidaNoDetailNothing.gone()
        layoutMidaNoDetailChulgo.root.show()
        rvMidaNoDetail.show()

        // Both binders read items[0] when the dates are checked, so they expect at least one row
        // in the result.
        bindNoticeLabel(priceDetail)
        bindChulgoPrice(priceDetail)
    }

    // endregion

    // region RecyclerView
    private fun createCompareAdapter() = DalmelinChangeAdapter().apply { setCurrentDate(viewModel.baseDate) }

    private fun setupRecyclerView() = binding.rvMidaNoDetail.run {
        layoutManager = LinearLayoutManager(requireContext())
        addItemDecoration(SpaceItemDecoration(requireContext()))

        adapter = compareAdapter
        // No item animations, since appended rows end in a full notifyDataSetChanged.
        itemAnimator = null
        // Tells the RecyclerView that adapter changes never change its own size, so adding rows
        // does not force a size pass.
        setHasFixedSize(true)

        // The cast holds because the LinearLayoutManager is assigned a few lines above.
        val scrollListener = CompareScrollListener(layoutManager as LinearLayoutManager)
        compareScrollListener = scrollListener
        binding.rvMidaNoDetail.addOnScrollListener(scrollListener)
    }

    /**
     * Inner so it can call loadMoreItems on this fragment; the page number comes from
     * LoadMoreScrollListener.
     */
    private inner class CompareScrollListener(manager: LinearLayoutManager) : LoadMoreScrollListener(manager) {
        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
            loadMoreItems(page)
        }
    }

    // endregion

    // region SideEffect 처리
    private fun handleSideEffect(sideEffect: PlanOption) {
        // Each side effect opens one picker or dialog or runs one check; the danmal toast case
        // goes through onDanmalRequested, which may instead request the device detail.
        when (sideEffect) {
            is PlanOption.ShowSupportDialog -> showSupportDialog(sideEffect.mobileInfo)
            is PlanOption.ShowDanmalPicker -> showDanmalPicker(
                sideEffect.mainCarrier,
                sideEffect.subCarrier,
                sideEffect.spare.subSpareCompId,
                sideEffect.spare.spareOnly,
                sideEffect.presetDanmalId,
            )
            is PlanOption.ShowSubtelTypePicker -> showSubtelTypePicker(sideEffect.danmalCode)
            is PlanOption.ShowSubtelPicker -> showSubtelPicker(sideEffect.carrier, sideEffect.danmalCode)
            is PlanOption.ShowCalendarPicker -> showCalendarPicker(sideEffect.priceDate, sideEffect.startDate, sideEffect.endDate)
            is PlanOption.ShowDanmalToast -> onDanmalRequested(sideEffect.danmalCode)
        }
    }
    // endregion

    private fun updateSubtelIcons() = binding.run {
        // With no main carrier icon it returns early and leaves both icons as they were.
        val subtelResId = viewModel.telIconRes ?: return@run
        ivMidaNoDetailTel.setImageDrawable(ContextCompat.getDrawable(requireContext(), subtelResId))

        // The sub-carrier icon is shown only when the view model has one, and hidden otherwise.
        viewModel.subtelIconRes
            ?.also {
                ivMidaNoDetailSubtel.setImageDrawable(ContextCompat.getDrawable(requireContext(), it))
                ivMidaNoDetailSubtel.show()
            }
            ?: ivMidaNoDetailSubtel.gone()
    }

    private fun confirmPriceChange() {
        priceChangeViewModel.backToChangeList()
    }

    private fun onSelectOtherClicked(v: View) {
        viewModel.selectOtherDevice()
    }

    private fun onDanmalRequested(danmalId: String) {
        // An empty id only shows a toast; otherwise the detail request's result arrives through
        // mobileDetailState, which opens the detail screen.
        if (StringUtils.isEmpty(danmalId)) {
            ToastUtil.show(context, "단말기를 선택해주세요")
        } else {
            viewModel.requestMobileDetail()
        }
    }

    private fun loadMoreItems(page: Int) = binding.run {
        // Returns before onPageLoaded, so the page count stops advancing once the last page is
        // reached.
        if (viewModel.isLastPage(page)) return@run

        val manager = rvMidaNoDetail.layoutManager as? LinearLayoutManager
        if (manager != null) {
            // New rows go after the last row. For example, with six rows loaded, three loaded
            // items land at 6, 7 and 8.
            val startPosition = compareAdapter.itemCount

            (viewModel.loadedCount until viewModel.totalCount)
                .takeWhile { !viewModel.isPageBoundary(it) }
                .forEachIndexed { index, item ->
                    compareAdapter.addChange(startPosition + index, viewModel.getItem(item))
                }

            // Posted so the full refresh runs after the scroll callback that triggered this load
            // has returned, not while the RecyclerView is scrolling.
            root.post { compareAdapter.notifyDataSetChanged() }
        }
        // Advances paging even when the layout manager cast fails and no rows were added.
        viewModel.onPageLoaded()
    }

    private fun onCompareListClicked(v: View) {
        showCompareSelectDialog()
    }

    private fun onMoreClicked(v: View) {
        viewModel.openCalendar()
    }

    private fun onCalendarClicked(v: View) {
        // The saved index from ConfigUtils is passed on so the picker can use the stored setting.
        val mIdx = ConfigUtils.getMIdx(requireContext())
        viewModel.openDanmalPicker(mIdx)
    }

    private fun onTelClicked(v: View) {
        viewModel.openTelPicker()
    }

    private fun onSubtelClicked(v: View) {
        viewModel.openSubtelPicker()
    }

    private fun onCompareResetClicked(view: View) {
        viewModel.openCompareDetail()
    }

    // region 라이프사이클 & UI 업데이트
    private fun reloadAll() {
        // Paging and selection are reset in the view model before the rows are cleared, and the
        // carrier icons are then redrawn from the view model.
        viewModel.resetPaging()
        viewModel.resetSelection()
        compareAdapter.clearChanges()
        updateSubtelIcons()
    }

    private fun onResetClicked(v: View) {
        reloadAll()
    }

    /**
     * Blanks the spec panel: the image is cleared and the empty view shown, the thumbnail strip is
     * hidden but keeps its space, and the summary shows "-".
     */
    fun clearDetail() = binding.layoutCompare.run {
        selectThumbnail(0, "", "")
        llCompareThumb.invisible()

        tvCompareName.text = ""
        tvCompareSummary.text = "-"
        layoutCompareSpec.tvSpecDisplay.text = ""
        layoutCompareSpec.tvSpecChipset.text = ""
        layoutCompareSpec.tvSpecStorage.text = ""
        layoutCompareSpec.tvSpecCamera.text = ""
        layoutCompareSpec.tvSpecBattery.text = ""
        layoutCompareSpec.tvSpecSize.text = ""
        layoutCompareSpec.tvSpecWeight.text = ""
        layoutCompareSpec.tvSpecNetwork.text = ""
        tvCompareNote.text = ""
        tvCompareRemark.text = ""
    }

    // 출고가 표시
    private fun bindChulgoPrice(priceDetail: MidaNoDetail) = binding.layoutMidaNoDetailChulgo.run {
        // Shown up front; each branch below decides which of the other two views appear next to
        // it.
        tvItemMidaNoDetailChulgoBeforePrice.show()

        when {
            // Both prices empty gives a single violet "확인불가" label, with the arrow and new price
            // hidden.
            StringUtils.isEmpty(priceDetail.changedPrice) && StringUtils.isEmpty(priceDetail.currentPrice) -> {
                tvItemMidaNoDetailChulgoBeforePrice.text = "확인불가"
                tvItemMidaNoDetailChulgoBeforePrice.show()
                tvItemMidaNoDetailChulgoChangePrice.invisible()
                tvItemMidaNoDetailChulgoArrow.invisible()
                tvItemMidaNoDetailChulgoBeforePrice.setTextColor(ContextCompat.getColor(requireContext(), R.color.price_violet))
            }

            else -> {
                // A price equal to "18" is replaced by the "확인불가" label; any other value is
                // formatted and suffixed with "원".
                val changedPrice = if (priceDetail.changedPrice == "18") "확인불가" else "${StringUtils.format(priceDetail.changedPrice)}원"
                val currentPrice = if (priceDetail.currentPrice == "18") "확인불가" else "${StringUtils.format(priceDetail.currentPrice)}원"
                // Reads items[0].baseDate, which needs at least one row; both dates empty shows
                // the same single label as the empty-price case.
                val isFirstStepPriceEmpty = StringUtils.isEmpty(priceDetail.changeDate) && StringUtils.isEmpty(priceDetail.items[0].baseDate)

                when {
                    isFirstStepPriceEmpty -> {
                        tvItemMidaNoDetailChulgoBeforePrice.text = "확인불가"
                        tvItemMidaNoDetailChulgoBeforePrice.show()
                        tvItemMidaNoDetailChulgoChangePrice.invisible()
                        tvItemMidaNoDetailChulgoArrow.invisible()
                        tvItemMidaNoDetailChulgoBeforePrice.setTextColor(ContextCompat.getColor(requireContext(), R.color.price_violet))
                    }

                    // The formatted strings are compared, so if both prices are "18" they both
                    // become "확인불가" and a single violet label is shown.
                    changedPrice == currentPrice -> { // 변경되기전 가격과 변경된 가격이 같을때
                        tvItemMidaNoDetailChulgoBeforePrice.text = changedPrice
                        tvItemMidaNoDetailChulgoBeforePrice.show()
                        tvItemMidaNoDetailChulgoChangePrice.invisible()
                        tvItemMidaNoDetailChulgoArrow.invisible()
                        tvItemMidaNoDetailChulgoBeforePrice.setTextColor(ContextCompat.getColor(requireContext(), R.color.price_violet))
                    }

                    else -> { // 이전가격과 변경된 가격을 함께 보여줌
                        // The current price is shown in red before the arrow and the changed price
                        // after it.
                        tvItemMidaNoDetailChulgoBeforePrice.text = currentPrice
                        tvItemMidaNoDetailChulgoBeforePrice.show()
                        tvItemMidaNoDetailChulgoBeforePrice.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
                        tvItemMidaNoDetailChulgoChangePrice.text = changedPrice
                        tvItemMidaNoDetailChulgoChangePrice.show()
                        tvItemMidaNoDetailChulgoArrow.show()
                    }
                }
            }
        }
    }

    /**
     * The checks run in order and the first match sets the label; a number that toInt cannot read,
     * an unparsable date or an empty item list throws, which is caught at the end.
     */
    private fun bindNoticeLabel(priceDetail: MidaNoDetail) = binding.layoutMidaNoDetailChulgo.run {
        try {
            when {
                StringUtils.isEmpty(priceDetail.changeDate) && StringUtils.isEmpty(priceDetail.items[0].baseDate) -> {
                    tvItemMidaNoDetailNoticeChulgo.text = "확인불가"
                    tvItemMidaNoDetailNoticeChulgo.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
                    tvItemMidaNoDetailNoticeChulgo.setBackgroundResource(0)
                }

                // Uses && inside || by Kotlin precedence: either price equal to "18", or both
                // prices empty.
                priceDetail.changedPrice == "18" || priceDetail.currentPrice == "18" ||
                    StringUtils.isEmpty(priceDetail.changedPrice) && StringUtils.isEmpty(priceDetail.currentPrice) -> {
                    tvItemMidaNoDetailNoticeChulgo.text = "확인불가"
                    tvItemMidaNoDetailNoticeChulgo.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
                    tvItemMidaNoDetailNoticeChulgo.setBackgroundResource(0)
                }

                else -> {
                    val changedPrice = priceDetail.changedPrice
                    val currentPrice = priceDetail.currentPrice

                    when {
                        // Counts as a new release when the change date is the base date and both
                        // prices are numerically equal, so "1000" and "1000" match.
                        priceDetail.changeDate == viewModel.baseDate && changedPrice.toInt() == currentPrice.toInt() -> {
                            tvItemMidaNoDetailNoticeChulgo.text = "NEW 출시"
                            tvItemMidaNoDetailNoticeChulgo.setTextColor(ContextCompat.getColor(requireContext(), R.color.tertiaryContainer))
                            tvItemMidaNoDetailNoticeChulgo.background = ContextCompat.getDrawable(requireContext(), R.drawable.rounded_border_point)
                            tvItemMidaNoDetailNoticeChulgo.setTextColorRes(R.color.point)
                        }

                        // Base dates before the fixed cutoff show "확인불가"; a base date before the
                        // change date shows the pre-order badge; if neither case matches, the
                        // label keeps the text from an earlier bind.
                        priceDetail.items[0].baseDate == viewModel.baseDate -> {
                            val releaseDate = LocalDate.of(2025, 9, 12)
                            val date = LocalDate.parse(viewModel.baseDate)
                            val date2 = LocalDate.parse(priceDetail.changeDate)

                            when {
                                date.isBefore(releaseDate) -> { // 9월 12일 이전 기준일에 대한 예외처리
                                    tvItemMidaNoDetailNoticeChulgo.text = "확인불가"
                                    tvItemMidaNoDetailNoticeChulgo.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
                                    tvItemMidaNoDetailNoticeChulgo.setBackgroundResource(0)
                                }

                                date.isBefore(date2) -> {
                                    tvItemMidaNoDetailNoticeChulgo.setBackgroundResource(R.drawable.rounded_border_point)
                                    tvItemMidaNoDetailNoticeChulgo.setTextColor(ContextCompat.getColor(requireContext(), R.color.tertiaryContainer))
                                    tvItemMidaNoDetailNoticeChulgo.text = "사전예약"
                                    tvItemMidaNoDetailNoticeChulgo.setTextColorRes(R.color.pre_title)
                                }
                            }
                        }

                        // Reached only when no earlier case matched: a change date other than the
                        // base date with equal prices shows "변동없음" on a cleared background.
                        priceDetail.changeDate != viewModel.baseDate && changedPrice.toInt() == currentPrice.toInt() -> {
                            tvItemMidaNoDetailNoticeChulgo.setBackgroundColor(0)
                            tvItemMidaNoDetailNoticeChulgo.text = "변동없음"
                            tvItemMidaNoDetailNoticeChulgo.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark))
                        }

                        // Labels a lowered price; a higher changed price matches no case and
                        // leaves the label as it was.
                        changedPrice.toInt() < currentPrice.toInt() -> {
                            tvItemMidaNoDetailNoticeChulgo.text = "출고가 인하"
                            tvItemMidaNoDetailNoticeChulgo.setTextColor(ContextCompat.getColor(requireContext(), R.color.tertiaryContainer))
                            tvItemMidaNoDetailNoticeChulgo.background = ContextCompat.getDrawable(requireContext(), R.drawable.rounded_border_point)
                            tvItemMidaNoDetailNoticeChulgo.setTextColorRes(R.color.standard)
                        }
                    }
                }
            }

            // Skipped when an exception is thrown, so the error message then replaces both labels.
            tvItemMidaNoChangeDetailChulgoDalmelin.show()
            tvItemMidaNoDetailNoticeChulgo.show()
        } catch (e: Exception) {
            e.printStackTrace()
            tvItemMidaNoDetailChulgoErrorMessage.show()
        }
    }
    // endregion

    // region Dialog 호출
    private fun showCalendarPicker(priceDate: PriceDate, startDate: String, endDate: String) {
        // The binding is captured now and used later in the date callback to write the new date
        // label.
        val carrier = binding

        // The calendar opens only with a network connection; offline it shows a toast instead.
        when (StringUtils.isNetworkAvailable(requireContext())) {
            true -> {
                val dialog = CalendarDialog.newInstance(priceDate, startDate, endDate, true, true)
                dialog.setOnDateSetListener(object : DatePickedListener {
                    override fun onDatePicked(year: Int, month: Int, day: Int, selectTerm: Int) {
                        viewModel.apply {
                            // Paging is reset before the range and date change, and the adapter
                            // gets the new base date before refresh(false) reloads the list.
                            resetPaging()
                            updateDateRange(year, month, day, selectTerm)
                            updateDate(year, month, day)
                        }
                        // Builds the label from now with the year, month and day replaced;
                        // withMonth needs a month from 1 to 12 or java.time throws.
                        carrier.tvMidaNoDetailCalendar.text = ChangeBinder.formatDate(
                            LocalDateTime.now().normalized().withYear(year).withMonth(month).withDayOfMonth(day)
                        )
                        compareAdapter.setCurrentDate(viewModel.baseDate)
                        viewModel.refresh(false)
                        dialog.dismiss()
                    }

                    override fun onCancel() {}
                })

                dialog.show(childFragmentManager, CalendarDialog::class.java.name)
            }

            else -> ToastUtil.show(requireContext(), getString(R.string.msg_not_available_calendar_data))
        }
    }

    private fun showCompareSelectDialog() {
        // A null image pair opens nothing; otherwise the pair is split into the two builder
        // arguments.
        val (protocol, data) = viewModel.compareImages ?: return
        ImagePopupFragment.Builder(protocol, data)
            .setVerticalFit(true)
            .setIndex(0)
            .build()
            .show(childFragmentManager, ImagePopupFragment::class.java.name)
    }

    private fun showDanmalPicker(mainTelCompId: Carrier, subTelCompId: Carrier, subSpareCompId: String, isSpareOnly: String, presetDanmalId: String) {
        // Reads the saved sort and subsidy choices, falling back to the given default labels when
        // none are stored.
        val danmalCompare = ConfigUtils.getString(requireContext(), "_RENEWAL_DANMAL_COMPARE", "기본정렬순")
        val danmalSubsidy = ConfigUtils.getString(requireContext(), "_RENEWAL_DANMAL_SUBSIDY", "전체")

        DanmalSelectFragment.newInstance(
            true,
            mainTelCompId,
            subTelCompId,
            false,
            isSpareOnly,
            subSpareCompId,
            danmalCompare,
            "",
            danmalSubsidy,
            false,
            "",
            presetDanmalId
        ).apply {
            // Written with this@MidaNoDetailFragment because inside apply `this` is the picker;
            // only the chosen item's code is passed on.
            onSelectListItemListener = DanmalSelectFragment.OnSelectListItemListener { info, selectedTerm, addInfo, member ->
                this@MidaNoDetailFragment.viewModel.selectDanmal(info.code)
            }

            onClickCompareBtnListener = DanmalSelectFragment.OnClickCompareBtnListener {
                // Finishes any open comparison activity first, adds a bundle built from
                // compareDanmalCode, closes the picker, then starts the activity from this
                // fragment.
                ActCompareSpec.getHostActivity()?.finish()
                it.putExtras(
                    ActCompareSpec.createBundle(
                        app.plan.PlanDetail(this@MidaNoDetailFragment.viewModel.compareDanmalCode),
                        0,
                        0
                    )
                )
                dismiss()
                this@MidaNoDetailFragment.startActivity(it)
            }
        }.show(childFragmentManager, DanmalSelectFragment::class.java.name)
    }

    private fun showSupportDialog(mobileInfo: SupportInfo?) {
        // A null device or an empty model name shows a toast and opens no dialog.
        if (mobileInfo == null || StringUtils.isEmpty(mobileInfo.modelName)) {
            ToastUtil.show(requireContext(), "단말기를 선택해주세요.")
            return
        }

        RequestFactory.newInstance(
            null,
            null,
            mobileInfo.modelId,
            mobileInfo.modelName,
            false,
        ).show(childFragmentManager, RequestFactory::class.java.name)
    }

    private fun showSubtelPicker(carrier: Carrier, danmalCode: String) = binding.run {
        Carrier.show(requireActivity(), carrier, object : TelecomChoiceFragment.OnChoiceListener {
            override fun onChoice(dialog: DialogFragment?, mobileCode: Carrier?, spareMobileCode: Carrier?) {
                // A choice without a main carrier is ignored, and neither the view model nor the
                // icons change.
                mobileCode ?: return

                viewModel.setTelecom(mobileCode, spareMobileCode)

                // The sub icon is redrawn and paging reset only when a spare carrier was chosen.
                spareMobileCode?.also {
                    ivMidaNoDetailSubtel.setImageDrawable(ContextCompat.getDrawable(requireContext(), it.subLogoRes))
                    viewModel.resetPaging()
                }

                // Selecting the device again with the code passed in makes the view model load
                // data for the newly chosen carrier.
                if (danmalCode.isNotEmpty()) {
                    viewModel.selectDanmal(danmalCode)
                }
            }
        })
    }

    private fun showSubtelTypePicker(danmalCode: String) = binding.run {
        // The picker runs in mobile mode, and its choice is handled by SubtelPickListener, which
        // holds this binding, this fragment and the device code.
        TelecomChoiceFragment.Companion.Builder()
            .apply { mobileMode = true }
            .build()
            .apply { setOnChoiceListener(SubtelPickListener(this@run, this@MidaNoDetailFragment, danmalCode)) }
            .show(childFragmentManager, TelecomChoiceFragment::class.java.name)
    }

    /**
     * Uses explicit binding and fragment references because it is a nested class, not an inner
     * one.
     */
    private class SubtelPickListener(
        private val fragmentBinding: FragmentSupportPriceDetailBinding,
        private val fragment: MidaNoDetailFragment,
        private val danmalCode: String
    ) : TelecomChoiceFragment.OnChoiceListener {
        override fun onChoice(dialog: DialogFragment?, mobileCode: Carrier?, spareMobileCode: Carrier?) {
            mobileCode ?: return

            // The sub icon is hidden first, so a choice without a spare carrier leaves it hidden
            // and a spare choice shows it again below.
            fragmentBinding.ivMidaNoDetailSubtel.gone()
            // The main icon uses logoRes, while the spare carrier is drawn with subLogoRes.
            fragmentBinding.ivMidaNoDetailTel.setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(), mobileCode.logoRes))
            fragment.viewModel.setTelecom(mobileCode, spareMobileCode)

            spareMobileCode?.also {
                fragmentBinding.ivMidaNoDetailSubtel.setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(), it.subLogoRes))
                fragmentBinding.ivMidaNoDetailSubtel.show()
            }

            if (danmalCode.isNotEmpty()) {
                fragment.viewModel.selectDanmal(danmalCode)
            }

            // dialog may be null, so it is dismissed only when given.
            dialog?.dismiss()
        }
    }

    /**
     * Reverses the show calls in applyMidaNoDetail: only the "nothing" message stays visible.
     */
    private fun hideContent() = binding.run {
        tvMidaNoDetailNothing.show()

        layoutMidaNoDetailChulgo.root.gone()

        rvMidaNoDetail.gone()
    }
    // endregion

    override fun bindClicks() {
        // Each handler's body decides its action: the calendar container opens the calendar
        // through onMoreClicked, and the model name opens the device picker through
        // onCalendarClicked.
        binding.run {
            layoutCompare.btnCompareDetail.setSafeOnClickListener { onCompareResetClicked(it) }
            layoutCompare.btnCompareResetItem.setSafeOnClickListener { onResetClicked(it) }
            layoutCompare.btnCompareMore.setSafeOnClickListener { onSelectOtherClicked(it) }
            layoutCompare.ivCompareImg.setSafeOnClickListener { onCompareListClicked(it) }
            clMidaNoDetailCalendarContainer.setSafeOnClickListener { onMoreClicked(it) }
            layoutCompare.tvCompareName.setSafeOnClickListener { onCalendarClicked(it) }
            ivMidaNoDetailTel.setSafeOnClickListener { onTelClicked(it) }
            ivMidaNoDetailSubtel.setSafeOnClickListener { onSubtelClicked(it) }
        }
    }

    /**
     * Every Loading state shows the shared progress dialog, and each Success or Failure branch
     * dismisses it.
     */
    override fun observeViewModel() {
        binding.run {
            lifecycleCollect(viewModel.selectedDateTime) { tvMidaNoDetailCalendar.text = ChangeBinder.formatDate(it) }

            lifecycleCollect(viewModel.compareSpecState) {
                when (it) {
                    FeatureState.Idle -> Unit
                    FeatureState.Loading -> progressDialog.show()
                    is FeatureState.Success -> {
                        when {
                            // Thumbnails are built before binding because bindCompareDetail walks
                            // the slots that addCompareThumbnails creates; an invalid spec id only
                            // shows a toast.
                            HtmlTextUtils.isValid(it.value.spec.specId) -> {
                                addCompareThumbnails(it.value)
                                bindCompareDetail(it.value)
                            }
                            else -> ToastUtil.show(requireContext(), "해당 기기의 스펙이 등록되지 않았습니다.")
                        }

                        progressDialog.dismiss()
                    }
                    is FeatureState.Failure -> {
                        // An empty response body shows a toast and reopens the device picker; any
                        // other error shows a connection message; both then reset paging, clear
                        // the compared device and blank the panel.
                        when (it.error) {
                            is EmptyResponseBodyException -> {
                                ToastUtil.show(context, "선택하신 통신사에는 해당 단말기가 없습니다.")
                                val mIdx = ConfigUtils.getMIdx(requireContext())
                                viewModel.openDanmalPicker(mIdx)
                            }
                            else -> ToastUtil.show(requireContext(), "내역을 불러올 수 없습니다.\n인터넷 연결 상태를 확인해주세요.")
                        }

                        viewModel.resetPaging()
                        viewModel.clearCompareDevice()
                        hideContent()
                        clearDetail()

                        progressDialog.dismiss()
                    }
                }
            }

            lifecycleCollect(viewModel.midaNoState) {
                when (it) {
                    FeatureState.Idle -> Unit
                    FeatureState.Loading -> progressDialog.show()
                    is FeatureState.Success -> {
                        when {
                            HtmlTextUtils.isValid(it.value.priceList) -> {
                                // The scroll listener's page count is reset before the first page
                                // is applied, so infinite scroll counts again from the start.
                                compareScrollListener?.reset()
                                applyMidaNoDetail(it.value)
                            }
                            else -> {
                                // An invalid price list shows the not-found text and hides the
                                // header and list.
                                tvMidaNoDetailNothing.text = getString(R.string.comp_not_found)
                                hideContent()
                            }
                        }
                        progressDialog.dismiss()
                    }
                    is FeatureState.Failure -> {
                        tvMidaNoDetailNothing.text = getString(R.string.msg_not_available_calendar_data)
                        hideContent()

                        progressDialog.dismiss()
                    }
                }
            }

            lifecycleCollect(viewModel.mobileDetailState) {
                when (it) {
                    FeatureState.Idle -> Unit
                    FeatureState.Loading -> progressDialog.show()
                    is FeatureState.Success -> {
                        progressDialog.dismiss()

                        // Any open detail activity is finished before a new one is started with
                        // the carrier, plan, device, subsidy type and caller name.
                        MobileDetailActivity.getCurrentActivity()?.finish()
                        MobileDetailActivity.IntentBuilder(it.value.telCode, null).run {
                            this.setDalmelinIdx(it.value.plan.planCode)
                            this.setPhoneModelIdx(it.value.deviceIdx)
                            this.setDiscountModeType(it.value.subsidyType)
                            this.setActivity(ActCompareSpec::class.java.simpleName)

                            startActivity(this.toIntent(requireContext()))
                        }
                    }
                    is FeatureState.Failure -> {
                        ToastUtil.show(context, "선택하신 통신사에는 해당 단말기가 없습니다.")
                        progressDialog.dismiss()
                    }
                }
            }

            collectSideEffect(viewModel.sideEffect) { handleSideEffect(it) }
        }
    }

    /**
     * Asks for confirmation; confirming returns to the change list through the activity-scoped
     * model, and cancel has no action.
     */
    fun showRevertDialog() {
        MessageDialogFragment2.MessageDialogBuilder()
            .setMessage("변동내역으로 돌아가시겠습니까?")
            .setConfirm("확인") { confirmPriceChange() }
            .setCancel("취소", null)
            .build()
            .show(childFragmentManager, MessageDialogFragment2::class.java.name)
    }

    /**
     * The icons are drawn first; setupRecyclerView then creates the scroll listener that list
     * results and onDestroyView depend on.
     */
    override fun initView() {
        updateSubtelIcons()
        setupRecyclerView()
    }

    override fun onDestroyView() {
        // The listener is removed before super tears down the view; checkNotNull requires that
        // setupRecyclerView has already run.
        binding.rvMidaNoDetail.removeOnScrollListener(checkNotNull(compareScrollListener))
        super.onDestroyView()
    }
}
