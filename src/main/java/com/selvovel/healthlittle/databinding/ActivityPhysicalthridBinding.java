/*
 * Wraps the activity_physicalthrid layout's views in typed fields, so callers can reach each view
 * without their own findViewById calls. Both inflate methods end in bind, and bind can also be
 * called directly on a view that is already inflated. bind looks up twelve child views by ID in a
 * fixed order and builds the binding only when every one is present. Otherwise it throws, naming
 * the first ID it could not find. The root is exposed only through getRoot, and the child fields
 * are final once built.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

public final class ActivityPhysicalthridBinding implements ViewBinding
{
    private final LinearLayout rootView;
    public final EditText etPayPrice;
    public final RelativeLayout fir;
    public final ImageView imPay;
    public final ImageView imUnpay;
    public final RelativeLayout rlAllowed;
    public final RelativeLayout rlPay;
    public final RelativeLayout rlUnpay;
    public final TitleBarLayout titleBar;
    public final TextView ttt;
    public final TextView tvAllowed;
    public final TextView tvSubmit;
    public final TextView tvTips;
    
    /**
     * Private, so every instance comes from bind, which only calls it after all twelve views were
     * found non-null. Arguments are positional and several share a type, so swapping two of them
     * still compiles but binds the wrong views.
     */
    private ActivityPhysicalthridBinding(final LinearLayout rootView, final EditText etPayPrice, final RelativeLayout fir, final ImageView imPay, final ImageView imUnpay, final RelativeLayout rlAllowed, final RelativeLayout rlPay, final RelativeLayout rlUnpay, final TitleBarLayout titleBar, final TextView ttt, final TextView tvAllowed, final TextView tvSubmit, final TextView tvTips) {
        this.rootView = rootView;
        this.etPayPrice = etPayPrice;
        this.fir = fir;
        this.imPay = imPay;
        this.imUnpay = imUnpay;
        this.rlAllowed = rlAllowed;
        this.rlPay = rlPay;
        this.rlUnpay = rlUnpay;
        this.titleBar = titleBar;
        this.ttt = ttt;
        this.tvAllowed = tvAllowed;
        this.tvSubmit = tvSubmit;
        this.tvTips = tvTips;
    }
    
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
    
    /**
     * Passes no parent, so the root's layout params have no parent to be generated from, and
     * attaching the view is left to the caller.
     */
    public static ActivityPhysicalthridBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    /**
     * viewGroup may be null only when attachToParent is false, because addView is called on it
     * directly.
     */
    public static ActivityPhysicalthridBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // attachToRoot stays false even when attaching is requested. The parent then only supplies
        // layout params, and inflate returns the layout's own root instead of the parent, which is
        // the view bind must search.
        final View inflate = layoutInflater.inflate(R.layout.activity_physicalthrid, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    /**
     * Each lookup sits inside the previous one's null check, so the first absent view drops
     * straight to the throw at the end. A view that has the right ID but another class raises
     * ClassCastException where it is assigned.
     */
    public static ActivityPhysicalthridBinding bind(final View view) {
        // id is reassigned before every lookup, so at the throw it holds the ID that failed. For
        // example, if et_pay_price and fir are found but im_pay is absent, the message names
        // im_pay, and nothing after it is looked up.
        int id = R.id.et_pay_price;
        final EditText editText = ViewBindings.findChildViewById(view, id);
        if (editText != null) {
            id = R.id.fir;
            final RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, id);
            if (relativeLayout != null) {
                id = R.id.im_pay;
                final ImageView imageView = ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.im_unpay;
                    final ImageView imageView2 = ViewBindings.findChildViewById(view, id);
                    if (imageView2 != null) {
                        id = R.id.rl_allowed;
                        final RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(view, id);
                        if (relativeLayout2 != null) {
                            id = R.id.rl_pay;
                            final RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(view, id);
                            if (relativeLayout3 != null) {
                                id = R.id.rl_unpay;
                                final RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(view, id);
                                if (relativeLayout4 != null) {
                                    id = R.id.title_bar;
                                    final TitleBarLayout titleBarLayout = ViewBindings.findChildViewById(view, id);
                                    if (titleBarLayout != null) {
                                        id = R.id.ttt;
                                        final TextView textView = ViewBindings.findChildViewById(view, id);
                                        if (textView != null) {
                                            id = R.id.tv_allowed;
                                            final TextView textView2 = ViewBindings.findChildViewById(view, id);
                                            if (textView2 != null) {
                                                id = R.id.tv_submit;
                                                final TextView textView3 = ViewBindings.findChildViewById(view, id);
                                                if (textView3 != null) {
                                                    id = R.id.tv_tips;
                                                    final TextView textView4 = ViewBindings.findChildViewById(view, id);
                                                    if (textView4 != null) {
                                                        // The root itself is cast to LinearLayout, so a root
                                                        // of any other type throws ClassCastException even
                                                        // after all twelve lookups succeeded.
                                                        return new ActivityPhysicalthridBinding((LinearLayout)view, editText, relativeLayout, imageView, imageView2, relativeLayout2, relativeLayout3, relativeLayout4, titleBarLayout, textView, textView2, textView3, textView4);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int ID into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
