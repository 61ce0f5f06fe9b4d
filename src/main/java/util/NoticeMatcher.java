package util;

import java.util.List;

import app.notice.NoticeItem;
import telecom.Carrier;

/**
 * Finds the important notice of the mobile consultation that concerns the plan shown: the first
 * notice flagged for the mobile screen whose title or text names the plan's label or one of its
 * carriers.
 */
public final class NoticeMatcher {

    private NoticeMatcher() {
    }

    public static NoticeItem find(String planLabel, Carrier carrier, Carrier secondCarrier, List<?> notices) {
        if (notices == null) {
            return null;
        }
        for (Object row : notices) {
            if (!(row instanceof NoticeItem) || !((NoticeItem) row).isForMobile()) {
                continue;
            }
            NoticeItem notice = (NoticeItem) row;
            String text = notice.getTitle() + " " + notice.getText();
            if (names(text, planLabel) || (carrier != null && names(text, carrier.name()))
                    || (secondCarrier != null && names(text, secondCarrier.name()))) {
                return notice;
            }
        }
        return null;
    }

    private static boolean names(String text, String name) {
        return name != null && !name.isEmpty() && text.contains(name);
    }
}
