/*
 * Shows the output manual's layout under a title passed in at creation, with a button that closes
 * it.
 */
package app.manual

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import sjw.core.monkeysphone.R

/**
 * The output manual: under the given title, what each output button does (string
 * output_manual), closed by its button.
 */
class MenuDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_manual, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The title comes from the arguments that newInstance sets; a missing title shows as empty
        // text.
        view.requireViewById<TextView>(R.id.tv_manual_title).text = requireArguments().getString(TITLE_KEY)
        view.requireViewById<View>(R.id.btn_manual_close).setOnClickListener { dismiss() }
    }

    companion object {
        private const val TITLE_KEY = "title"

        /**
         * Keeping the title in the arguments, not in a field, lets it survive when the system
         * recreates the dialog.
         */
        fun newInstance(title: String): MenuDialog = MenuDialog().apply { arguments = bundleOf(TITLE_KEY to title) }
    }
}
