/*
 * Shows a dialog for picking consulting forms from one or two lists of Device entries and reports
 * the choice through OnAfterPickListener. Factory.create packs the carriers, the selected and base
 * lists, the option array, two flags and two formIdx lists into the arguments. onCreate reads them
 * back, builds filtered copies and backups of the base list, and in mobile mode adjusts statuses
 * in baseForms. onViewCreated then adds or reuses the list presenters, shows the one for the
 * current tab and wires the buttons. Confirming copies the checked statuses into baseForms before
 * calling the listener, while closing restores baseForms and selectedForms from the backups.
 */
package app.form;

import document.DocumentListFragment;
import document.DocumentPresenter;

import extensions.ViewExtensions;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ConfigUtils;
import app.util.StringUtils;
import app.util.ToastUtil;

import app.plan.BasePlanSummary;
import app.plan.Device;

import app.databinding.PlanType;

import telecom.Carrier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * 컨설팅 양식 선택 다이얼로그.
 */
public final class ConsultingFormDialog extends BaseDialog {

    /**
     * Receives the picked forms, or null when the no-form button is used, together with the value
     * of isTonghabTab at that moment.
     */
    public interface OnAfterPickListener {
        void onPicked(ArrayList consultingForms, boolean isTongHab);
    }

    public static final Factory FACTORY = new Factory(null);
    public static final int SPAN_COUNT = 8;

    /**
     * Static fields initialise in textual order, so FACTORY already exists here; the suffix is the
     * Factory class name, not the dialog's.
     */
    private static final String CLASS_NAME = FACTORY.getClass().getName();
    /**
     * Child fragment tags that createListFragment looks up, so a recreated dialog reuses
     * presenters the FragmentManager already holds instead of stacking new ones.
     */
    private static final String INTEGRATED_LIST_TAG = "INTEGRATED_LIST_FRAGMENT_TAG_" + CLASS_NAME;
    private static final String SPLIT_LIST_TAG = "SPLIT_LIST_FRAGMENT_TAG_" + CLASS_NAME;
    /**
     * Argument keys written by Factory.create and read by readArguments; both sides must use these
     * same strings, which is why Factory exposes them.
     */
    private static final String OPTION_ARR_KEY = "OPTION_ARR_DATA_" + CLASS_NAME;
    private static final String IS_MOBILE_MODE_KEY = "IS_MOBILE_MODE_" + CLASS_NAME;
    private static final String IS_SPLIT_LIST_TAB_KEY = "IS_SPLIT_LIST_TAB_" + CLASS_NAME;
    private static final String EXCEPT_IDXES_KEY = "EXCEPT_IDXES_" + CLASS_NAME;
    private static final String EVENT_AUTOCHECKED_IDXES_KEY = "EVENT_AUTOCHECKED_IDXES" + CLASS_NAME;

    /**
     * Assigned in onCreateView and cleared in onDestroyView; getBinding does not check it, so
     * setupInitialTab and the click handlers may only run while the view exists.
     */
    private PlanType binding;
    private Carrier telecom;
    private Carrier subTelecom;
    /**
     * Falls back to an empty array in readArguments when the argument is missing.
     */
    private int[] optionArr;
    private ArrayList selectedForms;
    private ArrayList baseForms;
    /**
     * Built only in mobile mode, as copies of baseForms without formIdx "999999"; it becomes the
     * split list's base list.
     */
    private ArrayList mobileBaseForms;
    /**
     * Copies of baseForms without formIdx "999998"; it becomes the tonghab list's base list.
     */
    private ArrayList tonghabBaseForms;
    /**
     * Deep copies taken in prepareForms before applyAutoCheck runs; resetForms puts them back.
     */
    private ArrayList selectedFormsBackup = new ArrayList();
    private ArrayList baseFormsBackup = new ArrayList();
    private DocumentPresenter tonghabListFrg;
    /**
     * Assigned only by setupInitialTab in mobile mode.
     */
    private DocumentPresenter bunhalListFrg;
    /**
     * Starts from the isTongHab argument and is forced to true in onCreate outside mobile mode.
     */
    private boolean isTonghabTab = true;
    private boolean isMobileMode = true;
    private OnAfterPickListener onAfterPick;
    private BasePlanSummary formHandler;
    /**
     * Both lists default to empty so the membership helpers never meet null.
     */
    private ArrayList exceptIdxes = new ArrayList();
    private ArrayList eventAutoCheckedIdxes = new ArrayList();

