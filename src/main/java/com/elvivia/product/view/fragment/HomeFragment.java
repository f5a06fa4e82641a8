/*
 * Home screen with six category images; tapping one opens the product list for category numbers 1
 * to 6 through UIHelper.toProductListActivity. A single CustomClickListener built in initListener
 * serves every image and switches on the view id to pick the number.
 */
package com.elvivia.product.view.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.elvivia.product.R;
import com.elvivia.product.base.BaseFragment;
import com.elvivia.product.config.UIHelper;
import com.elvivia.product.utils.CustomClickListener;

public class HomeFragment extends BaseFragment {


    @BindView(R.id.image_multi_rotor)
    ImageView imageMultiRotor;
    @BindView(R.id.image_unmanned_helicopter)
    ImageView imageUnmannedHelicopter;
    @BindView(R.id.image_fire_robot)
    ImageView imageFireRobot;
    @BindView(R.id.image_fixed_wing)
    ImageView imageFixedWing;
    @BindView(R.id.image_water_robot)
    ImageView imageWaterRobot;
    @BindView(R.id.image_unmanned_ship)
    ImageView imageUnmannedShip;

    /**
     * No argument bundle is attached; the fragment needs no parameters.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_home;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

    }

    /**
     * One shared instance, so all six images go through the same click handling.
     */
    private CustomClickListener customClickListener;
    @Override
    public void initListener() {

        customClickListener = new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Each image maps to a fixed number: multi-rotor 1, helicopter 2, fire robot 3,
                // fixed wing 4, water robot 5, unmanned ship 6.
                switch (v.getId()) {
                    case R.id.image_multi_rotor:
                        UIHelper.toProductListActivity(getActivity(), 1);
                        break;

                    case R.id.image_unmanned_helicopter:
                        UIHelper.toProductListActivity(getActivity(), 2);
                        break;

                    case R.id.image_fire_robot:
                        UIHelper.toProductListActivity(getActivity(), 3);
                        break;
                    case R.id.image_fixed_wing:
                        UIHelper.toProductListActivity(getActivity(), 4);
                        break;
                    case R.id.image_water_robot:
                        UIHelper.toProductListActivity(getActivity(), 5);
                        break;

                    case R.id.image_unmanned_ship:
                        UIHelper.toProductListActivity(getActivity(), 6);
                        break;
                    default:
                        break;
                }
            }

            // Left empty, so clicks that CustomClickListener sends here rather than to
            // onSingleClick open nothing.
            @Override
            protected void onFastClick(View v) {

            }
        };

        // Only these six views are registered; the default branch above is reached only by an id
        // not listed in the switch.
        imageMultiRotor.setOnClickListener(customClickListener);
        imageUnmannedHelicopter.setOnClickListener(customClickListener);
        imageFireRobot.setOnClickListener(customClickListener);
        imageFixedWing.setOnClickListener(customClickListener);
        imageWaterRobot.setOnClickListener(customClickListener);
        imageUnmannedShip.setOnClickListener(customClickListener);
    }




    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
