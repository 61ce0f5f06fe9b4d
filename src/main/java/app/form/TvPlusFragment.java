/*
 * Presents a non-cancelable choice between bundled discount options for a carrier and reports the
 * pick as a pair of charges through OnSelectListener. The Builder stores the carrier, the basic
 * flag and a ContractType in the arguments, and onViewCreated reads them back and fills the same
 * layout one of two ways: SK group carriers get the IPTV options with three buttons, and KT gets
 * the premium options with the second button hidden. Each variant wires every button to its own
 * click handler, which calls the listener with fixed values and closes the dialog. The view
 * binding lives only between onCreateView and onDestroyView.
 */
package app.form;

import subscriber.ContractType;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import app.databinding.DialogTvPlusBinding;
import app.util.StringUtils;
import telecom.Carrier;

public class TvPlusFragment extends BaseDialog {
    private Carrier telecom;
    private DialogTvPlusBinding binding;
    private boolean isBasic;
    private ContractType gulhabMode;
    /**
     * Must be set through setListener before any button is tapped, because both click handlers
     * call it directly.
     */
    OnSelectListener listener;

    public interface OnSelectListener {
        /**
         * Receives the fixed pair chosen by the tapped button, e.g. 2000 and 0 for button3 in the
         * IPTV variant.
         */
        void onSelect(int linePromotionCharge, int tvPromotionCharge);
    }

    private void bindKtPlans() {
        final String bullet = "\u203B ";

        binding.title.setText("프리미엄 가족결합");

        // PREMIUM_ALL and PREMIUM_FLAT_RATE each get their own word; PREMIUM_CONTRIBUTE and any
        // other value, null included, get the same word.
        String text = gulhabMode == ContractType.PREMIUM_ALL ? "동일" : ((gulhabMode == ContractType.PREMIUM_CONTRIBUTE ? "기여도" : (gulhabMode == ContractType.PREMIUM_FLAT_RATE ? "정액" : "기여도")));
        binding.description.setText(bullet + "2022.12.01. 이전 프리미엄 가족결합을 결합한 LTE 65.8 이상 회선의 경우 25% 할인이 유지됩니다.\n" +
                    bullet + "베이스 회선은 기존 결합자만 회선 유지 가능하며, " + text + " 할인으로 제공됩니다.");

        binding.referenceDate.setText("2022.12.01 기준");

        // The basic flag swaps both option labels, and each label is highlighted over the same
        // range, 6 to 11.
        if (isBasic) {
            binding.firstOption.setText("베이스 회선 결합유지");
            binding.secondOption.setText("베이스 회선 결합불가");

            highlightRanges(binding.firstOption, 6, 11);
            highlightRanges(binding.secondOption, 6, 11);

        } else {
            binding.firstOption.setText("이동전화 25% 할인");
            binding.secondOption.setText("이동전화 " + text + " 할인");

            highlightRanges(binding.firstOption, 4, 9);
            // PREMIUM_CONTRIBUTE puts a three-character word into the label, one more than the
            // PREMIUM_ALL and PREMIUM_FLAT_RATE words, so its range ends one later.
            highlightRanges(binding.secondOption, 4, gulhabMode == ContractType.PREMIUM_CONTRIBUTE ? 9 : 8);
        }

        binding.secondOption.setGravity(Gravity.CENTER);

        // The KT variant hides the second button, leaving two visible options.
        binding.secondButton.setVisibility(View.GONE);

        View.OnClickListener listener = this::onPlanClick;

        binding.secondButton.setOnClickListener(listener);
        binding.firstButton.setOnClickListener(listener);
        binding.thirdButton.setOnClickListener(listener);
    }

    private void bindIptvPlans() {
        final String bullet = "\u203B ";

        binding.title.setText("TV플러스");
        binding.description.setText(bullet + "이동전화와 IPTV를 결합하여 총 2,200원을 결합 할인해주는 상품입니다.\n" +
                            bullet + "온가족 할인 결합 시 TV플러스에 결합한 TV 및 모바일은 가입년수 미산정됩니다.");
        binding.referenceDate.setText("2016.08.05 기준");
        binding.firstOption.setText("이동전화 2,200원 할인");
        binding.secondOption.setText("이동전화 1,100원 할인\nTV 1,100원 할인");

        binding.secondButton.setVisibility(View.VISIBLE);

        highlightRanges(binding.firstOption, 4, 11);
        highlightRanges(binding.secondOption, 4, 11, 18, 25);

        View.OnClickListener listener = this::onIptvClick;

        binding.secondButton.setOnClickListener(listener);
        binding.firstButton.setOnClickListener(listener);
        binding.thirdButton.setOnClickListener(listener);
    }

