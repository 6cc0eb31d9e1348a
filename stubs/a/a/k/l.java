package a.a.k;

import androidx.appcompat.app.AppCompatActivity;

/** Stands in for appcompat's AppCompatActivity under its shortened name. */
public class l extends AppCompatActivity {
}
