/*
 * Lets a presenter take and release a view of type V through attachView and detachView.
 */
package com.ixtavio.homestay.presenter.base;

public interface IPresenter<V> {

    void attachView(V view);

    void detachView(V view);
}
