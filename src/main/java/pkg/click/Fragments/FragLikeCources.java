/*
 * Lets the user pick courses in a two-column grid and saves the choice together with the city
 * picked on FragCityForStudy. The grid shows StaticData.courseList, filled by
 * Settings_Activity.setList when it is empty. Next gathers the non-empty ids from the static
 * RecyclerViewAdapter1.courseId array into a comma-separated string, saves it with the city id,
 * then opens LatestActivityPage and finishes the host. Back swaps FragCityForStudy into the same
 * container.
 */
package pkg.click.Fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import pkg.click.Activities.LatestActivityPage;
import pkg.click.Activities.Settings_Activity;
import pkg.click.CustomAdators.RecyclerViewAdapter1;
import pkg.click.DataStructures.StaticData;
import pkg.click.R;

public class FragLikeCources extends Fragment {
    RecyclerView RView;
    RecyclerViewAdapter1 RcustomAdaptor;

    Button buttonNext, buttonBack;

    private GridLayoutManager lLayout;

    SharedPreferences preferences;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_likecources, container, false);


        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());


        // Binding With XML File
        RView = (RecyclerView) view.findViewById(R.id.frag_likecourcesRV);


        // Giving Value Forgridview
        lLayout = new GridLayoutManager(getActivity(), 2);


        // Setting Layout To RecyclerView
        RView.setHasFixedSize(true);

        RView.setLayoutManager(lLayout);
        // setList is called only when the shared list is empty, so a list already filled is reused
        // as is.
        if (StaticData.courseList.isEmpty()) {
            Settings_Activity.setList();
        }
        RcustomAdaptor = new RecyclerViewAdapter1(getActivity(), StaticData.courseList);
        RView.setAdapter(RcustomAdaptor);

        buttonNext = (Button) view.findViewById(R.id.frag_likecourcesButtonNext);
        buttonBack = (Button) view.findViewById(R.id.frag_likecourcesButtonBack);

        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String s = "";
                // Each non-empty slot is appended after a comma and then cleared to "", so a
                // second press finds nothing unless slots are filled again. Example: slots {"3",
                // "", "5"} give ",3,5".
                for (int i = 0; i < RecyclerViewAdapter1.courseId.length; i++) {
                    if (!RecyclerViewAdapter1.courseId[i].equals("")) {
                        s += "," + RecyclerViewAdapter1.courseId[i];
                        RecyclerViewAdapter1.courseId[i] = "";
                    }
                }

                if (s.length() > 0) {
                    // Drops the leading comma: ",3,5" becomes "3,5".
                    s = s.substring(1, s.length());
                    StaticData.categoryLevel = s;
                    StaticData.categoryLevelCopy = s;

                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("isFilter", true);
                    editor.putString("categoryLevel", StaticData.categoryLevel);
                    // This is the id stored when a row was tapped on the city screen.
                    editor.putString("cityId", StaticData.cityId);

                    // apply() writes in the background, so starting the next activity is not held
                    // up by the save.
                    editor.apply();


                    Intent intent = new Intent(getActivity(), LatestActivityPage.class);
                    getActivity().startActivity(intent);
                    getActivity().finish();

                } else {
                    // An empty string means no slot held an id, so nothing is saved and the screen
                    // stays open.
                    Toast.makeText(getActivity(), "Please Select Atleast 1 Course", Toast.LENGTH_SHORT).show();
                }


            }
        });


        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.activityAfterLoginFrameCon, new FragCityForStudy(), "FragCityForStudy")
                        .commit();


            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks this screen with 3; the city screen uses 2 in the same field.
        StaticData.BackPressFlag = 3;
    }
}
