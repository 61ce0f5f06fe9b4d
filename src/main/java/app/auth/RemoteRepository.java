package app.auth;

import kotlin.coroutines.Continuation;

import java.util.Map;

public interface RemoteRepository {

    /**
     * Returns the data source result typed only as Object.
     */
    Object fetchByName(String name, Continuation continuation);

    // key , value 형식으로 전달되야 하는 서버 통신용
    Object submitForm(Map map, Continuation continuation);

}
