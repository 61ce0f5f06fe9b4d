/*
 * Backs a store insurance dialog. On creation it loads the store's name and business number and a
 * list of insurances, and publishes both as one McareDialogUiState through uiStateFlow. The two
 * loads run as separate coroutines, each raising its own loading flag, and a third coroutine
 * merges those flags into ShowLoading and HideLoading side effects. Failures in either load become
 * ShowError effects through buildErrorHandler. The SavedStateHandle supplies the ps idx used to
 * filter insurances and the insurance type that decides how the list is split.
 */
package app.insurance

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import mcare.McareItem
import mcare.response.BizNoResponse
import mcare.response.McarePolicyListResponse
import app.util.ConfigUtils
import device.Platform
import app.base.BaseViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import sjw.core.monkeysphone.data.exception.NetworkBadConnectionException
import app.repository.InsuranceRepository

class StoreInsuranceViewModel(
    private val repository: InsuranceRepository,
    private val savedStateHandle: SavedStateHandle,
    private val appContext: Context
) : BaseViewModel<SideEffect>() {

    companion object Keys {
        /**
         * javaClass here is evaluated inside the companion object, so both saved-state keys are
         * prefixed with that class's name.
         */
        private val psIdxKeyPrefix: String = javaClass.name
        val psIdxKey = "${psIdxKeyPrefix}_KEY_PS_IDX"
        val insuranceTypeKey = "${psIdxKeyPrefix}_KEY_INSURANCE_INSURANCE_TYPE"
    }

    // 스토어 조회에 쓰는 idx
    val storeIdx: String = ConfigUtils.getMIdx(appContext)

    // 저장된 ps idx
    private val psIdx: String = savedStateHandle[psIdxKey] ?: ""

    // 조회한 ps idx
    var selectedType: String = ""
        private set

    private val loadingStoreInfo: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val loadingInsurance: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val uiState = MutableStateFlow(
        McareDialogUiState("", "", false, savedStateHandle[insuranceTypeKey], emptyList<McareItem>(), emptyList<McareItem>())
    )
    val uiStateFlow = uiState.asStateFlow()

    /**
     * The observer is launched before the two loads, so the loading flags they raise are already
     * being collected.
     */
    init {
        observeStoreSettings()
        loadStoreInfo()
        loadInsuranceList(psIdx)
    }

    private fun observeStoreSettings() {
        viewModelScope.launch {
            // 스토어 정보 / 보험 정보 로딩 상태 통합 관찰
            loadingStoreInfo.combine(loadingInsurance) { loadingInfo, loadingList ->
                loadingInfo || loadingList
            }.distinctUntilChanged().collect { loading ->
                if (loading) {
                    effectChannel.send(SideEffect.ShowLoading)
                } else {
                    effectChannel.send(SideEffect.HideLoading)
                }
            }
        }
    }

    private fun buildErrorHandler(defaultMessage: String): CoroutineExceptionHandler =
        exceptionHandler { _, throwable ->
            when (throwable) {
                is NetworkBadConnectionException -> {
                    effectChannel.send(
                        SideEffect.ShowError(
                            throwable.message ?: "네트워크 상태를 확인해주세요."
                        )
                    )
                }

                else -> {
                    effectChannel.send(SideEffect.ShowError(throwable.message ?: defaultMessage))
                }
            }
        }

    /**
     * ps idx 조회
     */
    private suspend fun loadPsIdx(): McarePolicyListResponse {
        return repository.getPsIdx()
    }

    // 스토어 조회
    private suspend fun loadStoreBizNo(): BizNoResponse {
        // A blank store idx skips the repository call and returns an empty bizNo, so loadStoreInfo
        // falls back to the configured value.
        if (storeIdx.isBlank()) {
            return BizNoResponse("")
        }
        return repository.getStoreInfo(storeIdx)
    }

    private fun loadInsuranceList(bizNo: String) {
        viewModelScope.launch(buildErrorHandler("보험 목록을 불러오지 못했습니다.")) {
            loadingInsurance.value = true
            try {
                // The saved ps idx is passed in as bizNo, and an empty value selects the
                // unfiltered repository call.
                val insurances =
                    if (bizNo.isEmpty()) repository.getAllInsurances() else repository.getInsurancesByBizNo(
                        bizNo
                    )
                val androidInsurances = insurances.filter { it.platform == "ANDROID" }
                val iosInsurances = insurances.filter { it.platform == "IOS" }

                // The saved insurance type picks the layout. IOS puts the whole unfiltered list in
                // the iOS slot and empties the Android one, and ANDROID does the reverse. Any
                // other value, including null, splits the list by each item's platform field.
                uiState.update { state ->
                    when (state.selectedInsuranceType) {
                        Platform.IOS -> state.copy(state.storeName, state.bizNo, false, state.selectedInsuranceType,
                            insurances, emptyList<McareItem>())
                        Platform.ANDROID -> state.copy(state.storeName, state.bizNo, false, state.selectedInsuranceType,
                            emptyList<McareItem>(), insurances)
                        else -> {
                            state.copy(state.storeName, state.bizNo, false, state.selectedInsuranceType,
                                iosInsurances, androidInsurances)
                        }
                    }
                }
            } finally {
                // Resetting in finally clears the flag on failure too, so the combined indicator
                // can still hide.
                loadingInsurance.value = false
            }
        }
    }

    private fun loadStoreInfo() {
        viewModelScope.launch(buildErrorHandler("파트너 정보를 불러오지 못했습니다.")) {
            loadingStoreInfo.value = true
            try {
                // 1. ps idx 조회
                val psIdxData = loadPsIdx()
                // selectedType is set before the business number lookup, so it stays set even if
                // that lookup later fails.
                selectedType = psIdxData.psIdx
                // 2. 스토어 사업자번호 조회
                var bizNo = loadStoreBizNo().bizNo
                if (bizNo.isBlank()) {
                    bizNo = ConfigUtils.getString(appContext, "mcare_store_bizno")
                }
                val storeName = ConfigUtils.getString(appContext, "mcare_store_name")
                // If either value is still blank after the fallback, the state is left untouched.
                // The finally block still clears the loading flag.
                if(storeName.isBlank() || bizNo.isBlank()){
                    return@launch
                }
                uiState.update {
                    it.copy(storeName, bizNo, false, it.selectedInsuranceType, it.iosInsurances, it.androidInsurances)
                }
            } finally {
                loadingStoreInfo.value = false
            }
        }
    }

    // store info 셋팅
    fun setStoreInfo(storeName: String, bizNo: String) {
        // Replaces the name and business number, resets the boolean field to false, and keeps the
        // insurance type and both lists.
        uiState.update {
            it.copy(storeName, bizNo, false, it.selectedInsuranceType, it.iosInsurances, it.androidInsurances)
        }
    }
}
