package com.elvivia.product.view.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvivia.product.R;

/**
 * Binds the six category images into HomeFragment and clears them on unbind.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the view is absent or of another type, so every id must be
    // in fragment_home.
    target.imageMultiRotor = Utils.findRequiredViewAsType(source, R.id.image_multi_rotor, "field 'imageMultiRotor'", ImageView.class);
    target.imageUnmannedHelicopter = Utils.findRequiredViewAsType(source, R.id.image_unmanned_helicopter, "field 'imageUnmannedHelicopter'", ImageView.class);
    target.imageFireRobot = Utils.findRequiredViewAsType(source, R.id.image_fire_robot, "field 'imageFireRobot'", ImageView.class);
    target.imageFixedWing = Utils.findRequiredViewAsType(source, R.id.image_fixed_wing, "field 'imageFixedWing'", ImageView.class);
    target.imageWaterRobot = Utils.findRequiredViewAsType(source, R.id.image_water_robot, "field 'imageWaterRobot'", ImageView.class);
    target.imageUnmannedShip = Utils.findRequiredViewAsType(source, R.id.image_unmanned_ship, "field 'imageUnmannedShip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment keeps no old views after its view is destroyed.
    target.imageMultiRotor = null;
    target.imageUnmannedHelicopter = null;
    target.imageFireRobot = null;
    target.imageFixedWing = null;
    target.imageWaterRobot = null;
    target.imageUnmannedShip = null;
  }
}
