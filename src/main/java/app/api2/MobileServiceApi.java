/*
 * Declares the HTTP endpoints of the app's backend for a Retrofit client, which builds the working
 * implementation from the annotations at runtime. Nearly every method is a Kotlin suspend function
 * seen from Java: the trailing Continuation parameter and the Object return type carry the
 * coroutine. Each of these yields an ApiResponse wrapping a typed body. Only
 * getMcareListByIdxCall, getMobileDetailCall and listSelectDiscountCards return a plain Call for
 * callback use instead. Requests are form-encoded POSTs, multipart uploads, or GETs with no
 * parameters, and the interface keeps no state, so calls may be made in any order.
 */
package app.api2;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import mcare.response.AssurantBaseUrlResponse;
import mcare.response.BankDataListResponse;
import mcare.response.BearerKeyResponse;
import mcare.response.BizNoResponse;
import mcare.response.ModeCardPaymentResponse;
import mcare.response.CardSessionKeyResponse;
import mcare.response.Carrier;
import mcare.response.ConsultingGuideResponse;
import mcare.response.ErrorDialog;
import mcare.response.McareCertificateResponse;
import mcare.response.McarePolicyListResponse;
import mcare.response.SaveBizNoResponse;
import mcare.response.UploadFileElitaResponse;

import mcare.McareListResponse;

import mobile.DeviceType;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import sjw.core.monkeysphone.data.network.retrofit.ApiResponse;

/**
 * Holds no fields or defaults; every behaviour comes from the Retrofit annotations. Relative paths
 * resolve against the client's base URL. The few paths that begin with a slash resolve from the
 * host root instead, dropping any path part of the base URL.
 */
public interface MobileServiceApi {

    /**
     * Each map entry becomes one form field in the url-encoded body. Retrofit throws
     * IllegalArgumentException before sending if the map holds a null key or null value, so
     * callers must leave such entries out rather than set them to null.
     */
    @FormUrlEncoded
    @POST("_app/ObvaviaConsultJoin/modeAddConsultData")
    Object addConsultData(
            @FieldMap Map<String, String> options,
            Continuation<? super ApiResponse<eanseconsult.AddConsultDataResponse>> continuation
    );

    /**
     * A GET with no query parameters, so the request is fixed and only the server decides what
     * comes back. The Object return is the compiled form of a suspend function and may be the
     * coroutine suspension marker rather than a result.
     */
    @GET("_app/ObvaviaImages/modeObvaviaDetailImageData")
    Object getObvaviaDetailImageData(
            Continuation<? super ApiResponse<eanseimage.ObvaviaDetailImageResponse>> continuation
    );

    /**
     * A POST with no form or body parameters, for which Retrofit sends an empty request body. The
     * method name is spelled as it stands, while the body type is BearerKeyResponse.
     */
    @POST("_app/Mcare/modeGetBrarerKey")
    Object getBrarerKey(
            Continuation<? super ApiResponse<BearerKeyResponse>> continuation
    );

    /**
     * Same shape as getBrarerKey: an empty POST body, with the answer carried in
     * AssurantBaseUrlResponse.
     */
    @POST("_app/Mcare/modeGetAssurantBaseUrl")
    Object getAssurantBaseUrl(
            Continuation<? super ApiResponse<AssurantBaseUrlResponse>> continuation
    );

    @FormUrlEncoded
    @POST("_app/Mcare/modeCheckBizno")
    Object checkBizno(
            @Field("bizno") String bizno,
            Continuation<? super ApiResponse<app.partner.CheckApplyStore>> continuation
    );

    /**
     * The form keys on the wire are m_idx and bizno, taken from the annotations. The Java
     * parameter names do not affect them, and the field order in the body follows the parameter
     * order.
     */
    @FormUrlEncoded
    @POST("_app/Mcare/modeInsertBizno")
    Object insertBizno(
            @Field("m_idx") String memberIdx,
            @Field("bizno") String bizno,
            Continuation<? super ApiResponse<SaveBizNoResponse>> continuation
    );

    /**
     * Sends only the member key m_idx and reads the stored number back as a BizNoResponse.
     */
    @FormUrlEncoded
    @POST("_app/Mcare/modeGetBizno")
    Object getBizno(
            @Field("m_idx") String memberIdx,
            Continuation<? super ApiResponse<BizNoResponse>> continuation
    );

    /**
     * The form key here is bizNo, while the neighbouring Mcare calls send bizno; the annotation
     * string is sent exactly as written. The body stays an unparsed ResponseBody, so the caller
     * chooses how to read the returned bytes.
     */
    @FormUrlEncoded
    @POST("_app/Mcare/modeGetEnvelopeDocuments")
    Object getEnvelopeDocuments(
            @Field("bizNo") String bizNo,
            Continuation<? super ApiResponse<? extends ResponseBody>> continuation
    );

