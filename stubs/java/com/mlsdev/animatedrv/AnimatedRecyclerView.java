// Stand-in for the AnimatedRecyclerView library, which no registry reachable here serves: a
// RecyclerView whose items slide in from the left, one after another, as they come into view.
package com.mlsdev.animatedrv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AnimatedRecyclerView extends RecyclerView {

    public AnimatedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        child.setTranslationX(-getWidth());
        child.animate().translationX(0).setDuration(400).setStartDelay(40L * indexOfChild(child));
    }
}
