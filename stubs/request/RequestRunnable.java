/*
 * Stand-in for the consent SDK's consent-info update task (no consent service runs here): run on
 * the requester's background executor, it marks the manager's consent info updated under its lock
 * and clears updateRequested, then reports success on the main looper (no consent form is needed
 * here). If the update throws, the failure listener gets the message on the main looper.
 */
package request;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import consent.ConsentManager;
import consent.ConsentRequester;
import consent.OnConsentFailureListener;
import consent.OnConsentSuccessListener;
import params.RequestParameters;

public final class RequestRunnable implements Runnable {
    public final ConsentRequester requester;
    public final Activity activity;
    public final RequestParameters parameters;
    public final OnConsentSuccessListener successListener;
    public final OnConsentFailureListener failureListener;
    /** The caller's values; held as given, the update does not depend on them. */
    public final int index;
    public final boolean flag;

    public RequestRunnable(ConsentRequester requester, Activity activity, RequestParameters parameters,
                           OnConsentSuccessListener successListener, OnConsentFailureListener failureListener,
                           int index, boolean flag) {
        this.requester = requester;
        this.activity = activity;
        this.parameters = parameters;
        this.successListener = successListener;
        this.failureListener = failureListener;
        this.index = index;
        this.flag = flag;
    }

    @Override
    public void run() {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            ConsentManager manager = requester.manager;
            synchronized (manager.lock) {
                manager.infoUpdated = true;
                manager.updateRequested = false;
            }
        } catch (RuntimeException e) {
            String message = e.getMessage();
            main.post(() -> failureListener.onConsentInfoUpdateFailure(message));
            return;
        }
        main.post(successListener::onConsentInfoUpdateSuccess);
    }
}
