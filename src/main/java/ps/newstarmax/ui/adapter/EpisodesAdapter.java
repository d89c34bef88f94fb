/*
 * Lists Episode items as a poster image with a name, loading each poster from its full image URL
 * with Picasso. The click listener is attached in the holder's bind, so each rebind replaces it
 * with one for the episode now shown. A click reports the episode id and its full link URL to the
 * OnClickItem given through setOnClickItem.
 */
package ps.newstarmax.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import ps.newstarmax.R;
import ps.newstarmax.ui.interfaces.OnClickItem;
import ps.newstarmax.web.model.details.Episode;

public class EpisodesAdapter extends RecyclerView.Adapter<EpisodesAdapter.EpisodesViewHolder> {
    private ArrayList<Episode> list;
    private Context mContext;
    private OnClickItem onClickItem;


    public EpisodesAdapter(ArrayList<Episode> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    public OnClickItem getOnClickItem() {
        return onClickItem;
    }

    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    @Override
    public EpisodesAdapter.EpisodesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_episodes, parent, false);
        return new EpisodesViewHolder(v);

    }

    @Override
    public void onBindViewHolder(EpisodesAdapter.EpisodesViewHolder holder, final int position) {
        Episode model = list.get(position);
        holder.bind(model);


    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    class EpisodesViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageEpisodes;
        private TextView nameEpisodes;



        private EpisodesViewHolder(View itemView) {
            super(itemView);
            imageEpisodes = itemView.findViewById(R.id.image_episodes);
            nameEpisodes = itemView.findViewById(R.id.name_episodes);

        }

        private void bind(Episode model) {
            // Picasso gets the adapter's stored context, not the parent's, and loads
            // asynchronously, so the image appears once the download finishes.
            Picasso.with(mContext).load(model.getFull_image_url()).into(imageEpisodes);
            nameEpisodes.setText(model.getName());

            // Unlike the category list, the second callback argument here is a link URL rather
            // than a display name. The onClickItem listener must be set before any click.
            itemView.setOnClickListener(view -> {
                onClickItem.onClick(model.getId(), model.getFull_link_url());
            });

        }
    }
}
