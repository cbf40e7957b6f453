package com.garveria.evnelio.mapper.undo;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.garveria.evnelio.mapper.managers.MapManager;
import com.garveria.evnelio.mapper.map.PhysicalLayoutView;
import com.garveria.evnelio.mapper.views.SatelliteImageView;

/**
 * Puts the site's satellite image under the map's items: a square of the stored image size,
 * centred on the site's position (the map's origin), moved like the items already on the map.
 */
public class CreateSatelliteImageCommand {
    private final Context mContext;
    private final Bitmap mImage;
    private final int mImageSize;
    private final PhysicalLayoutView mMap;
    private final boolean mIsVisible;

    /**
     * @param isVisible whether the map is in satellite view mode
     */
    public CreateSatelliteImageCommand(Context context, Bitmap image, int imageSize, PhysicalLayoutView map, boolean isVisible) {
        mContext = context;
        mImage = image;
        mImageSize = imageSize;
        mMap = map;
        mIsVisible = isVisible;
    }

    public void execute() {
        SatelliteImageView imageView = new SatelliteImageView(mContext, mImage);
        imageView.setX(-mImageSize / 2f - MapManager.getInstance().getTotalXOffset());
        imageView.setY(-mImageSize / 2f - MapManager.getInstance().getTotalYOffset());
        imageView.setVisibility(mIsVisible ? View.VISIBLE : View.INVISIBLE);
        mMap.addView(imageView, 0, new ViewGroup.LayoutParams(mImageSize, mImageSize));
    }
}
