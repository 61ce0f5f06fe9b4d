package app.mcare;

import app.api2.MobileServiceApi;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * The server API for the M-Care+ dialogs that Hilt does not inject (McareDialog).
 */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface McareApiEntryPoint {
    MobileServiceApi mobileServiceApi();

    /** The server's Retrofit, for screens that make their own services (the price comparison). */
    retrofit2.Retrofit retrofit();
}
