/*
 * Runs a multi-page join form inside a full-screen dialog fragment, on a ViewPager2 whose pages
 * JoinFormAdapter builds from layoutIds. Each user action reaches this class as an adapter
 * callback and is forwarded to HandsetSalesViewModel as an McareEvent. The view model answers on
 * three streams: one-off RegisterEffect values that open pickers, dialogs and web views or advance
 * the page, an upload progress value that drives a ProgressDialog, and a UI state that is pushed
 * back into the adapter. Leaving a page goes through a confirm dialog first. The last step turns
 * the view model's Base64 document images into an A4 PDF in the cache directory and opens it in
 * PrintFragment, and closing that viewer also closes this screen.
 */
package app.insurance

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.databinding.McareJoinBinding
import app.dialog.OptionsDialog
import app.form.AddressSearchDialog
import app.form.CouponListDialog
import app.form.PrintFragment
import addon.AddonPlan
import app.plan.NetworkType
import app.plan.OptionsSource
import app.register.Address
import app.register.RegisterEffect
import telecom.Carrier
import app.util.ConfirmDialog
import app.util.PhotoPicker
import app.util.ProgressDialog
import app.util.ToastUtil
import app.webview.AuthWebViewFragment
import app.webview.CertificateFragment
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import extensions.observe

/**
 * Built through newInstance so that its arguments bundle carries the handset and plan selection
 * under HandsetSalesViewModel's key constants.
 */
class JoinFragment : HiltFragmentBaseV2<McareJoinBinding>(McareJoinBinding::inflate) {
    val viewModel: HandsetSalesViewModel by viewModels()


    /**
     * Kept so the PickAddress effect can read the e-mail fields the user has typed into the form.
     */
    private var pagerAdapter: JoinFormAdapter? = null
    /**
     * Copied from the state's isIdentityVerified on every state emission; it chooses the page 1
     * back-confirm message.
     */
    private var isSelfAuth:Boolean = false
    /**
     * Set to true on CardSessionVerified. While it is true, going back from page 2 shows the
     * warning that card details must be entered again.
     */
    private var needsCardReentry = false


    companion object {
        @JvmStatic
        fun newInstance(
            mdModel: String,
            psIdx: String,
            isShowFactoryPrice: String?,
            factoryPrice: Int,
            danmalColorIndex: Int,
            danmalType: NetworkType,
            danmalMakerName: String,
            telecom: Carrier,
            mCarePlusData: AddonPlan
        ): JoinFragment {
            // Each value is stored under a HandsetSalesViewModel key constant. The enum and
            // AddonPlan values must therefore fit a Bundle through bundleOf's supported types.
            return JoinFragment().apply {
                arguments = bundleOf(
                    HandsetSalesViewModel.KEY_MD_MODEL_NAME to mdModel,
                    HandsetSalesViewModel.KEY_PS_IDX to psIdx,
                    HandsetSalesViewModel.KEY_DANMAL_NAME to isShowFactoryPrice,
                    HandsetSalesViewModel.KEY_DANMAL_COLOR_INDEX to danmalColorIndex,
                    HandsetSalesViewModel.KEY_FACTORY_PRICE to factoryPrice,
                    HandsetSalesViewModel.KEY_DANMAL_TYPE to danmalType,
                    HandsetSalesViewModel.KEY_DANMAL_MAKER_NAME to danmalMakerName,
                    HandsetSalesViewModel.KEY_TELECOM to telecom,
                    HandsetSalesViewModel.KEY_MCARE_PLUS_DATA to mCarePlusData
                )
            }
        }
    }

    /**
     * The list order sets the page index. showBackConfirm picks its message by these positions (1
     * identity, 2 card information, 3 personal information, 4 attachments), and JoinFormAdapter
     * finds the personal information at 3, so reordering changes which warning appears.
     */
    private val layoutIds = listOf(
        R.layout.row_danmal,
        R.layout.row_identity,
        R.layout.row_check_card_information,
        R.layout.row_personal_info,
        R.layout.row_attachments,
        R.layout.row_join_document
    )

