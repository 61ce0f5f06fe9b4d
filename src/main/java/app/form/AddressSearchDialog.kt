/*
 * Collects a customer address typed into plain text fields and hands it to a caller's listener.
 * The caller creates the dialog with newInstance and registers the listener with setListener
 * before showing it. The confirm click reads each field, checks the required ones, and only then
 * calls the listener and dismisses.
 */
package app.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import app.util.ToastUtil
import sjw.core.monkeysphone.R

/**
 * The customer's address: postcode, province (si), district (gu), road address, building and the
 * rest (floor, unit). Confirm hands the address and the rest to the listener.
 */
class AddressSearchDialog : DialogFragment() {

    /** An address as the road-address service gives it. */
    data class Juso(
        val zipNo: String,
        val si: String,
        val gu: String,
        val newAddress: String,
        val buildingName: String,
    )

    /**
     * Null until setListener runs; with none set, a valid confirm still dismisses and the address
     * goes nowhere.
     */
    private var listener: ((Juso, String) -> Unit)? = null

    companion object {
        fun newInstance() = AddressSearchDialog()
    }

    fun setListener(listener: (Juso, String) -> Unit) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_address_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        fun text(id: Int) = view.requireViewById<EditText>(id).text.toString().trim()
        view.requireViewById<View>(R.id.address_confirm).setOnClickListener {
            val juso = Juso(text(R.id.address_zip_no), text(R.id.address_si), text(R.id.address_gu),
                text(R.id.address_new_address), text(R.id.address_building_name))
            // District and building may be empty, so a Juso can carry "" in those fields.
            if (juso.zipNo.isEmpty() || juso.si.isEmpty() || juso.newAddress.isEmpty()) {
                ToastUtil.show(requireContext(), "우편번호와 주소를 입력해 주세요.")
                return@setOnClickListener
            }
            // The rest of the address is read only here, trimmed like the other fields, and may be
            // empty.
            listener?.invoke(juso, text(R.id.address_extra))
            dismiss()
        }
    }
}
