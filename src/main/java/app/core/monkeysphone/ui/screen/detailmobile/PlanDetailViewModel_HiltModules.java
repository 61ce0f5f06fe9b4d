package app.core.monkeysphone.ui.screen.detailmobile;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.api2.MobileServiceApi;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import data.banner.BannerRepository;
import data.card.CardRepository;
import data.config.RemoteConfigRepository;
import data.danmal.RenewalDanmalRepository;
import data.halbu.StandardHalbuYakjungRepository;

/**
 * What Hilt would generate for PlanDetailViewModel as a @HiltViewModel (written by hand: the view
 * model is Kotlin and Hilt's processor reads Java here): its key for the view-model factory and how
 * it is made, its repositories over the app's server API and the screen's saved state (the intent
 * extras, "telecom" among them).
 */
public final class PlanDetailViewModel_HiltModules {
    private PlanDetailViewModel_HiltModules() {
    }

    @Module
    @InstallIn(ViewModelComponent.class)
    public static final class BindsModule {
        private BindsModule() {
        }

        @Provides
        @IntoMap
        @ClassKey(PlanDetailViewModel.class)
        @HiltViewModelMap
        static ViewModel provide(MobileServiceApi api, SavedStateHandle handle, @ApplicationContext Context context) {
            return new PlanDetailViewModel(new CardRepository(api), new RemoteConfigRepository(), new BannerRepository(api, context),
                    new StandardHalbuYakjungRepository(api), new RenewalDanmalRepository(api), handle);
        }
    }

    @Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoMap
        @ClassKey(PlanDetailViewModel.class)
        @HiltViewModelMap.KeySet
        static boolean provide() {
            return true;
        }
    }
}
