package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function3;

/**
 * A dialog fragment whose content is a view binding made by the given inflate function. Its
 * window takes computeWidth x computeHeight; setupViews runs once the view exists and
 * bindStorageSubtext on every resume, to refresh what the dialog shows.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    private final Function3 bindingInflater;
    private ViewBinding binding;

    protected BaseDialogFragment(Function3 bindingInflater) {
        this.bindingInflater = bindingInflater;
    }

    public ViewBinding getBinding() {
        return binding;
    }

    protected int computeWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected int computeHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void setupViews() {
    }

    public void bindStorageSubtext() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = (ViewBinding) bindingInflater.invoke(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            window.setLayout(computeWidth(), computeHeight());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        bindStorageSubtext();
    }
}