    public ConsultingFormDialog() {
    }

    private final PlanType getBinding() {
        return binding;
    }

    /**
     * A presenter with null or empty items yields null, which onConfirmSelection treats as nothing
     * chosen; otherwise that presenter's selected list is returned. Outside mobile mode only the
     * tonghab presenter exists, so it is the only one consulted.
     */
    private final ArrayList getCheckedForms() {
        if (isMobileMode) {
            return isTonghabTab
                    ? ((tonghabListFrg.getItems() == null || tonghabListFrg.getItems().isEmpty()) ? null : tonghabListFrg.getSelectedList())
                    : ((bunhalListFrg.getItems() == null || bunhalListFrg.getItems().isEmpty()) ? null : bunhalListFrg.getSelectedList());
        }
        return (tonghabListFrg.getItems() == null || tonghabListFrg.getItems().isEmpty()) ? null : tonghabListFrg.getSelectedList();
    }

    /**
     * Reuses a DocumentPresenter already added under the list's tag and only builds a new one when
     * none is found. In both cases the current telecoms and lists are passed under the same plain
     * keys that readArguments uses.
     */
    private final DocumentPresenter createListFragment(List checked, List base, String tag) {
        // 기존 프래그먼트 재사용
        Fragment existing = getChildFragmentManager().findFragmentByTag(tag);
        // Anything under the tag that is not a DocumentPresenter is treated as absent, so a new
        // presenter is built.
        DocumentPresenter frag = existing instanceof DocumentPresenter
                ? (DocumentPresenter) existing : null;

        if (frag == null) {
            // The title resource passed to the new list depends on isMobileMode.
            frag = new DocumentListFragment(optionArr,
                    getString(isMobileMode ? 2131886416 : 2131886415),
                    formHandler);
        }

        // Arguments are replaced on reused presenters too, so they see the lists prepared in this
        // onCreate rather than older ones.
        frag.setArguments(BundleKt.bundleOf(
                TuplesKt.to("telecom", telecom),
                TuplesKt.to("subTelecom", subTelecom),
                TuplesKt.to("_P_BASE_LIST", base),
                TuplesKt.to("_P_SELECTED_LIST", checked)));

        return frag;
    }

