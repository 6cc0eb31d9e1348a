package a.a.k.k;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/** Stands in for appcompat's AlertDialog.Builder under its shortened name: a() builds the dialog. */
public class a_2 {

    /** The dialog's parameters as the code sets them. */
    public static class Params {
        public CharSequence f;
        public CharSequence h;
        public CharSequence i;
        public DialogInterface.OnClickListener k;
        public CharSequence l;
        public DialogInterface.OnClickListener n;
    }

    public final Params a_5 = new Params();
    public final Context context;
    public final int theme;

    public a_2(Context context, int theme) {
        this.context = context;
        this.theme = theme;
    }

    public AlertDialog a() {
        return new AlertDialog.Builder(context, theme)
                .setTitle(a_5.f)
                .setMessage(a_5.h)
                .setPositiveButton(a_5.i, a_5.k)
                .setNegativeButton(a_5.l, a_5.n)
                .create();
    }
}