    /**
     * Builds one multipart request. Each text value is a RequestBody part whose name comes from
     * its annotation, so the parameters named basic* go out as branch*, representName,
     * contractDate* and so on. The five file parameters are MultipartBody.Part values with no
     * annotation name, so each must already carry its own form name and filename. Retrofit skips a
     * null part, so an absent file simply drops out of the request. The reply is an ErrorDialog.
     */
    @Multipart
    @POST("_app/Mcare/createEnvelopeAndRecipientView")
    Object createEnvelopeAndRecipientView(
            @Part("returnUrl") RequestBody returnUrl,
            @Part("email") RequestBody email,
            @Part("userName") RequestBody userName,
            @Part("clientUserId") RequestBody clientUserId,

            @Part("branchName") RequestBody basicName,
            @Part("branchRegion") RequestBody basicRegion,
            @Part("branchCity") RequestBody basicCity,
            @Part("branchAddressFullText") RequestBody basicAddressFullText,
            @Part("branchAddress1") RequestBody basicAddress1,
            @Part("branchAddress2") RequestBody basicAddress2,
            @Part("branchAddress3") RequestBody basicAddress3,
            @Part("branchPostcode") RequestBody basicPostcode,
            @Part("representName") RequestBody basicRepresentName,
            @Part("representBirth") RequestBody basicRepresentBirth,
            @Part("representGender") RequestBody basicRepresentGender,
            @Part("contractDateYear") RequestBody basicContractDateYear,
            @Part("contractDateMonth") RequestBody basicContractDateMonth,
            @Part("contractDateDay") RequestBody basicContractDateDay,
            @Part("branchBizNo") RequestBody basicBizNo,
            @Part("branchEstablishDate") RequestBody basicEstablishDate,
            @Part("branchPhone") RequestBody branchPhone,
            @Part("branchEmail") RequestBody branchEmail,
            @Part("signDate") RequestBody signDate,

            @Part MultipartBody.Part businessLicense,
            @Part MultipartBody.Part proofBusinessEstablishment,
            @Part MultipartBody.Part businessRegistrationCertificate,
            @Part MultipartBody.Part idCardReverse,
            @Part MultipartBody.Part idCardFront,
            @Part("bankCode") RequestBody bankCode,
            @Part("bankAccountNumber") RequestBody bankAccountNumber,
            @Part("bankAccountHolderName") RequestBody bankAccountHolderName,
            @Part("niceConnInfo") RequestBody niceConnInfo,
            Continuation<? super ApiResponse<ErrorDialog>> continuation
    );

    /**
     * Parameterless POST with an empty body, returning the full McareListResponse.
     */
    @POST("_app/McareIns/modeGetMcareList")
    Object getMcareList(
            Continuation<? super ApiResponse<McareListResponse>> continuation
    );

    /**
     * Parameterless POST; the policy list comes back as McarePolicyListResponse.
     */
    @POST("_app/McareIns/modeGetMcarePolicyList")
    Object getMcarePolicyList(
            Continuation<? super ApiResponse<McarePolicyListResponse>> continuation
    );

    /**
     * Same McareListResponse type as getMcareList, narrowed by the PS_idx form field, which is
     * bound to the parameter named idx.
     */
    @FormUrlEncoded
    @POST("_app/McareIns/modeGetMcareListbyIdx")
    Object getMcareListByIdx(
            @Field("PS_idx") String idx,
            Continuation<? super ApiResponse<McareListResponse>> continuation
    );

    /**
     * Callback form of getMcareListByIdx for code outside coroutines. The body arrives as
     * McareListResponse itself. HTTP errors surface through Response or onFailure, not ApiResponse.
     */
    @FormUrlEncoded
    @POST("_app/McareIns/modeGetMcareListbyIdx")
    Call<McareListResponse> getMcareListByIdxCall(
            @Field("PS_idx") String idx
    );


    /**
     * Parameterless POST whose body is parsed as a Carrier object, so no input values reach the
     * calculation from this call.
     */
    @POST("_app/McareIns/modeGetMcareCalculation")
    Object getMcareCalculation(
            Continuation<? super ApiResponse<Carrier>> continuation
    );

    /**
     * The single type field picks which guide set is returned; a null type is omitted from the
     * body.
     */
    @FormUrlEncoded
    @POST("_app/McareGuide/modeListConsultingGuide")
    Object listConsultingGuide(
            @Field("type") String type,
            Continuation<? super ApiResponse<ConsultingGuideResponse>> continuation
    );

    /**
     * The regions a store can be in, for the merchant registration form.
     */
    @POST("_app/Mcare/modeListRegions")
    Object listRegions(
            Continuation<? super ApiResponse<List<String>>> continuation
    );

    /**
     * Parameterless POST returning the bank list as BankDataListResponse.
     */
    @POST("_app/BankCode/modeBankDataList")
    Object listBankData(
            Continuation<? super ApiResponse<BankDataListResponse>> continuation
    );

    /**
     * The parameter arcAlsToken is sent under the form key token.
     */
    @FormUrlEncoded
    @POST("_app/McareEnrollment/checkCardSessionKey")
    Object checkCardSessionKey(
            @Field("token") String arcAlsToken,
            Continuation<? super ApiResponse<CardSessionKeyResponse>> continuation
    );

    /**
     * Sends four form fields, and a null one is left out of the body instead of being sent empty.
     * clientProductCode is also a part name in createMcareCertificates, so callers can pass the
     * same value to both calls.
     */
    @FormUrlEncoded
    @POST("_app/McareEnrollment/modeCardPayment")
    Object cardPayment(
            @Field("firstName") String firstName,
            @Field("lastName") String lastName,
            @Field("cellPhone") String cellPhone,
            @Field("clientProductCode") String clientProductCode,
            Continuation<? super ApiResponse<ModeCardPaymentResponse>> continuation
    );

    /**
     * Map entries become form fields as in addConsultData, and null keys or values throw before
     * sending.
     */
    @FormUrlEncoded
    @POST("_app/analyticeSaleTelecom/modeAnalyticeTelecom")
    Object analyzeTelecom(
            @FieldMap Map<String, String> options,
            Continuation<? super ApiResponse<analytics.TelecomAnalyticsResponse>> continuation
    );

    /**
     * Differs from analyzeTelecom only by the path ending in All; both share the option map
     * contract and parse the same TelecomAnalyticsResponse.
     */
    @FormUrlEncoded
    @POST("_app/analyticeSaleTelecom/modeAnalyticeTelecomAll")
    Object analyzeTelecomAll(
            @FieldMap Map<String, String> options,
            Continuation<? super ApiResponse<analytics.TelecomAnalyticsResponse>> continuation
    );

    /**
     * ds_data_1 carries the whole storage payload here, while listStorageData uses the same key
     * for a category. The meaning of the key depends on the endpoint, not on its name.
     */
    @FormUrlEncoded
    @POST("_app/consultingStorage/modeReplaceListStorage")
    Object replaceStorageList(
            @Field("ds_m_idx") String memberIdx,
            @Field("ds_data_1") String storageData,
            Continuation<? super ApiResponse<storage.ReplaceStorageResponse>> continuation
    );

