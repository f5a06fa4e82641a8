/*
 * Item callbacks by list position: one for a click change, one for a preview.
 */
package com.elvivia.product.view.interfaces;

public interface OnItemChange {
    void onItemClickChange(int position);
    void onClickPreview(int position);
}
