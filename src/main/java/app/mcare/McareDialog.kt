/*
 * Registers the shop as an M-Care+ store in two server steps. The entered business number is first
 * checked as a member store, then tied to the member. Only after both succeed are the local
 * settings written and the parent told through a fragment result. Reset clears the stored name and
 * number locally and tells the parent the same way. Both paths end by dismissing the dialog.
 */
package app.mcare

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.util.ConfigUtils
import app.util.ToastUtil
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import sjw.core.monkeysphone.R

/**
 * Registers the shop as an M-Care+ store: the business number is checked with the server, tied to
 * the member and kept in the settings (mcare_store_name, mcare_store_bizno, and mcare_phone_last4, by
 * which the settlement finds the payout account); "해제" forgets it.
 * The outcome goes to the parent as KEY_RESET_STORE_INFO {RESULT_STORE_NAME, RESULT_BIZ_NO} or
 * {RESULT_RESET}.
 */
class McareDialog : DialogFragment() {

    companion object {
        private const val ARG_M_IDX = "McareDialog_ARG_M_IDX"
        private const val ARG_PS_IDX = "McareDialog_ARG_PS_IDX"
        private const val ARG_BIZ_NO = "McareDialog_ARG_BIZ_NO"

        /** mainMIdx: the member; mainStore: the store or policy the caller shows it for. */
        fun newInstance(mainMIdx: String, mainStore: String, bizNo: String): McareDialog =
            McareDialog().apply {
                arguments = bundleOf(ARG_M_IDX to mainMIdx, ARG_PS_IDX to mainStore, ARG_BIZ_NO to bizNo)
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_mcare_store, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val bizNoInput = view.requireViewById<EditText>(R.id.mcare_store_biz_no)
        // The number passed to newInstance prefills the field; a missing one leaves it empty.
        bizNoInput.setText(requireArguments().getString(ARG_BIZ_NO).orEmpty())
        view.requireViewById<TextView>(R.id.mcare_store_name).text =
            ConfigUtils.getString(requireContext(), "mcare_store_name").ifBlank { "판매점 미등록" }
        view.requireViewById<View>(R.id.mcare_store_register).setOnClickListener {
            // Dashes are stripped first, so "123-45-67890" becomes "1234567890" and passes the
            // ten-digit check in register.
            register(bizNoInput.text.toString().replace("-", "").trim())
        }
        view.requireViewById<View>(R.id.mcare_store_reset).setOnClickListener { reset() }
    }

    private fun register(bizNo: String) {
        // Only the length is checked here; anything else about the number is left to the server.
        if (bizNo.length != 10) {
            ToastUtil.show(requireContext(), "사업자 등록번호 10자리를 입력해주세요.")
            return
        }
        val api = EntryPointAccessors.fromApplication(requireContext(), McareApiEntryPoint::class.java).mobileServiceApi()
        val mIdx = requireArguments().getString(ARG_M_IDX).orEmpty()
        // The calls run in the view's lifecycle scope, so closing the dialog cancels them at their
        // next suspension point.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val store = api.checkBizno(bizNo).data
                if (store == null || !store.success) {
                    ToastUtil.show(requireContext(), "M케어플러스 가입 판매점이 아닙니다.")
                    return@launch
                }
                // This step runs only after the check passed, so the number is never tied to the
                // member unless it is a member store.
                val saved = api.insertBizno(mIdx, bizNo).data
                // A missing body counts as a failure and gets the generic message.
                if (saved?.result != "Y") {
                    ToastUtil.show(requireContext(), saved?.message ?: "판매점 등록에 실패했습니다.")
                    return@launch
                }
                // The settings change only when both server steps have succeeded.
                ConfigUtils.putString(requireContext(), "mcare_store_name", store.storeName)
                ConfigUtils.putString(requireContext(), "mcare_store_bizno", bizNo)
                // The partner finds the store's payout account by the member's phone (its last four digits).
                ConfigUtils.putString(requireContext(), "mcare_phone_last4", ConfigUtils.getString(requireContext(), "mTelephone").takeLast(4))
                // The name and number travel with the result, so the parent can update its view
                // without reading the settings.
                parentFragmentManager.setFragmentResult(
                    "KEY_RESET_STORE_INFO",
                    bundleOf("RESULT_STORE_NAME" to store.storeName, "RESULT_BIZ_NO" to bizNo)
                )
                dismiss()
            } catch (e: CancellationException) {
                // Rethrown so that cancellation is not caught by the handler below and shown as a
                // network error.
                throw e
            } catch (e: Exception) {
                // Any other failure of either call ends here; nothing has been saved by then.
                ToastUtil.show(requireContext(), "네트워크 상태를 확인해주세요.")
            }
        }
    }

    private fun reset() {
        // Only the local settings are cleared; no server call is made.
        ConfigUtils.putString(requireContext(), "mcare_store_name", "")
        ConfigUtils.putString(requireContext(), "mcare_store_bizno", "")
        // RESULT_RESET tells the parent apart from a registration, which sends the name and number
        // instead.
        parentFragmentManager.setFragmentResult("KEY_RESET_STORE_INFO", bundleOf("RESULT_RESET" to true))
        dismiss()
    }
}
