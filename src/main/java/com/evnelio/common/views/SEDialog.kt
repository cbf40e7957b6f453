/*
 * Builds a modal dialog with an optional header image, title, body, checkbox and up to three
 * buttons. The views are looked up in onCreate, and the nested Builder then fills them in through
 * chained calls. The Builder calls create() first, so the lateinit view fields are bound before
 * any setter touches them. Each button handler runs the caller's callback and then dismisses the
 * dialog. show() adjusts the body's layout, displays the window, and once the buttons are laid
 * out, switches to the stacked secondary button if any label wraps.
 */
package com.evnelio.common.views

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spanned
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.evnelio.common.CommonInitializer
import com.evnelio.common.R
import com.evnelio.common.utils.Utils

class SEDialog(context: Context) : Dialog(context) {

    private lateinit var headerIM: ImageView
    private lateinit var titleTV: TextView
    private lateinit var bodyTV: TextView
    private lateinit var secondaryB: Button
    private lateinit var secondary2B: Button
    private lateinit var primaryB: Button
    private lateinit var showAgainCB: CheckBox

    interface ToggleCallBack {
        fun onToggle(isChecked: Boolean)
    }

    interface ButtonCallback {
        fun onClick(dialog: SEDialog)
    }

    interface DialogCancelCallback {
        fun onCancel(dialog: SEDialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // The layout is chosen from the application's package name, so both layouts must provide
        // every id looked up below.
        if (CommonInitializer.getInstance().getApplicationContext().packageName == "com.evnelio.homeowner"){
            setContentView(R.layout.myse_dialog_base_layout)
        } else {
            setContentView(R.layout.dialog_base_layout)
        }
        // A transparent window background leaves the layout's own views to draw everything
        // visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.attributes?.windowAnimations = R.style.scaleAlphaAnimation
        headerIM = findViewById(R.id.im_header)
        titleTV = findViewById(R.id.tv_terms_and_conditions_title)
        bodyTV = findViewById(R.id.tv_body)
        showAgainCB = findViewById(R.id.cb_show_again)
        secondaryB = findViewById(R.id.b_secondary)
        secondary2B = findViewById(R.id.b_secondary_2)
        primaryB = findViewById(R.id.b_primary)

        // These are only defaults: onCreate runs from the Builder's init, before any setter, so
        // later cancelable, canceledOnTouchOutside or onCancel calls override them.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // The current attributes are copied first so that only the width changes, set to 80% of
        // the screen width, e.g. 1080 gives 864.
        val params = WindowManager.LayoutParams()
        params.copyFrom(window?.attributes)
        params.width = (Utils.getScreenWidthSize(context) * .8).toInt()

        window?.attributes = params
    }

    class Builder(context: Context) {
        private val dialog: SEDialog = SEDialog(context)

        init {
            // Calling create() here runs onCreate at once; without it, the first setter would read
            // an uninitialized lateinit view and throw.
            dialog.create()
        }

        fun cancelable(cancelable: Boolean): Builder {
            dialog.setCancelable(cancelable)
            return this
        }

        fun canceledOnTouchOutside(cancelable: Boolean): Builder {
            dialog.setCanceledOnTouchOutside(cancelable)
            return this
        }

        fun header(@DrawableRes resource: Int): Builder {
            val view = dialog.headerIM
            view.visibility = View.VISIBLE
            view.setImageResource(resource)
            return this
        }

        fun header(resource: Bitmap): Builder {
            val view = dialog.headerIM
            view.visibility = View.VISIBLE
            view.setImageBitmap(resource)
            return this
        }

        fun title(title: String): Builder {
            val tv = dialog.titleTV
            tv.visibility = View.VISIBLE
            tv.text = title
            return this
        }

        fun title(title: Spanned): Builder {
            val tv = dialog.titleTV
            tv.visibility = View.VISIBLE
            tv.text = title
            return this
        }

        fun body(body: String): Builder {
            dialog.bodyTV.text = body
            return this
        }

        fun body(body: Spanned): Builder {
            dialog.bodyTV.text = body
            return this
        }

        fun checkBoxPrompt(
            text: String,
            isCheckedDefaultValue: Boolean = false
        ): Builder {
            val checkBox = dialog.showAgainCB
            // Empty text hides the checkbox, and isChecked() then reports false whatever its
            // checked state.
            if (text.isNotEmpty()) {
                checkBox.visibility = View.VISIBLE
                checkBox.text = text
                checkBox.isChecked = isCheckedDefaultValue
            } else checkBox.visibility = View.GONE
            return this
        }

