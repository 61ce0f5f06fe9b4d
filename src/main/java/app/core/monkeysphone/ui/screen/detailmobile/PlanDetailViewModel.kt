/*
 * Backs a plan detail screen by loading card, banner, carrier event and installment benefit data
 * through the injected repositories into state flows. It also keeps the screen's selections, such
 * as carrier, date, card, page and plan, in plain fields behind getters and setters. Each load
 * launches a coroutine in viewModelScope that wraps one repository call in a flow and catches
 * failures. The result is published with update on a MutableStateFlow, while errors become Failed
 * states or one-off events on eventChannel. Remote config is fetched at construction and decides
 * the insurance dialog flag and the Mcare button event. Two calculations turn installment amounts
 * into a monthly discount or a month-by-month schedule, and both pick their formula by the carrier
 * held in telecom.
 */
package app.core.monkeysphone.ui.screen.detailmobile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.plan.DiscountMode
import app.plan.MobilePlan
import common.DateUtils
import app.util.StringUtils
import app.base.BaseViewModel
import benefit.BenefitState
import card.CardDetail
import common.SelectedDate
import common.ShowErrorEvent
import common.ShowMessageEvent
import common.TelecomEventState
import data.banner.BannerRepository
import data.card.CardRepository
import data.config.RemoteConfigRepository
import data.danmal.RenewalDanmalRepository
import data.halbu.StandardHalbuYakjungRepository
import discount.BannerState
import discount.DiscountState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.DistributionPeriodDiffModel
import plan.ContractState
import telecom.Carrier
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlin.math.round

/**
 * Every repository call is made from viewModelScope, so all pending loads are cancelled with the
 * view model. The savedStateHandle is read only once, to seed telecom.
 */
