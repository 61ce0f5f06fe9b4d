/*
 * Shows a dialog-sized screen where the user names a recording before it is saved, with a live
 * preview of the resulting file name. Save validates the typed name, then asks the view model to
 * check it against either the alternate or the default storage path. The saveFileName observer
 * either shows the same-name warning or calls the matching save method. The originFileName and
 * excelFile streams each close the screen. Cancel and back both open a confirmation screen, and
 * only its OK result discards the recording through the view model.
 */
package sjw.core.monkeysphone.ui.screen.recorder.save

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import extensions.gone
import extensions.observe
import extensions.visible
import kotlinx.coroutines.launch
import model.Device
import sjw.core.monkeysphone.R
import sjw.core.monkeysphone.databinding.DialogRecorderSaveBinding
import sjw.core.monkeysphone.ui.base.BindingActivity
import sjw.core.monkeysphone.ui.screen.recorder.RecorderDiscardConfirmActivity
import app.plan.FormDataFragment
import storage.StorageCheck
import app.util.StringUtils
import app.util.ToastUtil

@AndroidEntryPoint
class RecorderSaveActivity :
    BindingActivity<DialogRecorderSaveBinding>(DialogRecorderSaveBinding::inflate) {

    /**
     * Scoped to this activity, so its state streams survive configuration changes while the screen
     * is open.
     */
    override val viewModel by viewModels<RecorderSaveViewModel>()

    // 결과 처리를 위한 런처
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleDiscardResult(result)
        }

    override fun setupViews() = binding.run {
        etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Preview rules: an empty field shows the default name alone; a valid name is appended
            // after an underscore (default "D" and input "abc" give "D_abc"); an invalid name
            // shows the file-name-only message instead of a name.
            override fun afterTextChanged(s: Editable) {
                val previewFileName = if (s.isNotEmpty()) {
                    if (StorageCheck.isValidFileName(s.toString())) {
                        "${StorageCheck.defaultFileName()}_$s"  // 기본 파일명에 사용자 입력 추가
                    } else {
                        getString(R.string.common__file_name_only)
                    }
                } else {
                    StorageCheck.defaultFileName()  // 기본 파일명만 표시
                }
                tvName.text = previewFileName
            }
        })

        btnSave.setOnClickListener {
            // An invalid name only shows a toast and returns, so no view model check runs.
            val isValid = if (StorageCheck.isValidFileName(etName.text.toString())) true else false

            if (!isValid) {
                ToastUtil.show(it.context, getString(R.string.common__file_name_only))
                return@setOnClickListener
            }

            // The storage mode selects which check runs; the saveFileName observer handles the
            // result of either check.
            if (StorageCheck.isAlternateStorage()) {
                viewModel.checkFileNameAlternate(etName.text.toString())
            } else {
                viewModel.checkFileName(etName.text.toString())
            }
        }

        btnCancel.setOnClickListener {
            showDiscardConfirm()
        }

    }

    override fun observeState() {
        observe(viewModel.saveFileName) { formDataFragment ->
            when (formDataFragment) {
                is FormDataFragment.Idle, is FormDataFragment.Loading -> {}
                is FormDataFragment.Success -> {
                    // The cast assumes every Success on this stream carries a SaveCheck; any other
                    // data type would throw here. In both branches true keeps the warning visible
                    // and stops, and false hides it and saves using the default name plus the
                    // typed text.
                    when (val saveCheck = formDataFragment.data as SaveCheck) {
                        is SaveCheck.Duplicate -> when (saveCheck.isDuplicate) {
                            true -> binding.tvRecorderSameFile.visible()
                            false -> {
                                binding.tvRecorderSameFile.gone()
                                viewModel.saveFile(
                                    StorageCheck.defaultFileName(),
                                    binding.etName.text.toString()
                                )
                            }
                        }

                        is SaveCheck.Unique -> when (saveCheck.isUnique) {
                            true -> binding.tvRecorderSameFile.visible()
                            false -> {
                                binding.tvRecorderSameFile.gone()
                                // Same arguments as saveFile, but this uses the view model's
                                // alternate save path.
                                viewModel.saveFileAlternate(
                                    StorageCheck.defaultFileName(),
                                    binding.etName.text.toString()
                                )
                            }
                        }
                    }
                }

                is FormDataFragment.Error -> {
                    // Only a toast is shown, so the dialog stays open and the user can press Save
                    // again.
                    ToastUtil.show(applicationContext, "오류가 발생했습니다. 다시 시도해 주세요.")
                }
            }
        }

        observe(viewModel.originFileName) { formDataFragment ->
            when (formDataFragment) {
                is FormDataFragment.Idle, is FormDataFragment.Loading -> {}
                is FormDataFragment.Success -> {
                    // isLocal selects the local-save toast; otherwise the generic error toast is
                    // shown. The keyboard is then hidden using the text field's window token.
                    lifecycleScope.launch {
                        val moveFileResult = formDataFragment.data as Device
                        if (moveFileResult.isLocal) {
                            ToastUtil.show(applicationContext, getString(R.string.scr__recorder__save__toast_local))
                        } else {
                            ToastUtil.show(
                                applicationContext,
                                getString(R.string.common__error)
                            )
                        }
                        val imm =
                            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(binding.etName.windowToken, 0)
                    }
                    // The screen closes after a Success on this stream, whatever isLocal says.
                    finish()

                }

                is FormDataFragment.Error -> {
                    // Errors get the generic error toast and the same keyboard hiding, and the
                    // screen still closes.
                    lifecycleScope.launch {
                        ToastUtil.show(applicationContext, getString(R.string.common__error))
                        val imm =
                            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(binding.etName.windowToken, 0)
                    }
                    finish()
                }
            }
        }

        // Success and Error on this stream both close the screen without any message.
        observe(viewModel.excelFile) { formDataFragment ->
            when (formDataFragment) {
                is FormDataFragment.Idle, is FormDataFragment.Loading -> {}
                is FormDataFragment.Success -> {
                    finish()
                }

                is FormDataFragment.Error -> {
                    finish()
                }
            }
        }

    }

    /**
     * Resets the preview to the bare default name, matching what an empty field shows.
     */
    override fun updateFileName() {
        binding.tvName.text = StorageCheck.defaultFileName().toString()
    }

    /**
     * Back goes through the same confirmation as Cancel, so the recording is never dropped without
     * asking.
     */
    override fun onBackRequested() {
        showDiscardConfirm()
    }

    private fun showDiscardConfirm() {
        resultLauncher.launch(
            RecorderDiscardConfirmActivity.createIntent(
                baseContext,
                "녹음한 파일이 저장되지 않습니다. \n계속하시겠습니까?",
                "확인",
                "취소"
            )
        )
    }

    private fun handleDiscardResult(result: ActivityResult) {
        // Only RESULT_OK discards; a cancelled confirmation leaves this screen open and unchanged.
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.discard()
        }
    }

    private fun applyWindowSize() {
        // The width is 45% of the screen width, so 1600 px gives 720 px; the height follows the
        // content.
        window.attributes.width = (StringUtils.getScreenWidth(windowManager) * 0.45F).toInt()
        window.attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before super.onCreate sets the content, or the
        // framework throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        // Taps outside the dialog-sized window do not close it, so leaving always goes through
        // Save, Cancel or back.
        setFinishOnTouchOutside(false)
        applyWindowSize()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the discard launcher after the base teardown.
        resultLauncher.unregister()
    }

    companion object {
        fun createIntent(
            context: Context,
            filePath: String
        ) = Intent(context, RecorderSaveActivity::class.java).apply {
            // The view model reads the recording path under this key.
            putExtra(RecorderSaveViewModel.KEY_FILE_PATH, filePath)
            // NEW_TASK lets callers start this screen from a non-activity context.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

    }
}
