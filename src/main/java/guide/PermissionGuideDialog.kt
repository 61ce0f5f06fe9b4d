package guide

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Shown when the microphone was refused: the recorder needs it, and the app's settings page,
 * where it can be allowed, opens from here.
 */
class PermissionGuideDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle("권한 안내")
            .setMessage("녹음을 하려면 마이크 권한이 필요합니다.\n설정에서 마이크 권한을 허용해주세요.")
            .setPositiveButton("설정") { _, _ ->
                startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.fromParts("package", requireContext().packageName, null))
                )
            }
            .setNegativeButton("닫기", null)
            .create()

    companion object {
        fun newInstance(): PermissionGuideDialog = PermissionGuideDialog()
    }
}
