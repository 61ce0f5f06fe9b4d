/*
 * Runs a two-step signup form inside a full-screen dialog fragment. The base layout collects
 * service type, join type, contact and two consents, and validateSignup then swaps it for the
 * confirm layout. The confirm layout gathers business, auto-transfer, attachment and signature
 * data. onShowPreviewClicked validates it and passes the text to the view model, whose sideEffect
 * events come back through handleSideEffect to open consent dialogs, photo pickers or the preview
 * dialog. File and signature paths are kept in the view model, while validation and hasInput read
 * the views themselves: selected states, image drawables and uploaded-label visibility. Results
 * from the preview dialog close this dialog, and a success is forwarded under RESULT_KEY.
 */
package obvavia.signup

import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import app.R
import app.databinding.BaseFragment
import app.databinding.DialogObvaviaSignupBinding
import app.databinding.IncludedHeaderBinding
import app.util.ConfigUtils
import app.util.ConfirmDialog
import app.util.PhotoPicker
import app.util.ToastUtil
import common.DateUtils
import app.text.HtmlTextUtils
import extensions.deselect
import extensions.fadeIn
import extensions.gone
import extensions.hide
import extensions.loadImage
import extensions.observe
import extensions.setOnDebounceClick
import extensions.setSelectedState
import extensions.show
import consent.ConsentDialog
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import app.plan.JoinType
import model.ServiceType
import preview.EanseSignupPreviewData
import preview.EanseSignupPreviewDialog
import signature.SignatureDialog

/**
 * 이앤세 가입신청 다이얼로그.
 * 서비스유형·가입유형·연락처와 약관 동의를 받은 뒤 기본정보, 자동이체 신청정보,
 * 첨부 서류와 자필 성함/서명을 입력받아 미리보기를 요청합니다.
 */
class ObvaviaSignupDialog : BaseSignupDialog<DialogObvaviaSignupBinding>(DialogObvaviaSignupBinding::inflate) {

    companion object {
        /**
         * The class name plus a suffix keeps this key apart from other fragments' result keys. The
         * result carries an empty bundle, so the key alone signals success to the caller.
         */
        private val RESULT_KEY: String = ObvaviaSignupDialog::class.java.name + "_OBVAVIA_SIGNUP_SUCCESS_RESULT"

        /** 호출처가 setFragmentResultListener 에 사용할 결과 키 */
        fun getResultKeyValue(): String = RESULT_KEY

        fun newInstance(): ObvaviaSignupDialog {
            return ObvaviaSignupDialog()
        }
    }

    /**
     * Obtained through viewModels(), so it is scoped to this fragment and holds the file and
     * signature paths for as long as the dialog lives.
     */
    override val viewModel: ObvaviaSignupViewModel by viewModels()

    override fun configureDialog() {
        setCancelable(true)
        setWidthMatch(false)
    }

    /**
     * Width and height both return MATCH_PARENT, so the dialog window fills the screen.
     */
    override fun getWindowWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getWindowHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    /**
     * Gives this hook the same confirmation as the close button; see showCloseConfirmDialog for
     * how the message is chosen.
     */
    override fun onCloseRequested() {
        showCloseConfirmDialog()
    }

    override fun bindDefaultValues() {
        val baseInfoBinding = this.binding.layoutObvaviaSignupBase
        val confirmViewRoot = this.binding.layoutObvaviaSignupConfirm
        // The mail address is read from preferences under "mMail". handleSideEffect reads the same
        // key for EanseSignupPreviewData, so both reads must change together.
        baseInfoBinding.tvObvaviaSignupMail.setText(ConfigUtils.getPref(requireContext().applicationContext, "mMail"))
        val currentDateTime = LocalDateTime.now()
        // The current time is converted with DateUtils.toKoreanTime first, then formatted as a
        // Korean year-month-day string with zero-padded month and day.
        val koreanCurrentDateTime = DateUtils.toKoreanTime(currentDateTime)
        val formattedDateTime = DateTimeFormatter.ofPattern("yyyy년 MM월 dd일", Locale.KOREA).format(koreanCurrentDateTime)
        confirmViewRoot.tvObvaviaSignupConfirmDate.setText(formattedDateTime)
    }

    override fun bindListeners() {
        this.binding.btnObvaviaSignupClose.setOnDebounceClick({ onCloseClicked() })
        // The fragment-ktx setFragmentResultListener listens on parentFragmentManager.
        // handleSideEffect shows the preview dialog on that same manager, so its results reach
        // these handlers. Dismiss and cancel only close this dialog; success also forwards a
        // result under RESULT_KEY.
        setFragmentResultListener(EanseSignupPreviewDialog.dismissRequestKey) { key, bundle -> onResultDismiss(key, bundle) }
        setFragmentResultListener(EanseSignupPreviewDialog.cancelRequestKey) { key, bundle -> onResultDismissAlt(key, bundle) }
        setFragmentResultListener(EanseSignupPreviewDialog.successRequestKey) { key, bundle -> onSuccessResult(key, bundle) }
        bindServiceTypeButtons()
        bindConfirmViews()
    }

