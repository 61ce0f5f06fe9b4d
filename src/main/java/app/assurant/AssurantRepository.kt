/*
 * Reaches the insurer's partner API for M-Care+ through a Retrofit client built on first use.
 * Every public method goes through partner(), which asks MobileServiceApi once for the partner's
 * base address. It builds PartnerApi on that address with a Gson converter and keeps it in the
 * partner field for later calls. Each method is a suspend wrapper that passes its arguments
 * straight to one form-encoded POST and returns the parsed body.
 */
package app.assurant

import app.api2.MobileServiceApi
import app.partner.CommissionDetail
import app.partner.CommissionSummary
import app.partner.DeviceAvailability
import app.partner.McsAccount
import app.partner.PerformanceDetail
import app.partner.PerformanceSummary
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/** The partner's check of a customer for a product: success "Y" with a code and the token of the join. */
class McareValidation(val success: String = "", val code: String? = null, val token: String? = null, val message: String = "")

/** Whether a certificate's join is complete ("Y") at the partner. */
class McareJoinStatus(val result: String = "", val message: String = "")

/**
 * The partner (insurer) API behind M-Care+: device SKUs, a store's sales performance,
 * commissions and payout account. Its address comes from the app's server
 * (_app/Mcare/modeGetAssurantBaseUrl).
 */
class AssurantRepository(private val api: MobileServiceApi) {

    /**
     * Paths are relative to the address partner() reads. Each request sends its arguments as form
     * fields, and only checkSku also sends an Authorization header.
     */
    interface PartnerApi {
        @FormUrlEncoded
        @POST("sku/check")
        suspend fun checkSku(
            @Header("Authorization") authorization: String,
            @Field("partnerCode") partnerCode: String,
            @Field("sku") sku: String,
        ): DeviceAvailability

        @FormUrlEncoded
        @POST("performance/summary")
        suspend fun performanceSummary(
            @Field("companyId") companyId: String,
            @Field("memberCode") memberCode: String,
            @Field("phoneNumberInput") phoneNumberInput: String,
            @Field("ym") ym: String,
        ): PerformanceSummary

        @FormUrlEncoded
        @POST("performance/detail")
        suspend fun performanceDetail(
            @Field("companyId") companyId: String,
            @Field("memberCode") memberCode: String,
            @Field("phoneNumberInput") phoneNumberInput: String,
            @Field("page") page: Int,
            @Field("pageSize") pageSize: Int,
        ): PerformanceDetail

        @FormUrlEncoded
        @POST("commission/summary")
        suspend fun commissionSummary(
            @Field("companyId") companyId: String,
            @Field("memberCode") memberCode: String,
            @Field("phoneNumberInput") phoneNumberInput: String,
            @Field("storeName") storeName: String,
            @Field("page") page: Int,
            @Field("pageSize") pageSize: Int,
        ): CommissionSummary

        /**
         * A null ymFrom or ymTo is left out of the form, since Retrofit skips null field values.
         */
        @FormUrlEncoded
        @POST("commission/detail")
        suspend fun commissionDetail(
            @Field("companyId") companyId: String,
            @Field("memberCode") memberCode: String,
            @Field("phoneNumberInput") phoneNumberInput: String,
            @Field("storeName") storeName: String,
            @Field("ymFrom") ymFrom: String?,
            @Field("ymTo") ymTo: String?,
            @Field("page") page: Int,
            @Field("pageSize") pageSize: Int,
        ): CommissionDetail

        @FormUrlEncoded
        @POST("identity/validate")
        suspend fun validate(
            @Field("firstName") firstName: String,
            @Field("lastName") lastName: String,
            @Field("dateOfBirth") dateOfBirth: String,
            @Field("clientProductCode") clientProductCode: String,
        ): McareValidation

        @FormUrlEncoded
        @POST("certificates/status")
        suspend fun certificateStatus(@Field("certificateNumber") certificateNumber: String): McareJoinStatus

        @FormUrlEncoded
        @POST("account")
        suspend fun account(
            @Field("companyId") companyId: String,
            @Field("memberCode") memberCode: String,
            @Field("phoneNumberInput") phoneNumberInput: String,
            @Field("phoneLast4") phoneLast4: String,
        ): McsAccount
    }

    /**
     * Null until the first call succeeds in building the client. After that the same client serves
     * every call, so a changed base address is not read again.
     */
    private var partner: PartnerApi? = null

    /**
     * If the address answer has no data, the !! throws before anything is stored, so the next call
     * asks the server again. Retrofit also rejects a base address that does not end in a slash.
     */
    private suspend fun partner(): PartnerApi =
        partner ?: Retrofit.Builder()
            .baseUrl(api.getAssurantBaseUrl().data!!.url)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(PartnerApi::class.java)
            .also { partner = it }

    /**
     * The token is sent as a bearer credential, e.g. token abc becomes the header Bearer abc.
     * partnerCode and sku go in the form.
     */
    suspend fun checkSku(partnerCode: String, token: String, sku: String): DeviceAvailability =
        partner().checkSku("Bearer $token", partnerCode, sku)

    suspend fun fetchPerformanceSummary(companyId: String, memberCode: String, phoneNumberInput: String, ym: String) =
        partner().performanceSummary(companyId, memberCode, phoneNumberInput, ym)

    /**
     * page and pageSize pass through unchanged, and no paging state is kept here.
     */
    suspend fun fetchPerformanceDetail(companyId: String, memberCode: String, phoneNumberInput: String, page: Int, pageSize: Int) =
        partner().performanceDetail(companyId, memberCode, phoneNumberInput, page, pageSize)

    suspend fun fetchCommissionSummary(
        companyId: String, memberCode: String, phoneNumberInput: String, storeName: String, page: Int, pageSize: Int,
    ): CommissionSummary = partner().commissionSummary(companyId, memberCode, phoneNumberInput, storeName, page, pageSize)

    suspend fun fetchCommissionDetail(
        companyId: String, memberCode: String, phoneNumberInput: String, storeName: String,
        ymFrom: String?, ymTo: String?, page: Int, pageSize: Int,
    ): CommissionDetail =
        partner().commissionDetail(companyId, memberCode, phoneNumberInput, storeName, ymFrom, ymTo, page, pageSize)

    /**
     * birthDate and productCode are sent under the partner's field names dateOfBirth and
     * clientProductCode.
     */
    suspend fun validate(firstName: String, lastName: String, birthDate: String, productCode: String) =
        partner().validate(firstName, lastName, birthDate, productCode)

    /**
     * Named checkJoin here but sent to certificates/status, with the number as certificateNumber.
     */
    suspend fun checkJoin(certificateNumber: String) = partner().certificateStatus(certificateNumber)

    /**
     * Besides the store keys, the partner asks for the last four digits of a phone number, passed
     * as phoneLast4.
     */
    suspend fun fetchAccount(companyId: String, memberCode: String, phoneNumberInput: String, phoneLast4: String): McsAccount =
        partner().account(companyId, memberCode, phoneNumberInput, phoneLast4)
}
