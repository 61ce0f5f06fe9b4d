/*
 * Wraps a MobileServiceApi client so that each public suspend method makes one call on it and
 * returns only the response's data. Read methods pass a store id, an account or nothing straight
 * through. Submit and upload methods turn String fields into multipart text parts with textPart
 * and turn files into optional multipart parts built by three private helpers. A file part comes
 * back null when its path is null or blank or the file does not exist, so a missing document is
 * left out of the request instead of raising an error. The only state is the api reference, so
 * calls need no particular order.
 */
package app.merchant.upload

import app.api2.MobileServiceApi
import app.contract.params.JoinMcareParams
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import util.textPart
import java.io.File

class MerchantRegistrationApi(
    private val api: MobileServiceApi
) {

    /**
     * The wrapper names differ from the api methods they call (here getBrarerKey), so find a
     * method's behaviour by the api call, not by the wrapper name.
     */
    suspend fun fetchToken() =
        api.getBrarerKey().data

    /**
     * The storeId string is passed unchanged, and any response wrapper is dropped in favour of its
     * data.
     */
    suspend fun fetchApplicationStatus(storeId: String) =
        api.checkBizno(storeId).data

    suspend fun fetchMerchantDetail(storeId: String) =
        api.checkCardSessionKey(storeId).data

    suspend fun fetchBankInfo(storeId: String) =
        api.getEnvelopeDocuments(storeId).data

    suspend fun fetchCategories() =
        api.getAssurantBaseUrl().data

    suspend fun fetchRegions() =
        api.listRegions().data

    suspend fun fetchProfile() =
        api.listBankData().data

    suspend fun fetchAgreement(account: String) =
        api.getBizno(account).data

    suspend fun fetchDocumentStatus(storeId: String) =
        api.listConsultingGuide(storeId).data

    suspend fun fetchTerms() =
        api.getMcareCalculation().data

    suspend fun fetchOptions() =
        api.getMcareList().data

    suspend fun fetchPaymentInfo(storeId: String) =
        api.getMcareListByIdx(storeId).data

    suspend fun fetchStoreList() =
        api.getMcarePolicyList().data

    /**
     * Each JoinMcareParams field becomes one text part, passed by position in the order
     * createMcareCertificates declares. Inserting or reordering an argument here shifts every
     * later field onto the wrong parameter.
     */
    suspend fun submitApplication(params: JoinMcareParams) =
        api.createMcareCertificates(
            params.productSalesDate.textPart(),
            params.clientProductCode.textPart(),
            params.clientProductName.textPart(),
            params.manufacturerId.textPart(),
            params.manufacturerName.textPart(),
            params.model.textPart(),
            params.description.textPart(),
            params.color.textPart(),
            params.colorEng.textPart(),
            params.capacity.textPart(),
            params.carrier.textPart(),
            params.equipmentTypeId.textPart(),
            params.equipmentType.textPart(),
            params.serialNumber.textPart(),
            params.imelNumber.textPart(),
            params.equipmentSalesDate.textPart(),
            params.equipmentSalesPrice.textPart(),
            params.code.textPart(),
            params.clientReferenceNumber.textPart(),
            params.monthlyPremium.textPart(),
            params.firstName.textPart(),
            params.lastName.textPart(),
            params.dateOfBirth.textPart(),
            params.gender.textPart(),
            params.passCIfo.textPart(),
            params.address1.textPart(),
            params.address2.textPart(),
            params.address3.textPart(),
            params.city.textPart(),
            params.state.textPart(),
            params.postalCode.textPart(),
            params.homePhone.textPart(),
            params.cellPhone.textPart(),
            params.emailAddress.textPart(),
            params.mongToken.textPart()
        ).data

    /**
     * Submit full registration; document files are attached as JPEG parts when present.
     */
    suspend fun submitFullRegistration(
        storeNumber: String,
        bizno: String,
        bizname: String,
        mainService: String,
        ceo: String,
        businessType: String,
        categoryCode: String,
        info01: String,
        info02: String,
        zipcode: String,
        companyAddress: String,
        admin: String,
        contact: String,
        email: String,
        bankName: String,
        bankNumber: String,
        depositHolder: String,
        info03: String,
        info04: String,
        info05: String,
        info06: String,
        info07: String,
        info08: String,
        businessRegCertificatePath: String,
        bankbookCopyPath: String,
        personalDocument: File?,
        agreeThirdParty: File?,
        providingPersonalPath: String,
        operatingHours: String,
        deliveryTime: String,
        applicantName: String,
        applicantEmail: String
    ) = api.createEnvelopeAndRecipientView(
        storeNumber.textPart(),
        bizno.textPart(),
        bizname.textPart(),
        mainService.textPart(),
        ceo.textPart(),
        businessType.textPart(),
        categoryCode.textPart(),
        info01.textPart(),
        info02.textPart(),
        zipcode.textPart(),
        companyAddress.textPart(),
        admin.textPart(),
        contact.textPart(),
        email.textPart(),
        bankName.textPart(),
        bankNumber.textPart(),
        depositHolder.textPart(),
        info03.textPart(),
        info04.textPart(),
        info05.textPart(),
        info06.textPart(),
        info07.textPart(),
        info08.textPart(),
        filePartFromPath(businessRegCertificatePath, "image/jpeg".toMediaTypeOrNull(), "businessRegCertificate"),
        filePartFromPath(bankbookCopyPath, "image/jpeg".toMediaTypeOrNull(), "bankbookCopy"),
        filePartFromFile(personalDocument, "image/jpeg".toMediaTypeOrNull(), "personalDocument"),
        filePartFromFile(agreeThirdParty, "image/jpeg".toMediaTypeOrNull(), "agreeThirdParty"),
        filePartFromPath(providingPersonalPath, "image/jpeg".toMediaTypeOrNull(), "providingPersonal"),
        operatingHours.textPart(),
        deliveryTime.textPart(),
        applicantName.textPart(),
        applicantEmail.textPart()
    ).data

    /**
     * Used by submitFullRegistration for documents given as paths. A blank path such as "" or "
     * " returns null before any File is built, and a path to a missing file also returns null.
     * Otherwise the part uses key as its form field and the file's own name as the filename, so
     * "/tmp/a.jpg" is sent as "a.jpg". A null mediaType, which toMediaTypeOrNull gives for an
     * unparseable string, leaves the part without a content type.
     */
    private fun filePartFromPath(path: String, mediaType: MediaType?, key: String): MultipartBody.Part? {
        if (path.isBlank()) return null
        val file = File(path)
        if (!file.exists()) return null
        val requestBody = file.asRequestBody(mediaType)
        return MultipartBody.Part.createFormData(key, file.name, requestBody)
    }

    /**
     * Same rules as filePartFromPath, but for documents already held as File objects. A null File
     * or a file that does not exist yields null, so that argument is left out of the request.
     */
    private fun filePartFromFile(file: File?, mediaType: MediaType?, key: String): MultipartBody.Part? {
        if (file == null || !file.exists()) return null
        val requestBody = file.asRequestBody(mediaType)
        return MultipartBody.Part.createFormData(key, file.name, requestBody)
    }

    /**
     * Unlike the other upload methods, this passes the four nullable strings to cardPayment as
     * they are, with no multipart conversion and no file checks, so nulls reach the api unchanged.
     */
    suspend fun uploadProfileDetails(
        storeNumber: String?,
        ProofOfIMELBlockage: String?,
        PictureOfDeviceFront: String?,
        PictureOfDeviceBack: String?
    ) = api.cardPayment(
        storeNumber,
        ProofOfIMELBlockage,
        PictureOfDeviceFront,
        PictureOfDeviceBack
    ).data

    /**
     * The arguments go to insertBizno by position: contact first, then digitalVan.
     */
    suspend fun updateContact(contact: String,digitalVan: String) =
        api.insertBizno(contact, digitalVan).data

    /**
     * storeNumber is always sent as a text part, while each of the four images is optional and
     * left out when absent. The form field names are the literal strings given below, not the
     * parameter names.
     */
    suspend fun uploadDocuments(
        storeNumber: String,
        ProofOfIMELBlockage: String?,
        PictureOfDeviceFront: String?,
        PictureOfDeviceBack: String?,
        ProofOfPurchase: String?
    ) = api.uploadElitaFiles(
        storeNumber.textPart(),
        optionalFilePart(ProofOfIMELBlockage, "ProofofIMElBlockage"),
        optionalFilePart(PictureOfDeviceFront, "PictureOfDeviceFront"),
        optionalFilePart(PictureOfDeviceBack, "PictureOfDeviceBack"),
        optionalFilePart(ProofOfPurchase, "ProofOfPurchase")
    ).data

    /* =========================================================
       MULTIPART HELPERS
    ========================================================= */

    private fun optionalFilePart(
        filePath: String?,
        fieldName: String
    ): MultipartBody.Part? {
        // isNullOrBlank rejects both null and whitespace-only paths. After this check the compiler
        // treats filePath as non-null, so File(filePath) compiles.
        if (filePath.isNullOrBlank()) return null

        val file = File(filePath)
        // A path to a file that does not exist yields null, which leaves that field out instead of
        // failing the upload.
        if (!file.exists()) return null

        val requestBody = file.asRequestBody("image/*".toMediaTypeOrNull())

        return MultipartBody.Part.createFormData(
            name = fieldName,
            filename = file.name,
            body = requestBody
        )
    }
}
