/*
 * Maps a category position from 1 to 6 to its Chinese product type name; any other value, 0 or
 * negative included, gets the same name as position 1.
 */
package com.elvivia.product.utils;

public class PositionConverNameUtils {

    public static String conver(int position){
        String pName = "多旋翼无人机";
        switch (position) {
            case 1:
                pName = "多旋翼无人机";
                break;
            case 2:
                pName = "无人直升机";
                break;
            case 3:
                pName = "消防机器人";
                break;
            case 4:
                pName = "固定翼";
                break;
            case 5:
                pName = "水下机器人";
                break;
            case 6:
                pName = "无人船";
                break;

        }
        return pName;
    }
}
