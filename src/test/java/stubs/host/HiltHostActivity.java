package stubs.host;

import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * A bare activity with a Hilt activity component (as the app's Hilt activities have) that hosts
 * the Hilt fragments under test.
 */
public class HiltHostActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    private ActivityComponentManager componentManager;

    @Override
    public ActivityComponentManager componentManager() {
        if (componentManager == null) {
            componentManager = new ActivityComponentManager(this);
        }
        return componentManager;
    }

    @Override
    public Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
