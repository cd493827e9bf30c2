/*
 * Tests of the timetable and password-change screens. They cover the timetable rows of student
 * 1003 and the redirect to login with each screen's code as the target. They also cover a password
 * change that works only with the correct old password and the empty-field check that blocks the
 * request.
 */
package ro.dalmeren.pdm.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TestOrarProfil extends TestAplicatie {

    @Test
    public void orarulAfiseazaZiuaOreleGrupaSiTipul() {
        Activity orar = deschide(logheaza("1003", "carmen123"), Constante.ACT_ORAR);
        RecyclerView rv = orar.findViewById(R.id.recyclerViewOrar);
        // Three rows are expected, and each row's data text joins day, hours and group with
        // commas.
        asteapta(() -> rv.getChildCount() == 3);
        assertEquals("Luni, 08:00-10:00, 1091", text(rv.getChildAt(0), R.id.data));
        assertEquals("Curs Programarea dispozitivelor mobile", text(rv.getChildAt(0), R.id.disciplina));
        assertEquals("Conf. Vasile Marin", text(rv.getChildAt(0), R.id.cadru_didactic));
        assertEquals("Seminar Programarea dispozitivelor mobile", text(rv.getChildAt(1), R.id.disciplina));
        assertEquals("Vineri, 12:00-14:00, 1092", text(rv.getChildAt(2), R.id.data));
        // The third entry has no room, and trim allows for spaces around the empty room text.
        assertEquals("", text(rv.getChildAt(2), R.id.sala).trim());
    }

    @Test
    public void orarulSiProfilulTrimitLaLoginCuCodulLor() {
        Activity orar = deschide(lanseaza(), Constante.ACT_ORAR);
        // The intent started without login must carry this screen's own code in ACT_TINTA.
        assertEquals(Constante.ACT_ORAR, shadowOf(orar).getNextStartedActivity().getIntExtra(Constante.ACT_TINTA, -1));
        Activity profil = deschide(lanseaza(), Constante.ACT_PROFIL);
        assertEquals(Constante.ACT_PROFIL, shadowOf(profil).getNextStartedActivity().getIntExtra(Constante.ACT_TINTA, -1));
    }

    static String modificaParola(Activity profil, String veche, String noua) {
        // Clearing old toasts makes the wait below see only the toast from this click.
        ShadowToast.reset();
        scrie(profil, R.id.editTextParolaVeche, veche);
        scrie(profil, R.id.editTextParolaNoua, noua);
        profil.findViewById(R.id.buttonModificaParola).performClick();
        asteapta(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void parolaSeModificaDoarCuParolaVecheCorecta() {
        Activity profil = deschide(logheaza("1002", "bogdan123"), Constante.ACT_PROFIL);
        assertEquals("Parola nu a fost modificata!", modificaParola(profil, "gresita", "noua1"));
        // A refused change must leave the new password unusable, so AccesSW finds no student with
        // it.
        assertNull(AccesSW.getStudentData(1002, "noua1"));

        assertEquals("Parola a fost modificata!", modificaParola(profil, "bogdan123", "noua2"));
        // Logging out and in again shows that the new password now works and the old one no longer
        // does.
        FurnizorDate.setStudentCurent(null);
        logheaza("1002", "noua2");
        assertNotNull(FurnizorDate.getStudentCurent());
        assertNull(AccesSW.getStudentData(1002, "bogdan123"));
    }

    @Test
    public void cimpGolPrimesteEroareSiNuCheamaServiciul() {
        Activity profil = deschide(logheaza("1001", "ana123"), Constante.ACT_PROFIL);
        scrie(profil, R.id.editTextParolaNoua, "noua");
        long sarcini = sarciniPornite();
        profil.findViewById(R.id.buttonModificaParola).performClick();
        assertEquals(profil.getString(R.string.error_field_required),
                ((EditText) profil.findViewById(R.id.editTextParolaVeche)).getError().toString());
        // An unchanged task count shows that no request went to the service.
        assertEquals(sarcini, sarciniPornite());
    }
}
