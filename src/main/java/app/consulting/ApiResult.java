package app.consulting;

import java.util.ArrayList;

/**
 * One parsed answer of a request: the server's result code ("Y" on success), its message and the
 * parsed rows.
 */
public class ApiResult {
    private String resultCode;
    private String message;
    private ArrayList items;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList getItems() {
        return items;
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }
}
