/*
 * Application class; Hilt generates its Hilt_App base for dependency injection.
 */
package sjw.core.monkeysphone;

import android.app.Application;

import dagger.hilt.android.HiltAndroidApp;

@HiltAndroidApp(Application.class)
public class App extends Hilt_App {
}
