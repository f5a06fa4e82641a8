/*
 * These static helpers put extras into a Bundle and pass the target activity class to
 * StartActivityUtils.startActivity. Each method fixes the extra keys and value types that it
 * writes for one screen. Several screens take the same key with a different type: "position" is an
 * int for the product list but a String for the main screen. The detail screen has three
 * overloads. Two send an id pair, and the third sends a Serializable list item.
 */
package com.elvivia.product.config;

import android.content.Context;
import android.os.Bundle;

import com.elvivia.product.MainActivity;
import com.elvivia.product.model.SettingManifestListData;
import com.elvivia.product.utils.StartActivityUtils;
import com.elvivia.product.view.activity.LookFileActivity;
import com.elvivia.product.view.activity.ProductDetailActivity;
import com.elvivia.product.view.activity.ProductListActivity;
import com.elvivia.product.view.activity.RegistAndForgetActivity;
import com.elvivia.product.view.activity.SplashActivity;
import com.elvivia.product.view.activity.VideoPlayActivity;

import java.util.ArrayList;

public class UIHelper {
/*
    启动页入口
     */
    public static void toSplashActivity(Context context) {
        // This uses the overload without a Bundle, so the splash screen gets no extras.
        StartActivityUtils.startActivity(context, SplashActivity.class);
    }

    public static void toProductListActivity(Context context, int position) {
        Bundle bundle = new Bundle();
        // "position" is stored with putInt here, while toMainActivity stores the same key as a
        // String.
        bundle.putInt("position", position);
        StartActivityUtils.startActivity(context, ProductListActivity.class, bundle);
    }

    public static void toProductDetailActivity(Context context, String PId, String Id){
        Bundle bundle =new Bundle();
        bundle.putString("PId", PId);
        bundle.putString("Id", Id);
        // The short overload always writes an empty orderId, so the key is present even when there
        // is no order. It does not write selectModule.
        bundle.putString("orderId","");
        StartActivityUtils.startActivity(context, ProductDetailActivity.class, bundle);
    }

    public static void toProductDetailActivity(Context context, String PId, String Id, String orderid, ArrayList<String> selectModule){
        Bundle bundle =new Bundle();
        bundle.putString("PId", PId);
        bundle.putString("Id", Id);
        bundle.putString("orderId",orderid);
        // The selected module list is stored under "selectModule", next to the order id given by
        // the caller.
        bundle.putStringArrayList ("selectModule",selectModule);
        StartActivityUtils.startActivity(context, ProductDetailActivity.class, bundle);
    }

    /**
     * 订单
     * @param context
     * @param dataBean  列表Data
     */
    public static void toProductDetailActivity(Context context, SettingManifestListData.DataBean dataBean){
        Bundle bundle =new Bundle();
        // For the order entry, PId and Id are blank strings, the item travels as the Serializable
        // "dataBean", and no orderId key is written.
        bundle.putString("PId", "");
        bundle.putString("Id", "");
        bundle.putSerializable("dataBean", dataBean);
        StartActivityUtils.startActivity(context, ProductDetailActivity.class, bundle);
    }

    public static void toMainActivity(Context context) {
        Bundle bundle =new Bundle();
        // The default position is the String "0", under the same key and type as the two-argument
        // overload.
        bundle.putString("position", "0");
        StartActivityUtils.startActivity(context, MainActivity.class, bundle);
    }

    public static void toMainActivity(Context context,String position) {
        Bundle bundle =new Bundle();
        bundle.putString("position", position);
        StartActivityUtils.startActivity(context, MainActivity.class, bundle);
    }

    public static void toRegistActivity(Context context) {
        Bundle bundle =new Bundle();
        // One activity serves both flows, and the "type" value "regist" or "forget" tells them
        // apart.
        bundle.putString("type", "regist");
        StartActivityUtils.startActivity(context, RegistAndForgetActivity.class, bundle);
    }

    public static void toForgetActivity(Context context) {
        Bundle bundle =new Bundle();
        bundle.putString("type", "forget");
        StartActivityUtils.startActivity(context, RegistAndForgetActivity.class, bundle);
    }

    public static void toVideoPlayActivity(Context context, String url) {
        Bundle bundle =new Bundle();
        // The url is forwarded unchanged under the key "url".
        bundle.putString("url", url);
        StartActivityUtils.startActivity(context, VideoPlayActivity.class, bundle);
    }

    public static void toLookFileActivity(Context context, String fileurl){
        Bundle bundle =new Bundle();
        // The file address is forwarded unchanged under "fileurl".
        bundle.putString("fileurl", fileurl);
        StartActivityUtils.startActivity(context,LookFileActivity.class,bundle);
    }
}
