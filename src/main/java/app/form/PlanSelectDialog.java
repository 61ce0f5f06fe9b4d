/*
 * Shows a dialog offering two plans for one carrier, each with a name, a description and an apply
 * button, and reports the chosen PlanType to a listener. Companion.newInstance stores a title and
 * a Carrier in the arguments, and readArguments restores them. bindViews fills the texts from the
 * carrier's pair of plans and then indents the descriptions with spans. setListeners wires each
 * apply button to planFor with index 0 or 1, then dismisses. A missing or unmatched carrier gives
 * PlanType.NONE for both plans.
 */
package app.form;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.os.BundleKt;

import app.base.BaseDialogFragment;
import app.databinding.DialogYakjungPlanBinding;
import app.plan.PlanType;
import app.text.HtmlTextUtils;
import app.util.CustomSpan;
import app.util.StringUtils;

import kotlin.TuplesKt;

import kotlin.text.StringsKt;

import java.io.Serializable;

import telecom.Carrier;

public final class PlanSelectDialog extends BaseDialogFragment<DialogYakjungPlanBinding> {
    /**
     * Initialised before the static block below, since static initialisers run in text order, so
     * TAG can read its class there.
     */
    public static final Companion Companion = new Companion();

    private static final String KEY_TITLE;
    private static final String KEY_TELECOM;

    private static final String TAG;
    /**
     * Has to be set before either apply button is pressed; the click handlers call it without a
     * null check.
     */
    private PlanSelectListener listener;
    public static final int DEFAULT_SPACING;
    private String title = "";
    private Carrier telecom;

    public PlanSelectDialog() {
        super(PlanInflater.INSTANCE);
    }

    public interface PlanSelectListener {
        void onPlanSelected(PlanType type);
    }

