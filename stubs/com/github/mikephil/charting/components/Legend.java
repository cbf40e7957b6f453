// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), which no registry serves: the chart's own legend, which the stand-in does not draw.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