    /**
     * Without arguments nothing changes and every field keeps its initial value, including
     * isMobileMode and isTonghabTab both true.
     */
    private final void readArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) return;

        int sdkInt = Build.VERSION.SDK_INT;

        // telecom, subTelecom: API 33 오버로드로 타입 분리
        Carrier t = null;
        // The typed overload exists from API 33; older devices take the untyped call and check the
        // type by hand.
        if (sdkInt >= 33) {
            t = (Carrier) bundle.getSerializable("telecom", Carrier.class);
        } else {
            // 33 미만에서는 안전하게 캐스팅 실패 시 null 처리 (예외 발생 X)
            Object o = bundle.getSerializable("telecom");
            t = (o instanceof Carrier) ? (Carrier) o : null;
        }
        telecom = (t instanceof Carrier) ? (Carrier) t : null;

        Carrier s = null;
        if (sdkInt >= 33) {
            s = (Carrier) bundle.getSerializable("subTelecom", Carrier.class);
        } else {
            Object o = bundle.getSerializable("subTelecom");
            s = (o instanceof Carrier) ? (Carrier) o : null;
        }
        subTelecom = (s instanceof Carrier) ? (Carrier) s : null;

        // optionArr: int[]
        int[] oa = bundle.getIntArray(OPTION_ARR_KEY);
        // A missing array becomes an empty one so DocumentListFragment never receives null.
        optionArr = (oa != null) ? oa : new int[0];

        // 리스트 파라미터: API 33 오버로드로 타입 분리
        selectedForms = (sdkInt >= 33)
                ? bundle.getParcelableArrayList("_P_SELECTED_LIST", Device.class)
                : bundle.getParcelableArrayList("_P_SELECTED_LIST");

        // Elements are cast to Device in prepareForms, so the list must hold only Device objects.
        baseForms = (sdkInt >= 33)
                ? bundle.getParcelableArrayList("_P_BASE_LIST", Device.class)
                : bundle.getParcelableArrayList("_P_BASE_LIST");

        // getBoolean returns false for a missing key, so a bundle lacking these keys clears both
        // flags, unlike the field initialisers.
        isMobileMode = bundle.getBoolean(IS_MOBILE_MODE_KEY);
        // Factory.create stores its isTongHab parameter under this key.
        isTonghabTab = bundle.getBoolean(IS_SPLIT_LIST_TAB_KEY);

        // Serializable 리스트: API 33 오버로드로 타입 분리
        ArrayList ex = null;
        if (sdkInt >= 33) {
            @SuppressWarnings("unchecked")
            ArrayList tmp = (ArrayList) bundle.getSerializable(EXCEPT_IDXES_KEY, ArrayList.class);
            ex = tmp;
        } else {
            Object o = bundle.getSerializable(EXCEPT_IDXES_KEY);
            @SuppressWarnings("unchecked")
            ArrayList tmp = (o instanceof ArrayList) ? (ArrayList) o : null;
            ex = tmp;
        }
        // A missing or mistyped list becomes an empty list.
        exceptIdxes = (ex != null) ? ex : new ArrayList();

        ArrayList ev = null;
        if (sdkInt >= 33) {
            @SuppressWarnings("unchecked")
            ArrayList tmp = (ArrayList) bundle.getSerializable(EVENT_AUTOCHECKED_IDXES_KEY, ArrayList.class);
            ev = tmp;
        } else {
            Object o = bundle.getSerializable(EVENT_AUTOCHECKED_IDXES_KEY);
            @SuppressWarnings("unchecked")
            ArrayList tmp = (o instanceof ArrayList) ? (ArrayList) o : null;
            ev = tmp;
        }
        eventAutoCheckedIdxes = (ev != null) ? ev : new ArrayList();
    }

    /**
     * Does nothing when baseForms is null. Each list gets Device copies made with the copy
     * constructor, so the presenters never share objects with baseForms. Example in mobile mode:
     * base formIdx values "1", "999998", "999999" give mobileBaseForms "1", "999998" and
     * tonghabBaseForms "1", "999999".
     */
    private final void prepareForms() {
        ArrayList list = baseForms;
        if (list != null) {
            if (isMobileMode) {
                // The capacity hint is the list size, falling back to 10 for a non-Collection.
                mobileBaseForms = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (Object o : list) {
                    Device d = (Device) o;
                    if (!Intrinsics.areEqual(d.getFormIdx(), "999999"))
                        mobileBaseForms.add(new Device(d));
                }
            }

            tonghabBaseForms = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (Object o : list) {
                Device d = (Device) o;
                if (!Intrinsics.areEqual(d.getFormIdx(), "999998"))
                    tonghabBaseForms.add(new Device(d));
            }

            // Backups are taken only when selectedForms is present; baseFormsBackup then holds
            // copies of every base form, unfiltered.
            if (selectedForms != null) {
                Collection baseCopies = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (Object o : list) baseCopies.add(new Device((Device) o));
                baseFormsBackup.addAll(baseCopies);

                Collection selectedCopies = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedForms, 10));
                for (Object o : selectedForms) selectedCopies.add(new Device((Device) o));
                selectedFormsBackup.addAll(selectedCopies);
            }
        }
    }

    /**
     * Needs the binding and both presenters, so it runs in onViewCreated after setupInitialTab.
     * The two tab labels use throttled listeners, while the three buttons use plain ones.
     */
    private final void bindListeners() {
        PlanType binding = getBinding();

        binding.btnClose.setOnClickListener(view -> {
            onConfirmClick(this, view);
        });

        TextView tvTonghab = binding.tvPrintConsultingTonghabList;
        ViewExtensions.setThrottledClickListener(tvTonghab, 0, view -> {
            return onTonghabTabClicked(this, binding, (View) view);
        }, 1, null);

        TextView tvBunhal = binding.tvPrintConsultingBunhalList;
        ViewExtensions.setThrottledClickListener(tvBunhal, 0, view -> {
            return onBunhalTabClicked(this, binding, (View) view);
        }, 1, null);

        binding.btnNoForm.setOnClickListener(view -> {
            onSubmitClicked(this, view);
        });

        binding.btnConfirm.setOnClickListener(view -> {
            onConfirmSelection(this, view);
        });
    }

    /**
     * Wired to btnClose. The backups predate applyAutoCheck, so restoring them also undoes the
     * statuses it set, and no listener is called.
     */
    private static final void onConfirmClick(ConsultingFormDialog dialog, View item) {
        dialog.resetForms();
        dialog.dismiss();
    }

    /**
     * Acts only when the clicked label is not already selected. Forms read the config
     * "_PURCHASE_CONFIRMATION_AUTO_CHECK", which defaults to "N"; only "Y" turns auto-check on.
     * Every adapter item with formIdx "7" gets status 1 and autoChecked true, or 0 and false, and
     * only its position is redrawn. Example: config "Y" and formIdx values "3", "7", "9" update
     * position 1 to status 1 and call notifyItemChanged(1).
     */
    private static final Unit onTonghabTabClicked(ConsultingFormDialog dialog, PlanType binding, View it) {
        if (!it.isSelected()) {
            dialog.isTonghabTab = true;
            ViewExtensions.show(it);
            TextView tvBunhal = binding.tvPrintConsultingBunhalList;
            ViewExtensions.setVisible(tvBunhal, false, 1, null);

            boolean autoCheck = Intrinsics.areEqual(ConfigUtils.getConfig(dialog.requireContext(), "_PURCHASE_CONFIRMATION_AUTO_CHECK", "N"), "Y");

            DocumentPresenter.FormAdapter adapter = dialog.tonghabListFrg.getAdapter();
            if (adapter != null) {
                Iterable items = adapter.getFormList();
                if (items != null) {
                    int index = 0;
                    for (Object o : items) {
                        int position = index;
                        index++;
                        // Guards against int wraparound of the running index after
                        // Integer.MAX_VALUE items.
                        if (position < 0) CollectionsKt.throwIndexOverflow();
                        Device device = (Device) o;
                        if (Intrinsics.areEqual(device.getFormIdx(), "7")) {
                            device.setStatus(autoCheck ? 1 : 0);
                            device.setAutoChecked(autoCheck);
                            RecyclerView.Adapter adp = dialog.tonghabListFrg.getAdapter();
                            if (adp != null) {
                                adp.notifyItemChanged(position);
                            }
                        }
                    }
                }
            }

            // Show and hide run as two separate transactions, both on the shared list container.
            dialog.getChildFragmentManager().beginTransaction().show(dialog.tonghabListFrg).commit();
            dialog.getChildFragmentManager().beginTransaction().hide(dialog.bunhalListFrg).commit();

            TextView tvNotice = binding.tvPrintConsultingNotice;
            tvNotice.setText(dialog.requireContext().getString(2131886460));
        }
        // Returns Unit because setThrottledClickListener takes a Kotlin function.
        return Unit.INSTANCE;
    }

    /**
     * Mirrors onTonghabTabClicked for the bunhal list: it clears isTonghabTab, applies the same
     * formIdx "7" rule to bunhalListFrg's adapter and sets the other notice text.
     */
    private static final Unit onBunhalTabClicked(ConsultingFormDialog dialog, PlanType binding, View it) {
        if (!it.isSelected()) {
            dialog.isTonghabTab = false;
            ViewExtensions.show(it);
            TextView tvTonghab = binding.tvPrintConsultingTonghabList;
            ViewExtensions.setVisible(tvTonghab, false, 1, null);

            boolean autoCheck = Intrinsics.areEqual(ConfigUtils.getConfig(dialog.requireContext(), "_PURCHASE_CONFIRMATION_AUTO_CHECK", "N"), "Y");

            DocumentPresenter.FormAdapter adapter = dialog.bunhalListFrg.getAdapter();
            if (adapter != null) {
                Iterable items = adapter.getFormList();
                if (items != null) {
                    int index = 0;
                    for (Object o : items) {
                        int position = index;
                        index++;
                        if (position < 0) CollectionsKt.throwIndexOverflow();
                        Device device = (Device) o;
                        if (Intrinsics.areEqual(device.getFormIdx(), "7")) {
                            device.setStatus(autoCheck ? 1 : 0);
                            device.setAutoChecked(autoCheck);
                            RecyclerView.Adapter adp = dialog.bunhalListFrg.getAdapter();
                            if (adp != null) {
                                adp.notifyItemChanged(position);
                            }
                        }
                    }
                }
            }

            dialog.getChildFragmentManager().beginTransaction().show(dialog.bunhalListFrg).commit();
            dialog.getChildFragmentManager().beginTransaction().hide(dialog.tonghabListFrg).commit();

            TextView tvNotice = binding.tvPrintConsultingNotice;
            tvNotice.setText(dialog.requireContext().getString(2131886459));
        }
        return Unit.INSTANCE;
    }

    /**
     * Wired to btnNoForm. It passes null as the forms, leaves baseForms as it is and saves no
     * setting; setOnAfterPick must have been called first.
     */
    private static final void onSubmitClicked(ConsultingFormDialog dialog, View item) {
        OnAfterPickListener listener = dialog.onAfterPick;
        listener.onPicked(null, dialog.isTonghabTab);
        dialog.dismiss();
    }

    /**
     * applyCheckedForms runs before the null check, so even when a toast is shown and the dialog
     * stays open, every status in baseForms has already been reset to 0.
     */
    private static final void onConfirmSelection(ConsultingFormDialog dialog, View item) {
        ArrayList checked = dialog.getCheckedForms();
        dialog.applyCheckedForms(checked);

        if (checked == null) {
            ToastUtil.show(dialog.requireContext(), dialog.getString(2131886301));
            return;
        }

        // Stores "Y" when confirmed on the tonghab tab and "N" otherwise, under
        // "_SETTING_CONSULTING".
        ConfigUtils.putString(dialog.requireContext(),
                "_SETTING_CONSULTING",
                dialog.isTonghabTab ? "Y" : "N");

        OnAfterPickListener listener = dialog.onAfterPick;
        // The listener gets the presenter's selected list, not baseForms.
        listener.onPicked(checked, dialog.isTonghabTab);
        dialog.dismiss();
    }

    /**
     * In mobile mode both lists are added unless already present, the split list first. Only the
     * list for the current tab receives selectedForms; the other receives baseForms as its
     * selected list. The returned value is not used.
     */
    private final Object setupInitialTab() {
        PlanType binding = getBinding();

        if (isMobileMode) {
            bunhalListFrg = createListFragment(!isTonghabTab ? selectedForms : baseForms, mobileBaseForms, SPLIT_LIST_TAG);
            // Both presenters are added, not replaced, into the same container, so only hide and
            // show decide which one is visible.
            if (!bunhalListFrg.isAdded()) getChildFragmentManager().beginTransaction().add(binding.listContainer.getId(), bunhalListFrg, SPLIT_LIST_TAG).commit();
        }
        tonghabListFrg = createListFragment(isTonghabTab ? selectedForms : baseForms, tonghabBaseForms, INTEGRATED_LIST_TAG);
        if (!tonghabListFrg.isAdded()) getChildFragmentManager().beginTransaction().add(binding.listContainer.getId(), tonghabListFrg, INTEGRATED_LIST_TAG).commit();

        Object result;
        if (isMobileMode) {
            int commitId;
            if (isTonghabTab) {
                ViewExtensions.show(binding.tvPrintConsultingTonghabList);
                binding.tvPrintConsultingNotice.setText(requireContext().getString(2131886460));
                // This hide transaction is committed after the add transactions above, so it
                // applies to a presenter that has already been added.
                commitId = getChildFragmentManager().beginTransaction().hide(bunhalListFrg).commit();
            } else {
                ViewExtensions.show(binding.tvPrintConsultingBunhalList);
                binding.tvPrintConsultingNotice.setText(requireContext().getString(2131886459));
                commitId = getChildFragmentManager().beginTransaction().hide(tonghabListFrg).commit();
            }
            // The commit id is kept only as the unused return value.
            result = commitId;
        } else {
            // Outside mobile mode the tab labels and notice get setInvisible with false and no
            // presenter is hidden, because only the tonghab list exists.
            ViewExtensions.setInvisible(binding.tvPrintConsultingTonghabList, false, 1, null);
            ViewExtensions.setInvisible(binding.tvPrintConsultingBunhalList, false, 1, null);
            ViewExtensions.setInvisible(binding.tvPrintConsultingNotice, false, 1, null);
            result = Unit.INSTANCE;
        }
        return result;
    }

    private final boolean isExceptIdx(String formIdx) {
        // Tests membership in exceptIdxes. contains uses equals, so the lists must hold
        // String formIdx values; a list of Integers never matches.
        return exceptIdxes.contains(formIdx);
    }

    private final boolean isEventAutoChecked(String formIdx) {
        // Tests membership in eventAutoCheckedIdxes, with the same String-only matching as isExceptIdx.
        return eventAutoCheckedIdxes.contains(formIdx);
    }

    /**
     * The two null checks are repeated so that each list is handled on its own. The backup Device
     * objects are inserted themselves, not copied, so later edits to these lists also change the
     * backups.
     */
    private final void resetForms() {
        if (baseForms != null) {
            baseForms.clear();
        }
        if (baseForms != null) {
            baseForms.addAll(baseFormsBackup);
        }
        if (selectedForms != null) {
            selectedForms.clear();
        }
        if (selectedForms != null) {
            selectedForms.addAll(selectedFormsBackup);
        }
    }

    /**
     * Runs only from onCreate in mobile mode, after the backups. Each target's formIdx is matched
     * against every entry of baseForms, and every match is updated. On the tonghab tab the targets
     * are mobileBaseForms, so entries with formIdx "999999" keep their status. Otherwise the
     * targets are tonghabBaseForms, so entries with "999998" keep theirs.
     */
    private final void applyAutoCheck() {
        if (isTonghabTab) {
            if (mobileBaseForms != null) {
                Iterator targetIterator = mobileBaseForms.iterator();
                while (targetIterator.hasNext()) {
                    Device filterTarget = (Device) targetIterator.next();
                    ArrayList dest = baseForms;
                    if (dest != null) for (Object o : dest) {
                        Device device = (Device) o;
                        if (Intrinsics.areEqual(filterTarget.getFormIdx(), device.getFormIdx())) {
                            // On the tonghab tab an excepted formIdx gets status 0 and autoChecked
                            // false, and any other match gets status 1; autoChecked is left as it
                            // was.
                            if (isExceptIdx(filterTarget.getFormIdx())) {
                                device.setStatus(0);
                                device.setAutoChecked(false);
                            } else {
                                device.setStatus(1);
                            }
                        }
                    }
                }
            }
        } else {
            if (tonghabBaseForms != null) {
                Iterator targetIterator = tonghabBaseForms.iterator();
                while (targetIterator.hasNext()) {
                    Device filterTarget = (Device) targetIterator.next();
                    ArrayList dest = baseForms;
                    if (dest != null) for (Object o : dest) {
                        Device device = (Device) o;
                        if (Intrinsics.areEqual(filterTarget.getFormIdx(), device.getFormIdx())) {
                            // The event check comes first, so a formIdx in both lists ends with
                            // status 0 and autoChecked true. Example: "5" in both lists gives 0
                            // and true, "5" only in exceptIdxes gives 0 and false, and "5" in
                            // neither gives status 1.
                            if (isEventAutoChecked(filterTarget.getFormIdx())) {
                                device.setStatus(0);
                                device.setAutoChecked(true);
                                continue;
                            } else if (isExceptIdx(filterTarget.getFormIdx())) {
                                device.setStatus(0);
                                device.setAutoChecked(false);
                                continue;
                            }
                            device.setStatus(1);
                        }
                    }
                }
            }
        }
    }

    /**
     * Every status is cleared to 0 first, so a null argument leaves all forms unchecked.
     * Afterwards each matching checked entry copies its status over, with null entries skipped. On
     * the tonghab tab, formIdx values in eventAutoCheckedIdxes are forced back to 0.
     */
    private final void applyCheckedForms(ArrayList checked) {
        if (baseForms != null) {
            for (Object o : baseForms) {
                Device it = (Device) o;
                it.setStatus(0);
            }
        }
        if (checked == null) return;
        if (baseForms != null) {
            for (Object o : baseForms) {
                Device device = (Device) o;
                // Compares every base form with every checked form; when several checked entries
                // share a formIdx, the last one's status wins. Example: base "1", "2" and checked
                // "2" with status 1 give "1" status 0 and "2" status 1.
                for (Object o2 : checked) {
                    Device checkedForm = (Device) o2;
                    if (checkedForm == null) continue;
                    if (Intrinsics.areEqual(device.getFormIdx(), checkedForm.getFormIdx())) {
                        device.setStatus(checkedForm.getStatus());
                        if (isEventAutoChecked(checkedForm.getFormIdx()) && isTonghabTab) {
                            device.setStatus(0);
                            device.setAutoChecked(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Order matters: the arguments must be read before the lists are prepared, and the backups
     * must be taken before applyAutoCheck changes baseForms.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
        prepareForms();
        if (isMobileMode) {
            applyAutoCheck();
        } else {
            // Outside mobile mode only the tonghab list is built, so the tab flag must point at
            // it.
            isTonghabTab = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog attaches the returned root itself.
        binding = PlanType.inflate(inflater, container, false);
        ConstraintLayout root = getBinding().getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed view hierarchy is not held by the dialog.
        binding = null;
    }

    /**
     * Neither the listener nor the form handler is in the arguments; a dialog the system recreates
     * has them only if they are set again.
     */
    public final void setOnAfterPick(OnAfterPickListener onAfterPick) {
        this.onAfterPick = onAfterPick;
    }

    public final void setFormHandler(BasePlanSummary handler) {
        formHandler = handler;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCancelOnTouchOutside(false);
        setupInitialTab();
        bindListeners();
    }

    @Override
    protected int getDialogWidth() {
        // Subtracts the larger of a dimension resource and twice the status bar height from the
        // screen width. Example: screen 1080, dimension 48, status bar 63 give max(48, 126) = 126
        // and a width of 954. A null window manager is passed on as it is.
        int maxOf = Math.max(requireContext().getResources().getDimensionPixelSize(2131165284), StringUtils.getStatusBarHeight(getContext()) * 2);
        Dialog dialog = getDialog();
        WindowManager windowManager = null;
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            windowManager = window.getWindowManager();
        }
        return StringUtils.getScreenWidth(windowManager) - maxOf;
    }

    @Override
    protected int getDialogHeight() {
        // Mobile mode takes half the screen height and the other mode 38 percent, with the cast
        // truncating. Example: 2000 * 0.38 = 760.
        float percent = isMobileMode ? 0.5f : 0.38f;
        Dialog dialog = getDialog();
        WindowManager windowManager = null;
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            windowManager = window.getWindowManager();
        }
        return (int) (StringUtils.getScreenHeight(windowManager) * percent);
    }

    /**
     * FACTORY is built through the marker constructor with null; the no-argument constructor is
     * private.
     */
    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The carriers and lists go under plain keys, the same ones createListFragment passes to
         * the child presenters, while the rest use the class-suffixed keys. The listener and form
         * handler are not stored here and must be set with the setters after create.
         */
        public final ConsultingFormDialog create(Carrier telecom, Carrier subTelecom, List selectedFormList, List baseFormList, int[] optionArr, boolean isMobileMode, boolean isTongHab, List exceptIdxes, List eventAutoCheckedIdxs) {
            ConsultingFormDialog dialog = new ConsultingFormDialog();
            Factory factory = ConsultingFormDialog.FACTORY;
            Bundle args = BundleKt.bundleOf(TuplesKt.to("telecom", telecom),
                TuplesKt.to("subTelecom", subTelecom),
                TuplesKt.to("_P_SELECTED_LIST", selectedFormList),
                TuplesKt.to("_P_BASE_LIST", baseFormList),
                TuplesKt.to(factory.optionArrKey(), optionArr),
                TuplesKt.to(factory.isMobileModeKey(), isMobileMode),
                TuplesKt.to(factory.isSplitListTabKey(), isTongHab),
                TuplesKt.to(factory.exceptIdxesKey(), exceptIdxes),
                TuplesKt.to(factory.eventAutoCheckedIdxesKey(), eventAutoCheckedIdxs));
            dialog.setArguments(args);
            return dialog;
        }

        /**
         * These accessors hand out the suffixed keys so code outside the dialog can read or write
         * the same arguments.
         */
        public final String optionArrKey() {
            return ConsultingFormDialog.getOptionArrKey();
        }

        public final String isMobileModeKey() {
            return ConsultingFormDialog.getIsMobileModeKey();
        }

        public final String isSplitListTabKey() {
            return ConsultingFormDialog.getIsSplitListTabKey();
        }

        public final String exceptIdxesKey() {
            return ConsultingFormDialog.getExceptIdxesKey();
        }

        public final String eventAutoCheckedIdxesKey() {
            return ConsultingFormDialog.getEventAutoCheckedIdxesKey();
        }
    }

    public static final String getEventAutoCheckedIdxesKey() {
        return EVENT_AUTOCHECKED_IDXES_KEY;
    }

    public static final String getExceptIdxesKey() {
        return EXCEPT_IDXES_KEY;
    }

    public static final String getIsMobileModeKey() {
        return IS_MOBILE_MODE_KEY;
    }

    public static final String getIsSplitListTabKey() {
        return IS_SPLIT_LIST_TAB_KEY;
    }

    public static final String getOptionArrKey() {
        return OPTION_ARR_KEY;
    }
}
