/*
 * Supplies ViewPager pages, one for each AppList entry, each inflated from ad_pager_item and
 * showing the app image via Glide, the app name and a random rating between 4.3 and 5.0. The
 * inflated page view is itself the key object: instantiateItem adds and returns it,
 * isViewFromObject matches it and destroyItem removes it. Tapping either the image or the slide
 * area opens the entry's URL with an ACTION_VIEW intent, or shows a toast when nothing handles it.
 * No pager state is kept across saves.
 */
package tool.go.filemanager.apkpure.splashexit.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import tool.go.filemanager.apkpure.R;
import tool.go.filemanager.apkpure.splashexit.modal.AppList;

public class ImageAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<AppList> imageModelArrayList;
    private LayoutInflater inflater;


    public ImageAdapter(Context context, ArrayList<AppList> imageModelArrayList) {
        this.context = context;
        this.imageModelArrayList = imageModelArrayList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view returned by instantiateItem, so it can be cast to View and
        // removed directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageModelArrayList.size();

    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison is enough because each page's key object is its own layout view.
        return view.equals(object);
    }

    /**
     * Left empty, and saveState returns null, so nothing is saved or restored; pages are always
     * rebuilt from the list.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View imageLayout = inflater.inflate(R.layout.ad_pager_item, container, false);

        ImageView imageView = imageLayout
                .findViewById(R.id.image);


        LinearLayout slideView = imageLayout
                .findViewById(R.id.slideView);


        TextView tvName = imageLayout
                .findViewById(R.id.appName);

        TextView tvRateNum = imageLayout
                .findViewById(R.id.ratenumber);

        tvName.setSelected(true);

        //for Rate number
        float min = 4.3f;
        float max = 5.09f;

        // Uniform in [4.3, 5.09) from Math.random and drawn again each time the page is built, so
        // a page that is destroyed and recreated can show a different rating.
        double rating = min + Math.random() * (max - min);
        String ratingText = rating + "";

        // Keeps the first three characters, which cuts off rather than rounds: 4.7312 shows "4.7"
        // and 5.0861 shows "5.0". Every possible value prints as at least "d.d" followed by more
        // digits, so the substring cannot go out of range.
        tvRateNum.setText(ratingText.substring(0, 3));


        tvName.setText(imageModelArrayList.get(position).getAppName());



        //load image
        Glide.with(context)
                .load(imageModelArrayList.get(position).getAppImage())
                .into(imageView);

        // The page must be added to the container before it is returned, because the pager expects
        // instantiateItem to attach the view itself.
        container.addView(imageLayout, 0);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    context.startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(String.valueOf(imageModelArrayList.get(position).getAppUrl()))));

                } catch (ActivityNotFoundException anfe) {

                    Toast.makeText(context,"You don't have Google Play installed",Toast.LENGTH_LONG).show();

                }

            }
        });


        // Opens the same URL as the image tap, so both parts of the page act as one link.
        slideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    context.startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(String.valueOf(imageModelArrayList.get(position).getAppUrl()))));

                } catch (ActivityNotFoundException anfe) {

                    Toast.makeText(context,"You don't have Google Play installed",Toast.LENGTH_LONG).show();

                }

            }
        });

        return imageLayout;
    }

}
