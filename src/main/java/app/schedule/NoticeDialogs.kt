package app.schedule

import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.consulting.ApiResult
import app.consulting.MobileNoticeDialog
import app.util.ConfigUtils
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The notices of a consultation screen (mobile or cable) that hold on a day: asked for the
 * member and the opening date chosen, one line each.
 */
class NoticeDialogs : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val adapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1, ArrayList())
        val type = if (args.getSerializable(CATEGORY_KEY) == NoticeCategory.CABLE) {
            MobileNoticeDialog.NoticeType.CABLE_NOTICE
        } else {
            MobileNoticeDialog.NoticeType.MOBILE_NOTICE
        }
        val request = object : MobileNoticeDialog(requireContext(), type) {
            override fun onResult(code: Int, result: ApiResult) {
                if (result.result == "Y" && result.items.isNotEmpty()) {
                    result.items.forEach { adapter.add(it.toString()) }
                } else {
                    adapter.add("등록된 안내사항이 없습니다.")
                }
            }
        }
        request.putParam("m_idx", ConfigUtils.getMemberIndex(requireContext()))
        args.getString(REGION_KEY)?.let { request.putParam("region", it) }
        request.putParam("openingDate", args.getString(DATE_KEY))
        request.setRefreshing(true, true)
        return AlertDialog.Builder(requireContext())
            .setTitle("기준 안내 (" + args.getString(DATE_KEY) + ")")
            .setAdapter(adapter, null)
            .setPositiveButton("닫기", null)
            .create()
    }

    companion object {
        private const val CATEGORY_KEY = "category"
        private const val REGION_KEY = "region"
        private const val DATE_KEY = "date"

        fun newInstance(category: NoticeCategory, region: Any?, day: Calendar): NoticeDialogs =
            NoticeDialogs().apply {
                arguments = bundleOf(
                    CATEGORY_KEY to (category as Serializable),
                    REGION_KEY to region?.toString(),
                    DATE_KEY to SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(day.time),
                )
            }
    }
}
