/*
 * Holds a mutable base address and a fixed path segment for the album host.
 */
package com.example.hiyuth.mycurlview;

public class APIClient {
    public  static String baseUrl = "https://albumhost.example/";

    public static final String APPEND_URL = "/rapi/";
}
