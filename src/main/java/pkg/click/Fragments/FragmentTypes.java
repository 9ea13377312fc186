/*
 * Shows a three-column grid of job categories held in the shared static list StaticData.typeList.
 * When the view is created with that list empty, CallWebservice fetches it, Gson parses the body
 * as an ArrayList of DeparmentDs and the result replaces the shared list before setView builds the
 * grid; otherwise the cached list is shown directly. On failure the error text view explains the
 * problem according to the HTTP status code. Tapping a category clears StaticData.isFromSearch and
 * opens JobsListing_Activity filtered by that category's id.
 */
package pkg.click.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;

import pkg.click.Activities.JobsListing_Activity;
import pkg.click.CustomAdators.CustomAdaptor_Deparments;
import pkg.click.DataStructures.DeparmentDs;
import pkg.click.DataStructures.StaticData;
import pkg.click.R;

public class FragmentTypes extends Fragment {

    RecyclerView listView;

    CustomAdaptor_Deparments customAdaptor_deparments ;

    TextView errorText;
    ProgressBar progressBar;
    TextView mainTv;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragmenttypes, container, false);

        listView = (RecyclerView)view.findViewById(R.id.recyclerListView);

        errorText = (TextView)view.findViewById(R.id.errortext);
        progressBar = (ProgressBar)view.findViewById(R.id.progressBar);
        mainTv = (TextView)view.findViewById(R.id.mainTv);
        // The heading is set in code, not taken from the layout.
        mainTv.setText("Which Type of Jobs You Want to Find?");


        // Any non-empty shared list counts as loaded; the progress bar is hidden here or by a
        // request callback, not earlier.
        if(StaticData.typeList.isEmpty()) {
            CallWebservice();
        }else
        {
            setView();
            progressBar.setVisibility(View.GONE);
        }

        return view;
    }

    public void CallWebservice()
    {

        AsyncHttpClient client = new AsyncHttpClient();
        // onStart does nothing: unlike the newspaper page, the list is not cleared, because a
        // successful response replaces it as a whole.
        client.get("https://m.jobsportal.example/API/Jobs/JobsFunctions.asmx/GetAllCategoriesWithJobsCountLast30Days", new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                // called before request is started
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String Response) {
                // called when response HTTP status is "200 OK"
           progressBar.setVisibility(View.GONE);

                Type listType = new TypeToken<ArrayList<DeparmentDs>>(){}.getType();
                // Assigns a new list object rather than filling the old one, so an adapter built
                // earlier keeps the previous list; setView runs right after so the grid gets the
                // new one.
                StaticData.typeList = new Gson().fromJson(Response, listType);
                setView();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String Response, Throwable t) {
                // called when response HTTP status is "4XX" (eg. 401, 403, 404)
                progressBar.setVisibility(View.GONE);

                // A 404 gets a short server message; a 500 also appends the throwable's message
                // and its toString; every other code gets the general connectivity message.
                if(statusCode == 404)
                {
                    errorText.setText("Something went wrong at server end");
                }
                else if(statusCode == 500)
                {
                    errorText.setText("Something went wrong at server end   ______  "+t.getMessage()+"   ___   "+ t.toString());

                }
                else
                {
                    errorText.setText("Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]");
                }




            }
        });

    }


    public void setView() {

        // Each call makes a new adapter over the current StaticData.typeList and a grid span of 3.
        customAdaptor_deparments = new CustomAdaptor_Deparments(StaticData.typeList,getActivity());
        listView.setAdapter(customAdaptor_deparments);
        listView.setLayoutManager(new GridLayoutManager(getActivity(),3));

        customAdaptor_deparments.setOnListItemClickedListener(new CustomAdaptor_Deparments.OnListItemClickedListener() {
            @Override
            public void OnReply(int position, DeparmentDs data) {
                // The shared flag is cleared before each launch from this grid.
                StaticData.isFromSearch = false;

                            Intent intent = new Intent(getActivity(), JobsListing_Activity.class);
                            // Only CategoryID carries a real value; the newspaper, city and
                            // company filters are "-1", Title is empty and, unlike the newspaper
                            // page, no Image extra is sent.
                            intent.putExtra("CategoryID", "" +StaticData.typeList.get(position).getId());
                            intent.putExtra("NewsPaperID", "-1");
                            intent.putExtra("CityID", "-1");
                            intent.putExtra("Title", "");
                            intent.putExtra("CompanyId", "-1");
                            intent.putExtra("ToolbarTitle", ""+StaticData.typeList.get(position).getName());

                            startActivity(intent);



            }
        });
    }

}
