/*
 * Password-change screen for the logged-in student. Once both fields are filled, a
 * DataAccessModificaProfil task sends the student's code with the old and new passwords, and a
 * toast reports the integer answer. Without a current student it starts login with ACT_PROFIL as
 * the target and finishes, as the timetable screen does.
 */
package ro.dalmeren.pdm.app.activitati;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import ro.dalmeren.pdm.app.Constante;
import ro.dalmeren.pdm.app.DataAccessModificaProfil;
import ro.dalmeren.pdm.app.FurnizorDate;
import ro.dalmeren.pdm.app.R;

public class ActivityProfil extends BaseActivity {
    EditText editTextParolaVeche, editTextParolaNoua;
    Button buttonModificaParola;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (FurnizorDate.getStudentCurent() != null) {
            setContentView(R.layout.activity_profil);
            editTextParolaVeche = findViewById(R.id.editTextParolaVeche);
            editTextParolaNoua = findViewById(R.id.editTextParolaNoua);
            buttonModificaParola = findViewById(R.id.buttonModificaParola);
            buttonModificaParola.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty field gets an error mark and no task starts.
                    if (cimpuriGoale(editTextParolaVeche, editTextParolaNoua))
                        return;
                    DataAccessModificaProfil da = new DataAccessModificaProfil() {
                        // Only an answer of 1 or more counts as success, so a wrong old password
                        // and a missing answer show the same failure toast.
                        @Override
                        protected void onPostExecute(Integer rez) {
                            //serviciul raspunde 1 daca parola veche era corecta, 0 altfel; -1 = fara raspuns
                            if (rez >= 1)
                                Toast.makeText(ActivityProfil.this, "Parola a fost modificata!", Toast.LENGTH_LONG).show();
                            else
                                Toast.makeText(ActivityProfil.this, "Parola nu a fost modificata!", Toast.LENGTH_LONG).show();
                        }
                    };
                    // The current student is read at click time, not kept from onCreate, so the
                    // code sent is the one logged in when the button is pressed.
                    da.execute(FurnizorDate.getStudentCurent().Cod, editTextParolaVeche.getText().toString(),
                            editTextParolaNoua.getText().toString());
                }
            });
        } else {
            Log.d("Profil", "Redirectare la login ....");
            Intent intentLogin = new Intent(this, ActivityLogin.class);
            intentLogin.putExtra(Constante.ACT_TINTA, Constante.ACT_PROFIL);
            startActivity(intentLogin);

            // Finishing keeps the screen that was opened without login off the back stack once
            // login starts.
            finish();
        }
    }
}
