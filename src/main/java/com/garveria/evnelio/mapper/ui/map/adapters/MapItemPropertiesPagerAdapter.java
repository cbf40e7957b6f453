/*
 * Builds the property pages of the open module group on demand: each page is a centered TextView
 * whose text is read from the group at the moment the page is instantiated. Page titles and values
 * share one position index, so PAGE_TITLE_KEYS and the switch in getPageValue must stay in the
 * same order.
 */
package com.garveria.evnelio.mapper.ui.map.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.evnelio.common.managers.LocalizationManager;
import com.garveria.evnelio.mapper.R;
import com.garveria.evnelio.mapper.managers.MapManager;
import com.garveria.evnelio.mapper.models.map.Group;
import com.garveria.evnelio.mapper.views.PanelGroupLayout;

import java.util.Locale;

/**
 * The pages of the module group properties panel, one per property of the group whose panel is
 * open (MapManager's current view): rows, columns, orientation, tilt and azimuth. notifyDataSetChanged
 * shows the values of the group open now.
 */
public class MapItemPropertiesPagerAdapter extends PagerAdapter {

    /**
     * Position order is fixed here: index 0 is rows and index 4 is azimuth. A key added without a
     * matching case in getPageValue would show the azimuth, since that is the default branch.
     */
    private static final String[] PAGE_TITLE_KEYS = {"API_NMG_Rows", "API_NMG_Columns", "API_NMG_Orientation", "API_NMG_Tilt", "API_NMG_Azimuth"};

    private final Context mContext;

    public MapItemPropertiesPagerAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return PAGE_TITLE_KEYS.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return LocalizationManager.getInstance().getString(PAGE_TITLE_KEYS[position]);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The TextView is both the page and the key object returned to the ViewPager, which is
        // what lets isViewFromObject compare by identity.
        TextView page = new TextView(mContext);
        page.setGravity(Gravity.CENTER);
        page.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        page.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        page.setText(getPageValue(position));
        container.addView(page);
        return page;
    }

    private String getPageValue(int position) {
        View currentView = MapManager.getInstance().getCurrentView();
        // With no group panel open, each page shows empty text rather than failing.
        if (!(currentView instanceof PanelGroupLayout)) {
            return "";
        }
        Group group = ((PanelGroupLayout) currentView).getGroup();
        switch (position) {
            case 0:
                return String.valueOf(group.getRows());
            case 1:
                return String.valueOf(group.getColumns());
            case 2:
                return group.getModuleOrientation().getOrientation();
            case 3:
                // Locale.US keeps the decimal format the same on every device, and %.0f drops the
                // fraction by rounding, so a tilt of 30.4 shows as "30°".
                return String.format(Locale.US, "%.0f°", group.getModuleTilt());
            // Position 4 and any higher position fall through to the azimuth, which is read from
            // the group's rectangle rather than from the group itself.
            default:
                return String.format(Locale.US, "%.0f°", group.getRectangle().getAzimuth());
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Every page is built again on notifyDataSetChanged, for the group open now.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
