/*
 * Holds the M-Care+ sales performance screen's state and drives its loading. Screen events come in
 * through send, and one-off effects go out through a buffered channel. Summary and certificates go
 * into a state flow. Each load fetches the member code and company id, then the partner's figures
 * for the stored business number. Page 1 replaces the list, and later pages append to it.
 */
package mcare.salesperformance

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.assurant.AssurantRepository
import app.mcare.McareApiEntryPoint
import app.mcare.McareRepository
import app.partner.PerformanceDetail
import app.partner.PerformanceSummary
import app.util.ConfigUtils
import dagger.hilt.android.EntryPointAccessors
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The sales performance detail: the store label, this month's summary and the certificates so far. */
data class SalesPerformState(
    val storeLabel: String = "",
    val ownerName: String = "",
    val performanceSummary: PerformanceSummary? = null,
    val performanceDetail: PerformanceDetail? = null,
)

/**
 * This month's M-Care+ sales of the registered store from the partner API: the summary, and the
 * certificates 20 a page, appended as the list is scrolled.
 */
class SalesPerformViewModel(application: Application) : AndroidViewModel(application) {
    private val api = EntryPointAccessors.fromApplication(application, McareApiEntryPoint::class.java).mobileServiceApi()
    private val assurantRepository = AssurantRepository(api)
    private val mcareRepository = McareRepository(api, application)

    /**
     * receiveAsFlow hands each effect to one collector, once. The buffer keeps effects sent while
     * nothing is collecting.
     */
    private val effectChannel = Channel<InsuranceViewModel>(Channel.BUFFERED)
    val effects = effectChannel.receiveAsFlow()

    /**
     * Read from stored config at construction. updateStoreInfo changes them only in this view
     * model.
     */
    var storeName: String = ConfigUtils.getString(application, "mcare_store_name")
        private set
    var bizNo: String = ConfigUtils.getString(application, "mcare_store_bizno")
        private set

    private val mutableState = MutableStateFlow(SalesPerformState(storeLabel = storeName))
    val state = mutableState.asStateFlow()
    /**
     * Stops loads from overlapping, for example several LoadMore events while one page is still in
     * flight.
     */
    private var loading = false

    fun updateStoreInfo(storeName: String, bizNo: String) {
        this.storeName = storeName
        this.bizNo = bizNo
        mutableState.update { it.copy(storeLabel = storeName) }
    }

    fun send(event: SalesPerformEvent) {
        when (event) {
            is SalesPerformEvent.Load -> load(1)
            SalesPerformEvent.LoadMore -> {
                // Nothing loads before the first page has arrived. On page 2 of 5 this asks for
                // page 3, and on page 5 of 5 it does nothing.
                val paging = mutableState.value.performanceDetail?.paging ?: return
                if (paging.pageNumber < paging.totalPages) load(paging.pageNumber + 1)
            }
            SalesPerformEvent.StoreNameClick -> emit(InsuranceViewModel.ShowRegistrationDialog)
            SalesPerformEvent.StoreSearchClick -> emit(InsuranceViewModel.ShowStoreSearchDialog)
            SalesPerformEvent.CloseClick -> emit(InsuranceViewModel.NavigateBack)
        }
    }

    private fun emit(effect: InsuranceViewModel) {
        viewModelScope.launch { effectChannel.send(effect) }
    }

    private fun load(page: Int) {
        // Without a business number, no request is made and no loading effect is sent.
        if (bizNo.isBlank() || loading) return
        // Set before launching, so a second call made before the coroutine runs already sees it.
        loading = true
        viewModelScope.launch {
            effectChannel.send(InsuranceViewModel.ShowLoading)
            try {
                val memberCode = mcareRepository.fetchMemberCode().code
                val companyId = mcareRepository.fetchCompanyId()
                // The current month as year and two-digit month, in the device's default locale.
                val ym = SimpleDateFormat("yyyyMM", Locale.getDefault()).format(Date())
                // The summary covers the month, so only page 1 fetches it; later pages keep the
                // stored one.
                val summary = if (page == 1) {
                    assurantRepository.fetchPerformanceSummary(companyId, memberCode, bizNo, ym)
                } else {
                    mutableState.value.performanceSummary
                }
                val detail = assurantRepository.fetchPerformanceDetail(companyId, memberCode, bizNo, page, 20)
                // Page 1 replaces the list; later pages append to the certificates already shown.
                val rows = if (page == 1) detail.certificates
                else mutableState.value.performanceDetail?.certificates.orEmpty() + detail.certificates
                mutableState.update {
                    it.copy(
                        performanceSummary = summary,
                        performanceDetail = PerformanceDetail.`copy$default`(detail, rows, null, false, null, null, 30, null),
                    )
                }
            } catch (e: Exception) {
                effectChannel.send(InsuranceViewModel.ShowToast("실적을 불러오지 못했습니다."))
            } finally {
                // Runs after both success and failure, so the loading effect is hidden and later
                // loads are allowed again.
                loading = false
                effectChannel.send(InsuranceViewModel.HideLoading)
            }
        }
    }
}
