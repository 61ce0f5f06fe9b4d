package sjw.core.monkeysphone.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

/**
 * An activity over a view binding and a view model. Once the content is set it runs setupViews,
 * updateFileName (the screen's starting values) and observeState; back goes to onBackRequested.
 */
abstract class BindingActivity<VB : ViewBinding>(private val inflate: (LayoutInflater) -> VB) : AppCompatActivity() {
    lateinit var binding: VB
        private set

    abstract val viewModel: ViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(this) { onBackRequested() }
        setupViews()
        updateFileName()
        observeState()
    }

    abstract fun setupViews()

    open fun updateFileName() {}

    abstract fun observeState()

    open fun onBackRequested() {
        finish()
    }
}
