/*
 * Binds CategoryItemModel titles and descriptions into RecyclerView rows, switching all rows
 * together between a list layout and a grid layout. The flag isSwitchView decides the view type
 * for every position; onCreateViewHolder turns that type into an inflated layout, and
 * onBindViewHolder fills the two text views. Row taps go to the Callback given at construction,
 * together with the current value of the color field.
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

public class CategoryItemAdapter extends RecyclerView.Adapter<CategoryItemAdapter.MyViewHolder> {

    /**
     * Type codes: 0 selects category_adapter_item_list and 1 selects category_adapter_item_grid in
     * onCreateViewHolder.
     */
    private static final int GRID_ITEM = 1;
    private static final int LIST_ITEM = 0;
    private List<CategoryItemModel> catList;
    /**
     * Starts true, so the first layout shown is the list one.
     */
    boolean isSwitchView = true;
    private Callback mCallback;
    int color;
    public interface Callback {
        void onItemClick(int pos, int color);
    }
    public CategoryItemAdapter(List<CategoryItemModel> categoryList, Callback callable) {

        this.catList = categoryList;
        this.mCallback = callable;
    }

    /**
     * The adapter keeps the passed list itself rather than a copy, then redraws all rows.
     */
    public void updateList(List<CategoryItemModel> list){
        catList = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CategoryItemAdapter.MyViewHolder holder, int position) {
        CategoryItemModel cat = catList.get(position);
        holder.mtitle.setText(cat.getCategoryTitle());
        holder.mDescription.setText(cat.getCategoryDesc());
    }

    @Override
    public CategoryItemAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        // Any type other than LIST_ITEM falls to the grid layout.
        if (viewType == LIST_ITEM) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_adapter_item_list, null);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_adapter_item_grid, null);
        }
        return new CategoryItemAdapter.MyViewHolder(itemView);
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
     * For example, from the starting true a call returns false and later rows use the grid type;
     * callers notify the adapter so rows already on screen pick it up.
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
                    // color is passed as whatever the field holds when the row is tapped.
                    mCallback.onItemClick(getAdapterPosition(), color);
                }
            });
        }
    }
}
