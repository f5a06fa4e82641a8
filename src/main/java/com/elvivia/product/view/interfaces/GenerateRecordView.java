/*
 * Screen callbacks for loading generated records: success delivers the record list, and failure
 * carries no detail.
 */
package com.elvivia.product.view.interfaces;

import com.elvivia.product.base.IBaseView;
import com.elvivia.product.model.GenerateRecordDate;

import java.util.List;

public interface GenerateRecordView extends IBaseView {
    void getGenerateRecordSuccess(List<GenerateRecordDate> data);
    void getGenerateRecordFailure();
}
