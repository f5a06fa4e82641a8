package com.elvivia.product.view.interfaces;

import com.elvivia.product.base.IBaseView;
import com.elvivia.product.model.ShopDetailNewData;

/**
 * Screen callbacks for the product detail load and for saving an order, which reports the
 * server's message.
 */
public interface ProductDetailView extends IBaseView{
    void ProductDetailDataSuccess(ShopDetailNewData data);
    void ProductDetailDataFailure(String msg);
    void saveOrderSuccess(String msg);
    void saveOrderFailure();
}
