package com.ixtavio.homestay.presenter.base;

/**
 * Common parent of the presenters. Non-generic on purpose: each presenter implements its
 * contract's IPresenter&lt;IView&gt; itself.
 */
public abstract class BasePresenter {
}
