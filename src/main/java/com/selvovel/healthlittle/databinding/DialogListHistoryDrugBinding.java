/*
 * Binds the dialog_list_history_drug layout to a closing LinearLayout, a RelativeLayout container,
 * a RecyclerView and a SmartRefreshLayout under a RelativeLayout root. Both inflate overloads
 * build the tree and pass it to bind. bind looks up close, empty, rc and refreshLayout in that
 * order, and ends with a NullPointerException naming the first id it cannot find. The binding
 * keeps direct references to these views, so it stays valid only for as long as the tree it was
 * made from is in use.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class DialogListHistoryDrugBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * close is typed as a LinearLayout, not a text view, so the layout must give this id to a
   * LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout close;

  @NonNull
  public final RelativeLayout empty;

  @NonNull
  public final RecyclerView rc;

  /**
   * This field's type comes from the SmartRefresh library, and its id name keeps camel case,
   * unlike the snake-case ids around it.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private DialogListHistoryDrugBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout close, @NonNull RelativeLayout empty, @NonNull RecyclerView rc,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.close = close;
    this.empty = empty;
    this.rc = rc;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListHistoryDrugBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout attributes are not applied as layout params during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListHistoryDrugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when attachToParent is true; a null
    // parent on that path throws at addView.
    View root = inflater.inflate(R.layout.dialog_list_history_drug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListHistoryDrugBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.close;
      LinearLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.empty;
      RelativeLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.rc;
      RecyclerView rc = ViewBindings.findChildViewById(rootView, id);
      if (rc == null) {
        break missingId;
      }

      // This id is looked up last, so it is reported only when close, empty and rc were all found.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, and a different root type throws
      // ClassCastException instead of the missing-view exception.
      return new DialogListHistoryDrugBinding((RelativeLayout) rootView, close, empty, rc,
          refreshLayout);
    }
    // id still holds the id that failed; for example, a layout lacking rc reports rc, and
    // refreshLayout is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
