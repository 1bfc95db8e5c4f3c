/*
 * Holds one default Gson shared across the app for JSON conversion.
 */
package com.next.mesh.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class Instance {

    public static Gson gson = new GsonBuilder().create();
}
