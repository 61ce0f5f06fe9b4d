/*
 * Shows a title and consent text from the fragment arguments and runs a caller-set action when the
 * user agrees. newInstance puts both strings into the arguments that onViewCreated reads with
 * requireArguments. The action set with setOnConfirm lives only in a field.
 */
package consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import sjw.core.monkeysphone.R

/** A consent text with its title; "동의" runs the confirm action and closes. */
class ConsentDialog : DialogFragment() {
    /**
     * Not part of the arguments; when it is unset at the moment 동의 is tapped, the dialog only
     * closes.
     */
    private var onConfirm: (() -> Unit)? = null

    companion object {
        fun newInstance(title: String, text: String) =
            ConsentDialog().apply { arguments = bundleOf("title" to title, "text" to text) }
    }

    fun setOnConfirm(action: () -> Unit) {
        onConfirm = action
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_consent, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requireViewById<TextView>(R.id.consent_title).text = requireArguments().getString("title")
        view.requireViewById<TextView>(R.id.consent_text).text = requireArguments().getString("text")
        view.requireViewById<View>(R.id.consent_agree).setOnClickListener {
            dismiss()
            // Runs after the dismiss request, so the action is started with the dialog already
            // closing.
            onConfirm?.invoke()
        }
    }
}