    /**
     * button1 reports -1, -1 and button3 reports 1, 1; any other id reports nothing but still
     * closes the dialog.
     */
    private void onPlanClick(View v) {
        if (v.getId() == R.id.button1) {
            listener.onSelect(-1, -1);
        } else if (v.getId() == R.id.button3) {
            listener.onSelect(1, 1);
        }

        dismiss();
    }

    /**
     * button1 reports 1000, 1000 and button3 reports 2000, 0; any other button, such as the second
     * one, reports -1, -1. Every path then closes the dialog.
     */
    private void onIptvClick(View v) {
        if (v.getId() == R.id.button1) {
            listener.onSelect(1000, 1000);
        } else if (v.getId() == R.id.button3) {
            listener.onSelect(2000, 0);
        } else {
            listener.onSelect(-1, -1);
        }

        dismiss();
    }


    // ranges holds pairs of start and end indices to colour
    private void highlightRanges(TextView textView, int ...ranges) {
        // Wraps the current text so the colour spans are layered over it.
        SpannableStringBuilder spannable = new SpannableStringBuilder(textView.getText());

        // Only length / 2 pairs are read, so an odd trailing value is ignored; e.g. (4, 11, 18,
        // 25) colours [4, 11) and [18, 25), end exclusive. An index past the text length makes
        // setSpan throw.
        for (int i = 0; i < ranges.length / 2; i++) {
            int start = ranges[i * 2];
            int end = ranges[i * 2 + 1];
            // A new span is needed per range, because setting the same span object again would
            // move it instead of adding a second range.
            ForegroundColorSpan span = new ForegroundColorSpan(ResourcesCompat.getColor(getResources(), R.color.highlight_text_color, null));
            spannable.setSpan(span, start, end, 0);
        }

        textView.setText(spannable);
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogTvPlusBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment does not keep the destroyed view tree reachable.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Back presses and outside taps are ignored, so the dialog closes only through the option
        // handlers.
        setCancelable(false);

        // Arguments are read here rather than in onCreate; the keys must match those written by
        // Builder.build exactly.
        telecom = StringUtils.getSerializable(getArguments(), "telecom", Carrier.class);
        isBasic = getArguments().getBoolean("_IS_BAISC_INDEX");
        gulhabMode = StringUtils.getSerializable(getArguments(), "_KEY_TV_PLUS_NEW_GULHAB_MODE_TYPE", ContractType.class);

        // SK group is checked first; a carrier that is neither keeps the layout's own texts and
        // gets no click listeners.
        if (Carrier.isSkGroup(telecom)) {
            bindIptvPlans();
        } else if (telecom == Carrier.KT) {
            bindKtPlans();
        }
    }

    @Override
    protected int getDialogWidth() {
        // Divides before multiplying, so integer rounding happens first: 1000 px gives 1000 / 3 =
        // 333, then 666 px.
        return StringUtils.getScreenWidth(getActivity().getWindow().getWindowManager()) / 3 * 2;
    }

    public static class Builder {
        private final Carrier telecom;
        private boolean isBasic;
        private ContractType gulhabMode;

        public Builder(Carrier telecom) {
            this.telecom = telecom;
        }

        public void setBasic(boolean basic) {
            isBasic = basic;
        }

        public void setGulhabMode(ContractType gulhabMode) {
            this.gulhabMode = gulhabMode;
        }

        /**
         * Carrier and ContractType go in as Serializable values, read back with
         * StringUtils.getSerializable under the same keys; a gulhabMode never set is stored as
         * null.
         */
        public TvPlusFragment build() {
            TvPlusFragment fragment = new TvPlusFragment();

            Bundle args = new Bundle();
            args.putSerializable("telecom", telecom);
            args.putBoolean("_IS_BAISC_INDEX", isBasic);
            args.putSerializable("_KEY_TV_PLUS_NEW_GULHAB_MODE_TYPE", gulhabMode);
            fragment.setArguments(args);

            return fragment;
        }
    }
}
