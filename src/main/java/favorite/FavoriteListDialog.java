package favorite;

import android.content.Context;

import androidx.annotation.NonNull;

import app.core.monkeysphone.ui.screen.detailcable.CableDetailActivity;
import app.util.ConfigUtils;
import option.PlanOption;

/**
 * "즐겨찾기": the member's titled saved consultations, the cable ones on the cable screen and the
 * mobile ones elsewhere; picking one opens it and closes the list.
 */
public class FavoriteListDialog extends PlanOption {
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() == null) {
            setArguments(newInstance(context instanceof CableDetailActivity ? 1 : 0, true, "",
                    ConfigUtils.getMemberIdx(context)).getArguments());
        }
    }
}
