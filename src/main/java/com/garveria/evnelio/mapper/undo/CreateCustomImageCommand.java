package com.garveria.evnelio.mapper.undo;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garveria.evnelio.mapper.managers.MapManager;
import com.garveria.evnelio.mapper.map.PhysicalLayoutView;
import com.garveria.evnelio.mapper.views.SatelliteImageView;

/**
 * Puts the site's custom background image under the map's items, at its scale, offset and
 * rotation, moved like the items already on the map. The map's coordinates count 100 to the metre.
 */
public class CreateCustomImageCommand {
    private static final float MAP_UNITS_PER_METER = 100f;

    private final Context mContext;
    private final Bitmap mImage;
    private final float mPixelsPerMeter;
    private final float mXOffset;
    private final float mYOffset;
    private final float mRotation;
    private final PhysicalLayoutView mMap;

    /**
     * @param pixelsPerMeter how many of the image's pixels make a metre
     * @param xOffset        where the image's top left corner lies on the map
     * @param rotation       in degrees, around that corner
     */
    public CreateCustomImageCommand(Context context, Bitmap image, float pixelsPerMeter, float xOffset, float yOffset,
                                    float rotation, PhysicalLayoutView map) {
        mContext = context;
        mImage = image;
        mPixelsPerMeter = pixelsPerMeter;
        mXOffset = xOffset;
        mYOffset = yOffset;
        mRotation = rotation;
        mMap = map;
    }

    public void execute() {
        SatelliteImageView imageView = new SatelliteImageView(mContext, mImage);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        int width = Math.round(mImage.getWidth() / mPixelsPerMeter * MAP_UNITS_PER_METER);
        int height = Math.round(mImage.getHeight() / mPixelsPerMeter * MAP_UNITS_PER_METER);
        imageView.setX(mXOffset - MapManager.getInstance().getTotalXOffset());
        imageView.setY(mYOffset - MapManager.getInstance().getTotalYOffset());
        imageView.setPivotX(0);
        imageView.setPivotY(0);
        imageView.setRotation(mRotation);
        mMap.addView(imageView, 0, new ViewGroup.LayoutParams(width, height));
    }
}
