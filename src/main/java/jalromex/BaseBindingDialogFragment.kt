/*
 * Base for binding-backed dialog fragments. onCreateView inflates the binding, onViewCreated then
 * calls the three setup hooks in order, and onStart sizes the window. onDestroyView drops the
 * binding and the loading spinner.
 */
package jalromex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import app.util.ProgressDialog2

/**
 * A dialog fragment over a view binding made by bindingInflater. Once the view exists it runs
 * setupViews, setupListeners and setupObservers; its window takes dialogWidth x dialogHeight.
 */
abstract class BaseBindingDialogFragment<VB : ViewBinding>(
    private val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : DialogFragment() {
    /**
     * Set only between onCreateView and onDestroyView; reading binding outside that span throws.
     */
    private var _binding: VB? = null
    val binding: VB
        get() = _binding!!

    /**
     * Created on the first loadingDialog call and then reused. It is dismissed and cleared with
     * the view, so a later view gets a fresh one.
     */
    private var progress: ProgressDialog2? = null

    /** The spinner shown while the dialog loads. */
    fun loadingDialog(): ProgressDialog2 = progress ?: ProgressDialog2(requireContext()).also { progress = it }

    open fun dialogWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    open fun dialogHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    open fun setupViews() {}

    open fun setupListeners() {}

    open fun setupObservers() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = bindingInflater(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
        setupObservers()
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog starts, so the size is applied on each start.
        dialog?.window?.setLayout(dialogWidth(), dialogHeight())
    }

    override fun onDestroyView() {
        progress?.dismiss()
        progress = null
        // Clearing the binding releases the old view hierarchy while the fragment instance lives
        // on.
        _binding = null
        super.onDestroyView()
    }
}