class PlanDetailViewModel(
    private val cardRepository: CardRepository,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val bannerRepository: BannerRepository,
    private val standardHalbuYakjungRepository: StandardHalbuYakjungRepository,
    private val renewalDanmalRepository: RenewalDanmalRepository,
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel<Any>() {
    /**
     * This is null when the navigation arguments carry no "telecom" entry. setTelecom replaces it
     * later without writing back to the handle, and both calculations and applyDefaultDiscount
     * branch on this field.
     */
    private var telecom: Carrier? = savedStateHandle.get<Carrier?>("telecom")

    /**
     * Both carrier fields are written only by selectTelecom, with the carrier and its optional
     * supposedly value from the latest benefit request.
     */
    private var savedTelecom: Carrier? = null
    private var selectedTelecom: Carrier? = null
    private var isAgreed: Boolean = false

    /**
     * isReady stays false until remote config has been fetched, and while it is false
     * publishUiState reports the Mcare button as hidden.
     */
    private var isInitialized = false
    private var isReady = false
    private var isRefreshRequired = false

    /**
     * LiveData holders are set on the main thread with value, so setPageCount must be called from
     * the main thread.
     */
    private val _selectedCount = MutableLiveData(0)
    private val _pageCount = MutableLiveData(0)
    val pageCount: LiveData<Int> get() = _pageCount
    /**
     * The value is looked up by position in getScaleFactor, so only positions 0 to 4 are valid.
     */
    private val scale = arrayOf(1.0f, 1.3f,
        1.5f, 1.8f, 2.0f)
    val selectedCount: LiveData<Int> get() = _selectedCount

    private var selectedYear: Int? = null
    private var selectedMonth: Int? = null
    private var selectedDay: Int? = null
    /**
     * This holds the committed plan, which getPreviousPrice reads. It is cleared by clearDalmelin
     * and resetState.
     */
    private var dalmelin: MobilePlan? = null

    private var selectedIndex = 0


    /**
     * Each public flow below uses stateIn with WhileSubscribed(5_000), which keeps the upstream
     * active for five seconds after the last collector leaves. Each starts from the value its
     * private flow had at construction.
     */
    private val _cardState = MutableStateFlow<ContractState>(ContractState.Idle)
    val cardState: StateFlow<ContractState> = _cardState
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), _cardState.value)

    private val _remoteState = MutableStateFlow<ContractState>(ContractState.Idle)
    val remoteState: StateFlow<ContractState> = _remoteState
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), _remoteState.value)

    private val _bannerState = MutableStateFlow(BannerState())
    val bannerState: StateFlow<BannerState> = _bannerState
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), _bannerState.value)

    private val _discountState = MutableStateFlow(DiscountState())
    val discountState: StateFlow<DiscountState> = _discountState
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), _discountState.value)

    private val _benefitsState = MutableStateFlow(BenefitState())
    val benefitState: StateFlow<BenefitState> = _benefitsState
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), _benefitsState.value)

    private val _telecomState = MutableStateFlow(TelecomEventState())
    val telecomEventState: StateFlow<TelecomEventState> = _telecomState.asStateFlow()

    private var adConfig: CardDetail.AdConfig? = null
    private var isPromoExpanded = false
    private var isEnabled = false

    private var isCardSelected = false

    /**
     * getNoticeList hands out this same mutable list rather than a copy.
     */
    private val noticeList =  arrayListOf<Any>()

    /**
     * Both flags default to true until remote config overrides them in init.
     */
    private var isNewInsuranceDialogVisible: Boolean = true
    private var isMcareBtnVisible: Boolean = true

    /**
     * The config fetch runs in a coroutine, while applyDefaultDiscount at the end of init does not
     * wait for it.
     */
    init {
        viewModelScope.launch {
            remoteConfigRepository.fetchConfig()
            isNewInsuranceDialogVisible = remoteConfigRepository.getBoolean("insurance_isShowNewInsuranceDialog")
            isMcareBtnVisible = remoteConfigRepository.getBoolean("isShowMcareBtn")
            isReady = true
            publishUiState()
            // Only a change to the Mcare key republishes the button event. A changed insurance
            // flag is just stored and is read at the next sendDialogEvent.
            remoteConfigRepository.observeUpdates()
                .onEach { config ->
                    val insuranceDialog = config["insurance_isShowNewInsuranceDialog"]
                    if (insuranceDialog != null) {
                        isNewInsuranceDialogVisible = insuranceDialog.toBoolean()
                    }
                    val mcareBtn = config["isShowMcareBtn"]
                    if (mcareBtn != null) {
                        isMcareBtnVisible = mcareBtn.toBoolean()
                        isReady = true
                        publishUiState()
                    }
                }
                .launchIn(viewModelScope)
        }

        // This has an effect only when the carrier restored from the SavedStateHandle is Skylife.
        applyDefaultDiscount()
    }

    private fun publishUiState() {
        viewModelScope.launch {
            // The button is shown only when a refresh is required and the Mcare flag is on. Both
            // are false before config is ready, whatever isRefreshRequired holds.
            val isMcareVisible = if (isReady) isMcareBtnVisible() else false
            val isButtonVisible = isRefreshRequired && isMcareVisible
            eventChannel.send(PlanDetailEvent.UpdateMcareButton(isButtonVisible, isMcareVisible))
        }
    }

    /**
     * Which formula applies depends on the telecom field, not on a parameter, and a null carrier
     * falls to the else branch. For a 24-month term, apOne 24, past month 6, the remainder share
     * fades linearly. For example, with onDeviceAmount 1000, disAmount 100, remainder 40 and
     * totalPay 10, the UMobi group gives 1000 - 0.4*1000*(14/18) = 688.89. Before that point the
     * UMobi group gives 1000*(60/100) = 600.
     */
    fun calculateMonthlyDiscount(disAmount: Int, remainder: Int, onDeviceAmount: Int, totalPay: Int, apOne: Int): Int {
        val discount = when (telecom) {
            Carrier.UMobi, Carrier.Telink, Carrier.MMobile, Carrier.Hello -> if ((totalPay > 6 && apOne == 24) || (totalPay > 3 && apOne == 12)) onDeviceAmount - remainder.toDouble() / disAmount * onDeviceAmount * ((apOne - totalPay).toDouble() / (apOne - if (apOne != 12) 6 else 3)) else onDeviceAmount * ((disAmount - remainder).toDouble() / disAmount)
            // LG uses month 6 as the threshold and divisor for 12-month terms too, where the other
            // carriers switch at month 3 for a 12-month term.
            Carrier.LG -> if ((totalPay > 6 && apOne == 24) || (totalPay > 6 && apOne == 12)) onDeviceAmount - remainder.toDouble() / disAmount * onDeviceAmount * ((apOne - totalPay).toDouble() / (apOne - 6)) else onDeviceAmount * ((disAmount - remainder).toDouble() / disAmount)
            Carrier.KT -> onDeviceAmount - if ((totalPay > 6 && apOne == 24) || (totalPay > 3 && apOne == 12)) onDeviceAmount * (remainder.toDouble() / disAmount) * ((apOne - totalPay).toDouble() / (apOne - if (apOne != 12) 6 else 3)) else remainder.toDouble() / disAmount * onDeviceAmount
            // SKT multiplies the paid share by the remaining fraction instead of subtracting. The
            // same inputs give 1000*0.6*(14/18) = 466.67, which rounds to 467.
            Carrier.SKT -> if ((totalPay > 6 && apOne == 24) || (totalPay > 6 && apOne == 12)) onDeviceAmount * ((disAmount - remainder).toDouble() / disAmount) * ((apOne - totalPay).toDouble() / (apOne - 6)) else onDeviceAmount * ((disAmount - remainder).toDouble() / disAmount)
            else -> if ((totalPay > 6 && apOne == 24) || (totalPay > 3 && apOne == 12)) onDeviceAmount - remainder.toDouble() / disAmount * onDeviceAmount * ((apOne - totalPay).toDouble() / (apOne - if (apOne != 12) 6 else 3)) else onDeviceAmount * ((disAmount - remainder).toDouble() / disAmount)
        }
        // Negative results are clamped to 0. kotlin.math.round sends halves to the even integer,
        // so 2.5 becomes 2 and 3.5 becomes 4.
        return if (discount < 0) 0 else round(discount).toInt()
    }
    /**
     * This accepts forms like "24년 5월 10일", where the two-digit year gets 2000 added, or "5월 10일",
     * which takes the current year in the Asia/Seoul zone. Non-numeric parts throw
     * NumberFormatException, and impossible dates throw DateTimeException from LocalDate.of.
     */
    fun getMonthsSince(dateStr: String): Int {
        val zone = ZoneId.of("Asia/Seoul")
        val today = LocalDate.now(zone)

        val currentYear = today.year
        val extractedYear: Int
        val monthString: String
        val dayString: String

        if (dateStr.contains("년")) {
            extractedYear = dateStr.substringBefore("년").trim().toInt() + 2000
            monthString = dateStr.substringAfter("년").substringBefore("월").trim()
            dayString = dateStr.substringAfter("월").substringBefore("일").trim()
        } else {
            extractedYear = currentYear
            monthString = dateStr.substringBefore("월").trim()
            dayString = dateStr.substringAfter("월").substringBefore("일").trim()
        }

        val inputDate = LocalDate.of(extractedYear, monthString.toInt(), dayString.toInt())
        // Past dates give 0, and so does today itself through the month difference, because
        // YearMonth differences are 0 within the same month.
        if (inputDate.isBefore(today)) {
            return 0
        }
        val monthsBetween = ChronoUnit.MONTHS.between(YearMonth.from(today), YearMonth.from(inputDate))
        // On the same day of the month, one is added. With today on the 10th of month 3 and the
        // input on the 10th of month 5, this returns 2 + 1 = 3. On the 11th of month 5 it returns
        // 2.
        val adjustMonth = if (inputDate.dayOfMonth == today.dayOfMonth) 1 else 0
        return monthsBetween.toInt() + adjustMonth
    }
    fun setTelecom(telecom: Carrier) {
        this.telecom = telecom
    }

    fun clearDalmelin() { dalmelin = null }

    /**
     * The returned Job lets openCouponList join this load before reading the banner.
     */
    fun loadCardPrice(tkIdx: String): Job {
        return viewModelScope.launch {
            val discount = _discountState.value
            // An empty bannerIdx means no banner has been loaded yet, so it is fetched. Otherwise
            // the stored one is passed to updateBanner and shown again without a fetch.
            if (discount.bannerIdx.length <= 0) {
                flow { emit(bannerRepository.fetchBanner(tkIdx)) }
                    .catch {
                        it.printStackTrace()
                        eventChannel.send(ShowMessageEvent("배너 정보를 불러올 수 없습니다."))
                    }
                    .collect { banner ->
                        _discountState.update { it.copy(banner.idx, banner.imageUrl, banner.linkUrl, banner.title) }
                    }
            } else {
                bannerRepository.updateBanner(tkIdx, discount.bannerIdx)
                eventChannel.send(PlanDetailEvent.ShowBanner(discount))
            }
        }
    }

    /**
     * isAvailable is asked first, and only when it answers true is the status fetched. Otherwise
     * the state is only copied with isEmpty = false.
     */
    fun fetchTkCardStatus(tkIdx: String): Job {
        return viewModelScope.launch {
            if(bannerRepository.isAvailable(true,tkIdx)){
                flow { emit(bannerRepository.checkStatus(tkIdx)) }
                    .catch {
                        it.printStackTrace()
                        eventChannel.send(ShowErrorEvent("배너 정보를 불러올 수 없습니다."))
                    }
                    .collect { status -> _bannerState.update { it.copy(true, status.banner) } }
            }else {
                _bannerState.update { it.copy(isEmpty = false) }
            }
        }
    }

    fun loadRemoteDetail(idx: String): Job {
        return viewModelScope.launch {
            // Empty marks the request in flight until the Loaded or Failed value replaces it.
            _remoteState.update { ContractState.Empty }
            flow { emit(cardRepository.getCardDetail(idx)) }
                .map { detail ->
                    // properties outside the copy() are carried over one by one
                    val card = detail.copy()
                    card.benefit = detail.benefit
                    card.linkUrl = detail.linkUrl
                    card.cardImage = detail.cardImage
                    card.annualFee = detail.annualFee
                    card.cardName = detail.cardName
                    card.cardIdx = detail.cardIdx
                    card.cardCompany = detail.cardCompany
                    card.discountPrice = detail.discountPrice
                    card.phoneNumber = detail.phoneNumber
                    card.description = detail.description
                    card.tag = detail.tag
                    card.discountCondition = detail.discountCondition
                    card.notice = detail.notice
                    ContractState.Loaded(card)
                }
                .catch { error -> _remoteState.update { ContractState.Failed(error) } }
                .collect { state -> _remoteState.update { state } }
        }
    }
    fun fetchCardDetail(field: Map<String, String>): Job {
        return viewModelScope.launch {
            // Empty marks the request in flight, and the loaded card list is stored as a copy of
            // the repository's result.
            _cardState.update { ContractState.Empty }
            flow { emit(cardRepository.getCards(field)) }
                .map { cards -> ContractState.Loaded(cards.copy()) }
                .catch { error -> _cardState.update { ContractState.Failed(error) } }
                .collect { state -> _cardState.update { state } }
        }
    }

    fun applyDiscount(mdIdx: String, discountType: DiscountMode, telecom: Carrier, supposedly: Carrier?): Job {
        return viewModelScope.launch {
            // The repository is called only while no event items are held. After that, the held
            // state is sent again as an event, so resetState is needed before a new carrier can
            // fetch.
            if (telecomEventState.value.selectedItems == null) {
                val skr = hashMapOf(
                    "md_idx" to mdIdx,
                    "tk_idx" to Carrier.getTelecomIdx(telecom, supposedly)
                )
                flow { emit(renewalDanmalRepository.getDanmalInfo(skr)) }
                    .catch { it.printStackTrace() }
                    .collect { response -> _telecomState.update { it.copy(response.items[0], discountType) } }
            }else{
                eventChannel.send(PlanDetailEvent.ShowTelecomEvent(telecomEventState.value))
            }
        }
    }

    fun selectTelecom(mIdx: String, telecom: Carrier, supposedly: Carrier?): Job {
        return viewModelScope.launch {
            this@PlanDetailViewModel.savedTelecom = telecom
            this@PlanDetailViewModel.selectedTelecom = supposedly
            flow { emit(standardHalbuYakjungRepository.checkStatus(mIdx, Carrier.getTelecomIdx(telecom, supposedly))) }
                .catch {it.printStackTrace()  }
                .collect { response ->
                    _benefitsState.update {
                        // Incrementing updateCount makes every response a new state value even
                        // when the plan data repeat, so collectors of the StateFlow see each
                        // reload.
                        it.copy(
                            response.data.planName,
                            response.data.planPrice,
                            response.data.deviceName,
                            response.data.devicePrice,
                            response.data.description,
                            it.updateCount + 1
                        )
                    }
                }
        }
    }

    /**
     * The returned Job only launches selectTelecom, which starts its own coroutine in
     * viewModelScope, so joining this Job does not wait for the benefit response.
     */
    fun refreshBenefit(mIdx: String, telecom: Carrier, supposedly: Carrier?): Job {
        return viewModelScope.launch {
            selectTelecom(mIdx, telecom, supposedly)
        }
    }

    fun applyDefaultDiscount(){
        val default = "4771"
        val defaultTelecom = Carrier.Skylife
        // The request is made only for a Skylife carrier, with fixed mdIdx and GONGSI mode and no
        // supposedly carrier.
        if (telecom == defaultTelecom){
            applyDiscount(default, DiscountMode.GONGSI, defaultTelecom, null)
        }
    }

    // Getters
    fun getAdConfig() = adConfig
    fun getDalmelin() = dalmelin
    /**
     * Unset parts fall back one by one to the current Asia/Seoul date, so a stored year alone
     * still takes today's month and day.
     */
    fun getSelectedDate(): SelectedDate {
        val now = LocalDateTime.now(ZoneId.of("Asia/Seoul"))
        return SelectedDate(
            selectedYear ?: now.year,
            // month is zero-based
            selectedMonth ?: (now.monthValue - 1),
            selectedDay ?: now.dayOfMonth
        )
    }
    fun getNoticeList() = noticeList
    /**
     * Positions outside 0 to 4 throw ArrayIndexOutOfBoundsException.
     */
    fun getScaleFactor(position: Int) = scale[position]
    fun getSelectedIndex() = selectedIndex
    fun getTelecom() = telecom
    fun isEnabled() = isEnabled
    fun isPromoExpanded() = isPromoExpanded
    fun isInitialized() = isInitialized
    fun isAgreed() = isAgreed
    fun isMcareBtnVisible() = isMcareBtnVisible
    fun isCardSelected(): Boolean {
        return isCardSelected
    }

    fun setCardSelected(isSelected: Boolean) {
        isCardSelected = isSelected
    }

    /**
     * Each row pairs a period label with a formatted amount. The first row covers the initial
     * period, and each later month up to totalPay gets its own row. When totalPay is not above the
     * initial period, only the first row is returned.
     */
    fun buildPaymentSchedule(disAmount: Int, remainder: Int, onDeviceAmount: Int, totalPay: Int): MutableList<DistributionPeriodDiffModel> {
        val dateList = mutableListOf<DistributionPeriodDiffModel>()

        when (telecom) {
            Carrier.UMobi, Carrier.Telink, Carrier.MMobile, Carrier.Hello, Carrier.LG, Carrier.KT -> {
                // In this group KT, UMobi, Telink, MMobile and Hello on a 12-month total get a
                // 3-month initial period. LG always uses 6 here.
                val firstMonth = if (totalPay == 12 && telecom != Carrier.LG) 3 else 6
                val period = if (totalPay == 12 && telecom != Carrier.LG) "3개월 이내" else "6개월 이내"
                val deviceAmount = onDeviceAmount.toDouble()
                val reduction = remainder.toDouble() / disAmount * deviceAmount
                // With onDeviceAmount 1000, disAmount 100, remainder 40 and totalPay 24, the first
                // row is 1000 - 400 = 600. Month 7 is 1000 - 17/18*400 = 622, and month 24 reaches
                // the full 1000.
                dateList.add(DistributionPeriodDiffModel(period, StringUtils.formatNumber(round(deviceAmount - reduction).toInt())))

                for (i in (firstMonth + 1)..totalPay) {
                    val reducedAmount = deviceAmount - (totalPay - i).toDouble() / (totalPay - firstMonth) * reduction
                    dateList.add(DistributionPeriodDiffModel("${i}개월 째", StringUtils.formatNumber(round(reducedAmount).toInt())))
                }
            }

            Carrier.SKT -> {
                // For SKT the amount falls toward 0 instead of rising. With the same inputs, the
                // first row is 600, month 7 is 17/18*600 = 567, and month 24 is 0.
                val monthlyAmount = onDeviceAmount * ((disAmount - remainder).toDouble() / disAmount)
                dateList.add(DistributionPeriodDiffModel("6개월 이내", StringUtils.formatNumber(round(monthlyAmount).toInt())))

                for (i in 7..totalPay) {
                    val reducedAmount = (totalPay - i).toDouble() / (totalPay - 6) * monthlyAmount
                    dateList.add(DistributionPeriodDiffModel("${i}개월 째", StringUtils.formatNumber(round(reducedAmount).toInt())))
                }
            }

            else -> {
                // The else branch matches a null carrier too, and it follows the same 3-or-6 rule
                // as the non-LG carriers of the first group.
                val firstMonth = if (totalPay == 12) 3 else 6
                val period = if (totalPay == 12) "3개월 이내" else "6개월 이내"
                val deviceAmount = onDeviceAmount.toDouble()
                val reduction = remainder.toDouble() / disAmount * deviceAmount
                dateList.add(DistributionPeriodDiffModel(period, StringUtils.formatNumber(round(deviceAmount - reduction).toInt())))

                for (i in (firstMonth + 1)..totalPay) {
                    val reducedAmount = deviceAmount - (totalPay - i).toDouble() / (totalPay - firstMonth) * reduction
                    dateList.add(DistributionPeriodDiffModel("${i}개월 째", StringUtils.formatNumber(round(reducedAmount).toInt())))
                }
            }
        }
        return dateList
    }

    fun sendDialogEvent(): Job {
        return viewModelScope.launch {
            // This sends the flag as it stands now, which is true until remote config says
            // otherwise.
            eventChannel.send(PlanDetailEvent.ShowInsuranceDialog(isNewInsuranceDialogVisible))
        }
    }

    fun resetDiscountState() {
        _discountState.update { DiscountState() }
    }

    fun saveCardPurchaseDate(tkIdx: String) {
        val currentDate = DateUtils.toLocalDate(LocalDateTime.now(ZoneId.of("Asia/Seoul")))
        // The date is taken in the Asia/Seoul zone and stored as year-month-day text under the
        // carrier's tkIdx.
        val dateString = currentDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.KOREA))
        bannerRepository.save(true, tkIdx, dateString)
    }

    // Setters
    fun setAdConfig(adConfig: CardDetail.AdConfig?) { this.adConfig = adConfig }

    fun setDalmelin(dalmelin: MobilePlan) { this.dalmelin = dalmelin }

    fun setEnabled(isEnabled: Boolean) { 
        this.isEnabled = isEnabled
    }

    fun setPromoExpanded(expanded: Boolean) { isPromoExpanded = expanded }

    fun setPageCount(count: Int) { _pageCount.value = count }

    /**
     * Values are stored as given, so callers must pass a zero-based month to match
     * getSelectedDate.
     */
    fun setSelectedDate(year: Int, month: Int, day: Int) {
        selectedYear = year
        selectedMonth = month
        selectedDay = day
    }

    /**
     * This copies the entries into the view model's own list, replacing what it held.
     */
    fun setNoticeList(noticeList: ArrayList<out Any>) {
        this.noticeList.clear()
        this.noticeList.addAll(noticeList)
    }

    fun setInitialized(isInitialized: Boolean) { this.isInitialized = isInitialized }

    fun setAgreed(agreed: Boolean) {
        isAgreed = agreed
    }

    fun setSelectedIndex(index: Int) { selectedIndex = index }
    /**
     * Every change republishes the Mcare button event, so the screen sees the new visibility at
     * once.
     */
    fun setRefreshRequired(isRequired: Boolean) {
        isRefreshRequired = isRequired
        publishUiState()
    }

    fun getCardProducts(): StateFlow<ContractState> = cardState

    /** The monthly price of the plan the screen last committed (0 before one). */
    fun getPreviousPrice(): Int = dalmelin?.planPrice ?: 0

    /**
     * Only the index and card flag are reset, while the selected date and committed plan stay.
     */
    fun clearSelection() {
        selectedIndex = 0
        isCardSelected = false
    }

    /** Loads the carrier's standard installment benefit for the member's store. */
    fun loadPlans(mIdx: String, telecom: Carrier, supposedly: Carrier?): Job = selectTelecom(mIdx, telecom, supposedly)

    fun reloadPlans(mIdx: String, telecom: Carrier, supposedly: Carrier?): Job = refreshBenefit(mIdx, telecom, supposedly)

    /** Fixes the selected date at what it reads now (today until one is chosen). */
    fun syncCalendar() {
        val date = getSelectedDate()
        setSelectedDate(date.year, date.month, date.day)
    }

    /** The card purchase banner of the carrier (shown again once loaded). */
    fun requestPurchase(tkIdx: String): Job = loadCardPrice(tkIdx)

    /** A new carrier: the loaded banner, event, benefit and committed plan are dropped. */
    fun resetState() {
        resetDiscountState()
        _telecomState.value = TelecomEventState()
        _benefitsState.value = BenefitState()
        dalmelin = null
    }

    /**
     * This reloads only for a Skylife carrier, and then only if no event items are held yet.
     */
    fun reload() {
        applyDefaultDiscount()
    }

    companion object {
        private val TAG: String = javaClass.name
    }

    // The one-off events the screen collects (observeViewModel): option notices, the coupon list,
    // storage card payments, picked devices and picked addresses.
    private val optionEvents = kotlinx.coroutines.flow.MutableSharedFlow<selection.OptionEvent>(extraBufferCapacity = 1)
    /**
     * These flows have no replay, so an emit with no collector is lost. With a collector, one
     * extra value is buffered before emit suspends.
     */
    private val couponEvents = kotlinx.coroutines.flow.MutableSharedFlow<events.CouponEvent>(extraBufferCapacity = 1)
    private val paymentEvents = kotlinx.coroutines.flow.MutableSharedFlow<events.PaymentEvent>(extraBufferCapacity = 1)
    private val updateEvents = kotlinx.coroutines.flow.MutableSharedFlow<updates.UpdateEvent>(extraBufferCapacity = 1)
    private val addressEvents = kotlinx.coroutines.flow.MutableSharedFlow<AddressEvent>(extraBufferCapacity = 1)

    fun getOptionEvents(): kotlinx.coroutines.flow.SharedFlow<selection.OptionEvent> = optionEvents
    fun getCouponEvents(): kotlinx.coroutines.flow.SharedFlow<events.CouponEvent> = couponEvents
    fun getPaymentEvents(): kotlinx.coroutines.flow.SharedFlow<events.PaymentEvent> = paymentEvents
    fun getUpdateEvents(): kotlinx.coroutines.flow.SharedFlow<updates.UpdateEvent> = updateEvents
    fun getAddressEvents(): kotlinx.coroutines.flow.SharedFlow<AddressEvent> = addressEvents

    /**
     * Shows the carrier's (tkIdx) coupons: its coupon banner, loaded the first time (loadCardPrice),
     * or an empty list when it has none.
     */
    fun openCouponList(tkIdx: String): Job {
        return viewModelScope.launch {
            // The banner is loaded first when none is held. If that load fails, the event still
            // goes out with the default title and no images.
            if (_discountState.value.bannerIdx.isEmpty()) {
                loadCardPrice(tkIdx).join()
            }
            val discount = _discountState.value
            val images = if (discount.imageUrl.isEmpty()) emptyList() else listOf(discount.imageUrl)
            couponEvents.emit(events.CouponEvent(discount.title, images))
        }
    }

    /** The amount to pay with the storage card (0: none), handed to the screen (PaymentDialog). */
    fun sendPayment(amount: Int): Job {
        return viewModelScope.launch {
            // The event is emitted even for 0, so the screen receives a no-payment case as an
            // event too.
            paymentEvents.emit(events.PaymentEvent(amount))
        }
    }
}
