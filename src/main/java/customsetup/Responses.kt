package customsetup

// Bodies (ApiResponse.data) of MobileServiceApi answers; each names the path(s) it answers.

/** _app/MobileCustomSetup/modeSaveDataSetup */
class SaveSetupResponse

/** _app/MobileCustomSetup/modeListDataSetup */
class SetupListResponse

/** _app/MobileCustomSetup/modeListDataSetupOnce: the member's default months at a carrier (digits). */
class SetupOnceResponse(
    @com.google.gson.annotations.SerializedName("MCS_installment_month") val installmentMonth: String? = null,
    @com.google.gson.annotations.SerializedName("MCS_contract_month") val contractMonth: String? = null,
)
