/*
 * Fetches a question list for the id and term passed in the launching intent and shows it in a
 * one-column grid that a search box in the action bar can filter. onCreate checks the connection,
 * sets up the RecyclerView and starts the request. The Retrofit callback dismisses the progress
 * dialog, then either installs a QuestionAdapter or shows an error dialog. The search listener
 * reaches the adapter only through the questionAdapter field, which stays null until a successful
 * response arrives.
 */
package com.student.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.student.app.helper.DialogHelper;
import com.student.app.model.User;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

public class QuestionActivity extends AppCompatActivity {

    private  RecyclerView recyclerView;
    private ArrayList<User> userList;
    /**
     * Set only in onResponse; the search listener checks it for null before filtering.
     */
    private  QuestionAdapter questionAdapter;
    /**
     * Created by createProgressDialog before each request and dismissed in both callback paths.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            this.setTheme(R.style.green);
        } catch (Exception e) {

        }

        // A true result is handled as no connection: the user is sent to InternetActivity with a
        // no-internet toast.
        boolean connection = DetectConnection.checkInternetConnection(getApplicationContext());
        if(connection)
        {
            Intent intent = new Intent(getApplicationContext(), InternetActivity.class);
            startActivity(intent);
            // finish() only marks the activity to close; the rest of onCreate below still runs.
            finish();
            Toast.makeText(getApplicationContext(), "No Internet! Please Turn on your Wifi/Mobile Internet", Toast.LENGTH_SHORT).show();
        }

        setContentView(R.layout.activity_textbook);

        recyclerView= findViewById(R.id.recycler_view);

        // A span count of 1 gives a single column, laid out like a vertical list.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        Intent intentMain = getIntent();
        // The key_url extra fills the id path segment and key_term fills the term segment of the
        // question endpoint.
        getUserListFromRestApi(intentMain.getStringExtra("key_url"),intentMain.getStringExtra("key_term"));

        // The up arrow is handled by onSupportNavigateUp, which finishes this screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    private void getUserListFromRestApi(String url,String term) {

        System.out.println("working.............................");
        //displaying a progress dialog
        progressDialog = createProgressDialog(this);
        //retrofit instance with the base url
        Retrofit retrofit = RetrofitClient.getClient();


        //creating the interface object
        RetrofitInterface service = retrofit.create(RetrofitInterface.class);

        //build the request for the question list
        Call<List<User>> call = service.getQuestion(url, term);
        //enqueue runs the request in the background

        call.enqueue(new Callback<List<User>>() {
            @Override
            public void onResponse(Call<List<User>> call, Response<List<User>> response) {
                //the json response is converted into the user list
                progressDialog.dismiss();
                // A non-2xx reply has no body and is shown as a failure.
                if (!response.isSuccessful()) {
                    onFailure(call, new HttpException(response));
                    return;
                }

                // Copying into a new ArrayList gives the list type QuestionAdapter's constructor
                // takes, and this copy is what the adapter filters.
                userList = new ArrayList<>(response.body());
                System.out.println("working....."+response.body().toString());

                //function to display data to the recyclerView

                questionAdapter = new QuestionAdapter (getApplicationContext(), userList, new CustomItemClickListener (){
                    // Receives the row's User and shows its id as a toast.
                    @Override
                    public void onItemClick(User myObject, int position) {
                        //Here in myObject you get values of current clicked row
                        Toast.makeText(getApplicationContext(), myObject.getid() + "", Toast.LENGTH_SHORT).show();
                    }
                });

                // Setting the adapter replaces any earlier one, so the list shows only the latest
                // response.
                recyclerView.setAdapter(questionAdapter);

            }

            @Override
            public void onFailure(Call<List<User>> call, Throwable t) {
                progressDialog.dismiss();

                // Network errors and the HttpException built above both end here; for an
                // HttpException, Retrofit's message carries the HTTP status code.
                DialogHelper.getAlertWithMessage("Error", t.getMessage(), QuestionActivity.this).show();
            }
        });
    }

    public ProgressDialog createProgressDialog(Context mContext) {
        ProgressDialog dialog = new ProgressDialog(mContext);
        // The dialog is shown first and then given its custom layout and transparent background. A
        // BadTokenException from show, raised when the window can no longer be attached, is caught
        // so that setup continues.
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {

        }
        // Not cancelable, so it stays up until one of the callbacks dismisses it.
        dialog.setCancelable(false);
        // A transparent window background leaves only what dialog_layout itself draws.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_layout);
        return dialog;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_item, menu);
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        SearchView searchView = null;
        if (searchItem != null) {
            searchView = (SearchView) searchItem.getActionView();
        }
        // Each change to the query text re-runs the adapter's filter, so matching happens on every
        // keystroke rather than on submit.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves the submit to the SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // questionAdapter is set in onResponse; before that there is nothing to filter.
                if (questionAdapter != null) {
                    questionAdapter.getFilter().filter(s);
                }
                return true;


            }
        });
        return super.onCreateOptionsMenu(menu);

    }
}
