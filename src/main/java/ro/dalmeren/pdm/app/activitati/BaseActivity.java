/*
 * Shared base of the screens. It builds the options menu from the meniu string array and uses each
 * title's position as the item id. It maps that id through ECRANE to the activity class to start.
 * It also provides cimpuriGoale, the empty-field check that the forms run before they start any
 * task.
 */
package ro.dalmeren.pdm.app.activitati;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import ro.dalmeren.pdm.app.R;

public class BaseActivity extends Activity {

    //ecranele aplicatiei, in ordinea codurilor din Constante (ACT_LOGIN ... ACT_ORAR)
    private static final Class<?>[] ECRANE = {
            ActivityLogin.class, ActivityActivitati.class, ActivityCursuri.class,
            ActivityProfil.class, ActivityFeedback.class, ActivityAvizier.class,
            ActivityDespre.class, ActivityAcasa.class, ActivityOrar.class };

    /**
     * cod must be from 0 to 8, where 0 gives ActivityLogin and 8 gives ActivityOrar; any other
     * value throws ArrayIndexOutOfBoundsException.
     */
    public static Class<?> getEcran(int cod) { return ECRANE[cod]; }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //id-ul fiecarei intrari este codul ecranului pe care il deschide
        String[] titluri = getResources().getStringArray(R.array.meniu);
        // Each item's id and order equal its index, so the titles must be in the same order as
        // ECRANE. A tenth title would throw when it is selected.
        for (int cod = 0; cod < titluri.length; cod++)
            menu.add(Menu.NONE, cod, cod, titluri[cod]);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item starts a new activity, including the item for the current screen.
        startActivity(new Intent(this, getEcran(item.getItemId())));
        return true;
    }

    //pune eroarea pe fiecare cimp gol; true daca a gasit vreunul
    boolean cimpuriGoale(EditText... cimpuri) {
        boolean gol = false;
        // The loop does not stop at the first empty field, so each empty field gets its own error
        // mark.
        for (EditText cimp : cimpuri)
            if (TextUtils.isEmpty(cimp.getText())) {
                cimp.setError(getString(R.string.error_field_required));
                gol = true;
            }
        return gol;
    }
}
