package sjw.core.monkeysphone.ui.screen.danmalrenewal.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Spinner of the danmal renewal screen's interval filters. Nothing calls more than a plain
 * spinner's members on it.
 */
public class MultiSelectSpinnerView extends AppCompatSpinner {

    public MultiSelectSpinnerView(Context context) {
        super(context);
    }

    public MultiSelectSpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
