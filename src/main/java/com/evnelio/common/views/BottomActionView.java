/*
 * A reusable bottom bar of two buttons and two text views, inflated from a layout. Its mode
 * attribute picks which of the four children show, and its string attributes set their first
 * texts. Taps on the children reach this view's onClick, which sends them on by view id to the one
 * adapter set with setViewListener. Callers can also get the children, change texts, enabled state
 * and mode at runtime, or fire the button callbacks from code.
 */
package com.evnelio.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnelio.common.R;
import com.evnelio.common.utils.D;
import com.evnelio.common.utils.Utils;

public class BottomActionView extends LinearLayout implements View.OnClickListener {

    /**
     * Found by id in init; onClick tells the two buttons apart by button_1 and button_2.
     */
    private Button mPrimaryBtn, mSecondaryBtn;
    private TextView mTextTV1, mTextTV2;

    /**
     * The layout's ll_root; setIsVisible hides this inner root, not the BottomActionView itself.
     */
    private LinearLayout mWrapper;

    /**
     * The only receiver of click callbacks; it stays null until setViewListener is called, and
     * until then onClick drops every tap.
     */
    private BottomActionViewAdapter viewListener;

    /**
     * The order of the constants matters, because init uses the integer mode attribute as an index
     * into values(): 0 is PRIMARY_BUTTON and 5 is TEXT_TEXT, so reordering them changes how
     * existing layouts look.
     */
    public enum Mode {
        PRIMARY_BUTTON,
        PRIMARY_BUTTON_TEXT,
        PRIMARY_BUTTON_SECONDARY_BUTTON,
        TEXT_PRIMARY_BUTTON,
        TEXT_SECONDARY_BUTTON,
        TEXT_TEXT
    }


    public BottomActionView(Context context) {
        this(context, null);
    }

    public BottomActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so init runs for every instance with whatever
     * attributes and default style were passed in.
     */
    public BottomActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root attaches the layout's children to this LinearLayout and
        // returns this, so the lookups below search the view's own children.
        View llContainerView = inflater.inflate(R.layout.bottom_action_layout, this);

        // The attributes must be read before recycle at the end of init; reading the array after
        // recycle is not allowed.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BottomActionView, defStyleAttr, 0);

        mPrimaryBtn = llContainerView.findViewById(R.id.button_1);

        mSecondaryBtn = llContainerView.findViewById(R.id.button_2);
        mTextTV1 = llContainerView.findViewById(R.id.tv_text_1);
        mTextTV2 = llContainerView.findViewById(R.id.tv_text_2);
        mWrapper = llContainerView.findViewById(R.id.ll_root);

        // With no mode attribute this reads 0 and falls back to PRIMARY_BUTTON; any value must lie
        // from 0 to 5 to index Mode.
        Mode mode = Mode.values()[typedArray.getInt(R.styleable.BottomActionView_mode, 0)];
        setMode(mode);

        setTextOnFields(typedArray);

        // This view listens to all four children, but onClick routes only three ids, so a tap on
        // the top text reaches no callback.
        mPrimaryBtn.setOnClickListener(this);
        mSecondaryBtn.setOnClickListener(this);
        mTextTV1.setOnClickListener(this);
        mTextTV2.setOnClickListener(this);

