/*
 * Drives a RecyclerView of promoted apps on a splash screen, with each row from
 * ad_list_item_second_splash showing a name, a Glide icon with the launcher mipmap as placeholder,
 * and a "new" badge. The badge logic covers only the first six rows. It uses the getPrefBooleans
 * and setPrefBooleans accessors of Globals, keyed by the package name after "id=" in the app URL.
 * A tap sets the flag, then opens the URL with ACTION_VIEW, and a toast appears if no activity
 * handles it.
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

public class AppListAdapterSecondSplash extends RecyclerView.Adapter<AppListAdapterSecondSplash.ViewHolder> {
    /**
     * Replaced by the caller's list in the constructor, so later resetAppList calls change the
     * caller's list as well.
     */
    ArrayList<AppList> appLists = new ArrayList<>();
    Context context;
    View view;
    LayoutInflater layoutInflater;

    public AppListAdapterSecondSplash(Context context, ArrayList<AppList> appLists) {
        this.context = context;
        this.appLists = appLists;
        layoutInflater = LayoutInflater.from(context);
    }

    public AppListAdapterSecondSplash.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        view = layoutInflater.inflate(R.layout.ad_list_item_second_splash, parent, false);
        return new AppListAdapterSecondSplash.ViewHolder(view);
    }

    public void onBindViewHolder(AppListAdapterSecondSplash.ViewHolder holder, final int position) {

//show newview
        if (position < 6) {
            // Takes the key as the text after the first "id=". For "details?id=com.example.app"
            // the key is "com.example.app". Without "id=" in the URL, index 1 throws
            // ArrayIndexOutOfBoundsException.
            String packageName = appLists.get(position).getAppUrl().split("id=")[1];
            // A stored true means the row was opened before, so the badge is hidden.
            if (Globals.getPrefBooleans(context, packageName)) {
                holder.iv_new.setVisibility(View.GONE);
            } else {
                holder.iv_new.setVisibility(View.VISIBLE);
            }
        }
        // Beyond the sixth row the badge is always hidden, and no stored flag is consulted.
        if (position > 5) {
            holder.iv_new.setVisibility(View.GONE);

        }

        // Name and icon are bound after the badge here, but binds run independently, so this order
        // has no effect on the result.
        holder.txtAppName.setText(appLists.get(position).getAppName());
        //load image
        Glide.with(context)
                .load(appLists.get(position).getAppImage())
                .apply(RequestOptions.placeholderOf(R.mipmap.ad_ic_launcher))
                .into(holder.ivApp);


        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only rows 0 to 5 store a flag. Since nothing is notified, the badge goes away on
                // the next bind of this row.
                if (position < 6) {
                    String packageName = appLists.get(position).getAppUrl().split("id=")[1];
                    Globals.setPrefBooleans(context, packageName, true);
                }

                // If no activity resolves the ACTION_VIEW intent, the exception is caught and a
                // long toast is shown instead.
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
     * Clears the shared list, copies in the new entries and redraws everything. Handing in the
     * list the adapter already holds leaves it empty, because clear empties it before the copy.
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
     * Gives every position a distinct view type, so a holder is only ever rebound to the position
     * it was made for.
     */
    public int getItemViewType(int position) {
        return position;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtAppName, txtDownload;
        ImageView ivApp, iv_new;
        RelativeLayout card_view;


        public ViewHolder(View itemView) {
            super(itemView);
            txtAppName = itemView.findViewById(R.id.txt_explore_app_name);
            // Selecting the name lets a marquee-ellipsized TextView scroll text that does not fit.
            txtAppName.setSelected(true);
            ivApp = itemView.findViewById(R.id.img_explore_app_icon);
            txtDownload = itemView.findViewById(R.id.download);
            iv_new = itemView.findViewById(R.id.iv_new);

            card_view = itemView.findViewById(R.id.rl_explore_app_single_main);
        }

    }

}
