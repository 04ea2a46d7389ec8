/*
 * Four-digit PIN keypad used both to set a new PIN and to unlock. Key listeners bump enteredCount
 * and then call onKeyPressed, which fills or clears the box at that count. On the fourth digit,
 * Constant.enabled decides the path: the PIN is either taken twice and saved to default shared
 * preferences under _PinCode, or compared with the saved one. After a setup entry, clearing is
 * deferred through hideRunnable. The owning adapter must set host, hideRunnable and the counters
 * before it calls initViews.
 */
package app.pinlock;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylalix.skull.lockscreen.Constant;
import com.cylalix.skull.lockscreen.MyApp;
import com.cylalix.skull.lockscreen.PinLockScreenActivity;
import com.cylalix.skull.lockscreen.R;

import interstitial.FullScreenAd;

import base.BaseActivity;
import tasks.WallpaperTaskRunnable;

import support.PinListener;

import app.lockscreen.listeners.MediaCompletionListener;

public final class PinPadView extends RelativeLayout {
    /**
     * Owning activity, used for assets, preferences, setResult and finish; initViews reads it, so
     * it must be set first.
     */
    public BaseActivity host;
    public EditText digit1;
    public EditText digit2;
    public EditText digit3;
    public EditText digit4;
    /**
     * Key presses counted since the last reset, with a delete press included for a moment; values
     * 1 to 4 select digit1 to digit4.
     */
    public int enteredCount;
    /**
     * First entry while a new PIN is being set; the second entry is compared against it.
     */
    public String firstPin;
    /**
     * Last Handler that posted hideRunnable, kept so the pending reset can be removed once the PIN
     * is saved.
     */
    public Handler handler;
    public Runnable hideRunnable;
    /**
     * Told about a successful unlock; SinglePinPagerAdapter leaves it null.
     */
    public PinListener listener;
    /**
     * Prompt that the next reset shows in title; while it is null, the title keeps its inflated
     * text.
     */
    public String message;
    /**
     * Setup progress: 0 while the first entry is taken and 1 while it is confirmed; a mismatch
     * sends it back to 0.
     */
    public int stage;
    public TextView title;

    /**
     * Empties all four boxes, restores their outline background, zeroes the count and shows any
     * pending message as the title.
     */
    public final void reset() {
        if (this.message != null) {
            this.title.setText(this.message);
        }
        this.digit1.setText("");
        this.digit1.setBackgroundResource(R.drawable.round_border);
        this.digit2.setText("");
        this.digit2.setBackgroundResource(R.drawable.round_border);
        this.digit3.setText("");
        this.digit3.setBackgroundResource(R.drawable.round_border);
        this.digit4.setText("");
        this.digit4.setBackgroundResource(R.drawable.round_border);
        this.enteredCount = 0;
    }