    /**
     * Created on the first non-null uploadProgress value and reused after that. It is cleared when
     * progress returns to null and when the view is destroyed.
     */
    private var uploadDialog :ProgressDialog?= null

    /**
     * Clearing focus first drops the cursor from the focused field. Hiding then uses the root
     * view's window token, so it works whichever field had focus.
     */
    private fun hideKeyboard() {
        val view = view ?: return
        view.clearFocus()
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun goNextPage() {
        hideKeyboard()
        val current = binding.vpCareContainer.currentItem
        // The adapter must already be set in setupViews. On the last page the call does nothing,
        // so an extra MoveToPage effect cannot go past the end.
        if (current + 1 < binding.vpCareContainer.adapter!!.itemCount) {
            binding.vpCareContainer.currentItem = current + 1
        }
    }

    private fun goPreviousPage() {
        val current = binding.vpCareContainer.currentItem
        // On page 0 nothing happens. onBackPressed routes page 0 to the exit confirm instead, so
        // in practice this only runs from page 1 upward.
        if (current - 1 >= 0) {
            binding.vpCareContainer.currentItem = current - 1
        }
    }

    private fun closeScreen() {
        dismiss()
    }

    // 이벤트 핸들러
    private fun onActionPopupClick() {
        viewModel.onAction(McareEvent.ClickPickAddress.INSTANCE)
    }

    private fun onImelBoxClick() {
        viewModel.onAction(McareEvent.ClickAttachmentImelBox.INSTANCE)
    }

    private fun onDeviceFrontClick() {
        viewModel.onAction(McareEvent.ClickAttachmentDeviceFront.INSTANCE)
    }

    private fun onDeviceBackClick() {
        viewModel.onAction(McareEvent.ClickAttachmentDeviceBack.INSTANCE)
    }

    private fun onContractClick() {
        viewModel.onAction(McareEvent.ClickAttachmentContract.INSTANCE)
    }

    private fun dispatchTypeSelected(type: String) {
        viewModel.onAction(McareEvent.FetchJoinGuide(type))
    }

    private fun dispatchDeviceIdentity(serial: String, imel: String) {
        viewModel.onAction(McareEvent.JoinMcareRequested(serial, imel))
    }

    private fun dispatchEmailChanged(index: Int, local: String, domain: String) {
        viewModel.onAction(McareEvent.NextFromInfo(index, local, domain))
    }

    private fun dispatchNameChanged(first: String, last: String) {
        viewModel.onAction(McareEvent.UpdateIdentityName(first, last))
    }

    /**
     * Takes the view model's Base64 images and writes one PDF page per image that decodes. Then it
     * opens the PDF in the contract viewer. An empty list only shows a toast.
     */
    private fun submitDocuments() {
        val documents = viewModel.images

        if (documents.isEmpty()) {
            ToastUtil.show(requireContext(), "인쇄할 문서가 없습니다.")
            return
        }

        lifecycleScope.launch {
            try {
                loadingDialog.show()

                // Renders each Base64 image centered on an A4 page and writes the PDF to the cache dir
                val pdfFile = withContext(Dispatchers.IO) {
                    val pdfDocument = PdfDocument()
                    try {
                        documents.forEach { base64Data ->
                            val bitmap = decodeBase64Image(base64Data) ?: return@forEach

                            // 595 by 842 points is A4 at 72 points per inch. Pages are numbered
                            // from pages.size + 1, so an image that fails to decode leaves no gap
                            // in the numbering.
                            val pageInfo = PdfDocument.PageInfo.Builder(595, 842, pdfDocument.pages.size + 1).create()
                            val page = pdfDocument.startPage(pageInfo)

                            val canvas = page.canvas

                            val a4Width = 595f
                            val a4Height = 842f

                            // The smaller ratio fits the whole image without distortion. For
                            // example, a 1000 by 1000 bitmap gives min(0.595, 0.842) = 0.595, so
                            // it draws at 595 by 595 with dx = 0 and dy = (842 - 595) / 2 = 123.5,
                            // centred vertically.
                            val scale = minOf(a4Width / bitmap.width, a4Height / bitmap.height)

                            val matrix = Matrix()
                            matrix.postScale(scale, scale)
                            val dx = (a4Width - (bitmap.width * scale)) / 2f
                            val dy = (a4Height - (bitmap.height * scale)) / 2f
                            matrix.postTranslate(dx, dy)

                            canvas.drawBitmap(bitmap, matrix, null)

                            pdfDocument.finishPage(page)
                            // Each bitmap is released as soon as its page is finished, so only one
                            // decoded image is held at a time.
                            bitmap.recycle()
                        }

                        // The timestamp gives each run its own file name, so a new PDF does not
                        // overwrite one that an earlier viewer may still be reading.
                        val file = File(requireContext().cacheDir, "join_document_${System.currentTimeMillis()}.pdf")
                        file.outputStream().use { pdfDocument.writeTo(it) }
                        file
                    } finally {
                        pdfDocument.close()
                    }
                }

                showContractViewer(pdfFile)

            } catch (e: Exception) {
                // Cancellation is rethrown so that a destroyed lifecycle stops the coroutine
                // without the failure toast. Every other error, including a FileProvider failure
                // in showContractViewer, ends in that toast.
                if (e is CancellationException) throw e
                context?.let { ToastUtil.show(it, "문서 준비에 실패했습니다.") }
            } finally {
                // The isAdded check skips dismissing the loading dialog once the fragment has been
                // detached.
                if (isAdded) loadingDialog.dismiss()
            }
        }
    }

    private fun dispatchIndexChanged(index: Int) {
        viewModel.onAction(McareEvent.UpdateDanmalColorIndex(index))
    }

        /**
         * The chosen label goes to onSelected as it stands, including the last entry. getOrNull
         * and the blank check ignore a position outside the list.
         */
        private fun showEmailDomainPicker(onSelected: (String) -> Unit) {
        if (!isAdded) return
        val emailDomains = arrayListOf("naver.com", "gmail.com", "daum.net", "nate.com", "hanmail.net", "직접입력")
        val sourceDomains = OptionsSource.of(emailDomains)
        val builder = OptionsDialog.OptionsDialogBuilder(sourceDomains).build().apply {
            setOnItemClickListener { _, _, pos, _ ->
                val selected = emailDomains.getOrNull(pos).orEmpty()
                if (selected.isNotBlank()) onSelected(selected)
            }
        }
        // The check by tag stops a second picker from opening on a double tap, even though a
        // dialog has already been built by this point.
        if (parentFragmentManager.findFragmentByTag("EmailDomainSpinnerDialog") != null) return
        builder.show(parentFragmentManager, "EmailDomainSpinnerDialog")
    }

    override fun configureFragment() {
        setFullScreen(true)
        setCancelableOutside(false)
        setSoftInputMode(32)
    }

    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Page 0 offers only to leave the whole flow. Every later page asks before stepping back one
     * page.
     */
    override fun onBackPressed() {
        val currentItem = binding.vpCareContainer.currentItem
        if (currentItem <= 0) {
            showExitConfirm()
        } else {
            showBackConfirm(currentItem)
        }
    }

    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun setupViews() {
        super.setupViews()
        // The back button in the header does not step back one page. It always asks to close the
        // whole flow.
        binding.btnBack.setOnClickListener { onNextButtonClick(it) }
        binding.vpCareContainer.apply {
            // In the adapter's parameter order: next, previous, finish, card payment, card
            // information, address search, the four photos, guide, join, info, identity, print,
            // colour, e-mail domain.
            adapter = JoinFormAdapter(
                layoutIds,
                ::dispatchItemRemoved,
                ::dispatchItemChanged,
                { closeScreen() },
                { dispatchNextStep() },
                { dispatchBackStep() },
                { onActionPopupClick() },
                { onImelBoxClick() },
                { onDeviceFrontClick() },
                { onDeviceBackClick() },
                { onContractClick() },
                { type -> dispatchTypeSelected(type) },
                { s, i -> dispatchDeviceIdentity(s, i) },
                { s, i, e -> dispatchEmailChanged(s, i, e) },
                { i, s -> dispatchNameChanged(i, s) },
                { submitDocuments() },
                { i -> dispatchIndexChanged(i) },
                { i -> showEmailDomainPicker(i) }
            ).also { pagerAdapter = it }
            // Swiping is turned off, so pages change only through goNextPage and goPreviousPage.
            // This keeps the view model's effects in control of the order.
            isUserInputEnabled = false
            // Keeps one page on each side of the current page built, so the form input on
            // neighbouring pages survives a page change.
            offscreenPageLimit = 1

            // Passes the insets on unchanged.
            ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
                onApplyWindowInsets(v, insets)
            }
        }
    }
    /**
     * Forwards the adapter's first callback as a Next event carrying the page position.
     */
    private fun dispatchItemRemoved(position: Int) {
        viewModel.onAction(McareEvent.Next(position))
    }

