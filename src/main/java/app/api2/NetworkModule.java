package app.api2;

import android.content.Context;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Retrofit client: one Retrofit on the server's base prefix with a Gson converter, and
 * the MobileServiceApi built on it. Screens take either by injection (the compare screen's
 * serviceLocator is this Retrofit; MobileDetailActivity's detailViewModel is the MobileServiceApi).
 */
@Module
@InstallIn(SingletonComponent.class)
public final class NetworkModule {
    private NetworkModule() {
    }

    @Provides
    @Singleton
    static Retrofit provideRetrofit(@ApplicationContext Context context) {
        return new Retrofit.Builder()
                .baseUrl(getBasePrefix(context))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    static MobileServiceApi provideMobileServiceApi(Retrofit retrofit) {
        return retrofit.create(MobileServiceApi.class);
    }

    // The base prefix string, as LabelStrings.getBasePrefix reads it.
    private static String getBasePrefix(Context context) {
        return context.getString(2131886157);
    }
}
