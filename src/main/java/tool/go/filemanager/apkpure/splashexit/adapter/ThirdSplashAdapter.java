/*
 * Shows a row of drawable images in a RecyclerView, one ad_item_third item per entry of data, a
 * list of drawable resource ids. The itemId array holds a matching id for each position. A tap
 * passes that id to the Listener, stores it in the static ThirdSplashActivity.pos and
 * smooth-scrolls the attached RecyclerView to the tapped item.
 */
package tool.go.filemanager.apkpure.splashexit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import tool.go.filemanager.apkpure.R;
import tool.go.filemanager.apkpure.splashexit.activity.ThirdSplashActivity;

public class ThirdSplashAdapter extends RecyclerView.Adapter<ThirdSplashAdapter.ViewHolder> {


    /**
     * Its length sets the item count, so itemId must have at least as many entries, or a tap
     * indexes past its end.
     */
    private final int[] data;
    private RecyclerView parentRecycler;
    private final int[] itemId;
    Context context;

    private Listener mListener;

    /**
     * Keeps the activity as context; drawables are resolved through it, while Glide is bound to
     * each holder's context.
     */
    public ThirdSplashAdapter(ThirdSplashActivity context, int[] data, int[] itemId, Listener mListener) {
        this.data=data;
        this.context=context;
        this.mListener=mListener;
        this.itemId=itemId;
    }

    @Override
    public void onAttachedToRecyclerView ( RecyclerView recyclerView ) {
        super .onAttachedToRecyclerView(recyclerView);
        // Kept for the smooth scroll in the click handler; it stays null until the adapter is
        // attached.
        parentRecycler=recyclerView;
    }

    @Override
    public ThirdSplashAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ad_item_third,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ThirdSplashAdapter.ViewHolder holder, final int position) {

        // The resource id is resolved to a Drawable first, so Glide receives a ready Drawable, not
        // an id.
        Glide.with(holder.itemView.getContext())
                .load(context.getResources().getDrawable(data[position]))

                .into(holder.imageView);

        // The handler captures the bind-time position for the id lookups, but scrolls using the
        // holder's current adapter position.
        holder.container.setOnClickListener(new View.OnClickListener( ) {
            @Override
            public void onClick(View view) {
                // The listener runs before pos is updated, so code in clickItem that reads
                // ThirdSplashActivity.pos still sees the previous value.
                mListener.clickItem(itemId[position]);
                ThirdSplashActivity.pos = itemId[position];
                //Smooth scroll to the selected item
                parentRecycler.smoothScrollToPosition(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView imageView;
        FrameLayout container;
        public ViewHolder(View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.city_image);
            container=itemView.findViewById(R.id.container);
        }
    }

    /**
     * The caller implements this to react to taps; it receives the itemId entry, not the list
     * position.
     */
    public interface Listener{
        public void clickItem(int index);
    }
}
