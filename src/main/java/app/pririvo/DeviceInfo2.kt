package app.pririvo

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.consulting.ApiResult
import app.consulting.ListMakerAction
import app.date.PriceDate
import app.mcare.McareApiEntryPoint
import app.midano.MidaNoDetail
import app.model.FeatureState
import app.model.YogumChange
import app.plan.DiscountMode
import app.plan.PlanItem2
import app.spec.SupportInfo
import dagger.hilt.android.EntryPointAccessors
import extensions.adjustDateTime
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import sjw.core.monkeysphone.data.exception.EmptyResponseBodyException
import telecom.Carrier

/**
 * The support-price detail screen's state: the carrier and device chosen, the base date, the
 * device's spec and its support history on that date (handed to the list a page at a time), and
 * the request to open the device's consultation.
 */
class DeviceInfo2(application: Application) : AndroidViewModel(application) {
    /** What the consultation screen opens with (see MidaNoDetailFragment). */
    class MobileDetailRequest(
        val telCode: Carrier,
        val danmalCode: String,
        val plan: YogumChange,
        val mobileInfo: SupportInfo,
        val subsidyType: DiscountMode,
        /** The device index (md_idx) of the device at the carrier. */
        val deviceIdx: String,
    )

    private var carrier: Carrier = Carrier.SKT
    private var subCarrier: Carrier? = null

    /** The chosen device's model code (md_model); empty when none is chosen. */
    private var danmalCode = ""
    private var spec: CompareSpec? = null
    private var selectedColor = 0

    /** Counts the loads started; only the latest one's response is applied. */
    private var loadSeq = 0

    private val dateTime = MutableStateFlow(adjustDateTime(LocalDateTime.now()).toLocalDate().atStartOfDay())
    val selectedDateTime: StateFlow<LocalDateTime> = dateTime

    /** The base date, yyyy-MM-dd. */
    val baseDate: String
        get() = dateTime.value.toLocalDate().toString()

    /** The term picked with the date (0: that day). */
    private var term = 0

    val compareSpecState = MutableStateFlow<FeatureState<CompareDetailState>>(FeatureState.Idle)
    val midaNoState = MutableStateFlow<FeatureState<MidaNoDetail>>(FeatureState.Idle)
    val mobileDetailState = MutableStateFlow<FeatureState<MobileDetailRequest>>(FeatureState.Idle)

    private val effects = Channel<PlanOption>(Channel.BUFFERED)
    val sideEffect = effects.receiveAsFlow()

    val telIconRes: Int?
        get() = carrier.logoRes

    val subtelIconRes: Int?
        get() = subCarrier?.subLogoRes

    /** The device's colour pictures for the picture popup: its name and their addresses. */
    val compareImages: Pair<String, List<String>>?
        get() = spec?.let { s -> Pair(s.mobileInfo?.modelName ?: "", s.colors.map { it.imageUrl }.filter { it.isNotEmpty() }) }
            ?.takeIf { it.second.isNotEmpty() }

    val compareTelCode: Carrier
        get() = carrier

    /** The chosen device's spec index (ps_idx), which the spec comparison opens with. */
    val compareDanmalCode: String
        get() = spec?.specId ?: ""

    // region Paging of the history list
    private var items: List<YogumChange> = emptyList()
    private var loadedPages = 0

    val totalCount: Int
        get() = items.size

    /** The rows of the first page (fewer when the history is shorter). */
    val pageSize: Int
        get() = minOf(PAGE_SIZE, totalCount)

    val isFirstPage: Boolean
        get() = loadedPages == 0

    val loadedCount: Int
        get() = minOf(loadedPages * PAGE_SIZE, totalCount)

    fun isLastPage(page: Int): Boolean = loadedCount >= totalCount

    /** Whether the row at index starts the page after the one being loaded. */
    fun isPageBoundary(index: Int): Boolean = index >= loadedCount + PAGE_SIZE

    fun getItem(index: Int): YogumChange = items[index]

    fun onPageLoaded() {
        loadedPages++
    }

    fun resetPaging() {
        loadedPages = 0
    }
    // endregion

    fun setTelecom(mobileCode: Carrier, spareMobileCode: Carrier?) {
        carrier = mobileCode
        subCarrier = spareMobileCode
    }

    fun selectCompareItem(index: Int) {
        selectedColor = index
    }

    fun resetSelection() {
        clearCompareDevice()
        compareSpecState.value = FeatureState.Idle
        midaNoState.value = FeatureState.Idle
    }

