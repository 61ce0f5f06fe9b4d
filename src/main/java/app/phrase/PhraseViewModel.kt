/*
 * Each action goes through run, which sets that action's flow to Loading, calls the API in
 * viewModelScope, and then sets Success with the result or Error with the exception. The list is
 * loaded once, at construction. Later changes come back as single results, such as Indexed, for
 * the screen to apply to its own list.
 */
package app.phrase

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.mcare.McareApiEntryPoint
import app.model.Phrase
import app.plan.FormDataFragment
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import textbaustein.TextBausteinListResponse

/**
 * The member's phrases on the server (textBaustein): loads them, adds, edits and deletes one, and
 * saves a new order. Each action has its own state; a failed action carries the server's message.
 */
class PhraseViewModel(application: Application, savedStateHandle: SavedStateHandle) : AndroidViewModel(application) {
    companion object {
        const val memberIdxKey = "memberIdx"
    }

    /** A phrase at its place in the list. */
    data class Indexed(val index: Int, val phrase: Phrase)

    /**
     * A missing key gives "", which is then sent as the member index.
     */
    private val memberIdx = savedStateHandle.get<String>(memberIdxKey).orEmpty()
    /**
     * Looked up from the application's Hilt entry point on first use, which happens inside the
     * first action's coroutine.
     */
    private val api by lazy {
        EntryPointAccessors.fromApplication(getApplication<Application>(), McareApiEntryPoint::class.java).mobileServiceApi()
    }

    private val items = MutableStateFlow<FormDataFragment>(FormDataFragment.Idle)
    private val added = MutableStateFlow<FormDataFragment>(FormDataFragment.Idle)
    private val deleted = MutableStateFlow<FormDataFragment>(FormDataFragment.Idle)
    private val updated = MutableStateFlow<FormDataFragment>(FormDataFragment.Idle)
    private val applied = MutableStateFlow<FormDataFragment>(FormDataFragment.Idle)

    fun itemsState(): StateFlow<FormDataFragment> = items
    fun addState(): StateFlow<FormDataFragment> = added
    fun deleteState(): StateFlow<FormDataFragment> = deleted
    fun updateState(): StateFlow<FormDataFragment> = updated
    fun applyState(): StateFlow<FormDataFragment> = applied

    init {
        // Null data becomes an empty response, so the list shows as loaded and empty rather than
        // failing.
        run(items) { api.getTextBaustein(memberIdx).data ?: TextBausteinListResponse() }
    }

    fun add(text: String) = run(added) {
        api.addTextBaustein(memberIdx, text).data?.phrase ?: throw IllegalStateException("상용구를 추가할 수 없습니다.")
    }

    fun delete(index: Int, phrase: Phrase) = run(deleted) {
        // Only whether the reply carries a phrase matters; the result is the index and phrase
        // passed in, for the adapter's id-checked remove.
        api.deleteTextBaustein(phrase.id).data?.phrase ?: throw IllegalStateException("상용구를 삭제할 수 없습니다.")
        Indexed(index, phrase)
    }

    fun update(index: Int, phrase: Phrase, text: String) = run(updated) {
        // The result carries the server's edited phrase, not the one passed in.
        Indexed(index, api.editTextBaustein(phrase.id, text).data?.phrase ?: throw IllegalStateException("상용구를 수정할 수 없습니다."))
    }

    /** Saves the order: the indexes and their new sort keys, each comma-joined. */
    fun save(indexes: String, sorts: String) = run(applied) {
        api.sortTextBaustein(indexes, sorts).data ?: throw IllegalStateException("순서를 저장할 수 없습니다.")
    }

    private fun run(state: MutableStateFlow<FormDataFragment>, action: suspend () -> Any) {
        // Set before the launch, so observers see Loading as soon as the action is called.
        state.value = FormDataFragment.Loading
        viewModelScope.launch {
            state.value = try {
                FormDataFragment.Success(action())
            } catch (e: Exception) {
                FormDataFragment.Error(e)
            }
        }
    }
}
