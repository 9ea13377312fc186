/*
 * Shows a three-column grid of departments fetched page by page from a web service, plus a search
 * box that opens FragmentDepartmentSearch. Loaded pages accumulate in StaticData.deparmentList and
 * the page index is kept in StaticData.companycount, so a new fragment shows a filled list without
 * a request. CallWebservice fetches one page. While firsttiecall is still true a success builds
 * the adapter through setView; after that it notifies the existing adapter. A downward scroll to
 * the end asks for the next page, with loading blocking overlapping requests. Tapping a department
 * opens JobsListing_Activity for that company.
 */
package pkg.click.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;

import pkg.click.Activities.JobsListing_Activity;
import pkg.click.CustomAdators.CustomAdaptor_Deparments;
import pkg.click.DataStructures.DeparmentDs;
import pkg.click.DataStructures.StaticData;
import pkg.click.R;

public class FragmentDepartment extends Fragment {
    RecyclerView listView;
    TextView errorText;
    GridLayoutManager mLayoutManager;

    EditText searchET;

    ImageView search;
    CustomAdaptor_Deparments customAdaptor_deparments;
    ProgressBar progressBar;
    /**
     * Read from the layout manager on each downward scroll to test whether the end of the grid is
     * in view.
     */
    int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * True while another page may be requested; cleared when a scroll starts a request and set
     * again by both onSuccess and onFailure.
     */
    private boolean loading = true;
    /**
     * True until the first onScrolled callback, which only clears it. onSuccess uses it to choose
     * between building the adapter and notifying it.
     */
    Boolean firsttiecall = true;
    ProgressBar footerPb;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmentdeparment, container, false);

        listView = (RecyclerView) view.findViewById(R.id.recyclerListView);
        errorText = (TextView) view.findViewById(R.id.errortext);
        searchET = (EditText) view.findViewById(R.id.serchET);
        search = (ImageView) view.findViewById(R.id.search);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        footerPb = (ProgressBar) view.findViewById(R.id.progresBarFooter);

        // Pages already loaded into the shared list are shown directly, so only an empty list
        // starts a request here.
        if (StaticData.deparmentList.isEmpty()) {

            CallWebservice();
        } else {

            setView();

            progressBar.setVisibility(View.GONE);

        }

        searchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // The lowercased query goes to StaticData.companysearch for the search dialog
                    // to read; an empty query opens nothing. Returning false leaves the editor's
                    // default action handling in place.
                    String filterString = searchET.getText().toString().toLowerCase();
                    if (!filterString.equals("")) {
                        StaticData.companysearch = filterString;
                        FragmentManager fm = getFragmentManager();
                        DialogFragment dialogFragment = new FragmentDepartmentSearch();
                        dialogFragment.show(fm, "");
                    }
                }
                return false;
            }
        });

        // Does the same as the keyboard's search action above.
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String filterString = searchET.getText().toString().toLowerCase();
                if (!filterString.equals("")) {
                    StaticData.companysearch = filterString;
                    FragmentManager fm = getFragmentManager();
                    DialogFragment dialogFragment = new FragmentDepartmentSearch();
                    dialogFragment.show(fm, "");
                }

            }
        });
        mLayoutManager = new GridLayoutManager(getActivity(), 3);

        listView.setLayoutManager(mLayoutManager);

        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                if (!firsttiecall) {


                    if (dy > 0) //check for scroll down
                    {
                        visibleItemCount = mLayoutManager.getChildCount();
                        totalItemCount = mLayoutManager.getItemCount();
                        pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                        if (loading) {
                            // Example: with 21 items loaded, the first visible position 12 and 9
                            // children on screen, 12 + 9 = 21 >= 21, so the page index goes up and
                            // the next page is fetched.
                            if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                                loading = false;
                                StaticData.companycount++;
                                footerPb.setVisibility(View.VISIBLE);
                                CallWebservice();
                            }
                        }
                    }
                } else {
                    firsttiecall = false;
                }
            }
        });
        return view;
    }

    /**
     * Asks for 21 items, seven rows of three, at page StaticData.companycount. Gson parses the
     * JSON array into DeparmentDs objects, keeps them in firstdeparmentList and appends them to
     * deparmentList.
     */
    public void CallWebservice() {
        RequestParams params = new RequestParams();

        params.put("PageSize", 21);
        params.put("PageNumber", StaticData.companycount);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get("http://m.jobsportal.example/API/Jobs/JobsFunctions.asmx/GetAllPakistanCompany", params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String response) {
                progressBar.setVisibility(View.GONE);
                footerPb.setVisibility(View.GONE);

                Type listType = new TypeToken<ArrayList<DeparmentDs>>() {
                }.getType();

                StaticData.firstdeparmentList = new Gson().fromJson(response, listType);
                StaticData.deparmentList.addAll(StaticData.firstdeparmentList);
                // While firsttiecall is true no adapter may exist yet, so setView builds one;
                // later pages only notify it, and loading turns true again to allow the next
                // request.
                if (firsttiecall) {
                    setView();
                } else {
                    loading = true;
                    customAdaptor_deparments.notifyDataSetChanged();
                }


            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String response, Throwable error) {
                progressBar.setVisibility(View.GONE);
                footerPb.setVisibility(View.GONE);
                // A failed next page is asked for again on the next scroll.
                if (!loading) {
                    // loading is false only while a scroll-started request is pending. The initial
                    // request leaves loading true and the page count unchanged.
                    StaticData.companycount--;
                    loading = true;
                }

                // 404 and 500 get server messages, with the 500 message also showing the error's
                // text; every other code is shown as a connection problem.
                if (statusCode == 404) {
                    errorText.setText("Something went wrong at server end");
                } else if (statusCode == 500) {
                    errorText.setText("Something went wrong at server end   ______  " + error.getMessage() + "   ___   " + error.toString());
                } else {
                    errorText.setText("Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]");
                }

            }
        });
    }

    /**
     * Builds the adapter from the shared department list and sets it on the grid. The click
     * listener reads the tapped row back from that same list by position.
     */
    public void setView() {
        customAdaptor_deparments = new CustomAdaptor_Deparments(StaticData.deparmentList, getActivity());
        listView.setAdapter(customAdaptor_deparments);

        customAdaptor_deparments.setOnListItemClickedListener(new CustomAdaptor_Deparments.OnListItemClickedListener() {

            @Override
            public void OnReply(int position, DeparmentDs data) {
                // Clears isFromSearch and passes the category level and city from StaticData, "-1"
                // as the newspaper ID, and the tapped company's ID and name, the name becoming the
                // toolbar title.
                StaticData.isFromSearch = false;
                Intent intent = new Intent(getActivity(), JobsListing_Activity.class);

                intent.putExtra("CategoryID", "" + StaticData.categoryLevel);
                intent.putExtra("NewsPaperID", "-1");
                intent.putExtra("CityID", "" + StaticData.cityId);

                intent.putExtra("CompanyId", "" + StaticData.deparmentList.get(position).getId());
                intent.putExtra("Title", "");
                intent.putExtra("ToolbarTitle", "" + StaticData.deparmentList.get(position).getName());
                startActivity(intent);
            }

        });


    }

}
