/*
 * Lists the current student's courses, downloads a tapped course as a PDF and opens it in a
 * viewer. onCreate checks for a student, then for write access to external storage; the list is
 * loaded only once that permission is held, either at once or after the user grants it in
 * onRequestPermissionsResult. populeazaListaDeCursuri wires the tap handler to DownloadCurs and
 * fetches the Curs array with DataAccessCurs, whose result fills the list through
 * initializeazaCimpuri.
 */
package ro.dalmeren.pdm.app.activitati;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;

import ro.dalmeren.pdm.app.Constante;
import ro.dalmeren.pdm.app.CursuriAdapter;
import ro.dalmeren.pdm.app.DataAccessCurs;
import ro.dalmeren.pdm.app.DownloadCurs;
import ro.dalmeren.pdm.app.FurnizorDate;
import ro.dalmeren.pdm.app.R;
import ro.dalmeren.pdm.app.Util;
import ro.dalmeren.pdm.app.model.Curs;

public class ActivityCursuri extends BaseActivity {
    /**
     * Request code that ties the permission answer back to the request made in
     * cerePermisiuneaDeScriere.
     */
    private final int ACCES_STORAGE=1;
    /**
     * A course id is appended to this URL to form each download address.
     */
    String urlCurs="http://courses.example/masteranzi/Curs.ashx?id=";

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Answers to other request codes are ignored.
        if (requestCode == ACCES_STORAGE) {
            // An empty result array occurs when the request is interrupted, so it is treated like
            // a denial and only the toast is shown.
            if (grantResults.length > 0  && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
               populeazaListaDeCursuri();
            }
            else{
                Toast.makeText(this, getResources().getString(R.string.no_write_permission), Toast.LENGTH_SHORT).show();
            }
        }
    }


    public boolean estePermisiuneaDeScriereAcordata() {
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    void cerePermisiuneaDeScriere() {
        ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The answer arrives asynchronously in onRequestPermissionsResult, which loads the list
        // only if access was granted.
        ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                ACCES_STORAGE);

    }

    void populeazaListaDeCursuri() {
        ListView lv = findViewById(R.id.listViewCursuri);
        lv.setClickable(true);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Local file names follow the list position, so the first row saves as Cursul1.pdf
                // and the third as Cursul3.pdf.
                final String fisier="Cursul" + (position + 1) + ".pdf";
                DownloadCurs task = new DownloadCurs(){
                    @Override
                    protected void onPostExecute(File file) {
                        // DownloadCurs returns null after any failure, having removed the partial
                        // file, so nothing is opened.
                        if (file == null)
                            return; //descărcarea a eșuat
                        try {

                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // The authority is the package name plus .provider and must match
                                // the provider declared for this app.
                                Uri pdfURI = FileProvider.getUriForFile(ActivityCursuri.this, getApplicationContext()
                                        .getPackageName() + ".provider", file);
                                intent.setDataAndType(pdfURI, "application/pdf");
                            } else {
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.setDataAndType(Uri.fromFile(file), "application/pdf");
                            }
                            startActivity(intent);

                        } catch (ActivityNotFoundException e) {
                            new AlertDialog.Builder(ActivityCursuri.this)
                                    .setMessage(getResources().getString(R.string.no_pdf_reader))
                                    .setPositiveButton("OK", null).show();

                            Util.trateazaExceptie(e,"DownloadCurs.doInBackground");
                        }
                    }
                };
                // For a row whose Curs.Id is 7 the address ends in ?id=7; the second argument is
                // the file name saved under external storage.
                task.execute(urlCurs+((Curs)parent.getItemAtPosition(position)).Id,fisier);
            }
        });
        DataAccessCurs da= new DataAccessCurs(){
            @Override
            protected void onPostExecute(Curs[] cursuri) {
                initializeazaCimpuri(cursuri);
            }
        };
        // Relies on a current student; this path is reached only from branches that follow
        // onCreate's FurnizorDate check.
        da.execute(FurnizorDate.getStudentCurent().Cod,FurnizorDate.getStudentCurent().IdPromotie);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (FurnizorDate.getStudentCurent() !=null) {
            setContentView(R.layout.activity_cursuri);
            if(estePermisiuneaDeScriereAcordata()) {
                populeazaListaDeCursuri();
            }
            else
                cerePermisiuneaDeScriere();
        }
        else {
            Log.d("Cursuri", "Redirectare la login ....");
            Intent intentLogin=new Intent(this,ActivityLogin.class);
            intentLogin.putExtra(Constante.ACT_TINTA,Constante.ACT_CURSURI);
            startActivity(intentLogin);

            finish();
        }
    }


    void initializeazaCimpuri(Curs[] cursuri) {
        // A null course array leaves the list without an adapter.
        if (cursuri != null) {
            ListView lv = findViewById(R.id.listViewCursuri);
            CursuriAdapter adapter = new CursuriAdapter(this, cursuri);
            lv.setAdapter(adapter);
        }
    }
}
