// Stand-in for an internal class of the Sendbird Chat SDK v3 (not served), under the minified name the app
// calls: the sender of a message, by id, as BaseMessage.F() gives it.
package app.crypto;

import java.util.Objects;

public final class ListUtils {

    private final String userId;

    public ListUtils(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ListUtils && Objects.equals(userId, ((ListUtils) o).userId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(userId);
    }
}
