/*
 * Callbacks for a manifest list screen, in success/failure pairs for loading, for deleting and for
 * getdeleteDuo; only loading success carries data.
 */
package com.elvivia.product.view.interfaces;

import com.elvivia.product.base.IBaseView;
import com.elvivia.product.model.SettingManifestListData;

public interface SettingManifesttListView extends IBaseView{
    void getManifestSuccess(SettingManifestListData data);
    void getManifestFailure();
    void getdeleteSuccess();
    void getdeleteFailure();
    void getdeleteDuoSuccess();
    void getdeleteDuoFailure();
}