        fun checkBoxPrompt(
            text: Spanned,
            isCheckedDefaultValue: Boolean = false
        ): Builder {
            val checkBox = dialog.showAgainCB
            if (text.isNotEmpty()) {
                checkBox.visibility = View.VISIBLE
                checkBox.text = text
                checkBox.isChecked = isCheckedDefaultValue
            } else checkBox.visibility = View.GONE
            return this
        }

        fun primaryText(primary: String): Builder {
            dialog.primaryB.text = primary
            return this
        }

        fun primaryText(primary: Spanned): Builder {
            dialog.primaryB.text = primary
            return this
        }

        /**
         * Both secondary buttons get the same label, so the swap in show() needs no relabeling.
         * Only secondaryB is made visible here, and secondary2B stays as the layout leaves it
         * until show() decides.
         */
        fun secondaryText(secondary: String): Builder {
            dialog.secondaryB.visibility = View.VISIBLE
            dialog.secondaryB.text = secondary
            dialog.secondary2B.text = secondary
            return this
        }

        fun secondaryText(secondary: Spanned): Builder {
            dialog.secondaryB.visibility = View.VISIBLE
            dialog.secondaryB.text = secondary
            dialog.secondary2B.text = secondary
            return this
        }

        /**
         * A click listener, not a checked-change listener, so setting isChecked in checkBoxPrompt
         * does not fire the callback; only user taps do.
         */
        fun onToggleCheckBox(toggleCallBack: ToggleCallBack): Builder {
            val view =dialog.showAgainCB
            view.setOnClickListener {
                toggleCallBack.onToggle(view.isChecked)
            }
            return this
        }

        /**
         * The callback gets the dialog while it is still showing, and dismissal follows whether or
         * not the callback changes anything.
         */
        fun onPrimary(primaryCallback: ButtonCallback): Builder {
            dialog.primaryB.setOnClickListener {
                primaryCallback.onClick(dialog)
                dialog.dismiss()
            }
            return this
        }

        /**
         * Both secondary buttons share this handler, so whichever one show() leaves visible
         * behaves the same.
         */
        fun onSecondary(secondaryCallback: ButtonCallback): Builder {
            dialog.secondaryB.setOnClickListener {
                secondaryCallback.onClick(dialog)
                dialog.dismiss()
            }
            dialog.secondary2B.setOnClickListener {
                secondaryCallback.onClick(dialog)
                dialog.dismiss()
            }
            return this
        }

        /**
         * Registering a cancel callback also turns on back-button and outside-touch cancelling; a
         * later cancelable(false) call turns the first off again.
         */
        fun onCancel(cancelCallback: DialogCancelCallback): Builder {

            dialog.setOnCancelListener {
                cancelCallback.onCancel(dialog)
            }
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            return this
        }

        fun show(): SEDialog {
            // With no title but a body, the body gets padding_xxlarge margins on the top and sides
            // (bottom 0) so it fills the title's place. A title set to "" counts as no title.
            if (dialog.titleTV.text.isEmpty() && dialog.bodyTV.text.isNotEmpty()) {
                val params =
                    dialog.bodyTV.layoutParams as ConstraintLayout.LayoutParams
                val margin = dialog.context.resources.getDimension(R.dimen.padding_xxlarge).toInt()
                params.setMargins(margin, margin, margin, 0)
                dialog.bodyTV.layoutParams = params
            }
            // An empty body is removed from layout entirely rather than leaving blank space.
            if (dialog.bodyTV.text.isEmpty())
                dialog.bodyTV.visibility = View.GONE

            dialog.show()
            // The nested posts run after the dialog has been laid out, so lineCount reflects the
            // real button widths; before layout it is 0 and no label would ever count as wrapped.
            dialog.primaryB.post {
                dialog.secondaryB.post {
                    // When a label wraps, switch to the stacked secondary button
                    if (dialog.primaryB.lineCount > 1 || dialog.secondaryB.lineCount > 1) {
                        dialog.secondaryB.visibility = View.GONE
                        dialog.secondary2B.visibility = View.VISIBLE
                    }
                }
            }
            return dialog
        }
    }

    /**
     * Returns false whenever the checkbox is hidden, so callers can read it after dismissal
     * without checking whether a prompt was set.
     */
    fun isChecked(): Boolean = showAgainCB.isVisible && showAgainCB.isChecked
}
