package plan;

/** The district (city2) and neighbourhood (city3) an address lies in. */
public class CityInfo {
    private final String city2;
    private final String city3;

    public CityInfo(String city2, String city3) {
        this.city2 = city2;
        this.city3 = city3;
    }

    public String getCity2() {
        return city2;
    }

    public String getCity3() {
        return city3;
    }
}
