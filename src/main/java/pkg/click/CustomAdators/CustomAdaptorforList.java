/*
 * List adapter over the given City list; every row inflates the myxml layout and shows only the
 * city's name.
 */
package pkg.click.CustomAdators;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import pkg.click.DataStructures.City;
import pkg.click.R;

/**
 * Rows of the setup's city list, one city name each.
 */
public class CustomAdaptorforList extends BaseAdapter {
    private ArrayList<City> mylist;
    private Context context;

    public CustomAdaptorforList(ArrayList<City> mylist, Context context) {
        this.mylist = mylist;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mylist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the City itself, so a click listener can cast the item and read its id.
        return mylist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row; convertView is ignored.
        View view = View.inflate(context, R.layout.myxml, null);
        TextView name = (TextView) view.findViewById(R.id.mytextView);
        name.setText(mylist.get(position).getName());
        return view;
    }
}
