package selection

/** An option notice for the screen to show. */
class OptionEvent(val message: String)
