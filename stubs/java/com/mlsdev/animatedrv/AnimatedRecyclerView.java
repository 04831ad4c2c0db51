// Stand-in for the AnimatedRecyclerView library, which no registry reachable here serves: a
// RecyclerView whose items slide in, one after another, when they are first laid out.
package com.mlsdev.animatedrv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.RecyclerView;

public class AnimatedRecyclerView extends RecyclerView {

    public AnimatedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutAnimation(new LayoutAnimationController(
                AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left), 0.1f));
    }
}