        typedArray.recycle();
    }

    /**
     * getString returns null for an attribute the layout omits, and setText(null) leaves that
     * child with empty text.
     */
    private void setTextOnFields(TypedArray typedArray) {
        final String primaryBtnText =  typedArray.getString(R.styleable.BottomActionView_primary_button_text);
        final String secondaryBtnText = typedArray.getString(R.styleable.BottomActionView_secondary_button_text);
        final String textTV1 = typedArray.getString(R.styleable.BottomActionView_top_default_text);
        final String textTV2 = typedArray.getString(R.styleable.BottomActionView_bottom_link_text);

        mPrimaryBtn.setText(primaryBtnText);
        mSecondaryBtn.setText(secondaryBtnText);
        mTextTV1.setText(textTV1);
        mTextTV2.setText(textTV2);
    }

    public void setIsVisible(boolean visible) {
        mWrapper.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Each case sets the visibility of all four children, so changing the mode at runtime fully
     * replaces the previous mode's choice.
     */
    public void setMode(Mode mode){
        switch (mode){
            case TEXT_TEXT:
                mPrimaryBtn.setVisibility(View.GONE);
                mSecondaryBtn.setVisibility(View.GONE);
                mTextTV1.setVisibility(View.VISIBLE);
                mTextTV2.setVisibility(VISIBLE);
                break;
            case TEXT_PRIMARY_BUTTON:
                mPrimaryBtn.setVisibility(VISIBLE);
                mSecondaryBtn.setVisibility(View.GONE);
                mTextTV1.setVisibility(VISIBLE);
                mTextTV2.setVisibility(View.GONE);
                break;
            case TEXT_SECONDARY_BUTTON:
                mPrimaryBtn.setVisibility(View.GONE);
                mSecondaryBtn.setVisibility(View.VISIBLE);
                mTextTV1.setVisibility(VISIBLE);
                mTextTV2.setVisibility(View.GONE);
                break;
            case PRIMARY_BUTTON:
                mPrimaryBtn.setVisibility(View.VISIBLE);
                mSecondaryBtn.setVisibility(View.GONE);
                mTextTV1.setVisibility(View.GONE);
                mTextTV2.setVisibility(GONE);
                break;
            case PRIMARY_BUTTON_SECONDARY_BUTTON:
                mPrimaryBtn.setVisibility(View.VISIBLE);
                mSecondaryBtn.setVisibility(View.VISIBLE);
                mTextTV1.setVisibility(View.GONE);
                mTextTV2.setVisibility(GONE);
                // Only the two-button mode sets margins, giving the secondary button left and
                // right margins and a bottom margin from dimension resources.
                Utils.setMargins(mSecondaryBtn, getResources().getDimensionPixelOffset(R.dimen.left_right_margins), 0, getResources().getDimensionPixelOffset(R.dimen.left_right_margins),
                        getResources().getDimensionPixelOffset(R.dimen.bottom_multiple_buttons_margin));
                break;
            case PRIMARY_BUTTON_TEXT:
                mPrimaryBtn.setVisibility(View.VISIBLE);
                mSecondaryBtn.setVisibility(View.GONE);
                mTextTV1.setVisibility(View.GONE);
                mTextTV2.setVisibility(VISIBLE);
                break;
        }
    }

    public Button getPrimaryButton() {
        return mPrimaryBtn;
    }

    public Button getSecondaryButton() {
        return mSecondaryBtn;
    }

    public TextView getTopDefaultText() {
        return mTextTV1;
    }

    public TextView getBottomLinkText() {
        return mTextTV2;
    }

    /**
     * Runs the button's attached listener, which is this view, so the call goes through onClick to
     * the adapter without a real tap.
     */
    public void callPrimaryOnClick() {
        mPrimaryBtn.callOnClick();
    }

    public void callSecondaryOnClick() {
        mSecondaryBtn.callOnClick();
    }

    public void setPrimaryButtonEnabled(boolean enabled) {
        mPrimaryBtn.setEnabled(enabled);
    }

    public void setSecondaryButtonEnabled(boolean enabled) {
        mSecondaryBtn.setEnabled(enabled);
    }

    public void setViewListener(BottomActionViewAdapter viewListener) {
        this.viewListener = viewListener;
    }

    public void setPrimaryButtonText(String text) {
        mPrimaryBtn.setText(text);
    }

    public void setSecondaryButtonText(String text) {
        mSecondaryBtn.setText(text);
    }

    public void setTopDefaultText(String text) {
        mTextTV1.setText(text);
    }

    public void setBottomLinkText(String text) {
        mTextTV2.setText(text);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // A missing listener is checked before the id, so no branch below can hit a null receiver.
        if (viewListener == null) {
            D.m("BottomActionView: listener is null.");
            return;
        }

        if (id == R.id.button_1) {
            viewListener.onPrimaryButtonClick();
        }
        if (id == R.id.button_2) {
            viewListener.onSecondaryButtonClick();
        }
        // The ids are tested one after another; an id matching none of them does nothing.
        if (id == R.id.tv_text_2) {
            viewListener.onBottomLinkTextClick();
        }
    }
}
