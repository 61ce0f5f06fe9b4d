package app.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

/**
 * The schedule dialogs: a dialog over a view binding made by inflate, with its view model, its
 * window size as dialogWidth x dialogHeight, and the two hooks the dialog runs from onViewCreated.
 */
abstract class ScheduleBaseDialog<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : DialogFragment() {
    private var _binding: VB? = null
    val binding: VB
        get() = _binding ?: throw IllegalStateException("binding used outside the view's life")

    abstract val viewModel: ViewModel
    open val dialogWidth: Int
        get() = ViewGroup.LayoutParams.WRAP_CONTENT
    open val dialogHeight: Int
        get() = ViewGroup.LayoutParams.WRAP_CONTENT

    abstract fun observeViewModel()

    abstract fun bindButtons()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflate(inflater, container, false).also { _binding = it }.root

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(dialogWidth, dialogHeight)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
