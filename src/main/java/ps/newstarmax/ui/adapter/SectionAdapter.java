/*
 * Shows Season items as selectable titles, using the same row layout and highlight logic as the
 * category list. The highlighted row is tracked by itemSelected, starting at 0, so the first
 * season is selected before any click. Unlike the category list, a click reports the row position
 * rather than an id, together with the season name.
 */
package ps.newstarmax.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ps.newstarmax.R;
import ps.newstarmax.ui.interfaces.OnClickItem;
import ps.newstarmax.web.model.details.Season;

public class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.SectionViewHolder> {
    private ArrayList<Season> list;
    private Context mContext;
    OnClickItem onClickItem;

    int itemSelected = 0;


    public SectionAdapter(ArrayList<Season> list, Context context) {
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
    public SectionAdapter.SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_section_type, parent, false);
        return new SectionViewHolder(v);

    }

    @Override
    public void onBindViewHolder(SectionAdapter.SectionViewHolder holder, final int position) {
        Season model = list.get(position);
        holder.bind(model);
        holder.itemView.setOnClickListener(v -> {
            itemSelected = position;
            notifyDataSetChanged();
            // The callback's int is the list index: clicking the third season calls onClick(2,
            // name), so the receiver must map it back to its own season list. A listener must be
            // set before the first click.
            onClickItem.onClick(position, model.getName());
        });
        if (itemSelected == position) {
            holder.tv_title.setBackgroundResource(R.drawable.bg_selected);

        } else {
            // Clearing the background with resource 0 removes the highlight from recycled holders
            // that were earlier bound to the selected row.
            holder.tv_title.setBackgroundResource(0);

        }

    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    class SectionViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;

        private SectionViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_section_title);
        }

        private void bind(Season model) {
            tv_title.setText(model.getName());


        }
    }
}
