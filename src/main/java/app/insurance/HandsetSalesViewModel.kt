/*
 * Runs a multi-page join flow for an add-on plan bought with a handset: it reads the device and
 * plan details from SavedStateHandle, keeps all form input in one immutable McareJoinDialogUiState
 * exposed as a StateFlow, and reports loading, messages, page moves, pickers and the final web
 * page as RegisterEffect values on effectChannel. Screen events enter through onAction, which
 * either swaps one slice of the state through update plus copy or launches a coroutine that calls
 * the repositories. Private fields carry results between steps: partnerCode from init feeds the
 * SKU check, certificateNumber from validateDeviceCode feeds checkJoin and joinMcare,
 * lastPhoneNumber comes from identity verification, and needsReauth with serviceCode sends a retry
 * back to the upload. The notice date from loadPhoneParts and the color lists from loadProductList
 * load in the background, so join and SKU requests made before they arrive see blanks or empty
 * lists.
 */
package app.insurance

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.assurant.AssurantRepository
import app.base.BaseViewModel
import app.danmal.DanmalRepository
import app.mcare.McareRepository
import app.register.Gender
import app.register.RegisterEffect
import app.register.RepresentativeIdVerificationPayload
import app.servertime.ServerTimeRepository
import app.util.ConfigUtils
import java.time.LocalDate
import java.util.Locale
import app.contract.params.JoinMcareParams
import java.time.format.DateTimeFormatter
import kotlin.random.Random
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import sjw.core.monkeysphone.data.exception.NetworkBadConnectionException
import addon.AddonPlan
import app.plan.NetworkType
import telecom.Carrier

/**
 * Needs the repositories for device data, SKU checks, join calls and server time, plus a Context
 * for config lookups; every navigation or UI action leaves as a RegisterEffect rather than a
 * direct call.
 */
