package sjw.core.monkeysphone.ui.screen.recorder.save

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import model.Device
import app.plan.FormDataFragment
import storage.StorageCheck
import java.io.File

/**
 * Names and keeps a finished recording (the file at KEY_FILE_PATH): checks whether the name is
 * taken, moves the recording under it into the recordings folder, or throws it away.
 */
class RecorderSaveViewModel(application: Application, savedStateHandle: SavedStateHandle) :
    AndroidViewModel(application) {

    companion object {
        const val KEY_FILE_PATH = "KEY_FILE_PATH"
    }

    private val recording = File(savedStateHandle.get<String>(KEY_FILE_PATH).orEmpty())

    private val _saveFileName = MutableStateFlow<FormDataFragment>(FormDataFragment.Idle)
    /** Answers of the name checks (Saved with a SaveCheck). */
    val saveFileName: StateFlow<FormDataFragment> = _saveFileName

    private val _originFileName = MutableStateFlow<FormDataFragment>(FormDataFragment.Idle)
    /** The outcome of keeping the recording (Saved with the Device it went to). */
    val originFileName: StateFlow<FormDataFragment> = _originFileName

    private val _excelFile = MutableStateFlow<FormDataFragment>(FormDataFragment.Idle)
    /** The outcome of throwing the recording away. */
    val excelFile: StateFlow<FormDataFragment> = _excelFile

    /** The file a recording named name (after the default name) would be kept as. */
    fun target(alternate: Boolean, defaultName: String, name: String): File {
        val base = if (name.isEmpty()) defaultName else "${defaultName}_$name"
        return File(folder(alternate), "$base.${recording.extension.ifEmpty { "m4a" }}")
    }

    private fun folder(alternate: Boolean): File =
        if (alternate) StorageCheck.getRecordDir(getApplication()) else File(getApplication<Application>().filesDir, "recordings").apply { mkdirs() }

    fun checkFileName(name: String) {
        _saveFileName.value = FormDataFragment.Success(SaveCheck.Duplicate(target(false, StorageCheck.defaultFileName(), name).exists()))
    }

    fun checkFileNameAlternate(name: String) {
        _saveFileName.value = FormDataFragment.Success(SaveCheck.Unique(target(true, StorageCheck.defaultFileName(), name).exists()))
    }

    fun saveFile(defaultName: String, name: String) = move(target(false, defaultName, name))

    fun saveFileAlternate(defaultName: String, name: String) = move(target(true, defaultName, name))

    private fun move(target: File) {
        _originFileName.value = try {
            recording.copyTo(target)
            recording.delete()
            FormDataFragment.Success(Device(target.path, true))
        } catch (e: Exception) {
            FormDataFragment.Error(e)
        }
    }

    fun discard() {
        _excelFile.value = if (!recording.exists() || recording.delete()) {
            FormDataFragment.Success(recording.path)
        } else {
            FormDataFragment.Error(IllegalStateException("녹음 파일을 지울 수 없습니다."))
        }
    }
}