    /**
     * Handles one key value: -1 deletes, -2 clears, anything else is a digit. The caller must
     * already have incremented enteredCount for this press.
     */
    public final void onKeyPressed(int key) {
        // Clears the text and the count but keeps the boxes' backgrounds; with the count at 0,
        // none of the digit branches below match.
        if (key == -2) {
            this.digit1.setText("");
            this.digit2.setText("");
            this.digit3.setText("");
            this.digit4.setText("");
            this.enteredCount = 0;
        }
        if (key == -1) {
            // The click listener already counted the delete key, so step back past it
            int remaining = this.enteredCount - 1;
            this.enteredCount = remaining;
            // Example: after two digits the count is 2 and the delete press makes it 3. Remaining
            // is then 2, digit2 is emptied and the count ends at 1, so the next digit lands in
            // digit2 again.
            if (remaining == 1) {
                this.digit1.setText("");
                this.digit1.setBackgroundResource(R.drawable.round_border);
                this.enteredCount--;
                return;
            } else if (remaining == 2) {
                this.digit2.setText("");
                this.digit2.setBackgroundResource(R.drawable.round_border);
                this.enteredCount--;
                return;
            } else if (remaining == 3) {
                this.digit3.setText("");
                this.digit3.setBackgroundResource(R.drawable.round_border);
                this.enteredCount--;
                return;
            } else if (remaining == 4) {
                this.digit4.setText("");
                this.digit4.setBackgroundResource(R.drawable.round_border);
                this.enteredCount--;
                return;
            } else {
                return;
            }
        }
        // The count already includes this press, so the first digit arrives with count 1; presses
        // past the fourth, before a reset, match no branch and change no box.
        int count = this.enteredCount;
        if (count == 1) {
            this.digit1.setText(key + "");
            this.digit1.setBackgroundResource(R.drawable.round_border_full);
        } else if (count == 2) {
            this.digit2.setText(key + "");
            this.digit2.setBackgroundResource(R.drawable.round_border_full);
        } else if (count == 3) {
            this.digit3.setText(key + "");
            this.digit3.setBackgroundResource(R.drawable.round_border_full);
        } else if (count == 4) {
            this.digit4.setText(key + "");
            this.digit4.setBackgroundResource(R.drawable.round_border_full);
            String pin = this.digit1.getText().toString() + this.digit2.getText().toString()
                    + this.digit3.getText().toString() + this.digit4.getText().toString();
            Activity activity = this.host;
            if (!Constant.enabled) {
                // Setting a new PIN: it has to be entered twice
                int currentStage = this.stage;
                if (currentStage == 0) {
                    this.firstPin = pin;
                    this.message = "Enter Passcode Again";
                    Handler handler = new Handler();
                    this.handler = handler;
                    // The 350 ms delay leaves the fourth filled box on screen before reset clears
                    // the boxes and shows the new prompt.
                    handler.postDelayed(this.hideRunnable, 350L);
                    this.stage++;
                } else if (currentStage == 1) {
                    // On a mismatch the stage goes back to 0, so the next entry becomes the new
                    // first PIN.
                    if (!this.firstPin.equals(pin)) {
                        this.message = "Wrong passcode try again";
                        Handler handler2 = new Handler();
                        this.handler = handler2;
                        handler2.postDelayed(this.hideRunnable, 350L);
                        this.stage = 0;
                        return;
                    }
                    SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                    edit.putString("_PinCode", pin);
                    edit.apply();
                    activity.setResult(Activity.RESULT_OK);
                    // Cancels any reset still pending from an earlier entry so that it does not
                    // run while the screen closes.
                    Handler handler3 = this.handler;
                    if (handler3 != null) {
                        handler3.removeCallbacks(this.hideRunnable);
                    }
                    if (activity != null) {
                        // Close the screen, after the interstitial ad when one is loaded
                        ActionRunnable finishRunnable = new ActionRunnable(this, 1);
                        // If the activity is finishing or destroyed, no ad is shown and the screen
                        // is closed directly.
                        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                            FullScreenAd ad = MyApp.interstitialAd;
                            if (ad != null) {
                                ad.setCallback(new com.google.ads.mediation.AdClosedCallback(finishRunnable, 2));
                                MyApp.interstitialAd.show(activity);
                                return;
                            }
                            finishRunnable.run();
                            return;
                        }
                        finishRunnable.run();
                    }
                }
            } else {
                // Unlocking: compare with the stored PIN
                if (!pin.equals(PreferenceManager.getDefaultSharedPreferences(activity).getString("_PinCode", "1234"))) {
                    reset();
                    return;
                }
                PinListener listener = this.listener;
                if (listener != null) {
                    // The listener's owner is taken to be the PIN lock activity; for any other
                    // owner the cast throws.
                    PinLockScreenActivity lockActivity = (PinLockScreenActivity) listener.owner;
                    ((RelativeLayout) lockActivity.rootLayout.findViewById(2131296590)).setVisibility(View.GONE);
                    lockActivity.animation.start();
                    MediaPlayer player = lockActivity.mediaPlayer;
                    // With a media player, the sound is toggled and the completion listener takes
                    // over, so the delayed task below is posted only when there is no player.
                    if (player != null) {
                        if (player.isPlaying()) {
                            lockActivity.mediaPlayer.stop();
                        } else {
                            lockActivity.mediaPlayer.start();
                        }
                        lockActivity.mediaPlayer.setOnCompletionListener(new MediaCompletionListener(listener, 0));
                        return;
                    }
                    AnimationDrawable drawable = lockActivity.animation;
                    new Handler().postDelayed(new WallpaperTaskRunnable(lockActivity, 2, drawable), 300);
                }
            }
        }
    }

    public PinPadView(Context context) {
        super(context);
    }

    /**
     * Inflates the keypad layout into this view, looks up the four digit boxes and the keys, gives
     * them the asset typeface and sizes, and wires each key to a KeyClickListener. It reads host,
     * so host must already be set.
     */
    public final void initViews() {
        addView((RelativeLayout) View.inflate(getContext(), R.layout.pin_pad_view, null));
        this.title = (TextView) findViewById(R.id.title);
        this.digit1 = (EditText) findViewById(R.id.et_1);
        this.digit2 = (EditText) findViewById(R.id.et_2);
        this.digit3 = (EditText) findViewById(R.id.et_3);
        this.digit4 = (EditText) findViewById(R.id.et_4);
        TextView textView = (TextView) findViewById(R.id.digit_one);
        TextView textView2 = (TextView) findViewById(R.id.digit_two);
        TextView textView3 = (TextView) findViewById(R.id.digit_three);
        TextView textView4 = (TextView) findViewById(R.id.digit_four);
        TextView textView5 = (TextView) findViewById(R.id.digit_five);
        TextView textView6 = (TextView) findViewById(R.id.digit_six);
        TextView textView7 = (TextView) findViewById(R.id.digit_seven);
        TextView textView8 = (TextView) findViewById(R.id.digit_eight);
        TextView textView9 = (TextView) findViewById(R.id.digit_nine);
        TextView textView10 = (TextView) findViewById(R.id.digit_zero);
        TextView textView11 = (TextView) findViewById(R.id.digit_clear);
        TextView textView12 = (TextView) findViewById(R.id.title);
        Typeface createFromAsset = Typeface.createFromAsset(this.host.getAssets(), "HelveticaNeue-Thin.otf");
        textView.setTextSize(35.0f);
        textView.setTypeface(createFromAsset);
        textView2.setTypeface(createFromAsset);
        textView2.setTextSize(35.0f);
        textView3.setTypeface(createFromAsset);
        textView3.setTextSize(35.0f);
        textView4.setTypeface(createFromAsset);
        textView4.setTextSize(35.0f);
        textView5.setTypeface(createFromAsset);
        textView5.setTextSize(35.0f);
        textView6.setTypeface(createFromAsset);
        textView6.setTextSize(35.0f);
        textView7.setTypeface(createFromAsset);
        textView7.setTextSize(35.0f);
        textView8.setTypeface(createFromAsset);
        textView8.setTextSize(35.0f);
        textView9.setTypeface(createFromAsset);
        textView9.setTextSize(35.0f);
        textView10.setTypeface(createFromAsset);
        textView10.setTextSize(35.0f);
        textView11.setTypeface(createFromAsset);
        textView11.setTextSize(20.0f);
        textView12.setTypeface(createFromAsset);
        textView12.setTextSize(20.0f);
        // Each kind is chosen so that KeyClickListener sends the digit printed on the key: kind 2
        // for one, kind 0 for nine, kind 10 for eight and kind 3 for the clear key's delete.
        textView.setOnClickListener(new KeyClickListener(this, 2));
        textView2.setOnClickListener(new KeyClickListener(this, 4));
        textView3.setOnClickListener(new KeyClickListener(this, 5));
        textView4.setOnClickListener(new KeyClickListener(this, 6));
        textView5.setOnClickListener(new KeyClickListener(this, 7));
        textView6.setOnClickListener(new KeyClickListener(this, 8));
        textView7.setOnClickListener(new KeyClickListener(this, 9));
        textView8.setOnClickListener(new KeyClickListener(this, 10));
        textView9.setOnClickListener(new KeyClickListener(this, 0));
        textView10.setOnClickListener(new KeyClickListener(this, 1));
        textView11.setOnClickListener(new KeyClickListener(this, 3));
    }
}
