package stubs.server;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.URI;
import java.util.function.BooleanSupplier;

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
        // Robolectric starts no provider of the manifest; Picasso takes its context from its own.
        org.robolectric.Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "sjw.core.monkeysphone.com.squareup.picasso");
    }

    @Override
    protected void after() {
        server.stop();
    }

    public StandInServer server() {
        return server;
    }

    /** Runs the main looper until done holds (a request answered on a worker thread), at most about 5 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
