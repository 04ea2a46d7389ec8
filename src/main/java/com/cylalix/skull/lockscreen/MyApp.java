/*
 * Holds process-wide static state for the lock screens and for three kinds of full-screen ads, and
 * starts the ads core when the process starts. onCreate builds the consent manager and the
 * component graph. It then claims initialization of the shared MobileAdsCore under its state lock,
 * so only one caller runs it, and hands the work to a background executor, a secondary executor or
 * the calling thread. Last it calls the three load methods, and each of them returns early while
 * its ad is held or its request is in flight.
 */
package com.cylalix.skull.lockscreen;

import android.app.Application;
import android.os.RemoteException;

import core.AppComponent;
import core.ComponentRegistry;

import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.ConfigSwitch;
import com.google.android.gms.internal.ads.Flag;
import com.google.android.gms.internal.ads.InitializationListener;
import com.google.android.gms.internal.ads.RewardedInterstitialAd;

import adrequest.AdRequestBuilder;

import app.lockscreen.listeners.InterstitialAdLoadCallback;
import app.lockscreen.listeners.RewardedAdLoadCallback;

import ads.AdRequest;

import adsclient.ClientFlags;
import adsclient.InitializeRunnable;
import adsclient.MobileAdsCore;

import adsutil.AdsExecutors;
import adsutil.AdsLogger;

import interstitial.FullScreenAd;

import consent.ConsentManager;

public class MyApp extends Application {
    /**
     * Raised by the lock screen activities in onResume and onPause; their onDestroy sets it from
     * their own state field.
     */
    public static boolean isLockActive = false;
    // Set while LockNotificationListening has stopped the lock service for a call
    public static boolean isStarted = false;
    public static ConsentManager consentManager;
    public static boolean statusFlag = false;
    public static FullScreenAd appOpenAd = null;
    public static FullScreenAd interstitialAd = null;
    public static boolean isLoadingInterstitial = false;
    public static boolean isLoadingRewardedInterstitial = false;
    public static RewardedInterstitialAd rewardedInterstitialAd=null;
    public static boolean isLoadingAppOpen = false;
    public static int loadCount = 0;
    public static final int[] retryDelaysMillis = {2000, 5000, 10000};
    public static MyApp instance;
    public static AppComponent appComponent;

    /**
     * The loading flag is set before the request, so a second call while this one is in flight
     * returns at the guard instead of issuing another. The callback gets 0 here and 1 in
     * loadInterstitialAd.
     */
    public static void loadAppOpenAd(MyApp context) {
        if (appOpenAd != null || MyApp.isLoadingAppOpen) return;
        isLoadingAppOpen=true;
        String adUnitId = "YOUR_APP_OPEN_AD_UNIT_ID";
        AdRequestBuilder adRequest = new AdRequestBuilder();
        FullScreenAd.load(context, adUnitId, new AdRequest(adRequest), new InterstitialAdLoadCallback(0));
    }

    public static void loadInterstitialAd(MyApp context) {
        if (interstitialAd != null || isLoadingInterstitial) return;
        isLoadingInterstitial=true;

        String adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        AdRequestBuilder adRequest = new AdRequestBuilder();
        FullScreenAd.load(context, adUnitId, new AdRequest(adRequest), new InterstitialAdLoadCallback(1));
    }


    public static void loadRewardedInterstitialAd(MyApp context) {
        if (rewardedInterstitialAd != null || isLoadingRewardedInterstitial) return;
        isLoadingRewardedInterstitial=true;
        String adUnitId = "YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID";
        AdRequestBuilder adRequest = new AdRequestBuilder();
        RewardedInterstitialAd.load(context, adUnitId, new AdRequest(adRequest), new RewardedAdLoadCallback(context));
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        this.instance = this;
        consentManager = new ConsentManager(this);
        appComponent = ComponentRegistry.from(this).factory.create();
        MobileAdsCore mobileAdsCore = MobileAdsCore.getInstance();
        Object stateLock = mobileAdsCore.stateLock;
        boolean shouldInitialize = true;
        // Checks and claims under one lock. The first caller to find neither flag set marks
        // isInitializing and goes on, and any later caller, during or after initialization, skips
        // the whole block.
        synchronized(stateLock) {
            if (mobileAdsCore.isInitializing) {
                shouldInitialize = false;
            } else if (mobileAdsCore.isInitialized) {
                shouldInitialize = false;
            } else {
                mobileAdsCore.isInitializing = true;
            }
        }

        if(shouldInitialize) {
            Object settingManagerLock = mobileAdsCore.settingManagerLock;
            synchronized(settingManagerLock) {
                try {
                    mobileAdsCore.ensureSettingManager(this);
                    mobileAdsCore.settingManager.setInitializationListener(new InitializationListener(mobileAdsCore, 1));
                    AdapterCreator adapterCreator = new AdapterCreator();
                    mobileAdsCore.settingManager.setAdapterCreator(adapterCreator);
                } catch (RemoteException e) {
                    AdsLogger.error("MobileAdsSettingManager initialization failed", e);
                }

                Flag.initialize(this);
                boolean run = false;
                // Work goes off the calling thread only when INITIALIZE_OFF_THREAD is on and one
                // switch is on, and the background switch is tried first. Example: background off,
                // secondary on and flag on gives the secondary executor with code 1; flag off
                // gives the calling thread.
                if ((Boolean)ConfigSwitch.BACKGROUND_THREAD.value() && (Boolean)ClientFlags.instance.store.get(Flag.INITIALIZE_OFF_THREAD)) {
                    AdsLogger.info("Initializing on bg thread");
                    run = true;
                    AdsExecutors.background.execute(new InitializeRunnable(mobileAdsCore, this, 0));
                } else if ((Boolean)ConfigSwitch.SECONDARY_EXECUTOR.value() && (Boolean)ClientFlags.instance.store.get(Flag.INITIALIZE_OFF_THREAD)) {
                    run = true;
                    AdsExecutors.secondary.execute(new InitializeRunnable(mobileAdsCore, this, 1));
                }

                if (!run) {
                    AdsLogger.info("Initializing on calling thread");
                    mobileAdsCore.initializeOnCallingThread(this);
                }
            }
        }


        // These run whether or not this call started initialization, in the order rewarded, app
        // open, interstitial.
        MyApp.loadRewardedInterstitialAd(this);
        MyApp.loadAppOpenAd(this);
        MyApp.loadInterstitialAd(this);
    }

}
