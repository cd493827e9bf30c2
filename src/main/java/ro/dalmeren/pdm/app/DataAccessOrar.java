/*
 * Fetches an Orar array through AccesSW.getOrar on a background thread, using the first two
 * Integer arguments.
 */
package ro.dalmeren.pdm.app;

import android.os.AsyncTask;

import ro.dalmeren.pdm.app.model.Orar;

public class DataAccessOrar extends AsyncTask<Integer,Void,Orar[]> {
    @Override
    protected Orar[] doInBackground(Integer... params) {
        return AccesSW.getOrar(params[0], params[1]);
    }
}
