package com.calrero.sun.explosion.bean;

import android.content.Context;

import com.lorrabex.sun.R;

/**
 * The tip row at the head of the "more games" list: MoreGameAdapter shows its sub title and gif
 * icon instead of a game card.
 */
public class TipGameInfo extends GameInfo {

    public static TipGameInfo create(Context context) {
        TipGameInfo info = new TipGameInfo();
        info.setSubTitle(context.getString(R.string.sun_more_game_tip));
        info.setGifIcon("game_install");
        return info;
    }
}
