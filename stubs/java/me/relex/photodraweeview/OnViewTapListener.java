// Stand-in for PhotoDraweeView (not served): a tap anywhere on the view, in pixels.
package me.relex.photodraweeview;

import android.view.View;

public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
