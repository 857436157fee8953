/*
 * Declares the start and stop lifecycle calls that a presenter for view type V implements.
 */
package com.lanvalor.app.utils;

public interface BasePresenter<V> {

    public void start();
    public void stop();

}
