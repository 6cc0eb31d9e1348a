/*
 * Only inflates activity_exit on creation; it keeps no fields, starts no work and overrides
 * nothing else, so its back uses the default behaviour.
 */
package photo.editor.bigprofilephoto.video.maker;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened by Home's back, which finishes Home, so this screen's back leaves the app.
 */
public class Activity_Exit extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
    }

}
