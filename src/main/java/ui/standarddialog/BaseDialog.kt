package ui.standarddialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment
import app.util.ProgressDialog2

/**
 * The standard-setting dialogs with a view model: once the view exists the rows are bound
 * (bindRows), then the buttons (bindButtons), then the view model's state is followed
 * (observeState); the window takes calculateWidth x calculateHeight.
 */
abstract class BaseDialog<VB : ViewBinding>(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseDialogFragment<VB>(inflate) {
    abstract val viewModel: ViewModel

    abstract fun observeState()

    abstract fun bindRows()

    abstract fun bindButtons()

    abstract fun calculateWidth(): Int

    abstract fun calculateHeight(): Int

    override fun setupViews() = bindRows()

    override fun setupListeners() = bindButtons()

    override fun setupObservers() = observeState()

    override fun getWidth() = calculateWidth()

    override fun getHeight() = calculateHeight()

    fun loadingDialog(): ProgressDialog2 = loadingDialog

    /** Shows the text in a message box with a confirm button. */
    fun showMessage(text: String) {
        AlertDialog.Builder(requireContext()).setMessage(text).setPositiveButton("확인", null).show()
    }
}
