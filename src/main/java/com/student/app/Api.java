package com.student.app;

import com.student.app.model.Details_Pojo;
import com.student.app.model.Details_Pojos;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Api interface which is used to define the files through which you access
 * a Webservice.Here we are declaring the server "Base_Url" and name of the file
 * from where the data has to be fetched.
 */

public interface Api {

    /**
     * Plain http, while Constant.BASE_URL uses https for the same host; the two are separate
     * values.
     */
    String BASE_URL = "http://school.example/";

    //defining the file to get data from server
    @GET("show/getData.php")
    Call<List<Details_Pojos>> getData();

    /**
     * Returns Details_Pojo items, not the Details_Pojos type used by getData.
     */
    @GET("show/fetchDataThree.php")
    Call<List<Details_Pojo>> getstatus();

}
