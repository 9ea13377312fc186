/*
 * Lists jobs for one city from the search service, one page at a time, and opens a details screen
 * for a tapped job. Each successful page is appended to StaticData.MyCitiesList, which backs the
 * adapter, and also copied into StaticData.ListUsedInJobsDetailsActivityPageForShowData, while the
 * tapped index goes through StaticData.MyPosition. The starting row and city come from the intent,
 * and the row counter lives in StaticData, where scroll-end loads advance it. A failed request
 * shows a retry button that repeats the same row, and onResume copies this screen's jobs back into
 * the shared details list while StaticData.CitiesFlagUseInResumeMethod is set.
 */
package pkg.click.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import pkg.click.AnalyticsApp;
import pkg.click.CustomAdators.LatestCustomAdaptor;
import pkg.click.DataStructures.StaticData;
import pkg.click.DataStructures.WebData;
import pkg.click.R;

public class CitiesJobListPageActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    Toolbar toolbar;
    /**
     * True until the first non-empty page arrives; it decides between creating the adapter and
     * notifying it.
     */
    boolean FirstTimeActivityRun;
    ActionBar actionBar;
    LatestCustomAdaptor MycustomAdaptor;
    ProgressBar myprogress;
    ListView listView;
    RelativeLayout JobsListRealativeLayoutForProgressBar, JobsListRealativeLayoutForRetrybutton, JobsListRealativeLayoutForListView;
    int currentFirstVisibleItem, currentVisibleItemCount, currentScrollState, currentTotalItemCount;
    Button button;
    TextView errorText;
    /**
     * Paging guard: false from a scroll-triggered request until either response handler runs.
     */
    Boolean FlagForStopWebserviceCallTwiceInScroll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jobslist);
        StaticData.FavForUseJobDetailsLayoutsChangings = false;
        AnalyticsApp application = (AnalyticsApp) getApplication();
        Tracker mTracker = application.getDefaultTracker();
        mTracker.setScreenName("CitiesJobPage");
        // Records a "Viewed" event with the current title, StaticData.TItleName, as its category.
        mTracker.send(new HitBuilders.EventBuilder().setCategory(StaticData.TItleName).setAction("Viewed").build());
        listView = (ListView) findViewById(R.id.JobslistListView);
        toolbar = (Toolbar) findViewById(R.id.JobListtoolbar);
        myprogress = (ProgressBar) findViewById(R.id.progress_bar_joblsit);
        StaticData.PositionTOFindOutWhoCallJobsDetailsActivityPage = 4;//For List Of Cities Position Call
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        JobsListRealativeLayoutForProgressBar = (RelativeLayout) findViewById(R.id.JobsListRealativeLayoutForProgressBar);
        JobsListRealativeLayoutForRetrybutton = (RelativeLayout) findViewById(R.id.JobsListRealativeLayoutForRetrybutton);
        JobsListRealativeLayoutForListView = (RelativeLayout) findViewById(R.id.JobsListRealativeLayoutForListView);
        // MyCitiesList is shared static state and backs this screen's adapter, so it is emptied
        // before the first page is fetched.
        StaticData.MyCitiesList.clear();
        FirstTimeActivityRun = true;
        FlagForStopWebserviceCallTwiceInScroll = true;
        // A missing row extra defaults to 0, and a missing city ID becomes "-1" below.
        StaticData.Cityrownumberofwebservices = getIntent().getIntExtra("rownumberofwebservice", 0);
        StaticData.CityIDofwebservices = getIntent().getStringExtra("CityIDofwebservice");
        if (StaticData.CityIDofwebservices == null) {
            StaticData.CityIDofwebservices = "-1";
        }

        CallwebServiceforData();
        button = (Button) findViewById(R.id.errorbutton);
        errorText = (TextView) findViewById(R.id.errortext);
        if (actionBar != null) {

            actionBar.setTitle("" + StaticData.TItleName);
            actionBar.setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.listtoolbarbackbuttonlogo);
        }

        listView.setOnItemClickListener(CitiesJobListPageActivity.this);

        // Retry reuses the current row, which a failure does not change, so the same page is
        // requested again.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JobsListRealativeLayoutForProgressBar.setVisibility(View.VISIBLE);
                JobsListRealativeLayoutForRetrybutton.setVisibility(View.GONE);
                CallwebServiceforData();
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                currentScrollState = scrollState;
                isScrollCompleted();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                currentFirstVisibleItem = firstVisibleItem;
                currentVisibleItemCount = visibleItemCount;
                currentTotalItemCount = totalItemCount;
            }

            private void isScrollCompleted() {
                // Example: with first visible 20, 6 visible and 26 total, 26 >= 26, so scrolling
                // to rest on the last row loads the next page. An empty list (0 visible) or a
                // request already in flight does not trigger a load.
                if (currentFirstVisibleItem + currentVisibleItemCount >= currentTotalItemCount && FlagForStopWebserviceCallTwiceInScroll && currentVisibleItemCount > 0 && currentScrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    /*** In this way I detect if there's been a scroll which has completed ***/
                    /*** do the work for load more data! ***/

                    myprogress.setVisibility(View.VISIBLE);
                    StaticData.Cityrownumberofwebservices++;
                    // Cleared before the request, so repeated idle events at the bottom cannot
                    // send a second one.
                    FlagForStopWebserviceCallTwiceInScroll = false;
                    CallwebServiceforData();
                }

            }

        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Copies this screen's jobs back into the shared details list on return. The flag turns
        // true with the first loaded page and is cleared by a failed request and by onDestroy.
        if (StaticData.CitiesFlagUseInResumeMethod) {

            StaticData.ListUsedInJobsDetailsActivityPageForShowData.clear();
            StaticData.ListUsedInJobsDetailsActivityPageForShowData.addAll(StaticData.MyCitiesList);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Only the Up arrow closes the screen; other items go straight to the superclass.
            case android.R.id.home:
                onBackPressed();
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    void CallwebServiceforData() {

        RequestParams param = new RequestParams();
        param.put("Row", StaticData.Cityrownumberofwebservices);
        // Only the city narrows the search: category and newspaper are "-1" and the title is
        // empty.
        param.put("CategoryID", "-1");
        param.put("NewsPaperID", "-1");
        param.put("CityID", StaticData.CityIDofwebservices);
        param.put("Title", "");

        AsyncHttpClient client = new AsyncHttpClient();
        client.get("https://m.portal.example/API/Jobs/JobsFunctions.asmx/AdvancedSearch", param, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {

                JobsListRealativeLayoutForProgressBar.setVisibility(View.GONE);
                JobsListRealativeLayoutForListView.setVisibility(View.VISIBLE);
                myprogress.setVisibility(View.GONE);
                // Re-armed before parsing, so the next scroll end can request again whether or not
                // this page had jobs.
                FlagForStopWebserviceCallTwiceInScroll = true;
                Gson gson = new Gson();
                StaticData.job = gson.fromJson(response, WebData.class);
                if (!StaticData.job.jobs.isEmpty()) {
                    StaticData.MyCitiesList.addAll(StaticData.job.jobs);
                    // The details list is rebuilt as a full copy of every loaded page, keeping its
                    // positions in step with the list view, so StaticData.MyPosition points at the
                    // same job.
                    StaticData.ListUsedInJobsDetailsActivityPageForShowData.clear();
                    StaticData.ListUsedInJobsDetailsActivityPageForShowData.addAll(StaticData.MyCitiesList);
                    // When StaticData.isStarted is set, the details screen's static datasetchange
                    // method is called so it picks up the larger list.
                    if (StaticData.isStarted) {
                        ActivityShowDetailsOfJob.datasetchange();
                    }
                    if (FirstTimeActivityRun) {
                        // From here on onResume performs its copy.
                        StaticData.CitiesFlagUseInResumeMethod = true;
                        MycustomAdaptor = new LatestCustomAdaptor(StaticData.MyCitiesList, getApplicationContext());
                        listView.setAdapter(MycustomAdaptor);

                        FirstTimeActivityRun = false;
                    } else {

                        MycustomAdaptor.notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Data Not Found", Toast.LENGTH_SHORT).show();
                    // The row still advances although nothing was added. For example, an empty row
                    // 3 moves the counter to 4, and the next scroll load then asks for row 5.
                    StaticData.Cityrownumberofwebservices++;
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response,
                                  Throwable error) {

                JobsListRealativeLayoutForProgressBar.setVisibility(View.GONE);
                // Swaps the loading view for the retry button and error text.
                JobsListRealativeLayoutForRetrybutton.setVisibility(View.VISIBLE);
                myprogress.setVisibility(View.GONE);
                FlagForStopWebserviceCallTwiceInScroll = true;
                // Stops onResume from copying this screen's list into the details list after a
                // failure.
                StaticData.CitiesFlagUseInResumeMethod = false;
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


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ActivityShowDetailsOfJob.class);
        // No extras are sent; the tapped index goes only through StaticData.MyPosition, and it
        // lines up with the shared details list because that list is a full copy of MyCitiesList.
        StaticData.MyPosition = position;
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the flag so it does not remain set after this screen is gone.
        StaticData.CitiesFlagUseInResumeMethod = false;
    }
}
