/*
 * Reads a text asset line by line into one string.
 */
package com.yd.common.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads JSON files shipped in assets.
 */
public class GetJsonDataUtil {

    /** The whole asset file as text (UTF-8). */
    public String getJson(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(fileName), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops the line breaks, so the lines are joined with nothing between
                // them.
                builder.append(line);
            }
        } catch (IOException e) {
            // On a missing asset or a read error the stack trace is printed and whatever was read
            // so far is returned, which may be an empty string.
            e.printStackTrace();
        }
        return builder.toString();
    }
}