    /**
     * Forwards the adapter's second callback as a PrevRequested event carrying the page position.
     */
    private fun dispatchItemChanged(position: Int) {
        viewModel.onAction(McareEvent.PrevRequested(position))
    }

    private fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return insets
    }

    /**
     * The adapter's card payment callback becomes RequestModeCardPayment.
     */
    private fun dispatchNextStep() {
        viewModel.onAction(McareEvent.RequestModeCardPayment.INSTANCE)
    }

    /**
     * The adapter's card information callback becomes CheckCardSessionKeyRequested. The view
     * model's CardSessionVerified reply is what sets needsCardReentry.
     */
    private fun dispatchBackStep() {
        viewModel.onAction(McareEvent.CheckCardSessionKeyRequested.INSTANCE)
    }

    private fun onNextButtonClick(v:View?) {
        showExitConfirm()
    }

    /**
     * Handles each one-off effect from the view model by opening the matching UI or changing the
     * page.
     */
    private fun handleEffect(effect: RegisterEffect) {
        when (effect) {
            is RegisterEffect.CardSessionVerified -> needsCardReentry = true
            // loadingDialog is shown only when no upload is reported in uploadProgress and the
            // progress dialog is not up, so the two dialogs never stack.
            is RegisterEffect.ShowLoading     -> if (viewModel.uploadProgress.value==null&& !(uploadDialog?.isShowing==true)) loadingDialog.show()
            is RegisterEffect.HideLoading     ->{
                // Both dialogs are dismissed. uploadDialog is cleared only when uploadProgress emits
                // null.
                loadingDialog.dismiss()
                // Only dismissed here, not cleared, so a later non-null progress value can show
                // the same dialog again.
                uploadDialog?.dismiss()
            }
            is RegisterEffect.MoveToPage      -> goNextPage()
            is RegisterEffect.ShowBackConfirmDialog   -> showBackConfirm(effect.position)
            is RegisterEffect.PickAddress     -> {
                // The listener builds an Address from the search result and the current e-mail
                // fields. The two form one event when both e-mail parts are filled.
                val dialog = AddressSearchDialog.newInstance()
                dialog.setListener { addr, ext ->
                    val oldAddr = buildString {
                        append(addr.newAddress)
                        if (ext.isNotBlank()) {
                            append(", ")
                            append(ext)
                        }
                    }
                    // Strips the si and then the gu prefix, trimming after each. For si "S", gu
                    // "G" and newAddress "S G R 1 (B)" this gives "R 1 (B)", and the next line
                    // cuts it to "R 1".
                    val newAddresValue = addr.newAddress.removePrefix(addr.si).trim().removePrefix(addr.gu).trim()
                    val streetAddress = newAddresValue.substringBefore("(").trim() 
                    // Falls back to two empty strings when the adapter is missing. That sends the
                    // plain UpdateAddress event below.
                    val formData = pagerAdapter?.getEmailAddress() ?: Pair("", "")
                    val (localId, domain) = formData
                    val addressUi = Address(
                            si = addr.si,
                            gu = addr.gu,
                            postcode = addr.zipNo,
                            formattedAddress = oldAddr,
                            roadAddress = addr.newAddress,
                            extras = ext,
                            buildingName = addr.buildingName,
                            streetAddr = streetAddress,
                        )
                    // The e-mail goes with the address only when both the local part and the
                    // domain are non-blank. Otherwise only the address is updated.
                    if(localId.isNotBlank() && domain.isNotBlank()) {
                        viewModel.onAction(McareEvent.UpdateAddressWithEmail(addressUi,localId, domain))
                    } else {
                        viewModel.onAction(McareEvent.UpdateAddress(addressUi))
                    }
                }
                dialog.show(parentFragmentManager, AddressSearchDialog::class.java.name)
            }

            
            is RegisterEffect.OpenAttachmentDeviceFrontPicker  -> {
                // Each effect creates a new picker registered on this fragment's lifecycle. The
                // picked path is nullable and is sent on as an empty string when null.
                PhotoPicker(requireActivity(), requireActivity().activityResultRegistry, false).also { photoPicker ->
                    lifecycle.addObserver(photoPicker)
                    photoPicker.setWideLayout(true)
                    photoPicker.setCropEnabled(true)
                    photoPicker.setOnPickListener{ attachmentDeviceFrontPhoto ->
                        dispatchDeviceFrontPhoto(attachmentDeviceFrontPhoto)
                    }
                    photoPicker.showPickerDialog()
                }
            }
            
            is RegisterEffect.OpenAttachmentDeviceBackPicker -> {
                PhotoPicker(requireActivity(), requireActivity().activityResultRegistry, false).also { photoPicker ->
                    lifecycle.addObserver(photoPicker)
                    photoPicker.setWideLayout(true)
                    photoPicker.setCropEnabled(true)
                    photoPicker.setOnPickListener{ attachmentDeviceBackPhoto ->
                        dispatchDeviceBackPhoto(attachmentDeviceBackPhoto)
                    }
                    photoPicker.showPickerDialog()
                }
            }
            
            is RegisterEffect.OpenAttachmentImelBoxPicker -> {
                PhotoPicker(requireActivity(), requireActivity().activityResultRegistry, false).also { photoPicker ->
                    lifecycle.addObserver(photoPicker)
                    photoPicker.setWideLayout(true)
                    photoPicker.setCropEnabled(true)
                    photoPicker.setOnPickListener{ pickedMailBoxImage ->
                        dispatchImelBoxPhoto(pickedMailBoxImage)
                    }
                    photoPicker.showPickerDialog()
                }
            }

            is RegisterEffect.OpenAttachmentContractPicker -> {
                PhotoPicker(requireActivity(), requireActivity().activityResultRegistry, false).also { photoPicker ->
                    lifecycle.addObserver(photoPicker)
                    photoPicker.setWideLayout(true)
                    photoPicker.setCropEnabled(true)
                    photoPicker.setOnPickListener{ attachmentContractPhoto ->
                        dispatchContractPhoto(attachmentContractPhoto)
                    }
                    photoPicker.showPickerDialog()
                }
            }

            is RegisterEffect.OpenRepresentativeIdVerification -> {
                val tag = AuthWebViewFragment::class.java.name
                val endpoint = getString(R.string.mcare_auth_endpoint)
                // The tag check keeps a repeated effect from stacking a second verification page.
                // The page URL is the string resource endpoint followed by a fixed path.
                if (parentFragmentManager.findFragmentByTag(tag) == null) {
                    AuthWebViewFragment.Companion(null).newInstance(
                        effect.bearerKey,
                        "$endpoint/page/nice/init.do"
                    ).apply {
                        // The verification payload is handed straight to the view model, which
                        // updates the state that drives isSelfAuth.
                        setListener { payload ->
                            viewModel.onAction(McareEvent.OnIdentityVerified(payload))
                        }
                    }.show(parentFragmentManager, tag)
                }
            }

            is RegisterEffect.ShowJoinGuide -> {
                // Shown on childFragmentManager, unlike the other dialogs here, which use
                // parentFragmentManager.
                CouponListDialog.Builder(
                    effect.contentName,
                    effect.contentUrl
                ).build().show(childFragmentManager, CouponListDialog::class.java.simpleName)
            }

            is RegisterEffect.ShowMessage -> {
                // A null message shows an empty toast instead of being skipped.
                ToastUtil.show(requireContext(), effect.message ?: "")
            }

            is RegisterEffect.OpenMcareJoinWeb -> {
                if (parentFragmentManager.findFragmentByTag(CertificateFragment::class.java.name) == null) {
                    // The web page URL is the base string resource plus the effect's relative url.
                    // The tag check allows only one instance.
                    CertificateFragment.Companion(null).newInstance(getString(R.string.mcare_join_web_base) + effect.url).apply {
                        setListener { certificateNumber, joinDocumentImg ->
                            onCertificateUploaded(certificateNumber,joinDocumentImg)
                        }
                    }.show(parentFragmentManager, CertificateFragment::class.java.name)
                }

            }
        }
    }
    
    /**
     * The images event is dispatched first, then the upload request carrying the certificate
     * number, so the two reach the view model in that order.
     */
    private fun onCertificateUploaded(certificateNumber: String,
                                      joinDocumentImg: List<String>) {
        viewModel.onAction(McareEvent.JoinDocumentImagesReceived(joinDocumentImg))
        viewModel.onAction(McareEvent.UploadFileElitaRequested(certificateNumber))
    }

    private fun dispatchImelBoxPhoto(pickerPath: String?) {
        viewModel.onAction(
            McareEvent.UpdateAttachmentImelBoxPhoto(pickerPath.orEmpty())
        )
    }

    private fun dispatchDeviceBackPhoto(pickerPath: String?) {
        viewModel.onAction(
            McareEvent.UpdateAttachmentDeviceBackPhoto(pickerPath.orEmpty())
        )
    }

    private fun dispatchDeviceFrontPhoto(pickerPath: String?) {
        viewModel.onAction(
            McareEvent.UpdateAttachmentDeviceFrontPhoto(pickerPath.orEmpty())
        )
    }

    private fun dispatchContractPhoto(pickerPath: String?) {
        viewModel.onAction(McareEvent.UpdateAttachmentContractPhoto(pickerPath.orEmpty()))
    }

    /**
     * Returns null for text that is not valid Base64, since Base64.decode throws
     * IllegalArgumentException. BitmapFactory also returns null when the bytes are not an image.
     * submitDocuments then skips that entry.
     */
    private fun decodeBase64Image(raw: String): Bitmap? {
        val bytes = try {
            Base64.decode(raw, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            null
        } ?: return null
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    /**
     * Position 0 never gets here, and position 5 falls to the else message. The dialog only steps
     * back when confirmed.
     */
    private fun showBackConfirm(position: Int) {
        if (!isAdded) return
        val dialog = ConfirmDialog(requireActivity())
        val message = when(position) {
            1 -> if(isSelfAuth) "이전화면으로 돌아가시겠습니까?\n*본인인증 정보는 유지됩니다." else "이전화면으로 돌아가시겠습니까?"
            2 ->  if(needsCardReentry) {
                        "이전화면으로 돌아갈 경우 카드정보를 다시 입력해야합니다.\n이전화면으로 돌아가시겠습니까?"
                    } else { "이전화면으로 돌아가시겠습니까?" }
            3,4 -> "이전화면으로 돌아가시겠습니까?\n* 입력하신 정보는 유지됩니다."
            else -> "정말 뒤로 가시겠습니까?"
        }

        dialog.setMessage(message)

        dialog.setOnConfirmListener { onBackConfirmed() }
        dialog.setNegativeButton { dialog.dismiss() }

        dialog.show()
    }

    private fun onBackConfirmed() {
        goPreviousPage()
    }

    /**
     * Confirming closes the whole dialog fragment. Cancelling leaves the user on the current page.
     */
    private fun showExitConfirm() {
        if (!isAdded) return
        val dialog = ConfirmDialog(requireActivity())
        dialog.setMessage("지금 종료하시면 본인 인증 및 정보를 다시 입력하셔야 합니다.\n가입 진행을 종료하시겠습니까?")

        dialog.setCancelListener {
            onExitCancelled()
        }
        dialog.setOnConfirmListener {
            onExitConfirmed()
        }
        dialog.show()
    }

    private fun onExitCancelled() {
        // no-op
    }

    private fun onExitConfirmed() {
        dismiss()
    }


    /**
     * The authority is the package name plus ".fileprovider". It must match a FileProvider
     * declared for the cache directory, or getUriForFile throws.
     */
    private fun showContractViewer(pdfFile:File) {
        if (!isAdded) return
        val uri = FileProvider.getUriForFile(
            requireContext(),
            "${requireContext().packageName}.fileprovider",
            pdfFile
        )

        PrintFragment().apply {
            arguments = bundleOf(
                "EXTRA_MCARE_CONTRACT_URI" to uri.toString(),
                "EXTRA_MCARE_CONTRACT_NAME" to "M케어+ 가입 계약서"
            )
            // Closing the contract viewer also dismisses this fragment, so the flow ends after the
            // document is shown.
            setDialogFragment { onContractViewerClosed() }
        }.show(parentFragmentManager, PrintFragment::class.java.name)
    }

    private fun onContractViewerClosed() {
        dismiss()
    }

    /**
     * Subscribes to effects, upload progress and UI state. handleEffect and the adapter updates
     * all run from these observers.
     */
    override fun setupObservers() {
        super.setupObservers()
        observe(viewModel.effects) { effect -> handleEffect(effect) }
        
        // 로딩 UiState 옵저빙
        observe(viewModel.uploadProgress) { loadingState ->
            if (!isAdded) return@observe
            // null means no upload is running and drops the dialog. Any other value is the
            // progress to show, and the dialog is created on the first such value.
            when (loadingState) {
                null -> {
                    uploadDialog?.dismiss()
                    uploadDialog = null
                }
                else -> {
                    val dialog = uploadDialog ?: ProgressDialog(requireContext()).also { d ->
                        uploadDialog = d
                        d.setMessage("첨부파일 전송중")
                        // The dialog takes 0.4 of the window width. It starts at 0 before the
                        // first real value is set.
                        d.setWidthFraction(requireActivity().windowManager, 0.4f)
                        d.setProgress(0)
                        if (!d.isShowing) d.show()
                    }
                    // Covers the reuse case, where the dialog already exists but was dismissed by
                    // HideLoading.
                    if (!dialog.isShowing) dialog.show()
                    dialog.setProgress(loadingState)
                }
            }
        }
        
        observe(viewModel.state) { data: McareJoinDialogUiState ->
            isSelfAuth=data.isIdentityVerified
            // A blank store name shows a fixed fallback title instead of an empty one.
            binding.tvTitle.text = data.storeName.ifBlank { "판매점 미등록" }
            (binding.vpCareContainer.adapter as? JoinFormAdapter)?.apply {
                updateDanmalInfo(data.danmalName,data.mCarePlusName,data.noticeBaseYear,data.noticeBaseMonth,data.noticeBaseDay)
                // The selected colour name is looked up by viewModel.selectedIndex. getOrNull
                // gives an empty name when the index is outside colorNames.
                updateColorOptions(data.colorNames, data.colorNames.getOrNull(viewModel.selectedIndex)?.toString().orEmpty(),viewModel.selectedIndex)
                updatePersonalInfo(data.birthDate,data.phoneNumber,data.gender,data.firstName,data.lastName, data.isIdentityVerified)
                updateAddressInfo(data.postcode,data.newAddress,data.otherAddr,data.email)
                updateAttachmentPhotos(data.attachmentImelPhoto, data.attachmentDeviceFrontPhoto, data.attachmentDeviceBackPhoto ,data.attachmentContractPhoto)
            }
        }
          
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applied after the base setup to the dialog's own window. The layout then resizes above
        // the keyboard, and the keyboard starts hidden.
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        )
    }

    override fun onDestroyView() {
        // Dismissed here so that an upload progress dialog does not outlast the fragment's view,
        // and cleared so that a new view starts without one.
        uploadDialog?.dismiss()
        uploadDialog = null
        super.onDestroyView()
    }
}
