package app.pririvo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.util.ProgressDialog2

/**
 * A fragment over a view binding made by bindingInflater. Once the view exists it runs initView,
 * bindClicks and observeViewModel; progressDialog is the spinner shown while it loads.
 */
abstract class BindingFragment<VB : ViewBinding>(
    private val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : Fragment() {
    private var _binding: VB? = null
    val binding: VB
        get() = _binding!!

    val progressDialog: ProgressDialog2 by lazy { ProgressDialog2(requireContext()) }

    open fun initView() {}

    open fun bindClicks() {}

    open fun observeViewModel() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = bindingInflater(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindClicks()
        observeViewModel()
    }

    override fun onDestroyView() {
        progressDialog.dismiss()
        super.onDestroyView()
        _binding = null
    }
}
