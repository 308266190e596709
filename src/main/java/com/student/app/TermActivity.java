/*
 * Shows a screen of three buttons, each of which opens ForthActivity with a "first", "second" or
 * "third" key_url extra, often only after an interstitial ad. A launch counter stored under "key"
 * in the "check" preferences is raised by onCreate and by test(). The button handlers read that
 * counter to choose their path, so once it passes 10 the ad is skipped. A navigation drawer and
 * the top menu route to other activities or to a plain-text share chooser.
 */
package com.student.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.navigation.NavigationView;

	/**
	 * Also serves as the drawer's item listener, which onCreate registers on the navigation view.
	 */
	public class TermActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

		//drawer menu 
		DrawerLayout drawerLayout;
		NavigationView navigationView;
		Toolbar toolbar;

		Button btn_first, btn_second, btn_third;
		SharedPreferences shared;
		/**
		 * In-memory copy of the stored counter. onCreate and test() each overwrite it with the
		 * stored value plus one, and the three click handlers read it to pick their path.
		 */
		int clicked;
		private InterstitialAd interstitialAd;
		Boolean ShowInterstitialAd = true;
		
		
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_term);

			// Starts loading the interstitial before any button is wired, so a later tap can find
			// it loaded; it is loaded once each time this activity is created.
			InitiateAds();

			//sharedpreference to save how many times user clicked for ads
			shared=getSharedPreferences("check", MODE_PRIVATE);
			// A missing key reads as 0, so the first launch stores 1; a stored 4 becomes 5.
			// commit() writes synchronously, so the value is saved before the handlers below can
			// read it.
			int clickedbefore = shared.getInt("key", 0);
			clicked = clickedbefore + 1;
			SharedPreferences.Editor editor = shared.edit();
			editor.putInt("key", clicked );
			editor.commit();

			System.out.println("click....."+"term_page"+clicked);
			System.out.println("click....."+"termbefore"+clicked);


			drawerLayout = findViewById(R.id.drawer_layout);
			navigationView = findViewById(R.id.nav_view);
			toolbar = findViewById(R.id.toolbar);
			setSupportActionBar(toolbar);
			// Keeps the navigation view drawn above the content so its items get the touches.
			navigationView.bringToFront();
			ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open, R.string.close);
			drawerLayout.addDrawerListener(actionBarDrawerToggle);
			// Matches the toolbar's drawer icon to the drawer's current open or closed state.
			actionBarDrawerToggle.syncState();
			navigationView.setNavigationItemSelectedListener(this);
			navigationView.setCheckedItem(R.id.nav_view);
			
			btn_first=findViewById(R.id.btn_first);
			btn_first.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view)
				{
						// Taken together the three tests hold only when clicked exceeds 10. At 11,
						// for example, the ad is skipped, test() raises the counter to 12 and the
						// detail screen opens at once with "first".
						if (clicked != 0 && clicked > 3 && clicked > 10) {
					test();
					Intent intent = new Intent(getApplicationContext(), ForthActivity.class);
					intent.putExtra("key_url","first");
					startActivity(intent);
						}

			else if (DetectConnection.checkInternetConnection(getApplicationContext())) {

				// Reached for counts up to 10 when DetectConnection.checkInternetConnection
				// returns true. The user goes to InternetActivity with the no-internet toast, and
				// no detail screen opens.
				Intent intent = new Intent(getApplicationContext(), InternetActivity.class);
				startActivity(intent);
				Toast.makeText(getApplicationContext(), "No Internet!" +" "
						+ "Please Turn on your Wifi/Mobile Internet",
						Toast.LENGTH_SHORT).show();

				} else if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
					// if ad exist then show the Ad
					interstitialAd.show();
					// Attached right after show(). Both the error and the dismissal callbacks open
					// ForthActivity with "first", so the user reaches the screen whether or not
					// the ad plays.
					interstitialAd.setAdListener(new InterstitialAdListener() {
						@Override
						public void onError(Ad ad, AdError adError) {
							Toast.makeText(getApplicationContext(), "error", Toast.LENGTH_LONG).show();
							Intent intent = new Intent(getApplicationContext(), ForthActivity.class);
							intent.putExtra("key_url","first");
							startActivity(intent);
						}

						@Override
						public void onAdLoaded(Ad ad) {

						}

						@Override
						public void onInterstitialDismissed(Ad ad) {

							Intent intent = new Intent(getApplicationContext(), ForthActivity.class);
							intent.putExtra("key_url","first");
							startActivity(intent);
						}

						@Override
						public void onInterstitialDisplayed(Ad ad) {
							// Counts a displayed ad toward the threshold. On this path the tap
							// itself is counted only once the ad appears.
							test();

						}

						@Override
						public void onAdClicked(Ad ad) {

						}

						@Override
						public void onLoggingImpression(Ad ad) {

						}

					});


				}


						else {
							// No loaded, valid ad is available, so the screen opens directly and
							// the counter is left unchanged.
							Intent intent = new Intent(getApplicationContext(), ForthActivity.class);
							intent.putExtra("key_url","first");
							startActivity(intent);
						}
				}
			});
			
			btn_third=findViewById(R.id.btn_third);
			btn_third.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view)
				{
					// Same three-way choice as the first button; only the "third" extra differs.
					if (clicked != 0 && clicked > 3 && clicked > 10) {
						test();
						Intent intent = new Intent(getApplicationContext(), ForthActivity.class);
						intent.putExtra("key_url","third");
						startActivity(intent);
					}
					
					else if (DetectConnection.checkInternetConnection(getApplicationContext())) {

						Intent intent = new Intent(getApplicationContext(), InternetActivity.class);
						startActivity(intent);
						Toast.makeText(getApplicationContext(), "No Internet!" +" "
										+ "Please Turn on your Wifi/Mobile Internet",
								Toast.LENGTH_SHORT).show();

					} else if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
					// if ad exist then show the Ad
					interstitialAd.show();
						interstitialAd.setAdListener(new InterstitialAdListener() {
							@Override
							public void onError(Ad ad, AdError adError) {
								Toast.makeText(getApplicationContext(), "error", Toast.LENGTH_LONG).show();
								Intent intent = new Intent(getApplicationContext(), ForthActivity.class);
								intent.putExtra("key_url", "third");
								startActivity(intent);
							}

							@Override
							public void onAdLoaded(Ad ad) {

							}

							@Override
							public void onInterstitialDismissed(Ad ad) {

								Intent intent = new Intent(getApplicationContext(), ForthActivity.class);
								intent.putExtra("key_url", "third");
								startActivity(intent);
							}

							@Override
							public void onInterstitialDisplayed(Ad ad) {
								test();

							}

							@Override
							public void onAdClicked(Ad ad) {

							}

							@Override
							public void onLoggingImpression(Ad ad) {

							}

						});


				}
				else {
						Intent intent = new Intent(getApplicationContext(), ForthActivity.class);
						intent.putExtra("key_url","third");
						startActivity(intent);
					}
					
			}
			});

			btn_second=findViewById(R.id.btn_second);
			btn_second.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view)
				{
					// Same choice again, this time passing "second".
					if (clicked != 0 && clicked > 3 && clicked > 10) {
						test();
						Intent intent = new Intent(getApplicationContext(), ForthActivity.class);
						intent.putExtra("key_url","second");
						startActivity(intent);
					}
					
					else if (DetectConnection.checkInternetConnection(getApplicationContext())) {

								Intent intent = new Intent(getApplicationContext(), InternetActivity.class);
								startActivity(intent);
								Toast.makeText(getApplicationContext(), "No Internet!" +" "
												+ "Please Turn on your Wifi/Mobile Internet",
										Toast.LENGTH_SHORT).show();

					}

					else if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
						// if ad exist then show the Ad
						interstitialAd.show();
						interstitialAd.setAdListener(new InterstitialAdListener() {
							@Override
							public void onError(Ad ad, AdError adError) {
								Toast.makeText(getApplicationContext(), "error", Toast.LENGTH_LONG).show();
								Intent intent = new Intent(getApplicationContext(), ForthActivity.class);
								intent.putExtra("key_url", "second");
								startActivity(intent);
							}

							@Override
							public void onAdLoaded(Ad ad) {

							}

							@Override
							public void onInterstitialDismissed(Ad ad) {

								Intent intent = new Intent(getApplicationContext(), ForthActivity.class);
								intent.putExtra("key_url", "second");
								startActivity(intent);
							}

							@Override
							public void onInterstitialDisplayed(Ad ad) {
								test();

							}

							@Override
							public void onAdClicked(Ad ad) {

							}

							@Override
							public void onLoggingImpression(Ad ad) {

							}

						});


					}
					else {
						Intent intent = new Intent(getApplicationContext(), ForthActivity.class);
						intent.putExtra("key_url","second");
						startActivity(intent);
					}
		       		
				}
			});
			
		}
		
		  @Override
		    public void onBackPressed() {
		        // Back closes an open drawer first and leaves the activity only when the drawer is
		        // already shut.
		        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
		            drawerLayout.closeDrawer(GravityCompat.START);
		        } else
		            super.onBackPressed();
		    }
		  @Override
		    public boolean onNavigationItemSelected(MenuItem item) {
		        // Entries that change screen start their target and then finish this activity, so
		        // Back will not return here; sharing leaves it running.
		        switch (item.getItemId()) {
		            
		            case R.id.nav_textbook:
		                Intent intent1 = new Intent(getApplicationContext(), ThirdActivity.class);
						startActivity(intent1);
						finish();
		                break;
		            case R.id.nav_first_bell:
						Intent intent = new Intent(getApplicationContext(), SecondActivity.class);
						startActivity(intent);
		                finish();
		                break;
		               
		            // Calls the parent's back handling directly, skipping the drawer check in
		            // onBackPressed, then finishes.
		            case R.id.home:
		                super.onBackPressed();
		                finish();
		                break;
		                
		            case R.id.exit:
		                finish();
		                break;
		                
		            case R.id.how:
		                Intent h = new Intent(getApplicationContext(), ProgrammesActivity.class);
						// Passes a page address under the same key_url extra name that the buttons
						// use for ForthActivity.
						h.putExtra("key_url", "http://learning-portal.example/show/how.php");
						startActivity(h);
						finish();
		                break;
		             
		            case R.id.share_button:
		                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		                sharingIntent.setType("text/plain");
		                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "NO ");
		                sharingIntent.putExtra(Intent.EXTRA_TEXT, "Kerala's NO 1 Free Learning App State Syllabus  - First Bell Class Room App includes First Bell Videos in One Touch Selection ,Previous Years Question Papers, Text Books downloads etc Now update available in playstore");
		                startActivity(Intent.createChooser(sharingIntent, "Share via"));
		                break;            
		        }
		        // Runs for every id, unknown ones included; returning true marks the tapped item
		        // as selected.
		        drawerLayout.closeDrawer(GravityCompat.START);
		        return true;
		    }
		  
		  @Override
		    public boolean onCreateOptionsMenu(Menu menu) {
		        // Inflate the menu; this adds items to the action bar if it is present.
		        getMenuInflater().inflate(R.menu.menu_item_top, menu);
		        return super.onCreateOptionsMenu(menu);
		    }
		  
		  	@Override
			public boolean onOptionsItemSelected(MenuItem item) {

				int id = item.getItemId();

				// Builds the same plain-text chooser as the drawer's share entry. Every item,
				// share included, still goes on to the parent handling.
				if (id == R.id.share_button) {
					Intent sharingIntent = new Intent(Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "NO ");
					sharingIntent.putExtra(Intent.EXTRA_TEXT, "Kerala's NO 1 Free Learning App State Syllabus  - First Bell Class Room App includes First Bell Videos in One Touch Selection ,Previous Years Question Papers, Text Books downloads etc Now update available in playstore");
					startActivity(Intent.createChooser(sharingIntent, "Share via"));
				}

				return super.onOptionsItemSelected(item);
			}

		private void InitiateAds() {
			// The placement id comes from the sample1 string resource. loadAd() works
			// asynchronously, which is why the click handlers check isAdLoaded() before calling
			// show().
			interstitialAd = new InterstitialAd(this, getString(R.string.sample1));
			interstitialAd.loadAd();
		}
		/**
		 * Repeats onCreate's read, increment and commit, starting from the stored value rather
		 * than the field. A stored 10, for example, becomes 11, so the next tap takes the ad-free
		 * path.
		 */
		public  void test (){

			//sharedpreference to save how many times user clicked for ads
			shared=getSharedPreferences("check", MODE_PRIVATE);
			int clickedbefore = shared.getInt("key", 0);
			clicked = clickedbefore + 1;
			SharedPreferences.Editor editor = shared.edit();
			editor.putInt("key", clicked );
			editor.commit();

			System.out.println("clicked....."+"term_page_button"+clicked);
	}
	}
