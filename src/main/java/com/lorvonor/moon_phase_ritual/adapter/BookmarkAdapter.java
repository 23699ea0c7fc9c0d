/*
 * Shows a list of CategoryItemModel entries as title and description rows in a RecyclerView,
 * inflating a list row or a grid row layout depending on one adapter-wide flag. getItemViewType
 * reads isSwitchView for every position, so all rows share one layout, and onCreateViewHolder
 * picks that layout from the returned type. Each holder forwards a tap to the Callback with its
 * adapter position and the adapter's color field.
 */
package com.lorvonor.moon_phase_ritual.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonor.moon_phase_ritual.R;
import com.lorvonor.moon_phase_ritual.utils.CategoryItemModel;

import java.util.List;

public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.MyViewHolder> {

    /**
     * View type codes returned by getItemViewType: LIST_ITEM (0) while isSwitchView is true,
     * GRID_ITEM (1) otherwise.
     */
    private static final int GRID_ITEM = 1;
    private static final int LIST_ITEM = 0;
    private List<CategoryItemModel> catList;
    boolean isSwitchView = true;
    private Callback mCallback;
    int color;
    public interface Callback {
        void onItemClick(int pos, int color);
    }
    public BookmarkAdapter(List<CategoryItemModel> categoryList, Callback callable) {

        this.catList = categoryList;
        this.mCallback = callable;
    }

    /**
     * Swaps the backing list reference and asks RecyclerView to rebind every row, since no
     * per-item change is worked out.
     */
    public void updateList(List<CategoryItemModel> list){
        catList = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BookmarkAdapter.MyViewHolder holder, int position) {
        // position indexes straight into catList, so it stays below catList.size(), the count
        // getItemCount reports.
        CategoryItemModel cat = catList.get(position);
        holder.mtitle.setText(cat.getCategoryTitle());
        holder.mDescription.setText(cat.getCategoryDesc());
    }

    @Override
    public BookmarkAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        if (viewType == LIST_ITEM) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bookmark_adapter_item_list, null);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_adapter_item_grid, null);
        }
        return new BookmarkAdapter.MyViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        return isSwitchView ? LIST_ITEM : GRID_ITEM;
    }

    @Override
    public int getItemCount() {
        return catList.size();

    }

    /**
     * Flips between list and grid and returns the new flag, true meaning list. Only the flag
     * changes here, so callers refresh the adapter afterwards for existing rows to be recreated
     * with the new layout.
     */
    public boolean toggleItemViewType() {
        isSwitchView = !isSwitchView;
        return isSwitchView;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView mtitle,mDescription;

        public MyViewHolder(View itemView) {
            super(itemView);

            mtitle=itemView.findViewById(R.id.cat_item_title);
            mDescription=itemView.findViewById(R.id.cat_item_description);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read when the tap happens, so it matches the current
                    // data rather than the position at bind time.
                    mCallback.onItemClick(getAdapterPosition(), color);
                }
            });
        }
    }
}
