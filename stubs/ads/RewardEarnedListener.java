/*
 * Stand-in for the ad SDK's reward listener (no ad service runs here): told when a rewarded ad's
 * reward is earned.
 */
package ads;

public interface RewardEarnedListener {
    void onRewardEarned();
}
