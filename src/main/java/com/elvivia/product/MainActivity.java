/*
 * Hosts three fragment pages in a pager that does not swipe, switched by a bottom radio group, and
 * asks for external storage access on start. initView builds fragmentList once. onCheckPosition
 * and setCheckPosition then read that list and cast entries 1 and 2 to their page types, so its
 * order must stay home, setting manifest, generate record. A "position" string in the launch
 * bundle or a new intent's bundle selects that page and refreshes it; setCheckPosition does the
 * same from an int. MainActivityPermissionsDispatcher calls back into the package-private
 * permission methods.
 */
package com.elvivia.product;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.elvivia.product.base.BaseActivity;
import com.elvivia.product.base.BaseFragmentAdapter;
import com.elvivia.product.utils.LogUtils;
import com.elvivia.product.utils.StartActivityUtils;
import com.elvivia.product.utils.ToastUtils;
import com.elvivia.product.view.fragment.GenerateRecordFragment;
import com.elvivia.product.view.fragment.HomeFragment;
import com.elvivia.product.view.fragment.SettingManifestFragment;
import com.elvivia.product.widget.NoSlideViewPager;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import permissions.dispatcher.PermissionRequest;

public class MainActivity extends BaseActivity {
    @BindView(R.id.nvp_content)
    NoSlideViewPager nvpContent;
    @BindView(R.id.rb_home_page)
    RadioButton rbHomePage;
    @BindView(R.id.rb_address_book)
    RadioButton rbAddressBook;
    @BindView(R.id.rb_message)
    RadioButton rbMessage;
    @BindView(R.id.rg_content)
    RadioGroup rgContent;
    /**
     * Index in this list equals the pager page and the radio button order, 0 to 2.
     */
    private List<Fragment> fragmentList;
    private BaseFragmentAdapter basePagerAdapter;

    @Override
    public int getContentResId() {
        return R.layout.activity_main;
    }

    @Override
    public void initPresenter() {

    }