    /**
     * The int page goes out as its decimal text under start_num. For example, page 2 sends
     * start_num=2, and whether that counts items or pages is up to the server. ds_data_1 and
     * ds_data_2 carry category and keyword.
     */
    @FormUrlEncoded
    @POST("_app/consultingStorage/modeListStorage")
    Object listStorageData(
            @Field("ds_m_idx") String memberIdx,
            @Field("start_num") int page,
            @Field("ds_data_1") String category,
            @Field("ds_data_2") String keyword,
            Continuation<? super ApiResponse<storage.StorageListResponse>> continuation
    );

    /**
     * The indices travel as one string under ds_idx_arr, so the caller must already have joined
     * them in the form the server reads.
     */
    @FormUrlEncoded
    @POST("_app/consultingStorage/modeDeleteConsultingData")
    Object deleteConsultingStorage(
            @Field("ds_m_idx") String memberIdx,
            @Field("ds_idx_arr") String dsIndexArr,
            Continuation<? super ApiResponse<storage.DeleteStorageResponse>> continuation
    );

    /**
     * Sends only ds_m_idx, so the removal scope is every stored entry for that member key.
     */
    @FormUrlEncoded
    @POST("_app/consultingStorage/modeDeleteAllConsultingData")
    Object deleteAllConsultingStorage(
            @Field("ds_m_idx") String memberIdx,
            Continuation<? super ApiResponse<storage.DeleteAllStorageResponse>> continuation
    );

    /**
     * Mirrors listStorageData under the consultingStorage_cable path, with every key prefixed cb_
     * instead of ds_. Here too start_num is the int page rendered as text.
     */
    @FormUrlEncoded
    @POST("_app/consultingStorage_cable/modeListStorage")
    Object listCableStorage(
            @Field("cb_m_idx") String memberIdx,
            @Field("start_num") int page,
            @Field("cb_data_1") String category,
            @Field("cb_data_2") String keyword,
            Continuation<? super ApiResponse<cablestorage.CableStorageListResponse>> continuation
    );

    /**
     * Cable counterpart of replaceStorageList; cb_data_1 holds the payload.
     */
    @FormUrlEncoded
    @POST("_app/consultingStorage_cable/modeReplaceListStorage")
    Object replaceCableStorageList(
            @Field("cb_m_idx") String memberIdx,
            @Field("cb_data_1") String storageData,
            Continuation<? super ApiResponse<cablestorage.ReplaceCableStorageResponse>> continuation
    );

    /**
     * cb_idx_arr is a single pre-joined string, as ds_idx_arr is for deleteConsultingStorage.
     */
    @FormUrlEncoded
    @POST("_app/consultingStorage_cable/modeDeleteConsultingData")
    Object deleteCableConsultingData(
            @Field("cb_m_idx") String memberIdx,
            @Field("cb_idx_arr") String cbIdxArr,
            Continuation<? super ApiResponse<cablestorage.DeleteCableStorageResponse>> continuation
    );

    /**
     * Keyed only by cb_m_idx, matching deleteAllConsultingStorage for the cable storage.
     */
    @FormUrlEncoded
    @POST("_app/consultingStorage_cable/modeDeleteAllConsultingData")
    Object deleteAllConsultingCable(
            @Field("cb_m_idx") String memberIdx,
            Continuation<? super ApiResponse<cablestorage.DeleteAllCableStorageResponse>> continuation
    );

    /**
     * Identifies the writer by m_id, not the m_idx used by most member calls, plus separate EQ_
     * fields for writer name, title and content.
     */
    @FormUrlEncoded
    @POST("_app/ObvaviaQna/modeAddQnaData")
    Object addQnaData(
            @Field("m_id") String id,
            @Field("EQ_writer") String writer,
            @Field("EQ_title") String title,
            @Field("EQ_content") String content,
            Continuation<? super ApiResponse<qna.AddQnaResponse>> continuation
    );

    /**
     * Both paging values are ints sent as text. For example, page=1 with per_page=20 sends those
     * two strings, and kind and keyword narrow the list.
     */
    @FormUrlEncoded
    @POST("_app/ObvaviaQna/modeListQnaData")
    Object listQnaData(
            @Field("page") int page,
            @Field("per_page") int perPage,
            @Field("kind") String kind,
            @Field("keyword") String keyword,
            Continuation<? super ApiResponse<qna.QnaListResponse>> continuation
    );

    /**
     * EQ_idx is an int parameter, unlike most index keys in this interface, which are Strings.
     */
    @FormUrlEncoded
    @POST("_app/ObvaviaQna/modeDetailQnaData")
    Object getQnaDetail(
            @Field("EQ_idx") int idx,
            Continuation<? super ApiResponse<qna.QnaDetailResponse>> continuation
    );

    /**
     * Uses the same int EQ_idx key as getQnaDetail, so an index read from a detail response can be
     * passed straight through.
     */
    @FormUrlEncoded
    @POST("_app/ObvaviaQna/modeDeleteQnaData")
    Object deleteQna(
            @Field("EQ_idx") int idx,
            Continuation<? super ApiResponse<qna.DeleteQnaResponse>> continuation
    );

    /**
     * Parameterless GET returning FreqQnaListResponse.
     */
    @GET("_app/ObvaviaQna/modeListFreqData")
    Object listFreqQnaData(
            Continuation<? super ApiResponse<qnafreq.FreqQnaListResponse>> continuation
    );

    /**
     * Parameterless GET for the terms list used by the join flow types in eansejoin.
     */
    @GET("_app/ObvaviaTerms/modeListTermsData")
    Object listTermsData(
            Continuation<? super ApiResponse<eansejoin.TermsListResponse>> continuation
    );

    /**
     * Sends the candidate id under E_m_id.
     */
    @FormUrlEncoded
    @POST("_app/ObvaviaConsultJoin/modeCheckJoinData")
    Object checkObvaviaJoinData(
            @Field("E_m_id") String id,
            Continuation<? super ApiResponse<eansejoin.CheckJoinDataResponse>> continuation
    );

