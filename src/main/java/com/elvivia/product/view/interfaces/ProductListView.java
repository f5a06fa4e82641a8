/*
 * Product list screen callbacks: success passes the ListModelData items, and failure carries no
 * message.
 */
package com.elvivia.product.view.interfaces;

import com.elvivia.product.base.IBaseView;
import com.elvivia.product.model.ListModelData;

import java.util.List;

public interface ProductListView extends IBaseView {
    void getProductSuccess(List<ListModelData> data);
    void getProductFailure();
}
