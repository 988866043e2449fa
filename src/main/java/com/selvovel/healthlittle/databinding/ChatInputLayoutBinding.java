/*
 * Binds the chat_input_layout tree, which holds an EditText, a Button, two ImageView-based or
 * container controls, a ViewPager2, a RecyclerView, ten tab TextViews and several container
 * layouts. inflate builds the tree, and bind resolves all twenty-nine child views in one pass,
 * failing on the first absent one. As a result, a binding returned by bind never holds a null
 * field. Callers read the public fields directly; the binding adds no behavior beyond holding the
 * references and the root.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.selvovel.healthlittle.R;

public final class ChatInputLayoutBinding implements ViewBinding {
  /**
   * The cast in bind fixes this type. A layout whose root is not a LinearLayout fails with
   * ClassCastException, but only after all lookups have succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are public and final: code using the binding reads them directly, and they cannot be
   * reassigned to other views after bind.
   */
  @NonNull
  public final EditText chatMessageInput;

  @NonNull
  public final Button chatVoiceInput;

  @NonNull
  public final TextView empty;

  @NonNull
  public final LinearLayout excerptCancel;

  @NonNull
  public final LinearLayout excerptLl;

  @NonNull
  public final TextView excerptTv;

  @NonNull
  public final LinearLayout flSwitch;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout moreBtn;

  @NonNull
  public final RelativeLayout moreGroups;

  @NonNull
  public final RelativeLayout pagers;

  @NonNull
  public final RelativeLayout rlAdd;

  @NonNull
  public final RelativeLayout rlMag;

  @NonNull
  public final TextView sendBtn;

  @NonNull
  public final RelativeLayout shortWords;

  @NonNull
  public final TextView tab1;

  /**
   * Members follow the string order of their names, so tab10 sits between tab1 and tab2. Code that
   * indexes tabs by number must not rely on declaration order.
   */
  @NonNull
  public final TextView tab10;

  @NonNull
  public final TextView tab2;

  @NonNull
  public final TextView tab3;

  @NonNull
  public final TextView tab4;

  @NonNull
  public final TextView tab5;

  @NonNull
  public final TextView tab6;

  @NonNull
  public final TextView tab7;

  @NonNull
  public final TextView tab8;

  @NonNull
  public final TextView tab9;

  @NonNull
  public final ViewPager2 viewpager2;

  @NonNull
  public final ImageView voiceInputSwitch;

  @NonNull
  public final RecyclerView wordsRc;

  private ChatInputLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText chatMessageInput,
      @NonNull Button chatVoiceInput, @NonNull TextView empty, @NonNull LinearLayout excerptCancel,
      @NonNull LinearLayout excerptLl, @NonNull TextView excerptTv, @NonNull LinearLayout flSwitch,
      @NonNull LinearLayout ll1, @NonNull LinearLayout ll2, @NonNull LinearLayout moreBtn,
      @NonNull RelativeLayout moreGroups, @NonNull RelativeLayout pagers,
      @NonNull RelativeLayout rlAdd, @NonNull RelativeLayout rlMag, @NonNull TextView sendBtn,
      @NonNull RelativeLayout shortWords, @NonNull TextView tab1, @NonNull TextView tab10,
      @NonNull TextView tab2, @NonNull TextView tab3, @NonNull TextView tab4,
      @NonNull TextView tab5, @NonNull TextView tab6, @NonNull TextView tab7,
      @NonNull TextView tab8, @NonNull TextView tab9, @NonNull ViewPager2 viewpager2,
      @NonNull ImageView voiceInputSwitch, @NonNull RecyclerView wordsRc) {
    this.rootView = rootView;
    this.chatMessageInput = chatMessageInput;
    this.chatVoiceInput = chatVoiceInput;
    this.empty = empty;
    this.excerptCancel = excerptCancel;
    this.excerptLl = excerptLl;
    this.excerptTv = excerptTv;
    this.flSwitch = flSwitch;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.moreBtn = moreBtn;
    this.moreGroups = moreGroups;
    this.pagers = pagers;
    this.rlAdd = rlAdd;
    this.rlMag = rlMag;
    this.sendBtn = sendBtn;
    this.shortWords = shortWords;
    this.tab1 = tab1;
    this.tab10 = tab10;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.tab4 = tab4;
    this.tab5 = tab5;
    this.tab6 = tab6;
    this.tab7 = tab7;
    this.tab8 = tab8;
    this.tab9 = tab9;
    this.viewpager2 = viewpager2;
    this.voiceInputSwitch = voiceInputSwitch;
    this.wordsRc = wordsRc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach. The root then has no parent-derived
    // layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root. Attaching through inflate would
    // return parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.chat_input_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent despite the
      // @Nullable annotation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatInputLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this block to the throw below. A successful pass returns
    // from inside the block, so the code after it runs only on failure.
    missingId: {
      // Assigning id before each lookup is what lets the error path report the specific view. For
      // example, if ll2 is absent, id is R.id.ll2 when the break occurs.
      id = R.id.chat_message_input;
      // The search covers only the views below rootView, not rootView itself. The result is typed
      // by the target variable, so a view with this id but another class fails with
      // ClassCastException rather than yielding null.
      EditText chatMessageInput = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageInput == null) {
        break missingId;
      }

      id = R.id.chat_voice_input;
      Button chatVoiceInput = ViewBindings.findChildViewById(rootView, id);
      if (chatVoiceInput == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.excerpt_cancel;
      LinearLayout excerptCancel = ViewBindings.findChildViewById(rootView, id);
      if (excerptCancel == null) {
        break missingId;
      }

      id = R.id.excerpt_ll;
      LinearLayout excerptLl = ViewBindings.findChildViewById(rootView, id);
      if (excerptLl == null) {
        break missingId;
      }

      id = R.id.excerpt_tv;
      TextView excerptTv = ViewBindings.findChildViewById(rootView, id);
      if (excerptTv == null) {
        break missingId;
      }

      id = R.id.fl_switch;
      LinearLayout flSwitch = ViewBindings.findChildViewById(rootView, id);
      if (flSwitch == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.more_btn;
      LinearLayout moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.more_groups;
      RelativeLayout moreGroups = ViewBindings.findChildViewById(rootView, id);
      if (moreGroups == null) {
        break missingId;
      }

      id = R.id.pagers;
      RelativeLayout pagers = ViewBindings.findChildViewById(rootView, id);
      if (pagers == null) {
        break missingId;
      }

      id = R.id.rl_add;
      RelativeLayout rlAdd = ViewBindings.findChildViewById(rootView, id);
      if (rlAdd == null) {
        break missingId;
      }

      id = R.id.rl_mag;
      RelativeLayout rlMag = ViewBindings.findChildViewById(rootView, id);
      if (rlMag == null) {
        break missingId;
      }

      id = R.id.send_btn;
      TextView sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.short_words;
      RelativeLayout shortWords = ViewBindings.findChildViewById(rootView, id);
      if (shortWords == null) {
        break missingId;
      }

      id = R.id.tab1;
      TextView tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      // Checked before tab2 because of the same name order, so if tab2 and tab10 are both missing,
      // the message names tab10.
      id = R.id.tab10;
      TextView tab10 = ViewBindings.findChildViewById(rootView, id);
      if (tab10 == null) {
        break missingId;
      }

      id = R.id.tab2;
      TextView tab2 = ViewBindings.findChildViewById(rootView, id);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.tab3;
      TextView tab3 = ViewBindings.findChildViewById(rootView, id);
      if (tab3 == null) {
        break missingId;
      }

      id = R.id.tab4;
      TextView tab4 = ViewBindings.findChildViewById(rootView, id);
      if (tab4 == null) {
        break missingId;
      }

      id = R.id.tab5;
      TextView tab5 = ViewBindings.findChildViewById(rootView, id);
      if (tab5 == null) {
        break missingId;
      }

      id = R.id.tab6;
      TextView tab6 = ViewBindings.findChildViewById(rootView, id);
      if (tab6 == null) {
        break missingId;
      }

      id = R.id.tab7;
      TextView tab7 = ViewBindings.findChildViewById(rootView, id);
      if (tab7 == null) {
        break missingId;
      }

      id = R.id.tab8;
      TextView tab8 = ViewBindings.findChildViewById(rootView, id);
      if (tab8 == null) {
        break missingId;
      }

      id = R.id.tab9;
      TextView tab9 = ViewBindings.findChildViewById(rootView, id);
      if (tab9 == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      ViewPager2 viewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewpager2 == null) {
        break missingId;
      }

      id = R.id.voice_input_switch;
      ImageView voiceInputSwitch = ViewBindings.findChildViewById(rootView, id);
      if (voiceInputSwitch == null) {
        break missingId;
      }

      id = R.id.words_rc;
      RecyclerView wordsRc = ViewBindings.findChildViewById(rootView, id);
      if (wordsRc == null) {
        break missingId;
      }

      // All twenty-nine views are passed in the constructor's parameter order, which must stay in
      // step with the field list. The positional arguments still compile if two views of the same
      // type are swapped, such as tab1 and tab10.
      return new ChatInputLayoutBinding((LinearLayout) rootView, chatMessageInput, chatVoiceInput,
          empty, excerptCancel, excerptLl, excerptTv, flSwitch, ll1, ll2, moreBtn, moreGroups,
          pagers, rlAdd, rlMag, sendBtn, shortWords, tab1, tab10, tab2, tab3, tab4, tab5, tab6,
          tab7, tab8, tab9, viewpager2, voiceInputSwitch, wordsRc);
    }
    // Only the first missing id is reported. The message is "Missing required view with ID: "
    // followed by the package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never need to null-check the binding they
    // receive.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
