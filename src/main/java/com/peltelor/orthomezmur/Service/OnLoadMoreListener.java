/*
 * Callback with one parameterless method that asks for more items to be loaded.
 */
package com.peltelor.orthomezmur.Service;

public interface OnLoadMoreListener {

    void onLoadMore();
}
