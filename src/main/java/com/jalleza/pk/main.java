/*
 * Fills a list with the titles in R.array.screens and, on a tap, starts the activity at the same
 * index in screens, so the two must stay in the same order.
 */
package com.jalleza.pk;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The launcher's menu: one entry per screen, named in R.array.screens in the order of screens.
 */
public class main extends AppCompatActivity {

    /**
     * Position in this array is the list position, e.g. a tap on entry 0 opens necessary and on
     * entry 9 opens punjabcenter. The string array must not be longer than this one, since
     * position indexes it directly.
     */
    Class[] screens = {necessary.class, helpline.class, driving.class, road.class, cautions.class,
            applying.class, informative.class, lightsign.class, handsign.class, punjabcenter.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ListView list = (ListView) findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.screens)));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(main.this, screens[position]));
            }
        });
    }
}
