/*
 * Base for the app tests. Before each test class it starts Serviciu from stubs/serviciu/date.txt
 * on the port given by porneste(0), sets that as the HTTP proxy, and stops the service after the
 * class. Before each test it clears the current student. Its helpers open screens in Robolectric
 * as a user would, from the launcher and its menu. They wait for results from background tasks by
 * advancing the main looper.
 */
package ro.dalmeren.pdm.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import serviciu.Serviciu;

/** Porneste serviciul inlocuitor si deschide ecranele ca un utilizator, de la lansator. */
public abstract class TestAplicatie {
    static Serviciu serviciu;

    @BeforeClass
    public static void pornesteServiciul() throws Exception {
        serviciu = new Serviciu(Paths.get("stubs/serviciu/date.txt"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        // Making the service the HTTP proxy sends each plain-HTTP request of the app to it,
        // whatever host the app names.
        System.setProperty("http.proxyPort", String.valueOf(serviciu.porneste(0)));
    }

    @AfterClass
    public static void opresteServiciul() {
        serviciu.opreste();
    }

    @Before
    public void delogheaza() {
        // FurnizorDate keeps the student statically, so without this reset a login from one test
        // would carry into the next.
        FurnizorDate.setStudentCurent(null);
    }

    static Activity lanseaza() {
        Context app = RuntimeEnvironment.getApplication();
        return porneste(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    static Activity porneste(Intent intent) {
        try {
            // Robolectric only records started intents, so the named class is built here to get a
            // live screen.
            Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Ecranul deschis de intrarea cu codul dat din meniul ecranului din. */
    static Activity deschide(Activity din, int cod) {
        // The menu click only records the intent, and porneste then creates that screen.
        shadowOf(din).clickMenuItem(cod);
        return porneste(shadowOf(din).getNextStartedActivity());
    }

    /** Ecranul pe care il deschide a, dupa ce termina lucrul in fundal. */
    static Activity urmatorul(Activity a) {
        // The next screen is started from a background task's callback, so the test waits until an
        // intent is recorded.
        asteapta(() -> shadowOf(a).peekNextStartedActivity() != null);
        return porneste(shadowOf(a).getNextStartedActivity());
    }

    static void asteapta(BooleanSupplier conditie) {
        // It polls for up to 10 seconds and advances the main looper 20 ms at a time, so posted
        // callbacks get to run. The final assertion fails the test on timeout.
        long sfirsit = System.currentTimeMillis() + 10000;
        while (!conditie.getAsBoolean() && System.currentTimeMillis() < sfirsit)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertTrue("conditia nu s-a indeplinit", conditie.getAsBoolean());
    }

    /** Cite sarcini in fundal (AsyncTask) a pornit aplicatia pina acum. */
    static long sarciniPornite() {
        // getTaskCount counts queued, running and finished tasks, so an unchanged count means that
        // no AsyncTask started in between.
        return ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getTaskCount();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static void scrie(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Autentificarea din meniul lansatorului; intoarce ecranul pe care ajunge. */
    static Activity logheaza(String cod, String parola) {
        // Each call relaunches the app, so it also works after a test logs out by setting the
        // current student to null.
        Activity login = deschide(lanseaza(), Constante.ACT_LOGIN);
        scrie(login, R.id.editTextCod, cod);
        scrie(login, R.id.editTextParola, parola);
        login.findViewById(R.id.buttonLogin).performClick();
        return urmatorul(login);
    }
}
