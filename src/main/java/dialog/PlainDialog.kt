package dialog

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/**
 * A dialog whose content is a plain column of views built in code: the base of the consultation
 * screens' small dialogs (a title, the values they were handed, and buttons that hand a choice back).
 * Subclasses fill the column in buildContent.
 */
abstract class PlainDialog : DialogFragment() {
    protected lateinit var column: LinearLayout

    abstract fun buildContent()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val pad = (16 * resources.displayMetrics.density).toInt()
        column = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
        }
        buildContent()
        return ScrollView(requireContext()).apply { addView(column) }
    }

    /** Adds a line of text (a title when big). */
    protected fun text(value: CharSequence?, big: Boolean = false): TextView = TextView(requireContext()).apply {
        text = value ?: ""
        if (big) textSize = 18f
        column.addView(this)
    }

    /** Adds a button that runs action. */
    protected fun button(label: String, action: () -> Unit): Button = Button(requireContext()).apply {
        text = label
        setOnClickListener { action() }
        column.addView(this)
    }

    /** Adds a numeric input holding value (empty when value is negative). */
    protected fun amountField(value: Int, hint: String = "금액"): EditText = EditText(requireContext()).apply {
        inputType = InputType.TYPE_CLASS_NUMBER
        this.hint = hint
        if (value >= 0) setText(value.toString())
        column.addView(this)
    }

    /** Adds a text input. */
    protected fun textField(value: String?, hint: String): EditText = EditText(requireContext()).apply {
        this.hint = hint
        setText(value ?: "")
        column.addView(this)
    }

    /** Adds one row per label; a tap runs pick with the row's index. */
    protected fun list(labels: List<String>, pick: (Int) -> Unit) {
        labels.forEachIndexed { index, label ->
            TextView(requireContext()).apply {
                text = label
                val pad = (12 * resources.displayMetrics.density).toInt()
                setPadding(0, pad, 0, pad)
                setOnClickListener { pick(index) }
                column.addView(this)
            }
        }
    }

    /** The number in field, or 0 when it holds none. */
    protected fun amountOf(field: EditText): Int = field.text.toString().toIntOrNull() ?: 0
}
