package app.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import app.util.ProgressDialog2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A dialog fragment over a view binding made by inflate. Subclasses fill the hooks, which run in
 * this order once the view exists: onViewCreated(), setupViews, setupListeners, setupObservers.
 * A fragment that answers a bottom-sheet peek height other than 0 shows as a bottom sheet. The
 * window takes getDialogWidth x getDialogHeight; back goes to onBackPressed.
 */
abstract class BaseDialogFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : DialogFragment() {
    private var _binding: VB? = null
    val binding: VB
        get() = _binding ?: throw IllegalStateException("binding used outside the view's life")

    private var _loadingDialog: ProgressDialog2? = null

    /** The spinner shown while a request runs. */
    val loadingDialog: ProgressDialog2
        get() = _loadingDialog ?: ProgressDialog2(requireContext()).also { _loadingDialog = it }

    private var fullScreen = false
    private var cancelableOutside = true
    private var softInputMode = -1

    protected open fun getDialogWidth(): Int = getWidth()

    protected open fun getDialogHeight(): Int = getHeight()

    /** 0: not a bottom sheet. */
    open fun getBottomSheetPeekHeight(): Int = 0

    open fun getBottomSheetMaxHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    open fun configureFragment() {}

    open fun onViewCreated() {}

    open fun setupViews() {}

    open fun setupListeners() {}

    open fun setupObservers() {}

    open fun onBackPressed() {
        dismiss()
    }

    fun setFullScreen(fullScreen: Boolean) {
        this.fullScreen = fullScreen
    }

    fun setCancelableOutside(cancelable: Boolean) {
        cancelableOutside = cancelable
    }

    fun setSoftInputMode(mode: Int) {
        softInputMode = mode
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configureFragment()
        readArguments()
        setCancelable()
        if (fullScreen) {
            setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_NoActionBar)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = if (getBottomSheetPeekHeight() != 0) {
            BottomSheetDialog(requireContext(), theme).apply {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true
                if (getBottomSheetMaxHeight() > 0) behavior.maxHeight = getBottomSheetMaxHeight()
            }
        } else {
            ComponentDialog(requireContext(), theme)
        }
        dialog.setCanceledOnTouchOutside(cancelableOutside)
        dialog.onBackPressedDispatcher.addCallback(this) { onBackPressed() }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated()
        setupViews()
        bindViews()
        setupListeners()
        setListeners()
        bindClickListeners()
        bindListeners()
        setupObservers()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setLayout(getDialogWidth(), getDialogHeight())
            if (softInputMode >= 0) window.setSoftInputMode(softInputMode)
        }
    }

    override fun onDestroyView() {
        _loadingDialog?.dismiss()
        _loadingDialog = null
        super.onDestroyView()
        _binding = null
    }

    /*
     * The hooks under the names the dialogs of the forms use: readArguments and setCancelable run
     * in onCreate after configureFragment, bindViews after setupViews, setListeners,
     * bindClickListeners and bindListeners after setupListeners; getWidth and getHeight are the
     * window's size (getDialogWidth, getDialogHeight) unless those are overridden.
     */
    open fun readArguments() {}

    open fun setCancelable() {}

    open fun bindViews() {}

    open fun setListeners() {}

    open fun bindClickListeners() {}

    open fun bindListeners() {}

    open fun getWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    open fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /** The spinner under the name the standard-setting dialogs use. */
    val progressDialog: ProgressDialog2
        get() = loadingDialog
}
