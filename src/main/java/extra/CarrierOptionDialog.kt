package extra

import androidx.core.os.bundleOf
import dialog.PlainDialog
import telecom.Carrier

/** The network (host carrier) of an MVNO line: SKT, KT or LG; the one tapped goes to the listener. */
class CarrierOptionDialog : PlainDialog() {
    fun interface Listener {
        fun onCarrierChosen(carrier: Carrier, network: Carrier)
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun buildContent() {
        val carrier = requireArguments().getSerializable("carrier") as Carrier
        text("통신망 선택", true)
        val networks = listOf(Carrier.SKT, Carrier.KT, Carrier.LG)
        list(networks.map { it.name }) { index ->
            listener?.onCarrierChosen(carrier, networks[index])
            dismiss()
        }
    }

    companion object {
        fun newInstance(carrier: Carrier?) = CarrierOptionDialog().apply { arguments = bundleOf("carrier" to carrier) }
    }
}
