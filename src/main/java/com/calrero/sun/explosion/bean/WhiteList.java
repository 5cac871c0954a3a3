package com.calrero.sun.explosion.bean;

import android.content.Context;

import com.calrero.fwk.utils.ConfigUtils;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Packages that count as completed even when not installed: the "white_list" array of the
 * config's "sun" section.
 */
public class WhiteList {
    private final List<String> packages = new ArrayList<>();

    public WhiteList(Context context) {
        JSONArray array = ConfigUtils.getJsonConfig(context, "sun").optJSONArray("white_list");
        for (int i = 0; array != null && i < array.length(); i++) {
            packages.add(array.optString(i));
        }
    }

    public List<String> getPackages() {
        return packages;
    }
}
