package gongsi

// Bodies (ApiResponse.data) of MobileServiceApi answers; each names the path(s) it answers.

/** _app/ChulGongHistory/modeGongsiWordsData */
class GongsiWordsResponse(val notice: notice.PriceNotice? = null)
