/*
 * Binds activity_group_text2_send and exposes thirteen child views besides the root. Among them
 * are the RelativeLayouts photo and text, each paired with an ImageView and a view suffixed Show,
 * plus an EditText, a tips text and a title bar. bind looks them up in a fixed order and returns a
 * binding only when every one is found; otherwise it throws, naming the first missing id. inflate
 * feeds bind the freshly inflated root, and since all fields are final, one binding always refers
 * to one view tree.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

public final class ActivityGroupText2SendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText et;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView num;

  /**
   * photoShow is a LinearLayout while textShow is a RelativeLayout. Code that handles the photo
   * and text groups alike must use the matching type for each.
   */
  @NonNull
  public final RelativeLayout photo;

  @NonNull
  public final ImageView photoIv;

  @NonNull
  public final LinearLayout photoShow;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView tag1;

  @NonNull
  public final RelativeLayout text;

  @NonNull
  public final ImageView textIv;

  @NonNull
  public final RelativeLayout textShow;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TitleBarLayout titleBar;

  /**
   * Private, so bind is the only way to build a binding, which keeps all fourteen references
   * non-null.
   */
  private ActivityGroupText2SendBinding(@NonNull LinearLayout rootView, @NonNull EditText et,
      @NonNull ImageView image, @NonNull TextView num, @NonNull RelativeLayout photo,
      @NonNull ImageView photoIv, @NonNull LinearLayout photoShow, @NonNull TextView submit,
      @NonNull TextView tag1, @NonNull RelativeLayout text, @NonNull ImageView textIv,
      @NonNull RelativeLayout textShow, @NonNull TextView tips, @NonNull TitleBarLayout titleBar) {
    this.rootView = rootView;
    this.et = et;
    this.image = image;
    this.num = num;
    this.photo = photo;
    this.photoIv = photoIv;
    this.photoShow = photoShow;
    this.submit = submit;
    this.tag1 = tag1;
    this.text = text;
    this.textIv = textIv;
    this.textShow = textShow;
    this.tips = tips;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupText2SendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is never attached. The caller must add getRoot() to a
    // container or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupText2SendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_group_text2_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupText2SendBinding bind(@NonNull View rootView) {
    int id;
    // Thirteen lookups run in sequence, and the first null breaks out. For a layout lacking both
    // photo_iv and tips, only photo_iv is reported.
    missingId: {
      id = R.id.et;
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.photo;
      RelativeLayout photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.photo_iv;
      ImageView photoIv = ViewBindings.findChildViewById(rootView, id);
      if (photoIv == null) {
        break missingId;
      }

      id = R.id.photo_show;
      LinearLayout photoShow = ViewBindings.findChildViewById(rootView, id);
      if (photoShow == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tag1;
      TextView tag1 = ViewBindings.findChildViewById(rootView, id);
      if (tag1 == null) {
        break missingId;
      }

      id = R.id.text;
      RelativeLayout text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_iv;
      ImageView textIv = ViewBindings.findChildViewById(rootView, id);
      if (textIv == null) {
        break missingId;
      }

      id = R.id.text_show;
      RelativeLayout textShow = ViewBindings.findChildViewById(rootView, id);
      if (textShow == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityGroupText2SendBinding((LinearLayout) rootView, et, image, num, photo,
          photoIv, photoShow, submit, tag1, text, textIv, textShow, tips, titleBar);
    }
    // getResourceName formats the id as package:type/entry. The message therefore gives the
    // resource name of the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
