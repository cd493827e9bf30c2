/*
 * Runs AccesSW.getAnunturi on a background thread, taking params[0] as cod and params[1] as
 * idPromotie.
 */
package ro.dalmeren.pdm.app;

import android.os.AsyncTask;

import ro.dalmeren.pdm.app.model.Anunt;

public class DataAccessAnunt extends AsyncTask<Integer, Void, Anunt[]>
{
    @Override
    protected Anunt[] doInBackground(Integer... params)
    {
        return AccesSW.getAnunturi(params[0],params[1]);
    }
}
