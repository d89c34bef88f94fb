/*
 * Shows category Data items as one-line titles and highlights one chosen row. The index of the
 * highlighted row lives in itemSelected, which starts at 0, so the first row is highlighted before
 * any click. A click moves that index and rebinds every row so that only the new one keeps the
 * selected background. It then reports the category id and name to the OnClickItem given through
 * setOnClickItem.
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
import ps.newstarmax.web.model.categories.Data;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.SectionViewHolder> {
    private ArrayList<Data> list;
    private Context mContext;
    OnClickItem onClickItem;

    /**
     * Position of the highlighted row; at most one bound row matches it at a time.
     */
    int itemSelected = 0;


    public CategoryAdapter(ArrayList<Data> list, Context context) {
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
    public CategoryAdapter.SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_section_type, parent, false);
        return new SectionViewHolder(v);

    }

    @Override
    public void onBindViewHolder(CategoryAdapter.SectionViewHolder holder, final int position) {
        Data model = list.get(position);
        holder.bind(model);
        // The handler calls onClickItem directly, so a listener must be set before the first
        // click.
        holder.itemView.setOnClickListener(v -> {
            itemSelected = position;
            notifyDataSetChanged();
            onClickItem.onClick(model.getId(), model.getName());
        });
        if (itemSelected == position) {
            holder.tv_title.setBackgroundResource(R.drawable.bg_selected);

        } else {
            // Resource id 0 clears the background, so a recycled holder that once showed the
            // selected row loses its highlight.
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

        private void bind(Data model) {
            tv_title.setText(model.getName());


        }
    }
}
