/*
 * Builds an M-Care+ menu dialog in code, with a title and buttons for sales figures, store
 * registration and closing. The member index and the return flag travel in the arguments, so they
 * survive recreation. Both sub-dialogs are shown on the parent fragment manager, tagged by class
 * name.
 */
package mcare

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.mcare.CommissionPerformanceDialog
import app.mcare.McareDialog

/**
 * The M-Care+ menu of the main screen: the member's sales and commissions, and the store
 * registration. Opened on the return from the partner's pages (returned), it goes straight to
 * the sales figures.
 */
class MobileInfoDialog : DialogFragment() {
    companion object {
        fun newInstance(memberIdx: String, returned: Boolean) = MobileInfoDialog().apply {
            arguments = bundleOf("memberIdx" to memberIdx, "returned" to returned)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved state means the fragment is being recreated. So the performance dialog opens
        // only on first creation with returned set, and not again after a rotation.
        if (savedInstanceState == null && requireArguments().getBoolean("returned")) {
            openPerformance()
        }
    }

    private fun openPerformance() {
        CommissionPerformanceDialog.create().show(parentFragmentManager, CommissionPerformanceDialog::class.java.name)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // Converts 16 dp to pixels; at density 2.0 the padding is 32 px.
        val pad = (16 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            addView(TextView(context).apply {
                textSize = 18f
                text = "M케어플러스"
            })
            addView(Button(context).apply {
                text = "판매 실적 · 정산"
                setOnClickListener { openPerformance() }
            })
            addView(Button(context).apply {
                text = "판매점 등록"
                setOnClickListener {
                    // A missing member index becomes an empty string, and the other two arguments
                    // are passed empty.
                    McareDialog.newInstance(requireArguments().getString("memberIdx").orEmpty(), "", "")
                        .show(parentFragmentManager, McareDialog::class.java.name)
                }
            })
            addView(Button(context).apply {
                text = "닫기"
                setOnClickListener { dismiss() }
            })
        }
    }
}
