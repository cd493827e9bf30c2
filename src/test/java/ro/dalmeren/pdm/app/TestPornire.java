/*
 * Start-up tests. The launcher opens the home screen with a nine-item options menu, and each menu
 * id from 0 to 8 starts the matching screen class. The About screen then shows the despre text as
 * the first view of its content.
 */
package ro.dalmeren.pdm.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ro.dalmeren.pdm.app.activitati.*;

@RunWith(RobolectricTestRunner.class)
public class TestPornire extends TestAplicatie {

    @Test
    public void lansatorulDeschideAcasaCuMeniul() {
        Activity acasa = lanseaza();
        assertEquals(ActivityAcasa.class, acasa.getClass());
        Menu meniu = shadowOf(acasa).getOptionsMenu();
        // There are nine items, one per title, with ids counted from 0, so ACT_ORAR finds the Orar
        // item.
        assertEquals(9, meniu.size());
        assertEquals("Orar", meniu.findItem(Constante.ACT_ORAR).getTitle().toString());
    }

    @Test
    public void fiecareIntrareDinMeniuDeschideEcranulEi() {
        Class<?>[] ecrane = { ActivityLogin.class, ActivityActivitati.class, ActivityCursuri.class,
                ActivityProfil.class, ActivityFeedback.class, ActivityAvizier.class,
                ActivityDespre.class, ActivityAcasa.class, ActivityOrar.class };
        Activity acasa = lanseaza();
        // Only the started intent's class is checked and the screens are not created, so protected
        // screens do not redirect here.
        for (int cod = 0; cod < ecrane.length; cod++) {
            shadowOf(acasa).clickMenuItem(cod);
            assertEquals(ecrane[cod].getName(), shadowOf(acasa).getNextStartedActivity().getComponent().getClassName());
        }
        Activity despre = deschide(acasa, Constante.ACT_DESPRE);
        // The About text is the first child of the content view.
        TextView text = (TextView) ((ViewGroup) despre.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(despre.getString(R.string.despre), text.getText().toString());
    }
}