    /**
     * Each list element becomes its own part in order. The part names and content come entirely
     * from the caller-built MultipartBody.Part objects, so this signature fixes no field names.
     */
    @Multipart
    @POST("_app/ObvaviaConsultJoin/modeAddJoinData")
    Object addJoinData(
            @Part List<MultipartBody.Part> data,
            Continuation<? super ApiResponse<eansejoin.AddJoinDataResponse>> continuation
    );

    /**
     * The leading slash makes this GET resolve from the host root, so any path segment in the
     * client's base URL is not included.
     */
    @GET("/_app/appPreviewData/modeListAppPreviewData_new")
    Object listAppPreviewData(
            Continuation<? super ApiResponse<preview.AppPreviewResponse>> continuation
    );

    /**
     * Looks up by the phone value sent under m_hp.
     */
    @FormUrlEncoded
    @POST("_app/member/modeFindID")
    Object findId(
            @Field("m_hp") String phone,
            Continuation<? super ApiResponse<member.FindIdResponse>> continuation
    );

    /**
     * Root-absolute path like listAppPreviewData, and a field map that must contain no null keys
     * or values.
     */
    @FormUrlEncoded
    @POST("/_app/member/modeFindPassword")
    Object findPassword(
            @FieldMap Map<String, String> data,
            Continuation<? super ApiResponse<member.FindPasswordResponse>> continuation
    );

    @FormUrlEncoded
    @POST("_app/customer/modeWriteInquiry")
    Object writeInquiry(
            @FieldMap Map<String, String> options,
            Continuation<? super ApiResponse<customer.WriteInquiryResponse>> continuation
    );

    /**
     * Parameterless POST, so the body sent is empty.
     */
    @POST("_app/FaQuestion/modeListFaQuestion")
    Object listFaQuestions(
            Continuation<? super ApiResponse<customer.FaQuestionListResponse>> continuation
    );

    /**
     * Hits modeListMobile_trend with the given option map.
     */
    @FormUrlEncoded
    @POST("_app/mobile/modeListMobile_trend")
    Object listMobileTrend(
            @FieldMap Map<String, String> options,
            Continuation<? super ApiResponse<mobile.MobileTrendResponse>> continuation
    );

    /**
     * Sends exactly the same request as listMobileTrend, with the same path, encoding and result
     * type; only the method name differs.
     */
    @FormUrlEncoded
    @POST("_app/mobile/modeListMobile_trend")
    Object listMobileTrendSecond(
            @FieldMap Map<String, String> options,
            Continuation<? super ApiResponse<mobile.MobileTrendResponse>> continuation
    );

    /**
     * tk_idx and PS_idx come from the parameters telecomIdx and modelIdx.
     */
    @FormUrlEncoded
    @POST("_app/mobile/modeListMobileEvent")
    Object listMobileEvents(
            @Field("tk_idx") String telecomIdx,
            @Field("PS_idx") String modelIdx,
            Continuation<? super ApiResponse<mobile.MobileEventListResponse>> continuation
    );

    @FormUrlEncoded
    @POST("_app/mobile/modeDetailData")
    Object getMobileDetail(
            @FieldMap Map<String, String> options,
            Continuation<? super ApiResponse<dto.ApiPayload>> continuation
    );

    /**
     * Callback form of getMobileDetail. It returns ApiPayload itself, not ApiResponse.
     */
    @FormUrlEncoded
    @POST("_app/mobile/modeDetailData")
    Call<dto.ApiPayload> getMobileDetailCall(
            @FieldMap Map<String, String> options
    );

    /**
     * The event is chosen by PE_idx, sent from the parameter idx.
     */
    @FormUrlEncoded
    @POST("_app/mobile/modeDetailMobileEvent")
    Object getMobileEventDetail(
            @Field("PE_idx") String idx,
            Continuation<? super ApiResponse<mobile.MobileEventDetailResponse>> continuation
    );

    /**
     * showAllMaker is a String, so the caller chooses the exact text flag the server compares.
     */
    @FormUrlEncoded
    @POST("_app/mobile/modeListMobileMaker")
    Object listMobileMakers(
            @Field("tk_idx") String telecomIdx,
            @Field("showAllMaker") String showAll,
            Continuation<? super ApiResponse<mobile.MakerListResponse>> continuation
    );

    /**
     * Same showAllMaker flag and MakerListResponse type as listMobileMakers, but under the
     * phoneSpec path and without tk_idx.
     */
    @FormUrlEncoded
    @POST("_app/phoneSpec/modeListPhoneMaker")
    Object listPhoneMakers(
            @Field("showAllMaker") String showAll,
            Continuation<? super ApiResponse<mobile.MakerListResponse>> continuation
    );

    /**
     * Parameterless GET for the word list used by the ChulGongHistory calls.
     */
    @GET("_app/ChulGongHistory/modeGongsiWordsData")
    Object getGongsiWords(
            Continuation<? super ApiResponse<gongsi.GongsiWordsResponse>> continuation
    );

    /**
     * The date is sent as an already formatted string under chGhDate; no conversion happens here.
     */
    @FormUrlEncoded
    @POST("_app/ChulGongHistory/modeChulGongEntireList")
    Object listChulGongEntire(
            @Field("chGhDate") String date,
            Continuation<? super ApiResponse<chulgong.ChulGongListResponse>> continuation
    );

    /**
     * Option-map query on the same ChulGongHistory service, returning the same
     * ChulGongListResponse as listChulGongEntire.
     */
    @FormUrlEncoded
    @POST("_app/ChulGongHistory/modeChulGongListSelectData")
    Object listChulGongSelectData(
            @FieldMap Map<String, String> options,
            Continuation<? super ApiResponse<chulgong.ChulGongListResponse>> continuation
    );

    /**
     * Detail query whose keys are all supplied in the map.
     */
    @FormUrlEncoded
    @POST("_app/ChulGongHistory/modeChulGongDtls")
    Object getChulGongDetails(
            @FieldMap Map<String, String> options,
            Continuation<? super ApiResponse<chulgong.ChulGongDetailResponse>> continuation
    );

