/*
 * Binds rows of the two game list adapters under Robolectric and checks what each row shows.
 * game() builds a GameInfo through Gson from fixed JSON, then sets install state, the opened-today
 * flag and coin counts; bind() creates a holder under a FrameLayout parent and binds one position.
 * MyGameAdapter rows are checked for the opened, waiting and not-installed states, and
 * MoreGameAdapter for its tip row and game card. Both adapters are checked for passing the bound
 * item to the click listener.
 */
package com.lorrabex.sun.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calrero.sun.explosion.bean.ExpState;
import com.calrero.sun.explosion.bean.GameInfo;
import com.calrero.sun.explosion.bean.TipGameInfo;
import com.google.gson.Gson;
import com.lorrabex.sun.R;
import com.lorrabex.sun.widget.adapter.BaseRecyclerAdapter;
import com.lorrabex.sun.widget.adapter.MoreGameAdapter;
import com.lorrabex.sun.widget.adapter.MyGameAdapter;
import com.lorrabex.sun.widget.adapter.RecyclerViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameListAdaptersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static GameInfo game(String pkg, ExpState state, boolean openedToday, long today, long total) {
        // rewardMoney 2500 is what a more-games card shows as +2,500; the opened flag and coin
        // counts come from the setters below, not the JSON.
        GameInfo info = new Gson().fromJson("{\"packageName\":\"" + pkg + "\",\"gameName\":\"Game " + pkg
                + "\",\"subTitle\":\"sub\",\"icon\":\"game_pay\",\"gifIcon\":\"https://127.0.0.1/none.gif\","
                + "\"rewardMoney\":2500}", GameInfo.class);
        info.setState(state);
        info.setOpenedToday(openedToday);
        info.setTodayCoins(today);
        info.setTotalCoins(total);
        return info;
    }

    private static RecyclerViewHolder bind(BaseRecyclerAdapter<GameInfo> adapter, int position) {
        // View type 0 is used for every position, so in MoreGameAdapter the tip row and the card
        // differ only by what binding shows or hides.
        RecyclerViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    private static String text(RecyclerViewHolder holder, int id) {
        return ((TextView) holder.findViewById(id)).getText().toString();
    }

    @Test
    public void myGamesShowOpenedWaitingAndNotInstalledRows() {
        List<GameInfo> games = Arrays.asList(game("a", ExpState.INSTALLED, true, 56, 1234),
                game("b", ExpState.INSTALLED, false, 0, 10), game("c", ExpState.UNINSTALL, true, 0, 0));
        MyGameAdapter adapter = new MyGameAdapter(context, new ArrayList<>(games));
        List<GameInfo> clicked = new ArrayList<>();
        adapter.setOnMyGameclickistener(clicked::add);

        // Installed and opened today: finish text, finish image shown and red image hidden. Total
        // 1234 is shown with grouping as 1,234.
        RecyclerViewHolder opened = bind(adapter, 0);
        assertEquals(context.getString(R.string.sun_game_finish), text(opened, R.id.tv_tip));
        assertEquals(View.VISIBLE, opened.findViewById(R.id.img_finish).getVisibility());
        assertEquals(View.GONE, opened.findViewById(R.id.img_red).getVisibility());
        assertEquals("1,234", text(opened, R.id.tv_total));
        assertEquals("56", text(opened, R.id.tv_today));
        assertEquals("Game a", text(opened, R.id.tv_game_name));

        // Installed but not opened today: waiting text with the red image shown.
        RecyclerViewHolder waiting = bind(adapter, 1);
        assertEquals(context.getString(R.string.sun_game_waiting), text(waiting, R.id.tv_tip));
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.img_red).getVisibility());

        // Not installed: the undo row, whatever the opened flag says.
        RecyclerViewHolder notInstalled = bind(adapter, 2);
        assertEquals(context.getString(R.string.sun_game_undo), text(notInstalled, R.id.tv_tip));
        assertEquals(View.GONE, notInstalled.findViewById(R.id.img_finish).getVisibility());

        // Clicking the item view passes that row's GameInfo to the listener.
        notInstalled.getItemView().performClick();
        assertEquals(Arrays.asList(games.get(2)), clicked);
    }

    @Test
    public void moreGamesShowTheTipRowAndGameCards() {
        // The tip entry comes first in the list, ahead of the game card.
        TipGameInfo tip = TipGameInfo.create(context);
        GameInfo card = game("d", ExpState.UNINSTALL, false, 0, 0);
        MoreGameAdapter adapter = new MoreGameAdapter(context, new ArrayList<>(Arrays.asList(tip, card)));
        List<GameInfo> clicked = new ArrayList<>();
        adapter.setOnMoreGameListener(clicked::add);

        // The tip row shows only the tip text and hides the game content.
        RecyclerViewHolder tipRow = bind(adapter, 0);
        assertEquals(View.VISIBLE, tipRow.findViewById(R.id.tv_more_tip).getVisibility());
        assertEquals(View.GONE, tipRow.findViewById(R.id.content_parent).getVisibility());
        assertEquals(context.getString(R.string.sun_more_game_tip), text(tipRow, R.id.tv_more_tip));

        RecyclerViewHolder cardRow = bind(adapter, 1);
        assertEquals(View.GONE, cardRow.findViewById(R.id.tv_more_tip).getVisibility());
        assertEquals(View.VISIBLE, cardRow.findViewById(R.id.content_parent).getVisibility());
        assertEquals("Game d", text(cardRow, R.id.tv_game_name));
        assertEquals("+2,500", text(cardRow, R.id.tv_total));

        // Clicked card first, then tip. The tip entry reaches the listener too, since it is the
        // item bound to that row.
        cardRow.getItemView().performClick();
        tipRow.getItemView().performClick();
        assertSame(card, clicked.get(0));
        assertSame(tip, clicked.get(1));
    }
}
