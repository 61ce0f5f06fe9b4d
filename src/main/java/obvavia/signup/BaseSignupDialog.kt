/*
 * Maps BaseDialogFragment's hooks onto the names the signup dialogs override. Each base hook
 * (configure, width, height, back press, view setup, observers) forwards to an open method here.
 * Subclasses override those methods, and any left alone does nothing or keeps the default.
 */
package obvavia.signup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment
import app.util.ToastUtil

/**
 * The E&Se signup dialogs: on top of BaseDialogFragment, the window size, default values,
 * listeners and state binding as these dialogs name them; back asks onCloseRequested.
 */
abstract class BaseSignupDialog<VB : ViewBinding>(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseDialogFragment<VB>(inflate) {
    abstract val viewModel: ViewModel
    private var widthMatch = true

    open fun configureDialog() {}

    /**
     * Full width by default; setWidthMatch(false) switches to wrap content.
     */
    open fun getWindowWidth(): Int = if (widthMatch) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT

    open fun getWindowHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * Back closes the dialog unless a subclass overrides this.
     */
    open fun onCloseRequested() {
        dismiss()
    }

    open fun bindDefaultValues() {}

    open fun observeState() {}

    fun setWidthMatch(match: Boolean) {
        widthMatch = match
    }

    fun showError(message: String) {
        // requireContext throws if the dialog is not attached, so call this only while it is
        // shown.
        ToastUtil.show(requireContext(), message)
    }

    override fun configureFragment() = configureDialog()

    override fun getDialogWidth() = getWindowWidth()

    override fun getDialogHeight() = getWindowHeight()

    override fun onBackPressed() = onCloseRequested()

    override fun setupViews() = bindDefaultValues()

    override fun setupObservers() = observeState()
}
