/*
 * Groups string constants for event reporting into nested holders for event names, event keys and
 * event values. EventValue declares no constants, and CURRENT_CASH is the only key not prefixed
 * with g_.
 */
package org.cocos2dx.javascript;

/**
 * 埋点上报常亮 key-vlaue
 */
public class StaticstConst {

    public static class EventName{
        public static final String GP_RATE_SHOW = "gp_rate_show";
    }

    public static class EventValue{


    }

    public static class EventKey{
        public static final String G_AD_REWARDS_ALL = "g_ad_rewards_all";
        public static final String G_N_AD_REWARDS_ALL = "g_n_ad_rewards_all";
        public static final String G_F_AD_REWARDS_ALL = "g_f_ad_rewards_all";
        public static final String G_PLAY_TIMES = "g_play_times";
        public static final String G_GAME_TIME = "g_game_time";

        public static final String CURRENT_CASH = "current_cash";

    }





}
