/*
 * Binds the views of the TV plus bundle chooser. inflate inflates dialog_tv_plus and passes the
 * root to bind, which looks up the eight required text views one by one and only then calls the
 * private constructor. If a lookup returns null, bind stops at that view and throws a
 * NullPointerException naming its resource id, so no binding is built with fields left unset. The
 * one-argument inflate yields a root with no parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sjw.core.monkeysphone.R;

/**
 * Views of the TV plus / premium family bundle chooser (dialog_tv_plus: title, notes, date, the two options and three buttons), resolved once by bind (hand-written in the style of the generated bindings); bind throws when one is missing.
 */
public final class DialogTvPlusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView referenceDate;

  @NonNull
  public final TextView firstOption;

  @NonNull
  public final TextView secondOption;

  @NonNull
  public final TextView firstButton;

  @NonNull
  public final TextView secondButton;

  @NonNull
  public final TextView thirdButton;

  private DialogTvPlusBinding(@NonNull LinearLayout rootView,
      @NonNull TextView title,
      @NonNull TextView description,
      @NonNull TextView referenceDate,
      @NonNull TextView firstOption,
      @NonNull TextView secondOption,
      @NonNull TextView firstButton,
      @NonNull TextView secondButton,
      @NonNull TextView thirdButton) {
    this.rootView = rootView;
    this.title = title;
    this.description = description;
    this.referenceDate = referenceDate;
    this.firstOption = firstOption;
    this.secondOption = secondOption;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTvPlusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTvPlusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so that the add below is the only place attaching happens; a given parent
    // still shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_tv_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTvPlusBinding bind(@NonNull View rootView) {
    // id always holds the id tried most recently, so after a break it names the view that was
    // missing.
    int id;
    // Leaving this labelled block by break skips the return and falls through to the throw; the
    // return at its end is the only normal exit.
    missingId: {
      id = R.id.title;
      // ViewBindings.findChildViewById searches below rootView, not rootView itself.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.reference_date;
      TextView referenceDate = ViewBindings.findChildViewById(rootView, id);
      if (referenceDate == null) {
        break missingId;
      }

      id = R.id.first_option;
      TextView firstOption = ViewBindings.findChildViewById(rootView, id);
      if (firstOption == null) {
        break missingId;
      }

      id = R.id.second_option;
      TextView secondOption = ViewBindings.findChildViewById(rootView, id);
      if (secondOption == null) {
        break missingId;
      }

      // The three buttons are typed TextView, so a Button (a TextView subclass) with these ids
      // also fits.
      id = R.id.button1;
      TextView firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.button2;
      TextView secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.button3;
      TextView thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      // Reached only once all eight lookups succeed; the cast needs rootView to be a LinearLayout.
      return new DialogTvPlusBinding((LinearLayout) rootView,
          title, description, referenceDate, firstOption, secondOption, firstButton, secondButton, thirdButton);
    }
    // For example, if button2 is the first view not found, id is R.id.button2 here and the message
    // ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
