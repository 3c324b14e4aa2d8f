/*
 * Sets up the app when its process starts. It builds the init view model from builders for shared
 * preferences, settings, HTTP, deep links and device info, then starts the Adjust SDK. Whether a
 * "link" value is already stored in preferences decides the attribution path: with no link, an
 * attribution listener is attached to the Adjust config; with a link, the view model handles
 * attribution at once with null. After Adjust starts, an activity-lifecycle callback passes every
 * resume and pause to Adjust. getViewModel serves the model built in onCreate, so it must not be
 * called before onCreate has run.
 */
package itranslate.wordnew.com;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;

import unnamed.AdvertisingIdSource;
import unnamed.AttributionListener;
import unnamed.BooleanSettings;
import unnamed.ComponentProvider;
import unnamed.DeepLinkRepository;
import unnamed.DeviceInfo;
import unnamed.HttpClientSpec;
import unnamed.InitViewModel;
import androidx.lifecycle.MutableLiveData;
import unnamed.PreferencesStore;
import unnamed.SettingsStore;
import kotlin.jvm.internal.Intrinsics;

public final class Translating extends Application implements ComponentProvider {
    public static final int INITIAL_STATE = 0;
    public final String appToken;
    public final String environment;
    public InitViewModel viewModel;

    /**
     * Sets the Adjust environment and app token that onCreate passes to AdjustConfig; both fields
     * are final, so they stay fixed for the life of the application.
     */
    public Translating() {
        this.environment = "production";
        this.appToken = "YOUR_ADJUST_APP_TOKEN";
    }

    /**
     * Registered once in onCreate for every activity; only resume and pause do work, forwarding to
     * Adjust so its session tracking follows the foreground activity, while the other callbacks
     * only null-check their arguments and throw if one is null.
     */
    public final class AdjustActivityCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            Intrinsics.checkNotNullParameter(activity, "activity");
        }

        @Override
        public void onActivityStarted(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Adjust.onPause();
        }

        @Override
        public void onActivityStopped(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(outState, "outState");
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // The preferences file name comes from a string resource and is opened in private mode;
        // the same instance feeds the preferences store builder and the "link" lookup below.
        final SharedPreferences sharedPreferences =
                getSharedPreferences(
                        getString(R.string.shared_prefs_name),
                        MODE_PRIVATE
                );
        Intrinsics.checkNotNullExpressionValue(sharedPreferences,
                "getSharedPreferences(get…e), Context.MODE_PRIVATE)"
        );
        final PreferencesStore.Builder preferencesStoreBuilder = new PreferencesStore.Builder(sharedPreferences);

        // A null default means "no link stored", which is the case that attaches the attribution
        // listener further down.
        String link = sharedPreferences.getString(
                "link",
                null
        );

        final SettingsStore.Builder settingsStoreBuilder = new SettingsStore.Builder(this);
        // The same HTTP spec builder and preferences store builder objects are handed to both the
        // deep link repository and the advertising id source.
        HttpClientSpec.Builder httpClientSpecBuilder = new HttpClientSpec.Builder();
        DeepLinkRepository.Builder deepLinkRepositoryBuilder =
                new DeepLinkRepository.Builder(
                        httpClientSpecBuilder,
                        preferencesStoreBuilder
                );
        AdvertisingIdSource advertisingIdSource =
                new AdvertisingIdSource(
                        this,
                        httpClientSpecBuilder,
                        preferencesStoreBuilder,
                        deepLinkRepositoryBuilder,
                        new DeviceInfo.Builder()
                );
        BooleanSettings settings = new BooleanSettings(settingsStoreBuilder);
        // The model gets two new, empty LiveData holders; it is assigned before the Adjust setup
        // because the branch below can call into it.
        viewModel = new InitViewModel(
                advertisingIdSource,
                settings,
                new MutableLiveData<>(),
                new MutableLiveData<>()
        );
        final AdjustConfig adjustConfig = new AdjustConfig(
                this,
                appToken,
                environment
        );
        // Attribution changes are only observed while no link has been stored yet
        if(link == null) {
            adjustConfig.setOnAttributionChangedListener(new AttributionListener(this));
        } else {
            // viewModel was assigned a few lines earlier, so this uninitialized-property check
            // cannot fire on this path.
            InitViewModel initViewModel = viewModel;
            if (initViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // With a link already stored, no attribution listener is set, so attribution is
            // handled once here with null instead of waiting for Adjust.
            initViewModel.manageAttribution(null);
        }
        // The listener must already be set on the config, because the config is handed to the SDK
        // here.
        Adjust.onCreate(adjustConfig);
        // Registered after Adjust.onCreate, so no resume or pause reaches Adjust before it is
        // initialized.
        registerActivityLifecycleCallbacks(new AdjustActivityCallbacks());
    }

    /**
     * Returns the model built in onCreate; a call made earlier throws
     * UninitializedPropertyAccessException for "viewModel".
     */
    @Override
    public InitViewModel getViewModel() {
        InitViewModel initViewModel = viewModel;
        if (initViewModel != null) {
            return initViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}
