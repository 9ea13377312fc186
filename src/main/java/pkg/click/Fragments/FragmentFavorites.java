/*
 * Favourites page: the ListView shows StaticData.MyFavList through one adapter, and onResume
 * refills that shared list from DatabaseHandler.getAllContacts, so returning from the details
 * screen shows the current saved set. A tap hands the list to the details screen through
 * StaticData.
 */
package pkg.click.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import pkg.click.Activities.ActivityShowDetailsOfJob;
import pkg.click.CustomAdators.FavCustomAdaptor;
import pkg.click.DataStructures.StaticData;
import pkg.click.JavaClass.DatabaseHandler;
import pkg.click.R;

/**
 * The jobs saved with the heart (FAV table), read again each time the page resumes. A tap opens
 * the details with the heart hidden.
 */
public class FragmentFavorites extends Fragment {
    ListView listView;
    FavCustomAdaptor favCustomAdaptor;
    DatabaseHandler db;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmentfavorites, container, false);
        listView = (ListView) view.findViewById(R.id.favListView);
        // With no saved jobs, the favEmpty view shows instead of the list.
        listView.setEmptyView(view.findViewById(R.id.favEmpty));
        db = new DatabaseHandler(getActivity());
        // The adapter wraps the shared list itself, so refilling it and calling
        // notifyDataSetChanged needs no new adapter.
        favCustomAdaptor = new FavCustomAdaptor(StaticData.MyFavList, getActivity());
        listView.setAdapter(favCustomAdaptor);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StaticData.MyPosition = position;
                StaticData.isFavList = true;
                // The details screen reads StaticData.JobsDataList at MyPosition, so the
                // favourites are copied into it in the same order as the rows; a tap on row 2 then
                // opens MyFavList's third job.
                StaticData.JobsDataList.clear();
                StaticData.JobsDataList.addAll(StaticData.MyFavList);
                startActivity(new Intent(getActivity(), ActivityShowDetailsOfJob.class));
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        StaticData.MyFavList.clear();
        StaticData.MyFavList.addAll(db.getAllContacts());
        favCustomAdaptor.notifyDataSetChanged();
    }
}
