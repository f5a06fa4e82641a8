package com.elvivia.product.model;

/**
 * The goods-by-type reply as Gson maps it for GenerateRecordR.getListData. No caller reads its
 * contents, so it declares no fields; Gson skips the reply's keys.
 */
public class ProductListData {
}
