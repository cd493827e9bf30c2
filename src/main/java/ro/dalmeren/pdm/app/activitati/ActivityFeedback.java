/*
 * Sends a feedback message typed by the logged-in student. The click handler rejects an empty
 * field, otherwise runs DataAccessFeedback with the student code and text and reports success or
 * failure by toast; with no current student the activity opens ActivityLogin tagged ACT_FEEDBACK
 * and finishes.
 */
package ro.dalmeren.pdm.app.activitati;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import ro.dalmeren.pdm.app.Constante;
import ro.dalmeren.pdm.app.DataAccessFeedback;
import ro.dalmeren.pdm.app.FurnizorDate;
import ro.dalmeren.pdm.app.R;

public class ActivityFeedback extends BaseActivity {
    EditText editTextMesajFeedback;
    Button buttonTrimiteFeedback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the student check, so it is inflated even on the path that
        // redirects to login.
        setContentView(R.layout.activity_feedback);

        if (FurnizorDate.getStudentCurent() != null) {
            editTextMesajFeedback = findViewById(R.id.editTextMesajFeedback);
            buttonTrimiteFeedback = findViewById(R.id.buttonTrimiteFeedback);
            buttonTrimiteFeedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty message only shows the required-field error on the input and sends
                    // nothing.
                    if (TextUtils.isEmpty(editTextMesajFeedback.getText())) {
                        editTextMesajFeedback.setError(getString(R.string.error_field_required));
                        return;
                    }
                    DataAccessFeedback da = new DataAccessFeedback() {
                        @Override
                        protected void onPostExecute(Boolean ok) {
                            if (ok)
                                Toast.makeText(ActivityFeedback.this, "Mesajul a fost trimis cu succes!", Toast.LENGTH_LONG).show();
                            else
                                Toast.makeText(ActivityFeedback.this, "Transmiterea mesajului a esuat!", Toast.LENGTH_LONG).show();
                        }
                    };

                    // Code comes first and text second, matching the Integer and String casts in
                    // DataAccessFeedback; the text is read at click time.
                    da.execute(FurnizorDate.getStudentCurent().Cod, editTextMesajFeedback.getText().toString());
                }
            });
        } else {
            Log.d("Feedback", "Redirectare la login ....");
            Intent intentLogin=new Intent(this,ActivityLogin.class);
            intentLogin.putExtra(Constante.ACT_TINTA,Constante.ACT_FEEDBACK);
            startActivity(intentLogin);

            finish();
        }
    }
}