    /**
     * Partial list query returning ChulGongPartResponse.
     */
    @FormUrlEncoded
    @POST("_app/ChulGongHistory/modeChulGongEntireList_part")
    Object listChulGongEntirePart(
            @FieldMap Map<String, String> options,
            Continuation<? super ApiResponse<chulgong.ChulGongPartResponse>> continuation
    );

    /**
     * Sends the same request as listChulGongEntirePart; only the method name differs.
     */
    @FormUrlEncoded
    @POST("_app/ChulGongHistory/modeChulGongEntireList_part")
    Object listChulGongEntirePartSecond(
            @FieldMap Map<String, String> options,
            Continuation<? super ApiResponse<chulgong.ChulGongPartResponse>> continuation
    );

    /**
     * A third method for the same modeChulGongEntireList_part request, identical in path, encoding
     * and result type.
     */
    @FormUrlEncoded
    @POST("_app/ChulGongHistory/modeChulGongEntireList_part")
    Object listChulGongEntirePartThird(
            @FieldMap Map<String, String> options,
            Continuation<? super ApiResponse<chulgong.ChulGongPartResponse>> continuation
    );

    /**
     * Lists by member key fn_memberIdx and serviceType.
     */
    @FormUrlEncoded
    @POST("_app/bookMarker/modeListBookMarker")
    Object listBookMarkers(
            @Field("fn_memberIdx") String memberIdx,
            @Field("serviceType") String type,
            Continuation<? super ApiResponse<mobile.BookMarkerListResponse>> continuation
    );

    /**
     * Uses the same fn_memberIdx and serviceType keys as listBookMarkers, plus productIdx. The
     * reply body is parsed as DeviceType.
     */
    @FormUrlEncoded
    @POST("_app/bookMarker/modeSaveBookMarker")
    Object saveBookMarker(
            @Field("fn_memberIdx") String memberIdx,
            @Field("serviceType") String type,
            @Field("productIdx") String productIdx,
            Continuation<? super ApiResponse<DeviceType>> continuation
    );

    /**
     * Same three fields as saveBookMarker, but the path starts with a slash, so it resolves from
     * the host root rather than under the base URL path.
     */
    @FormUrlEncoded
    @POST("/_app/bookMarker/modeDeleteBookMarker")
    Object deleteBookMarker(
            @Field("fn_memberIdx") String memberIdx,
            @Field("serviceType") String type,
            @Field("productIdx") String productIdx,
            Continuation<? super ApiResponse<DeviceType>> continuation
    );

    /**
     * tk_idx is sent from the parameter named idx.
     */
    @FormUrlEncoded
    @POST("_app/BannerManagerMobile/modeBannerByIdx")
    Object getBannerByIdx(
            @Field("tk_idx") String idx,
            Continuation<? super ApiResponse<banner.BannerResponse>> continuation
    );

    /**
     * Same tk_idx input as getBannerByIdx, returning BannerImageResponse.
     */
    @FormUrlEncoded
    @POST("_app/BannerManagerMobile/modeBannerImg")
    Object getBannerImage(
            @Field("tk_idx") String idx,
            Continuation<? super ApiResponse<banner.BannerImageResponse>> continuation
    );

    /**
     * Sends tk_idx together with the banner title.
     */
    @FormUrlEncoded
    @POST("_app/BannerManagerMobile/modeBannerAddCnt")
    Object addBannerCount(
            @Field("tk_idx") String idx,
            @Field("title") String title,
            Continuation<? super ApiResponse<banner.BannerCountResponse>> continuation
    );

    /**
     * Parameterless GET; the guide content is fixed by the server.
     */
    @GET("_app/PopupGuide_etc_Guide/modeListEtcGuide_new")
    Object getEtcGuide(
            Continuation<? super ApiResponse<guide.EtcGuideResponse>> continuation
    );

    /**
     * Parameterless POST, sending an empty body.
     */
    @POST("_app/ServerTime/modeGetTime")
    Object getServerTime(
            Continuation<? super ApiResponse<servertime.ServerTimeResponse>> continuation
    );

    /**
     * Parameterless GET returning AppShowGuideResponse.
     */
    @GET("_app/PopupGuide_appShow/modeAppshow")
    Object getAppShowGuide(
            Continuation<? super ApiResponse<guide.AppShowGuideResponse>> continuation
    );

    /**
     * Parameterless GET; the path spells Tranmission as written.
     */
    @GET("_app/popupGuide_transmission/modeListTranmissionGuide_new")
    Object getTransmissionGuide(
            Continuation<? super ApiResponse<guide.TransmissionGuideResponse>> continuation
    );

    /**
     * Parameterless GET returning ServiceJoinGuideResponse.
     */
    @GET("_app/PopupGuide_serviceJoin/modeListServiceJoinGuide_new")
    Object getServiceJoinGuide(
            Continuation<? super ApiResponse<guide.ServiceJoinGuideResponse>> continuation
    );

    /**
     * Spec list filters come entirely from the option map.
     */
    @FormUrlEncoded
    @POST("_app/PhoneSpec/modeListMobileSpec")
    Object listMobileSpecs(
            @FieldMap Map<String, String> options,
            Continuation<? super ApiResponse<mobile.MobileSpecListResponse>> continuation
    );

    /**
     * The result type is CardListResponse from app.card.api, the same type listSelectDiscountCards
     * returns.
     */
    @FormUrlEncoded
    @POST("_app/CardList/modeCardList")
    Object listCardList(
            @FieldMap Map<String, String> options,
            Continuation<? super ApiResponse<app.card.api.CardListResponse>> continuation
    );

    /**
     * Keyed only by m_idx.
     */
    @FormUrlEncoded
    @POST("_app/DiscountCardBookMarker/modeListData")
    Object listDiscountCardBookMarks(
            @Field("m_idx") String memberIdx,
            Continuation<? super ApiResponse<discountcard.DiscountBookMarkListResponse>> continuation
    );

