package customsetup

// Bodies (ApiResponse.data) of MobileServiceApi answers; each names the path(s) it answers.

/** _app/MobileCustomSetup/modeSaveDataSetup */
class SaveSetupResponse

/** _app/MobileCustomSetup/modeListDataSetup: the member's default months at each carrier it set. */
class SetupListResponse(val list: List<SetupOnceResponse>? = null)

/**
 * _app/MobileCustomSetup/modeListDataSetupOnce: the member's default months at a carrier, as picked
 * ("24개월", "무약정"), with each one's place in its list and the carrier's code.
 */
class SetupOnceResponse(
    @com.google.gson.annotations.SerializedName("MCS_installment_month") val installmentMonth: String? = null,
    @com.google.gson.annotations.SerializedName("MCS_contract_month") val contractMonth: String? = null,
    @com.google.gson.annotations.SerializedName("MCS_installment_month_position") val installmentPosition: String? = null,
    @com.google.gson.annotations.SerializedName("MCS_contract_month_position") val contractPosition: String? = null,
    @com.google.gson.annotations.SerializedName("MCS_tk_idx") val telecomIdx: String? = null,
)
