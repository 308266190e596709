/*
 * A Gson-bound holder for a single exposed string, read from the JSON key Operation_one; a missing
 * key leaves it null.
 */
package com.student.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Details_Pojos {

    @SerializedName("Operation_one")
    @Expose
   private String Operation_one;

    public String getOperation_one() {
        return Operation_one;
    }

    public void setOperation_one(String operation_one) {
        Operation_one = operation_one;
    }
}