class HandsetSalesViewModel(
        private val danmalRepository: DanmalRepository,
        private val assurantRepository: AssurantRepository,
        private val mcareRepository: McareRepository,
        private val serverTimeRepository: ServerTimeRepository,
        private val appContext: Context,
        savedStateHandle: SavedStateHandle,
) : BaseViewModel<RegisterEffect>() {

    // 업로드 실패 후 재시도 시 검증 대신 업로드를 다시 수행
    private var needsReauth = false

    /**
     * Set only from the token of a successful validate response in validateDeviceCode and blank
     * until then; moveFrom skips the join check while it is blank, and joinMcare sends whatever it
     * holds, blank included.
     */
    private var certificateNumber = ""
    /**
     * The certificate number last passed to uploadCertificateFile, kept so a JoinMcareRequested
     * after a failed upload can repeat the upload with the same number.
     */
    private var serviceCode = ""

    /**
     * Each value is read as Any and cast, so a missing key or a value of another type makes
     * construction fail with a cast exception.
     */
    private val telecom = savedStateHandle.get<Any>(KEY_TELECOM) as Carrier
    private val mdModelName = savedStateHandle.get<Any>(KEY_MD_MODEL_NAME) as String
    private val factoryPrice = savedStateHandle.get<Any>(KEY_FACTORY_PRICE) as Int
    private val modelType = savedStateHandle.get<Any>(KEY_DANMAL_TYPE) as NetworkType
    private val makerName = savedStateHandle.get<Any>(KEY_DANMAL_MAKER_NAME) as String
    private val insuranceData = savedStateHandle.get<Any>(KEY_MCARE_PLUS_DATA) as AddonPlan
    /**
     * Both values come from app config when the ViewModel is built; storeName is defaulted to ""
     * below, while storeBizNo is passed to joinMcare as it is.
     */
    private val storeName = ConfigUtils.getString(appContext, "mcare_store_name")
    private val storeBizNo = ConfigUtils.getString(appContext, "mcare_store_bizno")

    /**
     * Holds payload.connInfo from the latest identity verification and is sent to joinMcare; it is
     * written even when the name check fails, and it stays blank until a verification arrives.
     */
    private var lastPhoneNumber = ""
    /**
     * Built once per ViewModel instance, so every join attempt from this screen sends the same
     * code.
     */
    private val generatedCode = generateRandomCode()

    /**
     * Replaced wholesale by JoinDocumentImagesReceived; nothing else in this class writes it.
     */
    var images: List<String> = emptyList()
        private set

    /**
     * Filled asynchronously by the first init block; submitOrder reads it as it stands, so an SKU
     * check that runs before the fetch finishes sends "".
     */
    var partnerCode: String = ""
        private set

    /**
     * Starts from the saved color index, or 0; submitOrder reads colorNamesEng at this index
     * directly, while the join request uses getOrNull and falls back to "".
     */
    var selectedIndex: Int = savedStateHandle[KEY_DANMAL_COLOR_INDEX] ?: 0
        private set

    /**
     * Built from positional arguments in the same field order that every copy call in this class
     * repeats, so adding or moving a field in McareJoinDialogUiState means editing each of those
     * calls.
     */
    private val initialState: McareJoinDialogUiState

    init {
        // Starts with store name, plan name and device name, blank notice year, month and day, the
        // saved psIdx, empty color lists, Gender.UNKNOWN, identity not verified, and null for the
        // four photo paths and the device spec.
        initialState =
                McareJoinDialogUiState(storeName ?: "", insuranceData.name ?: "", savedStateHandle[KEY_DANMAL_NAME] ?: "",
                        "", "", "", savedStateHandle[KEY_PS_IDX] ?: "", emptyList<String>(), emptyList<String>(), "", "", "",
                        "", "", Gender.UNKNOWN, false, "", "", "", "", "", "", "", "", "", "", "", null, null, null, null, null)
    }

    /**
     * All writes go through update, which retries its lambda until the compare-and-set succeeds,
     * so coroutines that change different fields at the same time do not overwrite each other.
     */
    private val mutableState = MutableStateFlow(initialState)
    val state: StateFlow<McareJoinDialogUiState> = mutableState.asStateFlow()

    // 첨부 파일 업로드 진행률 (null이면 표시하지 않음)
    private val mutableUploadProgress = MutableStateFlow<Int?>(null)
    val uploadProgress: StateFlow<Int?> = mutableUploadProgress.asStateFlow()

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block runs
     * after mutableState exists, which loadPhoneParts and loadProductList both need.
     */
    init {
        // Runs on its own without waiting; a failure only shows a message through errorHandler and
        // leaves partnerCode blank.
        viewModelScope.launch(errorHandler()) {
            partnerCode = mcareRepository.getPartnerCode()
        }
        loadPhoneParts()
        loadProductList()
    }

    /**
     * Both branches send the throwable's message, so any exception that escapes a coroutine
     * launched with this handler ends as a ShowMessage effect; finally blocks in that coroutine,
     * such as HideLoading, run before the handler does.
     */
    private fun errorHandler(): CoroutineExceptionHandler =
            exceptionHandler { _, throwable ->
                when (throwable) {
                    is NetworkBadConnectionException ->
                            effectChannel.send(RegisterEffect.ShowMessage(throwable.message))
                    else -> effectChannel.send(RegisterEffect.ShowMessage(throwable.message))
                }
            }

    /**
     * Draws fifteen digits, each from 0 to 9, and joins them as text, so leading zeros stay; for
     * example the draws 0,4,8,... give a string beginning "048".
     */
    private fun generateRandomCode(): String {
        return (1..15).map { Random.nextInt(0, 10) }.joinToString("")
    }

    /**
     * Sends MoveToPage from a new coroutine so callers do not suspend on the send; it does not
     * check anything before moving.
     */
    private fun emitSkuLoad() {
        viewModelScope.launch { effectChannel.send(RegisterEffect.MoveToPage.INSTANCE) }
    }

    /**
     * Splits the server time on "-" and, when it has exactly three non-blank parts, stores them as
     * the notice base year, month and day. runCatching absorbs a failure of now(), so errorHandler
     * never sees it and the notice date simply stays blank.
     */
    private fun loadPhoneParts() {
        viewModelScope.launch(errorHandler()) {
            runCatching { serverTimeRepository.now() }
                    .onSuccess { serverTime ->
                        val parts = serverTime.split("-")
                        // Any other shape, such as a value with more or fewer hyphens, leaves the
                        // notice date unchanged.
                        if (parts.size == 3) {
                            val (year, month, day) = parts
                            if (year.isNotBlank() && month.isNotBlank() && day.isNotBlank()) {
                                mutableState.update {
                                    it.copy(it.storeName, it.mCarePlusName, it.danmalName, year, month, day, it.psIdx, it.colorNames, it.colorNamesEng, it.internalMemory, it.firstName, it.lastName, it.birthDate, it.phoneNumber, it.gender, it.isIdentityVerified, it.region, it.city, it.postcode, it.fullAddress, it.newAddress, it.otherAddr, it.buildingName, it.streetAddress, it.email, it.serialNumber, it.imelNumber, it.attachmentImelPhoto, it.attachmentDeviceFrontPhoto, it.attachmentDeviceBackPhoto, it.attachmentContractPhoto, it.danmalSpec)
                                }
                            }
                        }
                    }
        }
    }

    private fun loadProductList() {
        // Read synchronously, before any coroutine starts; a blank psIdx means no request, so both
        // color lists stay empty.
        val psIdx = mutableState.value.psIdx
        if (psIdx.isBlank()) return
        viewModelScope.launch(errorHandler()) {
            effectChannel.send(RegisterEffect.ShowLoading.INSTANCE)
            try {
                // Item names go into colorNames and item codes into colorNamesEng, and the whole
                // response is kept as danmalSpec, whose info text and detail model code are read
                // later by submitOrder and the join request.
                val loadResponse = danmalRepository.loadProducts(psIdx)
                val names = loadResponse.items.map { it.name }
                val codes = loadResponse.items.map { it.code }
                val skuCode = loadResponse.info?.text ?: ""
                mutableState.update {
                    it.copy(it.storeName, it.mCarePlusName, it.danmalName, it.noticeBaseYear, it.noticeBaseMonth, it.noticeBaseDay, it.psIdx, names, codes, it.internalMemory, it.firstName, it.lastName, it.birthDate, it.phoneNumber, it.gender, it.isIdentityVerified, it.region, it.city, it.postcode, it.fullAddress, it.newAddress, it.otherAddr, it.buildingName, it.streetAddress, it.email, it.serialNumber, it.imelNumber, it.attachmentImelPhoto, it.attachmentDeviceFrontPhoto, it.attachmentDeviceBackPhoto, it.attachmentContractPhoto, loadResponse)
                }
            } finally {
                // Sent in finally so the loading indicator is hidden even when loadProducts throws
                // and errorHandler shows the message.
                effectChannel.send(RegisterEffect.HideLoading.INSTANCE)
            }
        }
    }

    /**
     * Fetches the guide for the given code and asks the UI to show its title and content, with
     * loading shown around the call.
     */
    private fun loadGuide(code: String) {
        viewModelScope.launch(errorHandler()) {
            effectChannel.send(RegisterEffect.ShowLoading.INSTANCE)
            try {
                val guide = mcareRepository.getGuide(code)
                effectChannel.send(RegisterEffect.ShowJoinGuide(guide.title, guide.content))
            } finally {
                effectChannel.send(RegisterEffect.HideLoading.INSTANCE)
            }
        }
    }

    /**
     * Keeps only the digits and, when there are exactly eight, re-inserts hyphens after the fourth
     * and sixth: "12345678" becomes "1234-56-78"; any other count, such as six digits, returns the
     * input unchanged.
     */
    private fun formatDate8(raw: String): String {
        // 숫자만 추출 (하이픈 등 제거)
        val digits = raw.filter { it.isDigit() }
        // 8자리가 아니면 원본 반환
        if (digits.length != 8) return raw

        val year = digits.substring(0, 4)
        val month = digits.substring(4, 6)
        val day = digits.substring(6, 8)
        return "$year-$month-$day"
    }

    /**
     * Maps gender "0" to FEMALE and every other value, blank included, to MALE. The name check
     * removes spaces from both sides and compares case-sensitively with last name first, so last
     * "A" and first "B C" match a verified name of "A BC" or "ABC".
     */
    private fun processAuthResult(payload: RepresentativeIdVerificationPayload) {
        val sex = if (payload.gender == "0") Gender.FEMALE else Gender.MALE
        val firstName = mutableState.value.firstName
        val lastName = mutableState.value.lastName
        // 이름 매칭 (공백 제거 후 비교)
        val autoVerifyName =
                payload.name
                        .replace(" ", "")
                        .equals((lastName + firstName).replace(" ", ""), ignoreCase = false)
        lastPhoneNumber = payload.connInfo

        // Launched without errorHandler; VerifyStateUpdater only updates state and sends effects.
        viewModelScope.launch {
            // The page stays: its 다음 validates the verified customer for the product.
            VerifyStateUpdater(autoVerifyName, payload, firstName, lastName, sex).invokeOnScope(this)
        }
    }

    /**
     * The pattern yyyy-M-d accepts one- or two-digit month and day, and the ISO output pads them,
     * so month "3" and day "9" come back with "-03-10"; plusDays moves past month and year ends.
     */
    private fun formatDatePlusOneDay(
            year: String,
            month: String,
            day: String
    ): String {
        try {
            // 입력 데이터를 yyyy-M-d 형식으로 파싱하여 ISO_LOCAL_DATE로 변환
            val inputFormatter = DateTimeFormatter.ofPattern("yyyy-M-d")

            val outputFormatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE
            val dateString = "$year-$month-$day"

            // Blank parts, as happen before loadPhoneParts has filled the state, fail to parse,
            // and the catch then returns just the two hyphens "--".
            val date: LocalDate = LocalDate.parse(dateString, inputFormatter)
            val newDate: LocalDate = date.plusDays(1)
            return newDate.format(outputFormatter)
        } catch (e: Throwable) {
            // 파싱 실패 시 조합한 문자열을 그대로 반환
            return "$year-$month-$day"
        }
    }

    /**
     * The serial and IMEI pass to SubmitVerificationTask, which normalizes them, stores them and
     * sends the join request; errorHandler turns a failure into a message.
     */
    private fun requestVerification(imel: String, serial: String) {
        viewModelScope.launch(errorHandler()) { SubmitVerificationTask(serial, imel).invokeOnScope(this) }
    }

    /**
     * Validates the entered name and birth date against the plan code; only a success flag of "Y"
     * in any case together with a non-blank code counts as passing.
     */
    private fun validateDeviceCode() {
        viewModelScope.launch(errorHandler()) {
            effectChannel.send(RegisterEffect.ShowLoading.INSTANCE)
            try {
                val state = mutableState.value
                val response =
                        mcareRepository.validate(
                                state.firstName,
                                state.lastName,
                                state.birthDate,
                                insuranceData.code
                        )
                if (response.success.equals("Y", ignoreCase = true) &&
                                !response.code.isNullOrBlank()
                ) {
                    // The token becomes the certificate number used by checkJoinStatus, moveFrom
                    // and joinMcare; a null token is stored as "", which makes moveFrom skip its
                    // check.
                    certificateNumber = response.token ?: ""
                    emitSkuLoad()
                    // Leaving the coroutine early still runs the finally block, so HideLoading
                    // follows the page move.
                    return@launch
                }
                val message = response.message
                effectChannel.send(RegisterEffect.ShowMessage(message))
            } finally {
                effectChannel.send(RegisterEffect.HideLoading.INSTANCE)
            }
        }
    }

    /**
     * Fetches a token and asks the UI to open identity verification with it; processAuthResult
     * handles the result when OnIdentityVerified arrives.
     */
    private fun loadAndCheck() {
        viewModelScope.launch(errorHandler()) {
            try {
                effectChannel.send(RegisterEffect.ShowLoading.INSTANCE)
                val token = mcareRepository.getToken()
                effectChannel.send(RegisterEffect.OpenRepresentativeIdVerification(token.token))
            } finally {
                effectChannel.send(RegisterEffect.HideLoading.INSTANCE)
            }
        }
    }

    /**
     * Builds the SKU by joining the maker code, model name, English color at selectedIndex, device
     * spec info text, carrier key and network type name.
     */
    private fun submitOrder() {
        viewModelScope.launch(errorHandler()) {
            effectChannel.send(RegisterEffect.ShowLoading.INSTANCE)
            try {
                // With an empty colorNamesEng, as when psIdx was blank, the index lookup throws
                // and errorHandler shows the message instead of running the check.
                val sku =
                        resolveCarrierCode(makerName) +
                                mdModelName +
                                mutableState.value.colorNamesEng[selectedIndex] +
                                mutableState.value.danmalSpec?.info?.text.orEmpty() +
                                Carrier.getCarrierKey(telecom, null) +
                                modelType.name
                // A fresh token is fetched for every SKU check, together with the partnerCode
                // loaded in init.
                val token = mcareRepository.getToken()
                val result = assurantRepository.checkSku(partnerCode, token.token, sku)
                if (result.success) {
                    emitSkuLoad()
                } else {
                    eventChannel.send(
                            RegisterEffect.ShowMessage(
                                    "\ub2e8\ub9d0 SKU \ud655\uc778\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4."
                            )
                    )
                }
            } finally {
                effectChannel.send(RegisterEffect.HideLoading.INSTANCE)
            }
        }
    }

    /**
     * Shows the server message in both outcomes but moves to the next page only when the result is
     * "Y" in any case; it checks the certificateNumber field as it stands, blank included.
     */
    fun checkJoinStatus() {
        viewModelScope.launch(errorHandler()) {
            effectChannel.send(RegisterEffect.ShowLoading.INSTANCE)
            try {
                val response = mcareRepository.checkJoin(certificateNumber)
                if (!response.result.equals("Y", ignoreCase = true)) {
                    effectChannel.send(RegisterEffect.ShowMessage(response.message))
                    return@launch
                }
                effectChannel.send(RegisterEffect.ShowMessage(response.message))
                emitSkuLoad()
            } finally {
                effectChannel.send(RegisterEffect.HideLoading.INSTANCE)
            }
        }
    }

    /**
     * The parameter, not the field of the same name, is what gets uploaded; it is also saved in
     * serviceCode so a retry reuses it.
     */
    fun uploadCertificateFile(certificateNumber: String) {
        viewModelScope.launch {
            serviceCode = certificateNumber
            effectChannel.send(RegisterEffect.ShowLoading.INSTANCE)
            var progressJob: Job? = null
            var uploaded = false
            try {
                mutableUploadProgress.value = 0
                // The ticker runs as a child of this coroutine, so it stops at the latest when
                // this coroutine ends.
                progressJob = launch { ProgressTicker().invokeOnScope(this) }
                val state = mutableState.value
                val uploadFileData =
                        mcareRepository.upload(
                                certificateNumber,
                                state.attachmentContractPhoto,
                                state.attachmentDeviceFrontPhoto,
                                state.attachmentDeviceBackPhoto,
                                state.attachmentImelPhoto
                        )
                // Any result other than exactly "Y" sets needsReauth, so the next
                // JoinMcareRequested repeats this upload instead of the join request.
                if (uploadFileData.result != "Y") {
                    needsReauth = true
                    eventChannel.send(
                            RegisterEffect.ShowMessage(
                                    "\ucca8\ubd80 \ud30c\uc77c \uc5c5\ub85c\ub4dc\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4."
                            )
                    )
                } else {
                    uploaded = true
                    needsReauth = false
                    // The ticker is cancelled before 100 is written so it cannot raise the value
                    // afterwards; with the 300 ms here and the 200 ms in finally, 100% stays
                    // visible for about half a second.
                    progressJob.cancel()
                    mutableUploadProgress.value = 100
                    delay(300L)
                    emitSkuLoad()
                }
            } catch (e: Throwable) {
                // A thrown error takes the same retry route as a failed result; because it is
                // caught here, this launch needs no errorHandler.
                needsReauth = true
                effectChannel.send(RegisterEffect.ShowMessage(e.message))
            } finally {
                // Also covers the failure paths, where the ticker would otherwise keep running
                // until this coroutine ends.
                progressJob?.cancel()
                // 업로드 완료 시 100% 표시를 잠시 유지
                if (uploaded) {
                    delay(200L)
                }
                // Resetting to null hides the progress display on every path.
                mutableUploadProgress.value = null
                effectChannel.send(RegisterEffect.HideLoading.INSTANCE)
            }
        }
    }

    /**
     * Dispatches every screen event; state changes run synchronously, while network work and
     * effects run in new coroutines.
     */
    fun onAction(action: McareEvent) {
        when (action) {
            is McareEvent.Next -> {
                // The device page checks the SKU before advancing; every other page goes on
                // through moveFrom.
                if (action.position == 0) {
                    submitOrder()
                } else {
                    moveFrom(action)
                }
            }
            is McareEvent.PrevRequested -> {
                // Only asks for confirmation; this branch does not change the page itself.
                viewModelScope.launch { effectChannel.send(RegisterEffect.ShowBackConfirmDialog(action.position)) }
            }
            is McareEvent.UpdateDanmalColorIndex -> {
                // selectedIndex is not part of the StateFlow, so a change here emits nothing and
                // only affects later SKU and join requests; an unchanged index returns at once.
                val index = action.index
                if (selectedIndex == index) return
                this.selectedIndex = index
            }
            is McareEvent.NextFromInfo -> {
                val email =
                        action.localPart.trim().let { local ->
                            action.domain.trim().let { domain ->
                                when {
                                    local.isBlank() && domain.isBlank() -> ""
                                    domain.isNotBlank() ->
                                            if (local.isBlank()) domain else "$local@$domain"
                                    else -> local
                                }
                            }
                        }
                mutableState.update {
                    it.copy(it.storeName, it.mCarePlusName, it.danmalName, it.noticeBaseYear, it.noticeBaseMonth, it.noticeBaseDay, it.psIdx, it.colorNames, it.colorNamesEng, it.internalMemory, it.firstName, it.lastName, it.birthDate, it.phoneNumber, it.gender, it.isIdentityVerified, it.region, it.city, it.postcode, it.fullAddress, it.newAddress, it.otherAddr, it.buildingName, it.streetAddress, email, it.serialNumber, it.imelNumber, it.attachmentImelPhoto, it.attachmentDeviceFrontPhoto, it.attachmentDeviceBackPhoto, it.attachmentContractPhoto, it.danmalSpec)
                }

                // The page moves as soon as the email is stored; nothing on this path validates
                // it.
                emitSkuLoad()
            }
            is McareEvent.UpdateIdentityName -> {
                // Names are trimmed and stored before loadAndCheck starts verification, so
                // processAuthResult compares against exactly these values.
                mutableState.update {
                    it.copy(it.storeName, it.mCarePlusName, it.danmalName, it.noticeBaseYear, it.noticeBaseMonth, it.noticeBaseDay, it.psIdx, it.colorNames, it.colorNamesEng, it.internalMemory, action.firstName.trim(), action.lastName.trim(), it.birthDate, it.phoneNumber, it.gender, it.isIdentityVerified, it.region, it.city, it.postcode, it.fullAddress, it.newAddress, it.otherAddr, it.buildingName, it.streetAddress, it.email, it.serialNumber, it.imelNumber, it.attachmentImelPhoto, it.attachmentDeviceFrontPhoto, it.attachmentDeviceBackPhoto, it.attachmentContractPhoto, it.danmalSpec)
                }
                loadAndCheck()
            }
            is McareEvent.UpdateAddress -> {
                // Address fields map si to region, gu to city, formattedAddress to fullAddress,
                // roadAddress to newAddress, extras to otherAddr and streetAddr to streetAddress.
                mutableState.update {
                    it.copy(it.storeName, it.mCarePlusName, it.danmalName, it.noticeBaseYear, it.noticeBaseMonth, it.noticeBaseDay, it.psIdx, it.colorNames, it.colorNamesEng, it.internalMemory, it.firstName, it.lastName, it.birthDate, it.phoneNumber, it.gender, it.isIdentityVerified, action.value.si, action.value.gu, action.value.postcode, action.value.formattedAddress, action.value.roadAddress, action.value.extras, action.value.buildingName, action.value.streetAddr, it.email, it.serialNumber, it.imelNumber, it.attachmentImelPhoto, it.attachmentDeviceFrontPhoto, it.attachmentDeviceBackPhoto, it.attachmentContractPhoto, it.danmalSpec)
                }
            }
            is McareEvent.UpdateAddressWithEmail -> {
                // Uses the same email rule as NextFromInfo; the lambda may run more than once
                // under contention, which is harmless because it only computes a value.
                mutableState.update {
                    val local = action.localPart.trim()
                    val domain = action.domain.trim()
                    val email =
                            when {
                                local.isBlank() && domain.isBlank() -> ""
                                domain.isNotBlank() ->
                                        if (local.isBlank()) domain else "$local@$domain"
                                else -> local
                            }
                    it.copy(it.storeName, it.mCarePlusName, it.danmalName, it.noticeBaseYear, it.noticeBaseMonth, it.noticeBaseDay, it.psIdx, it.colorNames, it.colorNamesEng, it.internalMemory, it.firstName, it.lastName, it.birthDate, it.phoneNumber, it.gender, it.isIdentityVerified, action.value.si, action.value.gu, action.value.postcode, action.value.formattedAddress, action.value.roadAddress, action.value.extras, action.value.buildingName, action.value.streetAddr, email, it.serialNumber, it.imelNumber, it.attachmentImelPhoto, it.attachmentDeviceFrontPhoto, it.attachmentDeviceBackPhoto, it.attachmentContractPhoto, it.danmalSpec)
                }
            }
            is McareEvent.UpdateAttachmentContractPhoto -> {
                // Each photo branch replaces one attachment path in its own slot of the positional
                // copy; the order of those slots is contract, device front, device back, IMEI box
                // read from the end.
                mutableState.update { it.copy(it.storeName, it.mCarePlusName, it.danmalName, it.noticeBaseYear, it.noticeBaseMonth, it.noticeBaseDay, it.psIdx, it.colorNames, it.colorNamesEng, it.internalMemory, it.firstName, it.lastName, it.birthDate, it.phoneNumber, it.gender, it.isIdentityVerified, it.region, it.city, it.postcode, it.fullAddress, it.newAddress, it.otherAddr, it.buildingName, it.streetAddress, it.email, it.serialNumber, it.imelNumber, it.attachmentImelPhoto, it.attachmentDeviceFrontPhoto, it.attachmentDeviceBackPhoto, action.path, it.danmalSpec) }
            }
            is McareEvent.UpdateAttachmentDeviceFrontPhoto -> {
                mutableState.update { it.copy(it.storeName, it.mCarePlusName, it.danmalName, it.noticeBaseYear, it.noticeBaseMonth, it.noticeBaseDay, it.psIdx, it.colorNames, it.colorNamesEng, it.internalMemory, it.firstName, it.lastName, it.birthDate, it.phoneNumber, it.gender, it.isIdentityVerified, it.region, it.city, it.postcode, it.fullAddress, it.newAddress, it.otherAddr, it.buildingName, it.streetAddress, it.email, it.serialNumber, it.imelNumber, it.attachmentImelPhoto, action.path, it.attachmentDeviceBackPhoto, it.attachmentContractPhoto, it.danmalSpec) }
            }
            is McareEvent.UpdateAttachmentDeviceBackPhoto -> {
                mutableState.update { it.copy(it.storeName, it.mCarePlusName, it.danmalName, it.noticeBaseYear, it.noticeBaseMonth, it.noticeBaseDay, it.psIdx, it.colorNames, it.colorNamesEng, it.internalMemory, it.firstName, it.lastName, it.birthDate, it.phoneNumber, it.gender, it.isIdentityVerified, it.region, it.city, it.postcode, it.fullAddress, it.newAddress, it.otherAddr, it.buildingName, it.streetAddress, it.email, it.serialNumber, it.imelNumber, it.attachmentImelPhoto, it.attachmentDeviceFrontPhoto, action.path, it.attachmentContractPhoto, it.danmalSpec) }
            }
            is McareEvent.UpdateAttachmentImelBoxPhoto -> {
                mutableState.update { it.copy(it.storeName, it.mCarePlusName, it.danmalName, it.noticeBaseYear, it.noticeBaseMonth, it.noticeBaseDay, it.psIdx, it.colorNames, it.colorNamesEng, it.internalMemory, it.firstName, it.lastName, it.birthDate, it.phoneNumber, it.gender, it.isIdentityVerified, it.region, it.city, it.postcode, it.fullAddress, it.newAddress, it.otherAddr, it.buildingName, it.streetAddress, it.email, it.serialNumber, it.imelNumber, action.path, it.attachmentDeviceFrontPhoto, it.attachmentDeviceBackPhoto, it.attachmentContractPhoto, it.danmalSpec) }
            }
            is McareEvent.OnIdentityVerified -> {
                // Name matching and the state update happen in processAuthResult.
                processAuthResult(action.payload)
            }
            is McareEvent.ClickPickAddress -> {
                // Each click branch only sends its effect; a chosen address or photo path is
                // stored by the matching Update branch.
                viewModelScope.launch { effectChannel.send(RegisterEffect.PickAddress.INSTANCE) }
            }
            is McareEvent.ClickAttachmentContract -> {
                viewModelScope.launch {
                    effectChannel.send(RegisterEffect.OpenAttachmentContractPicker.INSTANCE)
                }
            }
            is McareEvent.ClickAttachmentDeviceFront -> {
                viewModelScope.launch {
                    effectChannel.send(RegisterEffect.OpenAttachmentDeviceFrontPicker.INSTANCE)
                }
            }
            is McareEvent.ClickAttachmentDeviceBack -> {
                viewModelScope.launch {
                    effectChannel.send(RegisterEffect.OpenAttachmentDeviceBackPicker.INSTANCE)
                }
            }
            is McareEvent.ClickAttachmentImelBox -> {
                viewModelScope.launch {
                    effectChannel.send(RegisterEffect.OpenAttachmentImelBoxPicker.INSTANCE)
                }
            }
            is McareEvent.FetchJoinGuide -> {
                // The event type is passed straight through as the guide code.
                loadGuide(action.type)
            }
            is McareEvent.JoinMcareRequested -> {
                // After a failed upload, this event repeats the upload with the saved serviceCode
                // and ignores the serial and IMEI it carries.
                if (needsReauth) {
                    uploadCertificateFile(serviceCode)
                } else {
                    requestVerification(action.imel, action.serial)
                }
            }
            is McareEvent.RequestModeCardPayment -> {
                // Runs validation, which on success stores the certificate number and moves to the
                // next page.
                validateDeviceCode()
            }
            is McareEvent.UploadFileElitaRequested -> {
                uploadCertificateFile(action.certificateNumber)
            }
            is McareEvent.CheckCardSessionKeyRequested -> {
                checkJoinStatus()
            }
            is McareEvent.JoinDocumentImagesReceived -> {
                // The cast is unchecked, so elements that are not strings fail only when they are
                // read.
                @Suppress("UNCHECKED_CAST")
                images = action.images as List<String>
            }
        }
    }

    /**
     * Sends the page move from a new coroutine on every path; only the position 2 path waits for a
     * network call first.
     */
    private fun moveFrom(action: McareEvent.Next) {
        // Only position 2 checks join status, and only when a certificate number exists.
        // MoveToPage is sent whether or not the result is "Y", and CardSessionVerified comes
        // first.
        if (action.position != 2) {
            viewModelScope.launch {
                effectChannel.send(RegisterEffect.MoveToPage.INSTANCE)
            }
            return
        }
        // Read once here so the request and the blank check use the same value even if validation
        // later replaces the field.
        val joinKey = certificateNumber
        if (joinKey.isBlank()) {
            viewModelScope.launch {
                effectChannel.send(RegisterEffect.MoveToPage.INSTANCE)
            }
            return
        }
        // When checkJoin throws, MoveToPage is not sent; errorHandler shows the message after
        // HideLoading.
        viewModelScope.launch(errorHandler()) {
            effectChannel.send(RegisterEffect.ShowLoading.INSTANCE)
            try {
                val response = mcareRepository.checkJoin(joinKey)
                if (response.result.equals("Y", ignoreCase = true)) {
                    effectChannel.send(RegisterEffect.CardSessionVerified.INSTANCE)
                }
                effectChannel.send(RegisterEffect.MoveToPage.INSTANCE)
            } finally {
                effectChannel.send(RegisterEffect.HideLoading.INSTANCE)
            }
        }
    }

    /**
     * Names containing the first escaped text become "Samsung", names containing the second become
     * "Apple", and any other name passes through unchanged.
     */
    private fun normalizeMakerName(value: String): String =
            when {
                value.contains("\uc0bc\uc131") -> "Samsung"
                value.contains("\uc560\ud50c") -> "Apple"
                else -> value
            }

    /**
     * Tests the same two escaped texts in the other order, returning "AP" or "SS" and "" for
     * anything else; the result is the SKU prefix in submitOrder and a maker field of the join
     * request.
     */
    private fun resolveCarrierCode(value: String): String =
            when {
                value.contains("\uc560\ud50c") -> "AP"
                value.contains("\uc0bc\uc131") -> "SS"
                else -> ""
            }

    /**
     * Applies an identity verification result; the names and gender come from processAuthResult
     * and are written back together with the payload's birth date and mobile number.
     */
    private inner class VerifyStateUpdater(
        private val isVerified: Boolean,
        private val payload: RepresentativeIdVerificationPayload,
        private val firstName: String,
        private val lastName: String,
        private val gender: Gender
    ) {

        suspend fun invokeOnScope(scope: CoroutineScope) {
            // On a name mismatch only the message is sent, so isIdentityVerified and the stored
            // personal fields stay as they were.
            if (!isVerified) {
                effectChannel.send(
                    RegisterEffect.ShowMessage("인증된 이름과 입력한 성/이름이 일치하지 않습니다.")
                )
                return
            }

            // phoneNumber takes payload.mobileNo, while lastPhoneNumber already holds connInfo;
            // the join request sends both.
            mutableState.update { current ->
                current.copy(current.storeName, current.mCarePlusName, current.danmalName, current.noticeBaseYear, current.noticeBaseMonth, current.noticeBaseDay, current.psIdx, current.colorNames, current.colorNamesEng, current.internalMemory, firstName, lastName, payload.birthDate, payload.mobileNo, gender, true, current.region, current.city, current.postcode, current.fullAddress, current.newAddress, current.otherAddr, current.buildingName, current.streetAddress, current.email, current.serialNumber, current.imelNumber, current.attachmentImelPhoto, current.attachmentDeviceFrontPhoto, current.attachmentDeviceBackPhoto, current.attachmentContractPhoto, current.danmalSpec)
            }
            // A blank payload message falls back to the fixed completion text.
            effectChannel.send(
                RegisterEffect.ShowMessage(payload.message.ifBlank { "본인인증이 완료되었습니다." })
            )
        }
    }

    /**
     * Stores the normalized serial and IMEI and then sends the join request built from the current
     * state, opening the returned URL on success.
     */
    private inner class SubmitVerificationTask(
        private val serialInput: String,
        private val imelInput: String
    ) {

        suspend fun invokeOnScope(scope: CoroutineScope) {
            val normalizedSerial = serialInput.trim()
            // Locale.US keeps the uppercase result independent of the device locale, where some
            // languages map letters such as i differently.
            val normalizedImel = imelInput.trim().uppercase(Locale.US)
            // The normalized values go into state before the request, so the screen shows what was
            // actually sent.
            mutableState.update { state ->
                state.copy(state.storeName, state.mCarePlusName, state.danmalName, state.noticeBaseYear, state.noticeBaseMonth, state.noticeBaseDay, state.psIdx, state.colorNames, state.colorNamesEng, state.internalMemory, state.firstName, state.lastName, state.birthDate, state.phoneNumber, state.gender, state.isIdentityVerified, state.region, state.city, state.postcode, state.fullAddress, state.newAddress, state.otherAddr, state.buildingName, state.streetAddress, state.email, normalizedSerial, normalizedImel, state.attachmentImelPhoto, state.attachmentDeviceFrontPhoto, state.attachmentDeviceBackPhoto, state.attachmentContractPhoto, state.danmalSpec)
            }

            effectChannel.send(RegisterEffect.ShowLoading.INSTANCE)

            try {
                val current = mutableState.value
                // The notice date shifted by one day is sent as the first field, and the unshifted
                // date is sent again further down.
                val nextDate = formatDatePlusOneDay(
                    current.noticeBaseYear,
                    current.noticeBaseMonth,
                    current.noticeBaseDay
                )
                // Read once so both color lookups use the same index; getOrNull turns an
                // out-of-range index into "".
                val colorIndex = selectedIndex
                // JoinMcareParams is built positionally, so each argument must stay in its
                // constructor's order; the empty string stands in one slot between postcode and
                // phoneNumber.
                val result = mcareRepository.joinMcare(
                    JoinMcareParams(
                        nextDate,
                        insuranceData.code,
                        insuranceData.name,
                        resolveCarrierCode(makerName),
                        normalizeMakerName(makerName),
                        mdModelName,
                        current.danmalSpec?.detail?.modelCode.orEmpty(),
                        current.colorNames.getOrNull(colorIndex)?.toString().orEmpty(),
                        current.colorNamesEng.getOrNull(colorIndex)?.toString().orEmpty(),
                        current.internalMemory,
                        telecom.label,
                        "PHONE",
                        "PHONE",
                        normalizedSerial,
                        normalizedImel,
                        current.noticeBaseYear + "-" + current.noticeBaseMonth + "-" + current.noticeBaseDay,
                        factoryPrice.toString(),
                        storeBizNo,
                        generatedCode,
                        insuranceData.getPrice(false).toString(),
                        current.firstName,
                        current.lastName,
                        formatDate8(current.birthDate),
                        current.gender.code,
                        lastPhoneNumber,
                        current.streetAddress,
                        current.buildingName,
                        current.otherAddr,
                        current.city,
                        current.region,
                        current.postcode,
                        "",
                        current.phoneNumber,
                        current.email,
                        certificateNumber
                    )
                )
                // Unlike the other checks in this class, this one is case-sensitive: only exactly
                // "Y" opens the web page.
                if (result.status == "Y") {
                    effectChannel.send(RegisterEffect.OpenMcareJoinWeb(result.url))
                } else {
                    effectChannel.send(RegisterEffect.ShowMessage(result.message))
                }
            } finally {
                effectChannel.send(RegisterEffect.HideLoading.INSTANCE)
            }
        }
    }

    /**
     * Started only by uploadCertificateFile, which cancels it once the upload returns.
     */
    inner class ProgressTicker {

        // Raises the progress by 10 every second, capped at 90.
        suspend fun invokeOnScope(scope: CoroutineScope) {
            var progress = 0
            // Nine steps of one second each reach 90, so a slower upload shows 90 until it ends.
            while (progress < 90) {
                delay(1000L)
                progress = (progress + 10).coerceAtMost(90)
                // maxOf keeps the shown value from going down if something set it higher, and a
                // null value counts as 0.
                mutableUploadProgress.value = maxOf(mutableUploadProgress.value ?: 0, progress)
            }
        }
    }

    /**
     * javaClass here is the companion object's class, so PREFIX is the name of
     * HandsetSalesViewModel's nested Companion class.
     */
    companion object {
        // SavedStateHandle 키 접두사
        private val PREFIX: String = javaClass.name

        val KEY_MD_MODEL_NAME: String = PREFIX + "MD_MODEL_NAME"
        /**
         * Whoever fills SavedStateHandle must use these same constants and the value types the
         * casts above expect.
         */
        val KEY_PS_IDX: String = PREFIX + "_KEY_PS_IDX"
        val KEY_DANMAL_NAME: String = PREFIX + "_KEY_DANMAL_NAME"
        val KEY_DANMAL_COLOR_INDEX: String = PREFIX + "_KEY_DANMAL_COLOR_INDEX"
        val KEY_FACTORY_PRICE: String = PREFIX + "_KEY_FACTORY_PRICE"
        val KEY_DANMAL_TYPE: String = PREFIX + "_KEY_DANMAL_TYPE"
        val KEY_DANMAL_MAKER_NAME: String = PREFIX + "_KEY_DANMAL_MAKER_NAME"
        val KEY_TELECOM: String = PREFIX + "_KEY_TELECOM"
        val KEY_MCARE_PLUS_DATA: String = PREFIX + "_KEY_MCARE_PLUS_DATA"
    }
}
