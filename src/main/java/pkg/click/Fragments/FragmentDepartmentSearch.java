/*
 * Shows, in a full-screen dialog with no title, a three-column grid of companies whose names match
 * the keyword in StaticData.companysearch, and loads it page by page from a web service.
 * onCreateView resets the shared page counter and result lists in StaticData, sends the first
 * request, and adds a scroll listener that asks for the next page once the grid's last item comes
 * into view. CallWebserviceSearch appends each parsed page to StaticData.deparmentListSearch.
 * While firsttiecall is still set, a successful response builds the adapter through setView; after
 * that it only refreshes the adapter. The loading flag blocks a second page request while one is
 * pending, and tapping a company opens its job list.
 */
package pkg.click.Fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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

public class FragmentDepartmentSearch extends DialogFragment {
    /**
     * True while no next-page request is pending. A scroll-triggered request clears it, and a
     * response or a failure sets it again.
     */
    private boolean loading = true;
    /**
     * Stays true until the first onScrolled callback. While it is true, scrolling never asks for a
     * page, and a successful response builds the adapter instead of refreshing it.
     */
    Boolean firsttiecall = true;
    RecyclerView listView;
    CustomAdaptor_Deparments customAdaptor_deparments;
    /**
     * Snapshot taken from the layout manager on each downward scroll and used for the end-of-grid
     * test.
     */
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    ProgressBar progressBar, footerPb;
    TextView errorText, searchET;
    ImageView backk;

    GridLayoutManager mLayoutManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmentdeparmentsearch, container, false);
        // Removes the dialog's title bar before the content is shown; onCreateDialog asks for the
        // same feature.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        listView = (RecyclerView) view.findViewById(R.id.recyclerListView);
        errorText = (TextView) view.findViewById(R.id.errortext);
        searchET = (TextView) view.findViewById(R.id.serchET);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        searchET.setText("Search Result '" + StaticData.companysearch + "'");

        footerPb = (ProgressBar) view.findViewById(R.id.progresBarFooter);
        backk = (ImageView) view.findViewById(R.id.back);

        backk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Pages are numbered from 1. Clearing both lists stops results from an earlier search from
        // showing or being appended to.
        StaticData.companycountSearch = 1;
        StaticData.deparmentListSearch.clear();
        StaticData.deparmentListCopySearch.clear();
        // The request runs asynchronously, so the response always arrives after the layout manager
        // below has been set.
        CallWebserviceSearch();

        mLayoutManager = new GridLayoutManager(getActivity(), 3);
        listView.setLayoutManager(mLayoutManager);
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The first onScrolled callback only clears firsttiecall. Every later downward
                // scroll is checked for the end of the grid.
                if (!firsttiecall) {
                    if (dy > 0) //check for scroll down
                    {
                        visibleItemCount = mLayoutManager.getChildCount();
                        totalItemCount = mLayoutManager.getItemCount();
                        pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                        if (loading) {
                            // Example: with 21 items loaded, the first visible at position 18 and
                            // 3 child views on screen, 3 + 18 = 21 >= 21, so the next page is
                            // requested.
                            if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                                loading = false;
                                // The page number is advanced before the call. onFailure takes it
                                // back, so a retry asks for the same page.
                                StaticData.companycountSearch += 1;
                                footerPb.setVisibility(View.VISIBLE);
                                CallWebserviceSearch();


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

    public void CallWebserviceSearch() {
        progressBar.setVisibility(View.VISIBLE);
        footerPb.setVisibility(View.VISIBLE);
        RequestParams params = new RequestParams();
        // Page size is 21 items, which fills exactly seven rows of the three-column grid.
        params.put("PageSize", 21);
        params.put("PageNumber", StaticData.companycountSearch);
        params.put("Name", StaticData.companysearch);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get("http://m.jobsportal.example/API/Jobs/JobsFunctions.asmx/GetAllPakistanCompanyWithKeywordsWithOutDateLimit", params, new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                // called before request is started
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {

                progressBar.setVisibility(View.GONE);
                footerPb.setVisibility(View.GONE);
                errorText.setVisibility(View.GONE);


                // TypeToken keeps the generic element type, so Gson builds DeparmentDs objects
                // instead of untyped maps.
                Type listType = new TypeToken<ArrayList<DeparmentDs>>() {}.getType();
                // The copy list holds only the page just received, and addAll appends it to the
                // accumulated results.
                StaticData.deparmentListCopySearch = new Gson().fromJson(response, listType);
                StaticData.deparmentListSearch.addAll(StaticData.deparmentListCopySearch);

                // This tests the accumulated list. An empty later page still takes the refresh
                // branch and sets loading again, so further scrolling asks for the page after it.
                if (!StaticData.deparmentListSearch.isEmpty()) {
                    if (firsttiecall)
                        setView();
                    else {
                        loading = true;
                        customAdaptor_deparments.notifyDataSetChanged();
                    }
                } else {
                    errorText.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
                progressBar.setVisibility(View.GONE);
                footerPb.setVisibility(View.GONE);
                errorText.setVisibility(View.VISIBLE);
                // A failed next page is asked for again on the next scroll.
                if (!loading) {
                    // Undoes the increment made by the scroll listener, but only when a
                    // scroll-triggered request (loading cleared) was the one that failed.
                    StaticData.companycountSearch -= 1;
                    loading = true;
                }

                // A 404 gets a fixed message; a 500 adds the error's message and text; any other
                // status gets the generic connectivity message.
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

    public void setView() {
        // The adapter is given StaticData.deparmentListSearch itself, the same list that later
        // pages are appended to before notifyDataSetChanged.
        customAdaptor_deparments = new CustomAdaptor_Deparments(StaticData.deparmentListSearch, getActivity());
        listView.setAdapter(customAdaptor_deparments);


        customAdaptor_deparments
                .setOnListItemClickedListener(new CustomAdaptor_Deparments.OnListItemClickedListener() {
                    @Override
                    public void OnReply(int position, DeparmentDs deparmentDs) {
                        // Sets the shared isFromSearch flag before the job list is opened.
                        StaticData.isFromSearch = true;
                        Intent intent = new Intent(getActivity(), JobsListing_Activity.class);
                        // Every extra is passed as a String; numeric values are turned into text
                        // by concatenating them with an empty string.
                        intent.putExtra("CategoryID", "" + StaticData.categoryLevel);
                        intent.putExtra("NewsPaperID", "-1");
                        intent.putExtra("CityID", "" + StaticData.cityId);
                        // The company is looked up by position in the shared list, not taken from
                        // the deparmentDs argument.
                        intent.putExtra("CompanyId", "" + StaticData.deparmentListSearch.get(position).getId());
                        intent.putExtra("Title", "");
                        intent.putExtra("ToolbarTitle", "" + StaticData.deparmentListSearch.get(position).getName());
                        startActivity(intent);
                    }
                });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Stretches the dialog window to fill the screen. The transparent background leaves
            // only the layout's own drawing visible.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
