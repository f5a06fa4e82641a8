package com.elvivia.product;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvivia.product.widget.NoSlideViewPager;

/**
 * Binds MainActivity's view fields by id. Every view is required, so a missing id or a wrong type
 * fails at bind time.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root for finding the views.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.nvpContent = Utils.findRequiredViewAsType(source, R.id.nvp_content, "field 'nvpContent'", NoSlideViewPager.class);
    target.rbHomePage = Utils.findRequiredViewAsType(source, R.id.rb_home_page, "field 'rbHomePage'", RadioButton.class);
    target.rbAddressBook = Utils.findRequiredViewAsType(source, R.id.rb_address_book, "field 'rbAddressBook'", RadioButton.class);
    target.rbMessage = Utils.findRequiredViewAsType(source, R.id.rb_message, "field 'rbMessage'", RadioButton.class);
    target.rgContent = Utils.findRequiredViewAsType(source, R.id.rg_content, "field 'rgContent'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Calling unbind twice throws. Clearing target first makes the second call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nvpContent = null;
    target.rbHomePage = null;
    target.rbAddressBook = null;
    target.rbMessage = null;
    target.rgContent = null;
  }
}
