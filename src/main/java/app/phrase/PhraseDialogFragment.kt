/*
 * Shows a dialog listing saved phrases, lets the user add, edit, delete and drag-reorder them, and
 * hands the joined text back through a LoginCodeCallback. Add, update and delete first go to
 * PhraseViewModel, and the adapter changes only when the matching state observer sees Success. Any
 * drag sets isEditMode, so apply and close first persist the adapter's order with viewModel.save.
 * The applyState observer then finishes the flow, submitting text only when submitOnSave is true.
 * setResultListener must be called before apply for any text to be delivered.
 */
package app.phrase

import app.R
import app.databinding.DialogSangyongguBinding
import extensions.gone
import extensions.hide
import extensions.observe
import extensions.setOnSafeClickListener
import extensions.setSelectedState
import extensions.setVisible
import extensions.show
import app.form.CodeInputDialog
import app.model.Phrase
import app.plan.DialogParams
import app.plan.FormDataFragment
import app.util.ConfirmDialog
import app.util.DividerDecoration
import app.util.LoginCodeCallback
import app.util.StringUtils
import app.util.ToastUtil
import textbaustein.TextBausteinListResponse
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

// region [1. 본 클래스는 상용구]
class PhraseDialogFragment : BaseDialogFragment<DialogSangyongguBinding>(DialogSangyongguBinding::inflate) {

    companion object {
        /**
         * Stores memberIdx in the fragment arguments under the key PhraseViewModel defines;
         * arguments survive fragment recreation, unlike constructor parameters.
         */
        fun newInstance(memberIdx: String) = PhraseDialogFragment().apply {
            arguments = bundleOf(
                PhraseViewModel.memberIdxKey to memberIdx
            )
        }
    }

    // endregion
    // region [2. viewModels]
    override val viewModel: PhraseViewModel by viewModels()
    // endregion
    // region [3. 기타 변수 설정]
    private var resultListener: LoginCodeCallback? = null
    // endregion
    // region [4. setupUI() 먼저 호출 ~ viewBinding 사용 가능]
    private var isEditMode = false
    /**
     * Tells the applyState observer whether to deliver text after a save: onApplyClick sets it
     * true, onCloseClick sets it false.
     */
    private var submitOnSave = false
    /**
     * Creating the adapter touches binding.h, so first access must come after the binding exists;
     * setupRecyclerView triggers it. The ItemTouchHelper is attached to that same RecyclerView and
     * handed to the adapter via setHolderList.
     */
    private val adapter by lazy {
        PhraseAdapter(::onEditClick, ::onDeleteClick).apply {
            setHasStableIds(true)
            ItemTouchHelper(PhraseSwipeCallback(this, ::onDataChanged)).apply {
                attachToRecyclerView(binding.h)
            }.also {
                setHolderList(it)
            }
        }
    }

    private fun onEditClick(index: Int, phrase: Phrase) {
        showEditDialog(index, phrase)
    }

    private fun onDeleteClick(index: Int, phrase: Phrase) {
        showDeleteConfirm(index, phrase)
    }

    /**
     * Called on every drag step; nothing shown here sets it back to false, so one move makes apply
     * and close save the order.
     */
    private fun onDataChanged() {
        isEditMode = true
    }
    // endregion
    // region [5. set,get,init]
    private fun setEmptyVisible(visible: Boolean) {
        binding.i.setVisible(visible)
    }

    private fun showToast(message: String) {
        ToastUtil.show(requireContext(), message)
    }

