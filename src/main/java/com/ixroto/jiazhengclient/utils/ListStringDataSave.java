package com.ixroto.jiazhengclient.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of strings (the search history) kept as JSON in a preferences file of its own.
 */
public class ListStringDataSave {
    private final SharedPreferences preferences;

    public ListStringDataSave(Context context, String preferenceName) {
        preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    public void setDataList(String tag, List<String> dataList) {
        // The whole list is rewritten as one JSON string under the tag.
        preferences.edit().putString(tag, new Gson().toJson(dataList)).apply();
    }

    /** The list kept under the tag; empty when there is none. */
    public List<String> getDataList(String tag) {
        String json = preferences.getString(tag, null);
        if (json == null) {
            return new ArrayList<>();
        }
        // The TypeToken keeps the element type, which generic erasure would otherwise lose.
        return new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }
}
