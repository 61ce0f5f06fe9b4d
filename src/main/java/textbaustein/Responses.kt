package textbaustein

// Bodies (ApiResponse.data) of MobileServiceApi answers; each names the path(s) it answers.

/** _app/textBaustein/modeAddTextBau, _app/textBaustein/modeDelTextBau, _app/textBaustein/modeEditSort, _app/textBaustein/modeEditTextBau */
class TextBausteinResultResponse(val phrase: app.model.Phrase? = null)

/** _app/textBaustein/modeTextBau */
class TextBausteinListResponse(val list: List<app.model.Phrase> = emptyList())
