/*
 * Shows a three-column grid of newspapers held in the shared static list StaticData.paperList.
 * When the view is created with that list empty, webservice fetches the list over HTTP, parses it
 * with Gson into WebData, copies its NewsPapers into the shared list and then calls setView;
 * otherwise setView builds the grid at once from the cached list. Tapping a cell opens
 * JobsListing_Activity filtered by that paper's id, with the other filters set to "-1". Because
 * the list is static, a later view creation reuses it instead of fetching again.
 */
package pkg.click.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import pkg.click.Activities.JobsListing_Activity;
import pkg.click.CustomAdators.RecyclerAdapter;
import pkg.click.DataStructures.ObjectsDS;
import pkg.click.DataStructures.StaticData;
import pkg.click.DataStructures.WebData;
import pkg.click.R;

public class FragmentPaper extends Fragment{


    /**
     * Replaced by a new adapter on every setView call, so it always wraps the current
     * StaticData.paperList.
     */
    RecyclerAdapter recyclerAdapter;

    CoordinatorLayout coordinatorLayout;
    RecyclerView papers_RV;
    ProgressBar progressBar;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_header, container, false);


        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.coordinatorLayout);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        // Hidden straight away and never shown again by this class, even while a request is
        // running.
        progressBar.setVisibility(View.GONE);

        papers_RV = (RecyclerView) view.findViewById(R.id.header_Rv);

        // The shared list's emptiness is the only cache test: any non-empty list, however old, is
        // shown without a new request.
        if(StaticData.paperList.isEmpty()) {
           webservice();
        }else
        {
            setView();
        }



        return view;
    }

    /**
     * The list is cleared in onStart, so a failed request leaves it empty and the next
     * onCreateView fetches again.
     */
    public void webservice()
    {


        AsyncHttpClient client = new AsyncHttpClient();
        client.get("https://m.jobsportal.example/API/Jobs/JobsFunctions.asmx/GetAllNewsPapersReadypk", new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                // called before request is started
                StaticData.paperList.clear();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String Response) {
                // called when response HTTP status is "200 OK"

                Gson gson = new Gson();
                // The whole response is kept in StaticData.job, but only its NewsPapers list is
                // used here.
                StaticData.job  = gson.fromJson(Response, WebData.class);

                // Appends to the list emptied in onStart, so a paper is not doubled across
                // repeated fetches.
                StaticData.paperList.addAll(StaticData.job.NewsPapers);

                setView();




            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String Response, Throwable t) {
                // called when response HTTP status is "4XX" (eg. 401, 403, 404)
                // The list stays empty, so the page asks again when its view is next created.
                if (getActivity() != null) {
                    // The same toast is shown whatever the status code; the getActivity check
                    // skips it once the fragment is no longer attached.
                    Toast.makeText(getActivity(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Builds a fresh adapter over the shared list with a column count of 3 that matches the grid
     * span of 3, then hooks up the click handler.
     */
    private void setView()
    {
        recyclerAdapter = new RecyclerAdapter(StaticData.paperList,3,getActivity());
        papers_RV.setAdapter(recyclerAdapter);
        papers_RV.setLayoutManager(new GridLayoutManager(getActivity(),3));

        // The handler reads the tapped paper from StaticData.paperList by position, not from the
        // data argument, so the list must not change while this grid is shown.
        recyclerAdapter.setOnListItemClickedListener(new RecyclerAdapter.OnListItemClickedListener() {
            @Override
            public void OnReply(int position, ObjectsDS data) {
                Intent intent = new Intent(getActivity(), JobsListing_Activity.class);
                // Only NewsPaperID carries a real value; "-1" marks the category, city and company
                // filters as unused, and every id is passed as a string.
                intent.putExtra("CategoryID", "-1");
                intent.putExtra("NewsPaperID", ""+ StaticData.paperList.get(position).getId());
                intent.putExtra("CityID", "-1");
                intent.putExtra("CompanyId", "-1");
                intent.putExtra("Title", "");
                intent.putExtra("ToolbarTitle", StaticData.paperList.get(position).getName()  );
                intent.putExtra("Image", ""+StaticData.paperList.get(position).getImage());

                startActivity(intent);


            }
        });

    }

    /**
     * Runs each time the page becomes visible, for example on a swipe in a pager, and rebuilds the
     * grid from the shared list. A page shown before its view exists builds the grid in
     * onCreateView instead.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && papers_RV != null) {
            setView();
        }
    }

}
