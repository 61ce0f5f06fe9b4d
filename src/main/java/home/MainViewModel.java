package home;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.google.firebase.messaging.FirebaseMessaging;

import app.util.ConfigUtils;

/**
 * The main screen's state that outlives the activity: the device's push token, fetched once and
 * kept as the registration id the login sends.
 */
public class MainViewModel extends AndroidViewModel {
    private String cachedToken = "";

    public MainViewModel(@NonNull Application application) {
        super(application);
    }

    /** The token fetched so far, or "". */
    public String getCachedToken() {
        return cachedToken;
    }

    public void loadToken() {
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> {
            cachedToken = token;
            ConfigUtils.setRegistrationId(getApplication(), token);
        });
    }
}
