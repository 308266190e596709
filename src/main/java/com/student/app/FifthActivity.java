/*
 * Shows a screen of seven tappable entries that each open CardActivity with key_url set to the
 * entry's number, "1" to "7". It also has a navigation drawer, a banner ad, and a counter kept in
 * shared preferences that decides when an interstitial ad comes first. onCreate raises the counter
 * stored under "key" in the "check" preferences, starts the ads through InitiateAds, then wires
 * the entries, toolbar and drawer. A tap checks the in-memory copy of the counter. On 0, 2 or 5 it
 * shows a loaded interstitial and opens the card only once the ad closes; otherwise test() raises
 * the counter and the card opens at once. Drawer items switch to sibling screens, share a text, go
 * back or close the app.
 */
package com.student.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;

/**
 * Registered as the drawer's item listener in onCreate, so onNavigationItemSelected receives
 * drawer taps.
 */
public class FifthActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener{
    DrawerLayout drawerLayout;
    NavigationView navigationView;
    Toolbar toolbar;
    RelativeLayout layout_class_1,layout_class_2,layout_class_3,layout_class_4,
            layout_class_5,layout_class_6,layout_class_7;
    AdView adView;
    /**
     * In-memory copy of the persisted visit counter. It is written by onCreate and by test(), and
     * read by the tap handlers to choose the ad branch. Both writers reload the stored value
     * before incrementing it, so after either runs this field matches what was committed.
     */
    int clicked;
    SharedPreferences share;
    /**
     * Created only in InitiateAds when ShowInterstitialAd is true. The tap handlers call isLoaded
     * on it, so InitiateAds has to run before any entry can be tapped; onCreate does this by
     * calling it before the listeners are set.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Read once by InitiateAds to decide whether an interstitial is created; the shown code never
     * sets it to false.
     */
    Boolean ShowInterstitialAd= true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fifth);
        // Reads the stored count, which is 0 on the first run, adds one and writes it back. commit
        // blocks until the value is written. Example: a stored 1 becomes 2, so the first tap
        // during this visit takes the ad branch.
        share = getSharedPreferences("check", MODE_PRIVATE);
        clicked = share.getInt("key",0);
        clicked++;
        SharedPreferences.Editor editor = share.edit();
        editor.putInt("key",clicked);
        editor.commit();
        System.out.println("click....."+"read_page"+clicked);

        // When the check returns true, this screen starts InternetActivity and finishes. finish()
        // does not return from onCreate, so the ad and view setup below still runs for this
        // instance.
        if (DetectConnection.checkInternetConnection(getApplicationContext()))
        {
            startActivity(new Intent(getApplicationContext(),InternetActivity.class));
            finish();
        }

        // Runs before the entry listeners are attached because they dereference mInterstitialAd.
        // It also starts the first interstitial load, so an ad may be ready by the time of a tap.
        InitiateAds();
        adView = findViewById(R.id.adView);
        // The banner gets its own plain request, independent of the interstitial.
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);
        adView.setVisibility(View.VISIBLE);

        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        toolbar = findViewById(R.id.toolbar);

        // Entry 1; all seven handlers have the same shape and differ only in the key_url value.
        // Traced path: with clicked at 1, the else branch runs test() (clicked becomes 2) and
        // opens the card. The next tap sees 2 and shows the loaded ad; only when it closes does
        // the count go to 3 and the card open.
        layout_class_1 = findViewById(R.id.layout_class_1);
        layout_class_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 0, 2 and 5 are the counts at which an interstitial goes first. Once the counter
                // is past 5, no later value up to int overflow matches, so this branch is not
                // taken again.
                if (clicked==0||clicked==2||clicked==5)
                {
                    // If no ad has finished loading, the card opens directly and test() is not
                    // called. The counter stays the same, so the next tap checks the same value
                    // again.
                    if (mInterstitialAd.isLoaded())
                    {
                        mInterstitialAd.show();
                        // This listener replaces the reload-only one set in InitiateAds, and it
                        // delays the card launch until the ad is dismissed.
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                // Starts loading the next interstitial so a later qualifying tap
                                // can show one. This request carries a test-device tag, unlike the
                                // one built in InitiateAds.
                                AdRequest request = new AdRequest.Builder()
                                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
                                mInterstitialAd.loadAd(request);
                                // Counts the visit only after the ad is dismissed, so the next tap
                                // sees a value past the one that triggered the ad.
                                test();
                                Intent intent1 = new Intent(getApplicationContext(),CardActivity.class);
                                intent1.putExtra("key_url","1");
                                startActivity(intent1);

                            }
                        });
                    }
                    else
                    {
                        Intent intent1 = new Intent(getApplicationContext(),CardActivity.class);
                        intent1.putExtra("key_url","1");
                        startActivity(intent1);
                    }
                }
                else
                {
                    // Path without an ad: raise the counter first, then open the card.
                    test();
                    Intent intent = new Intent(getApplicationContext(),CardActivity.class);
                    intent.putExtra("key_url","1");
                    startActivity(intent);

                }

            }
        });

        // Entry 2: same flow as entry 1, passing key_url "2".
        layout_class_2 = findViewById(R.id.layout_class_2);
        layout_class_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clicked==0||clicked==2||clicked==5)
                {
                    if (mInterstitialAd.isLoaded())
                    {
                        mInterstitialAd.show();
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                AdRequest request = new AdRequest.Builder()
                                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
                                mInterstitialAd.loadAd(request);
                                test();
                                Intent intent1 = new Intent(getApplicationContext(),CardActivity.class);
                                intent1.putExtra("key_url","2");
                                startActivity(intent1);

                            }
                        });
                    }
                    else
                    {
                        Intent intent1 = new Intent(getApplicationContext(),CardActivity.class);
                        intent1.putExtra("key_url","2");
                        startActivity(intent1);
                    }
                }
                else
                {
                    test();
                    Intent intent = new Intent(getApplicationContext(),CardActivity.class);
                    intent.putExtra("key_url","2");
                    startActivity(intent);

                }


            }
        });

        // Entry 3: same flow as entry 1, passing key_url "3".
        layout_class_3 = findViewById(R.id.layout_class_3);
        layout_class_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clicked==0||clicked==2||clicked==5)
                {
                    if (mInterstitialAd.isLoaded())
                    {
                        mInterstitialAd.show();
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                AdRequest request = new AdRequest.Builder()
                                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
                                mInterstitialAd.loadAd(request);
                                test();
                                Intent intent2 = new Intent(getApplicationContext(),CardActivity.class);
                                intent2.putExtra("key_url","3");
                                startActivity(intent2);

                            }
                        });
                    }
                    else
                    {
                        Intent intent2 = new Intent(getApplicationContext(),CardActivity.class);
                        intent2.putExtra("key_url","3");
                        startActivity(intent2);
                    }
                }
                else
                {
                    test();
                    Intent intent = new Intent(getApplicationContext(),CardActivity.class);
                    intent.putExtra("key_url","3");
                    startActivity(intent);

                }


            }
        });

        // Entry 4: same flow as entry 1, passing key_url "4".
        layout_class_4 = findViewById(R.id.layout_class_4);
        layout_class_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clicked==0||clicked==2||clicked==5)
                {
                    if (mInterstitialAd.isLoaded())
                    {
                        mInterstitialAd.show();
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                AdRequest request = new AdRequest.Builder()
                                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
                                mInterstitialAd.loadAd(request);
                                test();
                                Intent intent3 = new Intent(getApplicationContext(), CardActivity.class);
                                intent3.putExtra("key_url", "4");
                                startActivity(intent3);

                            }
                        });
                    }
                    else
                    {
                        Intent intent3 = new Intent(getApplicationContext(), CardActivity.class);
                        intent3.putExtra("key_url", "4");
                        startActivity(intent3);
                    }
                }
                else
                {
                    test();
                    Intent intent = new Intent(getApplicationContext(),CardActivity.class);
                    intent.putExtra("key_url","4");
                    startActivity(intent);

                }


            }
        });

        // Entry 5: same flow as entry 1, passing key_url "5".
        layout_class_5 = findViewById(R.id.layout_class_5);
        layout_class_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clicked==0||clicked==2||clicked==5)
                {
                    if (mInterstitialAd.isLoaded())
                    {
                        mInterstitialAd.show();
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                AdRequest request = new AdRequest.Builder()
                                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
                                mInterstitialAd.loadAd(request);
                                test();
                                Intent intent4 = new Intent(getApplicationContext(), CardActivity.class);
                                intent4.putExtra("key_url", "5");
                                startActivity(intent4);

                            }
                        });
                    }
                    else
                    {
                        Intent intent4 = new Intent(getApplicationContext(), CardActivity.class);
                        intent4.putExtra("key_url", "5");
                        startActivity(intent4);
                    }
                }
                else
                {
                    test();
                    Intent intent = new Intent(getApplicationContext(),CardActivity.class);
                    intent.putExtra("key_url","5");
                    startActivity(intent);

                }


            }
        });

        // Entry 6: same flow as entry 1, passing key_url "6".
        layout_class_6 = findViewById(R.id.layout_class_6);
        layout_class_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clicked==0||clicked==2||clicked==5)
                {
                    if (mInterstitialAd.isLoaded())
                    {
                        mInterstitialAd.show();
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                AdRequest request = new AdRequest.Builder()
                                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
                                mInterstitialAd.loadAd(request);
                                test();
                                Intent intent5 = new Intent(getApplicationContext(), CardActivity.class);
                                intent5.putExtra("key_url", "6");
                                startActivity(intent5);

                            }
                        });
                    }
                    else
                    {
                        Intent intent5 = new Intent(getApplicationContext(), CardActivity.class);
                        intent5.putExtra("key_url", "6");
                        startActivity(intent5);
                    }
                }
                else
                {
                    test();
                    Intent intent = new Intent(getApplicationContext(),CardActivity.class);
                    intent.putExtra("key_url","6");
                    startActivity(intent);

                }


            }
        });

        // Entry 7: same flow as entry 1, passing key_url "7".
        layout_class_7 = findViewById(R.id.layout_class_7);
        layout_class_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clicked==0||clicked==2||clicked==5)
                {
                    if (mInterstitialAd.isLoaded())
                    {
                        mInterstitialAd.show();
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                AdRequest request = new AdRequest.Builder()
                                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
                                mInterstitialAd.loadAd(request);
                                test();
                                Intent intent6 = new Intent(getApplicationContext(), CardActivity.class);
                                intent6.putExtra("key_url", "7");
                                startActivity(intent6);

                            }
                        });
                    }
                    else
                    {
                        Intent intent6 = new Intent(getApplicationContext(), CardActivity.class);
                        intent6.putExtra("key_url", "7");
                        startActivity(intent6);
                    }
                }
                else
                {
                    test();
                    Intent intent = new Intent(getApplicationContext(),CardActivity.class);
                    intent.putExtra("key_url","7");
                    startActivity(intent);

                }


            }
        });

        // The toolbar has to be the support action bar before the drawer toggle attaches its icon
        // to it.
        setSupportActionBar(toolbar);
        // Moves the navigation view to the top of its parent's z-order so it receives touches
        // above the content.
        navigationView.bringToFront();

        // Links drawer and toolbar: the toolbar icon opens and closes the drawer, and the open and
        // close strings serve as its accessibility descriptions. syncState then sets the icon to
        // match the drawer's current state.
        ActionBarDrawerToggle actionBarDrawerToggle =
                new ActionBarDrawerToggle(this,drawerLayout,toolbar,R.string.open,R.string.close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setCheckedItem(R.id.nav_view);

    }
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and leaves the screen only when the drawer is already
        // closed.
        if(drawerLayout.isDrawerOpen(GravityCompat.START)){
            drawerLayout.closeDrawer(GravityCompat.START);
        }else {
            super.onBackPressed();
        }
    }
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The items that switch screens start the target and finish this one, so pressing back
        // there does not return here.
        switch(item.getItemId()){
            case R.id.nav_first_bell:
                startActivity(new Intent(getApplicationContext(),SecondActivity.class));
                finish();
                break;

            case R.id.nav_textbook:
                startActivity(new Intent(getApplicationContext(),ThirdActivity.class));
                finish();
                break;

            case R.id.nav_qns:
                startActivity(new Intent(getApplicationContext(),ForthActivity.class));
                finish();
                break;

            // Opens ProgrammesActivity with a page address in key_url, the same extra name that
            // CardActivity receives for the entry numbers.
            case R.id.how:
                Intent intent = new Intent(getApplicationContext(),ProgrammesActivity.class);
                intent.putExtra("key_url","http://learning.example/show/how.php");
                startActivity(intent);
                finish();
                break;

            // Sharing keeps this screen open; the chooser lets the user pick which app receives
            // the text.
            case R.id.share_button:
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareSubject = "NO ";
                String shareBody = "Kerala's NO 1 Free Learning App State Syllabus  - First Bell Class Room App " +
                        "includes First Bell Videos in One Touch Selection ,Previous Years Question Papers, Text Books downloads etc Now update available in playstore";
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
                break;

            // Calls the superclass back handling directly, skipping the drawer check in this
            // class's onBackPressed, then finishes.
            case R.id.home:
                super.onBackPressed();
                finish();
                break;

            case R.id.exit:
                // Finishes this activity together with the activities below it in the task that
                // share its affinity.
                finishAffinity();
                break;
        }
        // Runs for every item, including those that have just finished the screen. Returning true
        // marks the item as handled and shows it as selected.
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the top toolbar menu; its share item is handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_item_top, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Share opens the chooser, and the item is still passed on to the superclass, whose result
        // is returned.
        if (item.getItemId()==R.id.share_button){
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareSubject = "NO ";
            String shareBody = "Kerala's NO 1 Free Learning App State Syllabus  - First Bell Class " +
                    "Room App includes First Bell Videos in One Touch Selection ,Previous Years Question Papers, Text" +
                    " Books downloads etc Now update available in playstore";
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "Share via"));
        }

        return super.onOptionsItemSelected(item);
    }

    private void InitiateAds() {
        // Initialises the mobile ads SDK with the app id resource before the interstitial is built
        // and requested.
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        if(ShowInterstitialAd){
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id_reading));
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            // Default listener: loads a new ad after each close so another one is ready. The tap
            // handlers replace it when they show an ad.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }
    }

    public void test() {
        // Reloads the count from preferences instead of using the field, increments it, commits
        // it, and leaves the new value in clicked for the tap handlers. Example: a stored 4
        // becomes 5, so the next tap on this screen gets an ad first.
        share = getSharedPreferences("check", MODE_PRIVATE);
        clicked = share.getInt("key",0);
        clicked++;
        SharedPreferences.Editor editor = share.edit();
        editor.putInt("key",clicked);
        editor.commit();
        System.out.println("click....."+"reader_page"+clicked);
    }
}
