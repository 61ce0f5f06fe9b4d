/*
 * A plain AppCompatButton subclass, with constructors for creating it in code and for inflating it
 * from XML.
 */
package sjw.core.monkeysphone.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button of a screen's header bar.
 */
public class HeaderButton extends AppCompatButton {

    public HeaderButton(Context context) {
        super(context);
    }

    public HeaderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