    public final void setListener(PlanSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getDialogHeight() {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the height follows the content.
        return -2;
    }

    @Override
    protected int getDialogWidth() {
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        // 70% of StringUtils.getScreenSize, truncated; e.g. 1080 gives 756.
        return (int) (StringUtils.getScreenSize(window.getWindowManager()) * 0.7F);
    }

    @Override
    public void readArguments() {
        Bundle bundle = requireArguments();
        String title = bundle.getString(KEY_TITLE);
        this.title = title == null ? "" : title;
        Serializable serializable = null;
        // API 33 and later use the typed getSerializable overload; older levels read the untyped
        // value and keep it only if it is a Carrier, so any other type leaves telecom null.
        if (Build.VERSION.SDK_INT >= 33) {
            serializable = bundle.getSerializable(KEY_TELECOM, Carrier.class);
        } else {
            Serializable serializable2 = bundle.getSerializable(KEY_TELECOM);
            if (serializable2 instanceof Carrier) {
                serializable = serializable2;
            }
        }
        telecom = (Carrier) serializable;
    }

    @Override
    public void setListeners() {
        DialogYakjungPlanBinding binding = (DialogYakjungPlanBinding) getBinding();
        binding.btnApplyPlan1.setOnClickListener(v -> applyPremiumPlan(this, v));
        binding.btnApplyPlan2.setOnClickListener(v -> applyBasicPlan(this, v));
    }

    /**
     * Index 0 is the first card's plan in bindViews, so each button reports the plan shown on its
     * own card.
     */
    private static void applyPremiumPlan(PlanSelectDialog dialog, View view) {
        PlanSelectListener planSelectListener = dialog.listener;
        planSelectListener.onPlanSelected(dialog.planFor(0));
        dialog.dismiss();
    }

    private static void applyBasicPlan(PlanSelectDialog dialog, View view) {
        PlanSelectListener planSelectListener = dialog.listener;
        planSelectListener.onPlanSelected(dialog.planFor(1));
        dialog.dismiss();
    }

    /**
     * Index 0 gives the carrier's first plan and any other index its second; e.g. KT with index 1
     * gives KT_BASIC_COURSE, and a null carrier gives NONE either way.
     */
    private final PlanType planFor(int index) {
        Carrier carrier = telecom;
        if (carrier == null) {
            return PlanType.NONE;
        }
        if (index == 0) {
            switch (carrier) {
                case SKT:
                    return PlanType.SK_PREMIUM_PASS;
                case KT:

                    return PlanType.KT_SIMPLE_COURSE;
                case LG:
                    return PlanType.LG_SIX_PLAN;
                default:
                    return PlanType.NONE;
            }
        }
        switch (carrier) {
            case SKT:
                return PlanType.SK_PREMIUM_PASS_NONE;
            case KT:
                return PlanType.KT_BASIC_COURSE;
            case LG:
                return PlanType.LG_BASIC_PLAN;
            default:
                return PlanType.NONE;
        }
    }

    @Override
    public void bindViews() {
        DialogYakjungPlanBinding binding = (DialogYakjungPlanBinding) getBinding();
        PlanType planType1 = PlanType.NONE;
        PlanType planType2 = planType1;

        // Same carrier-to-plan pairing as planFor, so the texts shown match what each button
        // reports.
        if (telecom == Carrier.SKT) {
            planType1 = PlanType.SK_PREMIUM_PASS;
            planType2 = PlanType.SK_PREMIUM_PASS_NONE;
        } else if (telecom == Carrier.KT) {
            planType1 = PlanType.KT_SIMPLE_COURSE;
            planType2 = PlanType.KT_BASIC_COURSE;
        } else if (telecom == Carrier.LG) {
            planType1 = PlanType.LG_SIX_PLAN;
            planType2 = PlanType.LG_BASIC_PLAN;
        }


        binding.tvYakjungPlanName1.setText(planType1.getName());
        binding.tvYakjungPlanInfo1.setText(planType1.getInfo());

        binding.tvYakjungPlanName2.setText(planType2.getName());
        binding.tvYakjungPlanInfo2.setText(planType2.getInfo());

        binding.tvYakjungPlanTitle.setText(title);

        // The second description gets the first description's text as its hint, taken before any
        // styling.
        binding.tvYakjungPlanInfo2.setHint(binding.tvYakjungPlanInfo1.getText());

        styleInfoText();
    }

    /**
     * Works on the texts already in the two views, so it has to run after they are set.
     */
    private final void styleInfoText() {
        DialogYakjungPlanBinding binding = (DialogYakjungPlanBinding) getBinding();
        TextView infoView1 = binding.tvYakjungPlanInfo1;
        TextView infoView2 = binding.tvYakjungPlanInfo2;
        infoView1.setText(HtmlTextUtils.format(infoView1.getText().toString()));
        infoView2.setText(HtmlTextUtils.format(infoView2.getText().toString()));
        // Positions come from the formatted text: the first and last dash and the last note
        // opening and closing in the first description, and the first note opening in the second.
        int firstDash = StringsKt.indexOf(infoView1.getText(), "-", 0, false);
        int lastDash = StringsKt.lastIndexOf(infoView1.getText(), "-", StringsKt.getLastIndex(infoView1.getText()), false);
        int noteStart = StringsKt.lastIndexOf(infoView1.getText(), "(단", StringsKt.getLastIndex(infoView1.getText()), false);
        int noteEnd = StringsKt.lastIndexOf(infoView1.getText(), "과)", StringsKt.getLastIndex(infoView1.getText()), false);
        int otherNoteStart = StringsKt.indexOf(infoView2.getText(), "(단", 0, false);

        // hanging indents so wrapped lines line up after the item markers
        SpannableStringBuilder ssb = new SpannableStringBuilder(infoView1.getText());
        int markerWidth = (int) infoView1.getPaint().measureText("① ");
        // The indent is the measured width of a circled marker and a space. The span runs from the
        // first dash to one past the last; with a single dash and a note end present it ends at
        // the note end. E.g. dashes at 4 and 30 give 4 to 31, while one dash at 4 and a note end
        // at 20 give 4 to 20.
        ssb.setSpan(new LeadingMarginSpan.Standard(markerWidth), firstDash,
                firstDash == lastDash && noteEnd >= 0 ? noteEnd : lastDash + 1, 0);
        if (noteStart >= 0) {
            int dashWidth = (int) infoView1.getPaint().measureText("- ");
            // The note, from its opening to one past the start of its closing pair, is indented by
            // the width of a dash and a space.
            ssb.setSpan(new LeadingMarginSpan.Standard(dashWidth), noteStart, noteEnd + 1, 0);
        }

        infoView1.setText(ssb);
        if (otherNoteStart >= 0) {
            SpannableStringBuilder otherSsb = new SpannableStringBuilder(infoView2.getText());
            Paint paint = infoView2.getPaint();
            // The measured marker is the reference mark and a space when that mark appears in the
            // text, otherwise a circled two and a space.
            int otherMarkerWidth = (int) paint.measureText(StringsKt.contains(infoView2.getText(), "※", false) ? "※ " : "② ");
            otherSsb.setSpan(new LeadingMarginSpan.Standard(otherMarkerWidth), otherNoteStart, otherNoteStart + 1, 0);
            infoView2.setText(otherSsb);
        }

        // Building from the current text carries over the indent spans set above, so CustomSpan
        // covers the whole first description on top of them.
        SpannableStringBuilder styledSsb = new SpannableStringBuilder(infoView1.getText());
        styledSsb.setSpan(new CustomSpan(), 0, styledSsb.length(), 0);
        infoView1.setText(styledSsb);
    }

    public static final class Companion {
        private Companion() {
        }


        /**
         * Puts the title and carrier into the arguments under the keys readArguments reads back;
         * the carrier is stored as a Serializable.
         */
        public final PlanSelectDialog newInstance(String title, Carrier telecom) {
            PlanSelectDialog dialog = new PlanSelectDialog();
            dialog.setArguments(BundleKt.bundleOf(TuplesKt.to(KEY_TITLE, title), TuplesKt.to(KEY_TELECOM, telecom)));
            return dialog;
        }
    }

    static {
        DEFAULT_SPACING = 8;
        // Both argument keys start with the Companion's class name.
        TAG = Companion.getClass().getName();

        KEY_TITLE = TAG + "_KEY_YAKJUGN_PLAN_TITLE";
        KEY_TELECOM = TAG + "_KEY_YAKJUGN_PLAN_TELECOM";
    }
}
