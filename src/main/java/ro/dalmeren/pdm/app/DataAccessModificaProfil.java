/*
 * Casts three arguments to Integer, String, String and returns AccesSW.modificaProfil's result
 * from a background thread.
 */
package ro.dalmeren.pdm.app;

import android.os.AsyncTask;

public class DataAccessModificaProfil extends AsyncTask<Object,Void,Integer> {

    @Override
    protected Integer doInBackground(Object... params) {
        return AccesSW.modificaProfil((Integer) params[0],(String)params[1],(String)params[2]);
    }
}
