package eansejoin

// Bodies (ApiResponse.data) of MobileServiceApi answers. No caller reads a field of them, so they
// declare none; each names the path(s) it answers.

/** _app/ObvaviaTerms/modeListTermsData */
class TermsListResponse

/** _app/ObvaviaConsultJoin/modeCheckJoinData */
class CheckJoinDataResponse

/** _app/ObvaviaConsultJoin/modeAddJoinData */
class AddJoinDataResponse
