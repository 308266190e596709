/*
 * Loads a list of User records over Retrofit from the address passed in the key_url extra and
 * shows it in a one-column RecyclerView through CustomAdapter. A non-cancelable progress dialog
 * covers the request. Failures, including non-2xx replies, appear in an alert dialog. The toolbar
 * search box filters the adapter once a response has created it. When
 * DetectConnection.checkInternetConnection returns true, the activity opens InternetActivity and
 * closes without making the request.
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

public class TextbookActivity extends AppCompatActivity {

	/**
	 * Stays null until the first successful response, which is why the search listener checks it
	 * before filtering.
	 */
	private CustomAdapter customAdapter ;
	private RecyclerView recyclerView;
	private ArrayList<User> userList ;
	private ProgressDialog progressDialog;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			// Must run before setContentView so the inflated views use this theme; any exception
			// is ignored and the default theme stays in place.
			setTheme(R.style.superg);
		}
		catch (Exception ignored){
		}

		setContentView(R.layout.activity_textbook);

		// The up arrow shown here is handled by onSupportNavigateUp, which simply finishes.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);


		recyclerView=findViewById(R.id.recycler_view);

		// With one column the grid lays out as a plain vertical list.
		int columns = 1;
		GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), columns);
		recyclerView.setLayoutManager(gridLayoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());


		// The extra is passed unchanged to getUsers as the request address.
		String url = getIntent().getStringExtra("key_url");


		// A true result sends the user to InternetActivity and finishes this activity, so no
		// request is queued.
		if (DetectConnection.checkInternetConnection(this)) {
			startActivity(new Intent(getApplicationContext(), InternetActivity.class));
			finish();
		} else {
			getUserListFromRestApi(url);
		}


	}

	private void getUserListFromRestApi(String url) {

		System.out.println("working.............................");

		// The dialog is shown before the call is queued, and each callback path dismisses it.
		progressDialog = createProgressDialog(TextbookActivity.this);

		RetrofitInterface retrofitInterface = RetrofitClient.getClient()
				.create(RetrofitInterface.class);

		Call<List<User>> call = retrofitInterface.getUsers(url);

		// enqueue runs the request off the main thread, and Retrofit on Android delivers both
		// callbacks on the main thread, so they can touch views.
		call.enqueue(new Callback<List<User>>() {
			@Override
			public void onResponse(Call<List<User>> call, Response<List<User>> response) {
				progressDialog.dismiss();
				// A non-2xx reply has no body and is shown as a failure.
				if (!response.isSuccessful()) {
					onFailure(call, new HttpException(response));
					return;
				}
				// Each successful reply builds a fresh adapter over a copy of the body. Tapping an
				// item only shows its id in a toast.
				userList =  new ArrayList<User>(response.body());
				System.out.println("working....." + response.body().toString());

				customAdapter= new CustomAdapter(getApplicationContext(),userList,new CustomItemClickListener() {
					@Override
					public void onItemClick(User item, int position) {
						Toast.makeText(getApplicationContext(), "" + item.getid(), Toast.LENGTH_SHORT).show();

					}
				});



				recyclerView.setAdapter(customAdapter);
			}

			@Override
			public void onFailure(Call<List<User>> call, Throwable t) {
				progressDialog.dismiss();
				// The alert shows the throwable's message under the "Hata" title.
				DialogHelper.getAlertWithMessage("Hata", t.getMessage(), TextbookActivity.this).show();
			}
		});

	}

	public ProgressDialog createProgressDialog(Context mContext) {
		ProgressDialog dialog = new ProgressDialog(mContext);
		// A BadTokenException from show() is swallowed, and the dialog is still configured and
		// returned.
		try {
			dialog.show();
		} catch (WindowManager.BadTokenException e) {

		}
		// Not cancelable, so only the request callbacks close it; the transparent window
		// background leaves dialog_layout as the only visible part.
		dialog.setCancelable(false);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Content is set after show() so that dialog_layout replaces ProgressDialog's own layout.
		dialog.setContentView(R.layout.dialog_layout);

		return dialog;
	}

	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.menu_item, menu);

		MenuItem item = menu.findItem(R.id.menu_search);
		SearchView searchView = null;
		// The listener below needs menu_item to contain menu_search with a SearchView action view,
		// since searchView stays null otherwise.
		if (item != null) {
			searchView = (SearchView) item.getActionView();
		}
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				// Every keystroke re-filters the adapter, once the first response has set it.
				// Submit returns false and is left to the default handling.
				if (customAdapter != null) {
					customAdapter.getFilter().filter(newText);
				}
				return true;
			}
		});
		return super.onCreateOptionsMenu(menu);
	}


	/**
	 * Closing the activity returns the user to the screen that started it.
	 */
	public boolean onSupportNavigateUp() {
		finish();
		return true;
	}
	
	}
