package com.student.app;

/**
 * Used by code not shown here; it holds the https form of the address.
 */
public class Constant {
    public static String BASE_URL = "https://school.example/";
}
