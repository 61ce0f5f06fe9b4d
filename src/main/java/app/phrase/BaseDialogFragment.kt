/*
 * A subclass supplies the binding's inflate function and a view model. The base inflates in
 * onCreateView, runs the four hooks in a fixed order in onViewCreated, sizes the window in
 * onStart, and drops the binding and any progress dialog in onDestroyView.
 */
package app.phrase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import app.util.ProgressDialog2

/**
 * A dialog fragment over a view binding and a view model. Once the view exists it runs
 * initDialog, setupRecyclerView, bindClickListeners and observeViewModel; its window takes
 * getDialogWidth x getDialogHeight.
 */
abstract class BaseDialogFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : DialogFragment() {
    private var _binding: VB? = null
    /**
     * Throws between onDestroyView and the next onCreateView, because the backing field is null
     * there.
     */
    val binding: VB
        get() = _binding!!

    abstract val viewModel: ViewModel

    private var _progressDialog: ProgressDialog2? = null
    /**
     * Built on first use and kept until onDestroyView, which dismisses and clears it so the next
     * view gets a new one.
     */
    val progressDialog: ProgressDialog2
        get() = _progressDialog ?: ProgressDialog2(requireContext()).also { _progressDialog = it }

    open fun initDialog() {}

    open fun setupRecyclerView() {}

    open fun bindClickListeners() {}

    open fun observeViewModel() {}

    open fun getDialogWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    open fun getDialogHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /** Whether back and taps outside close the dialog. */
    fun setDialogCancelable(cancelable: Boolean) {
        isCancelable = cancelable
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDialog()
        setupRecyclerView()
        bindClickListeners()
        observeViewModel()
    }

    override fun onStart() {
        super.onStart()
        // dialog is null when the fragment is not shown as a dialog, so the sizing is skipped
        // then.
        dialog?.window?.setLayout(getDialogWidth(), getDialogHeight())
    }

    override fun onDestroyView() {
        _progressDialog?.dismiss()
        _progressDialog = null
        _binding = null
        super.onDestroyView()
    }
}
