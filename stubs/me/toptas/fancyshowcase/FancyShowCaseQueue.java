// Stand-in for the FancyShowCaseView library (me.toptas.fancyshowcase): shows views one after another.
package me.toptas.fancyshowcase;

import java.util.ArrayList;
import java.util.List;

import me.toptas.fancyshowcase.listener.OnCompleteListener;

/**
 * Shows its views in the order they were added, each when the one before it is removed, and
 * calls the complete listener when the last one is removed.
 */
public class FancyShowCaseQueue {

    private final List<FancyShowCaseView> mViews = new ArrayList<>();
    private int mNext;
    private OnCompleteListener mCompleteListener;

    public FancyShowCaseQueue add(FancyShowCaseView view) {
        mViews.add(view);
        return this;
    }

    /**
     * May be set after show(); it is read when the last view is removed.
     */
    public void setCompleteListener(OnCompleteListener listener) {
        mCompleteListener = listener;
    }

    public void show() {
        if (mNext < mViews.size()) {
            FancyShowCaseView view = mViews.get(mNext++);
            view.setOnRemovedListener(new Runnable() {
                @Override
                public void run() {
                    show();
                }
            });
            view.show();
        } else if (mCompleteListener != null) {
            mCompleteListener.onComplete();
        }
    }
}
