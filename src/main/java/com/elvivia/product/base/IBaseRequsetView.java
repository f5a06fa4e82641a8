/*
 * Extends the base view contract with one callback that receives a result of type T and one that
 * takes no arguments.
 */
package com.elvivia.product.base;

public interface IBaseRequsetView<T> extends IBaseView {

    void requestS(T t);

    void requestF();
}
