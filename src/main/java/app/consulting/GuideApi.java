package app.consulting;

import android.content.Context;

import app.util.LabelStrings;
import sjw.core.monkeysphone.R;

/**
 * Request: Guide images. The print-settings preview (by ui_fontsize, ui_font, ui_guide_type,
 * ui_guide_scope) and the guides asked for by VI_type (cash receipt, PC print, pre-reservation);
 * the answer's message is the image address, its list every image of the guide.
 */
public abstract class GuideApi extends BaseConnector {

    public enum GuideType {
        FORM_PREVIEW,
        CASH_RECEIPT,
        GUIDE_DANMAL_ONLY,
        RESERVAT
    }

    public GuideApi(Context context, GuideType type) {
        super(context, LabelStrings.getBasePrefix(context) + context.getString(type == GuideType.FORM_PREVIEW ? R.string.guide_form_preview : R.string.guide_view));
    }
}
