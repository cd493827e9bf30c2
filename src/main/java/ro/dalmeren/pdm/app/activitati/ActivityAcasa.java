/*
 * Home screen: it shows its own layout and takes the options menu from BaseActivity, which opens
 * every other screen.
 */
package ro.dalmeren.pdm.app.activitati;

import android.os.Bundle;

import ro.dalmeren.pdm.app.R;

public class ActivityAcasa extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acasa);
    }
}
