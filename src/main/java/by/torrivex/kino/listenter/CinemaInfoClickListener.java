/*
 * Opens the cinema details screen when a view is clicked, handing over the cinema item given at
 * construction as an intent extra.
 */
package by.torrivex.kino.listenter;

import android.content.Intent;
import android.view.View;

import by.torrivex.kino.CinemaInfo;
import by.torrivex.kino.content.CinemaItem;

public class CinemaInfoClickListener implements View.OnClickListener {

    private CinemaItem cinemaItem;

    public CinemaInfoClickListener(CinemaItem cinemaItem) {
        this.cinemaItem = cinemaItem;
    }

    @Override
    public void onClick(View v) {
        // The clicked view's context starts the screen, so the listener keeps no context of its
        // own.
        Intent intent = new Intent(v.getContext(), CinemaInfo.class);
        intent.putExtra("cinema_item", cinemaItem);
        v.getContext().startActivity(intent);
    }

}
