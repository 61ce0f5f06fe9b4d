/*
 * Builds an activity's content from a view binding. onCreate calls the constructor's inflate
 * function with the layout inflater, no parent and no attach, then makes the binding's root the
 * content view and routes back presses to finishScreen. getBinding returns null until that step
 * has run.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function3;

/**
 * An activity whose content is a view binding made by the given inflate function
 * (inflater, parent, attachToParent). Back closes the screen through finishScreen.
 */
public abstract class BaseBindingActivity extends AppCompatActivity {
    private final Function3 bindingInflater;
    private ViewBinding binding;

    protected BaseBindingActivity(Function3 bindingInflater) {
        this.bindingInflater = bindingInflater;
    }

    public ViewBinding getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ViewBinding) bindingInflater.invoke(getLayoutInflater(), (ViewGroup) null, false);
        setContentView(binding.getRoot());
        // The activity is the lifecycle owner, so the callback is removed when the activity is
        // destroyed.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finishScreen();
            }
        });
    }

    public abstract void setupViews();

    public abstract void setListeners();

    protected abstract void finishScreen();
}