    /**
     * Puts no separator before the first phrase, then one line break between phrases, or two when
     * binding.e is selected. For example, ["a","b"] gives "a\nb", or "a\n\nb" with e selected; an
     * empty list gives "".
     */
    private fun joinPhrases(list: List<String>): String{
        return StringBuffer().apply {
            list.forEachIndexed { index, it ->
                if (index != 0) repeat(if (binding.e.isSelected) 2 else 1) {
                    appendLine()
                }

                append(it)
            }
        }.toString()
    }
    // endregion
    // region [6. 옵저버 설정]
    override fun observeViewModel() {
        // region items 관찰
        observe(viewModel.itemsState()) { state ->
            when (state) {
                FormDataFragment.Idle -> Unit
                FormDataFragment.Loading -> progressDialog.show()
                is FormDataFragment.Success -> {
                    // Sorts the loaded list by name with compareValues, which is case-sensitive
                    // string order, so "B" comes before "a".
                    val sorted = (state.data as TextBausteinListResponse).list.sortedWith { o1, o2 ->
                        compareValues(o1.name, o2.name)
                    }
                    adapter.submit(sorted)
                    setEmptyVisible(sorted.isEmpty())
                    progressDialog.dismiss()
                }
                is FormDataFragment.Error -> {
                    // On a load failure the adapter is left as it was and only the empty view is
                    // shown.
                    setEmptyVisible(true)
                    showToast("상용구를 불러올 수 없습니다.")
                    progressDialog.dismiss()
                }
            }
        }
        // endregion
        // region add 관찰
        observe(viewModel.addState()) { state ->
            when (state) {
                FormDataFragment.Idle, FormDataFragment.Loading -> Unit
                is FormDataFragment.Success -> {
                    // Appends the phrase object the view model returned, not the raw input text.
                    adapter.add(state.data as Phrase)
                    setEmptyVisible(false)
                }
                is FormDataFragment.Error -> {
                    ConfirmDialog(requireContext())
                        .setMessage(state.error.message)
                        .setConfirmListener(null)
                        .show()
                }
            }
        }
        // endregion
        // region delete 관찰
        observe(viewModel.deleteState()) { state ->
            when (state) {
                FormDataFragment.Idle, FormDataFragment.Loading -> Unit
                is FormDataFragment.Success -> {
                    (state.data as PhraseViewModel.Indexed).let { adapter.remove(it.index, it.phrase) }
                    showToast("성공적으로 삭제하였습니다.")
                    // Empty state is recomputed from the adapter because a delete may have removed
                    // the last row.
                    setEmptyVisible(adapter.isEmpty())
                }
                is FormDataFragment.Error -> {
                    ConfirmDialog(requireContext())
                        .setMessage(state.error.message)
                        .setConfirmListener(null)
                        .show()
                }
            }
            // binding.k, shown in onEditConfirmed, is hidden on every deleteState emission,
            // including Idle and Loading.
            binding.k.hide()
        }
        // endregion
        // region update 관찰
        observe(viewModel.updateState()) { state ->
            when (state) {
                FormDataFragment.Idle, FormDataFragment.Loading -> Unit
                is FormDataFragment.Success -> {
                    (state.data as PhraseViewModel.Indexed).let { adapter.update(it.index, it.phrase) }
                    showToast("성공적으로 수정하였습니다.")
                }
                is FormDataFragment.Error -> {
                    ConfirmDialog(requireContext())
                        .setMessage(state.error.message)
                        .setPositive(null)
                        .show()
                }
            }
            // Hides binding.k on every updateState emission, ending the indicator that
            // onEditConfirmed showed before calling update.
            binding.k.hide()
        }
        // endregion
        // region apply 관찰
        observe(viewModel.applyState()) { state ->
            when (state) {
                FormDataFragment.Idle, FormDataFragment.Loading -> Unit
                is FormDataFragment.Success -> {
                    // The text is joined from the adapter's current order after the save
                    // succeeded; when the save came from close, only dismiss runs.
                    if (submitOnSave) resultListener?.onCodeSubmit(this, arrayOf(joinPhrases(adapter.phrases())))
                    dismiss()
                }
                is FormDataFragment.Error -> {
                    // A failed save still closes the dialog and never calls the result listener,
                    // whichever button started it.
                    showToast("상용구를 적용할 수 없습니다.")
                    dismiss()
                }
            }
        }
        // endregion
    }
    // endregion
    // region [7. 다이얼로그 설정]
    override fun initDialog() {
        setDialogCancelable(false)
    }
    // endregion
    // region [8. RecyclerView 설정]
    override fun setupRecyclerView() {
        // binding.e is hidden here, but joinPhrases still reads its selected state.
        binding.e.gone()
        binding.h.apply {
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            layoutManager = LinearLayoutManager(requireActivity().applicationContext)
            addItemDecoration(
                DividerDecoration(
                    ContextCompat.getColor(requireContext(), R.color.config_item_divider),
                    resources.getDimensionPixelSize(R.dimen.divider_height)
                )
            )
            // Assigning the adapter here forces the lazy initializer, which also attaches the drag
            // helper.
            adapter = this@PhraseDialogFragment.adapter
            setHasFixedSize(true)
            setItemViewCacheSize(10)
        }
    }
    // endregion
    // region [9. 다이얼로그 크기 설정]
    override fun getDialogWidth() = (StringUtils.getScreenWidth(dialog?.window?.windowManager) * 0.85f).toInt()
    /**
     * The height is 60% of the screen and the width above is 85%, both truncated to whole pixels.
     */
    override fun getDialogHeight() = (StringUtils.getScreenHeight(dialog?.window?.windowManager) * 0.6f).toInt()
    // endregion
    // region [10. ClickListeners 설정]
    override fun bindClickListeners() {
        binding.e.setOnClickListener {
            toggleInterval(binding, it)
        }
        binding.b.setOnSafeClickListener { onAddClick(it) }
        binding.c.setOnSafeClickListener { onApplyClick(it) }
        binding.g.setOnSafeClickListener { onCloseClick(it) }
    }
    // endregion
    // region [11. 인터페이스 등록 메서드]
    fun setResultListener(resultListener: LoginCodeCallback) {
        this.resultListener = resultListener
    }
    // endregion
    // region [12. 커스텀 메서드]
    private fun toggleInterval(binding: DialogSangyongguBinding, view: View) {
        binding.e.setSelectedState(!binding.e.isSelected)
    }

