/*
 * Checks QuadOptimizerFragment built by newInstance(false, "8D1234567", false), the dual form:
 * only two input cells show, and each cell's background colour marks its state, accent for the
 * current input, sn_valid for an assigned one and default_gray for one still waiting. moveNext
 * advances the current input and returns whether one remains, setAutoMode marks the inputs current
 * again, and finish removes the fragment once the main looper has run.
 */
package com.garveria.evnelio.mapper.ui.map;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.garveria.evnelio.mapper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QuadOptimizerFragmentTest {

    /** A dual optimizer shows two inputs; moveNext walks them and tells when all are assigned; finish removes it. */
    @Test
    public void dualOptimizerWalksItsInputsThenFinishes() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QuadOptimizerFragment fragment = QuadOptimizerFragment.newInstance(false, "8D1234567", false);
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, "quad").commitNow();
        View root = fragment.requireView();
        // The third cell is hidden, leaving two inputs for the dual form.
        assertEquals(View.GONE, root.findViewById(R.id.quad_optimizer_input_3).getVisibility());
        assertEquals(color(activity, R.color.accent), color(root, R.id.quad_optimizer_input_1));
        assertEquals(color(activity, R.color.default_gray), color(root, R.id.quad_optimizer_input_2));

        // The first moveNext marks input 1 assigned and makes input 2 current; it returns true
        // because input 2 still waits for a serial.
        assertTrue(fragment.moveNext());
        assertEquals(color(activity, R.color.sn_valid), color(root, R.id.quad_optimizer_input_1));
        assertEquals(color(activity, R.color.accent), color(root, R.id.quad_optimizer_input_2));
        // The second call returns false: both inputs are assigned.
        assertFalse(fragment.moveNext());
        // In auto mode one scan assigns both inputs, so both show as current.
        fragment.setAutoMode();
        assertEquals(color(activity, R.color.accent), color(root, R.id.quad_optimizer_input_1));

        fragment.finish();
        // The removal shows up only after pending main-thread work runs, so the looper is idled
        // before looking up the tag.
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("quad"));
    }

    private static int color(FragmentActivity activity, int colorRes) {
        return ContextCompat.getColor(activity, colorRes);
    }

    private static int color(View root, int id) {
        // Reads the cell's background as a ColorDrawable; any other background type throws
        // ClassCastException.
        return ((ColorDrawable) root.findViewById(id).getBackground()).getColor();
    }
}
