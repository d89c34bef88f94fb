/*
 * Lists Channel items as channel logos, each loaded from the channel's full image URL with
 * Picasso. A click sends the row position and the channel's link to the OnClickItem given through
 * setOnClickItem, so the receiver gets the link directly rather than looking it up.
 */
package ps.newstarmax.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import ps.newstarmax.R;
import ps.newstarmax.ui.interfaces.OnClickItem;
import ps.newstarmax.web.model.home.Channel;

public class TvAdapter extends RecyclerView.Adapter<TvAdapter.TvViewHolder> {
    private ArrayList<Channel> channelList;
    private Context mContext;
    private OnClickItem onClickItem;

    public TvAdapter(ArrayList<Channel> channelList, Context context) {
        this.channelList = channelList;
        this.mContext = context;
    }

    public OnClickItem getOnClickItem() {
        return onClickItem;
    }

    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    @Override
    public TvAdapter.TvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tv, parent, false);
        return new TvViewHolder(v);

    }

    @Override
    public void onBindViewHolder(TvAdapter.TvViewHolder holder, final int position) {
        Channel model = channelList.get(position);
        holder.bind(model);

        // The callback receives the row index and the channel's link string. A listener must be
        // set before the first click.
        holder.itemView.setOnClickListener(view -> {
            onClickItem.onClick(position, model.getLink());
        });

    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of throwing.
        return channelList != null ? channelList.size() : 0;
    }

    class TvViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageTvChannel;
        private TextView tvName;
        private LinearLayout container;


        private TvViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            imageTvChannel = itemView.findViewById(R.id.image_tv_channel);
            tvName = itemView.findViewById(R.id.tv_name);


        }

        private void bind(Channel model) {

            // Picasso.with uses the adapter's stored context. A new load for a recycled holder
            // replaces any pending load on the same ImageView.
            Picasso.with(mContext).load(model.getFull_image_url()).into(imageTvChannel);
        }
    }
}