    // 서비스유형·가입유형 토글 / 연락처 입력 / 약관 동의 / 다음 단계.
    private fun bindServiceTypeButtons() {
        val baseInfoBinding = this.binding.layoutObvaviaSignupBase
        baseInfoBinding.btnObvaviaSignupServiceTypePrivate.setOnClickListener { togglePrivateType(it) }
        baseInfoBinding.btnObvaviaSignupServiceTypeCompany.setOnClickListener { toggleCompanyType(it) }
        baseInfoBinding.btnObvaviaSignupTypeNew.setOnClickListener { toggleNewType(it) }
        baseInfoBinding.btnObvaviaSignupTypeChange.setOnClickListener { toggleChangeType(it) }
        // Formats the contact as a Korean phone number while typing. Any separators it inserts
        // count toward the five-character check in validateSignup.
        baseInfoBinding.etObvaviaSignupContact.addTextChangedListener(PhoneNumberFormattingTextWatcher(Locale.KOREA.country))
        baseInfoBinding.btnObvaviaSignupAgreeTerms.setOnClickListener { toggleSelection(it) }
        baseInfoBinding.btnObvaviaSignupAgreePrivacy.setOnClickListener { toggleSelectionAlt(it) }
        baseInfoBinding.btnObvaviaGoToSignUp.setOnDebounceClick({ validateSignup(baseInfoBinding) })
    }

    /**
     * Flips this button and clears the company button, so at most one service type stays selected.
     * Tapping the selected button again leaves neither selected, and validateSignup rejects that
     * case.
     */
    private fun togglePrivateType(view: View) {
        val isSelected = view.isSelected
        view.setSelectedState(!isSelected)
        val baseInfoBinding = this.binding.layoutObvaviaSignupBase
        if (baseInfoBinding.btnObvaviaSignupServiceTypeCompany.isSelected) {
            baseInfoBinding.btnObvaviaSignupServiceTypeCompany.deselect()
        }
    }

    /**
     * Mirror of togglePrivateType with the two service type buttons swapped.
     */
    private fun toggleCompanyType(view: View) {
        val isSelected = view.isSelected
        view.setSelectedState(!isSelected)
        val baseInfoBinding = this.binding.layoutObvaviaSignupBase
        if (baseInfoBinding.btnObvaviaSignupServiceTypePrivate.isSelected) {
            baseInfoBinding.btnObvaviaSignupServiceTypePrivate.deselect()
        }
    }

    /**
     * Same exclusive-pair handling for join type: selecting new clears change, and tapping new
     * again leaves neither selected.
     */
    private fun toggleNewType(view: View) {
        val isSelected = view.isSelected
        view.setSelectedState(!isSelected)
        val baseInfoBinding = this.binding.layoutObvaviaSignupBase
        if (baseInfoBinding.btnObvaviaSignupTypeChange.isSelected) {
            baseInfoBinding.btnObvaviaSignupTypeChange.deselect()
        }
    }

    /**
     * Mirror of toggleNewType with the two join type buttons swapped.
     */
    private fun toggleChangeType(view: View) {
        val isSelected = view.isSelected
        view.setSelectedState(!isSelected)
        val baseInfoBinding = this.binding.layoutObvaviaSignupBase
        if (baseInfoBinding.btnObvaviaSignupTypeNew.isSelected) {
            baseInfoBinding.btnObvaviaSignupTypeNew.deselect()
        }
    }

    /**
     * The terms and privacy buttons toggle independently of each other, and validateSignup
     * requires both to be selected.
     */
    private fun toggleSelection(view: View) {
        val isSelected = view.isSelected
        view.setSelectedState(!isSelected)
    }
    private fun toggleSelectionAlt(view: View) {
        val isSelected = view.isSelected
        view.setSelectedState(!isSelected)
    }

    /**
     * True when a button pair has no selection. It is used for both exclusive pairs, service type
     * and join type.
     */
    private fun neitherSelected(first: TextView, second: TextView): Boolean {
        return !first.isSelected && !second.isSelected
    }

