package com.evnelio.common.charts.comparative;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.evnelio.common.R;
import com.evnelio.common.models.ComparetiveChart.EnergyCompare;

/**
 * Full-screen comparative chart, opened from the comparison card: the site's name as title and the
 * card's pages, interactive, starting at the page the card showed. The energy and the page come in
 * the extras "comparative_energy" and "comparative_fragment_position" (and, after recreation, from
 * the saved state under the same keys), the name in "site_name".
 */
public class ComparativeChartActivity extends AppCompatActivity {

    private ComparativeChartController mComparativeChartController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comparative_chart);

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.blue_statusbar_color));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        String siteName = getIntent().getStringExtra("site_name");
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(siteName);

        Bundle state = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        EnergyCompare energyCompare = state.getParcelable("comparative_energy");
        int position = state.getInt("comparative_fragment_position", 0);

        mComparativeChartController = new ComparativeChartController(this, null, true, energyCompare, position, siteName);
        mComparativeChartController.initComparativeComponents(findViewById(R.id.comparative_chart_root));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mComparativeChartController.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
