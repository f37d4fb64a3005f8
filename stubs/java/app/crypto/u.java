// Stand-in for an internal class of the Sendbird Chat SDK v3 (not served), under the minified names the app
// calls: network handlers kept by id, told (a()) when the network comes back; the in-memory service never
// loses the network, so none is told here.
package app.crypto;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class u {

    private static final Map<String, a> HANDLERS = new ConcurrentHashMap<>();

    public static void a(String id, a handler) {
        HANDLERS.put(id, handler);
    }

    public static void b(String id) {
        HANDLERS.remove(id);
    }

    public abstract static class a {
        public abstract void a();
    }
}
