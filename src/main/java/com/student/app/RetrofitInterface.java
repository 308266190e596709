/*
 * Declares Retrofit GET endpoints that each return a JSON list of User, with path segments filled
 * from the id and term arguments; QuestionActivity calls getQuestion.
 */
package com.student.app;

import com.student.app.model.User;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public  interface RetrofitInterface {

    @GET("show/list/{id}/textbook.php")
    Call<List<User>> getUsers(@Path("id") String id);


    @GET("show/list/{id}/{term}/question.php")
    Call<List<User>> getQuestion(@Path("id") String id,@Path("term") String term);

    @GET("show/list/{id}/card.php")
    Call<List<User>> getCard(@Path("id") String id);


}
