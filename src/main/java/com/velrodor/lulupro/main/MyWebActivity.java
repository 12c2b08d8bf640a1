package com.velrodor.lulupro.main;

import android.content.Context;
import android.content.Intent;

/**
 * A web page with a title (agreement, privacy policy, rules), shown like MyWebActivity3.
 */
public class MyWebActivity extends MyWebActivity3 {

    public static void startWebActivity(Context caller, String url, String title) {
        Intent intent = new Intent(caller, MyWebActivity.class);
        intent.putExtra("start_act_data", url);
        intent.putExtra("start_act_data_one", title);
        caller.startActivity(intent);
    }
}
