/*
 * Resolves the activity that the package declares for MAIN and LAUNCHER, then starts it with that
 * same intent. It prints the action bar title and each list entry to standard output.
 */
package com.jalleza.pk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test: starts the app in Robolectric as Android's launcher does and prints what its first
 * screen shows. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Only activities in this package are searched. If none is declared as launcher, the
        // result is null and the next line fails.
        ResolveInfo launcher = context.getPackageManager().resolveActivity(launch, 0);
        // Naming the class makes the intent explicit, so the activity receives the intent a
        // launcher would send.
        launch.setClassName(context, launcher.activityInfo.name);
        Class<? extends AppCompatActivity> screen =
                Class.forName(launcher.activityInfo.name).asSubclass(AppCompatActivity.class);
        AppCompatActivity activity = Robolectric.buildActivity(screen, launch).setup().get();
        System.out.println(activity.getSupportActionBar().getTitle());
        // Assumes the launcher's layout has R.id.list, as main's does; with any other launcher
        // layout this gives null.
        ListView list = (ListView) activity.findViewById(R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println("  " + list.getItemAtPosition(i));
        }
    }
}
