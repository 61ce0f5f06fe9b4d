package sjw.core.monkeysphone.ui.screen.supportpricechange

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import app.pririvo.MidaNoDetailFragment
import kotlinx.coroutines.launch

/**
 * Support-price changes ("공시지원 변동"): the change history of devices' factory prices and
 * carrier support, shown by MidaNoDetailFragment; the back key asks it first (showRevertDialog), and
 * going back from it closes the screen.
 */
class SupportPriceChangeActivity : AppCompatActivity() {
    private val viewModel: PriceChangeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FragmentContainerView(this).apply { id = View.generateViewId() }
        setContentView(container)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(container.id, MidaNoDetailFragment(), MidaNoDetailFragment::class.java.name)
                .commit()
        }
        onBackPressedDispatcher.addCallback(this) {
            (supportFragmentManager.findFragmentByTag(MidaNoDetailFragment::class.java.name) as MidaNoDetailFragment).showRevertDialog()
        }
        lifecycleScope.launch {
            viewModel.backToList.collect { finish() }
        }
    }
}
