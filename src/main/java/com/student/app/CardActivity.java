/*
 * Lists reading-card records fetched through Retrofit in a one-column grid, and filters them by
 * subject from a search box in the app bar. onCreate reads the request path from the key_url
 * extra. It either sends the user to InternetActivity when DetectConnection reports no usable
 * network, or starts the request. The success callback builds a CardAdapter over the received list
 * and attaches it to the RecyclerView. The search listener filters through that adapter, so it
 * does nothing before the first successful response.
 */
package com.student.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

public class CardActivity extends AppCompatActivity{
    private RecyclerView recyclerView;
    private ArrayList<User> userList;
    /**
     * Stays null until the first successful response, which is why the search listener checks it
     * before filtering.
     */
    private CardAdapter cardAdapter;
    /**
     * Created and shown when the request starts, and dismissed in both callbacks, so the screen is
     * blocked only while the call is in flight.
     */
    private ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Any exception from applying the theme is swallowed, so the screen still opens with
            // its default theme.
            setTheme(R.style.superg);
        } catch (Exception e) {

        }
        setContentView(R.layout.activity_card);

        Toast.makeText(getApplicationContext(), "card", Toast.LENGTH_SHORT).show();
        recyclerView = findViewById(R.id.recycler_view);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(
                getApplicationContext(), 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        String url = getIntent().getStringExtra("key_url");

        // checkInternetConnection returns true when there is no usable network. The true branch
        // therefore leaves for InternetActivity, and only the false branch loads data.
        if (DetectConnection.checkInternetConnection(CardActivity.this)) {
            Intent intent = new Intent(getApplicationContext(), InternetActivity.class);
            startActivity(intent);
            finish();
        } else {
            getUserListFromRestApi(url);
        }


    }
    private void getUserListFromRestApi(String url) {
        System.out.println("working.............................");
        progressDialog = createProgressDialog(this);
        RetrofitInterface service = RetrofitClient.getClient()
                .create(RetrofitInterface.class);
        Call<List<User>> call = service.getCard(url);
        // Retrofit runs the call in the background and delivers onResponse or onFailure on the
        // main thread, where touching the views and dialog is allowed.
        call.enqueue(new Callback<List<User>>() {
            @Override
            public void onResponse(Call<List<User>> call, Response<List<User>> response) {
                progressDialog.dismiss();
                // A non-2xx reply has no body and is shown as a failure.
                if (!response.isSuccessful()) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // The body is copied into a fresh list, which the adapter keeps as its unfiltered
                // source.
                userList = new ArrayList<>(response.body());
                System.out.println("working....."+response.body().toString());

                cardAdapter = new CardAdapter(getApplicationContext(), userList, new CustomItemClickListener() {
                    @Override
                    public void onItemClick(User item, int position) {
                        Toast.makeText(getApplicationContext(), item.getid() + "", Toast.LENGTH_SHORT).show();
                    }
                });
                recyclerView.setAdapter(cardAdapter);
            }

            @Override
            public void onFailure(Call<List<User>> call, Throwable t) {
                progressDialog.dismiss();
                // The throwable's message becomes the alert body, including the HTTP error built
                // above for non-2xx replies.
                DialogHelper.getAlertWithMessage("Hata",t.getMessage(),CardActivity.this).show();
            }
        });
    }

    /**
     * Shows the dialog first and styles it afterwards: a transparent window background,
     * dialog_layout as its content, and no dismissal by back press. A BadTokenException from show
     * is ignored and the dialog is still returned.
     */
    public ProgressDialog createProgressDialog(Context context) {
        ProgressDialog ringProgress = new ProgressDialog(context);
        try {
            ringProgress.show();
        } catch (WindowManager.BadTokenException e) {

        }
        ringProgress.setCancelable(false);
        ringProgress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ringProgress.setContentView(R.layout.dialog_layout);
        return ringProgress;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_item, menu);

        MenuItem item = menu.findItem(R.id.menu_search);

        SearchView searchView = null;
        if (item != null) {
            searchView = (SearchView) item.getActionView();
        }
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView; filtering already
                // happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // cardAdapter is only set once the first response arrives; until then there is
                // nothing to filter.
                if (cardAdapter != null) {
                    cardAdapter.getFilter().filter(newText);
                }
                return true;
            }


        });
        return super.onCreateOptionsMenu(menu);
    }
}
