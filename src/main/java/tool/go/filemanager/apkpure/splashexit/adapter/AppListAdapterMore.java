/*
 * Lists promoted apps in a RecyclerView using the ad_list_item_more row layout, with the name, a
 * Glide-loaded icon that falls back to the launcher mipmap, and a "new" badge. The first six
 * positions show the badge until the user taps them. Tapping saves a true flag with
 * Globals.setPrefBooleane under the package name cut from the app URL, and getPrefBooleane reads
 * it back on later binds. The same tap opens the URL through an ACTION_VIEW intent, with a toast
 * when nothing can handle it.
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

public class AppListAdapterMore extends RecyclerView.Adapter<AppListAdapterMore.ViewHolder> {
    /**
     * The constructor replaces this empty list with the caller's own list, so both refer to one
     * list and resetAppList changes it for the caller too.
     */
    ArrayList<AppList> appLists = new ArrayList<>();
    Context context;
    View view;
    LayoutInflater layoutInflater;

    public AppListAdapterMore(Context context, ArrayList<AppList> appLists) {
        this.context = context;
        this.appLists = appLists;
        layoutInflater = LayoutInflater.from(context);
    }

    public AppListAdapterMore.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        view = layoutInflater.inflate(R.layout.ad_list_item_more, parent, false);
        return new AppListAdapterMore.ViewHolder(view);
    }

    public void onBindViewHolder(AppListAdapterMore.ViewHolder holder, final int position) {
        holder.txtAppName.setText(appLists.get(position).getAppName());

        //  new view
        if (position < 6) {
            // Takes what follows the first "id=" as the key, so "details?id=com.example.app" gives
            // "com.example.app". If the URL has no "id=", index 1 is out of bounds and the bind
            // throws.
            String packageName = appLists.get(position).getAppUrl().split("id=")[1];
            // True only after this row has been tapped once, which hides the badge from then on.
            if (Globals.getPrefBooleane(context, packageName)) {
                holder.iv_new.setVisibility(View.GONE);
            } else {
                holder.iv_new.setVisibility(View.VISIBLE);
            }
        }

        // Positions 6 and up never get the badge, whatever flag might be stored for them.
        if (position > 5) {
            holder.iv_new.setVisibility(View.GONE);

        }

        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Records the tap before the intent fires. Nothing here redraws the row, so the
                // badge stays until the row is bound again.
                if (position < 6) {
                    String packageName = appLists.get(position).getAppUrl().split("id=")[1];
                    Globals.setPrefBooleane(context, packageName, true);
                }

                // ActivityNotFoundException means no app can handle the URL, and the catch shows a
                // long toast in its place.
                try {
                    context.startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(appLists.get(position).getAppUrl())));
                } catch (ActivityNotFoundException anfe) {

                    Toast.makeText(context,"You don't have Google Play installed",Toast.LENGTH_LONG).show();

                }

            }
        });

        //load image
        Glide.with(context)
                .load(appLists.get(position).getAppImage())
                .apply(RequestOptions.placeholderOf(R.mipmap.ad_ic_launcher))
                .into(holder.ivApp);

    }

    public int getItemCount() {
        return appLists.size();
    }

    /**
     * Empties the held list, copies the new items in, and redraws every row. If the argument is
     * the held list itself, clear empties it before addAll runs, and nothing is left.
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
     * Each position is its own view type, so holders are never shared between different positions.
     */
    public int getItemViewType(int position) {
        return position;
    }


    /**
     * Caches the row's child views found in the inflated layout.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtAppName, txtDownload;
        ImageView ivApp, iv_new;
        RelativeLayout card_view;

        public ViewHolder(View itemView) {

            super(itemView);
            txtAppName = itemView.findViewById(R.id.txt_explore_app_name);
            txtDownload = itemView.findViewById(R.id.download);
            // Marks the name as selected so that a marquee-ellipsized TextView scrolls its text.
            txtAppName.setSelected(true);
            ivApp = itemView.findViewById(R.id.img_explore_app_icon);
            iv_new = itemView.findViewById(R.id.iv_new);


            card_view = itemView.findViewById(R.id.rl_explore_app_single_main);

        }
    }
}
