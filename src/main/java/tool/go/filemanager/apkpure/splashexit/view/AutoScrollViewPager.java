package tool.go.filemanager.apkpure.splashexit.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that turns to the next page every interval once startAutoScroll is called. With
 * cycle set it goes back to the first page after the last; otherwise it stops there.
 */
public class AutoScrollViewPager extends ViewPager {

    private final Handler handler = new Handler();
    private long interval = 1500;
    private boolean cycle;
    private boolean autoScroll;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            int next = getCurrentItem() + 1;
            if (next >= count) {
                if (!cycle || count == 0) {
                    autoScroll = false;
                    return;
                }
                next = 0;
            }
            setCurrentItem(next, next != 0);
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        autoScroll = true;
        handler.removeCallbacks(nextPage);
        handler.postDelayed(nextPage, interval);
    }

    public void setInterval(long interval) {
        this.interval = interval;
        if (autoScroll) {
            startAutoScroll();
        }
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }
}
