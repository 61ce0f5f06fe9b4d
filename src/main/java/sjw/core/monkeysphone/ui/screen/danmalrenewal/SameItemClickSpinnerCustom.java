package sjw.core.monkeysphone.ui.screen.danmalrenewal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Spinner that reports a pick to its item-selected listener even when the item picked is the one
 * already selected (a plain spinner stays silent then).
 */
public class SameItemClickSpinnerCustom extends AppCompatSpinner {

    public SameItemClickSpinnerCustom(Context context) {
        super(context);
    }

    public SameItemClickSpinnerCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSelection(int position) {
        boolean sameItem = position == getSelectedItemPosition();
        super.setSelection(position);
        if (sameItem && getOnItemSelectedListener() != null) {
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }
}
