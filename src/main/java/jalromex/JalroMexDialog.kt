/*
 * Shows a full-screen dialog with a support-price notice and a list of price change items. The
 * Factory puts the replaced-notice flag into the fragment arguments under the view model's key.
 * setupViews sizes the date header and attaches the lazily built adapter to the RecyclerView.
 * setupObservers reacts to two view model streams: the hide-today flag, which sets up the title,
 * and the notice state, which drives the loading dialog, the error text and, on success, the
 * notice sections and the item list. Tapping the hide-today title saves a "mainPopup" value
 * through ConfigUtils and closes the dialog.
 */
package jalromex

import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.R
import app.databinding.DialogJalroMexBinding
import app.plan.FormDataFragment
import decoration.SpacingItemDecoration
import extensions.adjustDateTime
import extensions.gone
import extensions.hide
import extensions.observe
import extensions.setOnSafeClickListener
import extensions.visible
import extensions.loadImage
import extensions.setSelectedState
import extensions.setTextColorRes
import notice.PriceNotice
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import app.util.ConfigUtils
import app.util.StringUtils
import app.util.ToastUtil

class JalroMexDialog :
    BaseBindingDialogFragment<DialogJalroMexBinding> (bindingInflater = DialogJalroMexBinding::inflate) {
    /**
     * Scoped to this fragment by viewModels(), so it is kept across configuration changes but
     * cleared when the dialog is destroyed.
     */
    protected val viewModel: JalroMexViewModel by viewModels()
    /**
     * Lazy, so setupViews attaches the same instance that the Success branch later fills with
     * items.
     */
    private val adapter: NoticeAdapter by lazy {
        NoticeAdapter()
    }

    companion object Factory {
        /**
         * The flag goes into the fragment arguments rather than a constructor parameter, so it is
         * still there when the system recreates the fragment.
         */
        fun create(isReplacedNotice: Boolean): JalroMexDialog {
            return JalroMexDialog().apply {
                arguments = bundleOf(
                    JalroMexViewModel.argumentKey to isReplacedNotice
                )
            }
        }
    }

    override fun setupListeners() {
        binding.ivJalroMexClose.setOnSafeClickListener{
            closeDialog(it)
        }
    }

    private fun closeDialog(view: View) {
        dismiss()
    }

    override fun setupObservers() {
        // 보지 않기
        observe(viewModel.showHideToday) {
            // When true, the title becomes a tappable hide-today toggle with a check icon.
            // Otherwise it shows the adjusted current date as a heading.
            if (it) {
                binding.tvJalroMexTitle.apply {
                    // Only the left drawable is set; a zero resource id leaves the top, right and
                    // bottom sides without a drawable.
                    setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_check_circle,
                        0,
                        0,
                        0
                    )

                    compoundDrawablePadding =
                        requireContext().resources.getDimensionPixelSize(R.dimen.c_10)


                    text = "오늘 하루 보지 않기"
                    // Keeps the current font family but forces the normal style.
                    setTypeface(typeface, Typeface.NORMAL)
                    setOnSafeClickListener {
                        toggleHideToday(it)
                    }
                }
            } else {
                // Formats the same adjustDateTime result that showTodayDate uses, so the title and
                // the date header show the same day.
                val formatter = DateTimeFormatter.ofPattern("yyyy년 MM월 dd일 지원금 변동사항", Locale.KOREA)
                val dateTime = adjustDateTime(LocalDateTime.now())
                val text = formatter.format(dateTime)

                binding.tvJalroMexTitle.text =
                    text
            }
        }

        observe(viewModel.noticeState) {
            when (it) {
                FormDataFragment.Idle -> {}

                FormDataFragment.Loading -> {
                    loadingDialog().show()
                }

                is FormDataFragment.Error -> {
                    loadingDialog().dismiss()

                    // On failure the user gets both a toast and an inline message in the shared
                    // load-or-empty TextView.
                    ToastUtil.show(requireContext(), "지원금 푸시 정보를 불러올 수 없습니다.")
                    binding.tvJalroMexLoadOrEmpty.apply {
                        text =
                            "내역을 불러올 수 없습니다.\n인터넷 연결 상태를 확인해주세요."
                        binding.tvJalroMexLoadOrEmpty.visible()
                    }
                }

                is FormDataFragment.Success -> {
                    loadingDialog().dismiss()

                    binding.tvJalroMexLoadOrEmpty.gone()
                    // The cast requires the Success payload to be a PriceNoticeResponse; any other
                    // type throws ClassCastException here.
                    val result = it.data as PriceNoticeResponse
                    showNoticeView(result.notice)
                    val list = result.priceInfo
                    // With no items the adapter is left untouched and the shared TextView shows
                    // the empty message instead.
                    if (list.items.isEmpty()) {
                        showEmptyText()
                    } else {
                        adapter.setItems(list.items)
                    }
                    // The Sunday check runs after the empty check. It rewrites the same TextView's
                    // text and style, so on Sundays the holiday warning replaces the empty
                    // message.
                    if (viewModel.isSunday) {
                        showHolidayText()
                    }

                }
            }
        }
    }

    private fun toggleHideToday(view: View) {
        // select 값 변경 및 UI 변경
        view.setSelectedState(!view.isSelected)
        // The mapping is inverted: a selected toggle stores "N" and an unselected one stores "Y".
        val isSelected = if (view.isSelected) "N" else "Y"

        ConfigUtils.putString(
            requireContext(),
            "mainPopup",
            isSelected
        )


        // X버튼과 동일하게 이 다이얼로그만 닫힘
        dismiss()
    }

    private fun showNoticeView(notice: PriceNotice) {
        // Only replaceYn equal to "N" builds the composed notice. Any other value shows just the
        // replacement image and hides the normal notice view.
        if (notice.replaceYn == "N") {
            showTodayDate()
            binding.nvJalroMexReplace.gone()
            binding.nvJalroMex.visible()
            when {
                // 중요공지사항이 없는 경우
                notice.importantNotice.isEmpty() -> {
                    binding.tvSupprtPriceNotificationImportantNotice.gone()
                }

                else -> {
                    binding.tvSupprtPriceNotificationImportantNotice.apply {
                        text = notice.importantNotice
                        visible()
                    }
                }

            }
            when {
                // 가이드와 일반 공지사항이 모두 존재하지 않는 경우
                notice.normalNotice.isEmpty() && notice.guideNotice.isEmpty() -> {
                    // The wrapper is hidden only when both the normal and the guide text are
                    // empty, so an empty box is never shown.
                    binding.llJalroMexNormalGuideNotice.gone()
                }

                else -> {
                    binding.llJalroMexNormalGuideNotice.visible()
                }
            }


            // 일반 공지사항이 있는 경우
            when {
                notice.normalNotice.isEmpty() -> {
                    binding.tvJalroMexNormalNotice.gone()
                    // With no normal notice, the guide notice's top margin drops to 0 so it sits
                    // at the top of the wrapper. The cast requires its parent to be a
                    // LinearLayout.
                    val layoutParams = (binding.tvJalroMexGuideNotice.layoutParams as LinearLayout.LayoutParams).apply {
                        topMargin = 0
                    }
                    binding.tvJalroMexGuideNotice.layoutParams = layoutParams
                }

                else -> {

                    binding.tvJalroMexNormalNotice.apply {
                        text = notice.normalNotice
                        visible()
                    }
                }
            }

            // 가이드 공지사항이 있는 경우
            when {
                notice.guideNotice.isEmpty() -> {
                    binding.tvJalroMexGuideNotice.gone()
                }

                else -> {
                    binding.tvJalroMexGuideNotice.apply {
                        text = notice.guideNotice
                        visible()
                    }
                }
            }

            when {
                // 인사말이 빈 문자열인 경우
                notice.greeting.isEmpty() -> {
                    binding.tvJalroMexGreeting.gone()
                }

                else -> {
                    binding.tvJalroMexGreeting.apply {
                        text = notice.greeting
                        visible()
                    }
                }
            }


            // 이미지 url이 없는 경우
            when (notice.imageUrl.isEmpty()) {
                true -> {
                    binding.ivMidaNoNotificaitonMonkey.hide()
                }

                else -> {
                    binding.ivMidaNoNotificaitonMonkey.apply {
                        loadImage(notice.imageUrl)
                        visible()
                    }

                }
            }
        } else {
            binding.nvJalroMexReplace.visible()
            binding.ivJalroMexReplace.apply {
                loadImage(notice.replaceImageUrl)
            }

            binding.nvJalroMex.gone()
        }
    }

    /**
     * The raw string trims to "yyyy년 MM월 dd일\n변동사항". The date part is 4+1+1+2+1+1+2+1 = 13
     * characters, so the span from index 13 colors the line break and "변동사항" in color_2796fa.
     */
    private fun showTodayDate() {
        val dateTime = adjustDateTime(LocalDateTime.now())
        binding.tvJalroMexDate.apply {
            text =
                """
            ${DateTimeFormatter.ofPattern("yyyy년 MM월 dd일", Locale.KOREA).format(dateTime)}
            변동사항
            """.trimIndent()
            // 날짜 뒤의 텍스트에 색상을 입힘
            val spannableString = text as Spannable
            spannableString.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_2796fa
                    )
                ),
                13,
                spannableString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    override fun setupViews() {
        binding.tvJalroMexDate.apply {
            val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            // The header takes a quarter of the screen height left after the title. For example, a
            // 2000 px screen and an 80 px title give (2000 - 80) * 0.25 = 480 px.
            layoutParams.height =
                ((StringUtils.getScreenHeight(requireActivity().windowManager) - binding.tvJalroMexTitle.height) * 0.25).toInt()
            this.layoutParams = layoutParams
        }

        binding.header.tvMidaNoHeaderCategoryDetail.gone()
        // Clearing the background removes the divider's drawing without changing the header
        // layout.
        binding.header.viewMidaNoHeaderDivider.background= null

        binding.rvJalroMex.apply {
            adapter = this@JalroMexDialog.adapter
            // Turning nested scrolling off stops the list from taking part in nested scrolling
            // with an enclosing scrolling parent.
            isNestedScrollingEnabled = false
            requireContext().let {
                addItemDecoration(SpacingItemDecoration(it))
            }
        }
    }

    /**
     * Both dimensions are MATCH_PARENT, so together with dialogHeight the dialog fills the window.
     */
    override fun dialogWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun dialogHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getTheme(): Int {
        return R.style.MyDialogStyle
    }

    private fun showEmptyText() {
        binding.tvJalroMexLoadOrEmpty.apply {
            text = "변동 사항이 없습니다."
            visible()
        }

    }

    private fun showHolidayText() {

        binding.tvJalroMexLoadOrEmpty.apply {
            gravity = Gravity.CENTER
            // Unlike showEmptyText, this sets bold, centered, primary-colored text sized by
            // getScaledTextSize from c_20.
            text = "[※ 중 요 ※]\n일요일은 지원금 확인 및 반영이 되지 않습니다.\n월요일 오전 10시에 정상반영 되오니 상담 시 주의바랍니다."
            setTypeface(typeface, Typeface.BOLD)
            setTextColorRes(R.color.colorPrimary)
                // The scaled size is applied in DIP units rather than SP, so the user's font-scale
                // setting does not change it.
                setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP,
                    StringUtils.getScaledTextSize(
                        requireContext(),
                        requireActivity().windowManager,
                        this@JalroMexDialog.resources.getDimensionPixelSize(R.dimen.c_20)
                    )
                )
            visible()
        }
    }
}
