/*
 * Login screen. It fills the form from a remembered login, checks that both fields are filled,
 * then runs a DataAccessProfil task with the code and password. On success it stores the student
 * in FurnizorDate, then saves or clears the remembered credentials. It then opens the screen whose
 * code came in the ACT_TINTA extra, or the home screen when there is none, and finishes. On
 * failure it shows a toast and stays open.
 */
package ro.dalmeren.pdm.app.activitati;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import ro.dalmeren.pdm.app.Constante;
import ro.dalmeren.pdm.app.DataAccessProfil;
import ro.dalmeren.pdm.app.FurnizorDate;
import ro.dalmeren.pdm.app.R;
import ro.dalmeren.pdm.app.model.Student;

public class ActivityLogin extends BaseActivity {
    EditText editTextCod, editTextParola;
    CheckBox checkBoxTineMinte;
    Button buttonLogin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        editTextCod = findViewById(R.id.editTextCod);
        editTextParola = findViewById(R.id.editTextParola);
        checkBoxTineMinte = findViewById(R.id.checkBoxTineMinte);
        buttonLogin = findViewById(R.id.buttonLogin);

        //datele retinute la ultima autentificare
        final SharedPreferences pref = getSharedPreferences(Constante.FIS_PREF, MODE_PRIVATE);
        // The checkbox is ticked only when a code was saved, so the form shows whether the login
        // is remembered.
        if (pref.contains(Constante.COD)) {
            editTextCod.setText(pref.getString(Constante.COD, ""));
            editTextParola.setText(pref.getString(Constante.PAROLA, ""));
            checkBoxTineMinte.setChecked(true);
        }

        buttonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cimpuriGoale(editTextCod, editTextParola))
                    return;
                // The values are read before the task starts, so the credentials saved later are
                // exactly the ones that were submitted.
                final String cod = editTextCod.getText().toString();
                final String parola = editTextParola.getText().toString();
                DataAccessProfil da = new DataAccessProfil() {
                    @Override
                    protected void onPostExecute(Student s) {
                        // A null student means a wrong code or password, and the screen stays open
                        // for another try.
                        if (s == null) {
                            Toast.makeText(ActivityLogin.this, "Codul sau parola sunt gresite!", Toast.LENGTH_LONG).show();
                            return;
                        }
                        FurnizorDate.setStudentCurent(s);
                        // Unticking the box clears the whole preference file, so the next visit
                        // shows an empty form.
                        if (checkBoxTineMinte.isChecked())
                            pref.edit().putString(Constante.COD, cod).putString(Constante.PAROLA, parola).apply();
                        else
                            pref.edit().clear().apply();

                        //ecranul cerut inainte de autentificare, altfel ecranul de start
                        int tinta = getIntent().getIntExtra(Constante.ACT_TINTA, Constante.ACT_ACASA);
                        startActivity(new Intent(ActivityLogin.this, getEcran(tinta)));
                        // Finishing takes the login screen off the back stack, so Back from the
                        // target screen does not return to it.
                        finish();
                    }
                };
                // The code must parse as an int, because Integer.valueOf throws
                // NumberFormatException for any other text.
                da.execute(Integer.valueOf(cod), parola);
            }
        });
    }
}
