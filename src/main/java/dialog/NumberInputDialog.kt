/*
 * Lists the files of the recording directory, newest modified first, as tappable rows under a
 * title, or a single empty-message row when there are none. A tap replaces the one popup the
 * dialog holds with a new RecorderPopup for that file, shown at the bottom of the list's window.
 * When the view is destroyed, the popup is dismissed and cleared, and only then is the dismiss
 * callback run.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.net.toUri
import androidx.fragment.app.DialogFragment
import app.audio.AudioRecord
import app.recorder.RecorderPopup
import storage.StorageCheck

/**
 * The list of saved recordings, newest first; a tap plays one in the recorder popup. The dismiss
 * callback runs when the list closes.
 */
class NumberInputDialog : DialogFragment() {
    private var onDismissCallback: (() -> Unit)? = null
    /**
     * Set by the tap handler and read again in onDestroyView, so a popup still showing is closed
     * along with the list.
     */
    private var popup: RecorderPopup? = null

    companion object {
        fun newInstance() = NumberInputDialog()
    }

    fun setOnDismissCallback(callback: (() -> Unit)?) {
        onDismissCallback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // 16 dp in pixels, e.g. 32 px at density 2.0; rows use half of it above and below.
        val pad = (16 * resources.displayMetrics.density).toInt()
        list.setPadding(pad, pad, pad, pad)
        list.addView(TextView(context).apply {
            text = "녹음 목록"
            textSize = 18f
        })
        // A null listing becomes an empty list, which leads to the empty message below;
        // subdirectories are dropped.
        val files = StorageCheck.getRecordDir(context).listFiles()?.filter { it.isFile }
            ?.sortedByDescending { it.lastModified() }.orEmpty()
        if (files.isEmpty()) {
            list.addView(TextView(context).apply { text = "저장된 녹음이 없습니다." })
        }
        for (file in files) {
            list.addView(TextView(context).apply {
                text = file.name
                setPadding(0, pad / 2, 0, pad / 2)
                setOnClickListener {
                    // Closes the previous recording's popup, so at most one stays open.
                    popup?.dismiss()
                    // The shared-storage listing hands the popup a record, the internal one a file.
                    popup = if (StorageCheck.isStorageAvailable()) {
                        RecorderPopup(context, null, AudioRecord(file.name, file.toUri()))
                    } else {
                        RecorderPopup(context, file, null)
                    }
                    popup?.showAtLocation(list, android.view.Gravity.BOTTOM, 0, 0)
                }
            })
        }
        return ScrollView(context).apply { addView(list) }
    }

    override fun onDestroyView() {
        popup?.dismiss()
        popup = null
        onDismissCallback?.invoke()
        super.onDestroyView()
    }
}
