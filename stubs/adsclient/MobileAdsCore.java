/*
 * Stand-in for the ad SDK's core (no ad service runs here): initialisation marks the SDK
 * initialised on the calling thread; loads are answered on the main looper, with a loaded ad once
 * the SDK is initialised and with a LoadError before that.
 */
package adsclient;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.InitializationListener;

import adload.LoadCallback;
import ads.LoadError;

public final class MobileAdsCore {
    private static MobileAdsCore instance;

    public final Object stateLock = new Object();
    public final Object settingManagerLock = new Object();
    public boolean isInitializing;
    public boolean isInitialized;
    public SettingManager settingManager;

    public static synchronized MobileAdsCore getInstance() {
        if (instance == null) {
            instance = new MobileAdsCore();
        }
        return instance;
    }

    public void ensureSettingManager(Context context) throws RemoteException {
        if (settingManager == null) {
            settingManager = new SettingManager();
        }
    }

    public void initializeOnCallingThread(Context context) {
        synchronized (stateLock) {
            isInitializing = false;
            isInitialized = true;
        }
        SettingManager manager = settingManager;
        if (manager != null && manager.initializationListener != null) {
            manager.initializationListener.onInitializationComplete();
        }
    }

    /** Hands a loaded ad, or the reason it did not load, to the callback on the main looper. */
    public void deliver(Object ad, LoadCallback callback) {
        boolean initialized;
        synchronized (stateLock) {
            initialized = isInitialized;
        }
        boolean loaded = initialized;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loaded) {
                callback.onLoaded(ad);
            } else {
                callback.onFailed(new LoadError("The ad SDK is not initialized"));
            }
        });
    }

    /** Holds what the app hands to the SDK's settings. */
    public static final class SettingManager {
        public InitializationListener initializationListener;
        public AdapterCreator adapterCreator;

        public void setInitializationListener(InitializationListener listener) {
            initializationListener = listener;
        }

        public void setAdapterCreator(AdapterCreator creator) {
            adapterCreator = creator;
        }
    }
}
