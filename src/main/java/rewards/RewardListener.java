/*
 * Stores a target and an index. When a reward arrives it treats the target as a Runnable.
 */
package rewards;

import ads.RewardEarnedListener;

/** The rewarded ad's reward listener: on reward it runs the runnable it was given. */
public final class RewardListener implements RewardEarnedListener {

    public final int index;
    public final Object target;

    public RewardListener(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onRewardEarned() {
        ((Runnable) target).run();
    }
}
