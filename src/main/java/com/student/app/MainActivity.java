/*
 * Runs the home screen: a navigation drawer, tiles that open other screens, a Facebook Audience
 * Network banner, and notice views driven by a remote status row. onCreate wires the views, loads
 * the ads, bumps a launch counter in preferences, asks for storage permission and calls fetchData,
 * whose Retrofit callback toggles the WebView, marquee texts, update button and live button from
 * the first row returned. The main layout is made visible when the banner loads or fails, or after
 * 2.5 seconds. Every tile and the live button consult DetectConnection first and route to
 * InternetActivity when it returns true.
 */
package com.student.app;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.student.app.model.Details_Pojo;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    DrawerLayout drawerLayout;
    NavigationView navigationView;
    Toolbar toolbar;
    AdView adView;
    Button btn_live,btn_update;
    RelativeLayout layout_videos,layout_textbooks,layout_more,layout_about,layout_question,layout_card;
    LinearLayout linearLayout;
    ConstraintLayout constraintLayout;
    TextView txt;
    TextView txt_two;
    /**
     * Copied from the first status row by fetchData; operation_one, operation_two, operation_three
     * and banner_one each switch a view on only when equal to "yes". The defaults on txt_other_msg
     * and txt_other_msg_text_view are overwritten once a row arrives.
     */
    String banner_one,banner_two,operation_one,operation_two,operation_three,text_color,text_msg_only,txt_bg,txt_size,
            text_update_msg,txt_other_msg = "allowable",txt_other_msg_text_view = "",txt_hide;
    Boolean ShowInterstitialAd = true;
    /**
     * Running count of onCreate calls, stored under "key" in the "check" preferences.
     */
    int clicked;
    SharedPreferences shared;
    private InterstitialAd interstitialAd;

    TextView txt_marq ;
    WebView mywebview1;
    private InterstitialAd mInterstitialAd;
    ProgressBar progressBar;
   @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.activity_main);

        constraintLayout = findViewById(R.id.cons_one);
        progressBar =  findViewById(R.id.progress_bars);
        // The spinner stays until an ad callback or the delayed runnable at the end of onCreate
        // reveals constraintLayout.
        progressBar.setVisibility(View.VISIBLE);
        // When this returns true the user is sent to InternetActivity; finish() only schedules
        // closing, so the rest of onCreate still runs.
        if(DetectConnection.checkInternetConnection(this)){
            Intent i = new Intent(getApplicationContext(), InternetActivity.class);
            startActivity(i);
            Toast.makeText(getApplicationContext(), "No Internet! Please Turn on your Wifi/Mobile Internet", Toast.LENGTH_SHORT).show();
            finish();
        }
        // Must run before setAdListener below, because it is what creates adView.
        InitiateAds();

        // Error and load both end the spinner, so a failed banner does not keep the content
        // waiting.
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                progressBar.setVisibility(View.GONE);
                constraintLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                progressBar.setVisibility(View.GONE);
                constraintLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });


        // Example: a first launch reads the default 0 and stores 1, the next stores 2; commit()
        // writes synchronously before continuing.
        shared = getSharedPreferences("check", MODE_PRIVATE);
        clicked = shared.getInt("key",0) + 1 ;
        SharedPreferences.Editor editor = shared.edit();
        editor.putInt("key",clicked);
        editor.commit();
        System.out.println("click....."  + "mainactivity" + clicked);
        // Runtime permissions exist only from API 23; request code 1 tags the result of this
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // marshmallow
            int hasWriteExternalStorage = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasWriteExternalStorage == PackageManager.PERMISSION_DENIED) {
                Log.d("permission","permission denied to WRITE_EXTERNAL_STORAGE - requesting it");
                String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                requestPermissions(permissions, 1);
            }
        }
        txt = findViewById(R.id.txt);
        txt_two = findViewById(R.id.txt_two);
        txt_marq = findViewById(R.id.txt_marq);
        // A TextView with marquee ellipsizing scrolls only while selected, so all three are
        // selected up front.
        txt.setSelected(true);
        txt_two.setSelected(true);
        txt_marq.setSelected(true);
        // Hidden until fetchData finds operation_three or operation_two set to "yes".
        txt.setVisibility(View.GONE);
        txt_two.setVisibility(View.GONE);
        mywebview1 = findViewById(R.id.webview1);
        btn_update = findViewById(R.id.btn_update);
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store link is built from this app's own package name.
                final String appPackageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
        // Both stay hidden unless fetchData finds operation_one or operation_three set to "yes".
        mywebview1.setVisibility(View.GONE);
        btn_update.setVisibility(View.GONE);
        // The request is asynchronous and Retrofit delivers its callback on the main thread, so it
        // cannot run before onCreate finishes; that is why btn_live can still be assigned on the
        // next line.
        fetchData();
        btn_live = findViewById(R.id.btn_live);
        btn_live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same connection gate as the tiles below.
                if(DetectConnection.checkInternetConnection(MainActivity.this)){
                    Intent i = new Intent(getApplicationContext(), InternetActivity.class);
                    startActivity(i);
                    Toast.makeText(getApplicationContext(), "No Internet! Please Turn on your Wifi/Mobile Internet", Toast.LENGTH_SHORT).show();
                }
                else {
                    Intent i = new Intent(getApplicationContext(), TodayActivity.class);
                    startActivity(i);
                }
            }
        });
        txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }

            }
        });
        // The notice page loads now but is only shown once operation_one is "yes".
        mywebview1.loadUrl("http://learning-portal.example/show/notification_last_update.php");
        mywebview1.setWebViewClient(new WebViewClient() {

                    @Override
                    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                        // Replaces the WebView's own error page with a blank page before the
                        // toast.
                        webView.loadUrl("about:blank");
                        Toast.makeText(getApplicationContext(), "Error occured, please check newtwork connectivity",
                                Toast.LENGTH_SHORT).show();
                        super.onReceivedError(webView, errorCode, description, failingUrl);
                    }

                });
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        toolbar = findViewById(R.id.toolbar);

        layout_videos = findViewById(R.id.layout_videos);
        layout_videos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(DetectConnection.checkInternetConnection(MainActivity.this)){
                    Intent i = new Intent(getApplicationContext(), InternetActivity.class);
                    startActivity(i);
                    Toast.makeText(getApplicationContext(), "No Internet! Please Turn on your Wifi/Mobile Internet", Toast.LENGTH_SHORT).show();
                }
                else {
                    Intent i = new Intent(getApplicationContext(), InterMediateActivity.class);
                    // Passes the key_url extra with the value "second" to the next screen.
                    i.putExtra("key_url","second");
                    startActivity(i);
                }

            }
        });

        layout_textbooks = findViewById(R.id.layout_textbooks);
        layout_textbooks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(DetectConnection.checkInternetConnection(MainActivity.this)){
                    Intent i = new Intent(getApplicationContext(), InternetActivity.class);
                    startActivity(i);
                    Toast.makeText(getApplicationContext(), "No Internet! Please Turn on your Wifi/Mobile Internet", Toast.LENGTH_SHORT).show();
                }
                else {
                    Intent i = new Intent(getApplicationContext(), ThirdActivity.class);
                    startActivity(i);
                }
            }
        });

        layout_question = findViewById(R.id.layout_question);
        layout_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(DetectConnection.checkInternetConnection(MainActivity.this)){
                    Intent i = new Intent(getApplicationContext(), InternetActivity.class);
                    startActivity(i);
                    Toast.makeText(getApplicationContext(), "No Internet! Please Turn on your Wifi/Mobile Internet", Toast.LENGTH_SHORT).show();
                }
                else {
                    Intent i = new Intent(getApplicationContext(), TermActivity.class);
                    startActivity(i);
                }
            }
        });

        layout_more = findViewById(R.id.layout_more);
        layout_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(DetectConnection.checkInternetConnection(MainActivity.this)){
                    Intent i = new Intent(getApplicationContext(), InternetActivity.class);
                    startActivity(i);
                    Toast.makeText(getApplicationContext(), "No Internet! Please Turn on your Wifi/Mobile Internet", Toast.LENGTH_SHORT).show();
                }
                else {
                    Intent i = new Intent(getApplicationContext(), MoreSubActivity.class);
                    i.putExtra("key_url","second");
                    startActivity(i);
                }
            }
        });

        layout_about = findViewById(R.id.about);
        layout_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(DetectConnection.checkInternetConnection(MainActivity.this)){
                    Intent i = new Intent(getApplicationContext(), InternetActivity.class);
                    startActivity(i);
                    Toast.makeText(getApplicationContext(), "No Internet! Please Turn on your Wifi/Mobile Internet", Toast.LENGTH_SHORT).show();
                }
          else {
                    Intent i = new Intent(getApplicationContext(), AboutActivity.class);
                    startActivity(i);
                }
            }
        });

        layout_card = findViewById(R.id.layout_card);
        layout_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(DetectConnection.checkInternetConnection(MainActivity.this)){
                    Intent i = new Intent(getApplicationContext(), InternetActivity.class);
                    startActivity(i);
                    Toast.makeText(getApplicationContext(), "No Internet! Please Turn on your Wifi/Mobile Internet", Toast.LENGTH_SHORT).show();
                }
                else {
                    Intent i = new Intent(getApplicationContext(), FifthActivity.class);
                    startActivity(i);
                }
            }
        });


        // The toolbar becomes the action bar so the drawer toggle can put its icon there.
        setSupportActionBar(toolbar);
        // Keeps the drawer above sibling views so its items receive taps.
        navigationView.bringToFront();

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,drawerLayout,toolbar,R.string.open,R.string.close);
        drawerLayout.addDrawerListener(toggle);
        // syncState matches the toggle icon to the drawer's current open or closed state.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setCheckedItem(R.id.home);
        // Fallback: shows the content after 2500 ms even if neither ad callback fires.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                constraintLayout.setVisibility(View.VISIBLE);
            }
        }, 2500);

    }


    /**
     * Fetches the status row and applies its flags to the notice views; with no usable body it
     * only shows a toast and leaves every view as onCreate set it.
     */
    private void fetchData() {
        // A new Retrofit client is built on each call; Retrofit requires the base URL to end in a
        // slash for relative endpoint paths.
        final Api api = new Retrofit.Builder()
                .baseUrl("http://learning-portal.example/")
                .addConverterFactory(GsonConverterFactory.create()).build()
                .create(Api.class);
        api.getstatus().enqueue(new Callback<List<Details_Pojo>>() {
            @Override
            public void onResponse(Call<List<Details_Pojo>> call, Response<List<Details_Pojo>> response) {

                final List<Details_Pojo> lists = response.body();
                // An error reply has no body, and an empty list has no status row.
                if (lists == null || lists.isEmpty()) {
                    Toast.makeText(MainActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the first row is read; any further rows are ignored.
                operation_one = (lists.get(0).getOperation_one());
                operation_two = (lists.get(0).getOperation_two());
                operation_three = (lists.get(0).getOperation_three());
                banner_one = (lists.get(0).getBanner_one());
                txt_size = lists.get(0).getTxt_size();
                text_color = lists.get(0).getTxt_color();
                txt_bg = lists.get(0).getTxt_bg();
                text_update_msg = lists.get(0).getText_view_msg_update();
                text_msg_only = lists.get(0).getText_view_msg_only();
                txt_other_msg = lists.get(0).getTxt_other_msg();
                txt_other_msg_text_view = lists.get(0).getTxt_other_msg_textview();
                txt_hide = lists.get(0).getHide();
                Log.d("hide",String.valueOf(txt_hide));
                // Color.parseColor and Integer.parseInt throw on malformed values and the catch
                // then skips the rest of the block, so a bad txt_bg leaves operation_three and
                // banner_one unapplied and btn_live as the layout defines it.
                try {
                    txt_marq.setText(txt_other_msg_text_view);
                    if("yes".equals(operation_one)){

                    mywebview1.setVisibility(View.VISIBLE);
                    }
                    if("yes".equals(operation_two)){
                        txt_two.setVisibility(View.VISIBLE);
                        System.out.println("gggggg"+text_color);
                        // Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a
                        // colour name like "red".
                        txt_two.setBackgroundColor(Color.parseColor(txt_bg));
                        txt_two.setTextColor(Color.parseColor(text_color));
                        // setTextSize takes scaled pixels, so a txt_size of "18" gives 18sp; a
                        // value like "18.5" makes parseInt throw.
                        txt_two.setTextSize(Integer.parseInt(txt_size));
                        txt_two.setText(text_msg_only);

                    }
                    if("yes".equals(operation_three)){
                        txt.setVisibility(View.VISIBLE);
                        btn_update.setVisibility(View.VISIBLE);
                        txt.setText(text_update_msg);
                    }
                    // banner_one is the only flag that also hides its view when not "yes".
                    if ("yes".equals(banner_one)){

                        btn_live.setVisibility(View.VISIBLE);
                    }else {
                        btn_live.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(Call<List<Details_Pojo>> call, Throwable t) {

                // Called on network failure or when the body cannot be converted; the views keep
                // their onCreate state.
                Toast.makeText(MainActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Back closes an open drawer first and only leaves the screen when the drawer is already
     * closed.
     */
    @Override
    public void onBackPressed() {
        if(drawerLayout.isDrawerOpen(GravityCompat.START)){
            drawerLayout.closeDrawer(GravityCompat.START);
        }
        else {
            super.onBackPressed();
        }

    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Each case opens one screen, shares the app, or for exit ends every activity in the task
        // via finishAffinity; unknown ids fall through to default.
        switch (item.getItemId()){

            case R.id.nav_first_bell:
                {
                    Intent intent = new Intent(getApplicationContext(), SecondActivity.class);
                    startActivity(intent);}
                break;

            case R.id.nav_textbook:
                {
                    Intent i = new Intent(getApplicationContext(), ThirdActivity.class);
                    startActivity(i);}
                break;

            case R.id.nav_qns:
                {
                    Intent i = new Intent(getApplicationContext(), ForthActivity.class);
                    startActivity(i);
                }
                break;
            case R.id.how:
                    {
                    Intent i = new Intent(getApplicationContext(), ProgrammesActivity.class);
                    i.putExtra("key_url", "http://learning-portal.example/show/how.php");
                    startActivity(i);
                }
                break;
            case R.id.exit:
                    finishAffinity();
                break;
            case R.id.share_button:

                    Intent sh=new Intent(Intent.ACTION_SEND);
                    sh.setType("text/plain");
                    sh.putExtra(Intent.EXTRA_SUBJECT, "NO ");
                    String sharebody="Kerala's NO 1 Free Learning App State Syllabus  - First Bell Class Room App includes First Bell Videos in One Touch Selection ,Previous Years Question Papers, Text Books downloads etc Now update available in playstore https://play.google.com/store/apps/details?id=com.student.app";
                    sh.putExtra(Intent.EXTRA_TEXT, sharebody);
                    startActivity(Intent.createChooser(sh, "Share via"));
                    break;

            default:
                break;
        }
        // The drawer closes after any item, and returning true marks the item as selected.
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menu_item_top supplies the toolbar's share item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_item_top, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();

        // Same share intent as the drawer's share item, sent through a chooser.
        if (i == R.id.share_button) {


            Intent sh=new Intent(Intent.ACTION_SEND);
            sh.setType("text/plain");
            sh.putExtra(Intent.EXTRA_SUBJECT, "NO ");
            String sharebody="Kerala's NO 1 Free Learning App State Syllabus  - First Bell Class Room App includes First Bell Videos in One Touch Selection ,Previous Years Question Papers, Text Books downloads etc Now update available in playstore https://play.google.com/store/apps/details?id=com.student.app";
            sh.putExtra(Intent.EXTRA_TEXT, sharebody);
            startActivity(Intent.createChooser(sh, "Share via"));
        }
        // Other items are left to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Creates and loads the banner and interstitial ads; adView and interstitialAd must exist
     * before onCreate adds the listener and before onDestroy releases them.
     */
    private void InitiateAds() {
        // The Audience Network SDK is initialised before any ad object is created.
        AudienceNetworkAds.initialize(this);
            // Placement id comes from the "sample" string resource; the 50dp banner is placed
            // inside the LinearLayout with id adView.
            adView = new AdView(this, getString(R.string.sample), AdSize.BANNER_HEIGHT_50);
            linearLayout = findViewById(R.id.adView);
            linearLayout.addView(adView);
            adView.loadAd();

            // The interstitial is loaded here and released in onDestroy.
            interstitialAd = new InterstitialAd(this, getString(R.string.sample1));
            interstitialAd.loadAd();



    }
    /**
     * Adds one to the same "check" counter as onCreate and logs it under a different tag; each
     * call raises the stored value by one.
     */
    public void test(){
        shared = getSharedPreferences("check", MODE_PRIVATE);
        clicked = shared.getInt("key",0) + 1 ;
        SharedPreferences.Editor editor = shared.edit();
        editor.putInt("key",clicked);
        editor.commit();
        System.out.println("click....."  + "mainactivity_after" + clicked);

    }
    @Override
    protected void onDestroy() {
        // Both ads are destroyed before super.onDestroy, and the null checks cover a run where
        // InitiateAds never assigned them.
        if (adView != null) {
            adView.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
