/*
 * Shows the comments attached to the page URL passed in the intent, loads them one page at a time,
 * and lets the user post a new one. callWebservice fetches the page numbered by CommentsRow and
 * appends it to the shared StaticData.commentsDataList, which the adapter reads directly, so that
 * list must be emptied before any reload that starts again at row 0. Reaching the end of the list
 * while scrolling is idle requests the next page, and FlagForStopWebserviceCallTwiceInScroll stays
 * false until a response arrives. Posting a comment, or coming back after
 * StaticData.CheckForUserReplayAComment was set, resets the row, clears the list and reloads from
 * the start.
 */
package pkg.click.Activities;

import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import pkg.click.CustomAdators.CustomAdaptor_CommentsList;
import pkg.click.DataStructures.StaticData;
import pkg.click.DataStructures.WebDataComments;
import pkg.click.Notifications.VarUtil;
import pkg.click.R;

public class Activity_CommentList extends AppCompatActivity implements AdapterView.OnItemClickListener {

    ListView listView;
    LinearLayout frag_discussCommentListLL;
    ProgressBar progressBar,progressBarLv;
    TextView  tittle;
    ActionBar actionBar;
    Toolbar toolbar;
    CustomAdaptor_CommentsList customAdaptor_commentsList;
    /**
     * Scroll paging guard: true when a next-page request may start. It is set false just before a
     * scroll-triggered request and set back to true by the failure handler and by successes that
     * return comments.
     */
    Boolean FlagForStopWebserviceCallTwiceInScroll;
    /**
     * Latest values from the scroll listener, read together by isScrollCompleted once scrolling
     * stops.
     */
    int currentFirstVisibleItem, currentVisibleItemCount, currentScrollState, currentTotalItemCount;
    /**
     * Created only when a comment is posted, so it is null until then, and every response handler
     * checks for null before dismissing it.
     */
    ProgressDialog progressDialog;
    Button postButton;
    String url, name;
    ImageView titleIV;
    /**
     * Decides whether a successful load builds a new adapter on the shared list or only notifies
     * the existing one; it is set back to true before each full reload.
     */
    Boolean firstTimeCommentsWebserviceCall = true;
    /**
     * Page index sent as the Row parameter: 0 is the first page, each scroll load raises it by
     * one, and a failed load lowers it again.
     */
    int CommentsRow = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commentlist);

        FlagForStopWebserviceCallTwiceInScroll = true;
        // Start with an empty list so the comments are loaded fresh
        StaticData.commentsDataList.clear();
        url = getIntent().getStringExtra("url");
        name = getIntent().getStringExtra("name");
        toolbar = (Toolbar) findViewById(R.id.activityDiscussCommentListToolBar);
        listView = (ListView) findViewById(R.id.frag_discussCommentListCourseLv);
        progressBar = (ProgressBar) findViewById(R.id.frag_discussCommentListProgresBar);
        progressBarLv = (ProgressBar) findViewById(R.id.frag_discussCommentListProgresBarLv);
        tittle = (TextView) findViewById(R.id.frag_discussCommentListCourseTv);
        titleIV = (ImageView) findViewById(R.id.frag_discussCommentListCourseIv);
        tittle.setText(name);
        frag_discussCommentListLL = (LinearLayout) findViewById(R.id.frag_discussCommentListLL);
        postButton = (Button) findViewById(R.id.postButton);
        callWebservice();
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle(R.string.app_name);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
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
                // Example: with first visible 10, 5 visible and 15 total, 15 >= 15, so the next
                // page loads when scrolling stops on the last row. visibleItemCount > 0 keeps an
                // empty or not yet laid out list from triggering a load, and the flag blocks a
                // second request while one is pending.
                if (currentFirstVisibleItem + currentVisibleItemCount >= currentTotalItemCount && FlagForStopWebserviceCallTwiceInScroll && currentVisibleItemCount > 0 && currentScrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    /*** In this way I detect if there's been a scroll which has completed ***/
                    /*** do the work for load more data! ***/

                    progressBarLv.setVisibility(View.VISIBLE);
                    CommentsRow++;
                    // Cleared before the request, so further idle events at the bottom do nothing
                    // until a response handler re-arms it.
                    FlagForStopWebserviceCallTwiceInScroll = false;
                    callWebservice();

                }
            }
        });

        listView.setOnItemClickListener(Activity_CommentList.this);

        postButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(v.getContext());
                dialog.setContentView(R.layout.customdialogdiscuss);
                dialog.setTitle("Post A Question...");
                final EditText nameCom = (EditText) dialog.findViewById(R.id.etName);
                final EditText commenty = (EditText) dialog.findViewById(R.id.etComment);
                Button dialogButton = (Button) dialog.findViewById(R.id.bPostComment);
                // if button is clicked, close the custom dialog
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Both name and comment are required; if either is empty a toast is shown
                        // and the dialog stays open.
                        if (commenty.getText().toString().equals("") || nameCom.getText().toString().equals("")) {
                            Toast.makeText(getApplicationContext(), "Field is Empty", Toast.LENGTH_SHORT).show();
                        } else {
                            String usercomments = commenty.getText().toString();
                            dialog.dismiss();
                            // The dialog asks only for name and text, so the email argument is a
                            // fixed value.
                            callWebserviceforPostQuestion(usercomments,nameCom.getText().toString(),"default@portal.example");
                        }

                    }
                });

                dialog.show();
            }
        });


        // Tapping this layout closes the screen.
        frag_discussCommentListLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item leaves the screen, the Up arrow included.
        onBackPressed();
        finish();
        return super.onOptionsItemSelected(item);
    }

    public void callWebservice() {
        RequestParams param = new RequestParams();
        // Url selects whose comments are returned, and Row selects which page of them.
        param.put("Url", url);
        param.put("Row", CommentsRow);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get("https://m.portal.example/API/Colleges_Courses/CollegesAndServices.asmx/GetCommentsByUrl", param, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                progressBar.setVisibility(View.GONE);
                progressBarLv.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                Gson gson = new Gson();
                // The whole parsed response is kept in StaticData.commentsData; only its Comments
                // list is appended to the displayed list.
                StaticData.commentsData = gson.fromJson(responseString, WebDataComments.class);

                if (!StaticData.commentsData.Comments.isEmpty()) {
                    StaticData.commentsDataList.addAll(StaticData.commentsData.Comments);

                    if (firstTimeCommentsWebserviceCall) {
                        // The adapter wraps the shared list itself, so later pages only need
                        // addAll followed by notifyDataSetChanged.
                        customAdaptor_commentsList = new CustomAdaptor_CommentsList(StaticData.commentsDataList, getApplicationContext());
                        listView.setAdapter(customAdaptor_commentsList);
                        FlagForStopWebserviceCallTwiceInScroll = true;
                        firstTimeCommentsWebserviceCall = false;
                    } else {
                        FlagForStopWebserviceCallTwiceInScroll = true;
                        customAdaptor_commentsList.notifyDataSetChanged();
                    }
                } else {

                    Toast.makeText(getApplicationContext(), "No Comments found", Toast.LENGTH_LONG).show();

                    // When there are no comments, the post dialog opens on its own through a
                    // simulated tap on the post button.
                    postButton.callOnClick();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,
                                  Throwable throwable) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                // Undoes the scroll listener's increment, so the next scroll end asks for the same
                // page again. Row 0 is left unchanged; for example, a failed first load keeps
                // asking for row 0.
                if (CommentsRow != 0) {
                    CommentsRow--;
                }
                progressBar.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                progressBarLv.setVisibility(View.GONE);
                FlagForStopWebserviceCallTwiceInScroll = true;
                // 404 and 500 get their own messages; any other code, including a request with no
                // response, gets the connectivity message.
                if (statusCode == 404) {
                    Toast.makeText(getApplicationContext(), "Requested resource not found", Toast.LENGTH_LONG).show();
                } else if (statusCode == 500) {
                    Toast.makeText(getApplicationContext(), "Something went wrong at server end   " + throwable, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Child comments reach the details screen through StaticData.childCommentPass rather than
        // the intent, so the old contents are cleared before this row's children are copied in.
        StaticData.childCommentPass.clear();
        Intent intent = new Intent(getApplicationContext(), Activity_CommentDetails.class);
        intent.putExtra("Comment", StaticData.commentsDataList.get(position).getComments());
        intent.putExtra("CommentInfo", StaticData.commentsDataList.get(position).getName() + "  " + StaticData.commentsDataList.get(position).getDate());
        // Concatenating with an empty string turns the id into text, so this extra is a String.
        intent.putExtra("commentId", "" + StaticData.commentsDataList.get(position).getId());
        // Passes on the same page URL and title this screen was opened with.
        intent.putExtra("url", url);
        intent.putExtra("name", name);
        StaticData.childCommentPass.addAll(StaticData.commentsDataList.get(position).getChildComments());
        startActivity(intent);
    }

    public void callWebserviceforPostQuestion(String uComment, String name, String email) {

        // Not cancelable, so the user cannot dismiss it while the post request runs; both response
        // handlers dismiss it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();


        RequestParams params = new RequestParams();
        params.put("txtName", "" + name);
        params.put("txtEmail", "" + email);
        params.put("comments", "" + uComment);
        params.put("SectionName", "");
        params.put("AppID", VarUtil.appId);
        params.put("url", url);
        // The notification text carries the page URL and the poster's name, separated by double
        // dashes.
        params.put("NotifcationMessage", "Pakistan Jobs--Received new comment on your related discussion--discussion1--" + url + "--" + name);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get("https://m.portal.example/API/Comments_Notification/Comments_Notification.asmx/PostComment", params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                // Hides the list and shows the full-screen spinner while comments reload from the
                // first page, so the new comment is included.
                listView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                CommentsRow = 0;
                StaticData.commentsDataList.clear();
                // The list shows again if the reload fails, so its adapter must know the rows are gone.
                if (customAdaptor_commentsList != null) {
                    customAdaptor_commentsList.notifyDataSetChanged();
                }
                // Makes the reload set a fresh adapter instead of notifying the old one.
                firstTimeCommentsWebserviceCall = true;
                callWebservice();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,
                                  Throwable throwable) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (statusCode == 404) {
                    Toast.makeText(getApplicationContext(), "Requested resource not found", Toast.LENGTH_LONG).show();
                } else if (statusCode == 500) {
                    Toast.makeText(getApplicationContext(), "Something went wrong at server end   " + throwable, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads only when the flag is set. The flag is cleared right after the request is sent,
        // not when it returns, so later restarts keep the current list.
        if (StaticData.CheckForUserReplayAComment) {
            progressBar.setVisibility(View.VISIBLE);
            CommentsRow = 0;
            StaticData.commentsDataList.clear();
            // The list stays on screen while it reloads, so its adapter must know the rows are gone.
            if (customAdaptor_commentsList != null) {
                customAdaptor_commentsList.notifyDataSetChanged();
            }
            firstTimeCommentsWebserviceCall = true;
            callWebservice();
            StaticData.CheckForUserReplayAComment = false;
        }
    }
}