    /**
     * One endpoint both deletes and saves. Which happens depends on the map contents, which this
     * interface does not constrain.
     */
    @FormUrlEncoded
    @POST("_app/discountCardBookMarker/modeDeleteOrSaveData")
    Object deleteOrSaveDiscountBookMark(
            @FieldMap Map<String, String> options,
            Continuation<? super ApiResponse<discountcard.DiscountBookMarkResponse>> continuation
    );

    /**
     * The card is selected by dcd_idx.
     */
    @FormUrlEncoded
    @POST("_app/discountCard/modeDetailData")
    Object getDiscountCardDetail(
            @Field("dcd_idx") String idx,
            Continuation<? super ApiResponse<discountcard.DiscountCardDetailResponse>> continuation
    );

    /**
     * Option-map list query returning DiscountCardListResponse.
     */
    @FormUrlEncoded
    @POST("_app/discountCard/modeListDiscountCard")
    Object listDiscountCards(
            @FieldMap Map<String, String> options,
            Continuation<? super ApiResponse<discountcard.DiscountCardListResponse>> continuation
    );

    /**
     * Callback form. It returns CardListResponse itself, not ApiResponse.
     */
    @FormUrlEncoded
    @POST("_app/discountCard/modeListSelectDiscountCard")
    Call<app.card.api.CardListResponse> listSelectDiscountCards(
            @FieldMap Map<String, String> options
    );

    /**
     * Each month value is paired with a position field, so the installment pair and the contract
     * pair are saved together with member and carrier keys. Any null one is omitted.
     */
    @FormUrlEncoded
    @POST("_app/MobileCustomSetup/modeSaveDataSetup")
    Object saveCustomSetupData(
            @Field("MCS_m_idx") String memberIdx,
            @Field("MCS_tk_idx") String telecomIdx,
            @Field("MCS_installment_month") String installMonth,
            @Field("MCS_installment_month_position") String installPosition,
            @Field("MCS_contract_month") String contractMonth,
            @Field("MCS_contract_month_position") String contractPosition,
            Continuation<? super ApiResponse<customsetup.SaveSetupResponse>> continuation
    );

    /**
     * Reads every saved setup for MCS_m_idx.
     */
    @FormUrlEncoded
    @POST("_app/MobileCustomSetup/modeListDataSetup")
    Object listCustomSetupData(
            @Field("MCS_m_idx") String memberIdx,
            Continuation<? super ApiResponse<customsetup.SetupListResponse>> continuation
    );

    /**
     * The parameter order is carrier then member, the reverse of saveCustomSetupData; the keys
     * stay correct because each one comes from its annotation.
     */
    @FormUrlEncoded
    @POST("_app/MobileCustomSetup/modeListDataSetupOnce")
    Object listSetupOnce(
            @Field("MCS_tk_idx") String telecomIdx,
            @Field("MCS_m_idx") String memberIdx,
            Continuation<? super ApiResponse<customsetup.SetupOnceResponse>> continuation
    );

    /**
     * Option-map query returning DataPlanOnceResponse.
     */
    @FormUrlEncoded
    @POST("_app/mobileCustomDataPlan/modeListDataPlanOnce")
    Object listDataPlanOnce(
            @FieldMap Map<String, String> options,
            Continuation<? super ApiResponse<dataplan.DataPlanOnceResponse>> continuation
    );

    /**
     * Root-absolute path; the reset string is passed through as given.
     */
    @FormUrlEncoded
    @POST("/_app/CustomNoteSet/modeListDataNote")
    Object listNoteData(
            @Field("CDN_m_idx") String memberIdx,
            @Field("reset") String reset,
            Continuation<? super ApiResponse<customnote.NoteListResponse>> continuation
    );

    /**
     * Also root-absolute. notice_datalist carries the note list as one caller-encoded string.
     */
    @FormUrlEncoded
    @POST("/_app/CustomNoteSet/modeSaveDataNote")
    Object saveCustomNoteData(
            @Field("CDN_m_idx") String memberIdx,
            @Field("reset") String reset,
            @Field("noticeType") String noticeType,
            @Field("notice_datalist") String noticeDataList,
            Continuation<? super ApiResponse<customnote.SaveNoteResponse>> continuation
    );

    @FormUrlEncoded
    @POST("_app/loginCode/modeEditLoginCode")
    Object editLoginCode(
            @FieldMap Map<String, String> options,
            Continuation<? super ApiResponse<logincode.EditLoginCodeResponse>> continuation
    );

    /**
     * Looks up the plan by carrier key and model name.
     */
    @FormUrlEncoded
    @POST("_app/plan/modeDetailData_mobile")
    Object getPlanDetailMobile(
            @Field("tk_idx") String telecomIdx,
            @Field("md_model") String model,
            Continuation<? super ApiResponse<plan.PlanDetailResponse>> continuation
    );

    /**
     * The parameter named modelIdx is sent under mk_idx, not a model key.
     */
    @FormUrlEncoded
    @POST("_app/PhoneSeries/modeListPhoneSeries")
    Object listPhoneSeries(
            @Field("mk_idx") String modelIdx,
            @Field("tk_idx") String telecomIdx,
            Continuation<? super ApiResponse<mobile.PhoneSeriesResponse>> continuation
    );

    /**
     * This path starts with PopupDaemyeong in capitals, while the category call uses
     * popupDaemyeong; each path is sent exactly as written.
     */
    @FormUrlEncoded
    @POST("_app/PopupDaemyeong/modeDetailData")
    Object getPopupDaemyeongDetail(
            @Field("dg_idx") String idx,
            Continuation<? super ApiResponse<daemyeong.DaemyeongDetailResponse>> continuation
    );

    /**
     * Category query driven by the option map.
     */
    @FormUrlEncoded
    @POST("_app/popupDaemyeong/modeListCategory")
    Object listPopupDaemyeongCategory(
            @FieldMap Map<String, String> options,
            Continuation<? super ApiResponse<daemyeong.DaemyeongCategoryResponse>> continuation
    );

