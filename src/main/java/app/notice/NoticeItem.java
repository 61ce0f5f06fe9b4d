package app.notice;

/**
 * One row of the important-notice list (see app.consulting.NoticeListRequest).
 */
public class NoticeItem {
    final int idx, itemOrder;
    final String itemType, tkEtong, tkEtongCable, title, content, guideImagePath;

    public NoticeItem(int idx, int itemOrder, String itemType, String tkEtong, String tkEtongCable, String title, String content, String guideImagePath) {
        this.idx = idx;
        this.itemOrder = itemOrder;
        this.itemType = itemType;
        this.tkEtong = tkEtong;
        this.tkEtongCable = tkEtongCable;
        this.title = title;
        this.content = content;
        this.guideImagePath = guideImagePath;
    }

    // What the mobile consultation screen reads of a notice.
    public String getTitle() {
        return title;
    }

    public String getText() {
        return content == null || content.isEmpty() ? title : content;
    }

    /** Shown in the mobile consultation ("1"). */
    public boolean isForMobile() {
        return "1".equals(tkEtong);
    }

    /** Shown in the cable consultation ("1"). */
    public boolean isForCable() {
        return "1".equals(tkEtongCable);
    }
}
