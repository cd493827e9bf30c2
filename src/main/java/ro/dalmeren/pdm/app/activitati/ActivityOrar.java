/*
 * Timetable screen, shown only to a logged-in student. It loads the timetable for the student's
 * code and promotion in a DataAccessOrar task and gives the rows to a RecyclerView. Without a
 * current student it starts login with ACT_ORAR as the target and finishes, so a successful login
 * comes back here.
 */
package ro.dalmeren.pdm.app.activitati;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ro.dalmeren.pdm.app.AdapterOrar;
import ro.dalmeren.pdm.app.Constante;
import ro.dalmeren.pdm.app.DataAccessOrar;
import ro.dalmeren.pdm.app.FurnizorDate;
import ro.dalmeren.pdm.app.R;
import ro.dalmeren.pdm.app.model.Orar;

public class ActivityOrar extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (FurnizorDate.getStudentCurent() != null) {
            setContentView(R.layout.activity_orar);
            DataAccessOrar da = new DataAccessOrar() {
                @Override
                protected void onPostExecute(Orar[] orar) {
                    initializeazaCimpuri(orar);
                }
            };
            // The current student's Cod and IdPromotie are the task's two arguments.
            da.execute(FurnizorDate.getStudentCurent().Cod, FurnizorDate.getStudentCurent().IdPromotie);
        } else {
            Log.d("Orar", "Redirectare la login ....");
            Intent intentLogin = new Intent(this, ActivityLogin.class);
            intentLogin.putExtra(Constante.ACT_TINTA, Constante.ACT_ORAR);
            startActivity(intentLogin);

            // No layout is set on this path, and finishing drops the blank screen.
            finish();
        }
    }

    void initializeazaCimpuri(Orar[] orar) {
        // A null result leaves the list without an adapter, so the screen stays empty.
        if (orar != null) {
            RecyclerView rv = findViewById(R.id.recyclerViewOrar);
            rv.setLayoutManager(new LinearLayoutManager(this));
            rv.setAdapter(new AdapterOrar(orar));
        }
    }
}
