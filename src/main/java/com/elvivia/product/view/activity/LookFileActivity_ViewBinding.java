package com.elvivia.product.view.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvivia.product.R;

/**
 * Clears the view fields on unbind so the activity no longer holds its views after the bind is
 * released.
 */
public class LookFileActivity_ViewBinding implements Unbinder {
  private LookFileActivity target;

  public LookFileActivity_ViewBinding(LookFileActivity target) {
    // Binds against the window's decor view, so li_root must be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public LookFileActivity_ViewBinding(LookFileActivity target, View source) {
    this.target = target;

    target.liRoot = Utils.findRequiredViewAsType(source, R.id.li_root, "field 'liRoot'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LookFileActivity target = this.target;
    // Unbinding twice fails fast; the target is nulled first so a second call always reaches this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liRoot = null;
  }
}
