package com.garveria.evnelio.mapper.views;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The site's satellite (or custom) image under the map's items. It is shown only in satellite
 * view mode; the map does not hit-test it or count it when fitting to the screen.
 */
public class SatelliteImageView extends AppCompatImageView {

    public SatelliteImageView(Context context, Bitmap image) {
        super(context);
        setImageBitmap(image);
    }
}
