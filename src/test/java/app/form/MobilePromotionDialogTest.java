/*
 * Checks a promotion dialog built from an AddonItem whose parallel lists give each choice a label,
 * an amount and a type. The dialog prices a percent choice against the plan price passed to
 * newInstance. It prices a fixed choice with VAT added. Confirm or cancel reports an amount and a
 * type to the listener. A preset amount given before showing picks which choice starts selected,
 * and the description text is turned into spans that the second test inspects.
 */
package app.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.databinding.DialogMobilePromotionBinding;
import app.model.AddonItem;

@RunWith(RobolectricTestRunner.class)
public class MobilePromotionDialogTest {
    /**
     * picked[0] holds the reported amount and picked[1] the reported type. Both stay null until
     * the listener is called.
     */
    private final Object[] picked = new Object[2];

    private MobilePromotionDialog show(AppCompatActivity activity, int presetAmount) {
        return show(activity, presetAmount, "*할인 : 요금제 기준");
    }

    private MobilePromotionDialog show(AppCompatActivity activity, int presetAmount, String description) {
        // The last three lists pair up by index. Choice 0 is 5 of type PERCENT, and choice 1 is
        // 10000 of type PRICE.
        AddonItem promotion = new AddonItem("가족할인", description, "", "", Arrays.asList("5% 할인", "1만원 할인"),
                Arrays.asList("5", "10000"), Arrays.asList("PERCENT", "PRICE"));
        // 40000 is the plan price that the percent choice is computed from.
        MobilePromotionDialog dialog = MobilePromotionDialog.Companion.newInstance(promotion, 40000, false);
        // The preset is set before show so it is in place when the view is built. A preset of 0
        // matches no choice's amount.
        dialog.setSelectedAmount(presetAmount);
        dialog.setListener((amount, type) -> {
            picked[0] = amount;
            picked[1] = type;
        });
        dialog.show(activity.getSupportFragmentManager(), "promotion");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** A percent choice is priced on the plan's price, a fixed one with VAT; confirm hands the choice on. */
    @Test
    public void choicesArePricedAndConfirmHandsTheChosenAmountOn() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MobilePromotionDialog dialog = show(activity, 0);
        DialogMobilePromotionBinding binding = dialog.getBinding();
        assertEquals(2, binding.llPromotionChoice.getChildCount());
        // With no matching preset, the first choice starts selected. Its price is 5% of 40,000,
        // which is 2,000.
        assertTrue(binding.llPromotionChoice.getChildAt(0).isSelected());
        assertEquals("2,000원", binding.tvPrice.getText().toString());

        binding.llPromotionChoice.getChildAt(1).performClick();
        // The fixed choice shows 10,000 plus 10% VAT, which is 11,000.
        assertEquals("11,000원", binding.tvPrice.getText().toString());
        binding.btnConfirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirm reports the raw amount, 10000 and not the 11,000 shown, along with the choice's
        // type.
        assertEquals(10000, picked[0]);
        assertEquals("PRICE", picked[1]);
        assertFalse(dialog.isAdded());
    }

    /** An item after an intro that wraps onto a second line lines up under its text. */
    @Test
    public void aWrappedItemAfterAnIntroLinesUpUnderItsText() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The {br} marker in the description becomes a line break. The text after it is the part
        // that must line up under the item.
        Spanned text = (Spanned) show(activity, 0, "혜택 안내 *할인 : 요금제{br}기준").getBinding().tvPromotionDescription.getText();
        LeadingMarginSpan[] margins = text.getSpans(0, text.length(), LeadingMarginSpan.class);
        assertEquals(1, margins.length);
        // The single margin span starts where the wrapped text "기준" begins and runs to the end of
        // the text.
        assertEquals(text.toString().indexOf("기준"), text.getSpanStart(margins[0]));
        assertEquals(text.length(), text.getSpanEnd(margins[0]));
    }

    /** A preset amount selects its choice; cancel reports no amount with the choice's type. */
    @Test
    public void presetAmountIsSelectedAndCancelReportsNone() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MobilePromotionDialog dialog = show(activity, 10000);
        DialogMobilePromotionBinding binding = dialog.getBinding();
        // Preset 10000 equals choice 1's amount, so that choice is selected and the first is not.
        assertFalse(binding.llPromotionChoice.getChildAt(0).isSelected());
        assertTrue(binding.llPromotionChoice.getChildAt(1).isSelected());
        binding.btnCancel.performClick();
        // Cancel reports amount 0 but still passes the type of the selected choice.
        assertEquals(0, picked[0]);
        assertEquals("PRICE", picked[1]);
    }
}