    private fun onAddClick(view: View) {
        // The toast names a limit of 20, but the actual check is adapter.isFull().
        if (adapter.isFull()) {
            showToast("최대 20개까지 추가할 수 있습니다.")
            return
        }

        val params = arrayOf(DialogParams(1, false))
        CodeInputDialog.CodeInputDialogBuilder("자주 쓰는 문구 추가", *params).run {
            setMessage("추가하실 내용을 입력해주세요.")
            setSidePadding(resources.getDimensionPixelSize(R.dimen.default_margin))
            // Phrases are capped at 48 characters, the same limit showEditDialog applies.
            setMaxLength(48)
            setIconRes(R.drawable.ic_phrase)
            build().apply {
                // Only the first input string is used; the list changes later, when addState
                // reports Success.
                setOnInputListener { _, data -> onAddConfirmed(this, data) }
                show(this@PhraseDialogFragment.parentFragmentManager, CodeInputDialog::class.java.name)
            }
        }
    }

    private fun onAddConfirmed(dialog: CodeInputDialog, data: Array<out String>) {
        viewModel.add(data.first())
        dialog.dismiss()
    }

    private fun onApplyClick(view: View) {
        val data: List<String> = adapter.phrases()

        // After a reorder the new order is saved first and the result is sent from the applyState
        // observer. Without a reorder the text is joined and sent at once.
        if (isEditMode) {
            submitOnSave = true
            viewModel.save(adapter.id(), adapter.text())
        }
        else {
            resultListener?.onCodeSubmit(this, arrayOf(joinPhrases(data)))
            dismiss()
        }
    }

    private fun onCloseClick(view: View) {
        // A close with pending reorders saves and returns; the applyState observer dismisses
        // afterwards without sending text.
        if (isEditMode) {
            submitOnSave = false
            viewModel.save(adapter.id(), adapter.text())
            return
        }
        dismiss()
    }

    private fun showDeleteConfirm(index: Int, data: Phrase) {
        ConfirmDialog(requireContext())
            .setMessage("삭제하시겠습니까?")
            .setPositive { view ->
                onDeleteConfirmed(index, data, view)
            }
            .setCancelListener(null)
            .show()
    }

    private fun onDeleteConfirmed(index: Int, data: Phrase, view: View) {
        // Only requests the delete; the row is removed in the deleteState observer using the index
        // the view model echoes back.
        viewModel.delete(index, data)
    }

    private fun showEditDialog(index: Int, data: Phrase) {
        // Pre-fills the input with the current text so the user edits rather than retypes.
        val params = arrayOf(DialogParams(1, false).apply { setText(data.text) })
        CodeInputDialog.CodeInputDialogBuilder("자주 쓰는 문구 수정", *params).run {
            setMessage("수정하실 내용을 입력하세요.")
            setSidePadding(resources.getDimensionPixelSize(R.dimen.default_margin))
            setMaxLength(48)
            setIconRes(R.drawable.ic_phrase)
            build().apply {
                setOnInputListener { _, texts ->
                    onEditConfirmed(index, data, this, texts)
                }
                show(this@PhraseDialogFragment.parentFragmentManager, CodeInputDialog::class.java.name)
            }
        }
    }

    private fun onEditConfirmed(
        index: Int,
        data: Phrase,
        dialog: CodeInputDialog,
        texts: Array<out String>
    ) {
        // Shown before the request; the updateState observer hides it on any emission.
        binding.k.show()
        viewModel.update(index, data, texts.first())
        dialog.dismiss()
    }
    // endregion

    /** 위치 조정 델리게이트 클래스 */
    class PhraseSwipeCallback(
        private val adapter: PhraseAdapter,
        private val onItemPositionChanged: () -> Unit
    ) : ItemTouchHelper.Callback() {
        /**
         * Allows vertical dragging only; swipe flags are 0, so onSwiped never has work to do.
         */
        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            return ItemTouchHelper.Callback.makeMovementFlags(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0
            )
        }

        /**
         * Long-press dragging is off, so a drag starts only through an explicit startDrag call on
         * the helper given to the adapter.
         */
        override fun isLongPressDragEnabled(): Boolean {
            return false
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            /* 이 부분에 진입하면 변경 처리 */
            onItemPositionChanged.invoke()
            // Marks the dialog edited before delegating the swap. The adapter's return value tells
            // ItemTouchHelper whether the move took place, so it can keep tracking the dragged
            // row.
            return adapter.onItemMove(viewHolder.adapterPosition, target.adapterPosition)
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit
    }
}
