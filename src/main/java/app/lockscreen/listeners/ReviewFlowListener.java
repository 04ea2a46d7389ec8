/*
 * One object serves two unrelated callbacks, and handlerHolder changes type with the role. For
 * consent success it must be a Runnable, which is run. For the review-info result it must be a
 * HandlerHolder, and activity must be a LockSettingPreference. On a successful review-info task, a
 * no-op review gives a new task with a null result. Otherwise it starts
 * PlayCoreDialogWrapperActivity with the confirmation intent, the window's system UI flags and a
 * result receiver tied to a task source. TaskCallback instances 3 and 4 are attached to whichever
 * task results.
 */
package app.lockscreen.listeners;

import android.content.Intent;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.cylalix.skull.lockscreen.LockSettingPreference;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import callbacks.TaskCallback;

/**
 * Completion listener for the review-info request. On success it launches the review flow and
 * attaches listeners to it. Splash also uses it as the consent success listener, with the
 * next-screen runnable as its holder.
 */
public final class ReviewFlowListener implements playtasks.TaskListener, consent.OnConsentSuccessListener {

    public final AppCompatActivity activity;
    public final Object handlerHolder;

    public ReviewFlowListener(AppCompatActivity activity, Object handlerHolder) {
        this.activity = activity;
        this.handlerHolder = handlerHolder;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        ((Runnable) handlerHolder).run();
    }

    @Override
    public void onComplete(playtasks.PlayTask task) {
        // The cast runs before the success check, so activity must be a LockSettingPreference even
        // when the task failed.
        LockSettingPreference settingPreference = (LockSettingPreference) activity;
        // A failed review-info request ends here and no review flow is shown.
        if (!task.isSuccessful()) return;

        review.ReviewData reviewInfo = (review.ReviewData) task.getResult();
        handlers.HandlerHolder holder = (handlers.HandlerHolder) handlerHolder;

        review.ReviewDataImpl impl = (review.ReviewDataImpl) reviewInfo;
        playtasks.PlayTask flow;
        if (impl.noOp) {
            flow = new playtasks.PlayTask();
            flow.setResult(null);
        } else {
            Intent intent = new Intent(settingPreference, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", impl.confirmationIntent);
            intent.putExtra("window_flags", settingPreference.getWindow().getDecorView().getWindowSystemUiVisibility());
            playtasks.TaskSource completer = new playtasks.TaskSource();
            // The receiver gets the holder's handler and the task source, and flow is that
            // source's task, so flow completes only through this receiver.
            intent.putExtra("result_receiver", new review.ReviewResultReceiver((Handler) holder.handler, completer));
            settingPreference.startActivity(intent);
            flow = completer.task;
        }

        TaskCallback listener = new TaskCallback(3);
        flow.addListener(playtasks.TaskRunners.DEFAULT, listener);
        flow.addDefaultListener(new TaskCallback(4));
    }
}
