/*
 * Screen tests that run against the service data. Each logs in through the login screen, opens a
 * screen from the menu, and checks what the screen shows or starts. They cover the team view for
 * three kinds of student and a notice with a clickable link. They also cover course download with
 * opening as PDF, a failed download, a refused storage permission, and feedback sending with its
 * empty-field check.
 */
package ro.dalmeren.pdm.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ThreadPoolExecutor;

@RunWith(RobolectricTestRunner.class)
public class TestEcrane extends TestAplicatie {

    @Test
    public void activitatiArataEchipaProiectulIndividualSauNealocat() {
        // Student 1001 has a team, and the team text lists each member followed by "; ".
        View echipa = deschide(logheaza("1001", "ana123"), Constante.ACT_ACTIVITATI).getWindow().getDecorView();
        assertEquals("1001", text(echipa, R.id.textViewCod));
        assertEquals("7.5", text(echipa, R.id.textViewNotaGrila));
        assertEquals("E1", text(echipa, R.id.textViewCodEchipa));
        assertEquals("Ana Ionescu; Bogdan Pop; ", text(echipa, R.id.textViewEchipa));

        // Student 1003 works alone, so the team field shows the individual-project text.
        View individual = deschide(logheaza("1003", "carmen123"), Constante.ACT_ACTIVITATI).getWindow().getDecorView();
        assertEquals(individual.getContext().getString(R.string.proiect_individual), text(individual, R.id.textViewEchipa));

        // Student 1004 has no project, so the team field is empty and the remarks field holds the
        // unallocated text.
        View nealocat = deschide(logheaza("1004", "dan123"), Constante.ACT_ACTIVITATI).getWindow().getDecorView();
        assertEquals("", text(nealocat, R.id.textViewEchipa));
        assertEquals(nealocat.getContext().getString(R.string.proiect_nealocat), text(nealocat, R.id.textViewObservatii));
    }

