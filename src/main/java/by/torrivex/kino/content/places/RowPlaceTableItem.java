/*
 * Wraps a single PlaceButton reference so a row can keep its buttons in a list; it holds no other
 * state.
 */
package by.torrivex.kino.content.places;

import by.torrivex.kino.view.custom.PlaceButton;

public class RowPlaceTableItem {
    private PlaceButton mPlaceButton;

    public PlaceButton getmPlaceButton() {
        return mPlaceButton;
    }

    public void setmPlaceButton(PlaceButton mPlaceButton) {
        this.mPlaceButton = mPlaceButton;
    }
}
