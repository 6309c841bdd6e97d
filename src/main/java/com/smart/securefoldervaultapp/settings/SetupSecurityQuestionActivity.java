/*
 * Fills a spinner with the questions from a string-array resource and saves the chosen question's
 * text with the answer. The "from_settings" intent extra decides where the screen goes after
 * saving. Nothing is stored while the answer is blank.
 */
package com.smart.securefoldervaultapp.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.smart.securefoldervaultapp.MainActivity;
import com.smart.securefoldervaultapp.R;

import app.ui.util.AppPreferences;

/**
 * Recovery security question: pick a question, type the answer, save both. On the first start
 * ("from_settings" false) it goes on to MainActivity; from settings it returns there.
 */
public class SetupSecurityQuestionActivity extends AppCompatActivity {

    public Spinner questionSpinner;
    public EditText answerInput;
    public Button saveButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthByFingerPrint.secureScreen(this);
        setContentView(R.layout.activity_setup_security_question);

        questionSpinner = findViewById(R.id.security_question_spinner);
        answerInput = findViewById(R.id.security_answer_input);
        saveButton = findViewById(R.id.security_question_save);

        // The question list comes from resources, so the spinner always has items and
        // getSelectedItem() has something to return in save().
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.security_questions, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        questionSpinner.setAdapter(adapter);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    public void save() {
        // The answer is trimmed before the check and before storing, so "  " is refused and " blue
        // " is saved as "blue".
        String answer = answerInput.getText().toString().trim();
        if (answer.isEmpty()) {
            answerInput.setError(getString(R.string.security_answer_empty));
            return;
        }
        // The question's text is stored, not its position in the list.
        AppPreferences.setSecurityQuestion(this, questionSpinner.getSelectedItem().toString(), answer);
        // The extra defaults to false, so a launch without it takes the first-start path to
        // MainActivity.
        if (!getIntent().getBooleanExtra("from_settings", false)) {
            Intent intent = new Intent(this, MainActivity.class);
            // FLAG_ACTIVITY_NO_USER_ACTION marks the launch as not user-initiated, so this
            // activity gets no onUserLeaveHint call when MainActivity comes up.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            startActivity(intent);
        }
        // Both paths finish, so this screen is never left on the back stack after a save.
        finish();
    }
}
