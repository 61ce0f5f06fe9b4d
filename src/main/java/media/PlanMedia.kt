package media

import plan.MediaType

/** Media attached to a plan: a titled set of images, or a link (url). */
open class PlanMedia(
    val type: MediaType,
    val title: String = "",
    val url: String = "",
    val images: List<String> = emptyList(),
)

/** The media a plan's detail asks the screen to open. */
open class PlanDetailMedia(type: MediaType, title: String = "", url: String = "", images: List<String> = emptyList()) :
    PlanMedia(type, title, url, images)
