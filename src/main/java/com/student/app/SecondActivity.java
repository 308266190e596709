/*
 * Lets the user pick a class and then a division, and loads a list of items for that pair from a
 * web endpoint into a RecyclerView. Choosing a class fills the division spinner from a string
 * array; choosing a division clears the shared dataArrayList and calls getData. getData picks one
 * of two MainInterface calls by the action extra and receives the reply as plain text. It parses
 * that text as a JSON array and appends one MainData per element, which MainaAdapter then shows.
 * tvError shows a message when the reply text is null.
 */
package com.student.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class SecondActivity extends AppCompatActivity {

    /**
     * Written by the class spinner and read by the division spinner's listener when it builds the
     * request.
     */
    String selectedClass;
    String selectedDiv;
    Spinner classSpinner, divSpinner;
    MainaAdapter adapter;
    TextView tvError,tv;
    String action;
    /**
     * Shared by MainaAdapter and getData: the division listener clears it, parseResult appends to
     * it, and each adapter holds a reference to this same object.
     */
    ArrayList<MainData> dataArrayList = new ArrayList<>();
    NestedScrollView nestedScrollView;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    /**
     * Passed to every request as they stand; nothing in this class changes them, so each load asks
     * for page 1 with up to 100 items.
     */
    int page = 1,limit=100;
    String classs = "1",subject="GENERAL STUDIES";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        tvError=findViewById(R.id.tvError);
        Intent intent=getIntent();
        // action decides which endpoint getData calls. If the "key" extra is missing, action is
        // null and getData takes the STRING_CALL branch.
        action =intent.getStringExtra("key");
        classSpinner=findViewById(R.id.classSpinner);
        // Class labels come from items_class, and a label gets its own division list only if it
        // matches a case in the switch below.
        ArrayAdapter<String> adapter_class = new ArrayAdapter<String>(this, R.layout.spinner_layout, getResources().getStringArray(R.array.items_class));
        classSpinner.setAdapter(adapter_class);

        divSpinner=findViewById(R.id.divSpinner);
        tvError.setVisibility(View.GONE);

        nestedScrollView = findViewById(R.id.scroll_view);
        recyclerView = findViewById(R.id.recycler_view);
        progressBar = findViewById(R.id.progress_bar);
        tv = findViewById(R.id.tvAcademic);
        // Built on the same dataArrayList object, so clearing that list and calling
        // notifyDataSetChanged empties the shown rows.
        adapter = new MainaAdapter(this,dataArrayList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // A Spinner reports its initial selection once it is laid out. The first class therefore
        // fills the division spinner on startup, which in turn fires the division listener and the
        // first request.
        classSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedClass = parent.getItemAtPosition(position).toString();

                // A label with no matching case leaves the division spinner with its previous
                // adapter, but the spinner is still made visible below.
                switch (selectedClass) {
                    case "1": {
                        ArrayAdapter<String> adapter_class_1 = new ArrayAdapter<String>(SecondActivity.this, R.layout.spinner_layout, getResources().getStringArray(R.array.items_div_class_1));
                        divSpinner.setAdapter(adapter_class_1);
                        break;
                    }
                    case "2": {
                        ArrayAdapter<String> adapter_class_2 = new ArrayAdapter<String>(SecondActivity.this, R.layout.spinner_layout, getResources().getStringArray(R.array.items_div_class_2));
                        divSpinner.setAdapter(adapter_class_2);
                        break;
                    }

                    case "3": {
                        ArrayAdapter<String> adapter_class_3 = new ArrayAdapter<String>(SecondActivity.this, R.layout.spinner_layout, getResources().getStringArray(R.array.items_div_class_3));
                        divSpinner.setAdapter(adapter_class_3);
                        break;
                    }
                    case "4": {
                        ArrayAdapter<String> adapter_class_4 = new ArrayAdapter<String>(SecondActivity.this, R.layout.spinner_layout, getResources().getStringArray(R.array.items_div_class_4));
                        divSpinner.setAdapter(adapter_class_4);
                        break;
                    }

                    case "5": {
                        ArrayAdapter<String> adapter_class_5 = new ArrayAdapter<String>(SecondActivity.this, R.layout.spinner_layout, getResources().getStringArray(R.array.items_div_class_5));
                        divSpinner.setAdapter(adapter_class_5);
                        break;
                    }
                    case "6": {
                        ArrayAdapter<String> adapter_class_6 = new ArrayAdapter<String>(SecondActivity.this, R.layout.spinner_layout, getResources().getStringArray(R.array.items_div_class_6));
                        divSpinner.setAdapter(adapter_class_6);
                        break;
                    }
                    case "7": {
                        ArrayAdapter<String> adapter_class_7 = new ArrayAdapter<String>(SecondActivity.this, R.layout.spinner_layout, getResources().getStringArray(R.array.items_div_class_7));
                        divSpinner.setAdapter(adapter_class_7);
                        break;
                    }

                    case "8": {
                        ArrayAdapter<String> adapter_class_8 = new ArrayAdapter<String>(SecondActivity.this, R.layout.spinner_layout, getResources().getStringArray(R.array.items_div_class_8));
                        divSpinner.setAdapter(adapter_class_8);
                        break;
                    }
                    case "9": {
                        ArrayAdapter<String> adapter_class_9 = new ArrayAdapter<String>(SecondActivity.this, R.layout.spinner_layout, getResources().getStringArray(R.array.items_div_class_9));
                        divSpinner.setAdapter(adapter_class_9);
                        break;
                    }
                    case "10": {
                        ArrayAdapter<String> adapter_class_10 = new ArrayAdapter<String>(SecondActivity.this, R.layout.spinner_layout, getResources().getStringArray(R.array.items_div_class_10));
                        divSpinner.setAdapter(adapter_class_10);
                        break;
                    }
                    case "11": {
                        ArrayAdapter<String> adapter_class_11 = new ArrayAdapter<String>(SecondActivity.this, R.layout.spinner_layout, getResources().getStringArray(R.array.items_div_class_11));
                        divSpinner.setAdapter(adapter_class_11);
                        break;
                    }
                    case "12": {
                        ArrayAdapter<String> adapter_class_12 = new ArrayAdapter<String>(SecondActivity.this, R.layout.spinner_layout, getResources().getStringArray(R.array.items_div_class_12));
                        divSpinner.setAdapter(adapter_class_12);
                        break;
                    }
                    // Pre Primary has its own division array; its class value is rewritten to -1
                    // only when a division is picked.
                    case "Pre Primary": {
                        ArrayAdapter<String> adapter_class_Pre_Primary = new ArrayAdapter<String>(SecondActivity.this, R.layout.spinner_layout, getResources().getStringArray(R.array.items_div_class_Pre_Primary));
                        divSpinner.setAdapter(adapter_class_Pre_Primary);
                        break;
                    }
                    case "General": {
                        ArrayAdapter<String> adapter_class_General = new ArrayAdapter<String>(SecondActivity.this, R.layout.spinner_layout, getResources().getStringArray(R.array.items_div_class_General));
                        divSpinner.setAdapter(adapter_class_General);
                        break;
                    }
                }
                // Shown after any class selection, whether or not a case matched.
                divSpinner.setVisibility(View.VISIBLE);
            }

            public void onNothingSelected(AdapterView<?> parent) {
                return;
            }
        });


        divSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedDiv = parent.getItemAtPosition(position).toString();
                // The class value sent for Pre Primary is -1. The field itself is overwritten, so
                // later division picks keep sending -1 until a class is chosen again, which resets
                // the field.
                if(selectedClass.equals("Pre Primary"))
                {
                    selectedClass="-1";
                }
                System.out.println("response....."+selectedClass);
                System.out.println("response....."+selectedDiv);
                // The bar is shown before the connection check. The first branch below hides it
                // directly; in the other branch the request callback hides it.
                progressBar.setVisibility(View.VISIBLE);
                boolean connection = DetectConnection.checkInternetConnection(getApplicationContext());
                // As in QuestionActivity, a true result is treated as no connection and the user
                // is moved to InternetActivity.
                if(connection)
                {
                    Toast.makeText(getApplicationContext(), "Please Check Your Internet Connection Turn On your Mobile Data/WIFI", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getApplicationContext(), InternetActivity.class);
                    startActivity(intent);
                    finish();
                    progressBar.setVisibility(View.GONE);
                }
                else {
                    // Old rows are removed and the view scrolled to the top before the new
                    // request, so the previous division's items do not stay on screen.
                    dataArrayList.clear();
                    adapter.notifyDataSetChanged();
                    nestedScrollView.fullScroll(ScrollView.FOCUS_UP);
                    // Uses the fixed page and limit fields: class 5 with a chosen division goes
                    // out as page 1, limit 100, class 5 and that division.
                    getData(page,limit,selectedClass,selectedDiv,"","");

                    // The toast shows the class value actually sent, so Pre Primary appears as -1.
                    Toast.makeText(SecondActivity.this, "\n Class: \t " + selectedClass+"\n Subject: \t" + selectedDiv, Toast.LENGTH_LONG).show();
                }
            }
            public void onNothingSelected(AdapterView<?> parent) {
                return;
            }
        });


    }
    //Method to get student data
    private void getData(int page,int limit,String className,String subject,String a, String b) {
        //Initialize main interface
        MainInterface mainInterface = new Retrofit.Builder().baseUrl("http://academy.example/")
                .addConverterFactory(ScalarsConverterFactory.create()).build().create(MainInterface.class);
        //Initialize call
        Call<String> call;
                // Besides choosing the endpoint, each branch sets the year label in tv, so the
                // label matches the call that produced the list.
                if("a_to_z".equals(action))
                {
                    tv.setText("YEAR-2021-2022");
                    call =mainInterface.STRING_CALL_ONE(page,limit,className,subject);
                } else {
                    tv.setText("YEAR-2020-2021");
                    call = mainInterface.STRING_CALL(page,limit,className,subject);
                }
        //Enqueue call
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                //Check condition
                if (response.isSuccessful() && response.body() != null) {
                    //When response is successful and not empty
                    //Hide progress bar
                    progressBar.setVisibility(View.GONE);

                    try {
                        // A reply whose text is exactly null shows the time-table message, and any
                        // other text hides it. The null text is then passed to new JSONArray,
                        // which throws, so the catch below leaves the list empty.
                        if(response.body().toString().equals("null"))
                        {
                            tvError.setText("Video will update soon as per Time Table");
                            tvError.setVisibility(View.VISIBLE);
                        }else{
                            tvError.setText("");
                            tvError.setVisibility(View.GONE);
                        }
                        System.out.println("response..."+response.body().toString());
                        // The scalars converter delivers the body as a String, which is parsed
                        // here; text that is not a JSON array throws JSONException.
                        JSONArray jsonArray = new JSONArray(response.body());

                        //Call method
                        parseResult(jsonArray);

                    } catch (JSONException e) {
                        // Parse errors are only printed; the progress bar is already hidden, and
                        // the list stays as it was cleared.
                        e.printStackTrace();

                    }
                } else {
                    // An error status or an empty body is passed to onFailure as an HttpException,
                    // so both paths end in the same toast.
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Hidden here for network errors and for the HttpException routed from onResponse.
                progressBar.setVisibility(View.GONE);
                // t.toString() gives the exception's class name followed by its message.
                Toast.makeText(getApplicationContext(), t.toString(), Toast.LENGTH_LONG).show();

            }


            // Appends one MainData per array element to dataArrayList. An empty array runs no
            // passes, so the list and adapter cleared by the division listener stay as they are.
            private void parseResult(JSONArray jsonArray) {
                //Use for loop
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        //Initialize json object
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        //Initialize main data
                        MainData data = new MainData();
                        //Set data on main data
                        data.setImage(jsonObject.getString("url"));
                        // getString throws JSONException when a key is absent. The add comes after
                        // all seven reads, so such an element is skipped whole and the loop moves
                        // on.
                        data.setName(jsonObject.getString("Title"));
                        data.setV_url(jsonObject.getString("v_url"));
                        // The url key feeds both the image and the url fields.
                        data.setUrl(jsonObject.getString("url"));
                        data.setClasss(jsonObject.getString("class"));
                        data.setSubject(jsonObject.getString("subject_id"));
                        data.setDate(jsonObject.getString("v_date"));

                        //Add data in array list
                        dataArrayList.add(data);


                    } catch (JSONException e) {
                        // The catch sits inside the loop, so only the failing element is lost.
                        e.printStackTrace();

                    }
                    //Set a new adapter with the list
                    adapter = new MainaAdapter(SecondActivity.this, dataArrayList);
                    // Runs once per element and replaces the adapter on each pass over the same
                    // dataArrayList, so after the last pass the view shows every parsed item. The
                    // adapter field then points at the newest adapter, which the division listener
                    // notifies next time.
                    recyclerView.setAdapter(adapter);
                    //Hide progress bar
                    progressBar.setVisibility(View.GONE);
                }

            }
        });
    }

}
