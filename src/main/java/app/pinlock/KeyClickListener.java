/*
 * Click handler for one pin-pad key. Each press first counts itself in the pad's enteredCount,
 * then passes the key's value to onKeyPressed, which uses that count to choose the digit box to
 * fill or clear. The kind numbers are not the digits, and PinPadView.initViews gives each key its
 * own kind.
 */
package app.pinlock;

import android.view.View;

public final class KeyClickListener implements View.OnClickListener {
    public final int kind;
    public final PinPadView pad;

    public KeyClickListener(PinPadView pinPadView, int kind) {
        this.kind = kind;
        this.pad = pinPadView;
    }

    @Override
    public final void onClick(View view) {
        // kind selects the pressed key; 3 is the delete key
        switch (this.kind) {
            case 0:
                PinPadView pinPadView = this.pad;
                pinPadView.enteredCount++;
                pinPadView.onKeyPressed(9);
                return;
            case 1:
                PinPadView pinPadView2 = this.pad;
                pinPadView2.enteredCount++;
                pinPadView2.onKeyPressed(0);
                return;
            case 2:
                PinPadView pinPadView3 = this.pad;
                pinPadView3.enteredCount++;
                pinPadView3.onKeyPressed(1);
                return;
            case 3:
                PinPadView pinPadView4 = this.pad;
                // The delete press is counted like a digit, and onKeyPressed takes that count back
                // before it clears a box.
                pinPadView4.enteredCount++;
                pinPadView4.onKeyPressed(-1);
                return;
            case 4:
                PinPadView pinPadView5 = this.pad;
                pinPadView5.enteredCount++;
                pinPadView5.onKeyPressed(2);
                return;
            case 5:
                PinPadView pinPadView6 = this.pad;
                pinPadView6.enteredCount++;
                pinPadView6.onKeyPressed(3);
                return;
            case 6:
                PinPadView pinPadView7 = this.pad;
                pinPadView7.enteredCount++;
                pinPadView7.onKeyPressed(4);
                return;
            case 7:
                PinPadView pinPadView8 = this.pad;
                pinPadView8.enteredCount++;
                pinPadView8.onKeyPressed(5);
                return;
            case 8:
                PinPadView pinPadView9 = this.pad;
                pinPadView9.enteredCount++;
                pinPadView9.onKeyPressed(6);
                return;
            case 9:
                PinPadView pinPadView10 = this.pad;
                pinPadView10.enteredCount++;
                pinPadView10.onKeyPressed(7);
                return;
            default:
                PinPadView pinPadView11 = this.pad;
                pinPadView11.enteredCount++;
                pinPadView11.onKeyPressed(8);
                return;
        }
    }
}
