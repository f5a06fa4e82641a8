/*
 * These are shared constants for network and storage paths. The first four are absolute server
 * roots. The endpoint strings are relative paths with no leading slash, so they work when appended
 * to HOMEPAGE, which ends in a slash. The directory paths are built from the external storage root
 * when the class loads.
 */
package com.elvivia.product.config;

import android.os.Environment;

import java.io.File;

public class UrlCommon {
    public static final String HOMEPAGE = "https://shop.example:8080/linjiashop-admin-api/";
    public static final String IMAGEUrl = "https://shop.example:8080/linjiashop-admin-api/img/";
    public static final String VideoUrl = "https://shop.example:8080/linjiashop-admin-api/video/";
    /**
     * This value is the same string as VideoUrl, so video thumbnails and videos resolve under one
     * folder.
     */
    public static final String VideoImageUrl = "https://shop.example:8080/linjiashop-admin-api/video/";
    /**登录注册接口**/
    public static final String login = "account/login";
    /**产品商城列表**/
    public static final String product_list = "shop/goods/GetGoodsByTypeId";
    /**根据商品名称查询**/
    public static final  String search_product_list="shop/goods/SearchGoods";
    /**商品详情**/
    public static final String product_detail = "shop/goods/GetGoodsById";
    /**获取订单列表**/
    public static final String order_list = "shop/goods/getMyGoodsOrder";
    /**删除订单接口**/
    public static final String delete_order = "shop/goods/deleteMyGoodsOrder";
    /**编辑订单接口**/
    public static final String edit_order= "shop/goods/editGoodsOrder";
    /**
     * This is the order-save endpoint, next to the list, delete and edit order paths above.
     */
    public static final String save_order_product_detail= "shop/goods/saveGoodsOrder";


    /**文件路径**/
    public static final String fileName = "appdata";
    /**
     * Each directory path repeats the external storage root and the company folder instead of
     * reusing fileHome. A change to the folder name must be made in all four lines.
     */
    public static final String fileHome = Environment.getExternalStorageDirectory().getPath() + File.separator + "示例公司";
    public static final String fileHomeExcel = Environment.getExternalStorageDirectory().getPath() + File.separator + "示例公司" + File.separator + "excel";
    public static final String fileHomeTxt = Environment.getExternalStorageDirectory().getPath() + File.separator + "示例公司" + File.separator + "txt";
    public static final String fileHomeYulan = Environment.getExternalStorageDirectory().getPath() + File.separator + "示例公司" + File.separator + "预览";
}
