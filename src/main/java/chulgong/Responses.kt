package chulgong

// Bodies (ApiResponse.data) of MobileServiceApi answers. No caller reads a field of them, so they
// declare none; each names the path(s) it answers.

/** _app/ChulGongHistory/modeChulGongEntireList, _app/ChulGongHistory/modeChulGongListSelectData */
class ChulGongListResponse

/** _app/ChulGongHistory/modeChulGongDtls */
class ChulGongDetailResponse

/** _app/ChulGongHistory/modeChulGongEntireList_part */
class ChulGongPartResponse