    /**
     * Needs both the carrier key and the category index PDN_pdnc_idx.
     */
    @FormUrlEncoded
    @POST("_app/PopupDualNumber/modeDetailData")
    Object getDualNumberDetail(
            @Field("PDN_tk_idx") String telecomIdx,
            @Field("PDN_pdnc_idx") String idx,
            Continuation<? super ApiResponse<dualnumber.DualNumberDetailResponse>> continuation
    );

    /**
     * Category list filtered by carrier only.
     */
    @FormUrlEncoded
    @POST("_app/PopupDualNumber/modeListCategory")
    Object listDualNumberCategory(
            @Field("PDN_tk_idx") String telecomIdx,
            Continuation<? super ApiResponse<dualnumber.DualNumberCategoryResponse>> continuation
    );

    /**
     * The parameter named idx is sent as the category key PIPD_category.
     */
    @FormUrlEncoded
    @POST("_app/PopupInstallmentPenalty/modeListInstallmentPenalty")
    Object listInstallmentPenalty(
            @Field("PIPD_category") String idx,
            Continuation<? super ApiResponse<installmentpenalty.InstallmentPenaltyListResponse>> continuation
    );

    /**
     * Parameterless POST for the penalty categories.
     */
    @POST("_app/PopupInstallmentPenalty/modeListCategory")
    Object listInstallmentPenaltyCategory(
            Continuation<? super ApiResponse<installmentpenalty.InstallmentPenaltyCategoryResponse>> continuation
    );

    /**
     * Detail query built from the option map.
     */
    @FormUrlEncoded
    @POST("_app/popupMore/modeDetailData")
    Object getPopupMoreDetail(
            @FieldMap Map<String, String> options,
            Continuation<? super ApiResponse<popupmore.PopupMoreDetailResponse>> continuation
    );

    /**
     * Category query built from the option map, under the same popupMore service.
     */
    @FormUrlEncoded
    @POST("_app/popupMore/modeListCategory")
    Object listPopupMoreCategory(
            @FieldMap Map<String, String> options,
            Continuation<? super ApiResponse<popupmore.PopupMoreCategoryResponse>> continuation
    );

    /**
     * Parameterless POST, sending an empty body.
     */
    @POST("_app/popupPrintHelp/modeListCategory")
    Object listPrintHelpCategory(
            Continuation<? super ApiResponse<printhelp.PrintHelpCategoryResponse>> continuation
    );

    /**
     * ui_category selects which help entries come back.
     */
    @FormUrlEncoded
    @POST("_app/popupPrintHelp/modeListPrintHelp")
    Object listPrintHelp(
            @Field("ui_category") String category,
            Continuation<? super ApiResponse<printhelp.PrintHelpListResponse>> continuation
    );

    /**
     * Filtered by carrier key only.
     */
    @FormUrlEncoded
    @POST("_app/insurance/modeListInsurance")
    Object listInsurance(
            @Field("tk_idx") String telecomIdx,
            Continuation<? super ApiResponse<insurance.InsuranceListResponse>> continuation
    );

    /**
     * IS_ALL_LIST is a caller-chosen string flag sent alongside tk_idx.
     */
    @FormUrlEncoded
    @POST("_app/insurance/modeListCategory")
    Object listInsuranceCategory(
            @Field("tk_idx") String telecomIdx,
            @Field("IS_ALL_LIST") String isAll,
            Continuation<? super ApiResponse<insurance.InsuranceCategoryResponse>> continuation
    );

    /**
     * ps_idx here is lower case, while the Mcare and mobile event calls send PS_idx; keys go out
     * exactly as annotated.
     */
    @FormUrlEncoded
    @POST("_app/phoneSpec/modeDetailData")
    Object getPhoneSpecDetail(
            @Field("ps_idx") String modelIdx,
            Continuation<? super ApiResponse<phonespec.DanmalSpec>> continuation
    );

    /**
     * Maps a spec index plus carrier to a model, returning ModelBySpecResponse.
     */
    @FormUrlEncoded
    @POST("_app/mobile/modeGetModelBySpecIdx")
    Object getModelBySpecIdx(
            @Field("tk_idx") String telecomIdx,
            @Field("ps_idx") String modelIdx,
            Continuation<? super ApiResponse<phonespec.ModelBySpecResponse>> continuation
    );

    /**
     * PPD_type picks the kind of point data for the carrier in tk_idx.
     */
    @FormUrlEncoded
    @POST("_app/pointPark/modePointPark")
    Object getPointPark(
            @Field("tk_idx") String idx,
            @Field("PPD_type") String type,
            Continuation<? super ApiResponse<pointpark.PointParkResponse>> continuation
    );

    /**
     * Despite the method name, this is a parameterless GET whose result is AppUseGuideResponse.
     */
    @GET("_app/popupGuide_appUse/modeListAppUseGuide_new")
    Object listAugList(
            Continuation<? super ApiResponse<guide.AppUseGuideResponse>> continuation
    );

    /**
     * The parameter keeps its wire name, SC_m_idx.
     */
    @FormUrlEncoded
    @POST("_app/StoreCode/modeListStoreCode")
    Object listStoreCodes(
            @Field("SC_m_idx") String SC_m_idx,
            Continuation<? super ApiResponse<storecode.StoreCodeResponse>> continuation
    );

    /**
     * Sends the same three fields as updateStoreCode, and both return StoreCodeResponse, so only
     * the path tells the server to insert rather than update.
     */
    @FormUrlEncoded
    @POST("_app/StoreCode/modeSaveStoreCode")
    Object saveStoreCode(
            @Field("SC_m_idx") String memberIdx,
            @Field("SC_code") String code,
            @Field("SC_mail") String email,
            Continuation<? super ApiResponse<storecode.StoreCodeResponse>> continuation
    );

