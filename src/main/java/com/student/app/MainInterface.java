/*
 * Retrofit declarations for two paged list queries that differ only in path; each sends page,
 * limit, class and subject as query parameters and returns the body as a String.
 */
package com.student.app;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MainInterface  {

    @GET("show1/list/sample.php")
    Call<String> STRING_CALL(
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("class") String className,
            @Query("subject") String type
    );

    @GET("show1/list/sample_one_latest.php")
    Call<String> STRING_CALL_ONE(
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("class") String className,
            @Query("subject") String type
    );

}
