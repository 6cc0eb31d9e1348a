package photo.editor.bigprofilephoto.video.maker;

import a.a.k.l;

import android.os.Bundle;

/**
 * Opened by Home's back, which finishes Home, so this screen's back leaves the app.
 */
public class Activity_Exit extends l {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
    }

}
