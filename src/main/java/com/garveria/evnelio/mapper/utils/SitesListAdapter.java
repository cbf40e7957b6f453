/*
 * Each adapter position is either a section title or a site row. The local section takes positions
 * 0 to the local list's size, and the server section follows it; each section appears only when
 * its list is non-empty. getItemViewType and getSite both build on getLocalSectionSize, so title
 * positions and site indices always agree. Rows show the name, city and country, peak power and
 * last-change date. Local rows also get a status, worked out from the map passed to
 * updateSiteChangesMap and the server's draft and published times. Taps and long taps go to the
 * listener given to the constructor.
 */
package com.garveria.evnelio.mapper.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garveria.evnelio.mapper.R;
import com.garveria.evnelio.mapper.models.SolarSite;
import com.evnelio.common.managers.LocalizationManager;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The sites list: a section of the local sites followed by a section of the server's sites, each
 * under its title. The lists are held as given, not copied, so a change the caller makes to a list
 * shows after notifyDataSetChanged.
 */
public class SitesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_SITE = 1;

    public interface OnItemClickListener {
        void onItemClick(SolarSite solarSite);

        void onLongItemClick(SolarSite solarSite);
    }

    private final Context mContext;
    private final OnItemClickListener mOnItemClickListener;
    /**
     * Starts as an empty list, so the local section has no rows until setLocalSites is called.
     */
    private List<SolarSite> mLocalSites = new ArrayList<>();
    private List<SolarSite> mRemoteSites;
    /**
     * Shown in the server title as given, independent of how many remote sites are actually held.
     */
    private int mTotalNumberOfServerSites;
    /**
     * Site id (or name, for a site without one) mapped to true while the site has unsaved local
     * changes.
     */
    private HashMap<String, Boolean> mSiteChangesMap = new HashMap<>();

    public SitesListAdapter(Context context, OnItemClickListener onItemClickListener) {
        mContext = context;
        mOnItemClickListener = onItemClickListener;
    }

    public List<SolarSite> getLocalSites() {
        return mLocalSites;
    }

    public void setLocalSites(List<SolarSite> localSites) {
        mLocalSites = localSites;
    }

    /**
     * Drops the local section; the list given to setLocalSites is left as it is.
     */
    public void clearLocalSites() {
        mLocalSites = new ArrayList<>();
    }

    /**
     * @param remoteSites the server's sites; null shows none
     */
    public void setRemoteSites(List<SolarSite> remoteSites) {
        mRemoteSites = remoteSites;
    }

    /**
     * The count shown in the server section's title.
     */
    public void setTotalNumberOfServerSites(int totalNumberOfServerSites) {
        mTotalNumberOfServerSites = totalNumberOfServerSites;
    }

    public void updateSiteChangesMap(HashMap<String, Boolean> siteChangesMap) {
        mSiteChangesMap = siteChangesMap;
    }

    private int getLocalSectionSize() {
        // One row per site plus one for the title, so an empty list adds no title either: 3 local
        // sites take positions 0 to 3.
        return mLocalSites.isEmpty() ? 0 : mLocalSites.size() + 1;
    }

    private int getRemoteSectionSize() {
        // A null list and an empty list both give a section of size 0, with no title.
        return mRemoteSites == null || mRemoteSites.isEmpty() ? 0 : mRemoteSites.size() + 1;
    }

    @Override
    public int getItemCount() {
        return getLocalSectionSize() + getRemoteSectionSize();
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 local and 2 remote sites, positions 0 and 4 are titles. With no local sites the
        // local size is 0, so both tests hit position 0, the server title.
        return position == 0 || position == getLocalSectionSize() ? VIEW_TYPE_HEADER : VIEW_TYPE_SITE;
    }

    /**
     * The site at an adapter position that is not a section title.
     */
    private SolarSite getSite(int position) {
        int localSectionSize = getLocalSectionSize();
        if (position < localSectionSize) {
            // Subtracts the local title's row, so position 1 is local index 0.
            return mLocalSites.get(position - 1);
        }
        // Subtracts the whole local section and the server title: with 3 local sites, position 5
        // is remote index 0.
        return mRemoteSites.get(position - localSectionSize - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == VIEW_TYPE_HEADER) {
            return new HeaderViewHolder(inflater.inflate(R.layout.site_list_header, parent, false));
        }
        return new SiteViewHolder(inflater.inflate(R.layout.site_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            // A title at position 0 is the local one only when local sites exist; otherwise
            // position 0 holds the server title.
            boolean isLocalHeader = position == 0 && !mLocalSites.isEmpty();
            String title = isLocalHeader
                    ? LocalizationManager.getInstance().getString("API_List_Section_Title_Local") + " (" + mLocalSites.size() + ")"
                    : LocalizationManager.getInstance().getString("API_List_Section_Title_Remote") + " (" + mTotalNumberOfServerSites + ")";
            ((HeaderViewHolder) holder).mTitle.setText(title);
        } else {
            ((SiteViewHolder) holder).bind(getSite(position));
        }
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTitle;

        HeaderViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.site_list_header_title);
        }
    }

    private class SiteViewHolder extends RecyclerView.ViewHolder {
        private final TextView mName;
        private final TextView mAddress;
        private final TextView mDetails;
        private final TextView mStatus;

        SiteViewHolder(View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.site_item_name);
            mAddress = itemView.findViewById(R.id.site_item_address);
            mDetails = itemView.findViewById(R.id.site_item_details);
            mStatus = itemView.findViewById(R.id.site_item_status);
        }

        void bind(final SolarSite solarSite) {
            mName.setText(solarSite.getName());

            List<String> addressParts = new ArrayList<>();
            if (solarSite.getLocation() != null) {
                if (!TextUtils.isEmpty(solarSite.getLocation().getCity())) {
                    addressParts.add(solarSite.getLocation().getCity());
                }
                if (!TextUtils.isEmpty(solarSite.getLocation().getCountry())) {
                    addressParts.add(solarSite.getLocation().getCountry());
                }
            }
            mAddress.setText(TextUtils.join(", ", addressParts));

            // %.2f follows the default locale, so a peak power of 5.5 shows as 5.50 or 5,50,
            // depending on the device's decimal separator.
            String details = String.format(Locale.getDefault(), "%s: %.2f kW",
                    LocalizationManager.getInstance().getString("API_List_PeakPower"), solarSite.getPeakPower());
            Calendar lastModified = solarSite.getMapLastModified();
            if (lastModified != null) {
                details += " | " + DateFormat.getDateInstance(DateFormat.MEDIUM).format(lastModified.getTime());
            }
            mDetails.setText(details);

            // Server rows never get a status. The view's visibility is set on every bind, so a
            // recycled holder never keeps an earlier row's status.
            String status = solarSite.isLocal() ? getLocalSiteStatus(solarSite) : null;
            mStatus.setText(status);
            mStatus.setVisibility(status != null ? View.VISIBLE : View.GONE);

            // The listeners are replaced on every bind, so a recycled row reports the site bound
            // to it now.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(solarSite);
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemClickListener.onLongItemClick(solarSite);
                    // Returning true consumes the long press, so no plain click follows it.
                    return true;
                }
            });
        }
    }

    /**
     * Unsaved local changes come first; otherwise a draft or published map on the server that is
     * newer than the local map; otherwise null.
     */
    private String getLocalSiteStatus(SolarSite solarSite) {
        // The same key rule as mSiteChangesMap: the site id, or the name when the id is null or
        // empty.
        String key = TextUtils.isEmpty(solarSite.getSiteId()) ? solarSite.getName() : solarSite.getSiteId();
        Boolean hasChanges = mSiteChangesMap.get(key);
        // A missing key and false both count as no unsaved changes.
        if (hasChanges != null && hasChanges) {
            return LocalizationManager.getInstance().getString("API_Mapper_Layout_saved_locally_Only__MAX_200");
        }
        // When this time is null, no server time is compared and no status is shown.
        Calendar localModified = solarSite.getMapLastModified(true);
        if (localModified == null) {
            return null;
        }
        // Published is checked before draft, so when both are newer than the local map, the
        // published message is shown.
        if (solarSite.getLastModifiedPublished() != null
                && solarSite.getLastModifiedPublished().getTimeInMillis() > localModified.getTimeInMillis()) {
            return LocalizationManager.getInstance().getString("API_List_Server_Published_Newer");
        }
        if (solarSite.getLastModifiedDraft() != null
                && solarSite.getLastModifiedDraft().getTimeInMillis() > localModified.getTimeInMillis()) {
            return LocalizationManager.getInstance().getString("API_List_Server_Draft_Newer");
        }
        return null;
    }
}