    /**
     * Same field set as saveStoreCode, posted to the update path.
     */
    @FormUrlEncoded
    @POST("_app/StoreCode/modeUpdateStoreCode")
    Object updateStoreCode(
            @Field("SC_m_idx") String memberIdx,
            @Field("SC_code") String code,
            @Field("SC_mail") String email,
            Continuation<? super ApiResponse<storecode.StoreCodeResponse>> continuation
    );

    /**
     * Both keys are needed to pick one support amount record.
     */
    @FormUrlEncoded
    @POST("_app/SupportAmount/modeDetailData")
    Object getSupportAmountDetail(
            @Field("tk_idx") String telecomIdx,
            @Field("type_idx") String typeIdx,
            Continuation<? super ApiResponse<supportamount.SupportAmountResponse>> continuation
    );

    /**
     * Adds a macro text for the member in m_idx.
     */
    @FormUrlEncoded
    @POST("_app/textBaustein/modeAddTextBau")
    Object addTextBaustein(
            @Field("m_idx") String memberIdx,
            @Field("t_macro") String macro,
            Continuation<? super ApiResponse<textbaustein.TextBausteinResultResponse>> continuation
    );

    /**
     * t_idx is an int, rendered as decimal text in the form body.
     */
    @FormUrlEncoded
    @POST("_app/textBaustein/modeDelTextBau")
    Object deleteTextBaustein(
            @Field("t_idx") int idx,
            Continuation<? super ApiResponse<textbaustein.TextBausteinResultResponse>> continuation
    );

    /**
     * Two strings sent side by side: the index list and the sort list. They are expected to line
     * up entry by entry, which this signature leaves to the caller.
     */
    @FormUrlEncoded
    @POST("_app/textBaustein/modeEditSort")
    Object sortTextBaustein(
            @Field("t_idx_arr") String indexArr,
            @Field("t_sort_arr") String sortArr,
            Continuation<? super ApiResponse<textbaustein.TextBausteinResultResponse>> continuation
    );

    /**
     * Replaces the macro text of the entry t_idx.
     */
    @FormUrlEncoded
    @POST("_app/textBaustein/modeEditTextBau")
    Object editTextBaustein(
            @Field("t_idx") int idx,
            @Field("t_macro") String macro,
            Continuation<? super ApiResponse<textbaustein.TextBausteinResultResponse>> continuation
    );

    /**
     * Returns every macro of the member, as TextBausteinListResponse.
     */
    @FormUrlEncoded
    @POST("_app/textBaustein/modeTextBau")
    Object getTextBaustein(
            @Field("m_idx") String memberIdx,
            Continuation<? super ApiResponse<textbaustein.TextBausteinListResponse>> continuation
    );

    /**
     * All values are text parts named by their annotations, some in upper case such as
     * MONTHLYPREMIUM and PASS_CI, and there are no file parts. A null part is skipped by Retrofit,
     * so an absent value drops out of the request instead of arriving empty.
     */
    @Multipart
    @POST("_app/McareJoin/CreateMcareCertificates")
    Object createMcareCertificates(
            @Part("productSalesDate") RequestBody productSalesDate,
            @Part("clientProductCode") RequestBody clientProductCode,
            @Part("clientProductName") RequestBody clientProductName,
            @Part("manufacturerId") RequestBody manufacturerId,
            @Part("manufacturerName") RequestBody manufacturerName,
            @Part("model") RequestBody model,
            @Part("description") RequestBody description,
            @Part("color") RequestBody color,
            @Part("color_eng") RequestBody colorEng,
            @Part("capacity") RequestBody capacity,
            @Part("carrier") RequestBody carrier,
            @Part("equipmentTypeId") RequestBody equipmentTypeId,
            @Part("equipmentType") RequestBody equipmentType,
            @Part("serialNumber") RequestBody serialNumber,
            @Part("imelNumber") RequestBody imelNumber,
            @Part("equipmentSalesDate") RequestBody equipmentSalesDate,
            @Part("equipmentSalesPrice") RequestBody equipmentSalesPrice,
            @Part("code") RequestBody code,
            @Part("clientReferenceNumber") RequestBody clientReferenceNumber,
            @Part("MONTHLYPREMIUM") RequestBody monthlyPremium,
            @Part("firstName") RequestBody firstName,
            @Part("lastName") RequestBody lastName,
            @Part("dateOfBirth") RequestBody dateOfBirth,
            @Part("gender") RequestBody gender,
            @Part("PASS_CI") RequestBody passCi,
            @Part("address1") RequestBody address1,
            @Part("address2") RequestBody address2,
            @Part("address3") RequestBody address3,
            @Part("city") RequestBody city,
            @Part("state") RequestBody state,
            @Part("postalCode") RequestBody postalCode,
            @Part("homePhone") RequestBody homePhone,
            @Part("cellPhone") RequestBody cellPhone,
            @Part("emailAddress") RequestBody emailAddress,
            @Part("mongToken") RequestBody mongToken,
            Continuation<? super ApiResponse<McareCertificateResponse>> continuation
    );

    /**
     * certificateNumber is a named text part. The four files are unnamed MultipartBody.Part values
     * that must carry their own form names, and any null file is left out of the request.
     */
    @Multipart
    @POST("_app/McareJoin/modeUploadFileElita")
    Object uploadElitaFiles(
            @Part("certificateNumber") RequestBody certificateNumber,
            @Part MultipartBody.Part file1,
            @Part MultipartBody.Part file2,
            @Part MultipartBody.Part file3,
            @Part MultipartBody.Part file4,
            Continuation<? super ApiResponse<UploadFileElitaResponse>> continuation
    );

    /**
     * The standard installment benefit a member's store set for a carrier.
     */
    @FormUrlEncoded
    @POST("_app/StandardHalbuYakjung/modeCheckStatus")
    Object checkStandardHalbuYakjung(
            @Field("m_idx") String memberIdx,
            @Field("tk_idx") String telecomIdx,
            Continuation<? super ApiResponse<data.halbu.HalbuStatusResponse>> continuation
    );
}
