package stubs.server;

import java.net.URI;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import sjw.core.monkeysphone.R;

/**
 * Runs a fresh StandInServer (seeded from stubs/data) for each test, on the port the app's base
 * URL names.
 */
public class StandInRule extends ExternalResource {
    private StandInServer server;

    @Override
    protected void before() throws Throwable {
        server = new StandInServer();
        server.start(URI.create(RuntimeEnvironment.getApplication().getString(R.string.base_prefix)).getPort());
        // FileProvider keeps the files directory of the first test that shared a file; each test has its own.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    @Override
    protected void after() {
        server.stop();
    }

    public StandInServer server() {
        return server;
    }
}
