/*
 * Holds the state of a settlement screen and turns user actions into repository calls and one-off
 * UI events. onAction dispatches each action. A refresh first looks up the bank account for the
 * business number, then loadMemberDetail fetches a summary and starts page 1 of the detail list
 * for the selected month, and loadNextPage appends later pages. The month list and selected index
 * live in SettlementState and are built by updateSettlements, which always adds the current
 * year-month. The paging fields page, pageSize, hasNextPage and isLoading are shared by these
 * coroutines, and pageLock runs detail loads one at a time.
 */
package app.mcare.settlement

import app.base.BaseViewModel
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.partner.CommissionMonth
import app.partner.CommissionDetail
import app.partner.CommissionMonths
import app.assurant.AssurantRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.util.ConfigUtils
import app.mcare.McareRepository

/**
 * appContext is used only to read stored config values.
 */
class SettlementViewModel(
    private val assurantRepository: AssurantRepository,
    private val mcareRepository: McareRepository,
    private val appContext: Context
) : BaseViewModel<EventUiAction>() {
    /**
     * The initial store name falls back to a fixed placeholder when the stored value is blank. The
     * business number is taken as stored; while it is blank, refreshList, loadMemberDetail and
     * loadSettlementPage return at once, until updateStoreInfo supplies one.
     */
    private val mutableState = MutableStateFlow(
        SettlementState(
            storeName = ConfigUtils.getString(appContext, "mcare_store_name").ifBlank { "판매점 미등록" },
            bizNo = ConfigUtils.getString(appContext, "mcare_store_bizno"),
        )
    )
    val memberIdx: String = ConfigUtils.getMIdx(appContext)

    val uiState = mutableState.asStateFlow()
    /**
     * Fetched on first need by whichever path runs first, then reused; every path fetches it only
     * while it is blank.
     */
    var memberCode: String = ""
        private set
    private var isLoading: Boolean = false
    private var page: Int = 1
    private var pageSize: Int = 30
    private var hasNextPage: Boolean = true
    /**
     * The business number for which verifyPhone last succeeded; a refresh with the same number
     * skips the account lookup.
     */
    private var lastPhoneInput: String = ""
    private val pageLock = Mutex()

    /**
     * Navigation and message actions send their event from a launched coroutine because sending
     * suspends, so onAction itself returns at once.
     */
    fun onAction(action: SettlementAction) {
        when (action) {
            is SettlementAction.RefreshList -> {
                loadStoreNameIfEmpty()
                refreshList(action.page, action.pageSize)
            }
            is SettlementAction.SelectMonth -> {
                val months = mutableState.value.commissionMonths?.months.orEmpty()
                // Out-of-range indexes are clamped: with 5 months, 9 becomes 4; with no months,
                // the upper bound is raised to 0, so any index becomes 0.
                val safeIndex = action.index.coerceIn(0, (months.size - 1).coerceAtLeast(0))
                mutableState.update { state -> state.copy(selectedMonthIndex = safeIndex) }
                // Selecting a month reloads the summary and restarts the detail list at page 1 for
                // that month, dropping appended pages.
                loadMemberDetail()
            }
            SettlementAction.PreviousMonth -> {
                val currentIndex = mutableState.value.selectedMonthIndex
                if (currentIndex <= 0) {
                    viewModelScope.launch {
                        uiEventSink.send(EventUiAction.ShowMessage("이전 월이 없습니다."))
                    }
                    return
                }
                onAction(SettlementAction.SelectMonth(currentIndex - 1))
            }
            SettlementAction.NextMonth -> {
                val months = mutableState.value.commissionMonths?.months.orEmpty()
                val currentIndex = mutableState.value.selectedMonthIndex
                val maxIndex = (months.size - 1).coerceAtLeast(0)
                // With 3 months, index 2 gives maxIndex 2 and shows the message; index 1 selects
                // 2.
                if (months.isEmpty() || currentIndex >= maxIndex) {
                    viewModelScope.launch {
                        uiEventSink.send(EventUiAction.ShowMessage("다음 월이 없습니다."))
                    }
                    return
                }
                onAction(SettlementAction.SelectMonth(currentIndex + 1))
            }
            SettlementAction.LoadNextPage -> loadNextPage()
            SettlementAction.OpenCertificates -> {
                viewModelScope.launch {
                    uiEventSink.send(EventUiAction.NavigateCertificates)
                }
            }
            SettlementAction.OpenBankAccount -> {
                viewModelScope.launch {
                    uiEventSink.send(EventUiAction.NavigateBankAccount)
                }
            }
            SettlementAction.OpenBizInfo -> {
                viewModelScope.launch {
                    uiEventSink.send(EventUiAction.NavigateBizInfo)
                }
            }
            is SettlementAction.LoadGuide -> loadGuide(action.memberCode)
            SettlementAction.OpenAccountInfo -> {
                viewModelScope.launch {
                    uiEventSink.send(EventUiAction.NavigateAccountInfo)
                }
            }

            SettlementAction.CheckOpenSettlement -> {
                checkOpenSettlement()
            }
        }
    }

    fun updateSettlements(
        settlementYmList: List<String>,
        settlementStatusList: List<String>,
        index: Int
    ) {
        val months = settlementYmList.filter { it.isNotBlank() }
        // Statuses pair with months by position in the list as sent, blank months included. If a
        // month repeats, toMap keeps the status of its last occurrence.
        val statusMap = settlementYmList.mapIndexed { idx, ym ->
            ym to settlementStatusList.getOrElse(idx) { "" }
        }.toMap()
        // The index counts only non-blank months, while statusMap pairs statuses by raw position;
        // for ["", "202401"] and index 0, defaultYm is "202401".
        val defaultYm = months.getOrNull(index)
        val currentYm = formatCurrentYearMonth()
        // yyyyMM strings sort chronologically as text. Sent ["202403","202401"] with current
        // "202405" gives ["202401","202403","202405"]; the current month gets a status only if it
        // was among the sent months.
        val adjustedMonths = (if (months.isEmpty()) listOf(currentYm) else (months + currentYm).distinct()).sorted()
        val monthList = adjustedMonths.map { ym ->
            CommissionMonth(
                ym = ym,
                label = ym,
                settlementStatus = statusMap[ym].orEmpty()
            )
        }
        val commissionMonths = CommissionMonths(monthList, null, true, "", null)
        val availableDefaultYm = defaultYm?.takeIf { it in adjustedMonths }
        // The current month's position is preferred, index 2 in the example above.
        val preferredDefaultIndex = if (currentYm in adjustedMonths) {
            adjustedMonths.indexOf(currentYm)
        } else {
            availableDefaultYm?.let { adjustedMonths.indexOf(it) } ?: -1
        }
        val selectedMonthIndex = when {
            preferredDefaultIndex >= 0 -> preferredDefaultIndex
            else -> index
        }.coerceIn(0, (monthList.size - 1).coerceAtLeast(0))
        mutableState.update { state ->
            state.copy(
                commissionMonths = commissionMonths,
                selectedMonthIndex = selectedMonthIndex
            )
        }
    }

    fun updateStoreInfo(storeName: String, bizNo: String) {
        // Compared before the update so that a changed number clears lastPhoneInput, and the next
        // refresh looks up the account again.
        if (mutableState.value.bizNo != bizNo) {
            lastPhoneInput = ""
        }
        mutableState.update { state ->
            state.copy(
                storeName = storeName,
                bizNo = bizNo
            )
        }
    }

    /**
     * Any failure of the guide fetch becomes one fixed message; HideLoading sits in finally, so
     * the spinner closes on success and on failure.
     */
    private fun loadGuide(code: String) {
        viewModelScope.launch {
            uiEventSink.send(EventUiAction.ShowLoading)
            try {
                val guide = mcareRepository.getGuide(code)
                effectChannel.send(EventUiAction.ShowGuide(title = guide.title, content = guide.content))
            } catch (error: Throwable) {
                uiEventSink.send(EventUiAction.ShowMessage("등록된 가이드가 없습니다."))
            } finally {
                uiEventSink.send(EventUiAction.HideLoading)
            }
        }
    }

    private fun formatCurrentYearMonth(): String {
        // Uses the device clock and default locale; a new formatter is made per call.
        val simple = SimpleDateFormat("yyyyMM", Locale.getDefault())
        return simple.format(Date())
    }

    private fun checkOpenSettlement() {
        viewModelScope.launch {
            val months = mutableState.value.commissionMonths?.months.orEmpty()
            // One month whose status is "open" in any letter case is enough; with no months the
            // result is closed.
            val hasOpenSettlement = months.any { it.settlementStatus.equals("open", ignoreCase = true) }
            uiEventSink.send(if (hasOpenSettlement) EventUiAction.SettlementOpen else EventUiAction.SettlementClosed)
        }
    }


    private fun refreshList(newPage: Int, newPageSize: Int) {
        val bizNo = mutableState.value.bizNo
        // Without a business number nothing happens, not even a loading event.
        if (bizNo.isBlank()) return
        viewModelScope.launch {
            uiEventSink.send(EventUiAction.ShowLoading)
            try {
                // Seeds the month list with just the current month so that loadMemberDetail has a
                // month to select.
                if (mutableState.value.commissionMonths?.months.isNullOrEmpty()) {
                    updateSettlements(emptyList(), emptyList(), 0)
                }
                mutableState.update { it.copy(isLoading = true) }
                page = newPage
                pageSize = newPageSize
                hasNextPage = true
                // verifyPhone suspends until the lookup finishes. loadMemberDetail only launches
                // its own coroutine, so the finally below clears isLoading in the state and hides
                // loading before the summary arrives.
                verifyPhone(bizNo)
                loadMemberDetail()
            } catch (error: Throwable) {
                uiEventSink.send(EventUiAction.ShowMessage(error.message.orEmpty()))
            } finally {
                mutableState.update { it.copy(isLoading = false) }
                uiEventSink.send(EventUiAction.HideLoading)
            }
        }
    }

    private fun loadNextPage() {
        // A further page is not asked for while a load runs; the page lock serialises the loads.
        if (isLoading) return
        if (!hasNextPage) return
        loadSettlementPage(page + 1, pageSize, append = true)
    }

    private fun loadMemberDetail() {
        val bizNo = mutableState.value.bizNo
        val storeName = mutableState.value.storeName
        // Both the summary and the detail request need the number and the store name.
        if (bizNo.isBlank() || storeName.isNullOrBlank()) return
        viewModelScope.launch {
            uiEventSink.send(EventUiAction.ShowLoading)
            try {
                if (memberCode.isBlank()) {
                    val codeResponse = mcareRepository.fetchMemberCode()
                    memberCode = codeResponse.code
                }
                val companyId = mcareRepository.fetchCompanyId()
                // The summary always asks for page 1 with size 12, independent of the list paging
                // fields; the business number is passed as the phone input.
                val summary = assurantRepository.fetchCommissionSummary(
                    companyId = companyId,
                    memberCode = memberCode,
                    phoneNumberInput = bizNo,
                    storeName = storeName,
                    page = 1,
                    pageSize = 12
                )
                mutableState.update { state ->
                    state.copy(commissionSummary = summary)
                }
                page = 1
                hasNextPage = true
                // The first page loads in its own coroutine, so its failure is handled there; the
                // catch below covers only the code, company and summary calls.
                loadSettlementPage(page, pageSize, append = false)
            } catch (error: Throwable) {
                mutableState.update { state ->
                    state.copy(commissionSummary = null, commissionDetail = null)
                }
            } finally {
                uiEventSink.send(EventUiAction.HideLoading)
            }
        }
    }

    private fun loadStoreNameIfEmpty() {
        // Only fetches the member code; a failure is ignored and leaves the code blank for later
        // paths to fetch.
        if (memberCode.isNotBlank()) return
        viewModelScope.launch {
            runCatching { mcareRepository.fetchMemberCode().code }
                .onSuccess { code -> memberCode = code }
        }
    }

    private suspend fun verifyPhone(phoneNumberInput: String) {
        if (phoneNumberInput.isBlank()) return
        // The lookup runs once per number until updateStoreInfo clears lastPhoneInput.
        if (phoneNumberInput == lastPhoneInput) return
        // Failures are ignored; the bank fields keep their previous values.
        runCatching {
            if (memberCode.isBlank()) {
                val codeResponse = mcareRepository.fetchMemberCode()
                memberCode = codeResponse.code
            }
            val companyId = mcareRepository.fetchCompanyId()
            val last4 = ConfigUtils.getPref(appContext, "mcare_phone_last4")!!
            assurantRepository.fetchAccount(
                companyId = companyId,
                memberCode = memberCode,
                phoneNumberInput = phoneNumberInput,
                phoneLast4 = last4
            )
        }.onSuccess { account ->
            mutableState.update { state ->
                state.copy(
                    bankName = account.bankName.ifBlank { state.bankName },
                    bankAccountNo = account.bankAccountNo.ifBlank { state.bankAccountNo },
                    bankAccountName = account.bankAccountName.ifBlank { state.bankAccountName }
                )
            }
            // Recorded only on success, so a failed lookup is retried on the next refresh.
            lastPhoneInput = phoneNumberInput
        }
    }

    private fun loadSettlementPage(newPage: Int, newPageSize: Int, append: Boolean) {
        val bizNo = mutableState.value.bizNo
        val storeName = mutableState.value.storeName
        if (bizNo.isBlank() || storeName.isNullOrBlank()) return
        viewModelScope.launch {
            // A request made while a load runs waits for it; each load then takes the month shown
            // when it starts, so the rows that stay are those of the month on screen.
            pageLock.withLock {
            // Set inside the lock, so loadNextPage is refused from when a load takes the lock
            // until it ends.
            isLoading = true
            // ym is null when there is no month list; it is sent as both bounds so that only one
            // month is asked for.
            val ym = mutableState.value.let { it.commissionMonths?.months?.getOrNull(it.selectedMonthIndex)?.ym }
            uiEventSink.send(EventUiAction.ShowLoading)
            try {
                if (memberCode.isBlank()) {
                    val codeResponse = mcareRepository.fetchMemberCode()
                    memberCode = codeResponse.code
                }
                val companyId = mcareRepository.fetchCompanyId()
                val detail = assurantRepository.fetchCommissionDetail(
                    companyId = companyId,
                    memberCode = memberCode,
                    phoneNumberInput = bizNo,
                    storeName = storeName,
                    ymFrom = ym,
                    ymTo = ym,
                    page = newPage,
                    pageSize = newPageSize
                )
                val existing = mutableState.value.commissionDetail
                // When appending, the result carries the earlier certificates followed by this
                // page's; otherwise the response replaces the list.
                val updated = if (append) {
                    CommissionDetail.`copy$default`(detail, existing?.certificates.orEmpty() + detail.certificates,
                        null, false, null, null, 30, null)
                } else {
                    detail
                }
                val pageInfo = updated.paging
                // hasNextPage is true only when paging is present and pageNumber is below
                // totalPages: 2 of 3 gives true, 3 of 3 or no paging gives false.
                page = pageInfo?.pageNumber ?: newPage
                hasNextPage = pageInfo != null && pageInfo.pageNumber < pageInfo.totalPages
                mutableState.update { state ->
                    state.copy(commissionDetail = updated)
                }
            } catch (error: Throwable) {
                // A failure stops further pages until loadMemberDetail resets hasNextPage. A
                // failed first page clears the detail, while a failed append keeps the rows loaded
                // so far.
                hasNextPage = false
                if (!append) {
                    mutableState.update { state ->
                        state.copy(commissionDetail = null)
                    }
                }
            } finally {
                uiEventSink.send(EventUiAction.HideLoading)
                // Cleared in finally inside the lock, so a failed load does not leave loadNextPage
                // blocked.
                isLoading = false
            }
            }
        }
    }
}
