package b.c.b.a.e.a;

import android.content.Context;
import android.os.RemoteException;

/** Ad stand-in: the native ad loader's builder. */
public class gw1 {

    public final Context context;
    public final String adUnitId;
    public k2 loadedListener;
    public s options;
    public av1 adListener;

    public gw1(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void a(k2 listener) throws RemoteException {
        this.loadedListener = listener;
    }

    public void a(s options) throws RemoteException {
        this.options = options;
    }

    public void b(av1 listener) throws RemoteException {
        this.adListener = listener;
    }

    /** Builds the loader. */
    public gw1 x0() throws RemoteException {
        return this;
    }
}
