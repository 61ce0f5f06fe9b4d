package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * The welcome TV promotion's notice on the cable screen, shown when the first TV carries it: the
 * promotion comes with the TV and is applied to the estimate.
 */
class DiscountSelectDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle("웰컴 TV 프로모션")
            .setMessage("선택하신 TV 상품은 웰컴 TV테리어 프로모션 대상입니다.\n프로모션 할인이 상담 금액에 반영됩니다.")
            .setPositiveButton("확인", null)
            .create()

    companion object {
        fun newInstance(): DiscountSelectDialog = DiscountSelectDialog()
    }
}
