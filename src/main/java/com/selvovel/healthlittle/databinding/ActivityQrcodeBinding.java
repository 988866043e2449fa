/*
 * Binds the activity_qrcode layout. The two inflate methods inflate it and pass the result to
 * bind, and bind also accepts a view that is already inflated. bind looks up thirty-five child
 * views by ID, one after another, and constructs the binding only when all of them are present.
 * The first absent ID ends the chain with a NullPointerException that names it. Ten fields have a
 * counterpart whose name ends in Two, and every field is final and set once by the private
 * constructor.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class ActivityQrcodeBinding implements ViewBinding
{
    /**
     * Holds the view passed to bind under its cast type, so getRoot can return a LinearLayout
     * without a further cast.
     */
    private final LinearLayout rootView;
    public final TextView count;
    public final TextView dcorNum;
    public final TextView dcorTips;
    /**
     * First of the ten Two fields. Each has the same type as the unsuffixed field of the same
     * stem, and bind looks up each one immediately after that counterpart, using an ID with a _two
     * suffix.
     */
    public final TextView dcorTipsTwo;
    public final TextView head;
    public final ImageView ivImg;
    public final ImageView ivImgTwo;
    public final ImageView ivZxing;
    public final ImageView ivZxingTwo;
    public final LinearLayout llText;
    public final LinearLayout llTextTwo;
    public final TextView pushs;
    public final TextView pushsTwo;
    public final RelativeLayout rlCount;
    public final RelativeLayout rlFinish;
    public final RelativeLayout rlSave;
    public final RelativeLayout rlShare;
    public final RelativeLayout rlZxing;
    public final RelativeLayout rlZxingTwo;
    public final RelativeLayout saveAl;
    public final RelativeLayout saveAlTwo;
    /**
     * The numbered tab fields come in sets of three, one LinearLayout, one ImageView and one
     * TextView, for suffix 1 and suffix 2. tabTop is a separate LinearLayout looked up between the
     * image and text pairs.
     */
    public final LinearLayout tab1;
    public final LinearLayout tab2;
    public final ImageView tabIv1;
    public final ImageView tabIv2;
    public final LinearLayout tabTop;
    public final TextView tabTv1;
    public final TextView tabTv2;
    public final TextView tvName;
    public final TextView tvNameTwo;
    public final TextView tvPosition;
    public final TextView tvPositionTwo;
    public final TextView tvRight;
    public final TextView tvWorkUnit;
    public final TextView tvWorkUnitTwo;
    
    /**
     * Parameter order equals field declaration order, which is also the lookup order in bind. With
     * 35 positional arguments and long runs of the same type, a swapped pair compiles silently and
     * binds the wrong views.
     */
    private ActivityQrcodeBinding(final LinearLayout rootView, final TextView count, final TextView dcorNum, final TextView dcorTips, final TextView dcorTipsTwo, final TextView head, final ImageView ivImg, final ImageView ivImgTwo, final ImageView ivZxing, final ImageView ivZxingTwo, final LinearLayout llText, final LinearLayout llTextTwo, final TextView pushs, final TextView pushsTwo, final RelativeLayout rlCount, final RelativeLayout rlFinish, final RelativeLayout rlSave, final RelativeLayout rlShare, final RelativeLayout rlZxing, final RelativeLayout rlZxingTwo, final RelativeLayout saveAl, final RelativeLayout saveAlTwo, final LinearLayout tab1, final LinearLayout tab2, final ImageView tabIv1, final ImageView tabIv2, final LinearLayout tabTop, final TextView tabTv1, final TextView tabTv2, final TextView tvName, final TextView tvNameTwo, final TextView tvPosition, final TextView tvPositionTwo, final TextView tvRight, final TextView tvWorkUnit, final TextView tvWorkUnitTwo) {
        this.rootView = rootView;
        this.count = count;
        this.dcorNum = dcorNum;
        this.dcorTips = dcorTips;
        this.dcorTipsTwo = dcorTipsTwo;
        this.head = head;
        this.ivImg = ivImg;
        this.ivImgTwo = ivImgTwo;
        this.ivZxing = ivZxing;
        this.ivZxingTwo = ivZxingTwo;
        this.llText = llText;
        this.llTextTwo = llTextTwo;
        this.pushs = pushs;
        this.pushsTwo = pushsTwo;
        this.rlCount = rlCount;
        this.rlFinish = rlFinish;
        this.rlSave = rlSave;
        this.rlShare = rlShare;
        this.rlZxing = rlZxing;
        this.rlZxingTwo = rlZxingTwo;
        this.saveAl = saveAl;
        this.saveAlTwo = saveAlTwo;
        this.tab1 = tab1;
        this.tab2 = tab2;
        this.tabIv1 = tabIv1;
        this.tabIv2 = tabIv2;
        this.tabTop = tabTop;
        this.tabTv1 = tabTv1;
        this.tabTv2 = tabTv2;
        this.tvName = tvName;
        this.tvNameTwo = tvNameTwo;
        this.tvPosition = tvPosition;
        this.tvPositionTwo = tvPositionTwo;
        this.tvRight = tvRight;
        this.tvWorkUnit = tvWorkUnit;
        this.tvWorkUnitTwo = tvWorkUnitTwo;
    }
    
    /**
     * Covariant override of the ViewBinding method, so callers get the concrete LinearLayout type.
     */
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
    
    /**
     * Inflates with no parent, so no layout params are generated from one and the view is left
     * detached for the caller.
     */
    public static ActivityQrcodeBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    /**
     * When attachToParent is true, viewGroup must be non-null because addView is called on it
     * without a check.
     */
    public static ActivityQrcodeBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // attachToRoot is false even when attaching is wanted. This way inflate returns the layout
        // root rather than the parent, and the parent is used only for layout params.
        final View inflate = layoutInflater.inflate(R.layout.activity_qrcode, viewGroup, false);
        if (attachToParent) {
            // Added before binding, so the returned binding's root is already a child of
            // viewGroup.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    /**
     * Thirty-five nested null checks, one per view. Only the innermost branch returns, and every
     * failing check falls through to the single throw at the end. A view whose ID matches but
     * whose class differs throws ClassCastException at its assignment instead.
     */
    public static ActivityQrcodeBinding bind(final View view) {
        // id always holds the ID of the latest lookup, so the throw reports the one that failed.
        // For example, if ll_text is absent, the nine lookups before it succeed and the message
        // names ll_text.
        int id = R.id.count;
        final TextView textView = ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.dcor_num;
            // The locals are numbered per type in lookup order, not by field. textView2 here is
            // dcor_num, and textView5 below is head.
            final TextView textView2 = ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = R.id.dcor_tips;
                final TextView textView3 = ViewBindings.findChildViewById(view, id);
                if (textView3 != null) {
                    id = R.id.dcor_tips_two;
                    final TextView textView4 = ViewBindings.findChildViewById(view, id);
                    if (textView4 != null) {
                        id = R.id.head;
                        // head ends the first run of five TextViews (textView to textView5). The
                        // next TextView local, textView6, belongs to pushs.
                        final TextView textView5 = ViewBindings.findChildViewById(view, id);
                        if (textView5 != null) {
                            id = R.id.iv_img;
                            // imageView to imageView4 are iv_img, iv_img_two, iv_zxing and
                            // iv_zxing_two, in that order. imageView5 and imageView6 are the tab
                            // images further down.
                            final ImageView imageView = ViewBindings.findChildViewById(view, id);
                            if (imageView != null) {
                                id = R.id.iv_img_two;
                                final ImageView imageView2 = ViewBindings.findChildViewById(view, id);
                                if (imageView2 != null) {
                                    id = R.id.iv_zxing;
                                    final ImageView imageView3 = ViewBindings.findChildViewById(view, id);
                                    if (imageView3 != null) {
                                        id = R.id.iv_zxing_two;
                                        final ImageView imageView4 = ViewBindings.findChildViewById(view, id);
                                        if (imageView4 != null) {
                                            id = R.id.ll_text;
                                            // linearLayout and linearLayout2 are ll_text and
                                            // ll_text_two. linearLayout3 to linearLayout5 are
                                            // tab1, tab2 and tab_top.
                                            final LinearLayout linearLayout = ViewBindings.findChildViewById(view, id);
                                            if (linearLayout != null) {
                                                id = R.id.ll_text_two;
                                                final LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, id);
                                                if (linearLayout2 != null) {
                                                    id = R.id.pushs;
                                                    // textView6 and textView7 hold pushs and pushs_two.
                                                    final TextView textView6 = ViewBindings.findChildViewById(view, id);
                                                    if (textView6 != null) {
                                                        id = R.id.pushs_two;
                                                        final TextView textView7 = ViewBindings.findChildViewById(view, id);
                                                        if (textView7 != null) {
                                                            id = R.id.rl_count;
                                                            // relativeLayout through relativeLayout8 hold
                                                            // rl_count, rl_finish, rl_save, rl_share, rl_zxing,
                                                            // rl_zxing_two, save_al and save_al_two, which are
                                                            // all eight RelativeLayouts of this binding.
                                                            final RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, id);
                                                            if (relativeLayout != null) {
                                                                id = R.id.rl_finish;
                                                                final RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(view, id);
                                                                if (relativeLayout2 != null) {
                                                                    id = R.id.rl_save;
                                                                    final RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(view, id);
                                                                    if (relativeLayout3 != null) {
                                                                        id = R.id.rl_share;
                                                                        final RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(view, id);
                                                                        if (relativeLayout4 != null) {
                                                                            id = R.id.rl_zxing;
                                                                            // Order decides which ID is reported when several
                                                                            // are absent. If both rl_zxing and tv_right are
                                                                            // absent, the message names rl_zxing, because
                                                                            // tv_right is never looked up.
                                                                            final RelativeLayout relativeLayout5 = ViewBindings.findChildViewById(view, id);
                                                                            if (relativeLayout5 != null) {
                                                                                id = R.id.rl_zxing_two;
                                                                                final RelativeLayout relativeLayout6 = ViewBindings.findChildViewById(view, id);
                                                                                if (relativeLayout6 != null) {
                                                                                    id = R.id.save_al;
                                                                                    final RelativeLayout relativeLayout7 = ViewBindings.findChildViewById(view, id);
                                                                                    if (relativeLayout7 != null) {
                                                                                        id = R.id.save_al_two;
                                                                                        final RelativeLayout relativeLayout8 = ViewBindings.findChildViewById(view, id);
                                                                                        if (relativeLayout8 != null) {
                                                                                            id = R.id.tab1;
                                                                                            // The two tab containers are looked up before their
                                                                                            // images and texts. An absent tab1 is therefore
                                                                                            // reported even if tab_iv1 or tab_tv1 is absent too.
                                                                                            final LinearLayout linearLayout3 = ViewBindings.findChildViewById(view, id);
                                                                                            if (linearLayout3 != null) {
                                                                                                id = R.id.tab2;
                                                                                                final LinearLayout linearLayout4 = ViewBindings.findChildViewById(view, id);
                                                                                                if (linearLayout4 != null) {
                                                                                                    id = R.id.tab_iv1;
                                                                                                    final ImageView imageView5 = ViewBindings.findChildViewById(view, id);
                                                                                                    if (imageView5 != null) {
                                                                                                        id = R.id.tab_iv2;
                                                                                                        final ImageView imageView6 = ViewBindings.findChildViewById(view, id);
                                                                                                        if (imageView6 != null) {
                                                                                                            id = R.id.tab_top;
                                                                                                            // tab_top comes between the tab images and the tab
                                                                                                            // texts, although it is not numbered.
                                                                                                            final LinearLayout linearLayout5 = ViewBindings.findChildViewById(view, id);
                                                                                                            if (linearLayout5 != null) {
                                                                                                                id = R.id.tab_tv1;
                                                                                                                // textView8 and textView9 hold tab_tv1 and tab_tv2.
                                                                                                                final TextView textView8 = ViewBindings.findChildViewById(view, id);
                                                                                                                if (textView8 != null) {
                                                                                                                    id = R.id.tab_tv2;
                                                                                                                    final TextView textView9 = ViewBindings.findChildViewById(view, id);
                                                                                                                    if (textView9 != null) {
                                                                                                                        id = R.id.tv_name;
                                                                                                                        // textView10 to textView16 hold tv_name,
                                                                                                                        // tv_name_two, tv_position, tv_position_two,
                                                                                                                        // tv_right, tv_work_unit and tv_work_unit_two.
                                                                                                                        final TextView textView10 = ViewBindings.findChildViewById(view, id);
                                                                                                                        if (textView10 != null) {
                                                                                                                            id = R.id.tv_name_two;
                                                                                                                            final TextView textView11 = ViewBindings.findChildViewById(view, id);
                                                                                                                            if (textView11 != null) {
                                                                                                                                id = R.id.tv_position;
                                                                                                                                final TextView textView12 = ViewBindings.findChildViewById(view, id);
                                                                                                                                if (textView12 != null) {
                                                                                                                                    id = R.id.tv_position_two;
                                                                                                                                    final TextView textView13 = ViewBindings.findChildViewById(view, id);
                                                                                                                                    if (textView13 != null) {
                                                                                                                                        id = R.id.tv_right;
                                                                                                                                        final TextView textView14 = ViewBindings.findChildViewById(view, id);
                                                                                                                                        if (textView14 != null) {
                                                                                                                                            id = R.id.tv_work_unit;
                                                                                                                                            final TextView textView15 = ViewBindings.findChildViewById(view, id);
                                                                                                                                            if (textView15 != null) {
                                                                                                                                                id = R.id.tv_work_unit_two;
                                                                                                                                                // Last of the 35 lookups. Getting past its null
                                                                                                                                                // check means every required view was found.
                                                                                                                                                final TextView textView16 = ViewBindings.findChildViewById(view, id);
                                                                                                                                                if (textView16 != null) {
                                                                                                                                                    // The root cast to LinearLayout throws
                                                                                                                                                    // ClassCastException if the layout's root has
                                                                                                                                                    // another type. The arguments must stay in the
                                                                                                                                                    // constructor's order because many neighbours are
                                                                                                                                                    // TextViews that the compiler cannot tell apart.
                                                                                                                                                    return new ActivityQrcodeBinding((LinearLayout)view, textView, textView2, textView3, textView4, textView5, imageView, imageView2, imageView3, imageView4, linearLayout, linearLayout2, textView6, textView7, relativeLayout, relativeLayout2, relativeLayout3, relativeLayout4, relativeLayout5, relativeLayout6, relativeLayout7, relativeLayout8, linearLayout3, linearLayout4, imageView5, imageView6, linearLayout5, textView8, textView9, textView10, textView11, textView12, textView13, textView14, textView15, textView16);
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
        // getResourceName turns the failing int ID into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
