package app.insurance

import app.contract.params.JoinMcareParams
import app.register.Gender
import app.register.RegisterEffect
import app.register.RepresentativeIdVerificationPayload
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * 단말기 판매보험 가입 폼 ViewModel
 */
class HandsetSalesViewModel {

    private inner class VerifyStateUpdater(
        private val isVerified: Boolean,
        private val payload: RepresentativeIdVerificationPayload,
        private val firstName: String,
        private val lastName: String,
        private val gender: Gender
    ) {

        suspend fun invokeOnScope(scope: CoroutineScope) {
            // A name mismatch only shows a message; the state, including isIdentityVerified, is
            // left unchanged.
            if (!isVerified) {
                eventChannel.send(
                    RegisterEffect.ShowMessage("인증된 이름과 입력한 성/이름이 일치하지 않습니다.")
                )
                return
            }

            mutableState.update { current ->
                current.copy(
                    firstName = firstName,
                    lastName = lastName,
                    birthDate = payload.birthDate,
                    phoneNumber = payload.mobileNo,
                    gender = gender,
                    isIdentityVerified = true
                )
            }
            // A blank message from the verification payload falls back to the default success
            // text.
            eventChannel.send(
                RegisterEffect.ShowMessage(payload.message.ifBlank { "본인인증이 완료되었습니다." })
            )
        }
    }

    private inner class SubmitVerificationTask(
        private val serialInput: String,
        private val imelInput: String
    ) {

        suspend fun invokeOnScope(scope: CoroutineScope) {
            val normalizedSerial = serialInput.trim()
            // Locale.US keeps uppercasing independent of the device locale, so letters such as "i"
            // are not mapped to locale-specific forms.
            val normalizedImel = imelInput.trim().uppercase(Locale.US)
            // The trimmed values are written to state before the request, so the form keeps them
            // even if joining fails.
            mutableState.update { state ->
                state.copy(
                    serialNumber = normalizedSerial,
                    imelNumber = normalizedImel
                )
            }

            eventChannel.send(RegisterEffect.ShowLoading)

            try {
                val current = mutableState.value
                val nextDate = computeNextDate(
                    current.noticeBaseYear,
                    current.noticeBaseMonth,
                    current.noticeBaseDay
                )
                // getOrNull turns an out-of-range selection into empty color names instead of
                // throwing.
                val colorIndex = selectedIndex
                val result = mcareRepository.joinMcare(
                    JoinMcareParams(
                        nextDate,
                        insuranceData.serviceIdx,
                        insuranceData.serviceName,
                        resolveCarrierCode(makerName),
                        resolveMakerName(makerName),
                        mdModelName,
                        current.danmalSpec?.detail?.modelCode.orEmpty(),
                        current.colorNames.getOrNull(colorIndex).orEmpty(),
                        current.colorNamesEng.getOrNull(colorIndex).orEmpty(),
                        current.internalMemory,
                        telecom.getSimpleName(),
                        "PHONE",
                        "PHONE",
                        normalizedSerial,
                        normalizedImel,
                        current.noticeBaseYear + "-" + current.noticeBaseMonth + "-" + current.noticeBaseDay,
                        factoryPrice.toString(),
                        bizNo,
                        generatedCode,
                        insuranceData.serviceCode().toString(),
                        current.firstName,
                        current.lastName,
                        normalizeDate(current.birthDate),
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
                        imei
                    )
                )
                // Only status "Y" opens the join page. Any other status shows the returned
                // message.
                if (result.getStatus() == "Y") {
                    eventChannel.send(RegisterEffect.OpenMcareJoinWeb(result.getUrl()))
                } else {
                    eventChannel.send(RegisterEffect.ShowMessage(result.getMessage()))
                }
            } finally {
                // The finally block hides the loader even when joinMcare throws.
                eventChannel.send(RegisterEffect.HideLoading)
            }
        }
    }

    inner class ProgressTicker {

        // Raises the progress by 10 every second, capped at 90.
        suspend fun invokeOnScope(scope: CoroutineScope) {
            var progress = 0
            // Nine one-second ticks reach 90, and then the loop stops, leaving the rest of the bar
            // to whatever finishes the work.
            while (progress < 90) {
                delay(1000L)
                progress = (progress + 10).coerceAtMost(90)
                // maxOf never lowers a value already set higher elsewhere, and null counts as 0.
                mutableSkuState.value = maxOf(mutableSkuState.value ?: 0, progress)
            }
        }
    }
}
