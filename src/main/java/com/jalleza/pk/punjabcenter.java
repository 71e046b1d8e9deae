/*
 * Shows the activity_punjabcenter layout, with no ads, action bar setup or back-press handling of
 * its own.
 */
package com.jalleza.pk;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class punjabcenter extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_punjabcenter);
    }
}
