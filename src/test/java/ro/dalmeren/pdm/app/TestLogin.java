/*
 * Login tests. A correct login lands on the home screen with the student stored, and a wrong
 * password keeps the user on login with a toast. An empty field blocks the call, and the remember
 * option refills the form on the next visit. A protected screen opened without login goes through
 * login and back to itself. A device token is also registered directly through AccesSW.
 */
package ro.dalmeren.pdm.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ro.dalmeren.pdm.app.activitati.ActivityAcasa;
import ro.dalmeren.pdm.app.activitati.ActivityActivitati;
import ro.dalmeren.pdm.app.activitati.ActivityLogin;

@RunWith(RobolectricTestRunner.class)
public class TestLogin extends TestAplicatie {

    @Test
    public void loginCorectDuceAcasaCuStudentulCurent() {
        // The menu login has no ACT_TINTA extra, so it falls back to the home screen.
        Activity acasa = logheaza("1003", "carmen123");
        assertEquals(ActivityAcasa.class, acasa.getClass());
        assertEquals("Carmen Radu", FurnizorDate.getStudentCurent().Nume);
        assertEquals(1, FurnizorDate.getStudentCurent().IdPromotie);
    }

    @Test
    public void parolaGresitaAfiseazaMesajSiRamine() {
        Activity login = deschide(lanseaza(), Constante.ACT_LOGIN);
        scrie(login, R.id.editTextCod, "1003");
        scrie(login, R.id.editTextParola, "gresita");
        login.findViewById(R.id.buttonLogin).performClick();
        // The wrong-password answer arrives through a background task, so the test waits for the
        // toast.
        asteapta(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Codul sau parola sunt gresite!", ShadowToast.getTextOfLatestToast());
        // On failure nothing changes: there is no current student, no next screen, and the login
        // screen is not finishing.
        assertNull(FurnizorDate.getStudentCurent());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void cimpGolPrimesteEroareSiNuCheamaServiciul() {
        Activity login = deschide(lanseaza(), Constante.ACT_LOGIN);
        scrie(login, R.id.editTextCod, "1003");
        long sarcini = sarciniPornite();
        login.findViewById(R.id.buttonLogin).performClick();
        assertEquals(login.getString(R.string.error_field_required),
                ((EditText) login.findViewById(R.id.editTextParola)).getError().toString());
        // Only the empty password gets an error, and the filled code field has none.
        assertNull(((EditText) login.findViewById(R.id.editTextCod)).getError());
        assertEquals(sarcini, sarciniPornite());
    }

    @Test
    public void tineMinteCompleteazaFormularulDataViitoare() {
        Activity login = deschide(lanseaza(), Constante.ACT_LOGIN);
        scrie(login, R.id.editTextCod, "1001");
        scrie(login, R.id.editTextParola, "ana123");
        ((CheckBox) login.findViewById(R.id.checkBoxTineMinte)).setChecked(true);
        login.findViewById(R.id.buttonLogin).performClick();
        // Waiting for the next screen makes sure onPostExecute ran and saved the preferences
        // before the relaunch.
        urmatorul(login);

        // A fresh login screen reads the preferences in onCreate, fills both fields and ticks the
        // box.
        Activity dinNou = deschide(lanseaza(), Constante.ACT_LOGIN);
        assertEquals("1001", ((EditText) dinNou.findViewById(R.id.editTextCod)).getText().toString());
        assertEquals("ana123", ((EditText) dinNou.findViewById(R.id.editTextParola)).getText().toString());
        assertTrue(((CheckBox) dinNou.findViewById(R.id.checkBoxTineMinte)).isChecked());
    }

    @Test
    public void ecranProtejatTrimiteLaLoginSiRevineDupaAutentificare() {
        Activity activitati = deschide(lanseaza(), Constante.ACT_ACTIVITATI);
        // Without a current student the activities screen finishes at once and starts login with
        // its own code as the target.
        assertTrue(activitati.isFinishing());
        Activity login = porneste(shadowOf(activitati).getNextStartedActivity());
        assertEquals(ActivityLogin.class, login.getClass());
        assertEquals(Constante.ACT_ACTIVITATI, login.getIntent().getIntExtra(Constante.ACT_TINTA, -1));

        scrie(login, R.id.editTextCod, "1001");
        scrie(login, R.id.editTextParola, "ana123");
        login.findViewById(R.id.buttonLogin).performClick();
        // After login the target extra leads to the activities screen instead of home, and that
        // screen shows the student's name.
        Activity tinta = urmatorul(login);
        assertEquals(ActivityActivitati.class, tinta.getClass());
        assertEquals("Ana Ionescu", text(tinta.getWindow().getDecorView(), R.id.textViewNume));
    }

    @Test
    public void adaugaTokenInregistreazaTokenulLaServiciu() {
        // AccesSW is called directly on the test thread with no activity, and the service must
        // keep the token under the code as text.
        assertTrue(AccesSW.adaugaToken(1002, "token-dispozitiv-1"));
        assertEquals("token-dispozitiv-1", serviciu.tokenuri.get("1002"));
    }
}
