/*
 * Lists announcements fetched with the current student's code and promotion id. With a current
 * student it loads the layout and fetches Anunt items off the UI thread; without one it opens
 * ActivityLogin tagged ACT_AVIZIER and finishes.
 */
package ro.dalmeren.pdm.app.activitati;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import ro.dalmeren.pdm.app.AdapterAnunturi;
import ro.dalmeren.pdm.app.Constante;
import ro.dalmeren.pdm.app.DataAccessAnunt;
import ro.dalmeren.pdm.app.FurnizorDate;
import ro.dalmeren.pdm.app.R;
import ro.dalmeren.pdm.app.model.Anunt;

public class ActivityAvizier extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (FurnizorDate.getStudentCurent() != null) {
            setContentView(R.layout.activity_avizier);
            // The anonymous subclass hands the fetched array straight to initializeazaCimpuri once
            // the task completes.
            DataAccessAnunt da = new DataAccessAnunt() {
                @Override
                protected void onPostExecute(Anunt[] anunts) {
                    initializeazaCimpuri(anunts);
                }
            };
            // Arguments go as student code then promotion id, the same order the other data tasks
            // read as params[0] and params[1].
            da.execute(FurnizorDate.getStudentCurent().Cod,FurnizorDate.getStudentCurent().IdPromotie);
        } else {
            Log.d("Avizier", "Redirectare la login ....");
            Intent intentLogin=new Intent(this,ActivityLogin.class);
            intentLogin.putExtra(Constante.ACT_TINTA,Constante.ACT_AVIZIER);
            startActivity(intentLogin);

            finish();
        }
    }

    void initializeazaCimpuri(Anunt[] anunts) {
        // A null array leaves the list without an adapter, so it stays empty.
        if (anunts != null) {
            ListView lv = findViewById(R.id.listViewAnunturi);
            AdapterAnunturi adapter = new AdapterAnunturi(this, anunts);
            lv.setAdapter(adapter);
        }
    }
}
