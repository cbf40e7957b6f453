package com.garveria.evnelio.mapper.ui;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garveria.evnelio.mapper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SitesListFragmentTest {

    /** The installer signed in through the browser, on the site list. */
    static SitesListActivity openList() throws Exception {
        SplashActivityTest.connect();
        SitesListActivity list = Robolectric.buildActivity(SitesListActivity.class,
                SplashActivityTest.ssoSignIn()).setup().get();
        SplashActivityTest.idle(3000);
        return list;
    }

    /** The texts of the list's rows: section titles and site names. */
    static List<String> rows(SitesListActivity list) {
        RecyclerView view = list.findViewById(R.id.sites_list);
        RecyclerView.Adapter adapter = view.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView name = holder.itemView.findViewById(R.id.site_item_name);
            rows.add(name != null ? name.getText().toString()
                    : ((TextView) holder.itemView.findViewById(R.id.site_list_header_title)).getText().toString());
        }
        return rows;
    }

    @Test
    public void listShowsServerSites() throws Exception {
        assertEquals("x", rows(openList()).toString());
    }
}