    /**
     * The checks run in order and stop at the first failure with a toast: service type, join type,
     * contact present, contact at least five characters, terms, privacy. The length counts the
     * formatted text, so "010-1" (five characters) passes and "0101" fails.
     */
    private fun validateSignup(baseInfoBinding: BaseFragment) {
        if (neitherSelected(baseInfoBinding.btnObvaviaSignupServiceTypePrivate, baseInfoBinding.btnObvaviaSignupServiceTypeCompany)) {
            ToastUtil.show(requireContext(), "서비스 유형을 선택해주세요.")
            return
        }
        if (neitherSelected(baseInfoBinding.btnObvaviaSignupTypeNew, baseInfoBinding.btnObvaviaSignupTypeChange)) {
            ToastUtil.show(requireContext(), "가입 유형을 선택해주세요.")
            return
        }

        val contactText = baseInfoBinding.etObvaviaSignupContact.text.toString()
        if (contactText.isEmpty()) {
            ToastUtil.show(requireContext(), "연락처를 입력해 주세요.")
            return
        }
        if (contactText.length < 5) {
            ToastUtil.show(requireContext(), "유효한 연락처가 아닙니다. 다시 입력해 주세요.")
            return
        }
        if (!baseInfoBinding.btnObvaviaSignupAgreeTerms.isSelected) {
            ToastUtil.show(requireContext(), "이용약관동의를 선택해주세요.")
            return
        }
        if (!baseInfoBinding.btnObvaviaSignupAgreePrivacy.isSelected) {
            ToastUtil.show(requireContext(), "개인정보 수집 및 이용동의를 선택해주세요.")
            return
        } else {
            // On success the base layout is hidden and the confirm layout fades in. The base views
            // stay in the view tree, so onShowPreviewClicked can still read their selections and
            // the contact text.
            val root = baseInfoBinding.root
            root.gone()
            val bindingDynamic = this.binding
            // The before-agent section is faded in only when the change join type is selected; for
            // new, this method leaves it untouched.
            if (baseInfoBinding.btnObvaviaSignupTypeChange.isSelected) {
                val confirmViewRoot = bindingDynamic.layoutObvaviaSignupConfirm.clEaseSignupConfirmBeforeAgent
                confirmViewRoot.fadeIn()
            }

            val finalViewRoot = bindingDynamic.layoutObvaviaSignupConfirm.root
            finalViewRoot.fadeIn()
            return
        }
    }

    private fun bindConfirmViews() {
        val confirmViewRoot = this.binding.layoutObvaviaSignupConfirm

        // The business number uses its own watcher. Fax uses PhoneNumber050Watcher, so numbers
        // starting with 050 get separate formatting and other numbers fall back to the platform
        // formatter.
        confirmViewRoot.etObvaviaSignupConfirmBizNumber.addTextChangedListener(BusinessNumberWatcher(confirmViewRoot))
        confirmViewRoot.etObvaviaSignupConfirmPhone.addTextChangedListener(PhoneNumberFormattingTextWatcher(Locale.KOREA.country))
        confirmViewRoot.etObvaviaSignupConfirmFax.addTextChangedListener(PhoneNumber050Watcher(Locale.KOREA.country))
        confirmViewRoot.etObvaviaSignupConfirmBeforeAgentPhone.addTextChangedListener(PhoneNumberFormattingTextWatcher(Locale.KOREA.country))

        // The financial consent is a plain toggle, read later by onShowPreviewClicked and
        // hasInput.
        confirmViewRoot.btnObvaviaSignupConfirmAgreeFinancial.setOnClickListener { toggleConsentCheck(it) }

        // Tapping the signature box always starts from the name dialog, which then chains to the
        // signature dialog.
        confirmViewRoot.clObvaviaSignupConfirmSignature.setOnDebounceClick({ onSignatureBoxClicked() })

        confirmViewRoot.ivObvaviaSignupConfirmSignature.setOnDebounceClick({ onSignatureAreaClicked(confirmViewRoot) })
        // The file buttons go to the view model first. Its ShowCompanyConsent or ShowCeoConsent
        // effect opens a consent dialog, and the photo picker opens only after the user confirms
        // there.
        confirmViewRoot.btnObvaviaSignupConfirmFileCompany.setOnDebounceClick({ viewModel.requestCompanyFileConsent() })
        confirmViewRoot.btnObvaviaSignupConfirmFileCeo.setOnDebounceClick({ viewModel.requestCeoFileConsent() })
        confirmViewRoot.btnObvaviaSignupConfirmShowPreview.setOnDebounceClick({ onShowPreviewClicked(confirmViewRoot) })
    }

    private fun onSignatureBoxClicked() {
        this.showSignatureNameDialog()
    }

