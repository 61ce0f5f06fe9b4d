/*
 * Holds typed references to the child views of a layout whose root is a
 * NestedHorizontalAwareScrollView, so callers reach each child without their own lookups. The
 * static bind method searches the root's descendants for every required ID in a fixed order and
 * wraps six included sub-layouts in their own binding classes. If every lookup succeeds, it passes
 * everything to the private constructor. If any lookup returns null, it stops at that view and
 * throws, naming the resource of the first missing ID. After construction the object only holds
 * final references, and getRoot hands back the scroll view.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sjw.core.monkeysphone.common.NestedHorizontalAwareScrollView;

public final class MainPanelBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its concrete scroll-view
   * type rather than as a plain View.
   */
  @NonNull
  private final NestedHorizontalAwareScrollView rootView;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final AppCompatImageView imageThree;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final ImageView imageFive;

  @NonNull
  public final ImageView imageSix;

  @NonNull
  public final ConstraintLayout rowContainerOne;

  @NonNull
  public final ConstraintLayout rowContainerTwo;

  @NonNull
  public final ConstraintLayout rowContainerThree;

  /**
   * Holds a nested binding object rather than a view: bind finds the included layout's root as a
   * plain View and converts it with SectionHeaderBinding.bind, so the sub-layout's children are
   * reached through this field.
   */
  @NonNull
  public final SectionHeaderBinding sectionHeaderBlock;

  @NonNull
  public final ConstraintLayout rowContainerFour;

  @NonNull
  public final ConstraintLayout rowContainerFive;

  @NonNull
  public final ConstraintLayout rowContainerSix;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final AutoCompleteTextView inputField;

  @NonNull
  public final ToggleRowBinding toggleRowBlock;

  @NonNull
  public final View dividerFour;

  @NonNull
  public final View dividerFive;

  @NonNull
  public final ImageView imageSeven;

  @NonNull
  public final ImageView imageEight;

  @NonNull
  public final TimerRowBinding timerRowBlock;

  @NonNull
  public final LinearLayout linearOne;

  @NonNull
  public final OptionRowBinding optionRowBlock;

  @NonNull
  public final LinearLayout linearTwo;

  @NonNull
  public final LinearLayout linearThree;

  @NonNull
  public final LinearLayout linearFour;

  @NonNull
  public final SummaryRowBinding summaryRowBlock;

  @NonNull
  public final LinearLayout linearFive;

  @NonNull
  public final LinearLayout linearSix;

  @NonNull
  public final LinearLayout linearSeven;

  @NonNull
  public final DetailRowBinding detailRowBlock;

  @NonNull
  public final FooterRowBinding footerRowBlock;

  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final AppCompatTextView valueOne;

  @NonNull
  public final AppCompatTextView valueTwo;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final AppCompatTextView valueThree;

  @NonNull
  public final AppCompatTextView valueFour;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final AppCompatTextView valueFive;

  @NonNull
  public final AppCompatTextView valueSix;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final AppCompatTextView valueSeven;

  @NonNull
  public final AppCompatTextView valueEight;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelSix;

  @NonNull
  public final TextView labelSeven;

  @NonNull
  public final AppCompatTextView valueNine;

  @NonNull
  public final AppCompatTextView valueTen;

  @NonNull
  public final TextView labelEight;

  @NonNull
  public final AppCompatTextView valueEleven;

  @NonNull
  public final TextView labelNine;

  @NonNull
  public final View dividerSix;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null. Several parameters share a type (ImageView, ConstraintLayout, LinearLayout,
   * View, TextView, AppCompatTextView), so the argument list in bind must follow this order
   * exactly; a swap would still compile but would wire one view into another's field.
   */
  private MainPanelBinding(@NonNull NestedHorizontalAwareScrollView rootView,
      @NonNull ImageView imageOne, @NonNull ImageView imageTwo,
      @NonNull AppCompatImageView imageThree, @NonNull View dividerOne,
      @NonNull ImageView imageFour, @NonNull ImageView imageFive, @NonNull ImageView imageSix,
      @NonNull ConstraintLayout rowContainerOne, @NonNull ConstraintLayout rowContainerTwo,
      @NonNull ConstraintLayout rowContainerThree, @NonNull SectionHeaderBinding sectionHeaderBlock,
      @NonNull ConstraintLayout rowContainerFour, @NonNull ConstraintLayout rowContainerFive,
      @NonNull ConstraintLayout rowContainerSix, @NonNull View dividerTwo,
      @NonNull View dividerThree, @NonNull AutoCompleteTextView inputField,
      @NonNull ToggleRowBinding toggleRowBlock, @NonNull View dividerFour,
      @NonNull View dividerFive, @NonNull ImageView imageSeven, @NonNull ImageView imageEight,
      @NonNull TimerRowBinding timerRowBlock, @NonNull LinearLayout linearOne,
      @NonNull OptionRowBinding optionRowBlock, @NonNull LinearLayout linearTwo,
      @NonNull LinearLayout linearThree, @NonNull LinearLayout linearFour,
      @NonNull SummaryRowBinding summaryRowBlock, @NonNull LinearLayout linearFive,
      @NonNull LinearLayout linearSix, @NonNull LinearLayout linearSeven,
      @NonNull DetailRowBinding detailRowBlock, @NonNull FooterRowBinding footerRowBlock,
      @NonNull SeekBar progressBar, @NonNull TextView labelOne,
      @NonNull AppCompatTextView valueOne, @NonNull AppCompatTextView valueTwo,
      @NonNull TextView labelTwo, @NonNull AppCompatTextView valueThree,
      @NonNull AppCompatTextView valueFour, @NonNull TextView labelThree,
      @NonNull AppCompatTextView valueFive, @NonNull AppCompatTextView valueSix,
      @NonNull TextView labelFour, @NonNull AppCompatTextView valueSeven,
      @NonNull AppCompatTextView valueEight, @NonNull TextView labelFive,
      @NonNull TextView labelSix, @NonNull TextView labelSeven,
      @NonNull AppCompatTextView valueNine, @NonNull AppCompatTextView valueTen,
      @NonNull TextView labelEight, @NonNull AppCompatTextView valueEleven,
      @NonNull TextView labelNine, @NonNull View dividerSix) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.dividerOne = dividerOne;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.imageSix = imageSix;
    this.rowContainerOne = rowContainerOne;
    this.rowContainerTwo = rowContainerTwo;
    this.rowContainerThree = rowContainerThree;
    this.sectionHeaderBlock = sectionHeaderBlock;
    this.rowContainerFour = rowContainerFour;
    this.rowContainerFive = rowContainerFive;
    this.rowContainerSix = rowContainerSix;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.inputField = inputField;
    this.toggleRowBlock = toggleRowBlock;
    this.dividerFour = dividerFour;
    this.dividerFive = dividerFive;
    this.imageSeven = imageSeven;
    this.imageEight = imageEight;
    this.timerRowBlock = timerRowBlock;
    this.linearOne = linearOne;
    this.optionRowBlock = optionRowBlock;
    this.linearTwo = linearTwo;
    this.linearThree = linearThree;
    this.linearFour = linearFour;
    this.summaryRowBlock = summaryRowBlock;
    this.linearFive = linearFive;
    this.linearSix = linearSix;
    this.linearSeven = linearSeven;
    this.detailRowBlock = detailRowBlock;
    this.footerRowBlock = footerRowBlock;
    this.progressBar = progressBar;
    this.labelOne = labelOne;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.labelTwo = labelTwo;
    this.valueThree = valueThree;
    this.valueFour = valueFour;
    this.labelThree = labelThree;
    this.valueFive = valueFive;
    this.valueSix = valueSix;
    this.labelFour = labelFour;
    this.valueSeven = valueSeven;
    this.valueEight = valueEight;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
    this.valueNine = valueNine;
    this.valueTen = valueTen;
    this.labelEight = labelEight;
    this.valueEleven = valueEleven;
    this.labelNine = labelNine;
    this.dividerSix = dividerSix;
  }

  /**
   * The argument must be the scroll view itself, because the return statement casts it to
   * NestedHorizontalAwareScrollView. That cast runs only after every lookup has succeeded, so a
   * missing child is reported before a wrong root type would raise a ClassCastException.
   */
  @NonNull
  public static MainPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by resource name.
    int id;
    // Any break leaves the labelled block and skips its return, so control falls through to the
    // throw below. The block's only normal exit is that return. For example, if the first lookup
    // fails, id still holds the value assigned just before it, and that value is what gets turned
    // into a resource name.
    missingId: {
      id = 2131296581;
      // findChildViewById is generic, so its result is cast to the declared local type at this
      // assignment. A view that exists but has an incompatible class throws ClassCastException
      // here rather than the missing-view exception.
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      // Lookups run strictly in this order and stop at the first null. When several views are
      // absent, only the earliest one in this sequence is named in the exception.
      id = 2131296582;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = 2131296598;
      AppCompatImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = 2131296605;
      // A local typed as View accepts a view of any class, so for this and the other View-typed
      // entries only the presence of the ID is checked.
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = 2131296611;
      ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = 2131296715;
      ImageView imageFive = ViewBindings.findChildViewById(rootView, id);
      if (imageFive == null) {
        break missingId;
      }

      id = 2131296716;
      ImageView imageSix = ViewBindings.findChildViewById(rootView, id);
      if (imageSix == null) {
        break missingId;
      }

      id = 2131296980;
      ConstraintLayout rowContainerOne = ViewBindings.findChildViewById(rootView, id);
      if (rowContainerOne == null) {
        break missingId;
      }

      id = 2131296984;
      ConstraintLayout rowContainerTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowContainerTwo == null) {
        break missingId;
      }

      id = 2131296867;
      ConstraintLayout rowContainerThree = ViewBindings.findChildViewById(rootView, id);
      if (rowContainerThree == null) {
        break missingId;
      }

      id = 2131296985;
      // Included layouts are first fetched as plain Views, because only their root needs to exist
      // at this level. Their inner children are resolved by the nested binding's own bind call
      // that follows.
      View sectionHeaderBlock = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderBlock == null) {
        break missingId;
      }
      // The nested bind runs immediately, before the remaining lookups here. Any exception it
      // raises propagates out of this method at once, and no later ID in this method is examined.
      SectionHeaderBinding binding_sectionHeaderBlock = SectionHeaderBinding.bind(sectionHeaderBlock);

      id = 2131296991;
      ConstraintLayout rowContainerFour = ViewBindings.findChildViewById(rootView, id);
      if (rowContainerFour == null) {
        break missingId;
      }

      id = 2131297014;
      ConstraintLayout rowContainerFive = ViewBindings.findChildViewById(rootView, id);
      if (rowContainerFive == null) {
        break missingId;
      }

      id = 2131296912;
      ConstraintLayout rowContainerSix = ViewBindings.findChildViewById(rootView, id);
      if (rowContainerSix == null) {
        break missingId;
      }

      id = 2131297089;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = 2131297090;
      View dividerThree = ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      id = 2131297169;
      AutoCompleteTextView inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = 2131297359;
      View toggleRowBlock = ViewBindings.findChildViewById(rootView, id);
      if (toggleRowBlock == null) {
        break missingId;
      }
      ToggleRowBinding binding_toggleRowBlock = ToggleRowBinding.bind(toggleRowBlock);

      id = 2131297476;
      View dividerFour = ViewBindings.findChildViewById(rootView, id);
      if (dividerFour == null) {
        break missingId;
      }

      id = 2131297477;
      View dividerFive = ViewBindings.findChildViewById(rootView, id);
      if (dividerFive == null) {
        break missingId;
      }

      id = 2131297513;
      ImageView imageSeven = ViewBindings.findChildViewById(rootView, id);
      if (imageSeven == null) {
        break missingId;
      }

      id = 2131297549;
      ImageView imageEight = ViewBindings.findChildViewById(rootView, id);
      if (imageEight == null) {
        break missingId;
      }

      id = 2131297840;
      View timerRowBlock = ViewBindings.findChildViewById(rootView, id);
      if (timerRowBlock == null) {
        break missingId;
      }
      TimerRowBinding binding_timerRowBlock = TimerRowBinding.bind(timerRowBlock);

      id = 2131297841;
      LinearLayout linearOne = ViewBindings.findChildViewById(rootView, id);
      if (linearOne == null) {
        break missingId;
      }

      id = 2131297842;
      View optionRowBlock = ViewBindings.findChildViewById(rootView, id);
      if (optionRowBlock == null) {
        break missingId;
      }
      OptionRowBinding binding_optionRowBlock = OptionRowBinding.bind(optionRowBlock);

      id = 2131297848;
      LinearLayout linearTwo = ViewBindings.findChildViewById(rootView, id);
      if (linearTwo == null) {
        break missingId;
      }

      id = 2131297849;
      LinearLayout linearThree = ViewBindings.findChildViewById(rootView, id);
      if (linearThree == null) {
        break missingId;
      }

      id = 2131297850;
      LinearLayout linearFour = ViewBindings.findChildViewById(rootView, id);
      if (linearFour == null) {
        break missingId;
      }

      id = 2131297852;
      View summaryRowBlock = ViewBindings.findChildViewById(rootView, id);
      if (summaryRowBlock == null) {
        break missingId;
      }
      SummaryRowBinding binding_summaryRowBlock = SummaryRowBinding.bind(summaryRowBlock);

      id = 2131297867;
      LinearLayout linearFive = ViewBindings.findChildViewById(rootView, id);
      if (linearFive == null) {
        break missingId;
      }

      id = 2131297868;
      LinearLayout linearSix = ViewBindings.findChildViewById(rootView, id);
      if (linearSix == null) {
        break missingId;
      }

      id = 2131297869;
      LinearLayout linearSeven = ViewBindings.findChildViewById(rootView, id);
      if (linearSeven == null) {
        break missingId;
      }

      id = 2131297802;
      View detailRowBlock = ViewBindings.findChildViewById(rootView, id);
      if (detailRowBlock == null) {
        break missingId;
      }
      DetailRowBinding binding_detailRowBlock = DetailRowBinding.bind(detailRowBlock);

      id = 2131298168;
      View footerRowBlock = ViewBindings.findChildViewById(rootView, id);
      if (footerRowBlock == null) {
        break missingId;
      }
      FooterRowBinding binding_footerRowBlock = FooterRowBinding.bind(footerRowBlock);

      id = 2131298248;
      SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131299253;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = 2131299493;
      AppCompatTextView valueOne = ViewBindings.findChildViewById(rootView, id);
      if (valueOne == null) {
        break missingId;
      }

      id = 2131299494;
      AppCompatTextView valueTwo = ViewBindings.findChildViewById(rootView, id);
      if (valueTwo == null) {
        break missingId;
      }

      id = 2131299495;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = 2131298465;
      AppCompatTextView valueThree = ViewBindings.findChildViewById(rootView, id);
      if (valueThree == null) {
        break missingId;
      }

      id = 2131298466;
      AppCompatTextView valueFour = ViewBindings.findChildViewById(rootView, id);
      if (valueFour == null) {
        break missingId;
      }

      id = 2131299496;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = 2131299497;
      AppCompatTextView valueFive = ViewBindings.findChildViewById(rootView, id);
      if (valueFive == null) {
        break missingId;
      }

      id = 2131299498;
      AppCompatTextView valueSix = ViewBindings.findChildViewById(rootView, id);
      if (valueSix == null) {
        break missingId;
      }

      id = 2131299499;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = 2131299500;
      AppCompatTextView valueSeven = ViewBindings.findChildViewById(rootView, id);
      if (valueSeven == null) {
        break missingId;
      }

      id = 2131299501;
      AppCompatTextView valueEight = ViewBindings.findChildViewById(rootView, id);
      if (valueEight == null) {
        break missingId;
      }

      id = 2131299502;
      TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = 2131299503;
      TextView labelSix = ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      id = 2131298468;
      TextView labelSeven = ViewBindings.findChildViewById(rootView, id);
      if (labelSeven == null) {
        break missingId;
      }

      id = 2131298469;
      AppCompatTextView valueNine = ViewBindings.findChildViewById(rootView, id);
      if (valueNine == null) {
        break missingId;
      }

      id = 2131299612;
      AppCompatTextView valueTen = ViewBindings.findChildViewById(rootView, id);
      if (valueTen == null) {
        break missingId;
      }

      id = 2131299613;
      TextView labelEight = ViewBindings.findChildViewById(rootView, id);
      if (labelEight == null) {
        break missingId;
      }

      id = 2131299614;
      AppCompatTextView valueEleven = ViewBindings.findChildViewById(rootView, id);
      if (valueEleven == null) {
        break missingId;
      }

      id = 2131299209;
      TextView labelNine = ViewBindings.findChildViewById(rootView, id);
      if (labelNine == null) {
        break missingId;
      }

      // Last lookup: once this passes, every local reference is non-null, and the nested bindings
      // have all been built.
      id = 2131300062;
      View dividerSix = ViewBindings.findChildViewById(rootView, id);
      if (dividerSix == null) {
        break missingId;
      }

      // The arguments must line up one-to-one with the constructor parameters. Each included
      // layout contributes its binding_ object, not the raw View found for it.
      return new MainPanelBinding((NestedHorizontalAwareScrollView) rootView, imageOne, imageTwo,
          imageThree, dividerOne, imageFour, imageFive, imageSix, rowContainerOne,
          rowContainerTwo, rowContainerThree, binding_sectionHeaderBlock, rowContainerFour,
          rowContainerFive, rowContainerSix, dividerTwo, dividerThree, inputField,
          binding_toggleRowBlock, dividerFour, dividerFive, imageSeven, imageEight,
          binding_timerRowBlock, linearOne, binding_optionRowBlock, linearTwo, linearThree,
          linearFour, binding_summaryRowBlock, linearFive, linearSix, linearSeven,
          binding_detailRowBlock, binding_footerRowBlock, progressBar, labelOne, valueOne,
          valueTwo, labelTwo, valueThree, valueFour, labelThree, valueFive, valueSix, labelFour,
          valueSeven, valueEight, labelFive, labelSix, labelSeven, valueNine, valueTen,
          labelEight, valueEleven, labelNine, dividerSix);
    }
    // Reached only through a break, so id holds the ID whose lookup just failed.
    // getResources().getResourceName throws Resources.NotFoundException if that ID is not a known
    // resource. The local variable can share the label's name because Java keeps labels and
    // variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name in package:type/entry form, which points
    // straight at the layout entry that lacks the view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to the concrete scroll view, so
   * callers can use its own methods without casting.
   */
  @Override
  @NonNull
  public NestedHorizontalAwareScrollView getRoot() {
    return rootView;
  }
}
