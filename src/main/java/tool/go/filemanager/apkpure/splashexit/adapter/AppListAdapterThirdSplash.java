/*
 * Shows promoted apps in a RecyclerView on a splash screen, inflating each row from
 * ad_list_item_third_splash. Each row shows a name, a Glide icon with the launcher mipmap as
 * placeholder, and a "new" badge; its views are found by the txtname and imglogo ids. As in the
 * second-splash adapter, the badge applies to the first six rows and is controlled through
 * Globals.getPrefBooleans and setPrefBooleans, keyed by the package name in the app URL. A tap
 * sets the flag and opens the URL with ACTION_VIEW, showing a toast if that fails.
 */
package tool.go.filemanager.apkpure.splashexit.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import tool.go.filemanager.apkpure.R;
import tool.go.filemanager.apkpure.splashexit.global.Globals;
import tool.go.filemanager.apkpure.splashexit.modal.AppList;

public class AppListAdapterThirdSplash extends RecyclerView.Adapter<AppListAdapterThirdSplash.ViewHolder> {
    /**
     * The constructor swaps in the caller's list, so this adapter and its creator hold one shared
     * list.
     */
    ArrayList<AppList> appLists = new ArrayList<>();
    Context context;
    View view;
    LayoutInflater layoutInflater;

    public AppListAdapterThirdSplash(Context context, ArrayList<AppList> appLists) {
        this.context = context;
        this.appLists = appLists;
        layoutInflater = LayoutInflater.from(context);
    }

    public AppListAdapterThirdSplash.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        view = layoutInflater.inflate(R.layout.ad_list_item_third_splash, parent, false);
        return new AppListAdapterThirdSplash.ViewHolder(view);
    }

    public void onBindViewHolder(AppListAdapterThirdSplash.ViewHolder holder, final int position) {

//show newview
        if (position < 6) {
            // Everything after the first "id=" becomes the key, e.g. "details?id=com.example.app"
            // gives "com.example.app". A URL lacking "id=" makes index 1 throw
            // ArrayIndexOutOfBoundsException.
            String packageName = appLists.get(position).getAppUrl().split("id=")[1];
            // A flag set by an earlier tap hides the badge. With no flag stored, the badge shows.
            if (Globals.getPrefBooleans(context, packageName)) {
                holder.iv_new.setVisibility(View.GONE);
            } else {
                holder.iv_new.setVisibility(View.VISIBLE);
            }
        }
        // Rows at index 6 and above never show the badge.
        if (position > 5) {
            holder.iv_new.setVisibility(View.GONE);

        }

        // Name and icon do not depend on the badge branch above, so their place in the bind does
        // not matter.
        holder.txtAppName.setText(appLists.get(position).getAppName());
        //load image
        Glide.with(context)
                .load(appLists.get(position).getAppImage())
                .apply(RequestOptions.placeholderOf(R.mipmap.ad_ic_launcher))
                .into(holder.ivApp);


        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Saves the seen flag without notifying the adapter, so the badge hides only when
                // the row is next bound.
                if (position < 6) {
                    String packageName = appLists.get(position).getAppUrl().split("id=")[1];
                    Globals.setPrefBooleans(context, packageName, true);
                }

                // An ActivityNotFoundException, which occurs when no app handles the URL, is
                // turned into a long toast.
                try {
                    context.startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(appLists.get(position).getAppUrl())));

                } catch (ActivityNotFoundException anfe) {

                    Toast.makeText(context,"You don't have Google Play installed",Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    public int getItemCount() {
        return appLists.size();
    }

    /**
     * Clears, refills and fully redraws the list. Passing the adapter's own list results in an
     * empty list, since clear runs first.
     */
    public void resetAppList(ArrayList<AppList> appLists) {
        this.appLists.clear();
        this.appLists.addAll(appLists);
        notifyDataSetChanged();
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * One view type per position means a holder is reused only for the position it was created
     * for.
     */
    public int getItemViewType(int position) {
        return position;
    }


    /**
     * Unlike the other row adapters, this holder has no download text view.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtAppName;
        ImageView ivApp, iv_new;
        RelativeLayout card_view;


        public ViewHolder(View itemView) {
            super(itemView);
            // This layout uses the txtname and imglogo ids, not the explore ids used by the other
            // row adapters.
            txtAppName = itemView.findViewById(R.id.txtname);
            // The selected state allows marquee scrolling when the TextView is set to ellipsize as
            // marquee.
            txtAppName.setSelected(true);
            ivApp = itemView.findViewById(R.id.imglogo);
            iv_new = itemView.findViewById(R.id.iv_new);

            card_view = itemView.findViewById(R.id.rl_explore_app_single_main);
        }

    }

}
