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

    // The names its callers use for the members above.
    public String getStatus() {
        return getResultCode();
    }

    public String getCode() {
        return getResultCode();
    }

    public String getResult() {
        return getResultCode();
    }

    public ArrayList getList() {
        return getItems();
    }

    public ArrayList getData() {
        return getItems();
    }

    public ArrayList getDataList() {
        return getItems();
    }

    public void setResult(String resultCode) {
        setResultCode(resultCode);
    }

    public void setList(ArrayList items) {
        setItems(items);
    }

    public boolean isSuccess() {
        return "Y".equals(getResultCode());
    }

    public boolean hasData() {
        return isSuccess() && getItems() != null && !getItems().isEmpty();
    }

    /** The result picked in a list; the list shows it as chosen. */
    private boolean selected;

    public void select() {
        selected = true;
    }

    public boolean isSelected() {
        return selected;
    }
}
