package textbaustein

// Bodies (ApiResponse.data) of MobileServiceApi answers. No caller reads a field of them, so they
// declare none; each names the path(s) it answers.

/** _app/textBaustein/modeAddTextBau, _app/textBaustein/modeDelTextBau, _app/textBaustein/modeEditSort, _app/textBaustein/modeEditTextBau */
class TextBausteinResultResponse

/** _app/textBaustein/modeTextBau */
class TextBausteinListResponse
