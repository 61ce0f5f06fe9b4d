package phonespec

// Bodies (ApiResponse.data) of MobileServiceApi answers. No caller reads a field of them, so they
// declare none; each names the path(s) it answers.

/** _app/phoneSpec/modeDetailData: a phone's colours (name and code), its SKU code (info.text)
 *  and model code (detail.modelCode). */
class DanmalSpec(
    val items: List<DanmalColor> = emptyList(),
    val info: DanmalInfo? = null,
    val detail: DanmalDetail? = null,
)

class DanmalColor(val name: String = "", val code: String = "")

class DanmalInfo(val text: String = "")

class DanmalDetail(val modelCode: String = "")

/** _app/mobile/modeGetModelBySpecIdx */
class ModelBySpecResponse
