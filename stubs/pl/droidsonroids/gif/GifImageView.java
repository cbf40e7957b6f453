// Stand-in for android-gif-drawable's GifImageView (pl.droidsonroids.gif), whose AAR needs its native library: a plain image view.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows its image as a plain ImageView does: a GIF shows its first frame, unanimated.
 */
public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
