/*
 * Displays the logged-in student's record: code, name, group, project, scores, grades, remarks and
 * team. onCreate binds the text views only when FurnizorDate holds a current student and then
 * fills them through initializeazaCimpuri; when it holds none, the activity finishes and opens
 * ActivityLogin with ACT_ACTIVITATI stored under ACT_TINTA.
 */
package ro.dalmeren.pdm.app.activitati;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import ro.dalmeren.pdm.app.Constante;
import ro.dalmeren.pdm.app.FurnizorDate;
import ro.dalmeren.pdm.app.R;
import ro.dalmeren.pdm.app.model.Student;

public class ActivityActivitati extends BaseActivity {

    TextView textViewCod,textViewNume,textViewGrupa;
    TextView textViewCodProiect,textViewTitluProiect;
    TextView textViewPunctajCurs, textViewPunctajSeminar, textViewRC;
    TextView textViewTeorie,textViewExamen,textViewNota,textViewObservatii;
    TextView textViewCodEchipa,textViewEchipa;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activitati);
        // The view fields stay null unless this branch runs, so initializeazaCimpuri must only be
        // called after these lookups.
        if(FurnizorDate.getStudentCurent()!=null) {
            //campurile pt studentul logat
            textViewCod = findViewById(R.id.textViewCod);
            textViewNume = findViewById(R.id.textViewNume);
            textViewGrupa = findViewById(R.id.textViewGrupa);

            textViewCodProiect = findViewById(R.id.textViewCodProiect);
            textViewTitluProiect = findViewById(R.id.textViewTitluProiect);
            textViewPunctajCurs = findViewById(R.id.textViewPunctajCurs);
            textViewPunctajSeminar = findViewById(R.id.textViewPunctajSeminar);
            textViewRC = findViewById(R.id.textViewRC);
            // The theory grade is shown in the view whose id is textViewNotaGrila.
            textViewTeorie = findViewById(R.id.textViewNotaGrila);
            textViewExamen = findViewById(R.id.textViewExamen);
            textViewNota = findViewById(R.id.textViewNota);

            textViewCodEchipa = findViewById(R.id.textViewCodEchipa);
            textViewEchipa = findViewById(R.id.textViewEchipa);
            textViewObservatii = findViewById(R.id.textViewObservatii);

            //datele studentului sunt salvate in FurnizorDate
            Student s = FurnizorDate.getStudentCurent();

            initializeazaCimpuri(s);


        }
        else {
            //redirectez utilizatorul la login
            finish();
            Log.d("Activitati","Redirectare la login ....");
            Intent intentLogin=new Intent(this,ActivityLogin.class);
            intentLogin.putExtra(Constante.ACT_TINTA,Constante.ACT_ACTIVITATI);
            startActivity(intentLogin);
        }
    }


    /**
     * Copies Student fields into the bound views, converting numbers with String.valueOf; a null
     * student leaves the layout's default texts.
     */
    void initializeazaCimpuri(Student s) {
        if(s!=null) {
            textViewCod.setText(String.valueOf(s.Cod));
            textViewNume.setText(s.Nume);
            textViewGrupa.setText(s.Grupa);

            textViewCodProiect.setText(String.valueOf(s.CodProiect));
            textViewTitluProiect.setText(s.Titlu);
            textViewPunctajSeminar.setText(String.valueOf(s.PunctajSeminar));
            textViewPunctajCurs.setText(String.valueOf(s.PunctajCurs));
            textViewRC.setText(String.valueOf(s.RC));

            textViewTeorie.setText(String.valueOf(s.NotaTeorie));
            textViewExamen.setText(String.valueOf(s.NotaExamen));
            textViewNota.setText(String.valueOf(s.Nota));
            textViewObservatii.setText(String.valueOf(s.Observatii));

            textViewCodEchipa.setText(s.CodEchipa);
            // Team members are appended, each followed by "; ", so a team {A, B} renders as "A; B;
            // " with a trailing separator.
            if(s.Echipa!=null) {
                for ( int i = 0; i < s.Echipa.length; i++ ) {
                        textViewEchipa.append( s.Echipa[i] );
                        textViewEchipa.append( "; " );
                    }
                }
            else {
                // Without a team list, a non-zero project code means an individual project, noted
                // in the team view; code 0 means no project, noted after the remarks text set
                // above.
                if(s.CodProiect!=0)
                    textViewEchipa.append(getResources().getString(R.string.proiect_individual));
                else
                    textViewObservatii.append(getResources().getString(R.string.proiect_nealocat));
            }
            }
        }
    }
