/*
 * Writes integers of up to five digits as Chinese numerals. ToCH takes the leading digit with its
 * unit (十, 百, 千, 万) and recurses on the remainder, inserting 零 when a zero gap follows. GetCH
 * turns 1-9 into a digit character and anything else into an empty string. ToConvtZH reworks
 * ToCH's result for 10 to 19, and the String overload parses its text first.
 */
package com.elvivia.product.utils;

public class NumberConventer {
    public static String ToConvtZH(Integer intInput) {
        String sd = ToCH(intInput);
        String sd2 = sd;
        if (intInput == 10) {

            sd2 = "十";

        }
        if (intInput > 10 && intInput < 20) {
            sd2 = sd.substring(1, sd.length());
        }

        return sd2;

    }

    /// <summary>
    /// 将数字转换为汉字
    /// </summary>
    /// <param name="intInput">要转换的数字</param>
    /// <returns>数字的汉字描述</returns>
    public static String ToCH(Integer intInput) {
        String sd = "";
        String si = intInput.toString();
        // 0 maps to an empty string, so a trailing zero adds nothing: 20 gives 二十, and 100 gives
        // 一百.
        if (si.length() == 1) {
            sd += GetCH(intInput); //个

        } else if (si.length() == 2) //两位数
        {
            if (si.substring(0, 1) == "1")
            {
                sd += "十";//十

            } else {
                // e.g. 25: GetCH(2) plus 十 is 二十, then ToCH(5) appends 五, giving 二十五.
                sd += GetCH(intInput / 10) + "十"; //十

            }
            sd += ToCH(intInput % 10); //个

        } else if (si.length() == 3) //三位数
        {
            sd += GetCH(intInput / 100) + "百";
            // 零 goes in only when the remainder is non-zero and shorter than two digits: 105 gives
            // 一百零五, while 120 gives 一百二十.
            if (((String.valueOf(intInput % 100)).length() < 2)
                    && (intInput % 100 != 0)) {
                sd += "零";

            }
            sd += ToCH(intInput % 100);

        } else if (si.length() == 4) //四位数
        {
            sd += GetCH(intInput / 1000) + "千";
            // Same rule one place up: 1050 leaves 50, which has two digits, so 零 is added and the
            // result is 一千零五十.
            if (((String.valueOf((intInput % 1000))).length() < 3)
                    && (intInput % 1000 != 0)) {
                sd += "零";

            }
            sd += ToCH(intInput % 1000);

        } else if (si.length() == 5) //五位数
        {
            sd += GetCH(intInput / 10000) + "万";
            if (((String.valueOf((intInput % 10000))).length() < 4)
                    && (intInput % 10000 != 0)) {
                sd += "零";

            }
            sd += ToCH(intInput % 10000);

        }
        // Six or more digits match no branch and return an empty string.
        return sd;

    }

    /// <summary>
    /// 将数字转换为汉字
    /// </summary>
    /// <param name="intInput">要转换的数字字符串</param>
    /// <returns>数字的汉字描述</returns>
    public static String ToCH(String intInput) {
        // Starts at 1, so null or unparsable text converts as 1 (一).
        int i = 1;
        try {
            i = Integer.valueOf(intInput);
        } catch (Exception e) {
        }
        return ToCH(i);
    }

    private static String GetCH(int input) {
        String sd = "";
        switch (input) {
            case 1:
                sd = "一";
                break;
            case 2:
                sd = "二";
                break;
            case 3:
                sd = "三";
                break;
            case 4:
                sd = "四";
                break;
            case 5:
                sd = "五";
                break;
            case 6:
                sd = "六";
                break;
            case 7:
                sd = "七";
                break;
            case 8:
                sd = "八";
                break;
            case 9:
                sd = "九";
                break;

            default:
                break;
        }
        return sd;
    }


}
