/*
 * Runs AccesSW.getCursuri on a background thread with the first two Integer arguments, returning
 * its Curs array.
 */
package ro.dalmeren.pdm.app;

import android.os.AsyncTask;

import ro.dalmeren.pdm.app.model.Curs;

public class DataAccessCurs extends AsyncTask<Integer,Void,Curs[]> {
    @Override
    protected Curs[] doInBackground(Integer... params) {
        return AccesSW.getCursuri(params[0], params[1]);
    }
}
