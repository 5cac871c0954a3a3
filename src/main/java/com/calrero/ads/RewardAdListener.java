package com.calrero.ads;

/**
 * A listener for one rewarded video show (the reward dialogs').
 */
public interface RewardAdListener extends AdListener2 {
}
