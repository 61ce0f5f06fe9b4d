/*
 * Two Dagger modules register HandsetSalesViewModel with Hilt's view-model factory under the same
 * class key. KeyModule, in each retained-activity component, adds the class to the key set that
 * marks it as Hilt-made. BindsModule, in each view-model component, maps that key to a provider
 * that builds the instance. Both modules must use the same key: a key without a provider, or a
 * provider without a key, leaves the factory unable to create the view model.
 */
package app.insurance;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.api2.MobileServiceApi;
import app.assurant.AssurantRepository;
import app.danmal.DanmalRepository;
import app.mcare.McareRepository;
import app.servertime.ServerTimeRepository;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * What Hilt would generate for HandsetSalesViewModel as a @HiltViewModel (written by hand: the
 * view model is Kotlin and Hilt's processor reads Java here): its key for the view-model factory
 * and how it is made.
 */
public final class HandsetSalesViewModel_HiltModules {
    private HandsetSalesViewModel_HiltModules() {
    }

    @Module
    @InstallIn(ViewModelComponent.class)
    public static final class BindsModule {
        private BindsModule() {
        }

        @Provides
        @IntoMap
        @ClassKey(HandsetSalesViewModel.class)
        @HiltViewModelMap
        static ViewModel provide(MobileServiceApi api, SavedStateHandle handle, @ApplicationContext Context context) {
            // Every view model gets its own four repositories over the one injected api. The
            // context is the application context, so keeping it here holds no activity alive.
            return new HandsetSalesViewModel(new DanmalRepository(api), new AssurantRepository(api),
                    new McareRepository(api, context), new ServerTimeRepository(api), context, handle);
        }
    }

    @Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoMap
        @ClassKey(HandsetSalesViewModel.class)
        @HiltViewModelMap.KeySet
        static boolean provide() {
            // The key marks the class as one the factory may create.
            return true;
        }
    }
}
