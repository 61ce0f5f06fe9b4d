/*
 * Prints a finished document from a content URI through the system print service. onViewCreated
 * reads the name and URI from the arguments and wires the print and close buttons. print hands
 * PrintManager an adapter whose onLayout reports a single document with no page count, and whose
 * onWrite streams the file unchanged into the print destination.
 */
package app.form

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import sjw.core.monkeysphone.R
import java.io.FileOutputStream

/**
 * A finished document (a PDF given by content URI, EXTRA_MCARE_CONTRACT_URI, with its name,
 * EXTRA_MCARE_CONTRACT_NAME) to print on the device's printer; closing it calls the close action.
 */
class PrintFragment : DialogFragment() {
    /**
     * Null until setDialogFragment runs; closing then only dismisses.
     */
    private var onClosed: (() -> Unit)? = null

    /** What runs when the document is closed. */
    fun setDialogFragment(onClosed: () -> Unit) {
        this.onClosed = onClosed
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_print_document, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Missing arguments become empty strings rather than null.
        val name = requireArguments().getString("EXTRA_MCARE_CONTRACT_NAME").orEmpty()
        val uri = Uri.parse(requireArguments().getString("EXTRA_MCARE_CONTRACT_URI").orEmpty())
        view.requireViewById<TextView>(R.id.print_document_name).text = name
        view.requireViewById<View>(R.id.print_document_print).setOnClickListener { print(name, uri) }
        view.requireViewById<View>(R.id.print_document_close).setOnClickListener {
            // dismiss comes first, so the close action runs with the dialog already going away.
            dismiss()
            onClosed?.invoke()
        }
    }

    private fun print(name: String, uri: Uri) {
        val resolver = requireContext().contentResolver
        val printManager = requireContext().getSystemService(Context.PRINT_SERVICE) as PrintManager
        printManager.print(name, object : PrintDocumentAdapter() {
            override fun onLayout(
                oldAttributes: PrintAttributes?, newAttributes: PrintAttributes?, cancel: CancellationSignal?,
                callback: LayoutResultCallback, extras: Bundle?,
            ) {
                // Passing true marks the layout as changed on every call, so the framework asks
                // for a fresh write each time.
                callback.onLayoutFinished(
                    PrintDocumentInfo.Builder(name).setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build(), true
                )
            }

            override fun onWrite(
                pages: Array<out PageRange>?, destination: ParcelFileDescriptor, cancel: CancellationSignal?,
                callback: WriteResultCallback,
            ) {
                try {
                    // A null stream from the resolver throws on !!, which the catch turns into
                    // onWriteFailed like any I/O error; use closes both streams either way.
                    resolver.openInputStream(uri)!!.use { input ->
                        FileOutputStream(destination.fileDescriptor).use { input.copyTo(it) }
                    }
                } catch (e: Exception) {
                    callback.onWriteFailed(e.message)
                    return
                }
                // The requested page ranges are ignored: the whole file is copied and reported as
                // ALL_PAGES.
                callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
            }
        }, null)
    }
}
