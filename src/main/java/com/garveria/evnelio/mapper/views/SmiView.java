package com.garveria.evnelio.mapper.views;

import android.content.Context;
import android.view.View;

/**
 * An SMI on the map. The map screen only tells it apart from the other items (it is dimmed with
 * the inverters while module visibility is edited).
 */
public class SmiView extends View {

    public SmiView(Context context) {
        super(context);
    }
}
