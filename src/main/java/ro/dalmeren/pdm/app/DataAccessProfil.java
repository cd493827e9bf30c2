/*
 * Calls AccesSW.getStudentData in the background with arguments cast to Integer then String, so
 * passing them in another order throws ClassCastException.
 */
package ro.dalmeren.pdm.app;

import android.os.AsyncTask;

import ro.dalmeren.pdm.app.model.Student;

public class DataAccessProfil extends AsyncTask<Object,Void,Student> {
    @Override
    protected Student doInBackground(Object... user_pass) {
        return AccesSW.getStudentData((Integer)user_pass[0],(String)user_pass[1]);
    }
}
