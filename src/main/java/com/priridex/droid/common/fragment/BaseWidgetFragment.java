package com.priridex.droid.common.fragment;

import android.os.Bundle;

import app.cards.CardsController;

/**
 * Base of the home screen's summary cards. The home screen (a {@link CardsController}) gives each
 * card its position and card type, refreshes it, and logs its views with these values; the cards
 * send them with their interaction events.
 */
public abstract class BaseWidgetFragment extends BaseFragment {

    public int mPosition;
    public String cardType;
    /**
     * The card's product, from its class name (ConsultWidgetFragment gives "Consult").
     */
    public String product = getClass().getSimpleName().replace("WidgetFragment", "");

    public abstract void setCardTypeAndPosition(int position, String cardType);

    /**
     * Reloads the card; the home screen passes whether the network is available.
     */
    public abstract void onRefresh(boolean isConnected);

    /**
     * A card loads once it is in the home screen, unless its own onViewCreated made that load;
     * later loads come from the home screen's refresh.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!loadsWithItsView()) {
            onRefresh(false);
        }
    }

    /**
     * True for a card whose onViewCreated makes its first load (the Reach card).
     */
    public boolean loadsWithItsView() {
        return false;
    }

    /**
     * The number of cards on the home screen that holds this card.
     */
    public int getTotalCardCount() {
        return ((CardsController) getParentFragment()).getTotalCardCount();
    }
}
