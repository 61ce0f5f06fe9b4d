package app.plan;

/**
 * One row of a device's price history: the factory price or the public subsidy per join type
 * (-1 where the server sent none), with the dates it took effect.
 */
public class VarianceData {

    private int value;
    private int mnpValue;
    private int newValue;
    private String date = "";
    private String registerDate = "";
    private String releaseDate = "";

    public void setValue(int value) {
        this.value = value;
    }

    public void setMnpValue(int mnpValue) {
        this.mnpValue = mnpValue;
    }

    public void setNewValue(int newValue) {
        this.newValue = newValue;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    /**
     * The factory price, or the subsidy of a device change.
     */
    public int getDeviceChangePrice() {
        return value;
    }

    public int getMnpPrice() {
        return mnpValue;
    }

    public int getNewPrice() {
        return newValue;
    }

    public String getDate() {
        return date;
    }
}