    fun clearCompareDevice() {
        danmalCode = ""
        spec = null
        items = emptyList()
    }

    fun updateDateRange(year: Int, month: Int, day: Int, selectTerm: Int) {
        term = selectTerm
    }

    fun updateDate(year: Int, month: Int, day: Int) {
        dateTime.value = LocalDate.of(year, month, day).atStartOfDay()
    }

    /** Picks the device (its model code) and loads its spec and history. */
    fun selectDanmal(code: String) {
        danmalCode = code
        resetPaging()
        load(true)
    }

    /** Loads the history again for the base date (withSpec: the spec as well). */
    fun refresh(withSpec: Boolean) {
        if (danmalCode.isNotEmpty()) {
            load(withSpec)
        }
    }

    private fun load(withSpec: Boolean) {
        val api = EntryPointAccessors.fromApplication(getApplication<Application>(), McareApiEntryPoint::class.java).mobileServiceApi()
        val options = mapOf(
            "tk_idx" to (Carrier.getCarrierKey(carrier, subCarrier) ?: ""),
            "md_model" to danmalCode,
            "chGhDate" to baseDate,
        )
        // A spec load that a newer load overtakes is carried over to it.
        val applySpec = withSpec || compareSpecState.value == FeatureState.Loading
        if (applySpec) compareSpecState.value = FeatureState.Loading
        midaNoState.value = FeatureState.Loading
        val seq = ++loadSeq
        viewModelScope.launch {
            try {
                val data = api.getChulGongDetails(options).data
                if (seq != loadSeq) return@launch
                val loadedSpec = data?.spec ?: throw EmptyResponseBodyException("no such device at this carrier")
                spec = loadedSpec
                if (applySpec) {
                    selectedColor = 0
                    compareSpecState.value = FeatureState.Success(CompareDetailState(loadedSpec, 0))
                }
                val detail = data.history ?: MidaNoDetail()
                items = detail.items
                resetPaging()
                midaNoState.value = FeatureState.Success(detail)
            } catch (e: Exception) {
                if (seq != loadSeq) return@launch
                if (applySpec) compareSpecState.value = FeatureState.Failure(e)
                midaNoState.value = FeatureState.Failure(e)
            }
        }
    }

    /**
     * Opens the consultation of the device with the first plan of its history: the device of its
     * spec index (mobileInfo.modelId) at the carrier (GET_MODEL_BY_SPEC_IDX).
     */
    fun requestMobileDetail() {
        val info = spec?.mobileInfo
        if (info == null || items.isEmpty()) {
            mobileDetailState.value = FeatureState.Failure(EmptyResponseBodyException("no plan for this device"))
            return
        }
        val plan = items[0]
        mobileDetailState.value = FeatureState.Loading
        object : ListMakerAction(getApplication(), Mode.GET_MODEL_BY_SPEC_IDX, false) {
            override fun onResult(actionKind: Int, apiResult: ApiResult) {
                val model = apiResult.list?.firstOrNull() as PlanItem2?
                mobileDetailState.value = if (model == null) {
                    FeatureState.Failure(EmptyResponseBodyException(apiResult.message))
                } else {
                    FeatureState.Success(MobileDetailRequest(carrier, danmalCode, plan, info, DiscountMode.GONGSI, model.key))
                }
            }
        }.apply {
            putParam("ps_idx", info.modelId)
            putParam("tk_idx", Carrier.getCarrierKey(carrier, subCarrier))
        }.setRefreshing(true, false)
    }

    fun openDanmalPicker(mIdx: String) {
        effects.trySend(PlanOption.ShowDanmalPicker(carrier, subCarrier ?: carrier, PlanOption.Spare("", ""), danmalCode))
    }

    fun openTelPicker() {
        effects.trySend(PlanOption.ShowSubtelTypePicker(danmalCode))
    }

    fun openSubtelPicker() {
        effects.trySend(PlanOption.ShowSubtelPicker(carrier, danmalCode))
    }

    /** The calendar covers the year up to the base day of today. */
    fun openCalendar() {
        val date = dateTime.value.toLocalDate()
        val end = adjustDateTime(LocalDateTime.now()).toLocalDate()
        effects.trySend(PlanOption.ShowCalendarPicker(PriceDate(date.year, date.monthValue, date.dayOfMonth), end.minusYears(1).toString(), end.toString()))
    }

    fun openCompareDetail() {
        effects.trySend(PlanOption.ShowSupportDialog(spec?.mobileInfo))
    }

    fun selectOtherDevice() {
        effects.trySend(PlanOption.ShowDanmalToast(danmalCode))
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
