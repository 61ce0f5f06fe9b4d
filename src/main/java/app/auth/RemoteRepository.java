package app.auth;

import W5.e_2;

import java.util.Map;

public interface RemoteRepository {

    /**
     * Returns the data source result typed only as Object.
     */
    Object fetchByName(String name, e_2 continuation);

    // key , value 형식으로 전달되야 하는 서버 통신용
    Object submitForm(Map map, e_2 continuation);

}
