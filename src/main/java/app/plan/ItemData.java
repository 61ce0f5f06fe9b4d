package app.plan;

import android.os.Bundle;

import telecom.Carrier;

/**
 * A consultation as it is saved, sent or listed: its carriers, title, the server's code for it
 * once saved, and the screen's state (the bundle the screen restores it from).
 */
public class ItemData {
    private Carrier telecom;
    private Carrier subTelecom;
    private String title;
    private String code;
    private Bundle data;

    public ItemData(Carrier telecom, Carrier subTelecom, String code, Bundle data) {
        this.telecom = telecom;
        this.subTelecom = subTelecom;
        this.code = code;
        this.data = data;
    }

    public Carrier getTelecom() {
        return telecom;
    }

    public Carrier getSubTelecom() {
        return subTelecom;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public Bundle getData() {
        return data;
    }

    // ---- The preset order: the server's index of the item and its sort number.

    private int sort;

    public String getIdx() {
        return code;
    }

    public int getSort() {
        return sort;
    }
}
