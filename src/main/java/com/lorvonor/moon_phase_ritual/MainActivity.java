package com.lorvonor.moon_phase_ritual;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonor.moon_phase_ritual.adapter.CategoryItemAdapter;
import com.lorvonor.moon_phase_ritual.utils.CategoryItemModel;
import com.lorvonor.moon_phase_ritual.utils.DataBaseHandler;

import java.util.List;

/**
 * Shows the rituals of the prebuilt database, as a list or a two-column grid.
 */
public class MainActivity extends Activity {

    static final int SWITCH_VIEW = 1;

    private RecyclerView recyclerView;
    private CategoryItemAdapter categoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBaseHandler dataBaseHandler = new DataBaseHandler(this);
        dataBaseHandler.openDataBase().close();
        List<CategoryItemModel> rituals = dataBaseHandler.getDetails();

        categoryAdapter = new CategoryItemAdapter(rituals, (pos, color) -> { });
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(categoryAdapter);
        setContentView(recyclerView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, SWITCH_VIEW, Menu.NONE, R.string.switch_view);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != SWITCH_VIEW) {
            return super.onOptionsItemSelected(item);
        }
        boolean isList = categoryAdapter.toggleItemViewType();
        recyclerView.setLayoutManager(isList ? new LinearLayoutManager(this) : new GridLayoutManager(this, 2));
        categoryAdapter.notifyDataSetChanged();
        return true;
    }
}
