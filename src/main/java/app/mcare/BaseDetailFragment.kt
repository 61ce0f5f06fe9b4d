package app.mcare

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment

/**
 * The M-Care+ detail dialogs (sales performance, settlement): on top of BaseDialogFragment, the
 * list is set up with the views, the view model is bound with the observers, and the first load
 * is asked for once, when the dialog is new.
 */
abstract class BaseDetailFragment<VB : ViewBinding>(
    bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseDialogFragment<VB>(bindingInflater) {

    open fun setupRecyclerView() {}

    open fun bindViewModel() {}

    open fun requestInitialLoad() {}

    override fun setupViews() {
        super.setupViews()
        setupRecyclerView()
    }

    override fun setupObservers() {
        super.setupObservers()
        bindViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) requestInitialLoad()
    }
}
