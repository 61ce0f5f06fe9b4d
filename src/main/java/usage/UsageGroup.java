package usage;

import java.util.ArrayList;
import java.util.List;

/** A group of a card's usage items: the usage code and the count it stands for. */
public class UsageGroup {

    private String code = "";
    private int count;
    private List items = new ArrayList();

    public UsageGroup(String code, int count, List items) {
        this.code = code;
        this.count = count;
        this.items = items;
    }

    public String getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    public List getItems() {
        return items;
    }
}
