/*
 * A lazily created singleton for the whole process; getInstance is synchronized so that concurrent
 * first calls share one instance. This class never assigns instantGameData, so every caller of
 * getInstantGameData has to handle null.
 */
package com.obdarex.collageeditor.instantgame;

import android.content.Context;

/**
 * Holds the instant-game promotion data for the home screen. Until data is fetched it is null, and
 * the home screen then keeps its default tile and hides the GIF.
 */
public class InstantController {
    private static InstantController instance;

    private InstantGameData instantGameData;

    public static synchronized InstantController getInstance() {
        if (instance == null) {
            instance = new InstantController();
        }
        return instance;
    }

    /**
     * Fetches the promotion data. The instant-game service's address is not part of this program,
     * so there is nothing to fetch and the data stays null.
     */
    public void getNetData(Context context) {
    }

    public InstantGameData getInstantGameData() {
        return instantGameData;
    }
}
