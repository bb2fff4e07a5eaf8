/*
 * Callback that receives the id of a selected video as a string.
 */
package com.peltelor.orthomezmur.Service;

public interface OnVideoSelectedListener {
    void onVideoSelected(String video_id);
}
