package com.garveria.evnelio.mapper.undo;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import com.garveria.evnelio.mapper.managers.MapManager;
import com.garveria.evnelio.mapper.map.PhysicalLayoutView;
import com.garveria.evnelio.mapper.views.RoofEdgeView;

/**
 * Puts one roof edge on the map, from one corner to the next, moved like the items already on the
 * map; it is shown only while roof edges are.
 */
public class CreateRoofEdgesCommand {
    private final Context mContext;
    private final PointF mFrom;
    private final PointF mTo;
    private final PhysicalLayoutView mMap;
    private final boolean mShowRoofEdges;

    public CreateRoofEdgesCommand(Context context, PointF from, PointF to, PhysicalLayoutView map, boolean showRoofEdges) {
        mContext = context;
        mFrom = from;
        mTo = to;
        mMap = map;
        mShowRoofEdges = showRoofEdges;
    }

    public void execute() {
        RoofEdgeView edgeView = new RoofEdgeView(mContext, mFrom, mTo);
        edgeView.setX(edgeView.getX() - MapManager.getInstance().getTotalXOffset());
        edgeView.setY(edgeView.getY() - MapManager.getInstance().getTotalYOffset());
        edgeView.setVisibility(mShowRoofEdges ? View.VISIBLE : View.GONE);
        mMap.addView(edgeView);
    }
}
