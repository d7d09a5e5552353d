package com.ixtavio.homestay.view.base;

/**
 * Marker of the views that presenters report to.
 */
public interface IView {
}