    @Test
    public void avizierulAfiseazaDataSiMesajulCuLink() {
        Activity avizier = deschide(logheaza("1001", "ana123"), Constante.ACT_AVIZIER);
        ListView lv = avizier.findViewById(R.id.listViewAnunturi);
        // The list is filled after a background load, so the test waits for both rows before it
        // reads the second.
        asteapta(() -> lv.getChildCount() == 2);
        TextView mesaj = lv.getChildAt(1).findViewById(R.id.mesaj);
        assertEquals("2026-10-15", text(lv.getChildAt(1), R.id.data));
        assertEquals("Temele sunt pe pagina cursului.", mesaj.getText().toString());
        assertTrue(mesaj.getMovementMethod() instanceof LinkMovementMethod);

        // The message text is a Spanned that holds URLSpan links, and clicking the first must
        // start an ACTION_VIEW intent for its URL.
        URLSpan[] linkuri = ((Spanned) mesaj.getText()).getSpans(0, mesaj.length(), URLSpan.class);
        linkuri[0].onClick(mesaj);
        Intent deschis = shadowOf(avizier).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, deschis.getAction());
        assertEquals("http://courses.example/teme", deschis.getDataString());
    }

    /** Ecranul cursurilor, cu dreptul de scriere acordat, dupa ce lista s-a incarcat. */
    private static Activity deschideCursurile() {
        // Granting the permission first lets the screen load the list instead of stopping at the
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity cursuri = deschide(logheaza("1001", "ana123"), Constante.ACT_CURSURI);
        asteapta(() -> ((ListView) cursuri.findViewById(R.id.listViewCursuri)).getChildCount() == 2);
        return cursuri;
    }

    @Test
    public void cursulAtinsSeDeschideCaPdfSauDialogFaraCititor() throws Exception {
        Activity cursuri = deschideCursurile();
        ListView lv = cursuri.findViewById(R.id.listViewCursuri);
        assertEquals(cursuri.getString(R.string.cursul) + "1", text(lv.getChildAt(0), R.id.curs));
        assertEquals("2026-10-02", text(lv.getChildAt(0), R.id.datatPublicarii));

        shadowOf(lv).performItemClick(0);
        asteapta(() -> shadowOf(cursuri).peekNextStartedActivity() != null);
        Intent pdf = shadowOf(cursuri).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals("application/pdf", pdf.getType());
        // The file is exposed through a content URI from the app's provider, and the viewer is
        // granted read permission on it.
        assertEquals("content://ro.dalmeren.pdm.app.provider/external_files/Cursul1.pdf", pdf.getDataString());
        assertTrue((pdf.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // ISO-8859-1 maps each byte to one char, so the PDF header and the embedded text can be
        // searched as a String.
        String continut = new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "Cursul1.pdf").toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(continut.startsWith("%PDF") && continut.contains("Introducere in Android"));

        //fara o aplicatie pentru PDF apare dialogul
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(lv).performItemClick(1);
        asteapta(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(cursuri.getString(R.string.no_pdf_reader), shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void cursulCuEroareLaDescarcareNuSeDeschide() throws Exception {
        Activity cursuri = deschideCursurile();
        ListView lv = cursuri.findViewById(R.id.listViewCursuri);

        //serverul de cursuri raspunde cu o eroare
        HttpServer eroare = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // This server answers 500 with no body and replaces the service as the HTTP proxy for this
        // one download.
        eroare.createContext("/", ex -> { ex.sendResponseHeaders(500, -1); ex.close(); });
        eroare.start();
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", String.valueOf(eroare.getAddress().getPort()));
        try {
            long sarcini = sarciniPornite();
            shadowOf(lv).performItemClick(0);
            // A failed download starts nothing the test could wait for, so the completed-task
            // count rising past its value before the click marks the end of the task.
            asteapta(() -> ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getCompletedTaskCount() > sarcini);
        } finally {
            // The port is restored in finally, so later tests reach the service even if the wait
            // fails.
            System.setProperty("http.proxyPort", port);
            eroare.stop(0);
        }
        // Idling lets the task's result callback run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(cursuri).getNextStartedActivity());
        // A failed download must leave no file behind.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Cursul1.pdf").exists());
    }

    @Test
    public void permisiuneaRefuzataAfiseazaMesajul() {
        Activity cursuri = deschide(logheaza("1001", "ana123"), Constante.ACT_CURSURI);
        // Opening the screen requests the storage permission, and the test answers with a denial
        // using request code 1.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(cursuri).getLastRequestedPermission().requestedPermissions[0]);
        cursuri.onRequestPermissionsResult(1, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                new int[] { PackageManager.PERMISSION_DENIED });
        assertEquals(cursuri.getString(R.string.no_write_permission), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackulAjungeLaServiciu() {
        Activity feedback = deschide(logheaza("1001", "ana123"), Constante.ACT_FEEDBACK);
        scrie(feedback, R.id.editTextMesajFeedback, "Cursul a fost util");
        feedback.findViewById(R.id.buttonTrimiteFeedback).performClick();
        asteapta(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Mesajul a fost trimis cu succes!", ShadowToast.getTextOfLatestToast());
        // serviciu.feedback holds what the service received, so the message must have reached it.
        assertTrue(serviciu.feedback.contains("Cursul a fost util"));
    }

    @Test
    public void feedbackGolPrimesteEroareSiNuTrimiteNimic() {
        Activity feedback = deschide(logheaza("1001", "ana123"), Constante.ACT_FEEDBACK);
        long sarcini = sarciniPornite();
        feedback.findViewById(R.id.buttonTrimiteFeedback).performClick();
        assertEquals(feedback.getString(R.string.error_field_required),
                ((EditText) feedback.findViewById(R.id.editTextMesajFeedback)).getError().toString());
        // An unchanged task count shows that the empty form started no background send.
        assertEquals(sarcini, sarciniPornite());
    }
}
