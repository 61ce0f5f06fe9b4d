package subscriber;

import java.util.List;

/**
 * A bundle with an extra discount for its youth members.
 */
public interface YouthContract {

    List<Integer> getYouthMembers();
}
