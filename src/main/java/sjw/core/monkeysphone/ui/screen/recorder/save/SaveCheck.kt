package sjw.core.monkeysphone.ui.screen.recorder.save

/**
 * The answer of a name check: whether the chosen name is already taken, in the internal folder
 * (Duplicate) or in the shared one (Unique).
 */
sealed class SaveCheck {
    data class Duplicate(val isDuplicate: Boolean) : SaveCheck()

    data class Unique(val isUnique: Boolean) : SaveCheck()
}
