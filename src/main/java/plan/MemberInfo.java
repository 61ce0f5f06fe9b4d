/*
 * Immutable holder of a member's name, phone, address and three city levels, set once in the
 * constructor and read through getters.
 */
package plan;

/** The member's account details as the server keeps them. */
public class MemberInfo {
    private final String name;
    private final String phone;
    private final String address;
    private final String city1;
    private final String city2;
    private final String city3;

    /**
     * All six arguments are positional strings, so callers must keep the name, phone, address,
     * city1, city2, city3 order; nothing is checked or trimmed.
     */
    public MemberInfo(String name, String phone, String address, String city1, String city2, String city3) {
        this.name = name;
        this.phone = phone;
        this.address = address;
        this.city1 = city1;
        this.city2 = city2;
        this.city3 = city3;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getCity1() {
        return city1;
    }

    public String getCity2() {
        return city2;
    }

    public String getCity3() {
        return city3;
    }
}
