/*
 * Casts the first two arguments to Integer and String and calls AccesSW.adaugaFeedback in the
 * background.
 */
package ro.dalmeren.pdm.app;

import android.os.AsyncTask;

public class DataAccessFeedback extends AsyncTask<Object,Void,Boolean> {
    @Override
    protected Boolean doInBackground(Object... params) {
        return AccesSW.adaugaFeedback((Integer) params[0],(String)params[1]);
    }
}
