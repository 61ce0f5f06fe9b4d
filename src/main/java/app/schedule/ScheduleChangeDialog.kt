package app.schedule

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.fragment.app.viewModels
import app.databinding.DialogStandardStopHaejiChangeScheduleBinding
import app.lifecycle.LifecycleLaunchers
import app.ui.throttleClick
import app.util.StringUtils
import app.util.ToastUtil
import app.viewmodel.ScheduleState
import telecom.Carrier
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ScheduleChangeDialog : ScheduleBaseDialog<DialogStandardStopHaejiChangeScheduleBinding>(
    DialogStandardStopHaejiChangeScheduleBinding::inflate
) {
    private val ui: DialogStandardStopHaejiChangeScheduleBinding
        get() = binding as DialogStandardStopHaejiChangeScheduleBinding


    private var listener: ((String) -> Unit)? = null                        // dialog 저장버튼 클릭 시 안에 있는 데이타를 다른 부분에 반환하기 위한 리스너
    private var defaultValue: String? = null                                // 기본값 저장용
    private lateinit var currentField: StopField                            // 현재 편집 중인 항목
    private var updating = false                                            // 상태 적용 중 리스너 동작 방지용
    override val viewModel: ScheduleViewModel by viewModels()
    override val dialogWidth: Int
        get() = WindowManager.LayoutParams.WRAP_CONTENT
    override val dialogHeight: Int
        get() {
            // The dialog takes 32% of screen height. A 2400 px screen gives 768 px.
            return (StringUtils.screenHeight(
                dialog?.window?.windowManager
            ) * 0.32f).toInt()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 들어온 값이 없을 때는 null -> 기본은 MOBILE_STOP
        // 이상한 값이 들어와도 null -> 기본은 MOBILE_STOP
        currentField = arguments?.getString("arg_field")
            ?.let { runCatching { StopField.valueOf(it) }.getOrNull() }
            ?: StopField.MOBILE_STOP
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The caller's lambda is not kept past the view. Once it is cleared, a save does nothing
        // unless setOnSaveListener is called again.
        listener = null
    }


    //*****************************************************************************************************************
    //  ViewModel 통신부분
    //*****************************************************************************************************************
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Dialog에 제목을 입력하기
        showTitle()

        observeViewModel()          // ViewModel에서 상태 받는 부분
        // Today's date is shown first. The text is replaced once openingDate emits a non-null
        // value.
        showTodayDate()             //오늘 날짜
        initOpeningDate()           // 개통일 세팅

        // 전달받은 기본값을 그대로 받아서 Dialog를 그린다
        applyDefaultValue()
        // Saved in normalized form only for comparison in onSaveClicked. For example, "M + 14개월
        // (기본값)" becomes "M+14(기본값)" after uppercase and space removal, then "M+14" once "(기본값)"
        // and "개월" are removed.
        defaultValue = arguments?.getString("DEFAULT_VALUE")?.let { normalizeSchedule(it) }

        // xml 코드에서 데이타 넣을 부분에서 사용자가 데이타를 넣을 때 발생하는 리스너
        bindInputListeners()

        bindButtons()
    }

    override fun observeViewModel() {
        LifecycleLaunchers.collectFlow(this, viewModel.uiState) { uiState ->
            renderState(
                when (currentField) {
                    // currentField is set in onCreate, before any collection starts, so the
                    // lateinit is always initialized here.
                    StopField.MOBILE_STOP -> uiState.mobileStop
                    StopField.CABLE_STOP -> uiState.cableStop
                    StopField.CABLE_PRODUCT -> uiState.cableProduct
                }
            )

        }

        LifecycleLaunchers.collectFlow(this, viewModel.openingDate) { date ->
            date?.let { showOpeningDate(it) }
        }
    }


    //*****************************************************************************************************************
    //  XML 코드에서 데이타 받는 부분
    //*****************************************************************************************************************
    /**
     * 사용자가 입력한 데이터를 viewModel에 전달
     */
    private fun bindInputListeners() {
        ui.rbStandardChangeScheduleDay.setOnCheckedChangeListener { _, isChecked ->
            // updating을 사용하는 것은 뷰와 상태가 서로 영향을 주지 않기 위해서
            // 상태 동기화 중에는 true로 놓아서 아래코드가 실행되는 것을 막고
            // 사용자가 입력하면서 값이 바뀔 때만 동작하도록 한다
            if (updating) return@setOnCheckedChangeListener
            // Unchecking also fires this with false. Only the newly checked button reports, so one
            // click makes one update.
            if (isChecked) viewModel.setDailyMode(currentField, true)        // 일 버튼 클릭해서 데이타 변경 알림
        }

        ui.rbStandardChangeScheduleMonth.setOnCheckedChangeListener { _, isChecked ->
            if (updating) return@setOnCheckedChangeListener
            if (isChecked) viewModel.setDailyMode(currentField, false)       // 개월 버튼 클릭해서 데이타 변경 알림
        }

        ui.etStandardChangeScheduleDayNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (updating) return                                         // 상태 동기화 중이면 무시
                // Empty text is sent as "", never null.
                viewModel.setDayNumber(currentField, s?.toString().orEmpty())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        ui.etStandardChangeScheduleMonthNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (updating) return
                viewModel.setMonthNumber(currentField, s?.toString().orEmpty())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun buildScheduleValue(): String {
        val kind = if (ui.rbStandardChangeScheduleDay.isChecked) "D" else "M"
        val unit = if (kind == "D") "일" else "개월"
        val number = if (kind == "D") {
            ui.etStandardChangeScheduleDayNumber.text.toString()
        } else {
            ui.etStandardChangeScheduleMonthNumber.text.toString()
        }

        // Gives e.g. "D + 30일" or "M + 14개월". normalizeSchedule turns it into "D+30" or "M+14",
        // the same form applyDefaultValue splits on '+'.
        return "$kind + $number$unit"
    }

    /**
     *  전달받은 기본값 불러오기
     */
    private fun applyDefaultValue() {
        // 전달받은 기본 데이타 불러와서 화면에 그려주기 위한 부분
        val defaultValue = arguments?.getString("DEFAULT_VALUE") ?: return

        // 대문자로 바꾸고 공백 및 불필요한 문자열 제거하는 부분
        val clean = normalizeSchedule(defaultValue)

        // + 기준으로 짜르면 종류와 숫자를 나눌 수 있다
        // 예를 들어 'M+14개월' 인 경우는 정규화 후 'M'과 '14' 문자열 배열로 완성
        val split = clean.split("+")
        // Anything without exactly one '+' is ignored, and the dialog keeps the ViewModel's
        // current state.
        if (split.size != 2) return

        // M 값 또는 D값 분리해내는 부분
        val type = split[0].firstOrNull() ?: return

        // 숫자 값 분리해내는 부분
        val value = split[1].toIntOrNull() ?: return

        // Only 'D' and 'M' are applied. Any other first letter leaves the state unchanged.
        if (type == 'D') {
            viewModel.setDailyMode(currentField, true)
            viewModel.setDayNumber(currentField, value.toString())
        } else if (type == 'M') {
            viewModel.setDailyMode(currentField, false)
            viewModel.setMonthNumber(currentField, value.toString())
        }
    }

    /**
     * 개통일 설정하는 부분.
     * 전달받은 개통일이 없으면 현재 시각을 사용함.
     */
    private fun initOpeningDate() {
        val openingDateMillis =
            arguments?.getLong("opening_date", -1L) ?: -1L

        val calendar = Calendar.getInstance()

        // -1 is the marker newInstance stores when openingDate is null. A real timestamp of
        // exactly -1 ms would also fall back to the current time.
        if (openingDateMillis != -1L) {
            calendar.timeInMillis = openingDateMillis
        }

        viewModel.setOpeningDate(calendar)
    }


    /**
     * 날짜 형식을 변경하고 화면에 표시하는 부분.
     *
     * @param date 날짜 포맷팅이 필요한 Calendar 객체.
     */
    private fun showOpeningDate(date: Calendar?) {
        val formatter = SimpleDateFormat("yyyy년 MM월 dd일 기준", Locale.KOREA)
        // A null date shows today.
        val text = formatter.format(date?.time ?: Date())
        ui.tvStandardChangeScheduleDate.text = text
    }


    private fun showTodayDate() {
        val formatter = SimpleDateFormat("yyyy년 MM월 dd일 기준", Locale.KOREA)
        val text = formatter.format(Date())
        ui.tvStandardChangeScheduleDate.text = text
    }

    /**
     * EditText의 텍스트 값을 입력된 문자열로 설정합니다.
     * @param target 텍스트를 설정할 EditText 객체.
     * @param value 대상 뷰에 설정할 문자열 값.
     */
    private fun setTextIfChanged(
        target: EditText,
        value: String
    ) {
        if ((target.text?.toString() ?: "") != value) {
            target.setText(value)
            // Put the caret at the end, so typing continues after the shown value.
            target.setSelection(target.text?.length ?: 0)
        }
        target.requestFocus()
    }

    //Dialog에 제목을 입력하기
    private fun showTitle() {
        val title = arguments?.getString("KEY_TITLE")
        ui.tvStandardChangeScheduleTitle.text = title ?: "회선유지일"
    }

    companion object {
        /**
         * 새로운 ScheduleChangeDialog 인스턴스를 생성합니다.
         * @param title 대화상자 제목
         */
        fun newInstance(
            title: String,
            telecom: Carrier,
            field: StopField,
            defaultValue: String?,
            openingDate: Calendar?
        ): ScheduleChangeDialog {
            return ScheduleChangeDialog().apply {
                val info = Bundle().apply {
                    putString("KEY_TITLE", title)                      // 화면 상단에 표시할 제목 설정
                    putString("DEFAULT_VALUE", defaultValue)
                    putString("TELECOM", telecom.name)                 // 어떤 통신사인지
                    putString("arg_field", field.name)                 // 어떤 항목인지(휴대전화 유치기간, 회선 유치기간, ...)
                    // -1L stands for "no opening date", and initOpeningDate reads it that way.
                    putLong("opening_date", openingDate?.timeInMillis ?: -1L)
                }

                arguments = info
            }
        }
    }


    /**************************************************************************************************
     * 각 위젯에 상태를 적용해서 Dialog를 보여주는 부분
     **************************************************************************************************/

    private fun normalizeSchedule(raw: String): String {
        return raw
            .uppercase()
            .replace("\\s+".toRegex(), "")   // 공백 제거
            .replace("(기본값)", "")          // (기본값) 제거
            .replace("개월", "")              // 단위 제거
            .replace("일", "")                // 단위 제거
    }

    /**
     * updating stays true while widgets are set from state, so the check and text listeners ignore
     * these changes and nothing is echoed back to the ViewModel. The finally block clears it even
     * if rendering throws.
     */
    private fun renderState(uiState: ScheduleState) {
        updating = true
        try {
            // 1. 버튼 상태
            ui.rbStandardChangeScheduleDay.isChecked = uiState.isDaily()
            ui.rbStandardChangeScheduleMonth.isChecked = !uiState.isDaily()

            // 2. 입력 가능 여부
            ui.etStandardChangeScheduleDayNumber.isEnabled = uiState.isDaily()
            ui.etStandardChangeScheduleMonthNumber.isEnabled = !uiState.isDaily()

            // 3. 값 반영
            if (uiState.isDaily()) {
                setTextIfChanged(ui.etStandardChangeScheduleDayNumber, uiState.dayValue())
                // 사용하지 않는 필드 값 제거
                if (!ui.etStandardChangeScheduleMonthNumber.text.isNullOrEmpty()) {
                    ui.etStandardChangeScheduleMonthNumber.setText("")
                }
            } else {
                setTextIfChanged(ui.etStandardChangeScheduleMonthNumber, uiState.monthValue())
                // 사용하지 않는 필드 값 제거
                if (!ui.etStandardChangeScheduleDayNumber.text.isNullOrEmpty()) {
                    ui.etStandardChangeScheduleDayNumber.setText("")
                }
            }

            ui.tvStandardChangeScheduleSummary.text = uiState.summary()
        } finally {
            updating = false
        }
    }

    override fun bindButtons() {
        ui.btnStandardCancel.throttleClick {
            onCancelClicked(it)
        }

        ui.btnStandardSave.throttleClick {
            onSaveClicked(it)
        }
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onSaveClicked(view: View) {
        val isDaily = ui.rbStandardChangeScheduleDay.isChecked

        val title = arguments?.getString("KEY_TITLE") ?: "회선유지일"

        // 빈 값 방어
        if (isDaily) {
            // Only the field for the selected mode is checked. Whitespace-only input counts as
            // blank.
            if (ui.etStandardChangeScheduleDayNumber.text.toString().isBlank()) {
                // Uses the same fallback title as showTitle.
                ToastUtil.show(requireContext(), "${title}을 입력해주세요")
                ui.etStandardChangeScheduleDayNumber.requestFocus()
                return
            }
        } else {
            if (ui.etStandardChangeScheduleMonthNumber.text.toString().isBlank()) {
                ToastUtil.show(requireContext(), "${title}을 입력해주세요")
                ui.etStandardChangeScheduleMonthNumber.requestFocus()
                return
            }
        }

        // After normalizing, spacing and unit differences do not count as a change. "M + 14개월" and
        // "M+14" compare equal.
        val incoming = normalizeSchedule(buildScheduleValue())
        val defaultValue = this.defaultValue

        // 기존 값과 동일하면 종료
        if (defaultValue != null && defaultValue == incoming) {
            dismiss()
            return
        }


        // The listener gets the unnormalized text, e.g. "M + 14개월", not the compared form.
        listener?.invoke(buildScheduleValue())
        dismiss()
    }


    /**
     * 리스너를 설정하여 저장 이벤트 발생 시 동작을 정의합니다.
     * @param listener 사용자가 정의한 저장 버튼 클릭 시 실행할 람다식.
     */
    fun setOnSaveListener(listener: (String) -> Unit) {
        this.listener = listener
    }
}