    @Override
    public void initView() {
        // The permission result arrives later through onRequestPermissionsResult; the pages below
        // are built whether or not access is granted.
        MainActivityPermissionsDispatcher.needsPermissionWithPermissionCheck(this);
        fragmentList = new ArrayList<>();
        fragmentList.add(HomeFragment.newInstance());
        fragmentList.add(SettingManifestFragment.newInstance());
        fragmentList.add(GenerateRecordFragment.newInstance());
        basePagerAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragmentList);
        nvpContent.setAdapter(basePagerAdapter);
        Bundle bundle = StartActivityUtils.getBundle(this);
        // Lets the launching intent choose the first page shown; posted so that the pages' views
        // exist when it refreshes one.
        nvpContent.post(() -> onCheckPosition(bundle));
        // Logs the signing certificate fingerprint under tag "jll"; getSHA1 returns null on
        // failure, which logs as "null".
        Log.i("jll", " SHA!" + getSHA1(this));
    }

    // SHA1值
    public static String getSHA1(Context context) {
        try {
            // Hashes the first signing certificate with SHA-1 and formats it as uppercase hex
            // pairs joined by colons; any exception, including an empty signature array, is
            // printed and null is returned.
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            byte[] cert = signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int j = 0, count = 0; j < publicKey.length; j++) {
                // Masking with 0xFF turns a negative byte such as -1 into 255, giving "FF" rather
                // than a negative value; a one-digit result gets a leading zero, so 10 becomes
                // "0A".
                String appendString = Integer.toHexString(0xFF & publicKey[j])
                        .toUpperCase(Locale.US);
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                // count rises in step with j, so the loop stops before adding a colon after the
                // last byte: bytes 0x0A, 0xFF give "0A:FF", and a 20-byte SHA-1 digest gives 59
                // characters.
                if ((publicKey.length - 1) == count) {
                    break;
                }
                hexString.append(":");
                count++;
            }
            return hexString.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onNewIntent runs when this existing instance receives a new intent; getIntent still
        // returns the old one, so the bundle is read from the argument. A missing extra yields
        // null, which onCheckPosition ignores.
        Bundle bundle = intent.getBundleExtra("BUNDLE_TAG");
        onCheckPosition(bundle);
    }

    private void onCheckPosition(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        String strPosition = bundle.getString("position");
        Log.i("jll", "strPosition  onNewIntent  " + strPosition);
        // A missing or empty position leaves the page unchanged; non-numeric text throws
        // NumberFormatException, which the catch below absorbs, so nothing changes.
        if (!TextUtils.isEmpty(strPosition)) {
            try {
                int postion = Integer.parseInt(strPosition);
                nvpContent.setCurrentItem(postion, false);
                int id = R.id.rb_home_page;
                // Any number other than 0 to 2 keeps the home button id, so the home radio ends up
                // checked.
                switch (postion) {
                    case 0:
                        id = R.id.rb_home_page;
                        break;
                    case 1:
                        id = R.id.rb_address_book;
                        SettingManifestFragment settingManifestFragment = (SettingManifestFragment) fragmentList.get(1);
                        // Page 1 is refreshed with true here, while setCheckPosition calls the
                        // no-argument form.
                        settingManifestFragment.onRefreshData(true);
                        break;
                    case 2:
                        id = R.id.rb_message;
                        GenerateRecordFragment generateRecordFragment = (GenerateRecordFragment) fragmentList.get(2);
                        generateRecordFragment.onRefreshData();
                        break;
                }
                // Checking a radio fires the listener from initListener, which sets the same page
                // again, so the pager and radios stay in agreement. If a refresh above throws, the
                // pager has already moved but this check is skipped.
                rgContent.check(id);
            } catch (Exception e) {

            }
        }
    }


    /**
     * Same steps as onCheckPosition but from an int. The fragments' views must already exist,
     * since pages 1 and 2 are refreshed at once. Exceptions are swallowed silently.
     */
    public void setCheckPosition(int postion) {
        try {
            nvpContent.setCurrentItem(postion, false);
            int id = R.id.rb_home_page;
            switch (postion) {
                case 0:
                    id = R.id.rb_home_page;
                    break;
                case 1:
                    id = R.id.rb_address_book;
                    SettingManifestFragment settingManifestFragment = (SettingManifestFragment) fragmentList.get(1);
                    settingManifestFragment.onRefreshData();
                    break;
                case 2:
                    id = R.id.rb_message;
                    GenerateRecordFragment generateRecordFragment = (GenerateRecordFragment) fragmentList.get(2);
                    generateRecordFragment.onRefreshData();
                    break;
            }
            rgContent.check(id);
        } catch (Exception e) {

        }
    }

    @Override
    public void initListener() {
        // Maps each radio to pages 0, 1 and 2 without animation; ids the switch does not name are
        // ignored.
        rgContent.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_home_page:
                        nvpContent.setCurrentItem(0, false);
                        break;
                    case R.id.rb_address_book:
                        nvpContent.setCurrentItem(1, false);
                        break;
                    case R.id.rb_message:
                        nvpContent.setCurrentItem(2, false);
                        break;
                }
            }
        });
    }

    /**
     * Runs once both storage permissions are held, either already or just granted; it only logs.
     */
    void needsPermission() {
        LogUtils.e("NeedsPermission");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher routes the answer to needsPermission, onNeverAskAgain or
        // onPermissionDenied.
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        LogUtils.e("onRequestPermissionsResult");
    }

    void onShowRationale(final PermissionRequest request) {
        // Proceeds at once without showing any rationale, so the system dialog reappears directly.
        request.proceed();
        LogUtils.e("onShowRationale");
    }

    void onPermissionDenied() {
        LogUtils.e("onPermissionDenied");
        ToastUtils.show(this, "请允许权限申请，否则该系统无法使用");
        // Asks again right after a denial, so the user is prompted until they grant or choose
        // never ask again.
        MainActivityPermissionsDispatcher.needsPermissionWithPermissionCheck(this);
    }

    /**
     * 用户选择了“不再提示”
     */
    void onNeverAskAgain() {
        LogUtils.e("onNeverAskAgain");
        ToastUtils.show(this, "请允许权限申请，否则该系统无法使用");
        // Opens this app's system detail page so the user can grant access by hand. NEW_TASK lets
        // it start as its own task. The branch for API 9 and above covers current devices; the
        // other branch uses the older settings activity with a package extra.
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(localIntent);
    }

}
