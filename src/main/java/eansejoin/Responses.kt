package eansejoin

// Bodies (ApiResponse.data) of MobileServiceApi answers. No caller reads a field of them, so they
// declare none; each names the path(s) it answers.

/** _app/ObvaviaTerms/modeListTermsData: the E&Se terms and consents by type. */
class TermsListResponse(val terms: List<Term> = emptyList())

/** One text to agree to; type e.g. "COMPANY_FILE" (business licence), "CEO_FILE" (ID card). */
class Term(val type: String = "", val title: String = "", val content: String = "")

/** _app/ObvaviaConsultJoin/modeCheckJoinData */
class CheckJoinDataResponse

/** _app/ObvaviaConsultJoin/modeAddJoinData: "Y" once the application is taken. */
class AddJoinDataResponse(val result: String = "", val message: String = "")