    /**
     * If a name or signature image is already present, only the signature dialog reopens.
     * Otherwise the full name-then-signature sequence starts.
     */
    private fun onSignatureAreaClicked(confirmViewRoot: IncludedHeaderBinding) {
        if (confirmViewRoot.ivObvaviaSignupConfirmSignatureName.drawable != null || confirmViewRoot.ivObvaviaSignupConfirmSignature.drawable != null) {
            showSignatureDialog()
        } else {
            showSignatureNameDialog()
        }
    }

    private fun showCompanyFileChooser(confirmViewRoot: IncludedHeaderBinding) {
        // Each call builds a new picker against the activity's result registry and registers it as
        // an observer of this fragment's lifecycle.
        val picker = PhotoPicker(requireActivity(), requireActivity().activityResultRegistry, false)
        lifecycle.addObserver(picker)
        picker.setCropImageView(confirmViewRoot.ivObvaviaSignupConfirmFileCompany)
        picker.setImgResultListener { path ->
            if (path == null) {
                confirmViewRoot.ivObvaviaSignupConfirmFileCompany.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_photo_camera))
                confirmViewRoot.ivObvaviaSignupConfirmFileCompany.show()
                confirmViewRoot.tvObvaviaSignupConfirmFileCompanyUploaded.hide()
                viewModel.setCompanyFilePath("")
            } else {
                confirmViewRoot.ivObvaviaSignupConfirmFileCompany.hide()
                confirmViewRoot.tvObvaviaSignupConfirmFileCompanyUploaded.show()
                viewModel.setCompanyFilePath(path)
            }
        }
        picker.showPickerDialog()
    }

    private fun showCeoFileChooser(confirmViewRoot: IncludedHeaderBinding) {
        // Same flow as showCompanyFileChooser, but with the ID image views, the ID uploaded label
        // and setCeoFilePath.
        val picker = PhotoPicker(requireActivity(), requireActivity().activityResultRegistry, false)
        lifecycle.addObserver(picker)
        picker.setCropImageView(confirmViewRoot.ivObvaviaSignupConfirmFileCeo)
        picker.setImgResultListener { path ->
            if (path == null) {
                confirmViewRoot.ivObvaviaSignupConfirmFileCeo.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_photo_camera))
                confirmViewRoot.ivObvaviaSignupConfirmFileCeo.show()
                confirmViewRoot.tvObvaviaSignupConfirmFileCeoUploaded.hide()
                viewModel.setCeoFilePath("")
            } else {
                confirmViewRoot.ivObvaviaSignupConfirmFileCeo.hide()
                confirmViewRoot.tvObvaviaSignupConfirmFileCeoUploaded.show()
                viewModel.setCeoFilePath(path)
            }
        }
        picker.showPickerDialog()
    }

    private fun toggleConsentCheck(view: View) {
        val isSelected: Boolean = view.isSelected
        view.setSelectedState(!isSelected)
    }

    override fun observeState() {
        val bindingAlt = this.binding

        // Each uiState emission rewrites the user name, phone and applicant text views.
        observe(viewModel.uiState) { uiState ->
            bindingAlt.layoutObvaviaSignupBase.tvObvaviaSignupName.setText(uiState.userName)
            bindingAlt.layoutObvaviaSignupBase.tvObvaviaSignupPhone.setText(uiState.userPhone)
            bindingAlt.layoutObvaviaSignupConfirm.tvObvaviaSignupConfirmApplicant.setText(uiState.applicantName)
        }

        observe(viewModel.sideEffect) { sideEffect ->
            handleSideEffect(sideEffect)
        }
    }

    /**
     * Handles one-off effects from the view model: the preview request, an error, and the two
     * consent prompts that lead to the file choosers.
     */
    private fun handleSideEffect(sideEffect: RequestForm) {
        when (sideEffect) {
            is RequestForm.ShowPreview -> {
                val previewEffect = sideEffect

                // The arguments are positional, so their order must follow the
                // EanseSignupPreviewData constructor. The mail comes from preferences here, not
                // from the effect.
                val bottomSheet = EanseSignupPreviewDialog.newInstance(EanseSignupPreviewData(
                    previewEffect.serviceType,
                    previewEffect.joinType,
                    ConfigUtils.getPref(requireContext(), "mMail"),
                    previewEffect.contact,
                    previewEffect.bizNumber,
                    previewEffect.companyName,
                    previewEffect.ceoName,
                    previewEffect.phone,
                    previewEffect.email,
                    previewEffect.fax,
                    previewEffect.beforeAgent,
                    previewEffect.beforeAgentManager,
                    previewEffect.beforeAgentPhone,
                    previewEffect.bankName,
                    previewEffect.accountNumber,
                    previewEffect.accountHolder,
                    previewEffect.birthDate,
                    previewEffect.companyFilePath,
                    previewEffect.ceoFilePath,
                    previewEffect.signatureNamePath,
                    previewEffect.signaturePath
                ))
                val fragment = bottomSheet
                // Shown on parentFragmentManager, the same manager the listeners in bindListeners
                // use, so the preview's dismiss, cancel and success results come back here.
                fragment.show(parentFragmentManager, EanseSignupPreviewDialog::class.java.name)
            }
            is RequestFormError -> {
                showError(sideEffect.message)
                // Besides showing the message, an error dismisses loadingDialog, which is declared
                // outside this class.
                loadingDialog.dismiss()
            }
            is RequestForm.ShowCompanyConsent -> {
                showCompanyConsentDialog(sideEffect.consentText)
            }
            is RequestForm.ShowCeoConsent -> {
                showCeoConsentDialog(sideEffect.consentText)
            }
        }
    }

    /** 사업자등록증 정보 수집·이용 동의 다이얼로그 → 동의 시 사업자등록증 사진 선택 */
    private fun showCompanyConsentDialog(consentText: String) {
        val certBinding = this.binding.layoutObvaviaSignupConfirm
        val consentDialog = ConsentDialog.newInstance(
            "※ 사업자등록증 정보 수집·이용 동의",
            consentText
        )
        // The chooser opens only from the confirm callback, so declining consent leaves the
        // attachment as it was.
        consentDialog.setOnConfirm { showCompanyFileChooser(certBinding) }
        consentDialog.show(parentFragmentManager, ConsentDialog::class.java.name)
    }

    /** 신분증 정보 수집·이용 동의 다이얼로그 → 동의 시 신분증 사진 선택 */
    private fun showCeoConsentDialog(consentText: String) {
        val certBinding = this.binding.layoutObvaviaSignupConfirm
        val consentDialog = ConsentDialog.newInstance(
            "※ 신분증 정보 수집·이용 동의",
            consentText
        )
        consentDialog.setOnConfirm { showCeoFileChooser(certBinding) }
        consentDialog.show(parentFragmentManager, ConsentDialog::class.java.name)
    }

    /** 자필 서명 입력창 */
    private fun showSignatureDialog() {
        val certBinding = this.binding.layoutObvaviaSignupConfirm
        // Signature dialogs are shown on childFragmentManager, while the consent and preview
        // dialogs use parentFragmentManager.
        val picker = SignatureDialog.newInstance()
        picker.setTitle("자필 서명")
        picker.setFileName("obvavia_signup")
        picker.setCropRequested(false)
        // A picked file is loaded into the signature image and its path stored in the view model.
        // Clearing nulls both the bitmap and the drawable, so the drawable tests in
        // onShowPreviewClicked and hasInput see an empty signature.
        picker.setOnPicked { file ->
            certBinding.ivObvaviaSignupConfirmSignature.loadImage(file, true)
            viewModel.setSignaturePath(file.path)
        }
        picker.setOnCleared {
            certBinding.ivObvaviaSignupConfirmSignature.setImageBitmap(null)
            certBinding.ivObvaviaSignupConfirmSignature.setImageDrawable(null)
            viewModel.setSignaturePath("")
        }
        picker.show(childFragmentManager, SignatureDialog::class.java.name)
    }

    /** 자필 성함 입력창 → 입력이 끝나면 자필 서명 입력창을 이어서 엽니다. */
    private fun showSignatureNameDialog() {
        val certBinding = this.binding.layoutObvaviaSignupConfirm
        val picker = SignatureDialog.newInstance()
        picker.setTitle("자필 성함 작성")
        picker.setMessage("이름을 정자로 입력해주세요.")
        picker.setFileName("obvavia_signup")
        picker.setCropRequested(false)
        // After the name is picked, the hint is hidden and the signature dialog opens at once, so
        // one pass from the box fills both images.
        picker.setOnPicked { file ->
            certBinding.ivObvaviaSignupConfirmSignatureName.loadImage(file, true)
            certBinding.tvObvaviaSignupConfirmSignatureHint.gone()
            viewModel.setSignatureNamePath(file.path)
            showSignatureDialog()
        }
        // Clearing the name empties the image and the stored path, then fades the hint back in.
        picker.setOnCleared {
            certBinding.ivObvaviaSignupConfirmSignatureName.setImageBitmap(null)
            certBinding.ivObvaviaSignupConfirmSignatureName.setImageDrawable(null)
            viewModel.setSignatureNamePath("")
            certBinding.tvObvaviaSignupConfirmSignatureHint.fadeIn()
        }
        picker.show(childFragmentManager, SignatureDialog::class.java.name)
    }

    /**
     * True only when bank, account number, holder and birth date are all non-empty. The nested ifs
     * act as one AND and fall through to false at the first empty field.
     */
    private fun isAutoTransferInfoFilled(): Boolean {
        val confirmViewRoot = this.binding.layoutObvaviaSignupConfirm
        if (confirmViewRoot.etObvaviaSignupConfirmBank.text.toString().isNotEmpty()) {
            if (confirmViewRoot.etObvaviaSignupConfirmAccountNumber.text.toString().isNotEmpty()) {
                if (confirmViewRoot.etObvaviaSignupConfirmAccountHolder.text.toString().isNotEmpty()) {
                    return confirmViewRoot.etObvaviaSignupConfirmBirth.text.toString().isNotEmpty()
                }
            }
        }
        return false
    }

    /**
     * True only when business number, email, CEO name, company name, phone and fax are all
     * non-empty. It is the first gate in onShowPreviewClicked, before any format checks.
     */
    private fun isBasicInfoFilled(): Boolean {
        val confirmViewRoot = this.binding.layoutObvaviaSignupConfirm
        if (confirmViewRoot.etObvaviaSignupConfirmBizNumber.text.toString().isNotEmpty()) {
            if (confirmViewRoot.etObvaviaSignupConfirmEmail.text.toString().isNotEmpty()) {
                if (confirmViewRoot.etObvaviaSignupConfirmCeoName.text.toString().isNotEmpty()) {
                    if (confirmViewRoot.etObvaviaSignupConfirmCompanyName.text.toString().isNotEmpty()) {
                        if (confirmViewRoot.etObvaviaSignupConfirmPhone.text.toString().isNotEmpty()) {
                            return confirmViewRoot.etObvaviaSignupConfirmFax.text.toString().isNotEmpty()
                        }
                    }
                }
            }
        }
        return false
    }

    /** 입력·선택·첨부된 내용이 하나라도 있으면 true */
    private fun hasInput(): Boolean {
        // Builds the all-empty condition and negates it. A single typed character, the financial
        // consent, either signature image, or a visible uploaded label (visibility 0 is
        // View.VISIBLE) makes it true. showCloseConfirmDialog uses it to choose its message.
        val confirmViewRoot = this.binding.layoutObvaviaSignupConfirm
        return (
                confirmViewRoot.etObvaviaSignupConfirmBizNumber.text.toString().isEmpty()
                        && confirmViewRoot.etObvaviaSignupConfirmEmail.text.toString().isEmpty()
                        && confirmViewRoot.etObvaviaSignupConfirmCeoName.text.toString().isEmpty()
                        && confirmViewRoot.etObvaviaSignupConfirmCompanyName.text.toString().isEmpty()
                        && confirmViewRoot.etObvaviaSignupConfirmPhone.text.toString().isEmpty()
                        && confirmViewRoot.etObvaviaSignupConfirmFax.text.toString().isEmpty()
                        && confirmViewRoot.etObvaviaSignupConfirmBeforeAgent.text.toString().isEmpty()
                        && confirmViewRoot.etObvaviaSignupConfirmBeforeAgentPhone.text.toString().isEmpty()
                        && confirmViewRoot.etObvaviaSignupConfirmBeforeAgentManager.text.toString().isEmpty()
                        && confirmViewRoot.etObvaviaSignupConfirmBank.text.toString().isEmpty()
                        && confirmViewRoot.etObvaviaSignupConfirmAccountNumber.text.toString().isEmpty()
                        && confirmViewRoot.etObvaviaSignupConfirmAccountHolder.text.toString().isEmpty()
                        && confirmViewRoot.etObvaviaSignupConfirmBirth.text.toString().isEmpty()
                        && !confirmViewRoot.btnObvaviaSignupConfirmAgreeFinancial.isSelected
                        && confirmViewRoot.ivObvaviaSignupConfirmSignatureName.drawable == null
                        && confirmViewRoot.ivObvaviaSignupConfirmSignature.drawable == null
                        && confirmViewRoot.tvObvaviaSignupConfirmFileCompanyUploaded.visibility != 0
                        && confirmViewRoot.tvObvaviaSignupConfirmFileCeoUploaded.visibility != 0
                ).not()
                }

    /**
     * Validation runs in a fixed order, and the first failing check shows a toast, sometimes moves
     * focus, and returns. The before-agent fields are passed on as typed, with no checks.
     */
    private fun onShowPreviewClicked(confirmViewRoot: IncludedHeaderBinding) {
        if (!isBasicInfoFilled()) {
            ToastUtil.show(requireContext(), "기본정보를 입력해주세요.")
            return
        }
        // Only hyphens are stripped before counting: "123-45-67890" gives 10 digits and passes,
        // "123-45-6789" gives 9 and fails.
        if (confirmViewRoot.etObvaviaSignupConfirmBizNumber.text.toString().replace("-", "").length != 10) {
            ToastUtil.show(requireContext(), "사업자 등록번호 10자리를 입력해주세요.")
            return
        }
        if (!HtmlTextUtils.isValidEmail(confirmViewRoot.etObvaviaSignupConfirmEmail.text.toString())) {
            ToastUtil.show(requireContext(), "유효한 이메일이 아닙니다.")
            confirmViewRoot.etObvaviaSignupConfirmEmail.requestFocus()
            return
        }
        // PhoneNumberUtils.formatNumber returns null when it cannot format the input for the
        // region. That null is the invalid-number test, here for phone and below for fax.
        if (PhoneNumberUtils.formatNumber(
                confirmViewRoot.etObvaviaSignupConfirmPhone.text.toString(),
                Locale.KOREA.country
            ) == null
        ) {
            ToastUtil.show(requireContext(), "유효한 전화번호가 아닙니다.")
            confirmViewRoot.etObvaviaSignupConfirmPhone.requestFocus()
            return
        }
        if (PhoneNumberUtils.formatNumber(
                confirmViewRoot.etObvaviaSignupConfirmFax.text.toString(),
                Locale.KOREA.country
            ) == null
        ) {
            ToastUtil.show(requireContext(), "유효한 팩스번호가 아닙니다.")
            confirmViewRoot.etObvaviaSignupConfirmFax.requestFocus()
            return
        }
        if (!isAutoTransferInfoFilled()) {
            ToastUtil.show(requireContext(), "자동이체 신청정보를 입력해주세요.")
            return
        }
        // These are length-only checks: the account number needs at least 5 characters and the
        // birth date at least 6, so "900101" passes and "9001" fails.
        if (confirmViewRoot.etObvaviaSignupConfirmAccountNumber.text.toString().length < 5) {
            ToastUtil.show(requireContext(), "유효한 계좌번호가 아닙니다. 다시 입력해 주세요.")
            return
        }
        if (confirmViewRoot.etObvaviaSignupConfirmBirth.text.toString().length < 6) {
            ToastUtil.show(requireContext(), "생년월일을 다시 확인해주세요.")
            confirmViewRoot.etObvaviaSignupConfirmBirth.requestFocus()
            return
        }
        if (!confirmViewRoot.btnObvaviaSignupConfirmAgreeFinancial.isSelected) {
            ToastUtil.show(requireContext(), "금융거래정보의 제공을 동의해주세요.")
            return
        }
        // Both the name and the signature image must be set. The clear callbacks in the signature
        // dialogs reset each one to a null drawable.
        if (confirmViewRoot.ivObvaviaSignupConfirmSignatureName.drawable == null || confirmViewRoot.ivObvaviaSignupConfirmSignature.drawable == null) {
            ToastUtil.show(requireContext(), "신청인을 클릭하여 자필 성함/서명을 해주세요.")
            return
        }
        val baseInfoBinding = this.binding.layoutObvaviaSignupBase
        val authInfoRoot = this.binding.layoutObvaviaSignupConfirm
        // validateSignup required one button from each pair, so the else branches stand for the
        // company and change buttons. The view model answers through sideEffect, handled in
        // handleSideEffect.
        viewModel.requestPreview(
            if (baseInfoBinding.btnObvaviaSignupServiceTypePrivate.isSelected) {
                ServiceType.PRIVATE
            } else {
                ServiceType.COMPANY
            },
            if (baseInfoBinding.btnObvaviaSignupTypeNew.isSelected) {
                JoinType.NEW
            } else {
                JoinType.CHANGE
            },
            baseInfoBinding.etObvaviaSignupContact.text.toString(),
            authInfoRoot.etObvaviaSignupConfirmBizNumber.text.toString(),
            authInfoRoot.etObvaviaSignupConfirmCompanyName.text.toString(),
            authInfoRoot.etObvaviaSignupConfirmCeoName.text.toString(),
            authInfoRoot.etObvaviaSignupConfirmPhone.text.toString(),
            authInfoRoot.etObvaviaSignupConfirmEmail.text.toString(),
            authInfoRoot.etObvaviaSignupConfirmFax.text.toString(),
            authInfoRoot.etObvaviaSignupConfirmBeforeAgent.text.toString(),
            authInfoRoot.etObvaviaSignupConfirmBeforeAgentManager.text.toString(),
            authInfoRoot.etObvaviaSignupConfirmBeforeAgentPhone.text.toString(),
            authInfoRoot.etObvaviaSignupConfirmBank.text.toString(),
            authInfoRoot.etObvaviaSignupConfirmAccountNumber.text.toString(),
            authInfoRoot.etObvaviaSignupConfirmAccountHolder.text.toString(),
            authInfoRoot.etObvaviaSignupConfirmBirth.text.toString()
        )
    }

    private fun showCloseConfirmDialog() {
        // Returns without showing anything when the hosting activity is already destroyed.
        if (requireActivity().isDestroyed) {
            return
        }
        // The two branches differ only in their message, warning about unsaved input or simply
        // asking to cancel. Inside apply, dismiss() closes the ConfirmDialog, and the qualified
        // call then closes this dialog fragment.
        if (hasInput()) {
            ConfirmDialog(requireActivity()).apply {
                setMessage("작성중인 내용이 있습니다. 종료하시겠습니까?")
                setOnConfirmListener {
                    dismiss()
                    this@ObvaviaSignupDialog.dismiss()
                }
                setNegativeButton { dismiss() }
                show()
            }
        } else {
            ConfirmDialog(requireActivity()).apply {
                setMessage("취소하시겠습니까?")
                setOnConfirmListener {
                    dismiss()
                    this@ObvaviaSignupDialog.dismiss()
                }
                setNegativeButton { dismiss() }
                show()
            }
        }
    }

    /** 닫기 아이콘 → 작성 내용이 있으면 종료 확인, 없으면 취소 확인 */
    private fun onCloseClicked() {
        showCloseConfirmDialog()
    }

    /** 미리보기 화면의 닫기 결과 → 다이얼로그를 닫음 */
    private fun onResultDismiss(requestKey: String, bundle: Bundle) {
        dismiss()
    }

    /** 미리보기 화면의 취소 결과 → 다이얼로그를 닫음 */
    private fun onResultDismissAlt(requestKey: String, bundle: Bundle) {
        dismiss()
    }

    /** 미리보기 화면의 성공 결과 → 호출한 쪽에 성공을 알리고 다이얼로그를 닫음 */
    private fun onSuccessResult(requestKey: String, bundle: Bundle) {
        // Sets the result under RESULT_KEY before dismissing, so a caller listening with
        // getResultKeyValue learns of the success.
        setFragmentResult(RESULT_KEY, bundleOf())
        dismiss()
    }

    /**
     * Reformats the business number after each insertion and keeps the cursor the same distance
     * from the end of the text. beforeTextChanged records that distance and whether the edit
     * removes more than it adds. Deletions and text with fewer than three digits are left as
     * typed, so the user can erase separators.
     */
    private class BusinessNumberWatcher(
        private val binding: IncludedHeaderBinding
    ) : TextWatcher {
        private var isDeleting = false
        private var skipNext = false
        private var cursorFromEnd = 0

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            cursorFromEnd = s.length - binding.etObvaviaSignupConfirmBizNumber.selectionStart
            isDeleting = count > after
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(editable: Editable?) {
            val text = editable.toString()
            val digits = text.replace(Regex("\\D"), "")

            // The setText below re-enters this watcher. skipNext is set just before that call, so
            // the nested afterTextChanged returns at once instead of formatting again.
            if (skipNext) {
                skipNext = false
                return
            }

            if (digits.length >= 3 && !isDeleting) {
                skipNext = true
                val formatted = HtmlTextUtils.formatBusinessNumber(digits)
                binding.etObvaviaSignupConfirmBizNumber.setText(formatted)
                // Restores the cursor relative to the end: if the cursor was at the end,
                // cursorFromEnd is 0 and the selection lands at the end of the formatted text.
                binding.etObvaviaSignupConfirmBizNumber.setSelection(binding.etObvaviaSignupConfirmBizNumber.text!!.length - cursorFromEnd)
            }
        }
    }

    /**
     * Extends the platform formatter. Digits that start with 050 and have at least one more digit
     * go to HtmlTextUtils.formatPhone050, while anything that does not start with 050 goes to the
     * platform formatting.
     */
    private class PhoneNumber050Watcher(
        region: String
    ) : PhoneNumberFormattingTextWatcher(region) {
        private var skipFormat = false

        override fun afterTextChanged(editable: Editable) {
            val digits = editable.toString().replace(Regex("\\D"), "")

            // editable.replace re-enters afterTextChanged, and skipFormat keeps that nested call
            // from formatting again. Either other branch clears the flag for the next edit. For
            // example, "0505" is formatted here, while a bare "050" matches neither branch and
            // stays as typed.
            if (!skipFormat && Regex("^050[0-9].*$").matches(digits)) {
                skipFormat = true
                val formatted = HtmlTextUtils.formatPhone050(digits)
                editable.replace(0, editable.length, formatted)
            } else if (!digits.startsWith("050")) {
                skipFormat = false
                super.afterTextChanged(editable)
            } else {
                skipFormat = false
            }
        }
    }
}
