package com.garveria.evnelio.mapper.models.react;

import android.graphics.PointF;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One edge of a roof outline drawn in the designer, between two map points.
 */
public class RoofLineEdge {
    @SerializedName("from")
    @Expose
    private PointF from;
    @SerializedName("to")
    @Expose
    private PointF to;

    public PointF getFrom() {
        return from;
    }

    public PointF getTo() {
        return to;
    }
}
